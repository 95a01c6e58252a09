/*
 * Starts an activity that hosts a full-screen video ad handed over through a static field. show()
 * stores the ad and starts the activity, onCreate shows the ad on that activity and drops the
 * reference, and close() finishes whichever instance is current.
 */
package com.midenix.ads.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

/**
 * Hosts a full-screen video ad; the ad's close listener ends it through close().
 */
public class TransparentFullVideoActivity extends Activity {
    private static TTFullScreenVideoAd pendingAd;
    private static TransparentFullVideoActivity current;

    public static void show(Context context, TTFullScreenVideoAd ad) {
        pendingAd = ad;
        Intent intent = new Intent(context, TransparentFullVideoActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void close() {
        if (current != null) {
            current.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        current = this;
        // The ad needs an Activity to show on, so showing waits for onCreate; show() must have set
        // pendingAd before this runs.
        pendingAd.showFullScreenVideoAd(this);
        pendingAd = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the instance that is still current clears it, so a newer instance stays reachable
        // by close().
        if (current == this) {
            current = null;
        }
    }
}
