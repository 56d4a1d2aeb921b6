/*
 * A row holding a text field and a send button, hidden until something makes it visible. Sending
 * does nothing for empty text. Otherwise it passes the text to the listener, clears the field and
 * hides the row again.
 */
package com.bokecc.room.drag.view.interact;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Where a group writes what it needs help with; sending hands the text to the listener.
 */
public class RequestHelpInputView extends LinearLayout {

    private final EditText input;
    private RequestHelpCommitListener listener;

    public RequestHelpInputView(Context context) {
        this(context, null);
    }

    public RequestHelpInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        input = new EditText(context);
        // Zero width with weight 1 lets the field take all the space the send button leaves.
        addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = input.getText().toString();
                // Empty text keeps the row open and calls nothing. Text of only spaces still
                // counts as content.
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                if (listener != null) {
                    listener.onRequestHelpCommit(content);
                }
                // The field is cleared and the row hidden even when no listener is set.
                input.setText("");
                setVisibility(GONE);
            }
        });
        addView(send);
        setVisibility(GONE);
    }

    public void setOnRequestHelpCommitListener(RequestHelpCommitListener listener) {
        this.listener = listener;
    }

    public interface RequestHelpCommitListener {
        void onRequestHelpCommit(String content);
    }
}
