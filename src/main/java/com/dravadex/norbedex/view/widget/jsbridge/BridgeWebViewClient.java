/*
 * Web view client created by each BridgeWebView for itself. After every finished page load it
 * re-injects the bridge script through installBridge. It then forwards load, error and URL
 * override events to an optional WebViewClientInterface. Without an interface, errors only reach
 * the base client and no URL loading is taken over.
 */
package com.dravadex.norbedex.view.widget.jsbridge;

import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * The client every BridgeWebView keeps: it installs the bridge script once a page has loaded and
 * passes the page events on to the screen's WebViewClientInterface, when one is set.
 */
public class BridgeWebViewClient extends WebViewClient {

    /**
     * Both error callbacks are forwarded as received: the one with a code and URL, and the one
     * with request and error objects.
     */
    public interface WebViewClientInterface {
        void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error);

        void onReceivedError(WebView view, int errorCode, String description, String failingUrl);

        void onPageFinished(WebView view, String url);

        boolean shouldOverrideUrlLoading(WebView view, String url);
    }

    /**
     * Kept because installBridge exists only on BridgeWebView, not on the plain WebView passed to
     * the callbacks.
     */
    private final BridgeWebView webView;
    private WebViewClientInterface clientInterface;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    void setWebViewClientInterface(WebViewClientInterface clientInterface) {
        this.clientInterface = clientInterface;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // False lets the web view load the URL itself, and it is the answer whenever no interface
        // is set.
        return clientInterface != null && clientInterface.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Each new page starts without the previous page's window objects, so the bridge is
        // injected again. The script returns early if the bridge is already present.
        webView.installBridge();
        if (clientInterface != null) {
            clientInterface.onPageFinished(view, url);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (clientInterface != null) {
            clientInterface.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        if (clientInterface != null) {
            clientInterface.onReceivedError(view, request, error);
        }
    }
}
