/*
 * Base for dialogs that slide in from the bottom. The constructor sets the window up as a
 * full-width, content-height sheet over a half-dimmed background, then inflates the layout named
 * by getInflateLayoutId and passes it to onViewInflated. Both hooks run inside this constructor,
 * before any subclass constructor body or field initializer, so subclasses must not rely on their
 * own instance state in them.
 */
package com.norbedex.edu.helper.quick;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.norbedex.edu.view.dialog.BasicDialog;
import com.dravadex.norbedex.R;

public abstract class QuickBottomDialog extends BasicDialog {
    protected View rootView;
    protected Context context;
    public WindowManager.LayoutParams windowLp;

    public QuickBottomDialog(Context context) {
        super(context);
        this.context = context;
        // Has to be requested before the setContentView call below, which Android requires for
        // window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.BottomDialogNew);
            window.setGravity(Gravity.BOTTOM);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setDimAmount(0.5f);
            window.getDecorView().setPadding(0, 0, 0, 0);
            windowLp = window.getAttributes();
            windowLp.width = WindowManager.LayoutParams.MATCH_PARENT;
            windowLp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(windowLp);
        }

        rootView = View.inflate(context, getInflateLayoutId(), null);
        setContentView(rootView);
        onViewInflated(rootView);
    }

    protected abstract int getInflateLayoutId();

    protected abstract void onViewInflated(View rootView);
}
