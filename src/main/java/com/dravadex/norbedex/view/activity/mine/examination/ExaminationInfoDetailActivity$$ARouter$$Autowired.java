/*
 * Sets an ExaminationInfoDetailActivity's signUpUserId from the launch Intent's int extra of the
 * same key when ARouter injects it; a missing extra leaves the field's current value, because that
 * value is the getIntExtra default.
 */
package com.dravadex.norbedex.view.activity.mine.examination;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ExaminationInfoDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ExaminationInfoDetailActivity substitute = (ExaminationInfoDetailActivity)target;
    substitute.signUpUserId = substitute.getIntent().getIntExtra("signUpUserId", substitute.signUpUserId);
  }
}
