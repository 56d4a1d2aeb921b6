/*
 * Password change screen with old, new and confirm fields. Each text edit runs checkNext, which
 * enables the next button only when all three fields are non-empty. A click checks the old
 * password is present, the new and confirm values match and the new one differs from the old, then
 * changePwd sends both passwords through RSAUtils with the mobile number of the first stored user.
 * The type and pwdExpiredFlag fields, read once in initView, pick the hint text and whether
 * cancelling is offered; in force mode the Back key is consumed. On success the returned token
 * sign is saved, the stored user row is rewritten with the MD5 of the new password, and the screen
 * closes. A SetPasswordEvent on the default EventBus also closes it.
 */
package com.dravadex.norbedex.view.activity.modify;

import android.app.Activity;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.GartaroApiResult;
import com.norbedex.edu.net.subsciber.BaseSubscriber;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.DrawableUtils;
import com.norbedex.edu.util.RSAUtils;
import com.norbedex.edu.view.event.SetPasswordEvent;
import com.norbedex.edu.ysk.R;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.router.ARouterUtils;
import com.dravadex.norbedex.basemodule.util.AntiShakeUtils;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.MD5;
import com.dravadex.norbedex.basemodule.util.StringUtils;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.database.bean.UserInfo;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ModifyPWdActivity extends BaseActivity {
  /**
   * Source of the mobile number sent with the request and of the UserInfo row rewritten after a
   * successful change.
   */
  @Inject DaoSession mDaoSession;

  @BindView(com.dravadex.norbedex.R.id.modify_old_pwd_text) EditText mOldPwd;
  @BindView(com.dravadex.norbedex.R.id.modify_new_pwd_text) EditText mNewPwd;
  @BindView(com.dravadex.norbedex.R.id.modify_confirm_text) EditText mConfirmPwd;
  @BindView(R.id.btn_next) TextView btnNext;
  @BindView(com.dravadex.norbedex.R.id.tv_hint) TextView tv_hint;
  @BindView(R.id.ydcustomnavigationview) YDCustomNavigationView ydcustomnavigationview;

  @Inject NetManager mNetManager;

  public String titleParam;
  /**
   * Display modes: DEFAULT hides the hint and shows cancel, SUGGEST shows both, FORCE shows the
   * hint but hides cancel and blocks the Back key.
   */
  public static final int KEY_TYPE_DEFAULT = 0;
  public static final int KEY_TYPE_UPDATEPWD_FORCE = 1;
  public static final int KEY_TYPE_UPDATEPWD_SUGGEST = 2;
  int type = KEY_TYPE_DEFAULT;
  /**
   * 1 picks the "password expired" wording in initView; any other value picks the first-login
   * wording.
   */
  int pwdExpiredFlag = 0;

  static String YDHXSTRING = "Example Company";
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(com.dravadex.norbedex.R.layout.activity_modify_pwd);
    ButterKnife.bind(this);
    // titleParam is read only after this step; if it is still null, string concatenation gives a
    // title ending in "null".
    ARouterUtils.getARouter().inject(this);
    // Needed for onEventSetPasswordEvent to be delivered; onDestroy undoes it.
    EventBus.getDefault().register(this);

    String title = getString(com.dravadex.norbedex.R.string.modify) + titleParam;
    ydcustomnavigationview.initTitle(title).hideLeftView()
        .initRightText(StringUtils.getStringByKey(mCtx, com.dravadex.norbedex.R.string.cancel),new View.OnClickListener(){
      @Override public void onClick(View v) {
        // Cancel returns RESULT_CANCELED with no data to the caller before closing.
        setResult(Activity.RESULT_CANCELED,null);
        finish();
      }
    });

    initView();
  }

  @Override protected void createComponent() {
    super.createComponent();
    ((YunApplation) getApplication()).getAppComponent().inject(this);
  }

  @Override protected void onDestroy() {
    if(EventBus.getDefault().isRegistered(this)){
      EventBus.getDefault().unregister(this);
    }
    super.onDestroy();
  }

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    // In force mode Back is swallowed with a toast, so the user cannot leave without changing the
    // password; other keys and modes take the default path.
    if(type == KEY_TYPE_UPDATEPWD_FORCE && keyCode == KeyEvent.KEYCODE_BACK){
      YDToastUtil.showToast(this,com.dravadex.norbedex.R.string.pwd_force_hint);
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  private void initView() {
    // Stays empty in DEFAULT mode, where the hint view is also hidden.
    String hint = "";
    switch (type){
      case KEY_TYPE_DEFAULT:
        tv_hint.setVisibility(View.GONE);
        ydcustomnavigationview.initRightViewVis(View.VISIBLE);
        break;
      case KEY_TYPE_UPDATEPWD_SUGGEST:
        tv_hint.setVisibility(View.VISIBLE);
        ydcustomnavigationview.initRightViewVis(View.VISIBLE);
        // Example: SUGGEST mode with pwdExpiredFlag 1 shows the expired text, and with 0 it
        // suggests a change on first login.
        hint = pwdExpiredFlag == 1 ? "您的密码已过期，需立即修改密码" : "根据相关要求，初次登录建议修改密码";
        break;
      case KEY_TYPE_UPDATEPWD_FORCE:
        tv_hint.setVisibility(View.VISIBLE);
        ydcustomnavigationview.initRightViewVis(View.INVISIBLE);
        hint = pwdExpiredFlag == 1 ? "您的密码已过期，请立即修改密码" : "根据相关要求，初次登录需立即修改密码";
        break;
    }
    tv_hint.setText(hint);
    btnNext.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        AntiShakeUtils.check(btnNext);
        String oldPwd = StringUtils.getEditTextText(mOldPwd);
        String newPwd = StringUtils.getEditTextText(mNewPwd);
        String confirmPwd = StringUtils.getEditTextText(mConfirmPwd);

        // Only the old field's emptiness is tested here; the button's enabled state, set by
        // checkNext, covers the other two.
        if (CheckUtil.isEmpty(oldPwd)) {
          noticeError("旧密码不能为空");
          return;
        }

        // Comparisons use exact String.equals. Example: old "a1", new and confirm "b2" calls
        // changePwd; new and confirm "a1" gives the same-password error; new "b2" with confirm
        // "b3" gives the mismatch error.
        if (newPwd.equals(confirmPwd)) {
          if (newPwd.equals(oldPwd)) {
            noticeError("新旧密码不能相同");
          } else {
            changePwd();
          }
        } else {
          noticeError("两次密码输入不同");
        }
      }
    });
  }

  @OnClick(R.id.tv_forget_pwd) void forgotPwd() {
    ModeController.startForgotPWDActivity();
  }

  /**
   * Rereads the fields instead of taking the values validated by the click handler. addRSAData
   * returns the object to keep using, so requestParams is reassigned after each call. type is
   * always sent as 1.
   */
  private void changePwd() {
    String oldPwd = StringUtils.getEditTextText(mOldPwd);
    String newPwd = StringUtils.getEditTextText(mNewPwd);
    JsonObject requestParams = BasicBean.newInstance(this);
    requestParams.addProperty("token", Setting.getInstance().getToken());
    requestParams.addProperty("mobile", mDaoSession.getUserInfoDao().loadAll().get(0).getMobile());
    requestParams = RSAUtils.addRSAData(requestParams, "oldPwd", oldPwd);
    requestParams = RSAUtils.addRSAData(requestParams, "newPwd", newPwd);
    requestParams.addProperty("type", 1);
    requestParams.addProperty("userId", Setting.getInstance().getUserId());
    NetManager.getApiData("user/changePwd", requestParams, CacheMode.NO_CACHE)
        .subscribe(new BaseSubscriber<Response<String>>() {
          @Override protected void onHandleSuccess(Response<String> stringResponse) {
            GartaroApiResult<String> result = JsonUtil
                .json2Bean(stringResponse.body(), new TypeToken<GartaroApiResult<String>>() {
                });
            // flag 0 means success, and the reply's data carries the token sign stored on the next
            // line.
            if (result.getFlag() == 0) {
              noticeError("修改成功");

              // 修改密码成功后把token sign 下来
              Setting.getInstance().setTokenSign(result.getData());
              // deleteAll followed by insert leaves the table with exactly this one row, its
              // password set to the MD5 of the new password read again from the field.
              UserInfo info = mDaoSession.getUserInfoDao().loadAll().get(0);
              info.setPassword(MD5.md5(mNewPwd.getText().toString()));
              mDaoSession.getUserInfoDao().deleteAll();
              mDaoSession.getUserInfoDao().insert(info);

              finish();
            } else {

              noticeError(result.getMsg());
            }
          }
        });
  }


  /**
   * All three text-change handlers call checkNext, so the button state follows every edit in any
   * field.
   */
  @OnTextChanged(com.dravadex.norbedex.R.id.modify_old_pwd_text)
  void oldPwdTextChanged() {
    checkNext();
  }

  @OnTextChanged(com.dravadex.norbedex.R.id.modify_new_pwd_text)
  void newPwdTextChanged() {
    checkNext();
  }

  @OnTextChanged(com.dravadex.norbedex.R.id.modify_confirm_text)
  void newPwdConfirmTextChanged() {
    checkNext();
  }

  /**
   * Each of the three checkbox handlers shows the matching field's characters when checked and
   * masks them when unchecked. The selection is saved first and restored after because swapping
   * the transformation method re-lays out the text.
   */
  @OnCheckedChanged(2131300531)
  void onOldChanged(CompoundButton button, boolean checked) {
    int startPostion = mOldPwd.getSelectionStart();
    int endPosition = mOldPwd.getSelectionEnd();
    if(checked){
      mOldPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
    }else{
      mOldPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }
    mOldPwd.setSelection(startPostion, endPosition);
  }

  @OnCheckedChanged(2131300529)
  void onNewChanged(CompoundButton button, boolean checked) {
    int startPostion = mNewPwd.getSelectionStart();
    int endPosition = mNewPwd.getSelectionEnd();
    if(checked){
      mNewPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
    }else{
      mNewPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }
    mNewPwd.setSelection(startPostion, endPosition);
  }
  @OnCheckedChanged(2131300527)
  void onCheckedChanged(CompoundButton button, boolean checked) {
    int startPostion = mConfirmPwd.getSelectionStart();
    int endPosition = mConfirmPwd.getSelectionEnd();
    if(checked){
      mConfirmPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
    }else{
      mConfirmPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }
    mConfirmPwd.setSelection(startPostion, endPosition);
  }


  @Override public void onBackPressed() {
    super.onBackPressed();
    setResult(Activity.RESULT_CANCELED,null);
    finish();
  }

  /**
   * Example: old "x", new "y", confirm "" leaves the button disabled with the gray background;
   * filling confirm enables it with the theme gradient.
   */
  public void checkNext() {
    boolean isOK = isNotEmptyContent();
    btnNext.setEnabled(isOK);
    if (isOK) {
      DrawableUtils.setGradientDrawableWithThemeColor(btnNext);
    } else {
      DrawableUtils.setGradientDrawableWithColor(btnNext, CommonUtil.getSysColor(com.dravadex.norbedex.R.color.gray_login_btn));
    }
  }

  private boolean isNotEmptyContent() {
    String oldPwd = StringUtils.getEditTextText(mOldPwd);
    String newPwd = StringUtils.getEditTextText(mNewPwd);
    String confirmPwd = StringUtils.getEditTextText(mConfirmPwd);
    return CheckUtil.isNotEmpty(oldPwd) && CheckUtil.isNotEmpty(newPwd) && CheckUtil.isNotEmpty(
        confirmPwd);
  }

  /**
   * Delivered on the main thread; any SetPasswordEvent posted while this screen is registered
   * closes it.
   */
  @Subscribe (threadMode = ThreadMode.MAIN)
  public void onEventSetPasswordEvent(SetPasswordEvent event){
    finish();
  }
}
