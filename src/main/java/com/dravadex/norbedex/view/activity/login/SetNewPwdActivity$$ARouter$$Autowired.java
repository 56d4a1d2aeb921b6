/*
 * Copies the mobile and code strings from the launch Intent's extras into a SetNewPwdActivity when
 * ARouter injects it. Each field keeps its current value when the Intent has no extras bundle or
 * lacks the key, because that value is both the null branch and the getString default.
 */
package com.dravadex.norbedex.view.activity.login;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SetNewPwdActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SetNewPwdActivity substitute = (SetNewPwdActivity)target;
    substitute.mMobile = substitute.getIntent().getExtras() == null ? substitute.mMobile : substitute.getIntent().getExtras().getString("mobile", substitute.mMobile);
    substitute.mCode = substitute.getIntent().getExtras() == null ? substitute.mCode : substitute.getIntent().getExtras().getString("code", substitute.mCode);
  }
}
