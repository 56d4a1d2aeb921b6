/*
 * Shows a single low-battery pen message, hidden until its owner makes it visible, and sizes
 * itself to the board through LayoutParamsHelper.
 */
package com.bokecc.room.drag.view.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bokecc.room.drag.R;

/**
 * Tells over the board that the smart pen's battery is low.
 */
public class CCLowBatteryDialog extends FrameLayout {

    private boolean fullScreen;

    public CCLowBatteryDialog(Context context) {
        this(context, null);
    }

    public CCLowBatteryDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView text = new TextView(context);
        text.setText(R.string.cc_pen_low_battery);
        addView(text);
        // Starts hidden, and nothing here shows it, so the owner must set it visible.
        setVisibility(GONE);
    }

    public void setIsFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public void updateLayout(int boardWidth, int leftMargin) {
        // Has no effect until the view has layout params from its parent.
        LayoutParamsHelper.place(this, boardWidth, leftMargin);
    }
}
