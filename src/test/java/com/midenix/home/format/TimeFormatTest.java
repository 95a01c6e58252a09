/*
 * Checks TimeFormat's static conversions of a step count into calories, kilometres and a duration
 * text, including zero and negative counts.
 */
package com.midenix.home.format;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimeFormatTest {

    @Test
    public void scalesStepsIntoCaloriesKilometresAndTime() {
        // By these values 1000 steps give 40 calories while 24 truncate to 0, 2500 give 1.5 km,
        // and 7200 give 84 minutes, shown as 01 时 24 分.
        assertEquals("40", TimeFormat.formatCalories(1000));
        assertEquals("0", TimeFormat.formatCalories(24));
        assertEquals("0", TimeFormat.formatDistance(0));
        assertEquals("0", TimeFormat.formatDistance(-10));
        assertEquals("1.5", TimeFormat.formatDistance(2500));
        assertEquals("00 时 42 分", TimeFormat.formatDuration(3600).toString());
        assertEquals("01 时 24 分", TimeFormat.formatDuration(7200).toString());
    }
}
