// Stand-in for the CC cloud classroom SDK's message dialog (com.bokecc.sskt.base.common.dialog),
// which can't be had: a message and two buttons; setBtn names the buttons and shows it, and a tap
// tells the listener which button and closes it.
package com.bokecc.sskt.base.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CustomTextViewDialog extends Dialog {

    private final TextView message;
    private final LinearLayout buttons;

    public CustomTextViewDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        message = new TextView(context);
        layout.addView(message);
        buttons = new LinearLayout(context);
        layout.addView(buttons);
        setContentView(layout);
    }

    public void setMessage(String text) {
        message.setText(text);
    }

    public void setBtn(int leftText, int rightText, final CustomClickListener listener) {
        buttons.removeAllViews();
        Button left = new Button(getContext());
        left.setText(leftText);
        left.setOnClickListener(v -> {
            dismiss();
            listener.onLeftClickListener();
        });
        Button right = new Button(getContext());
        right.setText(rightText);
        right.setOnClickListener(v -> {
            dismiss();
            listener.onRightClickListener();
        });
        buttons.addView(left, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(right, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        show();
    }

    public interface CustomClickListener {

        void onLeftClickListener();

        void onRightClickListener();

        /** The button of a one-button dialog. */
        void onOneBtnClickListener();
    }
}
