/*
 * Tests of the ActivityStack singleton: finishing by exact class, finishing down to a given class,
 * and restarting the app into its launcher activity.
 */
package com.midenix.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActivityStackTest {

    public static class SubActivity extends Activity {
    }

    /**
     * Creates the activity without resuming it and pushes it by hand, so stack order is exactly
     * call order.
     */
    private static Activity start(Class<? extends Activity> type) {
        Activity activity = Robolectric.buildActivity(type).create().get();
        ActivityStack.getInstance().push(activity);
        return activity;
    }

    @Test
    public void finishesByExactClassAndUntilTheGivenTop() {
        ActivityStack stack = ActivityStack.getInstance();
        // The stack is shared by every test, so it is emptied first.
        stack.finishAll();
        Activity home = start(FragmentActivity.class);
        Activity plain = start(Activity.class);
        Activity sub = start(SubActivity.class);
        Activity top = start(Activity.class);
        // Previous means the entry just below the top; the order here is home, plain, sub, top.
        assertSame(sub, stack.getPreviousActivity());

        // Matches the class exactly, so the subclass SubActivity and the FragmentActivity home
        // survive.
        stack.finishActivitiesOf(Activity.class);
        assertTrue(plain.isFinishing() && top.isFinishing());
        assertFalse(sub.isFinishing());
        assertSame(sub, stack.getTopActivity());
        assertSame(home, stack.getPreviousActivity());

        // Finishes everything above the first FragmentActivity and leaves home alone, so no
        // previous activity remains.
        stack.finishUntil(FragmentActivity.class);
        assertTrue(sub.isFinishing());
        assertSame(home, stack.getTopActivity());
        assertNull(stack.getPreviousActivity());

        // A class not on the stack finishes everything.
        stack.finishUntil(SubActivity.class);
        assertTrue(home.isFinishing());
        assertTrue(stack.isEmpty());
    }

    @Test
    public void restartFinishesAllAndStartsTheLauncherActivityAnew() {
        Application app = RuntimeEnvironment.getApplication();
        Activity home = start(FragmentActivity.class);
        // Finishes every tracked activity and starts MainActivity.
        ActivityStack.getInstance().restartApp(app, true);
        assertTrue(home.isFinishing());
        Intent launch = shadowOf(app).getNextStartedActivity();
        assertEquals("com.midenix.main.MainActivity", launch.getComponent().getClassName());
        // The mask checks only that CLEAR_TASK is set; other flags may be present.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, launch.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }
}
