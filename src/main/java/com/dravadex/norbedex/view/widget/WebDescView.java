package com.dravadex.norbedex.view.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.gson.JsonObject;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.YDAutoSizeUtils;
import com.dravadex.norbedex.view.widget.jsbridge.BridgeWebView;

import java.util.Locale;

/**
 * 详情介绍：the description page of a course ("class") or package ("package") of the school's
 * site, an empty hint, and a frame for the teachers under it. The page reports its height through
 * the bridge and the web view takes that height, so the screen's own scroll view scrolls it.
 */
public class WebDescView extends FrameLayout {

    private final BridgeWebView webView;
    private final View teacherRoot;

    public WebDescView(Context context) {
        super(context);
        View.inflate(context, R.layout.view_web_desc, this);
        webView = findViewById(R.id.web_desc_webview);
        teacherRoot = findViewById(R.id.fl_teacher_root);
        webView.setVerticalScrollBarEnabled(false);
        webView.registerHandler("androidReceiveMessage", (data, function) -> {
            JsonObject message = JsonUtil.json2JsonObject(data);
            if (CheckUtil.isNotEmpty(message) && message.has("height")) {
                ViewGroup.LayoutParams params = webView.getLayoutParams();
                params.height = YDAutoSizeUtils.dp2px(message.get("height").getAsInt());
                webView.requestLayout();
            }
        });
    }

    /**
     * A package shows its teachers in a view of its own, so the teacher frame is left out.
     */
    public void setPackage(boolean isPackage) {
        teacherRoot.setVisibility(isPackage ? View.GONE : View.VISIBLE);
    }

    public void setX5WebViewVisibility(int visibility) {
        webView.setVisibility(visibility);
    }

    /**
     * Loads <header>://<schoolUrl>/interfaces/getVideoDetail?id=..&type=.. ; without a school
     * site the description text itself is shown.
     */
    public void loadWeb(long id, String type, String description) {
        String schoolUrl = Setting.getInstance().getSchoolUrl();
        if (CheckUtil.isEmpty(schoolUrl) || CheckUtil.isEmpty(schoolUrl.trim())) {
            webView.loadDataWithBaseURL(null, description, "text/html", "utf-8", null);
            return;
        }
        String url = String.format(Locale.CHINA, Setting.getInstance().getAgreementHeader() + "://%1$s/interfaces/getVideoDetail?id=%2$d&type=%3$s",
                schoolUrl, id, type);
        webView.loadUrl(url);
    }

    /**
     * Frees the web view; called when the screen drops the view.
     */
    public void clearView() {
        webView.unregisterHandler("androidReceiveMessage");
        webView.stopLoading();
        webView.loadUrl("about:blank");
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        webView.destroy();
    }
}
