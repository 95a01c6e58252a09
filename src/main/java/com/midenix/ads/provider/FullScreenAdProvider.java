/*
 * Loads one vertical full-screen video ad and plays it in TransparentFullVideoActivity. loadAd
 * clears adLoaded. Its success callback stores the ad and attaches an interaction listener that
 * forwards show, completion, skip and close events to the AdCallback. It then sets adLoaded and
 * reports onAdLoaded. show starts the activity only while isReady holds. The close event sets
 * adLoaded back to false, so a new loadAd is needed before the next show. Neither show method
 * reads its container.
 */
package com.midenix.ads.provider;

import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.midenix.ads.AdLog;
import com.midenix.ads.AdOptions;
import com.midenix.ads.base.TransparentFullVideoActivity;
import com.midenix.ads.callback.AdCallback;
import com.midenix.ads.callback.AdProvider;

public class FullScreenAdProvider implements AdProvider {
    private final String tag = FullScreenAdProvider.class.getSimpleName();

    private final TTAdNative adNative;
    private TTFullScreenVideoAd fullScreenAd;
    private String codeId;
    private Context context;
    private AdCallback listener;
    /**
     * Set only after the interaction listener is attached. Cleared by loadAd and by the ad's close
     * event.
     */
    private boolean adLoaded = false;

    public FullScreenAdProvider(Context context, String codeId) {
        this.context = context;
        this.codeId = codeId;
        adNative = TTAdSdk.getAdManager().createAdNative(this.context);
    }

    @Override
    public void destroy() {
        // Dropping the ad makes isReady false, so show does nothing until a new load succeeds.
        fullScreenAd = null;
        this.listener = null;
    }

    @Override
    public void loadAd() {
        // Reset before the request, so isReady is false during a pending reload while the old ad
        // is still held.
        adLoaded = false;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId) //广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920) //期望的图标宽高，单位px
                .setOrientation(TTAdConstant.VERTICAL)
                .build();
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {

            @Override
            public void onError(int errCode, final String errMsg) {
                AdLog.log(tag, codeId + ">>error>>" + errCode + ">>" + errMsg);
                if (listener != null) {
                    listener.onAdError(errCode, errMsg);
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                AdLog.log(tag, codeId + ">>onFullScreenVideoAdLoad");
                // A null ad is reported as error code 0 with message "null", and the previous ad
                // stays in place.
                if (ad == null) {
                    if (listener != null) {
                        listener.onAdError(0, "null");
                    }
                    return;
                }
                fullScreenAd = ad;
                // The listener is attached at load time, before readiness is reported, so events
                // from the activity's playback are routed to the AdCallback.
                fullScreenAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        AdLog.log(tag, codeId + ">>onAdShow");
                        if (listener != null) {
                            listener.onAdShown();
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        AdLog.log(tag, codeId + ">>onAdVideoBarClick");
                    }

                    @Override
                    public void onAdClose() {
                        // The host activity is closed before the listener hears onAdClose. The
                        // video plays only once, so isReady is false again until the next load.
                        TransparentFullVideoActivity.close();
                        adLoaded = false;
                        AdLog.log(tag, codeId + ">>onAdClose");
                        if (listener != null) {
                            listener.onAdClose();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        AdLog.log(tag, codeId + ">>onVideoComplete");
                        if (listener != null) {
                            listener.onAdComplete();
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        AdLog.log(tag, codeId + ">>onSkippedVideo");
                        // A skip is reported as onAdSkip followed by onAdComplete, so listeners
                        // see completion for both finished and skipped videos.
                        if (listener != null) {
                            listener.onAdSkip();
                            listener.onAdComplete();
                        }
                    }
                });
                adLoaded = true;
                AdLog.log(tag, codeId + ">>load success");
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                // Only logged. Readiness is reported in onFullScreenVideoAdLoad and does not wait
                // for this event.
                AdLog.log(tag, codeId + ">>onFullScreenVideoCached");
            }
        });
    }

    @Override
    public void show(ViewGroup viewGroup) {
        if (!isReady()) {
            return;
        }
        // The ad object and the constructor's context are handed to the activity, which presents
        // the video.
        TransparentFullVideoActivity.show(context, fullScreenAd);
    }

    @Override
    public void show(ViewGroup viewGroup, AdOptions options) {
        // show never reads its container, so null is passed and options are ignored.
        show(null);
    }

    @Override
    public boolean isReady() {
        return fullScreenAd != null && adLoaded;
    }

    @Override
    public void setListener(AdCallback listener) {
        this.listener = listener;
    }
}
