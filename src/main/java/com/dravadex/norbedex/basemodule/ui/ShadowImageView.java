package com.dravadex.norbedex.basemodule.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that stands off its background with a small shadow (its elevation).
 */
public class ShadowImageView extends AppCompatImageView {

    public ShadowImageView(Context context) {
        this(context, null);
    }

    public ShadowImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setElevation(4 * context.getResources().getDisplayMetrics().density);
    }
}
