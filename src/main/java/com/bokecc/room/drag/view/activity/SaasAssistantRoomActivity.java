/*
 * Reuses the teacher's join and preview under role 4, and sends permission handling through
 * AssistantRoomPermissions instead. requestMedia starts the request, a camera-and-storage grant
 * then asks for audio, and every result also reaches the teacher's handler.
 */
package com.bokecc.room.drag.view.activity;

import permissions.dispatcher.PermissionRequest;

/**
 * The room as an assistant (role 4) sees it: like the teacher's, with the assistant's permission
 * flow.
 */
public class SaasAssistantRoomActivity extends SaasTeacherRoomActivity {

    @Override
    public void beforeSetContentView() {
        super.beforeSetContentView();
        // Set after super, so it replaces the role 0 that the teacher's setup writes.
        userRole = 4;
    }

    @Override
    protected void requestMedia() {
        AssistantRoomPermissions.requestAllPermissions(this);
    }

    @Override
    void onCameraAndStorageGranted() {
        AssistantRoomPermissions.requestAudio(this);
    }

    void showPermissionRationale(PermissionRequest request) {
        showCameraPermissionDialog(request);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Runs after the teacher's handling, so one result reaches both permission helpers.
        AssistantRoomPermissions.onPermissionResult(this, requestCode, grantResults);
    }
}
