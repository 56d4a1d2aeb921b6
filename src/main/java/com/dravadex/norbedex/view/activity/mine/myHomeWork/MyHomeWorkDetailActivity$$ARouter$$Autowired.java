/*
 * Fills the detail screen's mHomeWorkId and mClassTypeId from the launching intent's string extras
 * "homeworkId" and "classTypeId". When the intent has no extras or lacks a key, that field keeps
 * the value it already had.
 */
package com.dravadex.norbedex.view.activity.mine.myHomeWork;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyHomeWorkDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyHomeWorkDetailActivity substitute = (MyHomeWorkDetailActivity)target;
    // Example: extras that hold only "homeworkId" set mHomeWorkId and leave mClassTypeId as it
    // was.
    substitute.mHomeWorkId = substitute.getIntent().getExtras() == null ? substitute.mHomeWorkId : substitute.getIntent().getExtras().getString("homeworkId", substitute.mHomeWorkId);
    substitute.mClassTypeId = substitute.getIntent().getExtras() == null ? substitute.mClassTypeId : substitute.getIntent().getExtras().getString("classTypeId", substitute.mClassTypeId);
  }
}
