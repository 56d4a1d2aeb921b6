package com.dravadex.norbedex.basemodule.util;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.dravadex.norbedex.basemodule.BaseModuleApplication;

/**
 * Text helpers: the trimmed content of an input, a view's text, string resources.
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence cs) {
        return cs == null || cs.length() == 0;
    }

    /**
     * The input's text without leading and trailing blanks; never null.
     */
    public static String getEditTextText(EditText editText) {
        if (editText == null || editText.getText() == null) {
            return "";
        }
        return editText.getText().toString().trim();
    }

    /**
     * The view's text as it stands; never null.
     */
    public static String getTextViewText(TextView textView) {
        if (textView == null || textView.getText() == null) {
            return "";
        }
        return textView.getText().toString();
    }

    public static String getStringByKey(int resId) {
        return getStringByKey(BaseModuleApplication.getInstance().getApplication(), resId);
    }

    public static String getStringByKey(Context context, int resId) {
        return context.getResources().getString(resId);
    }

    public static String getStringByKey(Context context, int resId, Object... formatArgs) {
        return context.getResources().getString(resId, formatArgs);
    }

    /**
     * Keeps only letters and digits, e.g. "ab-12_C" gives "ab12C".
     */
    public static String StringFilter(String str) {
        if (str == null) {
            return "";
        }
        return str.replaceAll("[^a-zA-Z0-9]", "");
    }
}
