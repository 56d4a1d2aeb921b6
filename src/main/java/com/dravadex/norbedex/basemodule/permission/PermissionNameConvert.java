/*
 * Turns system permission strings into the names shown to the user, in the order first met, with a
 * repeated name kept once. Both public overloads end in the list form, which asks permissionToName
 * for each entry; the Context is used only to resolve string resources.
 */
package com.dravadex.norbedex.basemodule.permission;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import sdkdemo.navi.baidu.com.basemodule.R;

/**
 * 权限名称转换: system permission strings to the names shown to the user. Permissions of one
 * group give one name, so READ_CALENDAR and WRITE_CALENDAR give one "calendar" entry.
 */
public final class PermissionNameConvert {

    /**
     * Wraps the arguments as a list view and hands them to the list form.
     */
    public static List<String> permissionsToNames(Context context, String... permissions) {
        return permissionsToNames(context, Arrays.asList(permissions));
    }

    public static List<String> permissionsToNames(Context context, List<String> permissions) {
        List<String> names = new ArrayList<>();
        // A null list gives an empty list rather than null.
        if (permissions == null) {
            return names;
        }
        for (String permission : permissions) {
            String name = permissionToName(context, permission);
            // Names are compared as text, so READ_MEDIA_IMAGES followed by READ_MEDIA_VIDEO yields
            // a single image-and-video entry; contains scans the list, so the work grows with the
            // square of the count.
            if (!names.contains(name)) {
                names.add(name);
            }
        }
        return names;
    }

    /**
     * An unknown permission shows as its own last segment, e.g. "android.permission.CALL_PHONE"
     * gives "CALL_PHONE".
     */
    private static String permissionToName(Context context, String permission) {
        // Matching is exact and case-sensitive; a null permission makes the string switch throw
        // NullPointerException.
        switch (permission) {
            case "android.permission.READ_EXTERNAL_STORAGE":
            case "android.permission.WRITE_EXTERNAL_STORAGE":
                return context.getString(R.string.common_permission_storage);
            case "android.permission.MANAGE_EXTERNAL_STORAGE":
                return context.getString(R.string.common_permission_all_file_access);
            case "android.permission.READ_MEDIA_IMAGES":
            case "android.permission.READ_MEDIA_VIDEO":
                return context.getString(R.string.common_permission_image_and_video);
            case "android.permission.READ_MEDIA_AUDIO":
                return context.getString(R.string.common_permission_music_and_audio);
            case "android.permission.CAMERA":
                return context.getString(R.string.common_permission_camera);
            case "android.permission.RECORD_AUDIO":
                return context.getString(R.string.common_permission_microphone);
            case "android.permission.READ_CALENDAR":
            case "android.permission.WRITE_CALENDAR":
                return context.getString(R.string.common_permission_calendar);
            case "android.permission.BLUETOOTH_SCAN":
            case "android.permission.BLUETOOTH_CONNECT":
            case "android.permission.BLUETOOTH_ADVERTISE":
            case "android.permission.NEARBY_WIFI_DEVICES":
                return context.getString(R.string.common_permission_nearby_devices);
            default:
                // With no dot, lastIndexOf gives -1 and the cut starts at 0, so e.g. "FOO" stays
                // "FOO".
                return permission.substring(permission.lastIndexOf('.') + 1);
        }
    }
}
