/*
 * Runs a live-class viewing screen: it reads room address, number, nickname, password and service
 * type from the launching intent, initialises a room component, then joins the room through one
 * static RtSdk and registers itself for video, audio, chat, vote, desktop-share and document
 * callbacks. SDK callbacks update shared fields such as activeId, jtActiveId, isLodPlaying,
 * isCameraOpen, self and the chat-enable flags, and many of them reach the main thread through
 * Observable chains or the weak-reference handler before touching views. The group view gs_vgv
 * holds either the remote video view or the document view, and the first tab fragment holds the
 * other. A menu popup and gs_vgv's own buttons drive camera, barrage, hand-raise countdown,
 * orientation and options. onRoomLeave and a non-zero onRoomJoin error release the SDK and then
 * finish the activity.
 */
package com.gensee.rtdemo;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.dalong.marqueeview.HorizontalMarqueeView;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gensee.card.Card;
import com.gensee.common.ServiceType;
import com.gensee.demo.R;
import com.gensee.doc.CtrlMode;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.InitParam;
import com.gensee.net.RtComp;
import com.gensee.pdu.AbsAnno;
import com.gensee.pdu.PduDoc;
import com.gensee.pdu.PduPage;
import com.gensee.room.RtSdk;
import com.gensee.routine.GSCountDownInfo;
import com.gensee.routine.GSResponderInfo;
import com.gensee.routine.LayoutInfo;
import com.gensee.routine.State;
import com.gensee.routine.UserInfo;
import com.gensee.rtdemo.adapter.ZsBasePagerAdapter;
import com.gensee.rtdemo.barrage.Barrage;
import com.gensee.rtdemo.barrage.BarrageView;
import com.gensee.rtdemo.card.CardAnswerBean;
import com.gensee.rtdemo.chat.PrivateChatManager;
import com.gensee.rtdemo.chat.PrivateChatMessage;
import com.gensee.rtdemo.chat.PublicChatManager;
import com.gensee.rtdemo.chat.PublicChatMessage;
import com.gensee.rtdemo.dialog.CardDialog;
import com.gensee.rtdemo.dialog.ChatEditDialog;
import com.gensee.rtdemo.dialog.IDCSOptionDialog;
import com.gensee.rtdemo.dialog.ResultCardDialog;
import com.gensee.rtdemo.dialog.RollCallDialog;
import com.gensee.rtdemo.dialog.RtMenuPopup;
import com.gensee.rtdemo.dialog.ZsConfirmDialogZs;
import com.gensee.rtdemo.fragment.ZSChatFragment;
import com.gensee.rtdemo.fragment.ZSDocFragment;
import com.gensee.rtdemo.fragment.ZSQaFragment;
import com.gensee.rtdemo.gsview.GSVideoGroupView;
import com.gensee.rtdemo.gsview.GSYDDocViewGx;
import com.gensee.rtdemo.gsview.GSYDVideoView;
import com.gensee.rtdemo.gsview.NoScrollViewPager;
import com.gensee.taskret.OnTaskRet;
import com.gensee.utils.BundleUtil;
import com.gensee.utils.CheckUtil;
import com.gensee.utils.GenseeLog;
import com.gensee.utils.JsonUtil;
import com.gensee.utils.WordFilter;
import com.gensee.utils.ZSWeakReferenceHandler;
import com.gensee.view.ChatEditText;
import com.gensee.view.LocalVideoView;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.OnKeyboardListener;
import com.dravadex.norbedex.thridbase.base.data.Setting;
import com.norbedex.edu.view.dialog.ProgressDialog;
import com.dravadex.norbedex.database.bean.YDMarqueeBean;
import com.dravadex.norbedex.report.dialog.YDReportDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import me.jessyan.autosize.internal.CancelAdapt;

import razerdp.basepopup.BasePopupWindow;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 视频的demo
 */
public class MutiVideoActivity extends AbsMutiVideoActivity implements CancelAdapt {

    /**
     * Handler message posted 500 ms after onConfigurationChanged; handling it re-enables
     * orientation toggling and re-attaches gs_vgv to the container that matches the new
     * orientation.
     */
    public static final int MESSAGE_CHANGESCREEN_SCUESS = 10000;
    private static final int CHAT_UPDATE = 100;
    /**
     * Intent-extra keys: play() reads the room, user and marquee values, initView() reads the
     * title and nick, and onChatMessage() reads the screen-word list.
     */
    public static final String KEY_TYPE = "type";//直播类型
    public static final String KEY_K = "k";
    public static final String KEY_UID = "uid";
    public static final String KEY_ADDRESS = "address";//domain
    public static final String KEY_TITLE = "title";
    public static final String KEY_NICK = "nick";
    public static final String KEY_LIVEROMM = "liveromm";//房间号
    public static final String KEY_PASSWORD = "passWord";//密码
    public static final String SCREEN_WORD = "screenWord";//屏蔽字
    public static final String KEY_USERID = "user_id";// 用户id
    public static final String MARQUEE_BEAN = "marqueeBean";//跑马灯内容
    public static final String MARQUEE_TOP = "MARQUEE_TOP";//跑马灯上边距
    private static final String TAG = "MutiVideoActivity";
    /**
     * Pop-up chat input opened from gs_vgv button tag 6; its text is sent through sendMes as a
     * chat-tab message, with the plain text also used as rich text.
     */
    private ChatEditDialog chatEditDialog = new ChatEditDialog();
    /**
     * True from onVideoJoin until onVideoLeave for the fixed id 0x7F00000000000000L; while it is
     * set, onVideoDataRender draws only frames from that id.
     */
    private boolean isLodPlaying = false;
    /**
     * Id of the remote video currently shown as active; 0 means none, so changeLocalVideo, onAsEnd
     * and onVideoActived skip display calls for it.
     */
    private long activeId = 0;
    /**
     * Fixed order set in initTab: index 0 is the ZSDocFragment, 1 the ZSChatFragment, 2 the
     * ZSQaFragment; casts elsewhere and sendMes's tab index rely on this order.
     */
    ArrayList<Fragment> tabFragments = new ArrayList<>();
    /**
     * Decides which view gs_vgv hosts; initViewByMode applies it, and rotation re-applies the
     * current value after gs_vgv is re-attached.
     */
    ShowMode mode = ShowMode.MODE_TOP_VIDEO;
    GSVideoGroupView gs_vgv;

    /**
     * chatEnable() needs all of mChatLiveEnable, mChatEnable and mChatMode; mChatLiveEnable starts
     * false and only becomes true when onRoomPublish reports S_RUNNING, so sending chat is refused
     * until class starts.
     */
    boolean mChatLiveEnable = false;
    boolean mChatEnable = true;
    boolean mChatMode = true;
    boolean mQaEnable = true;
    boolean isCameraOpen = false;
    boolean isDocOpen = false;

    /**
     * Posted once a second by the hand-raise Timer; each one takes one second off time.
     */
    public static final int TIME_CHANGE = 10002;
    public static final int MESSAGE_CHAT = 10001;//聊天

    /**
     * Portrait container for gs_vgv, sized to screen width by 3/4 of it; the landscape case of the
     * handler moves gs_vgv to rl_top_gs_vgv instead.
     */
    @BindView(R.id.rl_gs_vgv)
    RelativeLayout rl_gs_vgv;
    @BindView(R.id.rl_top_gs_vgv)
    RelativeLayout rl_top_gs_vgv;
    @BindView(R.id.rl_all)
    RelativeLayout rl_all;

    /**
     * Created once in initView; initViewByMode swaps these two between gs_vgv and the document
     * fragment, so each view is hosted by exactly one of them at a time.
     */
    GSYDDocViewGx ydDocViewGx;
    GSYDVideoView ydVideoView;

    /** 跑马灯*/
    @BindView(R.id.horizontal_marqueeview)
    HorizontalMarqueeView horizontal_marqueeview;
    /** 跑马灯上间距*/
    int marquee_top = 0;
    /**
     * Raw JSON string from the MARQUEE_BEAN extra, parsed into a YDMarqueeBean in play().
     */
    String marquee_bean_str;
    @BindView(R.id.yd_bv)
    BarrageView yd_bv;

    /**
     * 添加tab导航的
     */
    @BindView(R.id.tab_menu_layout)
    SlidingTabLayout mTabMagicIndicator;

    @BindView(R.id.vp_content)
    NoScrollViewPager mVpContent;
    /**
     * Static, so the one RtSdk instance is shared by every instance of this activity and outlives
     * it; getRtSdkInstance creates it on first use.
     */
    private static RtSdk rtSdk;
    /**
     * Set by a successful onRoomJoin and cleared in release(); camera and rostrum paths call
     * self.getId(), so they assume the join has succeeded.
     */
    private UserInfo self;
    private RollCallDialog rollCallDialog;
    private CardDialog cardDialog;
    private ProgressDialog progressDialog;
    /**
     * Init string from onInited, kept so onJoin(false) can re-initialise the SDK; onRoomLeave
     * clears it, which stops that re-init after a real leave.
     */
    private String rtParam;

    /**
     * Formats a string resource with the given arguments and returns an empty string instead of
     * throwing when lookup or formatting fails.
     */
    public static String getStringByKey(Context context, int ret, Object... values) {
        String value = "";
        try {
            value = context.getResources().getString(ret, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Main dispatcher for timer ticks, rotation completion and chat refresh; it holds the activity
     * through a weak reference, and onDestroy removes pending TIME_CHANGE messages.
     */
    ZSWeakReferenceHandler handler = new ZSWeakReferenceHandler(this) {
        @Override
        protected void handleMessage(Message msg, Object reference) {
            switch (msg.what) {

                // Counts down from the 60 set in runTimer: ticks 1 to 59 update the popup's label
                // (59 down to 1), and the 60th tick reaches 0 and calls stopCountDownView(true),
                // which also sends a hand-down.
                case TIME_CHANGE:
                    time--;
                    if (time > 0) {
                        getRtMenuPopup().changeTime(time);
                    } else {
                        stopCountDownView(true);
                    }
                    break;
                // Clearing the guard here lets the next changedScreenOrientation call run; until
                // then repeated taps are ignored.
                case MESSAGE_CHANGESCREEN_SCUESS:
                    isValidChangeScreen = true;
                    int orientation = getRequestedOrientation();
                    switch (orientation) {
                        case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:

                            if (gs_vgv != null) {

                                if (gs_vgv.getParent() != null) {
                                    ((ViewGroup) (gs_vgv.getParent())).removeView(gs_vgv);
                                }
                                // Portrait: gs_vgv goes back into rl_gs_vgv and the barrage area
                                // is resized to the 4:3 portrait box, for example 1080 by 810.
                                rl_gs_vgv.addView(gs_vgv);
                                yd_bv.changeParams(screenWidth, getGsVgvPortraitHeight());
                            }
                            break;
                        case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
                            if (gs_vgv != null) {
                                // 此方位要全屏
                                if (gs_vgv.getParent() != null) {
                                    ((ViewGroup) (gs_vgv.getParent())).removeView(gs_vgv);
                                }
                                // Landscape: gs_vgv fills rl_top_gs_vgv, and the barrage covers
                                // the full screen size read fresh after rotation.
                                rl_top_gs_vgv.addView(gs_vgv);
                                yd_bv.changeParams(getScreenWidth(MutiVideoActivity.this), getScreenHeight(MutiVideoActivity.this));
                            }
                            break;
                        default:
                            break;
                    }
                    gs_vgv.setZOrder();
                    break;
                // Refreshes the chat tab for the current chat target, which is why every chat path
                // posts this message after storing a message.
                case MESSAGE_CHAT:
                    ZSChatFragment zsZbChatFragment = (ZSChatFragment) tabFragments.get(1);
                    if (CheckUtil.isNotEmpty(zsZbChatFragment)) {
                        zsZbChatFragment.initChat(mUserID);
                    }
                    // Only public-chat mode with a non-empty rich text adds a barrage;
                    // sendEmptyMessage leaves obj null, so private, censor and task refreshes
                    // never create one.
                    if (mUserID == -1000) {
                        String richText = (String) msg.obj;
                        if (!TextUtils.isEmpty(richText)) {
                            Barrage barrag = new Barrage(richText);
                            yd_bv.addBarrage(barrag);
                        }
                    }
                    break;
                default:

                    break;
            }
        }

    };

    /**
     * Set while a desktop share runs; onVideoDataRender then drops ordinary camera frames, because
     * share frames arrive through onAsData.
     */
    private boolean hasDesktop = false;
    /**
     * Guard against overlapping rotations: changedScreenOrientation clears it and the delayed
     * MESSAGE_CHANGESCREEN_SCUESS sets it again.
     */
    boolean isValidChangeScreen = true;
    /** 聊天对象，-1000 表示公聊 */
    private long mUserID = -1000L;
    /**
     * Last soft-keyboard height reported by ImmersionBar; the local preview drag subtracts it from
     * the screen height so the view can't be pushed under the keyboard.
     */
    int mKeyboardHeight = 0;

    /**
     * Which content takes gs_vgv: remote video (with the document in tab 0) or the document (with
     * video in tab 0).
     */
    public enum ShowMode {
        MODE_TOP_VIDEO,
        MODE_TOP_DOC,
    }


    /**
     * Returns false so touches are never consumed here.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        return false;
    }


    /**
     * Example: chat allowed by the SDK (mChatEnable true), mode "all" (mChatMode true) but class
     * not running (mChatLiveEnable false) gives false, and sendMes shows the chat-disabled toast.
     */
    public boolean chatEnable() {
        return mChatEnable && mChatMode & mChatLiveEnable;
    }

    /**
     * Questions need the question flag, SDK chat permission and a running class; the room-wide
     * mute mode held in mChatMode is not consulted here.
     */
    public boolean qAEnable() {
        return mQaEnable && mChatEnable & mChatLiveEnable;
    }

    /**
     * 判断是否可以聊天
     *
     * @param callEnable 是否可以聊天
     */
    @Override
    public void onChatEnable(boolean callEnable) {
        mChatEnable = callEnable;
    }

    /**
     * 聊天模式变化
     * 0 全员禁言 1 全员
     *
     * @param mode
     */
    @Override
    public void onChatMode(int mode) {
        // Any value other than 0 turns chat mode back on.
        if (0 == mode) {//全员禁言
            mChatMode = false;
        } else {//全员
            mChatMode = true;
        }
    }

    /**
     * 判断是否可以提问，以第三个参数为准
     */
    public void setMQaEnable(boolean show, boolean enable, boolean qaEnable) {
        // Only the third argument is stored; show and enable are ignored.
        mQaEnable = qaEnable;
    }

    @Override
    public void onDocOpened(PduDoc pduDoc) {
        isDocOpen = true;
    }

    @Override
    public void onDocClosed(int docID) {
        isDocOpen = false;
    }

    @Override
    public void onDocPageReady(int docId, PduPage pduPage, byte[] draw) {

    }

    @Override
    public void onDocGotoPage(int docID, int docType, int pageIndex) {
    }

    @Override
    public void onDocGotoAnimation(int docID, int pageIndex, int aniIndex) {


    }

    @Override
    public void onDocReceiveAnno(int docId, int pageId, AbsAnno annoInfo) {

    }

    @Override
    public void onDocRemoveAnno(int docId, int pageId, long annoId) {

    }

    @Override
    public void onDocPageSize(int docId, int pageIndex) {

    }

    @Override
    public void onDocUploadStatus(String docName, int status, int progress) {

    }

    @Override
    public void onDsBegin(long userId) {

    }

    @Override
    public void onDsEnd() {

    }

    @Override
    public void onLessonTimerPaused(boolean paused) {

    }

    @Override
    public void onLessonTimerStart(long time) {

    }

    @Override
    public void onPageChanged(int docId, int pageIndex, int width, int height) {

    }

    /**
     * Flips between the two modes and returns the new one, so callers pass the result straight to
     * initViewByMode.
     */
    private ShowMode changeShowMode() {
        if (mode == ShowMode.MODE_TOP_VIDEO) {
            mode = ShowMode.MODE_TOP_DOC;
        } else {
            mode = ShowMode.MODE_TOP_VIDEO;
        }
        return mode;
    }

    /**
     * Both branches read tabFragments.get(0) as a ZSDocFragment, so initTab must have run first;
     * the fragment check skips the swap of its child when it is empty.
     */
    private void initViewByMode(ShowMode mode) {
        this.mode = mode;
        switch (mode) {
            case MODE_TOP_VIDEO:
                gs_vgv.setChildView(ydVideoView);
                ZSDocFragment docFragment = ((ZSDocFragment) tabFragments.get(0));
                if (CheckUtil.isNotEmpty(docFragment)) {
                    docFragment.setChildView(ydDocViewGx);
                }

                break;
            case MODE_TOP_DOC:
                gs_vgv.setChildView(ydDocViewGx);
                ZSDocFragment docFragment1 = ((ZSDocFragment) tabFragments.get(0));
                if (CheckUtil.isNotEmpty(docFragment1)) {
                    docFragment1.setChildView(ydVideoView);
                }
                break;
        }
    }

    private ZsConfirmDialogZs mUpdateDialog;

    /**
     * The dialog is built once and reused; confirming finishes the activity directly without
     * leaving the room first, and onDestroy then runs leaveCast.
     */
    private void showExitDialog() {
        if (CheckUtil.isEmpty(mUpdateDialog)) {
            mUpdateDialog = new ZsConfirmDialogZs(this);
            mUpdateDialog.setCanBackCancel(true);
            mUpdateDialog.setText("确定退出直播吗？");
            mUpdateDialog.setOnclick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        mUpdateDialog.show();
    }

    @OnClick({R.id.cb_tab_menu})
    protected void viewClick(View v) {
        // Shows the menu popup anchored under the tab bar; the dismiss listener set in setListener
        // unchecks cb_tab_menu again.
        if (v.getId() == R.id.cb_tab_menu) {
            getRtMenuPopup().showPopupWindow(li_tab_all);
        }
    }

    IDCSOptionDialog optionDialog;

    /**
     * Lazily creates the options dialog once and returns the same instance afterwards.
     */
    public IDCSOptionDialog getOptionDialog() {
        if (CheckUtil.isEmpty(optionDialog)) {
            optionDialog = new IDCSOptionDialog(this);
        }
        return optionDialog;
    }

    RtMenuPopup rtMenuPopup;


    /**
     * Must be assigned before the first getRtMenuPopup call, because the popup is built with
     * whatever value this field holds at that moment.
     */
    RtMenuPopup.RtMenuPopupListener rtMenuPopupListener;

    /**
     * Lazily creates the popup once; setListener assigns rtMenuPopupListener before its first call
     * here, so the popup receives the real listener.
     */
    private RtMenuPopup getRtMenuPopup() {
        if (CheckUtil.isEmpty(rtMenuPopup)) {
            rtMenuPopup = new RtMenuPopup(MutiVideoActivity.this, rtMenuPopupListener);
        }
        return rtMenuPopup;
    }

    /**
     * Returns the shared static SDK, creating it only if none exists yet.
     */
    public RtSdk getRtSdkInstance() {
        if (CheckUtil.isEmpty(rtSdk)) {
            rtSdk = new RtSdk();
        }
        return rtSdk;
    }

    /***
     * 虚拟栏的处理
     *
     */
    private void virtualStatusBar(Activity mActivity) {
        // Configures the system bars and keyboard handling: dark status-bar text, tab bar pushed
        // below the status bar, resize mode for the soft keyboard and a white navigation bar.
        ImmersionBar.with(mActivity).reset()
                .statusBarDarkFont(true)
                .titleBarMarginTop(mTabMagicIndicator)
                .keyboardEnable(true)
                .setOnKeyboardListener(new OnKeyboardListener() {
                    @Override
                    public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
                        ZSDocFragment zsDocFragment = ((ZSDocFragment) tabFragments.get(0));
                        if (CheckUtil.isNotEmpty(zsDocFragment)) {
                            zsDocFragment.setRootView(isPopup);
                        }
                        // The mask is shown while the keyboard is up and hidden when it goes down;
                        // the document fragment is told the same state first.
                        if (isPopup) {
                            zshd_mask.setVisibility(View.VISIBLE);
                        } else {
                            zshd_mask.setVisibility(View.GONE);
                        }
                        mKeyboardHeight = keyboardHeight;

                    }
                })// 设置键盘监听
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                //单独指定软键盘模式
                .navigationBarColorInt(mActivity.getResources().getColor(R.color.white))
                .init();

    }

    @BindView(R.id.li_tab_all)
    View li_tab_all;
    @BindView(R.id.cb_tab_menu)
    CheckBox cb_tab_menu;
    @BindView(R.id.localvideoview)
    LocalVideoView localvideoview;
    Context context;
    @BindView(R.id.li_controll_local_open)
    LinearLayout charView;

    /**
     * Pixel sizes read from dimension resources in initView; width and height are swapped for the
     * landscape preview in changedScreenOrientation.
     */
    int zs_localvideoview_with;
    int zs_localvideoview_height;
    int zs_localvideo_top_margin;
    int zs_li_tab_all_height;

    @BindView(R.id.iv_card)
    ImageView iv_card;

    @BindView(R.id.zshd_mask)
    ImageView zshd_mask;

    /**
     * True while an answer card is open: set by onCardPublish, cleared by onCardResultPublish and
     * onCardEnd, and read by showCard.
     */
    public boolean isCardPublish;
    private ResultCardDialog resultCardDialog;
    public Set<Integer> mySelected;

    /**
     * Sets up the window, binds views with ButterKnife before any view field is used, then builds
     * the UI and starts the room join.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //窗口背景颜色
        getWindow().setBackgroundDrawableResource(R.color.white);
        setContentView(R.layout.fs_activity_rtvideos);
        ButterKnife.bind(this);
        virtualStatusBar(this);
        progressDialog = new ProgressDialog(this);
        // initView must run before play() because play() configures the bound marquee view and the
        // SDK callbacks expect the views to exist.
        initView();
        play();
    }

    private void setListener() {
        // Menu positions 0 to 6 map to camera, layout swap, hand-raise, rotation, options, barrage
        // and report; any other position shows a not-yet-available toast.
        rtMenuPopupListener = new RtMenuPopup.RtMenuPopupListener() {
            @Override
            public void onItemClick(int currentPosition, boolean isCheck) {
                // Positions 0 and 5 also flip the matching button state on gs_vgv so the popup and
                // the group view show the same state.
                switch (currentPosition) {
                    case 0:
                        changeLocalVideo(isCheck);
                        gs_vgv.changeVideoStatus();
                        break;
                    case 1:
                        initViewByMode(changeShowMode());
                        break;
                    case 2:
                        //举手
                        startCountDownView();
                        break;
                    case 3:
                        // After rotation starts, the current mode is applied again so both swapped
                        // views are reassigned to their hosts.
                        changedScreenOrientation();
                        initViewByMode(mode);
                        break;
                    case 4:
                        getOptionDialog().show();
                        break;
                    case 5:
                        yd_bv.setIsShow(!isCheck);
                        gs_vgv.changeBarrageStatus();
                        break;
                    case 6:
                        YDReportDialog reportManager = new YDReportDialog(MutiVideoActivity.this);
                        reportManager.show();
                        break;
                    default:
                        ToastUtils.showLong("该功能暂未开放");
                        break;
                }
            }
        };
        // getRtMenuPopup is first called here, after rtMenuPopupListener was set just above.
        getRtMenuPopup().setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                cb_tab_menu.setChecked(false);
            }
        });
        // gs_vgv uses its own tag numbers, which differ from the popup's positions; for example
        // barrage is tag 0 here but position 5 in the popup.
        gs_vgv.setListener(new GSVideoGroupView.VideoGroupViewListener() {
            @Override
            public void goBack(View v) {
                onBackPressed();
            }

            @Override
            public void goCloseVideo() {
                closeLocalVideo();
            }

            @Override
            public void openClick(int tag, boolean isCheck) {
                switch (tag) {
                    case 0:
                        //弹幕
                        yd_bv.setIsShow(!isCheck);
                        // Mirrors the barrage toggle into popup item 5 so the two controls stay in
                        // step; tag 1 mirrors into popup item 0 the same way.
                        getRtMenuPopup().changeStatus(5);
                        break;
                    case 1:
                        //摄像头
                        changeLocalVideo(isCheck);
                        getRtMenuPopup().changeStatus(0);
                        break;
                    case 2:
                        //文档、视频切换
                        initViewByMode(changeShowMode());
                        break;
                    case 3:
                        //举手
                        startCountDownView();
                        break;
                    case 4:
                        changedScreenOrientation();
                        initViewByMode(mode);
                        break;
                    case 5:
                        getOptionDialog().show();
                        break;
                    case 6:
                        chatEditDialog.show(getSupportFragmentManager(), "chatExchangeDialog");
                        break;
                }
            }
        });
        // Sends through the chat tab index 1, so chatEnable() decides whether the message goes
        // out; the input is then cleared, the keyboard hidden and the dialog closed.
        chatEditDialog.setListener(new ChatEditDialog.onEditListner() {
            @Override
            public void getText(String text, String richText) {
                sendMes(text, text, 1, true);
                chatEditDialog.cleanChatEditText();
                hideKeyboard();
                chatEditDialog.dismiss();
            }
        });

    }

    private void initView() {
        // Dimension values are converted to int pixels once here and reused by initLocalView and
        // changedScreenOrientation.
        zs_localvideoview_with = (int) getResources().getDimension(R.dimen.zs_localvideoview_with);
        zs_localvideoview_height = (int) getResources().getDimension(R.dimen.zs_localvideoview_height);
        zs_localvideo_top_margin = (int) getResources().getDimension(R.dimen.zs_localvideo_top_margin);
        zs_li_tab_all_height = (int) getResources().getDimension(R.dimen.zs_li_tab_all_height);
        ydVideoView = new GSYDVideoView(this);
        ydDocViewGx = new GSYDDocViewGx(this);
        gs_vgv = new GSVideoGroupView(this);
        Bundle myBundle = getIntent().getExtras();
        rollCallDialog = new RollCallDialog();
        rollCallDialog.setContext(this);
        String title = BundleUtil.getStringFormBundle(myBundle, KEY_TITLE);
        String nick = BundleUtil.getStringFormBundle(myBundle, KEY_NICK);
        gs_vgv.setTitle(title);
        // Screen size is read before sizing, because getGsVgvPortraitHeight uses screenWidth.
        screenWidth = getScreenWidth(MutiVideoActivity.this);
        screenHeight = getScreenHeight(MutiVideoActivity.this);
        // Example: a 1080-pixel-wide screen gives a 1080 by 810 video area and barrage area.
        initSize(screenWidth, getGsVgvPortraitHeight());
        rl_gs_vgv.addView(gs_vgv);
        // initTab must come before initViewByMode, which reads tab 0, and setListener needs gs_vgv
        // to exist.
        initChatView();
        initTab(nick);
        initLocalView();
        initViewByMode(ShowMode.MODE_TOP_VIDEO);
        setListener();
        // The stored "barrageopen" value defaults to "1"; any other value toggles barrage status
        // once on gs_vgv and popup item 5 at startup.
        String barrage = Setting.getInstance(MutiVideoActivity.this).getStringSp("barrageopen", "1");
        boolean isShowBarrage = !"1".equals(barrage);
        if (isShowBarrage) {
            gs_vgv.changeBarrageStatus();
            getRtMenuPopup().changeStatus(5);
        }
    }

    private void initLocalView() {
        //视频宽高
        localvideoview.setVideoSize(320, 240);
        localvideoview.setHardEncode(true);
        ViewGroup.LayoutParams paramOut = localvideoview.getLayoutParams();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) paramOut;
        params.width = zs_localvideoview_with;
        params.height = zs_localvideoview_height;
        // Places the preview just below the tab bar and the 4:3 video area; for example margin 20,
        // tab height 100 and width 1080 give 20 + 100 + 810 = 930.
        params.topMargin = zs_localvideo_top_margin + zs_li_tab_all_height + (int) (screenWidth * 3 * 1.0 / 4);
        params.rightMargin = zs_localvideo_top_margin;
        localvideoview.setLayoutParams(params);
        localvideoview.setVisibility(View.GONE);
        //竖屏方向
        localvideoview.setOrientation(Configuration.ORIENTATION_PORTRAIT);
        //HDL 方式二
        getRtSdkInstance().setLocalVideoView(localvideoview);
        // The preview surface stays transparent and hidden until onVideoCameraOpened makes it
        // opaque and visible; setZOrderOnTop keeps it above the other views.
        localvideoview.getHolder().setFormat(PixelFormat.TRANSPARENT);
        localvideoview.setZOrderOnTop(true);
        initLocalTouch();
    }

    float lastX;
    float lastY;
    int screenHeight;
    int screenWidth;

    private void initLocalTouch() {
        localvideoview.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Drags the preview with the finger, working in raw screen coordinates so moving
                // the view itself does not disturb the deltas.
                int action = event.getActionMasked();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        screenWidth = getScreenWidth(MutiVideoActivity.this);
                        // Bounds are re-read on every press so a rotation or a newly shown
                        // keyboard changes the drag area.
                        screenHeight = getScreenHeight(MutiVideoActivity.this) - mKeyboardHeight;
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                        // Returning true for the press is what makes the following move events
                        // reach this listener.
                        return true;
                    case MotionEvent.ACTION_MOVE: //移动
                        float dx = lastX - event.getRawX();
                        float dy = lastY - event.getRawY();
                        float endY = v.getY() - dy;
                        float endX = v.getX() - dx;
                        // Clamps to the screen; for example with a 1080-wide screen and a 300-wide
                        // view, an endX of 900 becomes 780, and a negative endX becomes 0.
                        if (endY < 0) {
                            endY = 0;
                        } else if (endY > screenHeight - v.getHeight()) {
                            endY = screenHeight - v.getHeight();
                        }
                        if (endX < 0) {
                            endX = 0;
                        } else if (endX > screenWidth - v.getWidth()) {
                            endX = screenWidth - v.getWidth();
                        }
                        setViewXY(v, (int) endX, (int) endY);
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                        break;
                    default:
                        break;
                }
                // Move and other events return false and are left unconsumed.
                return false;
            }
        });
    }

    /**
     * Keeps the view's width and height from its current params and positions it with left and top
     * margins x and y inside its RelativeLayout parent.
     */
    public static void setViewXY(View view, int x, int y) {
        ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(view.getLayoutParams());
        margin.leftMargin = x;
        margin.topMargin = y;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(margin);
        view.setLayoutParams(layoutParams);
    }

    /**
     * true hides, false shows the active remote video and, while isLodPlaying is set, the fixed-id
     * stream; activeId 0 is skipped.
     */
    private void changeLocalVideo(boolean isClose) {
        if (isClose) {
            if (activeId != 0) {
                ydVideoView.unDisplayVideo(getRtSdkInstance(), activeId);
            }
            if (isLodPlaying)
                ydVideoView.unDisplayVideo(getRtSdkInstance(), 0x7F00000000000000L);
        } else {
            if (activeId != 0) {
                ydVideoView.displayVideo(getRtSdkInstance(), activeId);
            }
            if (isLodPlaying) {
                ydVideoView.displayVideo(getRtSdkInstance(), 0x7F00000000000000L);
            }
        }
    }

    private void onHanddown() {
        // Sends hand-down to the room without a result callback.
        getRtSdkInstance().roomHanddown(false, null);
    }

    int time;
    Timer timer;

    /**
     * Starts at 60 and posts TIME_CHANGE after 100 ms and then every 1000 ms from the Timer
     * thread; the decrement itself runs in the handler.
     */
    private void runTimer() {
        time = 60;
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(TIME_CHANGE);
            }
        }, 100, 1000);
    }

    public void startCountDownView() {
        // A non-null timer means a countdown is already running, so repeated hand-raise taps
        // neither restart it nor send another hand-up.
        if (CheckUtil.isNotEmpty(timer)) {
            return;
        }
        runTimer();
        gs_vgv.startCountDownView();
        getRtMenuPopup().startCountDownView();

        // Raises the hand in the room with an empty text; the result callback does nothing.
        getRtSdkInstance().roomHandup("", new OnTaskRet() {

            @Override
            public void onTaskRet(boolean arg0, int arg1, String arg2) {
            }
        });
    }

    public void stopCountDownView(boolean isNeedNotice) {
        // Returns at once when no countdown runs, so calling it twice is harmless; isNeedNotice
        // decides whether a hand-down is sent to the room.
        if (timer == null) {
            return;
        }
        if (CheckUtil.isNotEmpty(timer)) {
            timer.cancel();
        }
        timer = null;
        // Drops a tick that was already queued so it cannot decrement time after the stop.
        handler.removeMessages(TIME_CHANGE);
        if (isNeedNotice) {
            onHanddown();
        }
        getRtMenuPopup().stopCountDownView(true);
        gs_vgv.stopCountDownView(true);
    }

    /**
     * Portrait height of the video area at 4:3, for example width 720 gives 540.
     */
    private int getGsVgvPortraitHeight() {
        return (int) (screenWidth * 3 * 1.0 / 4);
    }

    /**
     * 初始化尺寸
     *
     * @param width
     * @param height
     */
    public void initSize(int width, int height) {
        // Writes width and height into the existing layout params of the video container and the
        // barrage view.
        ViewGroup.LayoutParams layoutParams1 = rl_gs_vgv.getLayoutParams();
        if (layoutParams1.width != width) {
            layoutParams1.width = width;
        }
        if (layoutParams1.height != height) {
            layoutParams1.height = height;
        }
        ViewGroup.LayoutParams layoutParams2 = yd_bv.getLayoutParams();
        if (layoutParams2.width != width) {
            layoutParams2.width = width;
        }
        if (layoutParams2.height != height) {
            layoutParams2.height = height;
        }
    }

    private void changedScreenOrientation() {
        // Ignores calls while a previous rotation has not yet been confirmed by the delayed
        // handler message.
        if (!isValidChangeScreen) {
            return;
        }
        isValidChangeScreen = false;
        int orientation = getRequestedOrientation();
        // gs_vgv is detached here and re-attached by the handler's MESSAGE_CHANGESCREEN_SCUESS
        // case once the rotation is done.
        ViewGroup parent = (ViewGroup) gs_vgv.getParent();
        if (CheckUtil.isNotEmpty(parent)) {
            parent.removeView(gs_vgv);
        }
        ViewGroup.LayoutParams paramOut = localvideoview.getLayoutParams();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) paramOut;
        int marginLeft;
        int marginTop;
        switch (orientation) {
            // Portrait to landscape: the pager is moved to page 2, the preview uses swapped
            // dimensions and is placed at the margin in the top-left area.
            case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:  //切换成横屏
                mVpContent.setCurrentPostion(2);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                //横屏方向
                localvideoview.setOrientation(Configuration.ORIENTATION_LANDSCAPE);
                params.width = zs_localvideoview_height;
                params.height = zs_localvideoview_with;
                marginLeft = zs_localvideo_top_margin;
                marginTop = zs_localvideo_top_margin;
                break;
            case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE: //切换成竖屏
                // Landscape to portrait: the pager returns to its earlier page and the preview
                // goes back under the video area.
                mVpContent.backPrePostion();
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                //竖屏方向
                localvideoview.setOrientation(Configuration.ORIENTATION_PORTRAIT);
                params.width = zs_localvideoview_with;
                params.height = zs_localvideoview_height;
                marginLeft = zs_localvideo_top_margin;
                // Same placement as initLocalView, for example 100 + 20 + 810 = 930 for a
                // 1080-pixel width.
                marginTop = zs_li_tab_all_height + zs_localvideo_top_margin + (int) (screenWidth * 3 * 1.0 / 4);
                break;
            default:
                // Any other requested orientation, such as unspecified, throws, so the activity is
                // expected to start with a fixed portrait or landscape request.
                throw new IllegalStateException("Unexpected value: " + orientation);
        }
        localvideoview.setLayoutParams(params);
        // Applies the size first, then setViewXY rebuilds the params with the new margins.
        setViewXY(localvideoview, marginLeft, marginTop);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Called only when the activity handles its own configuration changes; the 500 ms delay
        // lets the new layout settle before gs_vgv is re-attached.
        handler.sendEmptyMessageDelayed(MESSAGE_CHANGESCREEN_SCUESS, 500);
    }

    private void initTab(String nick) {
        // The three titles pair with the fragments added below in the same order.
        String[] mNameString = {getStringByKey(this, R.string.zs_doc), getStringByKey(this, R.string.zs_chat), getStringByKey(this, R.string.zs_mv_qa),};
        ZSDocFragment zsDocFragment = ZSDocFragment.newInstance();
        zsDocFragment.setGsydDocViewGx( ydDocViewGx);
        tabFragments.add(zsDocFragment);
        tabFragments.add(ZSChatFragment.newInstance(nick));
        tabFragments.add(ZSQaFragment.newInstance(nick));
        mVpContent.setAdapter(new ZsBasePagerAdapter(getSupportFragmentManager(), tabFragments));
        // A limit equal to the fragment count keeps all three tab fragments alive, so
        // tabFragments.get calls find them created.
        mVpContent.setOffscreenPageLimit(tabFragments.size());
        mTabMagicIndicator.setViewPager(mVpContent, mNameString);
        mTabMagicIndicator.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The bottom chat input is hidden on the document tab and shown on chat and
                // questions; switching tabs also hides the keyboard.
                if (position == 0) {
                    charView.setVisibility(View.GONE);
                } else {
                    charView.setVisibility(View.VISIBLE);
                }
                hideKeyboard(mTabMagicIndicator);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // The document color toolbar starts hidden; showColorToolBar reveals it when the camera
        // opens.
        zsDocFragment.showColorToolBar(false);

    }

    private Button mSendmsgButton;
    private ChatEditText mChatEditText;

    private void initChatView() {
        // The send button routes to this activity's onClick, which sends with the current tab
        // index.
        mSendmsgButton = (Button) findViewById(R.id.chat_sendmsg);
        mChatEditText = (ChatEditText) findViewById(R.id.chat_edittext);
        mSendmsgButton.setOnClickListener(this);
        // The chat callback is registered early here and again in onInit after a successful init.
        getRtSdkInstance().setChatCallback(this);
    }

    private void play() {
        // Reads every join parameter from the intent; user_id defaults to 0 when absent.
        String domain = getIntent().getStringExtra(KEY_ADDRESS);
        String liveromm = getIntent().getStringExtra(KEY_LIVEROMM);
        String nick = getIntent().getStringExtra(KEY_NICK);
        String passWord = getIntent().getStringExtra(KEY_PASSWORD);
        String type = getIntent().getStringExtra(KEY_TYPE);//training
        long uid = getIntent().getLongExtra(KEY_UID, 0);
        String k = getIntent().getStringExtra(KEY_K);
        long user_id = getIntent().getLongExtra(KEY_USERID, 0);//用户id
        //跑马灯
        marquee_bean_str = getIntent().getStringExtra(MARQUEE_BEAN);
        marquee_top = getIntent().getIntExtra(MARQUEE_TOP, 0);

        // With no uid supplied, one is derived from the user id: user_id 42 gives 1000000042.
        if (uid == 0) {
            uid = 1000000000 + user_id;
        }
        RtComp rtcomp = new RtComp(this, MutiVideoActivity.this);
        InitParam mInitParam = new InitParam();
        mInitParam.setDomain(domain);
        mInitParam.setNumber(liveromm);
        mInitParam.setK(k);
        mInitParam.setUserId(uid);
        mInitParam.setLoginAccount("");
        mInitParam.setLoginPwd("");
        mInitParam.setNickName(nick);
        mInitParam.setJoinPwd(passWord);
        // "webcast" and "training" pick their service types; any other value falls back to
        // meeting.
        switch (type) {
            case "webcast":
                mInitParam.setServiceType(ServiceType.ST_CASTLINE);
                break;
            case "training":
                mInitParam.setServiceType(ServiceType.ST_TRAINING);
                break;
            default:
                mInitParam.setServiceType(ServiceType.ST_MEETING);
                break;
        }
        // The progress dialog stays up until onErr, a failed onInit, the join callback or
        // onRoomJoin dismisses it.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        rtcomp.initWithGensee(mInitParam);

        //默认隐藏
        horizontal_marqueeview.setVisibility(View.GONE);
        // The marquee stays hidden unless the JSON parses into a bean.
        if (!TextUtils.isEmpty(marquee_bean_str)) {
            YDMarqueeBean marqueeBean = JsonUtil.json2Bean(marquee_bean_str, YDMarqueeBean.class);
            if (CheckUtil.isNotEmpty(marqueeBean)) {
                horizontal_marqueeview.setMarqueeTv(marqueeBean.getContent());//  设置跑马灯内容
                horizontal_marqueeview.setAndTextSize(marqueeBean.getFontSize());//设置跑马灯字体大小

                //颜色转换
                String fontColor = marqueeBean.getFontColor();
                // The first two characters of the color are dropped and "#" added, so "0xFF0000"
                // becomes "#FF0000" for Color.parseColor.
                fontColor = fontColor.substring(2, fontColor.length());
                int fontColorInt = Color.parseColor("#" + fontColor);
                horizontal_marqueeview.setAndTextColor(fontColorInt);//设置跑马灯字体颜色

                horizontal_marqueeview.setAnimDuration(4);//设置跑马灯滚动的时间 传参数 是动画执行的时间即4秒全部滚完
                horizontal_marqueeview.startAndTextAnim();//启动建议在数据请求完成后启动
                horizontal_marqueeview.setVisibility(View.VISIBLE);

                // The top margin is written into the existing params object and used only when
                // positive.
                if (marquee_top > 0) {
                    RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) horizontal_marqueeview.getLayoutParams();
                    linearParams.topMargin = marquee_top;
                }
            }
        }
    }

    @Override
    public void onInited(String initParam) {
        // Keeps the init string so a later onJoin(false) can initialise again with it.
        rtParam = initParam;

        getRtSdkInstance().initWithParam("", initParam, MutiVideoActivity.this);
    }

    @Override
    public void onErr(int error) {
        // Dismisses progress first so any error leaves the screen usable; each known code maps to
        // a toast.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        GenseeLog.d(TAG, "onErr = " + error);
        switch (error) {
            case -107://参数错误
                toast("initParam 不正确");
                break;
            case -104://网络错误
                toast("请检查网络");
                break;
            case 0://直播间不存在
                toast("直播间不存在");
                break;
            case -100://域名错误
                toast("domain不正确");
                break;
            case -101://超时
                toast("连接超时，请重试");
                break;
            case 4://口令错误
                toast("口令错误");
                break;
            case -106://服务类型错误
                toast("请选择正确服务类型（webcast meeting training）");
                break;
            // Unknown codes show the raw number.
            default:
                toast("初始化错误，错误码：" + error + ",请查对");
                break;
        }
    }

    @Override
    public void onInit(boolean status) {
        GenseeLog.d(TAG, "OnInit = " + status);
        // On failure only the progress dialog is closed and nothing is joined.
        if (status) {
            //初始化成功
            mChatEnable = status;
        } else {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            return;
        }

        // Hops to the main thread, because onInit may arrive on an SDK thread and the document
        // view is initialised with the SDK here.
        Observable.just(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        ydDocViewGx.initGSDocViewGx(getRtSdkInstance());
                    }
                });

        // All callbacks are registered before join so no room event after joining is missed.
        getRtSdkInstance().setVideoCallBack(this);
        getRtSdkInstance().setAudioCallback(this);
        getRtSdkInstance().setLodCallBack(this);// 假直播回调
        getRtSdkInstance().setChatCallback(this);//聊天回调
        getRtSdkInstance().setVoteCallback(this);//投票相关回调
        getRtSdkInstance().setAsCallBack(this); //桌面分享相关回调
        getRtSdkInstance().setDocCallback(this); //文档回调
        // The join result only toasts a failure and closes progress; the room outcome itself
        // arrives later in onRoomJoin.
        getRtSdkInstance().join(new OnTaskRet() {

            @Override
            public void onTaskRet(boolean arg0, int arg1, String arg2) {
                GenseeLog.i("join ret = " + arg0);
                if (!arg0) {
                    toast("加入失败");
                }
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    private void toast(final String msg) {
        // Posts to the UI thread so SDK callbacks on other threads can call it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showLong(msg);
            }
        });
    }

    @Override
    public void onRoomLeave(int reason) {
        GenseeLog.d(TAG, "onRoomLeave = " + reason);
        // Clearing rtParam stops onJoin's re-init path after a real leave; every reason ends in
        // release() and finish.
        rtParam = null;
        switch (reason) {
            case 0://主动退出
                toast("已经退出直播（课堂）");
                break;
            case 1://被踢出
                toast("被踢出直播（课堂）");
                break;
            case 2://超时
                toast("超时，直播(课堂已过期)");
                break;
            case 3://直播（课堂）已关闭
                toast("直播（课堂）已经关闭");
                break;
            default:
                break;
        }
        // The class-running flag is reset so sendMes refuses chat after leaving.
        release();
        mChatLiveEnable = false;
    }

    private void release() {
        // Clears self, then finishes on the UI thread once the SDK release callback fires,
        // whatever its result.
        self = null;
        release(new OnTaskRet() {
            @Override
            public void onTaskRet(boolean ret, int id, String desc) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }
        });
    }

    @Override
    public void onRoomReconnecting() {
        toast("正在重连中");
    }

    @Override
    public void onAudioLevel(final int level, final long userId) {
        // Only the local user's own audio level drives the spectrum on gs_vgv; levels for other
        // users are dropped on the main thread.
        Observable.just(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        if (userId == getRtSdkInstance().getSelfUserInfo().getId()) {
                            gs_vgv.addSpectrum(level);
                        }
                    }
                });
    }

    @Override
    public void onChatMessage(ChatMsg msg) {
        if (msg == null) {
            return;
        }
        // Dispatches by chat type: 0 goes to public handling and 2 to private handling, and every
        // other type is dropped.
        int msgType = msg.getChatMsgType();
        long id = msg.getSenderId();
        String senderName = msg.getSender();
        int role = msg.getSenderRole();
        WordFilter wordFilter = new WordFilter();
        // Both plain and rich text are passed through the word filter with the screen-word list
        // from the intent.
        String screenWord = getIntent().getStringExtra(SCREEN_WORD);
        //聊天屏蔽字 目前支持替换后,显示长度不一致
        String content = wordFilter.filter_replace_search(msg.getContent(), true, screenWord);
        String richText = wordFilter.filter_replace_search(msg.getRichText(), true, screenWord);
        String msgId = msg.getId();
        switch (msgType) {
            case 0://公聊
                onChatWithPublic(id, senderName, role, content, richText, msgId);
                break;
            case 2://私聊
                onChatWithPersion(id, senderName, role, content, richText, msgId);
                break;
            default:
                break;
        }
    }

    /**
     * 私聊消息
     *
     * @param senderId   发送者id
     * @param senderName 发送者的名字
     * @param senderRole 发送者的角色
     * @param content
     * @param id         聊天消息的id
     */
    public void onChatWithPersion(long senderId, String senderName,
                                  int senderRole, String content, String richText, String id) {
        // Builds and stores a private message, then posts an empty MESSAGE_CHAT, which refreshes
        // the chat tab without a barrage.
        PrivateChatMessage message = new PrivateChatMessage();
        message.setText(content);
        message.setTime(Calendar.getInstance().getTimeInMillis());
        message.setSendUserId(senderId);
        message.setRich(richText);
        message.setSendUserName(senderName);
        message.setId(id);
        PublicChatManager.getIns().addMsg(message);
        handler.sendEmptyMessage(MESSAGE_CHAT);
    }

    /**
     * 公聊消息
     *
     * @param senderId   发送者id
     * @param senderName 发送者的名字
     * @param senderRole 发送者的角色
     * @param content
     * @param id         聊天消息的id
     */
    public void onChatWithPublic(long senderId, String senderName, int senderRole,
                                 String content, String richText, String id) {
        // Also used to echo the user's own public message after a successful send; stored messages
        // are timestamped with the local clock.
        PublicChatMessage message = new PublicChatMessage();
        message.setText(content);
        message.setRich(richText);
        message.setSendUserName(senderName);
        message.setId(id);
        message.setSendUserId(senderId);
        message.setTime(Calendar.getInstance().getTimeInMillis());
        PublicChatManager.getIns().addMsg(message);
        // Passes the rich text in msg.obj so the handler can show it as a barrage as well.
        if (mUserID == -1000) {
            Message msg = new Message();
            msg.obj = richText;
            msg.what = MESSAGE_CHAT;
            handler.sendMessage(msg);
        }
    }

    @Override
    public void onChatCensor(long id, String chatId) {
        // Removes the message identified by sender id and chat id, then refreshes the chat tab.
        PublicChatManager.getIns().remove(id, chatId);
        handler.sendEmptyMessage(MESSAGE_CHAT);
    }

    @Override
    public void onAsBegin(long arg0) {
        // 桌面分享开始的回调,传过来的arg0是桌面分享这人的id
        hasDesktop = true;
        // Shows the sharer's id in the video view and blocks ordinary camera frames in
        // onVideoDataRender.
        ydVideoView.displayVideo(getRtSdkInstance(), arg0);
    }

    @Override
    public void onAsEnd() {
        // 桌面分享结束的回调
        hasDesktop = false;
        // Shows the active remote video again, if one was set.
        if (activeId != 0) {
            ydVideoView.displayVideo(getRtSdkInstance(), activeId);
        }
    }

    private void leaveCast() {
        // Leaves the room, clears stored public chat and tears down the barrage view; called from
        // onDestroy.
        getRtSdkInstance().leave(false, null);
        PublicChatManager.getIns().clearAll();
        yd_bv.destroy();
    }

    @Override
    protected void onDestroy() {
        // Dismisses open dialogs first so none is left attached to a destroyed window.
        if (CheckUtil.isNotEmpty(rollCallDialog) && CheckUtil.isNotEmpty(rollCallDialog.getDialog()) && rollCallDialog.getDialog().isShowing()) {
            rollCallDialog.getDialog().dismiss();
        }
        if (CheckUtil.isNotEmpty(mUpdateDialog)) {
            if (mUpdateDialog.isShowing()) {
                mUpdateDialog.cancel();
            }
            mUpdateDialog = null;
        }
        // Cancels the countdown and drops queued ticks so the handler doesn't update popups after
        // destroy.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        handler.removeMessages(TIME_CHANGE);
        // The room is left after the base class has finished its destroy work.
        super.onDestroy();
        leaveCast();
    }

    @Override
    public void onRoomPublish(State state) {
        // Only S_RUNNING changes the flag; other states leave mChatLiveEnable as it is, and only
        // onRoomLeave clears it.
        ydVideoView.onRoomPublish(state);
        if (state.getValue() == State.S_RUNNING.getValue()) {
            //开始上课，允许聊天
            mChatLiveEnable = true;
        }
    }

    private void openLocalVideo() {
        // Shows the preview; with the camera already open, a user whose saved key is
        // "user.rostrum" activates their own video, otherwise the hand-raise countdown stops
        // silently and the camera is opened.
        if (CheckUtil.isNotEmpty(localvideoview)) {
            localvideoview.setVisibility(View.VISIBLE);
        }
        if (isCameraOpen) {
            if (CheckUtil.isNotEmpty(saveAskerKey)) {
                if (saveAskerKey.equalsIgnoreCase("user.rostrum")) {
                    getRtSdkInstance().videoActive(self.getId(), true, null);
                }
            }
        } else {
            // The hand-down is not sent because the user is already being brought up;
            // onVideoCameraOpened finishes the setup.
            stopCountDownView(false);
            getRtSdkInstance().videoOpenCamera(new OnTaskRet() {
                @Override
                public void onTaskRet(boolean ret, int id, String desc) {
                }
            });
        }
    }

    private void closeLocalVideo() {
        // Hides the preview and asks the SDK to close the camera; onVideoCameraClosed resets the
        // rest.
        if (CheckUtil.isNotEmpty(localvideoview)) {
            localvideoview.setVisibility(View.GONE);
        }
        getRtSdkInstance().videoCloseCamera(new OnTaskRet() {
            @Override
            public void onTaskRet(boolean ret, int id, String desc) {
            }
        });
    }

    /**
     * saveAskerKey holds "user.rostrum" while the local user is on the rostrum;
     * selfUseraskerPostion holds the asker key the local user was given.
     */
    String saveAskerKey;
    String selfUseraskerPostion;

    /**
     * User id currently on the rostrum per onRoomData; 0 means nobody, and onVideoJoin uses it to
     * choose which video to show.
     */
    long jtActiveId = 0;

    @Override
    public void onRoomData(final String key, final long userId) {
        // Handles room keys on the main thread; keys containing "user.asker" are checked first,
        // then "user.rostrum", then "asker.anno", the last two ignoring case.
        Observable.just(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        Log.d("--MutiVideoActivity--", "onRoomData->" + "userId:" + userId + " ; key:" + key);
                        // A positive id for the local user opens the camera; a non-positive id on
                        // the key the local user held closes it again.
                        if (key.contains("user.asker")) {
                            if (userId > 0) {
                                if (getRtSdkInstance().getSelfUserInfo().getId() == userId) {
                                    //自己抢到了举手权限
                                    selfUseraskerPostion = key;
                                    openLocalVideo();
                                }
                            } else if (key.equals(selfUseraskerPostion)) {
                                // Clearing the saved key means a later release on another key
                                // won't close the camera.
                                selfUseraskerPostion = null;
                                closeLocalVideo();
                            }
                        } else if (key.equalsIgnoreCase("user.rostrum")) {
                            // A new rostrum user hides both the active video and the previous
                            // rostrum user before taking over jtActiveId.
                            if (userId > 0) {
                                if (activeId != 0) {
                                    Log.d("--MutiVideoActivity--", "下讲台1：" + "onRoomData->" + "userId:" + userId);
                                    ydVideoView.unDisplayVideo(getRtSdkInstance(), activeId);
                                }
                                // Remembers the previous rostrum user so that, if it was the local
                                // user, their camera is closed below.
                                long currentSelect = 0;
                                if (jtActiveId != 0) {
                                    currentSelect = jtActiveId;
                                    Log.d("--MutiVideoActivity--", "下讲台2：" + "onRoomData->" + "userId:" + userId);
                                    ydVideoView.unDisplayVideo(getRtSdkInstance(), jtActiveId);
                                    jtActiveId = 0;
                                }
                                // The new rostrum user is recorded before the branch so
                                // onVideoJoin sees it.
                                jtActiveId = userId;
                                //选择上台
                                if (getRtSdkInstance().getSelfUserInfo().getId() == userId) {
                                    //自己抢到了举手权限
                                    saveAskerKey = key;
                                    openLocalVideo();
                                } else {
                                    ydVideoView.displayVideo(getRtSdkInstance(), jtActiveId);
                                    if (currentSelect > 0) {
                                        if (getRtSdkInstance().getSelfUserInfo().getId() == currentSelect) {
                                            //撤下
                                            closeLocalVideo();
                                        }
                                    }
                                }
                            } else if (userId == 0) {
                                // userId 0 clears the rostrum: the local user deactivates video
                                // and closes the camera, otherwise displayVideo is called for that
                                // id; both branches reset jtActiveId to 0.
                                saveAskerKey = null;
                                if (jtActiveId > 0) {
                                    if (getRtSdkInstance().getSelfUserInfo().getId() == jtActiveId) {
                                        getRtSdkInstance().videoActive(self.getId(), false, null);
                                        closeLocalVideo();
                                        jtActiveId = 0;
                                    } else {
                                        ydVideoView.displayVideo(getRtSdkInstance(), jtActiveId);
                                        jtActiveId = 0;
                                    }
                                }
                            }
                        } else if (key.equalsIgnoreCase("asker.anno")) {//异步白板是否开启了
                            // Each message toggles isAskerAnno and shows or hides the color
                            // toolbar in SIGHT mode, only while the camera is open.
                            if (isCameraOpen) {//需判断摄像机状
                                isAskerAnno = !isAskerAnno;
                                showColorToolBar(CtrlMode.SIGHT, isAskerAnno);
                            }
                        }
                    }
                });
    }

    /**
     * Starts true, so the first "asker.anno" message with the camera open hides the toolbar.
     */
    private boolean isAskerAnno = true;

    @Override
    public void onRoomData(String key, String value) {

    }

    /**
     * Uses the platform fragment manager. The dialog is shown unless it is already showing; before
     * its first show it has no dialog yet.
     */
    @Override
    public void onRoomRollcall(int time) {
        if (CheckUtil.isNotEmpty(rollCallDialog)) {
            rollCallDialog.setTime(time);
            // Time and SDK are refreshed on every rollcall, even while the dialog is already
            // showing.
            rollCallDialog.setmSdk(getRtSdkInstance());
            if (CheckUtil.isEmpty(rollCallDialog.getDialog()) || !rollCallDialog.getDialog().isShowing()) {
                rollCallDialog.show(getFragmentManager(), "rollCallDialog");
            }
        }
    }

    @Override
    public void onRoomHanddown(long id) {
        // Only the local user's own hand-down stops the countdown, and no further hand-down is
        // sent.
        if (getRtSdkInstance().getSelfUserInfo().getId() == id) {
            stopCountDownView(false);
        }
    }

    @Override
    public void onRoomNavigate(String arg0) {

    }

    @Override
    public void onVideoCameraOpened() {
        // Marks the camera open and shows the preview, activates the local video if on the
        // rostrum, opens the microphone and switches the document view to EDIT with its toolbar.
        Observable.just(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        isCameraOpen = true;
                        localvideoview.getHolder().setFormat(PixelFormat.OPAQUE);
                        gs_vgv.showTele_close();
                        localvideoview.setVisibility(View.VISIBLE);
                        // Covers the case where the rostrum key arrived before the camera finished
                        // opening.
                        if (CheckUtil.isNotEmpty(saveAskerKey)) {
                            if (saveAskerKey.equalsIgnoreCase("user.rostrum")) {
                                getRtSdkInstance().videoActive(self.getId(), true, null);
                            }
                        }
                        getRtSdkInstance().audioOpenMic(null);
                        showColorToolBar(CtrlMode.EDIT, true);
                    }
                });
    }

    @Override
    public void onVideoCameraClosed() {
        // Reverses camera-open: preview hidden and transparent, close button hidden, microphone
        // closed and document view back to SIGHT without toolbar.
        Observable.just(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        isCameraOpen = false;
                        localvideoview.getHolder().setFormat(PixelFormat.TRANSPARENT);
                        gs_vgv.hideTele_close();
                        localvideoview.setVisibility(View.GONE);
                        // Shows the local user's id in the remote video view; this dereferences
                        // self, which is set only after a successful join.
                        ydVideoView.displayVideo(getRtSdkInstance(), self.getId());
                        getRtSdkInstance().audioCloseMic(null);
                        showColorToolBar(CtrlMode.SIGHT, false);
                    }
                });
    }

    private void showColorToolBar(CtrlMode ctrlMode, boolean isShow) {
        // Applies the control mode to the document view and shows or hides the toolbar on tab 0.
        ydDocViewGx.mSetCtrlMode(ctrlMode);
        ZSDocFragment zsDocFragment = ((ZSDocFragment) tabFragments.get(0));
        if (CheckUtil.isNotEmpty(zsDocFragment)) {
            zsDocFragment.showColorToolBar(isShow);
        }
    }

    @Override
    public void onVideoJoin(UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        long userId = userInfo.getId();
        Log.d("--MutiVideoActivity--", "onVideoJoin->" + "userId:" + userId);
        // The fixed id 0x7F00000000000000L starts the isLodPlaying stream and is shown at once.
        if (0x7F00000000000000L == userId) {
            isLodPlaying = true;
            ydVideoView.displayVideo(getRtSdkInstance(), userId);
        }
        // With nobody on the rostrum any non-student becomes the active video; otherwise only the
        // rostrum user with a positive id is displayed.
        if (jtActiveId == 0) {
            if (!userInfo.isStudentRole()) {
                //没有举手权限的用户
                activeId = userId;
                ydVideoView.displayVideo(getRtSdkInstance(), userId);
            }
        } else {
            if (jtActiveId == userId && userId > 0) {
                activeId = userId;
                ydVideoView.displayVideo(getRtSdkInstance(), userId);
            }
        }

    }

    @Override
    public void onVideoLeave(long userId) {
        Log.d("--MutiVideoActivity--", "onVideoLeave->" + "userId:" + userId);
        //HDL 方式一 Render
        ydVideoView.unDisplayVideo(getRtSdkInstance(), userId);
        // Only the fixed id clears isLodPlaying; activeId is not changed here.
        if (0x7F00000000000000L == userId) {
            isLodPlaying = false;
        }
    }

    /**
     * Frames all go to one view: with isLodPlaying only the fixed id is drawn; otherwise every
     * frame is drawn unless a desktop share is running.
     */
    @Override
    public void onVideoDataRender(long userId, int width, int height, int something, float
            something1, byte[] data) {
        // 视频数据返回的地方，主要用于视频绘制,主要是回掉数据。
        if (isLodPlaying) {
            if (0x7F00000000000000L == userId) {
                ydVideoView.onReceiveFrame(data, width, height);
            }
        } else {
            if (!hasDesktop) {
                ydVideoView.onReceiveFrame(data, width, height);
            }
        }
    }

    @Override
    public void onVideoActived(UserInfo userInfo, boolean isActive) {
        if (null == userInfo) {
            return;
        }
        long userId = userInfo.getId();
        // Activation replaces the previous active video; the local user's own activation is not
        // displayed through this remote view.
        if (isActive) {
            if (activeId != 0) {
                Log.d("--MutiVideoActivity--", "下讲台1：" + "onVideoActived->" + "userId:" + userId);
                ydVideoView.unDisplayVideo(getRtSdkInstance(), activeId);
            }
            activeId = userId;

            //HDL 方式一 Render
            if (userId != getRtSdkInstance().getSelfUserInfo().getUserId()) {
                ydVideoView.displayVideo(getRtSdkInstance(), userId);
            }
        } else {
            // Deactivation clears activeId and hides that user's video.
            activeId = 0;
            Log.d("--MutiVideoActivity--", "下讲台2：" + "onVideoActived->" + "userId:" + userId);
            ydVideoView.unDisplayVideo(getRtSdkInstance(), userId);
        }
    }

    /**
     * Desktop-share frames go to the same view as camera frames.
     */
    @Override
    public void onAsData(byte[] data, int width, int height) {
        // HDL 接收视频数据
        ydVideoView.onReceiveFrame(data, width, height);
    }

    @Override
    public void onJoin(boolean joined) {
        // A lost join releases the SDK and re-initialises with the saved rtParam, unless
        // onRoomLeave has cleared it.
        if (!joined) {
            release(new OnTaskRet() {
                @Override
                public void onTaskRet(boolean ret, int id, String desc) {
                    if (rtParam != null) {
                        getRtSdkInstance().initWithParam("", rtParam, MutiVideoActivity.this);
                    }
                }
            });
        }
    }

    @Override
    public void onRoomJoin(int errCode, UserInfo self, boolean isBO) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        GenseeLog.d(TAG, "onRoomJoin = " + errCode + " self " + this.self);
        // Code 0 stores self; codes without a case get no toast.
        switch (errCode) {
            case 0://加入成功
                this.self = self;
                toast("加入成功");
                break;
            case -1://参数错误
                toast("加入参数错误");
                break;
            case 4://人数已满
                toast("人数已满");
                break;
            case 2://被锁定
                toast("直播间（课堂）被锁定");
                break;
            case 3://组织者已加入
                toast("组织者已经加入（老师已经加入）");
                break;
            case 5://音频编码不匹配
                toast("音频编码不匹配");
                break;
        }
        // Any non-zero code releases the SDK and finishes, including codes without a toast.
        if (0 != errCode) {
            release();
        }
    }

    private void release(OnTaskRet onTaskRet) {
        // Releases the SDK and reports completion to the given callback.
        getRtSdkInstance().release(onTaskRet);
    }


    @Override
    public void onClick(View v) {
        // Text is read before the id check, and the current tab selects chat (1) or question (2).
        String text = mChatEditText.getChatText();
        String richText = mChatEditText.getRichText();
        if (v.getId() == R.id.chat_sendmsg) {
            sendMes(text, richText, mTabMagicIndicator.getCurrentTab(), true);
        }
    }

    /**
     * 发送聊天或问答消息
     *
     * @param text text
     */
    private void sendMes(final String text, final String richText, int index, boolean enable) {

        // Tab 1 uses chatEnable() and tab 2 qAEnable(); any other index keeps the passed value, so
        // tab 0 passes the check but sends nothing and only clears the input.
        if (1 == index) {
            enable = chatEnable();
        } else if (2 == index) {
            enable = qAEnable();
        }

        // A refusal shows the disabled toast and hides the keyboard without clearing the input.
        if (!enable) {
            ToastUtils.showLong(R.string.chat_uneable);
            hideKeyboard(mChatEditText);
            return;
        }
        // The random id goes on the outgoing message and on the local echo, so both carry the same
        // id.
        final String id = UUID.randomUUID().toString();
        ChatMsg msg = new ChatMsg();
        msg.setId(id);
        msg.setContent(text);
        msg.setRichText(richText);
        // mUserID -1000 sends publicly; any other value sends privately to that user id.
        if (index == 1) {
            if (mUserID == -1000) {
                getRtSdkInstance().chatWithPublic(msg, new OnTaskRet() {
                    @Override
                    public void onTaskRet(boolean ret, int arg1, String arg2) {
                        UserInfo userInfo = getRtSdkInstance().getSelfUserInfo();
                        if (null == userInfo) {
                            return;
                        }
                        // The message is echoed into local chat only when the send succeeded and
                        // self info is available.
                        if (ret) {
                            onChatWithPublic(userInfo.getId(),
                                    userInfo.getName(), userInfo.getRole(), text, richText, id);
                        }
                    }
                });
            } else {
                msg.setReceiverId(mUserID);
                getRtSdkInstance().chatWithPersion(msg, new OnTaskRet() {
                    @Override
                    public void onTaskRet(boolean ret, int arg1, String arg2) {
                        UserInfo userInfo = getRtSdkInstance().getSelfUserInfo();
                        if (null == userInfo) {
                            return;
                        }
                        if (ret) {
                            onChatToPersion(userInfo.getId(), mUserID, text, richText);
                        }
                    }
                });
            }
        } else if (index == 2) {
            // Empty question text is not sent.
            if (!TextUtils.isEmpty(text)) {
                getRtSdkInstance().qaAddQuestion(text, null);
            }
        }
        // The input is cleared whether or not anything was sent.
        if (CheckUtil.isNotEmpty(mChatEditText)) {
            mChatEditText.setText("");
        }
        hideKeyboard(mChatEditText);

    }

    public void onChatToPersion(long selfId, long id, String content, String richText) {
        // Stores the outgoing private message under the receiver's id, then refreshes the chat
        // tab.
        PrivateChatMessage message = new PrivateChatMessage();
        message.setText(content);
        message.setTime(Calendar.getInstance().getTimeInMillis());
        message.setSendUserId(selfId);
        message.setRich(richText);
        message.setReceiveUserId(id);
        message.setSendUserName(getRtSdkInstance().getSelfUserInfo().getName());
        PrivateChatManager.getIns().addMsg(id, message);
        handler.sendEmptyMessage(MESSAGE_CHAT);
    }


    @Override
    public void onBackPressed() {
        // In landscape, Back rotates to portrait instead of exiting; in portrait it opens the exit
        // dialog unless it is already showing.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            changedScreenOrientation();
        } else {
            if (null == mUpdateDialog || !mUpdateDialog.isShowing()) {
                showExitDialog();
            }
        }
    }

    @Override
    public void onTaskRet(boolean arg0, int arg1, String arg2) {
        // Any generic task result refreshes the chat tab.
        handler.sendEmptyMessage(MESSAGE_CHAT);

    }

    @Override
    public void selectAvatar(String avatarUrl, final Drawable _drawable) {
        // Inserts the avatar at index 0 of the chat input; the drawable is not used.
        int temp = 0;
        mChatEditText.insertAvatar(avatarUrl, temp);
    }

    public boolean isCardPublish() {
        return isCardPublish;
    }

    public void setCardPublish(boolean cardPublish) {
        isCardPublish = cardPublish;
    }

    public Set<Integer> getMySelected() {
        return mySelected;
    }

    public void setMySelected(Set<Integer> mySelected) {
        this.mySelected = mySelected;
    }

    @Override
    public void onCardPublish(Card card) {
        // Replaces any existing "cardDialog" fragment in one transaction, adds it to the back
        // stack, then shows a new dialog with the card's texts and type.
        isCardPublish = true;
        card.getItemIds();
        String[] itemTexts = card.getItemTexts();
        int type = card.getType();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag("cardDialog");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        cardDialog = CardDialog.newInstance(getRtSdkInstance());
        cardDialog.show(ft, "cardDialog");
        cardDialog.setItemTexts(itemTexts);
        cardDialog.setType(type);

    }

    @Override
    public void onCardResultPublish(int cardId, int type, int[] rightIs, int[] selectIs) {
        // Closes the card, then shows the result dialog built from the card type plus right and
        // selected item indexes.
        isCardPublish = false;
        hideCard();
        CardAnswerBean cardAnswerBean = new CardAnswerBean();
        cardAnswerBean.setI1(type);
        cardAnswerBean.setInts(rightIs);
        cardAnswerBean.setInts1(selectIs);

        resultCardDialog = ResultCardDialog.newInstance();
        resultCardDialog.setCardAnswer(cardAnswerBean);
        resultCardDialog.show(getSupportFragmentManager(), "resultCardDialog");

    }

    @Override
    public void onLayoutSync(LayoutInfo layoutInfo) {

    }

    @Override
    public void onVoteClose() {

    }

    @Override
    public void onCardEnd() {
        // Clears the card state, hides the card and closes the result dialog if one was shown.
        isCardPublish = false;
        hideCard();
        if (resultCardDialog != null) {
            resultCardDialog.dismiss();
        }
    }

    @Override
    public void onRoomPresentorChanged(long l) {

    }

    @OnClick(R.id.iv_card)
    void answerCard() {
        // Hides the card icon and shows the stored card dialog again, if one exists.
        iv_card.setVisibility(View.GONE);
        if (cardDialog != null) {
            cardDialog.show(getSupportFragmentManager(), "cardDialog");
        }
    }

    @Override
    public void onRoomClassAlarm(int time) {
    }

    @Override
    public void onRoomClassSeparateCmd() {
    }

    @Override
    public void onRoomBroadcastCmd(Map properties) {
    }

    @Override
    public void onRoomClassReuninCmd() {
    }

    @Override
    public void onRoomDBTDataPrepared() {
    }

    @Override
    public void onRandomSelect(byte roomRole, String myaccount) {
    }

    @Override
    public void onRoomResponsderInfo(GSResponderInfo responderInfo) {
    }

    @Override
    public void onRoomCountDown(GSCountDownInfo countDownInfo) {

    }

    @Override
    public void onRoomWebLayoutChange(int layout) {

    }

    @Override
    public void onRoomSubClassUserNum(int num) {

    }

    public void showCard() {
        // INVISIBLE keeps the icon's layout space, unlike GONE.
        if (this.isCardPublish) {
            iv_card.setVisibility(View.VISIBLE);
        } else {
            iv_card.setVisibility(View.INVISIBLE);
        }
    }

    public void hideCard() {
        // The dialog is dismissed on the calling thread; only the icon change is posted through
        // runOnUiThread.
        if (cardDialog != null) {
            cardDialog.dismiss();
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                iv_card.setVisibility(View.INVISIBLE);
            }
        });
    }

    protected void hideInput() {
        // Hides the soft keyboard using the decor view's window token, doing nothing before the
        // decor view exists.
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = this.getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        // Toggles the soft input with HIDE_NOT_ALWAYS, and only when the input method manager
        // reports it is active.
        if (imm.isActive()) {
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        // Hides the keyboard using the given view's window token.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private int mHeight;
    private int mWidth;

    private int getNavigationBarHeight() {
        if (!checkDeviceHasNavigationBar(this)) {
            return 0;
        }
        Resources resources = getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height",
                "dimen", "android");
        int height = resources.getDimensionPixelSize(resourceId);
        return height;
    }

    /**
     * 通过判断设备是否有返回键、菜单键(不是虚拟键，是手机屏幕外的按键)来确定是否有navigation bar
     *
     * @param context
     * @return
     */
    public static boolean checkDeviceHasNavigationBar(Context context) {
        // Starts from the framework's config_showNavigationBar value, then lets the
        // qemu.hw.mainkeys property override it: "1" means no bar, "0" means a bar.
        boolean hasNavigationBar = false;
        Resources resources = context.getResources();

        int id = resources.getIdentifier("config_showNavigationBar", "bool",
                "android");
        if (id > 0) {
            hasNavigationBar = resources.getBoolean(id);
        }
        // SystemProperties is reached by reflection; any failure is swallowed and the resource
        // value is kept.
        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass,
                    "qemu.hw.mainkeys");

            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {

        }
        return hasNavigationBar;
    }

    /**
     * 获取屏幕的宽度
     *
     * @param context
     * @return
     */
    public int getScreenWidth(Context context) {
        // Reads the current display width in pixels, so the value swaps with height after
        // rotation.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }
    /**
     * 获取屏幕的高度
     **/
    public int getScreenHeight(Context context) {
        // Reads the current display height in pixels; the drag code subtracts the keyboard height
        // from it.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }


    @SuppressWarnings("unused")
    private void getDisplayMetrics() {
        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();
        int sdk = Build.VERSION.SDK_INT;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        if (sdk >= 17) {
            display.getRealMetrics(displayMetrics);
        } else {
            display.getMetrics(displayMetrics);
        }
        mWidth = displayMetrics.widthPixels;
        mHeight = displayMetrics.heightPixels;

        Point point = new Point();
        if (sdk >= 17) {
            display.getRealSize(point);
        } else {
            display.getSize(point);
        }
        mWidth = point.x;
        mHeight = point.y;

        mWidth = this.getResources().getDisplayMetrics().widthPixels;
        mHeight = this.getResources().getDisplayMetrics().heightPixels;

        Log.e("", mHeight + "+" + mWidth);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys adjust both the voice-call and the music stream by one step, with the system
        // volume UI shown.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            AudioManager audioManager = (AudioManager) getApplicationContext().getSystemService(AUDIO_SERVICE);
            //这里只需要控制本地听筒的音量就好了
            audioManager.adjustStreamVolume(AudioManager.STREAM_VOICE_CALL, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            AudioManager audioManager = (AudioManager) getApplicationContext().getSystemService(AUDIO_SERVICE);
            //这里只需要控制本地听筒的音量就好了
            audioManager.adjustStreamVolume(AudioManager.STREAM_VOICE_CALL, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
        }
        // The key event still goes to the base class after the volume change.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDocJoinConfirm(boolean ok) {

    }

    @Override
    public void onDocPublish(int docID, boolean changePg, boolean pageEnable, boolean varQuestionEnable) {

    }

    @Override
    public void onDocSavedOnServer(int oldID, boolean successed, boolean isFitSize) {

    }

    @Override
    public void onDocRename(int docid, String newName) {

    }

    @Override
    public Context onGetContext() {
        // Returns this activity as the context the SDK callbacks ask for.
        return this;
    }
}
