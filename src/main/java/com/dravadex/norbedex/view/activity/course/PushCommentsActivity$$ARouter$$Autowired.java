/*
 * When ARouter injects PushCommentsActivity, copies its "classid" (long) and "meetflag" (boolean)
 * intent extras into fields. A missing or differently typed extra keeps the field's current value.
 */
package com.dravadex.norbedex.view.activity.course;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PushCommentsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PushCommentsActivity substitute = (PushCommentsActivity)target;
    substitute.classTypeID = substitute.getIntent().getLongExtra("classid", substitute.classTypeID);
    substitute.meetFlag = substitute.getIntent().getBooleanExtra("meetflag", substitute.meetFlag);
  }
}
