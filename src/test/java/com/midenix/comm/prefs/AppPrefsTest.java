/*
 * Checks AppPrefs defaults on a fresh install, that stored values survive dropping the singleton,
 * and that the daily coin tally resets once its stored day is older than today. After the reset,
 * values are read through a new instance, so they have to come from persisted preferences rather
 * than from fields of the old object.
 */
package com.midenix.comm.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.midenix.comm.net.response.ConfigResponse;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppPrefsTest {

    @Test
    public void freshInstallGivesDefaults() {
        AppPrefs prefs = AppPrefs.getInstance();
        assertTrue(AppPrefs.isFirstLaunch());
        assertEquals(0, prefs.getTotalSteps());
        assertEquals(0, prefs.getDailyCoins());
        assertFalse(prefs.isClaimedStart());
        assertEquals("20", prefs.getConfigResponse().getStepPercent());
        assertEquals(180, prefs.getConfigResponse().getCoolingTime());
    }

    @Test
    public void valuesOutliveTheInstance() throws Exception {
        AppPrefs.markLaunched();
        AppPrefs.getInstance().setTotalSteps(4300);
        AppPrefs.getInstance().setClaimed2500(true);
        AppPrefs.getInstance().setFirstBubbleTime(12345L);
        ConfigResponse config = new ConfigResponse();
        config.setCoolingTime(60);
        // setXiaoMi returns the config, so its result can be passed straight to setConfigResponse.
        AppPrefs.getInstance().setConfigResponse(config.setXiaoMi(true));

        // Clearing the private static instance by reflection makes getInstance build a new object
        // on its next call.
        Field instance = AppPrefs.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);

        AppPrefs prefs = AppPrefs.getInstance();
        assertFalse(AppPrefs.isFirstLaunch());
        assertEquals(4300, prefs.getTotalSteps());
        assertTrue(prefs.isClaimed2500());
        assertEquals(12345L, prefs.getFirstBubbleTime());
        assertEquals(60, prefs.getConfigResponse().getCoolingTime());
        assertTrue(prefs.getConfigResponse().isXiaoMi());
    }

    @Test
    public void dailyCoinsRestartOnANewDay() {
        AppPrefs.getInstance().setDailyCoins(6000);
        assertEquals(6000, AppPrefs.getInstance().getDailyCoins());

        // The tally was last written on an earlier day.
        RuntimeEnvironment.getApplication().getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
                .edit().putString("daily_coins_day", "2000-01-01").commit();
        assertEquals(0, AppPrefs.getInstance().getDailyCoins());
    }
}
