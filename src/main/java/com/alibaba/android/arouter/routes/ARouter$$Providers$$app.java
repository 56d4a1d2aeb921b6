package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.norbedex.edu.interceptor.JsonServiceImpl;

import java.util.Map;

/**
 * The app's services by the interface they are asked for: ARouter's SerializationService, which
 * Postcard.withObject and the injected object extras go through. Written by hand in place of the
 * annotation processor's output.
 */
public class ARouter$$Providers$$app implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.alibaba.android.arouter.facade.service.SerializationService", RouteMeta.build(RouteType.PROVIDER, JsonServiceImpl.class, "/yd/JsonServiceImpl", "yd", null, -1, -2147483648));
  }
}
