/*
 * Draws four equal bars separated by gaps of one bar width. While playing, a Runnable bumps frame
 * and redraws every 120 ms. start posts the first tick only when the icon is not already playing.
 * stop removes pending ticks, resets frame and redraws the bars at a third of the height.
 * Detaching from the window calls stop, so no tick outlives the view.
 */
package com.dravadex.norbedex.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Four bars that rise and fall while a recording plays; stopped they rest at a third.
 */
public class VoisePlayingIcon extends View {
    private static final int BARS = 4;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean playing;
    private int frame;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            frame++;
            invalidate();
            if (playing) {
                // The tick re-posts itself only while playing, so once stop clears the flag the
                // chain ends.
                postDelayed(this, 120);
            }
        }
    };

    public VoisePlayingIcon(Context context) {
        this(context, null);
    }

    public VoisePlayingIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#4EC4FF"));
    }

    public void start() {
        if (!playing) {
            playing = true;
            post(tick);
        }
    }

    public void stop() {
        playing = false;
        removeCallbacks(tick);
        frame = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The width is split into seven slots, four bars and three gaps: a 70 px view gives 10 px
        // bars.
        float barWidth = getWidth() / (BARS * 2f - 1);
        for (int i = 0; i < BARS; i++) {
            // Each bar's phase is two frames ahead of the bar before it, and heights range from
            // 20% to 100%.
            float level = playing ? 0.2f + 0.8f * Math.abs((float) Math.sin((frame + i * 2) * 0.5)) : 0.33f;
            float left = i * barWidth * 2;
            canvas.drawRect(left, getHeight() * (1 - level), left + barWidth, getHeight(), paint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
