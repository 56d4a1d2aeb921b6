/*
 * Joins the room and, once joined, brings the screen up to the room's state. It then walks a chain
 * of permission requests that ends in publishing the user's camera. The chain is requestMedia,
 * then camera and storage, then onCameraAndStorageGranted asking for audio, then onAudioGranted
 * calling startPreview. startPreview adds the local view to the top bar and publishes it.
 * Subclasses change the role in beforeSetContentView and replace steps of the chain.
 */
package com.bokecc.room.drag.view.activity;

import android.view.View;

import com.bokecc.room.drag.R;
import com.bokecc.room.drag.common.utils.ToastUtils;
import com.bokecc.room.drag.model.VideoStreamView;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.callback.CCAtlasCallBack;

/**
 * The room as a teacher (role 0) sees it: after joining, the teacher's camera and microphone are
 * asked for and the teacher's video is published.
 */
public class SaasTeacherRoomActivity extends DocVideoSyncActivity {

    @Override
    public void beforeSetContentView() {
        super.beforeSetContentView();
        userRole = 0;
    }

    @Override
    public void join() {
        showLoading(R.string.enter_room);
        CCAtlasClient.getInstance().join(getApplication(), roomId, userId, userName, userKey, new CCAtlasCallBack() {
            @Override
            public void onSuccess(Object result) {
                dismissLoading();
                initData();
                // Read after initData, and it gates the check below: only a class already live
                // starts the board and asks for the view history.
                classStarted = atlasClient.isRoomLive();
                setupRoomLayout();
                if (classStarted) {
                    boardViewGroup.startClass();
                    requestAllViewHistory();
                }
                checkAndUploadDeviceStatusActivityPermission();
                requestMedia();
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                dismissLoading();
                // A failed join isn't retried; the one-button dialog finishes the screen.
                showExitDialogOneBtn(errMsg);
            }
        });
    }

    /**
     * Asks for what the room needs to publish the user's video.
     */
    protected void requestMedia() {
        // Subclasses replace this step: the assistant asks for everything at once and the
        // inspector asks for nothing, so the inspector never reaches startPreview.
        TeacherRoomPermissions.requestCameraAndStorage(this);
    }

    /**
     * Audio is asked for only after camera and storage are granted.
     */
    void onCameraAndStorageGranted() {
        TeacherRoomPermissions.requestAudio(this);
    }

    /**
     * Last step of the chain: only with audio granted does the preview start and get published.
     */
    void onAudioGranted() {
        startPreview();
    }

    void showCameraAndStorageRationale() {
        ToastUtils.showToast(getString(R.string.permission_camera));
    }

    void onCameraAndStorageDenied() {
        showCameraDeniedToast();
    }

    /**
     * Shows the user's camera in the video bar and publishes it.
     */
    void startPreview() {
        // The returned view carries the camera picture. The user id comes from the pusher, the
        // same id the board's isCurrentUser compares with.
        View texture = atlasClient.startPreview2(this, 1);
        localVideoView = new VideoStreamView();
        localVideoView.setTexture(texture);
        localVideoView.setUserId(atlasClient.getUserIdInPusher());
        localVideoView.setUserName(userName);
        localVideoView.setRole(userRole);
        topView.addLocalView(localVideoView);
        atlasClient.publish(new CCAtlasCallBack() {
            @Override
            public void onSuccess(Object result) {
                // The hands-up status changes only once publishing succeeded; on failure it stays
                // as it was and a toast shows the error.
                setHandsUpStatus(3);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                ToastUtils.showToast(getString(R.string.cc_saas_pull_stream_error) + errMsg);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Runs after the parent has seen the result, then gives the request code and grants to the
        // teacher's permission helper.
        TeacherRoomPermissions.onPermissionResult(this, requestCode, grantResults);
    }

    @Override
    public boolean isRoomReady() {
        return true;
    }
}
