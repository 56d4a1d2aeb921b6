/*
 * Stand-in for the Gensee live-room SDK (the SDK can't be had; see room/RtSdk): a view that shows
 * the local camera while the room has it open (the camera is a device, so the stand-in opens it
 * and shows its preview; nothing is encoded or sent).
 */
package com.gensee.view;

import android.hardware.Camera;

public interface ILocalVideoView {

    interface OnCameraInfoListener {
        void onCameraInfo(Camera camera, Camera.CameraInfo info, int cameraId);

        void onCameraOpen(boolean opened);

        void onManualFocus(boolean focused);

        void onPreviewSize(int width, int height);
    }

    /** Opens the camera for the room; false when the device has none or it can't be opened. */
    boolean openCamera();

    void closeCamera();
}
