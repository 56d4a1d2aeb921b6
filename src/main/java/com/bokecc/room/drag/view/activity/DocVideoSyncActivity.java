/*
 * Runs the shared room screen for both layouts. initView finds and wires the board, top video
 * strip, picture-in-picture view, menus, chat and group widgets, choosing the 1V1 or 1VN parts
 * from classType; initData then sizes them and starts the smart pen and the feedback capture. Room
 * messages arrive in onInteractEvent, which dispatches on a numeric code; document and
 * video-layout messages pass through parseDomSync and dispatchDomSync to the board, topView and
 * pipView, while syncStates and domHistoryHashMap remember where each video sits so it can be
 * replayed. requestAllViewHistory fetches saved history and hands it to whichever one-shot
 * listener is set, or replays it directly. Leaving, being kicked out and moving between main and
 * group rooms all stop publishing when needed, call leave on the client and then start the next
 * room activity, and many methods first ask PatchProxy.proxy and return early when it reports the
 * call as supported.
 */
package com.bokecc.room.drag.view.activity;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bokecc.ccdocview.SPUtil;
import com.bokecc.common.utils.AndroidBug5497Workaround;
import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.common.utils.RoomFileHelper;
import com.bokecc.room.drag.listener.ButtonEventManager;
import com.bokecc.room.drag.listener.DragEventManager;
import com.bokecc.room.drag.model.DocPageInfo;
import com.bokecc.room.drag.model.VideoStreamView;
import com.bokecc.room.drag.view.base.CCRoomActivity;
import com.bokecc.room.drag.view.board.CCBoardViewGroup;
import com.bokecc.room.drag.view.chat.CCBoardChatView;
import com.bokecc.room.drag.view.chat.ChatView;
import com.bokecc.room.drag.view.chat.SimpleChatView;
import com.bokecc.room.drag.view.dialog.CCLowBatteryDialog;
import com.bokecc.room.drag.view.dialog.CCSmartPenDialog;
import com.bokecc.room.drag.view.dialog.ChangeNameDialog;
import com.bokecc.room.drag.view.dialog.GroupGuideDialog;
import com.bokecc.room.drag.view.dialog.PenWarnDialog;
import com.bokecc.room.drag.view.dialog.TextSizeDialog;
import com.bokecc.room.drag.view.drawboard.LitterBoard.LitterBoardDrawView;
import com.bokecc.room.drag.view.interact.CCRoomGroupView;
import com.bokecc.room.drag.view.interact.CCRushAnswerView;
import com.bokecc.room.drag.view.interact.InteractGroupListener;
import com.bokecc.room.drag.view.interact.RequestHelpView;
import com.bokecc.room.drag.view.interact.RollDiceView;
import com.bokecc.room.drag.view.menu.CCFeedBackView;
import com.bokecc.room.drag.view.menu.DocMenuView;
import com.bokecc.room.drag.view.menu.MenuLeftView;
import com.bokecc.room.drag.view.menu.MenuListener;
import com.bokecc.room.drag.view.menu.MenuView;
import com.bokecc.room.drag.view.multimedia.doc.DocPaintSuperView;
import com.bokecc.room.drag.view.userlist.UserListCallback;
import com.bokecc.room.drag.view.video.CCPipView;
import com.bokecc.room.drag.view.video.CCTopView;
import com.bokecc.room.drag.view.widget.CCSelectGroupView;
import com.bokecc.room.drag.view.widget.CLassRemindGroupView;
import com.bokecc.room.drag.view.widget.CupView;
import com.bokecc.sskt.base.bean.CCGroupBean;
import com.bokecc.sskt.base.bean.CCUser;
import com.bokecc.sskt.base.common.log.CCYktLogManager;
import com.bokecc.sskt.base.common.util.SoftKeyboardUtil;
import com.tstudy.blepenlib.callback.BleGattCallback;
import com.tstudy.blepenlib.callback.BlePenStreamCallback;
import com.tstudy.blepenlib.data.BleDevice;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import android.content.ComponentName;
import android.media.projection.MediaProjection;
import android.os.IBinder;
import android.text.TextUtils;
import com.bokecc.room.drag.common.network.HistoryDataRequest;
import com.bokecc.room.drag.model.CCViewComparator;
import com.bokecc.room.drag.model.DomVideoBean;
import com.bokecc.room.drag.view.drawboard.ble.BleLicenseProvider;
import com.bokecc.room.drag.view.service.CCMediaProjectService;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.CCInteractBean;
import com.bokecc.sskt.base.bean.CCPracticeInfo;
import com.bokecc.sskt.base.common.util.SharedPreferencesUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tstudy.blepenlib.BlePenStreamManager;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import android.bluetooth.BluetoothAdapter;
import android.content.IntentFilter;
import android.widget.Toast;
import com.bokecc.room.drag.listener.PenClickListener;
import com.tstudy.blepenlib.data.CoordinateInfo;
import com.tstudy.blepenlib.exception.BleException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import android.graphics.Color;
import android.widget.FrameLayout;
import com.bokecc.room.drag.common.utils.ToastUtils;
import com.bokecc.room.drag.model.DocListBean;
import com.bokecc.room.drag.view.menu.MenuLeftListener;
import com.bokecc.room.drag.view.menu.PaintToolListener;
import com.bokecc.room.drag.view.userlist.UserFilter;
import com.bokecc.room.drag.view.video.adapter.VideoAdapter;
import com.bokecc.sskt.base.bean.Room;
import com.example.ccbarleylibrary.CCBarLeyCallBack;
import com.bokecc.common.utils.DensityUtil;
import com.bokecc.room.drag.common.utils.ImageUploader;
import com.bokecc.room.drag.manager.ScreenConfigManager;
import com.bokecc.sskt.base.callback.CCAtlasCallBack;
import com.bokecc.sskt.base.common.dialog.BottomMenuDialog;
import android.view.Gravity;
import android.view.ViewGroup;
import com.bokecc.ccglide.CCGlide;
import com.bokecc.room.drag.view.video.widget.PipVideoView;
import com.bokecc.sskt.base.bean.SubscribeRemoteStream;
import com.bokecc.room.drag.listener.GroupDomRequestListener;
import com.bokecc.room.drag.model.ChatEntity;
import com.bokecc.room.drag.model.MyEBEvent;
import com.bokecc.sskt.base.bean.CCUserRoomStatus;
import com.bokecc.sskt.base.bean.PPTRefreshInfo;
import com.bokecc.sskt.base.bean.SendReward;
import com.bokecc.stream.bean.CCStreamSoundLevelInfo;
import com.bokecc.room.drag.common.network.PptRefreshRequest;
import com.bokecc.room.drag.view.userlist.UserRequestTimeComparator;
import com.bokecc.room.drag.model.DocMediaBean;
import com.bokecc.room.drag.view.video.widget.StreamVideoView;
import com.bokecc.sskt.base.common.exception.StreamException;
import com.bokecc.sskt.base.common.network.CCRequestCallback;
import com.bokecc.stream.bean.CCStream;
import java.util.Iterator;
import org.json.JSONException;
import android.os.PersistableBundle;
import java.util.Set;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import com.bokecc.room.drag.listener.RoomBroadcastReceiver;
import com.example.ccchatlibrary.CCChatManager;
import permissions.dispatcher.PermissionRequest;
import com.bokecc.room.drag.common.utils.LocationUtils;
import com.bokecc.room.drag.view.board.DocBoardCallback;
import com.tstudy.blepenlib.callback.BleScanCallback;

/**
 * Base activity that replays document and video history, opens the server preview document, and
 * sets up the pen and feedback capture.
 *
 * Abstract room screen that builds the board, video, menus, interaction views and group UI in
 * initView, choosing layouts by classType and userRole.
 *
 * Base room activity that lays out the document board, the drawing layer and the video and chat
 * areas for classType 0 and 1, and handles leaving the room and board permissions.
 *
 * 文档视频同屏显示基类
 * 同屏的布局和间隙在这里处理
 *
 * Base room activity that dispatches interaction events by their numeric code to the chat, menu,
 * top bar and board views. Which views are driven depends on classType and userRole.
 *
 * Applies synced document, inset and video-layout messages to the board, and tracks hands-up and
 * mic-queue state for the local user.
 *
 * 同步消息处理: 视频在白板与画中画之间的移动、文档新增/删除/缩放/滚动/最小化等
 *
 * Abstract room screen shared by both layouts. With classType 0 it drives menuView and
 * docMenuView, and with classType 1 it drives menuLeftView and simpleChatView.
 *
 * Base activity for a room with a document board, video and smart pen. Subclasses build the views,
 * join the room and report readiness. This class handles leaving, group switching, board callbacks
 * and pen scanning.
 */
public abstract class DocVideoSyncActivity extends CCRoomActivity {
    // 文档历史视图加载结果回调
    private interface DocLoadListener {
        /**
         * Called after a successful history response with the raw docs array and the pages parsed
         * from doc_latest_pages. Event 4356 sets it through setDocLoadListener, and
         * requestAllViewHistory gives it priority over docListener when both are set, so only this
         * one receives the response.
         */
        public void onPagesLoaded(JSONArray pages, ArrayList<DocPageInfo> docList);
        /**
         * Called when the history request fails or its JSON cannot be read. requestAllViewHistory
         * sets docLoadListener to null right after this call, so a listener answers a single
         * request and a later request goes back to the default replay path.
         */
        public void onError();
    }
    
    /**
     * Callback kept in docListener by setDocPageCallback for a single video sync started from
     * videoSyncListener. requestAllViewHistory only reaches it when no DocLoadListener is pending,
     * because that one is checked first.
     */
    private interface DocPageCallback {
        /**
         * Receives the raw docs array and the parsed page list from the same response that would
         * otherwise be replayed straight into the board.
         */
        public void onPageInfoUpdated(JSONArray pages, ArrayList<DocPageInfo> docList);
        /**
         * Called on a request failure or an unreadable response instead of onPageInfoUpdated;
         * requestAllViewHistory clears docListener right after calling it.
         */
        public void onPageInfoEmpty();
    }

    // 回调监听接口
    protected class DocMenuVisibilityListener implements MenuListener {
        /**
         * Read by PatchProxy.proxy in this listener's method. Each inner and anonymous class in
         * this file keeps its own static field of this type for its own guarded methods.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        public DocMenuVisibilityListener() {}

        @Override
        public void onMenuVisibilityChanged(boolean isStatusBarHidden) {
            // Like the other guarded methods here, the call goes to PatchProxy.proxy first, with
            // the arguments boxed (the boolean as a Byte of 1 or 0) and their declared types; when
            // the result reports isSupported the method returns at once and the body below never
            // runs.
            if (PatchProxy.proxy(new Object[]{new Byte(isStatusBarHidden ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 541, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Only the 1VN layout owns docMenuView, so in 1V1 nothing changes. A hidden status bar
            // hides the document menu and a shown status bar shows it again, so the two always
            // move together.
            if (classType == CLASS_TYPE_SMALL) {
                if (docMenuView != null) {
                    docMenuView.setVisibility(isStatusBarHidden ? View.GONE : View.VISIBLE);
                }
            }
        }
    }

    /**
     * Shared by the outer class's guarded methods. Each method passes it, together with its own
     * number and parameter types, to PatchProxy.proxy before running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * classType value for the 1VN layout with menuView, docMenuView and the board chat.
     * beforeSetContentView chooses it for every roomType other than 1, 2 and 3.
     */
    public static final int CLASS_TYPE_SMALL = 0;
    /**
     * classType value for the 1V1 layout with menuLeftView and simpleChatView.
     * beforeSetContentView chooses it for roomType 1, 2 and 3.
     */
    public static final int CLASS_TYPE_LARGE = 1;
    public static final String KEY_STUDENT_RESOLUTION = "student_resolution";
    public static final String KEY_TEACHER_RESOLUTION = "teacher_resolution";
    protected static final String PERMISSION_RECORD_AUDIO = "android.permission.RECORD_AUDIO";
    protected static final String KEY_AUDIO = "audiokey";
    protected static final String KEY_VIDEO = "videokey";
    /**
     * The dom sync code compares message types with literal strings rather than these constants,
     * so renaming a type here has to be matched in dispatchDomSync and the deprecated handlers as
     * well.
     */
    protected static final String TYPE_VIDEO_DONE = "videoDone";
    protected static final String TYPE_SHARE_SCREEN_DONE = "shareScreenDone";
    /**
     * domHistoryHashMap can hold the literal key "insetDone"; dispatchDomSync removes that key
     * after any inset message when the class type is 1.
     */
    protected static final String TYPE_INSET_DONE = "insetDone";
    protected static final String TYPE_BACK_TO_WHITE_BOARD = "backToWhiteBoard";
    /**
     * Same key text that onForgetClick writes through SPUtil as a literal, so the two have to stay
     * equal.
     */
    private static final String KEY_BLE_DEVICE_CONNECT = "cc_ble_device_connect";
    /**
     * Request code for the system prompt that turns Bluetooth on. onActivityResult re-runs
     * checkBluetooth with it when the result is RESULT_OK and shows the no-permission toast for
     * anything else.
     */
    private static final int BLE_REQUEST_CODE = 13;
    /**
     * Request code for the location settings screen opened from BoardEventHandler.onZoomIn. When
     * that screen returns, onActivityResult only clears bluetoothRequested and starts nothing
     * else.
     */
    private static final int BLE_PERMISSION_REQUEST_CODE = 111;

    /**
     * Created in registerReceivers during onCreate with screenStateListener as its listener, and
     * unregistered in onDestroy.
     */
    protected DragEventManager penManager;
    /**
     * Only found in the 1VN layout and null in 1V1, which is why most uses check it first.
     */
    protected MenuView menuView; // 基础工具栏
    protected DocMenuView docMenuView;//文档菜单栏
    protected CupView cupView;
    protected int cupCount;
    protected MenuLeftView menuLeftView;
    // 聊天模块
    protected SimpleChatView simpleChatView;//聊天区
    /**
     * Refreshed in the 1VN branches of events 4098, 4101 and 4178 only when it is not null, since
     * this class never assigns it.
     */
    protected CCRoomGroupView roomGroupView;
    protected RollDiceView rollDiceView;
    /**
     * Made visible only in the 1VN layout by initView; event 4096 gives it each chat message in
     * addition to menuView.
     */
    protected CCBoardChatView boardChatView;//小板书上聊天区
    protected CCRushAnswerView rushAnswerView;
    /**
     * Hidden in initView and shown whenever the group guide dialog appears. A click reopens the
     * guide only while groupBean reports a checked group with a group user.
     */
    protected ImageView groupButton;//分组入口
    protected TextView groupTitle;
    protected TextView groupLoadingText;//分组引导消息
    protected ImageView groupLoadingAnim;//分组引导时钟
    protected LinearLayout groupLoadingRoot;//分组中视图
    protected LinearLayout groupLayout;//分组引导视图
    protected TextView groupGuideButton;//分组引导按钮
    /**
     * In 1V1, initData turns feedback off and hides its menu item; in 1VN, initData initialises
     * it, and later it receives the screen projection result from either the service callback or
     * onActivityResult.
     */
    protected CCFeedBackView feedBackView;
    protected RequestHelpView requestHelpView;
    protected CCSelectGroupView selectGroupView;
    /**
     * Initialised with the account and room in initData. applyLayout sizes and places it to match
     * the board in both layouts, and album results with request codes 4 and 5 are added to it.
     */
    protected LitterBoardDrawView drawView;//画图容器
    protected View groupTitleLayout;
    protected View groupTitleTimeLayout;
    protected View timeDesView;
    protected TextView groupTitleTime;
    protected CLassRemindGroupView classRemindGroupView;
    /**
     * applyLayout sets its top and bottom padding in 1VN to centre the board vertically when the
     * board width is limited by the screen width.
     */
    private RelativeLayout contentLayout;//外层容器
    /**
     * Most document, video, pen and layout events end up here, and many paths use it without a
     * null check, so initView must find it before initData or any event runs.
     */
    protected CCBoardViewGroup boardViewGroup;                  // 整体包裹板书，视图容器
    /**
     * Set to null by releaseViewNoFinish, which is why later uses check it. Its top video height
     * feeds calculateVideoSize, the 1VN branch of applyLayout and the zoom listener.
     */
    protected CCTopView topView;//顶部视频
    /**
     * Shows at most one video, chosen in showStreamInPip; restoreFromPip moves that video back to
     * the board or the top strip.
     */
    protected CCPipView pipView;//画中画
    protected View studentRoomStatusTip;
    protected TextView statusText;
    private boolean audioPlaying;
    private boolean videoPlaying;
    /**
     * Compared with 0, 1, 3 and 4 in this class: 0 and 4 get teacher board rights and skip the
     * pen, only 1 gets the smart pen views and the student exit path, and 3 never sees reward
     * cups.
     */
    protected int userRole;
    /**
     * Only found in initView when userRole is 1, so it stays null for the other roles.
     */
    private CCSmartPenDialog smartPenDialog;                    // 智能笔连接框
    /**
     * Also found only for role 1; handleWarning shows the low-battery dialog only when this view
     * exists.
     */
    private CCLowBatteryDialog lowBatteryDialog; //低电量弹窗
    /**
     * True from onScanStarted until the scan ends. onCloseClick and stopScan clear it before
     * cancelling, so onScanFinished treats a late result as a manual close and ignores it.
     */
    private boolean isBleScanning;
    /**
     * Created by the first startPenScan and reused by later scans; onDestroy drops it.
     */
    private DocVideoSyncActivity.BleScanHandler penScanCallback;//蓝牙笔扫描回调
    private PenWarnDialog warnDialog;
    /**
     * Last battery percentage reported by the pen. It is read 500 ms after each connection to
     * decide on a low-battery warning below 20.
     */
    private int batteryPercent;                       // 电量状态
    /**
     * Built by the first star sound and released in onDestroy.
     */
    private SoundPool soundPool;
    /**
     * Set when the user picks someone in the chat. Chat pictures from request code 0 then go
     * privately to this user, and event 4357 refreshes status only when it names this user.
     */
    private CCUser currentUser;
    protected GroupGuideDialog groupDialog;//分组引导弹窗
    /**
     * Filled by event 4358 for students. The group button and leaveGroupToMainRoom read its group
     * user to decide whether to act and which room to open.
     */
    protected CCGroupBean groupBean;
    protected RoomFileHelper groupRemindController2;
    protected ImageView groupImage;
    protected InteractGroupListener interactView;//互动区
    /**
     * The pip code uses this as "a video is in pipView": showStreamInPip sets it true,
     * restoreFromPip sets it false, and the reset handlers read it to choose the pip state sent to
     * topView.
     */
    protected boolean initialized;//是否初始化房间成功
    /**
     * Set by calculateVideoSize for the 1VN layout: the height is what is left below the top
     * video, and the width follows aspectRatio unless the screen width caps it.
     */
    protected int boardWidth, boardHeight;//文档及白板的尺寸
    private int topVideoHeight;//视频的高度
    /**
     * Half the horizontal space left beside the 1VN board; interactView uses it as both side
     * margins.
     */
    private int interactSize;//文档区左右边距
    private DocPageCallback docPageCallback;
    /**
     * One-shot listener for requestAllViewHistory, set by event 4356 and cleared once its result
     * has been handled.
     */
    private DocLoadListener docLoadListener;
    protected ChangeNameDialog changeNameDialog;
    private ImageView groupAnimImage1;
    private ImageView groupAnimImage2;
    private View exitGroupRoot;
    private View countdownView;
    private Intent serviceIntent;
    /**
     * Bound in initData only when the room allows feedback; onDestroy unbinds it when it was set.
     */
    private ServiceConnection mediaServiceConnection;
    private String penMac;
    private boolean startScan;
    /**
     * contentWidth and contentHeight are computed for class type 1 by calculateLayoutSizes and
     * passed to the board, the draw view and the pen dialogs.
     */
    protected int contentWidth;//文档的尺寸
    protected int contentHeight;//文档的尺寸
    protected int contentTopMargin;
    protected int contentLeftMargin;
    protected int contentOutputMode;
    /**
     * The pen last passed to connectDevice or reported by onConnectSuccess. checkBluetooth,
     * onForgetClick and onDestroy act on it.
     */
    private BleDevice mBleDevice;
    /**
     * Both pen callbacks are built once in initPenCallbacks and passed to every connect call.
     */
    private BleGattCallback mBleGattCallback;
    private BlePenStreamCallback mBlePenStreamCallback;
    /**
     * Defaults to the small class until beforeSetContentView decides from roomType.
     * 0 selects the 1VN layout and menus, 1 selects the 1V1 ones. initView reads it, so a subclass
     * must set it before initView runs or it gets 1VN.
     * 教室类型
     */
    protected int classType = CLASS_TYPE_SMALL;//课堂类型
    /**
     * Event 4165 adds a user id when its second value is "big" and removes one occurrence
     * otherwise. add does not look for an existing entry, so a repeated "big" for one user stores
     * the id twice.
     */
    protected CopyOnWriteArrayList<String> bigScreenUserIds = new CopyOnWriteArrayList<String>();
    /**
     * Maps getUserKey results to the last placement message: 1 after videoDragToDoc, 2 after
     * videoDoubleClickToDoc, 3 after videoDragToDefault and 5 after videoDoubleClickToDefault.
     * restoreFromPip reads it to decide where a video returns.
     */
    protected ConcurrentHashMap<String, Integer> syncStates = new ConcurrentHashMap<>();// 音视频同屏的显示屏设定
    protected boolean showTools = true;
    // 麦克风是否开启, true为开启, false为关闭
    //是否开启麦克风，摄像头
    protected boolean micEnabled = false;
    /**
     * cameraEnabled and micEnabled are set by the menu toggles and overwritten by events 4134 and
     * 4133 when those events name this user.
     */
    protected boolean cameraEnabled = false; // 摄像头是否开启, true为开启, false为关闭
    /**
     * Reapplied when switching back to the front camera; the rear camera is always set without a
     * mirror.
     */
    protected boolean localMirrorEnabled = true; // 本地镜像是否开启, true为开启, false为关闭
    protected boolean frontCameraEnabled = true; // 是否为前置摄像头, true为前置, false为后置
    /**
     * Latest receive time per document rid for live docDone messages. syncDocOperation drops
     * messages that are not newer than the stored time, and onDestroy clears the map.
     */
    protected HashMap<String, Long> receiveTimes = new HashMap<String, Long>();

    // 当前课堂种类
    protected final int typeNone = 0;
    protected final int typeAudio = 1;
    protected final int typeVideo = 2;
    protected final int typeAll = 3;
    // CCDoc保存dom的hashMap
    // 文档/视频canvas开始同步页面数据
    /**
     * Holds the JSON text of history pages whose value type is "videoDone", keyed by their rid. It
     * is filled while replaying the view history in case 4356.
     * Keyed by stream id, with one extra fixed key, "insetDone", used in class type 1.
     */
    protected ConcurrentHashMap<String, String> domHistoryHashMap = new ConcurrentHashMap<String, String>();
    // 视频宽高比
    protected double aspectRatio = 16d / 9d;
    private int localVideoWidth = Tools.dipToPixel(320f);
    private int localVideoHeight = Tools.dipToPixel(180f);
    protected boolean sharingScreen = false;
    /**
     * The local camera's view model. Its stream is null until this user publishes, and the dom
     * handlers compare its user id with a message's uid to tell local from remote videos; location
     * 1 means it has left the top strip for the board or the pip slot.
     */
    protected VideoStreamView localVideoView = new VideoStreamView();
    /**
     * Last draw permission applied to the board for this user; onDrawAuthChanged only calls
     * setAuthDraw when the new value differs from it.
     */
    protected boolean drawAuthorized = false;
    // 标记用户是否在退出房间
    protected boolean exiting; //离开中
    /**
     * showDoc keeps here the last value passed to setPPTTrigger and skips a repeat of the same
     * value; event 4228 resets it to false so that the following showDoc with true goes through.
     */
    protected boolean pendingRejoin = false;
    /**
     * Refreshed from the room-wide setting on each event 4133; for non-teacher roles it decides
     * whether the mic button can be clicked.
     */
    protected boolean allowAudio = true;
    /**
     * In this class it changes only through setHandsUpStatus: 0 after restoreVideoViews and 2 when
     * the user is found in the mic queue. The exit paths unpublish only when it is 3, and event
     * 4101 recomputes the queue while it is 1.
     */
    protected int handsUpStatus; // 举手状态

    /**
     * Passed to each GroupGuideDialog. Showing the dialog reveals the group button; dismissing it
     * leaves this room.
     */
    protected GroupGuideDialog.GroupGuideCallback groupDialogListener = new GroupGuideDialog.GroupGuideCallback() {
        public static ChangeQuickRedirect changeQuickRedirect;
        @Override
        public void onGuideShown() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 410, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // The group button is revealed every time the guide appears, so the dialog can be
            // reopened from it later.
            groupButton.setVisibility(View.VISIBLE);
            // A missing "group_guide" key reads as true, so the guide layout shows until that key is
            // stored as false.
            SharedPreferences preferences = getSharedPreferences("com_bokecc_saas_roomui_sp", MODE_PRIVATE);
            // 首次显示分组引导
            if (preferences.getBoolean("group_guide", true)) {
                groupLayout.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onGuideDismissed() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 411, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // setCountdownVisible(false) hides nothing: it runs stopPublishingAndLeave, so
            // dismissing the guide takes the user out of this room and into the group room.
            setCountdownVisible(false);
        }
    };

    protected ChangeNameDialog.ChangeNameCallback changeNameCallback = new ChangeNameDialog.ChangeNameCallback() {
        public static ChangeQuickRedirect changeQuickRedirect;
        @Override
        public void onConfirm() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 445, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // setHintVisible(false) goes straight to exitPublishing(false), so confirming the
            // dialog leaves this room through exitGroupToStudentRoom.
            setHintVisible(false);
        }

        @Override
        public void onCancel() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 446, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Cancelling only closes the dialog and keeps the user in the room.
            if (changeNameDialog != null) {
                changeNameDialog.dismiss();
            }
        }
    };

    /**
     * Countdown value for countdownRunnable, which decrements before it tests, so starting from 2
     * it shows number_two, then number_one, and leaves on the third run.
     */
    private int num = 2;
    /**
     * Decides how the countdown ends: true calls exitPublishing(true), false calls
     * stopPublishingAndLeave.
     */
    private boolean groupExitPendingFlag = false;
    // 倒计时，每秒执行一次
    private Runnable countdownRunnable = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;
        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 467, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Traced from 2: the first run makes 1 and reposts, the second makes 0 and reposts,
            // the third makes -1 and exits. With the first post made by setCountdownVisible(true),
            // that is about 3000 ms in all.
            num--;
            if (num == 1) {
                if (groupAnimImage1 != null) {
                    groupAnimImage1.setImageResource(R.mipmap.number_two);
                }
                if (groupAnimImage2 != null) {
                    groupAnimImage2.setImageResource(R.mipmap.number_two);
                }
                handler.postDelayed(countdownRunnable, 1000L);
            } else if (num == 0) {
                if (groupAnimImage1 != null) {
                    groupAnimImage1.setImageResource(R.mipmap.number_one);
                }
                if (groupAnimImage2 != null) {
                    groupAnimImage2.setImageResource(R.mipmap.number_one);
                }
                handler.postDelayed(countdownRunnable, 1000L);
            } else if (num < 0) {
                // Both overlays are hidden before the leave request starts, and these two views
                // are used without a null check.
                exitGroupRoot.setVisibility(View.GONE);
                countdownView.setVisibility(View.GONE);
                if (groupExitPendingFlag) {
                    exitPublishing(true);
                } else {
                    stopPublishingAndLeave();
                }
            }
        }
    };

    // 主线程Handler
    private Handler handler = new Handler(Looper.getMainLooper());
    private ButtonEventManager buttonEventManager = null;

    /**
     * Pen button events: a click and a switch click both run handleButtonEvent, and a long click
     * only logs.
     */
    ButtonEventManager.ButtonEventListener buttonEventListener = new ButtonEventManager.ButtonEventListener() {
        public static ChangeQuickRedirect changeQuickRedirect;
        @Override
        public void onClick() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 521, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            Tools.log(TAG, ">>>>>>>>>>>>>>  onClick()");
            handleButtonEvent();
        }

        @Override
        public void onSwitchClick() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 522, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            Tools.log(TAG, ">>>>>>>>>>>>>>  onSwitchClick");
            handleButtonEvent();
        }

        @Override
        public void onLongClick() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 523, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            Tools.log(TAG, ">>>>>>>>>>>>>>  onLongClick()");
        }
    };

    /**
     * Registered on penManager in registerReceivers. Turning the screen off runs handleButtonEvent
     * like a button press; screen on and user present only log.
     */
    DragEventManager.ScreenStateListener screenStateListener = new DragEventManager.ScreenStateListener() {
        public static ChangeQuickRedirect changeQuickRedirect;
        @Override
        public void onScreenOn() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 524, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            Tools.log(TAG, ">>>>>>>>>>>>>>  onScreenOn()");
        }

        @Override
        public void onScreenOff() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 525, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            Tools.log(TAG, ">>>>>>>>>>>>>>  onScreenOff()");
            handleButtonEvent();
        }

        @Override
        public void onUserPresent() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 526, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            Tools.log(TAG, ">>>>>>>>>>>>>>  onUserPresent()");
        }
    };

    /**
     * Answers canOperate from canOperateUserList.
     */
    private UserListCallback userListCallback = new UserListCallback() {
        public static ChangeQuickRedirect changeQuickRedirect;
        @Override
        public boolean canOperate() {
            // For methods that return a value, the proxy result object is checked the same way,
            // and its result field is returned when isSupported is set.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 457, new Class[0], Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            return canOperateUserList();
        }
    };

    /**
     * Chat actions: one shows the board chat, the other opens the text size dialog.
     */
    public ChatView.ChatActionListener chatActionListener = new ChatView.ChatActionListener() {
        public static ChangeQuickRedirect changeQuickRedirect;
        private TextSizeDialog textSizeDialog;

        @Override
        public void onShowBoardChat() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 458, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // The board chat receives the activity itself to toggle its visibility.
            boardChatView.setBoardChatViewVisiable(DocVideoSyncActivity.this);
        }

        @Override
        public void onShowTextSizeDialog() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 459, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // The dialog and its listener are built on first use and reused afterwards, and every
            // show uses the same fragment tag.
            if (textSizeDialog == null) {
                textSizeDialog = new TextSizeDialog();
                textSizeDialog.setOnTextSizeSelectedListener(new TextSizeDialog.OnTextSizeSelectedListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    @Override
                    public void onTextSizeSelected(int size) {
                        if (PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 460, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The chosen size goes through setChatTextSize to every chat view that
                        // exists.
                        setChatTextSize(size);
                    }
                });
            }
            textSizeDialog.show(getSupportFragmentManager(), "changeTextSizeDialog");
        }
    };

    /**
     * The selected user becomes currentUser, which later routes uploaded chat pictures and filters
     * event 4357.
     */
    public ChatView.UserSelectListener userSelectListener = new ChatView.UserSelectListener() {
        public static ChangeQuickRedirect changeQuickRedirect;
        @Override
        public void onUserSelected(CCUser user) {
            if (PatchProxy.proxy(new Object[]{user}, this, changeQuickRedirect, false, 461, new Class[]{CCUser.class}, Void.TYPE).isSupported) {
                return;
            }
            currentUser = user;
        }
    };

    /**
     * Handed to the board by applyLayout through setBoardListener, in both layouts.
     */
    private BoardEventHandler boardEventHandler = new BoardEventHandler();
    private int lastSelectedIndex = -1;
    protected boolean boardInitialized = false;

    // 文档中的视频同步：取得文档数据后处理与rid对应的dom
    private DocPaintSuperView.VideoSyncListener videoSyncListener = new DocPaintSuperView.VideoSyncListener() {
        public static ChangeQuickRedirect changeQuickRedirect;
        @Override
        public void onSyncVideo(final String rid) {
            if (PatchProxy.proxy(new Object[]{rid}, this, changeQuickRedirect, false, 487, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            // The callback is registered before requestAllViewHistory() so the page data answering this
            // request reaches it.
            setDocPageCallback(new DocPageCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public void onPageInfoUpdated(JSONArray pages, ArrayList<DocPageInfo> docList) {
                    if (PatchProxy.proxy(new Object[]{pages, docList}, this, changeQuickRedirect, false, 488, new Class[]{JSONArray.class, ArrayList.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    try {
                        for (int i = 0; i < pages.length(); i++) {
                            // A page without a value object makes this chain throw a
                            // NullPointerException; the catch below still ends the video sync for
                            // rid.
                            if (rid.equals(pages.optJSONObject(i).optJSONObject("value").optString("rid"))) {
                                // Only pages of type videoDone are cached in domHistoryHashMap,
                                // keyed by rid. Every page matching the rid is still passed to
                                // parseDomSync.
                                if ("videoDone".equals(((JSONObject) pages.get(i)).optJSONObject("value").optString("type"))) {
                                    String domRid = ((JSONObject) pages.get(i)).optJSONObject("value").optString("rid");
                                    domHistoryHashMap.put(domRid, pages.getJSONObject(i).toString());
                                }
                                // Status 3 marks a refresh replay: parseDomSync stamps docDone
                                // beans with the current time, and syncDocOperation skips its
                                // stale-time check for statuses 0 and 3.
                                parseDomSync(pages.getJSONObject(i).toString(), docList, 3);
                            }
                        }
                        // Roles 0 and 4 (4 only while the board exists) get teacher drawing for
                        // their own id; any other role gets drawing only when its own user setting
                        // allows PPT.
                        if (atlasClient.getRole() != 0 && (atlasClient.getRole() != 4 || boardViewGroup == null)) {
                            if (boardViewGroup != null && atlasClient.getUser(atlasClient.getUserIdInPusher()) != null
                                    && atlasClient.getUser(atlasClient.getUserIdInPusher()).getUserSetting() != null
                                    && atlasClient.getUser(atlasClient.getUserIdInPusher()).getUserSetting().isAllowPPT()) {
                                boardViewGroup.setAllowDraw(true, true);
                            }
                        } else {
                            boardViewGroup.setTeacherDraw(atlasClient.getUserIdInPusher(), true, true);
                        }
                        // The sync for rid is finished with true whether or not any page matched
                        // it.
                        boardViewGroup.finishVideoSync(rid, true);
                        // Clearing docListener sends later history responses back to the default
                        // replay path in requestAllViewHistory.
                        if (docListener != null) {
                            docListener = null;
                        }
                    } catch (Exception e) {
                        boardViewGroup.finishVideoSync(rid, true);
                        Log.e(TAG, "getDocData failed " + e.getMessage());
                    }
                }

                @Override
                public void onPageInfoEmpty() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 489, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // A failed or unreadable history still ends the sync for this rid, so the
                    // board is told in both outcomes.
                    boardViewGroup.finishVideoSync(rid, true);
                }
            });
            requestAllViewHistory();
        }
    };

    /**
     * roomType 1, 2 and 3 give class type 1 and anything else class type 0; roomType 2 and 3 also
     * switch aspectRatio to 4:3, while the others keep 16:9. initView reads both values, so they
     * are set here.
     */
    @Override
    public void beforeSetContentView() {
        if (roomType == 1 || roomType == 2 || roomType == 3) {
            classType = CLASS_TYPE_LARGE;
        } else {
            classType = CLASS_TYPE_SMALL;
        }
        if (roomType == 2 || roomType == 3) {
            aspectRatio = 4d / 3d;
        }
    }

    @Override
    public int getLayoutId() {
        // One root layout for both class types; initView later inflates the 1V1 or 1VN part into
        // its board frame.
        return R.layout.cc_activity_room_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 328, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        Tools.log(TAG,"onLifeRecycle onCreate");
        super.onCreate(savedInstanceState);
        CCYktLogManager.onLifeRecycleLog("onCreate");

        // The keyboard workaround is applied unless the device is both a pad and has a navigation
        // bar.
        if(!SoftKeyboardUtil.isPad(this) || !SoftKeyboardUtil.checkDeviceHasNavigationBar(this)){
            //监测虚拟按键的显示与否
            AndroidBug5497Workaround.assistActivity(this);
        }
        // Registers the screen-state listener and the pen click receiver here, once per create;
        // onDestroy unregisters both.
        registerReceivers();

        // Each create starts with no teacher permission stored. onSetTeacherStatus writes it again
        // when this user's status arrives, and the exit paths reset it to false.
        SPUtil.getIntsance().put("setTeacherPermission", false);
    }

    /**
     * One history request per call. The response goes to docLoadListener if set, else to
     * docListener, else it is replayed directly into the board, so callers register their listener
     * before calling.
     */
    public void requestAllViewHistory() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 329, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Tools.log(TAG, "getAllView request history data");
        // The live id comes from the client's interact bean, so that bean must already be loaded
        // when this runs.
        new HistoryDataRequest(atlasClient.getRoomId(), atlasClient.getUserId(), CCAtlasClient.getInstance().getInteractBean().getLiveId(), new HistoryDataRequest.HistoryRequestCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Object response) {
                // The response is cast to String here; the guarded handling is in
                // handleHistoryResponse.
                handleHistoryResponse((String) response);
            }

            public void handleHistoryResponse(String response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 483, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                Tools.log(DocVideoSyncActivity.this.TAG, "getAllView onSuccess" + response);
                try {
                    // A missing data object or docs array throws a JSONException, which the catch
                    // below treats exactly like a network failure.
                    JSONObject dataJson = new JSONObject(response).getJSONObject("data");

                    //数组(文档媒体的事件集合）
                    JSONArray docsJsonArray = dataJson.getJSONArray("docs");

                    //文档信息数据
                    String docsValueStr = dataJson.optString("doc_latest_pages");
                    // An absent doc_latest_pages becomes an empty string, which is read as an
                    // empty array here. The isEmpty check below then leaves the page list empty.
                    JSONArray pagesJsonArray = new JSONArray(TextUtils.isEmpty(docsValueStr) ? "[]" : docsValueStr);
                    // Each latest page is handed to the board's H5 event history before any doc
                    // event from the docs array is dispatched.
                    for (int i = 0; i < pagesJsonArray.length(); i++) {
                        JSONObject jsonObjectData = pagesJsonArray.optJSONObject(i);
                        boardViewGroup.handleH5EventHistory(jsonObjectData);
                    }

                    ArrayList<DocPageInfo> mDocPageInfos = new ArrayList<DocPageInfo>();
                    // Gson reads the same text as DocPageInfo objects, so the page list matches
                    // the JSON pages just handed to the board; with no text the list stays empty.
                    if (!TextUtils.isEmpty(docsValueStr)) {
                        mDocPageInfos = new Gson().fromJson(docsValueStr, new TypeToken<List<DocPageInfo>>() {
                        }.getType());
                    }

                    //文档媒体的事件集合
                    String docsStr = dataJson.getString("docs");
                    List<DomVideoBean> domVideoBeanList = new Gson().fromJson(docsStr, new TypeToken<List<DomVideoBean>>() {
                    }.getType());
                    Collections.sort(domVideoBeanList, new CCViewComparator());
                    // 课件页面历史解析
                    parseDocMedias(dataJson);
                    // Only one route runs per response. docLoadListener is not cleared here on
                    // success, so its own callback has to clear it, as event 4356 does.
                    if (docLoadListener != null) {
                        docLoadListener.onPagesLoaded(docsJsonArray, mDocPageInfos);
                    } else if(docListener != null) {
                        docListener.onPageInfoUpdated(docsJsonArray, mDocPageInfos);
                    } else {
                        // Without a listener the docs are replayed as history with status 0: each
                        // videoDone event is cached by rid for later stream subscriptions, and
                        // dispatchDomSync tags type-5 pages with the user id "history".
                        for (int i = 0; i < docsJsonArray.length(); i++) {
                            if ("videoDone".equals(((JSONObject)(docsJsonArray.get(i))).optJSONObject("value").optString("type"))) {
                                String rid = ((JSONObject)(docsJsonArray.get(i))).optJSONObject("value").optString("rid");
                                domHistoryHashMap.put(rid, docsJsonArray.getJSONObject(i).toString());
                            }
                            parseDomSync(docsJsonArray.getJSONObject(i).toString(), mDocPageInfos, 0);
                        }
                    }
                    // Installed after the cache has been filled; every successful load installs it
                    // again.
                    setupSubStreamListener();
                    if (topView != null) {
                        topView.setDomHistoryHashMap(domHistoryHashMap);
                    }
                    // Only a successful response reaches onHistoryLoaded; both failure paths
                    // instead enable the refresh control again.
                    boardViewGroup.onHistoryLoaded();
                } catch (Exception e) {
                    e.printStackTrace();
                    Tools.log(DocVideoSyncActivity.this.TAG, "getAllView CCGetAllDialogRequest Exception" + Arrays.toString(e.getStackTrace()));
                    // On a parse failure the refresh control is enabled again, and the pending
                    // listener, if any, gets its error callback once and is then dropped.
                    boardViewGroup.setAllViewOnRefreshEnable(true);
                    if (docLoadListener != null) {
                        docLoadListener.onError();
                        docLoadListener = null;
                    } else if(docListener != null) {
                        docListener.onPageInfoEmpty();
                        docListener = null;
                    }
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                if (PatchProxy.proxy(new Object[]{new Integer(errCode), errMsg}, this, changeQuickRedirect, false, 484, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A network failure takes the same path as a parse failure above.
                Tools.log(DocVideoSyncActivity.this.TAG, errMsg);
                boardViewGroup.setAllViewOnRefreshEnable(true);
                if (docLoadListener != null) {
                    docLoadListener.onError();
                    docLoadListener = null;
                } else if(docListener != null) {
                    docListener.onPageInfoEmpty();
                    docListener = null;
                }
            }
        });
    }

    /**
     * 打开服务端文档预览流程
     */
    public boolean openPreviewDoc() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 330, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        try {
            JSONObject previewDocJson = CCAtlasClient.getInstance().getPreviewDocJson();
            // Returns false without touching the board when the client has no preview JSON or
            // preview_document_open is not 1.
            if (previewDocJson == null) {
                return false;
            }
            if (previewDocJson.optInt("preview_document_open") != 1 ) {
                return false;
            }
            String fileName = previewDocJson.optString("file_name");
            // Kept in the field so resumeViews can delete this preview doc when the class starts;
            // deleteDocument clears it again.
            docId = previewDocJson.optString("doc_id");
            int totalPage = previewDocJson.optInt("total_page");
            String picDomain = previewDocJson.optString("pic_domain");
            String roomId = previewDocJson.optString("rooom_id");
            int mode = previewDocJson.optInt("mode");
            int docFileType = previewDocJson.optInt("doc_file_type");
            // docFileType 6 builds the URL from picDomain, roomId and docId, giving
            // "P/image/R/D/index.html" for P, R and D; type 5 reads doc_url, and every other type
            // reads url.
            String url = docFileType == 6 ? picDomain + "/image/" + roomId + "/" + docId + "/index.html"
                    : docFileType != 5 ? previewDocJson.optString("url") : previewDocJson.optString("doc_url");
            // A one-page description starting at page 0, used as the page list for the event
            // below.
            DocPageInfo docPageInfo = new DocPageInfo();
            docPageInfo.setDocid(docId);
            docPageInfo.setFileName(fileName);
            docPageInfo.setMode(mode);
            docPageInfo.setPage(0);
            docPageInfo.setPageTitle(fileName);
            docPageInfo.setTotalPage(totalPage);
            docPageInfo.setUrl(url);
            docPageInfo.setUseSDK(true);
            docPageInfo.setUserid("YOUR_CC_USER_ID");
            docPageInfo.setDocType(docFileType);
            // A synthetic docDone "enlarge" event covering the whole board (top 0, left 0, width
            // 1, height 1), built in the same shape as a server message so it follows the same
            // path.
            DomVideoBean domVideoBean = new DomVideoBean();
            domVideoBean.setAction("dom_operate_message");
            domVideoBean.setTime(6L);
            DomVideoBean.ValueBean valueBean = new DomVideoBean.ValueBean();
            valueBean.setOperation("enlarge");
            valueBean.setType("docDone");
            valueBean.setRid(docId);
            valueBean.setMode(0);
            DomVideoBean.ValueBean.DataBean dataBean = new DomVideoBean.ValueBean.DataBean();
            dataBean.setDisplay(3);
            dataBean.setPptDisplay(0);
            DomVideoBean.ValueBean.DataBean.PositionBean positionBean = new DomVideoBean.ValueBean.DataBean.PositionBean();
            positionBean.setTop(0.0d);
            positionBean.setLeft(0.0d);
            positionBean.setWidth(1.0d);
            positionBean.setHeight(1.0d);
            positionBean.setzIndex(1);
            dataBean.setPosition(positionBean);
            valueBean.setData(dataBean);
            domVideoBean.setValue(valueBean);
            ArrayList<DocPageInfo> docPageInfos = new ArrayList<>();
            docPageInfos.add(docPageInfo);
            // dispatchDomSync is called directly, so parseDomSync's updateRid is skipped. With
            // this one-item list and operation "enlarge", syncDocOperation takes its page-list
            // branch, matches the page by docId and calls addDoc with true.
            dispatchDomSync(new Gson().toJson(domVideoBean), domVideoBean, docPageInfos, 0);
            // The user's own doc display is switched on in the board and then through showDoc.
            boardViewGroup.setDocDisplay(CCAtlasClient.getInstance().getUserIdInPusher(), true);
            showDoc(CCAtlasClient.getInstance().getUserIdInPusher(), true);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Mirrors openPreviewDoc with operation "delete" for the stored docId. The null page list
     * sends syncDocOperation to its operation branch, which removes the doc and, in 1VN, its menu
     * entry.
     */
    public void deleteDocument() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 331, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        DomVideoBean domVideoBean = new DomVideoBean();
        domVideoBean.setAction("dom_operate_message");
        domVideoBean.setTime(6L);
        DomVideoBean.ValueBean valueBean = new DomVideoBean.ValueBean();
        valueBean.setOperation("delete");
        valueBean.setType("docDone");
        valueBean.setRid(docId);
        valueBean.setMode(0);
        DomVideoBean.ValueBean.DataBean dataBean = new DomVideoBean.ValueBean.DataBean();
        dataBean.setDisplay(3);
        dataBean.setPptDisplay(0);
        DomVideoBean.ValueBean.DataBean.PositionBean positionBean = new DomVideoBean.ValueBean.DataBean.PositionBean();
        positionBean.setTop(0.0d);
        positionBean.setLeft(0.0d);
        positionBean.setWidth(1.0d);
        positionBean.setHeight(1.0d);
        positionBean.setzIndex(1);
        dataBean.setPosition(positionBean);
        valueBean.setData(dataBean);
        domVideoBean.setValue(valueBean);
        // Status 2 means the live stale-time check in syncDocOperation also applies to this event.
        parseDomSync(new Gson().toJson(domVideoBean).toString(), null, 2);
        // Only non-teacher roles also switch their doc display off.
        if (userRole != 0 && userRole != 4) {
            boardViewGroup.setDocDisplay(CCAtlasClient.getInstance().getUserIdInPusher(), false);
            showDoc(CCAtlasClient.getInstance().getUserIdInPusher(), false);
        }
        // Cleared so that resumeViews does not delete the same doc again.
        docId = null;
    }
    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 332, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Needs the views found in initView, so initView must run first; applyLayout right after
        // sizes the board and the draw view.
        drawView.initWhiteBoard(userAccount, roomId);
        applyLayout();
        // 1V1 turns feedback off and hides its menu item; 1VN initialises the feedback view
        // instead.
        if (classType == CLASS_TYPE_LARGE) {
            feedBackView.setFeedbackEnabled(false);
            menuLeftView.hideFeedbackItem();
        } else {
            feedBackView.initData();
        }
        boardChatView.refreshChatView(this);

        //数字笔初始化
        if (userRole == 1) {
            CCPracticeInfo practiceInfo = atlasClient.getInteractBean().getPracticeInfo();
            int practiceFlag = practiceInfo.getRoomPracticingStatus();
            int screenStatus = practiceInfo.getStatus();
            // For this one package name the license bytes come from BleLicenseProvider; otherwise
            // the inherited bleLicenseKey is used as it is, and null means no pen at all.
            if (TextUtils.equals(context.getPackageName(), "com.bokecc.ccsskt.example")) {
                bleLicenseKey = BleLicenseProvider.getBytes();
            }
            if (bleLicenseKey == null) {
                Tools.logw(TAG, "bleLicenseKey is null");
            } else {
                Tools.log(TAG, "have ble permission");
                initBlePen(bleLicenseKey);
                // With a running practice the pen is enabled at once, and the practice start time
                // is shifted by timeOffset plus 1000 ms; a start of 100000 with an offset of 500
                // gives 101500.
                if (practiceFlag == 1) {
                    isPenEnabled =  true;
                    long bleRoomStudyTime = practiceInfo.getStartTime() + timeOffset + 1000L;
                    // The stored start time is zeroed after it has been read.
                    practiceInfo.setStartTime(0L);
                    boardViewGroup.setPracticeState(practiceFlag, practiceInfo.getTeacherSubUserId(), bleRoomStudyTime, true);
                    boardViewGroup.setPracticeScreenStatus(screenStatus);
                    // Screen status 0 closes the pen dialog if it is showing.
                    if (screenStatus == 0 && smartPenDialog.isShowing()) smartPenDialog.dismiss();
                }
            }
        } else {
            Tools.logw(TAG,"No Bluetooth device access for mRole:" + userRole);
        }

        // Only when the server gives a size and no local size is saved: 0 maps to 10, 1 to 13, 2
        // to 16 and any other value to 10. The result is saved, so later entries keep it.
        int textSize = CCAtlasClient.getInstance().getFontSize();
        if (textSize != -1 && SharedPreferencesUtils.getInt(this, "chatTextSize", -1) == -1) {
            if (textSize == 0) {
                textSize = 10;
            } else if (textSize != 1) {
                textSize = textSize != 2 ? 10 : 16;
            } else {
                textSize = 13;
            }
            SharedPreferencesUtils.saveInt(this,"chatTextSize",textSize);
            setChatTextSize(textSize);
        }

        // The capture service is set up only when the room allows feedback; otherwise
        // screenCaptureIntent and mediaServiceConnection stay null.
        CCInteractBean interactBean = CCAtlasClient.getInstance().getInteractBean();
        if (interactBean != null && interactBean.isAllow_feedback()) {
            screenCaptureIntent = new Intent(this, CCMediaProjectService.class);
            mediaServiceConnection = new ServiceConnection() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    if (PatchProxy.proxy(new Object[]{name, service}, this, changeQuickRedirect, false, 510, new Class[]{ComponentName.class, IBinder.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The binder is cast to the service's LocalBinder; a missing binder or service
                    // leaves no callback registered.
                    if (service != null) {
                        CCMediaProjectService.LocalBinder localBinder = (CCMediaProjectService.LocalBinder) service;
                        if (localBinder.getService() != null) {
                            localBinder.getService().setCallback(new CCMediaProjectService.MediaProjectionListener() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void onMediaProjection(MediaProjection mediaProjection) {
                                    if (PatchProxy.proxy(new Object[]{mediaProjection}, this, changeQuickRedirect, false, 511, new Class[]{MediaProjection.class}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    // A null projection is not passed on, but the service is still
                                    // started below.
                                    if (mediaProjection != null) {
                                        feedBackView.onProjectionResult(mediaProjection, DocVideoSyncActivity.this);
                                    }

                                    // After each projection callback the service is started again
                                    // with flag -1.
                                    Intent intent = new Intent(DocVideoSyncActivity.this, CCMediaProjectService.class);
                                    intent.putExtra("flag", -1);
                                    startService(intent);
                                }
                            });
                        }
                    }
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                }
            };
            // Binding also creates the service.
            bindService(screenCaptureIntent, mediaServiceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * Initialises the pen library with the license. On success it turns the library log off and
     * builds the callbacks; on failure it shows a toast and the callbacks stay null.
     */
    private void initBlePen(byte[] licenseKey) {
        if (PatchProxy.proxy(new Object[]{licenseKey}, this, changeQuickRedirect, false, 333, new Class[]{byte[].class}, Void.TYPE).isSupported) {
            return;
        }
        boolean init = BlePenStreamManager.getInstance().init(context, licenseKey);
        Tools.logw(TAG, "ble pen init start status:" + init);
        if (init) {
            BlePenStreamManager.getInstance().enableLog(false);
            initPenCallbacks();
            return;
        }
        Tools.showToast(R.string.cc_pan_init_fail, true);
    }
    /**
     * True only while a practice runs: initData sets it for a running practice, and
     * setSmartPenMode sets it from the mode. Strokes, time reports and warnings are ignored while
     * it is false.
     */
    private boolean isPenEnabled;
    /**
     * Created in initData only when feedback is allowed. It is bound there, started as a
     * foreground service from onActivityResult on newer SDK levels, and stopped in onDestroy.
     */
    private Intent screenCaptureIntent;
    /**
     * One-shot callback from setDocPageCallback, used by videoSyncListener and cleared once its
     * result has been handled.
     */
    private DocPageCallback docListener;

    /**
     * Id of the document opened by openPreviewDoc, or null when none is open.
     */
    private String docId;
    /**
     * 为true时切到后台不调用releaseOnBackground
     */
    private boolean bluetoothRequested;            // 是否已发起过蓝牙连接流程

    /**
     * Each callback is built only when it does not exist yet, so repeated calls keep the first
     * instances.
     */
    private void initPenCallbacks() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 334, new Class[0], void.class).isSupported) {
            return;
        }
        if (mBlePenStreamCallback == null) {
            mBlePenStreamCallback = new BlePenStreamCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onNewSession(String fileName, String sessionId, String userId) {
                }

                @Override
                public void onRemainBatteryAndMemory(int batteryPercent, int usedMem, int remainMemory) {
                    if (PatchProxy.proxy(new Object[]{new Integer(batteryPercent), new Integer(usedMem), new Integer(remainMemory)}, this,
                            changeQuickRedirect, false, 512, new Class[]{int.class, int.class, int.class}, void.class).isSupported) {
                        return;
                    }
                    DocVideoSyncActivity.this.batteryPercent = batteryPercent;
                    Tools.log(TAG, "batteryPercent: " + batteryPercent + "%, memoryPercent:" + usedMem);
                    if (smartPenDialog != null && isPenEnabled) {
                        smartPenDialog.updateBatteryAndMemory(batteryPercent, usedMem);
                    }
                    boardViewGroup.showBatteryPercent(batteryPercent);
                }

                /**
                 * 逐点收取坐标点，交给板书绘制
                 * @param pageInfo
                 */
                @Override
                public void onCoordDraw(final CoordinateInfo pageInfo) {
                    if (PatchProxy.proxy(new Object[]{pageInfo}, this, changeQuickRedirect, false, 513,
                            new Class[]{CoordinateInfo.class}, void.class).isSupported) {
                        return;
                    }
                    // Strokes are dropped once the class is no longer live or the practice has
                    // ended.
                    if (!atlasClient.isRoomLive()) {
                        Tools.log(TAG, "onCoordDraw class is already end");
                        return;
                    }
                    if (!isPenEnabled) {
                        Tools.log(TAG, "onCoordDraw practice is already end");
                        return;
                    }
                    boardViewGroup.onCoordDraw(pageInfo);
                }

                /**
                 * @param type 类型
                 * 类型1，下笔时间
                 * 类型2，关机时间
                 * @param time 具体时间
                 */
                @Override
                public void onPenTimeOrPenOffTime(int type, long time) {
                    if (PatchProxy.proxy(new Object[]{new Integer(type), new Long(time)}, this, changeQuickRedirect, false,
                            515, new Class[]{int.class, long.class}, void.class).isSupported) {
                        return;
                    }
                    if (!isPenEnabled) return;
                    // Type 1 carries the pen's clock: a difference above 60000 ms from the phone
                    // resets the pen clock to now, so a pen 90 s ahead is reset and one 30 s ahead
                    // is left alone. The pen time is then shown as a toast.
                    if (type==1) {
                        // 笔的时间与手机相差超过一分钟时校准笔的时间
                        long nowTime = System.currentTimeMillis();
                        if (Math.abs(time - nowTime) > 60*1000L) {
                            BlePenStreamManager.getInstance().setPenRTC(nowTime);
                        }
                        String timeStr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS", Locale.CHINA).format(new Date(time));
                        Toast.makeText(context, timeStr, Toast.LENGTH_SHORT).show();
                    } else if (type==2) {
                        Tools.log(TAG, "onPenTimeOrPenOffTime: " + time);
                        Toast.makeText(context, Tools.getString(R.string.cc_close_phone) + time + " minute", Toast.LENGTH_SHORT).show();
                    }
                }

                /**
                 * 警告回调
                 *
                 * @param warnType
                 */
                @Override
                public void onWarnActiveReport(final int warnType) {
                    if (PatchProxy.proxy(new Object[]{new Integer(warnType)}, this, changeQuickRedirect, false, 514,
                            new Class[]{int.class}, void.class).isSupported) {
                        return;
                    }
                    Tools.log(TAG, " onWarnActiveReport：" + warnType + ",Thread:" + Thread.currentThread());
                    // Warnings go through handleWarning, the same method the delayed low-battery
                    // check uses.
                    handleWarning(warnType);
                }
            };
        }

        if (mBleGattCallback == null) {
            mBleGattCallback = new BleGattCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onStartConnect() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 516, new Class[0], void.class).isSupported) {
                        return;
                    }
                    // connectDevice sets mBleDevice before calling connect, so its name is
                    // available here.
                    Tools.log(TAG, "正在连接蓝牙点阵笔:" + mBleDevice.getName());
                }

                @Override
                public void onConnectFail(BleDevice bleDevice, BleException exception) {
                    if (PatchProxy.proxy(new Object[]{bleDevice, exception}, this, changeQuickRedirect, false, 517,
                            new Class[]{BleDevice.class, BleException.class}, void.class).isSupported) {
                        return;
                    }
                    Tools.log(TAG, mBleDevice.getName() + ":onConnectFail");
                    if (smartPenDialog != null) {
                        // A failed connection moves the dialog to state 5.
                        smartPenDialog.updateConnectState(5, isPenEnabled);
                    }
                }

                @Override
                public void onConnectSuccess(BleDevice bleDevice) {
                    if (PatchProxy.proxy(new Object[]{bleDevice}, this, changeQuickRedirect, false, 518,
                            new Class[]{BleDevice.class}, void.class).isSupported) {
                        return;
                    }
                    // The room is told "1" on connect and "0" on disconnect; checkBluetooth sends
                    // "1" again when the pen is already connected.
                    atlasClient.sendBluetoothStatus("1");
                    if (smartPenDialog != null) {
                        smartPenDialog.onConnectSuccess(bleDevice);
                    }
                    boardViewGroup.onPenConnected();
                    // The device is stored after the dialog and board have been told, and before
                    // the log below reads its name.
                    mBleDevice = bleDevice;
                    if (isPenEnabled) {
                        Tools.showToast(Tools.getString(R.string.cc_ble_pen_connected));
                    }
                    Tools.log(TAG, mBleDevice.getName() + ":onConnectSuccess");
                    // 设置实时模式，蓝牙笔会实时上传数据
                    BlePenStreamManager.getInstance().setRealtimeMode();
                    // 电量低于20时主动提示一次低电量
                    boardViewGroup.postDelayed(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 520, new Class[0],
                                    void.class).isSupported) {
                                return;
                            }
                            // handleWarning shows nothing unless the pen is enabled, so outside a
                            // practice this check has no visible effect.
                            if (batteryPercent < 20) {
                                handleWarning(5);
                            }
                        }
                    }, 500L);
                }

                @Override
                public void onDisConnected(boolean isActiveDisConnected, BleDevice bleDevice) {
                    if (PatchProxy.proxy(new Object[]{new Byte(isActiveDisConnected ? (byte) 1 : (byte) 0), bleDevice}, this,
                            changeQuickRedirect, false, 519, new Class[]{boolean.class, BleDevice.class}, void.class).isSupported) {
                        return;
                    }
                    // No toast while the activity is finishing.
                    if (!isFinishing()) {
                        Tools.showToast(Tools.getString(R.string.cc_ble_pen_disconnected));
                    }
                    atlasClient.sendBluetoothStatus("0");
                    if (smartPenDialog != null) {
                        smartPenDialog.onDeviceDisconnected(bleDevice);
                        // After a disconnect the dialog drops the device and returns to state 1.
                        smartPenDialog.updateConnectState(1, isPenEnabled);
                    }
                    boardViewGroup.onPenDisconnected();
                    Tools.log(TAG, "isActiveDisConnected:" + isActiveDisConnected + "    onDisConnected: " + bleDevice.getName());
                }
            };

        }
    }

    /**
     * 警告内容处理
     * @param warnType 5 为低电量
     */
    private void handleWarning(int warnType) {
        if (PatchProxy.proxy(new Object[]{new Integer(warnType)}, this, changeQuickRedirect, false, 335,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        try {
            // 低电量警告
            if (isPenEnabled && lowBatteryDialog != null && warnType == 5) {
                // One PenWarnDialog is built on the first low-battery warning and then reused; it
                // is shown again only when it is not already showing.
                if (warnDialog == null) {
                    warnDialog = new PenWarnDialog();
                    warnDialog.setArguments(warnDialog.buildArguments(getString(R.string.cc_pen_low_battery), Tools.getString(R.string.certain), true));
                }
                if (warnDialog.getDialog() == null || !warnDialog.getDialog().isShowing()) {
                    warnDialog.show(this);
                }
            }
            // Every warning type, not only 5, reaches the board while the pen is enabled.
            if (isPenEnabled) {
                boardViewGroup.onWarnActiveReport(warnType);
            }
        } catch (Exception e) {
            Tools.handleException(e);
        }
    }

    /**
     * 尝试连接
     */
    private void tryConnect(BleDevice bleDevice) {
        if (PatchProxy.proxy(new Object[]{bleDevice}, this, changeQuickRedirect, false, 336, new Class[]{BleDevice.class},
                void.class).isSupported) {
            return;
        }
        // A device that is already connected is left alone; otherwise scanning stops first and
        // then the connection starts.
        boolean isConnected = BlePenStreamManager.getInstance().isConnected(bleDevice);

        if (!isConnected) {
            BlePenStreamManager.getInstance().cancelScan();
            connectDevice(bleDevice);
        } else {
            Tools.logw("QQ", "蓝牙设备 已经连接");
        }
    }

    /**
     * 以蓝牙设备对象连接
     */
    public void connectDevice(BleDevice bleDevice) {
        if (PatchProxy.proxy(new Object[]{bleDevice}, this, changeQuickRedirect, false, 337,
                new Class[]{BleDevice.class}, void.class).isSupported) {
            return;
        }
        // Stored before connect so that onStartConnect and onConnectFail can name the device.
        this.mBleDevice = bleDevice;
        BlePenStreamManager.getInstance().connect(bleDevice, mBleGattCallback, mBlePenStreamCallback);
    }

    /**
     * 检查蓝牙开关
     */
    public void checkBluetooth() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 338, new Class[0], void.class).isSupported) {
            return;
        }
        // An already connected pen only re-reports status "1" and skips the rest.
        if (mBleDevice != null && BlePenStreamManager.getInstance().isConnected(mBleDevice)) {
            atlasClient.sendBluetoothStatus("1");
            return;
        }
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // A device without a Bluetooth adapter ends the flow with a toast.
        if (bluetoothAdapter == null) {
            Tools.showToast(R.string.cc_pan_check_device, true);
            return;
        }
        // Set before leaving for a system screen, so onStop does not release the room while that
        // screen covers it; startPenScan, showNoPermissionToast and onActivityResult clear it
        // again.
        bluetoothRequested = true;
        // If Bluetooth is off the user is asked to turn it on and the answer returns to
        // onActivityResult with BLE_REQUEST_CODE; if it is on, the permission check runs now.
        if (!bluetoothAdapter.isEnabled()) {
            Toast.makeText(this,
                    this.getString(R.string.cc_saas_please_open_blue),
                    Toast.LENGTH_LONG).show();
            Intent enable_blue=new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enable_blue, BLE_REQUEST_CODE);
        }else {
            // 校验蓝牙权限
            ActivityBPermissions.requestLocationPermission(this);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), permissions, grantResults}, this, changeQuickRedirect, false, 339,
                new Class[]{int.class, String[].class, int[].class}, void.class).isSupported) {
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are forwarded to ActivityBPermissions together with this activity.
        ActivityBPermissions.onPermissionResult(this, requestCode, grantResults);
    }


    DragEventManager.DragEventManagerListener penManagerListener;

    private PenClickListener eventListener;
    /**
     * Handed to eventListener when registerReceivers runs in onCreate.
     */
    PenClickListener.PenClickCallback screenReceiverListener;

    private void registerReceivers() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 340, new Class[0], void.class).isSupported) {
            return;
        }
        penManager = new DragEventManager(this);
        penManager.setListener(screenStateListener);

        eventListener = new PenClickListener();
        eventListener.setCallback(screenReceiverListener);
        IntentFilter homeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        this.registerReceiver(eventListener, homeFilter);
    }

    private void checkPenOnResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 341, new Class[0], void.class).isSupported) {
            return;
        }
        if (bluetoothRequested && !atlasClient.getInteractBean().isSwitch_background()) {
            onBluetoothRequestReturned();
        }
    }

    /**
     * Both chat listeners are handed to menuView.init in the 1VN layout, so they must be set
     * before initView; onDestroy drops chatEventListener.
     */
    public ChatView.ChatEventListener chatEventListener;
    public ChatView.ChatSettingListener chatSettingListener;

    /**
     * Passed to menuView.init as the user list presenter.
     */
    private UserFilter userListPresenter;

    /**
     * The right-hand video column of class type 1, computed by calculateLayoutSizes and used to
     * size topView in setupRoomLayout.
     */
    protected int boardWidth2, boardHeight2;
    //以下属性由calculateLayoutSizes计算
    protected int boardLeftMargin;//画图容器左侧边距
    /**
     * Created in initView. The reminder view's close button marks reminders closed through it, and
     * onDestroy releases it.
     */
    protected RoomFileHelper groupRemindController;
    // UI界面
    protected ImageView backgroundImage;

    private interface DocPageUpdateCallback {
        void onPagesUpdated(JSONArray jsonArray, ArrayList<DocPageInfo> pages);

        void onUpdateFailed();
    }

    /**
     * Must run after classType is decided and before initData, which uses most of the views found
     * here.
     */
    @Override
    public void initView() {
        contentLayout = (RelativeLayout) findViewById(R.id.cc_room_root_layout);
        feedBackView = (CCFeedBackView) findViewById(R.id.feedback_view);
        requestHelpView = (RequestHelpView) findViewById(R.id.requestHelpView);
        selectGroupView = (CCSelectGroupView) findViewById(R.id.select_group_view);

        groupTitleLayout = findViewById(R.id.ll_group_title);
        groupTitleTimeLayout = findViewById(R.id.ll_group_title_time);
        groupTitleTime = (TextView) findViewById(R.id.tv_group_title_time);
        classRemindGroupView = (CLassRemindGroupView) findViewById(R.id.cc_remind_view);

        // The listener reads groupRemindController when it is clicked, so assigning the field a
        // few lines below is enough.
        classRemindGroupView.setClickCloseListener(new CLassRemindGroupView.OnCloseListener() {
            @Override
            public void close() {
                groupRemindController.setRemindClosed(true);
            }
        });
        timeDesView = findViewById(R.id.time_des);
        groupRemindController = new RoomFileHelper();

        drawView = (LitterBoardDrawView) findViewById(R.id.litter_white_board);
        Tools.log("litterBoardDrawView", "mAccountId = " + userAccount + ",is_main = " + isMainRoom + ",mRoomid = " + roomId);
        // Album clicks on the draw view start the second media permission request.
        drawView.setOnClickAlbumListener(new LitterBoardDrawView.AlbumClickListener() {
            @Override
            public void onAlbumClick() {
                ActivityBPermissions.requestSecondMediaPermission(DocVideoSyncActivity.this);
            }
        });
        FrameLayout fl = (FrameLayout) findViewById(R.id.cc_activity_room_board_fl);
        // The layout for the class type is added to the board frame before any of the lookups that
        // follow.
        if(classType == CLASS_TYPE_LARGE){
            View view = getLayoutInflater().inflate(R.layout.cc_activity_room_1v1_layout, null);
            fl.addView(view);
        }else {
            View view = getLayoutInflater().inflate(R.layout.cc_activity_room_1vn_layout, null);
            fl.addView(view);
        }

        rushAnswerView = (CCRushAnswerView) findViewById(R.id.rush_answer);

        topView = (CCTopView) findViewById(R.id.cc_activity_room_top_video_view);
        topView.setRoomType(roomType);
        // Confirming in the top view's video dialog calls onRoomDataCleared; cancelling does
        // nothing.
        topView.init(roomType, new VideoAdapter.VideoActionListener() {
            @Override
            public void onConfirm() {
                onRoomDataCleared();
            }

            @Override
            public void onCancel() {
            }
        });
        pipView = (CCPipView) findViewById(R.id.cc_activity_room_pip_view);

        // The interaction area takes classType, so classType must already be set here.
        interactView = new InteractGroupListener(this, classType);
        backgroundImage = (ImageView) findViewById(R.id.backgroundImage);
        studentRoomStatusTip = findViewById(R.id.student_room_status_tip);
        statusText = (TextView) findViewById(R.id.student_room_status_tip_tv);
        // Room type 4 shows its own status text.
        if (roomType == 4) {
            statusText.setText(Tools.getString(R.string.no_meeting_tip));
        }

        cupView = (CupView) findViewById(R.id.room_cup_view);
        rollDiceView = (RollDiceView) findViewById(R.id.roll_dice_view);

        boardChatView = (CCBoardChatView) findViewById(R.id.boardChatView);
        boardChatView.setRoomType(roomType);
        // The board chat exists only in 1VN.
        if (classType == CLASS_TYPE_LARGE) {
            boardChatView.setVisibility(View.GONE);
        } else {
            boardChatView.setVisibility(View.VISIBLE);
        }
        boardViewGroup = (CCBoardViewGroup) findViewById(R.id.cc_activity_room_board_view);
        ToastUtils.setRoundRadius(boardViewGroup, 5);

        // Zooming in hides the simple chat and fits interactView to the zoomed board; zooming out
        // shows the chat again and restores the offsets used by the current layout.
        boardViewGroup.setOnZoomClickListener(new CCBoardViewGroup.OnZoomClickListener() {
            @Override
            public void onZoomClick(boolean state, int height, int boardSize) {
                if (state) {
                    if (simpleChatView != null && simpleChatView.getVisibility() == View.VISIBLE) {
                        simpleChatView.setVisibility(View.GONE);
                    }
                    // With a height of 300 and 4dp at 8 px, the first offset is 308 and the second
                    // 300.
                    interactView.updateLayout(Tools.dipToPixel(4.0F) + height, height, boardSize);
                } else {
                    if (simpleChatView != null) {
                        if (simpleChatView.getVisibility() == View.GONE) {
                            simpleChatView.setVisibility(View.VISIBLE);
                        }
                    }
                    if (classType == CLASS_TYPE_LARGE) {
                        // 1V1 restores the same offsets that applyLayout uses, but with 4dp
                        // instead of 39dp as the last value.
                        interactView.updateLayout(boardLeftMargin, boardLeftMargin + boardWidth2, Tools.dipToPixel(4.0F));
                    } else {
                        interactView.updateLayout(interactSize, interactSize, topView.getTopVideoHeight());
                    }
                }
            }
        });
        boardViewGroup.setStreamViewRoomType(roomType);

        MenuLeftListener menuLeftListener = new MenuLeftListener() {
            @Override
            public long getStartTime() {
                // Returns 0 when the class is not live or the live time cannot be parsed as a
                // number.
                long startTimestamp = 0;
                try {
                    if (atlasClient.isRoomLive()) {
                        startTimestamp = Long.parseLong(CCAtlasClient.getInstance().getLiveTime());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return startTimestamp;
            }

            @Override
            public String getRoomName() {
                // Falls back to an empty name when the client has no room; getRoomId does the
                // same.
                Room room = CCAtlasClient.getInstance().getRoom();
                if (room != null) {
                    return room.getRoomName();
                }
                return "";
            }

            @Override
            public String getRoomId() {
                Room room = CCAtlasClient.getInstance().getRoom();
                if (room != null) {
                    return room.getRoomId();
                }
                return "";
            }

            @Override
            public void onResizeClick() {
                onBoardResized();
            }

            /**
             * 点击上下台 换手 舉手
             */
            @Override
            public void onStageClick(final boolean upStage) {
                showLoading();
                // upStage true lowers the hand through handsDown and false raises it. On success
                // the menu shows the opposite of upStage; on failure only the error is shown and
                // the menu is unchanged.
                if (upStage) {
                    CCAtlasClient.getInstance().handsDown(new CCBarLeyCallBack<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            dismissLoading();
                            if (menuView != null) {
                                menuView.updateHandsUpState(!upStage);
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            dismissLoading();
                            ToastUtils.showToast(msg);
                        }
                    });
                } else {
                    CCAtlasClient.getInstance().handsup(new CCBarLeyCallBack<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            dismissLoading();
                            if (menuView != null) {
                                menuView.updateHandsUpState(!upStage);
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            dismissLoading();
                            ToastUtils.showToast(msg);
                        }
                    });

                }
            }

            @Override
            public void onRefreshClick() {
                Tools.log(TAG, "主动点击刷新按钮");
                // Refreshing goes through stopPublish, which ends in leaveRoom and starts the room
                // screen again.
                stopPublish();
            }

            @Override
            public void onCustomFeedbackClick() {
                feedBackView.toggleCustomFeedBack();
            }

            @Override
            public void onFeedbackClick() {
                feedBackView.onFeedBackClick(DocVideoSyncActivity.this);
            }

            @Override
            public void onSetupContent() {
                setupContentViews();
            }

            /**
             * 获取摄像头开启的状态
             */
            @Override
            public boolean isCameraEnabled() {
                return cameraEnabled;
            }

            /**
             * 设置摄像头开启状态
             */
            @Override
            public void setCameraEnabled(boolean cameraEnabled) {
                // The client is switched first and the flag updated after, each with its matching
                // log event.
                if (cameraEnabled) {
                    atlasClient.enableVideo(true);
                    DocVideoSyncActivity.this.cameraEnabled = true;
                    CCYktLogManager.openCameraLog();
                } else {
                    atlasClient.disableVideo(true);
                    DocVideoSyncActivity.this.cameraEnabled = false;
                    CCYktLogManager.closeCameraLog();
                }
            }

            /**
             * 获取摄像头前置状态
             */
            @Override
            public boolean isFrontCamera() {
                return frontCameraEnabled;
            }

            /**
             * 设置前后摄像头
             */
            @Override
            public void setFrontCamera(boolean frontCamera) {
                // The rear camera is never mirrored; switching to the front reapplies the saved
                // mirror choice, and the camera is switched only after the mirror has been set.
                if (!frontCamera) {//如果是后置 取消镜像
                    atlasClient.setLocalVideoMirror(false);
                } else {
                    atlasClient.setLocalVideoMirror(localMirrorEnabled);
                }
                atlasClient.switchCamera();
                frontCameraEnabled = frontCamera;
            }

            /**
             * 获取麦克风开启状态
             */
            @Override
            public boolean isMicEnabled() {
                return micEnabled;
            }

            /**
             * 设置麦克风开启状态
             */
            @Override
            public void setMicEnabled(boolean micEnabled) {
                if (micEnabled) {
                    atlasClient.enableAudio(true);
                    DocVideoSyncActivity.this.micEnabled = true;
                    CCYktLogManager.openMicPhoneLog();
                } else {
                    atlasClient.disableAudio(true);
                    DocVideoSyncActivity.this.micEnabled = false;
                    CCYktLogManager.closeMicPhoneLog();
                }
            }

            /**
             * 获取镜像状态
             */
            @Override
            public boolean isMirrorEnabled() {
                return localMirrorEnabled;
            }

            /**
             * 设置镜像状态
             */
            @Override
            public void setMirrorEnabled(boolean localMirrorEnabled) {
                // Mirroring is applied at once and remembered for the next switch to the front
                // camera.
                atlasClient.setLocalVideoMirror(localMirrorEnabled);
                DocVideoSyncActivity.this.localMirrorEnabled = localMirrorEnabled;
            }
        };

        // Opening a chat sets bluetoothRequested, which keeps onStop from releasing the room while
        // the chat is open; closing the chat clears it.
        final ChatView.ChatListener chatListener = new ChatView.ChatListener() {
            @Override
            public void onChatShow() {
                bluetoothRequested = true;
            }

            @Override
            public void onChatHide() {
                bluetoothRequested = false;
            }
        };
        // The board's own paint tool listener is reused by the 1VN document menu.
        PaintToolListener listener = boardViewGroup.getDocMenuListener();
        // Roles 0 and 4 get teacher board rights from the start.
        boardViewGroup.setAuthTeacher(userRole == 0 || userRole == 4);
        if (classType == CLASS_TYPE_LARGE) {
            /**菜单初始化：1V1**/
            menuLeftView = (MenuLeftView) findViewById(R.id.menu_view_left_1V1);
            // The same teacher test, roles 0 and 4, selects the left menu's mode.
            menuLeftView.bindListener(userRole == 0 || userRole == 4, menuLeftListener);
            menuLeftView.setMicClickStatus(true);
            menuLeftView.setRoomType(roomType);
            /**简易聊天**/
            simpleChatView = (SimpleChatView) findViewById(R.id.simple_chat_view);
            simpleChatView.setVisibility(View.VISIBLE);
            simpleChatView.setChatListener(chatListener);
            menuLeftView.setVisibility(View.VISIBLE);
        } else if (classType == CLASS_TYPE_SMALL) {
            /**菜单初始化：1VN**/
            //菜单容器
            menuView = (MenuView) findViewById(R.id.menu_view_rl);
            menuView.setVisibility(View.VISIBLE);
            menuView.setRoomType(roomType);
            menuView.setUserListRole(userRole);
            // The menu receives the user list presenter and both chat listeners, which therefore
            // have to be set before initView runs.
            menuView.init(roomActivity, userRole == 0 || userRole == 4, menuLeftListener, new DocMenuVisibilityListener(), userListPresenter, chatEventListener,chatSettingListener );
            /**左侧画笔菜单**/
            docMenuView = (DocMenuView) findViewById(R.id.menu_view_left);
            docMenuView.setVisibility(View.VISIBLE);
            docMenuView.init(roomActivity, userRole == 0 || userRole == 4, listener);
            docMenuView.setListener(new DocMenuView.DocMenuListener() {
                @Override
                public void onDocClick(DocListBean docBean) {
                    // Type 3 entries open that document on the board, and any other type switches
                    // back to the whiteboard; the list is enabled again in both cases.
                    if (docBean.getType() != 3) {
                        if (boardViewGroup != null)
                            boardViewGroup.switchBoard(true, false);
                    } else {
                        if (boardViewGroup != null)
                            boardViewGroup.openDocument(null, docBean.getId(), null, true);
                    }
                    docMenuView.setDocListEnabled(true);
                }

                @Override
                public void onVisibilityChanged(boolean b) {

                }

                @Override
                public void onDrawClick() {
                    // Draw and view clicks set the board's tool mode and refresh its tool state.
                    setBoardDrawing(true);
                }

                @Override
                public void onViewClick() {
                    setBoardViewing(true);
                }
            });
            menuView.setChatListener(chatListener);
        }

        // The smart pen views and their listener exist only for role 1.
        if (userRole == 1) {
            smartPenDialog = (CCSmartPenDialog) findViewById(R.id.smart_pen_view);
            lowBatteryDialog = (CCLowBatteryDialog) findViewById(R.id.smart_pen_low_battery_view);
            smartPenDialog.setListener(new CCSmartPenDialog.SmartPenListener() {
                @Override
                public void onSearchClick() {
                    // Search starts the Bluetooth chain in checkBluetooth: connection state,
                    // adapter, enable prompt and permission request.
                    checkBluetooth();
                }

                @Override
                public void onConnectClick(BleDevice device) {//连接设备
                    // A running scan is cancelled before connecting; isBleScanning stays true
                    // here, unlike in onCloseClick and stopScan.
                    if (isBleScanning) {
                        try {
                            BlePenStreamManager.getInstance().cancelScan();
                        } catch (Exception e) {
                            Tools.handleException(e);
                        }
                    }
                    tryConnect(device);
                }

                @Override
                public void onForgetClick() {//忘记连接设备
                    // Forgetting overwrites the saved device entry and disconnects the stored
                    // device.
                    SPUtil.getIntsance().put("cc_ble_device_connect", "bleStr");
                    BlePenStreamManager.getInstance().disconnect(mBleDevice);
                }

                @Override
                public void onCloseClick() {
                    // The flag is cleared before cancelling, so onScanFinished treats the result
                    // as a manual close and ignores it.
                    if (isBleScanning) {
                        isBleScanning = false;
                        try {
                            BlePenStreamManager.getInstance().cancelScan();
                        } catch (Exception e) {
                            Tools.handleException(e);
                        }
                    }
                }

                @Override
                public void stopScan() {
                    // Same as closing: the flag is cleared first and the scan cancelled after.
                    if (isBleScanning) {
                        isBleScanning = false;
                        try {
                            BlePenStreamManager.getInstance().cancelScan();
                        } catch (Exception e) {
                            Tools.handleException(e);
                        }
                    }
                }
            });

        }
        // Hidden until the guide dialog has been shown once.
        groupButton = (ImageView) findViewById(R.id.cc_group_button);
        groupButton.setVisibility(View.GONE);
        groupLoadingRoot = (LinearLayout)findViewById(R.id.group_loading_root);
        groupLoadingRoot.setVisibility(View.GONE);
        groupLoadingText = (TextView)findViewById(R.id.group_loading_text);

        groupTitle = (TextView)findViewById(R.id.group_title);
        groupLoadingAnim = (ImageView)findViewById(R.id.group_loading_anim);
        groupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a checked group with a group user opens the dialog; any open dialog is
                // dismissed and a new one built with the current group name.
                if (groupBean != null && groupBean.getCheckGroup() == 1 &&
                        groupBean.getCcGroupUser() != null) {
                    if(groupDialog != null && groupDialog.isShowing()) {
                        groupDialog.dismiss();
                    }
                    groupDialog = null;
                    groupDialog = new GroupGuideDialog(DocVideoSyncActivity.this, groupBean.getGroupName(), groupDialogListener);
                    groupDialog.show();
                }
            }
        });

        groupLayout = (LinearLayout)findViewById(R.id.cc_group_remind);
        groupGuideButton = (TextView)findViewById(R.id.cc_group_guide_button);
        groupGuideButton.setBackground(Tools.getGradientDrawable(Color.parseColor("#FF9502"), 21));
        groupGuideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Storing false keeps onGuideShown from showing the guide layout again; commit
                // writes the value synchronously.
                SharedPreferences.Editor editor = DocVideoSyncActivity.this.getSharedPreferences("com_bokecc_saas_roomui_sp", MODE_PRIVATE).edit();
                editor.putBoolean("group_guide", false);
                editor.commit();
                groupLayout.setVisibility(View.GONE);
            }
        });

        // The countdown digits and the two overlays used by countdownRunnable.
        groupAnimImage1 = (ImageView)findViewById(R.id.group_anim_img1);
        groupAnimImage2 = (ImageView)findViewById(R.id.group_anim_img2);
        exitGroupRoot = findViewById(R.id.cc_dialog_exit_group_root);
        countdownView = findViewById(R.id.cc_dialog_enter_group_root);
    }
    private DocVideoSyncActivity.BoardEventHandler boardListener;//白板回调
    /**
     * Passed to the board by both branches of applyLayout.
     */
    private DocPaintSuperView.PaintListener paintListener;//画笔改变回调

    /**
     * 自己下麦/断开推流
     */
    private void stopPublish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 343, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Role 1 unpublishes twice, lowers the hand and then leaves; other roles stop local
        // publishing and leave. restoreVideoViews runs after each step, on success or failure, so
        // the local video views are reset even when the chain stops early.
        if (this.userRole == 1) {
            this.atlasClient.unpublish(new CCAtlasCallBack<Void>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onSuccess(Void result) {
                    if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 447, new Class[]{Void.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The second unpublish starts only after the first succeeds, and only its
                    // success leads to lowering the hand.
                    DocVideoSyncActivity.this.atlasClient.unpublish(new CCAtlasCallBack<Void>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        public void onSuccess(Void result2) {
                            if (PatchProxy.proxy(new Object[]{result2}, this, changeQuickRedirect, false, 449, new Class[]{Void.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            CCAtlasClient.getInstance().handsDown(new CCBarLeyCallBack<Void>() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                public void onSuccess(Void result3) {
                                    if (PatchProxy.proxy(new Object[]{result3}, this, changeQuickRedirect, false, 451, new Class[]{Void.class}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    // leaveRoom restarts the room screen for this role.
                                    DocVideoSyncActivity.this.leaveRoom();
                                    DocVideoSyncActivity.this.restoreVideoViews();
                                }

                                public void onFailure(String errMsg) {
                                    if (PatchProxy.proxy(new Object[]{errMsg}, this, changeQuickRedirect, false, 452, new Class[]{String.class}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    // A failed handsDown leaves the user in the room with an error
                                    // toast.
                                    DocVideoSyncActivity.this.dismissLoading();
                                    ToastUtils.showToast(errMsg);
                                }
                            });
                            DocVideoSyncActivity.this.restoreVideoViews();
                        }

                        public void onFailure(int errCode, String errMsg) {
                            if (PatchProxy.proxy(new Object[]{new Integer(errCode), errMsg}, this, changeQuickRedirect, false, 450, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            ToastUtils.showToast(errMsg);
                            DocVideoSyncActivity.this.restoreVideoViews();
                        }
                    });
                    DocVideoSyncActivity.this.restoreVideoViews();
                }

                public void onFailure(int errCode, String errMsg) {
                    if (PatchProxy.proxy(new Object[]{new Integer(errCode), errMsg}, this, changeQuickRedirect, false, 448, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    ToastUtils.showToast(errMsg);
                    DocVideoSyncActivity.this.restoreVideoViews();
                }
            });
        } else {
            // Other roles only stop the local publish before leaving.
            this.atlasClient.unLocalPublish(new CCAtlasCallBack<Void>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onSuccess(Void result) {
                    if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 453, new Class[]{Void.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    DocVideoSyncActivity.this.leaveRoom();
                    DocVideoSyncActivity.this.restoreVideoViews();
                }

                public void onFailure(int errCode, String errMsg) {
                    if (PatchProxy.proxy(new Object[]{new Integer(errCode), errMsg}, this, changeQuickRedirect, false, 454, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    ToastUtils.showToast(errMsg);
                    DocVideoSyncActivity.this.restoreVideoViews();
                }
            });
        }
    }

    /**
     * 离开房间
     */
    public void leaveRoom() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 344, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // leaveRoom, exitPublishing and stopPublishingAndLeave all make this call before leaving.
        CCAtlasClient.getInstance().setClearUserCache(false);
        // Set before the request so that onInteractEvent drops events while leaving; the failure
        // path does not reset it.
        this.exiting = true;
        CCAtlasClient.getInstance().leave(new CCAtlasCallBack<Void>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onSuccess(Void result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 455, new Class[]{Void.class}, Void.TYPE).isSupported) {
                    return;
                }
                DocVideoSyncActivity.this.exiting = true;
                DocVideoSyncActivity.this.isInRoom = false;
                DocVideoSyncActivity.this.dismissLoading();
                // Views are released and this activity finished before the new one is started.
                DocVideoSyncActivity.this.releaseViewData();
                Intent intent = new Intent();
                // Roles 1, 0, 3 and 4 each map to their own room activity, and the same session,
                // room, account, area and layout values are passed on.
                if (DocVideoSyncActivity.this.userRole == 1) {
                    intent.setClass(DocVideoSyncActivity.this.getApplicationContext(), SaasStudentRoomActivity.class);
                } else if (DocVideoSyncActivity.this.userRole == 0) {
                    intent.setClass(DocVideoSyncActivity.this.getApplicationContext(), SaasTeacherRoomActivity.class);
                } else if (DocVideoSyncActivity.this.userRole == 3) {
                    intent.setClass(DocVideoSyncActivity.this.getApplicationContext(), SaasInspectorRoomActivity.class);
                } else if (DocVideoSyncActivity.this.userRole == 4) {
                    intent.setClass(DocVideoSyncActivity.this.getApplicationContext(), SaasAssistantRoomActivity.class);
                }
                intent.putExtra("SeesionidKey", CCAtlasClient.getInstance().getmSessionId());
                intent.putExtra("RoomIdKey", CCAtlasClient.getInstance().getRoomId());
                intent.putExtra("UserAccountKey", CCAtlasClient.getInstance().getAccountId());
                intent.putExtra("AreaCodeKey", DocVideoSyncActivity.this.areaCode);
                intent.putExtra("KeyLayoutMode", DocVideoSyncActivity.this.roomType);
                // NEW_TASK is needed because the intent targets the application context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                DocVideoSyncActivity.this.startActivity(intent);
            }

            public void onFailure(int errCode, String errMsg) {
                if (PatchProxy.proxy(new Object[]{new Integer(errCode), errMsg}, this, changeQuickRedirect, false, 456, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // On failure only the loading view closes; exiting stays true.
                DocVideoSyncActivity.this.dismissLoading();
                Tools.log(DocVideoSyncActivity.this.TAG, "refreshRoomStatus leave onFailure errCode = " + errCode + "& errMsg = " + errMsg);
            }
        });
    }

    public void startPenScan() { //开始扫描蓝牙笔
        // This and several methods below use the inverse guard form: the body runs only when the
        // proxy does not report support.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 345, new Class[0], Void.TYPE).isSupported) {
            // Clears the pending Bluetooth flag because the permission step has returned; the scan
            // handler is created once and reused.
            this.bluetoothRequested = false;
            if (this.penScanCallback == null) {
                this.penScanCallback = new BleScanHandler();
            }
            BlePenStreamManager.getInstance().scan(this.penScanCallback);
        }
    }

    public void showNoPermissionToast() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 346, new Class[0], Void.TYPE).isSupported) {
            // A denied permission also ends the pending Bluetooth step.
            this.bluetoothRequested = false;
            Tools.showToast(R.string.cc_pan_no_permissions_no_find, false);
        }
    }

    private void setChatTextSize(int textSizeType) { //设置聊天区字体大小
        if (PatchProxy.proxy(new Object[]{new Integer(textSizeType)}, this, changeQuickRedirect, false, 347, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Each chat view that exists gets the same size, and missing views are skipped.
        if (this.simpleChatView != null) {
            this.simpleChatView.setChatViewTextSize(textSizeType);
        }
        if (this.menuView != null) {
            this.menuView.setChangeChatTextSize(textSizeType);
        }
        if (this.boardChatView != null) {
            this.boardChatView.setChangeTextSize(textSizeType);
        }
    }

    private void setBoardDrawing(boolean drawing) { //设置画笔状态
        // Drawing refreshes the tool state with false as the first flag and viewing with true;
        // nothing happens without a board.
        if (!PatchProxy.proxy(new Object[]{new Byte(drawing ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 348, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported && this.boardViewGroup != null) {
            this.boardViewGroup.setDrawing(drawing);
            this.boardViewGroup.refreshToolState(false, false);
        }
    }

    private void setBoardViewing(boolean viewing) { //设置浏览状态
        if (!PatchProxy.proxy(new Object[]{new Byte(viewing ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 349, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported && this.boardViewGroup != null) {
            this.boardViewGroup.setViewing(viewing);
            this.boardViewGroup.refreshToolState(true, false);
        }
    }

    /**
     * 设置尺寸
     */
    public void calculateLayoutSizes() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 350, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Class type 1 layout: fits the document area of the current aspect ratio into the space
        // left of the video column and centres it.
        int screenWidth = DensityUtil.getWidth(this);//屏幕宽
        int screenHeight = DensityUtil.getHeight(this);//屏幕高
        // 34dp is reserved above the content.
        int totalHeight = screenHeight - DensityUtil.dp2px(context, 34.0f);//总体高度
        this.boardWidth2 = Tools.dipToPixel(4.0f);
        int videoHeight = (int) (ScreenConfigManager.getInstance().getVideoHeightRatio() * totalHeight);
        // boardWidth2 starts as the 4dp gap and then gains the side video column, which is 4/3 of
        // one video height. Worked example: screen 1920x1080, 34dp = 68px, ratio 0.25 and 4dp =
        // 8px give totalHeight 1012, video 253, column 337, boardWidth2 345.
        this.boardWidth2 = (4 * videoHeight) / 3 + this.boardWidth2;
        // Two video heights plus two 4dp gaps; in the example 2 * 253 + 16 gives 522.
        this.boardHeight2 = (2 * videoHeight) + (2 * Tools.dipToPixel(4.0f));
        this.contentHeight = totalHeight - (2 * Tools.dipToPixel(4.0f)); //设置总体高度
        // Only roomType 1, 2 and 3 set contentWidth; any other value keeps the previous width and
        // ratio.
        if (this.roomType == 1) {
            // In the example contentHeight is 1012 - 16 = 996, and 16 * 996 / 9 gives 1770 with
            // integer division.
            this.contentWidth = (16 * this.contentHeight) / 9; //设置分屏像素宽度
            this.aspectRatio = 1.7777777777777777d;
        } else if (this.roomType == 2 || this.roomType == 3) {
            this.aspectRatio = 1.3333333333333333d;
            this.contentWidth = (4 * this.contentHeight) / 3;
        }
        // The content may use the screen width minus the video column and two gaps: 1920 - 345 -
        // 16 = 1559 in the example.
        int max = (screenWidth - this.boardWidth2) - (2 * Tools.dipToPixel(4.0f));
        // 1770 is above 1559, so the width becomes 1559 and the height 1559 * 9 / 16 = 876 with
        // integer division.
        if (this.contentWidth > max) { //根据屏幕宽高对齐进行计算
            this.contentWidth = max;
            if (this.roomType == 1) {
                this.contentHeight = (this.contentWidth * 9) / 16;
            } else if (this.roomType == 2 || this.roomType == 3) {
                this.contentHeight = (this.contentWidth * 3) / 4;
            }
        }
        // The leftover width is split evenly: (1920 - 345 - 1559) / 2 = 8 in the example.
        this.boardLeftMargin = ((screenWidth - this.boardWidth2) - this.contentWidth) / 2;
    }

    /**
     * 计算视频区下方文档区域的尺寸
     */
    private void calculateVideoSize() {
        int bottomReserve;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 351, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Class type 0 sizing from topView's current height. With a real height of 1080, a top
        // video of 200 and 20dp at 40 px, the board is 840 high and 840 * 16 / 9 = 1493 wide,
        // which fits a 2340 px screen.
        this.topVideoHeight = this.topView.getTopVideoHeight();
        int screenHeight = DensityUtil.getRealHeight(this).y;
        Tools.log(this.TAG, "screenHeight:" + screenHeight + ", topMargin:" + this.topVideoHeight);
        // Screens at least 1080 px high keep 20dp free below the board.
        if (DensityUtil.getRealHeight(this).y >= 1080) {
            bottomReserve = DensityUtil.dp2px(this, 20.0f); //高度不低于1080时预留20dp
        } else {
            bottomReserve = 0;
        }
        this.boardHeight = (screenHeight - this.topVideoHeight) - bottomReserve;
        this.boardWidth = (int) (this.boardHeight * this.aspectRatio);
        int width = DensityUtil.getWidth(this);
        // When the width exceeds the screen, the width is capped and the height derived from
        // aspectRatio instead.
        if (this.boardWidth > width) {
            this.boardWidth = width;
            this.boardHeight = (int) (width / this.aspectRatio);
        }
        // With the example width 1493 on 2340 px, each side gets (2340 - 1493) / 2 = 423.
        this.interactSize = (width - this.boardWidth) / 2;
    }

    /**
     * 设置布局
     */
    public void applyLayout() {
        int bottomReserve;
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 352, new Class[0], Void.TYPE).isSupported) {
            // Class type 1 computes its sizes through calculateLayoutSizes and places the draw
            // view 38dp down at boardLeftMargin with the board's size.
            if (this.classType == CLASS_TYPE_LARGE) {
                calculateLayoutSizes();
                // interactView gets the left margin, the right edge of the video column and 39dp.
                this.interactView.updateLayout(this.boardLeftMargin, this.boardLeftMargin + this.boardWidth2, Tools.dipToPixel(39.0f));
                this.boardViewGroup.initLayout(context, this.userRole, true, this.contentWidth, this.contentHeight, this.aspectRatio, this.paintListener);
                RelativeLayout.LayoutParams drawViewParams = (RelativeLayout.LayoutParams) this.drawView.getLayoutParams();
                drawViewParams.width = this.contentWidth;
                drawViewParams.height = this.contentHeight;
                drawViewParams.leftMargin = this.boardLeftMargin;
                drawViewParams.topMargin = DensityUtil.dp2px(context, 38.0f);
                this.drawView.setLayoutParams(drawViewParams); //设置画笔容器边距
                // The pen dialogs are resized to the document width and margin as well.
                if (this.smartPenDialog != null) {
                    this.smartPenDialog.updateLayout(this.contentWidth, this.boardLeftMargin);
                }
                if (this.lowBatteryDialog != null) {
                    this.lowBatteryDialog.updateLayout(this.contentWidth, this.boardLeftMargin);
                }
            } else if (this.classType == CLASS_TYPE_SMALL) {
                // Class type 0 repeats calculateVideoSize's arithmetic with local values and does
                // not store them in the fields.
                int topViewHeight = this.topView.getTopVideoHeight();
                int screenHeight = DensityUtil.getRealHeight(this).y;
                Tools.log(this.TAG, "screenHeight:" + screenHeight + ", topMargin:" + topViewHeight);
                if (DensityUtil.getRealHeight(this).y >= 1080) {
                    bottomReserve = DensityUtil.dp2px(this, 20.0f); //高度不低于1080时预留20dp
                } else {
                    bottomReserve = 0;
                }
                int boardViewHeight = (screenHeight - topViewHeight) - bottomReserve;
                int boardViewWidth = (int) (boardViewHeight * this.aspectRatio);
                int dimenWidth = DensityUtil.getWidth(this);
                int dimenHeight = 0;
                // When capped by width, the spare height is split as padding: real height 1080,
                // top 200, reserve 40 and a 1280 px screen give a 1280 x 720 board and (1080 - 200
                // - 720) / 2 = 80 on each side.
                if (boardViewWidth > dimenWidth) {
                    boardViewWidth = dimenWidth;
                    boardViewHeight = (int) (dimenWidth / this.aspectRatio);
                    dimenHeight = (screenHeight - topViewHeight - boardViewHeight) / 2;
                }
                // 1VN passes false where 1V1 passes true, with the sizes just computed.
                this.boardViewGroup.initLayout(context, this.userRole, false, boardViewWidth, boardViewHeight, this.aspectRatio, this.paintListener);
                RelativeLayout.LayoutParams drawViewParams = (RelativeLayout.LayoutParams) this.drawView.getLayoutParams();
                drawViewParams.width = boardViewWidth;
                drawViewParams.height = boardViewHeight;
                drawViewParams.topMargin = topViewHeight;
                // This layout centres the board horizontally instead of using a left margin.
                drawViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                this.drawView.setLayoutParams(drawViewParams); //设置画笔容器边距
                // The padding stays 0 when the board was limited by height.
                this.contentLayout.setPadding(0, dimenHeight, 0, dimenHeight);
            }
            // Both layouts register the board callbacks and apply the room's whiteboard colour, so
            // applyLayout must run after the views exist.
            this.boardViewGroup.setBoardListener(context, this.boardEventHandler);
            this.boardViewGroup.setWhiteboardBgColor(CCAtlasClient.getInstance().getInteractBean().getWhiteboardBgColor());
        }
    }

    public void showBoardTools() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 353, new Class[0], Void.TYPE).isSupported) {
            // showBoardTools only starts the first media permission request.
            ActivityBPermissions.requestFirstMediaPermission(this);
        }
    }

    public void onSetTeacherStatus(String message, boolean on) {
        if (!PatchProxy.proxy(new Object[]{message, new Byte(on ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 354, new Class[]{String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            try {
                // Only this user's own status changes the local rights; the top view marks any user.
                boolean self = TextUtils.equals(message, CCAtlasClient.getInstance().getUserIdInPusher());
                if (self) {
                    SPUtil.getIntsance().put("setTeacherPermission", on);
                }
                // topView marks the status with type 4 for any user before the self check returns.
                this.topView.updateAuthStatus(message, on, false, 4);
                if (!self) {
                    return;
                }
                // Only for this user: board clicks follow the status, and in 1VN the doc menu, the
                // board's teacher rights and the menu follow it too.
                this.boardViewGroup.setViewClickable(on);
                if (this.classType == CLASS_TYPE_SMALL) {
                    if (this.docMenuView != null) {
                        this.docMenuView.setAuthTeacher(on);
                    }
                    if (this.boardViewGroup != null) {
                        this.boardViewGroup.setAuthTeacher(on);
                    }
                    if (this.menuView != null) {
                        this.menuView.refreshMenu();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void onDrawAuthChanged(String userId, boolean draw) {
        if (!PatchProxy.proxy(new Object[]{userId, new Byte(draw ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 355, new Class[]{String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            try {
                // 1V1 reacts only to this user's change; 1VN refreshes the menu for any user and
                // then applies the same self check.
                boolean self = TextUtils.equals(userId, CCAtlasClient.getInstance().getUserIdInPusher());
                if (this.classType == CLASS_TYPE_LARGE) {
                    // The board is updated only when the value differs from drawAuthorized, so
                    // repeats are ignored.
                    if (self && this.boardViewGroup != null && draw != this.drawAuthorized) {
                        this.drawAuthorized = draw;
                        this.boardViewGroup.setAuthDraw(draw);
                    }
                } else if (this.classType == CLASS_TYPE_SMALL) {
                    if (this.menuView != null) {
                        this.menuView.refreshMenu();
                    }
                    if (self && this.boardViewGroup != null && draw != this.drawAuthorized) {
                        this.drawAuthorized = draw;
                        this.boardViewGroup.setAuthDraw(draw);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void showDoc(String userId, boolean ppt) {
        if (!PatchProxy.proxy(new Object[]{userId, new Byte(ppt ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 356, new Class[]{String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            // Same pattern as onDrawAuthChanged with pendingRejoin as the last applied value; in
            // 1VN any user's change refreshes the menu.
            boolean self = TextUtils.equals(userId, CCAtlasClient.getInstance().getUserIdInPusher());
            if (this.classType == CLASS_TYPE_LARGE) {
                if (self && this.boardViewGroup != null && ppt != this.pendingRejoin) {
                    this.pendingRejoin = ppt;
                    this.boardViewGroup.setPPTTrigger(ppt);
                }
            } else if (this.classType == CLASS_TYPE_SMALL) {
                if (this.menuView != null) {
                    this.menuView.refreshMenu();
                }
                if (self && this.boardViewGroup != null && ppt != this.pendingRejoin) {
                    this.pendingRejoin = ppt;
                    this.boardViewGroup.setPPTTrigger(ppt);
                }
            }
        }
    }

    public void showPhotoMenu() {
        List<String> items;
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 357, new Class[0], Void.TYPE).isSupported) {
            // Requires a live class; otherwise only a toast is shown.
            if (!CCAtlasClient.getInstance().isRoomLive()) {
                Tools.showToast(Tools.getString(R.string.cc_saas_first_open_live));
                return;
            }
            // Keeps onStop from releasing the room while the camera or album covers it;
            // onActivityResult clears it.
            this.bluetoothRequested = true;
            items = new ArrayList<>();
            items.add(Tools.getString(R.string.cc_saas_take_photo));
            items.add(Tools.getString(R.string.cc_saas_photo_album));
            new BottomMenuDialog(this, items, true).setOnMenuItemClickListener(new BottomMenuDialog.OnMenuItemClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(String text, int tag) {
                    if (PatchProxy.proxy(new Object[]{text, new Integer(tag)}, this, changeQuickRedirect, false, 462, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Tag 0 turns the camera off and takes a photo with request code 2, whose
                    // result turns the camera back on when cameraEnabled; tag 1 opens the album
                    // with request code 1. Both results are inserted into the board.
                    if (tag == 0) {
                        CCAtlasClient.getInstance().disableVideo(false);
                        ImageUploader.takePhoto(DocVideoSyncActivity.this, 2);
                    } else if (tag == 1) {
                        ImageUploader.pickFromAlbum(DocVideoSyncActivity.this, 1);
                    }
                }
            });
        }
    }

    public void pickPhotoFromAlbum() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 358, new Class[0], Void.TYPE).isSupported) {
            if (!CCAtlasClient.getInstance().isRoomLive()) {
                Tools.showToast(Tools.getString(R.string.cc_saas_first_open_live));
                return;
            }
            this.bluetoothRequested = true;
            // Request code 4 sends the picked image to the draw view instead of the board.
            ImageUploader.pickFromAlbum(this, 4);
        }
    }
    // 画中画视频原来所在位置：1 白板，0 顶部视频栏，-1 已还原
    private int pipLocationState;

    public void setupRoomLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 359, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        FrameLayout.LayoutParams topViewParams = null;
        // Sizes and shows topView for the current class type, then wires the pip listeners and the
        // room background. Any exception in here is caught and only printed.
        try {
            if (classType == CLASS_TYPE_LARGE) {
                // In 1V1 topView takes the right-hand column, placed boardLeftMargin from the
                // right edge; roomType 3 gives it zero height.
                if (topView != null && roomType != 3) {
                    topViewParams = new FrameLayout.LayoutParams(boardWidth2, boardHeight2);
                    topViewParams.gravity = Gravity.RIGHT;
                    topViewParams.rightMargin = boardLeftMargin;
                } else if (topView != null) {
                    topViewParams = new FrameLayout.LayoutParams(boardWidth2, 0);
                    topViewParams.gravity = Gravity.RIGHT;
                    topViewParams.rightMargin = boardLeftMargin;
                }
                topViewParams.topMargin =DensityUtil.dp2px(context, 34.0F);

                // Two blank users with roles 0 and 1 are added to topView.
                CCUser nickOne = new CCUser();
                nickOne.setUserRole(0);//老师
                CCUser nickTwo = new CCUser();
                nickTwo.setUserRole(1);//助教
                topView.addUser(nickOne);
                topView.addUser(nickTwo);

                Tools.log(TAG, "W_DOC:"+contentWidth+", H_DOC:"+contentHeight);
                // The sizes are computed here when applyLayout has not done so yet.
                if (contentWidth == 0 || contentHeight == 0) {
                    calculateLayoutSizes();
                }
                Tools.log(TAG, "W_DOC:"+contentWidth+", H_DOC:"+contentHeight);
                boardViewGroup.setContentSize(contentWidth, contentHeight);

                LinearLayout.LayoutParams temp = (LinearLayout.LayoutParams) boardViewGroup.getLayoutParams();
                // The board is moved right by the same margin that centres it.
                temp.leftMargin = boardLeftMargin;
                boardViewGroup.setLayoutParams(temp);
                boardViewGroup.setVisibility(View.VISIBLE);
            } else if (classType == CLASS_TYPE_SMALL) {
                // 1VN recomputes the board size and side margins; the interaction area height is
                // the real height minus the board and top video, plus 35dp.
                calculateVideoSize();
                interactView.setLayoutSize(interactSize, interactSize,
                        DensityUtil.getRealHeight(this).y-boardHeight
                                -topView.getTopVideoHeight()
                                +Tools.dipToPixel(35.0F));
                topViewParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        topView.getTopVideoHeight());
                // Full width, at the top video height, centred.
                topViewParams.gravity = Gravity.CENTER_HORIZONTAL;
                boardViewGroup.setContentSize(boardWidth, boardHeight);
                boardViewGroup.setVisibility(View.VISIBLE);
            }
            showViewWithParams(topView, topViewParams);
            // topView asks for a stream to be shown in pip, and errors are handled inside the
            // listener.
            topView.setOnPipTopVideoListerening(new CCTopView.OnPipTopVideoListener() {
                @Override
                public void onPipTopVideo(VideoStreamView streamViewer, int state) {
                    if (PatchProxy.proxy(new Object[]{streamViewer, Integer.valueOf(state)}, this, changeQuickRedirect, false, 463, new Class[]{VideoStreamView.class, Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    try {
                        showStreamInPip(streamViewer);
                    } catch (Exception e) {
                        Tools.handleException(e);
                    }
                }
            });
            // Only non-teacher roles get a restore listener; showStreamInPip itself acts only for
            // role 1.
            if (CCAtlasClient.getInstance().getRole() != 0 && 4 != CCAtlasClient.getInstance().getRole()) {
                pipView.setOnRestorePipListerening(new CCPipView.OnRestorePipListener() {

                    @Override
                    public void onRestorePip(PipVideoView pipVideo) {
                        if (PatchProxy.proxy(new Object[]{pipVideo}, this, changeQuickRedirect, false, 464, new Class[]{PipVideoView.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        try {
                            restoreFromPip(pipVideo);
                        } catch (Exception e) {
                            Tools.handleException(e);
                        }
                    }
                });
            }
            CCInteractBean bean = CCAtlasClient.getInstance().getInteractBean();
            String backgoundUrl = bean.getRoomBackgroundUrl();
            String backgroundColor = bean.getRoomBackgroundColor();
            // The background is applied only when both a colour and an image URL are set; an
            // unparsable colour throws into the outer catch.
            if (!TextUtils.isEmpty(backgroundColor) &&
                    !TextUtils.isEmpty(backgoundUrl)) {
                backgroundImage.setBackgroundColor(Color.parseColor(backgroundColor));
                CCGlide.with(context).load(backgoundUrl).into(backgroundImage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示View并设置布局参数
     *
     * @param view
     * @param params
     */
    public void showViewWithParams(View view, ViewGroup.MarginLayoutParams params) {
        if (PatchProxy.proxy(new Object[]{view, params}, this, changeQuickRedirect, false, 360, new Class[]{View.class, ViewGroup.MarginLayoutParams.class}, Void.TYPE).isSupported) {
            return;
        }
        // The parameters are set before the view is made visible.
        view.setLayoutParams(params);
        view.setVisibility(View.VISIBLE);
    }

    public void showStreamInPip(final VideoStreamView model) {
        if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 361, new Class[]{VideoStreamView.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only role 1 uses pip, and a model without a user name is ignored.
        if (CCAtlasClient.getInstance().getRole() != 1) {
            return;
        }
        if (TextUtils.isEmpty(model.getUserName())) {
            return;
        }

        PipVideoView pipVideoView = pipView.getPipVideoView();
        // An empty pip slot clears initialized before the checks below.
        if (pipVideoView == null) {
            initialized = false;
        }
        // Showing the user already in pip does nothing; a different user in pip is restored first.
        if (initialized && model.getUserId() != null &&
                model.getUserId().equals(pipVideoView.getUserId()))
            return;

        if (initialized) {
            restoreFromPip(pipView.getPipVideoView());
        }
        // The board enters pip mode for this user and the model shows the pip tip.
        boardViewGroup.setPipMode(true, model.getUserId());
        model.setShowPipTip(true);
        initialized = true;
        if (localVideoView.getStream() != null && model.getUserId() != null &&
                model.getUserId().equals(localVideoView.getStream().getUserId())) {
            // For the local video, location 1 means it sits on the board and is removed from
            // there; otherwise topView keeps its slot and marks it. pipLocationState records 1 or
            // 0 accordingly.
            if (localVideoView.getLocalVideoLocation() == 1) {
                boardViewGroup.removeLocalVideo(localVideoView, 2);
                topView.updateVideoState(CCAtlasClient.getInstance().getUserIdInPusher(), true, 12);
                pipLocationState = 1;
            } else {
                topView.setPipUpdate(true);
                topView.updateVideoState(CCAtlasClient.getInstance().getUserIdInPusher(), true, 12);
                pipLocationState = 0;
            }
            // The pip window is 280 x 157 dp, close to 16:9, at position 0, 0.
            pipView.showLocalVideo(localVideoView, 0, 0, Tools.dipToPixel(280.0F), Tools.dipToPixel(157.0F));
            return;
        } else {
            // A remote model without a stream clears initialized and stops.
            if (model.getStream() == null) {
                initialized = false;
                return;
            }
            SubscribeRemoteStream cache = null;
            // A remote stream is looked up on the board when its location is 1 and in topView's
            // subscribed streams otherwise; if neither has it, nothing is shown.
            if (model.getLocalVideoLocation() == 1) {
                cache = boardViewGroup.findRemoteStream(model.getStream().getStreamId());
                pipLocationState = 1;
            } else {
                cache = topView.getAllSubscribeRemoteStream().get(model.getStream().getStreamId());
                pipLocationState = 0;
            }
            if (cache == null) return;
            if (pipLocationState == 1) {
                boardViewGroup.removeRemoteVideo(cache, 2);
                topView.updateVideoState(cache.getUserId(), true, 12);
            } else {
                topView.setPipUpdate(true);
                topView.updateVideoState(cache.getUserId(), true, 12);
            }
            pipView.showRemoteVideo(cache, 0, 0, Tools.dipToPixel(280.0F), Tools.dipToPixel(157.0F));
        }
    }

    public void restoreFromPip(PipVideoView pipVideo) {
        if (PatchProxy.proxy(new Object[]{pipVideo}, this, changeQuickRedirect, false, 362, new Class[]{PipVideoView.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null pip video is ignored.
        if (pipVideo == null) return;
        boardViewGroup.setPipMode(false, pipVideo.getUserId());

        initialized = false;
        // The state defaults to 3, the top strip: a missing key unboxes null, throws, and leaves
        // 3.
        int state = 3;
        try {
            state = syncStates.get(pipVideo.getUserId());
        } catch (Exception e) {
            Tools.log("默认是top");
        }

        if (localVideoView.getStream() != null && pipVideo.getUserId().equals(localVideoView.getStream().getUserId())) {
            // States 1, 2 and 4 send the local video back onto the board, reusing the pip surface
            // when it has no texture; any other state returns it to the top strip with two
            // updates, 12 and 10.
            if (state == 1 || state == 2 || state == 4) {
                if (localVideoView.getTexture() == null) {
                    localVideoView.setTexture(pipVideo.getStreamVideoViewSurfaceView());
                }
                boardViewGroup.addLocalVideo(localVideoView, 2, 0.0, 0.0, 0.0, 0.0);
                topView.updateVideoState(CCAtlasClient.getInstance().getUserIdInPusher(), false, 12);
                pipLocationState = 1;
            } else {
                topView.setPipUpdate(true);
                topView.updateVideoState(CCAtlasClient.getInstance().getUserIdInPusher(), false, 12);
                topView.updateVideoState(CCAtlasClient.getInstance().getUserIdInPusher(), false, 10);
                pipLocationState = 0;
            }
            pipView.closeLocalVideo(localVideoView);
            return;
        }
        // The remote stream is taken from pipView's current video, not from the argument.
        SubscribeRemoteStream model = pipView.getPipVideoView().getSubscribeRemoteStream();
        if (model == null) {
            return;
        }
        pipView.closeRemoteVideo();
        // Same state test as for the local video, now for the remote stream.
        if (state == 1 || state == 2 || state == 4) {
            boardViewGroup.addRemoteVideo(model, 2, 0.0, 0.0, 0.0, 0.0);
            topView.updateVideoState(model.getUserId(), false, 12);
        } else {
            topView.setPipUpdate(true);
            topView.updateVideoState(model.getUserId(), false, 12);
            topView.updateVideoState(model.getUserId(), false, 10);
        }
        // pipLocationState becomes -1 only on this remote path.
        pipLocationState = -1;
    }
    private GroupDomRequestListener groupDomRequestListener;

    /**
     * Runs without a PatchProxy guard. Every cast of obj, obj2 and obj3 assumes the type each code
     * carries; a wrong type throws into the catch at the end and the event is dropped.
     */
    @Override
    public void onInteractEvent(final MyEBEvent event) {
        try {
            // The frequent codes 4097, 4469, 4212, 4241 and 4242 are not logged.
            if (event.what != 4097 && event.what != 4469 && event.what != 4212 && event.what != 4241
                    && event.what != 4242) {
                Tools.log("onInteractEvent", "" + Tools.intToHex(event.what));
            }
            // While exiting, every event is dropped.
            if (exiting) {
                Tools.loge("onInteractEvent", "activity is finishing");
                return;
            }

            // Every case returns except 1 and 4097, which break and reach the online-count update
            // after the switch.
            switch (event.what) {

                case 1:
                    // Code 1 shows obj as a toast and then also runs the online-count update.
                    ToastUtils.showToast((String) event.obj);
                    break;
                //接收到聊天信息
                case 4096:
                    // 1VN shows the message in the menu chat and the board chat; 1V1 only in the
                    // simple chat.
                    if (classType == CLASS_TYPE_SMALL) {
                        menuView.addChatEntity((ChatEntity) event.obj);
                        boardChatView.addChatEntity((ChatEntity) event.obj);
                        return;
                    }
                    if (classType == CLASS_TYPE_LARGE) {
                        simpleChatView.addChatEntity((ChatEntity) event.obj);
                    }
                    return;
                case 4097:
                    // 4097 does nothing in the switch and goes straight to the online-count update
                    // below, which reads obj2 as the count.
                    break;
                //更新学生列表和组列表
                case 4098:
                    // Each view that exists refreshes its user or group list; topView, the board
                    // and the group select view refresh in both layouts.
                    if (classType == CLASS_TYPE_LARGE) {
                        if (null != menuLeftView) {
                            menuLeftView.refresh();
                        }
                    } else if (classType == CLASS_TYPE_SMALL) {
                        if (null != menuView) {
                            menuView.refreshUsers();
                        }
                        if (null != roomGroupView) {
                            roomGroupView.notifyDataSetChanged();
                        }
                    }
                    if (null != topView) {
                        topView.notifyDataSetChanged();
                    }
                    if (null != boardViewGroup) {
                        boardViewGroup.notifyDataSetChanged();
                    }
                    if (null != selectGroupView) {
                        selectGroupView.refreshGroups();
                    }
                    return;
                case 4101: {
                    ArrayList<CCUser> list = (ArrayList<CCUser>) event.obj;
                    // The mic queue position is recomputed only while handsUpStatus is 1.
                    if (handsUpStatus == 1) {
                        updateMicQueuePosition(list);
                    }
                    if (classType == CLASS_TYPE_SMALL) {
                        if (menuView != null) {
                            menuView.refreshUsers();
                        }
                        if (roomGroupView != null) {
                            roomGroupView.notifyDataSetChanged();
                        }
                    }
                    return;
                }
                // 被踢出房间
                case 4102:
                    // Both flags are set before leaving, so later events are dropped; success and
                    // failure of leave both release the views without finishing and show the same
                    // dialog.
                    exiting = true;
                    kickedOut = true;
                    CCYktLogManager.onKickOutLog();
                    showLoading();
                    atlasClient.leave(new CCAtlasCallBack<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            dismissLoading();
                            releaseViewNoFinish();
                            showExitDialogOneBtn(Tools.getString(R.string.cc_saas_kick_out_room));
                        }

                        @Override
                        public void onFailure(int errorCode, String errorMsg) {
                            dismissLoading();
                            releaseViewNoFinish();
                            showExitDialogOneBtn(Tools.getString(R.string.cc_saas_kick_out_room));
                        }
                    });
                    return;
                case 4103:  //房间所有成员，大班课开启音频
                    // 4103 and 4104 switch audio for everyone in the 1VN menu; 1V1 has no menuView
                    // and ignores them.
                    if (menuView != null) {
                        menuView.setAllowAudio(true);
                    }
                    return;
                case 4104:     //房间所有成员，大班课关闭音频
                    if (menuView != null) {
                        menuView.setAllowAudio(false);
                    }
                    return;
                case 4116:
                    // A stream error shows the exit dialog and stops publishing, as 4231 does
                    // below.
                    showExitDialogOneBtn(Tools.getString(R.string.cc_stream_error));
                    this.unpublishVideo();
                    return;
                case 4120:
                    showExitDialogOneBtn(Tools.getString(R.string.cc_saas_user_dead_line));
                    return;
                case 4129: {
                    //上课
                    stopPreview();
                    // Class start: the preview hook runs first, then the start broadcast and
                    // resumeViews, which also deletes a leftover preview doc.
                    Intent intent = new Intent("start_live_action");
                    localBroadcastManager.sendBroadcast(intent);
                    resumeViews();
                    return;
                }
                case 4130: {
                    //下课
                    Intent intent = new Intent("end_live_action");
                    // 关闭长画板
                    if (null != drawView) {
                        // Class end closes the long whiteboard by its activity id before the
                        // broadcast.
                        drawView.closeWhiteBoard(drawView.getActivityId());
                    }
                    localBroadcastManager.sendBroadcast(intent);
                    //下课停止直播
                    if (!groupStarted) {
                        // Inside a group the views keep running; otherwise the status text is set
                        // and pauseViews switches the pen off.
                        statusText.setText("直播已结束，感谢观看！");
                        pauseViews();
                    }
                    return;
                }
                case 4133: {
                    // Audio state with type 0: topView always, the board only for users it holds.
                    if (topView != null) {
                        this.topView.updateUserState((String) event.obj, (Boolean) event.obj2, (Boolean) event.obj3, 0);
                    }
                    if (boardViewGroup != null && this.boardViewGroup.getUserView((String) event.obj) != null) {
                        this.boardViewGroup.getUserView((String) event.obj).initState();
                    }
                    if (boardViewGroup != null && this.boardViewGroup.hasUser((String) event.obj)) {
                        this.boardViewGroup.updateUserState((String) event.obj, (Boolean) event.obj2, (Boolean) event.obj3, 0);
                    }
                    // Non-teacher roles get the mic button enabled from the room-wide audio
                    // setting, and this user's own mic flag and icon follow obj2.
                    allowAudio = CCAtlasClient.getInstance().getInteractBean().isAllAllowAudio();
                    if (classType == CLASS_TYPE_LARGE) {
                        if (userRole != 0 && userRole != 4) {
                            menuLeftView.setMicClickStatus(allowAudio);
                        }
                        if (CCAtlasClient.getInstance().getUserIdInPusher().equals((String) event.obj)) {
                            micEnabled = (Boolean) event.obj2;
                            menuLeftView.setMicStatus(micEnabled);
                        }
                    } else if (classType == CLASS_TYPE_SMALL) {
                        if (userRole != 0 && userRole != 4) {
                            menuView.setMicClickStatus(allowAudio);
                        }
                        if (CCAtlasClient.getInstance().getUserIdInPusher().equals((String) event.obj)) {
                            micEnabled = (Boolean) event.obj2;
                            menuView.setMicStatus(micEnabled);
                        }
                        if (menuView != null) {
                            menuView.refreshUsers();
                        }
                    }
                    if (boardViewGroup != null) {
                        boardViewGroup.notifyDataSetChanged();
                    }
                    return;
                }
                case 4134: {
                    // Camera state with type 1; this user's camera flag and icon follow obj2.
                    this.topView.updateUserState((String) event.obj, (Boolean) event.obj2, (Boolean) event.obj3, 1);
                    if (this.boardViewGroup.getUserView((String) event.obj) != null) {
                        this.boardViewGroup.getUserView((String) event.obj).initState();
                    }
                    if (this.boardViewGroup.hasUser((String) event.obj)) {
                        this.boardViewGroup.updateUserState((String) event.obj, (Boolean) event.obj2, (Boolean) event.obj3, 1);
                    }
                    if (classType == CLASS_TYPE_LARGE) {
                        if (CCAtlasClient.getInstance().getUserIdInPusher().equals((String) event.obj)) {
                            this.cameraEnabled = (Boolean) event.obj2;
                            menuLeftView.setCameraStatus(cameraEnabled);
                        }
                    } else if (classType == CLASS_TYPE_SMALL) {
                        if (CCAtlasClient.getInstance().getUserIdInPusher().equals((String) event.obj)) {
                            this.cameraEnabled = (Boolean) event.obj2;
                            menuView.setCameraStatus(cameraEnabled);
                        }
                        if (menuView != null) {
                            menuView.refreshUsers();
                        }
                    }
                    if (boardViewGroup != null) {
                        boardViewGroup.notifyDataSetChanged();
                    }
                    return;
                }
                case 4147:
                    // 4147 updates type 2 with a false third flag, and 4149 uses type 3 with a
                    // flag telling whether obj is this user.
                    this.topView.updateUserState((String) event.obj, (Boolean) event.obj2, false, 2);
                    if (classType == CLASS_TYPE_SMALL && menuView != null) {
                        menuView.refreshUsers();
                    }
                    return;
                case 4149:
                    this.topView.updateUserState((String) event.obj, (Boolean) event.obj2,
                            atlasClient.getUserIdInPusher().equals(event.obj), 3);
                    return;
                case 4152:
                    // The board handles the doc message first; handleDocMessage then keeps the 1VN
                    // doc list in step.
                    boardViewGroup.onDocMessage("", (JSONObject) event.obj);
                    handleDocMessage((JSONObject) event.obj);
                    return;
                case 4153:
                    // Type 4 status; board clicks follow obj2.
                    this.topView.updateUserState((String) event.obj, (Boolean) event.obj2, false, 4);
                    this.boardViewGroup.setViewClickable((Boolean) event.obj2);
                    this.boardViewGroup.setViewClickable((Boolean) event.obj2);
                    if (classType == CLASS_TYPE_SMALL && menuView != null) {
                        menuView.refreshUsers();
                    }
                    return;
                case 4165: {
                    String userId = (String) event.obj;
                    // obj2 "big" adds the user to bigScreenUserIds; any other value removes one
                    // entry.
                    if (((String) event.obj2).equals("big")) {
                        bigScreenUserIds.add(userId);
                        return;
                    }
                    bigScreenUserIds.remove(userId);
                    return;
                }
                case 4178: {
                    if (classType == CLASS_TYPE_SMALL) {
                        if (menuView != null) {
                            menuView.refreshUsers();
                        }
                        if (roomGroupView != null) {
                            roomGroupView.notifyDataSetChanged();
                        }
                    }
                    // Role 3 sees no cup, and every role marks the user with flag 7.
                    SendReward sendReward = (SendReward) event.obj;
                    String gName = sendReward.getUserName();
                    if (userRole != 3) {
                        this.cupView.showCup(gName);
                    }
                    this.topView.updateUserFlag(sendReward.getUserId(), true, 7);
                    if (boardViewGroup != null) {
                        boardViewGroup.notifyDataSetChanged();
                    }
                    return;
                }
                case 4182:
                    ToastUtils.showToast(Tools.getString(R.string.cc_saas_pull_stream_stop) + event.obj);
                    return;
                case 4183:
                    // Same leave-and-dialog flow as 4102 with the force-out text, but without
                    // setting exiting or kickedOut first.
                    showLoading();
                    atlasClient.leave(new CCAtlasCallBack<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            dismissLoading();
                            releaseViewNoFinish();
                            showExitDialogOneBtn(Tools.getString(R.string.cc_saas_force_out_room));
                        }

                        @Override
                        public void onFailure(int errorCode, String errorMsg) {
                            dismissLoading();
                            releaseViewNoFinish();
                            showExitDialogOneBtn(Tools.getString(R.string.cc_saas_force_out_room));
                        }
                    });
                    return;
                case 4196:
                    // Whiteboard messages go straight to the board.
                    boardViewGroup.handleBoardMessage((JSONObject) event.obj);
                    return;
                case 4201:
                    showExitDialogOneBtn(Tools.getString(R.string.cc_saas_line_optimize_fail));
                    return;
                case 4209:
                    //管理员操作成功
                    if (menuView != null) {
                        // The admin change reaches menuView in either layout when it exists;
                        // teachers in 1VN also refresh the teacher menu, and topView gets flag 8.
                        menuView.onAdminOperate((String) event.obj);
                    }
                    if (classType == CLASS_TYPE_SMALL && menuView != null) {
                        if (userRole == 0 || userRole == 4) {
                            menuView.refreshTeacherMenu();
                        }
                    }
                    topView.updateUserFlag((String) event.obj, true, 8);
                    return;
                case 4210:
                    if (classType == CLASS_TYPE_SMALL && menuView != null) {
                        menuView.refreshUsers();
                    }
                    return;
                case 4211: {
                    if (classType == CLASS_TYPE_SMALL) {
                        // Like 4178, except the cup shows an empty name.
                        menuView.refreshUsers();
                    }
                    SendReward sendReward = (SendReward) event.obj;
                    if (userRole != 3) {
                        this.cupView.showCup("");
                    }
                    this.topView.updateUserFlag(sendReward.getUserId(), true, 7);
                    if (boardViewGroup != null) {
                        boardViewGroup.notifyDataSetChanged();
                    }
                    return;
                }
                case 4213:
                    // 4213 carries an array replayed with status 2; 4215 carries one message as
                    // text, with status 1 so that handleData is kept.
                    onDocDomOperationSync((JSONArray) event.obj);
                    return;
                case 4215:
                    parseDomSync((String) event.obj, null, 1);
                    return;
                case 4216: {
                    CCUser ccUser = (CCUser) event.obj;
                    if (ccUser != null && topView != null) {
                        // Users are added to or removed from topView only when both exist.
                        topView.addUser(ccUser);
                    }
                    return;
                }
                case 4217: {
                    CCUser ccUser = (CCUser) event.obj;
                    if (ccUser != null && topView != null) {
                        topView.removeUser(ccUser);
                    }
                    return;
                }
                case 4224:
                    boardViewGroup.onUserUpdate((String) event.obj);
                    return;
                case 4227:
                    if (classType == CLASS_TYPE_SMALL && menuView != null) {
                        menuView.updateUserStatus((String) event.obj, (Boolean) event.obj2);
                    }
                    return;
                case 4228:
                    try {
                        String userId = String.valueOf(event.obj);
                        boolean isPermit = (Boolean) event.obj2;
                        //画笔权限更改，更新控制面板状态
                        boardViewGroup.setDrawAuth(userId, isPermit, true);
                        // The board is updated first, then the local draw state; outside a live
                        // class an open preview doc is reopened, with pendingRejoin reset so that
                        // showDoc applies true again.
                        onDrawAuthChanged(userId, isPermit);
                        if (!CCAtlasClient.getInstance().isRoomLive() && !TextUtils.isEmpty(docId)) {
                            pendingRejoin = false;
                            boardViewGroup.openUserDoc(CCAtlasClient.getInstance().getUserIdInPusher(), true, true);
                            showDoc(CCAtlasClient.getInstance().getUserIdInPusher(), true);
                        }
                    } catch (Exception e) {
                        Tools.handleException(TAG, e);
                    }
                    return;
                case 4229: {
                    String userId = String.valueOf(event.obj);
                    boolean hasTeacher = (Boolean) event.obj2;
                    // onSetTeacherStatus handles rights and menus, and the board's PPT write flag
                    // follows for that user.
                    onSetTeacherStatus(userId, hasTeacher);
                    boardViewGroup.setPptWritable(userId, hasTeacher, false);
                    return;
                }
                case 4230: {
                    String userId = String.valueOf(event.obj);
                    boolean isSuccess = (Boolean) event.obj2;
                    // Doc display for the user first, then the board's auth state.
                    showDoc(userId, isSuccess);
                    boardViewGroup.setAuthState(userId, isSuccess);
                    return;
                }
                case 4231:
                    showExitDialogOneBtn(Tools.getString(R.string.cc_stream_disconnected));
                    this.unpublishVideo();
                    return;
                case 4232:
                    try {
                        if (userRole != 3) {
                            // Role 3 ignores pen mode changes; mode 1 also sets the pen index, and
                            // index 0 closes the pen dialog when it is showing.
                            int smartMode = (Integer) event.obj;
                            int specialPenIndex = (Integer) event.obj3;
                            setSmartPenMode(smartMode);
                            if (smartMode == 1) {
                                boardViewGroup.setSmartPenIndex(specialPenIndex);
                                if (specialPenIndex == 0 && smartPenDialog.isShowing()) {
                                    smartPenDialog.dismiss();
                                }
                            }
                        }
                    } catch (Exception e) {
                        Tools.handleException(TAG, e);
                    }
                    return;
                case 4240:
                    if (topView != null) {
                        topView.notifyDataSetChanged();
                    }
                    if (boardViewGroup != null) {
                        boardViewGroup.notifyDataSetChanged();
                    }
                    return;
                case 4241:
                    if (this.topView != null) {
                        // 4241 and 4242 read their payload from obj2.
                        List list = (List) event.obj2;
                        this.topView.updateNetworkQuality(list);
                    }
                    return;
                // 麦克风音量调节
                case 4242:
                    if (this.topView != null) {
                        CCStreamSoundLevelInfo streamSoundLevelInfo = (CCStreamSoundLevelInfo) event.obj2;
                        this.topView.updateSoundLevel(streamSoundLevelInfo);
                    }
                    return;
                case 4248:
                    try {
                        String userId = String.valueOf(event.obj);
                        boolean isPermitTemp = (Boolean) event.obj2;
                        // Like 4228, but with the calls in the other order, false as the last flag
                        // and no preview reopen.
                        onDrawAuthChanged(userId, isPermitTemp);
                        boardViewGroup.setDrawAuth(userId, isPermitTemp, false);
                    } catch (Exception e) {
                        Tools.handleException(TAG, e);
                    }
                    return;
                case 4249:
                    // obj true plays the star sound.
                    if ((Boolean) event.obj) {
                        playStarSound();
                    }
                    return;
                case 4356: {
                    final PPTRefreshInfo pptRefreshInfo = (PPTRefreshInfo) event.obj;
                    // Only a refresh aimed at this user runs: a DocLoadListener is set, history is
                    // requested, and the outcome is reported back with result 1 or 0.
                    if (CCAtlasClient.getInstance().getUserIdInPusher().equals(pptRefreshInfo.getUserId())) {
                        setDocLoadListener(new DocLoadListener() {
                            @Override
                            public void onPagesLoaded(JSONArray pages, ArrayList<DocPageInfo> docPageInfoList) {
                                try {
                                    // Same caching and replay as the direct history path, but with
                                    // status 3.
                                    for (int i = 0; i < pages.length(); i++) {
                                        if ("videoDone".equals(((JSONObject) pages.get(i)).optJSONObject("value").optString("type"))) {
                                            String rid = ((JSONObject) pages.get(i)).optJSONObject("value").optString("rid");
                                            domHistoryHashMap.put(rid, pages.getJSONObject(i).toString());
                                        }
                                        parseDomSync(pages.getJSONObject(i).toString(), docPageInfoList, 3);
                                    }
                                    // Roles 0 and 4 (4 only with a board) get PPT writing for
                                    // themselves; other roles get PPT permission when their user
                                    // setting allows it.
                                    boolean isAllowPptDraw = atlasClient.getRole() == 0 ||
                                            (atlasClient.getRole() == 4 && boardViewGroup != null);
                                    if (isAllowPptDraw) {
                                        //角色为0或4时直接显示ppt可书写
                                        boardViewGroup.setPptWritable(atlasClient.getUserIdInPusher(), true, true);
                                    } else if (boardViewGroup != null
                                            && atlasClient.getUser(atlasClient.getUserIdInPusher()) != null
                                            && atlasClient.getUser(atlasClient.getUserIdInPusher()).getUserSetting() != null
                                            && atlasClient.getUser(atlasClient.getUserIdInPusher()).getUserSetting().isAllowPPT()) {
                                        boardViewGroup.setPptAllowed(true, true);
                                    }
                                    requestPptRefresh(pptRefreshInfo, "refresh_doc_result", 1);
                                } catch (Exception e) {
                                    boardViewGroup.setAllViewOnRefreshEnable(true);
                                    Log.e(TAG, e.getMessage());
                                }
                                // Cleared here after a success; on error requestAllViewHistory
                                // clears it.
                                docLoadListener = null;

                            }

                            @Override
                            public void onError() {
                                // The failure is reported back with result 0.
                                boardViewGroup.setAllViewOnRefreshEnable(true);
                                requestPptRefresh(pptRefreshInfo, "refresh_doc_result", 0);
                            }
                        });

                        requestAllViewHistory();
                    }
                    return;
                }
                case 4357: {
                    CCUserRoomStatus ccUserRoomStatus = (CCUserRoomStatus) event.obj;
                    //如果修改的为自己,更新状态
                    if (ccUserRoomStatus != null && currentUser != null
                            && ccUserRoomStatus.getUserId().equals(currentUser.getUserId())) {
                        if (simpleChatView != null) {
                            simpleChatView.refreshUserStatus();
                            return;
                        }
                        if (menuView != null) {
                            menuView.refreshUserStatus();
                        }
                    }
                    return;
                }
                case 4358:
                    // Only students react: a group user with an id starts the countdown to leave,
                    // the select view moves to status 1 and hides once the group is checked.
                    if (userRole == 1) {
                        groupBean = (CCGroupBean) event.obj;
                        if (groupBean.getCcGroupUser() != null && !TextUtils.isEmpty(groupBean.getCcGroupUser().getUserId())) {
                            setCountdownVisible(true);
                        }
                        selectGroupView.setStatus(1);
                        if (groupBean.getCcGroupUser() != null && groupBean.getCheckGroup() == 1) {
                            selectGroupView.setVisibility(View.GONE);
                        }
                    }
                    return;
                case 4359: {
                    int groupType = (Integer) event.obj;
                    // Group end hides the group UI and dialog; inside a group the exit hint runs,
                    // otherwise group type 3 shows the group selection again.
                    groupButton.setVisibility(View.GONE);
                    groupLayout.setVisibility(View.GONE);
                    if (groupDialog != null) {
                        groupDialog.dismiss();
                        groupDialog = null;
                    }
                    selectGroupView.setStatus(0);
                    if (groupStarted) {
                        setHintVisible(true);
                        return;
                    }
                    if (CCAtlasClient.getInstance().getInteractBean().getGroupConfig().getType() == 3) {
                        selectGroupView.showSelectGroup(0, CCAtlasClient.getInstance().getInteractBean().getGroupConfig().getType());
                    }
                    return;
                }
                // 本地直播推流失败状态
                case 4392: {
                    int refpublishVideoResult = (Integer) event.obj;
                    // 5000 and each listed pair of codes get their own toast; every code, listed
                    // or not, then stops publishing.
                    switch (refpublishVideoResult) {
                        case 5000:
                            Tools.showToast(Tools.getString(R.string.cc_publish_fail_unknow));
                            break;
                        case 5012:
                        case 5022:
                            Tools.showToast(Tools.getString(R.string.cc_publish_fail_busy));
                            break;
                        case 5013:
                        case 5023:
                            Tools.showToast(Tools.getString(R.string.cc_publish_fail_capture));
                            break;
                        case 5014:
                        case 5024:
                            Tools.showToast(Tools.getString(R.string.cc_publish_fail_encode));
                            break;
                        default:
                            break;
                    }
                    unpublishVideo();
                    return;
                }
                //收到刷新直播间消息
                case 4393: {
                    PPTRefreshInfo pptRefreshInfo = (PPTRefreshInfo) event.obj;
                    // Only room types 1, 2 and 3 and only a refresh for this user; the result is
                    // reported as success and stopPublish rejoins the room.
                    if (roomType != 1 && roomType != 2 && roomType != 3
                            || !CCAtlasClient.getInstance().getUserIdInPusher().equals(pptRefreshInfo.getUserId())) {
                        return;
                    }
                    Tools.log(TAG, "收到刷新直播间消息");
                    requestPptRefresh(pptRefreshInfo, "refresh_result", 1);
                    stopPublish();
                    return;
                }
                case 4400:
                    Tools.log(TAG, "执行退出直播间逻辑：mGroupStart->" + groupStarted);
                    // Inside a group the exit request is ignored.
                    if (!groupStarted) {
                        exitRoom();
                        CCYktLogManager.userLeftLog();
                    }
                    return;
                case 4401: {
                    String title = (String) event.obj;
                    String content = (String) event.obj2;
                    // Reminder title from obj and content from obj2.
                    classRemindGroupView.addRemind(title, content);
                    return;
                }
                case 4403:
                    // obj carries the dialog text.
                    showExitDialogOneBtn((String) event.obj);
                    return;
                default:
                    return;
            }
            //房间在线人数变化的通知
            if (topView != null) {
                // Reached only by codes 1 and 4097; obj2 has to hold the online count as an
                // Integer.
                topView.refreshOnlineCount();
            }
            if (menuView != null) {
                menuView.setAuditorNumNum((Integer) event.obj2);
            }
        } catch (Exception e) {
            Tools.handleException(e);
        }
    }
    /**
     * 1-based place of this user among queued users, set by updateMicQueuePosition.
     */
    protected int micQueuePosition; //麦序

    private void requestPptRefresh(PPTRefreshInfo pptRefreshInfo, String type, int result) {
        if (PatchProxy.proxy(new Object[]{pptRefreshInfo, type, new Integer(result)}, this, changeQuickRedirect, false, 364, new Class[]{PPTRefreshInfo.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Reports a PPT or room refresh result to the server; both callbacks are empty, so the
        // outcome is not acted on.
        new PptRefreshRequest(pptRefreshInfo, atlasClient.getRoomId(), atlasClient.getmSessionId(), type, atlasClient.getUserIdInPusher(), atlasClient.getUserName(), result, new CCRequestCallback<JSONObject>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(JSONObject object) {
            }

            @Override
            public void onFailure(int code, String error) {
            }
        });
    }

    private void playStarSound() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 365, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            if (this.soundPool == null) {
                // Up to 5 streams at a time. The pool is created on first use and kept for later
                // calls.
                this.soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
                this.soundPool.load(context, R.raw.star, 100);
                // On first use the sound plays once loading completes; later calls play it at
                // once, at full volume, without looping and at normal rate.
                this.soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                        if (PatchProxy.proxy(new Object[]{soundPool, new Integer(sampleId), new Integer(status)}, this, changeQuickRedirect, false, 472, new Class[]{SoundPool.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }
                        soundPool.play(1, 1.0f, 1.0f, 0, 0, 1.0f);
                    }
                });
                return;
            }
            this.soundPool.play(1, 1.0f, 1.0f, 0, 0, 1.0f);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void setSmartPenMode(int penMode) {
        // Mode 1 enables the pen and any other mode disables it; mode 0 also closes the pen
        // dialog. The board always gets the mode with an empty id and time 0.
        boolean isPagePenEnabled = true;
        if (PatchProxy.proxy(new Object[]{new Integer(penMode)}, this, changeQuickRedirect, false, 366, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (penMode != 1) {
            isPagePenEnabled = false;
        }
        this.isPenEnabled = isPagePenEnabled;
        this.boardViewGroup.setPenMode(penMode, "", 0L, false);
        if (penMode == 0 && this.smartPenDialog != null) {
            this.smartPenDialog.close();
        }
    }

    public void unpublishVideo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 367, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The placeholder is hidden before unpublishing. On success the hand is lowered, 1VN drops
        // the local stream and the views are reset; on failure only the views are reset.
        this.localVideoView.setShowPlaceHolder(false);
        atlasClient.unpublish(new CCAtlasCallBack<Void>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onSuccess(Void aVoid) {
                if (PatchProxy.proxy(new Object[]{aVoid}, this, changeQuickRedirect, false, 473, new Class[]{Void.class}, Void.TYPE).isSupported) {
                    return;
                }
                DocVideoSyncActivity.this.handsDown2();
                if (DocVideoSyncActivity.this.classType == CLASS_TYPE_SMALL) {
                    DocVideoSyncActivity.this.localVideoView.setStream(null);
                }
                DocVideoSyncActivity.this.restoreVideoViews();
            }

            public void onFailure(int code, String error) {
                if (PatchProxy.proxy(new Object[]{new Integer(code), error}, this, changeQuickRedirect, false, 474, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                ToastUtils.showToast(error);
                DocVideoSyncActivity.this.restoreVideoViews();
            }
        });
    }


    public void restoreVideoViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 368, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // handsUpStatus is reset to 0 first; runOnUiThread runs at once on the UI thread and posts
        // otherwise, so both updates keep this order.
        setHandsUpStatus(0);
        runOnUiThread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 475, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Nothing is reset while exiting; the board resets both of its slots, 0 and 1.
                if (!DocVideoSyncActivity.this.exiting && DocVideoSyncActivity.this.topView != null && DocVideoSyncActivity.this.localVideoView != null) {
                    DocVideoSyncActivity.this.topView.resetLocalVideo(DocVideoSyncActivity.this.localVideoView);
                }
                if (!DocVideoSyncActivity.this.exiting && DocVideoSyncActivity.this.boardViewGroup != null) {
                    DocVideoSyncActivity.this.boardViewGroup.resetVideoView(DocVideoSyncActivity.this.localVideoView, 0);
                    DocVideoSyncActivity.this.boardViewGroup.resetVideoView(DocVideoSyncActivity.this.localVideoView, 1);
                }
            }
        });
    }

    public void handsDown2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 369, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The loading view closes in both outcomes, and success also clears the 1VN hands-up
        // button.
        showLoading();
        CCAtlasClient.getInstance().handsDown(new CCBarLeyCallBack<Void>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onSuccess(Void aVoid) {
                if (PatchProxy.proxy(new Object[]{aVoid}, this, changeQuickRedirect, false, 476, new Class[]{Void.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (DocVideoSyncActivity.this.menuView != null) {
                    DocVideoSyncActivity.this.menuView.setHandsUp(false);
                }
                DocVideoSyncActivity.this.dismissLoading();
            }

            public void onFailure(String error) {
                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 477, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                DocVideoSyncActivity.this.dismissLoading();
                ToastUtils.showToast(error);
            }
        });
    }


    private void handleDocMessage(JSONObject docMessage) {
        if (PatchProxy.proxy(new Object[]{docMessage}, this, changeQuickRedirect, false, 370, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // "init" adds a 1VN list entry with id "videokey", type 1 and the name from
            // msg.filename, and "close" removes it. The hash comparison only pre-selects, equals
            // decides, and other handlers do nothing; a missing field throws a JSONException that
            // is only printed.
            String handleData = docMessage.getString("handler");
            char handlerCase = 65535;
            int hashCode = handleData.hashCode();
            if (hashCode != 3237136) {
                if (hashCode == 94756344 && handleData.equals("close")) {
                    handlerCase = 1;
                }
            } else if (handleData.equals("init")) {
                handlerCase = 0;
            }
            switch (handlerCase) {
                case 0:
                    if (this.classType == CLASS_TYPE_SMALL) {
                        String filename = docMessage.getJSONObject("msg").getString("filename");
                        DocListBean docListBean = new DocListBean();
                        docListBean.setId("videokey");
                        docListBean.setName(filename);
                        docListBean.setType(1);
                        this.docMenuView.addDocList(docListBean);
                        return;
                    }
                    return;
                case 1:
                    if (this.classType == CLASS_TYPE_SMALL) {
                        this.docMenuView.removeDocList("videokey");
                        return;
                    }
                    return;
                default:
                    return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public void removeStreamView(String streamId) {
        if (PatchProxy.proxy(new Object[]{streamId}, this, changeQuickRedirect, false, 371, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both the cached history for the stream and topView's entry are dropped.
        if (this.domHistoryHashMap != null) {
            this.domHistoryHashMap.remove(streamId);
        }
        if (this.topView != null) {
            this.topView.removeStream(streamId);
        }
    }

    public void updateMicQueuePosition(ArrayList<CCUser> ccUsers) {
        if (PatchProxy.proxy(new Object[]{ccUsers}, this, changeQuickRedirect, false, 372, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        // Users with status 1 or 2 are sorted by request time and counted from 1 until this user:
        // for a queue A, B, self the position is 3 and the status becomes 2. If this user is
        // absent the position ends one past the list and the status is unchanged.
        ArrayList micQueueUsers = new ArrayList();
        for (CCUser ccUser : ccUsers) {
            if (ccUser.getLianmaiStatus() == 1 || ccUser.getLianmaiStatus() == 2) {
                micQueueUsers.add(ccUser);
            }
        }
        Collections.sort(micQueueUsers, new UserRequestTimeComparator());
        this.micQueuePosition = 1;
        Iterator it = micQueueUsers.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            if (((CCUser) it.next()).getUserId().equals(atlasClient.getUserIdInPusher())) {
                setHandsUpStatus(2);
                break;
            }
            this.micQueuePosition++;
        }
    }

    public void setHandsUpStatus(final int status) {
        if (PatchProxy.proxy(new Object[]{new Integer(status)}, this, changeQuickRedirect, false, 373, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The status is written on the UI thread, and 3 also shows the success toast.
        runOnUiThread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 478, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                DocVideoSyncActivity.this.handsUpStatus = status;
                if (status == 3) {
                    ToastUtils.showToast(Tools.getString(R.string.cc_saas_mai_suc));
                }
            }
        });
    }


    @Deprecated
    public void subscribeRemoteStream(final SubscribeRemoteStream stream) throws StreamException {
        // Deprecated: subscribes with mode 2 and only logs the outcome or shows the error.
        atlasClient.SubscribeStream(stream.getRemoteStream(), 2, new CCAtlasCallBack<CCStream>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onSuccess(CCStream remoteStream) {
                if (PatchProxy.proxy(new Object[]{remoteStream}, this, changeQuickRedirect, false, 479, new Class[]{CCStream.class}, Void.TYPE).isSupported) {
                    return;
                }
                DocVideoSyncActivity.this.runOnUiThread(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 481, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        Tools.log(DocVideoSyncActivity.this.TAG, "SubscribeStream ：onSuccess getStreamId=" + stream.getRemoteStream().getStreamId() + ", getUserid=" + stream.getRemoteStream().getUserid() + ",getSubRenderId= " + stream.getRemoteStream().getSubRenderId());
                    }
                });
            }

            public void onFailure(int code, String error) {
                if (PatchProxy.proxy(new Object[]{new Integer(code), error}, this, changeQuickRedirect, false, 480, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                Tools.log(DocVideoSyncActivity.this.TAG, "SubscribeStream ：onFailure");
                ToastUtils.showToast(error);
            }
        });
    }


    private void onDocDomOperationSync(JSONArray domArray) {
        if (PatchProxy.proxy(new Object[]{domArray}, this, changeQuickRedirect, false, 374, new Class[]{JSONArray.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each entry goes through parseDomSync with status 2; a bad entry is handled and the
        // remaining entries still run.
        if (domArray != null && domArray.length() != 0) {
            for (int i = 0; i < domArray.length(); i++) {
                try {
                    JSONObject domObject = domArray.getJSONObject(i);
                    domObject.optJSONObject("value");
                    parseDomSync(domObject.toString(), (ArrayList<DocPageInfo>) null, 2);
                } catch (Exception e) {
                    Tools.handleException(e);
                }
            }
        }
    }

    /**
     * 解析同步来的dom数据
     */
    private void parseDomSync(String data, ArrayList<DocPageInfo> docPageInfos, int dataStatus) {
        if (PatchProxy.proxy(new Object[]{data, docPageInfos, new Integer(dataStatus)}, this, changeQuickRedirect, false, 375, new Class[]{String.class, ArrayList.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Status values in this class: 0 a history replay, 1 a single live message, 2 live arrays
        // and the local delete, 3 a refresh replay.
        Tools.log(TAG, dataStatus + "   Dom同步" + data);
        DomVideoBean bean = new Gson().fromJson(data, DomVideoBean.class);
        // For status 1, handleData is read from the raw JSON as a string and set on the bean.
        if (dataStatus == 1) {
            try {
                JSONObject handleDataJson = new JSONObject(data).optJSONObject("value").optJSONObject("data");
                if (handleDataJson != null) {
                    bean.getValue().getData().setHandleData(handleDataJson.optString("handleData"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Every message marks its rid on the board before dispatch.
        this.boardViewGroup.updateRid(bean.getValue().getRid(), true);
        // Refresh replays stamp docDone beans with the current time.
        if (dataStatus == 3 && "docDone".equals(bean.getValue().getType())) {
            bean.getValue().setReceiveTime(System.currentTimeMillis());
        }
        dispatchDomSync(data, bean, docPageInfos, dataStatus);
    }

    private void dispatchDomSync(String data, DomVideoBean domBean, ArrayList<DocPageInfo> docPageInfos, int domSynStatus) {
        if (PatchProxy.proxy(new Object[]{data, domBean, docPageInfos, new Integer(domSynStatus)}, this, changeQuickRedirect, false, 376, new Class[]{String.class, DomVideoBean.class, ArrayList.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Tools.log(TAG, "Dom同步 DomVideoBean" + data);
        // A null bean only logs.
        if (domBean == null) {
            Tools.log(TAG, "domBean==null");
            return;
        }
        try {
            DomVideoBean.ValueBean valueBean = domBean.getValue();
            // Messages this user sent are ignored.
            if (TextUtils.equals(domBean.getMessage_from(), CCAtlasClient.getInstance().getUserIdInPusher())) {
                Tools.log(TAG, "receive self send msg");
                return;
            }
            // In a history replay, type-5 pages get the user id "history".
            if (domSynStatus == 0) {
                for (int i = 0; i < docPageInfos.size(); i++) {
                    DocPageInfo docPageInfo = docPageInfos.get(i);
                    if (docPageInfo.getDocType() == 5) {
                        docPageInfo.setUserid("history");
                    }
                }
            }
            Tools.log(TAG, "domSync data  from dataStatus :" + domSynStatus);
            // The type selects one handler; the operation chain below then runs as well, for every
            // type.
            if ("docDone".equals(valueBean.getType())) {
                syncDocOperation(domBean, data, docPageInfos, domSynStatus);
            } else if ("h5MediaDone".equals(valueBean.getType())) {
                this.boardViewGroup.syncH5Media(valueBean);
            } else if ("h5EventDone".equals(valueBean.getType())) {
                // H5 events whose viewer is this user are skipped.
                if (!valueBean.getViewerid().equals(CCAtlasClient.getInstance().getUserIdInPusher())) {
                    this.boardViewGroup.syncH5Event(valueBean);
                }
            } else if (TextUtils.equals(valueBean.getType(), "docMediaDone")) {
                DocMediaBean docMediaBean = parseDocMedia(new JSONObject(data), false);
                this.boardViewGroup.syncDocMedia(docMediaBean);
            }
            // Video moves between board, pip and top strip are chosen by operation; later branches
            // test the type or other operations.
            if (domBean.getValue().getOperation().equals("videoDragToDoc")) {
                placeVideoAtPosition(domBean);
            } else if (domBean.getValue().getOperation().equals("videoDragToDefault")) {
                resetVideoToBoard(domBean);
            } else if (domBean.getValue().getOperation().equals("videoDoubleClickToDoc")) {
                moveVideoToPip(domBean);
            } else if (domBean.getValue().getOperation().equals("videoDoubleClickToDefault")) {
                resetStreamToBoard(domBean);
            } else if (domBean.getValue().getType().equals("shareScreenDone")) {
                this.boardViewGroup.syncShareScreen(domBean);
            } else if (domBean.getValue().getType().equals("insetDone")) {
                try {
                    // Resize, move and show all pass the new position in left, top, width, height
                    // order; hide and add have their own calls.
                    if ("insetChangeBig".equals(domBean.getValue().getOperation()) || "insetChangeSmall".equals(domBean.getValue().getOperation()) || "insetMove".equals(domBean.getValue().getOperation()) || "insetChangeShow".equals(domBean.getValue().getOperation())) {
                        this.boardViewGroup.updateInsetPosition(domBean.getValue().getData().getPosition().getLeft(), domBean.getValue().getData().getPosition().getTop(), domBean.getValue().getData().getPosition().getWidth(), domBean.getValue().getData().getPosition().getHeight());
                    } else if ("insetChangeHide".equals(domBean.getValue().getOperation())) {
                        this.boardViewGroup.hideInset();
                    } else if ("add".equals(domBean.getValue().getOperation())) {
                        this.boardViewGroup.addInset();
                    }
                    // In 1V1 the cached insetDone entry is dropped after any inset message.
                    if (this.classType == CLASS_TYPE_LARGE && this.domHistoryHashMap.containsKey("insetDone")) {
                        this.domHistoryHashMap.remove("insetDone");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (domBean.getValue().getOperation().equals("videoMove")) {
                // A stream subscribed in topView but not yet on the board is placed there;
                // otherwise the matching board view, or the local view for this user, is moved and
                // raised.
                if (this.topView.getAllSubscribeRemoteStream().containsKey(domBean.getValue().getData().getProperty().getStreamId()) && !this.boardViewGroup.getStreamVideoViews().containsKey(domBean.getValue().getData().getProperty().getStreamId())) {
                    placeVideoAtPosition(domBean);
                } else if (this.localVideoView.getStream() == null || !domBean.getValue().getData().getProperty().getUid().equals(this.localVideoView.getStream().getUserId())) {
                    StreamVideoView streamVideoView = null;
                    for (String key : this.boardViewGroup.getStreamVideoViews().keySet()) {
                        if (domBean.getValue().getData().getProperty().getStreamId().equals(key)) {
                            streamVideoView = (StreamVideoView) this.boardViewGroup.getStreamVideoViews().get(key);
                        }
                    }
                    if (streamVideoView != null) {
                        // updatePosition takes top, left, width, height, unlike the inset call
                        // above.
                        streamVideoView.updatePosition(domBean.getValue().getData().getPosition().getTop(), domBean.getValue().getData().getPosition().getLeft(), domBean.getValue().getData().getPosition().getWidth(), domBean.getValue().getData().getPosition().getHeight());
                        this.boardViewGroup.setHierarchy(streamVideoView);
                    }
                } else {
                    this.boardViewGroup.getStreamVideoLocalView().updatePosition(domBean.getValue().getData().getPosition().getTop(), domBean.getValue().getData().getPosition().getLeft(), domBean.getValue().getData().getPosition().getWidth(), domBean.getValue().getData().getPosition().getHeight());
                    this.boardViewGroup.setHierarchy(this.boardViewGroup.getStreamVideoLocalView());
                }
            } else if (domBean.getValue().getOperation().equals("videoChangeSize")) {
                // Same as videoMove without the placement step.
                if (this.localVideoView.getStream() == null || !domBean.getValue().getData().getProperty().getUid().equals(this.localVideoView.getStream().getUserId())) {
                    StreamVideoView streamVideoView = null;
                    for (String key : this.boardViewGroup.getStreamVideoViews().keySet()) {
                        if (domBean.getValue().getData().getProperty().getStreamId().equals(key)) {
                            streamVideoView = (StreamVideoView) this.boardViewGroup.getStreamVideoViews().get(key);
                        }
                    }
                    if (streamVideoView != null) {
                        streamVideoView.updatePosition(domBean.getValue().getData().getPosition().getTop(), domBean.getValue().getData().getPosition().getLeft(), domBean.getValue().getData().getPosition().getWidth(), domBean.getValue().getData().getPosition().getHeight());
                        this.boardViewGroup.setHierarchy(streamVideoView);
                        return;
                    }
                    return;
                }
                this.boardViewGroup.getStreamVideoLocalView().updatePosition(domBean.getValue().getData().getPosition().getTop(), domBean.getValue().getData().getPosition().getLeft(), domBean.getValue().getData().getPosition().getWidth(), domBean.getValue().getData().getPosition().getHeight());
                this.boardViewGroup.setHierarchy(this.boardViewGroup.getStreamVideoLocalView());
            } else if (domBean.getValue().getOperation().equals("voteMove")) {
                // Vote moves go to onDomVideoChanged.
                onDomVideoChanged(domBean);
            }
        } catch (Exception e) {
            Tools.handleException(e);
        }
    }

    /**
     * 获取用户主键
     */
    private String getUserKey(DomVideoBean bean) {
        // The key is the uid, with "-10" appended when the rid contains "-10-": uid "u1" with rid
        // "a-10-b" gives "u1-10", and a null rid keeps the plain uid.
        String userId = bean.getValue().getData().getProperty().getUid();
        if (bean.getValue().getRid() == null) {
            return userId;
        } else {
            if (bean.getValue().getRid().contains("-10-")) {
                userId += "-10";
            }
        }
        return userId;
    }

    /**
     * 把视频放到白板
     *
     * @param bean
     */
    private void placeVideoAtPosition(DomVideoBean bean) {
        // State 1 is recorded before any check, so even an ignored move updates syncStates.
        syncStates.put(getUserKey(bean), 1);

        // The local video is added to board slot 0 at the message position unless it is already
        // off the top strip.
        if (localVideoView.getStream() != null &&
                bean.getValue().getData().getProperty().getUid().equals(localVideoView.getStream().getUserId())) {
            // 判断画面位置，如果已经在白板，则不进行任何操作
            if (localVideoView.getLocalVideoLocation() == 1) {
                return;
            } else {
                localVideoView.setLocalVideoLocation(1);
            }
            topView.setPipUpdate(false);
            topView.setUserPipState(CCAtlasClient.getInstance().getUserIdInPusher(), true, 10);
            // 添加到白板
            double width = bean.getValue().getData().getPosition().getWidth();
            double height = bean.getValue().getData().getPosition().getHeight();
            boardViewGroup.addVideoView(localVideoView, 0, bean.getValue().getData().getPosition().getTop(), bean.getValue().getData().getPosition().getLeft(), width, height);
            return;
        }

        // 加入对方流的处理
        ConcurrentHashMap<String, SubscribeRemoteStream> allStream = topView.getAllSubscribeRemoteStream();
        // A remote stream must be subscribed in topView; it moves to board slot 0, leaves the top
        // strip, and its cached history is dropped.
        SubscribeRemoteStream srs = allStream.get(bean.getValue().getData().getProperty().getStreamId());
        if (srs == null) {
            return;
        }

        double width = bean.getValue().getData().getPosition().getWidth();
        double height = bean.getValue().getData().getPosition().getHeight();
        boardViewGroup.addRemoteStream(srs, 0, bean.getValue().getData().getPosition().getTop(), bean.getValue().getData().getPosition().getLeft(), width, height);
        topView.setPipUpdate(false);
        topView.moveRemoteStream(1, srs);
        topView.setStreamPipState(srs.getUserId(), srs.getStreamId(), true, 10);
        removeStreamView(bean.getValue().getData().getProperty().getStreamId());
    }


    /**
     * 视频从白板还原
     */
    public void resetVideoToBoard(DomVideoBean bean) {
        // State 3; 1V1 also resets the board's play state.
        syncStates.put(getUserKey(bean), 3);
        if (classType == CLASS_TYPE_LARGE) {
            boardViewGroup.resetPlayState();
        }
        if (localVideoView.getStream() != null &&
                bean.getValue().getData().getProperty().getUid().equals(localVideoView.getStream().getUserId())) {
            // The local video returns to the top strip, marked as pip when it is the one shown in
            // pipView.
            localVideoView.setLocalVideoLocation(0);
            boardViewGroup.removeVideoView(localVideoView, 0);
            //同步画中画状态来动态切换
            topView.setPipUpdate(false);
            if (initialized && bean.getValue().getData().getProperty().getUid().equals(pipView.getPipVideoView().getUserId())) { //是否为白板画中画
                topView.setUserPipState(CCAtlasClient.getInstance().getUserIdInPusher(), true, 10);
            } else {
                topView.setUserPipState(CCAtlasClient.getInstance().getUserIdInPusher(), false, 10);
            }
            return;
        }

        SubscribeRemoteStream srs = null;
        // The remote stream is looked up on the board; when it is not there nothing moves.
        Set<String> keySet1 = boardViewGroup.getSubscribeRemoteStreams().keySet();
        for (String key : keySet1) {
            if (bean.getValue().getData().getProperty().getStreamId().equals(key)) {
                srs = boardViewGroup.getSubscribeRemoteStreams().get(key);
            }
        }
        if (srs == null) {
            return;
        }

        boardViewGroup.removeRemoteStream(srs, 0);

        topView.setPipUpdate(false);
        topView.moveRemoteStream(0, srs);
        if (initialized && bean.getValue().getData().getProperty().getUid().equals(pipView.getPipVideoView().getUserId())) { //是否为白板画中画
            topView.setStreamPipState(srs.getUserId(), srs.getStreamId(), true, 10);
        } else {
            topView.setStreamPipState(srs.getUserId(), srs.getStreamId(), false, 10);
        }

    }

    /**
     * 为消息提供把一个video放到画中画的方法
     **/
    public void moveVideoToPip(DomVideoBean bean) {
        // State 2; videos go to board slot 1, the pip slot, with a zero position.
        syncStates.put(getUserKey(bean), 2);
        if (localVideoView.getStream() != null &&
                bean.getValue().getData().getProperty().getUid().equals(localVideoView.getStream().getUserId())) {
            // 判断画面位置，如果已经移出，则不进行任何操作
            if (localVideoView.getLocalVideoLocation() == 1) {
                return;
            } else {
                localVideoView.setLocalVideoLocation(1);
            }
            topView.setPipUpdate(false);
            topView.moveVideoView(1, localVideoView);
            topView.setUserPipState(CCAtlasClient.getInstance().getUserIdInPusher(), true, 10);
            // 移动到画中画
            boardViewGroup.addVideoView(localVideoView, 1, 0d, 0d, 0d, 0d);
            return;
        }

        SubscribeRemoteStream srs = null;
        ConcurrentHashMap<String, SubscribeRemoteStream> allStream = topView.getAllSubscribeRemoteStream();
        srs = allStream.get(bean.getValue().getData().getProperty().getStreamId());
        if (srs == null) {
            return;
        }

        // As in placeVideoAtPosition, a remote stream leaves the top strip and its cached history.
        boardViewGroup.addRemoteStream(srs, 1, 0d, 0d, 0d, 0d);
        topView.setPipUpdate(false);
        topView.moveRemoteStream(1, srs);
        topView.setStreamPipState(srs.getUserId(), srs.getStreamId(), true, 10);
        removeStreamView(bean.getValue().getData().getProperty().getStreamId());
    }

    /**
     * 画中画视频还原
     */
    public void resetStreamToBoard(DomVideoBean bean) {
        // State 5, which restoreFromPip treats like 3, returning the video to the top strip.
        syncStates.put(getUserKey(bean), 5);
        if (classType == CLASS_TYPE_LARGE) {
            boardViewGroup.resetPlayState();
        }

        if (localVideoView.getStream() != null &&
                bean.getValue().getData().getProperty().getUid().equals(localVideoView.getStream().getUserId())) {
            localVideoView.setLocalVideoLocation(0);
            boardViewGroup.removeVideoView(localVideoView, 1);
            //同步画中画状态来动态切换
            topView.setPipUpdate(false);
            topView.moveVideoView(0, localVideoView);
            if (initialized && bean.getValue().getData().getProperty().getUid().equals(pipView.getPipVideoView().getUserId())) { //是否为白板画中画
                topView.setUserPipState(CCAtlasClient.getInstance().getUserIdInPusher(), true, 10);
            } else {
                topView.setUserPipState(CCAtlasClient.getInstance().getUserIdInPusher(), false, 10);
            }
            return;
        }

        //加入对方流的处理
        VideoStreamView vsv = null;
        // Remote pip videos are found among the board's stream views by remote stream id.
        List<VideoStreamView> videoStreamViews = boardViewGroup.getVideoStreamViews();
        for (VideoStreamView videoView : videoStreamViews) {
            if (videoView.getStream().getRemoteStream() != null &&
                    bean.getValue().getData().getProperty().getStreamId().equals(videoView.getStream().getRemoteStream().getStreamId())) {
                vsv = videoView;
                break;
            }
        }
        if (vsv == null) {
            return;
        }

        boardViewGroup.removeRemoteStream(vsv.getStream(), 1);
        topView.setPipUpdate(false);
        topView.moveVideoView(0, vsv);
        // The stream id falls back to an empty string when the view has no stream.
        String streamId = "";
        if (vsv.getStream() != null) {
            streamId = vsv.getStream().getStreamId();
        }
        if (initialized && bean.getValue().getData().getProperty().getUid().equals(pipView.getPipVideoView().getUserId())) { //是否为白板画中画
            topView.setStreamPipState(vsv.getUserId(), streamId, true, 10);
        } else {
            topView.setStreamPipState(vsv.getUserId(), streamId, false, 10);
        }
    }

    public void setupSubStreamListener() {
        CCTopView.OnSubStreamStateListener subStreamListener = new CCTopView.OnSubStreamStateListener() {
            @Override
            public void onSubStreamStateChanged(SubscribeRemoteStream remoteStream) {
                // Replays the cached event with status 0 once its stream is subscribed; streams
                // without a cache entry are skipped.
                if (domHistoryHashMap.get(remoteStream.getRemoteStream().getStreamId()) == null) {
                    return;
                }
                if (domHistoryHashMap.containsKey(remoteStream.getRemoteStream().getStreamId())) {
                    String recent = domHistoryHashMap.get(remoteStream.getRemoteStream().getStreamId());
                    parseDomSync(recent, null, 0);
                }
            }
        };
        topView.setOnSubStreamStateListener(subStreamListener);
    }

    /**
     * 消息同步
     *
     * @param streamId 流号
     */
    public void syncStreamDoc(String streamId) {
        // Replays the cached event for one stream id as history; an unknown id does nothing.
        if (domHistoryHashMap.get(streamId) == null) {
            return;
        }
        parseDomSync(domHistoryHashMap.get(streamId), null, 0);
    }

    @Deprecated
    public void handleInsetOperation(DomVideoBean bean, String str) {
        // Deprecated: only logs for hide and show, and drops the cached insetDone entry.
        if ("insetChangeBig".equals(bean.getValue().getOperation())
                || "insetChangeSmall".equals(bean.getValue().getOperation())
                || "insetMove".equals(bean.getValue().getOperation())) {
            //视频控件大小位置移动，
        } else if ("insetChangeHide".equals(bean.getValue().getOperation())) {
            Tools.loge(TAG, "insetChangeHide:  setSVVVisibility");
        } else if ("insetChangeShow".equals(bean.getValue().getOperation())) {
            Tools.loge(TAG, "insetChangeShow:  setSVVVisibility");
        }
        if (!TextUtils.isEmpty("insetDone")) {
            if (domHistoryHashMap.containsKey("insetDone")) {
                domHistoryHashMap.remove("insetDone");
            }
        }
    }

    /**
     * 分享桌面
     *
     * @param bean
     * @param data
     */
    @Deprecated
    public void handleShareScreen(DomVideoBean bean, String data) {
        // Deprecated: syncs the shared screen and drops the cached shareScreenDone entry.
        Tools.log(TAG, "synDomShareVideo " + "\n" + data);
        boardViewGroup.syncShareScreen(bean);
        if (!TextUtils.isEmpty("shareScreenDone")) {
            if (domHistoryHashMap.containsKey("shareScreenDone")) {
                domHistoryHashMap.remove("shareScreenDone");
            }
        }
    }

    /**
     * 处理文档操作消息
     */
    private void syncDocOperation(final DomVideoBean scaleBean, String data,
                                  ArrayList<DocPageInfo> docListWithPage, int state) {
        try {
            DomVideoBean.ValueBean element = scaleBean.getValue();
            // Live messages (statuses 1 and 2) are dropped unless newer than the time stored for
            // their rid: with 2000 stored, 1500 is dropped and 2500 is applied and stored. A
            // stored 0 never blocks.
            if (state != 0 && state != 3) {
                if (receiveTimes.containsKey(element.getRid())) {
                    Long latestTime = receiveTimes.get(element.getRid());
                    if (latestTime != null && latestTime != 0
                            && element.getReceiveTime() <= latestTime) {
                        Tools.log(TAG, "domSync docDone add not latest data");
                        return;
                    }
                }
                receiveTimes.put(element.getRid(), element.getReceiveTime());
            }
            DocPageInfo docPageInfo = null;
            // Without a page list, or for any delete, the operation decides the action; with a
            // page list, every other operation opens the doc.
            if (docListWithPage == null || docListWithPage.isEmpty() || "delete".equals(element.getOperation())) {
                String operation = element.getOperation();
                if (TextUtils.equals(operation, "drag") || TextUtils.equals(operation, "zoom")) {
                    boardViewGroup.moveDoc(element);
                } else if (TextUtils.equals(operation, "zoomIn")) {
                    boardViewGroup.zoomInDoc(element);
                } else if (TextUtils.equals(operation, "enlarge")) {
                    // enlarge passes the PPT display value from the message data.
                    int fullPage = element.getData().getPptDisplay();
                    boardViewGroup.setDocDisplay(element.getRid(), fullPage);
                } else if (TextUtils.equals(element.getOperation(), "scroll")) {
                    boardViewGroup.scrollDoc(element);
                } else if (scaleBean.getValue().getOperation().equals("zoom")) {
                    boardViewGroup.moveDoc(element);
                } else if (TextUtils.equals(operation, "delete")) {
                    boardViewGroup.removeDoc(element.getRid());
                    if (classType == CLASS_TYPE_SMALL) {
                        docMenuView.removeDocList(element.getRid());
                    }
                } else if (TextUtils.equals(operation, "add")) {
                    // add takes the page from the list if one matches and the message's own
                    // property otherwise.
                    if (docListWithPage != null && !docListWithPage.isEmpty()) {
                        for (DocPageInfo docpageInfo : docListWithPage) {
                            if (TextUtils.equals(docpageInfo.getDocid(), element.getRid())) {
                                docPageInfo = docpageInfo;
                                break;
                            }
                        }
                    }
                    if (docPageInfo == null) {
                        docPageInfo = element.getData().getProperty();
                    }
                    // 1VN lists the new doc in the document menu with type 3.
                    if (classType == CLASS_TYPE_SMALL && docMenuView != null) {
                        DocListBean docListBean = new DocListBean();
                        docListBean.setId(element.getRid());
                        docListBean.setName(docPageInfo.getFileName());
                        docListBean.setType(3);
                        docMenuView.addDocList(docListBean);
                    }
                    boardViewGroup.addDoc(element, docPageInfo, false);
                } else if (TextUtils.equals("minimize", element.getOperation())) {
                    boardViewGroup.minimizeDoc(element.getRid());
                } else if (TextUtils.equals("restore", element.getOperation())) {
                    //文档最小化还原
                    String playing = element.getData().getProperty().getFlag();
                    // Restore passes the flag from the message property.
                    boardViewGroup.restoreDoc(element, element.getRid(), playing, false);
                } else if (TextUtils.equals("docZoomRatio", element.getOperation())) {
                    boardViewGroup.setDocZoomRatio(element);
                }

            } else {
                // A page list without this rid makes the message ignored.
                for (DocPageInfo docpageInfo : docListWithPage) {
                    if (TextUtils.equals(docpageInfo.getDocid(), element.getRid())) {
                        docPageInfo = docpageInfo;
                        break;
                    }
                }
                if (docPageInfo == null) {
                    return;
                }
                // The menu entry is added only when no history listener is pending, as during a
                // direct replay or a preview open.
                if (docLoadListener == null && docListener == null && classType == CLASS_TYPE_SMALL && docMenuView != null) {
                    DocListBean docListBean = new DocListBean();
                    docListBean.setId(element.getRid());
                    docListBean.setName(docPageInfo.getFileName());
                    docListBean.setType(3);
                    docMenuView.addDocList(docListBean);
                }
                // addDoc gets true here and false in the add branch above.
                boardViewGroup.addDoc(element, docPageInfo, true);
            }
        } catch (Exception e) {
            Tools.handleException(e);
        }
    }

    /**
     * 处理doc_medias消息
     *
     * @param jsonArray
     */
    private void parseDocMedias(JSONObject jsonArray) {
        try {
            JSONArray datajsonArray = jsonArray.optJSONArray("doc_medias");
            // An absent or empty doc_medias leaves the board's media map unchanged.
            if (datajsonArray == null || datajsonArray.length() == 0) {
                Tools.log(TAG, "have no docMedias");
                return;
            }

            HashMap<String, DocMediaBean> docMediHashMap = new HashMap<>();
            for (int i = 0; i < datajsonArray.length(); i++) {
                // The first entry without a value array returns before setDocMedias, so no media
                // from this response is applied.
                DocMediaBean docMediaBean = parseDocMedia(datajsonArray.optJSONObject(i), true);
                if (docMediaBean == null) {
                    return;
                }
                // Keyed by docId, so a later entry for the same doc replaces an earlier one.
                docMediHashMap.put(docMediaBean.getDocId(), docMediaBean);
            }
            boardViewGroup.setDocMedias(docMediHashMap);
        } catch (Exception e) {
            Tools.handleException(e);
        }
    }

    /**
     * 解析docMedia 数据
     *
     * @param jsonObject
     * @return
     */
    public DocMediaBean parseDocMedia(JSONObject jsonObject, boolean isVideoValue) throws JSONException {
        // Only the first element of value.value supplies the handle, but the whole array is kept
        // as data; history entries have progress set to 0 before the array is serialised, so the
        // stored data carries it. An empty array returns null.
        JSONObject valueObject = jsonObject.optJSONObject("value");
        JSONArray jsonArray = valueObject.optJSONArray("value");
        if (jsonArray == null || jsonArray.length() == 0) {
            Tools.log(TAG, "handleDocMedia jsonArray ==null");
            return null;
        }
        JSONObject elementObject = jsonArray.optJSONObject(0);
        DocMediaBean docMediaBean = new DocMediaBean();
        if (isVideoValue) {
            //重置进度
            elementObject.put("progress", 0);
        }
        docMediaBean.setDocId(valueObject.optString("docId"));
        docMediaBean.setPageNum(valueObject.optInt("pageNum"));
        docMediaBean.setDpData(jsonArray.toString());
        docMediaBean.setHandle(elementObject.optString("handle"));
        return docMediaBean;
    }


    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        // releaseOnBackground runs after the state has been saved.
        super.onSaveInstanceState(outState, outPersistentState);
        releaseOnBackground();
    }

    @Override
    public void onNewIntent(Intent intent) {
        Tools.log(getLocalClassName(), "onLifeRecycle onNewIntent");
        super.onNewIntent(intent);
    }

    @Override
    public void onResume() {
        // The board resumes together with the activity.
        super.onResume();
        Tools.log(getLocalClassName(), "onLifeRecycle onResume");
        CCYktLogManager.onLifeRecycleLog("onResume");
        if (boardViewGroup != null) {
            boardViewGroup.onResume();
        }
    }

    @Override
    public void onStart() {
        Tools.log(getLocalClassName(), "onLifeRecycle onStart");
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        Tools.log(getLocalClassName(), "onLifeRecycle onPause");
        CCYktLogManager.onLifeRecycleLog("onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        Tools.log(getLocalClassName(), "onLifeRecycle onStop");
        CCYktLogManager.onLifeRecycleLog("onStop");
        // A finishing activity drops the cached history.
        if (this.isFinishing()) {
            if (domHistoryHashMap!=null) {
                domHistoryHashMap.clear();
            }
        }
        if (boardViewGroup != null) {
            boardViewGroup.onStop();
        }
        // The room is released in the background unless a Bluetooth, camera, album or chat step is
        // pending, the activity is finishing, or the room allows background use.
        if (bluetoothRequested || isFinishing() || atlasClient.getInteractBean().isSwitch_background()) {
            return;
        }
        releaseOnBackground();
    }
	/**
	 * Set by setHintVisible(true) and after exitGroup, cleared by setCountdownVisible(true).
	 */
	private boolean groupExitPending;
	/**
	 * Posted 1000 ms after setHintVisible(true) and removed in onDestroy.
	 */
	private Runnable hideHintRunnable;
	/**
	 * Unregistered and detached in onDestroy when set.
	 */
	private RoomBroadcastReceiver roomReceiver;

	private void setDocPageCallback(DocPageCallback docListener) {
		this.docListener = docListener;
	}

	private void setDocLoadListener(DocLoadListener docLoadListener) {
		this.docLoadListener = docLoadListener;
	}

	@Override
	public void onDestroy() {
		Tools.log(getLocalClassName(), "onLifeRecycle onDestroy");
		CCYktLogManager.onLifeRecycleLog("onDestroy");
		// All steps share one try block, so the first exception skips the remaining steps;
		// super.onDestroy runs in every case.
		try {
			// Rooms that allow background use get onBackgroundSwitch first.
			if (atlasClient.getInteractBean().isSwitch_background()) {
				onBackgroundSwitch();
			}
			if (receiveTimes != null) {
				receiveTimes.clear();
			}
			// The pen is disconnected if a device was ever stored.
			if (mBleDevice != null) {
				BlePenStreamManager.getInstance().disconnect(mBleDevice);
			}
			penScanCallback = null;
			if (boardViewGroup != null) {
				boardViewGroup.release();
			}
			if (domHistoryHashMap != null) {
				domHistoryHashMap.clear();
			}
			if (soundPool != null) {
				soundPool.release();
				soundPool = null;
			}
			if (drawView != null) {
				drawView.release();
			}
			if (groupRemindController != null) {
				groupRemindController.release();
			}
			if (chatEventListener != null) {
				chatEventListener = null;
			}
			// Both pending runnables are removed so they cannot run after destroy.
			handler.removeCallbacks(hideHintRunnable);
			handler.removeCallbacks(countdownRunnable);
			if (cupView != null) {
				cupView.release();
			}
			if (penManager != null) {
				penManager.unregisterListener();
			}
			if (roomReceiver != null) {
				unregisterReceiver(roomReceiver);
				roomReceiver.setListener(null);
			}
			if (eventListener != null) {
				unregisterReceiver(eventListener);
			}
			// The service connection is unbound and the capture service stopped when they were set
			// up.
			if (mediaServiceConnection != null) {
				unbindService(mediaServiceConnection);
			}
			if (screenCaptureIntent != null) {
				stopService(screenCaptureIntent);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Tools.handleException(TAG, e);
		}
		super.onDestroy();
	}

	@Override
	public void releaseViewData() {
		// Views are released and then this activity finishes.
		releaseViewNoFinish();
		finish();
	}

	public void releaseViewNoFinish() {
		Tools.log(TAG, "releaseViewDataNotFinish");
		// exiting is set first, so events arriving during release are dropped.
		exiting = true;
		if (topView != null) {
			topView.release();
			// topView is nulled, so later code has to check it.
			topView = null;
		}
		if (interactView != null) {
			interactView.reset();
		}
		// The menus of the current class type are released directly, so initView must have run.
		if (classType == CLASS_TYPE_LARGE) {
			menuLeftView.release();
		} else if (classType == CLASS_TYPE_SMALL) {
			docMenuView.releaseViewData();
			menuView.release();
		}
		if (boardViewGroup != null) {
			boardViewGroup.release();
		}
		// The STREAM_TYPE_16 flag is reset here and in pauseViews.
		SPUtil.getIntsance().put("STREAM_TYPE_16", false);
	}

	/**
	 * 图片选择、相机拍照、反馈截屏及蓝牙开启请求的回调
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Codes 0, 1, 2, 4 and 5 upload the picked or taken image first and then route it by code.
		switch (requestCode) {
			case 0:
			case 1:
			case 2:
			case 4:
			case 5:
				bluetoothRequested = false;
				Tools.loge("QQ", "openSystemAlbum:true");
				new ImageUploader(DocVideoSyncActivity.this, requestCode, data, new ImageUploader.ImageUploadListener() {
					@Override
					public void onUploadComplete(String url, int width, int height) {
						switch (requestCode) {
							case 0:
								// Code 0 is a chat picture: in roomType 3 it goes privately to
								// every role-0 user, otherwise publicly, or privately to
								// currentUser when one is selected.
								if (roomType == 3) {
									for (CCUser user : CCAtlasClient.getInstance().getUserList()) {
										if (user.getUserRole() == 0) {
											CCChatManager.getInstance().sendPrivatePic(url, user);
										}
									}
								} else {
									if (currentUser == null) {
										CCChatManager.getInstance().sendPic(url);
									} else {
										CCChatManager.getInstance().sendPrivatePic(url, currentUser);
									}
								}
								break;
							case 2:
								// Code 2 turns the camera back on if it was on, then falls through
								// to code 1 and is inserted into the board.
								if (cameraEnabled) {
									CCAtlasClient.getInstance().enableVideo(false);
								}
								// 拍照的图片同样放到白板上
							case 1:
								if (boardViewGroup != null) {
									boardViewGroup.insertImage(url, width, height);
								}
								break;
							case 4:
							case 5:
								// Codes 4 and 5 go to the draw view; without a draw view the image
								// is dropped.
								if (drawView == null) {
									return;
								}
								drawView.addImage(url, width, height);
								break;
							default:
								break;
						}
					}
				});
				break;
			// The enable-Bluetooth request re-runs checkBluetooth only when the user allowed it. Any
			// other result shows the no-permission toast.
			case BLE_REQUEST_CODE:
				bluetoothRequested = false;
				if (resultCode == RESULT_OK) {//允许就继续开启蓝牙
					checkBluetooth();
				} else {
					Tools.showToast(R.string.cc_pan_no_permissions, false);
				}
				break;
			case BLE_PERMISSION_REQUEST_CODE:
				// The location settings screen returns here, and only the pending flag is cleared.
				bluetoothRequested = false;
				break;
			case 3: // 反馈截屏
				if (resultCode == RESULT_OK) {
					// Up to SDK 28 the projection is taken here and passed to the feedback view;
					// later SDK levels hand the result to the capture service in the foreground,
					// which returns the projection through onMediaProjection.
					if (Build.VERSION.SDK_INT <= 28) {
						MediaProjection projection = null;
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
							MediaProjectionManager manager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
							projection = manager.getMediaProjection(resultCode, data);
						}
						// Without a projection only a toast is shown.
						if (projection == null) {
							Tools.showToast(getResources().getString(R.string.cc_saas_cut_view_failed_version_low));
							Tools.log(TAG, "onActivityResult?系统版本过低，截屏失败");
							return;
						}
						feedBackView.onProjectionResult(projection, this);
					} else {
						// Without a capture intent, which exists only when feedback is allowed,
						// nothing happens.
						if (screenCaptureIntent != null) {
							screenCaptureIntent.putExtra("code", resultCode);
							screenCaptureIntent.putExtra("data", data);
							screenCaptureIntent.putExtra("flag", 0);
							startForegroundService(screenCaptureIntent);
						}
					}
				} else if (resultCode == RESULT_CANCELED) {
					Tools.log(TAG, "onActivityResult/REQUEST_FEEDBACK_CUTVIEW ? 用户取消");
				}
				break;
		}
	}

	public void resumeViews() {
		// Class start: menus resume, a leftover preview doc is deleted, the board resumes,
		// non-teachers turn doc display off and 1V1 shows the simple chat.
		if (classType == CLASS_TYPE_SMALL) {
			if (menuView != null) {
				menuView.onResume();
			}
		} else if (classType == CLASS_TYPE_LARGE) {
			if (menuLeftView != null) {
				menuLeftView.onResume();
			}
		}
		if (docId != null) {
			deleteDocument();
		}
		if (boardViewGroup != null) {
			boardViewGroup.onResume();
		}
		if (userRole != 0 && userRole != 4) {
			showDoc(CCAtlasClient.getInstance().getUserIdInPusher(), false);
		}
		if (classType == CLASS_TYPE_LARGE) {
			if (simpleChatView != null) {
				simpleChatView.setVisibility(View.VISIBLE);
			}
		}
	}

	public void pauseViews() {
		// Class end: 1V1 closes the chat and hides it after 300 ms when it was visible, or through
		// a post with no delay otherwise; the interaction area resets, the board pauses and the
		// pen mode goes to 0.
		if (classType == CLASS_TYPE_LARGE) {
			if (simpleChatView != null) {
				simpleChatView.closeChat();
				int delay = 0;
				if (simpleChatView.getChatViewVisibility() == View.VISIBLE) {
					delay = 300;
				}
				simpleChatView.postDelayed(new Runnable() {
					@Override
					public void run() {
						simpleChatView.setVisibility(View.GONE);
					}
				}, delay);
			}
		}
		if (interactView != null) {
			interactView.reset();
		}
		if (boardViewGroup != null) {
			boardViewGroup.onPause();
		}
		setSmartPenMode(0);
		SPUtil.getIntsance().put("STREAM_TYPE_16", false);
	}

	public void dismissDialogs(PenWarnDialog... dialogs) {
		// A null array or null entries are skipped, and only visible dialogs are dismissed.
		if (dialogs == null) {
			return;
		}
		for (PenWarnDialog dialog : dialogs) {
			if (dialog != null && dialog.isVisible()) {
				dialog.dismiss();
			}
		}
	}

	@Override
	public void onVolumeChange(boolean isOpen) {
		// Volume changes go to the board when it exists.
		if (boardViewGroup != null) {
			boardViewGroup.onVolumeChange(isOpen);
		}
	}

	@Override
	public void forceExit() {
		// forceExit finishes the activity without a leave request.
		finish();
	}

	public void showCameraPermissionDialog(final PermissionRequest permissionRequest) {
		// The dialog cannot be cancelled, so the user has to pick one of the two buttons.
		new AlertDialog.Builder(this)
				.setPositiveButton("允许", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						permissionRequest.proceed();
					}
				})
				.setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						permissionRequest.cancel();
					}
				}).setCancelable(false)
				.setMessage("当前应用需要开启相机扫码和进行推流")
				.show();
	}

	void showCameraDeniedToast() {
		Tools.showToast("相机权限被拒绝，并且不会再次询问", false);
	}

	public void setHintVisible(boolean visible) {
		// true shows the exit hint, marks groupExitPending and schedules hideHintRunnable after
		// 1000 ms; false starts leaving at once.
		if (visible) {
			exitGroupRoot.setVisibility(View.VISIBLE);
			groupExitPending = true;
			handler.postDelayed(hideHintRunnable, 1000L);
		} else {
			exitPublishing(visible);
		}
	}

	private void exitPublishing(boolean visible) {
		// exiting is set before any request, so events are dropped from here on.
		showLoading();
		CCAtlasClient.getInstance().setClearUserCache(false);
		exiting = true;
		// visible true, or a hand not at status 3, leaves the group directly; status 3 first stops
		// publishing, with the double unpublish and handsDown for role 1.
		if (!visible) {
			if (handsUpStatus == 3) {
				if (userRole == 1) {
					atlasClient.unpublish(new CCAtlasCallBack<Void>() {
						@Override
						public void onSuccess(Void aVoid) {
							// 取消推流
							atlasClient.unpublish(new CCAtlasCallBack<Void>() {
								@Override
								public void onSuccess(Void aVoid) {
									CCAtlasClient.getInstance().handsDown(new CCBarLeyCallBack<Void>() {
										@Override
										public void onSuccess(Void aVoid) {
											exitGroupToStudentRoom();
											restoreVideoViews();
										}

										@Override
										public void onFailure(String msg) {
											dismissLoading();
											ToastUtils.showToast(msg);
										}
									});
									// restoreVideoViews runs after each step, as in stopPublish.
									restoreVideoViews();
								}

								@Override
								public void onFailure(int code, String reason) {
									ToastUtils.showToast(reason);
									restoreVideoViews();
								}
							});
							restoreVideoViews();
						}

						@Override
						public void onFailure(int code, String reason) {
							ToastUtils.showToast(reason);
							restoreVideoViews();
						}
					});
				} else {
					atlasClient.unLocalPublish(new CCAtlasCallBack<Void>() {
						@Override
						public void onSuccess(Void aVoid) {
							exitGroupToStudentRoom();
							restoreVideoViews();
						}

						@Override
						public void onFailure(int code, String reason) {
							ToastUtils.showToast(reason);
							restoreVideoViews();
						}
					});
				}
			} else {
				exitGroupToStudentRoom();
			}
		} else {
			exitGroupToStudentRoom();
		}
		// The stored teacher permission is reset whichever path was taken.
		SPUtil.getIntsance().put("setTeacherPermission", false);
	}

    // Leaves the group room, exits the group and returns to the main student room.
    private void exitGroupToStudentRoom() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 406, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Leave, then exit the group, then start the student room with is_group_exit; a failed
        // exitGroup shows its error and still goes on, while a failed leave only shows the error.
        atlasClient.leave(new CCAtlasCallBack<Void>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.bokecc.sskt.base.callback.CCAtlasCallBack
            public void onSuccess(Void result) {
                onVoidSuccess(result);
            }

            public void onVoidSuccess(Void result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 500, new Class[]{Void.class}, Void.TYPE).isSupported) {
                    return;
                }
                // hasLeftRoom is set as soon as leave succeeds, before exitGroup runs.
                DocVideoSyncActivity.this.hasLeftRoom = true;
                DocVideoSyncActivity.this.atlasClient.exitGroup(new CCAtlasCallBack<Object>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override // com.bokecc.sskt.base.callback.CCAtlasCallBack
                    public void onSuccess(Object exitResult) {
                        if (PatchProxy.proxy(new Object[]{exitResult}, this, changeQuickRedirect, false, 502, new Class[]{Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        DocVideoSyncActivity.this.releaseViewNoFinish();
                        DocVideoSyncActivity.this.isInRoom = false;
                        // Set once exitGroup has answered. Only setCountdownVisible(true) clears
                        // it again in this class.
                        DocVideoSyncActivity.this.groupExitPending = true;
                        DocVideoSyncActivity.this.dismissLoading();
                        Intent intent = new Intent();
                        intent.setClass(DocVideoSyncActivity.this, SaasStudentRoomActivity.class);
                        // The session, room and account held in this activity's fields are passed
                        // to the student room.
                        intent.putExtra("SeesionidKey", DocVideoSyncActivity.this.sessionId);
                        intent.putExtra("RoomIdKey", DocVideoSyncActivity.this.roomId);
                        intent.putExtra("UserAccountKey", DocVideoSyncActivity.this.userAccount);
                        intent.putExtra("AreaCodeKey", DocVideoSyncActivity.this.areaCode);
                        intent.putExtra("KeyLayoutMode", DocVideoSyncActivity.this.roomType);
                        intent.putExtra("is_group_start", false);
                        intent.putExtra("is_group_exit", true);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        DocVideoSyncActivity.this.startActivity(intent);
                        // This activity finishes right after the student room is started.
                        DocVideoSyncActivity.this.finish();
                    }

                    @Override // com.bokecc.sskt.base.callback.CCAtlasCallBack
                    public void onFailure(int errCode, String errMsg) {
                        if (PatchProxy.proxy(new Object[]{new Integer(errCode), errMsg}, this, changeQuickRedirect, false, 503, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        DocVideoSyncActivity.this.dismissLoading();
                        ToastUtils.showToast(errMsg);
                        // The room is already left, so the way back to the main room is taken anyway.
                        onSuccess(null);
                    }
                });
            }

            @Override // com.bokecc.sskt.base.callback.CCAtlasCallBack
            public void onFailure(int errCode, String errMsg) {
                if (PatchProxy.proxy(new Object[]{new Integer(errCode), errMsg}, this, changeQuickRedirect, false, 501, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                DocVideoSyncActivity.this.dismissLoading();
                ToastUtils.showToast(errMsg);
            }
        });
    }

    public void setCountdownVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 407, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // true shows the countdown and clears groupExitPending; false leaves at once.
        if (visible) {
            this.groupExitPending = false;
            this.countdownView.setVisibility(View.VISIBLE);
            // countdownRunnable runs 1000 ms after the countdown is shown.
            this.handler.postDelayed(this.countdownRunnable, 1000L);
            return;
        }
        stopPublishingAndLeave();
    }

    // Stops publishing (and lowers the hand) if needed before leaving the room.
    private void stopPublishingAndLeave() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 408, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        CCAtlasClient.getInstance().setClearUserCache(false);
        // The loading view is shown only when not finishing, and exiting is set before any
        // request.
        if (!isFinishing()) {
            showLoading();
        }
        this.exiting = true;
        // Status 3 unpublishes and lowers the hand first; a failed handsDown leaves the user in
        // the room.
        if (this.handsUpStatus == 3) {
            this.atlasClient.unpublish(new CCAtlasCallBack<Void>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // com.bokecc.sskt.base.callback.CCAtlasCallBack
                public void onSuccess(Void result) {
                    onVoidSuccess(result);
                }

                public void onVoidSuccess(Void result) {
                    if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 504, new Class[]{Void.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    CCAtlasClient.getInstance().handsDown(new CCBarLeyCallBack<Void>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override // com.example.ccbarleylibrary.CCBarLeyCallBack
                        public void onSuccess(Void handsDownResult) {
                            onVoidSuccess(handsDownResult);
                        }

                        public void onVoidSuccess(Void handsDownResult) {
                            if (PatchProxy.proxy(new Object[]{handsDownResult}, this, changeQuickRedirect, false, 506, new Class[]{Void.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            DocVideoSyncActivity.this.leaveGroupToMainRoom();
                        }

                        @Override // com.example.ccbarleylibrary.CCBarLeyCallBack
                        public void onFailure(String errMsg) {
                            if (PatchProxy.proxy(new Object[]{errMsg}, this, changeQuickRedirect, false, 507, new Class[]{String.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            DocVideoSyncActivity.this.dismissLoading();
                            ToastUtils.showToast(errMsg);
                        }
                    });
                    DocVideoSyncActivity.this.restoreVideoViews();
                }

                @Override // com.bokecc.sskt.base.callback.CCAtlasCallBack
                public void onFailure(int errCode, String errMsg) {
                    if (PatchProxy.proxy(new Object[]{new Integer(errCode), errMsg}, this, changeQuickRedirect, false, 505, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    ToastUtils.showToast(errMsg);
                    DocVideoSyncActivity.this.restoreVideoViews();
                }
            });
        } else {
            // Without publishing, the user goes straight to leaveGroupToMainRoom.
            leaveGroupToMainRoom();
        }
        SPUtil.getIntsance().put("setTeacherPermission", false);
    }

    // Leaves the current room and opens the group room for the user's role.
    private void leaveGroupToMainRoom() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 409, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Leaves, releases and finishes this activity, then starts the next room only when
        // groupBean has a group user: role 0 opens the teacher room, role 1 the student group
        // room.
        this.atlasClient.leave(new CCAtlasCallBack<Void>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.bokecc.sskt.base.callback.CCAtlasCallBack
            public void onSuccess(Void result) {
                onVoidSuccess(result);
            }

            public void onVoidSuccess(Void result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 508, new Class[]{Void.class}, Void.TYPE).isSupported) {
                    return;
                }
                DocVideoSyncActivity.this.releaseViewData();
                DocVideoSyncActivity.this.dismissLoading();
                DocVideoSyncActivity.this.isInRoom = false;
                if (DocVideoSyncActivity.this.groupBean != null && DocVideoSyncActivity.this.groupBean.getCcGroupUser() != null) {
                    Intent intent = new Intent();
                    if (DocVideoSyncActivity.this.groupBean.getCcGroupUser().getRole() == 0) {
                        intent.setClass(DocVideoSyncActivity.this, SaasTeacherRoomActivity.class);
                    } else if (DocVideoSyncActivity.this.groupBean.getCcGroupUser().getRole() == 1) {
                        intent.setClass(DocVideoSyncActivity.this, SaasStudentGroupActivity.class);
                    }
                    intent.putExtra("SeesionidKey", DocVideoSyncActivity.this.groupBean.getCcGroupUser().getSessionId());
                    intent.putExtra("RoomIdKey", DocVideoSyncActivity.this.groupBean.getCcGroupUser().getRoomId());
                    intent.putExtra("UserAccountKey", DocVideoSyncActivity.this.userAccount);
                    intent.putExtra("AreaCodeKey", DocVideoSyncActivity.this.areaCode);
                    intent.putExtra("KeyLayoutMode", DocVideoSyncActivity.this.roomType);
                    // The main room ids and the group name go with the intent.
                    intent.putExtra("is_group_start", true);
                    intent.putExtra("main_roomid", DocVideoSyncActivity.this.mainRoomId);
                    intent.putExtra("main_sessionId", DocVideoSyncActivity.this.mainSessionId);
                    intent.putExtra("group_name", DocVideoSyncActivity.this.groupBean.getGroupName());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    DocVideoSyncActivity.this.startActivity(intent);
                }
            }

            @Override // com.bokecc.sskt.base.callback.CCAtlasCallBack
            public void onFailure(int errCode, String errMsg) {
                if (PatchProxy.proxy(new Object[]{new Integer(errCode), errMsg}, this, changeQuickRedirect, false, 509, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A failed leave keeps the user here with an error toast.
                DocVideoSyncActivity.this.dismissLoading();
                ToastUtils.showToast(errMsg);
            }
        });
    }

    /**
     * Empty hook for subclasses.
     */
    public void onRoomViewReady() {}

    /**
     * Subclasses join the room here.
     */
    public abstract void join();

    /**
     * Empty hook; BoardEventHandler.onPrevPage calls it.
     */
    public void onPenSettingsChanged() {}

    /**
     * Subclasses report whether the room is ready.
     */
    public abstract boolean isRoomReady();

    public void showDomVideo(DomVideoBean bean) {}

    public void resetRoomState() {}

    @Deprecated
    public void subscribeStream(SubscribeRemoteStream stream) throws StreamException {}

    @Deprecated
    public void unsubscribeStream(SubscribeRemoteStream stream) throws StreamException {}

    /**
     * Empty hook; event 4129 calls it before resuming the views.
     */
    public void stopPreview() {}

    /**
     * Board callbacks registered by applyLayout; several method names differ from what the bodies
     * do, so the bodies are the reference.
     */
    private class BoardEventHandler implements DocBoardCallback {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // com.bokecc.room.drag.view.board.BoardChatAdapter
        public void setCanDraw(boolean isFullScreen) {
            if (PatchProxy.proxy(new Object[]{new Byte(isFullScreen ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 531, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // The board's flag is treated as full screen. True hides the top bar and background and
            // false shows them again.
            Tools.log(DocVideoSyncActivity.this.TAG, "changeSize isFullScreen： " + isFullScreen);
            if (isFullScreen) {
                DocVideoSyncActivity.this.topView.setVisibility(View.GONE);
                DocVideoSyncActivity.this.backgroundImage.setVisibility(View.GONE);
            } else {
                DocVideoSyncActivity.this.topView.setVisibility(View.VISIBLE);
                DocVideoSyncActivity.this.backgroundImage.setVisibility(View.VISIBLE);
            }
            if (DocVideoSyncActivity.this.smartPenDialog != null) {
                DocVideoSyncActivity.this.smartPenDialog.setIsFullScreen(isFullScreen);
            }
            if (DocVideoSyncActivity.this.lowBatteryDialog != null) {
                DocVideoSyncActivity.this.lowBatteryDialog.setIsFullScreen(isFullScreen);
            }
        }

        @Override // com.bokecc.room.drag.view.board.BoardChatAdapter
        public void setReadOnly(boolean readOnly) {
            if (PatchProxy.proxy(new Object[]{new Byte(readOnly ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 532, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            if (DocVideoSyncActivity.this.classType == CLASS_TYPE_LARGE) {
                DocVideoSyncActivity.this.simpleChatView.setVisibility(readOnly ? View.GONE : View.VISIBLE);
            } else if (DocVideoSyncActivity.this.classType == CLASS_TYPE_SMALL) {
                DocVideoSyncActivity.this.menuView.setVisibility(readOnly ? View.GONE : View.VISIBLE);
                if (DocVideoSyncActivity.this.docMenuView != null) {
                    DocVideoSyncActivity.this.docMenuView.setVisibility(readOnly ? View.GONE : View.VISIBLE);
                }
            }
        }

        @Override // com.bokecc.room.drag.view.board.BoardChatAdapter
        public void setDocList(DocListBean docListBean) {
            if (PatchProxy.proxy(new Object[]{docListBean}, this, changeQuickRedirect, false, 533, new Class[]{DocListBean.class}, Void.TYPE).isSupported) {
                return;
            }
            if (DocVideoSyncActivity.this.docMenuView != null) {
                DocVideoSyncActivity.this.docMenuView.addDocList(docListBean);
            }
        }

        @Override // com.bokecc.room.drag.view.board.BoardChatAdapter
        public void showName(String fileId) {
            if (PatchProxy.proxy(new Object[]{fileId}, this, changeQuickRedirect, false, 534, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            if (DocVideoSyncActivity.this.docMenuView != null) {
                DocVideoSyncActivity.this.docMenuView.removeDocList(fileId);
            }
        }

        @Override // com.bokecc.room.drag.view.board.BoardChatAdapter
        public void showTitle(String docItemId) {
            if (PatchProxy.proxy(new Object[]{docItemId}, this, changeQuickRedirect, false, 535, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            if (DocVideoSyncActivity.this.docMenuView != null) {
                DocVideoSyncActivity.this.docMenuView.removeDocItem(docItemId);
            }
        }

        @Override // com.bokecc.room.drag.view.board.BoardChatAdapter
        public void showDoc(String userId, boolean ppt) {
            if (PatchProxy.proxy(new Object[]{userId, new Byte(ppt ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 536, new Class[]{String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Delegates to the activity's showDoc with its pendingRejoin check.
            DocVideoSyncActivity.this.showDoc(userId, ppt);
        }

        @Override // com.bokecc.room.drag.view.board.BoardChatAdapter
        public void onPrevPage() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 537, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Calls the onPenSettingsChanged hook.
            DocVideoSyncActivity.this.onPenSettingsChanged();
        }

        @Override // com.bokecc.room.drag.view.board.BoardChatAdapter
        public void onNextPage() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 538, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Starts the media permission request through showBoardTools.
            DocVideoSyncActivity.this.showBoardTools();
        }

        @Override // com.bokecc.room.drag.view.board.BoardChatAdapter
        public void onZoomIn() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 539, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Pen scanning needs location services; ask the user to turn them on first.
            if (!LocationUtils.isLocationEnabled(DocVideoSyncActivity.this.roomActivity)) {
                // bluetoothRequested keeps onStop from releasing the room while location settings
                // are open; the result returns with BLE_PERMISSION_REQUEST_CODE.
                DocVideoSyncActivity.this.bluetoothRequested = true;
                Tools.showToast(R.string.cc_pan_open_gps, false);
                Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                DocVideoSyncActivity.this.startActivityForResult(intent, BLE_PERMISSION_REQUEST_CODE);
                return;
            }
            if (DocVideoSyncActivity.this.smartPenDialog != null) {
                // With location on, the pen dialog moves to state 1.
                DocVideoSyncActivity.this.smartPenDialog.updateState(1, DocVideoSyncActivity.this.isPenEnabled);
            }
        }

        @Override // com.bokecc.room.drag.view.board.BoardChatAdapter
        public void onZoomOut() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 540, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (DocVideoSyncActivity.this.smartPenDialog != null) {
                // Asks the pen for its info, then puts the dialog in state 4.
                BlePenStreamManager.getInstance().getPenInfo();
                DocVideoSyncActivity.this.smartPenDialog.updateState(4, DocVideoSyncActivity.this.isPenEnabled);
            }
        }
    }

    /**
     * Scan callbacks; the pen dialog follows each step when it exists.
     */
    private class BleScanHandler extends BleScanCallback {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // com.tstudy.blepenlib.callback.BleScanCallback
        public void onScanStarted(boolean success) {
            if (PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 527, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            Tools.log(DocVideoSyncActivity.this.TAG, "onScanStarted:" + success);
            // The flag is set even when the scan did not start.
            DocVideoSyncActivity.this.isBleScanning = true;
            if (DocVideoSyncActivity.this.smartPenDialog != null) {
                DocVideoSyncActivity.this.smartPenDialog.onScanStarted(success);
            }
        }

        @Override // com.tstudy.blepenlib.callback.BleScanCallback
        public void onLeScan(BleDevice bleDevice) {
            if (PatchProxy.proxy(new Object[]{bleDevice}, this, changeQuickRedirect, false, 528, new Class[]{BleDevice.class}, Void.TYPE).isSupported) {
                return;
            }
            // Devices from onLeScan only go to the base class.
            super.onLeScan(bleDevice);
        }

        @Override // com.tstudy.blepenlib.callback.BleScanCallback
        public void onScanning(BleDevice bleDevice) {
            if (PatchProxy.proxy(new Object[]{bleDevice}, this, changeQuickRedirect, false, 529, new Class[]{BleDevice.class}, Void.TYPE).isSupported) {
                return;
            }
            Tools.log(DocVideoSyncActivity.this.TAG, "onScanning:" + bleDevice.getName());
            if (DocVideoSyncActivity.this.smartPenDialog != null) {
                DocVideoSyncActivity.this.smartPenDialog.onScanning(bleDevice);
            }
        }

        @Override // com.tstudy.blepenlib.callback.BleScanCallback
        public void onScanFinished(List<BleDevice> list) {
            if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 530, new Class[]{List.class}, Void.TYPE).isSupported) {
                return;
            }
            Tools.log(DocVideoSyncActivity.this.TAG, "onScanFinished:" + list);
            // A scan closed by the user leaves the flag false, and its result is ignored.
            if (!DocVideoSyncActivity.this.isBleScanning) {
                Tools.logw(DocVideoSyncActivity.this.TAG, "手动关闭扫描结果窗口");
                return;
            }
            DocVideoSyncActivity.this.isBleScanning = false;
            // Found devices move the dialog to state 3; none show a toast and return it to state
            // 1.
            if (list != null && !list.isEmpty()) {
                if (DocVideoSyncActivity.this.smartPenDialog != null) {
                    DocVideoSyncActivity.this.smartPenDialog.updateState(3, DocVideoSyncActivity.this.isPenEnabled);
                    return;
                }
                return;
            }
            if (DocVideoSyncActivity.this.smartPenDialog != null) {
                Tools.showToast(R.string.cc_pan_no_find, false);
                DocVideoSyncActivity.this.smartPenDialog.updateState(1, DocVideoSyncActivity.this.isPenEnabled);
            }
        }
    }
}
