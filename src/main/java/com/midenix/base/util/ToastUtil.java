/*
 * Shows short toasts through the application context, so no activity is needed.
 */
package com.midenix.base.util;

import android.widget.Toast;

import com.midenix.base.BaseApplication;

public class ToastUtil {

    public static void show(String text) {
        Toast.makeText(BaseApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
    }

    public static void show(int resId) {
        // Resolves the string resource first, then shows it as text.
        show(BaseApplication.getInstance().getString(resId));
    }
}
