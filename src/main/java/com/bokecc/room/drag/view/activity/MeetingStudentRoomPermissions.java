/*
 * Requests microphone, camera and storage separately for SaasMeetingStudentRoomActivity, using
 * request codes 9 to 11. Each request method calls the matching granted callback straight away
 * when the permission is held, or asks Android. onPermissionResult, fed by the activity with the
 * returned code, then picks one of three outcomes per group: granted, denied (a rationale is still
 * possible), or never ask (no rationale will be shown). The three groups do not share any
 * permission, so granting one has no bearing on the others.
 */
package com.bokecc.room.drag.view.activity;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;

import permissions.dispatcher.PermissionUtils;

public final class MeetingStudentRoomPermissions {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String[] audioPermissions = new String[]{Manifest.permission.RECORD_AUDIO};
    private static final String[] cameraPermissions = new String[]{Manifest.permission.CAMERA};
    /**
     * Read and write storage are requested together and must both be granted for the storage
     * callback.
     */
    private static final String[] storagePermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Codes 9 to 11 are separate from the other helpers' ranges, since the switch below trusts the
     * code to identify the group.
     */
    private static final int REQUEST_AUDIO = 9;
    private static final int REQUEST_CAMERA = 10;
    private static final int REQUEST_STORAGE = 11;

    private MeetingStudentRoomPermissions() {
    }

    static void requestStorage(SaasMeetingStudentRoomActivity target) {
if (PatchProxy.proxy(new Object[]{target}, null, changeQuickRedirect,true,879,new Class[]{SaasMeetingStudentRoomActivity.class},Void.TYPE).isSupported) return;
        if (PermissionUtils.hasSelfPermissions(target, storagePermissions)) {
            target.grantedMaiStorage();
        } else {
            // Storage is only marked granted later, from the REQUEST_STORAGE branch, once the
            // activity forwards the result.
            ActivityCompat.requestPermissions(target, storagePermissions, REQUEST_STORAGE);
        }
    }

    static void requestCamera(SaasMeetingStudentRoomActivity target) {
if (PatchProxy.proxy(new Object[]{target}, null, changeQuickRedirect,true,880,new Class[]{SaasMeetingStudentRoomActivity.class},Void.TYPE).isSupported) return;
        if (PermissionUtils.hasSelfPermissions(target, cameraPermissions)) {
            target.grantedMaiCamera();
        } else {
            ActivityCompat.requestPermissions(target, cameraPermissions, REQUEST_CAMERA);
        }
    }

    static void requestAudio(SaasMeetingStudentRoomActivity target) {
if (PatchProxy.proxy(new Object[]{target}, null, changeQuickRedirect,true,881,new Class[]{SaasMeetingStudentRoomActivity.class},Void.TYPE).isSupported) return;
        if (PermissionUtils.hasSelfPermissions(target, audioPermissions)) {
            target.grantedMaiAudio();
        } else {
            ActivityCompat.requestPermissions(target, audioPermissions, REQUEST_AUDIO);
        }
    }

    static void onPermissionResult(SaasMeetingStudentRoomActivity target, int requestCode, int[] grantResults) {
if (PatchProxy.proxy(new Object[]{target,requestCode,grantResults}, null, changeQuickRedirect,true,882,new Class[]{SaasMeetingStudentRoomActivity.class,int.class,int[].class},Void.TYPE).isSupported) return;
        switch (requestCode) {
            case REQUEST_AUDIO:
                // verifyPermissions needs every entry granted and treats an empty result array as
                // a refusal, so an interrupted dialog takes the denial branches.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.grantedMaiAudio();
                } else {
                    // shouldShowRequestPermissionRationale true means the user refused but may be
                    // asked again. False after a refusal usually means "don't ask again", which
                    // goes to neverAskMaiAudio.
                    if (PermissionUtils.shouldShowRequestPermissionRationale(target, audioPermissions)) {
                        target.deniedMaiAudio();
                    } else {
                        target.neverAskMaiAudio();
                    }
                }
                break;
            case REQUEST_CAMERA:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.grantedMaiCamera();
                } else {
                    // Same three-way split for the camera: granted, retryable denial, or permanent
                    // refusal.
                    if (PermissionUtils.shouldShowRequestPermissionRationale(target, cameraPermissions)) {
                        target.deniedMaiCamera();
                    } else {
                        target.neverAskMaiCamera();
                    }
                }
                break;
            case REQUEST_STORAGE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.grantedMaiStorage();
                } else {
                    // For storage, a rationale is considered pending if either storage permission
                    // still allows one, which keeps this branch in deniedMaiStorage.
                    if (PermissionUtils.shouldShowRequestPermissionRationale(target, storagePermissions)) {
                        target.deniedMaiStorage();
                    } else {
                        target.neverAskMaiStorage();
                    }
                }
                break;
            // Codes outside 9 to 11 are left for other handlers.
            default:
                break;
        }
    }

}
