/*
 * Checks ArcView's swept angle and arc measurement by reading its private progressAngle and
 * pathMeasure fields through reflection. The expected angles show a full range maps to 256
 * degrees: 5000 of 0..10000 gives 128, and values past the maximum clamp to 256.
 */
package com.midenix.home.weight;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.PathMeasure;
import android.os.Looper;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class ArcViewTest {

    /** The swept angle once the 1 s animation has run. */
    private static float sweptAngle(ArcView view) throws Exception {
        // Advancing the paused looper's clock past the animation leaves the field at its final
        // value rather than a mid-animation one.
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

        // setProgress keeps the last range, so 25000 above the 10000 maximum clamps to the full
        // sweep.
        view.setProgress(25000);
        assertEquals(256f, sweptAngle(view), 0.01f);

        view.setProgressRange(0, 10000, 12000);
        assertEquals(256f, sweptAngle(view), 0.01f);

        // 5000 on 2000..12000 is 3000 of 10000, 0.3 of the sweep.
        view.setProgressRange(2000, 12000, 5000);
        assertEquals(76.8f, sweptAngle(view), 0.01f);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void growingTheViewMeasuresTheNewCircle() throws Exception {
        ArcView view = new ArcView(RuntimeEnvironment.getApplication());
        view.layout(0, 0, 100, 100);
        // The second, larger layout must replace the path measured at 100 px.
        view.layout(0, 0, 200, 200);
        Field measure = ArcView.class.getDeclaredField("pathMeasure");
        measure.setAccessible(true);
        float length = ((PathMeasure) measure.get(view)).getLength();
        // A 200 px view gives radius 100, less the 10 dp inset.
        assertEquals(2 * Math.PI * (100 - view.dpToPx(10f)), length, 1f);
    }
}
