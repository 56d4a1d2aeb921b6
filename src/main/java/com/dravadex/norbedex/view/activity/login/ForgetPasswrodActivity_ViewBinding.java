/*
 * Connects the password-reset screen's views to the activity through ButterKnife. The constructor
 * looks up each view by id under a root view and stores it in the activity's fields. It also
 * attaches click or text listeners that forward to the activity's handler methods. The binding
 * keeps its own reference to every view that got a listener, so unbind can detach exactly those
 * listeners later. Build it once after the layout is set, and call unbind once at teardown,
 * because a second call throws.
 */
package com.dravadex.norbedex.view.activity.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartaro.video.R;

public class ForgetPasswrodActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null here marks the bindings as already
   * released.
   */
  private ForgetPasswrodActivity target;

  /**
   * Each view that received a listener is kept here, with its TextWatcher beside it where there is
   * one, so unbind can remove the listener without looking the view up again.
   */
  private View btnNextView;
  private TextWatcher editPhoneTextWatcher;
  private View editPhoneView;
  private TextWatcher editVerifyCodeTextWatcher;
  private View editVerifyCodeView;
  private View btnPhoneClearView;
  private View tvVerifyCodeSendView;
  private View imgBackView;

  public ForgetPasswrodActivity_ViewBinding(ForgetPasswrodActivity target) {
    // The search root is the window's decor view, so the activity's content must already be set or
    // the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPasswrodActivity_ViewBinding(final ForgetPasswrodActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if no view has this id or if the view is not a TextView; the
    // quoted description only names the field in that error.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, com.norbedex.edu.ysk.R.id.btn_next, "field 'btnNext' and method 'confirmOrNext'");
    target.btnNext = Utils.castView(view, com.norbedex.edu.ysk.R.id.btn_next, "field 'btnNext'", TextView.class);
    btnNextView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one, so a fast double tap runs confirmOrNext once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmOrNext();
      }
    });
    view = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.edit_phone, "field 'editPhone' and method 'phoneChanged'");
    target.editPhone = Utils.castView(view, com.dravadex.norbedex.R.id.edit_phone, "field 'editPhone'", EditText.class);
    editPhoneView = view;
    editPhoneTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // The watcher receives the text as a CharSequence, and castParam casts it to Editable for
        // phoneChanged, throwing if it is not one; the handler runs on every edit, before
        // afterTextChanged.
        target.phoneChanged(Utils.<Editable>castParam(p0, "onTextChanged", 0, "phoneChanged", 0, Editable.class));
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(editPhoneTextWatcher);
    view = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.edit_verifyCode, "field 'editVerifyCode' and method 'textChanged'");
    target.editVerifyCode = Utils.castView(view, com.dravadex.norbedex.R.id.edit_verifyCode, "field 'editVerifyCode'", EditText.class);
    editVerifyCodeView = view;
    editVerifyCodeTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // This watcher passes no arguments, so textChanged has to read editVerifyCode itself.
        target.textChanged();
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(editVerifyCodeTextWatcher);
    view = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.btn_phone_clear, "field 'btnPhoneClear' and method 'phoneOrUsernameClear'");
    target.btnPhoneClear = Utils.castView(view, com.dravadex.norbedex.R.id.btn_phone_clear, "field 'btnPhoneClear'", ImageButton.class);
    btnPhoneClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.phoneOrUsernameClear();
      }
    });
    view = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.tv_verifyCode_send, "field 'tvVerifyCodeSend' and method 'sendVerifyCode'");
    target.tvVerifyCodeSend = Utils.castView(view, com.dravadex.norbedex.R.id.tv_verifyCode_send, "field 'tvVerifyCodeSend'", TextView.class);
    tvVerifyCodeSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendVerifyCode();
      }
    });
    // The back image is bound only for its click and sets no activity field, so unbind detaches
    // its listener but has no target field to clear.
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
    ForgetPasswrodActivity target = this.target;
    // The target is copied to a local before this.target is cleared, so the rest of unbind can
    // still use it while a repeated call stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds none of the bound views, and any of its code that touches them
    // afterwards sees null.
    target.mTitle = null;
    target.btnNext = null;
    target.editPhone = null;
    target.editVerifyCode = null;
    target.btnPhoneClear = null;
    target.tvVerifyCodeSend = null;

    // Listeners are removed through the references saved in the constructor;
    // removeTextChangedListener only detaches a watcher if it is given the same instance that was
    // added, which is why the watchers were stored.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    ((TextView) editPhoneView).removeTextChangedListener(editPhoneTextWatcher);
    editPhoneTextWatcher = null;
    editPhoneView = null;
    ((TextView) editVerifyCodeView).removeTextChangedListener(editVerifyCodeTextWatcher);
    editVerifyCodeTextWatcher = null;
    editVerifyCodeView = null;
    btnPhoneClearView.setOnClickListener(null);
    btnPhoneClearView = null;
    tvVerifyCodeSendView.setOnClickListener(null);
    tvVerifyCodeSendView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
