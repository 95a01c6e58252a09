/*
 * Loads one native feed ad, builds an interstitial-style view from a layout, and shows it in
 * NativeInterActivity with a shaking action button. loadAd stores the first returned ad and
 * reports the result to the listener. show inflates a fresh view with inflateAdView, hands the
 * view and this object to NativeInterActivity.show, then starts the button animation built during
 * inflation. This object is also the AdCloseCallback given to that activity. Its onAdClose and the
 * layout's close button both run stopAnimation, which cancels the animation and reports completion
 * and close. destroy cancels the animation, detaches the view and drops the ad and listener.
 */
package com.midenix.ads.provider;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.midenix.ads.AdLayoutHelper;
import com.midenix.ads.AdLog;
import com.midenix.ads.AdOptions;
import com.midenix.ads.R;
import com.midenix.ads.base.NativeInterActivity;
import com.midenix.ads.callback.AdCallback;
import com.midenix.ads.callback.AdCloseCallback;
import com.midenix.ads.callback.AdProvider;

import java.util.ArrayList;
import java.util.List;

public class FeedInterAdProvider implements AdProvider, AdCloseCallback {
    private final static String TAG = FeedInterAdProvider.class.getSimpleName();

    private final TTAdNative adNative;
    private TTFeedAd feedAd;
    private View adView;
    private Context context;
    private AdCallback listener;
    private String codeId;
    /**
     * Keyframes for the button shake in degrees: it swings between 5 and -5, then narrows step by
     * step to 1 and -1, and settles at 0. The holder is built once and reused by each animator
     * that inflateAdView creates.
     */
    private PropertyValuesHolder rotateValues;
    /**
     * Created in inflateAdView only when the layout has an action button, started by show, and
     * cleared by stopAnimation or destroy.
     */
    private ObjectAnimator animator;
    /**
     * Replaced with AdLayoutHelper.getLayoutId(options) by the two-argument show; the choice then
     * stays for later one-argument calls.
     */
    private int layoutResId = R.layout.ad_layout_feed_inter;

    public FeedInterAdProvider(Context context, String codeId) {
        this.context = context;
        this.codeId = codeId;
        adNative = TTAdSdk.getAdManager().createAdNative(this.context);
        // The "Rotation" name drives View.setRotation. Eleven keyframes over the 1200 ms duration
        // set later give ten steps of about 120 ms each.
        rotateValues = PropertyValuesHolder.ofFloat("Rotation", 5, -5, 4, -4, 3, -3, 2, -2, 1, -1, 0);
    }

    @Override
    public void destroy() {
        // Stops the button animation, detaches the last shown view and drops the listener so later
        // SDK callbacks go nowhere.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // Clearing the ad makes isReady false, so show does nothing until the next successful
        // load.
        feedAd = null;
        if (adView != null) {
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            adView = null;
        }
        listener = null;
    }

    @Override
    public void loadAd() {
        // Asks for a single ad with a 640x320 image size; only the first entry of the result is
        // used.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId) //广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(640, 320) //期望的图标宽高，单位px
                .setAdCount(1)
                .build();

        adNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {

            @Override
            public void onError(int code, String message) {
                AdLog.log(TAG, codeId + ">>>onError>>" + code + ">>" + message);
                if (listener != null) {
                    listener.onAdError(code, message);
                }
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                AdLog.log(TAG, codeId + ">>>onFeedAdLoad");
                // A null or empty result is reported as error code 0 with message "empty", and any
                // earlier feedAd is kept.
                if (ads == null || ads.isEmpty()) {
                    AdLog.log(TAG, codeId + ">>>onError>> 返回广告为空");
                    if (listener != null) {
                        listener.onAdError(0, "empty");
                    }
                    return;
                }
                feedAd = ads.get(0);
                // feedAd is set before the listener hears onAdLoaded, so a show called from inside
                // that callback already finds the ad ready.
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });

        AdLog.log(TAG, codeId + ">>>load");
    }

    @Override
    public void onAdClose() {
        // The same path runs when the layout's close button is pressed.
        stopAnimation();
    }

    private View inflateAdView() {
        View view = LayoutInflater.from(context).inflate(layoutResId, null);
        if (view != null) {
            // Most lookups are null-checked, so a layout can leave out the logo, icon, title,
            // description, media or action view and that step is skipped.
            ImageView adLogo = view.findViewById(R.id.ad_logo_im);
            if (adLogo != null) {
                adLogo.setImageBitmap(feedAd.getAdLogo());
            }
            ImageView adIcon = view.findViewById(R.id.ad_icon_im);
            if (adIcon != null) {
                TTImage icon = feedAd.getIcon();
                if (icon != null && icon.isValid()) {
                    // Glide loads the icon from its URL asynchronously. A missing or invalid icon
                    // leaves the view as the layout defines it.
                    Glide.with(context).load(icon.getImageUrl()).into(adIcon);
                }
            }
            TextView tvTitle = view.findViewById(R.id.ad_title_tv);
            if (tvTitle != null) {
                tvTitle.setText(feedAd.getTitle());
            }
            TextView tvDesc = view.findViewById(R.id.ad_desc_tv);
            if (tvDesc != null) {
                tvDesc.setText(feedAd.getDescription());
            }

            // Video ads put the SDK's own video view into the media container at full size. Other
            // modes load the first image of getImageList. The local adView here is the SDK video
            // view, not the field that holds the whole inflated layout.
            if (feedAd.getImageMode() == TTAdConstant.IMAGE_MODE_VIDEO) {
                FrameLayout flAdContainer = view.findViewById(R.id.ad_main_im_container);
                if (flAdContainer != null) {
                    View adView = feedAd.getAdView();
                    if (adView != null) {
                        if (adView.getParent() != null) {
                            ((ViewGroup) adView.getParent()).removeView(adView);
                        }
                        flAdContainer.addView(adView, new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT));
                    }
                }
            } else {
                ImageView adMainIcon = view.findViewById(R.id.ad_main_im);
                if (adMainIcon != null) {
                    TTImage image = feedAd.getImageList().get(0);
                    if (image != null && image.isValid()) {
                        // The main image view is made visible only when a valid image is found.
                        adMainIcon.setVisibility(View.VISIBLE);
                        Glide.with(context).load(image.getImageUrl()).into(adMainIcon);
                    }
                }
            }

            Button btnAction = view.findViewById(R.id.ad_action_btn);
            if (btnAction != null) {
                // Falls back to a fixed label when the ad has no button text.
                btnAction.setText(TextUtils.isEmpty(feedAd.getButtonText()) ? "点击查看" : feedAd.getButtonText());
                // Each inflation builds a new animator on the current button; show starts it once
                // the view has been handed to NativeInterActivity.
                animator = ObjectAnimator.ofPropertyValuesHolder(btnAction, rotateValues);
                animator.setDuration(1200);
                // Repeats until stopAnimation or destroy cancels it.
                animator.setRepeatCount(ValueAnimator.INFINITE);
            }

            //可以被点击的view
            List<View> clickViewList = new ArrayList<>();
            // The action button is registered as a plain click view and the whole root as a
            // creative view. Only creative clicks and the show event reach the listener, as
            // onAdClicked and onAdShown; plain clicks are only logged.
            clickViewList.add(btnAction);
            //触发创意广告的view（点击下载或拨打电话）
            List<View> creativeViewList = new ArrayList<>();
            creativeViewList.add(view);
            feedAd.registerViewForInteraction((ViewGroup) view, clickViewList, creativeViewList, new TTNativeAd.AdInteractionListener() {

                @Override
                public void onAdClicked(View view, TTNativeAd ad) {
                    AdLog.log(TAG, codeId + ">>>onAdClicked");
                }

                @Override
                public void onAdCreativeClick(View view, TTNativeAd ad) {
                    AdLog.log(TAG, codeId + ">>>onAdCreativeClick");
                    if (listener != null) {
                        listener.onAdClicked();
                    }
                }

                @Override
                public void onAdShow(TTNativeAd ad) {
                    AdLog.log(TAG, codeId + ">>>onAdShow");
                    if (listener != null) {
                        listener.onAdShown();
                    }
                }
            });

            // Closes the activity first; stopAnimation then reports complete and close.
            view.findViewById(R.id.feed_inter_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NativeInterActivity.close();
                    stopAnimation();
                }
            });
        }
        return view;
    }

    @Override
    public void show(ViewGroup viewGroup) {
        // viewGroup is never used. The layout comes from layoutResId. inflateAdView needs a loaded
        // ad, which is missing before a load completes and after destroy.
        if (!isReady()) {
            return;
        }
        adView = inflateAdView();
        if (adView != null) {
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            // This object goes along as the activity's AdCloseCallback.
            NativeInterActivity.show(context, adView, this);
            // animator is null when the layout has no action button.
            if (animator != null) {
                animator.start();
            }
        }
    }

    @Override
    public void show(ViewGroup viewGroup, AdOptions options) {
        layoutResId = AdLayoutHelper.getLayoutId(options);
        show(viewGroup);
    }

    @Override
    public boolean isReady() {
        // Stays true after a show, so the same ad can be shown again; inflateAdView builds a new
        // view each time.
        return feedAd != null;
    }

    @Override
    public void setListener(AdCallback listener) {
        this.listener = listener;
    }

    // Stops the button animation and reports completion and close to the listener
    private void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // Both events are reported on each call, onAdComplete first and then onAdClose.
        if (listener != null) {
            listener.onAdComplete();
            listener.onAdClose();
        }
    }
}
