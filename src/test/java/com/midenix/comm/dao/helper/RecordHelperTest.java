/*
 * Checks the step and user record helpers against the app's database. Step records are keyed by a
 * day string, so recording the same day again replaces that row's count. The user helper inserts
 * its single row on the first save and updates it afterwards. Each test clears the DAO session
 * cache before reading back.
 */
package com.midenix.comm.dao.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.midenix.comm.CommApplication;
import com.midenix.comm.dao.UserEntity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Runs on the database that the app's start-up opened. */
@RunWith(RobolectricTestRunner.class)
public class RecordHelperTest {

    @Test
    public void stepRecordsKeepOneRowPerDay() {
        // The database starts with no step rows here, so there is no latest step.
        assertNull(StepRecordHelper.getLatestStep());
        StepRecordHelper.recordStep(100, "2024-05-01");
        StepRecordHelper.recordStep(300, "2024-05-02");
        // Recording the first day again replaces 100 with 250, so two rows remain.
        StepRecordHelper.recordStep(250, "2024-05-01");
        // The latest row, the second day's, becomes 400, so the total is 250 + 400 = 650.
        StepRecordHelper.updateLatestStepCount(400);
        // Read back from SQLite rather than the session's cache.
        CommApplication.getDatabase().getStepDao().detachAll();

        assertEquals(2, StepRecordHelper.getAllSteps().size());
        assertEquals(250, StepRecordHelper.findStepByKey("2024-05-01").getStepNum());
        assertNull(StepRecordHelper.findStepByKey("2024-05-03"));
        assertEquals("2024-05-02", StepRecordHelper.getLatestStep().getTime());
        assertEquals(650, StepRecordHelper.getTotalSteps());
    }

    @Test
    public void saveUserInsertsThenUpdatesTheOneRow() {
        UserEntity user = UserRecordHelper.getUser();
        // When no row exists, getUser returns an unsaved entity without an id.
        assertNull(user.getId());
        assertTrue(UserRecordHelper.getAllUsers().isEmpty());

        user.setGoldTotal(50);
        UserRecordHelper.saveUser(user);
        user.setRmbTotal("1.5");
        UserRecordHelper.saveUser(user);
        CommApplication.getDatabase().getUserDao().detachAll();

        List<UserEntity> users = UserRecordHelper.getAllUsers();
        assertEquals(1, users.size());
        assertEquals(50, users.get(0).getGoldTotal());
        assertEquals("1.5", users.get(0).getRmbTotal());
    }
}
