/*
 * Loads one ad at a time from an ordered list of AdInfo entries, moving to the next whenever the
 * current ad reports an error. loadAd restarts at the first entry. adListener advances index on
 * errors and forwards every other callback to the listener given through setListener. Only after
 * the last entry fails does the caller see onAdError, with that entry's code and message. show and
 * isReady act on the ad currently loaded.
 */
package com.midenix.comm.mediation;

import android.content.Context;
import android.view.ViewGroup;

import com.midenix.ads.AdFactory;
import com.midenix.ads.AdOptions;
import com.midenix.ads.callback.AdCallback;
import com.midenix.ads.callback.AdProvider;
import com.midenix.base.BaseApplication;
import com.midenix.base.util.Prefs;
import com.midenix.base.util.log.Logger;
import com.midenix.comm.net.response.ConfigResponse;
import com.midenix.comm.prefs.AppPrefs;
import com.totoro.comm.R;

import java.util.ArrayList;

/**
 * fallback ad chain
 */
public class FallbackAdChain implements AdProvider {

    private ArrayList<AdInfo> adInfos;

    //要展示的广告
    private AdProvider currentAd;
    private AdCallback listener;
    /**
     * Position in adInfos of the ad being loaded; reset to 0 by loadAd.
     */
    private int index = 0;

    private Context context;

    public FallbackAdChain(Context context, ArrayList<AdInfo> adInfos) {
        this.context = context;
        this.adInfos = adInfos;
    }

    @Override
    public void destroy() {
        //销毁加载的广告
        if (currentAd != null) {
            currentAd.destroy();
        }
    }

    @Override
    public void loadAd() {
        index = 0;
        loadCurrent();
    }

    private void loadCurrent() {

        String channelName = Prefs.get("channel_name");

        Logger.debug("渠道 ：", "渠道名 " + channelName);

        ConfigResponse config = AppPrefs.getInstance().getConfigResponse();

        // When the stored channel matches either channel name in the resources and its config flag
        // is off, nothing loads and no callback fires.
        if (channelName.equals(BaseApplication.getInstance().getString(R.string.xiaomi))) {
            if (!config.isXiaoMi()) {
                return;
            }
        } else if (channelName.equals(BaseApplication.getInstance().getString(R.string.tengxun)) && !config.isTengXun()) {
            return;
        }

        // With an empty list the chain stops here, so isReady stays false and the listener hears
        // nothing.
        if (index >= adInfos.size()) {
            return;
        }

        AdInfo adInfo = adInfos.get(index);
        if (adInfo == null) {
            return;
        }

        // A null from AdFactory also stops the chain silently instead of moving on.
        currentAd = AdFactory.create(context, adInfo.getAdId(), adInfo.getAdType());
        if (currentAd == null) {
            return;
        }
        currentAd.setListener(adListener);
        currentAd.loadAd();
    }

    @Override
    public void show(ViewGroup container) {
        // Showing before the current ad is ready does nothing.
        if (isReady()) {
            currentAd.show(container);
        }
    }

    @Override
    public void show(ViewGroup container, AdOptions showOptions) {
        if (isReady()) {
            currentAd.show(container, showOptions);
        }
    }

    @Override
    public boolean isReady() {
        return currentAd != null && currentAd.isReady();
    }

    @Override
    public void setListener(AdCallback listener) {
        this.listener = listener;
    }

    private AdCallback adListener = new AdCallback() {
        @Override
        public void onAdError(int errorCode, String errorMsg) {
            //失败回调
            index = index + 1;
            if (index < adInfos.size()) {
                loadCurrent();
            } else {
                if (listener != null) {
                    listener.onAdError(errorCode, errorMsg);
                }
            }
        }

        @Override
        public void onAdComplete() {
            if (listener != null) {
                listener.onAdComplete();
            }
        }

        @Override
        public void onAdLoaded() {
            if (listener != null) {
                listener.onAdLoaded();
            }
        }

        @Override
        public void onAdShown() {
            if (listener != null) {
                listener.onAdShown();
            }
        }

        @Override
        public void onAdClicked() {
            if (listener != null) {
                listener.onAdClicked();
            }
        }

        @Override
        public void onAdSkip() {
            if (listener != null) {
                listener.onAdSkip();
            }
        }

        @Override
        public void onAdClose() {
            if (listener != null) {
                listener.onAdClose();
            }
        }
    };
}
