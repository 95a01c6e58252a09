package com.midenix.home.format;

import android.graphics.Color;

import com.midenix.base.util.DimenUtils;
import com.midenix.base.util.SpanUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class TimeFormat {

    /**
     * The formatter and the Date below are shared statics that every call mutates, so
     * formatDuration must not run on two threads at once.
     */
    public static SimpleDateFormat hourMinuteFormat = new SimpleDateFormat("HH 时 mm 分");
    public static Date reusableDate = new Date();

    public static String formatCalories(long steps) {
        // Scales the steps by 0.04 and truncates toward zero, so 1000 gives "40" and 24 gives "0".
        return (int) (steps * 0.04f) + "";
    }

    public static String formatDistance(long steps) {
        if (steps <= 0){
            return "0";
        }
        // Non-positive input returns "0" above; otherwise 2500 gives 1.5, printed with the default
        // locale's decimal separator.
        return String.format("%.1f", steps * 0.0006f);
    }

    public static CharSequence formatDuration(long steps) {
        hourMinuteFormat.setTimeZone(TimeZone.getTimeZone("GMT+0:00"));
        // Each step counts 0.7 s, so 3600 steps give 2520000 ms, which is "00 时 42 分" under GMT
        // with no offset added.
        reusableDate.setTime((long) (steps * 0.70f * 1000));
        String minuteUnit = "分";
        String hourUnit = "时";
        String hourMinuteString = hourMinuteFormat.format(reusableDate);


        int unitColor = Color.parseColor("#4d333333");
        int unitBgColor = Color.WHITE;


        return SpanUtil.styleText(SpanUtil.styleText(hourMinuteString, hourUnit, DimenUtils.dpToPx(12f), unitColor, unitBgColor, 18), minuteUnit, DimenUtils.dpToPx(12f),
                unitColor, unitBgColor, 18);
    }


}
