/*
 * Hands an ad view and a close callback to a full-screen activity through static fields, since a
 * View cannot travel in an Intent. show() stores both and starts the activity, onCreate takes them
 * over and clears the statics, and onDestroy reports the close unless close() cleared the callback
 * first. The statics hold one pending show at a time, so a second show() before onCreate replaces
 * the first view and callback.
 */
package com.midenix.ads.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.midenix.ads.callback.AdCloseCallback;

/**
 * Shows a feed interstitial's view full screen. A close not made through close() (e.g. back) is
 * reported to the callback.
 */
public class NativeInterActivity extends Activity {
    private static View pendingView;
    private static AdCloseCallback pendingCallback;
    private static NativeInterActivity current;

    private AdCloseCallback closeCallback;

    public static void show(Context context, View adView, AdCloseCallback callback) {
        pendingView = adView;
        pendingCallback = callback;
        Intent intent = new Intent(context, NativeInterActivity.class);
        // A context that is not an activity has no task to start into, so Android requires
        // FLAG_ACTIVITY_NEW_TASK from it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void close() {
        if (current != null) {
            // Clearing the callback first makes onDestroy skip onAdClose, so a close the caller
            // makes itself is not reported back to it.
            current.closeCallback = null;
            current.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        current = this;
        closeCallback = pendingCallback;
        setContentView(pendingView);
        // Dropping the static references lets the view and callback be released once this activity
        // ends.
        pendingView = null;
        pendingCallback = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A newer instance may already have replaced current, so only the instance that still owns
        // it clears it.
        if (current == this) {
            current = null;
        }
        if (closeCallback != null) {
            closeCallback.onAdClose();
        }
    }
}
