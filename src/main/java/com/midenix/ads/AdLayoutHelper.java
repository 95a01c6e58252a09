package com.midenix.ads;

/**
 * Picks the layout an ad is inflated into.
 */
public class AdLayoutHelper {

    public static int getLayoutId(AdOptions options) {
        if (options != null && options.getLayoutId() != 0) {
            return options.getLayoutId();
        }
        return R.layout.ad_native_default;
    }
}
