/*
 * Launcher activity that adds the home fragment and ties a StepCounter to its own lifetime. The
 * counter starts at once, or only after the activity-recognition permission is granted.
 */
package com.midenix.main;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.midenix.home.fragment.HomeFragment;
import com.midenix.home.step.StepCounter;

/**
 * Launcher: hosts the home screen and runs the step source while it lives.
 */
@Route(path = "/lib_main/MainActivity")
public class MainActivity extends FragmentActivity {

    private StepCounter stepCounter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Adds the fragment only on a fresh start; after recreation the fragment manager restores
        // it, so adding again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, HomeFragment.newInstance()).commit();
        }
        stepCounter = new StepCounter(this);
        // Since Android 10 the step counter reports only once this is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && checkSelfPermission(Manifest.permission.ACTIVITY_RECOGNITION) != PackageManager.PERMISSION_GRANTED) {
            // The answer comes back through onRequestPermissionsResult below.
            requestPermissions(new String[]{Manifest.permission.ACTIVITY_RECOGNITION}, 1);
        } else {
            stepCounter.start();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a grant of the first permission starts counting; after a denial the counter stays
        // off for this activity's life.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            stepCounter.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the listener so sensor readings stop with the activity.
        stepCounter.stop();
    }
}
