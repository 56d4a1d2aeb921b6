package com.norbedex.edu.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.norbedex.edu.YunApplation;
import com.dravadex.norbedex.R;

/**
 * Drawables in the app's theme colour: resources tinted, shapes built in code (solid, stroked,
 * rounded), selectors, and small text tags drawn as images for spans. Sizes are in dp.
 */
public class DrawableUtils {

    private static Context appContext() {
        return YunApplation.context;
    }

    private static float dp(float value) {
        return value * appContext().getResources().getDisplayMetrics().density;
    }

    /**
     * The drawable of a resource, a fresh copy with its bounds set to its own size.
     */
    public static Drawable getDrawable(Context context, int resId) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (drawable != null) {
            drawable = drawable.mutate();
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return drawable;
    }

    public static Drawable getDrawable(int resId) {
        return getDrawable(appContext(), resId);
    }

    /**
     * The drawable of resId tinted with the colour resource colorRes.
     */
    public static Drawable getDrawable(int resId, int colorRes) {
        return tintDrawable(getDrawable(resId), ColorStateList.valueOf(ContextCompat.getColor(appContext(), colorRes)));
    }

    public static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        if (drawable == null) {
            return null;
        }
        Rect bounds = drawable.getBounds();
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTintList(wrapped, colors);
        wrapped.setBounds(bounds);
        return wrapped;
    }

    /**
     * Like tintDrawable, with the bounds reset to the drawable's own size.
     */
    public static Drawable tintDrawableWithDefault(Drawable drawable, ColorStateList colors) {
        Drawable tinted = tintDrawable(drawable, colors);
        if (tinted != null) {
            tinted.setBounds(0, 0, tinted.getIntrinsicWidth(), tinted.getIntrinsicHeight());
        }
        return tinted;
    }

    public static Drawable changeSVGColor(Context context, int resId, int color) {
        return tintDrawable(getDrawable(context, resId), ColorStateList.valueOf(color));
    }

    /**
     * Gives the view's shape background the colour; a view without one gets a plain rounded
     * shape of that colour.
     */
    public static void setGradientDrawableWithColor(View view, int color) {
        if (view == null) {
            return;
        }
        Drawable background = view.getBackground();
        if (background instanceof GradientDrawable) {
            GradientDrawable shape = (GradientDrawable) background.mutate();
            shape.setColor(color);
            view.setBackground(shape);
        } else {
            view.setBackground(getSolidDrawable(color, 4));
        }
    }

    public static void setGradientDrawableWithThemeColor(View view) {
        setGradientDrawableWithColor(view, CommonUtil.getThemeColor());
    }

    /**
     * The view's background becomes the drawable resource tinted with the theme colour.
     */
    public static void setViewBackgroundDrawable(View view, int resId) {
        setViewBackgroundDrawable(view, resId, CommonUtil.getThemeColor());
    }

    public static void setViewBackgroundDrawable(View view, int resId, int color) {
        if (view != null) {
            view.setBackground(tintDrawable(getDrawable(view.getContext(), resId), ColorStateList.valueOf(color)));
        }
    }

    /**
     * The image becomes the drawable resource tinted with the theme colour.
     */
    public static void setImageDrawable(ImageView imageView, int resId) {
        setImageDrawable(imageView, resId, CommonUtil.getThemeColor());
    }

    public static void setImageDrawable(ImageView imageView, int resId, int color) {
        if (imageView != null) {
            imageView.setImageDrawable(tintDrawable(getDrawable(imageView.getContext(), resId), ColorStateList.valueOf(color)));
        }
    }

    /**
     * The text view's left drawable becomes resId tinted with color, at width x height pixels.
     */
    public static void setViewCompoundDrawable(TextView textView, int resId, int color, int width, int height) {
        Drawable drawable = tintDrawable(getDrawable(textView.getContext(), resId), ColorStateList.valueOf(color));
        if (drawable != null) {
            drawable.setBounds(0, 0, width, height);
        }
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * A theme-coloured shape with corners of radius dp.
     */
    public static GradientDrawable getSolidDrawable(int radius) {
        return getSolidDrawable(CommonUtil.getThemeColor(), radius);
    }

    public static GradientDrawable getSolidDrawable(int color, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(dp(radius));
        return drawable;
    }

    /**
     * A shape of the colour whose corners take radii (dp), in GradientDrawable's order: top-left
     * x and y, top-right, bottom-right, bottom-left.
     */
    public static GradientDrawable getSolidDrawable(int color, float[] radii) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        float[] pixels = new float[radii.length];
        for (int i = 0; i < radii.length; i++) {
            pixels[i] = dp(radii[i]);
        }
        drawable.setCornerRadii(pixels);
        return drawable;
    }

    /**
     * An outline of the colour, one dp wide, with corners of radius dp and no fill.
     */
    public static GradientDrawable getStrokeDrawable(int color, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(0);
        drawable.setStroke(Math.max(1, Math.round(dp(1))), color);
        drawable.setCornerRadius(dp(radius));
        return drawable;
    }

    /**
     * A shape filled with solidColor, outlined one dp in strokeColor, with corners of radius dp.
     */
    public static GradientDrawable getBackgroundDrawableInfo(int strokeColor, int solidColor, int radius) {
        GradientDrawable drawable = getSolidDrawable(solidColor, radius);
        drawable.setStroke(Math.max(1, Math.round(dp(1))), strokeColor);
        return drawable;
    }

    /**
     * A small theme-coloured dot.
     */
    public static Drawable getRoundDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(CommonUtil.getThemeColor());
        int size = Math.round(dp(6));
        drawable.setSize(size, size);
        return drawable;
    }

    /**
     * Text colour normalColor, and selectedColor when the view is checked or selected.
     */
    public static ColorStateList createColorStateList(int normalColor, int selectedColor) {
        return new ColorStateList(new int[][]{
                {android.R.attr.state_checked},
                {android.R.attr.state_selected},
                {}
        }, new int[]{selectedColor, selectedColor, normalColor});
    }

    public static StateListDrawable createStateListDrawable() {
        return new StateListDrawable();
    }

    public static void initSelectorDrawable(StateListDrawable stateListDrawable, int state, Drawable drawable) {
        stateListDrawable.addState(new int[]{state}, drawable);
    }

    /**
     * normal, and selected when the view is checked or selected.
     */
    public static StateListDrawable newDrawableSelector(Drawable normal, Drawable selected) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_checked}, selected);
        drawable.addState(new int[]{android.R.attr.state_selected}, selected);
        drawable.addState(new int[]{}, normal);
        return drawable;
    }

    public static StateListDrawable newSelector(int normalResId, int selectedResId) {
        return newDrawableSelector(getDrawable(normalResId), getDrawable(selectedResId));
    }

    /**
     * The icon of a course material by its file format.
     */
    public static int getDrawableByFileType(String format) {
        String type = format == null ? "" : format.toLowerCase();
        if (type.contains("pdf")) {
            return R.drawable.course_search_pdf;
        } else if (type.contains("ppt")) {
            return R.drawable.course_search_ppt;
        } else if (type.contains("doc")) {
            return R.drawable.course_search_word;
        } else if (type.contains("xls")) {
            return R.drawable.course_search_excel;
        } else if (type.contains("txt")) {
            return R.drawable.course_search_txt;
        }
        return R.drawable.course_search_material;
    }

    /**
     * A tag: text in textColor on a rounded shape filled with fillColor (corner radius 2 dp).
     */
    public static Drawable getShapeDrawable(String text, Context context, int textColor, int fillColor) {
        return getShapeDrawableInfo(text, context, textColor, fillColor, 2);
    }

    public static Drawable getShapeDrawableInfo(String text, Context context, int textColor, int fillColor, int radius) {
        return new TextTagDrawable(context, text, textColor, getSolidDrawable(fillColor, radius));
    }

    /**
     * A tag: text in the colour resource textColorRes over the background image.
     */
    public static Drawable getTKShapeDrawable(String text, Context context, int textColorRes, Drawable background) {
        return new TextTagDrawable(context, text, ContextCompat.getColor(context, textColorRes), background);
    }

    /**
     * Text drawn centred on a background, sized to the text with a little padding.
     */
    private static class TextTagDrawable extends Drawable {
        private final String text;
        private final Drawable background;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int width;
        private final int height;

        TextTagDrawable(Context context, String text, int textColor, Drawable background) {
            float density = context.getResources().getDisplayMetrics().density;
            this.text = text == null ? "" : text;
            this.background = background;
            paint.setColor(textColor);
            paint.setTextSize(11 * context.getResources().getDisplayMetrics().scaledDensity);
            paint.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetrics metrics = paint.getFontMetrics();
            width = Math.round(paint.measureText(this.text) + 8 * density);
            height = Math.round(metrics.descent - metrics.ascent + 4 * density);
        }

        @Override
        public int getIntrinsicWidth() {
            return width;
        }

        @Override
        public int getIntrinsicHeight() {
            return height;
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            if (background != null) {
                background.setBounds(bounds);
                background.draw(canvas);
            }
            RectF area = new RectF(bounds);
            Paint.FontMetrics metrics = paint.getFontMetrics();
            float baseline = area.centerY() - (metrics.ascent + metrics.descent) / 2;
            canvas.drawText(text, area.centerX(), baseline, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
