/*
 * onResume starts a fresh decode thread and opens the camera as soon as the preview surface
 * exists, either at once or from surfaceCreated. Frames are then handled one at a time: a frame is
 * decoded on the worker thread, and the outcome returns to the UI thread, which either finishes
 * with the text or asks for the next frame. onPause stops the preview, closes the camera and quits
 * the thread. hasSurface is the state that links the surface callbacks with resume and pause.
 */
package com.dravadex.norbedex.view.activity.home;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.appcompat.app.AlertDialog;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.ysk.net.NetManager;
import com.norbedex.edu.zxing.camera.CameraManager;
import com.norbedex.edu.zxing.decoding.FinishListener;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.base.BaseActivity;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Scans a school's QR code with the back camera (/yd/CaptureActivity, opened for a result). Each
 * preview frame is decoded on a worker thread; the first code read is returned as the "data" extra
 * with result code 100, the code the school scan screen checks.
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * Not RESULT_OK, so the caller must compare against 100.
     */
    public static final int RESULT_CODE_SCAN = 100;

    @Inject
    NetManager mNetManager;

    @Inject
    DaoSession mDaoSession;

    private SurfaceView surfaceView;
    private boolean hasSurface;
    private final MultiFormatReader multiFormatReader = new MultiFormatReader();
    private HandlerThread decodeThread;
    private Handler decodeHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        // Must run before any CameraManager.get() call in this class.
        CameraManager.init(getApplication());
        surfaceView = findViewById(R.id.preview_view);
        findViewById(R.id.toolbar_back).setOnClickListener(v -> finish());
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // Only QR codes are tried, and text is read as UTF-8. decodeWithState reuses these hints
        // for every frame.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        multiFormatReader.setHints(hints);
    }

    @Override
    protected void createComponent() {
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new thread is created on each resume because onPause quits the previous one, and a
        // quit HandlerThread cannot be restarted.
        decodeThread = new HandlerThread("decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());
        SurfaceHolder holder = surfaceView.getHolder();
        // After a pause the surface may still exist, and then no surfaceCreated call will come, so
        // the camera is opened here.
        if (hasSurface) {
            initCamera(holder);
        } else {
            holder.addCallback(this);
        }
    }

    @Override
    protected void onPause() {
        // Stops the preview before the camera is closed, then quits the thread so pending decodes
        // are dropped.
        CameraManager.get().stopPreview();
        CameraManager.get().closeDriver();
        decodeThread.quit();
        // Removes the callback only while the surface is still pending, so a later surfaceCreated
        // cannot open the camera after pause.
        if (!hasSurface) {
            surfaceView.getHolder().removeCallback(this);
        }
        super.onPause();
    }

    private void initCamera(SurfaceHolder holder) {
        try {
            CameraManager.get().openDriver(holder);
            CameraManager.get().startPreview();
            // Requests the first frame. Later frames are requested only after the previous decode
            // has finished.
            CameraManager.get().requestPreviewFrame(this);
        } catch (Exception e) {
            // Without a camera there is nothing to scan: the screen closes once the user has read
            // why.
            FinishListener finishListener = new FinishListener(this);
            new AlertDialog.Builder(this).setMessage("相机打开失败，请检查相机权限")
                    .setPositiveButton("确定", finishListener).setOnCancelListener(finishListener).show();
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // The bitmap is built on the calling thread, and only the decoding is posted to the
        // worker.
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(CameraManager.get().buildLuminanceSource(data, camera)));
        decodeHandler.post(() -> {
            Result result = null;
            try {
                result = multiFormatReader.decodeWithState(bitmap);
            } catch (Exception e) {
                // No code in this frame.
            } finally {
                // Reset after every attempt, whether or not a code was found, so the next frame
                // starts clean.
                multiFormatReader.reset();
            }
            final Result decoded = result;
            // UI work, and the choice between finishing and asking for another frame, happen on
            // the main thread.
            runOnUiThread(() -> {
                if (decoded != null) {
                    handleDecode(decoded.getText());
                } else {
                    CameraManager.get().requestPreviewFrame(this);
                }
            });
        });
    }

    private void handleDecode(String text) {
        Intent intent = new Intent();
        intent.putExtra("data", text);
        // The caller reads the code text from the "data" extra once it sees result code 100.
        setResult(RESULT_CODE_SCAN, intent);
        finish();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Reacts only to the first creation. surfaceDestroyed clears the flag, so a new surface
        // opens the camera again.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }
}
