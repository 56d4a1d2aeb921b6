/*
 * Connects SetNewPwdActivity's view fields and handler methods to its inflated layout, and removes
 * those connections in unbind. The constructor looks up each view by id and stores it in the
 * target's field. It then attaches a listener that calls the matching activity method. It keeps
 * its own reference to each listened-to view and to each text watcher, so unbind can detach
 * exactly those listeners. unbind works once; a second call throws.
 */
package com.dravadex.norbedex.view.activity.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartaro.video.R;

public class SetNewPwdActivity_ViewBinding implements Unbinder {
  private SetNewPwdActivity target;

  private View btnNextView;

  private TextWatcher editPwdConfirmWatcher;

  private View editPwdConfirmView;

  private TextWatcher editPwdWatcher;

  private View editPwdView;

  private View btnPwdVisibleView;

  private View btnPwdVisibleConfirmView;

  private View imgBackView;

  /**
   * Uses the window's decor view as the search root, so it needs the layout to be set first. A
   * view not yet inflated counts as missing.
   */
  public SetNewPwdActivity_ViewBinding(SetNewPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetNewPwdActivity_ViewBinding(final SetNewPwdActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is absent or the view has the wrong type, naming the
    // field or method in the message.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, com.norbedex.edu.ysk.R.id.btn_next, "field 'btnNext' and method 'confirmOrNext'");
    target.btnNext = Utils.castView(view, com.norbedex.edu.ysk.R.id.btn_next, "field 'btnNext'", TextView.class);
    btnNextView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled. A quick double tap therefore calls confirmOrNext once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmOrNext();
      }
    });
    view = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.edit_pwd_confirm, "field 'editPwdConfirm' and method 'pwdConfirmChanged'");
    target.editPwdConfirm = Utils.castView(view, com.dravadex.norbedex.R.id.edit_pwd_confirm, "field 'editPwdConfirm'", EditText.class);
    editPwdConfirmView = view;
    // Only onTextChanged forwards, casting the CharSequence to the Editable that pwdConfirmChanged
    // expects. The before and after callbacks do nothing.
    editPwdConfirmWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.pwdConfirmChanged(Utils.castParam(p0, "onTextChanged", 0, "pwdConfirmChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(editPwdConfirmWatcher);
    view = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.edit_pwd, "field 'editPwd' and method 'pwdChanged'");
    target.editPwd = Utils.castView(view, com.dravadex.norbedex.R.id.edit_pwd, "field 'editPwd'", EditText.class);
    editPwdView = view;
    editPwdWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.pwdChanged(Utils.castParam(p0, "onTextChanged", 0, "pwdChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(editPwdWatcher);
    view = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.btn_pwd_visible, "field 'btnPwdVisible' and method 'onCheckedChanged'");
    target.btnPwdVisible = Utils.castView(view, com.dravadex.norbedex.R.id.btn_pwd_visible, "field 'btnPwdVisible'", CheckBox.class);
    btnPwdVisibleView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.btn_pwd_visible_confirm, "field 'btnPwdVisibleConfirm' and method 'onCheckedChangedPwdConfirm'");
    target.btnPwdVisibleConfirm = Utils.castView(view, com.dravadex.norbedex.R.id.btn_pwd_visible_confirm, "field 'btnPwdVisibleConfirm'", CheckBox.class);
    btnPwdVisibleConfirmView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChangedPwdConfirm(p0, p1);
      }
    });
    // img_back is bound only to a method, so no target field is set. Only the view is kept, for
    // clearing its listener later.
    view = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.img_back, "method 'back'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    SetNewPwdActivity target = this.target;
    // The null target marks this binding as already released, which is why a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding on to its views.
    target.mTitle = null;
    target.btnNext = null;
    target.editPwdConfirm = null;
    target.editPwd = null;
    target.btnPwdVisible = null;
    target.btnPwdVisibleConfirm = null;

    // Each listener is detached from the view it was added to, so the views no longer reach the
    // target through the anonymous listeners.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    ((TextView) editPwdConfirmView).removeTextChangedListener(editPwdConfirmWatcher);
    editPwdConfirmWatcher = null;
    editPwdConfirmView = null;
    ((TextView) editPwdView).removeTextChangedListener(editPwdWatcher);
    editPwdWatcher = null;
    editPwdView = null;
    ((CompoundButton) btnPwdVisibleView).setOnCheckedChangeListener(null);
    btnPwdVisibleView = null;
    ((CompoundButton) btnPwdVisibleConfirmView).setOnCheckedChangeListener(null);
    btnPwdVisibleConfirmView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
