// Stand-in for the CC SDKs' full-screen keyboard fix (com.bokecc.common.utils), which can't be had:
// in a full-screen activity the window does not shrink for the soft keyboard, so the content's
// height is set to the visible part of the window whenever that changes.
package com.bokecc.common.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class AndroidBug5497Workaround {

    private final View content;
    private int usableHeight;

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout frame = activity.findViewById(android.R.id.content);
        content = frame.getChildAt(0);
        if (content != null) {
            content.getViewTreeObserver().addOnGlobalLayoutListener(this::resize);
        }
    }

    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private void resize() {
        Rect visible = new Rect();
        content.getWindowVisibleDisplayFrame(visible);
        int height = visible.bottom;
        if (height != usableHeight) {
            usableHeight = height;
            ViewGroup.LayoutParams params = content.getLayoutParams();
            params.height = height;
            content.requestLayout();
        }
    }
}
