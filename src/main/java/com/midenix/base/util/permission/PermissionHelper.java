/*
 * Asks for WRITE_EXTERNAL_STORAGE at runtime and reports the answer through a callback. If the
 * permission is already granted, onGranted runs at once. Otherwise a headless RequestFragment is
 * added to the activity, asks for the permission, and on the answer removes itself and calls
 * onGranted or onDenied.
 */
package com.midenix.base.util.permission;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Asks for the external-storage write permission.
 */
public class PermissionHelper {

    private static final String PERMISSION = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }

    public static void requestPermission(FragmentActivity activity, PermissionCallback callback) {
        // Fast path: the callback runs synchronously and no fragment is added.
        if (ContextCompat.checkSelfPermission(activity, PERMISSION) == PackageManager.PERMISSION_GRANTED) {
            callback.onGranted();
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.callback = callback;
        // commitNow attaches the fragment at once, which requestPermissions on the next line
        // needs.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "permission_request").commitNow();
        // The result handler ignores request code 1 and checks only the first grant result.
        fragment.requestPermissions(new String[]{PERMISSION}, 1);
    }

    /**
     * Headless fragment that receives the answer of the runtime permission request.
     */
    public static class RequestFragment extends Fragment {
        /**
         * Set by requestPermission before the request starts; it is called once the answer
         * arrives.
         */
        private PermissionCallback callback;

        public RequestFragment() {
            // Keeps the callback across configuration changes while the request is open.
            setRetainInstance(true);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // commitAllowingStateLoss lets the removal go through even after the activity's state
            // has been saved.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // An empty result array, as when the request is interrupted, counts as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callback.onGranted();
            } else {
                callback.onDenied();
            }
        }
    }
}
