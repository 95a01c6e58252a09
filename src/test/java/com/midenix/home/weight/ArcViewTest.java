package com.midenix.home.weight;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ArcViewTest {

    /** The swept angle once the 1 s animation has run. */
    private static float sweptAngle(ArcView view) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Field angle = ArcView.class.getDeclaredField("progressAngle");
        angle.setAccessible(true);
        return angle.getFloat(view);
    }

    @Test
    public void sweepsTheValueShareOfTheRangeAndClampsAtMax() throws Exception {
        ArcView view = new ArcView(RuntimeEnvironment.getApplication());
        view.setProgressRange(0, 10000, 5000);
        assertEquals(128f, sweptAngle(view), 0.01f);

        view.setProgress(25000);
        assertEquals(256f, sweptAngle(view), 0.01f);

        view.setProgressRange(0, 10000, 12000);
        assertEquals(256f, sweptAngle(view), 0.01f);

        // min is not subtracted: 5000 on 2000..12000 is still half the sweep.
        view.setProgressRange(2000, 12000, 5000);
        assertEquals(128f, sweptAngle(view), 0.01f);
    }
}
