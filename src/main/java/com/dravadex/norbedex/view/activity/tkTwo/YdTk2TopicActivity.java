/*
 * Hosts an exercise or exam page in an X5 WebView and relays messages between that page and native
 * screens. initView reads the launch extras, configures the WebView and registers the
 * androidReceiveMessage bridge handler; onResume then loads url once. A first load failure retries
 * once, and a second shows the error view. Page messages arrive as TkApiResult JSON in
 * receiveMessage, which dispatches on data.type to answer init, start face checks, switch colour
 * mode, save guest progress or leave toward a report screen, while sendMsgToWeb sends typed
 * messages back. Back presses, the page's file chooser (through ChoseLogoDialog after camera
 * permission) and full-screen video are handled natively and reported to the page through stored
 * callbacks.
 */
package com.dravadex.norbedex.view.activity.tkTwo;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.net.response.TkApiResult;
import com.norbedex.edu.net.response.bean.FaceVerifyCommonCheckBean;
import com.norbedex.edu.util.BundleUtil;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.DialogUtils;
import com.norbedex.edu.util.FileUtils;
import com.norbedex.edu.util.SqlUtilsTk2;
import com.norbedex.edu.view.dialog.ConfirmDialog;
import com.norbedex.edu.view.event.CourseQSEvent;
import com.norbedex.edu.view.event.RefreshMyWorkEvent;
import com.norbedex.edu.view.event.YdTK2TopicDone;
import com.norbedex.edu.view.event.YdTK2UpdateExerciseStatus;
import com.norbedex.edu.view.typeEnum.RequestType;
import com.norbedex.edu.view.typeEnum.YdTk2ExerciseSatusEnum;
import com.norbedex.edu.view.typeEnum.YdTk2ExerciseTypeEnum;
import com.norbedex.edu.ysk.net.UrlList;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.YDPermission;
import com.dravadex.norbedex.basemodule.util.YDPermissionDesUtil;
import com.dravadex.norbedex.database.bean.Tk2UnLoginSubject;
import com.dravadex.norbedex.view.activity.base.BasePhotoActivity;
import com.dravadex.norbedex.view.activity.component.FaceVerifyContract;
import com.dravadex.norbedex.view.activity.presenter.FaceVerifyContractPresenter;
import com.dravadex.norbedex.view.activity.tkTwo.myexam.YdTk2ExamResultActivity;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;
import com.dravadex.norbedex.view.widget.YdTk2NullView;
import com.dravadex.norbedex.view.widget.jsbridge.BridgeHandler;
import com.dravadex.norbedex.view.widget.jsbridge.BridgeWebView;
import com.dravadex.norbedex.view.widget.jsbridge.BridgeWebViewClient;
import com.dravadex.norbedex.view.widget.jsbridge.CallBackFunction;
import com.dravadex.norbedex.view.widget.jsbridge.DefaultHandler;
import com.dravadex.norbedex.view.widget.jsbridge.MyWebChromeClient;

import java.io.File;
import java.util.List;

import me.jessyan.autosize.internal.CancelAdapt;

import org.greenrobot.eventbus.EventBus;

/**
 * 练习 、考试
 */
public class YdTk2TopicActivity extends BasePhotoActivity implements MyWebChromeClient.OpenFileChooserCallBack, CancelAdapt, FaceVerifyContract.View {
    /**
     * Intent extra keys read in initView; the extra under URL is the page address, and the one
     * under MODE is compared with "analyse" and "wrong".
     */
    public static final String KEY_TYPEENUM_CODE = "key_typeenum_code";
    public static final String KEY_RECORDID = "key_recordId";
    public static final String KEY_UNLOGIN_SUBJECT = "key_unlogin_subject";
    public static final String KEY_UNLOGIN_PARAMS = "key_unlogin_params";
    public static final String KEY_QSID = "Key_qsId";
    public static final String KEY_EXAMID = "key_examId";
    public static final String TAG = "YdTk2TopicActivity";
    public static final String URL = "url";
    public static final String MODE = "mode";
    @BindView(R.id.yd_tk2_webview)
    BridgeWebView mWebView;
    /**
     * Set on the first onResume, so the page is loaded only once although onResume runs on every
     * return to the screen.
     */
    boolean isWebViewUrlInit = false;
    @BindView(R.id.yd_tk2_id_topic)
    View topicView;
    @BindView(R.id.yd_tk2_id_null_view)
    YdTk2NullView emptyView;
    /**
     * isError marks that the error view is showing: it makes onPageFinished skip its success work
     * and makes back press finish directly. isLoadSuccess lets back press ask the page to save,
     * and isFirstLoadSuccess stops later load errors from replacing a page that has loaded.
     */
    boolean isError = false;
    boolean isLoadSuccess = false;
    boolean isFirstLoadSuccess = false;
    /**
     * Allows one automatic retry: the first load error calls reLoad() and clears this flag, so the
     * next one goes to loadFail(). Nothing sets it back to true after initView.
     */
    boolean reLoad = true;//是否重新加载
    /**
     * Returned by getTargetId, passed to both result screens and to YdTK2UpdateExerciseStatus, and
     * used as the file name for saved guest records.
     */
    long recordId = 0;
    Tk2UnLoginSubject unLoginSubject;
    /**
     * Pending file-chooser callbacks from the page; onActivityResultAboveL answers whichever is
     * set and then clears it.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    private ValueCallback<Uri> mUploadMessage;
    YdTk2ExerciseTypeEnum typeEnum = YdTk2ExerciseTypeEnum.CHAPTER_EXERCISE;
    String unloginParams;
    String qsid;
    String examId;
    String url;
    String mode;
    boolean isAnalyse;//是否是解析
    @BindView(com.norbedex.edu.ysk.R.id.ydcustomnavigationview)
    YDCustomNavigationView ydcustomnavigationview;
    FaceVerifyContractPresenter mPresenter;
    /**
     * Records of the face check in progress; while non-null, further faceCheck messages are
     * ignored until faceVerifyComplete or clearFaceVerifyInfo resets it.
     */
    JsonObject faceCheck;
    /**
     * 试卷信息是否显示
     */
    boolean isCardShow = false;
    /**
     * 是否显示浅色头部
     */
    boolean isLight = true;
    /**
     * Posted on a guest's back press; if the page has not answered the 'return' message within
     * 3000 ms, it reports that saving failed and closes. The sendMsgToWeb callback removes it once
     * 'return' arrives, and onDestroy removes it too.
     */
    Runnable backRun = new Runnable() {
        @Override
        public void run() {
            if (isFinishing()) {
                return;
            }
            Logger.t(TAG).d("做题页加载-->做题记录保存失败");
            noticeError("做题记录保存失败");
            finish();
        }
    };
    /**
     * Posted 3000 ms after a 'showDialog' message to hide the loading dialog that message opened.
     */
    Runnable dialogTimeoutRun = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };
    /**
     * Set on the first guest back press, so later presses neither resend 'return' nor post backRun
     * again.
     */
    boolean backing;

    @Override
    public long getTargetId() {
        return recordId;
    }

    public YdTk2ExerciseTypeEnum getTypeEnum() {
        return typeEnum;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yd_tk2_activity_topic);
        butterKnifeUnBinder = ButterKnife.bind(this);
        initView();
        DialogUtils.showGuideDialog(this, R.layout.yd_tk2_guide_subject, R.id.yd_tk2_guide_subject_text_iv, "isShowGuideSubject");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private void initView() {
        mPresenter = new FaceVerifyContractPresenter();
        mPresenter.takeView(this);
        Bundle bundle = getIntent().getExtras();
        typeEnum = (YdTk2ExerciseTypeEnum) BundleUtil.getSerializableFormBundle(bundle, KEY_TYPEENUM_CODE);
        recordId = BundleUtil.getLongFormBundle(bundle, KEY_RECORDID);
        url = BundleUtil.getStringFormBundle(bundle, URL);
        mode = BundleUtil.getStringFormBundle(bundle, MODE);
        unLoginSubject = (Tk2UnLoginSubject) BundleUtil.getSerializableFormBundle(bundle, KEY_UNLOGIN_SUBJECT);
        unloginParams = BundleUtil.getStringFormBundle(bundle, KEY_UNLOGIN_PARAMS);
        qsid = BundleUtil.getStringFormBundle(bundle, KEY_QSID);
        examId = BundleUtil.getStringFormBundle(bundle, KEY_EXAMID);
        // 配置cookie
        CommonUtil.setCookie(this, UrlList.getCompanyDomain());
        WebSettings webSettings = mWebView.getSettings();
        // The user agent is edited before any load, because a request carries whatever string is
        // set at that moment.
        changeUserAgent(webSettings);
        //设置缩放开关
        webSettings.setSupportZoom(true);
        // Wide viewport off and text zoom fixed at 100 percent keep the page at device width and
        // ignore the system font size.
        webSettings.setUseWideViewPort(false);
        webSettings.setTextZoom(100);
        webSettings.setSavePassword(false);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAppCacheEnabled(true);
        // 启动DOM storage API功能
        webSettings.setDomStorageEnabled(true);
        // LocalStorage功能-HTML5 推出的 Web 本地存储标准
        // 启用数据库
        webSettings.setDatabaseEnabled(true);
        //禁用File协议
        webSettings.setAllowFileAccess(false);
        mWebView.setWebChromeClient(new MyWebChromeClient(this));
        // Both onReceivedError overloads run the same retry logic, but the older one only reacts
        // when UrlList.isNetPath accepts the failing URL; errors for other URLs are only logged.
        mWebView.setWebViewClientInterface(new BridgeWebViewClient.WebViewClientInterface() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                Logger.t(TAG).d("做题页加载-->失败:" + error.getErrorCode() + "  " + error.getDescription());
                Logger.t(TAG).d("做题页加载-->失败url:" + request.getUrl() + "  " + error.getDescription());
                // Once any load has finished cleanly, later errors are only logged; before that,
                // the first error retries and the second shows the failure view.
                if (isFirstLoadSuccess) {
                    Logger.t(TAG).d("做题页加载-->:第一次已经成功");
                    return;
                } else if (reLoad) {
                    reLoad();
                } else {
                    loadFail();
                }
                reLoad = false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Logger.t(TAG).d("做题页加载-->失败:" + errorCode + "  " + failingUrl);
                if (UrlList.isNetPath(failingUrl)) {
                    if (isFirstLoadSuccess) {
                        Logger.t(TAG).d("做题页加载-->:第一次已经成功");
                        return;
                    } else if (reLoad) {
                        reLoad();
                    } else {
                        loadFail();
                    }
                    reLoad = false;
                }
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                // Hides the loading dialog on every finish, including the about:blank page that
                // loadFail loads while isError is true.
                dismiss();
                if (!isError) {
                    Logger.t(TAG).d("做题页加载-->完成:" + url);
                    // Undoes loadFail once a page loads without error, hiding the native
                    // navigation bar and the error view again.
                    ydcustomnavigationview.setVisibility(View.GONE);
                    emptyView.setVisibility(View.GONE);
                    isLoadSuccess = true;
                    if (!isFirstLoadSuccess) {
                        // changeStatusBar(true) runs only on the first clean load; later colour
                        // changes come from 'night' and 'light' messages.
                        isFirstLoadSuccess = true;
                        changeStatusBar(true);
                    }

                }

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.t(TAG).d("做题页加载-->Loadingurl:" + url);
                // Returning false lets the WebView load every URL itself; the override only logs.
                return false;
            }
        });
        mWebView.setDefaultHandler(new DefaultHandler());
        reLoad = true;
        mWebView.setVerticalScrollBarEnabled(true); // true滚动条在与网页内容同一个容器中滚动，false指滚动条与网页内容在不同容器中，不会随着网页内容滑动
        //设置监听
        receiveMsgByWeb();
        Setting.getInstance().setLastRecordShow(true);
        // The 'analyse' and 'wrong' modes open the page for review, so YdTK2TopicDone is not
        // posted and showBackDialog skips its confirmation.
        if ("analyse".equals(mode) || "wrong".equals(mode)) {
            isAnalyse = true;
        }
        if (!isAnalyse) {
            //通知作业刷新 考试刷新
            EventBus.getDefault().post(new YdTK2TopicDone());
        }
        // Feeds a fixed faceCheck message, whose records carry actionType examFace and faceCheck
        // true, through receiveMessage, the same path a page message takes.
        findViewById(R.id.bt_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                receiveMessage("{\"code\":1,\"message\":\"Success\",\"data\":{\"type\":\"faceCheck\",\"records\":\"{\\\"actionType\\\":\\\"examFace\\\",\\\"faceCheck\\\":true}\"}}");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isWebViewUrlInit) {
            // The progress dialog shown here is dismissed by onPageFinished.
            getIProgressDialog().show();
            isWebViewUrlInit = true;
            Logger.t(TAG).d("做题页加载-->开始加载:" + url);
            mWebView.loadUrl(url);
        }
    }

    /**
     * get/set方法来修改UA
     */
    private void changeUserAgent(WebSettings webSettings) {
        try {
            String userAgent = webSettings.getUserAgentString();
            Logger.t(TAG).d("做题页加载-->userAgent:" + userAgent);
            // For each token found, removes the text from the token up to the next space and keeps
            // the space. Example: in "... Mobile Safari/537.36", start points at "Mobile" and the
            // space follows it, so "Mobile" is removed, leaving "...  Safari/537.36".
            // String.replace drops every occurrence of that text. If a token is the last word with
            // no space after it, indexOf returns -1, substring throws, and the catch leaves the
            // user agent as it was.
            String[] hackMotent = {
                    "MQQBrowser",
                    "TBS/045118",
                    "Mobile",
            };
            for (int i = 0; i < hackMotent.length; i++) {
                String hackStr = hackMotent[i];
                if (userAgent.contains(hackStr)) {
                    int start = userAgent.indexOf(hackStr);
                    int tempEndIndex = userAgent.indexOf(" ", start);
                    String hackStr2 = userAgent.substring(start, tempEndIndex);
                    userAgent = userAgent.replace(hackStr2.toString(), "");
                }
            }
            webSettings.setUserAgentString(userAgent);
            String userAgentNew = webSettings.getUserAgentString();
            Logger.t(TAG).d("做题页加载-->userAgentNew :" + userAgentNew);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Blanks the page and shows the error view together with the native navigation bar. Its retry
     * button reloads url and clears isError, but reLoad stays false, so a further error comes back
     * here.
     */
    private void loadFail() {
        isError = true;
        mWebView.loadUrl("about:blank");
        emptyView.showView(RequestType.REQUESTFAIL, new YdTk2NullView.NetErrListener() {
            @Override
            public void netErr(View view) {
                getIProgressDialog().show();
                mWebView.loadUrl(url);
                isError = false;
            }
        });
        ydcustomnavigationview.setVisibility(View.VISIBLE);
    }

    /**
     * The automatic retry: the same load as in onResume, with isError cleared so that the next
     * onPageFinished counts as success.
     */
    private void reLoad() {
        getIProgressDialog().show();
        mWebView.loadUrl(url);
        isError = false;
    }

    /**
     * 接收网页发来的消息
     */
    private void receiveMsgByWeb() {
        if (CheckUtil.isEmpty(mWebView)) {
            return;
        }
        // Every page message gets code 0 and "成功" as its reply, whatever receiveMessage did with
        // it. The reply is sent after receiveMessage returns, so it can follow a finish() call.
        mWebView.registerHandler("androidReceiveMessage", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                receiveMessage(data);
                JsonObject object = new JsonObject();
                object.addProperty("code", 0);
                object.addProperty("message", "成功");
                function.onCallBack(object.getAsJsonObject().toString());
                Logger.t(TAG).d("做题页-->receiveMsg： " + data);
            }

        });
    }

    /**
     * 接收网页发来的消息
     *
     * @param data
     */
    private void receiveMessage(String data) {
        Logger.t(TAG).d("做题页-->接收js数据 data = " + data);
        if (!TextUtils.isEmpty(data)) {
            // Only code 1 counts as success; data must then hold a string type, which chooses the
            // branch below. Types not listed are ignored.
            TkApiResult<JsonObject> result = JsonUtil.json2Bean(data, new TypeToken<TkApiResult<JsonObject>>() {
            });
            if (result.getCode() == 1) {
                JsonObject obj = result.getData();
                String type = obj.get("type").getAsString();
                // h5已加载完成，可以传递数据
                if ("init".equals(type)) {
                    // 未登录做题，传递解析数据
                    if (CheckUtil.isNotEmpty(unloginParams)) {
                        // unloginParams is a JSON object string from the launch extras; it is
                        // parsed on every init and sent as 'params'. Without it, an 'init' with no
                        // data is sent.
                        sendMsgToWeb("params", new JsonParser().parse(unloginParams).getAsJsonObject());
                    } else {
                        sendMsgToWeb("init", null);
                    }
                }
                // 人脸实时识别开始
                else if ("faceCheck".equals(type)) {
                    String records = obj.get("records").getAsString();
                    if (CheckUtil.isEmpty(faceCheck)) {
                        faceCheck = JsonUtil.json2JsonObject(records);
                        //在h5调用完公司实时识别接口之后，通知移动端，调用移动的人脸实时识别
                        mPresenter.companyFaceVerifyCommonCheck(examId);
                    }
                    //faceCheck 不为空说明还有未完成的人脸识别，忽略本次
                    else {
                        Logger.t(TAG).d("做题页--> 有未完成的人脸，取消当次人脸");
                    }

                }
                //交卷后，H5主动返回时，此时显示返回按钮，直接退出答题页面
                //做题页返回练习报告页面
                else if ("return".equals(type) || "toReportPage".equals(type)) {
                    // For guests the records are saved first. Only 'toReportPage' in
                    // EVERY_DAY_EXERCISE opens the result screen, and both types then close the
                    // page.
                    if (Setting.getInstance().isUnValidUser()) {
                        updateUnLoginSubject(obj);
                    }
                    // 每日练习 返回练习报告
                    if ("toReportPage".equals(type) && typeEnum == YdTk2ExerciseTypeEnum.EVERY_DAY_EXERCISE) {
                        YdTk2ExerciseResultActivity.start(this, recordId, typeEnum);

                    }
                    finish();
                }
                //H5 请求显示结束练习弹窗
                else if ("showOrderExerciseDialog".equals(type)) {
                    showBackDialog();
                }
                //提交时，做题页主动退出，并且要跳转到答题报告页
                else if ("submit".equals(type)) {
                    //返回作业 刷新作业
                    if (typeEnum == YdTk2ExerciseTypeEnum.AFTER_HOMEWORK_PAPER_EXERCISE) {
                        //返回作业 刷新作业
                        EventBus.getDefault().post(new RefreshMyWorkEvent(1));
                        finish();
                        return;
                    }
                    //考试类型跳转考试报告页
                    else if (typeEnum == YdTk2ExerciseTypeEnum.EXAM_CERT_EXERCISE || typeEnum == YdTk2ExerciseTypeEnum.EXAM_RANDOM_EXERCISE || typeEnum == YdTk2ExerciseTypeEnum.EXAM_PAY_EXERCISE
                            || typeEnum == YdTk2ExerciseTypeEnum.APPLY_EXERCISE || typeEnum == YdTk2ExerciseTypeEnum.AFTER_TEST_CHAPTER_EXERCISE || typeEnum == YdTk2ExerciseTypeEnum.AFTER_TEST_PAPER_EXERCISE) {
                        YdTk2ExamResultActivity.start(this, recordId, typeEnum);
                        Logger.t(TAG).d("做题页-->考试报告页" + data);
                    } else {
                        if (Setting.getInstance().isUnValidUser()) {
                            if (unLoginSubject != null) {
                                // The status is set before updateUnLoginSubject, so when the
                                // records qualify, the inserted row is already marked submitted.
                                unLoginSubject.setExerciseSatus(YdTk2ExerciseSatusEnum.SUBMITTED.getCode());
                            }
                            updateUnLoginSubject(obj);
                        }
                        YdTk2ExerciseResultActivity.start(this, recordId, typeEnum);
                        //刷新列表状态
                        EventBus.getDefault().post(new YdTK2UpdateExerciseStatus(typeEnum, recordId));
                        //刷新 章节/知识点 右边 未/已 做题
                        if (CheckUtil.isNotEmpty(qsid)) {
                            EventBus.getDefault().post(new CourseQSEvent(qsid));
                        }
                        Logger.t(TAG).d("做题页-->练习报告页" + data);

                    }
                    finish();
                }
                //实时切换成夜间模式
                else if ("night".equals(type)) {
                    // The status bar and the topicView header switch together; statusBarColor
                    // stores the chosen mode in isLight.
                    changeStatusBar(false);
                    statusBarColor(false);
                }
                //实时切换成浅色模式
                else if ("light".equals(type)) {
                    changeStatusBar(true);
                    statusBarColor(true);
                }
                //试题顶部卡片显示
                else if ("cardShow".equals(type)) {
                    // While isCardShow is true, the next back press sends 'cardHide' to the page
                    // instead of leaving.
                    isCardShow = true;
                }
                //试题顶部卡片隐藏
                else if ("cardHide".equals(type)) {
                    isCardShow = false;
                }
                //返回登录，本地保存练习状态
                else if ("login".equals(type)) {
                    // Opens login first, then saves the records locally (updateUnLoginSubject does
                    // this only for guests) and closes the page.
                    ModeController.startLogin(this);
                    //保存练习的记录 答对题目 耗时 等
                    updateUnLoginSubject(obj);
                    finish();
                }
                //显示加载框，3秒后自动关闭
                else if ("showDialog".equals(type)) {
                    getIProgressDialog().show();
                    // Removing the earlier timer first makes repeated showDialog messages restart
                    // the 3000 ms countdown instead of stacking several dismissals.
                    mWebView.removeCallbacks(dialogTimeoutRun);
                    mWebView.postDelayed(dialogTimeoutRun, 3000);
                }
            }
            //请求接口失败
            else {
                noticeError(result.getMessage());
                Logger.t(TAG).e("做题页-->receiveMessage错误信息" + result.getMessage());
            }
        }
    }

    /**
     * Translucent full-screen chooser shown by showOptions. Cancel and a background tap answer the
     * page's file callback with no file; the photo buttons hand over to the base class's photo
     * methods, and a single file passed to onPhotoSuccess is returned to the page.
     */
    public class ChoseLogoDialog extends Dialog {

        public ChoseLogoDialog() {
            super(YdTk2TopicActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.dialog_chose_logo);
            butterKnifeUnBinder = ButterKnife.bind(this);
        }

        @OnClick(R.id.userInfo_take_photo_btn)
        void takePhoto() {
            takePhotos();
            dismiss();
        }

        @OnClick(R.id.userInfo_chose_picture_btn)
        void chosePicture() {
            ChoseLogoDialog.this.dismiss();
            intoPhoto();
        }

        @OnClick(R.id.userInfo_cancel_btn)
        void closeDialog() {
            ChoseLogoDialog.this.dismiss();
            onActivityResultAboveL(null);
        }

        @OnTouch(R.id.back_ground)
        boolean onTouch(View v, MotionEvent m) {
            // Only ACTION_UP closes the dialog, so a tap closes it once. Returning true for every
            // action keeps the down event, and without that the up event would not arrive.
            switch (m.getAction()) {
                case MotionEvent.ACTION_UP:
                    ChoseLogoDialog.this.dismiss();
                    //给h5返回用户不选择文件
                    onActivityResultAboveL(null);
                    break;
            }
            return true;
        }

    }

    /**
     * 发送数据
     */
    private void sendMsgToWeb(String type, JsonObject jsonData) {
        // Builds {type, data}, leaving data out when it is null. The page's reply is parsed as
        // TkApiResult: a 'return' reply saves guest records and finishes, and a code other than 1
        // shows the message and also finishes.
        if (CheckUtil.isEmpty(mWebView)) {
            return;
        }
        JsonObject object = new JsonObject();
        object.addProperty("type", type);

        if (jsonData != null) {
            object.add("data", jsonData);
        }
        Logger.t(TAG).e("做题页-->给h5发送信息" + object.toString());
        mWebView.callHandler("androidSendMessage", object.toString(), new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                Logger.t(TAG).d("做题页-->发送数据返回结果 data = " + data);
                TkApiResult<JsonObject> result = JsonUtil.json2Bean(data, new TypeToken<TkApiResult<JsonObject>>() {
                });
                if (result.getCode() == 1) {
                    JsonObject obj = result.getData();
                    String type = obj.get("type").getAsString();
                    if ("return".equals(type)) {
                        //退出值保存h5传过来的 finishCount score costTime
                        updateUnLoginSubject(obj);
                        finish();
                        // Removing backRun keeps the onBackPressed timeout from reporting a save
                        // failure after this save has gone through.
                        mWebView.removeCallbacks(backRun);
                    }
                } else {
                    noticeError(result.getMessage());
                    Logger.t(TAG).e("做题页-->sendMsgToWeb错误信息" + result.getMessage());
                    finish();
                }
            }
        });
    }

    //实时保存未登陆数据
    private void updateUnLoginSubject(JsonObject obj) {
        //记录未登录做题记录,切未登录时获取不到做题数据，从文件读取
        if (!Setting.getInstance().isUnValidUser())
            return;
        // Example: records {"questionList":[{}],"finishCount":3,"score":null,"costTime":120} give
        // finishCount 3, score 0 and costTime 120. An empty or missing questionList saves nothing.
        // If the finishCount, score or costTime key is missing, get returns null, and the
        // exception that follows is caught and logged, so nothing is saved.
        try {
            if (obj.get("records") != null) {
                String records = obj.get("records").getAsString();
                if (!TextUtils.isEmpty(records)) {
                    JsonObject rec = new JsonParser().parse(records).getAsJsonObject();
                    //有效答题
                    if (rec.get("questionList") == null || rec.get("questionList").getAsJsonArray().size() <= 0) {
                        return;
                    }
                    int finishCount = rec.get("finishCount").isJsonNull() ? 0 : rec.get("finishCount").getAsInt();
                    double score = rec.get("score").isJsonNull() ? 0 : rec.get("score").getAsDouble();
                    long costTime = rec.get("costTime").isJsonNull() ? 0 : rec.get("costTime").getAsLong();

                    // The raw records string is written under recordId whether or not
                    // unLoginSubject exists; the statistics row needs unLoginSubject.
                    FileUtils.writeFile(String.valueOf(recordId), records);
                    //保存做题统计
                    if (unLoginSubject != null) {
                        unLoginSubject.setFinishCount(finishCount);
                        unLoginSubject.setScore(score);
                        unLoginSubject.setCostTime(costTime);
                        //未登录做题保存未做题目的统计
                        SqlUtilsTk2.insert(unLoginSubject);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.t(TAG).e("做题页-->updateUnLoginSubject" + e.getMessage());
        }

    }

    /**
     * 切换头部浅色/深色背景
     */
    private void statusBarColor(boolean isLight) {
        this.isLight = isLight;
        if (isLight) {
            topicView.setBackgroundColor(getResources().getColor(R.color.white));
        } else {
            topicView.setBackgroundColor(getResources().getColor(R.color.yd_tiku2_topic_dark_color));
        }
    }

    @Override
    public void faceVerifyComplete(FaceVerifyCommonCheckBean data) {
        // Sends the stored records back under type faceCheck, then clears them so that the next
        // faceCheck message can start a new check.
        if (CheckUtil.isNotEmpty(faceCheck)) {
            //通知H5 ，移动端人脸实时识别成功
            sendMsgToWeb("faceCheck", faceCheck);
            clearFaceVerifyInfo();
        }
    }

    @Override
    public void clearFaceVerifyInfo() {
        if (CheckUtil.isNotEmpty(faceCheck)) {
            faceCheck = null;
        }
    }

    @Override
    protected void onDestroy() {
        if (CheckUtil.isNotEmpty(exitDialog) && exitDialog.isShowing()) {
            exitDialog.cancel();
            exitDialog = null;
        }
        mPresenter.dropView();
        // 释放javascript对本地java 任何控制
        if (mWebView != null) {
            // The timer and the WebView are released before super.onDestroy. mWebView is then
            // null, which the checks in receiveMsgByWeb and sendMsgToWeb test for.
            mWebView.removeCallbacks(backRun);
            mWebView.clearHistory();
            mWebView.loadUrl("");
            mWebView.destroy();
            mWebView = null;
        }
        if (CheckUtil.isNotEmpty(getIProgressDialog()) && getIProgressDialog().isShowing()) {
            getIProgressDialog().dismiss();
        }
        super.onDestroy();
        dismiss();
    }

    @Override
    public void onBackPressed() {
        // Leaving full-screen video comes before every other back action.
        if (CheckUtil.isNotEmpty(customView)) {
            onHideCustomView();
            return;
        }
        if (isError) {
            finish();
        } else if (isCardShow) {
            sendMsgToWeb("cardHide", null);
            isCardShow = false;
        } else {
            // For guests on a loaded page, back asks the page for its records with 'return' and
            // waits up to 3000 ms through backRun; if the page never loaded, the activity closes
            // at once. Logged-in users go through showBackDialog.
            if (Setting.getInstance().isUnValidUser()) {
                //保存做题记录 3s没返回return时退出页面
                if (!backing) {
                    if (isLoadSuccess) {
                        sendMsgToWeb("return", null);
                        mWebView.postDelayed(backRun, 3000);
                    } else {
                        finish();
                    }
                }
                backing = true;
            } else {
                showBackDialog();
            }

        }
    }

    private void showBackDialog() {
        //做题未提交时，弹出提示框，需要自己客户端或者H5结束计时
        if (typeEnum == YdTk2ExerciseTypeEnum.ORDER_EXERCISE && !isAnalyse) {
            getExitDialog().show();
        } else {
            finish();
        }
    }

    ConfirmDialog exitDialog;

    /**
     * Created once and reused. Its confirm button finishes the activity, and onDestroy cancels it
     * if it is still showing.
     */
    private ConfirmDialog getExitDialog() {
        if (CheckUtil.isEmpty(exitDialog)) {
            exitDialog = new ConfirmDialog(this);
            exitDialog.setText("提示", getString(R.string.exercise_over_dialog_content));
            exitDialog.setLeftBtnText("取消");
            exitDialog.setRightBtnText("确定");
            exitDialog.setMtextColor(CommonUtil.getThemeColor());
            exitDialog.setOnclick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        return exitDialog;
    }

    @Override
    public void openFileChooser5CallBack(WebView view, com.tencent.smtt.sdk.ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams params) {
        // Kept until onActivityResultAboveL answers it; the accept types in params are not read.
        mUploadCallbackAboveL = filePathCallback;
        showOptions();
    }

    @Override
    public void onReceivedTitle(String s) {
    }


    /**
     * 打开文件选择器
     *
     * @param uploadFile 上传文件的
     * @param acceptType 允许的类型
     */
    @Override
    public void openFileChooserCallBack(com.tencent.smtt.sdk.ValueCallback<Uri> uploadFile, String acceptType) {
        mUploadMessage = uploadFile;
        showOptions();
    }

    //显示选择拍照、图片
    ChoseLogoDialog dialog;

    /**
     * 申请相机权限后显示选择拍照、图片弹窗
     */
    void showOptions() {
        // The dialog is created once and shown only after camera permission is granted. On denial,
        // the page's callback gets no file, which closes its pending request.
        if (dialog == null) {
            dialog = new ChoseLogoDialog();
        }
        YDPermission.requestCameraNew("", new YDPermission.Callback() {
            @Override
            public void onAllGranted() {
                //申请权限成功，显示图片上传功能
                dialog.show();
            }

            @Override
            public void onDenidePermission(List<String> denidePermissions) {
                YDPermissionDesUtil.getInstance().hintDenidePermissionInfo("拍摄照片", denidePermissions);
                //给h5返回用户不选择文件
                onActivityResultAboveL(null);
            }
        });
    }

    @Override
    public boolean isExamBefore() {
        return false;
    }

    @Override
    public void onPhotoSuccess(List<? extends File> photoFiles) {
        // Forwards the first file's path when CheckUtil.isOnlyOne accepts the list; otherwise
        // nothing is sent.
        if (CheckUtil.isOnlyOne(photoFiles)) {
            onActivityResultAboveL(photoFiles.get(0).getPath());
        }

    }

    /**
     * 把选择的照片返回给网页
     */
    private void onActivityResultAboveL(String path) {
        Uri[] results = null;
        if (CheckUtil.isNotEmpty(path)) {
            results = new Uri[]{Uri.parse("file://" + path)};
        }
        if (mUploadMessage != null) {
            Uri uri = null;
            if (CheckUtil.isNotEmpty(results)) {
                uri = results[0];
            }
            mUploadMessage.onReceiveValue(uri);
            mUploadMessage = null;
        } else if (results != null) {
            mUploadCallbackAboveL.onReceiveValue(results);
            mUploadCallbackAboveL = null;
        } else {
            results = new Uri[0];
            mUploadCallbackAboveL.onReceiveValue(results);
            mUploadCallbackAboveL = null;
        }
    }

    /**
     * Fills the parent in both directions; used for the video inside the holder and for the holder
     * inside the decor view.
     */
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    private View customView;
    private FrameLayout fullscreenContainer;
    private IX5WebChromeClient.CustomViewCallback customViewCallback;

    /**
     * 视频全屏
     */
    @Override
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        // Only one custom view is shown at a time; a second request is declined at once through
        // its own callback.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        getWindow().getDecorView();
        // The holder is added on top of the decor view, so the video covers the whole window,
        // including the WebView.
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        fullscreenContainer = new FullscreenHolder(YdTk2TopicActivity.this);
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        decor.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
        customView = view;
        customViewCallback = callback;
    }

    @Override
    public void onHideCustomView() {
        if (customView == null) {
            return;
        }

        // Reverses onShowCustomView, then tells the engine through the saved callback that the
        // view is gone.
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        decor.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        customViewCallback.onCustomViewHidden();
        mWebView.setVisibility(View.VISIBLE);
    }

    /**
     * Black backdrop whose onTouchEvent returns true, so touches the video does not handle stop
     * here and do not reach the views beneath.
     */
    static class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }

    }
}
