/*
 * Stand-in for the Gensee live-room SDK's local camera view of the older API (the SDK can't be had;
 * see LocalVideoViewEx, which does the work).
 */
package com.gensee.view;

import android.content.Context;
import android.util.AttributeSet;

public class LocalVideoView extends LocalVideoViewEx {

    public LocalVideoView(Context context) {
        super(context);
    }

    public LocalVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
