package com.dravadex.norbedex.view.fragment.video.custom;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;

/**
 * 虚拟导航栏适配: on a device whose screen is larger than the app's area (a navigation bar takes
 * the rest), a view is kept to the visible part of the window.
 */
public class AndroidWorkaround {

    public static boolean checkDeviceHasNavigationBar(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point real = new Point();
        Point usable = new Point();
        display.getRealSize(real);
        display.getSize(usable);
        return real.x > usable.x || real.y > usable.y;
    }

    public static void assistActivity(final View content) {
        content.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect frame = new Rect();
            content.getWindowVisibleDisplayFrame(frame);
            ViewGroup.LayoutParams params = content.getLayoutParams();
            int usableHeight = frame.bottom;
            if (params != null && usableHeight > 0 && params.height != usableHeight) {
                params.height = usableHeight;
                content.requestLayout();
            }
        });
    }
}
