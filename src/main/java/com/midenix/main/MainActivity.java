package com.midenix.main;

import android.os.Bundle;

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
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, HomeFragment.newInstance()).commit();
        }
        stepCounter = new StepCounter(this);
        stepCounter.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stepCounter.stop();
    }
}
