/*
 * Measures the visible children in one pass and wraps to a new line when the next child would pass
 * the width left after padding. It counts every line, adds up the heights of only the lines within
 * maxLine, and reports the full count to the listener. onLayout repeats the same wrapping to place
 * the children: children on shown lines get their measured bounds, and those past maxLine get
 * empty bounds. Both passes must wrap at the same point, or children would land on lines whose
 * height was never measured. Child margins take no part in either pass.
 */
package com.dravadex.norbedex.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right and wraps them onto new lines. At most maxLine lines are
 * shown (-1 = all); the listener learns how many lines all the children would need, so a screen
 * can offer "show more".
 */
public class FlowLayout extends ViewGroup {

    /**
     * A negative value means no limit. A value of 0 makes the height 0 and gives every child empty
     * bounds.
     */
    private int maxLine = -1;
    private FlowLayoutLineNum lineNumListener;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * This does not request a layout, so the new limit takes effect at the next measure.
     */
    public void setMaxLine(int maxLine) {
        this.maxLine = maxLine;
    }

    public int getMaxLine() {
        return maxLine;
    }

    public void setLineNum(FlowLayoutLineNum lineNumListener) {
        this.lineNumListener = lineNumListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // An UNSPECIFIED width never wraps, so every child falls on one line.
        int available = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();
        int lines = 0;
        int lineWidth = 0;
        int lineHeight = 0;
        int shownHeight = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            if (lines == 0 || lineWidth + width > available) {
                if (lines > 0 && (maxLine < 0 || lines <= maxLine)) {
                    shownHeight += lineHeight;
                }
                lines++;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += width;
            lineHeight = Math.max(lineHeight, height);
            widest = Math.max(widest, lineWidth);
        }
        // The loop closes a line only when the next one opens, so the last line is added here.
        if (lines > 0 && (maxLine < 0 || lines <= maxLine)) {
            shownHeight += lineHeight;
        }
        if (lineNumListener != null) {
            // Called on every measure, which can run several times per layout. The count includes
            // lines hidden by maxLine.
            lineNumListener.getLineNum(lines);
        }
        // Unless the width is exact, the view is the widest line plus padding, capped by the given
        // size; a size of 0 is treated as no cap.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY ? widthSize
                : Math.min(widest + getPaddingLeft() + getPaddingRight(), widthSize == 0 ? Integer.MAX_VALUE : widthSize);
        setMeasuredDimension(width, resolveSize(shownHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // x starts at paddingLeft, so comparing x + width with this right edge applies the same
        // limit as the width minus padding used in onMeasure.
        int available = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lines = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            if (lines == 0 || x + width > available) {
                if (lines > 0) {
                    y += lineHeight;
                }
                lines++;
                x = getPaddingLeft();
                lineHeight = 0;
            }
            if (maxLine >= 0 && lines > maxLine) {
                // Children past maxLine stay attached but take no space and are not seen.
                child.layout(0, 0, 0, 0);
            } else {
                child.layout(x, y, x + width, y + height);
            }
            x += width;
            lineHeight = Math.max(lineHeight, height);
        }
    }

    /**
     * Told, on each measure, how many lines all the children need.
     */
    public interface FlowLayoutLineNum {
        void getLineNum(int lineNum);
    }
}
