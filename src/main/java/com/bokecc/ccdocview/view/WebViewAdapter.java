/*
 * Declares the calls through which other code drives a web view behind one type: script evaluation
 * with a String result delivered to a callback, touch listening, scroll and background control,
 * layer type, caching, script interfaces, URL loading, pause checks and release.
 */
package com.bokecc.ccdocview.view;

import android.graphics.Paint;
import android.view.ViewGroup;

import com.bokecc.ccdocview.listener.CCValueCallback;
import com.bokecc.ccdocview.listener.WebViewTouchListener;

public interface WebViewAdapter {

    public boolean isX5WebView();

    public ViewGroup getViewCC();

    public void evaluateJavascript(String javascript, CCValueCallback<String> resultCallback);

    public void setWebViewTouchListener(WebViewTouchListener webViewTouchListener);

    public int getScrollYCC();

    public void setScrollXCC(int scrollX);

    public void setScrollYCC(int scrollY);

    public void setBackgroundColorCC(int color);

    public void setLayerType2(int layerType, Paint paint);

    public void setCacheMode(boolean isCache);

    public void addJavascriptInterface2(Object object, String name);

    public void resumeWebView();

    public boolean isWebViewPaused();

    public void release();

    public void loadUrl2(String url);
}
