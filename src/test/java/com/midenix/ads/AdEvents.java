/*
 * Test listener that logs every ad callback as a short label in call order. Its static helpers run
 * pending main-looper work and turn a started intent into a live activity.
 */
package com.midenix.ads;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.midenix.ads.callback.AdCallback;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Test helper: records a provider's events and opens the screens ads start. */
public class AdEvents implements AdCallback {
    /**
     * Labels are kept in arrival order, and tests compare the whole list, so any extra callback
     * fails them.
     */
    public final List<String> events = new ArrayList<>();

    public static void idle() {
        // Runs the tasks queued on the main looper so posted callbacks happen before the next
        // assert.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Creates the last started activity of the class, as Android would after startActivity. */
    public static <T extends Activity> T open(Class<T> cls) {
        Intent found = null;
        // Drains the whole started-activity queue and keeps the last intent for cls; intents for
        // other classes are consumed too.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (new ComponentName(RuntimeEnvironment.getApplication(), cls).equals(i.getComponent())) {
                found = i;
            }
        }
        assertNotNull(cls.getSimpleName() + " not started", found);
        // setup drives the activity through create, start and resume with the found intent, and
        // idle then runs what that posted.
        T activity = Robolectric.buildActivity(cls, found).setup().get();
        idle();
        return activity;
    }

    @Override public void onAdLoaded() { events.add("loaded"); }
    @Override public void onAdShown() { events.add("shown"); }
    @Override public void onAdComplete() { events.add("complete"); }
    @Override public void onAdSkip() { events.add("skip"); }
    @Override public void onAdClicked() { events.add("clicked"); }
    /**
     * The error code is left out of the label.
     */
    @Override public void onAdError(int code, String error) { events.add("error " + error); }
    @Override public void onAdClose() { events.add("close"); }
}
