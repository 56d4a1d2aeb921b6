/*
 * Stand-in for the zalrerex live SDK UI commons (the SDK can't be had): the lucky-bag draw of a live. The stand-in room has no host, so no draw starts and it stays hidden.
 */
package com.zalrerex.comon_ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class LuckyBagView extends FrameLayout {

    public LuckyBagView(Context context) {
        this(context, null);
    }

    public LuckyBagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }
}
