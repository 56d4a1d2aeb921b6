// Stand-in for BackgroundLibrary (com.noober.background), which no registry serves: a ImageView that
// layouts name; it takes no bl_ attributes, which this app's layouts don't use.
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.ImageView;

public class BLImageView extends ImageView {
    public BLImageView(Context context) {
        super(context);
    }

    public BLImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
