package com.norbedex.edu.util;

import android.graphics.Color;

/**
 * Colour helpers: parsing "#RRGGBB", the theme colour at a fixed opacity, and darker shades.
 */
public class GodUtils {

    /**
     * "#RRGGBB" or "#AARRGGBB" as a colour; text that does not parse gives white.
     */
    public static int StringTransColor(String color) {
        try {
            return Color.parseColor(color);
        } catch (Exception e) {
            return Color.WHITE;
        }
    }

    public static int change10Alpha(int color) {
        return withAlpha(color, 0.1f);
    }

    public static int change20Alpha(int color) {
        return withAlpha(color, 0.2f);
    }

    public static int change40Alpha(int color) {
        return withAlpha(color, 0.4f);
    }

    private static int withAlpha(int color, float opacity) {
        return Color.argb(Math.round(255 * opacity), Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * The colour made darker by percent (0-100), keeping its alpha; 20 takes each channel to 80 %.
     */
    public static int TranslateDark(int color, int percent) {
        float keep = Math.max(0, Math.min(100, 100 - percent)) / 100f;
        return Color.argb(Color.alpha(color), Math.round(Color.red(color) * keep), Math.round(Color.green(color) * keep), Math.round(Color.blue(color) * keep));
    }
}
