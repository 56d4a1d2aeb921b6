/*
 * Preloads a DP page in a WebView and records which WebView type finished it. perLoad runs only
 * when not stopped and when the X5 kernel reports loaded; it builds a system WebView, loads page 2
 * and arms a timeout on a main-thread handler. The page calls dpLoadCompleteCallback through the
 * android bridge, which cancels the timeout and posts completion. The handler then releases the
 * view and saves its type in CCWebViewManager. A system WebView timeout switches once to an X5
 * view on the same page, while an X5 timeout ends the attempt; stopPreLoad sets a flag that both
 * perLoad and the timeout branch check.
 */
package com.bokecc.ccdocview.manager;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.JavascriptInterface;

import com.bokecc.ccdocview.CCDocInteractSDK;
import com.bokecc.ccdocview.DpUrlBuilder;
import com.bokecc.ccdocview.view.AndroidWebView;
import com.bokecc.ccdocview.view.TbsWebView;
import com.bokecc.ccdocview.view.WebViewAdapter;
import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sskt.base.common.log.CCYktLogManager;

/**
 * 预加载DP管理者
 */
public class PreLoadDpManager {

    private static final String TAG = "PreLoadDpManager";

    public static ChangeQuickRedirect changeQuickRedirect;

    // DP在线资源请求超时时长
    public static final long ONLINE_DP_LOAD_TIME_OUT_TIME = 10 * 1000;
    // DP离线资源请求超时时长
    public static final long LOCAL_DP_LOAD_TIME_OUT_TIME = 5 * 1000;

    /**
     * DP加载完成
     */
    private static final int DP_LOAD_COMPLETE = 1;
    /**
     * DP加载超时
     */
    private static final int DP_LOAD_TIME_OUT = 2;

    // 预加载WebView
    private WebViewAdapter mWebView;
    // 是否停止预加载DP
    private boolean stopPreLoad = false;
    // 是否正在预加载中
    private boolean isPreLoading = false;

    /**
     * Bound to the main looper. The JavaScript bridge only posts messages here instead of touching
     * state, so completion handling, timeout handling and the fields they change all run on the
     * main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public boolean handleMessage(Message msg) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 375, new Class[]{Message.class}, boolean.class);
            if (patchProxyResult.isSupported) {
                return (boolean) patchProxyResult.result;
            }
            if (msg.what == DP_LOAD_COMPLETE) {// dp加载成功
                isPreLoading = false;
                log("DP加载成功，" + getWebViewName());
                removeWebView();
                CCYktLogManager.dpPreLoadUrlLog(getWebViewName(), "end", true);
                if (mWebView != null) {
                    // Saves false when the system WebView finished and true when the X5 retry did.
                    CCWebViewManager.getInstance().saveWebViewType(isX5WebView());
                }
            } else if (msg.what == DP_LOAD_TIME_OUT) {// dp加载超时
                if (stopPreLoad) {
                    // After stopPreLoad, a pending timeout only clears the flag and releases the
                    // view; there is no retry.
                    isPreLoading = false;
                    removeWebView();
                } else if (mWebView != null) {
                    log("DP加载失败，" + getWebViewName());
                    // arg1 carries the page from loadDp, so the retry loads the same page.
                    int page = msg.arg1;
                    removeWebView();
                    if (isX5WebView()) {// 如果当前是X5WebView，本次加载结束
                        isPreLoading = false;
                        CCYktLogManager.dpPreLoadUrlLog(getWebViewName(), "end", false);
                    } else {// 如果当前是AndroidWebView，直接切换成X5WebView
                        // Example: perLoad loads page 2 in a system WebView. With an online URL,
                        // no callback within 10 s lands here, which builds a TbsWebView and loads
                        // page 2 with a new timeout. If that also runs out, the X5 branch above
                        // clears isPreLoading and logs a failed end, so at most one fallback
                        // happens per preload.
                        buildWebView(true);
                        loadDp(page);
                    }
                }
            }
            return true;
        }
    });

    private PreLoadDpManager() {

    }

    private static class Holder {
        public static ChangeQuickRedirect changeQuickRedirect;

        private static final PreLoadDpManager INSTANCE = new PreLoadDpManager();
    }

    public static PreLoadDpManager getInstance() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 365, new Class[]{}, PreLoadDpManager.class);
        if (patchProxyResult.isSupported) {
            return (PreLoadDpManager) patchProxyResult.result;
        }
        return Holder.INSTANCE;
    }

    /**
     * 开始预加载
     */
    public void perLoad() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 366, new Class[]{}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        // Queried before the stop check so both values appear in the log line.
        boolean x5KernelLoadSuccess = CCWebViewManager.getInstance().isX5KernelLoadSuccess();
        log("perLoad " + stopPreLoad + " " + x5KernelLoadSuccess);
        if (stopPreLoad) {// 停止预加载
            return;
        }
        // Runs only when the X5 kernel is loaded, yet starts with the system WebView; X5 serves
        // only as the timeout fallback. getWebViewName runs before buildWebView, so on a first
        // call it reports AndroidWebView.
        if (x5KernelLoadSuccess) {
            isPreLoading = true;
            CCYktLogManager.dpPreLoadUrlLog(getWebViewName(), "start", true);
            buildWebView(false);
            loadDp(2);
        }
    }

    /**
     * 创建WebView
     *
     * @param isX5WebView 是否是X5WebView
     */
    private void buildWebView(boolean isX5WebView) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Byte(isX5WebView ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 367, new Class[]{boolean.class}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        if (isX5WebView) {
            log("创建TbsWebView,tbsSdkVersion:" + CCWebViewManager.getInstance().getTbsSdkInfo() + ",tbsCoreVersion:" + CCWebViewManager.getInstance().getTbsCoreInfo());
            mWebView = new TbsWebView(CCDocInteractSDK.getInstance().getContext());
        } else {
            log("创建AndroidWebView");
            mWebView = new AndroidWebView(CCDocInteractSDK.getInstance().getContext());
        }
        // Each new view gets its own bridge object under the name android, through which the page
        // calls dpLoadCompleteCallback.
        mWebView.addJavascriptInterface2(new JavascriptHandler(), "android");
    }

    /**
     * 加载DP
     *
     * @param page 第几页
     */
    private void loadDp(int page) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{page}, this, changeQuickRedirect, false, 368, new Class[]{int.class}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        int taskLoadTimeOutTime;
        // Drops any earlier timeout so that at most one is pending per load.
        handler.removeMessages(DP_LOAD_TIME_OUT);
        String url = DpUrlBuilder.buildUrl(String.valueOf(page), 1);
        // https URLs also match and get 10 s; offline resources get 5 s.
        if (url.startsWith("http")) {// 如果是在线资源,延长超时时间
            taskLoadTimeOutTime = (int) ONLINE_DP_LOAD_TIME_OUT_TIME;
        } else {
            taskLoadTimeOutTime = (int) LOCAL_DP_LOAD_TIME_OUT_TIME;
        }
        loadUrl(url);
        Message message = handler.obtainMessage();
        message.what = DP_LOAD_TIME_OUT;
        message.arg1 = page;
        handler.sendMessageDelayed(message, taskLoadTimeOutTime);
    }

    /**
     * 加载资源
     *
     * @param url url
     */
    private void loadUrl(String url) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 369, new Class[]{String.class}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        if (mWebView != null) {
            // Resumes the view before loading; does nothing when no view was built.
            mWebView.resumeWebView();
            mWebView.loadUrl2(url);
        }
    }

    private void log(String log) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{log}, this, changeQuickRedirect, false, 370, new Class[]{String.class}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        Tools.log(TAG, log);
    }

    /**
     * 现在是否是X5WebView
     *
     * @return true:X5WebView false:AndroidWebView
     */
    private boolean isX5WebView() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 371, new Class[]{}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return (boolean) patchProxyResult.result;
        }
        return mWebView != null ? mWebView.isX5WebView() : false;
    }

    private void removeWebView() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 372, new Class[]{}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        if (mWebView != null) {
            mWebView.release();
        }
    }

    private String getWebViewName() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 373, new Class[]{}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // For X5 the name carries the kernel version and pause state, such as
        // X5WebView/<version>/false; otherwise it is AndroidWebView.
        return isX5WebView() ? "X5WebView/" + CCWebViewManager.getInstance().getTbsCoreInfo() + "/" + mWebView.isWebViewPaused() : "AndroidWebView";
    }

    /**
     * 停止预加载
     */
    public void stopPreLoad() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 374, new Class[]{}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        // This class never clears the flag, so later perLoad calls return at once. A stop log is
        // sent only mid-preload; a pending timeout stays queued and is handled by the stopped
        // branch.
        stopPreLoad = true;
        if (isPreLoading) {
            isPreLoading = false;
            log("正在预加载，上报打断");
            CCYktLogManager.dpPreLoadUrlLog(getWebViewName(), "stop", true);
        }
    }

    private class JavascriptHandler {
        public static ChangeQuickRedirect changeQuickRedirect;

        @JavascriptInterface
        public void dpLoadCompleteCallback(String msg) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 376, new Class[]{String.class}, Void.TYPE);
            if (patchProxyResult.isSupported) {
                return;
            }
            log("dpLoadCompleteCallback");
            // Cancels the timeout before posting completion, so a still-queued timeout cannot
            // start an X5 retry after this success.
            handler.removeMessages(DP_LOAD_TIME_OUT);
            handler.sendEmptyMessage(DP_LOAD_COMPLETE);
        }
    }
}
