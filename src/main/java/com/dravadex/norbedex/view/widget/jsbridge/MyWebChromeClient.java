/*
 * Chrome client that hands the page's requests to one callback given at construction. Both file
 * chooser entry points, the page title, and entering or leaving full-screen custom views go
 * straight to it. Every override calls the callback without a null check, so it must not be null.
 */
package com.dravadex.norbedex.view.widget.jsbridge;

import android.net.Uri;
import android.view.View;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * Hands the page's file choosers, title and full-screen video to the screen that shows it.
 */
public class MyWebChromeClient extends WebChromeClient {

    /**
     * Implementers receive two chooser forms: one with a single Uri callback and the accept type,
     * and one with a Uri array callback and the chooser parameters.
     */
    public interface OpenFileChooserCallBack {
        void openFileChooserCallBack(ValueCallback<Uri> uploadFile, String acceptType);

        void openFileChooser5CallBack(WebView view, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams params);

        void onReceivedTitle(String title);

        void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback);

        void onHideCustomView();
    }

    private final OpenFileChooserCallBack callBack;

    public MyWebChromeClient(OpenFileChooserCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
        // The capture argument is dropped; only the accept type is passed on.
        callBack.openFileChooserCallBack(uploadFile, acceptType);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams params) {
        callBack.openFileChooser5CallBack(webView, filePathCallback, params);
        // Returning true tells the web view the screen handles the chooser. filePathCallback then
        // has to be answered, with null on cancel, before the page can open another chooser.
        return true;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        callBack.onReceivedTitle(title);
    }

    @Override
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        // The base method is not called, so the screen alone shows the full-screen view and uses
        // the callback to leave it.
        callBack.onShowCustomView(view, callback);
    }

    @Override
    public void onHideCustomView() {
        callBack.onHideCustomView();
    }
}
