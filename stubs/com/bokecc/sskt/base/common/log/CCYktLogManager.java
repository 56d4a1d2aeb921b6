// Stand-in for the CC cloud classroom SDK's event log (com.bokecc.sskt.base.common.log), which
// can't be had: the vendor's log service is out of reach, so each event goes to this device's log.
package com.bokecc.sskt.base.common.log;

import android.util.Log;

import org.json.JSONObject;

public class CCYktLogManager {

    private static final String TAG = "CCYktLog";

    private static void log(String event, Object... details) {
        StringBuilder line = new StringBuilder(event);
        for (Object detail : details) {
            line.append(' ').append(detail);
        }
        Log.i(TAG, line.toString());
    }

    public static void dpView(String view, String event, boolean success, JSONObject data) {
        log("dpView", view, event, success, data);
    }

    public static void dpLoadUrlLog(boolean success) {
        log("dpLoadUrl", success);
    }

    public static void dpLoadUrlRetryLog(String url) {
        log("dpLoadUrlRetry", url);
    }

    public static void dpLoadUrlTimeOutLog(String url) {
        log("dpLoadUrlTimeOut", url);
    }

    public static void dpPreLoadUrlLog(String url, String version, boolean success) {
        log("dpPreLoadUrl", url, version, success);
    }

    public static void loadDpUrl(JSONObject data, String url) {
        log("loadDpUrl", data, url);
    }

    public static void loadDpPageChange(JSONObject data) {
        log("loadDpPageChange", data);
    }

    public static void loadDpAnimationChange(JSONObject data) {
        log("loadDpAnimationChange", data);
    }

    public static void filpDocLog(String docId, int page, String source) {
        log("filpDoc", docId, page, source);
    }

    public static void createLocalStreamFailedLog(String reason) {
        log("createLocalStreamFailed", reason);
    }

    public static void closeMediaLog(String type, String reason) {
        log("closeMedia", type, reason);
    }

    public static void openCameraLog() {
        log("openCamera");
    }

    public static void closeCameraLog() {
        log("closeCamera");
    }

    public static void openMicPhoneLog() {
        log("openMicPhone");
    }

    public static void closeMicPhoneLog() {
        log("closeMicPhone");
    }

    public static void onPermissionLog(boolean camera, boolean microphone, boolean storage) {
        log("permission", camera, microphone, storage);
    }

    public static void onLifeRecycleLog(String state) {
        log("lifecycle", state);
    }

    public static void onKickOutLog() {
        log("kickOut");
    }

    public static void userLeftLog() {
        log("userLeft");
    }
}
