/*
 * Drives MainActivity's home screen under Robolectric against a BackendStandIn and a shadow
 * step-counter sensor, checking how readings become the shown steps, distance, time and calories,
 * and how the coin button and bubbles claim rewards. setUp starts the backend, grants activity
 * recognition and registers the sensor before a test calls open. Tests then feed readings through
 * walk, drain the main looper with idle, and poll with await for effects that do not appear within
 * one drain. AppPrefs is shared state: tests seed it before open or between resumes to steer what
 * the screen shows.
 */
package com.midenix.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.midenix.base.event.EventBusUtil;
import com.midenix.base.event.Result;
import com.midenix.comm.dao.helper.StepRecordHelper;
import com.midenix.comm.net.response.ConfigResponse;
import com.midenix.comm.prefs.AppPrefs;
import com.midenix.home.R;
import com.midenix.host.BackendStandIn;
import com.midenix.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * Read for assertions and written to seed state before open() or resumeAgain().
     */
    private final AppPrefs prefs = AppPrefs.getInstance();
    private SensorManager sensors;
    private Sensor counter;
    /**
     * Fresh for each test; its goldTotal and exchangedSteps fields are read and set directly to
     * check and steer what gets booked.
     */
    private BackendStandIn backend;
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        backend = BackendStandIn.start();
        // Granted before any activity exists, so the default path opens with the permission held;
        // the permission test revokes it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION);
        sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // walk sends every event through this sensor, so it must be added to the shadow manager
        // before open() runs.
        counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        shadowOf(sensors).addSensor(counter);
    }

    @After
    public void tearDown() {
        // controller stays null in a test that never calls open(), so there is nothing to wind
        // down.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private void open() {
        // setup() runs create, start, resume and makes the activity visible; idle then runs
        // whatever those callbacks posted.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
    }

    private void resumeAgain() {
        // Tests call this after changing preferences, expecting the resumed screen to show the new
        // values.
        controller.pause().resume();
        idle();
    }

    private void idle() {
        // Runs only tasks already due on the paused main looper; it does not advance the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void await(BooleanSupplier done) throws InterruptedException {
        // Up to 250 rounds 20 ms apart, about 5 s, idling each round so work posted to the main
        // looper from other threads runs; the final assert fails if the condition never held.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private void walk(float count) {
        // A step counter reports a running total since boot, so count is cumulative, not a delta.
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(counter, new float[]{count}).setTimestamp(1).build());
        idle();
    }

    private View view(int id) {
        return controller.get().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    @Test
    public void stepCounterEventUpdatesStepsDistanceTimeAndCalories() {
        // Today's date in yyyy-MM-dd is the record key, the same key findStepByKey is asked for at
        // the end.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        StepRecordHelper.recordStep(1000, today);
        open();
        // The counter counts since boot; the day's record already holds 1000 steps.
        walk(40000);
        assertEquals("1000 步", text(R.id.text_step));
        // 41500 is 1500 past the 40000 base, so 1000 + 1500 = 2500 steps; the 100 kcal matches
        // TimeFormatTest's 40 for 1000.
        walk(41500);
        assertEquals("2500 步", text(R.id.text_step));
        assertEquals("1.5 公里", text(R.id.text_km));
        assertEquals("00 时 29 分", text(R.id.text_time));
        assertEquals("100 千卡", text(R.id.text_calorie));
        assertEquals(2500, prefs.getSyncedSteps());
        assertEquals(2500, StepRecordHelper.findStepByKey(today).getStepNum());
    }

    @Test
    public void stepSourceStartsOnceActivityRecognitionIsGranted() {
        // Revoking setUp's grant means open() has to ask for the permission rather than start
        // listening.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACTIVITY_RECOGNITION);
        open();
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
        // Replaying the recorded request with a grant stands in for the user accepting the system
        // prompt.
        ShadowActivity.PermissionsRequest request = shadowOf(controller.get()).getLastRequestedPermission();
        controller.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        // Exactly one listener proves the grant registers the counter once.
        assertEquals(1, shadowOf(sensors).getListeners().size());
    }

    @Test
    public void startClaimThenMilestoneMarksAndAdvances() throws Exception {
        open();
        // Baseline taken before any click, so the final check counts only this test's two claims.
        int gold = backend.goldTotal;
        TextView button = (TextView) view(R.id.btn_get_coin);
        assertEquals("领取金币", button.getText().toString());
        // The start reward needs no steps; once isClaimedStart is saved the button shows the next
        // target and is disabled.
        button.performClick();
        await(prefs::isClaimedStart);
        assertEquals("走满2500步领取", button.getText().toString());
        assertFalse(button.isEnabled());

        // The day's first reading only sets the base.
        walk(5000);
        // 7500 − 5000 = 2500 counted steps, enough to enable the first milestone claim.
        walk(7500);
        assertTrue(button.isEnabled());
        button.performClick();
        await(prefs::isClaimed2500);
        assertEquals("走满5000步可领50金币", text(R.id.text_hint));
        // Both claims must reach the backend, raising its total by 10 + 50 from the baseline.
        assertEquals(gold + 10 + 50, backend.goldTotal);
    }

    @Test
    public void exchangeBubbleCountsCappedStepsAndBooksTheExchange() throws Exception {
        ConfigResponse config = new ConfigResponse();
        // The expectations below read this value as 25 steps per coin.
        config.setStepPercent("25");
        prefs.setConfigResponse(config);
        prefs.setTotalSteps(7350);
        backend.exchangedSteps = 0;
        open();
        // 7350 steps at 25 a coin are 294, capped at 50.
        assertEquals("50", text(R.id.btn_coin_0));
        prefs.setDailyCoins(9500);
        resumeAgain();
        // Only 500 more fit under the daily 10000: 20 at 25.
        assertEquals("20", text(R.id.btn_coin_0));

        // Claiming the 20 coins fills the daily 10000, hides the bubble and takes 20 × 25 = 500
        // steps off 7350, leaving 6850.
        view(R.id.btn_coin_0).performClick();
        await(() -> prefs.getDailyCoins() == 10000);
        assertEquals(View.GONE, view(R.id.btn_coin_0).getVisibility());
        assertEquals(6850, prefs.getTotalSteps());
        // The bubble stays hidden after a resume because the daily cap is met.
        resumeAgain();
        assertEquals(View.GONE, view(R.id.btn_coin_0).getVisibility());
    }

    @Test
    public void timedBubbleClaimStartsCooldownAndLifetimeCapHidesBoth() throws Exception {
        prefs.setBubbleTotal(99);
        open();
        // Any draw is clipped to the 1 left under the lifetime cap.
        assertEquals("1", text(R.id.btn_coin_2));
        // Showing bubble 2 already counts its coin, bringing the lifetime total to 100, so bubble
        // 3 has nothing left and stays hidden.
        assertEquals(View.GONE, view(R.id.btn_coin_3).getVisibility());
        assertEquals(100, prefs.getBubbleTotal());
        int gold = backend.goldTotal;

        view(R.id.btn_coin_2).performClick();
        // The claim stamps the first bubble's time, starting its cooldown, and clears its stored
        // value.
        await(() -> prefs.getFirstBubbleTime() > 0);
        assertEquals(0, prefs.getFirstBubbleValue());
        assertEquals(View.GONE, view(R.id.btn_coin_2).getVisibility());
        assertEquals(gold + 1, backend.goldTotal);
        resumeAgain();
        // After a resume bubble 3 is still hidden, since the lifetime total sits at the cap.
        assertEquals(View.GONE, view(R.id.btn_coin_3).getVisibility());
    }

    @Test
    public void failureEventShowsToast() {
        open();
        EventBusUtil.postResult(new Result<>(279));
        // Runs whatever delivery was posted to the main looper before the latest toast is read.
        idle();
        assertEquals("领取失败，请稍后再试", ShadowToast.getTextOfLatestToast());
    }
}
