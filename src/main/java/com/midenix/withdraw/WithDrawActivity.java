/*
 * Shows the user's coin balance and a three-column grid of withdrawal amounts, lets the user
 * select one amount and request a withdrawal. The presenter supplies the balance text and the
 * option list. The activity keeps the selection state on those same option objects and the
 * required coin count in requiredCoins. initView must run before initData, since updateCoinText
 * writes to a view that initView looks up.
 */
package com.midenix.withdraw;

import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.midenix.base.util.StatusBarUtil;
import com.midenix.base.util.ToastUtil;
import com.midenix.comm.base.BaseNetMvpActivity;
import com.midenix.withdraw.adapter.WithDrawAdapter;
import com.midenix.withdraw.adapter.WithDrawOption;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

@Route(path = "/lib_withdraw/WithDrawActivity")
public class WithDrawActivity extends BaseNetMvpActivity<WithDrawContract.WithDrawView, WithDrawPresenterImpl> implements WithDrawContract.WithDrawView, View.OnClickListener {

    private RecyclerView recyclerView;
    private ImageView backButton;
    private TextView historyButton;

    private TextView accountText;
    private TextView changeNumText;
    private TextView changeButton;


    private List<WithDrawOption> options;
    private WithDrawAdapter adapter;
    // Coins needed for the selected option
    private int requiredCoins = 10000;


    @Override
    public int getLayoutId() {
        return R.layout.activity_with_draw;
    }

    /**
     * presenter.start loads the user and pushes the balance; updateCoinText then shows the default
     * 10000 before anything is selected.
     */
    @Override
    public void initData() {
        StatusBarUtil.setColor(this, Color.parseColor("#33000000"));
        presenter.start();
        updateCoinText();
    }

    @Override
    public void initView() {
        super.initView();
        backButton = findViewById(R.id.withdraw_back);
        historyButton = findViewById(R.id.withdraw_his);
        recyclerView = (RecyclerView) findView(R.id.withdraw_recy);
        accountText = findViewById(R.id.withdraw_account);
        changeNumText = findViewById(R.id.withdraw_change_num);
        changeButton = findViewById(R.id.withdraw_change);
        changeButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        historyButton.setOnClickListener(this);
        // The list is the presenter's own instance, so the selection flags set below change the
        // presenter's objects too.
        options = presenter.loadWithdrawOptions();
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new WithDrawAdapter(this, options);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Ignores positions outside the list so that get(i) never goes out of range.
                if (position < 0 || position >= options.size()) {
                    return;
                }
                for (int i = 0; i < options.size(); i++) {
                    if (i == position) {
                        options.get(i).setSelected(true);
                        // Each amount unit costs 10000 coins, so selecting 5 sets requiredCoins to
                        // 50000.
                        requiredCoins = options.get(i).getAmount() * 10000;
                        updateCoinText();
                    } else {
                        options.get(i).setSelected(false);
                    }
                }
                // A full refresh redraws both the newly selected item and the one that lost its
                // selection.
                adapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.withdraw_back) {
            this.finish();
        } else if (v.getId() == R.id.withdraw_his) {
            ToastUtil.show("无提现记录");
        } else if (v.getId() == R.id.withdraw_change) {
            // checkBalance returns 0 when the balance is below requiredCoins and 1 otherwise; any
            // other value would show nothing.
            int check = presenter.checkBalance(requiredCoins);
            if (check == 0) {
                ToastUtil.show("金币不足");
            } else if (check == 1) {
                ToastUtil.show("审核中");
            }
        }
    }

    @Override
    protected WithDrawPresenterImpl createPresenter() {
        return new WithDrawPresenterImpl();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public void showBalance(String balance) {
        // The presenter's string carries font-color markup, so it is rendered as HTML rather than
        // shown raw.
        accountText.setText(Html.fromHtml(balance));
    }

    public void updateCoinText() {
        // With requiredCoins at 50000, this shows the total-needed label with 50000 in blue,
        // followed by the coin word.
        changeNumText.setText(Html.fromHtml("共需: <font color='#1d8fff'>" + requiredCoins + "</font>金币"));
    }
}
