/*
 * Copies the launch Intent's extras into a LoginNewActivity's fields when ARouter injects it: the
 * login type, the isHand flag, the next page path and the RegisterConfigBean. Each read except the
 * bean passes the field's current value as the default, so a missing extra keeps the activity's
 * own value.
 */
package com.dravadex.norbedex.view.activity.login;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norbedex.edu.net.response.bean.RegisterConfigBean;

public class LoginNewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LoginNewActivity substitute = (LoginNewActivity)target;
    substitute.mType = substitute.getIntent().getIntExtra("login_type", substitute.mType);
    substitute.isHand = substitute.getIntent().getBooleanExtra("isHand", substitute.isHand);
    substitute.nextPagePath = substitute.getIntent().getExtras() == null ? substitute.nextPagePath : substitute.getIntent().getExtras().getString("KEY_ROUTER_BUNDLE_NEWPAGEPATH", substitute.nextPagePath);
    // This read has no fallback, so a missing extra sets mConfigBean to null.
    substitute.mConfigBean = (RegisterConfigBean) substitute.getIntent().getSerializableExtra("RegisterConfigBean");
  }
}
