/*
 * Draws a horizontal divider under each child of a vertical RecyclerView, with left and right
 * insets that can change with the adapter position. The Builder starts with a MarginProvider that
 * returns zero for both sides. Either margin overload replaces it with fixed values, or
 * marginProvider replaces it outright, and build copies it into the decoration. getDividerBound
 * asks that provider for both insets each time it computes a bound. setOffset reserves the
 * divider's thickness below the item.
 */
package com.norbedex.edu.view.divider;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal line under each item of a vertical list, inset on the left and right by fixed
 * margins or by a MarginProvider per position.
 */
public class HorizontalDividerItemDecoration extends FlexibleDividerDecoration {

    public interface MarginProvider {
        int dividerLeftMargin(int position, RecyclerView parent);

        int dividerRightMargin(int position, RecyclerView parent);
    }

    /**
     * Queried on every bound computation rather than cached, so a provider can give each position
     * its own insets.
     */
    private final MarginProvider marginProvider;

    protected HorizontalDividerItemDecoration(Builder builder) {
        super(builder);
        marginProvider = builder.marginProvider;
    }

    @Override
    protected Rect getDividerBound(int position, RecyclerView parent, View child, int size) {
        // The cast relies on the child belonging to a RecyclerView, whose layout params carry the
        // item's margins used below.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        int left = parent.getPaddingLeft() + marginProvider.dividerLeftMargin(position, parent);
        // Insets count inward from the parent's padded edges, e.g. width 1080, right padding 16
        // and right margin 40 give right = 1080 - 16 - 40 = 1024.
        int right = parent.getWidth() - parent.getPaddingRight() - marginProvider.dividerRightMargin(position, parent);
        // Starts just past the item's bottom margin and adds translationY, rounded to whole
        // pixels, so the line follows an item that is being moved or animated.
        int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
        // size is the thickness in pixels, so the rect covers rows top up to top + size.
        return new Rect(left, top, right, top + size);
    }

    @Override
    protected void setOffset(Rect outRect, int size) {
        // Only the bottom edge gets space, exactly the divider's thickness, which leaves a gap
        // under each item for the line.
        outRect.set(0, 0, 0, size);
    }

    public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {
        /**
         * Default used when neither margin nor marginProvider is called: no inset on either side.
         */
        private MarginProvider marginProvider = new MarginProvider() {
            @Override
            public int dividerLeftMargin(int position, RecyclerView parent) {
                return 0;
            }

            @Override
            public int dividerRightMargin(int position, RecyclerView parent) {
                return 0;
            }
        };

        public Builder(Context context) {
            super(context);
        }

        /**
         * The same inset in pixels on both sides.
         */
        public Builder margin(int leftRightMargin) {
            return margin(leftRightMargin, leftRightMargin);
        }

        public Builder margin(final int leftMargin, final int rightMargin) {
            // The two values are captured once, so every position gets the same insets.
            return marginProvider(new MarginProvider() {
                @Override
                public int dividerLeftMargin(int position, RecyclerView parent) {
                    return leftMargin;
                }

                @Override
                public int dividerRightMargin(int position, RecyclerView parent) {
                    return rightMargin;
                }
            });
        }

        public Builder marginProvider(MarginProvider provider) {
            // Replaces whatever an earlier margin or marginProvider call set; the last call wins.
            this.marginProvider = provider;
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
