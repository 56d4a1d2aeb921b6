/*
 * Binds the password-change screen's views into fields of ModifyPWdActivity and forwards their
 * events to its handlers. The constructor looks up each view under a root view, assigns it to the
 * activity, and attaches text watchers, check-change listeners and a click listener. It keeps
 * every view and listener it attaches in private fields so unbind can detach exactly those. The
 * binding is meant to be undone once: unbind clears the activity's fields and listeners, and a
 * second call throws.
 */
package com.dravadex.norbedex.view.activity.modify;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;

public class ModifyPWdActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first thing in unbind; its being null is how unbind tells
     * that the bindings were already released.
     */
    private ModifyPWdActivity target;

    public ModifyPWdActivity_ViewBinding(ModifyPWdActivity target) {
        // Uses the window's decor view as the root, so lookups search the whole window content of
        // the activity.
        this(target, target.getWindow().getDecorView());
    }

    public ModifyPWdActivity_ViewBinding(final ModifyPWdActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is absent under source, and the description string
        // names the field and method that needed it in that error.
        view = Utils.findRequiredView(source, R.id.modify_old_pwd_text, "field 'mOldPwd' and method 'oldPwdTextChanged'");
        target.mOldPwd = Utils.castView(view, R.id.modify_old_pwd_text, "field 'mOldPwd'", EditText.class);
        // Kept so unbind can remove this same watcher from this same view; the TextWatcher alone
        // cannot be removed without the view it was added to.
        boundOldPwdView = view;
        // Only onTextChanged forwards, and it passes no arguments, so oldPwdTextChanged must read
        // mOldPwd itself to see the new text.
        boundOldPwdWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.oldPwdTextChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(boundOldPwdWatcher);
        view = Utils.findRequiredView(source, R.id.modify_new_pwd_text, "field 'mNewPwd' and method 'newPwdTextChanged'");
        target.mNewPwd = Utils.castView(view, R.id.modify_new_pwd_text, "field 'mNewPwd'", EditText.class);
        boundNewPwdView = view;
        boundNewPwdWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.newPwdTextChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(boundNewPwdWatcher);
        view = Utils.findRequiredView(source, R.id.modify_confirm_text, "field 'mConfirmPwd' and method 'newPwdConfirmTextChanged'");
        target.mConfirmPwd = Utils.castView(view, R.id.modify_confirm_text, "field 'mConfirmPwd'", EditText.class);
        boundConfirmView = view;
        boundConfirmWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.newPwdConfirmTextChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(boundConfirmWatcher);
        // These three views get no listeners, so they are not kept in private fields; unbind only
        // nulls them on the activity.
        target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
        // This id and the next come from the R class of another package, so the layout must
        // contain views built from that package's resources.
        target.ydcustomnavigationview = Utils.findRequiredViewAsType(source, com.norbedex.edu.ysk.R.id.ydcustomnavigationview, "field 'ydcustomnavigationview'", YDCustomNavigationView.class);
        target.btnNext = Utils.findRequiredViewAsType(source, com.norbedex.edu.ysk.R.id.btn_next, "field 'btnNext'", TextView.class);
        // The view is cast to CompoundButton, so a view of any other type under this id throws
        // ClassCastException here.
        view = Utils.findRequiredView(source, R.id.modify_old_pwd_visible, "method 'onOldChanged'");
        boundOldVisibleView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onOldChanged(buttonView, isChecked);
            }
        });
        view = Utils.findRequiredView(source, R.id.modify_new_pwd_visible, "method 'onNewChanged'");
        boundNewVisibleView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onNewChanged(buttonView, isChecked);
            }
        });
        // The confirm toggle calls the activity's onCheckedChanged, not a handler named after the
        // confirm field.
        view = Utils.findRequiredView(source, R.id.modify_confirm_visible, "method 'onCheckedChanged'");
        boundConfirmVisibleView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onCheckedChanged(buttonView, isChecked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forgotPwd, "method 'forgotPwd'");
        boundForgotPwdView = view;
        // DebouncingOnClickListener drops a second click that arrives before the first has
        // finished being handled, so forgotPwd is not run twice by a quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.forgotPwd();
            }
        });
    }

    @Override
    public void unbind() {
        ModifyPWdActivity target = this.target;
        // Calling unbind a second time ends here, because target was set to null by the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields stops it holding the views after unbind.
        target.mOldPwd = null;
        target.mNewPwd = null;
        target.mConfirmPwd = null;
        target.tv_hint = null;
        target.ydcustomnavigationview = null;
        target.btnNext = null;

        ((TextView) boundOldPwdView).removeTextChangedListener(boundOldPwdWatcher);
        boundOldPwdWatcher = null;
        boundOldPwdView = null;
        ((TextView) boundNewPwdView).removeTextChangedListener(boundNewPwdWatcher);
        boundNewPwdWatcher = null;
        boundNewPwdView = null;
        ((TextView) boundConfirmView).removeTextChangedListener(boundConfirmWatcher);
        boundConfirmWatcher = null;
        boundConfirmView = null;
        ((CompoundButton) boundOldVisibleView).setOnCheckedChangeListener(null);
        boundOldVisibleView = null;
        ((CompoundButton) boundNewVisibleView).setOnCheckedChangeListener(null);
        boundNewVisibleView = null;
        ((CompoundButton) boundConfirmVisibleView).setOnCheckedChangeListener(null);
        boundConfirmVisibleView = null;
        // Clearing the listeners lets the anonymous listener objects, which capture target, be
        // released along with the views.
        boundForgotPwdView.setOnClickListener(null);
        boundForgotPwdView = null;
    }

    /**
     * Written only in the constructor and read and cleared only in unbind.
     */
    private View boundOldPwdView;
    private TextWatcher boundOldPwdWatcher;
    private View boundNewPwdView;
    private TextWatcher boundNewPwdWatcher;
    private View boundConfirmView;
    private TextWatcher boundConfirmWatcher;
    private View boundOldVisibleView;
    private View boundNewVisibleView;
    private View boundConfirmVisibleView;
    private View boundForgotPwdView;
}
