// Stand-in for the CC cloud classroom SDK's bottom menu (com.bokecc.sskt.base.common.dialog), which
// can't be had: a dialog at the bottom of the screen, one row an item, shown when made; a tap tells
// the listener the item's text and position and closes it.
package com.bokecc.sskt.base.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class BottomMenuDialog extends Dialog {

    private OnMenuItemClickListener onMenuItemClickListener;

    public BottomMenuDialog(Context context, List<String> items, boolean cancelable) {
        super(context);
        setCancelable(cancelable);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < items.size(); i++) {
            final String text = items.get(i);
            final int position = i;
            TextView row = new TextView(context);
            row.setText(text);
            row.setGravity(Gravity.CENTER);
            row.setPadding(padding, padding, padding, padding);
            row.setOnClickListener(v -> {
                dismiss();
                if (onMenuItemClickListener != null) {
                    onMenuItemClickListener.onClick(text, position);
                }
            });
            layout.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        setContentView(layout);
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
        }
        show();
    }

    public BottomMenuDialog setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        onMenuItemClickListener = listener;
        return this;
    }

    public interface OnMenuItemClickListener {
        void onClick(String text, int position);
    }
}
