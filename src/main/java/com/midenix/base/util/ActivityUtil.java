/*
 * Window helpers for activities.
 */
package com.midenix.base.util;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

public class ActivityUtil {

    /**
     * Shows the activity as a centred dialog over a dimmed background.
     */
    public static void setup(Activity activity) {
        Window window = activity.getWindow();
        // A transparent window background lets only the layout's own shape show.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 85% of the screen width in pixels with integer division, e.g. 1080 px gives 918 px.
        int width = activity.getResources().getDisplayMetrics().widthPixels * 85 / 100;
        window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Halves the brightness behind the window; the dim only takes effect with FLAG_DIM_BEHIND
        // set above.
        window.setDimAmount(0.5f);
    }
}
