package com.midenix.base.util.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * Checks that PermissionHelper asks the framework for the storage write permission when it is not
 * held. It also checks that the user's denial is reported through the callback.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {

    @Test
    public void asksTheFrameworkWhenNotHeldAndReportsDenial() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final StringBuilder answers = new StringBuilder();
        PermissionHelper.requestPermission(activity, new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                answers.append("granted");
            }

            @Override
            public void onDenied() {
                answers.append("denied");
            }
        });
        // Nothing is reported while the request is still open.
        assertEquals("", answers.toString());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The requested list holds exactly the one storage permission.
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);

        // Feeding the denial back with the request's own code is what reaches the callback.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        // onDenied ran once and onGranted never ran.
        assertEquals("denied", answers.toString());
    }
}
