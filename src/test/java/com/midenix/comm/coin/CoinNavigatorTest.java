/*
 * Calls each CoinNavigator flow against the backend started for the class. It then checks the
 * server's counters, the stored user, the Result codes posted on the EventBus, and which activity,
 * if any, was started. The success codes seen here are 274 for the exchange, 276 for
 * receive-and-open and 278 for both timed flows; the failure codes are 275, 277 and 279. Before
 * each test it waits for the start-up user, registers for events and repoints ARouter's static
 * context.
 */
package com.midenix.comm.coin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.midenix.host.MainLooper.idleUntil;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.midenix.base.event.Result;
import com.midenix.coin.StepLimitActivity;
import com.midenix.comm.dao.UserEntity;
import com.midenix.comm.dao.helper.UserRecordHelper;
import com.midenix.host.BackendStandIn;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each flow against the backend stand-in, after the app's start-up stored the user. */
@RunWith(RobolectricTestRunner.class)
public class CoinNavigatorTest {

    private static BackendStandIn server;
    /**
     * New for each test; collects the code of every Result posted while this instance is
     * registered.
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

    @Subscribe
    public void onResult(Result result) {
        codes.add(result.getCode());
    }

    @Before
    public void setUp() throws Exception {
        idleUntil(() -> UserRecordHelper.getUser().getId() != null);
        EventBus.getDefault().register(this);
        // ARouter keeps the context of the first test's application; point it at this test's one.
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // Unregistering keeps this instance from collecting later tests' results from the shared
        // default bus.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Returns null when no activity has started since the last call, which the tests use to show
     * that no navigation happened.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * After a flow has refreshed the stored user, it must mirror the server's gold and money
     * totals.
     */
    private static void assertStoredUserIsServers() {
        UserEntity user = UserRecordHelper.getUser();
        assertEquals(server.goldTotal, user.getGoldTotal());
        assertEquals(server.rmbTotal(), user.getRmbTotal());
    }

    @Test
    public void exchangeWithinLimitSendsStepsAndCoins() throws Exception {
        // Starting from 1500 exchanged steps, the exchange is accepted and the counter becomes
        // 1500 + 400 = 1900.
        server.exchangedSteps = 1500;
        int gold = server.goldTotal;
        CoinNavigator.exchangeStepsForCoins(400, 40);
        // Waits on the success code and the refreshed stored gold together, so the asserts run
        // only after both have happened.
        idleUntil(() -> codes.contains(274) && UserRecordHelper.getUser().getGoldTotal() == gold + 40);
        assertEquals(1900, server.exchangedSteps);
        assertStoredUserIsServers();
        // The exchange page is not in this app: the route is lost and nothing starts.
        assertNull(nextStarted());
    }

    @Test
    public void exchangePastLimitOpensStepLimitScreen() throws Exception {
        // With 2001 steps already exchanged, the flow submits nothing. It opens StepLimitActivity
        // carrying the 40 coins, leaves the server's gold and steps unchanged and posts no code.
        server.exchangedSteps = 2001;
        int gold = server.goldTotal;
        CoinNavigator.exchangeStepsForCoins(400, 40);
        // A one-element array lets the lambda keep the intent it found, because a lambda can only
        // capture effectively final locals.
        Intent[] started = new Intent[1];
        idleUntil(() -> (started[0] = nextStarted()) != null);
        assertEquals(StepLimitActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals(40, started[0].getIntExtra("key_coin_num", 0));
        assertEquals(gold, server.goldTotal);
        assertEquals(2001, server.exchangedSteps);
        assertTrue(codes.isEmpty());
    }

    @Test
    public void receiveCoinsAndOpenReceivesGold() throws Exception {
        int gold = server.goldTotal;
        CoinNavigator.receiveCoinsAndOpen(25);
        idleUntil(() -> codes.contains(276) && UserRecordHelper.getUser().getGoldTotal() == gold + 25);
        assertStoredUserIsServers();
        assertNull(nextStarted());
    }

    @Test
    public void timedFlowsReceiveGold() throws Exception {
        int gold = server.goldTotal;
        // Both timed flows post the same code, so the second one is detected by the list holding
        // two entries; 30 and then 20 gives gold + 50.
        CoinNavigator.receiveCoinsWithTime(30);
        idleUntil(() -> codes.contains(278) && UserRecordHelper.getUser().getGoldTotal() == gold + 30);
        CoinNavigator.receiveCoinsNoTime(20);
        idleUntil(() -> codes.size() == 2 && UserRecordHelper.getUser().getGoldTotal() == gold + 50);
        assertEquals(278, (int) codes.get(1));
        assertStoredUserIsServers();
        assertNull(nextStarted());
    }

    @Test
    public void receiveTaskRewardCopiesSignInDaysAndTotals() throws Exception {
        // addTask registers a task worth 60 and returns its id for the reward request.
        int task = server.addTask(60);
        int gold = server.goldTotal;
        server.signInDays = 6;
        CoinNavigator.receiveTaskReward(task, 60);
        // Sign-in days were set to 6 on the server, so seeing 6 locally shows the user was
        // refreshed. This flow posts no Result code.
        idleUntil(() -> UserRecordHelper.getUser().getSignInDays() == 6);
        assertEquals(gold + 60, server.goldTotal);
        assertStoredUserIsServers();
        assertTrue(codes.isEmpty());
    }

    @Test
    public void refusedRequestsPostFailureCodesAndKeepTotals() throws Exception {
        // Steps start at 0 so the exchange is submitted rather than sent to the limit screen. Each
        // zero-coin request is refused and posts its own failure code, exactly three codes arrive,
        // and neither gold nor exchanged steps changes.
        server.exchangedSteps = 0;
        int gold = server.goldTotal;
        CoinNavigator.exchangeStepsForCoins(100, 0);
        CoinNavigator.receiveCoinsAndOpen(0);
        CoinNavigator.receiveCoinsWithTime(0);
        idleUntil(() -> codes.containsAll(Arrays.asList(275, 277, 279)));
        assertEquals(3, codes.size());
        assertEquals(gold, server.goldTotal);
        assertEquals(0, server.exchangedSteps);
        assertEquals(gold, UserRecordHelper.getUser().getGoldTotal());
    }
}
