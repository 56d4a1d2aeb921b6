/*
 * Wraps AppCompatTextView so a left image can be set at its own size rather than at a size set
 * from outside.
 */
package com.dravadex.norbedex.view.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView with an image drawn left of the text at the image's own size.
 */
public class ImageTextView extends AppCompatTextView {

    public ImageTextView(Context context) {
        super(context);
    }

    public ImageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawableLeft(Drawable drawable) {
        if (drawable != null) {
            // setCompoundDrawables draws with the drawable's current bounds, so the bounds are
            // first set to its minimum width and height.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        // Passing null clears the left image.
        setCompoundDrawables(drawable, null, null, null);
    }
}
