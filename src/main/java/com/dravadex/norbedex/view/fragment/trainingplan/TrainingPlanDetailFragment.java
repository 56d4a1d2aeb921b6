/*
 * Shows a training plan's details: a title view, a plain-text description, a web-loaded
 * introduction page, and an exam/test panel for purchased plans. initView must run first to
 * inflate the layout, bind the views and capture the activity. initData then fills the views and
 * decides which sections are visible. The introduction page drives its own height through a bridge
 * handler, and the resize JavaScript interface resizes the page view as well. onDestroyView
 * destroys the web view and releases the bindings.
 */
package com.dravadex.norbedex.view.fragment.trainingplan;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.JsonObject;
import com.tencent.smtt.sdk.WebSettings;
import com.norbedex.edu.net.response.bean.TrainingPlanBean;
import com.norbedex.edu.util.CommonUtil;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.activity.trainingplan.TrainingPlanDetailTitleView;
import com.dravadex.norbedex.view.fragment.base.BaseFragment;
import com.dravadex.norbedex.view.widget.CourseExamAndTestView;
import com.dravadex.norbedex.view.widget.jsbridge.BridgeHandler;
import com.dravadex.norbedex.view.widget.jsbridge.BridgeWebView;
import com.dravadex.norbedex.view.widget.jsbridge.CallBackFunction;
import com.dravadex.norbedex.view.widget.jsbridge.DefaultHandler;

import java.util.Locale;

public class TrainingPlanDetailFragment extends BaseFragment {
    static String YDHXSTRING="示例教育集团";

    /**
     * Captured in initView and used by receiveMessage to convert dp to pixels, so it must be set
     * before the page sends messages.
     */
    BaseActivity activity;
    @BindView(R.id.course_detail_describe)
    BridgeWebView mDescribe;
    @BindView(R.id.tptv)
    TrainingPlanDetailTitleView tptv;
    @BindView(R.id.li_js)
    LinearLayout li_js;
    @BindView(R.id.li_xq)
    LinearLayout li_xq;
    TrainingPlanBean cb;
    @BindView(R.id.tv_js)
    TextView tv_js;
    @BindView(R.id.li_desc)
    LinearLayout liDesc;
    String pkgTitle;
    @BindView(R.id.yd_view_exam_test)
    CourseExamAndTestView courseExamAndTestView;

    @Override
    public void onFirstUserVisible(boolean isVisible) {

    }

    @Override
    public void onUserVisible() {

    }

    @Override
    public void onUserInvisible() {

    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_trainingplan_detail);
        // The Unbinder is kept so that onDestroyView can clear the bound fields.
        unbinder=ButterKnife.bind(this,mContentView);
        activity=(BaseActivity)getActivity();
    }
    Unbinder unbinder;
    /**
     * A null plan is ignored and leaves the views as they were. loadDescibe and initJSView must
     * run before the visibility check, because the visibility they set for li_js and li_xq decides
     * whether liDesc is shown. Only their own visibility is read, not that of their ancestors.
     */
    public void initData(TrainingPlanBean trainingPlan){
        if (CheckUtil.isEmpty(trainingPlan)){return;}
        this.cb=trainingPlan;
        String title=trainingPlan.getName();
        tptv.setData(trainingPlan);
        loadDescibe(trainingPlan);
        initJSView(trainingPlan);
        if (li_js.getVisibility()!=View.VISIBLE&&li_xq.getVisibility()!=View.VISIBLE){
            liDesc.setVisibility(View.GONE);
        }else{
            liDesc.setVisibility(View.VISIBLE);
        }
        // The exam panel is shown only when the plan is bought and its exam flag equals 1; every
        // other combination hides it.
        if(trainingPlan.hasBuy()){
            if (trainingPlan.getExamShow()==1){
                courseExamAndTestView.setVisibility(View.VISIBLE);
                courseExamAndTestView.setViewData(2);
            }else{
                courseExamAndTestView.setVisibility(View.GONE);
            }
        }else{
            courseExamAndTestView.setVisibility(View.GONE);
        }
    }
    /**
     * A non-empty description shows li_js with the text; otherwise the section is hidden.
     */
    private void initJSView(TrainingPlanBean trainingPlan){
        if (CheckUtil.isNotEmpty(trainingPlan.getDescription())){
            li_js.setVisibility(View.VISIBLE);
            tv_js.setText(trainingPlan.getDescription());
        }else{
            li_js.setVisibility(View.GONE);
        }
    }
    /**
     * An empty introduction hides li_xq and returns before any web setup, so no page is loaded and
     * no bridge handler is registered.
     */
    private void loadDescibe(TrainingPlanBean trainingPlan){
        if (CheckUtil.isEmpty(trainingPlan.getIntroduce())){
            li_xq.setVisibility(View.GONE);
            return;
        }else{
            li_xq.setVisibility(View.VISIBLE);
        }
        long id = trainingPlan.getId();
        mDescribe.reload();
        String schoolUrl = Setting.getInstance().getSchoolUrl();
        String headerStr = Setting.getInstance().getAgreementHeader();
        // headerStr is joined into the format pattern itself rather than passed as an argument, so
        // it is read as pattern text. The plan id fills %2$d in decimal; for example, id 42 gives
        // "...getVideoDetail?id=42&type=package".
        String description = String.format(Locale.CHINA,  headerStr + "://%1$s/interfaces/getVideoDetail?id=%2$d&type=package",schoolUrl,id);
        WebSettings webSetting = mDescribe.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setAppCacheEnabled(true);
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSetting.setSavePassword(false);// 关闭密码保存提醒功能
        webSetting.setAllowFileAccess(false);  //WebView 默认可以加载本地文件
        mDescribe.setDefaultHandler(new DefaultHandler());
        mDescribe.setVerticalScrollBarEnabled(false);
        // The condition is strictly greater than 21, so API level 21 itself keeps the default
        // mixed-content mode.
        if  (Build.VERSION.SDK_INT > 21) {
            // 混合内容使用兼容模式
            webSetting. setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE) ;
        }

        mDescribe.loadUrl(description);

        // Messages the page sends to this handler drive the view's height. The callback function
        // is never called, so the page gets no reply.
        mDescribe.registerHandler("androidReceiveMessage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
               receiveMessage(data);
            }
        });

    }
    /**
     * The message must be JSON with an integer "height" in dp, or get("height") fails. The
     * existing layout params are changed in place, which requires the parent to be a LinearLayout,
     * and requestLayout applies the new height.
     */
    private void receiveMessage(String message) {
        Log.d("----receiveMessage---", message);
        JsonObject jsonObject= JsonUtil.json2Bean(message,JsonObject.class);
        int height = jsonObject.get("height").getAsInt();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mDescribe.getLayoutParams();
        params.height = CommonUtil.getPixelsFromDp(activity, height);
        mDescribe.requestLayout();
    }
    /**
     * 动态改变webview的大小
     * @param scrollHeight
     */
    @JavascriptInterface
    public void resize(final float scrollHeight) {
        // The view change is posted to the UI thread because a JavaScript interface call does not
        // arrive on it.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The float height is scaled by density and truncated; for example, 300.5 at
                // density 2.0 gives 601 px. The width becomes the full screen width, unlike
                // receiveMessage, which keeps the width.
                int height = (int) (scrollHeight * getResources().getDisplayMetrics().density);
                Log.d(TAG, "run: " + height);
                mDescribe.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, height));
                mDescribe.invalidate();
            }
        });
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The web view is destroyed before unbinding, because unbind sets mDescribe to null.
        mDescribe.destroy();
        unbinder.unbind();
    }
}
