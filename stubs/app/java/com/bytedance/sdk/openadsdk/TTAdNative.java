// Stand-in for the ad SDK's loader (com.bytedance.sdk.openadsdk.TTAdNative): each load answers on the
// main looper with one ad built from the slot, or an error when the SDK is not started or the id is marked no-fill.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

public class TTAdNative {
    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface DrawFeedAdListener {
        void onError(int code, String message);

        void onDrawFeedAdLoad(List<TTDrawFeedAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public static final int ERROR_NO_FILL = 20001;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
        this.context = context;
    }

    private static String error(AdSlot slot) {
        if (TTAdSdk.appId == null) {
            return "sdk not initialised";
        }
        return TTAdSdk.noFillCodeIds.contains(slot.codeId) ? "no fill" : null;
    }

    /**
     * The SDK requests ads from its servers; here no request is made and one ad built from the
     * slot arrives on the main looper.
     */
    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        handler.post(() -> {
            String error = error(slot);
            if (error != null) {
                listener.onError(ERROR_NO_FILL, error);
            } else {
                listener.onFeedAdLoad(Collections.singletonList(new TTFeedAd(context, slot)));
            }
        });
    }

    public void loadDrawFeedAd(AdSlot slot, DrawFeedAdListener listener) {
        handler.post(() -> {
            String error = error(slot);
            if (error != null) {
                listener.onError(ERROR_NO_FILL, error);
            } else {
                listener.onDrawFeedAdLoad(Collections.singletonList(new TTDrawFeedAd(context, slot)));
            }
        });
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        handler.post(() -> {
            String error = error(slot);
            if (error != null) {
                listener.onError(ERROR_NO_FILL, error);
            } else {
                // The SDK reports cached once the video has downloaded; here it follows the load
                // at once.
                listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
                listener.onFullScreenVideoCached();
            }
        });
    }
}
