/*
 * Shows either a privacy-policy page or a user-agreement page in a WebView, chosen by the int
 * extra stored under TYPE. Type 2 builds a query URL and loads it directly. Types 1 and 3 ask the
 * server for the agreement HTML through NetManager and render the response body. Any other type
 * leaves the title and page empty. onDestroy tears down the WebView and nulls the field, and the
 * network callback checks that field before it touches the view.
 */
package com.dravadex.norbedex.view.activity.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.JsonObject;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.norbedex.edu.Common;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.norbedex.edu.util.BundleUtil;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;

public class RegisterProtocolActivity extends BaseActivity {

    YDCustomNavigationView ydcustomnavigationview;
    WebView mWebview;

    public static final String TYPE = "type";
    int type = 0;

    /**
     * Callers pass 1 for the user agreement, 2 for the privacy policy, or 3 for the agreement that
     * uses the fixed company when the build is not private.
     */
    public static void startActivity(Context context, int code) {
        Intent intent = new Intent(context, RegisterProtocolActivity.class);
        intent.putExtra(TYPE, code);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol_register);
        type = BundleUtil.getIntFormBundle(getIntent().getExtras(), TYPE);
        ydcustomnavigationview = (YDCustomNavigationView) findViewById(com.norbedex.edu.ysk.R.id.ydcustomnavigationview);
        mWebview = (WebView) findViewById(com.gartaro.video.R.id.webview);
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing it to an external browser.
        mWebview.setWebViewClient(new WebViewClient());
        if (type == 2) {
            ydcustomnavigationview.initTitle("隐私政策");
            StringBuilder interfaceUrl = new StringBuilder();
            interfaceUrl.append("https://");
            interfaceUrl.append("ios.example");
            interfaceUrl.append("/privacyNew");
            // Example: a private build with PRIVATE_COMPANY_ID 5 and PRIVATE_SCHOOL_ID 0 ends with
            // "?platform=1&version=3&companyId=5", with no schoolId. A non-private build always
            // ends with "&companyId=180000".
            interfaceUrl.append("?platform=" + 1);
            interfaceUrl.append("&version=" + 3);
            if (Common.IS_PRIVATE) {
                if (Common.PRIVATE_COMPANY_ID > 0) {
                    interfaceUrl.append("&companyId=" + Common.PRIVATE_COMPANY_ID);
                }
                if (Common.PRIVATE_SCHOOL_ID > 0) {
                    interfaceUrl.append("&schoolId=" + Common.PRIVATE_SCHOOL_ID);
                }
            } else {
                interfaceUrl.append("&companyId=" + 180000);
            }
            String url = interfaceUrl.toString();
            mWebview.loadUrl(url);
        } else {
            if (type == 1) {
                showNetRegistAgreement(false);
            } else if (type == 3) {
                if (!Common.IS_PRIVATE) {
                    showNetRegistAgreement(true);
                } else {
                    showNetRegistAgreement(false);
                }
            }
        }
    }

    static String YDHXSTRING = "示例企业";

    /**
     * Builds the request body from the simplified base object. When ydhx is true, companyId is
     * 180000. Otherwise it is the stored setting's company id if that is positive, and 7232 if
     * not. schoolId prefers the build constant over the stored setting and is omitted when neither
     * is positive. The response body is shown as HTML.
     */
    private void showNetRegistAgreement(boolean ydhx) {
        ydcustomnavigationview.initTitle("用户协议");
        JsonObject object = BasicBean.newSimplifyInstance();
        if (ydhx) {
            object.addProperty("companyId", 180000);
        } else {
            if (Setting.getInstance().getCompanyId() > 0) {
                object.addProperty("companyId", Setting.getInstance().getCompanyId());
            } else {
                object.addProperty("companyId", 7232);
            }
        }

        if (Common.PRIVATE_SCHOOL_ID > 0) {
            object.addProperty("schoolId", Common.PRIVATE_SCHOOL_ID);
        } else if (Setting.getInstance().getSchoolId() > 0) {
            object.addProperty("schoolId", Setting.getInstance().getSchoolId());
        }
        NetManager.getApiData("user/registerAgreementNew", object, CacheMode.NO_CACHE, "NET_TAG_DOWN")
                .subscribe(new GartaroProgressSubscriber<Response<String>>(this) {
            @Override
            protected void onHandleSuccess(Response<String> t) {
                // The response can arrive after the screen is gone. onDestroy nulls mWebview, so
                // this check keeps the code from loading into a destroyed WebView.
                if (mWebview != null && !RegisterProtocolActivity.this.isDestroyed()) {
                    mWebview.loadDataWithBaseURL("", t.body(), "text/html", "UTF-8", "");
                }
            }
        });
    }

    /**
     * Until the user has agreed to the privacy agreement, the base status-bar handling is skipped.
     * On Lollipop and later, content is drawn behind a transparent status bar. On KitKat only the
     * translucent-status flag is set. Older versions get no change.
     */
    @Override
    protected void initStatusBarMode() {
        boolean isAgreePrivacyagreement = Setting.getInstance().isAgreePrivacyagreement();
        if (isAgreePrivacyagreement) {
            super.initStatusBarMode();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Window window = getWindow();
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(Color.TRANSPARENT);
                } else {
                    Window window = getWindow();
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                    window.setAttributes(attributes);
                }
            }
        }
    }


    @Override
    protected void onDestroy() {
        if (mWebview != null) {
            // Loading an empty URL before destroy stops whatever page is showing. Nulling the
            // field afterwards disarms the success callback above.
            mWebview.loadUrl("");
            mWebview.destroy();
            mWebview = null;
        }
        super.onDestroy();
    }
}
