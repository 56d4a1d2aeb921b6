/*
 * ButterKnife binding for the password screen. The constructor finds each required view under
 * source, casts it, and stores it in the activity's fields. It attaches click, text, and check
 * listeners that forward to the activity's annotated methods. It also keeps the bound views and
 * text watchers so unbind can detach exactly those listeners. The one-argument constructor uses
 * the window's decor view as the root, so the activity's layout must already be set. A required
 * view that is missing or of the wrong type makes lookup throw instead of leaving a null field.
 */
package com.dravadex.norbedex.view.activity.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartaro.video.R;

public class RegisterSetPwdActivity_ViewBinding implements Unbinder {
  private RegisterSetPwdActivity target;

  /**
   * Kept only so unbind can remove the listener it installed.
   */
  private View btnNextBound;

  private View editPwdConfirmBound;

  private TextWatcher editPwdConfirmTextWatcher;

  private View editPwdBound;

  private TextWatcher editPwdTextWatcher;

  private View btnPwdVisibleConfirmBound;

  private View btnPwdVisibleBound;

  private View imgBackBound;

  public RegisterSetPwdActivity_ViewBinding(RegisterSetPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterSetPwdActivity_ViewBinding(final RegisterSetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, com.norbedex.edu.ysk.R.id.btn_next, "field 'btnNext' and method 'confirmOrNext'");
    target.btnNext = Utils.castView(view, com.norbedex.edu.ysk.R.id.btn_next, "field 'btnNext'", TextView.class);
    btnNextBound = view;
    // DebouncingOnClickListener collapses rapid repeated taps into one click, so a double tap does
    // not submit two register requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmOrNext();
      }
    });
    view = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.edit_pwd_confirm, "field 'editPwdConfirm' and method 'pwdConfirmChanged'");
    target.editPwdConfirm = Utils.castView(view, com.dravadex.norbedex.R.id.edit_pwd_confirm, "field 'editPwdConfirm'", EditText.class);
    editPwdConfirmBound = view;
    // Only onTextChanged forwards. The CharSequence is cast to Editable because EditText text is
    // editable; the before and after hooks do nothing.
    editPwdConfirmTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.pwdConfirmChanged(
          Utils.castParam(p0, "onTextChanged", 0, "pwdConfirmChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(editPwdConfirmTextWatcher);
    view = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.edit_pwd, "field 'editPwd' and method 'pwdChanged'");
    target.editPwd = Utils.castView(view, com.dravadex.norbedex.R.id.edit_pwd, "field 'editPwd'", EditText.class);
    editPwdBound = view;
    editPwdTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Fires on every edit, so the eye toggle visibility and the button state are recomputed on
        // each keystroke.
        target.pwdChanged(
          Utils.castParam(p0, "onTextChanged", 0, "pwdChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(editPwdTextWatcher);
    view = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.btn_pwd_visible_confirm, "field 'btnPwdVisibleConfirm' and method 'onCheckedChangedPwdConfirm'");
    target.btnPwdVisibleConfirm = Utils.castView(view, com.dravadex.norbedex.R.id.btn_pwd_visible_confirm, "field 'btnPwdVisibleConfirm'", CheckBox.class);
    btnPwdVisibleConfirmBound = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChangedPwdConfirm(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.btn_pwd_visible, "field 'btnPwdVisible' and method 'onCheckedChanged'");
    target.btnPwdVisible = Utils.castView(view, com.dravadex.norbedex.R.id.btn_pwd_visible, "field 'btnPwdVisible'", CheckBox.class);
    btnPwdVisibleBound = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    target.llProtocol = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_ll_protocol, "field 'llProtocol'", LinearLayout.class);
    target.tvAgreeProtocol = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tv_agree_protocol, "field 'tvAgreeProtocol'", TextView.class);
    target.tvUserProtocol = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tv_user_protocol, "field 'tvUserProtocol'", TextView.class);
    target.tvHideProtocol = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tv_hide_protocol, "field 'tvHideProtocol'", TextView.class);
    target.ydCbAgreed = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_cb_agreed, "field 'ydCbAgreed'", CheckBox.class);
    // img_back has no matching field; only the view is kept, so its click listener can be cleared
    // later.
    view = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.img_back, "method 'back'");
    imgBackBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  /**
   * Clears target first, so a second call throws. It then nulls every bound field, removes each
   * listener and watcher from the saved views, and drops those references so the views are no
   * longer held.
   */
  @Override
  public void unbind() {
    RegisterSetPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.btnNext = null;
    target.editPwdConfirm = null;
    target.editPwd = null;
    target.btnPwdVisibleConfirm = null;
    target.btnPwdVisible = null;
    target.llProtocol = null;
    target.tvAgreeProtocol = null;
    target.tvUserProtocol = null;
    target.tvHideProtocol = null;
    target.ydCbAgreed = null;

    // Listener removal runs after the fields are nulled; it uses the saved views, not the
    // activity's fields.
    btnNextBound.setOnClickListener(null);
    btnNextBound = null;
    ((TextView) editPwdConfirmBound).removeTextChangedListener(editPwdConfirmTextWatcher);
    editPwdConfirmTextWatcher = null;
    editPwdConfirmBound = null;
    ((TextView) editPwdBound).removeTextChangedListener(editPwdTextWatcher);
    editPwdTextWatcher = null;
    editPwdBound = null;
    ((CompoundButton) btnPwdVisibleConfirmBound).setOnCheckedChangeListener(null);
    btnPwdVisibleConfirmBound = null;
    ((CompoundButton) btnPwdVisibleBound).setOnCheckedChangeListener(null);
    btnPwdVisibleBound = null;
    imgBackBound.setOnClickListener(null);
    imgBackBound = null;
  }
}
