/*
 * Stand-in for the zalrerex live SDK UI commons (the SDK can't be had): an image in a text loaded from an address (with Glide); the placeholder shows until it loads, the error image if it can't.
 */
package com.zalrerex.comon_ui.util;

import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class URLImageSpan extends ReplacementSpan {

    private final int width;
    private final int height;
    private Drawable drawable;

    public URLImageSpan(TextView textView, String url, int width, int height, Drawable placeholder, Drawable error) {
        this.width = width;
        this.height = height;
        show(placeholder);
        if (url == null || url.isEmpty()) {
            show(error);
            return;
        }
        Glide.with(textView).load(url).into(new CustomTarget<Drawable>(width, height) {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                show(resource);
                textView.invalidate();
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                show(error);
                textView.invalidate();
            }

            @Override
            public void onLoadCleared(Drawable placeholderDrawable) {
            }
        });
    }

    private void show(Drawable next) {
        drawable = next;
        if (drawable != null) {
            drawable.setBounds(0, 0, width, height);
        }
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return width;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        if (drawable == null) {
            return;
        }
        canvas.save();
        canvas.translate(x, bottom - height);
        drawable.draw(canvas);
        canvas.restore();
    }
}
