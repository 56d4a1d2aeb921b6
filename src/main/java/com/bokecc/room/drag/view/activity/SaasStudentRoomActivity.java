/*
 * Runs the student side of a live classroom: it joins the room, applies the room state returned by
 * the join, reacts to SDK events while class runs, moves the student on and off the mic, and
 * leaves the room. After a successful join, join calls initData, which restores rush answers,
 * group state, whiteboards, mute state, inserted media and dice from the interact bean.
 * onInteractEvent then applies each numbered SDK event to the views. Going on mic runs through a
 * permission chain (storage, then camera, then audio) that ends in checkPermissionsBeforeMai. That
 * method either hands up through startLianmai or publishes at once through publishLocalStream,
 * depending on autoUpMicPermission. handsUpStatus is shared across these methods: 0 after a
 * cancelled hand-up, 2 after a successful hand-up and 3 after a successful publish, and it decides
 * what the mic menu, pauseViews and exitRoom do.
 */
package com.bokecc.room.drag.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.bokecc.ccdocview.SPUtil;
import com.bokecc.ccglide.CCGlide;
import com.bokecc.common.utils.DensityUtil;
import com.bokecc.common.utils.Tools;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.common.network.IteractTokenRequest;
import com.bokecc.room.drag.common.network.LeaveRoomRequest;
import com.bokecc.room.drag.common.network.RollCallRequest;
import com.bokecc.room.drag.common.utils.PermissionDialogUtils;
import com.bokecc.room.drag.common.utils.RoomFileHelper;
import com.bokecc.room.drag.common.utils.ToastUtils;
import com.bokecc.room.drag.listener.PermissionDialogAgreeListenter;
import com.bokecc.room.drag.model.DocListBean;
import com.bokecc.room.drag.model.DomVideoBean;
import com.bokecc.room.drag.model.MyEBEvent;
import com.bokecc.room.drag.model.VideoStreamView;
import com.bokecc.room.drag.view.base.CCRoomActivity;
import com.bokecc.room.drag.view.dialog.ChangeNameDialog;
import com.bokecc.room.drag.view.dialog.GroupGuideDialog;
import com.bokecc.room.drag.view.dialog.UpdateVersionDialog;
import com.bokecc.room.drag.view.drawboard.LitterBoard.LitterBoardDrawView;
import com.bokecc.room.drag.view.interact.InviteListener;
import com.bokecc.room.drag.view.widget.CCSelectGroupView;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.Ballot;
import com.bokecc.sskt.base.bean.BallotResult;
import com.bokecc.sskt.base.bean.BrainStom;
import com.bokecc.sskt.base.bean.CCDiceInfo;
import com.bokecc.sskt.base.bean.CCGroupBean;
import com.bokecc.sskt.base.bean.CCGroupInviteAssistBean;
import com.bokecc.sskt.base.bean.CCInteractBean;
import com.bokecc.sskt.base.bean.CCInteractiveInfo;
import com.bokecc.sskt.base.bean.CCRushAnswerInfo;
import com.bokecc.sskt.base.bean.CCUser;
import com.bokecc.sskt.base.bean.CCVersionInfo;
import com.bokecc.sskt.base.bean.Count;
import com.bokecc.sskt.base.bean.SubscribeRemoteStream;
import com.bokecc.sskt.base.bean.Vote;
import com.bokecc.sskt.base.bean.VoteResult;
import com.bokecc.sskt.base.bean.WhiteBoardInfo;
import com.bokecc.sskt.base.callback.CCAtlasCallBack;
import com.bokecc.sskt.base.common.dialog.BottomMenuDialog;
import com.bokecc.sskt.base.common.dialog.CustomTextViewDialog;
import com.bokecc.sskt.base.common.log.CCYktLogManager;
import com.bokecc.sskt.base.common.network.CCRequestCallback;
import com.bokecc.stream.bean.CCStream;
import com.bokecc.stream.bean.CCStreamQuality;
import com.example.ccbarleylibrary.CCBarLeyCallBack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * 处理学生主流程
 */

public class  SaasStudentRoomActivity extends DocVideoSyncActivity {
    /**
     * Instance-level log tag passed to most Tools.log calls in this class, so its log lines can be
     * filtered together.
     */
    protected final String TAG = "SaasStudentRoomActivity";

    /**
     * Starts true but is overwritten from the interact bean in initData and from assistCamera
     * messages in the 4225 event. That event also writes the new value back into the bean, which
     * handleStreamAdd reads when it sets up an assistant-camera stream.
     */
    protected boolean assistCamera = true;//上课摄像头开关 默认开 true
    /**
     * Taken from the interact bean in initData and from event 4197. In room type 3, a value of 0
     * is what lets playAllowedRemoteStreams and pauseRemoteStreams act, and it picks the branch
     * that refreshRemoteStreamPlayback takes.
     */
    private int allowSubscribe = 1;
    /**
     * Set by event 4208 to whether the local user's lianmai status was 3 just before hands-down
     * and unpublish. Event 4198 reads it and calls startLianmai only when it is true.
     */
    private boolean onStageFlag;
    /**
     * Holds the last mic status from event 4370. handleStreamAdd applies it again in large
     * classes, so a top view that a stream has just been added to still shows the teacher's mic
     * state.
     */
    private int teacherMicStatus = 0;
    /**
     * Set to false when the on-mic menu is built in lianmai mode 3, the mode whose menu has no
     * leave-mic item.
     */
    private boolean downMaiOptionEnabled = true;
    /**
     * Decides where the permission chain ends. When true, checkPermissionsBeforeMai calls
     * startLianmai (hand up first); when false, it publishes directly. It also gates the camera
     * step after the storage result. It is set true by onRoomDataCleared and by handleMaiAction in
     * automatic mode, and set false when the user agrees to the camera prompt in the up-mic event.
     */
    private boolean autoUpMicPermission = false;
    /**
     * 配置用户角色
     */
    @Override
    public void beforeSetContentView() {
        // The base class runs first so that the role assigned next is the final one;
        // publishLocalStream copies userRole into the stream it publishes.
        super.beforeSetContentView();

        // Role 1 is the value this class treats as a student everywhere else, for example in the
        // whiteboard checks on getRole() and in the local stream's user role.
        userRole = 1;
    }

    @Override
    public void initView() {
        // The base view setup must run first because the status tip and board group it creates are
        // changed right after.
        super.initView();

        // The "class ended" tip stays hidden until pauseViews shows it again.
        studentRoomStatusTip.setVisibility(View.GONE);

        // The board starts idle and hidden. initData takes it out of idle when a preview document
        // opens or class is already live.
        boardViewGroup.setIdleMode(true);
        boardViewGroup.setVisibility(View.GONE);
    }

    /**
     * 加入房间
     */
    @Override
    public void join() {
        // Failures thrown before the asynchronous join is sent land in the outer catch, which
        // shows an exit dialog with a generic enter-room error instead of the exception text.
        try {
            Tools.log(TAG, "join()");
            //分组 分组模式隐藏登录loading
            if (groupStarted) {
                // In group mode the animated group loading overlay and the group title replace the
                // modal loading dialog. This is why the join callbacks hide groupLoadingRoot
                // rather than calling dismissLoading in that mode.
                Tools.log(TAG, "join()?mGroupStart=true");
                CCGlide.with(this).asGif().load(R.drawable.cc_board_flippage_pre_selector).into(groupLoadingAnim);
                groupLoadingText.setText(String.format("正在加入%s...", groupName));
                groupLoadingRoot.setVisibility(View.VISIBLE);
                if (menuView != null)
                    menuView.setGroupMode(groupStarted, false);
                groupTitleLayout.setVisibility(View.VISIBLE);
                groupTitle.setText(String.format("当前所在分组：%s", groupName));
            } else  {
                Tools.log(TAG, "join()?mGroupStart=false");
                // Outside group mode the loading text tells entering the main room apart from
                // entering an ordinary room.
                if (isMainRoom)
                    showLoading(R.string.enter_main_room);
                else
                    showLoading(R.string.enter_room);
            }
            Tools.log(TAG, "join()?step=1");
            // The uptime is captured before the network join so that joinDuration covers the whole
            // round trip. Uptime does not jump when the wall clock is changed.
            final long startTime = SystemClock.uptimeMillis();
            // The join result arrives asynchronously. Success goes through handleJoinResult;
            // failure either forces a version update or shows an exit dialog.
            CCAtlasClient.getInstance().join(getApplication(), roomId, userId, userName, userKey,
                new CCAtlasCallBack() {
                    @Override
                    public void onSuccess(Object result) {
                        handleJoinResult((CCInteractBean) result);
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg) {
                        try {
                            Tools.log(TAG, "join?onFailure?errCode=" + errCode + "&errMsg=" + errMsg);
                            if (errCode == 8004) {//强制更新版本
                                UpdateVersionDialog updateVersionDialog = new UpdateVersionDialog();
                                // buildArguments gets false, false here but true, true for the
                                // optional update after a successful join, so this dialog offers
                                // only the update path.
                                updateVersionDialog.setArguments(updateVersionDialog.buildArguments(
                                        Tools.getString(R.string.cc_saas_update), errMsg,
                                        false, false));
                                updateVersionDialog.setUpdateListener(new UpdateVersionDialog.UpdateListener() {
                                    @Override
                                    public void onConfirm() {
                                        // A failed join returns no version info, so a
                                        // CCVersionInfo with versionCheck 1 and the server message
                                        // is built here. The caller then receives it with result
                                        // code 1 before the activity exits.
                                        CCVersionInfo versionInfo = new CCVersionInfo();
                                        versionInfo.setVersionCheck(1);
                                        versionInfo.setUpdateDesc(errMsg);
                                        Intent resultIntent = new Intent();
                                        resultIntent.putExtra("versionInfo", versionInfo);
                                        setResult(1, resultIntent);
                                        forceExit();
                                    }
                                });
                                updateVersionDialog.showDialog((CCRoomActivity) roomActivity);
                            } else {
                                // In group mode a failed join only hides the group hint. Outside
                                // group mode the loading dialog is closed and a one-button exit
                                // dialog shows the server message.
                                if (groupStarted)
                                    setHintVisible(false);
                                else {
                                    dismissLoading();
                                    showExitDialogOneBtn(errMsg);
                                }
                            }
                        } catch (Exception e) {
                            // Any error while building the update dialog falls back to the same
                            // exit dialog, using the exception message.
                            dismissLoading();
                            e.printStackTrace();
                            Tools.handleException(e);
                            showExitDialogOneBtn(e.getMessage());
                        }
                    }

                    // The steps run in a fixed order: the group-mode early return, the live
                    // broadcast, joinDuration, initData, the optional update dialog, the
                    // device-status upload, and finally the group query.
                    void handleJoinResult(CCInteractBean ccInteractBean) {
                        try {
                            Tools.log(TAG, "join?onSuccess");
                            // In group mode, a group config with status 0 or 2 shows the hint and
                            // returns early. initData never runs and no join broadcast is sent in
                            // that case.
                            if (!groupStarted) {
                                dismissLoading();
                            } else {
                                groupLoadingRoot.setVisibility(View.GONE);
                                if (ccInteractBean.getGroupConfig() != null &&
                                        (ccInteractBean.getGroupConfig().getStatus() == 0 ||
                                        ccInteractBean.getGroupConfig().getStatus() == 2)) {
                                    setHintVisible(true);
                                    return;
                                }
                            }
                            // Sends the join_live_action broadcast through appContext when it is
                            // set. The is_live_start extra is true only for live status 1; every
                            // other status sends false.
                            Intent intent = new Intent("join_live_action");
                            intent.putExtra("is_live_start", ccInteractBean.getLiveStatus() ==
                                    1 ? true : false);
                            if (appContext != null)
                                appContext.sendBroadcast(intent);
                            Tools.log(TAG, "join?onSuccess?step=1");
                            // Elapsed uptime in milliseconds since just before the join call. For
                            // example, start 10000 and now 10850 gives 850.
                            joinDuration = SystemClock.uptimeMillis() - startTime;

                            // initData runs before the optional update dialog, so the room is
                            // fully set up even if the user then confirms the update and the
                            // activity exits.
                            initData();
                            Tools.log(TAG, "join?onSuccess?step=2");
                            final CCVersionInfo versionInfo = ccInteractBean.getVersionInfo();
                            // versionCheck 2 offers an optional update. On confirm, the server's
                            // own version info is returned with result code 2, which separates it
                            // from the forced-update code 1 used when join fails.
                            if (versionInfo != null && versionInfo.getVersionCheck() == 2) {//弹出对话框
                                final UpdateVersionDialog updateVersionDialog = new UpdateVersionDialog();
                                updateVersionDialog.setArguments(updateVersionDialog.buildArguments(
                                        Tools.getString(R.string.cc_saas_update),
                                        versionInfo.getUpdateDesc(), true, true));

                                updateVersionDialog.setUpdateListener(new UpdateVersionDialog.UpdateListener() {
                                    @Override
                                    public void onConfirm() {
                                        Intent resultIntent = new Intent();
                                        resultIntent.putExtra("versionInfo", versionInfo);
                                        setResult(2, resultIntent);
                                        forceExit();
                                    }
                                });
                                updateVersionDialog.showDialog((CCRoomActivity) roomActivity);
                            }

                            checkAndUploadDeviceStatusActivityPermission();
                            Tools.log(TAG, "join?onSuccess?step=3");
                            // Group assignment is only queried outside group mode, and only when
                            // the group config status is 1.
                            if (!groupStarted && ccInteractBean.getGroupConfig() != null) {
                                Tools.log(TAG, "ccInteractBean.getGroupConfig().getStatus() = " +
                                        ccInteractBean.getGroupConfig().getStatus());
                                if (ccInteractBean.getGroupConfig().getStatus() == 1) {
                                    CCAtlasClient.getInstance().queryGroup(new CCAtlasCallBack() {
                                        @Override
                                        public void onSuccess(Object result) {
                                            handleGroupResult((CCGroupBean) result);
                                        }

                                        @Override
                                        public void onFailure(int code, String msg) {
                                            Tools.log(TAG, "queryGroup error message = " + msg +
                                                    " ,errCode = " + code);
                                        }

                                        void handleGroupResult(CCGroupBean ccQueryGroupBean) {
                                            // groupBean is replaced even when the query returns
                                            // null, which clears any earlier group result.
                                            groupBean = ccQueryGroupBean;
                                            if (ccQueryGroupBean != null) {
                                                // A student already placed in a group (check flag 1
                                                // with a group user) sees a guide dialog for that
                                                // group. Any dialog already showing is dismissed
                                                // first, so only one guide stays on screen, and the
                                                // selection view is hidden.
                                                if (ccQueryGroupBean.getCheckGroup() == 1 && ccQueryGroupBean.getCcGroupUser() != null) {
                                                    if (groupDialog != null && groupDialog
                                                            .isShowing())
                                                        groupDialog.dismiss();
                                                    groupDialog = null;
                                                    groupDialog = new GroupGuideDialog
                                                            (SaasStudentRoomActivity.this,
                                                                    ccQueryGroupBean.getGroupName
                                                                            (), groupDialogListener);
                                                    groupDialog.show();
                                                    selectGroupView.setVisibility(View.GONE);
                                                } else {
                                                    // Otherwise, for a type 3 group config with status
                                                    // 4, 2 or 1, the selection view shows the current
                                                    // group state and type.
                                                    CCInteractBean interactBean = CCAtlasClient
                                                            .getInstance().getInteractBean();
                                                    if (interactBean.getGroupConfig() != null &&
                                                            interactBean.getGroupConfig().getType
                                                                    () == 3 &&
                                                            (interactBean.getGroupConfig().
                                                                    getStatus() == 4
                                                                    || interactBean.getGroupConfig().getStatus() == 2
                                                                    || interactBean.getGroupConfig().getStatus() == 1)) {
                                                        if (ccQueryGroupBean.getCheckGroup() !=
                                                                1)
                                                            selectGroupView.showGroupState(interactBean
                                                                    .getGroupConfig().getStatus(), interactBean
                                                                    .getGroupConfig().getType());
                                                        else {
                                                            if (interactBean.getGroupConfig()
                                                                    .getType() == 3)
                                                                selectGroupView.showGroupState(interactBean
                                                                        .getGroupConfig().getStatus(), interactBean
                                                                        .getGroupConfig().getType());
                                                        }
                                                    }
                                                }
                                                Tools.log(TAG, "interBean ccQueryGroupBean" +
                                                        ".getCheckGroup() = " + ccQueryGroupBean
                                                        .getCheckGroup());
                                            }

                                        }
                                    });
                                }
                            }
                            Tools.log(TAG, "join?onSuccess?step=4");
                        } catch (Exception e) {
                            // An error in handling the join result is reported and the student is
                            // offered the exit dialog.
                            e.printStackTrace();
                            Tools.handleException(e);
                            showExitDialogOneBtn(e.getMessage());
                        }
                    }
                });
        } catch (final Exception e) {
            // Only synchronous errors come here, such as the loading views not being ready; errors
            // in the join callbacks are caught inside the callbacks.
            dismissLoading();
            e.printStackTrace();
            Tools.log(TAG, Arrays.toString(e.getStackTrace()));
            showExitDialogOneBtn(Tools.getString(R.string.enter_room_error));
        }
    }

    @Override
    public void initData() {
        // The base class initialises first; everything below reads the interact bean that the join
        // produced.
        super.initData();

        // Also called again by event 4200, so every step below has to give the same result when it
        // runs a second time.
        Tools.log(TAG, "initData()");
        //获取用户设置
        CCInteractBean interactBean = atlasClient.getInteractBean();
        //允许主动上麦
        if( classType == CLASS_TYPE_SMALL ) {
            // Small classes use the bottom menu and large classes use the left menu. Only the
            // small-class menu receives the allow-hands setting.
            if (interactBean.isDisabled_talker_audio()) menuView.disableAudio();
            if (interactBean.isDisabled_talker_video()) menuView.disableVideo();
            menuView.setAllowHands(interactBean.isAllow_hands());
        } else {
            if (interactBean.isDisabled_talker_audio()) menuLeftView.disableAudio();
            if (interactBean.isDisabled_talker_video()) menuLeftView.disableVideo();
        }
        //抢答
        CCRushAnswerInfo rushAnswerInfo = interactBean.getRushAnswerInfo();
        // A rush answer with status 1 is still running, so its countdown restarts from the bean's
        // remaining duration.
        if (rushAnswerInfo != null && rushAnswerInfo.getStatus() == 1)
            rushAnswerView.startRushAnswer(rushAnswerInfo.getRushAnswerId(), interactBean.getRushViewCutDownDuration());
        //分组
        if (!groupStarted && interactBean.getGroupConfig() != null && interactBean
                .getGroupConfig().getType() == 3 && (interactBean.getGroupConfig().getStatus() ==
                4 || interactBean.getGroupConfig().getStatus() == 2 || interactBean
                .getGroupConfig().getStatus() == 1)) {
            // The group selection card is restored only outside group mode, for type 3 configs
            // with status 4, 2 or 1, which is the same rule the join's group query uses.
            selectGroupView.showGroupState(interactBean.getGroupConfig().getStatus(), interactBean
                    .getGroupConfig().getType());
            Tools.log(TAG, "interBean.getGroupConfig().getStatus() = " + interactBean
                    .getGroupConfig().getStatus());
        }
        // 点击加入分组时查询分组信息
        if (selectGroupView != null) {
            // Tapping join on the selection card queries the group again. On success the card is
            // hidden, the result is stored in groupBean and the countdown is shown.
            selectGroupView.setJoinGroupListener(new CCSelectGroupView.JoinGroupListener() {
                @Override
                public void onJoinGroup() {
                    CCAtlasClient.getInstance().queryGroup(new CCAtlasCallBack() {
                        @Override
                        public void onSuccess(Object result) {
                            handleGroupResult((CCGroupBean) result);
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            Tools.log(TAG, "queryGroup error message = " + msg + " ,errCode = " + code);
                        }

                        public void handleGroupResult(CCGroupBean groupBean) {
                            selectGroupView.setVisibility(View.GONE);
                            SaasStudentRoomActivity.this.groupBean = groupBean;
                            SaasStudentRoomActivity.this.setCountdownVisible(true);
                        }
                    });
                }
            });
        }
        if (interactBean.getGroupConfig() != null) {
            if (groupStarted) {
                // Inside a group the help-request view is bound to the group and room. The last
                // argument passes the config's child-assist switch through.
                requestHelpView.setVisibility(View.VISIBLE);
                requestHelpView.bindGroup(groupId, CCAtlasClient.getInstance().getRoomId(), false, interactBean
                        .getGroupConfig().isChild_assist_switch());
                groupTitleTimeLayout.setVisibility(View.VISIBLE);
                // The countdown value is computed here as the current time minus the class start
                // time in milliseconds, and stored back into the config. For example, a start of
                // 1000 and a current time of 61000 store 60000.
                interactBean.getGroupConfig().setCutdown_time(System.currentTimeMillis() - interactBean.getStartTime());
                if (interactBean.getGroupConfig().getCutdown_time() > 0) {
                    timeDesView.setVisibility(View.VISIBLE);
                    // With a positive value the remind controller runs. Ticks update the remind
                    // view, text changes update the group title, the end shows the countdown
                    // (unless the controller was stopped) and turns the title background red, and
                    // a reset turns it orange again.
                    groupRemindController.start(interactBean.getGroupConfig().getCutdown_time(), 30,
                            new RoomFileHelper.CutdownListener() {
                                @Override
                                public void onTick(int time) {
                                    classRemindGroupView.updateCountDown(time);
                                }

                                /**
                                 * 倒计时文字变化回调
                                 */
                                @Override
                                public void onTextChanged(String text) {
                                    groupTitleTime.setText(String.valueOf(text));
                                }

                                @Override
                                public void onEnd(int time) {
                                    if (!groupRemindController.isStopped())
                                        classRemindGroupView.showCountDown(time);
                                    groupTitleTimeLayout.setBackground(Tools.getGradientDrawable(Color
                                            .parseColor("#F55757"), 9));
                                }

                                @Override
                                public void onReset() {
                                    groupTitleTimeLayout.setBackground(Tools.getGradientDrawable(Color
                                            .parseColor("#FF9502"), 9));
                                }
                            });
                } else {
                    // A value of zero or less hides the countdown, the description and the title
                    // time row.
                    classRemindGroupView.hideCountDown();
                    timeDesView.setVisibility(View.GONE);
                    groupTitleTimeLayout.setVisibility(View.GONE);
                }
            }
        }
        //白板
        final WhiteBoardInfo whiteBoardInfo = interactBean.getWhiteBoardInfo();
        // Whiteboard restore waits for the draw view's init callback, because the board cannot be
        // opened before then. Only role 1 acts on it: status 2 reopens the board with the bean's
        // remaining time, 4 shows one user's published board, and 5 closes it.
        if (drawView != null) drawView.setLitterBoardDrawViewInitSuccessListener(
                new LitterBoardDrawView.InitSuccessListener() {
            @Override
            public void onInitSuccess() {
                if (CCAtlasClient.getInstance().getRole() == 1) {
                    if (whiteBoardInfo != null && whiteBoardInfo.getStatus() == 2) {
                        drawView.openLitterWhiteBoard(whiteBoardInfo.getActivity(), interactBean.getWhiteBoardCutDownDuration());
                    } else if (whiteBoardInfo != null && whiteBoardInfo.getStatus() == 4) {
                        drawView.publishUserWhiteBoard(whiteBoardInfo.getActivity(), whiteBoardInfo.getPublic_user_id(),
                                whiteBoardInfo.getPublic_user_name());
                    } else if (whiteBoardInfo != null && whiteBoardInfo.getStatus() == 5) {
                        drawView.closeWhiteBoard(whiteBoardInfo.getActivity());
                    }
                }
            }
        });
        //禁言
        if (!interactBean.isAollowChat()) applyChatMute("", interactBean.isAollowChat());
        //用户设置开关
        if (interactBean != null && interactBean.getUserSetting() != null) {
            // The user's allowed video and audio become the starting cameraEnabled and micEnabled.
            // The camera angle is saved under CAMREA_ANGLE, the same key that event 4225 updates.
            cameraEnabled = interactBean.getUserSetting().isAllowVideo();
            micEnabled = interactBean.getUserSetting().isAllowAudio();
            assistCamera = interactBean.getAssistCamera();
            SPUtil.getIntsance().put("CAMREA_ANGLE", interactBean.getCameraAngle());
        }
        // The top bar's live badge follows the room's current live flag.
        topView.setLiveStatus(atlasClient.isRoomLive());

        // Only large classes show the feedback view; event 4371 later opens its layout.
        if (classType == CLASS_TYPE_LARGE) {
            feedBackView.setVisibility(View.VISIBLE);
        }
        //检查课程是否已开始
        if (!atlasClient.isRoomLive()) {
            // Before class: the layout is built in its not-started form. A preview document, if
            // one opens, takes the board out of idle, and the local stream view is prepared with a
            // delayed permission prompt.
            classStarted = false;
            setupRoomLayout();
            if (openPreviewDoc()) {
                boardViewGroup.setIdleMode(false);
            }
            initLocalStreamView();
        } else {
            // Class already live: the board starts right away. History is requested one second
            // later through a Handler on the current thread's looper, after the layout set up here
            // exists.
            classStarted = true;
            setupRoomLayout();
            boardViewGroup.startClass();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestAllViewHistory();
                }
            }, 1000);
            // The matching menu is switched to its in-class state for the class type. In small
            // classes the menu is null-checked, and so is the left menu in large classes.
            if(classType == CLASS_TYPE_SMALL) {
                if (menuView != null)
                    menuView.startClass();
            } else if (classType == CLASS_TYPE_LARGE) {
                if (menuLeftView != null)
                    menuLeftView.start();
            }
            // 点名
            new RollCallRequest(interactBean.getRollCallId(), new CCRequestCallback() {
                // The roll call dialog opens only when the bean asks for it and the server reports
                // this user has not yet answered. A failed request shows nothing.
                @Override
                public void onSuccess(Object result) {
                    handleRollCallResult((Boolean) result);
                }

                @Override
                public void onFailure(int errCode, String errMsg) {
                }

                void handleRollCallResult(Boolean isRollCalled) {
                    if (interactBean.isShowCallNameDialog() && !isRollCalled) {
                        interactView.showRollCall(interactBean.getRollCallCutDownDuration());
                    }
                }
            });
        }

        // Large classes set up the side chat. Its vertical offset is 0 in room type 3 and
        // otherwise the board height plus 34 dp converted to pixels, which places the chat below
        // the board.
        if (classType == CLASS_TYPE_LARGE) {
            menuLeftView.setMicClickStatus(CCAtlasClient.getInstance().getInteractBean().isAllAllowAudio());
            simpleChatView.init(roomActivity, boardLeftMargin, boardWidth2,
                    roomType == 3 ? 0 : (boardHeight2 + DensityUtil.dp2px(roomActivity, 34.0F)),
                    new DocMenuVisibilityListener(),
                    chatEventListener, chatSettingListener);
            simpleChatView.setRoomType(roomType);
            // Room type 3 also gets a greeting placeholder in the chat box and switches the left
            // menu to inspect mode.
            if (roomType == 3) {
                simpleChatView.setSimpleChatTipString("给老师打个招呼吧~");
                menuLeftView.setInspectView(true);
            }
        } else if( classType == CLASS_TYPE_SMALL) {
            menuView.setMicClickStatus(CCAtlasClient.getInstance().getInteractBean().isAllAllowAudio());
        }
        // Restores media that was inserted into the board. Audio and video objects with
        // insertMediaType 0 are inserted, playing when status is "1". Because getString throws
        // when a key is missing, a bad audio entry stops the video restore too, and the empty
        // catch then lets initData go on.
        try {//初始化插入的媒体
            if (atlasClient.getInteractBean() != null) {
                if(atlasClient.getInteractBean().hasMedia()) {//有媒体文档
                    if(atlasClient.getInteractBean().getAudio() != null &&
                            atlasClient.getInteractBean().getAudio().optInt("insertMediaType") == 0) {
                        boolean hasPlay = atlasClient.getInteractBean().getAudio().getString("status")
                                .equals("1");
                        String url = atlasClient.getInteractBean().getAudio().getString("src");
                        String name = atlasClient.getInteractBean().getAudio().getString("filename");
                        String id = atlasClient.getInteractBean().getAudio().getString("mediaid");
                        boardViewGroup.insertMedia(id, url, name, false, hasPlay);
                        //菜单默认显示
                        if(classType == CLASS_TYPE_SMALL) {
                            // Small classes also list the media in the document menu under the
                            // fixed id "videokey" with type 1. Audio and video both use that id.
                            DocListBean docListBean = new DocListBean();
                            docListBean.setId("videokey");
                            docListBean.setName(name);
                            docListBean.setType(1);
                            docMenuView.addDocList(docListBean);
                        }
                    }
                    if(atlasClient.getInteractBean().getVideo() != null &&
                            atlasClient.getInteractBean().getVideo().optInt("insertMediaType") == 0) {
                        boolean hasPlay = atlasClient.getInteractBean().getVideo().getString("status")
                                .equals("1");
                        String url = atlasClient.getInteractBean().getVideo().getString("src");
                        String name = atlasClient.getInteractBean().getVideo().getString("filename");
                        String id = atlasClient.getInteractBean().getVideo().getString("mediaid");
                        boardViewGroup.insertMedia(id, url, name, true, hasPlay);
                        //菜单默认显示
                        if(classType == CLASS_TYPE_SMALL) {
                            DocListBean docListBean = new DocListBean();
                            docListBean.setId("videokey");
                            docListBean.setName(name);
                            docListBean.setType(1);
                            docMenuView.addDocList(docListBean);
                        }
                    }
                }

            }
        } catch (Exception e) {e.printStackTrace();}
        // The subscribe rule is refreshed on every initData, so a rerun through event 4200 brings
        // it up to date.
        allowSubscribe = interactBean.getAllowSubscribe();
        try {
            Tools.log("Modify initData interBean.getLianmaiMode() ="+interactBean.getLianmaiMode());
            // Storage permission is asked for up front in every lianmai mode except 3. In mode 3
            // the automatic up-mic path asks for it through handleMaiAction instead.
            if(interactBean !=null &&  interactBean.getLianmaiMode() == 0) {
                PermissionDialogUtils.showPermissionDialog(SaasStudentRoomActivity.this, new
                        String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission
                        .WRITE_EXTERNAL_STORAGE}, Tools.getString(R.string.permission_storage), new PermissionDialogAgreeListenter() {
                    @Override
                    public void onClickAgree() {
                        StudentRoomPermissions.requestStoragePermission(SaasStudentRoomActivity.this);
                    }
                });
            } else if(interactBean !=null &&  interactBean.getLianmaiMode() == 1) {
                PermissionDialogUtils.showPermissionDialog(SaasStudentRoomActivity.this, new
                        String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission
                        .WRITE_EXTERNAL_STORAGE}, Tools.getString(R.string.permission_storage), new PermissionDialogAgreeListenter() {
                    @Override
                    public void onClickAgree() {
                        StudentRoomPermissions.requestStoragePermission(SaasStudentRoomActivity.this);
                    }
                });
            } else if(interactBean == null || interactBean.getLianmaiMode() != 3) {// 自动上麦模式(3)不在此处申请
                PermissionDialogUtils.showPermissionDialog(SaasStudentRoomActivity.this, new
                        String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission
                        .WRITE_EXTERNAL_STORAGE}, Tools.getString(R.string.permission_storage), new PermissionDialogAgreeListenter() {
                    @Override
                    public void onClickAgree() {
                        StudentRoomPermissions.requestStoragePermission(SaasStudentRoomActivity.this);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if( classType == CLASS_TYPE_SMALL ) {
            if (menuView != null) {
                // Small-class menu state loads last, after the mute, media and permission setup
                // above.
                menuView.initData();
            }
        }
        // -1 means no timer is running; any other value restarts the interaction timer from that
        // value.
        if (atlasClient.getInteractBean().getLastTime() != -1) {
            interactView.startTimer(atlasClient.getInteractBean().getLastTime());
        }
        //摇骰子
        CCInteractiveInfo interactiveInfo = interactBean.getmCCInteractiveInfo();
        // The dice view always gets the room and group ids. The activity id is also set when the
        // activity is inactive, so a later dice event can continue the same activity.
        rollDiceView.setRoomId(atlasClient.getRoomId()).setGroupId(interactBean.getmGroupId());
        if(interactiveInfo != null && interactiveInfo.getDice_activity_status() == 1) {
            rollDiceView.setActivityId(interactiveInfo.getDice_activity_id());
            rollDiceView.setVisibility(View.VISIBLE);
            Log.d("SaasStudentRoomActivity", "interactiveInfo setActivityId = " + interactiveInfo.getDice_activity_id() +
                            "interactiveInfo.getDice_activity_status() = " + interactiveInfo.getDice_activity_status());
        } else {
            if (interactiveInfo != null)
                rollDiceView.setActivityId(interactiveInfo.getDice_activity_id());
            rollDiceView.setVisibility(View.GONE);
        }
        //IteractToken
        requestIteractToken(CCAtlasClient.getInstance().getUserId(), CCAtlasClient.getInstance().getmSessionId());
    }

    /**
     * Gets the interaction token that the dice view needs. A failure is logged and shown as a
     * toast, and the dice view keeps whatever token it had before.
     */
    private void requestIteractToken(String userId, String sessionId) {
        new IteractTokenRequest(userId, sessionId, new CCRequestCallback() {
            @Override
            public void onSuccess(Object result) {
                String iteractToken = (String) result;
                rollDiceView.setIteractToken(iteractToken);
                Tools.log(TAG, "iteractToken received");
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                Tools.loge(TAG, "iteractToken errorMsg = " + errMsg);
                ToastUtils.showToast(errMsg);
            }
        });
    }

    /**
     * 监听SDK通知
     *
     * @param myEBEvent
     */
    @Override
    public void onInteractEvent(MyEBEvent myEBEvent) {

        // This check comes before super.onInteractEvent, so the base class also does not see
        // events that arrive during teardown.
        if (exiting) {
            Tools.loge("onInteractEvent", "activity is finishing， event ：" + Tools.intToHex
                    (myEBEvent.what));
            return;
        }
        // The base class handles the event first. The switch below then adds the student-only
        // handling, and every cast of obj, obj2 or obj3 depends on the event code.
        super.onInteractEvent(myEBEvent);
        try {
            switch (myEBEvent.what) {
                // obj is the affected user id and obj2 the new chat flag; applyChatMute only acts
                // if the id belongs to this user.
                case 4099://单个用户禁言状态
                    applyChatMute((String) myEBEvent.obj, (boolean) myEBEvent.obj2);
                    if (classType == CLASS_TYPE_SMALL && menuView != null) {
                        menuView.refreshState();
                    }
                    break;
                case 4100://全体禁言状态
                    applyChatMute("", (boolean) myEBEvent.obj);
                    if (classType == CLASS_TYPE_SMALL && menuView != null) {
                        menuView.refreshState();
                    }
                    break;
                case 4103://上麦
                    Tools.log("INTERACT_EVENT_WHAT_UP_MAI");
                    // Missing camera or mic permission is reported before the prompt appears. When
                    // the user agrees, the automatic flag is cleared so the chain ends in
                    // publishLocalStream, and allowed remote streams start playing without waiting
                    // for the permission result.
                    reportMissingPermissions();//上传无权限状态
                    PermissionDialogUtils.showPermissionDialog(SaasStudentRoomActivity.this, new
                            String[]{Manifest.permission.CAMERA}, Tools.getString(R.string.permission_camera), new PermissionDialogAgreeListenter() {
                        @Override
                        public void onClickAgree() {
                            autoUpMicPermission = false;
                            StudentRoomPermissions.requestCameraPermission(SaasStudentRoomActivity.this);
                            playAllowedRemoteStreams();
                        }
                    });
                    break;
                case 4104://下麦
                    // Leaving the mic only applies when a local stream exists. If the
                    // picture-in-picture view holds this user, it goes back into the layout first.
                    if (localVideoView != null && localVideoView.getStream() != null) {
                        if (initialized) {
                            String activeUserId = CCAtlasClient.getInstance().getUserIdInPusher();
                            if (activeUserId.equals(pipView.getPipVideoView().getUserId())) {
                                restoreFromPip(pipView.getPipVideoView());
                            }
                        }
                        // A locked local stream stays published; the return skips the unpublish
                        // and the pausing of remote streams.
                        if (localVideoView.getStream().isLock()) {
                            return;
                        }
                        unpublishVideo();
                        pauseRemoteStreams();
                    }
                    break;
                case 4105:
                    // Camera commands only apply while on mic (status 3): obj 1 turns video on and
                    // any other value turns it off. cameraEnabled tracks the result.
                    if (handsUpStatus == 3) {
                        if ((int) myEBEvent.obj == 1) {
                            atlasClient.enableVideo(true);
                            cameraEnabled = true;

                        } else {
                            atlasClient.disableVideo(true);
                            cameraEnabled = false;
                        }
                    }
                    break;
                case 4112: {
                    // Status 3 keeps the on-mic state only if this client already had it. Other
                    // statuses first refresh a changed user list when the status is 0, then
                    // re-apply the current handsUpStatus to the views.
                    int status = (int) myEBEvent.obj;
                    if (status == 3) {
                        if (handsUpStatus == 3) {
                            setHandsUpStatus(3);
                        }
                    } else {
                        if (status == 0 && userListChanged) {
                            updateUserList(atlasClient.getUserList());
                        }
                        setHandsUpStatus(handsUpStatus);
                    }
                    if (classType == CLASS_TYPE_SMALL && menuView != null) {
                        menuView.refreshState();
                    }
                    break;
                }
                case 4114:
                    // Screen, inserted-media and ordinary streams are told apart inside
                    // handleStreamAdd.
                    handleStreamAdd(myEBEvent);
                    break;
                case 4115:
                    // A true result means no board view matched the removed stream, and the
                    // handler returns at once.
                    if (handleStreamRemove(myEBEvent)) return;
                    break;
                case 4117:
                    interactView.showRollCall((int) myEBEvent.obj);
                    break;
                case 4121://被邀请上麦
                    // The invite callback only marks the small-class menu as having a mic request
                    // pending.
                    Tools.log("INTERACT_EVENT_WHAT_INVITE");
                    //监听邀请倒计时完成事件
                    interactView.showInvite(new InviteListener() {
                        @Override
                        public void onInvite() {
                            if (menuView != null)
                                menuView.setMaiRequested(true);
                        }
                    });
                    break;
                case 4128:
                    interactView.cancelInvite();
                    break;
                case 4136:
                    // The remaining time comes in obj2 as a long, unlike the restore in initData,
                    // which reads it from the bean.
                    interactView.startTimer((long) myEBEvent.obj2);
                    break;
                case 4137:
                    interactView.stopTimer();
                    break;
                case 4144:
                    interactView.showVote((Vote) myEBEvent.obj);
                    break;
                case 4145:
                    // Closing a vote also closes its result view, so neither stays on screen.
                    interactView.closeVote();
                    interactView.closeVoteResult();
                    break;
                case 4146:
                    interactView.showVoteResult((VoteResult) myEBEvent.obj);
                    break;
                case 4148:
                    // Only this user's hand-raise flag is recorded. publishLocalStream reads it
                    // after a successful publish in lianmai mode 3.
                    if (((String) myEBEvent.obj).equals(atlasClient.getUserIdInPusher())) {
                        handsUpFlag = (boolean) myEBEvent.obj2;
                    }
                    break;
                case 4168:
                    interactView.showBrainStorm((BrainStom) myEBEvent.obj);
                    break;
                case 4169:
                    interactView.closeBrainStorm();
                    break;
                case 4176:
                    interactView.showBallot((Ballot) myEBEvent.obj);
                    break;
                case 4177:
                    interactView.showBallotResult((BallotResult) myEBEvent.obj);
                    break;
                case 4181:
                    restoreVideoViews();
                    break;
                case 4193: {
                    // obj 0 pauses and 1 plays the audio of every subscribed stream whose user
                    // role is 1. Other values change nothing.
                    int playState = (int) myEBEvent.obj;
                    for (SubscribeRemoteStream stream : atlasClient.getSubscribeRemoteStreams()) {
                        if (stream.getUserRole() == 1 && playState == 0) {
                            atlasClient.pauseAudio(stream.getRemoteStream(), null);
                            continue;
                        }
                        if (stream.getUserRole() == 1 && playState == 1) {
                            atlasClient.playAudio(stream.getRemoteStream(), null);
                        }
                    }
                    break;
                }
                case 4197:
                    // A new subscribe rule is applied at once by replaying or pausing remote
                    // streams.
                    allowSubscribe = (int) myEBEvent.obj;
                    refreshRemoteStreamPlayback();
                    break;
                case 4198:
                    // Only a user who was on stage when event 4208 arrived is put back into the
                    // mic queue.
                    if (onStageFlag) {
                        startLianmai();
                    }
                    break;
                case 4200:
                    // Reruns the whole initData against the current interact bean.
                    initData();
                    break;
                case 4208:
                    // The on-stage state has to be read before handsDown2 and unpublishVideo
                    // change it. A later event 4198 uses it.
                    onStageFlag = atlasClient.getUser(atlasClient.getUserIdInPusher()).getLianmaiStatus() == 3 ? true : false;
                    handsDown2();
                    unpublishVideo();
                    break;
                case 4212: {//网络状态数据
                    String stramId = (String) myEBEvent.obj;
                    CCStreamQuality ccStreamQuality = (CCStreamQuality) myEBEvent.obj2;
                    // currentStreamId is set in handleStreamAdd from role 0 streams, so quality
                    // figures from any other stream are ignored.
                    if (!TextUtils.isEmpty(currentStreamId) && currentStreamId.equals(stramId)) {
                        if (classType == CLASS_TYPE_LARGE) {
                            if (menuLeftView != null) {
                                menuLeftView.updateNetworkQuality(ccStreamQuality.getRxQuality(), ccStreamQuality
                                        .getRtt(), ccStreamQuality.getPktLostRate());
                            }
                        } else {
                            if (classType == CLASS_TYPE_SMALL && menuView != null) {
                                menuView.updateNetworkQuality(ccStreamQuality.getRxQuality(), ccStreamQuality
                                        .getRtt(), ccStreamQuality.getPktLostRate());
                            }
                        }
                    }
                    break;
                }
                case 4225: {
                    String activeMessage = (String) myEBEvent.obj;
                    // obj is a JSON string. The sender's id with "-10" appended is the key
                    // handleStreamAdd gives assistant-camera streams; for example "u1" becomes
                    // "u1-10". An assistCamera value of 0 turns the camera off and any other value
                    // turns it on.
                    JSONObject dataObj = new JSONObject(activeMessage);
                    String senderId = dataObj.optString("userId");
                    if(dataObj.optJSONObject("msg").has("assistCamera")) {//摄像头
                        assistCamera = dataObj.optJSONObject("msg").optInt("assistCamera") != 0;
                        CCAtlasClient.getInstance().getInteractBean().setAssistCamera(assistCamera);
                        topView.updateAssistCamera(senderId + "-10", assistCamera, 1);

                        // The sender's board view is reset before the refresh, and when the sender
                        // is this user the board's own assistant-camera state is updated too.
                        if (boardViewGroup.findUserView(senderId) != null)
                            boardViewGroup.findUserView(senderId).initState();
                        if (boardViewGroup.isCurrentUser(senderId)) //判断是否为自己
                            boardViewGroup.updateAssistCamera(senderId, assistCamera, false, 1);
                        if(boardViewGroup != null)
                            boardViewGroup.notifyDataSetChanged();
                    }
                    if(dataObj.optJSONObject("msg").has("assistCameraAngle")) {
                        String angle = dataObj.optJSONObject("msg").optString("assistCameraAngle");
                        // The angle is stored under the same key that initData writes, so the
                        // stored angle follows the latest message.
                        SPUtil.getIntsance().put("CAMREA_ANGLE", angle);
                    }
                    break;
                }
                case 4233:
                    // Errors while updating stream audio are handled here, so they never reach the
                    // switch's outer catch.
                    try {
                        String streamId = (String) myEBEvent.obj;
                        String streamType = (String) myEBEvent.obj2;
                        boardViewGroup.updateStreamAudio(streamId, streamType);
                    } catch (Exception e) {
                        Tools.handleException(TAG, e);
                    }
                    break;
                case 4245: {//摇骰子
                    CCDiceInfo diceInfo = (CCDiceInfo) myEBEvent.obj;
                    // Dice events are ignored unless the room is live. Status 0 closes and hides
                    // the dice; any other status shows it. The activity id and dice model are
                    // updated in both cases.
                    if (diceInfo != null && atlasClient.isRoomLive()) {
                        if(diceInfo.getStatus() == 0) {
                            rollDiceView.closeDice();
                            rollDiceView.setVisibility(View.GONE);
                        } else {
                            rollDiceView.setVisibility(View.VISIBLE);
                        }

                        rollDiceView.setActivityId(diceInfo.getActivityId()).setRollDiceModel(diceInfo.getType());
                        Tools.log(TAG, "diceInfo setActivityId = " + diceInfo.getActivityId() + "diceInfo.getType() == " + diceInfo.getType());
                    }
                    break;
                }
                case 4246: {//摇骰子结果
                    CCDiceInfo resultDiceInfo = (CCDiceInfo) myEBEvent.obj;
                    if (resultDiceInfo != null) {
                        // Only the point value of the result is passed on to the dice view.
                        rollDiceView.setDiceResult(resultDiceInfo.getDicePoint());
                        Tools.log(TAG, "info point = " + resultDiceInfo.getDicePoint());
                    }
                    break;
                }
                case 4352: {
                    // Role changes go through the SDK first. On success, changeToTalk starts the
                    // up-mic flow and changeToAuLow unpublishes.
                    changeToTalk(); // 切换角色
                }break;
                case 4353: {
                    changeToAuLow(); //默认角色
                }break;
                case 4354: {
                    if (menuView != null)
                        menuView.toggleBoard();
                }break;
                case 4355: {
                    if (menuView != null)
                        menuView.showCount((Count) myEBEvent.obj);
                }break;
                case 4360: {
                    int groupStatus = (int) myEBEvent.obj2;
                    // obj carries the countdown seconds and obj2 the group status; only status 3
                    // starts the group countdown.
                    int countTimeSenconds = (int) myEBEvent.obj;
                    if (groupStatus == 3)
                        selectGroupView.startGroupCountdown(countTimeSenconds);
                }break;
                case 4369: {
                    boolean isShowStudentIdle = (boolean) myEBEvent.obj;
                    Tools.log(TAG, "isShowStudentIdle = " + isShowStudentIdle);
                    if (classType == CLASS_TYPE_LARGE)
                        topView.showStudentIdle(isShowStudentIdle);
                } break;
                case 4370: {
                    // The status is kept even in small classes, because handleStreamAdd reapplies
                    // it for the top view in large classes.
                    teacherMicStatus = (int) myEBEvent.obj;
                    CCUser teacherInfo = (CCUser) myEBEvent.obj2;
                    Tools.logd(TAG, "teacherMicStatus = " + teacherMicStatus);
                    if (classType == CLASS_TYPE_LARGE)
                        topView.updateTeacherMic(teacherUserId, teacherMicStatus, teacherInfo);
                } break;
                case 4371: {//好评卡
                    feedBackView.showFeedBackLayout();
                } break;
                case 4372: { // 抢答
                    // Status 1 starts the rush countdown with the event's duration. Any other
                    // status shows who won, using the rush answer id and user id.
                    CCRushAnswerInfo rushAnswerInfo = (CCRushAnswerInfo) myEBEvent.obj;
                    if (rushAnswerInfo.getStatus() == 1)
                        rushAnswerView.startRushAnswer(rushAnswerInfo.getRushAnswerId(), rushAnswerInfo.getDuration());
                    else
                        rushAnswerView.showRushResult(rushAnswerInfo.getRushAnswerId(), rushAnswerInfo.getRushUserId());
                } break;
                case 4373: {//开始同步白板
                    // Every whiteboard event is handled only by role 1. obj holds the activity id;
                    // the publish event also sends the user id and name in obj2 and obj3.
                    if (CCAtlasClient.getInstance().getRole() == 1) {
                        String activityId = (String) myEBEvent.obj;
                        int duration = (int) myEBEvent.obj2;
                        drawView.openLitterWhiteBoard(activityId, duration);
                    }
                }break;
                case 4374: {
                    if (CCAtlasClient.getInstance().getRole() == 1) {
                        String activityId = (String) myEBEvent.obj;
                        drawView.collectWhiteBoard(activityId);
                    }
                }break;
                case 4375: {
                    if (CCAtlasClient.getInstance().getRole() == 1) {
                        String activityId = (String) myEBEvent.obj;
                        String publicUserId = (String) myEBEvent.obj2;
                        String publicUserName = (String) myEBEvent.obj3;
                        drawView.publishUserWhiteBoard(activityId, publicUserId, publicUserName);
                    }
                }break;
                case 4376: {
                    if (CCAtlasClient.getInstance().getRole() == 1) {
                        String activityId = (String) myEBEvent.obj;
                        drawView.reopenLitterWhiteBoard(activityId);
                    }
                }break;
                case 4377: {
                    if (CCAtlasClient.getInstance().getRole() == 1) {
                        String activityId = (String) myEBEvent.obj;
                        drawView.closeWhiteBoard(activityId);
                    }
                } break;
                case 4387: {
                    int groupStatus = (int) myEBEvent.obj;
                    ArrayList groupArrayList = (ArrayList) myEBEvent.obj2;
                    // The group list is replaced only when the event carries a non-empty list, so
                    // an empty list keeps the one already shown.
                    if (groupArrayList != null && groupArrayList.size() != 0)
                        selectGroupView.setGroupList(groupArrayList);
                } break;
                case 4388: { //开始倒计时
                    int countDown = (int) myEBEvent.obj2;
                    selectGroupView.startSelectCountdown(countDown);
                } break;
                case 4389: {
                    int countDown = (int) myEBEvent.obj2;
                    String selectedGroupId = (String) myEBEvent.obj3;
                    // The view receives one less than the sent countdown. For example, obj2 10
                    // passes 9.
                    selectGroupView.onSelectSuccess(countDown - 1, selectedGroupId);
                } break;
                case 4390: {
                    selectGroupView.setVisibility(View.GONE);
                } break;
                case 4391: {
                    CCGroupInviteAssistBean assistBean = (CCGroupInviteAssistBean) myEBEvent.obj;
                    // A help request is shown only when it was sent for the room this client is in
                    // now. Requests for other groups, or null beans, are just logged.
                    if (assistBean != null && assistBean.getRoomId().equals(CCAtlasClient.getInstance().getRoomId())) {
                        requestHelpView.showHelpRequest(assistBean.getType(), assistBean.getUserId());
                    } else if (assistBean != null) {
                        Tools.log(TAG, "当前所在分组 = " + CCAtlasClient.getInstance().getRoomId() + "& 求助分组 = " + assistBean.getRoomId());
                    } else {
                        Tools.log(TAG, "当前分组bean == null");
                    }
                } break;
                case 4404://开始上麦
                    Tools.log(TAG, "开始上麦  " + atlasClient.isRoomLive() + "  " + atlasClient.getInteractBean().getLianmaiMode());
                    // Automatic up-mic applies only while the room is live in lianmai mode 3. The
                    // room's auto flag decides whether handleMaiAction starts the automatic
                    // permission chain, and playback is then refreshed for the new state.
                    if (atlasClient.isRoomLive() && atlasClient.getInteractBean().getLianmaiMode() == 3) {//自动上麦
                        boolean isAutoUpMic = atlasClient.isRoomAutoUpMic();
                        Tools.log(TAG, "autoUpMic " + isAutoUpMic);
                        handleMaiAction(isAutoUpMic);
                        refreshRemoteStreamPlayback();
                    }
                    break;
                default:
                    break;
            }
        } catch (final Exception e) {
            Tools.handleException(e);
        }
    }

    /**
     * 播放远端流
     */
    private void playAllowedRemoteStreams() {
        // Acts only in room type 3 with allowSubscribe 0. Each user is matched to a remote stream
        // by stream id, and that stream's audio and video start unless it is this user or the user
        // has audio turned off. The cost is users times streams.
        if (roomType == 3 && allowSubscribe == 0) {
            for (CCUser user : atlasClient.getUserList()) {
                for (CCStream ccStream : atlasClient.mAllRemoteStreams) {
                    if (ccStream.getStreamId().equals(user.getStreamId()) && !user.getUserId().equals
                            (atlasClient.getUserIdInPusher()) && user.getUserSetting().isAllowAudio()) {
                        atlasClient.playAudio(ccStream);
                        atlasClient.playVideo(ccStream);
                    }
                }
            }
        }
    }

    /**
     * 暂停所有远端视频和音频
     */
    private void pauseRemoteStreams() {
        // Same room type and subscribe rule as playAllowedRemoteStreams, but every matched stream
        // is paused, with no check for the own user or audio setting.
        if (roomType == 3 && allowSubscribe == 0) {
            for (CCUser user : atlasClient.getUserList()) {
                for (CCStream ccStream : atlasClient.mAllRemoteStreams) {
                    if (ccStream.getStreamId().equals(user.getStreamId())) {
                        atlasClient.pauseAudio(ccStream);
                        atlasClient.pauseVideo(ccStream);
                    }
                }
            }
        }
    }

    /**
     * In room type 3 with allowSubscribe 0, a student who is not on mic (status other than 3) has
     * every matched remote stream paused. Once on mic, only other on-mic users with audio allowed
     * are played. Other subscribe values play on-mic users without the own-user pause step.
     */
    private void refreshRemoteStreamPlayback() {
        if (roomType == 3) {
            if (allowSubscribe == 0) {
                if (atlasClient.getUserList() != null && atlasClient.mAllRemoteStreams != null) {
                    if (atlasClient.getUser(atlasClient.getUserIdInPusher()).getLianmaiStatus() != 3) {// 未上麦
                        for (CCUser user : atlasClient.getUserList()) {
                            for (CCStream ccStream : atlasClient.mAllRemoteStreams) {
                                if (ccStream.getStreamId().equals(user.getStreamId())) {
                                    atlasClient.pauseAudio(ccStream);
                                    atlasClient.pauseVideo(ccStream);
                                }
                            }
                        }
                    } else {// 已上麦
                        for (CCUser user : atlasClient.getUserList()) {
                            for (CCStream ccStream : atlasClient.mAllRemoteStreams) {
                                if (ccStream.getStreamId().equals(user.getStreamId())
                                        && user.getLianmaiStatus() == 3
                                        && !user.getUserId().equals(atlasClient.getUserIdInPusher())
                                        && user.getUserSetting().isAllowAudio()) {
                                    atlasClient.playVideo(ccStream);
                                    atlasClient.playAudio(ccStream);
                                }
                            }
                        }
                    }
                }
            } else {
                if (atlasClient.getUserList() != null && atlasClient.mAllRemoteStreams != null) {
                    for (CCUser user : atlasClient.getUserList()) {
                        for (CCStream ccStream : atlasClient.mAllRemoteStreams) {
                            if (user.getLianmaiStatus() == 3
                                    && !user.getUserId().equals(atlasClient.getUserIdInPusher())
                                    && user.getUserSetting().isAllowAudio()) {
                                atlasClient.playAudio(ccStream);
                                atlasClient.playVideo(ccStream);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 上传无权限状态
     */
    private void reportMissingPermissions() {
        // Runtime permission checks only exist from Android M on; below that nothing is reported.
        // Codes 130 and 131 are uploaded separately, so both can be sent in one call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int videoPermission = checkSelfPermission(Manifest.permission.CAMERA);
            int recordAudioPermission = checkSelfPermission(Manifest.permission.RECORD_AUDIO);
            if (videoPermission == PackageManager.PERMISSION_DENIED) {//摄像头
                atlasClient.errorEventUpload(0, 130, Tools.getString(R.string.cc_pan_no_camera), "");
            }
            if (recordAudioPermission == PackageManager.PERMISSION_DENIED) {//麦克风
                atlasClient.errorEventUpload(0, 131, Tools.getString(R.string.cc_pan_no_voice), "");
            }
        }
    }

    /**
     * Used by checkPermissionsBeforeMai together with the camera and storage checks below.
     */
    private boolean isRecordAudioDenied(){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            return checkSelfPermission(Manifest.permission.RECORD_AUDIO)== PackageManager.PERMISSION_DENIED;
        }
        return true;
    }

    private boolean isCameraDenied(){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            return checkSelfPermission(Manifest.permission.CAMERA)== PackageManager.PERMISSION_DENIED;
        }
        return true;
    }

    private boolean isStorageDenied(){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            int w = checkSelfPermission(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int r = checkSelfPermission(
                    Manifest.permission.READ_EXTERNAL_STORAGE);
            return w==PackageManager.PERMISSION_DENIED && r==PackageManager.PERMISSION_DENIED;
        }
        return true;
    }

    /**
     * Streams are split into four kinds. Screen shares and inserted media go to the board; a
     * large-class assistant camera is not added here; everything else goes into the top view.
     */
    private void handleStreamAdd(MyEBEvent myEBEvent) {
        try {
            Tools.log(TAG, "handleStreamAdd");
            final SubscribeRemoteStream subscribeRemoteStream = (SubscribeRemoteStream) myEBEvent
                    .obj;
            if (subscribeRemoteStream.getRemoteStream().isScreenStream()) {
                if (boardViewGroup != null)
                    boardViewGroup.addScreenStream(subscribeRemoteStream);
            } else if (subscribeRemoteStream.getRemoteStream().getHasImprove() && classType == CLASS_TYPE_LARGE) {
                //辅助摄像头流此处不添加
            } else if (subscribeRemoteStream.getRemoteStream().isInterCutVideo()
                    || subscribeRemoteStream.getRemoteStream().isInterCutAudio()) {
                if (boardViewGroup != null) {
                    boardViewGroup.addInterCutStream(subscribeRemoteStream);
                }
            } else {
                if (subscribeRemoteStream.getRemoteStream().getHasImprove() && classType == CLASS_TYPE_SMALL) {
                    //辅助摄像头流
                    subscribeRemoteStream.setUserName(subscribeRemoteStream.getUserName());
                    // A small-class assistant camera stream is renamed to the owner's id plus
                    // "-10" so it does not clash with the main camera in the views. Its video
                    // follows the room's assistant-camera switch.
                    subscribeRemoteStream.setUserId(subscribeRemoteStream.getUserId() + "-" + 10);
                    subscribeRemoteStream.setAllowVideo(CCAtlasClient.getInstance().getInteractBean().getAssistCamera());
                }
                if (subscribeRemoteStream != null && subscribeRemoteStream.getUserRole() == 0) {
                    // A role 0 stream becomes the one whose network quality event 4212 shows.
                    currentStreamId = subscribeRemoteStream.getStreamId();
                }
                Tools.log("ADDVIDEOVIEW", "1.onInteractEvent:"
                        + subscribeRemoteStream.getUserId() + ":"
                        + subscribeRemoteStream.getUserName() + ":"
                        + subscribeRemoteStream.getUserRole() + ":" + subscribeRemoteStream.getStreamId());
                // A stream can arrive before the layout exists, so the layout is built on demand
                // to give the top view something to add to.
                if (topView == null) { // 布局尚未初始化
                    setupRoomLayout();
                }
                topView.addStream(subscribeRemoteStream);
                if (classType == CLASS_TYPE_LARGE) {
                    Tools.logd(TAG, "handleStreamAdd teacherMicStatus" + teacherMicStatus);
                    // Passing null for the user keeps the teacher mic status from the last event
                    // 4370 but applies it to the newly added stream.
                    topView.updateTeacherMic(teacherUserId, teacherMicStatus, null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes a stream from every place that can show it. It returns true only when the stream has
     * no board view, and false otherwise, including when an error was caught.
     */
    private boolean handleStreamRemove(MyEBEvent myEBEvent) {
        try {
            final SubscribeRemoteStream subscribeRemoteStream = ((SubscribeRemoteStream) myEBEvent
                    .obj);
            Tools.log(TAG, "handleStreamRemove?stream=" + (subscribeRemoteStream != null ?
                    subscribeRemoteStream.getStreamId() : "null"));
            if (initialized) {
                // A stream shown in picture-in-picture must go back to the layout before it can be
                // removed, just as on leaving the mic.
                if (subscribeRemoteStream.getUserId().equals(pipView.getPipVideoView().getUserId()))
                    restoreFromPip(pipView.getPipVideoView());
            }

            if (subscribeRemoteStream.getRemoteStream().isScreenStream()) {
                boardViewGroup.removeScreenStream(subscribeRemoteStream);
            } else if (subscribeRemoteStream.getRemoteStream().isInterCutVideo()
                    || subscribeRemoteStream.getRemoteStream().isInterCutAudio()) {
                boardViewGroup.removeInterCutStream(subscribeRemoteStream);
            } else {
                ConcurrentHashMap<String, SubscribeRemoteStream>
                        subscribeRemoteStreamConcurrentHashMap = topView.getAllSubscribeRemoteStream();
                ConcurrentHashMap<String, VideoStreamView>
                        videoStreamViewConcurrentHashMap = boardViewGroup
                        .getStreamVideoViews();
                Tools.log(TAG, "handleStreamRemove?streamConcurrentHashMap=" +
                        subscribeRemoteStreamConcurrentHashMap.size() + "&viewConcurrentHashMap=" +
                        videoStreamViewConcurrentHashMap.size());
                // The top view and the board's stream map are each checked by stream id, so a
                // stream held in only one of them is still removed there.
                if (subscribeRemoteStreamConcurrentHashMap.containsKey(((SubscribeRemoteStream)
                        myEBEvent.obj).getRemoteStream().getStreamId())) {
                    topView.removeStream((SubscribeRemoteStream) myEBEvent.obj, true);
                }
                if (videoStreamViewConcurrentHashMap.containsKey(((SubscribeRemoteStream) myEBEvent
                        .obj).getRemoteStream().getStreamId())) {
                    boardViewGroup.removeStreamView((SubscribeRemoteStream) myEBEvent.obj, 0);
                }
                VideoStreamView videoStreamView = null;
                // A linear search finds the board video view whose remote stream id matches, and
                // that view is then removed with the other mode.
                for (VideoStreamView streamView : boardViewGroup.getVideoStreamViews()) {
                    if (streamView.getStream().getRemoteStream() != null &&
                            ((SubscribeRemoteStream) myEBEvent.obj).getRemoteStream()
                                    .getStreamId().equals(streamView.getStream().getRemoteStream()
                                    .getStreamId())) {
                        videoStreamView = streamView;
                        break;
                    }
                }
                // 查找该流在白板上的画面
                if (videoStreamView == null) {
                    return true;
                } else {
                    boardViewGroup.removeStreamView(videoStreamView.getStream(), 1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void resumeViews() {
        // Super runs every time; the rest runs only once per class, because classStarted is
        // checked and set here.
        super.resumeViews();

        Tools.log(TAG, "startClass:");

        if (classStarted) {
            return;
        }
        classStarted = true;
        studentRoomStatusTip.setVisibility(View.GONE);
        backgroundImage.setVisibility(View.VISIBLE);
        // 同步画笔权限
        if (atlasClient.getInteractBean() != null &&
                atlasClient.getInteractBean().getUserSetting() != null &&
                !TextUtils.isEmpty( atlasClient.getUserIdInPusher() )) {
            // Drawing permission is synced both to the activity and to the board when the bean has
            // user settings and a pusher id.
            onDrawAuthChanged(atlasClient.getUserIdInPusher(),
                    atlasClient.getInteractBean().getUserSetting().isAllowDraw());
            boardViewGroup.setDrawAuth(atlasClient.getUserIdInPusher(), atlasClient.getInteractBean()
                    .getUserSetting().isAllowDraw(), false);
        }

        // The layout is rebuilt last, after the status tip and background reflect the started
        // class.
        setupRoomLayout();
    }

    @Override
    public void pauseViews() {
        super.pauseViews();

        Tools.log(TAG, "endClass:");

        // Ending class clears streams, menus, the board, interactions and picture-in-picture, then
        // shows the ended tip.
        ToastUtils.showToast(getString(R.string.cc_live_end_hint));
        classStarted = false;

        if (topView != null) {
            topView.clearStreams();
            topView.setVisibility(View.GONE);
        }
        rollDiceView.setVisibility(View.GONE);
        if (boardViewGroup != null) {
            boardViewGroup.setActive(false);
            boardViewGroup.setVisibility(View.GONE);
        }

        // Small classes clear and hide the document list and end the bottom menu; large classes
        // reset the left menu.
        if( classType == CLASS_TYPE_SMALL ) {
            if (docMenuView != null) {
                docMenuView.clearDocList();
                docMenuView.releaseViewData();
                docMenuView.hideDocList();
            }
            if (menuView != null) {
                menuView.endClass();
            }
        } else if (classType == CLASS_TYPE_LARGE) {
            if (menuLeftView != null) {
                menuLeftView.resetAll();
            }
        }

        if (boardViewGroup != null)
            boardViewGroup.clearBoard();
        //关闭互动
        interactView.closeAll();
        //关闭小窗口
        if (pipView != null)
            pipView.hidePip();

        //显示已下课
        studentRoomStatusTip.setVisibility(View.VISIBLE);
        backgroundImage.setVisibility(View.GONE);

        // 下课时停止推流
        if (handsUpStatus == 3 || handsUpStatus == 2) {
            atlasClient.unpublish(new CCAtlasCallBack() {
                @Override
                public void onSuccess(Object result) {
                    handlePauseUnpublished((Void) result);
                }

                @Override
                public void onFailure(int errCode, String errMsg) {
                    dismissLoading();
                    ToastUtils.showToast(errMsg);
                }

                void handlePauseUnpublished(Void result) {
                    dismissLoading();
                }
            });
        }
    }

    //解析禁言的消息
    private void applyChatMute(String userId, boolean chatEnabled) {
        // An empty user id means the whole room; otherwise the change only applies when the id is
        // this user's. Room type 4 uses the meeting wording, and the chat flag picks between the
        // two strings in each pair.
        if (TextUtils.isEmpty((userId))) {
            if (roomType != 4) {
                ToastUtils.showToast(Tools.getString( chatEnabled ?
                        R.string.cc_saas_activity_close_disable_send_msg : R.string.cc_saas_activity_open_disable_send_msg));
            } else {
                ToastUtils.showToast(Tools.getString( chatEnabled ?
                        R.string.cc_saas_activity_close_disable_send_msg_meeting : R.string
                        .cc_saas_activity_open_disable_send_msg_meeting));
            }
            // The chat flag goes to the side chat in large classes and to the bottom menu in small
            // classes.
            if( classType == CLASS_TYPE_LARGE ) {
                simpleChatView.setChatAllowed(chatEnabled);
            } else if( classType == CLASS_TYPE_SMALL ) {
                menuView.setChatAllowed(chatEnabled);
            }
        } else {
            if (atlasClient.getUserIdInPusher().equals(userId)) {
                if (roomType != 4) {
                    ToastUtils.showToast(Tools.getString( chatEnabled ?
                            R.string.cc_saas_activity_close_send_msg : R.string.cc_saas_activity_open_send_msg));
                } else {
                    ToastUtils.showToast(Tools.getString( chatEnabled ?
                            R.string.cc_saas_activity_close_send_msg_meeting : R.string
                            .cc_saas_activity_open_send_msg_meeting));
                }
                if( classType == CLASS_TYPE_LARGE ) {
                    simpleChatView.setChatAllowed(chatEnabled);
                } else if( classType == CLASS_TYPE_SMALL ) {
                    menuView.setChatAllowed(chatEnabled);
                }
            }
        }
    }

    /**
     * 初始化本地流
     */
    private void initLocalStreamView() {
        // Builds a placeholder stream with role 1 from the bean's user name and settings before
        // class, so the preview has a model to display.
        localVideoView = new VideoStreamView();
        if (atlasClient.getInteractBean() != null) {
            SubscribeRemoteStream stream = new SubscribeRemoteStream();
            stream.setUserName(atlasClient.getInteractBean().getUserName());
            stream.setUserId(atlasClient.getUserIdInPusher());
            stream.setAllowAudio(atlasClient.getInteractBean().getUserSetting().isAllowAudio());
            stream.setAllowVideo(atlasClient.getInteractBean().getUserSetting().isAllowVideo());
            stream.setLock(atlasClient.getInteractBean().isLock());
            stream.setUserRole(1);
            localVideoView.setStream(stream);
        }

        // The camera and storage prompt waits one second, which keeps it from appearing before the
        // not-started layout is built.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                PermissionDialogUtils.showPermissionDialog(SaasStudentRoomActivity.this, new String[]
                        {Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission
                        .WRITE_EXTERNAL_STORAGE},
                        Tools.getString(R.string.permission_camera), new PermissionDialogAgreeListenter() {
                    @Override
                    public void onClickAgree() {
                        StudentRoomPermissions.requestCameraAndStoragePermission(SaasStudentRoomActivity.this);
                    }
                });
            }
        }, 1000);
    }

    /**
     * On agree, recording permission is requested, and the device status is checked and uploaded
     * right after the request is sent.
     */
    public void requestMicPermission() {
        PermissionDialogUtils.showPermissionDialog(this, new String[]{Manifest.permission
                .RECORD_AUDIO}, Tools.getString(R.string.permission_mic), new
                PermissionDialogAgreeListenter() {

                    @Override
                    public void onClickAgree() {
                        StudentRoomPermissions.requestRecordAudioPermission(SaasStudentRoomActivity.this);
                        checkAndUploadDeviceStatusActivityPermission();
                    }
                });
    }

    /**
     * Device status is uploaded before the preview starts.
     */
    public void onDeviceReady() {
        checkAndUploadDeviceStatusActivityPermission();
        startPreview();
    }

    private void startPreview() {
        try {
            // Orientation is passed as a boolean, true when screenOrientation is 0. The resolution
            // comes from the teacher_resolution preference or the SDK default.
            atlasClient.setAppOrientation(screenOrientation==0);
            atlasClient.setResolution(SPUtil.getIntsance().getInt("teacher_resolution", atlasClient.getDefaultResolution()), false);
            View textureView = atlasClient.startPreview2(this, 1);
            atlasClient.setLocalVideoMirror(true);
            // The preview texture and identity taken from the placeholder stream go into
            // localVideoView before it is added to the top view. If anything fails, a toast and a
            // local-stream log entry follow.
            localVideoView.setTexture(textureView);
            localVideoView.setJoinTime(atlasClient.getUserJoinTime(localVideoView.getStream().getUserId()));
            localVideoView.setUserName(localVideoView.getStream().getUserName());
            localVideoView.setUserId(localVideoView.getStream().getUserId());
            localVideoView.setRole(1);
            topView.addLocalView(localVideoView);
        } catch (Exception e) {
            e.printStackTrace();
            Tools.showToast(e.getMessage());
            CCYktLogManager.createLocalStreamFailedLog(e.getMessage());
        }
    }

    @Override
    public void stopPreview() {
        // Clears the placeholder flag and stops the camera. Small classes also drop the local
        // stream, and the video views are then restored.
        localVideoView.setShowPlaceHolder(false);
        atlasClient.stopPreview();
        if (menuView != null)
            menuView.setMaiRequested(false);
        if (classType == CLASS_TYPE_SMALL)
            localVideoView.setStream(null);
        restoreVideoViews();
    }

    /**
     * Synchronized so that two publish attempts cannot interleave their edits to localVideoView
     * and the SDK camera settings.
     */
    public synchronized void publishLocalStream() {
        try {
            if (atlasClient.getInteractBean() == null) {
                return;
            }
            //如果全体允许音频说话
            if (atlasClient.getInteractBean().isAllAllowAudio()) {
                atlasClient.getInteractBean().getUserSetting().setAllowAudio(true);
                atlasClient.getInteractBean().getUserSetting().setAllowVideo(true);
            }
            //缓存本地流
            SubscribeRemoteStream subscribeRemoteStream = new SubscribeRemoteStream();
            subscribeRemoteStream.setUserName(atlasClient.getInteractBean().getUserName());
            subscribeRemoteStream.setUserId(atlasClient.getUserIdInPusher());
            subscribeRemoteStream.setUserRole(userRole);
            subscribeRemoteStream.setAllowAudio(atlasClient.getInteractBean().getUserSetting()
                    .isAllowAudio());
            subscribeRemoteStream.setAllowVideo(atlasClient.getInteractBean().getUserSetting()
                    .isAllowVideo());
            subscribeRemoteStream.setLock(atlasClient.getInteractBean().isLock());
            subscribeRemoteStream.setAllowDraw(atlasClient.getInteractBean().getUserSetting().isAllowDraw());
            subscribeRemoteStream.setSetupTeacher(atlasClient.getInteractBean().getUserSetting().isSetupTeacher());

            localVideoView.setStream(subscribeRemoteStream);
            localVideoView.setRole(1);
            // Large classes give the local view type 0.
            if (classType == CLASS_TYPE_LARGE)
                localVideoView.setType(0);
            // 用户进房间的时间
            localVideoView.setJoinTime(CCAtlasClient.getInstance().getUserJoinTime(CCAtlasClient
                    .getInstance().getUserIdInPusher()));
            // Display rotation is preferred; if the window manager or display is missing, it falls
            // back to the boolean orientation used in startPreview.
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            //重新获取本地app方向
            int ori = this.getResources().getConfiguration().orientation;
            if(wm != null){
                Display display=wm.getDefaultDisplay();
                if(display != null){
                    atlasClient.setAppOrientation(display.getRotation());
                }else {
                    atlasClient.setAppOrientation(screenOrientation == 0);
                }
            }else {
                atlasClient.setAppOrientation(screenOrientation == 0);
            }
            atlasClient.setCameraType(frontCameraEnabled);
            // Publishing uses the student_resolution preference, while startPreview uses the
            // teacher one.
            atlasClient.setResolution(SPUtil.getIntsance().getInt("student_resolution",  atlasClient.getDefaultResolution()), false);
            View textureView = atlasClient.startPreview2(roomActivity, 1);
            localVideoView.setTexture(textureView);
            localVideoView.setUserId(CCAtlasClient.getInstance().getUserIdInPusher());
            localVideoView.setUserName(CCAtlasClient.getInstance().getInteractBean().getUserName());
            localVideoView.setLocalVideoLocation(0);
            topView.addLocalView(localVideoView);
            // Mirroring follows the user's setting only for the front camera; the back camera is
            // never mirrored.
            if(frontCameraEnabled){
                atlasClient.setLocalVideoMirror(localMirrorEnabled);
            } else {
                atlasClient.setLocalVideoMirror(false);
            }
            atlasClient.publish(new CCAtlasCallBack() {
                @Override
                public void onSuccess(Object result) {
                    handlePublished((Void) result);
                }

                @Override
                public void onFailure(int errCode, String errMsg) {
                    Tools.log(TAG, "publish onFailure errCode:" + errCode + " errMsg:" + errMsg);
                    // The failure callback removes the local view on the UI thread, then uploads
                    // error code 151 with the message.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (topView != null && localVideoView != null) {
                                topView.removeLocalView(localVideoView);
                            }
                            ToastUtils.showToast(Tools.getString(R.string.cc_saas_pull_stream_error)
                                    + errMsg);
                        }
                    });
                    atlasClient.errorEventUpload(0, 151, errMsg, Tools.getString(R.string
                            .cc_saas_pull_stream_error));
                }

                void handlePublished(Void result) {
                    Tools.log(TAG, "publish onSuccess *");
                    // Status 3 marks the student as on mic before the media rules below run.
                    setHandsUpStatus(3);
                    if (!micEnabled)
                        atlasClient.disableAudio(true);
                    // Media mode 0 turns video off and mode 1 turns it on; any other mode leaves
                    // it unchanged. If all-allow audio is off, audio is disabled and micEnabled
                    // cleared, whatever micEnabled was before.
                    if (atlasClient.getInteractBean().getMediaMode() == 0) {
                        atlasClient.disableVideo(false);
                        cameraEnabled = false;
                    } else if (atlasClient.getInteractBean().getMediaMode() == 1) {
                        atlasClient.enableVideo(true);
                        cameraEnabled = true;
                    }
                    if (!atlasClient.getInteractBean().isAllAllowAudio()) {
                        atlasClient.disableAudio(true);
                        micEnabled = false;
                    }
                    // In lianmai mode 3, a still-raised hand is lowered by calling
                    // studenthandup(false). The flag is flipped only after the server confirms.
                    if (atlasClient.getInteractBean() != null && atlasClient.getInteractBean().getLianmaiMode() == 3 ) {
                        if(handsUpFlag) {
                            CCAtlasClient.getInstance().studenthandup(!handsUpFlag, new CCBarLeyCallBack<Void>() {
                                @Override
                                public void onSuccess(Void result) {
                                    handleHandsUpToggled(result);
                                }

                                void handleHandsUpToggled(Void result) {
                                    handsUpFlag = !handsUpFlag;
                                }

                                @Override
                                public void onFailure(String err) {
                                }
                            });
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast(Tools.getString(R.string.cc_saas_pull_stream_error)
                    + e.getMessage());
            CCYktLogManager.createLocalStreamFailedLog(e.getMessage());
        }
    }

    /**
     * 点击上麦
     */
    private void handleMaiAction(boolean isAutoUpMic) {
        try {
            // Status 0 starts the permission chain with the storage prompt. Automatic mode sets
            // the flag so the chain ends in a hand-up rather than a direct publish.
            if (handsUpStatus == 0) {
                PermissionDialogUtils.showPermissionDialog(SaasStudentRoomActivity.this, new
                        String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission
                        .WRITE_EXTERNAL_STORAGE}, "\'云互动\'想访问你的存储权限，如果拒绝，您将无法在云互动中拍照，读取手机文件", new PermissionDialogAgreeListenter() {
                    @Override
                    public void onClickAgree() {
                        if (isAutoUpMic) {
                            autoUpMicPermission = true;
                            StudentRoomPermissions.requestStoragePermission(SaasStudentRoomActivity.this);
                        } else {
                            StudentRoomPermissions.requestStoragePermission(SaasStudentRoomActivity.this);
                        }
                    }
                });
            } else if (handsUpStatus == 3) {
                // On mic, the menu lists switch camera, a camera toggle and a mic toggle, with
                // each toggle's label following the current setting. The leave-mic item is added
                // only outside lianmai mode 3.
                List<String> menuItemStrings = new ArrayList<>();
                menuItemStrings.add(Tools.getString(R.string.cc_saas_change_camera));
                if (atlasClient.getInteractBean() != null && atlasClient.getInteractBean()
                        .getUserSetting().isAllowVideo()) {
                    menuItemStrings.add(Tools.getString(R.string.cc_saas_close_camera));
                } else {
                    menuItemStrings.add(Tools.getString(R.string.cc_saas_open_camera));
                }
                if (atlasClient.getInteractBean() != null && atlasClient.getInteractBean()
                        .getUserSetting().isAllowAudio()) {
                    menuItemStrings.add(Tools.getString(R.string.cc_saas_close_mic));
                } else {
                    menuItemStrings.add(Tools.getString(R.string.cc_saas_open_mic));
                }
                if(atlasClient.getInteractBean() != null && atlasClient.getInteractBean()
                        .getLianmaiMode() == 3) {
                    if(downMaiOptionEnabled)
                        downMaiOptionEnabled = false;
                } else {
                    menuItemStrings.add(Tools.getString(R.string.cc_saas_down_mai));
                }
                showBottomMenu(menuItemStrings);
            } else {
                // While queued, the cancel dialog uses the hand wording in lianmai mode 1 and the
                // mic wording otherwise.
                if (atlasClient.getInteractBean() != null && atlasClient.getInteractBean()
                        .getLianmaiMode() == 1) {
                    showCancelMaiDialog(Tools.getString(R.string.cc_saas_cancel_hand));
                } else {
                    showCancelMaiDialog(Tools.getString(R.string.cc_saas_cancel_mai));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showBottomMenu(List<String> menuItemStrings) {
        new BottomMenuDialog(this, menuItemStrings, true)
                .setOnMenuItemClickListener(new BottomMenuDialog.OnMenuItemClickListener() {
                    @Override
                    public void onClick(String text, int position) {
                        // Item positions follow the order the menu was built in: 0 switches camera
                        // if video is allowed, 1 toggles video only in media mode 1, 2 toggles the
                        // mic, and any later position leaves the mic.
                        if (position == 0) {
                            if (atlasClient.getInteractBean() != null && atlasClient
                                    .getInteractBean().getUserSetting().isAllowVideo()) {
                                atlasClient.switchCamera();
                            } else {
                                ToastUtils.showToast(Tools.getString(R.string.cc_saas_no_can_camera_close));
                            }
                        } else if (position == 1) {
                            if( atlasClient.getMediaMode() == 1 ) {
                                if (atlasClient.getInteractBean() != null && atlasClient
                                        .getInteractBean().getUserSetting().isAllowVideo()) {
                                    atlasClient.disableVideo(true);
                                    cameraEnabled = false;
                                } else {
                                    atlasClient.enableVideo(true);
                                    cameraEnabled = true;
                                }
                            } else {
                                ToastUtils.showToast(Tools.getString((R.string.cc_saas_room_only_audio)));
                            }
                        } else if (position == 2) {
                            //获取开麦状态，用户级别
                            final CCInteractBean interactBean = atlasClient.getInteractBean();
                            boolean isMicOn = interactBean != null && interactBean.getUserSetting().
                                    isAllowAudio();
                            if (isMicOn) {//关闭麦克风
                                // The server is told first. Local audio changes only after it
                                // succeeds, so a failed request shows a toast and leaves local
                                // audio unchanged.
                                atlasClient.mediaSwitchAudioUserid(false, interactBean.getUserId(),
                                        1, new CCAtlasCallBack() {
                                            @Override
                                            public void onSuccess(Object result) {
                                                handleAudioSwitched((String) result);
                                            }

                                            @Override
                                            public void onFailure(int errCode, String errMsg) {
                                                ToastUtils.showToast(errMsg);
                                            }

                                            void handleAudioSwitched(String audioSwitch) {
                                                atlasClient.disableAudio(true);
                                            }
                                        });
                            } else {//开启麦克风
                                final CCInteractBean interactBean1 = atlasClient.getInteractBean();
                                boolean allAllowAudio = interactBean1 != null && interactBean1.isAllAllowAudio();
                                // Turning the mic on also needs the room-wide audio permission;
                                // without it only a toast appears.
                                if( allAllowAudio ) { //全体允许打开音频
                                    atlasClient.mediaSwitchAudioUserid(true, interactBean.getUserId(),
                                        1, new CCAtlasCallBack() {
                                            @Override
                                            public void onSuccess(Object result) {
                                                handleAudioSwitched((String) result);
                                            }

                                            @Override
                                            public void onFailure(int errCode, String errMsg) {
                                                ToastUtils.showToast(errMsg);
                                            }

                                            void handleAudioSwitched(String audioSwitch) {
                                                atlasClient.enableAudio(true);
                                            }
                                        });
                                } else {
                                    ToastUtils.showToast(Tools.getString((R.string.cc_saas_room_mic_close)));
                                }
                            }
                        } else {
                            handsDown2();
                        }
                    }
                });
    }

    private void showCancelMaiDialog(String title) {
        // The right button confirms and cancels the hand-up; the left and single buttons do
        // nothing.
        CustomTextViewDialog customTextViewDialog = new CustomTextViewDialog(this);
        customTextViewDialog.setMessage(title);
        customTextViewDialog.setBtn(R.string.cc_saas_cancel, R.string.cc_saas_affirm,
                new CustomTextViewDialog.CustomClickListener() {
                    @Override
                    public void onRightClickListener() {
                        cancelHandsUp();
                    }

                    @Override
                    public void onLeftClickListener() {

                    }

                    @Override
                    public void onOneBtnClickListener() {
                    }
                });
    }

    private void cancelHandsUp() {
        // A loading dialog stays up until the SDK answers. Success resets the status to 0 so the
        // next tap starts the permission chain again.
        showLoading();
        CCAtlasClient.getInstance().handsUpCancel(new CCBarLeyCallBack<Void>() {
            @Override
            public void onSuccess(Void result) {
                handleHandsUpCancelled(result);
            }

            @Override
            public void onFailure(String err) {
                dismissLoading();
                ToastUtils.showToast(err);
            }

            void handleHandsUpCancelled(Void result) {
                dismissLoading();
                setHandsUpStatus(0);
            }
        });
    }

    /**
     * Storage step of the chain. The camera prompt follows only in automatic mode.
     */
    void onMaiStorageGranted() {
        Tools.log("Lianmai", "doRequestMaiStorage");
        if (autoUpMicPermission)
            PermissionDialogUtils.showPermissionDialog(SaasStudentRoomActivity.this, new
                    String[]{Manifest.permission.CAMERA}, Tools.getString(R.string.permission_camera),
                    new PermissionDialogAgreeListenter() {
                        @Override
                        public void onClickAgree() {
                            StudentRoomPermissions.requestCameraPermission(SaasStudentRoomActivity.this);
                        }
                    });
    }

    /**
     * Camera step of the chain: the audio prompt always follows.
     */
    void onMaiCameraGranted() {
        Tools.log("Lianmai", "doRequestMaiCamera");
        PermissionDialogUtils.showPermissionDialog(SaasStudentRoomActivity.this, new String[]
                {Manifest.permission.RECORD_AUDIO},
                Tools.getString(R.string.permission_mic), new PermissionDialogAgreeListenter() {
                    @Override
                    public void onClickAgree() {
                        StudentRoomPermissions.requestAudioPermission(SaasStudentRoomActivity.this);
                    }
                });
    }

    /**
     * Audio step of the chain: the final check decides whether joining the mic goes on.
     */
    void onMaiAudioGranted() {
        Tools.log("Lianmai", "doRequestMaiAudio");
        checkPermissionsBeforeMai();
    }

    // 通过请求结果处理权限结果
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[],
                                           int[] grantResults) {
        // Results go to StudentRoomPermissions together with this activity.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        StudentRoomPermissions.handleRequestResult(this, requestCode, grantResults);
    }

    private void startLianmai() {
        Tools.log("Lianmai", "Modify startLianmai");
        // Without an interact bean there is nothing to hand up for, so nothing happens.
        if (CCAtlasClient.getInstance().getInteractBean() == null) {
            Tools.log("Lianmai", "Modify startLianmai?InteractBean=null");
            return;
        }
        CCAtlasClient.getInstance().handsup(new CCBarLeyCallBack<Void>() {
            @Override
            public void onSuccess(Void result) {

                handleHandsUpSuccess(result);
            }

            @Override
            public void onFailure(String err) {
                // A failed hand-up unpublishes video, shows the error on the UI thread and clears
                // the menu's pending request.
                unpublishVideo();
                toastOnUiThread(err);
                if (menuView != null) {
                    menuView.setMaiRequested(false);
                }
            }

            void handleHandsUpSuccess(Void result) {
                // A successful hand-up resets the queue position to -1 and moves to status 2.
                micQueuePosition = -1;//保存排麦位置
                setHandsUpStatus(2);
                if (menuView != null) {
                    menuView.setMaiRequested(true);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void releaseViewData() {
        Tools.log(TAG, "releaseViewData");
        super.releaseViewData();
    }

    @Override
    public void setupContentViews() {
        // Reuses the back-press flow, so the same rename or exit dialog appears.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        Tools.log(TAG, "onBackPressed()");
        // In group mode, back opens a fresh change-name dialog, closing any one already open.
        // Otherwise an exit dialog asks for confirmation, with meeting wording for room type 4.
        if (groupStarted) {
            if (changeNameDialog != null) {
                changeNameDialog.dismiss();
                changeNameDialog = null;
            }
            changeNameDialog = new ChangeNameDialog(this, changeNameCallback);
            changeNameDialog.show();
        } else {
            if (roomType != 4) {
                showExitDialog(Tools.getString(R.string.cc_saas_exit_room));
            } else {
                showExitDialog(Tools.getString(R.string.cc_saas_exit_meeting));
            }
        }
    }

    @Override
    public void exitRoom() {
        //非分组时调用退出房间接口
        if (!groupStarted)
            new LeaveRoomRequest(roomId, atlasClient.getUserIdInPusher(),
                    new CCRequestCallback() {
                        @Override
                        public void onSuccess(Object result) {

                        }

                        @Override
                        public void onFailure(int errCode, String errMsg) {

                        }
                    });
        // The leave request is only sent outside group mode, and its result is ignored. The
        // loading dialog is shown before the SDK leave sequence starts.
        showLoading();
        // This is set before any of the leave callbacks run. From here on, onInteractEvent ignores
        // every SDK event, including stream add and remove, while teardown is in progress; a failed
        // unpublish clears it again, as the user stays in the room.
        exiting = true;
        //如果已开麦，下麦，离开房间，否则，直接离开房间
        if (handsUpStatus == 3) {
            // A student on mic goes through unpublish, hands down, leave and release, in that
            // order. restoreVideoViews runs as soon as hands-down is requested, without waiting
            // for its result.
            CCAtlasClient.getInstance().unpublish(new CCAtlasCallBack() {
                @Override
                public void onSuccess(Object result) {
                    handleUnpublishedThenHandsDown((Void) result);
                }

                @Override
                public void onFailure(int errCode, String errMsg) {
                    exiting = false;
                    dismissLoading();
                    ToastUtils.showToast(errMsg);
                    restoreVideoViews();
                }

                void handleUnpublishedThenHandsDown(Void result) {
                    CCAtlasClient.getInstance().handsDown(new CCBarLeyCallBack<Void>() {
                        @Override
                        public void onSuccess(Void result) {
                            handleHandsDownDone(result);
                        }

                        @Override
                        public void onFailure(String err) {
                            dismissLoading();
                            ToastUtils.showToast(err);
                        }

                        void handleHandsDownDone(Void result) {
                            dismissLoading();
                            //离开房间
                            CCAtlasClient.getInstance().leave(new CCAtlasCallBack() {
                                @Override
                                public void onSuccess(Object result) {
                                    handleLeaveDone((Void) result);
                                }

                                @Override
                                public void onFailure(int errCode, String errMsg) {
                                    dismissLoading();
                                    ToastUtils.showToast(errMsg);
                                }

                                void handleLeaveDone(Void result) {
                                    releaseViewData();
                                    dismissLoading();
                                }
                            });
                        }
                    });
                    restoreVideoViews();
                }
            });
        } else {
            //离开房间
            CCAtlasClient.getInstance().leave(new CCAtlasCallBack() {
                @Override
                public void onSuccess(Object result) {
                    handleLeaveDone((Void) result);
                }

                @Override
                public void onFailure(int errCode, String errMsg) {
                    dismissLoading();
                    ToastUtils.showToast(errMsg);
                }

                void handleLeaveDone(Void result) {
                    dismissLoading();
                    releaseViewData();
                }
            });
        }
        // The teacher-permission preference is reset right away, before any of the callbacks above
        // finish.
        SPUtil.getIntsance().put("setTeacherPermission", false);
    }

    @Override
    public void onHomeKeyPressed() {
        Tools.log(TAG, "clickHomeKey");
        // Leaving on the home key happens only when exitOnHomeKey is set.
        if (exitOnHomeKey) {
            exitRoom();
        }
    }

    //切换成讲师角色
    private void changeToTalk() {
        CCAtlasClient.getInstance().changeToTalker(new CCAtlasCallBack() {
            @Override
            public void onSuccess(Object result) {
                // After a successful role change the automatic up-mic flow starts, the same as the
                // auto mode of event 4404.
                handleMaiAction(true);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                Tools.showToast(R.string.cc_change_role_fail, false);
            }
        });
    }

    //切换成默认角色
    private void changeToAuLow() {
        CCAtlasClient.getInstance().changeToDefaultRole(new CCAtlasCallBack() {
            @Override
            public void onSuccess(Object result) {
                // After going back to the default role, the local stream is unpublished. Small
                // classes also drop the local stream, and the views are restored whether
                // unpublishing succeeds or fails.
                localVideoView.setShowPlaceHolder(false);
                atlasClient.unpublish(new CCAtlasCallBack() {
                    @Override
                    public void onSuccess(Object result) {
                        handleUnpublishedAfterRole((Void) result);
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg) {
                        ToastUtils.showToast(errMsg);
                        restoreVideoViews();
                    }

                    void handleUnpublishedAfterRole(Void result) {
                        if( classType == CLASS_TYPE_SMALL ) {
                            localVideoView.setStream(null);
                        }
                        restoreVideoViews();
                    }
                });
            }

            @Override
            public void onFailure(int errCode, String errMsg) {

            }
        });
    }

    void onStorageDenied() {
        Tools.log("Lianmai", "doRequestStorageDenid");
        // A denied storage request still moves on to the camera step in automatic mode.
        if (autoUpMicPermission)
            PermissionDialogUtils.showPermissionDialog(SaasStudentRoomActivity.this, new
                    String[]{Manifest.permission.CAMERA}, Tools.getString(R.string.permission_camera),
                    new PermissionDialogAgreeListenter() {
                        @Override
                        public void onClickAgree() {
                            StudentRoomPermissions.requestCameraPermission(SaasStudentRoomActivity.this);
                        }
                    });
    }

    void onCameraDenied() {
        Tools.log("Lianmai", "doRequestCameraDenid");
        // A denied camera request still moves on to the audio step; checkPermissionsBeforeMai
        // weighs the denials later.
        PermissionDialogUtils.showPermissionDialog(SaasStudentRoomActivity.this, new String[]{Manifest.permission.RECORD_AUDIO},
                Tools.getString(R.string.permission_mic), new PermissionDialogAgreeListenter() {
                    @Override
                    public void onClickAgree() {
                        StudentRoomPermissions.requestAudioPermission(SaasStudentRoomActivity.this);
                    }
                });
    }

    void onAudioDenied() {
        Tools.log("Lianmai", "doRequestAudioDenid");
        checkPermissionsBeforeMai();
    }

    void onStorageNeverAsk() {
        Tools.log("Lianmai", "doRequestStorageNeverAsk");
        // The camera prompt is shown whichever mode is active, but agreeing requests camera
        // permission only in automatic mode.
        PermissionDialogUtils.showPermissionDialog(SaasStudentRoomActivity.this, new String[]{Manifest.permission.CAMERA},
                Tools.getString(R.string.permission_camera), new PermissionDialogAgreeListenter() {
                    @Override
                    public void onClickAgree() {
                        if (autoUpMicPermission)
                            StudentRoomPermissions.requestCameraPermission(SaasStudentRoomActivity.this);
                    }
                });
    }

    public void onCameraNeverAsk() {
        Tools.log("Lianmai", "doRequestCameraNeverAsk");
        PermissionDialogUtils.showPermissionDialog(SaasStudentRoomActivity.this, new String[]
                {Manifest.permission.RECORD_AUDIO},
                Tools.getString(R.string.permission_mic), new PermissionDialogAgreeListenter() {
                    @Override
                    public void onClickAgree() {
                        StudentRoomPermissions.requestAudioPermission(SaasStudentRoomActivity.this);
                    }
                });
    }

    public void onAudioNeverAsk() {
        Tools.log("Lianmai", "doRequestAudioNeverAsk");
        checkPermissionsBeforeMai();
    }

    /**
     * The final step of the chain. Device status and a permission log are uploaded, then the
     * room's wheat condition decides which denied permission blocks joining the mic.
     */
    private void checkPermissionsBeforeMai() {
        //提交权限
        checkAndUploadDeviceStatusActivityPermission();
        boolean isCameraPermissionDenied = isCameraDenied();
        boolean isAudioPermissionDenied = isRecordAudioDenied();
        boolean isStoragePermissionDenied = isStorageDenied();

        Tools.log(TAG, "isCameraPermissionDenied = " + isCameraPermissionDenied+",isAudioPermissionDenied = " + isAudioPermissionDenied+",isStoragePermissionDenied = " + isStoragePermissionDenied+ ",isAutoUpMicPermission = " + autoUpMicPermission);
        //权限状态上报
        CCYktLogManager.onPermissionLog(!isCameraPermissionDenied, !isAudioPermissionDenied, !isStoragePermissionDenied);
        //处理情况
        if (CCAtlasClient.getInstance().getInteractBean().getWheat_condition() == 0 && (isCameraPermissionDenied || isAudioPermissionDenied)) {
            if (isCameraPermissionDenied)
                Tools.showToast("相机权限被拒绝，无法上麦");
            if (isAudioPermissionDenied)
                Tools.showToast("麦克风权限被拒绝，无法上麦");
            atlasClient.updateLianmaiStatusRequest(atlasClient.getInteractBean().getZegoStreamId(), "0");
        } else if (CCAtlasClient.getInstance().getInteractBean().getWheat_condition() == 1 && isCameraPermissionDenied) {
            Tools.showToast("视频上麦模式，相机权限被拒绝，无法上麦");
            atlasClient.updateLianmaiStatusRequest(atlasClient.getInteractBean().getZegoStreamId(), "0");
        } else if (CCAtlasClient.getInstance().getInteractBean().getWheat_condition() == 2 && isAudioPermissionDenied) {
            Tools.showToast("音频上麦模式，麦克风权限被拒绝，无法上麦");
            atlasClient.updateLianmaiStatusRequest(atlasClient.getInteractBean().getZegoStreamId(), "0");
        } else {
            // When joining the mic can go ahead, automatic mode queues a hand-up and manual mode
            // publishes directly.
            if (autoUpMicPermission)
                startLianmai();//开始上麦
            else {
                publishLocalStream();//打开
            }


        }
    }

    @Override
    public void onDomVideoChanged(DomVideoBean domVideoBean) {

    }

    //点击视频区域上麦
    @Override
    public void onRoomDataCleared() {
        // Sets the automatic flag and starts the chain at the storage prompt, so finishing the
        // chain queues a hand-up.
        Tools.log(TAG, "clickVideoAreaUpMai");
        PermissionDialogUtils.showPermissionDialog(SaasStudentRoomActivity.this, new String[]
                        {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                Tools.getString(R.string.permission_storage), new PermissionDialogAgreeListenter() {
                    @Override
                    public void onClickAgree() {
                        autoUpMicPermission = true;
                        StudentRoomPermissions.requestStoragePermission(SaasStudentRoomActivity.this);
                    }
                });
    }

    @Override
    public boolean isRoomReady() {
        // Always reports ready; nothing in this class keeps that from being true.
        return true;
    }

}
