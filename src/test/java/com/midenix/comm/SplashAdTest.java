/*
 * Checks when the splash native interstitial appears and what closing it triggers. The first test
 * saves a user flagged as new, starts MainActivity and opens the splash. It then counts analytics
 * events named after the channel plus _first_show_newcomer_award: none may be added while the
 * splash shows, and exactly one after its close button is clicked. The second test asks
 * CommApplication for the splash before ads have loaded, then expects it to appear once the looper
 * idles.
 */
package com.midenix.comm;

import static com.midenix.ads.AdEvents.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.midenix.ads.AdEvents;
import com.midenix.ads.R;
import com.midenix.ads.base.NativeInterActivity;
import com.midenix.base.util.ChannelUtil;
import com.midenix.comm.dao.UserEntity;
import com.midenix.comm.dao.helper.UserRecordHelper;
import com.midenix.main.MainActivity;
import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {

    /**
     * Counts how often the channel-prefixed award key appears among the events MobclickAgent
     * recorded, so tests compare counts before and after rather than absolute numbers.
     */
    private static int awardEvents() {
        String key = ChannelUtil.getChannel(RuntimeEnvironment.getApplication()) + "_first_show_newcomer_award";
        return Collections.frequency(MobclickAgent.getEvents(), key);
    }

    @Test
    public void splashLoadedAtStartShowsOnHomeAndItsCloseOpensTheNewcomerAward() {
        UserEntity newcomer = new UserEntity();
        newcomer.setIsNewUser(1);
        UserRecordHelper.saveUser(newcomer);
        idle();
        int before = awardEvents();
        Robolectric.buildActivity(MainActivity.class).setup();
        NativeInterActivity splash = AdEvents.open(NativeInterActivity.class);
        // Two seconds of main-looper time let delayed posts run, and the award count must still
        // equal the count from before.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(before, awardEvents());

        splash.findViewById(R.id.feed_inter_close).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(before + 1, awardEvents());
    }

    @Test
    public void splashRequestedWhileLoadingShowsOnceLoaded() {
        CommApplication app = (CommApplication) RuntimeEnvironment.getApplication();
        app.initModules();
        // Right after initModules, showSplashAd returns false because ads are still loading; the
        // test then expects NativeInterActivity to open once idle lets loading finish.
        assertFalse(app.showSplashAd());
        idle();
        AdEvents.open(NativeInterActivity.class);
    }
}
