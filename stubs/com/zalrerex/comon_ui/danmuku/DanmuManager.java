/*
 * Stand-in for the zalrerex live SDK UI commons (the SDK can't be had): the bullet comments over a
 * replay. Each comment runs right to left across the view given, drawn on its overlay, in one of
 * four rows; hiding stops drawing them, and destroy drops them.
 */
package com.zalrerex.comon_ui.danmuku;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DanmuManager {

    private static final long CROSS_MS = 8000;
    private static final int ROWS = 4;

    private static final class Comment {
        final String text;
        final long startedAt;
        final int row;

        Comment(String text, long startedAt, int row) {
            this.text = text;
            this.startedAt = startedAt;
            this.row = row;
        }
    }

    private final View view;
    private final List<Comment> comments = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Drawable layer = new Drawable() {
        @Override
        public void draw(Canvas canvas) {
            drawComments(canvas);
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    };
    private boolean show = true;
    private int nextRow;

    public DanmuManager(Context context, View view) {
        this.view = view;
        paint.setColor(Color.WHITE);
        paint.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
        view.getOverlay().add(layer);
    }

    public void addDanMu(CharSequence text) {
        comments.add(new Comment(text.toString(), SystemClock.uptimeMillis(), nextRow));
        nextRow = (nextRow + 1) % ROWS;
        view.postInvalidateOnAnimation();
    }

    public void setDanmuIsShow(boolean show) {
        this.show = show;
        view.invalidate();
    }

    public void resume() {
        view.postInvalidateOnAnimation();
    }

    public void destory() {
        comments.clear();
        view.getOverlay().remove(layer);
    }

    private void drawComments(Canvas canvas) {
        layer.setBounds(0, 0, view.getWidth(), view.getHeight());
        long now = SystemClock.uptimeMillis();
        float rowHeight = paint.getTextSize() * 1.5f;
        for (Iterator<Comment> it = comments.iterator(); it.hasNext(); ) {
            Comment comment = it.next();
            float travelled = (now - comment.startedAt) / (float) CROSS_MS;
            float width = paint.measureText(comment.text);
            if (travelled > 1f) {
                it.remove();
                continue;
            }
            if (show) {
                float x = view.getWidth() - travelled * (view.getWidth() + width);
                canvas.drawText(comment.text, x, rowHeight * (comment.row + 1), paint);
            }
        }
        if (!comments.isEmpty()) {
            view.postInvalidateOnAnimation();
        }
    }
}
