/*
 * Checks mobile numbers by regular expression and tells tablets from phones by the screen layout
 * size.
 */
package com.norbedex.edu.util;

import android.content.Context;
import android.content.res.Configuration;

import java.util.regex.Pattern;

/**
 * Mainland mobile numbers and device form.
 */
public class PhoneUtils {

    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * Eleven digits starting 13-19, e.g. "13812345678".
     */
    public static boolean isPhone(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    public static boolean isTabletDevice(Context context) {
        // Large and extra-large screen layouts both count as tablets, since the masked size values
        // rise with screen size.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
