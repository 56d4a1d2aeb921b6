package com.norbedex.edu.zxing.camera;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;

/**
 * Owns the back camera while the scan screen shows: opens it onto the preview surface, hands
 * preview frames to the decoder one at a time, and gives the square the viewfinder frames (two
 * thirds of the screen width, centred).
 */
public final class CameraManager {

    private static CameraManager cameraManager;

    private final Context context;
    private Camera camera;
    private boolean previewing;

    private CameraManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager(context);
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    public void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no camera");
            }
            // The screen is portrait and the back camera's sensor is landscape.
            camera.setDisplayOrientation(90);
        }
        camera.setPreviewDisplay(holder);
    }

    public void closeDriver() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    /**
     * The next preview frame goes to callback, once.
     */
    public void requestPreviewFrame(Camera.PreviewCallback callback) {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(callback);
        }
    }

    public Rect getFramingRect() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int side = metrics.widthPixels * 2 / 3;
        int left = (metrics.widthPixels - side) / 2;
        int top = (metrics.heightPixels - side) / 2;
        return new Rect(left, top, left + side, top + side);
    }

    /**
     * The whole preview frame (the camera's YUV data) as input for the decoder.
     */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        return new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false);
    }
}
