/*
 * Stand-in for the Gensee live-room SDK's video view for software-decoded video (the SDK can't be
 * had; see GSVideoView, which does the work).
 */
package com.gensee.view;

import android.content.Context;
import android.util.AttributeSet;

public class GSVideoViewEx extends GSVideoView {

    public GSVideoViewEx(Context context) {
        super(context);
    }

    public GSVideoViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
