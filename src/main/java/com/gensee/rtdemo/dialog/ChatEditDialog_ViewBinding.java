/*
 * Assigns ChatEditDialog's two view fields from views found by id in the inflated layout, and
 * clears them again on unbind. ButterKnife.bind in the dialog creates this binding.
 */
package com.gensee.rtdemo.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gensee.demo.R;
import com.gensee.view.ChatEditText;

public class ChatEditDialog_ViewBinding implements Unbinder {
    private ChatEditDialog target;

    @UiThread
    public ChatEditDialog_ViewBinding(ChatEditDialog target, View source) {
        this.target = target;

        // A required lookup fails with a message naming the field if the id is absent or the view
        // has a different type.
        target.chat_edittext = Utils.findRequiredViewAsType(source, R.id.yd_chat_edit_text, "field 'chat_edittext'", ChatEditText.class);
        target.chat_send_msg = Utils.findRequiredViewAsType(source, R.id.chat_send_msg, "field 'chat_send_msg'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatEditDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a second unbind call throws.
        this.target = null;

        target.chat_edittext = null;
        target.chat_send_msg = null;
    }
}
