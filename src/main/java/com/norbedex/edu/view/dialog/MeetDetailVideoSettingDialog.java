/*
 * Shows a full-window grid of share actions, playback settings and course shortcuts, chosen by
 * dialogType. On every onStart the item list is cleared and rebuilt from dialogType, the persisted
 * Setting flags and the course bean, then handed to the adapter. Taps are routed by each item's
 * label text. Playback toggles write their flag to Setting, keep cycle and auto-continue mutually
 * exclusive, and post a GartaRoPlayUiEvent. Between onStart and onStop the dialog also listens on
 * EventBus so it can relabel the speed item when a speed change arrives.
 */
package com.norbedex.edu.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.net.response.bean.CourseBean;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.WXShareUtil;
import com.norbedex.edu.view.event.GartaRoPlayUiEvent;
import com.norbedex.edu.view.typeEnum.ThemeModeEnum;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.view.adapter.MeetDetailVideoSetSpeedDialog;
import com.dravadex.norbedex.view.adapter.MeetDetailVideoSettingDialogAdapter;
import com.dravadex.norbedex.view.bean.MeetVideoSettingBean;
import com.dravadex.norbedex.view.fragment.video.custom.GartaRoVideoUI;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.AutoSizeCompat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeetDetailVideoSettingDialog extends BasicDialog {

    private final Context mContext;

    /**
     * Read only by the download item. When it is null, tapping download does nothing and the
     * dialog stays open.
     */
    private onDownLoadClick downLoadClick;

    public onDownLoadClick getDownLoadClick() {
        return downLoadClick;
    }

    /**
     * 0.分享+设置
     * 1.分享
     * 2.设置
     */
    public int dialogType = 0;
    /**
     * 0显示展示
     *
     * */
    public int downloadVisibilityFlag = -1;

    /**
     * Speed picker opened by the speed item. It is created in initView, so it is null until
     * onCreate has run.
     */
    private MeetDetailVideoSetSpeedDialog mDialog;
    // 是否循环播放 true 循环播放  false 不循环
    private boolean cycleStats;
    // 是否自动续播 true 自动续播 false 不续播 默认为不自动续播
    private boolean autoStats;
    //是否使用模板
    public int templateFlag;
    //是否显示课程评论
    public int isShowComm;
    public String videoType;
    //是否自启自动续播
    private int mAutoFlag = -1;

    public int getDialogType() {
        return dialogType;
    }

    public void setDialogType(int dialogType) {
        this.dialogType = dialogType;
    }

    public int getDownloadVisibilityFlag() {
        return downloadVisibilityFlag;
    }

    public void setDownloadVisibilityFlag(int downloadVisibilityFlag) {
        this.downloadVisibilityFlag = downloadVisibilityFlag;
    }

    public int getTemplateFlag() {
        return templateFlag;
    }

    public void setTemplateFlag(int templateFlag) {
        this.templateFlag = templateFlag;
    }

    public int getIsShowComm() {
        return isShowComm;
    }

    public void setIsShowComm(int isShowComm) {
        this.isShowComm = isShowComm;
    }

    public String getVideoType() {
        return videoType;
    }


    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public Context getmContext() {
        return mContext;
    }

    public TextView getdMdSettingClose() {
        return dMdSettingClose;
    }

    public void setdMdSettingClose(TextView dMdSettingClose) {
        this.dMdSettingClose = dMdSettingClose;
    }

    public MeetDetailVideoSetSpeedDialog getmDialog() {
        return mDialog;
    }

    public void setmDialog(MeetDetailVideoSetSpeedDialog mDialog) {
        this.mDialog = mDialog;
    }

    public CourseBean getmCourseDetail() {
        return mCourseDetail;
    }

    public void setmCourseDetail(CourseBean mCourseDetail) {
        this.mCourseDetail = mCourseDetail;
    }

    private TextView dMdSettingClose;

    private CourseBean mCourseDetail;

    private long classId;

    public long getClassId() {
        return classId;
    }

    public void setClassId(long classId) {
        this.classId = classId;
    }

    public void setAdapter(MeetDetailVideoSettingDialogAdapter adapter) {
        this.adapter = adapter;
    }

    private MeetDetailVideoSettingDialogAdapter adapter;

    private RelativeLayout videoSetDialogParent;

    public RelativeLayout getVideoSetDialogParent() {
        return videoSetDialogParent;
    }

    public void setVideoSetDialogParent(RelativeLayout videoSetDialogParent) {
        this.videoSetDialogParent = videoSetDialogParent;
    }

    public void setDownLoadClick(onDownLoadClick downLoadClick) {
        this.downLoadClick = downLoadClick;
    }

    public onShareClick getOnShareClick() {
        return onShareClick;
    }

    private onShareClick onShareClick;

    public void setOnShareClick(MeetDetailVideoSettingDialog.onShareClick onShareClick) {
        this.onShareClick = onShareClick;
    }

    public int getmAutoFlag() {
        return mAutoFlag;
    }

    public void setmAutoFlag(int mAutoFlag) {
        this.mAutoFlag = mAutoFlag;
    }

    public boolean isBackStats() {
        return backStats;
    }

    public void setBackStats(boolean backStats) {
        this.backStats = backStats;
    }

    public boolean isCycleStats() {
        return cycleStats;
    }

    public void setCycleStats(boolean cycleStats) {
        this.cycleStats = cycleStats;
    }

    public boolean isAutoStats() {
        return autoStats;
    }

    public void setAutoStats(boolean autoStats) {
        this.autoStats = autoStats;
    }

    /**
     * Mirrors the BACKGROUND setting. initVideoData reloads it, defaulting to true when nothing
     * was saved.
     */
    private boolean backStats;

    public List<MeetVideoSettingBean> getBeans() {
        return beans;
    }

    public void setBeans(List<MeetVideoSettingBean> beans) {
        this.beans = beans;
    }

    /**
     * Items shown by the grid. The adapter receives this same list, so the toggle handlers index
     * into it by adapter position and edit the rows it displays.
     */
    private List<MeetVideoSettingBean> beans = new ArrayList<>();


    // 当前主题模式
    private ThemeModeEnum themeModeEnum;

    public int[] getImages() {
        return images;
    }

    public void setImages(int[] images) {
        this.images = images;
    }

    /**
     * Set in onCreate to the theme-specific icons for speed, background and cycle. images,
     * contents and statItem are parallel arrays: index i of each describes one item.
     */
    private int[] images;
    /**
     * Slot 0 is rewritten by initVideoData with the stored speed, and the new label stays in place
     * for later shows.
     */
    private final String[] contents = {"1.0x倍速", "后台播放", "循环播放"};
    /**
     * Each value is also the Setting key that decides whether the matching item starts
     * highlighted.
     */
    private final String[] statItem = {"BEI_SU", "BACKGROUND", "CYCLE"};

    public String[] getContents() {
        return contents;
    }

    public String[] getStatItem() {
        return statItem;
    }

    public ThemeModeEnum getThemeModeEnum() {
        return themeModeEnum;
    }

    public void setThemeModeEnum(ThemeModeEnum themeModeEnum) {
        this.themeModeEnum = themeModeEnum;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareImageUrl() {
        return shareImageUrl;
    }

    public void setShareImageUrl(String shareImageUrl) {
        this.shareImageUrl = shareImageUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareDescription() {
        return shareDescription;
    }

    public void setShareDescription(String shareDescription) {
        this.shareDescription = shareDescription;
    }

    private String shareUrl;

    private String shareImageUrl;

    private String shareTitle;

    private String shareDescription;

    // 是否使用分销链接分享
    private boolean isDistribution;

    public boolean isDistribution() {
        return isDistribution;
    }

    public void setDistribution(boolean distribution) {
        isDistribution = distribution;
    }

    /**
     * Sets the same flag as setDistribution. When true, the share actions use the course's
     * distribution URL instead of its H5 URL.
     */
    public void setShareType(boolean isDistribution) {
        this.isDistribution = isDistribution;
    }

    public MeetDetailVideoSettingDialogAdapter getAdapter() {
        return adapter;
    }


    /**
     * Leaves mCourseDetail null, so setmCourseDetail must be called before show: initVideoData and
     * several click cases read it.
     */
    public MeetDetailVideoSettingDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public MeetDetailVideoSettingDialog(Context context, CourseBean courseDetail, long classId, int mAutoFlag) {
        super(context);
        this.mContext = context;
        this.mCourseDetail = courseDetail;
        this.classId = classId;
        this.mAutoFlag = mAutoFlag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.meet_detail_setting_dialog_view);
        // 获取当前主题模式
        this.themeModeEnum = ModeController.queryUserCenterMode();
        // The icons must exist before onStart, because initVideoData loops over images.length.
        this.images = new int[]{CommonUtil.getResId(mContext, "yd_beisu_icon", themeModeEnum),
                CommonUtil.getResId(mContext, "yd_houtai_icon", themeModeEnum),
                CommonUtil.getResId(mContext, "yd_xunhuan_icon", themeModeEnum)};
        // initView must run first, since initListener attaches to the close view, the parent view
        // and the adapter that initView creates.
        initWindow();
        initView();
        initListener();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The guard prevents a second registration when the same dialog is shown again after
        // onStop.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        if (CheckUtil.isNotEmpty(beans)) {
            // Without clearing, every show would append a second copy of all items.
            beans.clear();
        }
        initData();
    }

    private void initView() {
        RecyclerView dMdSettingRecycleView = findViewById(R.id.yd_md_setting_recycle_view);
        dMdSettingClose = findViewById(R.id.d_md_setting_close);
        videoSetDialogParent = findViewById(R.id.video_set_dialog_parent);
        mDialog = new MeetDetailVideoSetSpeedDialog(mContext);
        // The adapter starts empty and gets its data from initData in onStart.
        adapter = new MeetDetailVideoSettingDialogAdapter(null);
        // Four columns, so the 8 items listed above initVideoData would fill two rows.
        dMdSettingRecycleView.setLayoutManager(new GridLayoutManager(mContext, 4));
        dMdSettingRecycleView.setAdapter(adapter);
    }

    private void initListener() {
        dMdSettingClose.setOnClickListener(view -> dismiss());
        // Tapping the backdrop around the grid also closes the dialog.
        videoSetDialogParent.setOnClickListener(view -> dismiss());
        adapter.setOnItemClickListener((adapter, view, viewId)
                -> setItemOnclick(viewId));
    }

    private void setItemOnclick(int position) {
        // Dispatch uses the label text, so these strings must match exactly the labels added in
        // initShareData and initVideoData.
        switch (adapter.getData().get(position).getContent()) {
            case "循环播放":
                setCycleMutexViewState(position);
                break;
            case "自动续播":
                setAutoMutexViewState(position);
                break;
            case "后台播放":
                setBackGroundViewState(position);
                break;
            case "下载":
                if (CheckUtil.isNotEmpty(downLoadClick)) {
                    downLoadClick.itemDownloadClick();
                    dismiss();
                }
                break;
            case "课程评论":
                // The last argument is 1 when the purchase is valid and 0 otherwise.
                ModeController.course2CommentsActivity(mCourseDetail.isMeet(), classId, mCourseDetail.getTeacherId(),
                        mCourseDetail.isValidBuy() ? 1 : 0);
                dismiss();
                break;
            case "咨询":

                // With neither a mobile number nor a QR code, the user gets a toast and the method
                // returns early, which also skips the item refresh at the end.
                if (CheckUtil.isEmpty(mCourseDetail.getCounselMobile())
                        && CheckUtil.isEmpty(mCourseDetail.getCounselQrCode())) {
                    YDToastUtil.showStringToast(activity, "没有数据");
                    return;
                } else {
                    initDialog();
                    dismiss();
                }
                break;
            case "课程问答":
                ModeController.startQaListActivity(mCourseDetail);
                dismiss();
                break;
            case "微信好友":
                // The distribution flag picks between the distribution URL and the H5 URL. The
                // final argument is 0 for the friend item here and 1 for the moments item below.
                if (isDistribution) {
                    WXShareUtil.shareUrlTOWX(mContext, mCourseDetail.getDisUrl(),
                            mCourseDetail.getCover(), mCourseDetail.getName(), mCourseDetail.getDescription(), 0);
                } else {
                    WXShareUtil.shareUrlTOWX(mContext, mCourseDetail.getH5Url(),
                            mCourseDetail.getCover(), mCourseDetail.getName(), mCourseDetail.getDescription(), 0);
                }
                dismiss();
                break;
            case "朋友圈":
                if (isDistribution) {
                    WXShareUtil.shareUrlTOWX(mContext, mCourseDetail.getDisUrl(),
                            mCourseDetail.getCover(), mCourseDetail.getName(), mCourseDetail.getDescription(), 1);

                } else {
                    WXShareUtil.shareUrlTOWX(mContext, mCourseDetail.getH5Url(),
                            mCourseDetail.getCover(), mCourseDetail.getName(), mCourseDetail.getDescription(), 1);
                }
                dismiss();
                break;
            case "复制链接":
                if (isDistribution) {
                    // This overwrites shareUrl, so getShareUrl afterwards returns the link that
                    // was just copied.
                    shareUrl = mCourseDetail.getDisUrl();
                } else {
                    shareUrl = mCourseDetail.getH5Url();
                }
                WXShareUtil.copyToShearPlate(mContext, shareUrl);
                dismiss();
                break;
            case "浏览器打开":
                Uri uri;
                if (isDistribution) {
                    uri = Uri.parse(mCourseDetail.getDisUrl());
                } else {
                    uri = Uri.parse(mCourseDetail.getH5Url());
                }
                // ACTION_VIEW hands the parsed link to whichever app handles it.
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                mContext.startActivity(intent);
                dismiss();
                break;
            default:

                // The speed label changes with the stored speed (for example "1.5x倍速"), so it
                // cannot be a fixed case and is matched here by substring.
                if (adapter.getData().get(position).getContent().contains("倍速")) {
                    mDialog.show();
                } else {
                    YDToastUtil.show("数据错误");
                }
                break;
        }
        // Redraws the tapped item so its new highlight shows.
        adapter.notifyItemChanged(position);
        // Positions 2 and 3 are refreshed as a pair, so a toggle at either one also redraws the
        // other.
        if (position == 2) {
            adapter.notifyItemChanged(3);
        }
        if (position == 3) {
            adapter.notifyItemChanged(2);

        }

    }

    private void initDialog() {
        // status true tells the consulting dialog it receives a mobile number. false means it
        // receives the QR code instead, and a mobile number takes priority when both exist.
        boolean status = false;
        String stats;
        if (CheckUtil.isNotEmpty(mCourseDetail.getCounselMobile())) {
            status = true;
            stats = mCourseDetail.getCounselMobile();
        } else {
            stats = mCourseDetail.getCounselQrCode();
        }
        MeetDetailConsultingDialog dialog = new MeetDetailConsultingDialog(activity, status, stats);
        dialog.show();
    }

    private void setBackGroundViewState(int backIndex) {
        // Flips the flag, persists it under BACKGROUND and mirrors it in the item's highlight. The
        // posted event carries the item index and the background action.
        if (backStats) {
            backStats = false;
            Setting.getInstance().setBooleanSp("BACKGROUND", false);
            beans.get(backIndex).setClick(false);
        } else {
            backStats = true;
            Setting.getInstance().setBooleanSp("BACKGROUND", true);
            beans.get(backIndex).setClick(true);
        }
        EventBus.getDefault().post(new GartaRoPlayUiEvent(backIndex, GartaRoVideoUI.ActionBackgroundPlay));
    }

    private void setCycleMutexViewState(int cycleIndex) {
        // Turning cycle off leaves auto-continue alone. Turning it on forces auto off both in
        // memory and in storage.
        if (cycleStats) {
            cycleStats = false;
            Setting.getInstance().setBooleanSp("CYCLE", false);
            beans.get(cycleIndex).setClick(false);

        } else {
            cycleStats = true;
            autoStats = false;
            Setting.getInstance().setBooleanSp("CYCLE", true);
            Setting.getInstance().setBooleanSp("AUTO", false);
            beans.get(cycleIndex).setClick(true);
            // The auto item exists only when mAutoFlag is 1, and initVideoData appends it right
            // after the cycle item, so cycleIndex + 1 is the auto item.
            if (mAutoFlag == 1) {
                beans.get(cycleIndex + 1).setClick(false);
                adapter.notifyItemChanged(cycleIndex + 1);
            }
        }
        EventBus.getDefault().post(new GartaRoPlayUiEvent(cycleIndex, GartaRoVideoUI.ActionConnectPlay));
    }

    private void setAutoMutexViewState(int autoIndex) {
        // Mirror of the cycle toggle: turning auto on clears cycle. autoIndex - 1 is the cycle
        // item because auto is only ever appended directly after it.
        if (autoStats) {
            autoStats = false;
            Setting.getInstance().setBooleanSp("AUTO", false);
            beans.get(autoIndex).setClick(false);
        } else {
            Setting.getInstance().setBooleanSp("AUTO", true);
            Setting.getInstance().setBooleanSp("CYCLE", false);
            cycleStats = false;
            autoStats = true;
            beans.get(autoIndex).setClick(true);
            beans.get(autoIndex - 1).setClick(false);
            adapter.notifyItemChanged(autoIndex - 1);
        }
        EventBus.getDefault().post(new GartaRoPlayUiEvent(autoIndex, GartaRoVideoUI.ActionAutoPlay));
    }

    private void initData() {
        // Values other than 0, 1 and 2 add nothing, leaving the grid empty. For example, type 0
        // with WeChat sharing available yields the four share items first, followed by the video
        // items.
        switch (dialogType) {
            case 0:
                initShareData();
                initVideoData();
                break;
            case 1:
                initShareData();
                break;
            case 2:
                initVideoData();
                break;
        }
        // The adapter is handed the same list instance the toggle handlers edit by index.
        adapter.setNewData(beans);
    }

    private void initShareData() {
        // Without WeChat sharing, only the copy-link and browser items are added.
        boolean showShareWX = WXShareUtil.isShowShareWX();
        if (showShareWX) {
            String[] contents = {"微信好友", "朋友圈", "复制链接", "浏览器打开"};
            int[] images = {R.mipmap.share_wx_friend, R.mipmap.share_wx_moments, R.mipmap.share_copy_url, R.mipmap.share_browser};
            for (int i = 0; i < 4; i++) {
                MeetVideoSettingBean beanBack = new MeetVideoSettingBean();
                beanBack.setImage(images[i]);
                beanBack.setContent(contents[i]);
                beanBack.setShare(true);
                beans.add(beanBack);
            }
        } else {
            String[] contents = {"复制链接", "浏览器打开"};
            int[] images = {R.mipmap.share_copy_url, R.mipmap.share_browser};
            for (int i = 0; i < 2; i++) {
                MeetVideoSettingBean beanBack = new MeetVideoSettingBean();
                beanBack.setImage(images[i]);
                beanBack.setContent(contents[i]);
                beanBack.setShare(true);
                beans.add(beanBack);
            }
        }
    }

    /****
     * 0.倍速
     * 1.后台播放
     * 2.循环播放
     * 3.自动续播
     * 4.课程问答
     * 5.课程评论
     * 6.咨询
     * 7.下载
     * */

    private void initVideoData() {
        // When no speed was ever saved this defaults to "1.0", which gives the label "1.0x倍速".
        String speedstr = Setting.getInstance().getStringSp("SPEED_STR", "1.0");
        boolean playBack = Setting.getInstance().getBooleanSp("VIDEO_PLAY");
        boolean videoType = Setting.getInstance().getBooleanSp("VIDEO_TYPE");
        // BACKGROUND defaults to true when never saved, unlike CYCLE and AUTO.
        backStats = Setting.getInstance().getBooleanSp("BACKGROUND", true);
        cycleStats = Setting.getInstance().getBooleanSp("CYCLE");
        autoStats = Setting.getInstance().getBooleanSp("AUTO");
        boolean isAuto = Setting.getInstance().getBooleanSp("AUTO");
        // Auto-continue wins over cycle. If both were stored as true, CYCLE is reset in storage so
        // that only one of them shows highlighted.
        if (isAuto) {
            Setting.getInstance().setBooleanSp("CYCLE", false);
            cycleStats = false;
        }
        // For example, a stored "1.5" gives "1.5x倍速" in slot 0.
        if (CheckUtil.isNotEmpty(speedstr)) {
            contents[0] = speedstr + "x倍速";
        }
        // The speed, background and cycle items, and the auto item with them, appear only when
        // VIDEO_PLAY and VIDEO_TYPE are both true.
        if (playBack && videoType) {
            for (int i = 0; i < images.length; i++) {
                MeetVideoSettingBean beanBack = new MeetVideoSettingBean();
                beanBack.setImage(images[i]);
                beanBack.setContent(contents[i]);
                // Background uses backStats so it keeps its default of true. The other items read
                // their statItem key directly, so cycle sees the value just reset above.
                boolean clickState = "BACKGROUND".equals(statItem[i]) ? backStats
                        : Setting.getInstance().getBooleanSp(statItem[i]);
                beanBack.setClick(clickState);
                beans.add(beanBack);
            }
            // Appended immediately after the three base items. Both toggle handlers rely on this
            // adjacency.
            if (mAutoFlag == 1) {
                MeetVideoSettingBean beanCycle = new MeetVideoSettingBean();
                beanCycle.setImage(CommonUtil.getResId(mContext, "yd_xubo_icon", themeModeEnum));
                beanCycle.setContent("自动续播");
                boolean autoState = Setting.getInstance().getBooleanSp("AUTO");
                beanCycle.setClick(autoState);
                beans.add(beanCycle);
            }
        }
        // The Q&A entry is added only when getStuAuth returns 1.
        if (mCourseDetail.getStuAuth() == 1) {
            MeetVideoSettingBean beansQA = new MeetVideoSettingBean();
            beansQA.setImage(R.mipmap.yd_wenda_icon);
            beansQA.setContent("课程问答");
            beans.add(beansQA);
        }
        // A template hides the comment entry whatever isShowComm says.
        if (templateFlag == 1) {
            // 使用模板时不显示课程评论入口

        } else if (isShowComm == 1) {
            MeetVideoSettingBean beansComm = new MeetVideoSettingBean();
            beansComm.setImage(R.mipmap.yd_pinglun_icon);
            beansComm.setContent("课程评论");
            beans.add(beansComm);
        }

        // Either contact method is enough to show the consulting entry. The click handler then
        // prefers the mobile number.
        if (CheckUtil.isNotEmpty(mCourseDetail.getCounselMobile())
                || CheckUtil.isNotEmpty(mCourseDetail.getCounselQrCode())) {
            MeetVideoSettingBean beansConsulting = new MeetVideoSettingBean();
            beansConsulting.setImage(R.mipmap.yd_zixun_icon);
            beansConsulting.setContent("咨询");
            beans.add(beansConsulting);
        }
        // Download needs both templateFlag 1 and downloadVisibilityFlag 0. The default of -1 keeps
        // it hidden.
        if (templateFlag == 1 && downloadVisibilityFlag == 0) {
            MeetVideoSettingBean beansDownload = new MeetVideoSettingBean();
            beansDownload.setImage(R.mipmap.yd_download_icon);
            beansDownload.setContent("下载");
            beans.add(beansDownload);
        }
    }

    private void initWindow() {
        Window window = getWindow();
        // Without a window there is nothing to style, so the defaults stay.
        if (CheckUtil.isEmpty(window))
            return;
        window.setBackgroundDrawableResource(R.color.transparent30);
        View decorView = window.getDecorView();
        // Zero decor padding together with match-parent size lets the layout reach every edge of
        // the screen.
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
    }

    /**
     * 倍速切换后更新倍速项
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetSpeedTestStr(GartaRoPlayUiEvent event) {
        // Called for every GartaRoPlayUiEvent, including those this dialog posts itself. Only the
        // speed action changes anything.
        if (event.getAction() == GartaRoVideoUI.ActionDoubleSpeed) {
            // 保存缓存
            Setting.getInstance().setBooleanSp("BEI_SU", true);
            // If no label contains 倍速 after its first character, index stays 0 and the first item
            // gets relabelled.
            int index = 0;
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (adapter.getData().get(i).getContent().indexOf("倍速") > 0) {
                    index = i;
                    break;
                }
            }
            // The new label is the event's speed followed by "x倍速", and the item is marked as
            // clicked to match the BEI_SU flag just saved.
            adapter.getData().get(index).setContent(event.getSpeed() + "x倍速");
            adapter.getData().get(index).setClick(true);
            adapter.notifyItemChanged(index);
        }

    }

    @Override
    public void show() {

        // Scales density to a 375-wide design before the first show triggers onCreate and inflates
        // the layout.
        AutoSizeCompat.autoConvertDensityBaseOnWidth(super.getContext().getResources(), 375);
        super.show();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the registration in onStart, so no events reach the dialog while it is
        // stopped.
        EventBus.getDefault().unregister(this);

    }

    static String YDHXSTRING = "Sample Corp";

    public interface onShareClick {
        void onShareItemOnClick(String url);
    }

    /**
     * Implemented by the caller and invoked from the download item just before the dialog
     * dismisses.
     */
    public interface onDownLoadClick {
        void itemDownloadClick();
    }
}
