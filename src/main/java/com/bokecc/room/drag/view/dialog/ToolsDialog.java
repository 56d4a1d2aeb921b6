/*
 * Builds a vertical list of four numbered entries in a plain dialog and sends a tap on entry i to
 * the i-th listener callback after closing itself. show(x, y) places the window at an absolute
 * screen point, with its left edge at x and its vertical centre at y. It gets the height by
 * measuring the decor view before the window is shown.
 */
package com.bokecc.room.drag.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The document menu's four tools, shown beside the tools button.
 */
public class ToolsDialog extends Dialog {

    public ToolsDialog(Activity activity, final ToolsDialogListener listener) {
        super(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Entries are labelled 1 to 4. tool keeps a copy of i because the click handler runs later
        // and needs a final value.
        for (int i = 0; i < 4; i++) {
            final int tool = i;
            TextView item = new TextView(activity);
            item.setText(String.valueOf(i + 1));
            item.setPadding(24, 16, 24, 16);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes first, so the callback runs with the dialog already gone.
                    dismiss();
                    if (tool == 0) {
                        listener.onToolOne();
                    } else if (tool == 1) {
                        listener.onToolTwo();
                    } else if (tool == 2) {
                        listener.onToolThree();
                    } else {
                        listener.onToolFour();
                    }
                }
            });
            layout.addView(item);
        }
        setContentView(layout);
    }

    /**
     * Shows the tools with their left-middle at (x, y) of the screen.
     */
    public void show(int x, int y) {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // LEFT|TOP gravity makes params.x and params.y offsets from the screen's top-left
            // corner instead of from the centre.
            params.gravity = Gravity.LEFT | Gravity.TOP;
            params.x = x;
            View decor = window.getDecorView();
            // Measured with no size limit, so the height is the content's natural height. This
            // works before show() because the content view was set in the constructor.
            int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            decor.measure(unspecified, unspecified);
            // Centres the window on y: with a measured height of 200 and y = 500, the top goes to
            // 400.
            params.y = y - decor.getMeasuredHeight() / 2;
            window.setAttributes(params);
        }
        show();
    }

    public interface ToolsDialogListener {
        void onToolOne();

        void onToolTwo();

        void onToolThree();

        void onToolFour();
    }
}
