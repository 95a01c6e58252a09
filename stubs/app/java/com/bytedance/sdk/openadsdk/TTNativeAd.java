// Stand-in for the ad SDK's native ad (com.bytedance.sdk.openadsdk.TTNativeAd): texts, an image and an ad
// view made from the request; registered views hand their clicks to the listener.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

public class TTNativeAd {
    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }

    // A 1x1 PNG, so image loads need no network.
    private static final String IMAGE_URL = "data:image/png;base64,"
            + "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";

    private final String title;
    private final TTImage image;
    private final int imageMode;
    private final View adView;

    TTNativeAd(Context context, AdSlot slot) {
        title = "Ad " + slot.codeId;
        image = new TTImage(slot.width, slot.height, IMAGE_URL);
        // Portrait requests get a video ad, others a large image.
        imageMode = slot.height > slot.width ? TTAdConstant.IMAGE_MODE_VIDEO : TTAdConstant.IMAGE_MODE_LARGE_IMG;
        adView = new View(context);
        adView.setContentDescription(title);
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return title + " description";
    }

    public String getButtonText() {
        return "Open";
    }

    public TTImage getIcon() {
        return image;
    }

    public List<TTImage> getImageList() {
        return Collections.singletonList(image);
    }

    public int getImageMode() {
        return imageMode;
    }

    public View getAdView() {
        return adView;
    }

    public Bitmap getAdLogo() {
        return Bitmap.createBitmap(24, 12, Bitmap.Config.ARGB_8888);
    }

    /** Clicks on the views go to the listener; onAdShow follows once the container is on screen. */
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked(v, this));
        }
        for (View view : creativeViews) {
            view.setOnClickListener(v -> listener.onAdCreativeClick(v, this));
        }
        if (container.isAttachedToWindow()) {
            listener.onAdShow(this);
            return;
        }
        container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                listener.onAdShow(TTNativeAd.this);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }
}
