/*
 * Fills coursePkgId and classTypeId of a MeetCourseDetailBaseActivity from the launch Intent
 * extras "COURSE_PKG_ID" and "COURSE_ID". Each field's current value is passed as the default, so
 * a missing extra leaves the field unchanged.
 */
package com.dravadex.norbedex.view.activity.course;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MeetCourseDetailBaseActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MeetCourseDetailBaseActivity substitute = (MeetCourseDetailBaseActivity)target;
    substitute.coursePkgId = substitute.getIntent().getIntExtra("COURSE_PKG_ID", substitute.coursePkgId);
    substitute.classTypeId = substitute.getIntent().getLongExtra("COURSE_ID", substitute.classTypeId);
  }
}
