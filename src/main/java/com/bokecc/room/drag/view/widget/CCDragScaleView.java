package com.bokecc.room.drag.view.widget;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The floating window a media player sits in over the board. It can be minimised (hide) and
 * closed; the listener hears where it was placed.
 */
public class CCDragScaleView extends FrameLayout {

    private DragScaleListener listener;

    public CCDragScaleView(Context context) {
        super(context);
    }

    /**
     * Places the window; the listener is told the new bounds.
     */
    public void setBounds(int x, int y, int width, int height, DragScaleListener listener) {
        this.listener = listener;
        LayoutParams params = new LayoutParams(width, height);
        params.leftMargin = x;
        params.topMargin = y;
        setLayoutParams(params);
        if (listener != null) {
            listener.onBoundsChanged(x, y, width, height);
        }
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void close() {
        setVisibility(GONE);
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    public interface DragScaleListener {
        void onBoundsChanged(int x, int y, int width, int height);
    }
}
