/*
 * Stacks one full-width ImageView per URL in a vertical column and loads each picture through
 * GlideApp. A tap on a picture passes that picture's index in the list to the listener set by
 * setOnItemClickListener. Each setList call first removes every earlier picture, so the column
 * shows only the latest list.
 */
package com.dravadex.norbedex.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norbedex.edu.config.GlideApp;

import java.util.List;

/**
 * Every picture of a question at full width, one under another; a tap reports its position.
 */
public class MultiImageVerticalViews extends LinearLayout {
    /**
     * This field is read when a tap happens, not when setList runs, so a listener set after
     * setList still gets taps. While it is null, taps are ignored.
     */
    private OnItemClickListener onItemClickListener;

    public MultiImageVerticalViews(Context context) {
        this(context, null);
    }

    public MultiImageVerticalViews(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setList(List<String> list) {
        removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            // The index is copied to a final local because the lambda captures it. For a list of
            // three URLs, the pictures report 0, 1 and 2.
            final int position = i;
            ImageView imageView = new ImageView(getContext());
            imageView.setAdjustViewBounds(true);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // This margin is in raw pixels, not dp.
            params.bottomMargin = 10;
            addView(imageView, params);
            GlideApp.with(getContext()).load(list.get(i)).into(imageView);
            imageView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(android.view.View view, int position);
    }
}
