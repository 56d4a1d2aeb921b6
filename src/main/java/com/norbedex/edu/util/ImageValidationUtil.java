/*
 * Draws a captcha bitmap: into picks codeLength random characters from the alphabet chosen by
 * type, paints them spaced evenly in dark random colours on the background, crosses them with
 * lineNumber random lines and shows the result in the ImageView if one is given. The chained
 * setters only store values and check nothing; into reads them all at the moment it is called, and
 * the chosen characters exist only in the drawing, since just the bitmap is returned.
 */
package com.norbedex.edu.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.ImageView;

import java.util.Random;

/**
 * Draws a picture captcha: random characters on a plain background, crossed by noise lines.
 * Built with build() and chained settings, then drawn into an ImageView.
 */
public class ImageValidationUtil {

    public enum TYPE {
        NUMBER, LETTER, CHARS
    }

    private static final String NUMBERS = "0123456789";
    private static final String LETTERS = "abcdefghijkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ";

    private final Random random = new Random();
    private int backColor = Color.WHITE;
    private int codeLength = 4;
    private int fontSize = 60;
    private int lineNumber = 2;
    private int width = 200;
    private int height = 70;
    private TYPE type = TYPE.CHARS;

    public static ImageValidationUtil build() {
        return new ImageValidationUtil();
    }

    public ImageValidationUtil backColor(int backColor) {
        this.backColor = backColor;
        return this;
    }

    public ImageValidationUtil codeLength(int codeLength) {
        this.codeLength = codeLength;
        return this;
    }

    public ImageValidationUtil fontSize(int fontSize) {
        this.fontSize = fontSize;
        return this;
    }

    public ImageValidationUtil lineNumber(int lineNumber) {
        this.lineNumber = lineNumber;
        return this;
    }

    public ImageValidationUtil size(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public ImageValidationUtil type(TYPE type) {
        this.type = type;
        return this;
    }

    public Bitmap into(ImageView imageView) {
        // Any type other than NUMBER or LETTER, null included, draws from digits and letters
        // together.
        String source = type == TYPE.NUMBER ? NUMBERS : type == TYPE.LETTER ? LETTERS : NUMBERS + LETTERS;
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < codeLength; i++) {
            builder.append(source.charAt(random.nextInt(source.length())));
        }
        String code = builder.toString();

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Or-ing in 0xFF000000 forces full opacity whatever alpha the given colour carries.
        canvas.drawColor(0xFF000000 | backColor);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(fontSize);
        // The width is split into codeLength + 1 steps and each character starts at the middle of
        // its step. Example: width 200, length 4 gives step 40 and x at 20, 60, 100, 140.
        float step = width / (float) (codeLength + 1);
        for (int i = 0; i < code.length(); i++) {
            // Channels stay below 160 so the text is dark enough to read on a light background.
            paint.setColor(Color.rgb(random.nextInt(160), random.nextInt(160), random.nextInt(160)));
            // The baseline puts the text roughly in the vertical middle: height 70, size 60 gives
            // (70 + 60) / 2 - 6 = 59.
            canvas.drawText(String.valueOf(code.charAt(i)), step * (i + 0.5f), (height + fontSize) / 2f - fontSize * 0.1f, paint);
        }
        paint.setStrokeWidth(3);
        for (int i = 0; i < lineNumber; i++) {
            paint.setColor(Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256)));
            canvas.drawLine(random.nextInt(width), random.nextInt(height), random.nextInt(width), random.nextInt(height), paint);
        }
        if (imageView != null) {
            imageView.setImageBitmap(bitmap);
        }
        return bitmap;
    }
}
