// Stand-in for BasePopup 2.x (razerdp.basepopup), which no registry serves in the 2.x API: a
// PopupWindow around the content view that the subclass creates in onCreateContentView, with the
// members this app calls.
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {
    /** Told when the popup has closed. */
    public interface OnDismissListener {
        void onDismiss();
    }

    private final Context context;
    private final View contentView;
    private final PopupWindow popupWindow;
    private int offsetX;
    private int offsetY;
    private boolean fullScreen;
    private OnDismissListener onDismissListener;

    public BasePopupWindow(Context context) {
        this.context = context;
        contentView = onCreateContentView();
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        int width = params != null ? params.width : ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = params != null ? params.height : ViewGroup.LayoutParams.WRAP_CONTENT;
        popupWindow = new PopupWindow(contentView, width, height, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(() -> {
            if (onDismissListener != null) {
                onDismissListener.onDismiss();
            }
        });
    }

    /** The popup's content, usually createPopupById(layout). */
    public abstract View onCreateContentView();

    /** Inflates the layout keeping its root's layout size. */
    public View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
    }

    public Context getContext() {
        return context;
    }

    public View getContentView() {
        return contentView;
    }

    public View findViewById(int id) {
        return contentView.findViewById(id);
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    /** Whether the popup covers the whole screen, status bar included. */
    public void setPopupWindowFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        popupWindow.setClippingEnabled(!fullScreen);
        if (fullScreen) {
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    /** Shows the popup in the middle of the Activity's window, moved by the offsets. */
    public void showPopupWindow() {
        View parent = ((Activity) context).getWindow().getDecorView();
        popupWindow.showAtLocation(parent, fullScreen ? Gravity.TOP | Gravity.START : Gravity.CENTER, offsetX, offsetY);
    }

    /**
     * Shows the popup with its top left corner on the anchor's, moved by the offsets. A popup as
     * tall as the window starts at the window's top instead, and places its content itself.
     */
    public void showPopupWindow(View anchorView) {
        int[] location = new int[2];
        if (!fullScreen && popupWindow.getHeight() != ViewGroup.LayoutParams.MATCH_PARENT) {
            anchorView.getLocationInWindow(location);
        }
        popupWindow.showAtLocation(anchorView, Gravity.TOP | Gravity.START, location[0] + offsetX, location[1] + offsetY);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
