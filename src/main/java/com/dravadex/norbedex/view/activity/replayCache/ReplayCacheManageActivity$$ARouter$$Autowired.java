/*
 * Fills ReplayCacheManageActivity's courseid and orderID from its launching intent, under the keys
 * COURSE_ID and courseOrderId.
 */
package com.dravadex.norbedex.view.activity.replayCache;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ReplayCacheManageActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ReplayCacheManageActivity substitute = (ReplayCacheManageActivity)target;
    // Each field keeps its current value when its extra is absent, so defaults set in the activity
    // survive.
    substitute.courseid = substitute.getIntent().getLongExtra("COURSE_ID", substitute.courseid);
    substitute.orderID = substitute.getIntent().getIntExtra("courseOrderId", substitute.orderID);
  }
}
