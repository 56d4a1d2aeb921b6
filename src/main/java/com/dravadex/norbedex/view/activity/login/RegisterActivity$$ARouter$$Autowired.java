/*
 * Copies the launch Intent's extras into a RegisterActivity when ARouter injects it: the
 * RegisterConfigBean, the int type, and the mobile and remakeWX strings.
 */
package com.dravadex.norbedex.view.activity.login;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norbedex.edu.net.response.bean.RegisterConfigBean;

public class RegisterActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RegisterActivity substitute = (RegisterActivity)target;
    // Unlike the other reads this one has no fallback, so a missing extra leaves mConfigBean null.
    substitute.mConfigBean = (RegisterConfigBean) substitute.getIntent().getSerializableExtra("RegisterConfigBean");
    substitute.mType = substitute.getIntent().getIntExtra("type", substitute.mType);
    // The null check on getExtras() keeps the field's current value when the Intent carries no
    // extras bundle at all.
    substitute.mobile = substitute.getIntent().getExtras() == null ? substitute.mobile : substitute.getIntent().getExtras().getString("mobile", substitute.mobile);
    substitute.remakeWX = substitute.getIntent().getExtras() == null ? substitute.remakeWX : substitute.getIntent().getExtras().getString("remakeWX", substitute.remakeWX);
  }
}
