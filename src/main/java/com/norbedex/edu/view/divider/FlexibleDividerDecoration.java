/*
 * Decides for each adapter position whether a divider follows the item (hasDivider), how thick it
 * is (dividerSize) and which Paint draws it (paint). getItemOffsets reserves that thickness
 * through the subclass's setOffset, and onDraw fills the rectangle from the subclass's
 * getDividerBound, so the two must agree for the divider to land in the reserved space. A Builder
 * subclass passes itself to the constructor, which copies its settings once.
 */
package com.norbedex.edu.view.divider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A divider after each item of a RecyclerView: a line of a colour and size, or one drawn with a
 * Paint that a PaintProvider gives per position. A VisibilityProvider can hide it for some items;
 * the last item has none unless showLastDivider is set. Subclasses decide the direction.
 */
public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * Thickness in pixels when the builder's size is never set.
     */
    private static final int DEFAULT_SIZE = 2;

    public interface PaintProvider {
        Paint dividerPaint(int position, RecyclerView parent);
    }

    public interface VisibilityProvider {
        boolean shouldHideDivider(int position, RecyclerView parent);
    }

    protected final PaintProvider paintProvider;
    protected final VisibilityProvider visibilityProvider;
    protected final boolean showLastDivider;
    /**
     * Carries the builder's colour and is used only when there is no PaintProvider.
     */
    private final Paint paint = new Paint();
    private final int size;

    protected FlexibleDividerDecoration(Builder<?> builder) {
        paintProvider = builder.paintProvider;
        visibilityProvider = builder.visibilityProvider;
        showLastDivider = builder.showLastDivider;
        size = builder.size;
        paint.setColor(builder.color);
        paint.setStrokeWidth(size);
    }

    /**
     * The paint for the divider after position: the provider's, or the builder's colour.
     */
    protected Paint paint(int position, RecyclerView parent) {
        return paintProvider != null ? paintProvider.dividerPaint(position, parent) : paint;
    }

    /**
     * The divider's thickness in pixels.
     */
    protected int dividerSize(int position, RecyclerView parent) {
        // With a provider, the thickness comes from its paint's stroke width, rounded and kept at
        // least 1: a width of 0.4 rounds to 0 and becomes 1, and 2.5 becomes 3. The provider is
        // asked again here, so it is called more than once per item in each pass.
        return paintProvider != null ? Math.max(1, Math.round(paint(position, parent).getStrokeWidth())) : size;
    }

    protected boolean hasDivider(int position, RecyclerView parent) {
        // A child with no adapter position gets no divider and no offset.
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // With 5 items, position 4 counts as last and gets no divider; with no adapter this check
        // is skipped, so the last item keeps its divider.
        if (!showLastDivider && adapter != null && position >= adapter.getItemCount() - 1) {
            return false;
        }
        return visibilityProvider == null || !visibilityProvider.shouldHideDivider(position, parent);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (hasDivider(position, parent)) {
            setOffset(outRect, dividerSize(position, parent));
        } else {
            // Zero offsets leave the item flush against its neighbour.
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Only attached children are walked, so dividers are drawn for the laid-out items only.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (hasDivider(position, parent)) {
                Paint dividerPaint = paint(position, parent);
                Rect bounds = getDividerBound(position, parent, child, dividerSize(position, parent));
                // The style is forced to FILL for drawRect and then put back, so a stroke-style
                // paint from a provider still fills the whole rectangle and keeps its own style
                // afterwards.
                Paint.Style style = dividerPaint.getStyle();
                dividerPaint.setStyle(Paint.Style.FILL);
                canvas.drawRect(bounds, dividerPaint);
                dividerPaint.setStyle(style);
            }
        }
    }

    protected abstract Rect getDividerBound(int position, RecyclerView parent, View child, int size);

    protected abstract void setOffset(Rect outRect, int size);

    /**
     * Self-typed builder: T is the concrete subclass, so the cast in each setter lets chained
     * calls keep reaching that subclass's own setters.
     */
    @SuppressWarnings("unchecked")
    public static class Builder<T extends Builder<T>> {
        protected final Context context;
        private PaintProvider paintProvider;
        private VisibilityProvider visibilityProvider;
        private int color = Color.LTGRAY;
        private int size = DEFAULT_SIZE;
        private boolean showLastDivider;

        public Builder(Context context) {
            this.context = context;
        }

        public T color(int color) {
            this.color = color;
            return (T) this;
        }

        /**
         * The colour resource is resolved at once through the builder's context.
         */
        public T colorResId(int colorResId) {
            return color(ContextCompat.getColor(context, colorResId));
        }

        /**
         * The thickness in pixels.
         */
        public T size(int size) {
            this.size = size;
            return (T) this;
        }

        public T paintProvider(PaintProvider provider) {
            this.paintProvider = provider;
            return (T) this;
        }

        public T visibilityProvider(VisibilityProvider provider) {
            this.visibilityProvider = provider;
            return (T) this;
        }

        public T showLastDivider() {
            this.showLastDivider = true;
            return (T) this;
        }
    }
}
