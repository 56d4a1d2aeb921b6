package com.dravadex.norbedex.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.dravadex.norbedex.basemodule.util.YDAutoSizeUtils;

/**
 * A status badge that shows either a short text or, for a class that is live, three bars that
 * jump like a sound level meter.
 */
public class MusicJumpView extends View {
    private static final int BAR_COUNT = 3;
    private static final long FRAME_DELAY = 150;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mText;
    private boolean mJumping;
    private float mBarsWidth;
    private float mBarsHeight;
    private int mFrame;

    public MusicJumpView(Context context) {
        this(context, null);
    }

    public MusicJumpView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the text in the given colour and size (sp) and stops the bars.
     */
    public void setTextAndStyle(String text, int color, int textSizeSp) {
        mJumping = false;
        mText = text;
        mPaint.setColor(color);
        mPaint.setTextSize(YDAutoSizeUtils.sp2px(textSizeSp));
        requestLayout();
        invalidate();
    }

    /**
     * Shows the jumping bars in an area of the given size (dp) and colour, in place of the text.
     */
    public void setImageAndStyle(float widthDp, float heightDp, int color) {
        mJumping = true;
        mText = null;
        mBarsWidth = YDAutoSizeUtils.dp2px(widthDp);
        mBarsHeight = YDAutoSizeUtils.dp2px(heightDp);
        mPaint.setColor(color);
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width;
        int height;
        if (mJumping) {
            width = (int) mBarsWidth;
            height = (int) mBarsHeight;
        } else {
            Paint.FontMetrics metrics = mPaint.getFontMetrics();
            width = mText == null ? 0 : (int) Math.ceil(mPaint.measureText(mText));
            height = (int) Math.ceil(metrics.descent - metrics.ascent);
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mJumping) {
            float slot = mBarsWidth / (BAR_COUNT * 2 - 1);
            for (int i = 0; i < BAR_COUNT; i++) {
                // Each bar rises in steps of a quarter of the height, a step apart from its
                // neighbour, so the three never stand level.
                float level = ((mFrame + i) % 4 + 1) / 4f;
                float left = getPaddingLeft() + i * 2 * slot;
                float bottom = getPaddingTop() + mBarsHeight;
                canvas.drawRect(left, bottom - mBarsHeight * level, left + slot, bottom, mPaint);
            }
            mFrame++;
            postInvalidateDelayed(FRAME_DELAY);
        } else if (mText != null) {
            canvas.drawText(mText, getPaddingLeft(), getPaddingTop() - mPaint.getFontMetrics().ascent, mPaint);
        }
    }
}
