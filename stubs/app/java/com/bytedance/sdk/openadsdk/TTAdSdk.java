// Stand-in for the ad SDK's entry point (com.bytedance.sdk.openadsdk.TTAdSdk), which no registry serves.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class TTAdSdk {
    static String appId;
    static final Set<String> noFillCodeIds = new HashSet<>();

    public static void init(Context context, String appId) {
        TTAdSdk.appId = appId;
        noFillCodeIds.clear();
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }

    /** Later loads of this code id answer with a no-fill error (until the next init). */
    public static void markNoFill(String codeId) {
        noFillCodeIds.add(codeId);
    }
}
