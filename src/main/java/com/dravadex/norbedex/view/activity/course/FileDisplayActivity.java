/*
 * Shows one lecture's courseware inside the app and reports study progress for it. initView reads
 * the intent extras and either loads a web URL into the X5 web view or sends the URL through
 * downLoadFromNet. downLoadFromNet reuses a local copy recorded in the MaterialInfo table, keyed
 * by the MD5 of the URL without its query, or downloads the file and records it. toShowFile then
 * chooses a renderer: the QbSdk file reader for documents or PdfFactory for PDFs. Study state is
 * posted through updateStudyState, and each accepted update is broadcast as a StudyStatus event,
 * while a per-lecture ScoreTimer follows the activity's pause, resume and destroy.
 */
package com.dravadex.norbedex.view.activity.course;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.FileUtils;
import com.google.gson.JsonObject;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.data.DeviceInfoManager;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.subsciber.BaseSubscriber;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.norbedex.edu.util.BundleUtil;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.DrawableUtils;
import com.norbedex.edu.view.dialog.FileBottomDetailPickerView;
import com.norbedex.edu.view.dialog.QaProgressDialog;
import com.norbedex.edu.ysk.net.NetManager;
import com.norbedex.edu.ysk.net.NetTikuManager;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.MD5;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.basemodule.util.logger.YDLog;
import com.dravadex.norbedex.basemodule.widget.PdfFactory;
import com.dravadex.norbedex.database.bean.MaterialInfo;
import com.dravadex.norbedex.database.bean.SysConfigService;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.database.dao.MaterialInfoDao;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.bean.StudyStatus;
import com.dravadex.norbedex.view.fragment.video.score.ScoreTimer;
import com.dravadex.norbedex.view.widget.SuperFileView;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;
import com.dravadex.norbedex.view.widget.qbsdk.X5WebView;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 播放本地文件的页面
 * <p>
 * 从本地直接取文件  文件取出来之后会放到一个记录中 （这个记录保存从网络下载并保存过来的文件（只要文件不删除就可以使用）
 * todo  但是 如果相同的网络文件 确更新了一个版本 这个时候是要下载已更新的版本
 */
public class FileDisplayActivity extends BaseActivity {
    /**
     * Intent extra keys read in initView; the value under KEY_TYPE selects one of the TYPE_
     * constants below and defaults to TYPE_SCROME when absent.
     */
    public static String KEY_URL = "key_url";
    public static String KEY_TYPE = "key_type";

    public static String KEY_CLASS_TYPE_ID = "classTypeId";
    public static String KEY_LECTRUE_ID = "lectureId";
    public static String KEY_LECTRUE_STATE = "lectureState";
    /**
     * Read as a long in onCreate; any nonzero value, together with a nonzero allowThirdPartyOpen
     * config flag, adds the "more" button to the navigation bar.
     */
    public static String KEY_CAN_DOWNLOAD = "can_download";
    /**
     * TYPE_SCROME loads urlPath straight into the web view; TYPE_FLASH, TYPE_PPT_DOC and TYPE_PDF
     * are fetched through downLoadFromNet; TYPE_AUDIO falls to the default branch in initView, and
     * toShowFile draws nothing for TYPE_FLASH or TYPE_AUDIO.
     */
    public static final int TYPE_SCROME = 1000;
    public static final int TYPE_FLASH = 1002;
    public static final int TYPE_AUDIO = 1003;
    public static final int TYPE_PPT_DOC = 1004;
    public static final int TYPE_PDF = 1005;
    /**
     * classTypeId falls back to -1 when the extra is missing; a negative lectureId hides the
     * completion bar in initView and suppresses history reporting in toShowFile.
     */
    long classTypeId;
    long lectureId;
    @BindView(R.id.mSuperFileView)
    SuperFileView mSuperFileView;
    @BindView(R.id.video_web)
    X5WebView video_web;
    @BindView(com.view.text.R.id.container)
    ViewGroup container;
    @BindView(com.norbedex.edu.ysk.R.id.ydcustomnavigationview)
    YDCustomNavigationView ydcustomnavigationview;
    @BindView(R.id.file_display_btn)
    Button learnCompleteBtn;
    @BindView(R.id.file_display_bottom_layout)
    LinearLayout bottonLayout;


    /**
     * Can change after loading: toShowFile turns TYPE_PPT_DOC into TYPE_PDF when the resolved file
     * has a pdf extension.
     */
    int type = TYPE_SCROME;
    String urlPath = "";
    /**
     * Created in initView and toggled by loading(), so loading must not be called before initView
     * has run.
     */
    private QaProgressDialog mDialog;
    /**
     * Created in initView for the current lectureId; onPause, onResume and onDestroy dereference
     * it without a null check, so initView has to complete inside onCreate.
     */
    private ScoreTimer mScoreTimer;
    /**
     * Injected in createComponent; onCreate queries it right after super.onCreate, so that
     * injection must already have happened by then.
     */
    @Inject
    DaoSession mDaoSession;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filedisplay);
        butterKnifeUnBinder = ButterKnife.bind(this);
        // A missing extra reads as 0, which keeps the "more" button off.
        long canDownLoad = getIntent().getLongExtra(KEY_CAN_DOWNLOAD, 0);

        // Only the first SysConfigService row counts; an empty table or a null flag leaves the
        // button off, e.g. canDownLoad 1 with allowThirdPartyOpen 0 shows nothing.
        List<SysConfigService> sysConfigServices = mDaoSession.getSysConfigServiceDao().loadAll();
        SysConfigService sysConfigService = sysConfigServices.isEmpty() ? null : sysConfigServices.get(0);
        Integer allowThirdPartyOpen = sysConfigService == null ? null : sysConfigService.getAllowThirdPartyOpen();

        if (canDownLoad != 0 && allowThirdPartyOpen != null && allowThirdPartyOpen != 0) {
            Drawable more = DrawableUtils.getDrawable(R.mipmap.more_but3_iv);
            more = DrawableUtils.tintDrawable(more, ColorStateList.valueOf(CommonUtil.getColor(R.color.black_2a)));
            ydcustomnavigationview.setRightBtn(more, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new FileBottomDetailPickerView(FileDisplayActivity.this, null).show();
                }
            });
        }

        initView();
    }

    private void initView() {
        mDialog = new QaProgressDialog(mCtx, "加载中");
        insertDialog(mDialog);
        // Keeps link navigation inside video_web: every requested URL is loaded into the same view
        // and true is returned, so no outside app takes over.
        video_web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        mSuperFileView.setOnGetFilePathListener(new SuperFileView.OnGetFilePathListener() {
            @Override
            public void onGetFilePath(SuperFileView mSuperFileView2) {
            }
        });
        Bundle bundle = getIntent().getExtras();
        type = BundleUtil.getIntFormBundle(bundle, KEY_TYPE, TYPE_SCROME);
        urlPath = BundleUtil.getStringFormBundle(bundle, KEY_URL, "");
        classTypeId = BundleUtil.getLongFormBundle(bundle, KEY_CLASS_TYPE_ID, -1);
        lectureId = BundleUtil.getLongFormBundle(bundle, KEY_LECTRUE_ID);
        // The completion bar is hidden when there is no lecture (negative id) or the stored user
        // id is not positive.
        if (lectureId < 0 || Setting.getInstance().getUserId() <= 0) {
            bottonLayout.setVisibility(View.GONE);
        }
        DrawableUtils.setViewBackgroundDrawable(learnCompleteBtn, R.drawable.corners_blue);
        // State 3 is the value the completion button posts, so a lecture already at 3 opens with
        // the button locked as done before any content loads.
        int lecturestudyStatus = BundleUtil.getIntFormBundle(bundle, KEY_LECTRUE_STATE);

        if (lecturestudyStatus == 3) {
            learCompleted();
        }

        // Started only in the TYPE_PPT_DOC branch of toShowFile; pausing and resuming follow the
        // activity lifecycle.
        mScoreTimer = ScoreTimer.getFileTimer(lectureId);
        switch (type) {
            case TYPE_SCROME:
                video_web.setVisibility(View.VISIBLE);
                mSuperFileView.setVisibility(View.GONE);
                video_web.loadUrl(urlPath);
                break;
            case TYPE_FLASH:
            case TYPE_PPT_DOC:
            case TYPE_PDF:
                //线上文件 需要下载
                downLoadFromNet(urlPath);
                break;
            default:
                break;

        }

        // Reads the same first config row again, but the navigation bar's right view is shown only
        // when allowThirdPartyOpen is exactly 1, whereas onCreate accepted any nonzero value; with
        // an empty table initRightViewVis is never called, and any exception is printed and
        // swallowed.
        try {
            List<SysConfigService> configService = mDaoSession.getSysConfigServiceDao().loadAll();
            if (CheckUtil.isNotEmpty(configService)) {
                SysConfigService sysConfigService = configService.get(0);
                int allowThirdParty = 0;
                if (CheckUtil.isNotEmpty(sysConfigService.getAllowThirdPartyOpen())) {
                    allowThirdParty = sysConfigService.getAllowThirdPartyOpen();
                }
                ydcustomnavigationview.initRightViewVis(allowThirdParty == 1 ? View.VISIBLE : View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 标记为已学完
        learnCompleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts state 3; on an accepted response updateStudyState shows a toast and locks
                // the button through learCompleted.
                updateStudyState("3");
            }
        });
    }

    /**
     * Sends a fixed history entry for the lecture and class type, with length and time both 1 and
     * the not-complete and not-aborted flags set. Once the request completes, it moves the lecture
     * to study state 2 through updateStudyState. toShowFile calls it only when the incoming state
     * extra is 1.
     */
    public void onReportUserHistory() {
        Map<String, String> stringStringMap = BasicBean.getBaseMap();
        stringStringMap.put("lectureId", String.valueOf(lectureId)); //lectureId int 子课id
        stringStringMap.put("classTypeId", String.valueOf(classTypeId)); //classTypeId int 班型id
        stringStringMap.put("maxStudyLength", String.valueOf(1));   // maxStudyLength int  视频最大观看进度
        stringStringMap.put("actualTime", String.valueOf(1));   // actualTime int 实际观看时长
        stringStringMap.put("terminal", "Android");   // terminal String[20] 观看终端
        stringStringMap.put("studyComplete", "false");   // studyComplete boolean 是否看完
        stringStringMap.put("quitParam", "false");   // quitParam boolean 是否异常退出
        NetTikuManager.getApiDataNoCache("dt-center/api/v1/userhistory/reportUserHistory", stringStringMap)
                .subscribe(new BaseSubscriber<Response<String>>() {
            @Override
            protected void onHandleSuccess(Response<String> voidResponse) {
            }

            @Override
            protected void onHandleComplete() {
                super.onHandleComplete();
                updateStudyState("2");
            }
        });
    }

    /**
     * Posts the state as JSON with the token and ids, and treats the response as accepted only
     * when its body parses as JSON with "flag" equal to "0". Accepted responses for "3" also toast
     * and lock the button, and every accepted state is posted on EventBus as a StudyStatus. A body
     * that is not JSON is printed and ignored, and studyStatus must be numeric or Integer.parseInt
     * throws.
     */
    private void updateStudyState(final String studyStatus) {
        JsonObject jsonObject = BasicBean.newInstance(this);
        jsonObject.addProperty("token", Setting.getInstance().getToken());
        jsonObject.addProperty("studyStatus", studyStatus);
        jsonObject.addProperty("lectureId", lectureId + "");
        jsonObject.addProperty("classTypeId", classTypeId + "");
        NetManager.postApiDataNoCache("course/updateStatus", jsonObject)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(this) {
            @Override
            protected void onHandleSuccess(Response<String> stringResponse) {
                JSONObject ob1 = null;
                try {
                    ob1 = new JSONObject(stringResponse.body());
                    if (ob1.has("flag") && ob1.getString("flag").equals("0")) {
                        if (studyStatus.equals("3")) {
                            YDToastUtil.showStringToast(FileDisplayActivity.this.mCtx, "提交成功");
                            learCompleted();
                        }

                        StudyStatus status = new StudyStatus();
                        status.setLectureId(lectureId);
                        status.setStudyState(Integer.parseInt( studyStatus));
                        EventBus.getDefault().post(status);
                    }
                } catch (JSONException e) {

                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * Puts the button into its final completed look: disabled, gray background, "已完成" text and a
     * leading icon; nothing in this class re-enables it.
     */
    private void learCompleted() {
        learnCompleteBtn.setEnabled(false);
        DrawableUtils.setViewBackgroundDrawable(learnCompleteBtn, R.drawable.corners_blue, CommonUtil.getSysColor(R.color.gray_four));
        learnCompleteBtn.setText("已完成");

        Drawable d = DrawableUtils.getDrawable(this, R.mipmap.complete_icon);

        learnCompleteBtn.setCompoundDrawables(d, null, null, null);
    }


    public void toIntentFileDisplay(File file) {

        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri data;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//判断版本大于等于7.0
                data = FileProvider.getUriForFile(mCtx, this.getPackageName(), file);
                // 给目标应用一个临时授权
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                data = Uri.parse("file://" + file.getAbsolutePath());
            }

            intent.setData(data);
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(Intent.createChooser(intent, "请选择其他应用打开"));
            } else {
                YDToastUtil.showStringToast(mCtx, "没有匹配的程序");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void createComponent() {
        // Supplies mDaoSession, which every config and cache query in this class depends on.
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    /**
     * Tears down every renderer the page may have used (PdfFactory, the QbSdk reader, the web view
     * and the file view) before the superclass cleanup, then cancels the score timer.
     */
    @Override
    protected void onDestroy() {
        PdfFactory.release();
        QbSdk.closeFileReader(this);
        if (video_web != null) {
            video_web.destroy();
        }
        if (CheckUtil.isNotEmpty(mSuperFileView)) {
            mSuperFileView.onStopDisplay();
        }
        super.onDestroy();
        mScoreTimer.cancelTimer();
    }

    static String YDHXSTRING = "Example Corp";


    /**
     * The cache key ignores the query: "/x/notes.pdf?v=2" and "/x/notes.pdf?v=3" both hash
     * "/x/notes.pdf" and share one record. When a matching record exists and its file is still on
     * disk, that file is shown without touching the network; when the file is gone, the stale
     * record is deleted and the download proceeds. Only the first matching record is checked.
     */
    private void downLoadFromNet(String url) {
        // Kept in a field so onSuccess stores the query-less URL in the new record.
        fileNetUrlCopy = url;
        if (fileNetUrlCopy.contains("?")) {
            fileNetUrlCopy = fileNetUrlCopy.substring(0, fileNetUrlCopy.indexOf("?"));
        }
        String md5 = MD5.md5(fileNetUrlCopy);
        List<MaterialInfo> materialInfos = mDaoSession.getMaterialInfoDao()
                .queryBuilder()
                .where(MaterialInfoDao.Properties.FileNetUrlMd5.eq(md5))
                .list();
        if (CheckUtil.isNotEmpty(materialInfos)) {
            MaterialInfo materialInfo = materialInfos.get(0);
            File fileLocal = new File(materialInfo.getLocalFilePath());
            if (fileLocal.exists()) {
                toShowFile(fileLocal);
                return;
            } else {//文件不存在 去掉记录
                mDaoSession.getMaterialInfoDao().delete(materialInfo);
            }
        }

        String ydfileName = md5 + "_" + getFileNameByNetUrl(fileNetUrlCopy);
        String downloadPath = DeviceInfoManager.getInstance(mCtx).getDownloadPath();
        File fileDir = new File(downloadPath);
        // Creates the download folder together with any missing parents; the result of mkdirs is
        // not checked.
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        // Saved under the download folder, named by the URL's MD5 and its last path segment. On
        // success a record is stored, so the next open skips the network.
        NetManager.downLoadFile(url, new FileCallback(downloadPath, ydfileName) {
            @Override
            public void onStart(Request<File, ? extends Request> request) {
                // Shows the progress dialog before the transfer starts; onError and onSuccess both
                // hide it again.
                loading(true);
                super.onStart(request);

            }

            @Override
            public void onError(Response<File> response) {
                loading(false);
                YDToastUtil.showToast(FileDisplayActivity.this, R.string.network_error);
                super.onError(response);
            }

            @Override
            public void onSuccess(Response<File> response) {
                loading(false);
                // The downloaded file becomes currentFile, and its record is inserted before
                // display so the next open finds it. Every successful download inserts a new row.
                currentFile = response.body();
                String localFilePath = currentFile.getAbsolutePath();
                MaterialInfo materialInfo = new MaterialInfo();
                materialInfo.setFileNetUrl(fileNetUrlCopy);
                materialInfo.setFileNetUrlMd5(md5);
                materialInfo.setLocalFilePath(localFilePath);
                mDaoSession.getMaterialInfoDao().insert(materialInfo);
                toShowFile(currentFile);
            }


        });
    }

    public File currentFile;

    /**
     * Showing is skipped when the dialog is already up or the activity is finishing or destroyed;
     * hiding happens only if it is showing, so repeated or late calls are harmless.
     */
    public void loading(boolean show) {
        if (show) {
            if (mDialog.isShowing() || isFinishing() || isDestroyed()) {
                // Do nothing.
            } else {
                // No dialog showing, show one.
                mDialog.show();
            }
        } else {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }
    }

    /**
     * Case-insensitive, so "PDF" and "pdf" both match.
     */
    private boolean isPdf(String fileExt) {
        return "pdf".equalsIgnoreCase(fileExt);
    }

    /**
     * Also called from the download callback, which may arrive after the activity is gone; the
     * file is still stored in currentFile, but nothing is drawn once the activity is destroyed.
     */
    private void toShowFile(File currentFile) {
        this.currentFile = currentFile;
        if (isDestroyed()) {
            return;
        }
        // A TYPE_PPT_DOC lecture whose file ends in ".PDF" is switched to TYPE_PDF and drawn by
        // PdfFactory instead of the QbSdk reader.
        if (type == TYPE_PPT_DOC) {
            String fileExtension1 = FileUtils.getFileExtension(currentFile);
            if (isPdf(fileExtension1)) {
                type = TYPE_PDF;
            }
        }
        switch (type) {
            case TYPE_SCROME:
                break;
            case TYPE_PPT_DOC:
                video_web.setVisibility(View.GONE);
                // The score timer runs only for documents opened in the QbSdk reader, not for PDFs
                // or web content.
                mScoreTimer.startTimer();
                preventReplication(mSuperFileView);
                HashMap<String, String> param = new HashMap<>();
                //pdf和图片等文件预览界面是否使用“无工具栏”样式.1：为精简模式，0：为普通模式。
                param.put("style", "1");
                //本地文件预览为fasle，网络文件预览为true.fromshare：从微信打开，如果不存在也为true，如果存在则为false
                param.put("local", "true");
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("pkgName", this.getApplicationContext().getPackageName());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                param.put("menuData", jsonObject.toString());
                try {
                    if (CheckUtil.isNotEmpty("#f8f8f8")) {
                        param.put("topBarBgColor", "#f8f8f8");
                    }
                } catch (Exception e) {
                }
                // Opens the local file in the QbSdk reader with the options above; when the reader
                // reports "fileReaderClosed" the activity finishes, so closing the reader also
                // leaves this page.
                QbSdk.openFileReader(this, currentFile.getAbsolutePath(), param, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        YDLog.d("--onReceiveValue--", s);
                        if ("fileReaderClosed".equalsIgnoreCase(s)) {
                            finish();
                        }
                    }
                });

                break;
            case TYPE_FLASH:
            case TYPE_AUDIO:
                break;
            case TYPE_PDF:
                video_web.setVisibility(View.GONE);
                mSuperFileView.setVisibility(View.GONE);
                // PDFs are drawn by PdfFactory into container, filling it in both directions.
                View pdfView = PdfFactory.createView(getContext(), currentFile);
                preventReplication(pdfView); //防复刻
                container.addView(pdfView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                break;
            default:
                break;
        }


        // The state is read from the original intent extras, not from later updates, so a lecture
        // that arrived in state 1 reports history (which moves it to state 2) each time toShowFile
        // runs.
        if (lectureId > 0) {
            int lecturestudyStatus = BundleUtil.getIntFormBundle(getIntent().getExtras(), KEY_LECTRUE_STATE);
            if (lecturestudyStatus == 1) {
                onReportUserHistory();
            }
        }
    }

    /*
    防刻录功能
     **/
    private void preventReplication(View view) {

        // Uses the first config row: when coursewareCopy is 1, the view gets a long-click listener
        // that returns true, consuming long presses so no further long-press handling runs;
        // otherwise the view is left as it is. Exceptions are printed and swallowed.
        try {
            List<SysConfigService> syslist = mDaoSession.getSysConfigServiceDao().loadAll();
            if (CheckUtil.isNotEmpty(syslist)) {
                SysConfigService configService = syslist.get(0);
                if (CheckUtil.isNotEmpty(configService.getCoursewareCopy()) && configService.getCoursewareCopy() == 1) {
                    view.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            return true;
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause and resume keep the score timer in step with the activity's visibility.
        mScoreTimer.pauseTimer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mScoreTimer.resumeTimer();
    }

    /**
     * Query-less form of the last URL passed to downLoadFromNet; empty until then.
     */
    String fileNetUrlCopy = "";

    /**
     * Returns the text after the last "/" once any query is removed, e.g. "/x/notes.pdf?v=2" gives
     * "notes.pdf". Empty input returns "", and so does a URL ending in "/".
     */
    private String getFileNameByNetUrl(String fileNetUrl) {
        if (CheckUtil.isEmpty(fileNetUrl)) {
            return "";
        }
        String fileNameByNetUrl = fileNetUrl;
        if (fileNetUrl.contains("?")) {
            fileNameByNetUrl = fileNetUrl.substring(0, fileNetUrl.indexOf("?"));
        }
        String str = fileNameByNetUrl.substring(fileNameByNetUrl.lastIndexOf("/") + 1);

        return str;
    }
}
