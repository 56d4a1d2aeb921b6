/*
 * Binds RegisterActivity's view fields and listeners from a view tree. The constructor looks up
 * each required view by id, checks its type, stores it on the activity, and hooks clicks, text
 * changes or a check change to the matching activity method. Every view that receives a listener
 * is also kept in a field here, along with each text watcher, so unbind can detach exactly what
 * was attached. unbind clears the activity's fields and removes the listeners, and it can run only
 * once. Most ids come from the app's R class, but the title and the next button use R classes from
 * other packages.
 */
package com.dravadex.norbedex.view.activity.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravadex.norbedex.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private RegisterActivity target;

  /**
   * Each view field of this kind holds a view that received a listener and is kept only so unbind
   * can remove that listener.
   */
  private View view7f090b6a;

  private View view7f09077a;

  /**
   * The watcher instance is stored because removeTextChangedListener needs the same object that
   * was added.
   */
  private TextWatcher view7f09077aTextWatcher;

  private View view7f09077e;

  private TextWatcher view7f09077eTextWatcher;

  private View view7f09077f;

  private TextWatcher view7f09077fTextWatcher;

  private View view7f090377;

  private View view7f09077b;

  private TextWatcher view7f09077bTextWatcher;

  private View view7f0919cb;

  private View view7f090374;

  private View view7f091b97;

  private View view7f092088;

  private View view7f092081;

  private View view7f0900c7;

  private View view7f0900c6;

  private View view7f090394;

  private View view7f091bc3;

  private View view7f09037d;

  /**
   * Binds against the activity's window decor view, so the layout must already be set on the
   * window for the lookups to find the views.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in a fixed order, and findRequiredView or findRequiredViewAsType throws when an id
   * is missing from source. An absent view therefore stops binding with only the earlier fields
   * set. The description string passed with each lookup names the field and method for that error.
   */
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'back'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageButton.class);
    view7f090b6a = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a quick double tap calls back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // The title id is taken from a different R class than the app's own ids.
    target.mTitle = Utils.findRequiredViewAsType(source, com.gartaro.video.R.id.tv_title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_phone, "field 'editPhone' and method 'phoneChanged'");
    target.editPhone = Utils.castView(view, R.id.edit_phone, "field 'editPhone'", EditText.class);
    view7f09077a = view;
    // Only onTextChanged forwards; the before and after callbacks are left empty.
    view7f09077aTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // castParam hands the changed text to phoneChanged as an Editable and throws if it is some
        // other CharSequence.
        target.phoneChanged(Utils.castParam(p0, "onTextChanged", 0, "phoneChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f09077aTextWatcher);
    view = Utils.findRequiredView(source, R.id.edit_username, "field 'editUsername' and method 'usernameChanged'");
    target.editUsername = Utils.castView(view, R.id.edit_username, "field 'editUsername'", EditText.class);
    view7f09077e = view;
    view7f09077eTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.usernameChanged(Utils.castParam(p0, "onTextChanged", 0, "usernameChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f09077eTextWatcher);
    view = Utils.findRequiredView(source, R.id.edit_verifyCode, "field 'editVerifyCode' and method 'textChanged'");
    target.editVerifyCode = Utils.castView(view, R.id.edit_verifyCode, "field 'editVerifyCode'", EditText.class);
    view7f09077f = view;
    view7f09077fTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Unlike the other watchers, this one calls textChanged with no arguments, so the changed
        // text is not passed on.
        target.textChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f09077fTextWatcher);
    target.llUsername = Utils.findRequiredViewAsType(source, R.id.ll_username, "field 'llUsername'", LinearLayout.class);
    // The phone clear button calls phoneOrUsernameClear, while the username field has its own
    // button, bound later, that calls usernameClear.
    view = Utils.findRequiredView(source, R.id.btn_phone_clear, "field 'btnPhoneClear' and method 'phoneOrUsernameClear'");
    target.btnPhoneClear = Utils.castView(view, R.id.btn_phone_clear, "field 'btnPhoneClear'", ImageButton.class);
    view7f090377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.phoneOrUsernameClear();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_pwd, "field 'editPwd' and method 'pwdChanged'");
    target.editPwd = Utils.castView(view, R.id.edit_pwd, "field 'editPwd'", EditText.class);
    view7f09077b = view;
    view7f09077bTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // The password text reaches pwdChanged through the same Editable cast as the phone text.
        target.pwdChanged(Utils.castParam(p0, "onTextChanged", 0, "pwdChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f09077bTextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_forgotPwd, "field 'tvForgotPwd' and method 'forgotPwd'");
    target.tvForgotPwd = Utils.castView(view, R.id.tv_forgotPwd, "field 'tvForgotPwd'", TextView.class);
    view7f0919cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgotPwd();
      }
    });
    // btn_next comes from another package's R class, and its click goes to confirmOrNext.
    view = Utils.findRequiredView(source, com.norbedex.edu.ysk.R.id.btn_next, "field 'btnNext' and method 'confirmOrNext'");
    target.btnNext = Utils.castView(view, com.norbedex.edu.ysk.R.id.btn_next, "field 'btnNext'", TextView.class);
    view7f090374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmOrNext();
      }
    });
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_toLogin, "field 'tvToLogin' and method 'toLogin'");
    target.tvToLogin = Utils.castView(view, R.id.tv_toLogin, "field 'tvToLogin'", TextView.class);
    view7f091b97 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toLogin();
      }
    });
    // llProtocol and tvAgreeProtocol get no listener, while the two protocol texts below call
    // toRegisterProtocol and toHideProtocol when clicked.
    target.llProtocol = Utils.findRequiredViewAsType(source, R.id.yd_ll_protocol, "field 'llProtocol'", LinearLayout.class);
    target.tvAgreeProtocol = Utils.findRequiredViewAsType(source, R.id.yd_tv_agree_protocol, "field 'tvAgreeProtocol'", TextView.class);
    view = Utils.findRequiredView(source, R.id.yd_tv_user_protocol, "field 'tvUserProtocol' and method 'toRegisterProtocol'");
    target.tvUserProtocol = Utils.castView(view, R.id.yd_tv_user_protocol, "field 'tvUserProtocol'", TextView.class);
    view7f092088 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toRegisterProtocol();
      }
    });
    view = Utils.findRequiredView(source, R.id.yd_tv_hide_protocol, "field 'tvHideProtocol' and method 'toHideProtocol'");
    target.tvHideProtocol = Utils.castView(view, R.id.yd_tv_hide_protocol, "field 'tvHideProtocol'", TextView.class);
    view7f092081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toHideProtocol();
      }
    });
    target.vg_improve_container = Utils.findRequiredViewAsType(source, R.id.vg_improve_container, "field 'vg_improve_container'", LinearLayout.class);
    target.vg_improve_container_bottom = Utils.findRequiredViewAsType(source, R.id.vg_vg_improve_container_bottom, "field 'vg_improve_container_bottom'", LinearLayout.class);
    target.bindWxLayout = Utils.findRequiredViewAsType(source, R.id.activity_bind_wei_xin_layout, "field 'bindWxLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_login_new_register, "field 'registerBindWx' and method 'setRegisterBindWx'");
    target.registerBindWx = Utils.castView(view, R.id.activity_login_new_register, "field 'registerBindWx'", TextView.class);
    view7f0900c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRegisterBindWx();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_login_new_login, "field 'loginBindWx' and method 'setLoginBindWx'");
    target.loginBindWx = Utils.castView(view, R.id.activity_login_new_login, "field 'loginBindWx'", TextView.class);
    view7f0900c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLoginBindWx();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_username_clear, "field 'btnUsernameClear' and method 'usernameClear'");
    target.btnUsernameClear = Utils.castView(view, R.id.btn_username_clear, "field 'btnUsernameClear'", ImageButton.class);
    view7f090394 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.usernameClear();
      }
    });
    target.llPwd = Utils.findRequiredViewAsType(source, R.id.ll_pwd, "field 'llPwd'", LinearLayout.class);
    // ydCbAgreed gets no listener here, so its state can only be read through the field.
    target.ydCbAgreed = Utils.findRequiredViewAsType(source, R.id.yd_cb_agreed, "field 'ydCbAgreed'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_verifyCode_send, "field 'tvVerifyCodeSend' and method 'sendVerifyCode'");
    target.tvVerifyCodeSend = Utils.castView(view, R.id.tv_verifyCode_send, "field 'tvVerifyCodeSend'", TextView.class);
    view7f091bc3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendVerifyCode();
      }
    });
    target.llVerifyCode = Utils.findRequiredViewAsType(source, R.id.ll_verifyCode, "field 'llVerifyCode'", LinearLayout.class);
    // The password visibility box uses a checked-change listener rather than a click listener and
    // passes both the button and its new state to onCheckedChanged.
    view = Utils.findRequiredView(source, R.id.btn_pwd_visible, "field 'btnPwdVisible' and method 'onCheckedChanged'");
    target.btnPwdVisible = Utils.castView(view, R.id.btn_pwd_visible, "field 'btnPwdVisible'", CheckBox.class);
    view7f09037d = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
  }

  /**
   * Clears target first and throws on a second call. It then nulls every bound field on the
   * activity, and finally detaches each listener through the kept views and drops those
   * references.
   */
  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.mTitle = null;
    target.editPhone = null;
    target.editUsername = null;
    target.editVerifyCode = null;
    target.llUsername = null;
    target.btnPhoneClear = null;
    target.editPwd = null;
    target.tvForgotPwd = null;
    target.btnNext = null;
    target.llPhone = null;
    target.tvToLogin = null;
    target.llProtocol = null;
    target.tvAgreeProtocol = null;
    target.tvUserProtocol = null;
    target.tvHideProtocol = null;
    target.vg_improve_container = null;
    target.vg_improve_container_bottom = null;
    target.bindWxLayout = null;
    target.registerBindWx = null;
    target.loginBindWx = null;
    target.btnUsernameClear = null;
    target.llPwd = null;
    target.ydCbAgreed = null;
    target.tvVerifyCodeSend = null;
    target.llVerifyCode = null;
    target.btnPwdVisible = null;

    // Each anonymous listener holds the activity through target, so setting the listener to null
    // stops the view from keeping the activity reachable.
    view7f090b6a.setOnClickListener(null);
    view7f090b6a = null;
    ((TextView) view7f09077a).removeTextChangedListener(view7f09077aTextWatcher);
    // The stored watcher must be the one removed; a new instance would not match, and the old
    // watcher would keep calling the activity.
    view7f09077aTextWatcher = null;
    view7f09077a = null;
    ((TextView) view7f09077e).removeTextChangedListener(view7f09077eTextWatcher);
    view7f09077eTextWatcher = null;
    view7f09077e = null;
    ((TextView) view7f09077f).removeTextChangedListener(view7f09077fTextWatcher);
    view7f09077fTextWatcher = null;
    view7f09077f = null;
    view7f090377.setOnClickListener(null);
    view7f090377 = null;
    ((TextView) view7f09077b).removeTextChangedListener(view7f09077bTextWatcher);
    view7f09077bTextWatcher = null;
    view7f09077b = null;
    view7f0919cb.setOnClickListener(null);
    view7f0919cb = null;
    view7f090374.setOnClickListener(null);
    view7f090374 = null;
    view7f091b97.setOnClickListener(null);
    view7f091b97 = null;
    view7f092088.setOnClickListener(null);
    view7f092088 = null;
    view7f092081.setOnClickListener(null);
    view7f092081 = null;
    view7f0900c7.setOnClickListener(null);
    view7f0900c7 = null;
    view7f0900c6.setOnClickListener(null);
    view7f0900c6 = null;
    view7f090394.setOnClickListener(null);
    view7f090394 = null;
    view7f091bc3.setOnClickListener(null);
    view7f091bc3 = null;
    ((CompoundButton) view7f09037d).setOnCheckedChangeListener(null);
    // The check box's listener is removed the same way, by setting it to null, before the
    // reference is dropped.
    view7f09037d = null;
  }
}
