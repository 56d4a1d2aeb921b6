/*
 * Loads a web page into an X5WebView, taking the address from the "url" intent extra, and shows a
 * navigation bar titled from lbf_title. Leaving the page, through the bar's left view or the back
 * key, always goes through backFinish. backFinish reads the "GOTO_LBF_PAY" extra to choose which
 * EventBus events to post before the activity finishes. onDestroy destroys the web view before the
 * base class tears down.
 */
package com.dravadex.norbedex.view.activity.pay;

import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import com.norbedex.edu.view.event.CourseStateChangeEvent;
import com.norbedex.edu.view.event.OrderDetailRefreshDataEventBus;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;
import com.dravadex.norbedex.view.widget.qbsdk.X5WebView;

import org.greenrobot.eventbus.EventBus;

public class LBFWebViewActivity extends BaseActivity{
    static String YDHXSTRING ="Example Education Ltd.";
    @BindView(R.id.web_view)
    X5WebView webView;
    @BindView(com.norbedex.edu.ysk.R.id.ydcustomnavigationview)
    YDCustomNavigationView ydcustomnavigationview;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_lbf;
    }

    @Override
    protected void initViewsAndData() {
        super.initViewsAndData();
        initTitle();
        // The address is read only once, when views and data are initialised, so a later change to
        // the intent is not loaded.
        String url =  getIntent().getStringExtra("url");
        webView.loadUrl(url);
    }
    private void initTitle() {
        ydcustomnavigationview.initTitle(getString(R.string.lbf_title)).initLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backFinish();
            }
        });
    }
    private void backFinish() {
        String gotolbfpay = getIntent().getStringExtra("GOTO_LBF_PAY");
        // The events are posted before finish(), so listeners can refresh while this page is
        // closing. For example, "MORE_ORDER" posts an order-detail refresh and then a course-state
        // change, while any unmatched value only finishes.
        switch (gotolbfpay) {
            case "COURSE_STATE":
                EventBus.getDefault().post(new CourseStateChangeEvent());
                finish();
                break;
            case "MORE_ORDER":
                EventBus.getDefault().post(new OrderDetailRefreshDataEventBus());
                EventBus.getDefault().post(new CourseStateChangeEvent());
                finish();
                break;
            default:
                finish();
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is routed to backFinish. Every other key code reaches the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backFinish();
            // Returning true marks the back key as handled, so the default back handling does not
            // also run after backFinish.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed before super.onDestroy, so its resources are released while
        // the base teardown still follows.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
