/*
 * Connects PhoneChangeActivity's annotated fields and handlers to its layout. The constructor
 * looks up each required view and stores it in the activity. It forwards text changes in the phone
 * and code fields to checkPhone and checkChanged, and it routes clicks on the SMS label and
 * confirm button to getVerifyCode and confirm. unbind reverses all of this once, relying on the
 * view and watcher references kept in this object because the activity's own fields are nulled
 * first.
 */
package com.dravadex.norbedex.view.activity.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbedex.edu.ysk.R;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;

public class PhoneChangeActivity_ViewBinding implements Unbinder {
    private PhoneChangeActivity target;

    /**
     * Held here, apart from the activity's fields, so unbind can still detach the listeners after
     * clearing those fields.
     */
    private View phoneView;
    private TextWatcher phoneTextWatcher;
    private View verifyCodeView;
    private TextWatcher verifyCodeTextWatcher;
    private View validateGetView;
    private View confirmView;

    public PhoneChangeActivity_ViewBinding(PhoneChangeActivity target) {
        // Searches from the window's decor view, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    public PhoneChangeActivity_ViewBinding(final PhoneChangeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from the layout, naming the field and
        // method in its message.
        target.ydcustomnavigationview = Utils.findRequiredViewAsType(source, R.id.ydcustomnavigationview, "field 'ydcustomnavigationview'", YDCustomNavigationView.class);
        view = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.et_setting_phone, "field 'mPhone' and method 'checkPhone'");
        target.mPhone = Utils.castView(view, com.dravadex.norbedex.R.id.et_setting_phone, "field 'mPhone'", EditText.class);
        phoneView = view;
        // Only onTextChanged forwards, so checkPhone runs on each edit with the text already
        // changed; the CharSequence is cast to Editable for its parameter.
        phoneTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.checkPhone(Utils.castParam(s, "onTextChanged", 0, "checkPhone", 0, Editable.class));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(phoneTextWatcher);
        target.mCheck = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.tv_setting_check, "field 'mCheck'", TextView.class);
        view = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.et_setting_verifyCode, "field 'mVerifyCode' and method 'checkChanged'");
        target.mVerifyCode = Utils.castView(view, com.dravadex.norbedex.R.id.et_setting_verifyCode, "field 'mVerifyCode'", EditText.class);
        verifyCodeView = view;
        verifyCodeTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.checkChanged(Utils.castParam(s, "onTextChanged", 0, "checkChanged", 0, Editable.class));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(verifyCodeTextWatcher);
        view = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.tv_setting_validate_get, "field 'mValidateGet' and method 'getVerifyCode'");
        target.mValidateGet = Utils.castView(view, com.dravadex.norbedex.R.id.tv_setting_validate_get, "field 'mValidateGet'", TextView.class);
        validateGetView = view;
        // The debouncing listener ignores a repeat tap that arrives before its reset is posted
        // back on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.getVerifyCode();
            }
        });
        view = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.btn_setting_confirm, "field 'mConfirm' and method 'confirm'");
        target.mConfirm = Utils.castView(view, com.dravadex.norbedex.R.id.btn_setting_confirm, "field 'mConfirm'", Button.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.confirm();
            }
        });
        target.mTips = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.tv_setting_tips, "field 'mTips'", TextView.class);
    }

    @Override
    public void unbind() {
        PhoneChangeActivity target = this.target;
        // A second call throws, because target is nulled right after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Listener removal below uses the views saved in this object, not these activity fields
        // that are nulled first.
        target.ydcustomnavigationview = null;
        target.mPhone = null;
        target.mCheck = null;
        target.mVerifyCode = null;
        target.mValidateGet = null;
        target.mConfirm = null;
        target.mTips = null;

        ((TextView) phoneView).removeTextChangedListener(phoneTextWatcher);
        phoneTextWatcher = null;
        phoneView = null;
        ((TextView) verifyCodeView).removeTextChangedListener(verifyCodeTextWatcher);
        verifyCodeTextWatcher = null;
        verifyCodeView = null;
        // Clearing the click listeners drops the anonymous listeners, which hold the captured
        // target.
        validateGetView.setOnClickListener(null);
        validateGetView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
