// Stand-in for BackgroundLibrary (com.noober.background), which no registry serves: a ConstraintLayout that
// layouts name; it takes no bl_ attributes, which this app's layouts don't use.
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class BLConstraintLayout extends ConstraintLayout {
    public BLConstraintLayout(Context context) {
        super(context);
    }

    public BLConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
