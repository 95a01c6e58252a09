/*
 * Opens WithDrawActivity through its ARouter path after storing a gold balance on the user record,
 * and checks the balance text, the grid of nine withdrawal options, the coins needed for the
 * picked option and the toast from the change button. open saves the balance before navigating,
 * since the screen is expected to show it from creation.
 */
package com.midenix.withdraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.midenix.comm.constants.RoutePaths;
import com.midenix.comm.dao.UserEntity;
import com.midenix.comm.dao.helper.UserRecordHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WithDrawActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private WithDrawActivity open(int gold) {
        UserEntity user = UserRecordHelper.getUser();
        user.setGoldTotal(gold);
        UserRecordHelper.saveUser(user);
        // Under Robolectric, navigating with the application context only records the start
        // intent; the test checks its target, then builds the activity from that same intent so
        // whatever the route put on it is passed on.
        ARouter.getInstance().build(RoutePaths.WITHDRAW_ACTIVITY).navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(WithDrawActivity.class.getName(), intent.getComponent().getClassName());
        WithDrawActivity activity = Robolectric.buildActivity(WithDrawActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private String text(WithDrawActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void pickedOptionSetsCoinsNeededAndChangeAnswers() {
        WithDrawActivity activity = open(20000);
        assertEquals("账户余额: 20000金币", text(activity, R.id.withdraw_account));
        // The first option is picked by default and needs 10000 coins.
        assertEquals("共需: 10000金币", text(activity, R.id.withdraw_change_num));
        RecyclerView grid = activity.findViewById(R.id.withdraw_recy);
        assertEquals(9, grid.getAdapter().getItemCount());

        // With 20000 coins the 10000 option is affordable, and the expected answer is 审核中.
        activity.findViewById(R.id.withdraw_change).performClick();
        assertEquals("审核中", ShadowToast.getTextOfLatestToast());

        // Picking option 1 raises the need to 50000, more than the 20000 balance; idle lets the
        // selection update run.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("共需: 50000金币", text(activity, R.id.withdraw_change_num));
        // Selection moves: the picked item is selected and the former default is not.
        assertTrue(grid.findViewHolderForAdapterPosition(1).itemView.isSelected());
        assertFalse(grid.findViewHolderForAdapterPosition(0).itemView.isSelected());

        activity.findViewById(R.id.withdraw_change).performClick();
        // 50000 exceeds the 20000 balance, so the same button now answers 金币不足.
        assertEquals("金币不足", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backFinishes() {
        WithDrawActivity activity = open(0);
        // The back view must finish the activity rather than open another screen.
        activity.findViewById(R.id.withdraw_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
