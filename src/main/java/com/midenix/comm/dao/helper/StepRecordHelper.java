/*
 * Wraps the step table's DAO in static synchronized calls, so reads and writes through this helper
 * hold the class lock. Nested calls, such as recordStep into findStepByKey, re-enter that lock.
 * Rows are keyed by a time string: recordStep upserts one row per key, while the latest row and
 * the total are computed over the whole table.
 */
package com.midenix.comm.dao.helper;

import com.midenix.comm.CommApplication;
import com.midenix.comm.dao.StepDao;
import com.midenix.comm.dao.StepEntity;

import java.util.List;

public class StepRecordHelper {

    public synchronized static void saveStep(final StepEntity step) {
        getStepDao().insertOrReplace(step);
    }

    private static StepDao getStepDao(){
        return CommApplication.getDatabase().getStepDao();
    }

    public static synchronized StepEntity getLatestStep() {
        List<StepEntity> list = getAllSteps();
        if (list == null || list.size() == 0) {
            return null;
        }
        // Latest means last in the order the unsorted query returns, not the result of a time
        // comparison.
        return list.get( list.size() - 1);
    }

    public static synchronized List<StepEntity> getAllSteps() {
        return getStepDao().queryBuilder().build().list();
    }

    public static synchronized void updateStep(StepEntity step) {
        getStepDao().update(step);
    }

    public static synchronized void recordStep(int stepCount, String timeKey) {
        StepEntity step = findStepByKey(timeKey);
        if (step == null) {
            step = new StepEntity();
            step.setTime(timeKey);
        }
        step.setStepNum(stepCount);
        // A null or 0 id means the row was never stored, so it is inserted; a row found by its key
        // carries its id and is updated.
        if (step.getId() == null || step.getId() == 0l) {
            saveStep(step);
        } else {
            updateStep(step);
        }
    }

    public static synchronized void updateLatestStepCount(int stepCount) {
        List<StepEntity> list = getAllSteps();
        if (list == null || list.size() == 0) {
            return;
        }
        StepEntity latest = list.get(list.size() - 1);
        latest.setStepNum(stepCount);
        updateStep(latest);
    }

    public static synchronized int getTotalSteps() {
        int totalStep = 0;
        List<StepEntity> list = getAllSteps();
        if (list == null || list.size() == 0) {
            return totalStep;
        }
        for (StepEntity stepEntity : list) {
            // Summed as an int over every row, so the total spans all time keys.
            totalStep += stepEntity.getStepNum();
        }
        return totalStep;
    }

    public static synchronized StepEntity findStepByKey(String timeKey) {
        List<StepEntity> list = getStepDao().queryBuilder().where(StepDao.Properties.Time.eq(timeKey)).list();
        if (list == null || list.size() == 0) {
            return null;
        } else {
            // If several rows share a key, only the first is returned, and only that one is
            // changed by recordStep.
            return list.get(0);
        }
    }
}
