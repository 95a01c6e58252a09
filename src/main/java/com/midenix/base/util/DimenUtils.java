/*
 * Converts dp to pixels with the system display density.
 */
package com.midenix.base.util;

import android.content.res.Resources;

public class DimenUtils {

    public static int dpToPx(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 28.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
