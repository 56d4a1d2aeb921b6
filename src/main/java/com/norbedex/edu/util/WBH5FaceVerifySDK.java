/*
 * Lets a web page's file input be answered with a video recorded by the device camera. A page's
 * file-chooser request goes to recordVideoForApiBelow21 or recordVideoForApi21, which keeps the
 * page's callback in the shared singleton and starts a capture app with request code
 * VIDEO_REQUEST. The hosting activity must then pass its onActivityResult arguments to
 * receiveH5FaceVerifyResult, which answers the stored callback once and clears it.
 */
package com.norbedex.edu.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * H5 face verification in the web page: when the page asks for a video, the front camera records
 * one and the recording goes back to the page's file input.
 */
public class WBH5FaceVerifySDK {

    /**
     * Request code that receiveH5FaceVerifyResult checks to tell this class's recording apart from
     * other activity results.
     */
    private static final int VIDEO_REQUEST = 17;

    private static WBH5FaceVerifySDK instance;

    /**
     * Only one pending callback of each kind is kept; a new request overwrites one that was not
     * yet answered.
     */
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadCallbackAboveL;

    public static synchronized WBH5FaceVerifySDK getInstance() {
        if (instance == null) {
            instance = new WBH5FaceVerifySDK();
        }
        return instance;
    }

    public void setmUploadMessage(ValueCallback<Uri> uploadMessage) {
        mUploadMessage = uploadMessage;
    }

    public void setmUploadCallbackAboveL(ValueCallback<Uri[]> uploadCallbackAboveL) {
        mUploadCallbackAboveL = uploadCallbackAboveL;
    }

    /**
     * Drops both callbacks without answering them.
     */
    public void resetReceive() {
        mUploadMessage = null;
        mUploadCallbackAboveL = null;
    }

    /**
     * Starts a front-camera recording for a page's file input when it asks for video.
     */
    public boolean recordVideoForApiBelow21(ValueCallback<Uri> uploadMessage, String acceptType, Activity activity) {
        if (acceptType == null || !acceptType.contains("video")) {
            return false;
        }
        mUploadMessage = uploadMessage;
        return recordVideo(activity);
    }

    public boolean recordVideoForApi21(WebView webView, ValueCallback<Uri[]> filePathCallback, Activity activity, WebChromeClient.FileChooserParams fileChooserParams) {
        boolean wantsVideo = false;
        // Video is wanted if any accept type contains "video"; null params or null types count as
        // not wanted.
        if (fileChooserParams != null && fileChooserParams.getAcceptTypes() != null) {
            for (String type : fileChooserParams.getAcceptTypes()) {
                if (type != null && type.contains("video")) {
                    wantsVideo = true;
                    break;
                }
            }
        }
        if (!wantsVideo) {
            return false;
        }
        mUploadCallbackAboveL = filePathCallback;
        return recordVideo(activity);
    }

    private boolean recordVideo(Activity activity) {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
        // No installed app handles video capture, so nothing is started and false is returned.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            return false;
        }
        activity.startActivityForResult(intent, VIDEO_REQUEST);
        return true;
    }

    /**
     * Hands the recording (or nothing, when cancelled) back to the page. True when the result was
     * this class's own recording.
     */
    public boolean receiveH5FaceVerifyResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != VIDEO_REQUEST) {
            return false;
        }
        // A cancelled or empty result becomes null, so the page still gets an answer.
        Uri result = resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
        // The array callback is checked first; each callback is cleared after answering so it is
        // called only once.
        if (mUploadCallbackAboveL != null) {
            mUploadCallbackAboveL.onReceiveValue(result == null ? null : new Uri[]{result});
            mUploadCallbackAboveL = null;
            return true;
        }
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
            return true;
        }
        return false;
    }
}
