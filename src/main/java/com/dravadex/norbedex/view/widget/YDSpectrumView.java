/*
 * Draws five bars of equal width, separated by gaps of that same width. While playing, each bar's
 * height follows a sine of a frame counter and the view schedules its own redraw every 80 ms. When
 * paused, every bar rests at a fifth of the height. startOrPause switches the mode and asks for
 * one redraw, which restarts the loop.
 */
package com.dravadex.norbedex.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 音频播放时的频谱动画: bars that rise and fall while playing and rest when paused.
 */
public class YDSpectrumView extends View {

    private static final int BARS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean playing;
    private int frame;

    public YDSpectrumView(Context context) {
        this(context, null);
    }

    public YDSpectrumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#2B7BF6"));
    }

    public void startOrPause(boolean play) {
        playing = play;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Five bars and four gaps make nine equal slots. A 180 px wide view gets 20 px bars
        // starting at x = 0, 40, 80, 120 and 160.
        float width = getWidth() / (BARS * 2f - 1);
        for (int i = 0; i < BARS; i++) {
            // Height runs from 30% to 100%. The offset i * 3 shifts each bar's phase so
            // neighbouring bars don't move together.
            float level = playing ? 0.3f + 0.7f * Math.abs((float) Math.sin((frame + i * 3) / 4.0)) : 0.2f;
            float left = i * 2 * width;
            canvas.drawRect(left, getHeight() * (1 - level), left + width, getHeight(), paint);
        }
        // The next frame is posted only while playing. frame is not reset on pause, so the
        // animation resumes where it stopped.
        if (playing) {
            frame++;
            postInvalidateDelayed(80);
        }
    }
}
