package com.dravadex.norbedex.view.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Frosted glass: a blurred copy of a picture as a view's background.
 */
public class Fglass {

    /**
     * Shrinks the picture by scaleFactor, box-blurs it with the given radius (in shrunk pixels) and
     * sets it as view's background.
     */
    public static void toBlur(Drawable drawable, int scaleFactor, int radius, View view) {
        int width = Math.max(1, drawable.getIntrinsicWidth() / scaleFactor);
        int height = Math.max(1, drawable.getIntrinsicHeight() / scaleFactor);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        boxBlur(pixels, width, height, radius, true);
        boxBlur(pixels, width, height, radius, false);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
    }

    /** Averages each pixel with its neighbours within radius along rows, or along columns. */
    private static void boxBlur(int[] pixels, int width, int height, int radius, boolean alongRows) {
        int lines = alongRows ? height : width;
        int length = alongRows ? width : height;
        int[] line = new int[length];
        for (int l = 0; l < lines; l++) {
            for (int i = 0; i < length; i++) {
                line[i] = pixels[alongRows ? l * width + i : i * width + l];
            }
            for (int i = 0; i < length; i++) {
                int from = Math.max(0, i - radius);
                int to = Math.min(length - 1, i + radius);
                int a = 0, r = 0, g = 0, b = 0;
                for (int j = from; j <= to; j++) {
                    int c = line[j];
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                }
                int n = to - from + 1;
                pixels[alongRows ? l * width + i : i * width + l] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
