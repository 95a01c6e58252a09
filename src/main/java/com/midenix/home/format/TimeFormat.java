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

    public static String formatCount(long count) {
        // Scales the count by 0.04 and truncates toward zero, so 1000 gives "40" and 24 gives "0".
        return (int) (count * 0.04f) + "";
    }

    public static String formatDistance(long meters) {
        if (meters <= 0){
            return "0";
        }
        // Non-positive input returns "0" above; otherwise 2500 gives 1.5, printed with the default
        // locale's decimal separator.
        return String.format("%.1f", meters * 0.0006f);
    }

    public static CharSequence formatDuration(long seconds) {
        hourMinuteFormat.setTimeZone(TimeZone.getTimeZone("GMT+0:00"));
        // Seconds are scaled by 0.7 into milliseconds, so 3600 gives 2520000 ms, which is "00 时 42
        // 分" under GMT with no offset added.
        reusableDate.setTime((long) (seconds * 0.70f * 1000));
        String minuteUnit = "分";
        String hourUnit = "时";
        String hourMinuteString = hourMinuteFormat.format(reusableDate);


        int mColor = Color.parseColor("#4d333333");
        int sColor = Color.WHITE;


        CharSequence charSequence = SpanUtil.styleText(SpanUtil.styleText(hourMinuteString, hourUnit, DimenUtils.dpToPx(12f), mColor, sColor, 18), minuteUnit, DimenUtils.dpToPx(12f),
                mColor, sColor, 18);
        return charSequence;
    }


}
