/*
 * Fills a RegisterSetPwdActivity's fields from the extras of the intent that started it, when
 * ARouter calls inject with that activity.
 */
package com.dravadex.norbedex.view.activity.login;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norbedex.edu.net.response.bean.RegisterConfigBean;

public class RegisterSetPwdActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a RegisterSetPwdActivity, or this cast throws ClassCastException.
    RegisterSetPwdActivity substitute = (RegisterSetPwdActivity)target;
    // Each string field keeps its current value when the intent has no extras bundle or lacks the
    // key; for example, extras holding only "mobile" change mMobile alone.
    substitute.mCode = substitute.getIntent().getExtras() == null ? substitute.mCode : substitute.getIntent().getExtras().getString("code", substitute.mCode);
    substitute.mMobile = substitute.getIntent().getExtras() == null ? substitute.mMobile : substitute.getIntent().getExtras().getString("mobile", substitute.mMobile);
    substitute.mUserName = substitute.getIntent().getExtras() == null ? substitute.mUserName : substitute.getIntent().getExtras().getString("userName", substitute.mUserName);
    substitute.remakeWX = substitute.getIntent().getExtras() == null ? substitute.remakeWX : substitute.getIntent().getExtras().getString("remakeWX", substitute.remakeWX);
    // Unlike the string fields, mConfigBean has no fallback, so a missing "RegisterConfigBean"
    // extra sets it to null.
    substitute.mConfigBean = (RegisterConfigBean) substitute.getIntent().getSerializableExtra("RegisterConfigBean");
  }
}
