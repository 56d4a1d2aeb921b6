/*
 * Draws a vertical divider just right of each child of a RecyclerView, as tall as the child plus
 * its top and bottom margins. getDividerBound places the line after the child's right margin, and
 * setOffset reserves its width on the right of every item. The Builder adds no options of its own.
 */
package com.norbedex.edu.view.divider;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical line to the right of each item of a horizontal list or grid row.
 */
public class VerticalDividerItemDecoration extends FlexibleDividerDecoration {

    protected VerticalDividerItemDecoration(Builder builder) {
        super(builder);
    }

    @Override
    protected Rect getDividerBound(int position, RecyclerView parent, View child, int size) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        // Follows translationX so the line moves with the item, e.g. right 300, rightMargin 8 and
        // translationX 4.6 give left = 300 + 8 + 5 = 313.
        int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
        return new Rect(left, child.getTop() - params.topMargin, left + size, child.getBottom() + params.bottomMargin);
    }

    @Override
    protected void setOffset(Rect outRect, int size) {
        // Space is reserved only on the right, equal to the line's width.
        outRect.set(0, 0, size, 0);
    }

    public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {

        public Builder(Context context) {
            super(context);
        }

        public VerticalDividerItemDecoration build() {
            return new VerticalDividerItemDecoration(this);
        }
    }
}
