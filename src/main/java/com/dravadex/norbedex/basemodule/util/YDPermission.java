/*
 * Wraps runtime permission requests behind a two-method Callback and remembers earlier denials as
 * Setting booleans keyed by the permission string. The preset methods build permission lists,
 * varying by SDK level for media access, and pass them to the private request. That method needs a
 * top activity, drops already-granted permissions, and then either shows a settings dialog for a
 * permission denied before with no system prompt left, or hands the remaining ones to
 * XXPermissions in requestRxPermissions. The XXPermissions callbacks update the stored flags
 * before reporting, so the next request sees the outcome.
 */
package com.dravadex.norbedex.basemodule.util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.appcompat.app.AlertDialog;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.dravadex.norbedex.basemodule.BaseModuleApplication;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.base.dialog.YDPermissionToSetDialog;
import com.dravadex.norbedex.basemodule.permission.PermissionInterceptor;
import com.dravadex.norbedex.basemodule.permission.PermissionNameConvert;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class YDPermission {
    /**
     * Neither method runs when no top activity exists, or when the settings dialog is shown
     * instead of a system request.
     */
    public interface Callback {
        void onAllGranted();

        /**
         * 当有权限未被授予或被拒绝时回调
         * @param denidePermissions 未授予的权限名称
         */
        void onDenidePermission(List<String> denidePermissions);
    }

    /**
     * 请求日历权限
     *
     * @param callback
     */
    public static void requestCalendar(Callback callback) {
        List<String> list = new ArrayList<>();
        list.add("android.permission.READ_CALENDAR");
        list.add("android.permission.WRITE_CALENDAR");
        request(false, callback, list.toArray(new String[0]));
    }

    /**
     * 请求存储权限
     *
     * @param callback
     */
    public static void requestStorage(Callback callback) {
        List<String> list = new ArrayList<>();
        list.add(getWriteExternalStorage());
        request(false, callback, list.toArray(new String[0]));
    }

    /**
     * 调用系统相册、相机都用这里的权限。
     *
     * @param callback
     */
    public static void requestPhotoAlbum(String businessDesc, Callback callback) {
        List<String> list = new ArrayList<>();
        // SDK 34 adds partial media access to the SDK 33 set. Below 33 only the storage-manager
        // permission is asked.
        if (Build.VERSION.SDK_INT >= 34) {
            list.add(getWriteExternalStorage());
            list.add("android.permission.READ_MEDIA_IMAGES");
            list.add("android.permission.READ_MEDIA_VIDEO");
            list.add("android.permission.READ_MEDIA_VISUAL_USER_SELECTED");
        } else if (Build.VERSION.SDK_INT == 33) {
            list.add(getWriteExternalStorage());
            list.add("android.permission.READ_MEDIA_IMAGES");
            list.add("android.permission.READ_MEDIA_VIDEO");
        } else {
            list.add(getWriteExternalStorage());
        }
        request(businessDesc, false, callback, list.toArray(new String[0]));
    }

    /**
     * 请求相机及媒体权限
     * @param businessDesc 业务功能描述。可根据功能描述引导用户去设置。
     * @param callback
     */
    public static void requestCameraNew(String businessDesc, Callback callback) {
        List<String> list = new ArrayList<>();
        list.add("android.permission.CAMERA");
        // Same SDK-dependent list as requestPhotoAlbum, with CAMERA placed first.
        if (Build.VERSION.SDK_INT >= 34) {
            list.add(getWriteExternalStorage());
            list.add("android.permission.READ_MEDIA_IMAGES");
            list.add("android.permission.READ_MEDIA_VIDEO");
            list.add("android.permission.READ_MEDIA_VISUAL_USER_SELECTED");
        } else if (Build.VERSION.SDK_INT == 33) {
            list.add(getWriteExternalStorage());
            list.add("android.permission.READ_MEDIA_IMAGES");
            list.add("android.permission.READ_MEDIA_VIDEO");
        } else {
            list.add(getWriteExternalStorage());
        }
        request(businessDesc, false, callback, list.toArray(new String[0]));
    }

    /**
     * 只是相机
     *
     * @param businessDesc 业务功能描述。可根据功能描述引导用户去设置。
     * @param callback
     */
    public static void requestCameraOnly(String businessDesc, Callback callback) {
        List<String> list = new ArrayList<>();
        list.add("android.permission.CAMERA");
        request(businessDesc, false, callback, list.toArray(new String[0]));
    }

    /**
     * Appends to the caller's list instead of returning one. Above SDK 32 it adds the three
     * granular media read permissions, otherwise READ_EXTERNAL_STORAGE.
     */
    public static void getReadExternalStorage(List<String> list) {
        if (Build.VERSION.SDK_INT > 32) {
            list.add("android.permission.READ_MEDIA_IMAGES");
            list.add("android.permission.READ_MEDIA_AUDIO");
            list.add("android.permission.READ_MEDIA_VIDEO");
        } else {
            list.add("android.permission.READ_EXTERNAL_STORAGE");
        }
    }

    /**
     * 申请权限，未授权权限去弹框确认，
     * 申请一次就会存在本地，二次申请时会按配置进行操作
     *
     * @param callback
     * @param permissions
     */
    public static void request(Callback callback, String... permissions) {
        request(false, callback, permissions);
    }

    /**
     * 纯粹的请求系统权限（不会做二次确认） 注意：此方法是不会存权限结果的
     *
     * @param callback
     * @param permissions
     */
    public static void justRequest(Callback callback, String... permissions) {
        request(true, callback, permissions);
    }

    /**
     * Passes an empty business description down, so any settings dialog gets no description text.
     */
    private static void request(boolean isJustRequest, Callback callback, String... permissions) {
        request("", isJustRequest, callback, permissions);
    }

    private static void request(String businessDesc, boolean isJustRequest, Callback callback, String... permissions) {
        Activity topActivity = BaseModuleApplication.getInstance().getTopActivity();
        // Without a foreground activity the method returns and the callback is never invoked.
        if (topActivity == null) {
            return;
        }
        // An empty permission list counts as all granted.
        if (permissions == null || permissions.length == 0) {
            callback.onAllGranted();
            return;
        }
        // 先判断是否已经拥有了需求的权限
        String[] needPermissionArray = getNeedPermissions(topActivity, permissions);
        // Everything already granted by the system also reports success without any prompt.
        if (CheckUtil.isEmpty(needPermissionArray)) {
            callback.onAllGranted();
            return;
        }
        // Each still-needed permission is checked in order. If none causes an early return, the
        // full needed list goes to the system request after the loop.
        if (CheckUtil.isNotEmpty(needPermissionArray)) {
            // 对于被拒绝的，再次申请的情况
            for (String permission : needPermissionArray) {
                //对于被拒绝，再次申请时，就去弹框引导用户，
                //对于从未拒绝的，就不需要在这里弹框直接在系统菜单申请就可以
                boolean isDenideAccident = Setting.getInstance().getBooleanSp(permission, false);
                if (isDenideAccident) {
                    // 存储管理权限直接走系统申请
                    if (YDPermission.getWriteExternalStorage().equals(permission)) {
                        requestRxPermissions(isJustRequest, topActivity, callback, needPermissionArray);
                        return;
                    }
                    // 系统不再弹框时，引导用户去设置中开启
                    if (!topActivity.shouldShowRequestPermissionRationale(permission)) {
                        YDPermissionToSetDialog ydPermissionToSetDialog = new YDPermissionToSetDialog(topActivity);
                        ydPermissionToSetDialog.initContent(PermissionNameConvert.permissionsToNames(topActivity, permission).get(0), businessDesc);
                        ydPermissionToSetDialog.show();
                        // The dialog already received the original description. The default label
                        // only affects the toast text.
                        if (!CheckUtil.isNotEmpty(businessDesc)) {
                            businessDesc = "当前业务";
                        }
                        // 申请过权限也拒绝了
                        YDPermissionDesUtil.getInstance().hintDenidePermissionInfo(businessDesc, permission);
                        return;
                    }
                }
            }
            // 继续申请系统权限
            requestRxPermissions(isJustRequest, topActivity, callback, needPermissionArray);
        }
    }

    /**
     * 通过XXPermissions请求系统权限
     *
     * @param isJustRequest     是否仅仅请求系统权限（不会做二次确认）
     * @param activity
     * @param callback
     * @param needPermissionArray
     */
    private static void requestRxPermissions(boolean isJustRequest, Activity activity, Callback callback,
                                             String... needPermissionArray) {
        // Check mode is switched off on XXPermissions before every request.
        XXPermissions.setCheckMode(false);
        XXPermissions.with(activity)
                .permission(needPermissionArray)
                .interceptor(new PermissionInterceptor())
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // On a partial grant, the still-denied set is recomputed from the system
                        // instead of being taken from the granted list.
                        if (!all) {// 部分未授予时存入sp
                            String[] applyedPermission = getNeedPermissions(activity, needPermissionArray);
                            // justRequest calls skip recording here, so a partial grant from them
                            // leaves the stored flags unchanged.
                            if (!isJustRequest) {
                                for (String permission : applyedPermission) {
                                    // The storage-manager permission is never flagged, so it never
                                    // leads into the settings-dialog path.
                                    if (!"android.permission.MANAGE_EXTERNAL_STORAGE".equals(permission))
                                        Setting.getInstance().setBooleanSp(permission, true);//已经申请过，
                                }
                            }
                            List<String> denidePermissions = PermissionNameConvert.permissionsToNames(activity, Arrays.asList(applyedPermission));
                            callback.onDenidePermission(denidePermissions);
                        } else {
                            // A full grant clears the flag of every requested permission, so the
                            // next request goes straight to the system prompt.
                            for (String permission : needPermissionArray) {
                                Setting.getInstance().setBooleanSp(permission, false);
                            }
                            callback.onAllGranted();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {

                        // This marking runs whether or not isJustRequest is set, and it again
                        // skips the storage-manager permission.
                        String[] applyedPermission = getNeedPermissions(activity, needPermissionArray);
                        // 申请完系统的权限了，一旦拒绝直接存入到sp
                        for (String permission : applyedPermission) {
                            if (!"android.permission.MANAGE_EXTERNAL_STORAGE".equals(permission))
                                Setting.getInstance().setBooleanSp(permission, true);//已经申请过，
                        }
                        // 存入后，再回调结果
                        List<String> denidePermissions = PermissionNameConvert.permissionsToNames(activity, permissions);
                        // The reported names come from the library's denied list, turned into
                        // readable labels by PermissionNameConvert.
                        callback.onDenidePermission(denidePermissions);
                    }
                });
    }

    /**
     * 先从系统中查看是否已给予了权限，有的不需要再次申请,对于从未给予的，都去申请
     *
     * @param context
     * @param permission
     * @return
     */
    public static String[] getNeedPermissions(Activity context, String[] permission) {
        List<String> needPermission;
        // Keeps only the permissions XXPermissions reports as not granted; an all-granted input
        // yields an empty array.
        needPermission = XXPermissions.getDenied(context, permission);
        return needPermission.toArray(new String[0]);
    }

    /**
     * 从系统中查看是否已给予了权限
     *
     * @param needRequestPermission 需要判断是否申请的权限
     * @param packageManager
     * @param packageName
     * @return
     */
    public static boolean checkNeedPermission(String needRequestPermission, PackageManager packageManager, String packageName) {
        //进一步判断系统中是否已经给过权限
        int hasLocation = packageManager.checkPermission(needRequestPermission, packageName);
        // True means the permission still needs requesting. For MANAGE_EXTERNAL_STORAGE on Android
        // R and later, storage-manager status overrides the package check: an app that is storage
        // manager returns false even when checkPermission does not report it granted.
        if ("android.permission.MANAGE_EXTERNAL_STORAGE".equals(needRequestPermission) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                && Environment.isExternalStorageManager()) {
            return false;
        }
        return hasLocation != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 显示没有权限dialog
     *
     * @param activity
     */
    private static void showNoPermissionDialog(Activity activity) {
        if (activity == null) {
            return;
        }
        // The positive button opens this app's system details screen through a package URI, where
        // permissions can be granted by hand.
        new AlertDialog.Builder(activity).setMessage("需要开启相应权限才能使用").setPositiveButton("设置",
                        (dialogInterface, i) -> {
                            Intent intent = new Intent();
                            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                            activity.startActivity(intent);
                            dialogInterface.dismiss();
                        }).setNegativeButton("取消",
                        (dialogInterface, i) -> dialogInterface.dismiss())
                .create()
                .show();
    }

    public static String getWriteExternalStorage() {
        // requestStorage, requestPhotoAlbum and requestCameraNew use this value as their storage
        // entry, and the request flow compares permissions against it.
        return "android.permission.MANAGE_EXTERNAL_STORAGE";
    }
}
