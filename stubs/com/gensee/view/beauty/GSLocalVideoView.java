/*
 * Stand-in for the Gensee live-room SDK's local camera view with beauty filters (the SDK can't be
 * had; see LocalVideoViewEx, which does the work; the stand-in applies no filter).
 */
package com.gensee.view.beauty;

import android.content.Context;
import android.util.AttributeSet;

import com.gensee.view.LocalVideoViewEx;

public class GSLocalVideoView extends LocalVideoViewEx {

    public GSLocalVideoView(Context context) {
        super(context);
    }

    public GSLocalVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
