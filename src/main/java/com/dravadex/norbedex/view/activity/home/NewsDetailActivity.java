/*
 * Shows one news item full-screen in an X5WebView, with an optional share menu in the navigation
 * bar. onCreate sets up the web view and its user agent, then fetches the item by the id passed in
 * the Intent. getOnlineData hands the parsed bean to setData, which either loads a remote school
 * page or builds local HTML through getHtml. The fetched bean is kept in newsDetailBean, and the
 * share menu's click handlers read it later, so they do nothing until a fetch has succeeded.
 */
package com.dravadex.norbedex.view.activity.home;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.gartaro.video.R;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.GartaroApiResult;
import com.norbedex.edu.net.subsciber.BaseSubscriber;
import com.norbedex.edu.util.DrawableUtils;
import com.norbedex.edu.util.WXShareUtil;
import com.norbedex.edu.view.popup.SharePopup;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.bean.NewsDetailBean;
import com.dravadex.norbedex.view.bean.ShareInviteCodeBean;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;
import com.dravadex.norbedex.view.widget.qbsdk.X5WebView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class NewsDetailActivity extends BaseActivity {
    @BindView(com.norbedex.edu.ysk.R.id.ydcustomnavigationview)
    YDCustomNavigationView ydcustomnavigationview;
    /**
     * Holds the same key that onCreate reads as a literal.
     */
    public final static String NEWS_ID = "newsId";
    @BindView(R.id.webview)
    X5WebView webView;
    static String YDHXSTRING = "Example Corp";
    private NewsDetailBean newsDetailBean;
    SharePopup sharePopup;
    /**
     * Reused list of share entries, cleared and refilled on each tap of the share button.
     */
    List<ShareInviteCodeBean> data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.dravadex.norbedex.R.layout.activity_news_detail);
        // Must run after setContentView and before either bound view is touched, or the fields are
        // still null.
        butterKnifeUnBinder = ButterKnife.bind(this);
        Intent intent = getIntent();
        // The right-hand share button exists only when WXShareUtil allows it; without it the share
        // popup is never reached.
        if (WXShareUtil.isShowShareBtn()) {
            Drawable drawable = DrawableUtils.getDrawable(com.dravadex.norbedex.R.mipmap.share,
                    com.dravadex.norbedex.R.color.black_2a);
            ydcustomnavigationview.showRightView().setRightBtn(drawable, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getShareInviteCodeBean();
                }
            });
        }
        // Within this class, the dialog is dismissed only at the end of setData, once a non-empty
        // bean has arrived.
        getIProgressDialog().show();

        webView.getSettings().setDisplayZoomControls(false);
        WebSettings webSettings = webView.getSettings();
        // 设置WebView是否允许访问文件数据
        webSettings.setAllowFileAccess(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // 设置是否支持变焦
        webSettings.setSupportZoom(true);
        // 设置是否支持手势变焦
        webSettings.setBuiltInZoomControls(true);
        // 设置页面是否自适应屏幕大小
        webSettings.setUseWideViewPort(true);
        // 是否保存密码
        webSettings.setSavePassword(false);
        // 设置是否支持多窗口
        webSettings.setSupportMultipleWindows(false);
        // 是否开启应用程序缓存
        webSettings.setAppCacheEnabled(true);
        // 是否支持DOM缓存
        webSettings.setDomStorageEnabled(true);
        // 是否支持JavaScript
        webSettings.setJavaScriptEnabled(true);
        // 是否支持定位
        webSettings.setGeolocationEnabled(true);
        // 设置缓存最大容量
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        // 设置缓存地址
        webSettings.setAppCachePath(this.getDir("appcache", 0).getPath());
        // 设置数据库地址
        webSettings.setDatabasePath(this.getDir("databases", 0).getPath());
        // 设置地理位置数据库地址
        webSettings.setGeolocationDatabasePath(this.getDir("geolocation", 0).getPath());
        // 使用插件(flash)状态
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // 隐藏滚动条
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);

        // Runs after the settings are applied and before any URL loads, so every request carries
        // the trimmed user agent.
        changeUserAgent(webSettings);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads each followed link in this same view and returns true, so links never open
                // outside the activity.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling stops the load of any page whose certificate check fails, instead of
                // showing it.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        // -1 is the fallback when no id was passed; in that case no request is made and the page
        // stays empty.
        int newsId = intent.getIntExtra("newsId", -1);
        String title = intent.getStringExtra("title");
        ydcustomnavigationview.initTitle(title);
        if (newsId != -1) {
            getOnlineData(newsId);
        }

    }

    //修改Webview 的 userAgent，去掉其中的指定标识
    private void changeUserAgent(WebSettings webSettings) {
        // For each marker, cuts from its start up to the next space, then removes every copy of
        // that piece. For example, "A Mobile Safari" becomes "A  Safari": the marker goes but the
        // space stays. If a marker has no space after it, indexOf returns -1, subSequence throws,
        // and the catch leaves the user agent as it was.
        try {
            String userAgentString = webSettings.getUserAgentString();
            String[] newsStrings = new String[]{"MQQBrowser", "TBS/045118", "Mobile"};
            for (String newsString : newsStrings) {
                if (userAgentString.contains(newsString)) {
                    int newsIndex = userAgentString.indexOf(newsString);
                    CharSequence newsSubstring = userAgentString.subSequence(newsIndex, userAgentString.indexOf(" ", newsIndex));
                    userAgentString = userAgentString.replace(newsSubstring, "");
                }
            }
            // Reached only when every marker was handled without an exception.
            webSettings.setUserAgentString(userAgentString);
            userAgentString = webSettings.getUserAgentString();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the token and newsId to news/queryNewsDetail and parses the body into
     * GartaroApiResult<NewsDetailBean>.
     */
    private void getOnlineData(int newsId) {
        final JsonObject data = BasicBean.newInstanceIncludeMore(YunApplation.context);
        data.addProperty("token", Setting.getInstance().getToken());
        data.addProperty("newsId", newsId);
        NetManager.getApiDataFirstNet("news/queryNewsDetail", data).subscribe(new BaseSubscriber<Response<String>>(this) {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                GartaroApiResult<NewsDetailBean> result = JsonUtil.json2Bean(response.body(), new TypeToken<GartaroApiResult<NewsDetailBean>>() {
                });
                // A flag of 0 means success; any other flag shows the server's message and leaves
                // the page unloaded.
                if (result.getFlag() == 0) {
                    newsDetailBean = result.getData();
                    setData(newsDetailBean,newsId);
                } else {
                    noticeError(result.getMsg());
                }
            }
        });
    }

    /**
     * Picks one of two ways to display the item, based on the question-bank setting. Returns early
     * for an empty bean, so neither load happens and the progress dialog stays up.
     */
    private void setData(NewsDetailBean newsDetailBean, int newsId) {
        if (CheckUtil.isEmpty(newsDetailBean)) {
            return;
        }
        // A value of 1 loads the school's hosted page; any other value renders the fetched content
        // locally.
        if(Setting.getInstance().getUseQuestionBank() == 1){
            webView.getSettings().setUseWideViewPort(false);
            String schoolUrl = Setting.getInstance().getSchoolUrl();
            String scheme = Setting.getInstance().getAgreementHeader();
            String path = "s/h5/#/" + "newsDetailApp/%2$d";
            String mRequestUrl = String.format(Locale.CHINA, scheme + "://%1$s/" + path, schoolUrl, newsId);
            String token = Setting.getInstance().getTiKu2Token();
            Logger.t(TAG).d("新闻页面加载地址-->:" + mRequestUrl);
            mRequestUrl = mRequestUrl + "?appToken=" + token;
            webView.loadUrl(mRequestUrl);
        }else {
            webView.getSettings().setUseWideViewPort(true);
            String title = newsDetailBean.getNewsTitle();
            int clickCount = newsDetailBean.getClickCount();
            // The shown count is one higher than the server's; a clickCount of 7 displays as "浏览
            // 8".
            clickCount++;
            String time = newsDetailBean.getPublishTimeStr();
            time = time + " • 浏览 " + clickCount;
            String html = newsDetailBean.getNewsContent();
            try {
                // The content arrives URL-encoded and is decoded as UTF-8. If decoding fails, the
                // encoded text is used as is.
                html = URLDecoder.decode(html, "UTF-8");
            } catch (UnsupportedEncodingException e1) {
            }
            String data = getHtml(html, title, time);

            // The page is given a base URL and loaded as UTF-8 text/html, rather than fetched from
            // the network.
            webView.loadDataWithBaseURL("www.baidu.com", data, "text/html", "utf-8", null);
        }



        getIProgressDialog().dismiss();
    }

    /**
     * Wraps the content in a page with a viewport meta tag and an onload script that stretches
     * every img to full width with automatic height. Title and time are HTML-escaped, but the
     * content goes in as raw HTML.
     */
    private String getHtml(String html, String title, String time) {
        String data = "<html><head><meta name=\"viewport\" http-equiv=\"Content-Type\" " +
                "content=\"text/html; charset=utf-8; " +
                "initial-scale=1.0; " +
                "width=device-width;\" /><script type='text/javascript'>window.onload = function() {\n" +
                "var tImg = document.getElementsByTagName('img');\n" +
                "for(var p in tImg) {\n" +
                " tImg[p].style.width = '100%';\n" +
                " tImg[p].style.height ='auto'; }\n" +
                "}" +
                "</script></head>" +
                "<body>" +
                "<p style=\"font-size: 20pt;color: #2A2A2A;font-weight: bold\">" + encodeText(title) + "</p>" +
                "<font style=\"font-size: 10pt;color: #B5B9BC\">\n" + encodeText(time) + " <br/>  <br/>  <br/>" +
                "</font></p>" + html
                + "<p style=\"font-size: 14pt;color: #DADEE0;text-align: center\">\n" +
                "<br/>— END —" + "</p>" +
                "<br/>" + "<br/>" + "<br/>" +
                "</body></html>";
        return data;
    }

    private static String encodeText(String text) {
        // Null passes through, and string concatenation in getHtml then writes it as the text
        // "null".
        return text == null ? null : TextUtils.htmlEncode(text);
    }

    @Override
    protected void createComponent() {
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    @Override
    protected void onDestroy() {
        // The X5WebView is destroyed before super.onDestroy, so it is released while the activity
        // still exists.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Created on first use with the argument 4, then reused, so any later click listener replaces
     * the earlier one.
     */
    private SharePopup getSharePopup() {
        if (sharePopup == null) {
            sharePopup = new SharePopup(this, 4);
        }
        return sharePopup;
    }

    /**
     * Rebuilds the share entries and sets a click listener whose positions must match the order of
     * the entries added.
     */
    private List<ShareInviteCodeBean> getShareInviteCodeBean() {
        if (data == null) {
            data = new ArrayList<>();
        }
        // Cleared so that repeated taps don't pile up duplicate entries.
        data.clear();
        // With WXShareUtil sharing enabled there are four entries, at positions 0 to 3; otherwise
        // only copy and browser are listed, at positions 0 and 1.
        if (WXShareUtil.isShowShareWX()) {
            data.add(new ShareInviteCodeBean(getString(com.dravadex.norbedex.R.string.share_wx_friend), com.dravadex.norbedex.R.mipmap.share_wx_friend));
            data.add(new ShareInviteCodeBean(getString(com.dravadex.norbedex.R.string.share_wx_moments), com.dravadex.norbedex.R.mipmap.share_wx_moments));
            data.add(new ShareInviteCodeBean(getString(com.dravadex.norbedex.R.string.share_copy), com.dravadex.norbedex.R.mipmap.share_copy_url));
            data.add(new ShareInviteCodeBean(getString(com.dravadex.norbedex.R.string.share_to_browser), com.dravadex.norbedex.R.mipmap.share_browser));
            getSharePopup().showPopupWindowWithData(data);
            getSharePopup().setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Ignores taps until the detail has loaded, because every action reads the
                    // fetched bean.
                    if (CheckUtil.isEmpty(newsDetailBean)) {
                        return;
                    }
                    // Positions 0 and 1 share the same URL and differ only in the last argument, 0
                    // or 1.
                    if (position == 0) {
                        WXShareUtil.shareUrlTOWX(mCtx, newsDetailBean.getH5Url(), newsDetailBean.getNewsPic(), newsDetailBean.getNewsTitle(), newsDetailBean.getSummary(), 0);
                    } else if (position == 1) {
                        WXShareUtil.shareUrlTOWX(mCtx, newsDetailBean.getH5Url(), newsDetailBean.getNewsPic(), newsDetailBean.getNewsTitle(), newsDetailBean.getSummary(), 1);
                    } else if (position == 2) {
                        WXShareUtil.copyToShearPlate(mCtx, newsDetailBean.getH5Url());
                    } else if (position == 3) {
                        WXShareUtil.openBrowser(mCtx, newsDetailBean.getH5Url());
                    }
                }
            });
        } else {
            data.add(new ShareInviteCodeBean(getString(com.dravadex.norbedex.R.string.share_copy), com.dravadex.norbedex.R.mipmap.share_copy_url));
            data.add(new ShareInviteCodeBean(getString(com.dravadex.norbedex.R.string.share_to_browser), com.dravadex.norbedex.R.mipmap.share_browser));
            getSharePopup().showPopupWindowWithData(data);
            getSharePopup().setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (CheckUtil.isEmpty(newsDetailBean)) {
                        return;
                    }
                    // In this shorter list, copy is at 0 and browser at 1, not at 2 and 3 as in
                    // the longer one.
                    if (position == 0) {
                        WXShareUtil.copyToShearPlate(mCtx, newsDetailBean.getH5Url());
                    } else if (position == 1) {
                        WXShareUtil.openBrowser(mCtx, newsDetailBean.getH5Url());
                    }
                }
            });
        }
        return data;
    }
}
