/*
 * Fills a TrainingPlanDetailActivity's classPackageId from the intent's long extra of that name;
 * target is cast without a check.
 */
package com.dravadex.norbedex.view.activity.trainingplan;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TrainingPlanDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TrainingPlanDetailActivity substitute = (TrainingPlanDetailActivity)target;
    // With no such extra, getLongExtra returns the default, the field's present value, so the
    // field stays unchanged.
    substitute.classPackageId = substitute.getIntent().getLongExtra("classPackageId", substitute.classPackageId);
  }
}
