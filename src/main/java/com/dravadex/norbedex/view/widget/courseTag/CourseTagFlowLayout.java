/*
 * Before the base tag layout measures, onMeasure works out the line breaks itself. It adds each
 * child's width plus margins along a line, starts a new line when the next child would overflow,
 * and sets children past maxLine to GONE. maxIndex is updated on every measure pass, so its value
 * is only current after layout.
 */
package com.dravadex.norbedex.view.widget.courseTag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Tag flow layout that shows at most maxLine rows of tags; the tags past them are hidden until the
 * limit is raised. getMaxIndex is the index of the last tag shown (-1 when none).
 */
public class CourseTagFlowLayout extends TagFlowLayout {
    /**
     * MAX_VALUE means no limit. Zero or less hides every tag and leaves maxIndex at -1.
     */
    private int maxLine = Integer.MAX_VALUE;
    private int maxIndex = -1;

    public CourseTagFlowLayout(Context context) {
        this(context, null);
    }

    public CourseTagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only stores the value; the new limit takes effect at the next measure pass.
     */
    public void setMaxLine(int maxLine) {
        this.maxLine = maxLine;
    }

    public int getMaxIndex() {
        return maxIndex;
    }

    public void setAdapter(CourseTagAdapter adapter) {
        super.setAdapter(adapter);
    }

    @Override
    public CourseTagAdapter getAdapter() {
        return (CourseTagAdapter) super.getAdapter();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int line = 1;
        int x = 0;
        maxIndex = -1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Hidden tags are measured too, so their widths are known when a higher limit brings
            // them back.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            if (bounded && x > 0 && x + w > width) {
                line++;
                x = 0;
            }
            x += w;
            int visibility = line > maxLine ? GONE : VISIBLE;
            if (visibility == VISIBLE) {
                maxIndex = i;
            }
            if (child.getVisibility() != visibility) {
                child.setVisibility(visibility);
            }
        }
        // Visibilities are set before the base measure, so the base layout already skips the
        // hidden tags.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
