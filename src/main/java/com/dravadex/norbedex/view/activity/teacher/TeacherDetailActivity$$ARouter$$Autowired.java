/*
 * Copies the launching intent's id extra into TeacherDetailActivity's id field when ARouter's
 * inject runs on the activity.
 */
package com.dravadex.norbedex.view.activity.teacher;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TeacherDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TeacherDetailActivity substitute = (TeacherDetailActivity)target;
    // A missing extra leaves id at the value the activity already held.
    substitute.id = substitute.getIntent().getLongExtra("id", substitute.id);
  }
}
