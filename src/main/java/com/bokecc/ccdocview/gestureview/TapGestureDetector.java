package com.bokecc.ccdocview.gestureview;

import android.content.Context;
import android.view.GestureDetector;

/**
 * Detects taps, double taps and scrolling on the document; scrolling goes to the controller.
 */
public class TapGestureDetector extends GestureDetector {

    public TapGestureDetector(Context context, ScrollController scrollController) {
        super(context, scrollController);
    }
}
