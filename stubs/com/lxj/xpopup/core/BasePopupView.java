// Stand-in for XPopup (com.lxj.xpopup), which no registry serves: a popup laid over the Activity's
// window. A subclass gives its layout in getImplLayoutId and finds its views in onCreate. The
// content sits in the middle, or next to the view it is attached to (above it for
// PopupPosition.Top, else below; centred on it when asked). A tap outside the content closes it.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupPosition;

public class BasePopupView extends FrameLayout {
    View atView;
    boolean hasShadowBg = true;
    boolean centerHorizontal;
    PopupPosition popupPosition;
    private View content;

    public BasePopupView(Context context) {
        super(context);
    }

    /** The layout of the popup's content. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Called once, after the content is inflated. */
    protected void onCreate() {
    }

    /** Called after the popup has closed. */
    protected void onDismiss() {
    }

    public BasePopupView show() {
        if (content == null) {
            content = getImplLayoutId() != 0
                    ? LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false) : makeContent();
            addView(content);
            onCreate();
        }
        if (getParent() == null) {
            setBackgroundColor(hasShadowBg ? Color.parseColor("#80000000") : Color.TRANSPARENT);
            ViewGroup decor = (ViewGroup) activity(getContext()).getWindow().getDecorView();
            decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        return this;
    }

    /** The content when there is no layout id. */
    View makeContent() {
        return new View(getContext());
    }

    public boolean isShow() {
        return getParent() != null;
    }

    public void dismiss() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
            onDismiss();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (content == null) {
            return;
        }
        int width = content.getMeasuredWidth();
        int height = content.getMeasuredHeight();
        int x = (getWidth() - width) / 2;
        int y = (getHeight() - height) / 2;
        if (atView != null) {
            int[] at = new int[2];
            int[] self = new int[2];
            atView.getLocationInWindow(at);
            getLocationInWindow(self);
            int atLeft = at[0] - self[0];
            int atTop = at[1] - self[1];
            x = centerHorizontal ? atLeft + (atView.getWidth() - width) / 2 : atLeft;
            y = popupPosition == PopupPosition.Top ? atTop - height : atTop + atView.getHeight();
            x = Math.max(0, Math.min(x, getWidth() - width));
            y = Math.max(0, Math.min(y, getHeight() - height));
        }
        content.layout(x, y, x + width, y + height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean onContent = content != null && event.getX() >= content.getLeft() && event.getX() < content.getRight()
                && event.getY() >= content.getTop() && event.getY() < content.getBottom();
        if (event.getAction() == MotionEvent.ACTION_UP && !onContent) {
            dismiss();
        }
        return true;
    }

    private static Activity activity(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }
}
