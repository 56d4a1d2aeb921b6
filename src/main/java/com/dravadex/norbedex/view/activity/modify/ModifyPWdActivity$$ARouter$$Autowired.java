/*
 * Fills titleParam, type and pwdExpiredFlag of ModifyPWdActivity from the launching intent's
 * "title", "type" and "pwdExpiredFlag" extras; a missing extra leaves that field's current value
 * in place.
 */
package com.dravadex.norbedex.view.activity.modify;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ModifyPWdActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ModifyPWdActivity substitute = (ModifyPWdActivity)target;
    // Only the string read needs the null check on extras, because getIntExtra already returns the
    // default when the intent carries no extras.
    substitute.titleParam = substitute.getIntent().getExtras() == null ? substitute.titleParam : substitute.getIntent().getExtras().getString("title", substitute.titleParam);
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    substitute.pwdExpiredFlag = substitute.getIntent().getIntExtra("pwdExpiredFlag", substitute.pwdExpiredFlag);
  }
}
