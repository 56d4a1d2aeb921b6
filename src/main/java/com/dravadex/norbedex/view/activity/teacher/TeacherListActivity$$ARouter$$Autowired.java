/*
 * Fills TeacherListActivity's title from the homeTabTitle extra of its launching intent.
 */
package com.dravadex.norbedex.view.activity.teacher;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TeacherListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TeacherListActivity substitute = (TeacherListActivity)target;
    // The title is read from the extras bundle, so a null bundle is checked first. Both a missing
    // bundle and a missing key keep the current title.
    substitute.title = substitute.getIntent().getExtras() == null ? substitute.title : substitute.getIntent().getExtras().getString("homeTabTitle", substitute.title);
  }
}
