package com.midenix.base.util;

import android.graphics.Color;
import android.widget.TextView;

public class TextStyler {

    /**
     * Sets the string resId formatted with value: the value part takes the first style (size in
     * dp, colour, background colour, Spanned flags), the rest of the text the second.
     */
    public static void applyStyle(TextView view, int resId, String value,
                                  int valueSize, String valueColor, int valueBg, int valueFlags,
                                  int size, String color, int bg, int flags) {
        String text = view.getContext().getString(resId, value);
        CharSequence styled = SpanUtil.styleText(text, text, DimenUtils.dpToPx(size), Color.parseColor(color), bg, flags);
        view.setText(SpanUtil.styleText(styled, value, DimenUtils.dpToPx(valueSize), Color.parseColor(valueColor), valueBg, valueFlags));
    }
}
