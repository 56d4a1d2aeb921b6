package com.dravadex.norbedex.basemodule.permission;

import android.app.Activity;

import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

/**
 * 权限申请拦截器: before the system asks, a hint dialog tells the user what each permission is
 * for. OK goes on to the system request; cancel drops the request, so the callback hears nothing.
 */
public final class PermissionInterceptor implements IPermissionInterceptor {

    @Override
    public void launchPermissionRequest(Activity activity, List<String> allPermissions, OnPermissionCallback callback) {
        PermissionHintDialog dialog = new PermissionHintDialog(activity);
        dialog.fillData(PermissionDescriptionConvert.getPermissionDescription(activity, allPermissions), v -> {
            dialog.dismiss();
            IPermissionInterceptor.super.launchPermissionRequest(activity, allPermissions, callback);
        }, v -> dialog.dismiss());
        dialog.show();
    }
}
