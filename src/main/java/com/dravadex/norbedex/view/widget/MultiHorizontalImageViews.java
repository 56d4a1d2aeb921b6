/*
 * Builds a row of square, centre-cropped thumbnails from a list of picture URLs, loaded with
 * Glide. setList clears the row and adds at most MAX_COUNT pictures. A tap reports the picture's
 * index to the listener only while clicks are on.
 */
package com.dravadex.norbedex.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norbedex.edu.config.GlideApp;

import java.util.List;

/**
 * A row of up to three square thumbnails; a tap reports the picture's position when clicks are on.
 */
public class MultiHorizontalImageViews extends LinearLayout {
    private static final int MAX_COUNT = 3;
    private OnItemClickListener onItemClickListener;
    /**
     * Checked at tap time, not when the row is built, so toggling it also affects thumbnails
     * already shown.
     */
    private boolean canSetClick = true;

    public MultiHorizontalImageViews(Context context) {
        this(context, null);
    }

    public MultiHorizontalImageViews(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setCanSetClick(boolean canSetClick) {
        this.canSetClick = canSetClick;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setList(List<String> list) {
        // Each call rebuilds the row, so calling it again replaces the old pictures instead of
        // adding to them.
        removeAllViews();
        // Each side is a quarter of the screen width. On a 1080px screen that is 270px, with a
        // right margin of 270 / 12 = 22px.
        int size = (int) (getResources().getDisplayMetrics().widthPixels / 4f);
        // Items past the third are ignored, and an empty list leaves the row empty.
        for (int i = 0; i < list.size() && i < MAX_COUNT; i++) {
            // Each click listener keeps its own index.
            final int position = i;
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutParams params = new LayoutParams(size, size);
            params.rightMargin = size / 12;
            addView(imageView, params);
            GlideApp.with(getContext()).load(list.get(i)).into(imageView);
            imageView.setOnClickListener(v -> {
                // With no listener, or with clicks off, a tap does nothing.
                if (canSetClick && onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(android.view.View view, int position);
    }
}
