package com.midenix.ads;

import android.util.Log;

/**
 * Debug log of the ads module, on when AdSdk.init is told so.
 */
public class AdLog {
    static boolean enabled;

    public static void log(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }
}
