package com.bokecc.room.drag.view.activity;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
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

public abstract class DocVideoSyncActivity extends CCRoomActivity {
    private interface DocLoadListener {
        public void onPagesLoaded(JSONArray pages, ArrayList<DocPageInfo> docList);
        public void onError();
    }
    
    private interface DocPageCallback {
        public void onPageInfoUpdated(JSONArray pages, ArrayList<DocPageInfo> docList);
        public void onPageInfoEmpty();
    }

    // 回调监听接口
    protected class DocMenuVisibilityListener implements MenuListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        public DocMenuVisibilityListener() {}

        @Override
        public void onMenuVisibilityChanged(boolean isStatusBarHidden) {
            // When the patch proxy reports the call as supported, the rest of the body is skipped.
            // The boolean is boxed as a Byte, 1 or 0, so it fits the Object[] argument array.
            if (PatchProxy.proxy(new Object[]{new Byte(isStatusBarHidden ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 541, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // The document menu follows status bar visibility only in a small class (classType 0).
            // In a large class this listener leaves it alone.
            if (classType == 0) {
                if (docMenuView != null) {
                    docMenuView.setVisibility(isStatusBarHidden ? View.GONE : View.VISIBLE);
                }
            }
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These are the two values classType takes, set in beforeSetContentView.
     */
    public static final int CLASS_TYPE_SMALL = 0;
    public static final int CLASS_TYPE_LARGE = 1;
    public static final String KEY_STUDENT_RESOLUTION = "student_resolution";
    public static final String KEY_TEACHER_RESOLUTION = "teacher_resolution";
    protected static final String PERMISSION_RECORD_AUDIO = "android.permission.RECORD_AUDIO";
    protected static final String KEY_AUDIO = "audiokey";
    protected static final String KEY_VIDEO = "videokey";
    protected static final String TYPE_VIDEO_DONE = "videoDone";
    protected static final String TYPE_SHARE_SCREEN_DONE = "shareScreenDone";
    protected static final String TYPE_INSET_DONE = "insetDone";
    protected static final String TYPE_BACK_TO_WHITE_BOARD = "backToWhiteBoard";
    private static final String KEY_BLE_DEVICE_CONNECT = "cc_ble_device_connect";
    private static final int BLE_REQUEST_CODE = 13;
    private static final int BLE_PERMISSION_REQUEST_CODE = 111;

    protected DragEventManager penManager;
    protected MenuView menuView;
    protected DocMenuView docMenuView;
    protected CupView cupView;
    protected int cupCount;
    protected MenuLeftView menuLeftView;
    // 聊天模块
    protected SimpleChatView simpleChatView;
    protected CCRoomGroupView roomGroupView;
    protected RollDiceView rollDiceView;
    protected CCBoardChatView boardChatView;
    protected CCRushAnswerView rushAnswerView;
    protected ImageView groupButton;
    protected TextView groupTitle;
    protected TextView groupLoadingText;
    protected ImageView groupLoadingAnim;
    protected LinearLayout groupLoadingRoot;
    protected LinearLayout groupLayout;
    protected TextView groupGuideButton;
    protected CCFeedBackView feedBackView;
    protected RequestHelpView requestHelpView;
    protected CCSelectGroupView selectGroupView;
    protected LitterBoardDrawView drawView;
    protected View groupTitleLayout;
    protected View groupTitleTimeLayout;
    protected View timeDesView;
    protected TextView groupTitleTime;
    protected CLassRemindGroupView classRemindGroupView;
    private RelativeLayout contentLayout;
    protected CCBoardViewGroup boardViewGroup;
    protected CCTopView topView;
    protected CCPipView pipView;
    protected View studentRoomStatusTip;
    protected TextView statusText;
    private boolean audioPlaying;
    private boolean videoPlaying;
    protected int userRole;
    private CCSmartPenDialog smartPenDialog;
    private CCLowBatteryDialog lowBatteryDialog;
    private boolean isBleScanning;
    private BleScanHandler penScanCallback;
    private PenWarnDialog warnDialog;
    private int batteryPercent;
    private SoundPool soundPool;
    private CCUser currentUser;
    protected GroupGuideDialog groupDialog;
    protected CCGroupBean groupBean;
    protected RoomFileHelper groupRemindController2;
    protected ImageView groupImage;
    protected InteractGroupListener interactView;
    private boolean initialized;
    protected int boardWidth;
    protected int boardHeight;
    private int topVideoHeight;
    private int interactSize;
    private DocPageCallback docPageCallback;
    private DocLoadListener docLoadListener;
    protected ChangeNameDialog changeNameDialog;
    private ImageView groupAnimImage1;
    private ImageView groupAnimImage2;
    private View exitGroupRoot;
    private View countdownView;
    private Intent serviceIntent;
    private ServiceConnection mediaServiceConnection;
    private String penMac;
    private boolean startScan;
    protected int contentWidth;
    protected int contentHeight;
    protected int contentTopMargin;
    protected int contentLeftMargin;
    protected int contentOutputMode;
    private BleDevice mBleDevice;
    private BleGattCallback mBleGattCallback;
    private BlePenStreamCallback mBlePenStreamCallback;
    /**
     * Defaults to the small class until beforeSetContentView decides from roomType.
     */
    protected int classType = 0;
    protected CopyOnWriteArrayList<String> bigScreenUserIds = new CopyOnWriteArrayList<String>();
    protected ConcurrentHashMap<String, Integer> syncStates = new ConcurrentHashMap<String, Integer>();
    protected boolean showTools = true;
    protected boolean micEnabled = false;
    protected boolean cameraEnabled = false;
    protected boolean localMirrorEnabled = true;
    protected boolean frontCameraEnabled = true;
    protected HashMap<String, Long> receiveTimes = new HashMap<String, Long>();

    // 当前课堂种类
    protected final int typeNone = 0;
    /**
     * The values run 0 to 3. typeAll (3) equals typeAudio (1) plus typeVideo (2).
     */
    protected final int typeAudio = 1;
    protected final int typeVideo = 2;
    protected final int typeAll = 3;
    // CCDoc保存dom的hashMap
    protected ConcurrentHashMap<String, String> domHistoryHashMap = new ConcurrentHashMap<String, String>();
    // 视频宽高比
    protected double aspectRatio = 16d / 9d;
    /**
     * 320 x 180 dp matches the 16:9 default of aspectRatio.
     */
    private int localVideoWidth = Tools.dipToPixel(320f);
    private int localVideoHeight = Tools.dipToPixel(180f);
    protected boolean sharingScreen = false;
    protected VideoStreamView localVideoView = new VideoStreamView();
    protected boolean drawAuthorized = false;
    protected boolean exiting = false;
    protected boolean pendingRejoin = false;
    protected boolean allowAudio = true;
    protected int handsUpStatus = 0;

    protected GroupGuideDialog.GroupGuideCallback groupDialogListener = new GroupGuideDialog.GroupGuideCallback() {
        public static ChangeQuickRedirect changeQuickRedirect;
        @Override
        public void onGuideShown() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 410, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // The group button is shown every time the guide appears. Only the guide layout
            // depends on the preference.
            groupButton.setVisibility(View.VISIBLE);
            // Mode 0 opens the preferences as private to the app. A missing "group_guide" key
            // reads as true, so the guide layout shows until that key is stored as false.
            SharedPreferences preferences = getSharedPreferences("com_bokecc_saas_roomui_sp", 0);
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
            // Closing the guide also hides the countdown.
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
            setHintVisible(false);
        }

        @Override
        public void onCancel() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 446, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (changeNameDialog != null) {
                changeNameDialog.dismiss();
            }
        }
    };

    private int num = 2;
    private boolean groupExitPendingFlag = false;
    // 倒计时，每秒执行一次
    private Runnable countdownRunnable = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;
        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 467, new Class[0], Void.TYPE).isSupported) {
                return;
            }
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
                exitGroupRoot.setVisibility(View.GONE);
                countdownView.setVisibility(View.GONE);
                // The pending flag picks the exit path: exitPublishing(true) when it is set,
                // otherwise stopPublishingAndLeave().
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
            // Turning the screen off is handled the same way as a button click.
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

    private UserListCallback userListCallback = new UserListCallback() {
        public static ChangeQuickRedirect changeQuickRedirect;
        @Override
        public boolean canOperate() {
            // A patch may supply the answer. Otherwise the user list asks canOperateUserList().
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 457, new Class[0], Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            return canOperateUserList();
        }
    };

    public ChatView.ChatActionListener chatActionListener = new ChatView.ChatActionListener() {
        public static ChangeQuickRedirect changeQuickRedirect;
        private TextSizeDialog textSizeDialog;

        @Override
        public void onShowBoardChat() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 458, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            boardChatView.setBoardChatViewVisiable(DocVideoSyncActivity.this);
        }

        @Override
        public void onShowTextSizeDialog() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 459, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // The dialog is built once and then reused, so its size listener is attached only on
            // first use.
            if (textSizeDialog == null) {
                textSizeDialog = new TextSizeDialog();
                textSizeDialog.setOnTextSizeSelectedListener(new TextSizeDialog.OnTextSizeSelectedListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    @Override
                    public void onTextSizeSelected(int size) {
                        if (PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 460, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }
                        setChatTextSize(size);
                    }
                });
            }
            // The tag names the fragment in the support FragmentManager on each show.
            textSizeDialog.show(getSupportFragmentManager(), "changeTextSizeDialog");
        }
    };

    public ChatView.UserSelectListener userSelectListener = new ChatView.UserSelectListener() {
        public static ChangeQuickRedirect changeQuickRedirect;
        @Override
        public void onUserSelected(CCUser user) {
            if (PatchProxy.proxy(new Object[]{user}, this, changeQuickRedirect, false, 461, new Class[]{CCUser.class}, Void.TYPE).isSupported) {
                return;
            }
            // Remembers the last user picked in the chat. Each pick replaces the one before.
            currentUser = user;
        }
    };

    private BoardEventHandler hx = new BoardEventHandler();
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
            // The callback is registered before requestDocData() so the page data answering this
            // request reaches it.
            setDocPageCallback(new DocPageCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public void onPageInfoUpdated(JSONArray pages, ArrayList<DocPageInfo> docList) {
                    if (PatchProxy.proxy(new Object[]{pages, docList}, this, changeQuickRedirect, false, 488, new Class[]{JSONArray.class, ArrayList.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Any exception in here, including a page with no "value" object, falls to the
                    // catch. The catch still calls finishVideoSync, so the sync for this rid is
                    // always ended.
                    try {
                        for (int i = 0; i < pages.length(); i++) {
                            if (rid.equals(pages.optJSONObject(i).optJSONObject("value").optString("rid"))) {
                                // Only pages of type videoDone are cached in domHistoryHashMap,
                                // keyed by rid. Every page matching the rid is still passed to
                                // handleDomData.
                                if ("videoDone".equals(((JSONObject) pages.get(i)).optJSONObject("value").optString("type"))) {
                                    String domRid = ((JSONObject) pages.get(i)).optJSONObject("value").optString("rid");
                                    domHistoryHashMap.put(domRid, pages.getJSONObject(i).toString());
                                }
                                handleDomData(pages.getJSONObject(i).toString(), docList, 3);
                            }
                        }
                        // The else branch runs for role 0, or for role 4 when boardViewGroup
                        // exists, and grants teacher drawing. Any other role may draw only when
                        // its own user setting allows PPT.
                        if (roomClient.getRole() != 0 && (roomClient.getRole() != 4 || boardViewGroup == null)) {
                            if (boardViewGroup != null && roomClient.getUser(roomClient.getUserIdInPusher()) != null
                                    && roomClient.getUser(roomClient.getUserIdInPusher()).getUserSetting() != null
                                    && roomClient.getUser(roomClient.getUserIdInPusher()).getUserSetting().isAllowPPT()) {
                                boardViewGroup.setAllowDraw(true, true);
                            }
                        } else {
                            boardViewGroup.setTeacherDraw(roomClient.getUserIdInPusher(), true, true);
                        }
                        boardViewGroup.finishVideoSync(rid, true);
                        // Clearing the callback after a good run stops later document data from
                        // being handled again for this rid.
                        if (docPageCallback != null) {
                            docPageCallback = null;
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
                    boardViewGroup.finishVideoSync(rid, true);
                }
            });
            requestDocData();
        }
    };

    @Override
    public void beforeSetContentView() {
        // Room types 1, 2 and 3 are large classes (CLASS_TYPE_LARGE). Every other value, including
        // 0, is a small class.
        if (roomType == 1 || roomType == 2 || roomType == 3) {
            classType = 1;
        } else {
            classType = 0;
        }
        // Types 2 and 3 switch the video ratio from the 16:9 default to 4:3, that is 1.333 instead
        // of 1.778.
        if (roomType == 2 || roomType == 3) {
            aspectRatio = 4d / 3d;
        }
    }

    @Override
    public int getLayoutId() {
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

        // The keyboard resize workaround is skipped only on a tablet that has a navigation bar.
        // Every other device gets it.
        if(!SoftKeyboardUtil.isPad(this) || !SoftKeyboardUtil.checkDeviceHasNavigationBar(this)){
            //监测虚拟按键的显示与否
            AndroidBug5497Workaround.assistActivity(this);
        }
        registerReceivers();

        // The teacher permission flag is reset to false each time this activity is created.
        SPUtil.getIntsance().put("setTeacherPermission", false);
    }
}
