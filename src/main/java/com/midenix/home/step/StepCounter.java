/*
 * Listens to the step counter sensor between start and stop. Each reading becomes today's count by
 * subtracting a base fixed at the first reading of each day. That count is written to AppPrefs and
 * to the day's step record, then posted as a STEPS_CHANGED event.
 */
package com.midenix.home.step;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.midenix.base.event.Codes.ResultCodes;
import com.midenix.base.event.EventBusUtil;
import com.midenix.base.event.Result;
import com.midenix.comm.dao.StepEntity;
import com.midenix.comm.dao.helper.StepRecordHelper;
import com.midenix.comm.prefs.AppPrefs;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Today's steps from the device's step counter, which counts since boot: the first reading of a
 * day in this process sets the base, less the steps already recorded for that day.
 */
public class StepCounter implements SensorEventListener {

    private final SensorManager sensorManager;
    /**
     * day and base live only in memory, so a new instance rebases from the stored record.
     */
    private String day;
    private long base;

    public StepCounter(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void start() {
        // Devices without the sensor get no listener and so no readings.
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void stop() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long counter = (long) event.values[0];
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        // Runs on the first reading and again on the first reading after midnight.
        if (!today.equals(day)) {
            StepEntity record = StepRecordHelper.findStepByKey(today);
            // For example, a counter of 12000 with 3000 already stored for today gives a base of
            // 9000, so a next reading of 12050 yields 3050. With no record, the day starts at 0.
            base = counter - (record == null ? 0 : record.getStepNum());
            day = today;
        }
        long steps = counter - base;
        AppPrefs.getInstance().setSyncedSteps(steps);
        // Narrowed to int for the record, while the preferences keep the long.
        StepRecordHelper.recordStep((int) steps, today);
        EventBusUtil.postResult(new Result<>(ResultCodes.STEPS_CHANGED, new long[]{steps}));
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
