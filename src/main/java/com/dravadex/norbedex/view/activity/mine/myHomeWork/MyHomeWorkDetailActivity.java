/*
 * Shows one homework assignment and lets the student submit an answer to it. The header holds the
 * title, the HTML description and an optional attachment, and the list holds earlier submissions.
 * When homeStatus is not 3, a footer form takes the text, an anonymity checkbox and exactly one
 * kind of material: images, a single video, or recordings. initViewsAndData asks the presenter for
 * the detail and the preview, and the presenter answers through setDetailData, setPreview,
 * setStuHomeworkDetail, setUploadSuccess and the other View callbacks. The shared fields
 * materialType, imageData and materialAdapter link picking, uploading and submitting, and a single
 * new local video is uploaded first, with setUploadSuccess then finishing the submit.
 */
package com.dravadex.norbedex.view.activity.mine.myHomeWork;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.data.DeviceInfoManager;
import com.norbedex.edu.net.response.bean.WorkVideoPreBean;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.DrawableUtils;
import com.norbedex.edu.util.FileUtils;
import com.norbedex.edu.util.TextViewUtils;
import com.norbedex.edu.view.dialog.ConfirmDialog;
import com.norbedex.edu.view.event.RefreshMyWorkEvent;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.router.ARouterUtils;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.DateUtil;
import com.dravadex.norbedex.basemodule.util.YDPermission;
import com.dravadex.norbedex.basemodule.util.YDPermissionDesUtil;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.view.activity.base.BasePhotoActivity;
import com.dravadex.norbedex.view.activity.component.MyHomeWorkDetailContract;
import com.dravadex.norbedex.view.activity.mine.myHomeWork.adapter.HomeWorkAdapter;
import com.dravadex.norbedex.view.activity.mine.myHomeWork.adapter.MyHomeworkMaterialAdapter;
import com.dravadex.norbedex.view.activity.mine.myHomeWork.adapter.UploadBean;
import com.dravadex.norbedex.view.activity.presenter.MyHomeWorkDetailPresenter;
import com.dravadex.norbedex.view.bean.MyWorkDetailBean;
import com.dravadex.norbedex.view.bean.WorkDetailResBean;
import com.dravadex.norbedex.view.bean.WorkDownLoadPathBean;
import com.dravadex.norbedex.view.bean.WorkPreViewBean;
import com.dravadex.norbedex.view.bean.WorkSubmitBody;
import com.dravadex.norbedex.view.widget.VoisePlayingIcon;
import com.dravadex.norbedex.view.widget.WaveView;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;
import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordSoundSizeListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import java.io.File;
import java.io.Serializable;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * @desc: 我的作业
 */
public class MyHomeWorkDetailActivity extends BasePhotoActivity implements MyHomeWorkDetailContract.View, HomeWorkAdapter.playAudio {

    /**
     * Injected in createComponent. initViewsAndData attaches this view with takeView before any
     * request, and onDestroy detaches it with dropView.
     */
    @Inject
    MyHomeWorkDetailPresenter presenter;
    @BindView(R.id.activity_my_home_work_rv)
    RecyclerView workRv;
    /**
     * These type codes go to presenter.getVideoPreView and come back through
     * playAudio(WorkVideoPreBean, int), which uses them to choose audio or video playback.
     */
    private int AUDIO_TYPE = 1;
    private int VIDEO_TYPE = 2;
    /**
     * The footer fields stay null until addFooterView runs, and it runs only when homeStatus is
     * not 3, so code that touches them assumes the submit form exists.
     */
    RecyclerView footerRv;
    TextView fTitle;

    CheckBox appCompatCheckBox;
    EditText myHomeworkContentEt;
    /**
     * Header-and-footer adapter over the earlier submissions. Its data is null at creation and is
     * filled by setDetailData; onDestroy clears it.
     */
    HomeWorkAdapter adapter;

    @Inject
    NetManager mNetManager;

    @BindView(com.norbedex.edu.ysk.R.id.ydcustomnavigationview)
    YDCustomNavigationView ydcustomnavigationview;
    private TextView activityMyHomeWorkTvTitle;
    private TextView activityMyHomeWorkTvDescribe;
    private TextView activityMyHomeWorkResource;
    private LinearLayout enclosureLayout;

    Button uploadHomeWork;
    //作业视频id
    private String vId;
    //作业视频名称
    private String vName;
    /**
     * Passed to the presenter for the detail, preview, upload and download-path requests.
     */
    public String mHomeWorkId;
    public String mClassTypeId;

    String[] MULTI_PERMISSIONS = {"android.permission.RECORD_AUDIO"};

    /**
     * The footer's current material list, shared by all three kinds. It holds uploaded images, or
     * one video entry, or recording entries, and it is cleared when the student confirms a switch
     * of kind.
     */
    List<UploadBean> imageData = new ArrayList<>();

    MyHomeworkMaterialAdapter materialAdapter;

    /**
     * Cap on total images. selectPicture asks for min(9, 30 - current count): with 25 images held
     * it asks for 5, with 10 held it asks for 9.
     */
    int maxImageDataSize = 30;

    /**
     * One timer field is shared by the playback countdown and the recording countdown in the
     * record dialog; each start replaces the previous instance.
     */
    private CountDownTimer timer;
    /**
     * 录制的录音最大时间
     */
    long maxRecordTime = 5 * 60 * 1000;
    /**
     * 录制的录音最小时间
     */
    long minRecordTime = 3 * 1000;
    //跳转到图片编辑界面ActivityForResult的返回值code
    private int REQUEST_SELECT_IMAGES_CODE = 1;
    /**
     * The preview screen and the edit screen both start with this code, so onActivityResult
     * handles what either one returns in the same way.
     */
    private int REQUEST_EDIT_IMAGES_CODE = 2;
    //作业类型 1:图片,2:视频 3 ：语音
    private int materialType;
    /**
     * The kinds are numbered 1 for images, 2 for video and 3 for audio. A materialType of 0 means
     * nothing has been picked, and submitMyHomeWork then builds no body.
     */
    private int materialImage = 1;
    private int materialVideo = 2;
    private int materialAudio = 3;

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_home_work;
    }

    /**
     * 点播上传平台: cc 、 bjy、 blvs
     */
    private String mUpLoadVideoFlag = "";

    @Override
    protected void createComponent() {
        super.createComponent();
        ((YunApplation) getApplication())
                .getAppComponent()
                .inject(this);
    }

    @Override
    protected void onDestroy() {
        // Detaching the view stops later presenter callbacks from reaching this finished screen.
        // The adapter's header and footer are removed before the adapter is released.
        super.onDestroy();
        presenter.dropView();
        if (CheckUtil.isNotEmpty(adapter)) {
            adapter.removeAllHeaderView();
            adapter.removeAllFooterView();
            adapter.destroy();
            adapter = null;
        }
    }

    static String YDHXSTRING = "Example Corp";

    @Override
    protected void initViewsAndData() {
        // Route parameters are injected first so that mHomeWorkId is set before the two requests
        // at the end. The header is added before those requests so that setHeadData and setPreview
        // find their views.
        super.initViewsAndData();
        ARouterUtils.getARouter().inject(this);
        presenter.takeView(this);
        presenter.setContext(this);

        ydcustomnavigationview.initTitle("我的作业");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        workRv.setLayoutManager(layoutManager);
        MyDividerItemDecoration decoration = new MyDividerItemDecoration(this, LinearLayout.VERTICAL, false);
        decoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.my_home_work_custom_divider));
        workRv.addItemDecoration(decoration);

        adapter = new HomeWorkAdapter(null, this);
        adapter.setPlayAudio(this);
        workRv.setAdapter(adapter);

        addHeaderView();
        presenter.getDetailData(mHomeWorkId);
        presenter.getPreview(mHomeWorkId, "work");
    }

    /**
     * Keeps references to the title, description and attachment views, which setHeadData and
     * setPreview later write into.
     */
    private void addHeaderView() {
        View head = LayoutInflater.from(this).inflate(R.layout.my_home_work_head, null);

        enclosureLayout = head.findViewById(R.id.activity_my_home_work_enclosure_layout);

        activityMyHomeWorkTvTitle = head.findViewById(R.id.activity_my_home_work_tv_title);
        TextView workDetailDesTitle = head.findViewById(R.id.work_detail_des_title);
        TextView workDetailResTitle = head.findViewById(R.id.work_detail_res_title);

        activityMyHomeWorkTvDescribe = head.findViewById(R.id.activity_my_home_work_tv_describe);

        activityMyHomeWorkResource = head.findViewById(R.id.activity_my_home_work_resource);

        TextViewUtils.setTextStyle(activityMyHomeWorkTvTitle, Typeface.BOLD);
        TextViewUtils.setTextStyle(workDetailDesTitle, Typeface.BOLD);
        TextViewUtils.setTextStyle(workDetailResTitle, Typeface.BOLD);

        adapter.addHeaderView(head);
    }

    /**
     * Builds the submit form. It is called from setDetailData after historyDataBean is assigned,
     * because that list decides which material row is shown.
     */
    private void addFooterView() {
        View footer = LayoutInflater.from(this).inflate(R.layout.my_home_work_submit_home_work, null);

        fTitle = footer.findViewById(R.id.my_homework_title);

        uploadHomeWork = footer.findViewById(R.id.my_home_work_submit_btn);
        DrawableUtils.setViewBackgroundDrawable(uploadHomeWork, R.drawable.my_homework_submit_btn);

        appCompatCheckBox = footer.findViewById(R.id.my_homework_cb);

        // The checked state gets the theme-tinted selected icon. The empty state set is added last
        // because a StateListDrawable uses the first matching state, and an empty set matches
        // every state.
        StateListDrawable myHomeWorkStatl = DrawableUtils.createStateListDrawable();
        DrawableUtils.initSelectorDrawable(myHomeWorkStatl, android.R.attr.state_checked,
                DrawableUtils
                        .tintDrawable(
                                DrawableUtils
                                        .getDrawable(this, R.drawable.niming_selected),
                                ColorStateList.valueOf(CommonUtil
                                        .getThemeColor())));
        myHomeWorkStatl.addState(new int[]{}, DrawableUtils.getDrawable(this, R.drawable.niming_unselected));
        appCompatCheckBox.setBackground(myHomeWorkStatl);

        myHomeworkContentEt = footer.findViewById(R.id.my_homework_content_et);

        footerRv = footer.findViewById(R.id.my_homework_rv);
        LinearLayout footerMaterialLl = footer.findViewById(R.id.my_homework_source_material);

        TextViewUtils.setTextStyle(fTitle, Typeface.BOLD);

        // When earlier submissions exist, a row of three icons replaces the single material entry.
        // Each icon calls its selector directly and passes no dialog to dismiss.
        if (CheckUtil.isNotEmpty(historyDataBean)) {
            LinearLayout hintMaterialLL = footer.findViewById(R.id.my_homework_source_material_again);

            ImageView hintMaterialIvOne = footer.findViewById(R.id.my_homework_source_material_again_picture);
            ImageView hintMaterialIvAudio = footer.findViewById(R.id.my_homework_source_material_again_audio);
            ImageView hintMaterialIvVideo = footer.findViewById(R.id.my_homework_source_material_again_video);

            hintMaterialLL.setVisibility(View.VISIBLE);
            footerMaterialLl.setVisibility(View.GONE);

            hintMaterialIvOne.setOnClickListener(view -> {
                selectPicture(null);
            });
            hintMaterialIvAudio.setOnClickListener(view -> {
                recordAudio(null);
            });
            hintMaterialIvVideo.setOnClickListener(view -> {
                selectVideo(null);
            });
        }

        adapter.addFooterView(footer);

        // Asks for permission first and only then offers the material-type dialog. When uploads
        // are disabled it shows a tip instead.
        footerMaterialLl.setOnClickListener(view -> {
            if (isCanBeUploadFile) {
                YDPermission.requestCameraNew("拍摄照片", new YDPermission.Callback() {
                    @Override
                    public void onAllGranted() {
                        showEnclosureDialog(footerRv);
                    }

                    @Override
                    public void onDenidePermission(List<String> denideList) {
                        YDPermissionDesUtil.getInstance().hintDenidePermissionInfo("拍摄照片", denideList);
                    }
                });
            } else {
                YDToastUtil.showStringToast(mCtx, mCtx.getString(R.string.my_homework_material_tip));
            }
        });

        // The checks run in order: the text must not be empty, a material adapter must exist, and
        // then at least one of vId, vName, getSounds() or imageData must be non-empty.
        uploadHomeWork.setOnClickListener(v -> {
            boolean isVidEmpty = CheckUtil.isEmpty(vId);
            boolean isVNameEmpty = CheckUtil.isEmpty(vName);

            if (CheckUtil.isEmpty(myHomeworkContentEt.getText().toString())) {
                YDToastUtil.showStringToast(YunApplation.context, "请输入作业内容");
                return;
            }

            if (CheckUtil.isEmpty(materialAdapter)) {
                YDToastUtil.showStringToast(YunApplation.context, "请选择至少一种作业素材");
                return;
            }

            boolean adapterValidate = CheckUtil.isEmpty(getSounds());
            boolean imageDataVaildate = CheckUtil.isEmpty(imageData);
            if (isVidEmpty && isVNameEmpty && adapterValidate && imageDataVaildate) {
                YDToastUtil.showStringToast(YunApplation.context, "请选择至少一种作业素材");
                return;
            }

            // 若作业只添加一个新视频，需先上传完成主观题视频后在进行 作业提交
            if (this.materialType == materialVideo
                    && (this.imageData.size() == 1 && !TextUtils.isEmpty(this.imageData.get(0).getUploadFilePath()))) {
                // A newly picked local video is the only entry and carries a local file path. It
                // is uploaded here, and setUploadSuccess then calls submitMyHomeWork once the
                // server ids are known.
                String mVideoFilePath = imageData.get(0).getUploadFilePath();
                String mVideoTitle = mVideoFilePath.substring(mVideoFilePath.lastIndexOf("/") + 1, mVideoFilePath.length());
                // If reading the size throws, the size stays 0 and "0" is sent with the upload.
                long mFileSize = 0;
                try {
                    mFileSize = FileUtils.getFileSize(new File(mVideoFilePath));
                } catch (Exception e) {
                    Logger.d("我的作业-获取上传视频文件大小失败");
                }

                // mUpLoadVideoFlag is set by setDetailData and stays empty when no video provider
                // is known. A provider other than cc, bjy or
                // blvs starts no upload, so nothing gets submitted.
                switch (mUpLoadVideoFlag) {
                    case "cc":
                        presenter.getHttpCCUpload(mVideoFilePath, String.valueOf(mFileSize), mHomeWorkId, mClassTypeId);
                        break;
                    case "bjy":
                        // The boolean is true here for a video; the recording dialog passes false
                        // for audio.
                        presenter.getBJYDoMain(mVideoFilePath, true, mHomeWorkId, mClassTypeId);
                        break;
                    case "blvs":
                        presenter.getHttpBlvsUpload(mVideoFilePath, String.valueOf(mFileSize), mHomeWorkId, mClassTypeId);
                        break;
                    default:
                        break;
                }
            } else {
                // Everything else, such as images already uploaded, a restored video or uploaded
                // recordings, is submitted without another upload.
                submitMyHomeWork();
            }
        });
    }

    /**
     * 提交作业
     */
    private void submitMyHomeWork() {
        // Chooses a builder from materialType, and any positive value other than 1 or 2 is treated
        // as audio. With type 0 the body stays null and a toast is shown; otherwise the body goes
        // to presenter.getCheckCanSubmitHomework.
        WorkSubmitBody workSubmitBody = null;
        if (materialType > 0) {
            if (materialImage == materialType) {
                workSubmitBody = getWorkSubmitBody(materialImage);
            } else if (materialVideo == materialType) {
                workSubmitBody = getWorkSubmitBody(materialVideo);
            } else {
                workSubmitBody = getWorkSubmitBody(materialAudio);
            }
        }
        if (CheckUtil.isNotEmpty(workSubmitBody)) {
            presenter.getCheckCanSubmitHomework(workSubmitBody);
        } else {
            YDToastUtil.showStringToast(YunApplation.context, "请提交数据");
        }
    }

    private WorkSubmitBody getWorkSubmitBody(int type) {
        // The common fields come from detailData, which setDetailData must already have set.
        // showArea is "1" when the anonymity box is checked and "2" otherwise.
        WorkSubmitBody workSubmitBody = new WorkSubmitBody();

        workSubmitBody.setToken(Setting.getInstance().getToken());
        workSubmitBody.setId(String.valueOf(detailData.getHscId()));
        workSubmitBody.setContent(myHomeworkContentEt.getText().toString());
        workSubmitBody.setShowArea(appCompatCheckBox.isChecked() ? "1" : "2");
        //1:图片,2:视频 3 ：语音
        if (materialImage == type) {
            // Kept images are sent with their list position as sort, so [A, B, C] get "0", "1" and
            // "2". Removed images go into two parallel lists of entry ids and resource ids, and
            // each list is set only when it is non-empty.
            List<WorkSubmitBody.ImgArrStrBody> list = new ArrayList<>();

            List<String> delHrArrStr = new ArrayList<>();
            List<String> delRlArrStr = new ArrayList<>();
            if (CheckUtil.isNotEmpty(getUploadedAndDeletedImage())) {
                for (UploadBean uploadBean : getUploadedAndDeletedImage()) {
                    delHrArrStr.add(uploadBean.getId());
                    delRlArrStr.add(String.valueOf(uploadBean.getResourceId()));
                }
            }
            for (int i = 0; i < imageData.size(); i++) {
                WorkSubmitBody.ImgArrStrBody imgArrStrBody = new WorkSubmitBody.ImgArrStrBody();
                UploadBean uploadBean = imageData.get(i);
                imgArrStrBody.setResourceId(String.valueOf(uploadBean.getResourceId()));
                imgArrStrBody.setSort(String.valueOf(i));
                imgArrStrBody.setId(uploadBean.getId());
                list.add(imgArrStrBody);
            }
            if (CheckUtil.isNotEmpty(delHrArrStr)) {
                workSubmitBody.setDelHrArrStr(delHrArrStr);
            }
            if (CheckUtil.isNotEmpty(delRlArrStr)) {
                workSubmitBody.setDelRlArrStr(delRlArrStr);
            }
            workSubmitBody.setImgArrStr(list);
            // videoFlag marks the material kind: "3" for images, "2" for video, "4" for voice.
            workSubmitBody.setVideoFlag("3");
        } else if (materialVideo == type) {
            workSubmitBody.setVideoFlag("2");
            workSubmitBody.setVideoId(vId);
            workSubmitBody.setVideoName(vName);
        } else {
            workSubmitBody.setVideoFlag("4");
            // The voice ids are joined with commas and the trailing comma is cut off, so ids 11
            // and 12 give "11,12," and then "11,12". With no entries, voiceIds is left unset.
            List<UploadBean> deleteSound = getSounds();
            StringBuffer ids = new StringBuffer();

            for (UploadBean bean : deleteSound) {
                ids.append(bean.getVideoId());
                ids.append(",");
            }
            String wIds = ids.toString();
            if (wIds.length() > 0) {
                workSubmitBody.setVoiceIds(wIds.substring(0, wIds.length() - 1));
            }
        }
        return workSubmitBody;
    }

    /**
     * 选择作业素材类型的底部弹窗
     *
     * @param rv
     */
    private void showEnclosureDialog(RecyclerView rv) {
        // A bottom sheet as wide as the display. Its window attributes are applied after show().
        // Each option passes the dialog on so it is dismissed only when that selection goes ahead.
        final Dialog bottomDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.my_home_work_enclosure_dialog_layout, null);
        LinearLayout llAudioRecord = contentView.findViewById(R.id.activity_my_home_work_enclosure_audio_record);
        LinearLayout llPicture = contentView.findViewById(R.id.activity_my_home_work_enclosure_picture);
        LinearLayout llVideo = contentView.findViewById(R.id.activity_my_home_work_enclosure_video);
        bottomDialog.setContentView(contentView);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
        WindowManager.LayoutParams layoutParams = bottomDialog.getWindow().getAttributes();
        layoutParams.width = CommonUtil.getDisplayWidth(mCtx);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setAttributes(layoutParams);


        llAudioRecord.setOnClickListener(view -> {
            recordAudio(bottomDialog);
        });
        llVideo.setOnClickListener(view -> {
            selectVideo(bottomDialog);
        });
        llPicture.setOnClickListener(view -> {
            selectPicture(bottomDialog);
        });
    }

    private void selectPicture(Dialog dialog) {
        if (!isCanBeUploadFile) {
            YDToastUtil.showStringToast(mCtx, mCtx.getString(R.string.my_homework_material_tip));
            return;
        }
        // A picture pick goes ahead when no kind is chosen, when images are already the kind, or
        // when there is no adapter or it is empty. Otherwise the student is asked to confirm
        // switching kinds. The picked files arrive in onPhotoSuccess.
        if (this.materialType < 1
                || this.materialType == materialImage
                || materialAdapter == null
                || (materialAdapter != null && materialAdapter.getData().size() == 0)) {
            this.materialType = materialImage;
            int imageSize = maxImageDataSize - imageData.size();
            intoPhoto(imageSize > 9 ? 9 : imageSize);
            if (dialog != null) {
                dialog.dismiss();
            }
        } else {
            ShowConfirmDialogDialog(materialImage);
        }
    }

    private void selectVideo(Dialog dialog) {
        if (!isCanBeUploadFile) {
            YDToastUtil.showStringToast(mCtx, mCtx.getString(R.string.my_homework_material_tip));
            return;
        }
        // Uses the same rule as selectPicture. takeVideo hands its result to ontakeVideoResult.
        if (this.materialType < 1
                || this.materialType == materialVideo
                || materialAdapter == null
                || (materialAdapter != null && materialAdapter.getData().size() == 0)) {
            this.materialType = materialVideo;
            takeVideo();
            if (dialog != null) {
                dialog.dismiss();
            }
        } else {
            ShowConfirmDialogDialog(materialVideo);
        }
    }

    private void recordAudio(Dialog dialog) {
        if (!isCanBeUploadFile) {
            YDToastUtil.showStringToast(mCtx, mCtx.getString(R.string.my_homework_material_tip));
            return;
        }
//        材料是否可以切换
        if (this.materialType < 1
                || this.materialType == materialAudio
                || materialAdapter == null
                || (materialAdapter != null && materialAdapter.getData().size() == 0)) {
            // The kind is set to audio before the three-recording limit is checked. With three
            // entries already held, the method stops here and opens no dialog.
            this.materialType = materialAudio;
            if (imageData.size() == 3) {
                YDToastUtil.showStringToast(mCtx, "最多上传三条录音");
                return;
            }
            LinearLayoutManager layoutManager = new LinearLayoutManager(mCtx);

            footerRv.setLayoutManager(layoutManager);

            // A text list is built over imageData. Tapping an entry that has a local file path
            // reopens the record dialog in edit mode; tapping a server entry asks for an audio
            // preview.
            materialAdapter = new MyHomeworkMaterialAdapter(MyHomeworkMaterialAdapter.MY_HOME_WORK_MATERIAL_TV, R.layout.my_home_work_material_item);

            materialAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    boolean audio = !TextUtils.isEmpty(materialAdapter.getData().get(position).getUploadFilePath());
                    if (audio) {
                        showAudioRecordDialog(materialAdapter.getData().get(position).getUploadFilePath());
                    } else {
                        presenter.getVideoPreView(materialAdapter.getData().get(position).getVideoId(), AUDIO_TYPE);
                    }
                }
            });

            materialAdapter.setNewData(imageData);
            materialAdapter.notifyDataSetChanged();
            footerRv.setAdapter(materialAdapter);

            if (dialog != null) {
                dialog.dismiss();
            }
            // After the list is set up, the permission request opens a fresh recording dialog with
            // an empty path.
            checkRecordPermission();
        } else {
//            如果要切换材料类型，是否类型切换提示框
            ShowConfirmDialogDialog(materialAudio);
        }
    }

    /**
     * 语音录制页面
     *
     * @param path 已有录音文件路径，为空时为新录音
     */
    private void showAudioRecordDialog(String path) {
        // These are one-element arrays so the anonymous listeners below can update them. soundFile
        // holds the current recording's path and recordTime the countdown's remaining
        // milliseconds. An empty path means a new recording, and a non-empty path means editing
        // that file.
        String[] soundFile = {""};
        long[] recordTime = {maxRecordTime};
        // Each time the dialog opens, the recorder is set to write MP3 files into the app's Record
        // folder, and the folder is created if it is missing.
        String appFileDir = DeviceInfoManager.getInstance(this).getFilePath() + "/Record/";
        if (!(new File(appFileDir)).exists()) {
            (new File(appFileDir)).mkdirs();
        }
        RecordManager.getInstance().init(getApplication(), false);
        RecordManager.getInstance().changeFormat(RecordConfig.RecordFormat.MP3);
        RecordManager.getInstance().changeRecordDir(appFileDir);

        final Dialog bottomDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.my_home_work_audio_record_dialog_layout, null);
        ImageView ivClose = contentView.findViewById(R.id.my_homework_audio_record_dialog_close);
        RelativeLayout llRecord = contentView.findViewById(R.id.my_homework_audio_record_dialog_record_layout);
        ImageView ivRecord = contentView.findViewById(R.id.my_homework_audio_record_dialog_record_iv);
        LinearLayout llRecordLayout = contentView.findViewById(R.id.my_homework_audio_record_dialog_record_ll);
        TextView tvRecord = contentView.findViewById(R.id.my_homework_audio_record_dialog_tv);
        VoisePlayingIcon linewaveVoiceView = contentView.findViewById(R.id.my_homework_audio_record_dialog_play_audio_lwv);
        LinearLayout llLwvLayout = contentView.findViewById(R.id.my_homework_audio_record_dialog_play_audio_lwv_layout);
        WaveView wavView = contentView.findViewById(R.id.my_homework_audio_record_dialog_wv);
        wavView.setDuration(5000);
        wavView.setStyle(Paint.Style.FILL);
        wavView.setColor(Color.parseColor("#1A4EC4FF"));

        wavView.setInitialRadius(110);

        wavView.setMaxRadius(400);

        wavView.setInterpolator(new LinearOutSlowInInterpolator());
        LinearLayout rename = contentView.findViewById(R.id.my_homework_audio_record_dialog_rename_layout);

        Button upRename = contentView.findViewById(R.id.my_homework_audio_record_dialog_rename_up);

        Button renameSubmit = contentView.findViewById(R.id.my_homework_audio_record_dialog_rename_submit);

        EditText renameEt = contentView.findViewById(R.id.my_homework_audio_record_dialog_rename_et);
        ImageView playSound = contentView.findViewById(R.id.my_homework_audio_record_dialog_play_audio);

        // Rejects an empty name and appends ".mp3". When editing, an unchanged name just closes
        // the dialog; otherwise the entry with the old path is removed before the renamed file is
        // uploaded. The uploaded entry arrives in setUploadSuccess, in its audio branch.
        renameSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String renameStr = renameEt.getText().toString().trim();
                if (TextUtils.isEmpty(renameStr)) {
                    YDToastUtil.showStringToast(mCtx, "请输入文件名称");
                } else {
                    String renameFileName = renameStr + ".mp3";
                    if (!TextUtils.isEmpty(path)) {

                        File pathFile = new File(path);
                        // The stored file name is URL-encoded by the rename below, so it is
                        // decoded before comparing. For example, a name typed as "a b" is stored
                        // as "a+b.mp3" and decodes back to "a b.mp3".
                        String name = URLDecoder.decode(pathFile.getName());

                        if (renameFileName.equals(name)) {
                            bottomDialog.dismiss();
                            return;
                        }

                        Iterator<UploadBean> iterator = materialAdapter.getData().iterator();
                        while (iterator.hasNext()) {
                            UploadBean next = iterator.next();
                            if (path.equals(next.getUploadFilePath())) {
                                // Removing through the iterator keeps the loop valid while the
                                // adapter's list shrinks.
                                iterator.remove();//使用迭代器的删除方法删除
                                materialAdapter.notifyDataSetChanged();
                            }
                        }

                    }

                    materialType = materialAudio;
                    // The value FixFileName returns is used from here on as the renamed file's
                    // path, for both the size and the upload.
                    String fileName = FileUtils.FixFileName(soundFile[0], URLEncoder.encode(renameStr));
                    long mFileSize = 0;
                    try {
                        mFileSize = FileUtils.getFileSize(new File(fileName));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    bottomDialog.dismiss();

                    // Follows the same provider rule as the submit button; here false tells bjy
                    // that this is not a video.
                    switch (mUpLoadVideoFlag) {
                        case "cc":
                            presenter.getHttpCCUpload(fileName, String.valueOf(mFileSize), mHomeWorkId, mClassTypeId);
                            break;
                        case "bjy":
                            presenter.getBJYDoMain(fileName, false, mHomeWorkId, mClassTypeId);
                            break;
                        case "blvs":
                            presenter.getHttpBlvsUpload(fileName, String.valueOf(mFileSize), mHomeWorkId, mClassTypeId);
                            break;
                        default:
                            break;
                    }
                }
            }
        });

        LinearLayout editLayout = contentView.findViewById(R.id.my_homework_audio_record_dialog_edit_layout);

        LinearLayout ll_replace_audio = contentView.findViewById(R.id.my_homework_audio_record_dialog_replace_audio);

        LinearLayout llUpload = contentView.findViewById(R.id.my_homework_audio_record_dialog_upload);

        TextView playSoundCountTime = contentView.findViewById(R.id.my_homework_audio_record_dialog_replace_audio_time);

        TextView audioTvName = contentView.findViewById(R.id.audio_tv_name);
        TextViewUtils.setTextStyle(audioTvName, Typeface.BOLD);
//        重录如果是编辑页面不显示可重录页面
        if (TextUtils.isEmpty(path)) {
            llRecord.setVisibility(View.VISIBLE);
            editLayout.setVisibility(View.GONE);

            audioTvName.setVisibility(View.INVISIBLE);
        } else {
            llRecord.setVisibility(View.GONE);
            editLayout.setVisibility(View.VISIBLE);

            audioTvName.setVisibility(View.VISIBLE);
            soundFile[0] = path;

            audioTvName.setText(URLDecoder.decode(new File(path).getName()));

            AudioPlayManager audioPlayManage = AudioPlayManager.getInstance();
            playSoundCountTime.setText(DateUtil.formatNamed(
                    audioPlayManage.getAudioFileVoiceTime(soundFile[0]) / 1000));
        }

        // Stops playback and goes back to the record panel. recordTime is reset to the maximum so
        // the next length check starts fresh. In edit mode the old file is deleted and its entry
        // is dropped from imageData.
        ll_replace_audio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AudioPlayManager.getInstance().stopPlay();
                linewaveVoiceView.stop();
                llLwvLayout.setVisibility(View.GONE);
                playSound.setVisibility(View.VISIBLE);
                editLayout.setVisibility(View.GONE);
                llRecord.setVisibility(View.VISIBLE);

                tvRecord.setText(getContext().getResources()
                        .getText(R.string.my_homework_material_record_tip));
                recordTime[0] = maxRecordTime;

                if (!TextUtils.isEmpty(path)) {
                    FileUtils.DeleteFolder(path);

                    for (UploadBean data : imageData) {
                        if (path.equals(data.getUploadFilePath())) {
                            // The break right after remove keeps the for-each loop from moving on
                            // over the changed list, which would throw
                            // ConcurrentModificationException.
                            imageData.remove(data);
                            materialAdapter.setNewData(imageData);
                            break;
                        }
                    }

                }
            }
        });

        // Opens the rename panel filled with the current file name minus its extension. In edit
        // mode that name is URL-encoded, so it is decoded, and "a+b.mp3" shows as "a b".
        llUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(soundFile[0])) {
                    AudioPlayManager.getInstance().stopPlay();
                    linewaveVoiceView.stop();
                    llLwvLayout.setVisibility(View.GONE);
                    playSound.setVisibility(View.VISIBLE);

                    editLayout.setVisibility(View.GONE);
                    rename.setVisibility(View.VISIBLE);
                    String name = new File(soundFile[0]).getName();
                    if (TextUtils.isEmpty(path)) {
                        renameEt.setText(name.substring(0, name.lastIndexOf(".")));
                    } else {
                        renameEt.setText(URLDecoder.decode(name.substring(0, name.lastIndexOf("."))));
                    }
                } else {
                    YDToastUtil.showStringToast(mCtx, "未找到录音文件");
                }
            }
        });

        upRename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editLayout.setVisibility(View.VISIBLE);
                rename.setVisibility(View.GONE);
            }
        });

        bottomDialog.setContentView(contentView);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);

        playSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.fromFile(new File(soundFile[0]));
                Log.d("P_startPlayRecord", uri.toString());

                // On start, a countdown over the audio's duration shows the remaining seconds each
                // second. Stop and completion both cancel it, and completion also restores the
                // play button.
                AudioPlayManager.getInstance().startPlay(mCtx, uri, new File(soundFile[0]), new IAudioPlayListener() {
                    @Override
                    public void onStart(Uri playUri) {//开始播放音频
                        Logger.d("开始播放录音");
                        playSound.setVisibility(View.GONE);
                        llLwvLayout.setVisibility(View.VISIBLE);
                        linewaveVoiceView.start();
                        timer = new CountDownTimer(AudioPlayManager.getInstance().getAudioDuration(), 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                playSoundCountTime.setText(DateUtil.formatNamed(millisUntilFinished / 1000));
                            }

                            @Override
                            public void onFinish() {
                                timer.cancel();
                            }
                        };
                        timer.start();
                    }

                    @Override
                    public void onStop(Uri playUri) {//停止播放音频
                        Logger.d("停止播放录音");
                        timer.cancel();
                    }

                    @Override
                    public void onComplete(Uri playUri) {//播放音频完成
                        Logger.d("播放录音完成");
                        llLwvLayout.setVisibility(View.GONE);
                        playSound.setVisibility(View.VISIBLE);
                        linewaveVoiceView.stop();
                        timer.cancel();
                    }
                });

            }
        });

        linewaveVoiceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AudioPlayManager.getInstance().stopPlay();
                linewaveVoiceView.stop();
                llLwvLayout.setVisibility(View.GONE);
                playSound.setVisibility(View.VISIBLE);
            }
        });

        // Recording is press-and-hold. DOWN starts only when the recorder is IDLE and begins a
        // five-minute countdown. When the countdown runs out it stops the recorder and shows the
        // edit panel. Returning true consumes the events so the UP that follows arrives here.
        llRecordLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    if (RecordManager.getInstance().getState() == RecordHelper.RecordState.IDLE) {
                        RecordManager.getInstance().start();
                        wavView.start();

                        timer = new CountDownTimer(maxRecordTime, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                recordTime[0] = millisUntilFinished;
                                // Shows elapsed seconds: with 298000 ms remaining, (300000 -
                                // 298000) / 1000 gives "2s".
                                tvRecord.setText((maxRecordTime - millisUntilFinished) / 1000 + "s");
                            }

                            @Override
                            public void onFinish() {
                                if (RecordManager.getInstance().getState() == RecordHelper.RecordState.RECORDING) {
                                    wavView.stop();
                                    timer.cancel();
                                    RecordManager.getInstance().stop();

                                    llRecord.setVisibility(View.GONE);
                                    editLayout.setVisibility(View.VISIBLE);
                                    ivRecord.setImageResource(R.mipmap.my_homework_record_active);
                                }
                            }
                        };
                        timer.start();
                    }
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    if (RecordManager.getInstance() != null) {
                        wavView.stopImmediately();
                        RecordManager.getInstance().stop();
                        ivRecord.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ivRecord.setImageResource(R.mipmap.my_homework_record_active);
                            }
                        }, 300);
                        Logger.d("录音时长" + recordTime[0]);
                        // Elapsed time is the maximum minus the last remaining value stored by
                        // onTick. With 297500 remaining, elapsed is 2500 ms, which is not above
                        // 3000, so the file is deleted and a toast shows.
                        if (maxRecordTime - recordTime[0] > minRecordTime) {
                            llRecord.setVisibility(View.GONE);
                            editLayout.setVisibility(View.VISIBLE);
                            playSoundCountTime.setText(DateUtil.formatNamed((maxRecordTime - recordTime[0]) / 1000));
                        } else {
                            YDToastUtil.showStringToast(mCtx, "录音时间太短啦！");
                            FileUtils.DeleteFolder(soundFile[0]);
                            tvRecord.setText("");
                        }
                        timer.cancel();
                    }
                }
                return true;
            }
        });

        RecordManager.getInstance().setRecordStateListener(new RecordStateListener() {
            @Override
            public void onStateChange(RecordHelper.RecordState state) {

            }

            @Override
            public void onError(String error) {

            }
        });

        RecordManager.getInstance().setRecordResultListener(new RecordResultListener() {
            // Each finished recording is renamed to the current date string, and its path is kept
            // in soundFile for playback, rename and upload.
            @Override
            public void onResult(File result) {
                soundFile[0] = result.getAbsolutePath();
//                用修改文件名工具类修改文件名
                soundFile[0] = FileUtils.FixFileName(soundFile[0], DateUtil.getString(new Date()));
            }
        });

        RecordManager.getInstance().setRecordSoundSizeListener(new RecordSoundSizeListener() {
            @Override
            public void onSoundSize(int soundSize) {
                Logger.d("MyHomeWorkDetail", "声音大小:" + soundSize);

                // The icon follows the loudness: 20 or less gives level 1, 21 to 40 gives level 2,
                // above 60 gives level 3, and 41 to 60 leaves the icon as it was.
                if (soundSize <= 20) {
                    ivRecord.setImageResource(R.mipmap.my_homework_record_active_1);
                } else if (soundSize > 20 && soundSize <= 40) {
                    ivRecord.setImageResource(R.mipmap.my_homework_record_active_2);
                } else if (soundSize > 60) {
                    ivRecord.setImageResource(R.mipmap.my_homework_record_active_3);
                }
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AudioPlayManager.getInstance().stopPlay();
                bottomDialog.dismiss();
            }
        });

        // The window attributes are set after show(), as in showEnclosureDialog, to make the sheet
        // full-width and pinned to the bottom.
        bottomDialog.show();
        WindowManager.LayoutParams layoutParams = bottomDialog.getWindow().getAttributes();
        layoutParams.width = CommonUtil.getDisplayWidth(mCtx);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * The message format takes three arguments: the current kind, the target kind, then the
     * current kind again. Confirming only switches and clears the material; the student must pick
     * again to open the chooser.
     */
    private void ShowConfirmDialogDialog(int materialTypeZB) {
        String currentTypeName = "";
        String targetTypeName = "";
        if (this.materialType == materialImage) {
            currentTypeName = "图片";
        } else if (this.materialType == materialVideo) {
            currentTypeName = "视频";
        } else if (this.materialType == materialAudio) {
            currentTypeName = "音频";
        }
        if (materialTypeZB == materialImage) {
            targetTypeName = "图片";
        } else if (materialTypeZB == materialVideo) {
            targetTypeName = "视频";
        } else if (materialTypeZB == materialAudio) {
            targetTypeName = "音频";
        }

        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.setContentText(String.format(getResources().getString(R.string.my_home_work_dialog_content), currentTypeName, targetTypeName, currentTypeName));
        confirmDialog.setButtonTextColor(CommonUtil.getSysColor(R.color.black), CommonUtil.getThemeColor(), CommonUtil.getThemeColor());
        confirmDialog.show();
        confirmDialog.setOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When switching away from images, the shown and deleted images are kept in
                // uploadedImages, so a later image submission lists them for deletion.
                if ((materialType == materialImage) && (materialAdapter != null && materialAdapter.getData() != null)) {
                    uploadedImages.addAll(materialAdapter.getData());
                    uploadedImages.addAll(materialAdapter.getDeleteImages());
                }
                materialType = materialTypeZB;

                if (materialAdapter != null && materialAdapter.getData() != null) {
                    imageData.clear();
                    materialAdapter.getData().clear();
                    materialAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * When permission is granted, opens the record dialog with an empty path, which means a new
     * recording.
     */
    private void checkRecordPermission() {
        YDPermission.requestCameraNew("拍摄照片", new YDPermission.Callback() {
            @Override
            public void onAllGranted() {
                showAudioRecordDialog("");
            }

            @Override
            public void onDenidePermission(List<String> denideList) {
                YDPermissionDesUtil.getInstance().hintDenidePermissionInfo("拍摄照片", denideList);
            }
        });
    }

    @Override
    public void onPhotoSuccess(List<? extends File> result) {
        // Each picked file is uploaded on its own, and each success adds one entry through
        // setUploadSuccess.
        if (CheckUtil.isNotEmpty(result)) {
            for (File file : result) {
                presenter.uploadImage(file);
            }
        }
    }

    @Override
    public void ontakeVideoResult(List<? extends File> result) {
        if (CheckUtil.isNotEmpty(result)) {
            // Only the first returned file is used.
            String mVideoFilePath = result.get(0).getPath();
            String mVideoTitle = mVideoFilePath.substring(mVideoFilePath.lastIndexOf("/")
                    + 1, mVideoFilePath.length());

            try {
                long mFileSize = FileUtils.getFileSize(new File(result.get(0).getPath()));
                // The limit is 500 * 1024 * 1024 = 524288000 bytes; a larger file shows a tip and
                // is not added. A file under the limit replaces imageData as one local entry, and
                // its upload waits for the submit button.
                if (mFileSize > 500 * 1024 * 1024) {
                    YDToastUtil.showStringToast(mCtx, mCtx.getString(R.string.my_homework_material_video_tip));
                    return;
                }
                imageData.clear();
                imageData.add(new UploadBean(result.get(0).getPath()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            imageOrVideoInAdapter(imageData, true);
        }
    }

    // 根据requestCode判断是不是从图片编辑页面返回，取返回的图片集合更新适配器，并记录被删除的图片
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SELECT_IMAGES_CODE && resultCode == RESULT_OK) {
        } else if (requestCode == REQUEST_EDIT_IMAGES_CODE && resultCode == RESULT_OK) {
//            过滤掉删除的图片集合 并设置给适配器
            List<UploadBean> selectImages = new ArrayList<>();
            // imageData is copied first so the images removed in the returned list can be found
            // afterwards.
            selectImages.addAll(imageData);

            List<UploadBean> mediaDatas = (List<UploadBean>) data.getSerializableExtra(MyHomeWorkImageDataEditActivity.IMAGE_DATA);
            imageData.clear();
            imageData.addAll(mediaDatas);
            imageOrVideoInAdapter(imageData, false);

            // Images are matched by resourceId, and only when the sizes differ. For example, [r1,
            // r2, r3] returned as [r1, r3] marks r2 as deleted on the adapter.
            if (CheckUtil.isNotEmpty(selectImages) && selectImages.size() != mediaDatas.size()) {
                for (UploadBean selectImage : selectImages) {
                    boolean hasImage = false;
                    for (int i = 0; i < mediaDatas.size(); i++) {
                        if (selectImage.getResourceId() == mediaDatas.get(i).getResourceId()) {
                            hasImage = true;
                            break;
                        }
                    }
                    if (!hasImage) {
                        if (materialAdapter != null
                                && materialAdapter.getData() != null) {
                            materialAdapter.addDeleteImages(selectImage);
                            Logger.d("删除的图片：" + selectImage.toString());
                        }
                    }
                }
            }
            Logger.d("删除的图片集合：" + materialAdapter.getDeleteImages().toString());
            Logger.d("剩余的图片：" + imageData.toString());
        }
    }

    /**
     * 视频和图片显示适配器
     *
     * @param data
     * @param isVideo
     */
    private void imageOrVideoInAdapter(List<UploadBean> data, boolean isVideo) {
        // Builds a new adapter on every call: a 3-column grid for images and a 2-column grid for a
        // video.
        final GridLayoutManager layoutManager = new GridLayoutManager(mCtx, 3);
        if (isVideo) {
            layoutManager.setSpanCount(2);
            materialAdapter = new MyHomeworkMaterialAdapter(MyHomeworkMaterialAdapter.MY_HOME_WORK_MATERIAL_IV_VIDEO, R.layout.my_home_work_material_iv_video_item);
            materialAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent openVideo = new Intent(Intent.ACTION_VIEW);
                    Uri data1;
                    // On Android N and later, the file is shared through FileProvider with the
                    // package name as authority and a read grant; older versions use a plain file
                    // Uri.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        data1 = FileProvider.getUriForFile(mCtx, getPackageName(), new File(data.get(0).getUploadFilePath()));
                    } else {
                        data1 = Uri.fromFile(new File(data.get(0).getUploadFilePath()));
                    }
                    openVideo.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    openVideo.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    openVideo.setDataAndType(data1, "video/*");
                    mCtx.startActivity(openVideo);
                }
            });
        } else {
            materialAdapter = new MyHomeworkMaterialAdapter(MyHomeworkMaterialAdapter.MY_HOME_WORK_MATERIAL_IV_EDIT, R.layout.my_home_work_material_iv_edit_item);
            materialAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // A progress dialog is shown for 800 ms before the preview or edit screen is
                    // opened.
                    getIProgressDialog().show();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getIProgressDialog().dismiss();
                            // 超过三张时，点击第三项进入全部图片编辑，点击其他项预览具体图片
                            if (materialAdapter.getData().size() > 3) {
                                // With more than three images, the third cell opens the full edit
                                // screen; for example, with 5 images a tap on position 2 opens
                                // edit and a tap on 0 opens preview at 0.
                                if (position == 2) {
                                    goToMyHomeWorkImageDataEditActivity(false, materialAdapter.getData(), position);
                                } else {
                                    goToMyHomeWorkImageDataEditActivity(true, materialAdapter.getData(), position);
                                }
                            } else {
                                goToMyHomeWorkImageDataEditActivity(true, materialAdapter.getData(), position);
                            }
                        }
                    }, 800);
                }
            });
        }
        footerRv.setLayoutManager(layoutManager);
        footerRv.setAdapter(materialAdapter);
        materialAdapter.setNewData(data);
    }

    private void goToMyHomeWorkImageDataEditActivity(boolean
                                                             isSelect, List<UploadBean> listData, int position) {
        // The preview screen gets the tapped position, and the edit screen gets the whole list.
        // Both return through REQUEST_EDIT_IMAGES_CODE to onActivityResult.
        if (isSelect) {//如果选择图片就是选中的图片
            Intent intent = new Intent(mCtx, MyHomeWorkImagePreActivity.class);
            intent.putExtra(MyHomeWorkImagePreActivity.IMAGE_POSITION, position);
            intent.putExtra(MyHomeWorkImageDataEditActivity.SHOW_EDIT, true);
            intent.putExtra(MyHomeWorkImagePreActivity.MEDIA_DATA, (Serializable) listData);
            startActivityForResult(intent, REQUEST_EDIT_IMAGES_CODE);
        } else {//点击了+   就是全部上传的图片
            Intent intent = new Intent(mCtx, MyHomeWorkImageDataEditActivity.class);
            intent.putExtra(MyHomeWorkImageDataEditActivity.IMAGE_DATA, (Serializable) listData);
            intent.putExtra(MyHomeWorkImageDataEditActivity.SHOW_EDIT, true);
            startActivityForResult(intent, REQUEST_EDIT_IMAGES_CODE);
        }
    }

    /**
     * 已经上传成功的图片集合（未翻页前的已选与未选中集合）
     */
    private List<UploadBean> uploadedImages = new ArrayList<>();


    /**
     * 是否允许选择作业素材，由canBeUploadFile回调设置
     */
    private boolean isCanBeUploadFile = true;

    private List<UploadBean> getUploadedAndDeletedImage() {
        // Makes a fresh copy of uploadedImages, plus the adapter's deleted images when the kind is
        // images; in that case the adapter must exist.
        List<UploadBean> images = new ArrayList<>(uploadedImages);
        if (this.materialType == materialImage) {
            images.addAll(materialAdapter.getDeleteImages());
        }
        return images;
    }

    private List<UploadBean> getSounds() {
        // Returns an empty list before any material adapter exists.
        return materialAdapter == null ? new ArrayList<UploadBean>() : materialAdapter.getDeleteSound();
    }

    @Override
    public void toFinishPage() {
        finish();
    }

    private List<MyWorkDetailBean.HistoryDataBean> historyDataBean;
    private MyWorkDetailBean detailData;

    @Override
    public void setDetailData(MyWorkDetailBean data) {
        // historyDataBean is assigned before addFooterView because the footer uses it to choose
        // its material row. The header is filled after the footer.
        detailData = data;

        historyDataBean = data.getHistoryData();
        adapter.setNewData(historyDataBean);

        // homeStatus 不为 3 时显示提交作业区域
        if (data.getHomeStatus() != 3) {
            addFooterView();
            setButtonStr();
        }

        // 获取点播上传平台: cc 、 bjy、 blvs
        if (CheckUtil.isNotEmpty(data.getCms()) && CheckUtil.isNotEmpty(data.getCms().getVideoServiceProvider())) {
            // Stays empty when cms or its video provider is absent, and both upload switches depend on it.
            mUpLoadVideoFlag = detailData.getCms().getVideoServiceProvider();
        }

        setHeadData(data);

        // homeStatus 为 1 时回显已提交的作业内容
        if (data.getHomeStatus() == 1) {
            if (CheckUtil.isNotEmpty(historyDataBean)) {
                MyWorkDetailBean.HistoryDataBean historyData = data.getHistoryData().get(0);

                myHomeworkContentEt.setText(historyData.getStuContent());
                appCompatCheckBox.setChecked(historyData.getStatus() == 1);

                presenter.getStuHomeworkDetail(String.valueOf(historyData.getId()));
            }
        }

    }

    /**
     * The title says resubmit when earlier submissions exist.
     */
    private void setButtonStr() {
        if (CheckUtil.isNotEmpty(historyDataBean)) {
            fTitle.setText("再次提交作业：");
        } else {
            fTitle.setText("提交作业：");
        }
    }

    private void setHeadData(MyWorkDetailBean data) {
        if (CheckUtil.isNotEmpty(data.getHomework())) {
            MyWorkDetailBean.HomeworkBean homework = data.getHomework();
            activityMyHomeWorkTvTitle.setText(homework.getHomeworkName());
            // The description is rendered as HTML.
            activityMyHomeWorkTvDescribe.setText(Html.fromHtml(homework.getDesciption()));

        }
    }

    @Override
    public void setSubmitHomework() {
        // Posts a refresh event for screens listing homework, then closes.
        EventBus.getDefault().post(new RefreshMyWorkEvent(0));

        finish();
    }

    @Override
    public void setUploadSuccess(UploadBean uploadBean) {
        // Images: the new entry is appended, the adapter's deleted images are folded into
        // uploadedImages, and the grid is rebuilt. Video: the server entry replaces the local one,
        // its id and name are kept, and the deferred submit runs. Audio: the entry is appended to
        // the list made by recordAudio.
        if (this.materialType == materialImage) {
            imageData.add(uploadBean);
            if (materialAdapter != null) {
                uploadedImages.addAll(materialAdapter.getDeleteImages());
            }
            imageOrVideoInAdapter(imageData, false);
        } else if (this.materialType == materialVideo) {
            // 作业视频
            imageData.clear();
            vId = uploadBean.getVideoId();
            vName = uploadBean.getVideoName();
            imageData.add(uploadBean);

            imageOrVideoInAdapter(imageData, true);
            submitMyHomeWork();
        } else {
            imageData.add(uploadBean);
            materialAdapter.setImg(true);
            materialAdapter.setNewData(imageData);
        }
    }

    @Override
    public void setStuHomeworkDetail(WorkDetailResBean data) {
        // Restores earlier materials. Each present group sets materialType, so if several are
        // present the one handled last wins: voices over video over pictures.
        if (CheckUtil.isNotEmpty(data)) {
            if (CheckUtil.isNotEmpty(data.getRes_pics())) {
                this.materialType = materialImage;
                List<UploadBean> uploadBeanList = new ArrayList<>();
                for (WorkDetailResBean.ResPicsBean resPic : data.getRes_pics()) {
                    UploadBean uploadBean = new UploadBean();
                    // The server picture URL is stored as the upload path so the image grid can
                    // show it.
                    uploadBean.setUploadFilePath(resPic.getPicUrl());
                    uploadBean.setId(String.valueOf(resPic.getId()));
                    uploadBean.setResourceId(resPic.getResourceId());
                    uploadBeanList.add(uploadBean);
                }
                imageData.addAll(uploadBeanList);
                imageOrVideoInAdapter(imageData, false);
            }
            if (CheckUtil.isNotEmpty(data.getVideo())) {
                this.materialType = materialVideo;
                List<UploadBean> uploadBeanList = new ArrayList<>();
                vName = data.getVideo().getVideoName();
                vId = String.valueOf(data.getVideo().getId());
                UploadBean uploadBean = new UploadBean();
                uploadBean.setVideoId(String.valueOf(data.getVideo().getId()));
                uploadBean.setVideoName(data.getVideo().getVideoName());
                uploadBeanList.add(uploadBean);
                // The restored video is shown as a text item, and a tap asks the server for a
                // video preview.
                LinearLayoutManager layoutManager = new LinearLayoutManager(mCtx);
                footerRv.setLayoutManager(layoutManager);
                materialAdapter = new MyHomeworkMaterialAdapter(MyHomeworkMaterialAdapter.MY_HOME_WORK_MATERIAL_TV, R.layout.my_home_work_material_item);
                materialAdapter.setImg(false);
                footerRv.setAdapter(materialAdapter);
                materialAdapter.setNewData(uploadBeanList);
                materialAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        UploadBean dataUploadBeanItem = uploadBeanList.get(position);
                        presenter.getVideoPreView(dataUploadBeanItem.getVideoId(), VIDEO_TYPE);
                    }
                });
            }
            if (CheckUtil.isNotEmpty(data.getVoices())) {
                this.materialType = materialAudio;
                List<UploadBean> uploadBeanList = new ArrayList<>();
                for (WorkDetailResBean.WorkVoicesBean voice : data.getVoices()) {
                    UploadBean uploadBean = new UploadBean();
                    // A name without ".mp3" gets it appended, so the list shows a consistent
                    // extension.
                    if (voice.getVideoName().contains(".mp3"))
                        uploadBean.setVideoName(voice.getVideoName());
                    else
                        uploadBean.setVideoName(voice.getVideoName() + ".mp3");

                    uploadBean.setVideoId(String.valueOf(voice.getId()));
                    uploadBean.setStorageType(voice.getStorageType());
                    uploadBeanList.add(uploadBean);
                }
                LinearLayoutManager layoutManager = new LinearLayoutManager(mCtx);
                footerRv.setLayoutManager(layoutManager);
                materialAdapter = new MyHomeworkMaterialAdapter(MyHomeworkMaterialAdapter.MY_HOME_WORK_MATERIAL_TV, R.layout.my_home_work_material_item);
                materialAdapter.setImg(true);
                footerRv.setAdapter(materialAdapter);
                // The restored voices also go into imageData, so they count toward the
                // three-recording limit.
                imageData.addAll(uploadBeanList);
                materialAdapter.setNewData(uploadBeanList);
                materialAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        UploadBean dataUploadBeanItem = uploadBeanList.get(position);

                        presenter.getVideoPreView(dataUploadBeanItem.getVideoId(), AUDIO_TYPE);
                    }
                });
            }
        }
    }

    @Override
    public void setPreview(WorkPreViewBean bean, String types) {
        // Any flag other than 0 hides the attachment section.
        if (bean.getFlag() != 0) {
            enclosureLayout.setVisibility(View.GONE);
            return;
        }
        enclosureLayout.setVisibility(View.VISIBLE);
        setAccTitle(bean);

        activityMyHomeWorkResource.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks are dispatched by resource type. "notview" asks for a download path and
                // passes back the types string received with this preview.
                switch (bean.getResourceType()) {
                    case "resource":
                        activityMyHomeWorkResource.setText(
                                CheckUtil.isNotEmpty(bean.getFileName()) ? bean.getFileName() : "附件预览");
                        break;
                    case "pic":
                        toImagePre(bean);
                        break;
                    case "video":
                        presenter.getVideoPreView(bean.getVideoid(), VIDEO_TYPE);
                        break;
                    case "mp3":
                        presenter.getVideoPreView(bean.getVideoid(), AUDIO_TYPE);
                        break;
                    case "notview":
                        presenter.getDownLoadPath(mHomeWorkId, types);
                        break;
                    default:
                        break;

                }
            }
        });
    }

    private void toImagePre(WorkPreViewBean bean) {
        // Shows only the first picture, in a preview that cannot be edited.
        if (CheckUtil.isEmpty(bean.getPiclist())) {
            YDToastUtil.showStringToast(this, "没有找到图片");
            return;
        }
        List<UploadBean> listData = new ArrayList<>();
        UploadBean uploadBean = new UploadBean(bean.getPiclist().get(0));
        listData.add(uploadBean);

        Intent intent = new Intent(this, MyHomeWorkImagePreActivity.class);
        intent.putExtra(MyHomeWorkImagePreActivity.IMAGE_POSITION, 0);
        intent.putExtra(MyHomeWorkImageDataEditActivity.SHOW_EDIT, false);
        intent.putExtra(MyHomeWorkImagePreActivity.MEDIA_DATA, (Serializable) listData);

        startActivity(intent);
    }

    private void setAccTitle(WorkPreViewBean bean) {
        // Labels the attachment with its file name, or with a fallback per type; an unknown type
        // shows a toast.
        if (CheckUtil.isNotEmpty(bean.getResourceType())) {
            switch (bean.getResourceType()) {
                case "resource":
                    activityMyHomeWorkResource.setText(
                            CheckUtil.isNotEmpty(bean.getFileName()) ? bean.getFileName() : "附件预览");
                    break;
                case "pic":
                    activityMyHomeWorkResource.setText(
                            CheckUtil.isNotEmpty(bean.getFileName()) ? bean.getFileName() : "图片");
                    break;
                case "video":
                    activityMyHomeWorkResource.setText(
                            CheckUtil.isNotEmpty(bean.getFileName()) ? bean.getFileName() : "视频");
                    break;
                case "notview":

                    activityMyHomeWorkResource.setText(
                            CheckUtil.isNotEmpty(bean.getFileName()) ? bean.getFileName() : "点击下载");
                    break;
                case "mp3":
                    activityMyHomeWorkResource.setText(
                            CheckUtil.isNotEmpty(bean.getFileName()) ? bean.getFileName() : "音频");
                    break;
                default:
                    YDToastUtil.showStringToast(this, "类型错误");
                    break;

            }
        }
    }


    @Override
    public void setDownLoadPath(WorkDownLoadPathBean path) {
        // Opens the returned address in whatever app handles ACTION_VIEW for it.
        Uri uri = Uri.parse(path.getPath()); //指定网址
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    @Override
    public void canBeUploadFile(boolean flag) {
        // Controls all three material selectors and the footer's material entry.
        isCanBeUploadFile = flag;
    }

    @Override
    public void playAudio(WorkVideoPreBean bean, int type) {
        // Maps the type code back to audio or video playback; other codes are ignored.
        if (type == AUDIO_TYPE) {
            gotoPlay(bean, false);
        } else if (type == VIDEO_TYPE) {
            gotoPlay(bean, true);
        }
    }

    @BindView(R.id.fl_temp_video)
    FrameLayout flTempVideo;

    private void gotoPlay(WorkVideoPreBean bean, boolean isVideo) {
        if (myHomeworkContentEt != null) {
            // Text entry is turned off while the overlay player is shown; onBackPressed turns it
            // back on.
            myHomeworkContentEt.setEnabled(false);
        }
        flTempVideo.setVisibility(View.VISIBLE);
        VideoPrePopWinFragment.showPre(this, bean, R.id.fl_temp_video, getSupportFragmentManager().beginTransaction(),
                isVideo);
    }

    @Override
    public void onBackPressed() {
        // While the overlay is visible, Back closes it by swapping in an empty Fragment instead of
        // leaving the screen.
        if (flTempVideo.getVisibility() == View.VISIBLE) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_temp_video, new Fragment()).commit();
            flTempVideo.setVisibility(View.GONE);
            if (myHomeworkContentEt != null) {
                myHomeworkContentEt.setEnabled(true);
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void playAudio(UploadBean bean, int type) {
        // Adapter callback that forwards to the presenter. Its result comes back through the other
        // playAudio overload.
        presenter.getVideoPreView(bean.getVideoId(), type);
    }
}
