/*
 * Gates SaasTeacherRoomActivity's camera-with-storage and microphone features with request codes
 * 17 and 18. Each request method calls the activity's granted callback when the permissions are
 * already held; otherwise it asks Android and waits for the activity to forward the result.
 * onPermissionResult then reruns that callback on a full grant. Camera and storage refusals are
 * split into rationale or denied, while an audio refusal is dropped without any callback.
 */
package com.bokecc.room.drag.view.activity;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;

import permissions.dispatcher.PermissionUtils;

public final class TeacherRoomPermissions {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String[] audioPermissions = new String[]{Manifest.permission.RECORD_AUDIO};
    /**
     * Camera plus read and write storage are granted or refused as one group.
     */
    private static final String[] cameraAndStoragePermissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Codes 17 and 18 sit apart from every other helper's codes, so the activity's forwarded
     * result cannot be mistaken for another request.
     */
    private static final int REQUEST_AUDIO = 17;
    private static final int REQUEST_CAMERA_AND_STORAGE = 18;

    private TeacherRoomPermissions() {
    }

    static void requestCameraAndStorage(SaasTeacherRoomActivity target) {
if (PatchProxy.proxy(new Object[]{target}, null, changeQuickRedirect,true,1086,new Class[]{SaasTeacherRoomActivity.class},Void.TYPE).isSupported) return;
        if (PermissionUtils.hasSelfPermissions(target, cameraAndStoragePermissions)) {
            target.onCameraAndStorageGranted();
        } else {
            ActivityCompat.requestPermissions(target, cameraAndStoragePermissions, REQUEST_CAMERA_AND_STORAGE);
        }
    }

    static void requestAudio(SaasTeacherRoomActivity target) {
if (PatchProxy.proxy(new Object[]{target}, null, changeQuickRedirect,true,1087,new Class[]{SaasTeacherRoomActivity.class},Void.TYPE).isSupported) return;
        if (PermissionUtils.hasSelfPermissions(target, audioPermissions)) {
            target.onAudioGranted();
        } else {
            ActivityCompat.requestPermissions(target, audioPermissions, REQUEST_AUDIO);
        }
    }

    static void onPermissionResult(SaasTeacherRoomActivity target, int requestCode, int[] grantResults) {

// Unlike the other methods, this one boxes requestCode and declares Integer.TYPE, which is the
// same class as int.class, so the signature passed to PatchProxy matches.
if (PatchProxy.proxy(new Object[]{target, new Integer(requestCode), grantResults}, null, changeQuickRedirect, true, 1088, new Class[]{SaasTeacherRoomActivity.class, Integer.TYPE, int[].class}, Void.TYPE).isSupported) return;
        switch (requestCode) {
            case REQUEST_AUDIO:
                // A refused or interrupted audio request skips onAudioGranted and calls nothing
                // else.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.onAudioGranted();
                }
                break;
            case REQUEST_CAMERA_AND_STORAGE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.onCameraAndStorageGranted();
                } else {
                    // True when a rationale may be shown for any of the three permissions, which
                    // sends the activity to showCameraAndStorageRationale. Otherwise, for example
                    // after a permanent refusal, onCameraAndStorageDenied is called.
                    if (PermissionUtils.shouldShowRequestPermissionRationale(target, cameraAndStoragePermissions)) {
                        target.showCameraAndStorageRationale();
                    } else {
                        target.onCameraAndStorageDenied();
                    }
                }
                break;
            default:
                break;
        }
    }

}
