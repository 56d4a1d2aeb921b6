package com.dravadex.norbedex.basemodule.permission;

import com.hjq.permissions.IPermissionInterceptor;

/**
 * 权限申请拦截器: YDPermission's interceptor for XXPermissions requests. It keeps the library's
 * handling of the results, which go to the request's callback unchanged.
 */
public final class PermissionInterceptor implements IPermissionInterceptor {
}
