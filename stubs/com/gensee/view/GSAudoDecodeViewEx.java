/*
 * Stand-in for the Gensee live-room SDK's video view that picks its decoder itself (the SDK can't
 * be had; see GSVideoView, which does the work).
 */
package com.gensee.view;

import android.content.Context;
import android.util.AttributeSet;

public class GSAudoDecodeViewEx extends GSVideoView {

    public GSAudoDecodeViewEx(Context context) {
        super(context);
    }

    public GSAudoDecodeViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
