package com.midenix.base.util;

import android.app.Activity;
import android.view.WindowManager;

public class StatusBarUtil {

    /**
     * Paints the status bar of the activity's window.
     */
    public static void setColor(Activity activity, int color) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(color);
    }
}
