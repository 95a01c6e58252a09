/*
 * Drives AdManager's reward-ad path and the reward ads shown from the home bubble and the
 * step-limit screen. showRewardAd records each listener callback as a word in events, so tests
 * compare the order of show, reward, close or error. markArrayIdsNoFill makes every reward id
 * after the first in R.array.reward_ad_ids fail to fill, so the first entry's outcome decides the
 * result.
 */
package com.midenix.comm.mediation;

import static com.midenix.ads.AdEvents.idle;
import static com.midenix.host.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.midenix.ads.AdEvents;
import com.midenix.ads.base.TransparentFullVideoActivity;
import com.midenix.ads.callback.AdProvider;
import com.midenix.coin.R;
import com.midenix.coin.StepLimitActivity;
import com.midenix.comm.dao.helper.UserRecordHelper;
import com.midenix.host.BackendStandIn;
import com.midenix.main.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private static BackendStandIn backend;
    /**
     * Callback names, in the order AdManager invoked them during this test.
     */
    private final List<String> events = new ArrayList<>();

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendStandIn.start();
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.shutdown();
    }

    private void showRewardAd() {
        AdManager.getInstance().showRewardAd(new AdManager.AdListener() {
            @Override public void onAdShow() { events.add("show"); }
            @Override public void onAdError() { events.add("error"); }
            @Override public void onAdReward() { events.add("reward"); }
            @Override public void onAdClose() { events.add("close"); }
        });
        // Idling the looper lets the ad load and its callbacks run before the caller asserts.
        idle();
    }

    private static void markArrayIdsNoFill() {
        String[] ids = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.reward_ad_ids);
        for (int i = 1; i < ids.length; i++) {
            TTAdSdk.markNoFill(ids[i]);
        }
    }

    @Test
    public void cachedRewardVideoCompletionReachesHomeFragmentsReward() {
        String key = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.reward_ad_ids)[0];
        // Caches a CSJ config with ad id 77 under the first reward key, so that entry loads while
        // the others fail. The video then reports show, reward and close in that order.
        AdCache.getInstance().put(key, "{\"adEnum\":" + AdTypeCodes.CSJ_CODE + ",\"adId\":\"77\"}");
        markArrayIdsNoFill();
        showRewardAd();
        AdEvents.open(TransparentFullVideoActivity.class);
        assertEquals(Arrays.asList("show", "reward", "close"), events);
    }

    @Test
    public void loadErrorOfEveryEntryReachesOnAdError() {
        // With the other entries marked no fill, the listener gets a single error and no show.
        markArrayIdsNoFill();
        showRewardAd();
        assertEquals(Arrays.asList("error"), events);
    }

    @Test
    public void adBubbleTapPlaysTheRewardVideoAndGrantsItsCoins() throws Exception {
        idleUntil(() -> UserRecordHelper.getUser() != null && UserRecordHelper.getUser().getId() != null);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView bubble = home.findViewById(com.midenix.home.R.id.btn_coin_1);
        // The expected server gold is the current total plus the number printed on the bubble,
        // read before the click hides the bubble.
        int gold = backend.goldTotal + Integer.parseInt(bubble.getText().toString());
        bubble.performClick();
        idle();
        AdEvents.open(TransparentFullVideoActivity.class);
        // Once the video has played the bubble is gone, and the server's gold must then reach the
        // computed total.
        assertEquals(View.GONE, bubble.getVisibility());
        idleUntil(() -> backend.goldTotal == gold);
    }

    @Test
    public void stepLimitDestroysTheRewardAdItShows() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StepLimitActivity.class);
        ActivityController<StepLimitActivity> controller = Robolectric.buildActivity(StepLimitActivity.class, intent).setup();
        controller.get().findViewById(R.id.coin_step_limit_btn).performClick();
        idle();
        // The private rewardAd field is read by reflection. It is ready after the click and idle,
        // and destroying the activity must leave it not ready.
        AdProvider rewardAd = ReflectionHelpers.getField(controller.get(), "rewardAd");
        assertTrue(rewardAd.isReady());
        controller.destroy();
        assertFalse(rewardAd.isReady());
    }
}
