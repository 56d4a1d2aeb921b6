/*
 * Runs SaasStudentRoomActivity's runtime permission checks, covering a device start-up chain and
 * individual microphone, camera and storage requests, with codes 12 to 16. At start-up,
 * requestCameraAndStoragePermission calls target.requestMicPermission only once camera and storage
 * are granted. requestRecordAudioPermission leads to onDeviceReady when recording is allowed. The
 * other three requests serve separate toggles and report granted, denied or never-ask callbacks.
 * The activity must pass every permission result to handleRequestResult, which routes it by
 * request code.
 */
package com.bokecc.room.drag.view.activity;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;

import permissions.dispatcher.PermissionUtils;

public final class StudentRoomPermissions {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Codes 12 to 16 are unique among the helpers shown. REQUEST_AUDIO and REQUEST_AUDIO_SUBSET
     * must stay distinct even though they ask for the same permission.
     */
    private static final int REQUEST_AUDIO = 12;
    private static final int REQUEST_CAMERA = 13;
    private static final int REQUEST_STORAGE = 14;
    private static final int REQUEST_AUDIO_SUBSET = 15;
    private static final int REQUEST_CAMERA_AND_STORAGE = 16;

    private static final String[] audioPermissions = new String[]{Manifest.permission.RECORD_AUDIO};
    private static final String[] cameraPermissions = new String[]{Manifest.permission.CAMERA};
    private static final String[] storagePermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final String[] cameraAndStoragePermissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Same single permission as audioPermissions. The separate code lets a grant resume
     * onDeviceReady instead of onMaiAudioGranted.
     */
    private static final String[] audioSubsetPermissions = new String[]{Manifest.permission.RECORD_AUDIO};

    private StudentRoomPermissions() {
    }

    static void requestCameraAndStoragePermission(SaasStudentRoomActivity target) {
if (PatchProxy.proxy(new Object[]{target}, null, changeQuickRedirect,true,995,new Class[]{SaasStudentRoomActivity.class},Void.TYPE).isSupported) return;
        if (PermissionUtils.hasSelfPermissions(target, cameraAndStoragePermissions)) {
            // Moves the start-up chain on to the activity's microphone step; this never calls
            // onDeviceReady directly.
            target.requestMicPermission();
        } else {
            // Camera and both storage permissions are asked for in one dialog. Any one refused
            // blocks the chain in handleRequestResult.
            ActivityCompat.requestPermissions(target, cameraAndStoragePermissions, REQUEST_CAMERA_AND_STORAGE);
        }
    }

    static void requestRecordAudioPermission(SaasStudentRoomActivity target) {
if (PatchProxy.proxy(new Object[]{target}, null, changeQuickRedirect,true,996,new Class[]{SaasStudentRoomActivity.class},Void.TYPE).isSupported) return;
        if (PermissionUtils.hasSelfPermissions(target, audioSubsetPermissions)) {
            // Recording is already allowed, so the device is reported ready without a dialog.
            target.onDeviceReady();
        } else {
            ActivityCompat.requestPermissions(target, audioSubsetPermissions, REQUEST_AUDIO_SUBSET);
        }
    }

    static void requestStoragePermission(SaasStudentRoomActivity target) {
if (PatchProxy.proxy(new Object[]{target}, null, changeQuickRedirect,true,997,new Class[]{SaasStudentRoomActivity.class},Void.TYPE).isSupported) return;
        if (PermissionUtils.hasSelfPermissions(target, storagePermissions)) {
            // Storage already held: the same callback runs as after a grant through
            // REQUEST_STORAGE.
            target.onMaiStorageGranted();
        } else {
            ActivityCompat.requestPermissions(target, storagePermissions, REQUEST_STORAGE);
        }
    }

    static void requestCameraPermission(SaasStudentRoomActivity target) {
if (PatchProxy.proxy(new Object[]{target}, null, changeQuickRedirect,true,998,new Class[]{SaasStudentRoomActivity.class},Void.TYPE).isSupported) return;
        if (PermissionUtils.hasSelfPermissions(target, cameraPermissions)) {
            // Camera already held: the same callback runs as after a grant through REQUEST_CAMERA.
            target.onMaiCameraGranted();
        } else {
            ActivityCompat.requestPermissions(target, cameraPermissions, REQUEST_CAMERA);
        }
    }

    static void requestAudioPermission(SaasStudentRoomActivity target) {
if (PatchProxy.proxy(new Object[]{target}, null, changeQuickRedirect,true,999,new Class[]{SaasStudentRoomActivity.class},Void.TYPE).isSupported) return;
        // Microphone already held, so the individual audio callback runs without a dialog.
        if (PermissionUtils.hasSelfPermissions(target, audioPermissions)) {
            target.onMaiAudioGranted();
        } else {
            ActivityCompat.requestPermissions(target, audioPermissions, REQUEST_AUDIO);
        }
    }

    static void handleRequestResult(SaasStudentRoomActivity target, int requestCode, int[] grantResults) {
if (PatchProxy.proxy(new Object[]{target,requestCode,grantResults}, null, changeQuickRedirect,true,1000,new Class[]{SaasStudentRoomActivity.class,int.class,int[].class},Void.TYPE).isSupported) return;
        // There is no default case, so a code not listed below passes through the switch and calls
        // nothing.
        switch (requestCode) {
            case REQUEST_AUDIO_SUBSET:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.onDeviceReady();
                } else {
                    // Refusals share onAudioDenied and onAudioNeverAsk with REQUEST_AUDIO. Only a
                    // grant differs between the two audio codes.
                    if (PermissionUtils.shouldShowRequestPermissionRationale(target, audioSubsetPermissions)) {
                        target.onAudioDenied();
                    } else {
                        target.onAudioNeverAsk();
                    }
                }
                break;
            case REQUEST_AUDIO:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.onMaiAudioGranted();
                } else {
                    if (PermissionUtils.shouldShowRequestPermissionRationale(target, audioPermissions)) {
                        target.onAudioDenied();
                    } else {
                        target.onAudioNeverAsk();
                    }
                }
                break;
            case REQUEST_CAMERA:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.onMaiCameraGranted();
                } else {
                    // A rationale still possible counts as a plain denial; no rationale pending
                    // after refusal is treated as never ask.
                    if (PermissionUtils.shouldShowRequestPermissionRationale(target, cameraPermissions)) {
                        target.onCameraDenied();
                    } else {
                        target.onCameraNeverAsk();
                    }
                }
                break;
            case REQUEST_STORAGE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.onMaiStorageGranted();
                } else {
                    // True if a rationale is pending for either storage permission, so a mixed
                    // result stays on onStorageDenied.
                    if (PermissionUtils.shouldShowRequestPermissionRationale(target, storagePermissions)) {
                        target.onStorageDenied();
                    } else {
                        target.onStorageNeverAsk();
                    }
                }
                break;
            case REQUEST_CAMERA_AND_STORAGE:
                // Continues the start-up chain only on a full grant. A refusal here calls no
                // callback, so the chain simply stops.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.requestMicPermission();
                }
                break;
        }
    }

}
