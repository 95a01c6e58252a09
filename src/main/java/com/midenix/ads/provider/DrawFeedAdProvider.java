/*
 * Loads one vertical video feed ad through the ad SDK and places the ad's video view into a
 * caller's container. loadAd asks for a single 1080x1920 ad. Its callback stores the first result,
 * sets adLoaded and reports onAdLoaded or onAdError to the AdCallback given to setListener. show
 * works only after a successful load and only when the constructor's context is an Activity; it
 * then attaches the ad view and registers click areas in bindInteraction. Playback and click
 * events are only logged, so the listener hears load results only.
 */
package com.midenix.ads.provider;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.midenix.ads.AdLog;
import com.midenix.ads.AdOptions;
import com.midenix.ads.R;
import com.midenix.ads.callback.AdCallback;
import com.midenix.ads.callback.AdProvider;

import java.util.ArrayList;
import java.util.List;

public class DrawFeedAdProvider implements AdProvider {
    private final String tag = DrawFeedAdProvider.class.getSimpleName();

    private final TTAdNative adNative;
    private TTDrawFeedAd drawFeedAd;
    private String codeId;
    private Context context;
    private AdCallback listener;
    /**
     * False from the start of each loadAd until its success callback runs; together with
     * drawFeedAd it decides isReady.
     */
    private boolean adLoaded;

    public DrawFeedAdProvider(Context context, String codeId) {
        this.context = context;
        this.codeId = codeId;
        adNative = TTAdSdk.getAdManager().createAdNative(this.context);
    }

    @Override
    public void destroy() {
        // Only the listener is cleared. The loaded ad and adLoaded remain, so later SDK callbacks
        // still change state but reach no listener.
        this.listener = null;
    }

    @Override
    public void loadAd() {
        // Reset before the request, so isReady is false while a reload is pending, even though the
        // previous drawFeedAd is still held.
        adLoaded = false;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId) //广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920) //期望的图标宽高，单位px
                .setAdCount(1)
                .build();
        adNative.loadDrawFeedAd(adSlot, new TTAdNative.DrawFeedAdListener() {
            @Override
            public void onError(int errCode, final String errMsg) {
                AdLog.log(tag, codeId + ">>error>>" + errCode + ">>" + errMsg);
                // The SDK can answer before setListener is called or after destroy has cleared the
                // listener.
                if (listener != null) {
                    listener.onAdError(errCode, errMsg);
                }
            }

            @Override
            public void onDrawFeedAdLoad(List<TTDrawFeedAd> ads) {
                // A success with no ads is reported as error code 0 with message "empty". Because
                // setAdCount(1) is used, only the first entry is taken.
                if (ads == null || ads.isEmpty()) {
                    AdLog.log(tag, codeId + ">>error>>0>>empty");
                    if (listener != null) {
                        listener.onAdError(0, "empty");
                    }
                    return;
                }
                drawFeedAd = ads.get(0);
                adLoaded = true;
                AdLog.log(tag, codeId + ">>load success");
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }

    @Override
    public void show(ViewGroup viewGroup) {
        if (viewGroup == null) {
            return;
        }
        // The container is emptied before the readiness check, so calling show without a loaded ad
        // still leaves it blank.
        viewGroup.removeAllViews();
        if (!isReady()) {
            return;
        }
        // With a non-Activity context nothing is attached, and the container stays empty.
        if (context instanceof Activity) {
            drawFeedAd.setActivityForDownloadApp((Activity) context);
            //设置视频监听器
            drawFeedAd.setDrawVideoListener(new TTDrawFeedAd.DrawVideoListener() {
                @Override
                public void onClick() {
                    AdLog.log(tag, codeId + ">>onClick");
                }

                @Override
                public void onClickRetry() {
                    AdLog.log(tag, codeId + ">>onClickRetry");
                }
            });
            //设置DrawVideo能否被打断
            drawFeedAd.setCanInterruptVideoPlay(true);
            //自定义视频播放的暂停按钮样式
            drawFeedAd.setPauseIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.dislike_icon), 60);
            //获得视频view并添加到对应的layout中
            // A view can have only one parent, so it leaves the container of an earlier show first.
            if (drawFeedAd.getAdView().getParent() != null) {
                ((ViewGroup) drawFeedAd.getAdView().getParent()).removeView(drawFeedAd.getAdView());
            }
            viewGroup.addView(drawFeedAd.getAdView());
            bindInteraction(drawFeedAd, viewGroup);
        }
    }

    /**
     * Both buttons are created here but never added to a layout; they are only handed to the SDK.
     * creativeButton goes in as the creative view, titleButton as the plain click view, and
     * container is the ad root. Each interaction callback only logs.
     */
    private void bindInteraction(TTDrawFeedAd ad, ViewGroup container) {
        //构建依赖的view，点击区域的配置.
        Button creativeButton = new Button(context);
        creativeButton.setText(ad.getButtonText());
        Button titleButton = new Button(context);
        titleButton.setText(ad.getTitle());
        List<View> creativeViewList = new ArrayList<>();
        creativeViewList.add(creativeButton);
        List<View> clickViewList = new ArrayList<>();
        clickViewList.add(titleButton);
        ad.registerViewForInteraction(container, clickViewList, creativeViewList, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                AdLog.log(tag, codeId + ">>onAdClicked");
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                AdLog.log(tag, codeId + ">>onAdCreativeClick");
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                AdLog.log(tag, codeId + ">>onAdShow");
            }
        });
    }

    @Override
    public void show(ViewGroup viewGroup, AdOptions options) {
        // Options are ignored; the one-argument show does all the work.
        show(viewGroup);
    }

    @Override
    public boolean isReady() {
        return drawFeedAd != null && adLoaded;
    }

    @Override
    public void setListener(AdCallback listener) {
        this.listener = listener;
    }
}
