package com.dravadex.norbedex.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A title text view whose text stays centred, horizontally and vertically.
 */
public class CenterTextView extends AppCompatTextView {

    public CenterTextView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public CenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }
}
