package com.midenix.base.util;

import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;

public class SpanUtil {

    /**
     * Styles the first occurrence of part in text: size in px, text and background colours and
     * the Spanned flags; spans already on text are kept.
     */
    public static CharSequence styleText(CharSequence text, String part, int sizePx, int color, int bgColor, int flags) {
        SpannableString span = new SpannableString(text);
        int start = text.toString().indexOf(part);
        int end = start + part.length();
        span.setSpan(new AbsoluteSizeSpan(sizePx), start, end, flags);
        span.setSpan(new ForegroundColorSpan(color), start, end, flags);
        span.setSpan(new BackgroundColorSpan(bgColor), start, end, flags);
        return span;
    }
}
