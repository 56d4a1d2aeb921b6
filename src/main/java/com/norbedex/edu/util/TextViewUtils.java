package com.norbedex.edu.util;

import android.graphics.Typeface;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Null-safe text setting and typeface style for TextViews.
 */
public class TextViewUtils {

    /**
     * Shows text, or nothing for null; a null view is ignored.
     */
    public static void setText(TextView textView, CharSequence text) {
        if (textView != null) {
            textView.setText(text == null ? "" : text);
        }
    }

    /**
     * Typeface.NORMAL, BOLD, ITALIC or BOLD_ITALIC on the view's current typeface.
     */
    public static void setTextStyle(TextView textView, int style) {
        if (textView != null) {
            textView.setTypeface(Typeface.create(textView.getTypeface(), style));
        }
    }

    /**
     * A count for display: below 10000 as it is, from 10000 in units of 万 with one decimal,
     * e.g. "12345" gives "1.2万". Text that is not a number is kept.
     */
    public static String formatBigNum(String num) {
        try {
            BigDecimal value = new BigDecimal(num.trim());
            if (value.compareTo(BigDecimal.valueOf(10000)) < 0) {
                return num;
            }
            return value.divide(BigDecimal.valueOf(10000), 1, RoundingMode.DOWN).stripTrailingZeros().toPlainString() + "万";
        } catch (Exception e) {
            return num;
        }
    }
}
