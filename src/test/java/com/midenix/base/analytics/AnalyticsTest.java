package com.midenix.base.analytics;

import static org.junit.Assert.assertEquals;

import com.appsflyer.AppsFlyerLib;
import com.midenix.base.util.ChannelUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Checks that onEventWithChannel sends one event key, the channel name plus "_click_start", to
 * both analytics libraries.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @Test
    public void eventWithChannelGoesToBothWithTheChannelPrefix() {
        String key = ChannelUtil.getChannel(RuntimeEnvironment.getApplication()) + "_click_start";
        Analytics.onEventWithChannel("click_start");

        List<String> umeng = MobclickAgent.getEvents();
        List<String> appsFlyer = AppsFlyerLib.getInstance().getTrackedEvents();
        // Only the last recorded event is compared, so events logged earlier do not matter.
        assertEquals(key, umeng.get(umeng.size() - 1));
        assertEquals(key, appsFlyer.get(appsFlyer.size() - 1));
    }
}
