/*
 * Connects the login screen's views to the activity through ButterKnife. The phone, password and
 * verification-code inputs get text watchers, and the buttons and links get debounced click
 * listeners. The password-visibility checkbox gets a checked-change listener, and several
 * containers and labels are only stored. The binding keeps a reference to every view that carries
 * a listener so unbind can detach those listeners. It clears all of the activity's view fields.
 * The constructor must run after the layout is set, and unbind may run only once.
 */
package com.dravadex.norbedex.view.activity.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartaro.video.R;

public class LoginNewActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and checked there to reject a second release.
   */
  private LoginNewActivity target;

  /**
   * Only views with listeners are kept here; views bound without one, such as the row layouts, are
   * cleared only on the activity during unbind.
   */
  private TextWatcher editPhoneTextWatcher;
  private View editPhoneView;
  private TextWatcher editPwdTextWatcher;
  private View editPwdView;
  private TextWatcher editVerifyCodeTextWatcher;
  private View editVerifyCodeView;
  private View tvVerifyCodeSendView;
  private View btnNextView;
  private View tvForgotPwdView;
  private View tvToLoginView;
  private View textWeixinBtnNextView;
  private View btnPhoneClearView;
  private View imgBackView;
  private View btnPwdVisibleView;
  private View wxLoginView;
  private View tvUserProtocolView;
  private View tvHideProtocolView;
  private View newLoginTvStartView;

  public LoginNewActivity_ViewBinding(LoginNewActivity target) {
    // Views are searched under the window's decor view, so the content must already be set or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public LoginNewActivity_ViewBinding(final LoginNewActivity target, View source) {
    this.target = target;

    // A missing id or a view that is not a TextView throws here; the quoted text is used only in
    // the error message.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.edit_phone, "field 'editPhone' and method 'phoneChanged'");
    target.editPhone = Utils.castView(view, com.dravadex.norbedex.R.id.edit_phone, "field 'editPhone'", EditText.class);
    editPhoneView = view;
    editPhoneTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // castParam turns the CharSequence into the Editable that phoneChanged expects and throws
        // if the text is not Editable; the call happens on each edit.
        target.phoneChanged(Utils.<Editable>castParam(p0, "onTextChanged", 0, "phoneChanged", 0, Editable.class));
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(editPhoneTextWatcher);
    // The row layouts have no listener, so they are only written to the activity.
    target.llPhone = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.edit_pwd, "field 'editPwd' and method 'pwdChanged'");
    target.editPwd = Utils.castView(view, com.dravadex.norbedex.R.id.edit_pwd, "field 'editPwd'", EditText.class);
    editPwdView = view;
    editPwdTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Same cast as for the phone field; pwdChanged receives the password text after each
        // change.
        target.pwdChanged(Utils.<Editable>castParam(p0, "onTextChanged", 0, "pwdChanged", 0, Editable.class));
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(editPwdTextWatcher);
    target.llPwd = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.ll_pwd, "field 'llPwd'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.edit_verifyCode, "field 'editVerifyCode' and method 'textChanged'");
    target.editVerifyCode = Utils.castView(view, com.dravadex.norbedex.R.id.edit_verifyCode, "field 'editVerifyCode'", EditText.class);
    editVerifyCodeView = view;
    editVerifyCodeTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // No text is passed, so textChanged has to read editVerifyCode itself.
        target.textChanged();
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(editVerifyCodeTextWatcher);
    view = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.tv_verifyCode_send, "field 'tvVerifyCodeSend' and method 'sendVerifyCode'");
    target.tvVerifyCodeSend = Utils.castView(view, com.dravadex.norbedex.R.id.tv_verifyCode_send, "field 'tvVerifyCodeSend'", TextView.class);
    tvVerifyCodeSendView = view;
    // The debouncing listener drops repeat taps until the main thread has handled the current one,
    // so a double tap asks for a code only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendVerifyCode();
      }
    });
    target.llVerifyCode = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.ll_verifyCode, "field 'llVerifyCode'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.norbedex.edu.ysk.R.id.btn_next, "field 'btnNext' and method 'confirmOrNext'");
    target.btnNext = Utils.castView(view, com.norbedex.edu.ysk.R.id.btn_next, "field 'btnNext'", TextView.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmOrNext();
      }
    });
    view = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.tv_forgotPwd, "field 'tvForgotPwd' and method 'forgotPwd'");
    target.tvForgotPwd = Utils.castView(view, com.dravadex.norbedex.R.id.tv_forgotPwd, "field 'tvForgotPwd'", TextView.class);
    tvForgotPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgotPwd();
      }
    });
    view = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.tv_toLogin, "field 'tvToLogin' and method 'toLogin'");
    target.tvToLogin = Utils.castView(view, com.dravadex.norbedex.R.id.tv_toLogin, "field 'tvToLogin'", TextView.class);
    tvToLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toLogin();
      }
    });
    // This text and the image at user_login_wx_login both call toLoginWX with the clicked view,
    // which lets the handler tell which one was tapped.
    view = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.text_weixin_btn_next, "field 'text_weixin_btn_next' and method 'toLoginWX'");
    target.text_weixin_btn_next = Utils.castView(view, com.dravadex.norbedex.R.id.text_weixin_btn_next, "field 'text_weixin_btn_next'", TextView.class);
    textWeixinBtnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toLoginWX(p0);
      }
    });
    // These two are stored as plain View with no type check, so any view type with these ids is
    // accepted.
    target.li_only_weixin = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.li_only_weixin, "field 'li_only_weixin'");
    target.sv_container = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.sv_container, "field 'sv_container'");
    view = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.btn_phone_clear, "field 'btnPhoneClear' and method 'phoneOrUsernameClear'");
    target.btnPhoneClear = Utils.castView(view, com.dravadex.norbedex.R.id.btn_phone_clear, "field 'btnPhoneClear'", ImageButton.class);
    btnPhoneClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.phoneOrUsernameClear();
      }
    });
    view = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.img_back, "field 'imgBack' and method 'back'");
    target.imgBack = Utils.castView(view, com.dravadex.norbedex.R.id.img_back, "field 'imgBack'", ImageButton.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.btn_pwd_visible, "field 'btnPwdVisible' and method 'onCheckedChanged'");
    target.btnPwdVisible = Utils.castView(view, com.dravadex.norbedex.R.id.btn_pwd_visible, "field 'btnPwdVisible'", CheckBox.class);
    btnPwdVisibleView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    // The second route into toLoginWX; p0 is this image view.
    view = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.user_login_wx_login, "field 'wxLoginIV' and method 'toLoginWX'");
    target.wxLoginIV = Utils.castView(view, com.dravadex.norbedex.R.id.user_login_wx_login, "field 'wxLoginIV'", ImageView.class);
    wxLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toLoginWX(p0);
      }
    });
    target.user_login_new_wx_layout = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.user_login_new_wx_layout, "field 'user_login_new_wx_layout'", LinearLayout.class);
    // The agreement label and, below, the ydCbAgreed checkbox get no listener, so the activity has
    // to read the checkbox state itself when it needs it.
    target.tvAgreeProtocol = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tv_agree_protocol, "field 'tvAgreeProtocol'", TextView.class);
    view = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.yd_tv_user_protocol, "field 'tvUserProtocol' and method 'toRegisterProtocol'");
    target.tvUserProtocol = Utils.castView(view, com.dravadex.norbedex.R.id.yd_tv_user_protocol, "field 'tvUserProtocol'", TextView.class);
    tvUserProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toRegisterProtocol();
      }
    });
    view = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.yd_tv_hide_protocol, "field 'tvHideProtocol' and method 'toHideProtocol'");
    target.tvHideProtocol = Utils.castView(view, com.dravadex.norbedex.R.id.yd_tv_hide_protocol, "field 'tvHideProtocol'", TextView.class);
    tvHideProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toHideProtocol();
      }
    });
    target.ydCbAgreed = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_cb_agreed, "field 'ydCbAgreed'", CheckBox.class);
    view = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.newlogin_tv_start, "field 'newLoginTvStart' and method 'setIntentJump'");
    target.newLoginTvStart = Utils.castView(view, com.dravadex.norbedex.R.id.newlogin_tv_start, "field 'newLoginTvStart'", TextView.class);
    newLoginTvStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setIntentJump();
      }
    });
    // A failed lookup anywhere in this constructor throws after the listeners before it are
    // already attached, and no binding is returned to detach them.
    target.tvTipsTitle = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.tv_tips_title, "field 'tvTipsTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginNewActivity target = this.target;
    // The local copy lets unbind keep working on the target after this.target is cleared; calling
    // unbind again ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field the constructor set is cleared, including those bound without a listener,
    // so the activity keeps no views after unbind.
    target.mTitle = null;
    target.editPhone = null;
    target.llPhone = null;
    target.editPwd = null;
    target.llPwd = null;
    target.editVerifyCode = null;
    target.tvVerifyCodeSend = null;
    target.llVerifyCode = null;
    target.btnNext = null;
    target.tvForgotPwd = null;
    target.tvToLogin = null;
    target.text_weixin_btn_next = null;
    target.li_only_weixin = null;
    target.sv_container = null;
    target.btnPhoneClear = null;
    target.imgBack = null;
    target.btnPwdVisible = null;
    target.wxLoginIV = null;
    target.user_login_new_wx_layout = null;
    target.tvAgreeProtocol = null;
    target.tvUserProtocol = null;
    target.tvHideProtocol = null;
    target.ydCbAgreed = null;
    target.newLoginTvStart = null;
    target.tvTipsTitle = null;

    ((TextView) editPhoneView).removeTextChangedListener(editPhoneTextWatcher);
    editPhoneTextWatcher = null;
    editPhoneView = null;
    ((TextView) editPwdView).removeTextChangedListener(editPwdTextWatcher);
    editPwdTextWatcher = null;
    editPwdView = null;
    ((TextView) editVerifyCodeView).removeTextChangedListener(editVerifyCodeTextWatcher);
    editVerifyCodeTextWatcher = null;
    editVerifyCodeView = null;
    tvVerifyCodeSendView.setOnClickListener(null);
    tvVerifyCodeSendView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    tvForgotPwdView.setOnClickListener(null);
    tvForgotPwdView = null;
    tvToLoginView.setOnClickListener(null);
    tvToLoginView = null;
    textWeixinBtnNextView.setOnClickListener(null);
    textWeixinBtnNextView = null;
    btnPhoneClearView.setOnClickListener(null);
    btnPhoneClearView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    ((CompoundButton) btnPwdVisibleView).setOnCheckedChangeListener(null);
    btnPwdVisibleView = null;
    wxLoginView.setOnClickListener(null);
    wxLoginView = null;
    tvUserProtocolView.setOnClickListener(null);
    tvUserProtocolView = null;
    tvHideProtocolView.setOnClickListener(null);
    tvHideProtocolView = null;
    newLoginTvStartView.setOnClickListener(null);
    newLoginTvStartView = null;
  }
}
