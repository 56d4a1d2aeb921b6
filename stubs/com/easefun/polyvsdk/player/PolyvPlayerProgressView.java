/*
 * Stand-in for the Polyv VOD SDK's seek position overlay of a player (the SDK can't be had). The
 * stand-in player has no swipe gestures, so the overlay only shows and hides.
 */
package com.easefun.polyvsdk.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PolyvPlayerProgressView extends FrameLayout {

    public PolyvPlayerProgressView(Context context) {
        this(context, null);
    }

    public PolyvPlayerProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
