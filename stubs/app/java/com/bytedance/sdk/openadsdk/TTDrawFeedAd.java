// Stand-in for the ad SDK's draw-feed video ad (com.bytedance.sdk.openadsdk.TTDrawFeedAd): a tap on its
// ad view reaches the video listener.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

public class TTDrawFeedAd extends TTFeedAd {
    public interface DrawVideoListener {
        void onClick();

        void onClickRetry();
    }

    TTDrawFeedAd(Context context, AdSlot slot) {
        super(context, slot);
    }

    public void setDrawVideoListener(DrawVideoListener listener) {
        getAdView().setOnClickListener(v -> listener.onClick());
    }

    public void setActivityForDownloadApp(Activity activity) {
    }

    public void setCanInterruptVideoPlay(boolean canInterrupt) {
    }

    public void setPauseIcon(Bitmap icon, int size) {
    }
}
