/*
 * Boots the app as its manifest declares it and checks that the Application class is App, that
 * startup opened the database, and that the package's launch activity shows the six home views.
 */
package com.midenix.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.midenix.comm.CommApplication;
import com.midenix.home.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startsFromTheManifestAndShowsHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof App);
        // The main-process branch ran: the database is open.
        assertNotNull(CommApplication.getDatabase());

        // The launcher class is taken from the package's launch intent rather than named, so the
        // test follows whatever the manifest marks as launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity home = Robolectric.buildActivity(launcher, launch).setup().get();
        for (int id : new int[] {R.id.text_step, R.id.text_km, R.id.text_time, R.id.text_calorie,
                R.id.btn_get_coin, R.id.dashboardView}) {
            View view = home.findViewById(id);
            assertNotNull(view);
            // Each view must be found and visible, not merely present in the layout.
            assertEquals(View.VISIBLE, view.getVisibility());
        }
    }
}
