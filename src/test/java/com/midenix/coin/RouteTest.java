/*
 * Checks that routing to the step-limit path starts StepLimitActivity and that the int extra set
 * on the route ends up in the activity's coinNum field.
 */
package com.midenix.coin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RouteTest {

    @Test
    public void routeOpensStepLimitWithItsExtraInjected() {
        Application app = RuntimeEnvironment.getApplication();
        // navigation() is called without a context, so the intent it starts is read back from the
        // application's shadow on the next line.
        ARouter.getInstance().build("/lib_coin/StepLimitActivity").withInt("key_coin_num", 40).navigation();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(StepLimitActivity.class.getName(), started.getComponent().getClassName());
        // Building the activity from the captured intent and running setup takes it through its
        // lifecycle, so the extra has been applied by then: 40 in, 40 expected.
        StepLimitActivity screen = Robolectric.buildActivity(StepLimitActivity.class, started).setup().get();
        assertEquals(40, screen.coinNum);
    }
}
