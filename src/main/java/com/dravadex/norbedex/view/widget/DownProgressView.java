/*
 * Draws a small download indicator: a grey ring, a progress arc that starts at the top and sweeps
 * clockwise for angle degrees, and a mark in the centre that depends on the state. Callers set the
 * state alone with changeState, or the state and angle together with initStateWtihProgress;
 * setmSecondColor recolours the arc. Each setter invalidates the view, so onDraw repaints from the
 * stored fields. The mark uses the arc colour except in the error and completed states, and the
 * view defaults to a 24dp square.
 */
package com.dravadex.norbedex.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.dravadex.norbedex.basemodule.base.typeEnum.DownloadState;

/**
 * 下载状态圆环: a ring whose arc (0 to 360 degrees) is the part downloaded, with a mark in the
 * middle for the state (an arrow not downloaded, bars paused, dots waiting, a tick done, a cross
 * failed). The arc takes the second colour.
 */
public class DownProgressView extends View {

    /**
     * Draws the full background ring, which onDraw always paints first so the arc and marks sit on
     * top.
     */
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Its colour is picked again on every draw from the current state, so it has no fixed colour
     * of its own.
     */
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused by every draw, so onDraw allocates no rectangle.
     */
    private final RectF area = new RectF();
    private DownloadState state = DownloadState.NORMAL;
    /**
     * Sweep in degrees, read only in the DOWNLOGING, PAUSEING and WAITING states; changeState
     * leaves it as it was.
     */
    private double angle;

    public DownProgressView(Context context) {
        this(context, null);
    }

    public DownProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stroke is 2dp for all three paints; at density 3 that is 6px.
        float stroke = 2 * getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(Color.parseColor("#DDDDDD"));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(stroke);
        arcPaint.setColor(Color.parseColor("#2B7BF6"));
        markPaint.setStyle(Paint.Style.STROKE);
        markPaint.setStrokeWidth(stroke);
    }

    public void setmSecondColor(int color) {
        arcPaint.setColor(color);
        invalidate();
    }

    public void changeState(DownloadState state) {
        this.state = state;
        invalidate();
    }

    /**
     * The angle is in degrees and is cast to float when drawn, so 90 draws a quarter ring and 360
     * a full one.
     */
    public void initStateWtihProgress(DownloadState state, double angle) {
        this.state = state;
        this.angle = angle;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps an EXACTLY spec as given and caps the 24dp default at an AT_MOST size.
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = ringPaint.getStrokeWidth();
        // The oval is inset by the stroke width because a stroke is centred on its path; a 72px
        // view with a 6px stroke gets an oval from 6 to 66.
        area.set(inset, inset, getWidth() - inset, getHeight() - inset);
        float cx = area.centerX();
        float cy = area.centerY();
        // The marks scale with the ring; a 60px oval gives r = 15, so a mark spans about 30px,
        // half the ring.
        float r = area.width() / 4;
        canvas.drawOval(area, ringPaint);
        markPaint.setColor(state == DownloadState.ERROR ? Color.parseColor("#E84B3C")
                : state == DownloadState.COMPLETED ? Color.parseColor("#22A559") : arcPaint.getColor());
        switch (state) {
            case COMPLETED:
                // In the completed state the whole ring is painted again in the mark colour over
                // the grey one, and then the tick is drawn.
                canvas.drawOval(area, markPaint);
                canvas.drawLine(cx - r, cy, cx - r / 3, cy + r * 2 / 3, markPaint);
                canvas.drawLine(cx - r / 3, cy + r * 2 / 3, cx + r, cy - r / 2, markPaint);
                break;
            case ERROR:
                canvas.drawLine(cx - r, cy - r, cx + r, cy + r, markPaint);
                canvas.drawLine(cx - r, cy + r, cx + r, cy - r, markPaint);
                break;
            case DOWNLOGING:
            case PAUSEING:
                // A start of -90 degrees is twelve o'clock, and a positive sweep runs clockwise.
                // DOWNLOGING and PAUSEING both draw this arc with two vertical bars.
                canvas.drawArc(area, -90, (float) angle, false, arcPaint);
                canvas.drawLine(cx - r / 2, cy - r, cx - r / 2, cy + r, markPaint);
                canvas.drawLine(cx + r / 2, cy - r, cx + r / 2, cy + r, markPaint);
                break;
            case WAITING:
                canvas.drawArc(area, -90, (float) angle, false, arcPaint);
                // A point drawn with a stroke paint is a dot as wide as the stroke.
                canvas.drawPoint(cx - r, cy, markPaint);
                canvas.drawPoint(cx, cy, markPaint);
                canvas.drawPoint(cx + r, cy, markPaint);
                break;
            default:
                // Covers NORMAL and every state not listed: a downward arrow made of a shaft and
                // two slanted heads.
                canvas.drawLine(cx, cy - r, cx, cy + r, markPaint);
                canvas.drawLine(cx - r * 2 / 3, cy + r / 3, cx, cy + r, markPaint);
                canvas.drawLine(cx + r * 2 / 3, cy + r / 3, cx, cy + r, markPaint);
                break;
        }
    }
}
