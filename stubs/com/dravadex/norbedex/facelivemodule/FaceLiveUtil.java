/*
 * Stand-in for the face-verification module (the WeBank cloud face SDK, its camera liveness check
 * and its face-compare service can't be had). checkPermission does what the module does before the
 * check: it needs the camera permission and the order the app's backend opened (app id, nonce,
 * user, licence, order, face id, sign). The check itself, a live face compared by the service,
 * can't be made here, and a face check the app keeps in force must never pass: so every check ends
 * in onFail, with the code of the first thing missing, else LICENCE_NOT_VERIFIED (the SDK licence
 * can't be verified here, so, like any licence stand-in, it is refused).
 */
package com.dravadex.norbedex.facelivemodule;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import standin.Media;

public class FaceLiveUtil {

    public static final String NO_CAMERA_PERMISSION = "NO_CAMERA_PERMISSION";
    public static final String PARAMS_ERROR = "PARAMS_ERROR";
    public static final String LICENCE_NOT_VERIFIED = "LICENCE_NOT_VERIFIED";

    private final Activity activity;
    private final FaceLiveInterface listener;
    private final String[] order;

    public FaceLiveUtil(Activity activity, FaceLiveInterface listener, String appId, String nonce, String userId, String license,
                        String orderNo, String faceId, String faceType, String sign, String verifyType) {
        this.activity = activity;
        this.listener = listener;
        this.order = new String[]{appId, nonce, userId, license, orderNo, faceId, sign};
    }

    public void checkPermission() {
        String code;
        if (activity == null || activity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            code = NO_CAMERA_PERMISSION;
        } else if (anyEmpty(order)) {
            code = PARAMS_ERROR;
        } else {
            code = LICENCE_NOT_VERIFIED;
        }
        Media.main(() -> listener.onFail(code));
    }

    private static boolean anyEmpty(String[] values) {
        for (String value : values) {
            if (TextUtils.isEmpty(value)) {
                return true;
            }
        }
        return false;
    }
}
