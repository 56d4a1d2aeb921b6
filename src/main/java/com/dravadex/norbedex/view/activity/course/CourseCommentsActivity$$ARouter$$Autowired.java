/*
 * Copies launch-intent extras into CourseCommentsActivity's fields when ARouter injects it. Each
 * lookup passes the field's current value as the default, so a missing extra keeps the field's
 * existing value.
 */
package com.dravadex.norbedex.view.activity.course;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CourseCommentsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CourseCommentsActivity substitute = (CourseCommentsActivity)target;
    // The "classid" extra must be stored as a long. An int under this key is not converted, and
    // the default is kept.
    substitute.classTypeID = substitute.getIntent().getLongExtra("classid", substitute.classTypeID);
    substitute.teacherId = substitute.getIntent().getIntExtra("teachid", substitute.teacherId);
    substitute.buyFlag = substitute.getIntent().getIntExtra("buyFlag", substitute.buyFlag);
    substitute.meetFlag = substitute.getIntent().getBooleanExtra("meetflag", substitute.meetFlag);
  }
}
