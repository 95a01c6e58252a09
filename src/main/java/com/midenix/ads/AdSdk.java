package com.midenix.ads;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Starts the ad SDK with the app's ad app id; debug turns the ad log on.
 */
public class AdSdk {

    public static void init(Context context, boolean debug) {
        AdLog.enabled = debug;
        TTAdSdk.init(context, context.getString(R.string.ad_app_id));
    }
}
