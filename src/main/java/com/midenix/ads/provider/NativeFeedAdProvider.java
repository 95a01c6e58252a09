/*
 * Loads one native feed ad and renders it into a caller's container from a layout resource. loadAd
 * stores the first returned ad and reports success or error to the AdCallback. show empties the
 * container and inflates a fresh view with inflateAdView, which fills it from the ad's logo, icon,
 * title, description, video or image, and button text and registers it with the SDK for clicks.
 * show then adds that view to the container. The two-argument show first picks the layout through
 * AdLayoutHelper. destroy drops the ad and listener and detaches the last shown view.
 */
package com.midenix.ads.provider;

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
import com.midenix.ads.callback.AdCallback;
import com.midenix.ads.callback.AdProvider;

import java.util.ArrayList;
import java.util.List;

public class NativeFeedAdProvider implements AdProvider {
    private final static String TAG = NativeFeedAdProvider.class.getSimpleName();

    private final TTAdNative adNative;
    private TTFeedAd feedAd;
    private View adView;
    private Context context;
    private AdCallback listener;
    private String codeId;
    /**
     * Default layout until the two-argument show replaces it; the replacement then stays for later
     * one-argument calls.
     */
    private int layoutResId = R.layout.ad_native_default;

    public NativeFeedAdProvider(Context context, String codeId) {
        this.context = context;
        this.codeId = codeId;
        adNative = TTAdSdk.getAdManager().createAdNative(this.context);
    }

    private View inflateAdView() {
        // Inflated with no parent, so the root's layout_ attributes are not applied, and the
        // addView call in show gives it the container's default layout params.
        View view = LayoutInflater.from(context).inflate(layoutResId, null);
        if (view != null) {
            // Most lookups are null-checked, so a layout chosen through AdLayoutHelper can leave
            // out the logo, icon, title, description or media view and that step is skipped.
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

            // Video ads put the SDK's video view, detached from any earlier parent, into the media
            // container at full size. Other modes load the first image from getImageList. The
            // local adView is the SDK video view, not the field.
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
            }

            //可以被点击的view
            List<View> clickViewList = new ArrayList<>();
            // The action button counts as a plain click view and the whole root as a creative
            // view. Only creative clicks and the show event reach the listener, as onAdClicked and
            // onAdShown; plain clicks are only logged.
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
        }
        return view;
    }

    @Override
    public void destroy() {
        // Clearing the ad makes isReady false, so show returns early until the next successful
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
        // Requests a single ad with a 640x320 image size; only the first result is kept.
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
                // earlier ad is kept.
                if (ads == null || ads.isEmpty()) {
                    AdLog.log(TAG, codeId + ">>>onError>> 返回广告为空");
                    if (listener != null) {
                        listener.onAdError(0, "empty");
                    }
                    return;
                }
                // The ad is stored before onAdLoaded, so a show called from inside that callback
                // finds it ready.
                feedAd = ads.get(0);
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });

        AdLog.log(TAG, codeId + ">>>load");
    }

    @Override
    public void show(ViewGroup viewGroup) {
        // inflateAdView needs a loaded ad, which is missing before a load completes and after
        // destroy.
        if (viewGroup == null || !isReady()) {
            return;
        }
        // Each show removes whatever the container held, including an earlier ad view. It then
        // builds a new view and registers it again with the SDK.
        viewGroup.removeAllViews();
        // The field keeps the view so destroy can detach it later.
        adView = inflateAdView();
        if (adView != null) {
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            viewGroup.addView(adView);
        }
    }

    @Override
    public void show(ViewGroup viewGroup, AdOptions options) {
        // The layout is chosen before showing, and the choice persists for later calls.
        layoutResId = AdLayoutHelper.getLayoutId(options);
        show(viewGroup);
    }

    @Override
    public boolean isReady() {
        // Neither show nor loadAd clears the ad. The same ad can be shown repeatedly and stays
        // ready while a reload is pending.
        return feedAd != null;
    }

    @Override
    public void setListener(AdCallback listener) {
        this.listener = listener;
    }
}
