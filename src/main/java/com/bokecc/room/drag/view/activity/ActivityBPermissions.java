/*
 * Routes DocVideoSyncActivity's location and media permission requests through one pattern. Each
 * request method runs the activity's action at once when every permission in its array is already
 * held; otherwise it asks Android, using a request code private to this class. The activity's
 * permission result has to be handed to onPermissionResult, which uses that code to run the same
 * action on a grant or a toast on a denial. Every method first lets PatchProxy take the call, and
 * when it reports isSupported the body is skipped.
 */
package com.bokecc.room.drag.view.activity;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;

import permissions.dispatcher.PermissionUtils;

public final class ActivityBPermissions {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holds a single coarse-location permission, which is the only gate before startPenScan.
     */
    private static final String[] locationPermissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * First and second media arrays hold the same four permissions. Only the request code differs,
     * and so does the action run after a grant: the photo menu or the album picker.
     */
    private static final String[] firstMediaPermissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final String[] secondMediaPermissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Codes 3 to 5 differ from the codes of the other permission helpers shown. Android returns
     * the code unchanged, and onPermissionResult relies on it alone to pick the branch.
     */
    private static final int REQUEST_FIRST_MEDIA = 3;
    private static final int REQUEST_SECOND_MEDIA = 4;
    private static final int REQUEST_LOCATION = 5;

    private ActivityBPermissions() {
    }

    static void requestLocationPermission(DocVideoSyncActivity target) {
if (PatchProxy.proxy(new Object[]{target}, null, changeQuickRedirect,true,542,new Class[]{DocVideoSyncActivity.class},Void.TYPE).isSupported) return;
        if (PermissionUtils.hasSelfPermissions(target, locationPermissions)) {
            target.startPenScan();
        } else {
            // The answer comes back later through the activity's result callback, so startPenScan
            // for this path runs from onPermissionResult instead of here.
            ActivityCompat.requestPermissions(target, locationPermissions, REQUEST_LOCATION);
        }
    }

    static void requestFirstMediaPermission(DocVideoSyncActivity target) {
if (PatchProxy.proxy(new Object[]{target}, null, changeQuickRedirect,true,543,new Class[]{DocVideoSyncActivity.class},Void.TYPE).isSupported) return;
        if (PermissionUtils.hasSelfPermissions(target, firstMediaPermissions)) {
            // All four media permissions are held, so the menu opens with no system dialog.
            target.showPhotoMenu();
        } else {
            ActivityCompat.requestPermissions(target, firstMediaPermissions, REQUEST_FIRST_MEDIA);
        }
    }

    static void requestSecondMediaPermission(DocVideoSyncActivity target) {
if (PatchProxy.proxy(new Object[]{target}, null, changeQuickRedirect,true,544,new Class[]{DocVideoSyncActivity.class},Void.TYPE).isSupported) return;
        if (PermissionUtils.hasSelfPermissions(target, secondMediaPermissions)) {
            target.pickPhotoFromAlbum();
        } else {
            ActivityCompat.requestPermissions(target, secondMediaPermissions, REQUEST_SECOND_MEDIA);
        }
    }

    static void onPermissionResult(DocVideoSyncActivity target, int requestCode, int[] grantResults) {
if (PatchProxy.proxy(new Object[]{target,requestCode,grantResults}, null, changeQuickRedirect,true,545,new Class[]{DocVideoSyncActivity.class,int.class,int[].class},Void.TYPE).isSupported) return;
        switch (requestCode) {
            case REQUEST_LOCATION:
                // verifyPermissions is true only when every entry in grantResults is granted. An
                // empty array, as from an interrupted request, counts as denied and shows the
                // toast.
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
            // Result codes from requests this class did not start fall through with no effect.
            default:
                break;
        }
    }

}
