package com.norbedex.edu.util;

import android.text.InputFilter;

import java.util.regex.Pattern;

/**
 * An input filter that drops emoji and other characters outside the Basic Multilingual Plane,
 * which the server does not store.
 */
public class InputFilterUtil {

    private static final Pattern EMOJI = Pattern.compile("[\\ud800-\\udfff\\x{10000}-\\x{10ffff}\\u2600-\\u27ff]");

    public static InputFilter getInputFilter() {
        return (source, start, end, dest, dstart, dend) -> {
            CharSequence part = source.subSequence(start, end);
            if (EMOJI.matcher(part).find()) {
                return EMOJI.matcher(part).replaceAll("");
            }
            return null;
        };
    }
}
