package com.bokecc.room.drag.view.activity;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bokecc.ccdocview.SPUtil;
import com.bokecc.common.utils.Tools;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.common.utils.RoomFileHelper;
import com.bokecc.room.drag.common.utils.ToastUtils;
import com.bokecc.room.drag.model.DocListBean;
import com.bokecc.room.drag.model.DocPageInfo;
import com.bokecc.room.drag.view.base.CCRoomActivity;
import com.bokecc.room.drag.view.board.CCBoardViewGroup;
import com.bokecc.room.drag.view.chat.CCBoardChatView;
import com.bokecc.room.drag.view.chat.ChatView;
import com.bokecc.room.drag.view.chat.SimpleChatView;
import com.bokecc.room.drag.view.dialog.CCLowBatteryDialog;
import com.bokecc.room.drag.view.dialog.CCSmartPenDialog;
import com.bokecc.room.drag.view.dialog.GroupGuideDialog;
import com.bokecc.room.drag.view.drawboard.LitterBoard.LitterBoardDrawView;
import com.bokecc.room.drag.view.interact.CCRushAnswerView;
import com.bokecc.room.drag.view.interact.RequestHelpView;
import com.bokecc.room.drag.view.interact.RollDiceView;
import com.bokecc.room.drag.view.interact.InteractGroupListener;
import com.bokecc.room.drag.view.menu.CCFeedBackView;
import com.bokecc.room.drag.view.menu.DocMenuView;
import com.bokecc.room.drag.view.menu.MenuLeftView;
import com.bokecc.room.drag.view.menu.MenuView;
import com.bokecc.room.drag.view.menu.MenuListener;
import com.bokecc.room.drag.view.menu.MenuLeftListener;
import com.bokecc.room.drag.view.menu.PaintToolListener;
import com.bokecc.room.drag.view.userlist.UserFilter;
import com.bokecc.room.drag.view.video.CCPipView;
import com.bokecc.room.drag.view.video.CCTopView;
import com.bokecc.room.drag.view.video.adapter.VideoAdapter;
import com.bokecc.room.drag.view.widget.CCSelectGroupView;
import com.bokecc.room.drag.view.widget.CLassRemindGroupView;
import com.bokecc.room.drag.view.widget.CupView;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.CCGroupBean;
import com.bokecc.sskt.base.bean.Room;
import com.bokecc.sskt.base.common.log.CCYktLogManager;
import com.example.ccbarleylibrary.CCBarLeyCallBack;
import com.tstudy.blepenlib.BlePenStreamManager;
import com.tstudy.blepenlib.data.BleDevice;
import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Abstract room screen that builds the board, video, menus, interaction views and group UI in
 * initView, choosing layouts by classType and userRole.
 */
public abstract class DocVideoSyncActivity extends CCRoomActivity {
    protected int userRole;

    public ChatView.ChatEventListener chatEventListener;
    public ChatView.ChatSettingListener chatSettingListener;

    private UserFilter userListPresenter;
    private int interactSize;
    private boolean bluetoothRequested;

    protected MenuView menuView;
    protected DocMenuView docMenuView;
    protected MenuLeftView menuLeftView;
    protected CCSelectGroupView selectGroupView;

    protected CCTopView topView;//顶部视频
    protected CCBoardViewGroup boardViewGroup;
    protected CCPipView pipView;

    private RelativeLayout contentLayout;

    protected int boardWidth2;
    protected int boardLeftMargin;
    protected TextView groupTitle,groupTitleTime;

    // 麦克风是否开启, true为开启, false为关闭
    protected boolean micEnabled = false;
    protected boolean cameraEnabled = false; // 摄像头是否开启, true为开启, false为关闭
    protected boolean localMirrorEnabled = true; // 本地镜像是否开启, true为开启, false为关闭
    protected boolean frontCameraEnabled = true; // 是否为前置摄像头, true为前置, false为后置

    protected CupView cupView;
    protected SimpleChatView simpleChatView;
    protected RollDiceView rollDiceView;
    protected CCBoardChatView boardChatView;
    protected CCRushAnswerView rushAnswerView;
    protected CCFeedBackView feedBackView;
    protected RequestHelpView requestHelpView;
    protected LitterBoardDrawView drawView;
    protected View groupTitleLayout;
    protected View groupTitleTimeLayout;
    protected View timeDesView;
    protected CLassRemindGroupView classRemindGroupView;
    protected View studentRoomStatusTip;
    protected RoomFileHelper groupRemindController;
    protected ImageView backgroundImage;
    protected InteractGroupListener interactView;

    private CCLowBatteryDialog lowBatteryDialog;
    private CCSmartPenDialog smartPenDialog;
    protected GroupGuideDialog groupDialog;//分组引导弹窗
    protected GroupGuideDialog.GroupGuideCallback groupDialogListener;//分组引导弹窗回调
    protected ImageView groupButton;//分组入口
    protected LinearLayout groupLayout;//分组引导视图
    protected TextView groupLoadingText;//分组引导消息
    protected ImageView groupLoadingAnim;//分组引导时钟
    protected TextView groupGuideButton;//分组引导按钮
    protected LinearLayout groupLoadingRoot;//分组中视图
    protected TextView statusText;

    private ImageView groupAnimImage1;
    private ImageView groupAnimImage2;
    private boolean isBleScanning;
    private BleDevice mBleDevice;
    protected CCGroupBean groupBean;
    private View exitGroupRoot;
    private View countdownView;
    /**
     * 0 selects the 1VN layout and menus, 1 selects the 1V1 ones. initView reads it, so a subclass
     * must set it before initView runs or it gets 1VN.
     */
    protected int classType = 0;

    private interface DocPageCallback {
        void onPagesLoaded(JSONArray jsonArray, ArrayList<DocPageInfo> pages);

        void onPagesFailed();
    }

    private interface DocPageUpdateCallback {
        void onPagesUpdated(JSONArray jsonArray, ArrayList<DocPageInfo> pages);

        void onUpdateFailed();
    }

    protected class DocMenuVisibilityListener implements MenuListener {

        public DocMenuVisibilityListener() {}

        @Override
        public void onDelayModeChanged(boolean delayMode) {
            // The doc menu is hidden in delay mode only in 1VN rooms. In 1V1, docMenuView is never
            // built.
            if (classType == 0 && docMenuView != null) {
                docMenuView.setVisibility(delayMode ? View.GONE : View.VISIBLE);
            }
        }
    }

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

        // This listener uses groupRemindController, which is created a few lines below. It works
        // only because close() runs on a later click, after initView has returned.
        classRemindGroupView.setClickCloseListener(new CLassRemindGroupView.OnCloseListener() {
            @Override
            public void close() {
                groupRemindController.setRemindClosed(true);
            }
        });
        timeDesView = findViewById(R.id.time_des);
        groupRemindController = new RoomFileHelper();

        drawView = (LitterBoardDrawView) findViewById(R.id.litter_white_board);
        Tools.log("litterBoardDrawView", "mAccountId = " + accountId + ",is_main = " + isMain + ",mRoomid = " + roomId);
        drawView.setOnClickAlbumListener(new LitterBoardDrawView.AlbumClickListener() {
            @Override
            public void onAlbumClick() {
                ActivityHelper.openAlbum(DocVideoSyncActivity.this);
            }
        });
        FrameLayout fl = (FrameLayout) findViewById(R.id.cc_activity_room_board_fl);
        // The board layout is inflated into this frame before the lookups below, so ids declared
        // in the inflated layout resolve only from this point on.
        if(classType == 1){
            View view = getLayoutInflater().inflate(R.layout.cc_activity_room_1v1_layout, null);
            fl.addView(view);
        }else {
            View view = getLayoutInflater().inflate(R.layout.cc_activity_room_1vn_layout, null);
            fl.addView(view);
        }

        rushAnswerView = (CCRushAnswerView) findViewById(R.id.rush_answer);

        topView = (CCTopView) findViewById(R.id.cc_activity_room_top_video_view);
        topView.setRoomType(roomType);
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

        interactView = new InteractGroupListener(this, classType);
        backgroundImage = (ImageView) findViewById(R.id.backgroundImage);
        studentRoomStatusTip = findViewById(R.id.student_room_status_tip);
        statusText = (TextView) findViewById(R.id.student_room_status_tip_tv);
        if (roomType == 4) {
            // Room type 4 replaces the default status tip text.
            statusText.setText(Tools.getString(R.string.no_meeting_tip));
        }

        cupView = (CupView) findViewById(R.id.room_cup_view);
        rollDiceView = (RollDiceView) findViewById(R.id.roll_dice_view);

        boardChatView = (CCBoardChatView) findViewById(R.id.boardChatView);
        boardChatView.setRoomType(roomType);
        // The board chat appears only outside 1V1 rooms. 1V1 uses the simple chat instead.
        if (classType == 1) {
            boardChatView.setVisibility(View.GONE);
        } else {
            boardChatView.setVisibility(View.VISIBLE);
        }
        boardViewGroup = (CCBoardViewGroup) findViewById(R.id.cc_activity_room_board_view);
        // Rounds the board corners with a radius of 5.
        ToastUtils.setRoundRadius(boardViewGroup, 5);

        boardViewGroup.setOnZoomClickListener(new CCBoardViewGroup.OnZoomClickListener() {
            @Override
            public void onZoomClick(boolean state, int height, int boardSize) {
                // state true: hide the simple chat and lay out the interaction views from the
                // board height. state false: show the chat again and use the 1V1 margins or the
                // top video height.
                if (state) {
                    if (simpleChatView != null && simpleChatView.getVisibility() == View.VISIBLE) {
                        simpleChatView.setVisibility(View.GONE);
                    }
                    // The offset from Tools.dipToPixel(4.0F) is added on top of the height for the
                    // first argument. The second argument gets the bare height.
                    interactView.updateLayout(Tools.dipToPixel(4.0F) + height, height, boardSize);
                } else {
                    if (simpleChatView != null) {
                        if (simpleChatView.getVisibility() == View.GONE) {
                            simpleChatView.setVisibility(View.VISIBLE);
                        }
                    }
                    if (classType == 1) {
                        // 1V1 spans from boardLeftMargin to boardLeftMargin + boardWidth2. For
                        // example, 20 and 600 give 20 and 620.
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
                // Returns 0 when the room is not live, or when the live time is null or not a
                // number. The NumberFormatException from parseLong is caught here.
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
                Room room = CCAtlasClient.getInstance().getRoom();
                if (room != null) {
                    return room.getRoomName();
                }
                // Empty string, not null, when the client has no room yet.
                return "";
            }

            @Override
            public String getRoomId() {
                Room room = CCAtlasClient.getInstance().getRoom();
                if (room != null) {
                    return room.getRoomId();
                }
                // Empty string, not null, when the client has no room yet.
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
                // Both callbacks of either request dismiss the loading view, so every outcome
                // clears it. Failure leaves the hands-up state unchanged and shows the message.
                showLoading();
                // upStage true means the user is on stage, so this calls handsDown. On success the
                // menu shows the opposite state, !upStage.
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
                // Refresh only stops publishing.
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
                // The rear camera forces mirroring off without touching localMirrorEnabled, so
                // returning to the front camera restores the saved preference. Mirroring is set
                // before the switch.
                if (!frontCamera) {//如果是后置 取消镜像
                    atlasClient.setLocalVideoMirror(false);
                } else {
                    atlasClient.setLocalVideoMirror(localMirrorEnabled);
                }
                atlasClient.switchCamera();
                // The flag is stored after the switch, so isFrontCamera reports the old side while
                // switchCamera runs.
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
                atlasClient.setLocalVideoMirror(localMirrorEnabled);
                // This stores the preference that setFrontCamera reapplies when going back to the
                // front camera.
                DocVideoSyncActivity.this.localMirrorEnabled = localMirrorEnabled;
            }
        };

        final ChatView.ChatListener chatListener = new ChatView.ChatListener() {
            @Override
            public void onChatShow() {
                bluetoothRequested = true;
            }

            @Override
            public void onChatHide() {
                bluetoothRequested = true;
            }
        };
        PaintToolListener listener = boardViewGroup.getDocMenuListener();
        // Roles 0 and 4 get teacher rights on the board and in both menus. The same test is
        // repeated in each init call.
        boardViewGroup.setAuthTeacher(userRole == 0 || userRole == 4);
        // Only classType 1 and 0 build menus. Any other value leaves menuView, docMenuView,
        // menuLeftView and simpleChatView null, which is why callbacks null-check them.
        if (classType == 1) {
            /**菜单初始化：1V1**/
            menuLeftView = (MenuLeftView) findViewById(R.id.menu_view_left_1V1);
            menuLeftView.init(userRole == 0 || userRole == 4, menuLeftListener);
            menuLeftView.setMicClickStatus(true);
            menuLeftView.setRoomType(roomType);
            /**简易聊天**/
            simpleChatView = (SimpleChatView) findViewById(R.id.simple_chat_view);
            simpleChatView.setVisibility(View.VISIBLE);
            simpleChatView.setChatListener(chatListener);
            menuLeftView.setVisibility(View.VISIBLE);
        } else if (classType == 0) {
            /**菜单初始化：1VN**/
            //菜单容器
            menuView = (MenuView) findViewById(R.id.menu_view_rl);
            menuView.setVisibility(View.VISIBLE);
            menuView.setRoomType(roomType);
            menuView.setUserListRole(userRole);
            menuView.init(roomHelper, userRole == 0 || userRole == 4, menuLeftListener, new DocMenuVisibilityListener(), userListPresenter, chatEventListener,chatSettingListener );
            /**左侧画笔菜单**/
            docMenuView = (DocMenuView) findViewById(R.id.menu_view_left);
            docMenuView.setVisibility(View.VISIBLE);
            docMenuView.init(roomHelper, userRole == 0 || userRole == 4, listener);
            docMenuView.setListener(new DocMenuView.DocMenuListener() {
                @Override
                public void onDocClick(DocListBean docBean) {
                    // Type 3 opens that document by id. Every other type switches back to the
                    // plain board.
                    if (docBean.getType() != 3) {
                        if (boardViewGroup != null)
                            boardViewGroup.switchBoard(true, false);
                    } else {
                        if (boardViewGroup != null)
                            boardViewGroup.openDocument(null, docBean.getId(), null, true);
                    }
                    // The doc list is re-enabled after either branch, even when boardViewGroup is
                    // null.
                    docMenuView.setDocListEnabled(true);
                }

                @Override
                public void onVisibilityChanged(boolean b) {

                }

                @Override
                public void onDrawClick() {
                    setBoardDrawing(true);
                }

                @Override
                public void onViewClick() {
                    setBoardViewing(true);
                }
            });
            menuView.setChatListener(chatListener);
        }

        // Only role 1 gets the smart pen dialogs. For other roles, smartPenDialog and
        // lowBatteryDialog stay null.
        if (userRole == 1) {
            smartPenDialog = (CCSmartPenDialog) findViewById(R.id.smart_pen_view);
            lowBatteryDialog = (CCLowBatteryDialog) findViewById(R.id.smart_pen_low_battery_view);
            smartPenDialog.setListener(new CCSmartPenDialog.SmartPenListener() {
                @Override
                public void onSearchClick() {
                    checkBluetooth();
                }

                @Override
                public void onConnectClick(BleDevice device) {//连接设备
                    // Any running scan is cancelled before connecting. An exception from
                    // cancelScan is logged and the connect is still attempted.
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
                    SPUtil.getIntsance().put("cc_ble_device_connect", "bleStr");
                    BlePenStreamManager.getInstance().disconnect(mBleDevice);
                }

                @Override
                public void onCloseClick() {
                    if (isBleScanning) {
                        // The flag is cleared before cancelling, so it reads false even if
                        // cancelScan throws.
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
                    if (isBleScanning) {
                        // Same order as onCloseClick: clear the flag first, then cancel, so a
                        // throwing cancel still ends the scanning state.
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
        groupButton = (ImageView) findViewById(R.id.cc_group_button);
        // The group entry and the grouping progress view start hidden. Group state changes must
        // show them.
        groupButton.setVisibility(View.GONE);
        groupLoadingRoot = (LinearLayout)findViewById(R.id.group_loading_root);
        groupLoadingRoot.setVisibility(View.GONE);
        groupLoadingText = (TextView)findViewById(R.id.group_loading_text);

        groupTitle = (TextView)findViewById(R.id.group_title);
        groupLoadingAnim = (ImageView)findViewById(R.id.group_loading_anim);
        groupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The guide opens only when grouping is checked (1) and a group user exists. Any
                // dialog already showing is dismissed first, so at most one is on screen.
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
                SharedPreferences.Editor editor = DocVideoSyncActivity.this.getSharedPreferences("com_bokecc_saas_roomui_sp", MODE_PRIVATE).edit();
                editor.putBoolean("group_guide", false);
                // commit writes synchronously, so the flag is on disk before the guide view is
                // hidden.
                editor.commit();
                groupLayout.setVisibility(View.GONE);
            }
        });

        groupAnimImage1 = (ImageView)findViewById(R.id.group_anim_img1);
        groupAnimImage2 = (ImageView)findViewById(R.id.group_anim_img2);
        exitGroupRoot = findViewById(R.id.cc_dialog_exit_group_root);
        countdownView = findViewById(R.id.cc_dialog_enter_group_root);
    }
}
