/*
 * A full-width chat input dialog anchored to the bottom of the screen. Views are bound through
 * ButterKnife, and the soft keyboard is forced visible when the edit text takes focus. The send
 * button passes the plain and rich text to a registered listener. The dialog does not clear or
 * dismiss itself on send, so the listener's owner calls cleanChatEditText as needed. A touch that
 * reaches the window's decor view hides the keyboard.
 */
package com.gensee.rtdemo.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gensee.demo.R;
import com.gensee.view.ChatEditText;

public class ChatEditDialog extends DialogFragment implements View.OnClickListener {
    /**
     * If no listener is registered, pressing send does nothing.
     */
    private onEditListner onListner;
    @BindView(R.id.yd_chat_edit_text)
    ChatEditText chat_edittext;
    @BindView(R.id.chat_send_msg)
    TextView chat_send_msg;


    public ChatEditDialog() {
    }


    @SuppressLint("WrongConstant")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fs_ydzs_chat_edit_dialog, container);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.white);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.getDecorView().setPadding(0, 0, 0, 0);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        // The bound fields stay null until this call, so it must come before any use of
        // chat_edittext or chat_send_msg.
        ButterKnife.bind(this, view);
        chat_edittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Swallow the enter key; IME actions deliver no key event
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });
        // The keyboard is forced open only when the edit text actually gains focus.
        if (chat_edittext.requestFocus()) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        chat_send_msg.setOnClickListener(this);
        return view;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chat_send_msg:
                if (onListner != null) {
                    // getChatText goes to the editText parameter and getRichText to slideView.
                    onListner.getText(chat_edittext.getChatText(), chat_edittext.getRichText());
                }
                break;

            default:
                break;
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initSoftInputListener();

    }


    private void initSoftInputListener() {
        getDialog().getWindow().getDecorView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // This needs a live host activity whenever a touch arrives.
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden only on the initial press. Returning false lets the touch
                // continue to other handlers.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (getDialog().getCurrentFocus() != null && getDialog().getCurrentFocus().getWindowToken() != null) {
                        imm.hideSoftInputFromWindow(getDialog().getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
                return false;
            }
        });


    }

    public interface onEditListner {
        void getText(String editText, String slideView);
    }

    /**
     * Replaces any earlier listener; passing null turns send into a no-op.
     */
    public void setListener(onEditListner listener) {
        this.onListner = listener;

    }

    public void cleanChatEditText() {
        // The views must already be bound, so this works only after onCreateView.
        chat_edittext.setText("");
    }
}
