/*
 * Stand-in for the Polyv VOD SDK's volume overlay of a player (the SDK can't be had). The
 * stand-in player has no swipe gestures, so the overlay only shows and hides.
 */
package com.easefun.polyvsdk.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PolyvPlayerVolumeView extends FrameLayout {

    public PolyvPlayerVolumeView(Context context) {
        this(context, null);
    }

    public PolyvPlayerVolumeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
