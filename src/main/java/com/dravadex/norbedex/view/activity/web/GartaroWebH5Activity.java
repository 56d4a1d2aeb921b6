/*
 * Everything is set up in initViewsAndData: the two back controls, the page settings, a web client
 * that decides which links the view loads itself, a chrome client that copies each page title into
 * the bar, and finally the load. Both clients are installed before loadUrl, so the first page
 * already goes through them. mWebView is shared by back handling and teardown: onDestroy stops,
 * destroys and nulls it, and onBackPressed checks for null before walking the page history.
 */
package com.dravadex.norbedex.view.activity.web;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;

import com.norbedex.edu.util.BundleUtil;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;
import com.dravadex.norbedex.view.widget.qbsdk.X5WebView;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 内置浏览器：shows the page of the "web_load_url" extra. With "is_show_title" the title bar shows
 * the page's title; without it only a back button floats over the page. Links of the web stay in
 * the page; any other scheme (a shop or a payment app) goes to the app that handles it.
 */
public class GartaroWebH5Activity extends BaseActivity {

    /**
     * Extra keys that callers put in the intent: the address to load and whether to show the title
     * bar.
     */
    public static final String KEY_URL = "web_load_url";
    public static final String KEY_SHOW_TITLE = "is_show_title";

    YDCustomNavigationView ydcustomnavigationview;
    X5WebView mWebView;
    Button bt_back;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gartaro_web_h5;
    }

    @Override
    protected void initViewsAndData() {
        String url = BundleUtil.getStringFormBundle(getIntent().getExtras(), KEY_URL);
        // Defaults to false, so without the extra the title bar is hidden and only the floating
        // back button shows.
        boolean showTitle = getIntent().getBooleanExtra(KEY_SHOW_TITLE, false);
        ydcustomnavigationview.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        bt_back.setVisibility(showTitle ? View.GONE : View.VISIBLE);
        // The title starts empty until the page reports one. Both back controls go through
        // onBackPressed, so they step back through the page history before leaving.
        ydcustomnavigationview.initTitle("").initLeftViewListener(v -> onBackPressed());
        bt_back.setOnClickListener(v -> onBackPressed());

        WebSettings webSettings = mWebView.getSettings();
        // Scripts and DOM storage are on for the pages; a wide viewport with overview mode lays a
        // page out at its own width and zooms it to fit the screen.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Passwords are not saved, and file access is off for these pages.
        webSettings.setSavePassword(false);
        webSettings.setAllowFileAccess(false);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                // Returning false lets the view load http and https itself, so web links stay in
                // the page.
                if (link.startsWith("http://") || link.startsWith("https://")) {
                    return false;
                }
                // Other schemes, such as tel:, go to an ACTION_VIEW intent. When no app takes it,
                // the exception is caught and a toast is shown. True is returned either way, so
                // the view never tries to load that scheme.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                } catch (Exception e) {
                    noticeError("未找到可打开该链接的应用");
                }
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load instead of going on.
                handler.cancel();
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Empty titles are ignored, so the bar keeps the last title.
                if (CheckUtil.isNotEmpty(title)) {
                    ydcustomnavigationview.initTitle(title);
                }
            }
        });
        // With no address the view stays blank.
        if (CheckUtil.isNotEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    /**
     * Back goes back through the page's history first, then leaves.
     */
    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Stops loading and detaches the client before destroying. Setting the field to null makes
        // a later onBackPressed go straight to super.
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.setWebViewClient(null);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
