/*
 * Builds explanation text for a list of permissions. PermissionNameConvert turns each permission
 * into a display name, and each name is compared with string resources to pick a fixed usage
 * description. Each line is name, colon resource, then description, and lines are joined by
 * newlines.
 */
package com.dravadex.norbedex.basemodule.permission;

import android.content.Context;

import com.dravadex.norbedex.basemodule.util.CheckUtil;

import java.util.List;

import sdkdemo.navi.baidu.com.basemodule.R;

/**
 * 权限描述转换
 */
public final class PermissionDescriptionConvert {

    /**
     * 根据权限列表权限描述信息
     */
    public static String getPermissionDescription(Context context, List<String> permissions) {
        StringBuilder stringBuilder = new StringBuilder();
        // When CheckUtil reports the list empty, the result is an empty string.
        if (CheckUtil.isNotEmpty(permissions)) {
            List<String> stringList = PermissionNameConvert.permissionsToNames(context, permissions);
            for (int i = 0;i<stringList.size();i++) {
                String name = stringList.get(i);
                stringBuilder.append(name);
                stringBuilder.append(context.getString(R.string.common_permission_colon));
                stringBuilder.append(permissionsToDescription(context, name));

                stringBuilder.append("\n");
            }
        }
        // trim drops the newline left by the last entry, so two permissions give two lines with
        // one newline between them.
        return stringBuilder.toString().trim();
    }

    public static String permissionsToDescription(Context context, String name) {
        // Names that match no branch keep this default; the first matching branch wins, so storage
        // and all-file access share one text, as do camera with image-and-video and microphone
        // with music-and-audio.
        String descriptionTip = "用于直播业务";
        try {
            // A null name throws inside the try, and the default text is returned.
            if (name.equals(context.getString(R.string.common_permission_storage))||name.equals(context.getString(R.string.common_permission_all_file_access))) {
                descriptionTip = "用于APP读写、下载、保存、读取图片、压缩文件、文件等业务场景";
            } else if (name.equals(context.getString(R.string.common_permission_image_and_video))||name.equals(context.getString(R.string.common_permission_camera))) {
                descriptionTip = "用于拍照、上传头像、录制视频、视频通话、直播、图文/视频发布、评论、扫一扫及实名认证等业务场景";
            } else if (name.equals(context.getString(R.string.common_permission_music_and_audio))||name.equals(context.getString(R.string.common_permission_microphone))) {
                descriptionTip = "用于直播连麦通话、录音、语音检索等业务场景";
            } else if (name.equals(context.getString(R.string.common_permission_calendar))) {
                descriptionTip = "用于APP读写日历日程，用于直播，课程表等业务提醒用户上课学习等业务场景";
            } else if (name.equals(context.getString(R.string.common_permission_nearby_devices))) {
                descriptionTip = "用于查找蓝牙设备、与匹配的蓝牙设备传输数据等业务场景";
            }
        } catch (Exception ignored) {
        }
        return descriptionTip;
    }
}
