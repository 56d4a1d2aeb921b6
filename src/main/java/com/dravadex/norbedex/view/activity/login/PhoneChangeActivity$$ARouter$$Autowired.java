/*
 * Sets a PhoneChangeActivity's isUserNameType from the launch Intent's boolean extra of the same
 * key when ARouter injects it; an absent extra keeps the field's current value, because that value
 * is passed as the default.
 */
package com.dravadex.norbedex.view.activity.login;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PhoneChangeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PhoneChangeActivity substitute = (PhoneChangeActivity)target;
    substitute.isUserNameType = substitute.getIntent().getBooleanExtra("isUserNameType", substitute.isUserNameType);
  }
}
