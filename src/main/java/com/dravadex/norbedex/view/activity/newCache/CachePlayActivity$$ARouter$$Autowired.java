/*
 * Reads the launch extras of CachePlayActivity into its fields, each keyed by the field's name:
 * the Serializable objects dPermission and dv, the int studyLength and the string jsonBean.
 */
package com.dravadex.norbedex.view.activity.newCache;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravadex.norbedex.database.bean.DownLoadVideo;
import com.dravadex.norbedex.database.bean.DownLoadVideoPermission;

public class CachePlayActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CachePlayActivity substitute = (CachePlayActivity)target;
    // getSerializableExtra gives null when the extra is absent, so dPermission and dv are set to
    // null in that case rather than keeping their values as the other two fields do.
    substitute.dPermission = (DownLoadVideoPermission) substitute.getIntent().getSerializableExtra("dPermission");
    substitute.dv = (DownLoadVideo) substitute.getIntent().getSerializableExtra("dv");
    substitute.studyLength = substitute.getIntent().getIntExtra("studyLength", substitute.studyLength);
    substitute.jsonBean = substitute.getIntent().getExtras() == null ? substitute.jsonBean : substitute.getIntent().getExtras().getString("jsonBean", substitute.jsonBean);
  }
}
