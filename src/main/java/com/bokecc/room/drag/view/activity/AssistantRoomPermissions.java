/*
 * Gates SaasAssistantRoomActivity's preview, audio, and camera-with-storage features behind
 * runtime permissions, using request codes 0 to 2. Each request method calls the matching activity
 * callback when the permissions are already held, or asks Android and relies on onPermissionResult
 * to call it once the result is forwarded. requestAllPermissions adds a rationale step: it hands
 * the activity an AllPermissionsRequest, whose proceed method repeats the system request with
 * REQUEST_ALL. As a result, the rationale path and the direct path both end in the same
 * REQUEST_ALL branch.
 */
package com.bokecc.room.drag.view.activity;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

public final class AssistantRoomPermissions {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Camera, microphone and both storage permissions together. All four must be granted before
     * startPreview runs.
     */
    private static final String[] allPermissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static final String[] audioPermissions = new String[]{Manifest.permission.RECORD_AUDIO};

    private static final String[] cameraAndStoragePermissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static final int REQUEST_ALL = 0;
    private static final int REQUEST_AUDIO = 1;
    private static final int REQUEST_CAMERA_AND_STORAGE = 2;

    private AssistantRoomPermissions() {
    }

    static void requestCameraAndStorage(SaasAssistantRoomActivity target) {
if (PatchProxy.proxy(new Object[]{target}, null, changeQuickRedirect,true,323,new Class[]{SaasAssistantRoomActivity.class},Void.TYPE).isSupported) return;
        // Camera and storage are checked as one group, so missing any one of the three triggers a
        // request for all three.
        if (PermissionUtils.hasSelfPermissions(target, cameraAndStoragePermissions)) {
            target.onCameraAndStorageGranted();
        } else {
            ActivityCompat.requestPermissions(target, cameraAndStoragePermissions, REQUEST_CAMERA_AND_STORAGE);
        }
    }

    static void requestAudio(SaasAssistantRoomActivity target) {
if (PatchProxy.proxy(new Object[]{target}, null, changeQuickRedirect,true,324,new Class[]{SaasAssistantRoomActivity.class},Void.TYPE).isSupported) return;
        if (PermissionUtils.hasSelfPermissions(target, audioPermissions)) {
            target.onAudioGranted();
        } else {
            ActivityCompat.requestPermissions(target, audioPermissions, REQUEST_AUDIO);
        }
    }

    static void requestAllPermissions(SaasAssistantRoomActivity target) {
    if (PatchProxy.proxy(new Object[]{target}, null, changeQuickRedirect,true,325,new Class[]{SaasAssistantRoomActivity.class},Void.TYPE).isSupported) return;
        if (PermissionUtils.hasSelfPermissions(target, allPermissions)) {
            target.startPreview();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, allPermissions)) {
            target.showPermissionRationale(new AllPermissionsRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, allPermissions, REQUEST_ALL);
        }
    }

    static void onPermissionResult(SaasAssistantRoomActivity target, int requestCode, int[] grantResults) {
if (PatchProxy.proxy(new Object[]{target,requestCode,grantResults}, null, changeQuickRedirect,true,326,new Class[]{SaasAssistantRoomActivity.class,int.class,int[].class},Void.TYPE).isSupported) return;
        switch (requestCode) {
            case REQUEST_ALL:
                // A refused REQUEST_ALL or REQUEST_AUDIO result calls nothing, so the activity
                // gets no denial callback for those two requests.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.startPreview();
                }
                break;
            case REQUEST_AUDIO:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.onAudioGranted();
                }
                break;
            case REQUEST_CAMERA_AND_STORAGE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.onCameraAndStorageGranted();
                } else {
                    // Denied but still explainable leads to the activity's rationale. Denied with
                    // no rationale pending, as with a permanent refusal, leads to
                    // onCameraAndStorageDenied.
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

    /**
     * Lets the activity resume or drop the all-permissions request after it has shown its
     * rationale.
     */
    private static final class AllPermissionsRequest implements PermissionRequest {

    public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * A weak reference, so a request kept alive by a dialog does not hold on to the activity
         * after it is gone.
         */
        private final WeakReference<SaasAssistantRoomActivity> weakTarget;

        private AllPermissionsRequest(SaasAssistantRoomActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect,false,327,new Class[]{},Void.TYPE).isSupported) return;
            SaasAssistantRoomActivity target = weakTarget.get();
            // If the activity has already been collected, proceeding does nothing.
            if (target == null) return;
            // Reuses REQUEST_ALL, so the result lands in the same onPermissionResult branch as a
            // direct request and can start the preview.
            ActivityCompat.requestPermissions(target, allPermissions, REQUEST_ALL);
        }

        @Override
        public void cancel() {
        }
    }
}
