/*
 * Stand-in for the Gensee live-room SDK's local camera view (the SDK can't be had; see
 * room/RtSdk). It opens the camera when the room opens it, previews into its surface at the size
 * asked for (the nearest the camera offers) and the orientation set, and tells the listener about
 * the camera. The stand-in encodes and sends nothing; the hardware-encoding choice is kept.
 */
package com.gensee.view;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;
import java.util.List;

public class LocalVideoViewEx extends SurfaceView implements ILocalVideoView, SurfaceHolder.Callback {

    private Camera camera;
    private int cameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
    private int videoWidth = 640;
    private int videoHeight = 480;
    private int orientation;
    private boolean hardEncode;
    private OnCameraInfoListener cameraInfoListener;

    public LocalVideoViewEx(Context context) {
        this(context, null);
    }

    public LocalVideoViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
    }

    /** The orientation the picture is captured in, as the caller gives it (a Configuration.ORIENTATION_ or an ActivityInfo.SCREEN_ORIENTATION_ value). */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setHardEncode(boolean hardEncode) {
        this.hardEncode = hardEncode;
    }

    public boolean isHardEncode() {
        return hardEncode;
    }

    public void setOnCameraInfoListener(OnCameraInfoListener listener) {
        cameraInfoListener = listener;
    }

    /** The open camera, or null. */
    public Camera getCamera() {
        return camera;
    }

    /** Opens the other camera when the device has two. */
    public void doCameraSwitch() {
        if (Camera.getNumberOfCameras() < 2) {
            return;
        }
        boolean wasOpen = camera != null;
        closeCamera();
        cameraId = cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT ? Camera.CameraInfo.CAMERA_FACING_BACK
                : Camera.CameraInfo.CAMERA_FACING_FRONT;
        if (wasOpen) {
            openCamera();
        }
    }

    @Override
    public boolean openCamera() {
        if (camera != null) {
            return true;
        }
        int count = Camera.getNumberOfCameras();
        if (count == 0) {
            notifyOpen(false);
            return false;
        }
        int id = cameraId < count ? cameraId : 0;
        try {
            camera = Camera.open(id);
        } catch (RuntimeException e) {
            notifyOpen(false);
            return false;
        }
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size size = nearest(parameters.getSupportedPreviewSizes());
        if (size != null) {
            parameters.setPreviewSize(size.width, size.height);
            camera.setParameters(parameters);
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(id, info);
        if (cameraInfoListener != null) {
            cameraInfoListener.onCameraInfo(camera, info, id);
            if (size != null) {
                cameraInfoListener.onPreviewSize(size.width, size.height);
            }
        }
        startPreview();
        notifyOpen(true);
        return true;
    }

    @Override
    public void closeCamera() {
        if (camera == null) {
            return;
        }
        camera.stopPreview();
        camera.release();
        camera = null;
    }

    private Camera.Size nearest(List<Camera.Size> sizes) {
        Camera.Size best = null;
        if (sizes == null) {
            return null;
        }
        for (Camera.Size size : sizes) {
            if (best == null || Math.abs(size.width * size.height - videoWidth * videoHeight)
                    < Math.abs(best.width * best.height - videoWidth * videoHeight)) {
                best = size;
            }
        }
        return best;
    }

    private void startPreview() {
        if (camera == null || getHolder().getSurface() == null || !getHolder().getSurface().isValid()) {
            return;
        }
        try {
            camera.setPreviewDisplay(getHolder());
            camera.startPreview();
        } catch (IOException e) {
            notifyOpen(false);
        }
    }

    private void notifyOpen(boolean opened) {
        if (cameraInfoListener != null) {
            cameraInfoListener.onCameraOpen(opened);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            camera.stopPreview();
        }
    }
}
