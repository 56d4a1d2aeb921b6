/*
 * Connects the four CardExchangeDialog fields to views in its inflated layout. Taps on submit and
 * cancel are routed to the dialog's methods through debouncing click listeners. unbind undoes all
 * of this and may be called only once.
 */
package com.norbedex.edu.view.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravadex.norbedex.R;

public class CardExchangeDialog_ViewBinding implements Unbinder {
    private CardExchangeDialog target;
    /**
     * These keep the clickable views so that unbind can detach their listeners.
     */
    private View view2131302349;
    private View view2131297210;

    @UiThread
    public CardExchangeDialog_ViewBinding(final CardExchangeDialog target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException naming the field if the layout lacks this id.
        view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'submit'");
        target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
        view2131302349 = view;
        // Rapid repeated taps are filtered out before they reach target.submit.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.submit();
            }
        });
        target.input = Utils.findRequiredViewAsType(source, com.gartaro.video.R.id.input, "field 'input'", EditText.class);
        target.title = Utils.findRequiredViewAsType(source, org.brtc.R.id.title, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, com.gartaro.video.R.id.cancel, "field 'cancel' and method 'cancel'");
        target.cancel = Utils.castView(view, com.gartaro.video.R.id.cancel, "field 'cancel'", TextView.class);
        view2131297210 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.cancel();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CardExchangeDialog target = this.target;
        // A null target marks the bindings as already cleared, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.submit = null;
        target.input = null;
        target.title = null;
        target.cancel = null;

        // Removing the listeners drops the views' references to the dialog.
        view2131302349.setOnClickListener(null);
        view2131302349 = null;
        view2131297210.setOnClickListener(null);
        view2131297210 = null;
    }
}
