/*
 * Hosts a swappable web view, either an AndroidWebView or a TbsWebView, that shows a document page
 * and drives it through JavaScript. setDocBackground loads the page URL from DpUrlBuilder, and
 * JsBridge, registered as "android", receives the page's callbacks. A Handler coordinates three
 * delayed messages: the URL load timeout, the load-complete replay and the page-change timeout.
 * Each retries a bounded number of times, and URL loads switch to TbsWebView after the third
 * failed attempt. Page data that arrives before the load finishes is held in historyData and
 * replayed on DP_LOAD_COMPLETE. Progress goes out through OnDpCompleteListener, DpLoadListener
 * status codes and pptReport events built from currentPageData.
 */
package com.bokecc.ccdocview;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;

import com.bokecc.ccdocview.listener.CCValueCallback;
import com.bokecc.ccdocview.listener.DocDataLoadListener;
import com.bokecc.ccdocview.listener.DocDataTriggerListener;
import com.bokecc.ccdocview.listener.WebViewTouchListener;
import com.bokecc.ccdocview.manager.CCWebViewManager;
import com.bokecc.ccdocview.view.AndroidWebView;
import com.bokecc.ccdocview.view.TbsWebView;
import com.bokecc.ccdocview.view.WebViewAdapter;
import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.common.log.CCYktLogManager;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文档控件
 */
public class DocWebView extends FrameLayout {
    private static final String TAG = "DocWebView";
    class JsBridge {
        @JavascriptInterface
        public void dpLog(String... params) {
            // When PatchProxy.proxy reports the call as supported, the body is skipped, or its
            // result is returned. The same guard heads most methods in this class.
            if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 276, new Class[]{String[].class}, Void.TYPE).isSupported) {
                return;
            }
            // Each argument is written on its own line. A null varargs array produces only the
            // header in the log.
            StringBuilder stringBuilder = new StringBuilder();
            if (params != null) {
                for (String param : params) {
                    stringBuilder.append(param).append("\n");
                }
            }
            Tools.loge(TAG, "-JavascriptInterface-dpLog:\n" + stringBuilder.toString());
        }

        @JavascriptInterface
        public void dpLoadCompleteCallback(String data) {
            if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 277, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            log("-JavascriptInterface=dpLoadCompleteCallback=");
            // The elapsed time is measured from loadStartTime, which setDocBackground sets, and
            // logged before the counters are reset, so the web view name still carries the retry
            // count. For example, a load started at 12000 ms that completes at 13500 ms on the
            // first native attempt logs "AndroidWebView/1/1500". With no page data yet, the live
            // log JSON from setLogJsonData is attached instead.
            CCYktLogManager.dpView(getWebViewName() + "/" + (System.currentTimeMillis() - loadStartTime), "dpLoadCompleteCallback", true, currentPageData != null ? currentPageData : logData);
            // Zeroing the count lets a later setDocBackground start fresh, and makes any stale
            // DP_LOAD_TIME_OUT skip its reload branch.
            loadRetryCount = 0;
            loadStartTime = 0;
            if (mWebView != null) {
                // Records in CCWebViewManager which kind of web view finished loading.
                CCWebViewManager.getInstance().saveWebViewType(isX5WebView());
            }
            if (handler != null){
                // Removing the pending load timeout stops it from starting another retry now that
                // the page has loaded.
                handler.removeMessages(DP_LOAD_TIME_OUT);
            }
            // Completion work is handed to the handler, so visibility and the history replay run
            // on the handler's looper rather than on the bridge thread.
            handler.sendEmptyMessage(DP_LOAD_COMPLETE);
            if (dpLoadListener != null) {
                dpLoadListener.onLoadStatus(STATE_LOAD_COMPLETE, 0, 0);
            }
            //发送翻页数据成功信息
            synchronized (DocWebView.this) {
            // This block and the synchronized block in handlePageChange share the same lock.
            // Either page data already exists and is reported now, or a one-shot callback is
            // registered. handlePageChange then invokes that callback with the next page data and
            // clears it. Without the lock, page data arriving between the null check and the
            // registration would never be reported.
            if (currentPageData != null) {
                reportPageChange(currentPageData, "241", "");
            } else {
                setCurrentJsonDataListener(new PageDataCallback() {
                    @Override
                    public void onPageData(JSONObject currentJsonData) {
                        if (PatchProxy.proxy(new Object[]{currentJsonData}, this, changeQuickRedirect, false, 302, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        reportPageChange(currentJsonData, "241", "");
                    }
                });
            }
            }
        }

        @JavascriptInterface
        public void dpAnimateCompleteCallback(String dpData) {
            if (PatchProxy.proxy(new Object[]{dpData}, this, changeQuickRedirect, false, 278, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            log("-JavascriptInterface-Animation complete---");
            try {
                // A missing width or height reads as 0. On malformed JSON the listeners are
                // skipped, but the background color and the report still run.
                JSONObject dpDataJson = new JSONObject(dpData);
                int dpWidth = dpDataJson.optInt("width");
                int dpHeight = dpDataJson.optInt("height");
                if (dpCompleteListener != null) {
                    dpCompleteListener.dpLoadComplete(dpWidth, dpHeight);
                }
                if (dpLoadListener != null) {
                    dpLoadListener.onLoadStatus(STATE_LOAD_COMPLETE, dpWidth, dpHeight);
                }
            } catch (JSONException e) {
                Tools.handleException(e.toString());
            }
            //加载成功后，初始化背景色
            setDocBackgroundColor(docBackGroundColor);

            // Event code strings pass to pptReport unchanged. A null currentPageData only produces
            // a log line in reportPageChange.
            reportPageChange(currentPageData, "243", "");

            CCYktLogManager.dpView(getWebViewName(), "dpAnimateCompleteCallback", true, currentPageData);
        }

        /**
         * 局部动画加载成功
         * @param dpData
         */
        @JavascriptInterface
        public void dpAnimateLoadCompleteCallBack(String dpData) {
            if (PatchProxy.proxy(new Object[]{dpData}, this, changeQuickRedirect, false, 279, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            log("-JavascriptInterface-Partial animation is loaded----");
            try {
                JSONObject dpDataJson = new JSONObject(dpData);
                int dpWidth = dpDataJson.optInt("width");
                int dpHeight = dpDataJson.optInt("height");
                if (dpCompleteListener != null) {
                    dpCompleteListener.dpLoadComplete(dpWidth, dpHeight);
                }
                if (dpLoadListener != null) {
                    dpLoadListener.onLoadStatus(STATE_LOAD_COMPLETE, dpWidth, dpHeight);
                }

            } catch (JSONException e) {
                Tools.handleException(e.toString());
            }
            //局部动画加载成功后，恢复背景色
            setDocBackgroundColor(docBackGroundColor);

            reportPageChange(currentPageData, "243", "");

            CCYktLogManager.dpView(getWebViewName(), "dpAnimateLoadCompleteCallBack", true, currentPageData);

        }

        @JavascriptInterface
        public void dpImageLoadCompleteCallback(String dpData) {
            if (PatchProxy.proxy(new Object[]{dpData}, this, changeQuickRedirect, false, 280, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            log("-JavascriptInterface-dpImageLoadComplete---" + dpData);
            try {
                JSONObject dpDataJson = new JSONObject(dpData);
                int dpWidth = dpDataJson.optInt("width");
                int dpHeight = dpDataJson.optInt("height");
                if (dpCompleteListener != null) {
                    dpCompleteListener.dpLoadComplete(dpWidth, dpHeight);
                }
                if (dpLoadListener != null) {
                    dpLoadListener.onLoadStatus(STATE_LOAD_COMPLETE, dpWidth, dpHeight);
                }
            } catch (JSONException e) {
                Tools.handleException(e.toString());
            }

            // Unlike the animation callbacks, this ends the page change. It resets the retry
            // count, cancels the pending pageTimeOutWhat, applies the color and notifies
            // pageChangeListener.
            completePageChange(docBackGroundColor);

            reportPageChange(currentPageData, "242", "");
            CCYktLogManager.dpView(getWebViewName(), "dpImageLoadCompleteCallback", true, currentPageData);
        }

        @JavascriptInterface
        public void dpAnimateDocLoadCompleteCallback(String dpData) {
            if (PatchProxy.proxy(new Object[]{dpData}, this, changeQuickRedirect, false, 281, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            log("=JavascriptInterface=dpAnimateDocLoadCompleteCallback==" + dpData);
            try {
                JSONObject dpDataJson = new JSONObject(dpData);
                int dpWidth = dpDataJson.optInt("width");
                int dpHeight = dpDataJson.optInt("height");
                if (dpCompleteListener != null) {
                    dpCompleteListener.dpLoadComplete(dpWidth, dpHeight);
                }
                if (dpLoadListener != null) {
                    dpLoadListener.onLoadStatus(STATE_LOAD_COMPLETE, dpWidth, dpHeight);
                }
            } catch (JSONException e) {
                Tools.handleException(e.toString());
            }

            completePageChange(docBackGroundColor);

            reportPageChange(currentPageData, "242", "");
            CCYktLogManager.dpView(getWebViewName(), "dpAnimateDocLoadCompleteCallback", true, currentPageData);

        }

        @JavascriptInterface
        public void dpAnimateDocLoadErrorCallback(String dpData) {
            if (PatchProxy.proxy(new Object[]{dpData}, this, changeQuickRedirect, false, 282, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            CCYktLogManager.dpView(getWebViewName(), "dpAnimateDocLoadErrorCallback", false, currentPageData);
            log("=JavascriptInterface=dpAnimateDocLoadErrorCallback==" + dpData);
        }

        @JavascriptInterface
        public void dpWhiteBoardCompleteCallback(String dpData) {
            if (PatchProxy.proxy(new Object[]{dpData}, this, changeQuickRedirect, false, 283, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            log("=JavascriptInterface=dpwhiteBoardComplete==" + dpData);
            // The page change completes before the payload is parsed, so malformed JSON still ends
            // the timeout. The whiteboard color is used instead of the document color.
            completePageChange(whiteBoardColor);
            try {
                JSONObject dpDataJson = new JSONObject(dpData);
                int dpWidth = dpDataJson.optInt("width");
                int dpHeight = dpDataJson.optInt("height");
                if (dpCompleteListener != null) {
                    dpCompleteListener.dpLoadComplete(dpWidth, dpHeight);
                }
                if (dpLoadListener != null) {
                    dpLoadListener.onLoadStatus(STATE_LOAD_COMPLETE, dpWidth, dpHeight);
                }
            } catch (JSONException e) {
                Tools.handleException(e.toString());
            }
            CCYktLogManager.dpView(getWebViewName(), "dpwhiteBoardCompleteCallback", true, currentPageData);

            reportPageChange(currentPageData, "244", "");

        }

        @JavascriptInterface
        public void dpAnimateSliderCompleteCallback(String dpData) {
            if (PatchProxy.proxy(new Object[]{dpData}, this, changeQuickRedirect, false, 284, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            log("=JavascriptInterface=animationSliderChange==" + dpData);
            try {
                JSONObject dpDataJson = new JSONObject(dpData);
                // The payload's pageNum is forwarded as the animation step. Loading listeners are
                // not told about this event.
                int pageNum = dpDataJson.optInt("pageNum");
                if (dpCompleteListener != null) {
                    dpCompleteListener.dpAnimationChange(pageNum);
                }
            } catch (JSONException e) {
                Tools.handleException(e.toString());
            }
            completePageChange(docBackGroundColor);
            CCYktLogManager.dpView(getWebViewName(), "dpAnimateSliderCompleteCallback", true, currentPageData);

        }

        @JavascriptInterface
        public void dpImageLoadErrorCallback(String dpData) {
            if (PatchProxy.proxy(new Object[]{dpData}, this, changeQuickRedirect, false, 285, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            log("=JavascriptInterface=dpImageLoadError==" + dpData);
            // onPageChangeError only notifies dpLoadError and leaves isPageChangeComplete and the
            // timeout alone. The pageTimeOutWhat handler can therefore still resend
            // currentPageData, up to the retry limit.
            onPageChangeError();
            setDocBackgroundColor(docBackGroundColor);

            // A null or empty payload is reported as an empty message, never null.
            String paramsData = TextUtils.isEmpty(dpData) ? "" : dpData;
            reportPageChange(currentPageData, "442", paramsData);
            CCYktLogManager.dpView(getWebViewName(), "dpImageLoadErrorCallback", false, currentPageData);
            if (dpLoadListener != null) {
                dpLoadListener.onLoadStatus(STATE_ANIMATE, 0, 0);
            }
        }
        @JavascriptInterface
        public void dpImageLoadTimeOutCallback(String dpData) {
            if (PatchProxy.proxy(new Object[]{dpData}, this, changeQuickRedirect, false, 286, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            log("=JavascriptInterface=dpImageLoadError==");
            onPageChangeError();
            setDocBackgroundColor(docBackGroundColor);

            String paramsData = TextUtils.isEmpty(dpData) ? "" : dpData;
            reportPageChange(currentPageData, "442", paramsData);
            CCYktLogManager.dpView(getWebViewName(), "dpImageLoadTimeOutCallback", false, currentPageData);

            if (dpLoadListener != null) {
                dpLoadListener.onLoadStatus(STATE_ANIMATE, 0, 0);
            }

        }
        @JavascriptInterface
        public void dpAnimateLoadErrorCallBack(String dpData) {
            if (PatchProxy.proxy(new Object[]{dpData}, this, changeQuickRedirect, false, 287, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            log("-JavascriptInterface-dpAnimateLoadError:" + dpData);

            TextUtils.isEmpty(dpData);
            // This error is reported without the payload, unlike the image and whiteboard errors.
            reportPageChange(currentPageData, "443", "");
            CCYktLogManager.dpView(getWebViewName(), "dpAnimateLoadErrorCallBack", false, currentPageData);

            if (dpLoadListener != null) {
                dpLoadListener.onLoadStatus(STATE_ANIMATE_ERROR, 0, 0);
            }

        }

        @JavascriptInterface
        public void dpWhiteBoardErrorCallback(String dpData) {
            if (PatchProxy.proxy(new Object[]{dpData}, this, changeQuickRedirect, false, 288, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            log("=JavascriptInterface=dpwhiteBoardError==");
            String paramsData = TextUtils.isEmpty(dpData) ? "" : dpData;
            // The report goes out before listeners are told, and the whiteboard color is restored
            // rather than the document color.
            reportPageChange(currentPageData, "444", paramsData);
            onPageChangeError();
            setDocBackgroundColor(whiteBoardColor);
            CCYktLogManager.dpView(getWebViewName(), "dpwhiteBoardErrorCallback", false, currentPageData);
            if (dpLoadListener != null) {
                dpLoadListener.onLoadStatus(STATE_WHITEBOARD, 0, 0);
            }
        }

        @JavascriptInterface
        public void dpLoadErrorCallback(String function) {
            if (PatchProxy.proxy(new Object[]{function}, this, changeQuickRedirect, false, 289, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            //埋点
            reportPageChange(currentPageData, "441", "");

            log("-JavascriptInterface-dpLoadError?data=" + function);
            if (dpCompleteListener != null) {
                dpCompleteListener.dpLoadError();

            }

            if (dpLoadListener != null) {
                dpLoadListener.onLoadStatus(STATE_LOAD_FAILED, 0, 0);
            }
            CCYktLogManager.dpView(getWebViewName(), "dpLoadErrorCallback", false, currentPageData);

        }

        @JavascriptInterface
        public void dpOnErrorCallback(String function) {
            if (PatchProxy.proxy(new Object[]{function}, this, changeQuickRedirect, false, 290, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            // Handled the same way as dpLoadErrorCallback: the same event code, then dpLoadError
            // and STATE_LOAD_FAILED.
            reportPageChange(currentPageData, "441", "");

            log("-JavascriptInterface-dpOnErrorCallback?data=" + function);
            if (dpCompleteListener != null)
                dpCompleteListener.dpLoadError();

            if (dpLoadListener != null) {
                dpLoadListener.onLoadStatus(STATE_LOAD_FAILED, 0, 0);
            }
            CCYktLogManager.dpView(getWebViewName(), "dpOnErrorCallback", false, currentPageData);

        }

        @JavascriptInterface
        public void sendEventCallback(String function) {
            if (PatchProxy.proxy(new Object[]{function}, this, changeQuickRedirect, false, 291, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            log("-JavascriptInterface-mediaHandleCallback:" + function);
            if (dataTriggerListener != null) {
                // The raw string goes to the trigger listener unparsed. It is dropped when no
                // listener is set.
                dataTriggerListener.triggerData(function);
            }
        }

        @JavascriptInterface
        public void dpAnimateSliderTimeOutCallback(String data) {
            if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 292, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            // Timeout notices from the page are only logged. They change no state and notify no
            // listener.
            CCYktLogManager.dpView(getWebViewName(), "dpAnimateSliderTimeOutCallback", false, currentPageData);
            log("-JavascriptInterface-dpAnimateSliderTimeOutCallback:" + data);
        }
        @JavascriptInterface
        public void dpAnimateTimeOutCallback(String data) {
            if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 293, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            CCYktLogManager.dpView(getWebViewName(), "dpAnimateTimeOutCallback", false, currentPageData);
            log("-JavascriptInterface-dpAnimateTimeOutCallback:" + data);
        }

        @JavascriptInterface
        public void h5LoadErrorCallback(String data) {
            if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 294, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            CCYktLogManager.dpView(getWebViewName(), "h5LoadErrorCallback", false, currentPageData);
            log("-JavascriptInterface-h5LoadErrorCallback:" + data);
        }

        @JavascriptInterface
        public void h5LoadCompleteCallback(String data) {
            if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 295, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            CCYktLogManager.dpView(getWebViewName(), "h5LoadCompleteCallback", true, currentPageData);
            // Without an H5 listener nothing is parsed, so any pending H5 event data stays queued
            // for a later load.
            if (h5PageListener != null) {
                try {
                    JSONObject json = new JSONObject(data);
                    String docId = json.optString("docId");
                    h5PageListener.getH5TotlePage(json.optInt("totalPages"));
                    completePageChange(docBackGroundColor);
                    // The pending data from handleH5EventHistory is keyed by lowercase "docid". It
                    // is replayed only for the document that just loaded, then cleared so it runs
                    // once. For example, pending {"docid":"d1","h5FlipHandleData":{...}} with
                    // callback docId "d1" sends h5EventHandle({"docId":"d1","handleData":{...}}).
                    // A different docId keeps it waiting.
                    if(pendingH5EventData != null && docId.equals(pendingH5EventData.optString("docid"))) {
                        JSONObject json1 = new JSONObject();
                        json1.put("docId", docId);
                        json1.put("handleData", pendingH5EventData.optJSONObject("h5FlipHandleData"));
                        handleH5HandleData(json1.toString());
                        pendingH5EventData = null;
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                    Tools.log(TAG,e.fillInStackTrace().getLocalizedMessage());
                }
            }

            log("-JavascriptInterface-h5LoadCompleteCallback:" + data);
        }

        @JavascriptInterface
        public void h5FlipCallback(String data) {
            if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 296, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            log("-JavascriptInterface-h5FlipCallback:" + data);
            // touchListener sets this flag on ACTION_UP, so only flips that follow a tap are
            // reported. Clearing it first makes one tap report at most one flip. During history
            // playback (isLocalAnimation) the page still completes, but onFilp is not called.
            if (isUserFlipPending) {
                isUserFlipPending = false;
                try {
                    log("是用户点击屏幕触发的 -JavascriptInterface-h5FlipCallback");
                    CCYktLogManager.dpView(getWebViewName(), "h5FlipCallback", true, currentPageData);
                    if (h5PageListener != null) {
                        JSONObject json = new JSONObject(data);
                        completePageChange(docBackGroundColor);
                        if (!isLocalAnimation) {
                            h5PageListener.onFilp(json.optInt("pageNum"), json.optString("url"), json.optInt("step"));
                        }
                    }
                } catch (Exception e) {
                    Tools.handleException(e);
                }
            }
        }

        @JavascriptInterface
        public void h5AnimCallback(String data) {
            if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 297, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            log("-JavascriptInterface-h5AnimCallback:" + data);
            // Same tap gate as h5FlipCallback, with its own flag. This path does not complete the
            // page change.
            if (isUserAnimPending) {
                isUserAnimPending = false;
                CCYktLogManager.dpView(getWebViewName(), "h5AnimCallback", true, currentPageData);
                try {
                    log("是用户点击屏幕触发的 -JavascriptInterface-h5AnimCallback:");
                    if (h5PageListener != null) {
                        JSONObject json = new JSONObject(data);
                        if (!isLocalAnimation) {
                            h5PageListener.onAimate(json.optInt("step"));
                        }
                    }
                } catch (Exception e) {
                    Tools.handleException(e.fillInStackTrace());
                }
            }
        }

        @JavascriptInterface
        public void h5MediaHandleCallback(String data) {
            if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 298, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            try {
                CCYktLogManager.dpView(getWebViewName(), "h5MediaHandleCallback", true, currentPageData);
                log("-JavascriptInterface-h5MediaHandleCallback----" + data);
                JSONObject json = new JSONObject(data);
                json.optString("userid");
                // The payload's docId, operation, id, time, pageNum and step are copied into a
                // dom_operate_message that goes to the room.
                sendDomOperateMessage(json);
            } catch (Exception e) {
                Tools.handleException(e.fillInStackTrace());
                Tools.log(Arrays.toString(e.getStackTrace()));
            }
        }

        @JavascriptInterface
        public void actionClickFromDpaCallback() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 299, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            CCYktLogManager.dpView(getWebViewName(), "actionClickFromDpaCallback", true, currentPageData);
            log("/JavascriptInterface/actionClickFromDpaCallback");
            // Forwarded with no payload. It is dropped when no trigger listener is set.
            if (dataTriggerListener != null) {
                dataTriggerListener.onDpActionClick();
            }

        }

        @JavascriptInterface
        public void h5HandleDataCallback(String data) {
            if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 300, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            log("/JavascriptInterface/h5HandleDataCallback");
            if (h5PageListener != null) {
                // The raw string is passed on without parsing.
                h5PageListener.onHandleEventData(data);
            }
        }

        @JavascriptInterface
        public void dpZipJumpPageCallback(String data){
            if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 301, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            try {
                log("-JavascriptInterface-dpZipJumpPageCallback:"+data);
                // Any jump inside a zip document counts as a finished page change with the
                // document color.
                completePageChange(docBackGroundColor);
            }catch (Exception e){
                Tools.handleException(e);
            }
        }
    }

    /**
     * The view returned by mWebView.getViewCC(). buildWebView inserts it at index 0, and
     * addViewToWebView places overlay children inside it.
     */
    private ViewGroup webViewContainer;
    /**
     * Read by touchListener, in canScroll() and in the oldLogic gesture check.
     */
    private boolean canScroll ;
    /**
     * CSS color strings that setDocBackgroundColor embeds into the page's setDocCss call after
     * load and page-change callbacks.
     */
    private String docBackGroundColor = "#FFFFFF";
    private String whiteBoardColor = "#FFFFFF";

    //是否是本地动画
    private boolean isLocalAnimation = false;
    /**
     * Set by touchListener on ACTION_UP and consumed by h5FlipCallback and h5AnimCallback.
     * resetH5Status clears both.
     */
    private boolean isUserFlipPending = false;
    private boolean isUserAnimPending = false;


    /**
     * Called from computeScroll each time the view computes its scroll.
     */
    protected interface ScrollListener {
        void onScroll();
    }

    /**
     * Fired when a page change completes, when page-change retries are exhausted, when waiting
     * data is found at timeout, and after load completes with no history.
     */
    protected interface PageChangeListener {
        void onPageChanged();
    }

    private ScrollListener scrollListener;
    private PageChangeListener pageChangeListener;
    /**
     * Set true on DP_LOAD_COMPLETE and never reset in this class. It decides whether setDocHistory
     * applies data now or stores it, and it feeds isLoadComplete.
     */
    private boolean hasLoadedDp;
    /**
     * Updated only on the static-page path of handlePageChange, from value.docType, with 0 when
     * value is absent. oldLogic reads it to allow moves on docType 5.
     */
    private int currentDocType;

    //加载中
    protected static final int STATE_LOADING = 1;
    //加载成功
    protected static final int STATE_LOAD_COMPLETE = 2;
    //加载加载失败
    protected static final int STATE_LOAD_FAILED = 3;
    //图片加载失败
    protected static final int STATE_ANIMATE = 4;
    //局部动画加载错误
    protected static final int STATE_ANIMATE_ERROR = 5;
    //画板加载失败
    protected static final int STATE_WHITEBOARD = 6;
    //超时未加载
    protected static final int STATE_TIMEOUT = 7;

    /**
     * Receives the STATE_ codes, with width and height when a callback payload supplies them and 0
     * otherwise.
     */
    private DpLoadListener dpLoadListener;

    /**
     * Incremented by loadDp before the URL is built, so the first attempt is 1. The
     * DP_LOAD_TIME_OUT handler compares it with MAX_RETRY_COUNT, to switch web views, and with
     * MAX_PAGE_RETRY_COUNT, to stop.
     */
    private int loadRetryCount = 0;
    /**
     * Set once a child is added through addViewToWebView. It then blocks a rebuild as TbsWebView,
     * because removeWebView takes the container and its children out of the layout.
     */
    private boolean hasCustomView = false;


    public static final long ONLINE_DP_LOAD_TIME_OUT_TIME = 10000L;
    public static final long LOCAL_DP_LOAD_TIME_OUT_TIME = 5000L;


    /**
     * Set by setDocBackground and used for the elapsed-time logs on completion and final timeout.
     * It is reset to 0 on completion and on release.
     */
    private long loadStartTime = 0;

    protected interface DpLoadListener {
        void onLoadStatus(int status, int width, int height);
    }

    /**
     * Built in a field initializer with the Callback-only constructor, so it uses the looper of
     * the thread that constructs this view. A single switch on msg.what handles page-change
     * timeouts, load completion and load timeouts.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 267, new Class[]{android.os.Message.class}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            // Armed by handlePageChange ten seconds after each page change is dispatched.
            // completePageChange cancels it.
            if (msg.what == pageTimeOutWhat) {
                //若超时后还没加载成功，就重新加载最后一页数据。
                log("After 3 seconds, it is not loaded");
                // Queued data from the caller takes priority over a retry. The retry count is
                // reset and pageChangeListener is notified.
                if (waitingDataListener != null && waitingDataListener.haveWaitingData()) {
                    pageChangeRetryCount = 0;
                    if (pageChangeListener != null) {
                        log("After 3 seconds, there is unloaded data, enter the callback function");
                        pageChangeListener.onPageChanged();
                    }
                } else if (!isPageChangeComplete) {
                    pageChangeRetryCount++;
                    if (pageChangeRetryCount >= MAX_RETRY_COUNT) {
                        isPageChangeComplete = true;
                        log("Three seconds later, three failed to load, stop loading。。。");
                        if (pageChangeListener != null) {
                            pageChangeListener.onPageChanged();
                        }
                        if (dpLoadListener != null) {
                            dpLoadListener.onLoadStatus(STATE_TIMEOUT, 0, 0);
                        }
                    } else {
                        if (currentPageData != null) {
                            log("Three seconds, the load is abnormal, try the " + (pageChangeRetryCount + 1) + " time load");
                            handlePageChange(currentPageData);
                        }
                    }
                }
            } else if (msg.what == DP_LOAD_COMPLETE) {
                //ppt加载成功
                setVisibility(VISIBLE);
                hasLoadedDp = true;
                if (historyData != null) {
                    log("--There is historical data---");
                    // Page data that arrived before the load finished is applied now, with a fresh
                    // retry count.
                    setPPTBackground(historyData, false);
                } else {
                    log("--No historical data---");
                    pageChangeRetryCount = 0;
                    if (pageChangeListener != null) {
                        log("enter the callback function");
                        pageChangeListener.onPageChanged();
                    }

                }
            } else if (msg.what == DP_LOAD_TIME_OUT) {
                if (mWebView != null) {
                    int currentPage = msg.arg1;
                    boolean isMaxRetry = false;
                    // Trace with a native view: timeouts at counts 1 and 2 call loadDp again,
                    // reaching 3. At 3 the view is rebuilt as TbsWebView if allowed, and loading
                    // continues at 4 and 5. At 6 it stops. If the view is already TbsWebView, or
                    // Tbs is unusable or a custom child exists, it stops at 3.
                    switch (loadRetryCount) {
                        case MAX_RETRY_COUNT:
                            if (isX5WebView()) {
                                log("当前已经时x5WebView了，重试结束");
                                isMaxRetry = true;
                            }else {
                                if(!hasCustomView && CCWebViewManager.getInstance().isCanUseTbs()){
                                    log("X5WebView可用，销毁原生WebView，改为使用X5WebView");
                                    removeWebView();
                                    buildWebView(true);
                                }else{
                                    log("X5WebView不可用，重试结束");
                                    isMaxRetry = true;
                                }
                            }
                            break;
                        case MAX_PAGE_RETRY_COUNT:
                            log("6次加载结束");
                            isMaxRetry = true;
                            break;
                    }
                    // No further load is scheduled and no listener is notified. Only the elapsed
                    // time is logged.
                    if (isMaxRetry) {
                        CCYktLogManager.dpLoadUrlTimeOutLog(getWebViewName() + "/" + (System.currentTimeMillis() - loadStartTime));
                        return true;
                    }
                    // A count of zero means completion or release has reset the sequence, so no
                    // reload starts.
                    if(loadRetryCount != 0){
                        log("重试加载dp，当前使用的是:"+getWebViewName()+"，当前重试次数："+loadRetryCount);
                        CCYktLogManager.dpLoadUrlRetryLog(getWebViewName());
                        loadDp(currentPage);
                    }

                }
            }
            return true;
        }
        }
    );

    /**
     * Message codes for the handler. MAX_RETRY_COUNT serves as both the page-change retry limit
     * and the attempt at which URL loads switch web views.
     */
    private static final int pageTimeOutWhat = 1;
    private static final int DP_LOAD_COMPLETE = 2;
    private static final int DP_LOAD_TIME_OUT = 3;
    private static final int MAX_RETRY_COUNT = 3;
    private static final int MAX_PAGE_RETRY_COUNT = 6;

    //默认的页面切换超时时间为10秒
    private static final long defaultTimeOutTime = 10 * 1000;

    /**
     * Page-change retries since the last reset. setPPTBackground, completePageChange and the
     * waiting-data and no-history branches reset it to 0.
     */
    private int pageChangeRetryCount;

    /**
     * Reported to the web view through touchListener's receiveEvent() and tiggerEvent(). needEvent
     * and setTiggerEvent change them.
     */
    private boolean eventEnabled = true;
    private boolean triggerEventEnabled = false;

    private OnDpCompleteListener dpCompleteListener;
    private DocDataTriggerListener dataTriggerListener;

    /**
     * Asked on page-change timeout whether newer data is queued, in which case the listener is
     * notified instead of resending.
     */
    private DocDataLoadListener waitingDataListener;
    /**
     * The last page data passed to handlePageChange, written under the view's lock. Reports, logs
     * and timeout retries read it, and it stays null until the first page change.
     */
    private JSONObject currentPageData;
    /**
     * Page data held back by setDocHistory until the URL load completes. Only the latest value is
     * kept, and it is cleared on detach.
     */
    private JSONObject historyData;
    /**
     * One-shot callback registered by dpLoadCompleteCallback when no page data existed yet.
     * handlePageChange invokes and clears it.
     */
    private PageDataCallback pendingDataCallback;
    private H5TotlePageListener h5PageListener;
    private final Context mContext;
    private JSONObject pendingH5EventData;//待处理的H5事件数据


    /**
     * Receives loading, load-complete sizes, animation steps and errors from the page callbacks
     * and page-change methods.
     */
    public interface OnDpCompleteListener {
        void dpAnimationChange(int animationStep);

        void dpLoadComplete(int dpWidth, int dpHeight);

        void dpLoading();

        void dpLoadError();
    }

    /**
     * Carries the first page data to a report that was waiting for it.
     */
    private static interface PageDataCallback {
        void onPageData(JSONObject currentJsonData);
    }

    /**
     * Receives H5 document events: total pages on load, tap-triggered flips and animation steps,
     * and raw handle data.
     */
    public interface H5TotlePageListener {
        void getH5TotlePage(int totalPage);

        void onFilp(int pageNum, String url, int step);

        void onAimate(int step);

        void onHandleEventData(String eventData);
    }

    /**
     * Volatile because bridge callbacks on the web view's thread write it while other threads read
     * it. It is true when idle, and false while a page change, other than docType 5, docType 6 or
     * whiteboard, awaits its completion callback.
     */
    private volatile boolean isPageChangeComplete = false;

    public DocWebView(Context context) {
        this(context, null);
    }

    public DocWebView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * The web view is built here, so the container exists before any load or addViewToWebView
     * call.
     */
    public DocWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    /**
     * Only stored. The page picks up the new color at the next callback that calls
     * setDocBackgroundColor or completePageChange.
     */
    public void setDocBackGroundColor(String docBackGroundColor) {
        this.docBackGroundColor = docBackGroundColor;
    }
    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 230, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        log("创建DocWebView");
        isPageChangeComplete = true;
        // hasCustomView is still false at construction, so the choice rests on the manager's
        // isUseX5WebView setting. buildWebView still falls back to AndroidWebView when Tbs cannot
        // be used.
        buildWebView(!hasCustomView && CCWebViewManager.getInstance().isUseX5WebView());
    }

    /**
     * The web view is resumed before loading. This path serves both page URLs and, below KitKat,
     * javascript: URLs from runJavascriptOnUi.
     */
    public void loadUrl(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 231, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mWebView != null) {
            mWebView.resumeWebView();
            mWebView.loadUrl2(url);
        }
    }

    @Override
    public void computeScroll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 232, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.computeScroll();
        if (scrollListener != null) {
            scrollListener.onScroll();
        }
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    /**
     * isFromView has no effect here. Resetting the retry count gives a new page change its full
     * retries, unlike timeout resends, which call handlePageChange directly.
     */
    public void setPPTBackground(final JSONObject jsondata, boolean isFromView) {
        if (PatchProxy.proxy(new Object[]{jsondata, new Byte(isFromView ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 233, new Class[]{JSONObject.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        log("--Load webview page turning data---");
        pageChangeRetryCount = 0;
        handlePageChange(jsondata);
    }

    private void handlePageChange(final JSONObject jsonData) {
        if (PatchProxy.proxy(new Object[]{jsonData}, this, changeQuickRedirect, false, 234, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        // Shares the lock with dpLoadCompleteCallback. Storing the data and draining
        // pendingDataCallback happen together, so a waiting report gets exactly this data once.
        synchronized (this) {
        currentPageData = jsonData;
        if (pendingDataCallback != null) {
            pendingDataCallback.onPageData(jsonData);
            pendingDataCallback = null;
        }
        }
        // Cancelling first leaves exactly one pending page timeout, timed from this change.
        handler.removeMessages(pageTimeOutWhat);
        log("-pageChangeData:" + jsonData.toString());

        setVisibility(VISIBLE);
        //若超时后 page change 还未完成，就会重新加载最后一页数据。
        handler.sendEmptyMessageDelayed(pageTimeOutWhat, defaultTimeOutTime);

        // Static kinds are docType 5 or 6, at the top level or under value, or a value.docid equal
        // to the code's whiteboard id. For example, {"value":{"docType":6}} makes imageUrl true,
        // and {"docType":5} makes exceUrl true.
        boolean exceUrl = jsonData.optInt("docType") == 5 || (jsonData.optJSONObject("value") != null && jsonData.optJSONObject("value").optInt("docType") == 5);
        boolean imageUrl = jsonData.optInt("docType") == 6 || (jsonData.optJSONObject("value") != null && jsonData.optJSONObject("value").optInt("docType") == 6);
        boolean blackBoard = jsonData.optJSONObject("value") != null && !TextUtils.isEmpty(jsonData.optJSONObject("value").optString("docid")) && jsonData.optJSONObject("value").optString("docid").equals("WhiteBorad");

        // These kinds count as complete at once. The armed timeout therefore retries nothing for
        // them and only notifies when waiting data exists. They also get a hardware layer and
        // cache mode true, and their JavaScript is sent 500 ms later.
        if (exceUrl || imageUrl || blackBoard) {
            if (mWebView != null) {
                mWebView.setLayerType2(View.LAYER_TYPE_HARDWARE, null);

                mWebView.setCacheMode(true);
            }

            JSONObject value = jsonData.optJSONObject("value");
            // Only value.docType is used here. Top-level {"docType":5} with no value sets
            // currentDocType to 0.
            currentDocType = value != null ? value.optInt("docType") : 0;
            isPageChangeComplete = true;
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 268, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    String js = "javascript:pageChange(" + jsonData.toString() + ")";
                    runJavascript(js);
                    // currentPageData is read when the runnable runs, so the log can show newer
                    // data if another page change arrived within the 500 ms.
                    CCYktLogManager.loadDpPageChange(currentPageData);
                }
            }, 500);
        } else {

            if (mWebView != null) {
                mWebView.setCacheMode(false);
            }
            // Other documents stay incomplete until a bridge callback calls completePageChange, or
            // until three timeouts give up.
            isPageChangeComplete = false;
            String js = "javascript:pageChange(" + jsonData.toString() + ")";
            runJavascript(js);
            CCYktLogManager.loadDpPageChange(currentPageData);

        }


        // Listeners hear about loading right after dispatch, even though the static-page
        // JavaScript has not run yet.
        if (dpCompleteListener != null) {
            dpCompleteListener.dpLoading();
        }

        if (dpLoadListener != null) {
            dpLoadListener.onLoadStatus(STATE_LOADING, 0, 0);
        }
    }

    @Deprecated
    public void setPPTHistory(JSONObject data) {
        log("==Directly load ppt historical local animation==");
    }

    public void setPPTDocBackground(JSONObject data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 235, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        setPPTDocBackground(data, false);
    }

    public void setPPTDocBackground(JSONObject data, boolean isHistory) {
        if (PatchProxy.proxy(new Object[]{data, new Byte(isHistory ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 236, new Class[]{JSONObject.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Stored as isLocalAnimation. While true, tap-triggered H5 flips and animation steps are
        // not forwarded to the H5 listener.
        isLocalAnimation = isHistory;

        log("==Directly load ppt local animation==");
        setVisibility(VISIBLE);
        // Sent as an animation change without touching currentPageData, the retry count or the
        // page-change timeout.
        runJavascript("javascript:animationChange(" + data.toString() + ")");
        CCYktLogManager.loadDpAnimationChange(currentPageData);
        if (dpCompleteListener != null) {
            dpCompleteListener.dpLoading();
        }

        if (dpLoadListener != null) {
            dpLoadListener.onLoadStatus(STATE_LOADING, 0, 0);
        }
    }

    public void setNOPPTDocBackground() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 237, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        log("==setNOPPTDocBackground==");
        // Only marks the page change complete, so a pending timeout resends nothing. No JavaScript
        // is run.
        isPageChangeComplete = true;
    }

    public void setDocBackground(final int pageNum) {
        if (PatchProxy.proxy(new Object[]{new Integer(pageNum)}, this, changeQuickRedirect, false, 238, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        log("开始加载dp");
        // Posted to the view's thread. The counters and start time are reset there before loadDp,
        // so each call starts a new retry sequence at attempt 1.
        super.post(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 269, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                try {
                    setVisibility(VISIBLE);
                    loadRetryCount = 0;
                    loadStartTime = System.currentTimeMillis();
                    loadDp(pageNum);
                    CCYktLogManager.loadDpUrl(currentPageData, getWebViewName());
                    if (dpLoadListener != null) {
                        dpLoadListener.onLoadStatus(STATE_LOADING, 0, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void loadDp(int currentPage) {
        if (PatchProxy.proxy(new Object[]{new Integer(currentPage)}, this, changeQuickRedirect, false, 239, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        //加载ppt url
        handler.removeMessages(DP_LOAD_TIME_OUT);
        int loadTimeOut;
        // The counter is incremented before use and passed to the URL builder, so attempt numbers
        // start at 1. URLs starting with "http" get 10 seconds; any other URL gets 5.
        String url = DpUrlBuilder.buildUrl(String.valueOf(currentPage),++loadRetryCount);
        if(url.startsWith("http")){
            loadTimeOut = 1000*10;
        }else{
            loadTimeOut = 1000*5;
        }
        loadUrl(url);
        Message message = handler.obtainMessage();
        message.what = DP_LOAD_TIME_OUT;
        message.arg1 = currentPage;
        handler.sendMessageDelayed(message,loadTimeOut);
    }

    public void setDocHistory(JSONObject data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 240, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        log("==setDocHistory Load webview history page turning data==");
        // Marked incomplete whether the data is applied now or stored, so isLoadComplete reports
        // false until the page change finishes.
        isPageChangeComplete = false;
        Tools.log(TAG,"setDocHistory isPageChangeComplete = false");
        // Before the load completes, each call replaces the stored data, so only the latest
        // history is replayed.
        if (!hasLoadedDp) {
            log("==dp No successful loading, wait for page turning data。。。");
            historyData = data;
        } else {
            setPPTBackground(data, false);
        }
    }

    public void setPageChangeComplete(boolean pageChangeComplete) {
        this.isPageChangeComplete = pageChangeComplete;
    }

    public void setOnDpListner(DpLoadListener listener) {
        this.dpLoadListener = listener;
    }

    public void needEvent(boolean needEvent) {
        this.eventEnabled = needEvent;
    }


    /**
     * Replaces any earlier pending callback, so at most one report waits for page data.
     */
    private void setCurrentJsonDataListener(PageDataCallback callback) {
        pendingDataCallback = callback;
    }

    public void setTiggerEvent(boolean tiggerEvent) {
        this.triggerEventEnabled = tiggerEvent;
    }

    private void sendDomOperateMessage(JSONObject jsonObject) {
        if (PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 241, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            JSONObject msgJson = new JSONObject();
            msgJson.put("action", "dom_operate_message");
            JSONObject valueJson = new JSONObject();
            // rid is the payload's docId with the "_h5Media" suffix. msgid joins the live id, the
            // pusher user id, the current time in milliseconds and the "_pusher" suffix.
            valueJson.put("rid", jsonObject.opt("docId") + "_h5Media");
            valueJson.put("type", "h5MediaDone");
            valueJson.put("liveid", CCAtlasClient.getInstance().getInteractBean().getLiveId());
            valueJson.put("recordid", "dalksjdlkajsd");

            valueJson.put("userid", CCAtlasClient.getInstance().getUserIdInPusher());
            valueJson.put("operation", jsonObject.optString("operation"));
            valueJson.put("viewerid", CCAtlasClient.getInstance().getUserIdInPusher());
            valueJson.put("receiveTime", System.currentTimeMillis());
            valueJson.put("msgid", CCAtlasClient.getInstance().getInteractBean().getLiveId() + "_" +
                    CCAtlasClient.getInstance().getUserIdInPusher() + "_" + System.currentTimeMillis() + "_pusher");

            // Only id, time, docId, pageNum and step are copied from the page's payload into data.
            // Missing ones come through as empty strings or are left out.
            JSONObject dataJson = new JSONObject();
            dataJson.put("id", jsonObject.optString("id"));
            dataJson.put("time", jsonObject.optString("time"));
            dataJson.put("docId", jsonObject.opt("docId"));
            dataJson.put("pageNum", jsonObject.opt("pageNum"));
            dataJson.put("step", jsonObject.opt("step"));
            valueJson.put("data", dataJson);

            msgJson.put("value", valueJson);

            msgJson.put("time", jsonObject.optString("time"));
            msgJson.put("message_from", "android");
            msgJson.put("roomId", CCAtlasClient.getInstance().getRoomId());
            msgJson.put("v", "1");
            msgJson.put("pusherSendTime", System.currentTimeMillis());
            CCAtlasClient.getInstance().sendDocOperator(msgJson.toString());
        } catch (Exception e) {
            // Any exception while building or sending is logged, and no message goes out.
            Tools.log(Arrays.toString(e.getStackTrace()));
        }
    }

    private void setDocBackgroundColor(String color) {
        if (PatchProxy.proxy(new Object[]{color}, this, changeQuickRedirect, false, 242, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // JSONObject.quote turns the CSS into a safe JavaScript string literal, joined in
        // JavaScript with a second literal. For example, "#FFFFFF" produces
        // window.setDocCss("background-color:#FFFFFF;\n" + "display:inline-block;").
        runJavascript("javascript:window.setDocCss(" +
                JSONObject.quote("background-color:" + color + ";\n") + " +\n" +
                "\"display:inline-block;\")");
    }


    /**
     * The single place where a page change ends normally. It resets the retries, sets the flag,
     * cancels pageTimeOutWhat, applies the color and notifies pageChangeListener.
     */
    private void completePageChange(String color) {
        if (PatchProxy.proxy(new Object[]{color}, this, changeQuickRedirect, false, 243, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        pageChangeRetryCount = 0;
        isPageChangeComplete = true;
        log("isPageChangeComplete=======" + isPageChangeComplete);
        handler.removeMessages(pageTimeOutWhat);
        setDocBackgroundColor(color);
        if(pageChangeListener != null){
            pageChangeListener.onPageChanged();
        }
    }


    /**
     * Tells the listener only. The page-change flag and timeout stay as they are.
     */
    private void onPageChangeError() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 244, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        log("---pageChangeException--");
        if (dpCompleteListener != null) {
            dpCompleteListener.dpLoadError();
        }
    }


    void handleMediaData(String data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 245, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Tools.log("docMeida", "==handleMediaData==" + data);
        // The data goes through toJsArgument, so it reaches mediaHandle as a JSON value or a
        // quoted string.
        runJavascript("javascript:mediaHandle(" + toJsArgument(data) + ")");
    }

    /**
     * Null becomes the null literal. Text that parses as a JSON array or object after trimming is
     * re-serialized. Anything else becomes a quoted string of the untrimmed input. For example, "
     * {\"a\":1} " gives {"a":1}, while abc gives "abc" in quotes.
     */
    private static String toJsArgument(String data) {
        if (data == null) {
            return "null";
        }
        String trimmed = data.trim();
        try {
            if (trimmed.startsWith("[")) {
                return new JSONArray(trimmed).toString();
            }
            return new JSONObject(trimmed).toString();
        } catch (JSONException e) {
            return JSONObject.quote(data);
        }
    }

    void handleH5MediaData(String data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 246, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Tools.log("docMeida", "==handleH5MediaData==" + data);
        // The data reaches h5MediaHandle in the same form as in handleMediaData.
        runJavascript("javascript:h5MediaHandle(" + toJsArgument(data) + ")");
    }
    void handleH5HandleData(String data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 247, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Tools.log(TAG, "==handleH5HandleData==" + data);
        // Also called from h5LoadCompleteCallback, on the bridge thread, to replay pending H5
        // event data. runJavascript moves that call to the UI thread.
        runJavascript("javascript:h5EventHandle(" + toJsArgument(data) + ")");
    }

    public void handleH5EventHistory(JSONObject historyData){
        // Stored until an h5LoadCompleteCallback arrives whose docId matches this object's
        // "docid". A later call replaces it.
        pendingH5EventData = historyData;
    }

    void handlePPTTriggerData(String data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 248, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Tools.log("docTrigger", "==handleTriggerData==" + data);
        // Sent to the page's sendEvent with the same argument conversion as the other handlers.
        runJavascript("javascript:sendEvent(" + toJsArgument(data) + ")");
    }


    private void runJavascript(final String js) {
        if (PatchProxy.proxy(new Object[]{js}, this, changeQuickRedirect, false, 249, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Tools.log(TAG, "loadJs 发送的数据-----> " + js);
        // Bridge callbacks and posted runnables reach this from different threads. Off the main
        // looper, the call is posted to the view so the web view is touched only on the UI thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runJavascriptOnUi(js);
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 270, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    runJavascriptOnUi(js);
                }
            });
        }
    }

    private void runJavascriptOnUi(String js) {
        if (PatchProxy.proxy(new Object[]{js}, this, changeQuickRedirect, false, 250, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // From KitKat on, evaluateJavascript runs without a result callback. Earlier versions load
        // the script as a javascript: URL, which also resumes the web view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            evaluateJavascript(js, null);
        } else {
            loadUrl(js);
        }
    }

    public void setOnDpCompleteListener(OnDpCompleteListener listener) {
        dpCompleteListener = listener;
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 251, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Pending load and page timeouts are dropped so no retry runs while detached, and stored
        // history is cleared. The web view itself is released only by release().
        handler.removeCallbacksAndMessages(null);
        historyData = null;
        log("--handler.removeCallbacksAndMessages--");
        super.onDetachedFromWindow();
    }

    public boolean isLoadComplete() {
        // True only after the URL load has completed and the current page change has finished or
        // given up.
        return hasLoadedDp && isPageChangeComplete;
    }

    public void setOnPageChangeListener(PageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    public void setScrollListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    private void log(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 252, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Tools.log(TAG, msg);
    }

    public void loadDataError() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 253, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        log("--loadDataError--");
        // Marks the page change complete, so a pending timeout resends nothing, then notifies
        // dpLoadError.
        isPageChangeComplete = true;
        if (dpCompleteListener != null) {
            dpCompleteListener.dpLoadError();
        }
    }

    public void setWaitingDataListener(DocDataLoadListener listener) {
        this.waitingDataListener = listener;
    }


    public void setDocDataTriggerListener(DocDataTriggerListener listener) {
        this.dataTriggerListener = listener;
    }

    private void reportPageChange(JSONObject pushObj, String eventcode, String msg) {
        if (PatchProxy.proxy(new Object[]{pushObj, eventcode, msg}, this, changeQuickRedirect, false, 254, new Class[]{JSONObject.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            if (pushObj != null) {
                // Only the value object is read. Data without it reports nothing, and any
                // exception is swallowed.
                JSONObject value = pushObj.optJSONObject("value");
                if (value != null) {
                    String msgid = value.optString("msgid");
                    // An empty msgid or roomId falls back to the client's last known value. mode
                    // is reported as 2 only when it is 2; any other value, including a missing
                    // one, becomes 1.
                    if (msgid == null || msgid.length() == 0)
                        msgid = CCAtlasClient.getInstance().getLastPPtMsgId();
                    String docid = value.optString("docid");
                    String fileName = value.optString("fileName");
                    int page = value.optInt("page");
                    int mode = value.optInt("mode") == 2 ? 2 : 1;
                    int step = value.optInt("step");
                    String roomid = value.optString("roomId");
                    if (TextUtils.isEmpty(roomid))
                        roomid = CCAtlasClient.getInstance().getLastPPtDocRoomId();
                    CCAtlasClient.getInstance().pptReport(msgid, docid, fileName, page, mode, step, roomid, eventcode, msg);
                }
            } else {
                Tools.log(TAG, "pagechange data is null !");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void setH5TotlePageListener(H5TotlePageListener listener) {
        this.h5PageListener = listener;
    }

    public void resetH5Status(){
        // Clears both tap flags, so the next H5 flip or animation callback is ignored until the
        // user taps again.
        isUserAnimPending = false;
        isUserFlipPending = false;
    }


    // 日志信息
    private JSONObject logData;
    public void setLogJsonData(String sLiveLogJson){
        if (PatchProxy.proxy(new Object[]{sLiveLogJson}, this, changeQuickRedirect, false, 255, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Empty or malformed JSON leaves the previous logData in place. dpLoadCompleteCallback
        // attaches it to its log when no page data exists yet.
        if(!TextUtils.isEmpty(sLiveLogJson)){
            try {
                logData = new JSONObject(sLiveLogJson);
            } catch (JSONException e) {
            }
        }
    }

    /**
     * The current web view. It is replaced when the handler switches to TbsWebView, and it keeps
     * its value after removeWebView.
     */
    private WebViewAdapter mWebView;

    // 构建WebView
    private void buildWebView(boolean isX5WebView){
        if (PatchProxy.proxy(new Object[]{new Byte(isX5WebView ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 256, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // TbsWebView is used only when requested and CCWebViewManager reports Tbs usable;
        // otherwise an AndroidWebView is built. The bridge is registered as "android", and the
        // container goes in at index 0, behind any other children of this layout.
        if(isX5WebView && CCWebViewManager.getInstance().isCanUseTbs()){
            // 创建X5Webview
            log("创建TbsWebView,tbsSdkVersion:" + CCWebViewManager.getInstance().getTbsSdkInfo() + ",tbsCoreVersion:"+CCWebViewManager.getInstance().getTbsCoreInfo());
            mWebView = new TbsWebView(mContext);
        }else{
            // 创建原生webview
            log("创建AndroidWebView");
            mWebView = new AndroidWebView(mContext);
        }
        webViewContainer = mWebView.getViewCC();
        mWebView.addJavascriptInterface2(new JsBridge(),"android");
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(webViewContainer,0,layoutParams);
        mWebView.setWebViewTouchListener(touchListener);
    }

    public void evaluateJavascript(String script,CCValueCallback<String> callback){
        if (PatchProxy.proxy(new Object[]{script, callback}, this, changeQuickRedirect, false, 257, new Class[]{String.class, CCValueCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Does nothing when no web view exists, so the callback is never invoked.
        if(mWebView != null){
            mWebView.evaluateJavascript(script,callback);
        }
    }

    private void removeWebView(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 258, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The adapter is released before its container leaves this layout.
        if(mWebView != null){
            mWebView.release();
        }
        removeView(webViewContainer);
    }
    public void release(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 259, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        log("销毁DocWebView");
        // Resets the load counters, cancels every pending message and removes the web view. Unlike
        // onDetachedFromWindow, stored history is kept.
        loadRetryCount = 0;
        loadStartTime = 0;
        handler.removeCallbacksAndMessages(null);
        removeWebView();
    }

    @Override
    public void setBackgroundColor(int color) {
        if (PatchProxy.proxy(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 260, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The color goes to the web view, not to this frame, and is ignored when no web view
        // exists.
        if(mWebView != null) {
            mWebView.setBackgroundColorCC(color);
        }
    }
    @Override
    public void setScrollX(int x) {
        if (PatchProxy.proxy(new Object[]{new Integer(x)}, this, changeQuickRedirect, false, 261, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if(mWebView != null) {
            mWebView.setScrollXCC(x);
        }
    }

    @Override
    public void setScrollY(int y) {
        if (PatchProxy.proxy(new Object[]{new Integer(y)}, this, changeQuickRedirect, false, 262, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if(mWebView != null) {
            mWebView.setScrollYCC(y);
        }
    }

    public int getCCScrollY(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 263, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        int scrollY = 0;
        // Returns 0 when no web view exists.
        if(mWebView != null) {
             scrollY = mWebView.getScrollYCC();
        }
        return scrollY;
    }

    public boolean isX5WebView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 264, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean isX5 = false;
        if(mWebView != null) {
            isX5 =  mWebView.isX5WebView();
        }
        return isX5;
    }

    public String getWebViewName(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 265, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String webViewName;
        // Produces names such as "AndroidWebView/2" or "X5WebView/<core info>/<paused>/1", ending
        // with the current loadRetryCount. The X5 branch runs only when isX5WebView returned true,
        // which needs mWebView to be set.
        if(isX5WebView()){
            webViewName = "X5WebView/"+CCWebViewManager.getInstance().getTbsCoreInfo()+"/"+mWebView.isWebViewPaused();
        }else{
            webViewName = "AndroidWebView";
        }
        return webViewName + "/"+loadRetryCount;
    }

    public void addViewToWebView(View child) {
        if (PatchProxy.proxy(new Object[]{child}, this, changeQuickRedirect, false, 266, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Adds nothing when no container exists. Once a child is added, the load timeout no longer
        // rebuilds the view as TbsWebView.
        if(webViewContainer != null){
            hasCustomView = true;
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            webViewContainer.addView(child,layoutParams);
        }

    }


    WebViewTouchListener touchListener = new WebViewTouchListener() {
        @Override
        public void onTouchEvent(MotionEvent event) {
            if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 271, new Class[]{MotionEvent.class}, Void.TYPE).isSupported) {
                return;
            }
            // A finger lift marks the next H5 flip and animation callbacks as tap-triggered.
            if (event.getAction() == MotionEvent.ACTION_UP) { // 用户点击屏幕
                isUserFlipPending = true;
                isUserAnimPending = true;
            }
        }

        @Override
        public boolean oldLogic(MotionEvent event) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 272, new Class[]{MotionEvent.class}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            // Returns true only for a move gesture when scrolling is off, the current document
            // type is not 5, and the interact settings do not allow page switching.
            return !canScroll && event.getAction() == MotionEvent.ACTION_MOVE &&
                    currentDocType != 5 && !CCAtlasClient.getInstance().getInteractBean().isAllow_page_switch();
        }

        @Override
        public boolean tiggerEvent() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 273, new Class[0], Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            // Returns the flag set by setTiggerEvent, false by default.
            return triggerEventEnabled;
        }

        @Override
        public boolean receiveEvent() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 274, new Class[0], Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            // Returns the flag set by needEvent, true by default.
            return eventEnabled;
        }

        @Override
        public boolean canScroll() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 275, new Class[0], Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            return canScroll;
        }

    };

    /**
     * Passed to every PatchProxy.proxy call in this class and in its inner and anonymous classes.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
