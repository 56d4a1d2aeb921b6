/*
 * Stand-in for the zalrerex live SDK UI commons (the SDK can't be had): the result of a lucky-bag draw. The stand-in room has no host, so no draw ends and it stays hidden.
 */
package com.zalrerex.comon_ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class LuckyBagCompleteView extends FrameLayout {

    public LuckyBagCompleteView(Context context) {
        this(context, null);
    }

    public LuckyBagCompleteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }
}
