package com.norbedex.edu.view.dialog;

import android.content.Context;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.view.widget.qbsdk.X5WebView;

/**
 * The invite rules as a web page over the screen; a tap outside the page closes it. The same
 * dialog can be shown again with another page.
 */
public class MyInviteContentDialog extends BasicDialog {
    @BindView(com.gartaro.video.R.id.webview)
    X5WebView webView;
    @BindView(R.id.fl_all)
    View fl_all;

    public MyInviteContentDialog(Context context) {
        super(context);
        View contentView = View.inflate(context, R.layout.dialog_my_invite_content, null);
        ButterKnife.bind(this, contentView);
        setContentView(contentView);
        fl_all.setOnClickListener(v -> dismiss());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    /** An empty address leaves the page as it was. */
    public void setWebUrl(String webUrl) {
        if (CheckUtil.isNotEmpty(webUrl)) {
            webView.loadUrl(webUrl);
        }
    }
}
