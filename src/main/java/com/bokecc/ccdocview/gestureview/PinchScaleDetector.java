/*
 * Wraps the platform ScaleGestureDetector so that pinch events are reported to a
 * ZoomScaleListener, with a proxy check made before each event is passed on.
 */
package com.bokecc.ccdocview.gestureview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;

/**
 * <p>
 * 用于检测手势缩放并实现相应的操作
 */
public class PinchScaleDetector extends ScaleGestureDetector {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Package-private, so only code in this package, such as the binder, creates it, passing the
     * listener that owns the scale.
     */
    PinchScaleDetector(Context context, ZoomScaleListener listener) {
        super(context, listener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 334,
                new Class[]{MotionEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Returns whatever the platform detector returns for the event.
        return super.onTouchEvent(event);
    }
}
