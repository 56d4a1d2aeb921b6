/*
 * Mirrors the DocVideoSyncActivity helper for DragActivity: pen scanning behind coarse location,
 * and a photo menu and album picking behind camera, audio and storage. A request method either
 * calls the activity's action directly, when all listed permissions are already held, or starts a
 * system request tagged with one of codes 6 to 8. The activity must pass the result to
 * onPermissionResult, which reruns the action on a full grant and otherwise decides whether to
 * show a toast. PatchProxy is consulted first in every method and can suppress the body.
 */
package com.bokecc.room.drag.view.activity;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;

import permissions.dispatcher.PermissionUtils;

public final class ActivityDPermissions {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String[] locationPermissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * Identical contents to secondMediaPermissions. The separate arrays and codes exist only so
     * that each request resumes the right action.
     */
    private static final String[] firstMediaPermissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final String[] secondMediaPermissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Codes 6 to 8 do not collide with the other helpers' codes, which keeps the switch in
     * onPermissionResult unambiguous for this activity.
     */
    private static final int REQUEST_FIRST_MEDIA = 6;
    private static final int REQUEST_SECOND_MEDIA = 7;
    private static final int REQUEST_LOCATION = 8;

    private ActivityDPermissions() {
    }

    static void requestLocationPermission(DragActivity target) {
if (PatchProxy.proxy(new Object[]{target}, null, changeQuickRedirect,true,774,new Class[]{DragActivity.class},Void.TYPE).isSupported) return;
        if (PermissionUtils.hasSelfPermissions(target, locationPermissions)) {
            target.startPenScan();
        } else {
            // The request is asynchronous. Nothing else happens here until the activity forwards
            // the result with REQUEST_LOCATION.
            ActivityCompat.requestPermissions(target, locationPermissions, REQUEST_LOCATION);
        }
    }

    static void requestFirstMediaPermission(DragActivity target) {
if (PatchProxy.proxy(new Object[]{target}, null, changeQuickRedirect,true,775,new Class[]{DragActivity.class},Void.TYPE).isSupported) return;
        if (PermissionUtils.hasSelfPermissions(target, firstMediaPermissions)) {
            target.showPhotoMenu();
        } else {
            ActivityCompat.requestPermissions(target, firstMediaPermissions, REQUEST_FIRST_MEDIA);
        }
    }

    static void requestSecondMediaPermission(DragActivity target) {
if (PatchProxy.proxy(new Object[]{target}, null, changeQuickRedirect,true,776,new Class[]{DragActivity.class},Void.TYPE).isSupported) return;
        if (PermissionUtils.hasSelfPermissions(target, secondMediaPermissions)) {
            target.pickPhotoFromAlbum();
        } else {
            // On a grant, pickPhotoFromAlbum runs from the REQUEST_SECOND_MEDIA branch below
            // rather than here.
            ActivityCompat.requestPermissions(target, secondMediaPermissions, REQUEST_SECOND_MEDIA);
        }
    }

    static void onPermissionResult(DragActivity target, int requestCode, int[] grantResults) {
if (PatchProxy.proxy(new Object[]{target,requestCode,grantResults}, null, changeQuickRedirect,true,777,new Class[]{DragActivity.class,int.class,int[].class},Void.TYPE).isSupported) return;
        switch (requestCode) {
            case REQUEST_LOCATION:
                // True only if every returned result is granted; a partial grant, such as location
                // refused, goes to the no-permission toast.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.startPenScan();
                } else {
                    target.showNoPermissionToast();
                }
                break;
            case REQUEST_FIRST_MEDIA:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.showPhotoMenu();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, firstMediaPermissions)){
                    target.showCameraDeniedToast();
                }
                break;
            case REQUEST_SECOND_MEDIA:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.pickPhotoFromAlbum();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, secondMediaPermissions)){
                    target.showCameraDeniedToast();
                }
                break;
            // Unknown codes are ignored, so results meant for other requests pass through
            // harmlessly.
            default:
                break;
        }
    }

}
