package com.dravadex.norbedex.view.widget.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

import com.dravadex.norbedex.view.widget.qbsdk.X5WebView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A web view that talks to its page through window.WebViewJavascriptBridge. The page calls
 * callHandler(name, data, callback) and registerHandler(name, handler); the app does the same
 * with registerHandler and callHandler here. Each message is one JSON object: handlerName, data
 * and callbackId for a call, responseId and responseData for an answer. Page to app goes through
 * the "AndroidBridge" object, app to page through _handleMessageFromNative. A call for a name
 * nobody registered goes to the default handler.
 */
public class BridgeWebView extends X5WebView {

    static final String BRIDGE_SCRIPT = "(function(){if(window.WebViewJavascriptBridge){return;}"
            + "var handlers={},callbacks={},uid=1;"
            + "function send(m){AndroidBridge.send(JSON.stringify(m));}"
            + "window.WebViewJavascriptBridge={"
            + "init:function(h){handlers['']=h;},"
            + "registerHandler:function(n,h){handlers[n]=h;},"
            + "callHandler:function(n,d,cb){var m={handlerName:n,data:d};"
            + "if(cb){m.callbackId='js_'+(uid++);callbacks[m.callbackId]=cb;}send(m);},"
            + "_handleMessageFromNative:function(s){var m=JSON.parse(s);"
            + "if(m.responseId){var cb=callbacks[m.responseId];delete callbacks[m.responseId];if(cb){cb(m.responseData);}return;}"
            + "var h=handlers[m.handlerName]||handlers[''];"
            + "var reply=function(r){if(m.callbackId){send({responseId:m.callbackId,responseData:r});}};"
            + "if(h){h(m.data,reply);}else{reply(null);}}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');document.dispatchEvent(e);})();";

    private final Map<String, BridgeHandler> messageHandlers = new HashMap<>();
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    private BridgeHandler defaultHandler;
    private BridgeWebViewClient bridgeWebViewClient;
    private long uniqueId = 0;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new PageMessages(), "AndroidBridge");
        bridgeWebViewClient = new BridgeWebViewClient(this);
        setWebViewClient(bridgeWebViewClient);
    }

    public void setWebViewClientInterface(BridgeWebViewClient.WebViewClientInterface clientInterface) {
        bridgeWebViewClient.setWebViewClientInterface(clientInterface);
    }

    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            messageHandlers.put(handlerName, handler);
        }
    }

    public void unregisterHandler(String handlerName) {
        messageHandlers.remove(handlerName);
    }

    /**
     * Calls the page's handler of that name with data; its answer comes back to callBack.
     */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", handlerName);
            message.put("data", data);
            if (callBack != null) {
                String callbackId = "java_" + (++uniqueId) + "_" + System.currentTimeMillis();
                responseCallbacks.put(callbackId, callBack);
                message.put("callbackId", callbackId);
            }
        } catch (JSONException e) {
            return;
        }
        dispatchToPage(message);
    }

    /**
     * Puts window.WebViewJavascriptBridge into the page; run after every page load.
     */
    void installBridge() {
        loadUrl("javascript:" + BRIDGE_SCRIPT);
    }

    private void dispatchToPage(JSONObject message) {
        final String script = "javascript:WebViewJavascriptBridge._handleMessageFromNative(" + JSONObject.quote(message.toString()).replace("%", "%25") + ");";
        post(() -> loadUrl(script));
    }

    /**
     * One message from the page: the answer to an earlier callHandler, or a call of a handler
     * registered here (or of the default handler).
     */
    void handlePageMessage(String json) {
        try {
            JSONObject message = new JSONObject(json);
            String responseId = message.optString("responseId", "");
            if (!responseId.isEmpty()) {
                CallBackFunction callBack = responseCallbacks.remove(responseId);
                if (callBack != null) {
                    callBack.onCallBack(message.isNull("responseData") ? null : message.optString("responseData"));
                }
                return;
            }
            final String callbackId = message.optString("callbackId", "");
            BridgeHandler handler = messageHandlers.get(message.optString("handlerName", ""));
            if (handler == null) {
                handler = defaultHandler;
            }
            CallBackFunction answer = new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    if (callbackId.isEmpty()) {
                        return;
                    }
                    JSONObject response = new JSONObject();
                    try {
                        response.put("responseId", callbackId);
                        response.put("responseData", data);
                    } catch (JSONException e) {
                        return;
                    }
                    dispatchToPage(response);
                }
            };
            if (handler != null) {
                handler.handler(message.isNull("data") ? null : message.optString("data"), answer);
            } else {
                answer.onCallBack(null);
            }
        } catch (JSONException ignored) {
        }
    }

    private class PageMessages {
        /**
         * Called on the page's thread; the message is handled on the main thread.
         */
        @JavascriptInterface
        public void send(final String json) {
            post(() -> handlePageMessage(json));
        }
    }
}
