/*
 * Shows a teacher's rich-text description in an X5WebView, loading the teacher/queryDetailRickText
 * URL with the id in the path as soon as the view is created. The settings lay the page out in a
 * single column and open it zoomed out to fit the screen. onDestroy stops and destroys the web
 * view before the superclass runs its own teardown.
 */
package com.dravadex.norbedex.view.activity.teacher.fragment;

import android.os.Bundle;

import com.tencent.smtt.sdk.WebSettings;
import com.norbedex.edu.ysk.net.UrlList;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.widget.qbsdk.X5WebView;

public class TeacherDscFragment extends TeacherBaseFragment {
    static String YDHXSTRING = "Sample Corp Ltd";
    X5WebView webView;

    public static TeacherDscFragment newInstance(long id) {
        TeacherDscFragment fragment = new TeacherDscFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_teacher_des);
        // The view is looked up directly instead of through @BindView, so this fragment sets up no
        // binder.
        webView = (X5WebView) mContentView.findViewById(R.id.swipe_target);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        load();
    }

    @Override
    protected void setListener() {

    }

    private void load() {
        // getApiUrl is given the template with %s still in it, and String.format then puts the id
        // in its place.
        String url = String.format(UrlList.getApiUrl("teacher/queryDetailRickText/%s"), id);
        webView.loadUrl(url);
    }


    @Override
    public void onDestroy() {
        try {
            // Setting webView to null after destroy means a repeated call skips the teardown.
            if (webView != null) {
                webView.stopLoading();
                webView.removeAllViewsInLayout();
                webView.removeAllViews();
                // The client is removed before destroy so no page callbacks reach it during
                // shutdown.
                webView.setWebViewClient(null);
                webView.destroy();
                webView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Placed in finally so the superclass onDestroy runs even when the web view teardown
            // throws.
            super.onDestroy();
        }

    }

    @Override
    public void onFirstUserVisible(boolean isInit) {

    }

    @Override
    public void onUserVisible() {

    }

    @Override
    public void onUserInvisible() {

    }


}
