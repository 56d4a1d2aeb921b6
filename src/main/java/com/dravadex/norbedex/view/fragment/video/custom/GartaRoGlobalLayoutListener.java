package com.dravadex.norbedex.view.fragment.video.custom;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches the window's visible frame and tells when the navigation bar shows (the frame gets
 * shorter than the root view) or hides again.
 */
public class GartaRoGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface NavigationListener {
        void show();

        void hide();
    }

    private final View view;
    private final NavigationListener listener;
    private final Rect frame = new Rect();
    private Boolean shown;

    public GartaRoGlobalLayoutListener(View view, NavigationListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {
        view.getWindowVisibleDisplayFrame(frame);
        View root = view.getRootView();
        boolean navigationShown = frame.bottom < root.getHeight() || frame.right < root.getWidth();
        if (shown == null || shown != navigationShown) {
            shown = navigationShown;
            if (navigationShown) {
                listener.show();
            } else {
                listener.hide();
            }
        }
    }
}
