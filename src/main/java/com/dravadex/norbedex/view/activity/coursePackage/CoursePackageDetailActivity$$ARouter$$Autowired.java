/*
 * When ARouter injects CoursePackageDetailActivity, copies the int "classPackageId" intent extra
 * into classPackageId. A missing extra keeps the field's current value, because that value is the
 * default.
 */
package com.dravadex.norbedex.view.activity.coursePackage;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CoursePackageDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CoursePackageDetailActivity substitute = (CoursePackageDetailActivity)target;
    substitute.classPackageId = substitute.getIntent().getIntExtra("classPackageId", substitute.classPackageId);
  }
}
