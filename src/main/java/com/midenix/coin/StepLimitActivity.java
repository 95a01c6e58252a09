/*
 * Shows the step exchange limit screen, where watching a reward ad exchanges coinStep steps for
 * coinNum coins. ARouter fills both counts from the intent. Then initView binds the views, sets
 * the limit hint and logs the screen view. Each onResume redraws the balance from the stored user
 * record. A tap on the exchange button shows a reward ad, and the exchange request is sent only
 * when that ad completes; its result updates the texts and is posted on the event bus. Cancel or
 * close logs a refusal and finishes.
 */
package com.midenix.coin;

import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.midenix.ads.callback.AdProvider;
import com.midenix.base.event.Codes.RequestCodes;
import com.midenix.base.event.EventBusUtil;
import com.midenix.base.event.Result;
import com.midenix.base.util.ActivityUtil;
import com.midenix.base.util.ToastUtil;
import com.midenix.comm.base.BaseNetMvpActivity;
import com.midenix.comm.dao.UserEntity;
import com.midenix.comm.dao.helper.UserRecordHelper;
import com.midenix.comm.mediation.AdManager;
import com.midenix.comm.net.ResponseCallback;
import com.midenix.comm.net.response.UserInfo;

import java.text.DecimalFormat;
import java.util.Locale;

@Route(path = "/lib_coin/StepLimitActivity")
public class StepLimitActivity extends BaseNetMvpActivity<StepLimitContract.StepLimitView, StepLimitPresenter>
    implements StepLimitContract.StepLimitView, View.OnClickListener {

    private TextView cancelText;
    private ImageView closeImage;
    private TextView coinText;
    private TextView descText;
    private TextView titleText;
    private Button exchangeButton;

    /**
     * Package-private rather than private so the injector can assign it directly; stays 0 when the
     * extra is absent.
     */
    @Autowired(name = "key_coin_step")
    int coinStep;

    @Autowired(name = "key_coin_num")
    int coinNum;

    /**
     * Latest user record read in onResume; null when none is stored.
     */
    private UserEntity coinRecord;

    /**
     * Kept so onDestroy can destroy the reward ad shown by the last exchange tap.
     */
    private AdProvider rewardAd;

    /**
     * When true, further taps on the exchange button return at once.
     */
    private boolean submitted = false;

    @Override
    public int getLayoutId() {
        return R.layout.coin_activity_step_limit;
    }

    private DecimalFormat decimalFormat = new DecimalFormat("0.0");

    @Override
    public void onClick(View v) {
        // Cancel and close share one path: log the refusal and close the screen.
        if (v.getId() == R.id.coin_step_limit_cancel || v.getId() == R.id.coin_step_limit_close) {
            trackEvent("exchange_limit_refuse");
            finish();
        } else if (v.getId() == R.id.coin_step_limit_btn) {
            if (submitted) {
                return;
            }
            trackEvent("exchange_limit_enter");
            // The exchange request is sent only from onAdComplete; the load, show and close
            // callbacks do nothing here.
            rewardAd = AdManager.getInstance().showRewardAd(this, new AdManager.Callback() {
                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onAdShow() {

                }

                @Override
                public void onAdComplete() {
                    //コインへ変換申請
                    netClient.exchangeStepForCoin(coinStep, coinNum, new ResponseCallback<UserInfo>() {
                        @Override
                        public void onSuccess(UserInfo userInfo) {
                            // The success text appears once the server has accepted the exchange.
                            exchangeButton.setVisibility(View.GONE);
                            cancelText.setVisibility(View.GONE);

                            titleText.setText(getResources().getString(R.string.coin_limit_title_exchange_ok));
                            descText.setText(String.format(Locale.getDefault(),getString(R.string.coin_limit_desc_new), coinNum));

                            // Tells event bus subscribers the exchange succeeded; onFailure posts
                            // EXCHANGE_FAILED the same way.
                            EventBusUtil.post(new Result(RequestCodes.EXCHANGE_SUCCESS));
                            exchangeButton.setEnabled(false);
                        }

                        @Override
                        public void onFailure() {
                            EventBusUtil.post(new Result(RequestCodes.EXCHANGE_FAILED));
                            ToastUtil.show(R.string.coin_limit_exchange_fail);
                        }
                    });
                }

                @Override
                public void onAdClose() {

                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when the exchange button was never tapped.
        if (rewardAd != null) {
            rewardAd.destroy();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        //更新数据
        coinRecord = UserRecordHelper.getUser();
        // coinText is null until initView has run. With no user record, the balance line keeps
        // its layout text.
        if (coinRecord != null && coinText != null) {
            // The balance resource takes the gold and money totals in that order and is rendered
            // as HTML, so it may carry markup.
            String html = String.format(getString(R.string.coin_money_desc),
                    coinRecord.getGoldTotal(), coinRecord.getRmbTotal());
            coinText.setText(Html.fromHtml(html));
        }

    }

    @Override
    public void showLimitHint() {
        titleText.setText(getString(R.string.coin_limit_title_see));
        // Fills the limit description with the fixed value 2000; onSuccess later swaps in coinNum.
        descText.setText(String.format(Locale.getDefault(),getString(R.string.coin_limit_desc), 2000));
    }

    @Override
    public void initView() {
        ActivityUtil.setup(this);
        cancelText = (TextView) findView(R.id.coin_step_limit_cancel);
        closeImage = (ImageView) findView(R.id.coin_step_limit_close);
        coinText = (TextView) findView(R.id.coin_step_limit_coin);
        descText = (TextView) findView(R.id.coin_step_limit_desc);
        titleText = (TextView) findView(R.id.coin_step_limit_title);
        exchangeButton = (Button) findView(R.id.coin_step_limit_btn);

        cancelText.setOnClickListener(this);
        closeImage.setOnClickListener(this);
        exchangeButton.setOnClickListener(this);

        // Runs after the views are bound, since showLimitHint writes to titleText and descText.
        showLimitHint();
        trackEvent("show_exchange_limit");
    }


    @Override
    protected StepLimitPresenter createPresenter() {
        return new StepLimitPresenter();
    }
}
