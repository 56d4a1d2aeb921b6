/*
 * Implements the same WebViewAdapter over the X5 WebView from the Tencent TBS SDK, with the
 * settings, cookie setup, touch routing and once-per-load result log that AndroidWebView has. On a
 * load error it loads about:blank, and onPageStarted skips that blank page when clearing the
 * failure mark. loadUrl2 also logs the X5 core info from CCWebViewManager and whether the X5
 * extension is present, and isWebViewPaused returns that same test. The three View constructors
 * all chain to the last one, which calls init.
 */
package com.bokecc.ccdocview.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.bokecc.ccdocview.listener.CCValueCallback;
import com.bokecc.ccdocview.listener.WebViewTouchListener;
import com.bokecc.ccdocview.manager.CCWebViewManager;
import com.bokecc.common.utils.Tools;
import com.bokecc.sskt.base.common.log.CCYktLogManager;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * @hide
 *     X5内核WebView
 */
public class TbsWebView extends WebView implements WebViewAdapter {

    /**
     * Optional; while null, onTouchEvent goes straight to the default WebView handling.
     */
    private WebViewTouchListener webViewTouchListener;

    private final String TAG = "DocWebView";

    public TbsWebView(Context context) {
        this(context, null);
    }

    public TbsWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, so init runs exactly once for each instance.
     */
    public TbsWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Gives each instance JavaScript on, no caching, zoom disabled, text at 100 percent and
     * accepted cookies; setCacheMode can change caching later.
     */
    public void init(){
        WebSettings settings = getSettings();
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setJavaScriptEnabled(true);
        settings.setSavePassword(false);
        settings.setAllowFileAccess(true);

        // Mixed-content mode and third-party cookies are set only on API 21 or later.
        if (Build.VERSION.SDK_INT >= 21) {
            // 0: always allow mixed content
            settings.setMixedContentMode(0);
        }
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //支持放大缩小api
        settings.setBuiltInZoomControls(false);
        //支持缩放，默认为true
        settings.setSupportZoom(false);
        //此处设置为100
        settings.setTextZoom(100);

        if (Build.VERSION.SDK_INT >= 21) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(this, true);
        }
        CookieManager.getInstance().setAcceptCookie(true);

        setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView webView, String s) {
                Tools.log(TAG, "shouldOverrideUrlLoading url = " + s);
                // Each navigation is loaded again inside this same view; returning true keeps the
                // system from handling the URL itself.
                webView.loadUrl(s);
                return true;
            }

            @Override
            public void onReceivedError(com.tencent.smtt.sdk.WebView webView, int i, String s, String s1) {
                // The failed page is replaced by about:blank, which starts a new load;
                // onPageStarted skips that URL so the blank page does not clear the mark set
                // below.
                webView.loadUrl("about:blank");
                super.onReceivedError(webView, i, s, s1);
                String text = "onReceivedError,description:" + s + ",errorCode"
                        + i + ",failingUrl:" + s1;
                Tools.handleException(text);
                Tools.log(TAG,text);
                // Read when progress reaches 100, where it decides whether failure or success is
                // logged.
                isWebViewLoadUrlFailed = true;
            }

            @Override
            public void onLoadResource(com.tencent.smtt.sdk.WebView webView, String s) {
                super.onLoadResource(webView, s);
                Tools.loge(TAG,"onLoadResource :" + s);
            }

            @Override
            public void onPageFinished(com.tencent.smtt.sdk.WebView webView, String s) {
                super.onPageFinished(webView, s);
                Tools.loge(TAG,"onPageFinished :"+s);
            }

            @Override
            public void onPageStarted(com.tencent.smtt.sdk.WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                Tools.loge(TAG,"onPageStarted = "+s);
                // Only a URL other than about:blank clears the failure mark, so the blank page
                // started by onReceivedError leaves the mark set.
                if (!"about:blank".equals(s)) {
                    isWebViewLoadUrlFailed = false;
                }
            }
        });


        setWebChromeClient(new WebChromeClient(){

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                Tools.log("houTest", "控制台 = " + consoleMessage.message()
                        +"& consoleMessage.lineNumber() = "+consoleMessage.lineNumber()+
                        " & consoleMessage.sourceId()"+consoleMessage.sourceId());
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public void onProgressChanged(com.tencent.smtt.sdk.WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
                // Progress 0 begins a fresh load and forgets any earlier failure.
                if(newProgress == 0){
                    isWebViewLoadUrlFailed = false;
                }else if(newProgress == 100 && !isProgressComplete){
                    isProgressComplete = true;
                    if(isWebViewLoadUrlFailed){
                        CCYktLogManager.dpLoadUrlLog(false);
                        Tools.loge(TAG,"onProgressChanged = 100 isWebViewLoadUrlFailed = true");
                    }else{
                        CCYktLogManager.dpLoadUrlLog(true);
                        Tools.loge(TAG,"onProgressChanged = 100 isWebViewLoadUrlFailed = false");
                    }
                }
            }
        });
    }

    /**
     * Shared by the clients set in init and by loadUrl2; nothing else touches them.
     */
    boolean isWebViewLoadUrlFailed = false;
    boolean isProgressComplete = false;

    @Override
    public void loadUrl2(String url){
        // true when getX5WebViewExtension returns non-null; logged next to the core info.
        boolean tbsState = getX5WebViewExtension() != null;
        Tools.loge(TAG,"tbsCoreVersion:"+ CCWebViewManager.getInstance().getTbsCoreInfo()+",内核状态："+tbsState+",dp加载url："+url);
        // Reset before loading so the next progress of 100 reports this load.
        isProgressComplete = false;
        loadUrl(url);
    }

    @Override
    public void resumeWebView() {
        resumeTimers();
    }

    @Override
    public boolean isWebViewPaused() {
        // The same non-null extension test that loadUrl2 logs.
        return getX5WebViewExtension() != null;
    }

    @Override
    public void addJavascriptInterface2(Object object, String name) {
        addJavascriptInterface(object, name);
    }

    @Override
    public void setLayerType2(int layerType, Paint paint) {
        setLayerType(layerType, paint);
    }

    /**
     * true turns on DOM storage and the default cache mode; false only returns to no caching and
     * leaves DOM storage unchanged.
     */
    @Override
    public void setCacheMode(boolean isEnable){
        if(isEnable){
            getSettings().setDomStorageEnabled(true);
            getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        }else{
            getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
    }

    @Override
    public void evaluateJavascript(String script, final CCValueCallback<String> valueCallback) {
        // The SDK callback is wrapped so each result is logged and then passed on; a null
        // valueCallback is allowed and simply drops the result.
        evaluateJavascript(script, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String o) {
                dispatchValue(o);
            }

            public void dispatchValue(String value) {
                Tools.log(TAG,"=== loadJs === onReceiveValue ="+value);
                if (valueCallback != null) {
                    valueCallback.onReceiveValue(value);
                }
            }

        });
    }

    @Override
    public void release() {
        // Runs without a try/catch, so an exception from any step reaches the caller and the later
        // steps are skipped.
        stopLoading();
        getSettings().setJavaScriptEnabled(false);
        clearHistory();
        destroy();
        removeAllViews();
    }

    @Override
    public void setBackgroundColorCC(int color) {
        setBackgroundColor(color);
    }

    @Override
    public void setScrollXCC(int value) {
        setScrollX(value);
    }

    @Override
    public void setScrollYCC(int value) {
        setScrollY(value);
    }

    @Override
    public int getScrollYCC() {
        return getScrollY();
    }

    @Override
    public void setWebViewTouchListener(WebViewTouchListener listener) {
        this.webViewTouchListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With tiggerEvent true, oldLogic decides: true returns false at once, otherwise default
        // handling runs and its logged result is returned. With tiggerEvent false, default
        // handling runs only when the listener both receives events and allows scrolling.
        if (webViewTouchListener != null){
            // The listener sees every event first, whatever is decided next.
            webViewTouchListener.onTouchEvent(event);
            if(webViewTouchListener.tiggerEvent()){
                if(webViewTouchListener.oldLogic(event)){
                    return false;
                }else{
                    boolean handled = super.onTouchEvent(event);
                    Tools.log(TAG,"onTouchEvent super.onTouchEvent(event) =" + handled + "MotionEvent " + event.getAction());
                    return handled;
                }
            }else{
                if (!webViewTouchListener.receiveEvent())
                    return false;

                if (!webViewTouchListener.canScroll())
                    return false;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public ViewGroup getViewCC() {
        return this;
    }

    @Override
    public boolean isX5WebView() {
        // Lets callers tell this X5 implementation apart from AndroidWebView, which returns false.
        return true;
    }
}
