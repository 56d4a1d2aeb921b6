/*
 * Filters price input. Each inserted chunk must match the supplied pattern and may leave at most
 * two digits after the decimal point. A point cannot start an empty field, and a lone zero cannot
 * gain more digits. The whole value must stay at or below the maximum the callback returns for the
 * stored type.
 */
package com.dravadex.norbedex.view.activity.pay.filter;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import com.dravadex.norbedex.basemodule.util.StringUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 输入价格过滤
 */
public class CashierInputFilter implements InputFilter {
    /**
     * Supplies the upper bound, queried on each accepted insertion, so the limit may change while
     * the user types.
     */
    MaxValueInterface maxValueInterface;
    Pattern mPattern;
    int type;
    private static final String POINTER = ".";
    private static final String ZERO = "0";
    private static final int POINTER_LENGTH = 2;
    static String YDHXSTRING = "Example Corp" ;
    public CashierInputFilter(MaxValueInterface maxValueInterface, int type, Pattern mPattern) {
        this.maxValueInterface = maxValueInterface;
        this.type = type;
        this.mPattern = mPattern;
    }

    public interface MaxValueInterface {
        double getCanInputMaxValue(int catSelector);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                               int dstart, int dend) {
        String sourceString = source.toString();
        String destmation = dest.toString();
        // Deletions arrive with empty source, and returning empty text lets them through
        // unchecked.
        if(StringUtils.isEmpty(sourceString)){
            return "";
        }
        Matcher matcher = mPattern.matcher(source);
        if (destmation.contains(POINTER)) {
            if (!matcher.matches()) {
                return "";
            } else {
                if (POINTER.equals(source.toString())) {
                    return "";
                }
                // For "12.3" with the cursor at the end, 4 - 2 = 2, so one more digit is allowed;
                // for "12.34", 5 - 2 = 3 exceeds the limit and the replaced span is returned,
                // leaving the field as it was.
                int count = dend - destmation.indexOf(POINTER);
                if (count > POINTER_LENGTH) {
                    return dest.subSequence(dstart, dend);
                }
            }
        } else {
            if (!matcher.matches()) {
                return "";
            } else {
                if (POINTER.equals(source.toString()) && TextUtils.isEmpty(destmation)) {
                    return "";
                }
                // Keeps "0" from becoming "05": only a point may follow a lone zero.
                if (!POINTER.equals(source.toString()) && ZERO.equals(destmation)) {
                    return "";
                }
            }
        }
        // The value checked is the text the field will hold once the new characters replace the
        // selection at the cursor.
        String result = destmation.substring(0, dstart) + sourceString + destmation.substring(dend);
        // A result of just "." counts as zero instead of being parsed.
        double d = POINTER.equals(result) ? 0 : Double.parseDouble(result);
        // With a maximum of 100, field "99" and typed "9", the result is 999 > 100, so the
        // replaced span (empty for a plain insert) is returned and nothing changes.
        if (d > maxValueInterface.getCanInputMaxValue(type)) {
            return dest.subSequence(dstart, dend);
        }
        return sourceString;
    }
}
