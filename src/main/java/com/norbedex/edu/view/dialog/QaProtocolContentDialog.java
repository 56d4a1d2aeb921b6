/*
 * Shows a web page inside a dialog, with cancel and confirm buttons and a backdrop that closes the
 * dialog on tap. The constructor inflates the layout, binds its views and clicks through
 * ButterKnife, and configures the X5 web view. setWebUrl then loads the page. dismiss destroys the
 * web view and clears the bindings, so one instance serves a single showing.
 */
package com.norbedex.edu.view.dialog;

import android.content.Context;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.view.widget.qbsdk.X5WebView;

public class QaProtocolContentDialog extends BasicDialog {
    /**
     * Page address set by setWebUrl, which loads it only when CheckUtil reports it as non-empty.
     */
    String webUrl;

    View.OnClickListener mLeftListener;
    View.OnClickListener mListener;

    static String YDHXSTRING = "Example Company";

    public void setMListener(View.OnClickListener mListener) {
        this.mListener = mListener;
    }

    public void setMLeftListener(View.OnClickListener mLeftListener) {
        this.mLeftListener = mLeftListener;
    }

    private Unbinder unbinder;
    @BindView(com.gartaro.video.R.id.webview)
    X5WebView webView;
    @BindView(R.id.fl_all)
    View fl_all;

    public QaProtocolContentDialog(Context context) {
        super(context);
        initView(context);
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
        loadWebUrl();
    }

    private void initView(Context context) {
        View contentView = View.inflate(context, R.layout.dialog_qa_protocol_content, null);
        // Binding fills fl_all and webView, which the following lines use. The returned Unbinder
        // is released in dismiss.
        unbinder = ButterKnife.bind(this, contentView);
        setContentView(contentView);
        fl_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        initWebView(context);
    }

    private void initWebView(Context context) {
        webView.getSettings().setDisplayZoomControls(false);
        WebSettings webSetting = webView.getSettings();
        webSetting.setAllowFileAccess(false);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportMultipleWindows(false);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        // getDir creates each of these private app directories if it is missing.
        webSetting.setAppCachePath(context.getDir("appcache", 0).getPath());
        webSetting.setDatabasePath(context.getDir("databases", 0).getPath());
        webSetting.setGeolocationDatabasePath(context.getDir("geolocation", 0).getPath());
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSetting.setSavePassword(false);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView webView, String s) {
                webView.loadUrl(s);//强制在当前 WebView中加载 url
                // Returning true tells the web view that this URL has been handled, so it does not
                // start a second load of its own.
                return true;
            }

            @Override
            public void onReceivedSslError(com.tencent.smtt.sdk.WebView webView, SslErrorHandler
                    sslErrorHandler, SslError sslError) {//证书不被信任时终止加载
                sslErrorHandler.cancel();
            }
        });
    }

    private void loadWebUrl() {
        if (CheckUtil.isNotEmpty(webUrl)) {
            webView.loadUrl(webUrl);
        }
    }

    @OnClick({com.gartaro.video.R.id.confirm_dialog_cancel, com.gartaro.video.R.id.confirm_dialog_configm})
    protected void viewClick(View view) {
        // Cancel calls its listener before dismiss, while confirm dismisses first. So only the
        // cancel listener runs while the web view still exists.
        switch (view.getId()) {
            case com.gartaro.video.R.id.confirm_dialog_cancel:// 取消
                if (CheckUtil.isNotEmpty(mLeftListener)) {
                    mLeftListener.onClick(view);
                }
                dismiss();
                break;
            case com.gartaro.video.R.id.confirm_dialog_configm:// 确定
                dismiss();
                if (CheckUtil.isNotEmpty(mListener)) {
                    mListener.onClick(view);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Loading a blank page and stopping replaces the page before destroy. webView is then
        // nulled, so a repeat call skips this block.
        if (CheckUtil.isNotEmpty(webView)) {
            webView.loadUrl("about:blank");
            webView.stopLoading();
            webView.setWebViewClient(null);
            webView.destroy();
            webView = null;
        }
        // unbind throws IllegalStateException once the bindings are cleared, so dismiss must run
        // only once per instance. setWebUrl must not be called afterwards either, because webView
        // is null by then.
        unbinder.unbind();
    }
}
