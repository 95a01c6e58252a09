/*
 * Drives StepLimitActivity through routing, the stored balance display, its dismiss buttons and
 * the reward-ad exchange, against a backend server started once for the class. Each test first
 * waits until the app's start-up has stored a user with an id. It then opens the screen through
 * ARouter with 4000 steps and a coin amount. Result events posted on the EventBus are collected in
 * codes while this instance is registered, so the exchange tests can wait for success code 274 or
 * failure code 275.
 */
package com.midenix.coin;

import static com.midenix.host.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.midenix.ads.AdEvents;
import com.midenix.ads.base.TransparentFullVideoActivity;
import com.midenix.base.event.Result;
import com.midenix.comm.constants.RoutePaths;
import com.midenix.comm.dao.UserEntity;
import com.midenix.comm.dao.helper.UserRecordHelper;
import com.midenix.host.BackendStandIn;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StepLimitActivityTest {

    /**
     * Shared by every test in the class; its goldTotal and exchangedSteps counters are read before
     * and after an exchange to measure what changed.
     */
    private static BackendStandIn server;
    /**
     * JUnit makes a new instance for each test method, so each test starts with an empty list, and
     * onResult fills it only while the instance is registered on the default bus.
     */
    private final List<Integer> codes = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = BackendStandIn.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.shutdown();
    }

    @Before
    public void waitForLogin() throws Exception {
        // The stored user only gets an id once start-up has saved it, so every test waits for that
        // before reading the user or submitting for it.
        idleUntil(() -> UserRecordHelper.getUser().getId() != null);
    }

    @Subscribe
    public void onResult(Result result) {
        codes.add(result.getCode());
    }

    private StepLimitActivity open() {
        // 40 coins is the default offer, and the exchange test expects the server's gold to grow
        // by exactly this amount.
        return open(40);
    }

    private StepLimitActivity open(int coinNum) {
        // ARouter keeps the first test's Application, so the current one is passed.
        Application app = RuntimeEnvironment.getApplication();
        // The route carries 4000 steps and the given coin count. The activity is then built from
        // the intent that navigation started, so the extras reach the screen the same way they do
        // when the app runs.
        ARouter.getInstance().build(RoutePaths.STEP_LIMIT_ACTIVITY)
                .withInt("key_coin_step", 4000).withInt("key_coin_num", coinNum).navigation(app);
        return Robolectric.buildActivity(StepLimitActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
    }

    private static String text(StepLimitActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void showsStoredBalanceAndTheLimitHint() {
        UserEntity user = UserRecordHelper.getUser();
        user.setGoldTotal(12345);
        user.setRmbTotal("1.23");
        UserRecordHelper.saveUser(user);
        StepLimitActivity screen = open();
        // The balance line must show the gold and money totals that were just saved, which shows
        // the screen reads the stored user.
        assertEquals("我的金币: 12345 ≈ 1.23元", text(screen, R.id.coin_step_limit_coin));
        assertEquals(screen.getString(R.string.coin_limit_title_see), text(screen, R.id.coin_step_limit_title));
        // Only the presence of the figure 2000 in the description is required, not its full
        // wording.
        assertTrue(text(screen, R.id.coin_step_limit_desc).contains("2000"));
    }

    @Test
    public void cancelAndCloseFinish() {
        StepLimitActivity screen = open();
        screen.findViewById(R.id.coin_step_limit_cancel).performClick();
        assertTrue(screen.isFinishing());
        // A fresh screen is opened because the first one is already finishing after cancel.
        screen = open();
        screen.findViewById(R.id.coin_step_limit_close).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void completedRewardAdSubmitsTheExchangeAndPosts274() throws Exception {
        int gold = server.goldTotal;
        int steps = server.exchangedSteps;
        EventBus.getDefault().register(this);
        try {
            StepLimitActivity screen = open();
            screen.findViewById(R.id.coin_step_limit_btn).performClick();
            // Idling lets the requested reward ad load before AdEvents.open brings up the
            // full-screen video activity.
            AdEvents.idle();
            AdEvents.open(TransparentFullVideoActivity.class);
            // Code 274 marks a successful exchange. After it, the server holds 4000 more exchanged
            // steps and 40 more gold, and the button is disabled.
            idleUntil(() -> codes.contains(274));
            assertEquals(steps + 4000, server.exchangedSteps);
            assertEquals(gold + 40, server.goldTotal);
            assertFalse(screen.findViewById(R.id.coin_step_limit_btn).isEnabled());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void refusedExchangeKeepsTheOfferAndTellsTheUser() throws Exception {
        EventBus.getDefault().register(this);
        try {
            // The backend refuses an exchange worth no coins.
            StepLimitActivity screen = open(0);
            screen.findViewById(R.id.coin_step_limit_btn).performClick();
            AdEvents.idle();
            AdEvents.open(TransparentFullVideoActivity.class);
            // After failure code 275, the title keeps the watch-ad text, the button stays visible
            // and a toast shows the exchange-failure string.
            idleUntil(() -> codes.contains(275));
            assertEquals(screen.getString(R.string.coin_limit_title_see), text(screen, R.id.coin_step_limit_title));
            assertEquals(View.VISIBLE, screen.findViewById(R.id.coin_step_limit_btn).getVisibility());
            assertEquals(screen.getString(R.string.coin_limit_exchange_fail), ShadowToast.getTextOfLatestToast());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
