// Stand-in for BackgroundLibrary (com.noober.background), which no registry serves: a TextView that
// layouts name; it takes no bl_ attributes, which this app's layouts don't use.
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.TextView;

public class BLTextView extends TextView {
    public BLTextView(Context context) {
        super(context);
    }

    public BLTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
