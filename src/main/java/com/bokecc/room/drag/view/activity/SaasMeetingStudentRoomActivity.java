/*
 * Runs the student side of an interactive meeting room on top of DragActivity. join enters the
 * room through CCAtlasClient. initData then rebuilds the room state from the interact bean: group
 * mode, board, inserted media, dice and timers. onInteractEvent sends the numbered room events to
 * the views and to the mic logic. The local mic state lives in publishStatus and changes only
 * through updateLianmaiStatus. Permission dialogs go through MeetingStudentRoomPermissions and
 * come back into the grantedMai*, deniedMai* and neverAskMai* methods, which end in
 * checkAndStartMai and then either startLianmai or startPublish. In room type 3, remote playback
 * depends on allowSubscribe and on each user's lianmai status.
 */
package com.bokecc.room.drag.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.bokecc.ccdocview.SPUtil;
import com.bokecc.ccglide.CCGlide;
import com.bokecc.common.utils.Tools;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.common.network.LeaveRoomRequest;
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
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * Works on views and flags inherited from DragActivity, such as atlasClient, menuView,
 * mediaLayout, videoLayout, groupStarted, classType and roomType. isExiting is one of them:
 * exitRoom sets it, and while it is set onInteractEvent drops all events.
 */
public class SaasMeetingStudentRoomActivity extends DragActivity{
    /**
     * Whether the assist camera is allowed. initData reads it from the interact bean. Event 4225
     * updates it, writes it back to the bean and mutes or unmutes the user's "-10" assist stream
     * to match.
     */
    protected boolean assistCamera = true;
    /**
     * Copied from the interact bean in initData and replaced by event 4197. It matters only in
     * room type 3: with 0, remote streams play only while the local user is on the mic (lianmai
     * status 3); any other value plays on-mic users without pausing anyone.
     */
    private int allowSubscribe = 1;
    /**
     * Decides how the permission chain ends. When true, checkAndStartMai raises a hand through
     * startLianmai; when false, it publishes at once through startPublish. It also decides whether
     * the storage step goes on to the camera dialog. showMicActionDialog sets it to true and event
     * 4103 clears it.
     */
    private boolean autoUpMic = false;
    private int pendingFlag = 0;
    // 当前是否在连麦
    private boolean lianmaiActive = false;
    protected boolean shouldShowDownMai = true;
    /**
     * Holds only the role-0 auto-publish timer from initData. initData cancels and replaces it on
     * each run, and onDestroy cancels it.
     */
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Event 4200 sets this to true just before it reruns initData, and nothing here clears it. So
     * the delayed stream refresh for lianmai mode 3 only happens in initData runs before that
     * event.
     */
    private boolean hasReinitialized = false;// 标示是否已经刷新

    /**
     * Besides the three named constants, endClass and showMicActionDialog also test for the value
     * 2 and handle it the same way as STATUS_PUBLISHING.
     */
    private int publishStatus = STATUS_NEVER_PUBLISH;
    private static final int STATUS_NEVER_PUBLISH = 0;// 没有发布流
    private static final int STATUS_WAITING_PUBLISH = 1;// 等待发布流
    private static final int STATUS_PUBLISHING = 3;// 发布流中

    @Override
    public void beforeSetContentView(){
        // The superclass runs first, then userRole is forced to 1. startPublish later copies this
        // value onto the local stream.
        super.beforeSetContentView();
        userRole = 1;
    }

    @Override
    public void initView(){
        super.initView();
        // Starts hidden. endClass hides it again with GONE.
        mediaLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void join(){
        // For a group join, a GIF loading overlay with the group name replaces the normal loading
        // dialog. The menu also gets the group name before the join is sent.
        if(groupStarted){
            CCGlide.with(this).asGif().load(R.mipmap.group_join_loading).into(groupLoadingImage);
            groupLoadingText.setText(String.format("正在加入%s...", groupName));
            groupLoadingLayout.setVisibility(View.VISIBLE);
            menuView.setGroupName(groupName);
        }

        try{
            if(!groupStarted){
                // The main room gets its own loading text, and other joins get the default one.
                if(isMainRoom){
                    showLoading(R.string.enter_main_room);
                } else{
                    showLoading();
                }
            }

            // uptimeMillis does not jump with wall-clock changes, so the joinDuration computed in
            // onSuccess measures only the join round trip.
            final long startTime = SystemClock.uptimeMillis();
            // 加入房間
            CCAtlasClient.getInstance().join(sessionId, userAccount, areaCode, joinOption, new CCAtlasCallBack<CCInteractBean>() {
                @Override
                public void onSuccess(final CCInteractBean ccInteractBean) {

                    // The loading UI that was shown has to be the one that is cleared: the dialog
                    // for a normal join, the overlay for a group join.
                    if(!groupStarted){
                        dismissLoading();
                    } else{
                        groupLoadingLayout.setVisibility(View.GONE);
                        // A group join that reports group status 0 or 2 leaves the group again at
                        // once. It returns before the broadcast, initData and the version check.
                        if(null != ccInteractBean.getGroupConfig() && (ccInteractBean.getGroupConfig().getStatus() == 0 || ccInteractBean.getGroupConfig().getStatus() == 2)){
                            leaveGroup(true);
                            return;
                        }
                    }

                    // Tells local listeners the room was joined. is_live_start is true only when
                    // the live status is 1, and nothing is sent if localBroadcastManager is null.
                    Intent intent = new Intent("join_live_action");
                    intent.putExtra("is_live_start", ccInteractBean.getLiveStatus() == 1);
                    if(null != localBroadcastManager){
                        localBroadcastManager.sendBroadcast(intent);
                    }

                    joinDuration = SystemClock.uptimeMillis() - startTime;

                    // Runs on every successful join, group joins included, before the version
                    // dialog and the group query below.
                    initData();

                    // 检测是否需要版本升级
                    final CCVersionInfo versionInfo = ccInteractBean.getVersionInfo();
                    // Only versionCheck 2 shows this dialog. Confirming returns result code 2 with
                    // the version info to the caller and then calls forceExit. The join-failure
                    // path below returns code 1 instead.
                    if(null != versionInfo && versionInfo.getVersionCheck() == 2){
                        UpdateVersionDialog updateDialog = new UpdateVersionDialog();
                        Bundle bundle = updateDialog.buildArguments(Tools.getString(R.string.cc_saas_update), versionInfo.getUpdateDesc(), true, true);
                        updateDialog.setArguments(bundle);
                        updateDialog.setUpdateListener(new UpdateVersionDialog.UpdateListener() {
                            @Override
                            public void onConfirm(){
                                Intent intent = new Intent();
                                intent.putExtra("versionInfo", versionInfo);
                                setResult(2, intent);
                                forceExit();
                            }
                        });
                        updateDialog.showDialog((CCRoomActivity)roomActivity);
                    }

                    // Runs for every successful join, before the early return below.
                    checkAndUploadDeviceStatusActivityPermission();
                    // Group joins and rooms without a group config stop here. The group query only
                    // runs in the main room when the group status is 1.
                    if(groupStarted || ccInteractBean.getGroupConfig() == null){
                        return;
                    }

                    Tools.log(TAG, "ccInteractBean.getGroupConfig().getStatus() = " + ccInteractBean.getGroupConfig().getStatus());
                    if(ccInteractBean.getGroupConfig().getStatus() == 1){
                        CCAtlasClient.getInstance().queryGroup(new CCAtlasCallBack<CCGroupBean>(){
                            @Override
                            public void onSuccess(CCGroupBean ccGroupBean){
                                // groupBean is assigned before the null check, so a null result
                                // also clears it.
                                groupBean = ccGroupBean;
                                if(null == ccGroupBean){
                                    return;
                                }
                                // When getCheckGroup is 1 and a group user is present, any guide
                                // dialog still open is dismissed and replaced, and the group
                                // selector is hidden.
                                if(ccGroupBean.getCheckGroup() == 1 && ccGroupBean.getCcGroupUser() != null){
                                    if(null != groupGuideDialog && groupGuideDialog.isShowing()){
                                        groupGuideDialog.dismiss();
                                    }
                                    groupGuideDialog = null;
                                    groupGuideDialog = new GroupGuideDialog(SaasMeetingStudentRoomActivity.this, ccGroupBean.getGroupName(), groupGuideListener);
                                    groupGuideDialog.show();
                                    selectGroupView.setVisibility(View.GONE);
                                } else{
                                    CCInteractBean interBean = CCAtlasClient.getInstance().getInteractBean();
                                    // Otherwise the selector shows the state only for type-3
                                    // configs with status 1, 2 or 4. Both inner branches make the
                                    // same showGroupState call.
                                    if(interBean.getGroupConfig() != null && interBean.getGroupConfig().getType() == 3){
                                        if(interBean.getGroupConfig().getStatus() == 4 || interBean.getGroupConfig().getStatus() == 2 || interBean.getGroupConfig().getStatus() == 1){
                                            if(ccGroupBean.getCheckGroup() != 1){
                                                selectGroupView.showGroupState(interBean.getGroupConfig().getStatus(), interBean.getGroupConfig().getType());
                                            } else{
                                                if(interBean.getGroupConfig().getType() == 3){
                                                    selectGroupView.showGroupState(interBean.getGroupConfig().getStatus(), interBean.getGroupConfig().getType());
                                                }
                                            }
                                        }
                                    }
                                }
                                Tools.log(TAG, "interBean ccQueryGroupBean.getCheckGroup() = " + ccGroupBean.getCheckGroup());
                            }

                            @Override
                            public void onFailure(int errCode, String message){
                                // A failed query is only logged, and the selector keeps its
                                // earlier state.
                                Tools.log(TAG, "queryGroup error message = " + message + " ,errCode = " + errCode);
                            }
                        });
                    }
                }

                @Override
                public void onFailure(int errCode, final String message){
                    // Only the loading dialog is cleared here. A group join's overlay stays until
                    // leaveGroup or a later join.
                    if(!groupStarted){
                        dismissLoading();
                    }
                    // Result code 1 goes to the caller, with a CCVersionInfo built from the server
                    // message and versionCheck 1. The activity then calls forceExit once the user
                    // confirms.
                    if(errCode == 8004){
                        // 需要强制版本升级
                        UpdateVersionDialog updateDialog = new UpdateVersionDialog();
                        Bundle bundle = updateDialog.buildArguments(Tools.getString(R.string.cc_saas_update), message, false, false);
                        updateDialog.setArguments(bundle);
                        updateDialog.setUpdateListener(new UpdateVersionDialog.UpdateListener() {
                            @Override
                            public void onConfirm(){
                                CCVersionInfo info = new CCVersionInfo();
                                info.setVersionCheck(1);
                                info.setUpdateDesc(message);
                                Intent intent = new Intent();
                                intent.putExtra("versionInfo", info);
                                setResult(1, intent);
                                forceExit();
                            }
                        });
                        updateDialog.showDialog((CCRoomActivity)roomActivity);
                    } else{
                        // Any other failure ends the attempt. A group join falls back through
                        // leaveGroup(false), and a main-room join finishes the activity.
                        ToastUtils.showToast(message);
                        if(groupStarted){
                            leaveGroup(false);
                        } else{
                            finish();
                        }
                    }
                }
            });
        } catch(Exception e){
            // Only exceptions thrown while setting up the call land here. Errors reported later
            // arrive through onFailure above.
            e.printStackTrace();
        }
    }

    @Override
    public void initData(){
        // Everything after the superclass call runs only for classType 0. For other class types,
        // initData adds nothing to super.initData.
        super.initData();
        Tools.log("Modify initData");
        final CCInteractBean interBean = atlasClient.getInteractBean();
        if(classType == 0){
            // In the main room, a type-3 group config with status 1, 2 or 4 shows the group state
            // on the selector.
            if(!groupStarted){
                if(interBean.getGroupConfig() != null && interBean.getGroupConfig().getType() == 3){
                    if(interBean.getGroupConfig().getStatus() == 4 || interBean.getGroupConfig().getStatus() == 2 || interBean.getGroupConfig().getStatus() == 1){
                        selectGroupView.showGroupState(interBean.getGroupConfig().getStatus(), interBean.getGroupConfig().getType());
                        Tools.log(TAG, "interBean.getGroupConfig().getStatus() = " + interBean.getGroupConfig().getStatus());
                    }
                }

            }
            if(null != selectGroupView){
                // Every initData run installs a new join listener. Tapping join queries the group,
                // hides the selector, stores the result in groupBean and enters it. A failed query
                // only logs, so the selector stays visible.
                selectGroupView.setJoinGroupListener(new CCSelectGroupView.JoinGroupListener() {
                    @Override
                    public void onJoinGroup(){
                        CCAtlasClient.getInstance().queryGroup(new CCAtlasCallBack<CCGroupBean>(){
                            @Override
                            public void onSuccess(CCGroupBean ccGroupBean){
                                selectGroupView.setVisibility(View.GONE);
                                groupBean = ccGroupBean;
                                enterGroup(true);
                            }

                            @Override
                            public void onFailure(int errCode, String message){
                                Tools.log(TAG, "queryGroup error message = " + message + " ,errCode = " + errCode);
                            }
                        });
                    }
                });
            }

            if(interBean.getGroupConfig() != null){
                // Inside a group, role 0 gets teacher mode and draw rights for its own pusher id,
                // in both the menu and mediaLayout. Other roles get the non-teacher menu.
                if(groupStarted){
                    if(CCAtlasClient.getInstance().getRole() == 0){
                        menuView.setTeacherMode(true, true);
                        mediaLayout.setTeacherDraw(CCAtlasClient.getInstance().getUserIdInPusher(), true, false);
                        setDrawPermission(CCAtlasClient.getInstance().getUserIdInPusher(), true);
                        mediaLayout.setDrawAuth(atlasClient.getUserIdInPusher(), true, false);
                        onSetTeacherStatus(CCAtlasClient.getInstance().getUserIdInPusher(), true);
                    } else{
                        menuView.setTeacherMode(false, true);
                    }
                    menuView.setLiveMode(true);
                    menuView.initGroupInfo(mainRoomId, CCAtlasClient.getInstance().getRoomId(), true, interBean.getGroupConfig().isChild_assist_switch());
                    groupTimeLayout.setVisibility(View.VISIBLE);
                    // Overwrites the config's cutdown time with the time elapsed since the room's
                    // start. For example, 1000000 - 940000 = 60000. A positive value starts
                    // groupCountDown with it. Zero or a negative value hides every group timer
                    // view and the title.
                    interBean.getGroupConfig().setCutdown_time(System.currentTimeMillis() - interBean.getStartTime());
                    if(interBean.getGroupConfig().getCutdown_time() > 0){
                        menuView.setGroupTitleVisible(true);
                        groupCountDown.start(interBean.getGroupConfig().getCutdown_time(), 30, new RoomFileHelper.CutdownListener() {
                            @Override
                            public void onTick(int totalTime){
                                groupTimerView.updateCountDown(totalTime);
                            }

                            @Override
                            public void onTextChanged(String text){
                                menuView.setGroupTitleTime(String.valueOf(text));
                            }

                            @Override
                            public void onEnd(int totalTime){
                                // onEnd shows the final countdown only while groupCountDown is
                                // running. In both cases it switches the title to a different
                                // gradient, which onReset switches back.
                                if(!groupCountDown.isStopped()){
                                    groupTimerView.showCountDown(totalTime);
                                }
                                menuView.setGroupTitleBackground(Tools.getGradientDrawable(Color.parseColor("#F55757"), 9));
                            }

                            @Override
                            public void onReset(){
                                menuView.setGroupTitleBackground(Tools.getGradientDrawable(Color.parseColor("#FF9502"), 9));
                            }
                        });
                    } else{
                        menuView.setGroupTitleVisible(false);
                        groupTimerView.hideCountDown();
                        groupTimerTipLayout.setVisibility(View.GONE);
                        groupTimeLayout.setVisibility(View.GONE);
                    }
                } else{
                    menuView.setLiveMode(false);
                }
            }

            // Captured here so the board init listener below can read it later, when the board
            // finishes initialising.
            final WhiteBoardInfo whiteBoardInfo = interBean.getWhiteBoardInfo();

            if(null != litterBoardView){
                litterBoardView.setLitterBoardDrawViewInitSuccessListener(new LitterBoardDrawView.InitSuccessListener() {
                    @Override
                    public void onInitSuccess(){
                        // Only role 1 restores the board, and only once the view reports its init.
                        // Status 2 opens it with the remaining countdown, 4 shows a published
                        // user's board, and 5 reopens it. Any other status or a null info leaves
                        // it closed.
                        if(CCAtlasClient.getInstance().getRole() == 1){
                            if(null != whiteBoardInfo && whiteBoardInfo.getStatus() == 2){
                                litterBoardView.openLitterWhiteBoard(whiteBoardInfo.getActivity(), interBean.getWhiteBoardCutDownDuration());
                            } else if(null != whiteBoardInfo && whiteBoardInfo.getStatus() == 4){
                                litterBoardView.publishUserWhiteBoard(whiteBoardInfo.getActivity(), whiteBoardInfo.getPublic_user_id(), whiteBoardInfo.getPublic_user_name());
                            } else if(null != whiteBoardInfo && whiteBoardInfo.getStatus() == 5){
                                litterBoardView.reopenLitterWhiteBoard(whiteBoardInfo.getActivity());
                            }
                        }

                    }
                });
            }

            // The chat state is pushed only when chat is disallowed. The empty user id selects the
            // whole-room branch of updateChatStatus.
            if(!interBean.isAollowChat()){
                updateChatStatus("", interBean.isAollowChat());
            }
            if(interBean != null){
                // The audio and video flags come from the user's own setting. The camera angle
                // goes to the CAMREA_ANGLE preference (spelled as stored), which event 4225 also
                // writes.
                if(interBean.getUserSetting() != null){
                    videoEnabled = interBean.getUserSetting().isAllowVideo();
                    audioEnabled = interBean.getUserSetting().isAllowAudio();
                    assistCamera = interBean.getAssistCamera();
                    SPUtil.getIntsance().put("CAMREA_ANGLE", interBean.getCameraAngle());
                }
            }

            if(roomType == 2){
                chatView.setVisibility(View.VISIBLE);
            }
            // A room that is not live shows the not-started layout and hides the video layout. A
            // live room shows the video layout, builds it and updates the mic and camera icons
            // through refreshLianmaiView.
            if(!atlasClient.isRoomLive()){
                classStarted = false;
                notStartedLayout.setVisibility(View.VISIBLE);
                videoLayout.setVisibility(View.INVISIBLE);
                showNotStartedView();
            } else{
                classStarted = true;
                videoLayout.setVisibility(View.VISIBLE);
                notStartedLayout.setVisibility(View.GONE);

                initVideoLayout();
                menuView.onRoomLive();
                refreshLianmaiView();
                if(null != menuView){
                    menuView.onRoomLive();
                }
            }
            // The mic button's clickable state follows the room-wide allow-audio flag, whether or
            // not the class has started.
            menuView.setMicClickStatus(CCAtlasClient.getInstance().getInteractBean().isAllAllowAudio());

            try{
                // Restores inserted media from the bean's audio and video JSON. Only entries with
                // insertMediaType 0 are restored, and status "1" marks them as pushed.
                if(null != atlasClient.getInteractBean() && atlasClient.getInteractBean().hasMedia()){
                    if(atlasClient.getInteractBean().getAudio() != null){
                        // 是否是插入的音频
                        if(atlasClient.getInteractBean().getAudio().optInt("insertMediaType") == 0){
                            // getString throws when a key is missing. The throw jumps to the catch
                            // below and skips the rest of this block, so a bad audio entry also
                            // skips the video entry.
                            final boolean is_push = atlasClient.getInteractBean().getAudio().getString("status").equals("1") ? true : false;
                            final String src = atlasClient.getInteractBean().getAudio().getString("src");
                            String fileName = atlasClient.getInteractBean().getAudio().getString("filename");
                            String mediaId = atlasClient.getInteractBean().getAudio().getString("mediaid");
                            mediaLayout.insertMedia(mediaId, src, fileName, false, is_push);
                            if(classType == 0){
                                // Inserted audio and video are both listed in the document list
                                // under the id "videokey" with type 1.
                                DocListBean docListBean = new DocListBean();
                                docListBean.setId("videokey");
                                docListBean.setName(fileName);
                                docListBean.setType(1);
                                docView.addDocList(docListBean);
                            }
                        }
                    }
                    if(atlasClient.getInteractBean().getVideo() != null){
                        if(atlasClient.getInteractBean().getVideo().optInt("insertMediaType") == 0){
                            final boolean is_push = atlasClient.getInteractBean().getVideo().getString("status").equals("1") ? true : false;
                            final String src = atlasClient.getInteractBean().getVideo().getString("src");
                            String fileName = atlasClient.getInteractBean().getVideo().getString("filename");
                            String mediaId = atlasClient.getInteractBean().getVideo().getString("mediaid");
                            mediaLayout.insertMedia(mediaId, src, fileName, true, is_push);
                            if(classType == 0){
                                DocListBean docListBean = new DocListBean();
                                docListBean.setId("videokey");
                                docListBean.setName(fileName);
                                docListBean.setType(1);
                                docView.addDocList(docListBean);
                            }
                        }
                    }
                }
            } catch(Exception e){
                e.printStackTrace();
            }

            // Read again on every initData run. A later 4197 event overrides it until the next
            // run.
            allowSubscribe = interBean.getAllowSubscribe();

            try{

                Tools.log("Modify initData interBean.getLianmaiMode() =" + interBean.getLianmaiMode());
                // Role 0 publishes automatically after 3 seconds. The task hops to the UI thread
                // because startPublish touches views. This timer is kept in the timer field, so
                // onDestroy cancels it.
                if(CCAtlasClient.getInstance().getRole() == 0){
                    // Cancelling first makes sure repeated initData runs, for example after event
                    // 4200, leave only one auto-publish timer pending.
                    if(timer != null){
                        timer.cancel();
                    }
                    timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run(){
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run(){
                                    startPublish();
                                }
                            });
                        }
                    }, 3 * 1000);
                } else{
                    // Lianmai modes 0 and 1 and any mode other than 3 all show the same storage
                    // dialog. Agreeing only requests storage and leaves autoUpMic unchanged. In
                    // grantedMaiStorage and deniedMaiStorage the chain goes on only when autoUpMic
                    // is true.
                    if(interBean != null && interBean.getLianmaiMode() == 0){
                        PermissionDialogUtils.showPermissionDialog(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, Tools.getString(R.string.permission_storage), new PermissionDialogAgreeListenter() {
                            @Override
                            public void onClickAgree(){
                                MeetingStudentRoomPermissions.requestStorage(SaasMeetingStudentRoomActivity.this);
                            }
                        });
                    } else if(interBean != null && interBean.getLianmaiMode() == 1){
                        PermissionDialogUtils.showPermissionDialog(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, Tools.getString(R.string.permission_storage), new PermissionDialogAgreeListenter() {
                            @Override
                            public void onClickAgree(){
                                MeetingStudentRoomPermissions.requestStorage(SaasMeetingStudentRoomActivity.this);
                            }
                        });
                    } else if(interBean != null && interBean.getLianmaiMode() == 3){
                        // Mode 3 skips the dialog. It schedules the auto-mic check only while the
                        // room is live and before event 4200 has set hasReinitialized.
                        if(atlasClient.isRoomLive()){
                            if(!hasReinitialized){
                                // While autoUpMicEnabled is false, event 4150 skips
                                // autoUpMicIfNeeded. The delayed task below calls
                                // autoUpMicIfNeeded itself three seconds later, then applies the
                                // subscription rules.
                                autoUpMicEnabled = false;
                                // 延迟三秒后刷新一次流
                                new Timer().schedule(new TimerTask() {
                                    @Override
                                    public void run(){
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run(){
                                                autoUpMicIfNeeded();
                                                refreshRemoteStreams();
                                            }
                                        });
                                    }
                                }, 3 * 1000);
                            }
                        }
                    } else{
                        PermissionDialogUtils.showPermissionDialog(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, Tools.getString(R.string.permission_storage), new PermissionDialogAgreeListenter() {
                            @Override
                            public void onClickAgree(){
                                MeetingStudentRoomPermissions.requestStorage(SaasMeetingStudentRoomActivity.this);
                            }
                        });
                    }
                }

            } catch(Exception e){
                e.printStackTrace();
            }

            // The menu initialises its data only after all flags above are set.
            if(classType == 0 && menuView != null){
                menuView.initData();
            }

            // A last time of -1 leaves the interaction timer off. Any other value is passed on as
            // its starting point.
            if(atlasClient.getInteractBean().getLastTime() != -1){
                interactionManager.startTimer(atlasClient.getInteractBean().getLastTime());
            }
            CCInteractiveInfo interactiveInfo = interBean.getmCCInteractiveInfo();
            // The dice view is tied to the current room and group before its visibility is
            // decided.
            diceView.setRoomId(atlasClient.getRoomId()).setGroupId(interBean.getmGroupId());
            // The dice is visible only when the activity status is 1. Otherwise it is hidden, but
            // an existing activity id is still stored on the view.
            if(interactiveInfo != null && interactiveInfo.getDice_activity_status() == 1){
                diceView.setActivityId(interactiveInfo.getDice_activity_id());
                diceView.setVisibility(View.VISIBLE);
                Log.d(TAG, "interactiveInfo setActivityId = " + interactiveInfo.getDice_activity_id() + "interactiveInfo.getDice_activity_status() = " + interactiveInfo.getDice_activity_status());
            } else{
                if(interactiveInfo != null){
                    diceView.setActivityId(interactiveInfo.getDice_activity_id());
                }
                diceView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onInteractEvent(MyEBEvent event){
        // This check comes before super.onInteractEvent, so during exitRoom neither this class nor
        // DragActivity handles events. exitRoom clears the flag again if unpublish fails.
        if(isExiting){
            Tools.loge("onInteractEvent", "activity is finishing， event ：" + Tools.intToHex(event.what));
            return;
        }
        super.onInteractEvent(event);
        // Payloads are cast according to the event code. A wrong type or a null dereference
        // throws, and the outer catch passes the exception to Tools.handleException, which ends
        // that event's handling.
        try{
            switch(event.what){
                case 4099: // 单人禁言
                    // The single-user event carries the user id and the allow flag.
                    // updateChatStatus ignores ids other than the local user's.
                    updateChatStatus((String)event.obj, (Boolean)event.obj2);
                    if(null != menuView){
                        menuView.refreshData();
                    }
                    break;
                case 4100: // 全体禁言
                    updateChatStatus("", (Boolean)event.obj);
                    if(null != menuView){
                        menuView.refreshData();
                    }
                    break;
                case 4103: // 上麦
                    Tools.log("INTERACT_EVENT_WHAT_UP_MAI");
                    // Missing camera and mic permissions are uploaded first. Agreeing clears
                    // autoUpMic so the chain ends in startPublish. It asks for the camera
                    // directly, skipping storage, and resumes remote playback at once, without
                    // waiting for the grant.
                    reportMissingPermissions();
                    PermissionDialogUtils.showPermissionDialog(this, new String[]{Manifest.permission.CAMERA}, Tools.getString(R.string.permission_camera), new PermissionDialogAgreeListenter() {
                        @Override
                        public void onClickAgree(){
                            autoUpMic = false;
                            MeetingStudentRoomPermissions.requestCamera(SaasMeetingStudentRoomActivity.this);
                            playAllRemoteAudio();
                        }
                    });
                    break;
                case 4104: // 下麦
                    // Without a local stream nothing happens. Otherwise onDownMai unpublishes or
                    // resets the state, and in room type 3 with allowSubscribe 0 all remote
                    // streams are paused.
                    if(localVideoView != null && localVideoView.getStream() != null){
                        if(localVideoView.getStream().isLock()){
                            return;// 语音锁定下麦不走该流程
                        }
                        onDownMai();
                        pauseAllRemoteStreams();
                    }
                    break;
                case 4105:
                    // Only acts while publishing. A payload of 1 enables video; any other
                    // integer disables it.
                    if(publishStatus == STATUS_PUBLISHING){
                        if((Integer)event.obj == 1){
                            atlasClient.enableVideo(true);
                            videoEnabled = true;
                            break;
                        }
                        atlasClient.disableVideo(true);
                        videoEnabled = false;
                    }
                    break;
                case 4112: {// 用户连麦状态改变
                    // Status 3 re-applies STATUS_PUBLISHING only when already publishing. Any
                    // other status first refreshes the visible user list (for status 0), then
                    // re-renders the current publishStatus unchanged.
                    int lianmaiStatus = (Integer)event.obj;
                    if(lianmaiStatus == 3){
                        if(publishStatus == STATUS_PUBLISHING){
                            updateLianmaiStatus(STATUS_PUBLISHING);
                        }
                        if(null != menuView){
                            menuView.refreshData();
                        }
                        break;
                    }
                    if(lianmaiStatus == 0 && userListVisible){
                        updateUserList(atlasClient.getUserList());
                    }
                    updateLianmaiStatus(publishStatus);
                    if(null != menuView){
                        menuView.refreshData();
                    }
                    break;
                }
                case 4114: // 有流加入
                    handleStreamAdd(event);
                    break;
                case 4115: // 有流移除
                    // Returns true when no mediaLayout view matched the removed stream. Returning
                    // here has the same effect as break, since nothing follows the switch.
                    if(handleStreamRemove(event)){
                        return;
                    }
                    break;
                case 4117:
                    interactionManager.showRollCall((Integer)event.obj);
                    break;
                case 4121:
                    Tools.log("INTERACT_EVENT_WHAT_INVITE");
                    interactionManager.showInvite(new InviteListener() {
                        @Override
                        public void onInvite(){
                        }
                    });
                    break;
                case 4128:
                    interactionManager.cancelInvite();
                    break;
                case 4136:
                    interactionManager.startTimer(((Long)event.obj2).longValue());
                    break;
                case 4137:
                    interactionManager.stopTimer();
                    break;
                case 4144:// 投票
                    interactionManager.showVote((Vote)event.obj);
                    break;
                case 4145:
                    interactionManager.closeVote();
                    interactionManager.closeVoteResult();
                    break;
                case 4146: // 投票结果
                    interactionManager.showVoteResult((VoteResult)event.obj);
                    break;
                case 4148:
                    // Only the local user's own hand state is stored. startPublish reads it to
                    // lower the hand in mode 3.
                    if(((String)event.obj).equals(atlasClient.getUserIdInPusher())){
                        handsUpFlag = (Boolean)event.obj2;
                    }
                    break;
                case 4150:
                    // Automatic mic handling needs mode 3, a live room and autoUpMicEnabled.
                    // initData turns autoUpMicEnabled off before its delayed check.
                    if(atlasClient.getInteractBean() != null && atlasClient.getInteractBean().getLianmaiMode() == 3 && atlasClient.isRoomLive() && autoUpMicEnabled){
                        autoUpMicIfNeeded();
                    }
                    break;
                case 4168:
                    interactionManager.showBrainStorm((BrainStom)event.obj);
                    break;
                case 4169:
                    interactionManager.closeBrainStorm();
                    break;
                case 4176:// 抢答开始
                    interactionManager.showBallot((Ballot)event.obj);
                    break;
                case 4177:// 抢答结果
                    interactionManager.showBallotResult((BallotResult)event.obj);
                    break;
                case 4181:
                    onUnpublished();
                    break;
                case 4193: {
                    // Only streams of role-1 users are affected: 0 pauses their audio and 1 plays
                    // it. Other values change nothing.
                    int value = (Integer)event.obj;
                    for(SubscribeRemoteStream stream : atlasClient.getSubscribeRemoteStreams()){
                        if(stream.getUserRole() == 1 && value == 0){
                            atlasClient.pauseAudio(stream.getRemoteStream(), null);
                        } else if(stream.getUserRole() == 1 && value == 1){
                            atlasClient.playAudio(stream.getRemoteStream(), null);
                        }
                    }
                    break;
                }
                case 4197:
                    // The new value takes effect at once through the same rules initData applies.
                    allowSubscribe = (Integer)event.obj;
                    refreshRemoteStreams();
                    break;
                case 4198:
                    // lianmaiActive is set by event 4208. So after a 4208 that took an on-mic user
                    // down, this event raises the hand again.
                    if(lianmaiActive){
                        startLianmai();
                    }
                    break;
                case 4200:
                    hasReinitialized = true;
                    initData();
                    break;
                case 4208:
                    // Records whether the local user was on the mic (status 3) before going down.
                    // A null user throws here and is caught below. Users other than role 0 also
                    // ask the room for hands down. Everyone then runs onDownMai.
                    lianmaiActive = atlasClient.getUser(atlasClient.getUserIdInPusher()).getLianmaiStatus() == 3;
                    if(CCAtlasClient.getInstance().getRole() != 0){
                        requestDownMai();
                    }
                    onDownMai();
                    break;
                case 4212: {// 网络统计
                    String streamid = (String)event.obj;
                    CCStreamQuality qualityReport = (CCStreamQuality)event.obj2;
                    // Only reports for currentStreamId reach the menu's network display.
                    // handleStreamAdd sets currentStreamId to the latest role-0 stream added.
                    if(!TextUtils.isEmpty(currentStreamId) && currentStreamId.equals(streamid)){
                        try{
                            menuView.updateNetworkStatus(qualityReport.getRxQuality(), qualityReport.getRtt(), qualityReport.getPktLostRate());
                        } catch(Exception e){
                            e.printStackTrace();
                        }
                    }
                    break;
                }
                case 4225: {
                    // Expects JSON with a userId and a msg object. A missing msg object makes
                    // optJSONObject return null and the next call throw, which the outer catch
                    // handles.
                    JSONObject jsonObject = new JSONObject((String)event.obj);
                    String userId = jsonObject.optString("userId");
                    if(jsonObject.optJSONObject("msg").has("assistCamera")){
                        // Any assistCamera value other than 0 counts as on. The key userId + "-10"
                        // matches the id handleStreamAdd gives assist streams, and the view is
                        // reinitialised and redrawn to match.
                        assistCamera = jsonObject.optJSONObject("msg").optInt("assistCamera") == 0 ? false : true;
                        CCAtlasClient.getInstance().getInteractBean().setAssistCamera(assistCamera);
                        videoLayout.setStreamMuted(userId + "-10", !assistCamera, 1);
                        if(mediaLayout.findUserView(userId) != null){
                            mediaLayout.findUserView(userId).initState();
                        }
                        if(mediaLayout.isCurrentUser(userId)){
                            mediaLayout.updateAssistCamera(userId, assistCamera, false, 1);
                        }
                        if(null != mediaLayout){
                            mediaLayout.notifyDataSetChanged();
                        }
                    }
                    if(jsonObject.optJSONObject("msg").has("assistCameraAngle")){
                        // Stored under the same CAMREA_ANGLE preference that initData fills from
                        // the bean.
                        String assistCameraAngle = jsonObject.optJSONObject("msg").optString("assistCameraAngle");
                        SPUtil.getIntsance().put("CAMREA_ANGLE", assistCameraAngle);
                    }
                    break;
                }
                case 4226:
                case 4245:
                    try{
                        CCDiceInfo diceInfo = (CCDiceInfo)event.obj;
                        // Applies only while the room is live. Status 0 closes and hides the dice,
                        // any other status shows it, and the activity id and roll model are
                        // updated either way. Errors here are logged locally instead of reaching
                        // the outer handler.
                        if(null != diceInfo && atlasClient.isRoomLive()){
                            if(diceInfo.getStatus() == 0){
                                diceView.closeDice();
                                diceView.setVisibility(View.GONE);
                            } else{
                                diceView.setVisibility(View.VISIBLE);
                            }
                            diceView.setActivityId(diceInfo.getActivityId()).setRollDiceModel(diceInfo.getType());
                            Tools.log(TAG, "diceInfo setActivityId = " + diceInfo.getActivityId() + "diceInfo.getType() == " + diceInfo.getType());
                        }
                    } catch(Exception exception){
                        Tools.log(TAG, Arrays.toString(exception.getStackTrace()));
                    }
                    break;
                case 4233:
                    try{
                        String audioItem = (String)event.obj;
                        String audioSubtitle = (String)event.obj2;
                        mediaLayout.updateStreamAudio(audioItem, audioSubtitle);
                    } catch(Exception e){
                        Tools.handleException(TAG, e);
                    }
                    break;
                case 4246: {
                    CCDiceInfo diceInfo = (CCDiceInfo)event.obj;
                    if(null != diceInfo){
                        // Shows only the point value. Visibility is set by the open and close
                        // events above.
                        diceView.setDiceResult(diceInfo.getDicePoint());
                        Tools.log(TAG, "info point = " + diceInfo.getDicePoint());
                    }
                    break;
                }
                case 4352:
                    // Both role changes go through CCAtlasClient first. The local publish state
                    // changes only in their success callbacks.
                    changeToTalk();
                    break;
                case 4353:
                    changeToAuLow();
                    break;
                case 4354:
                    if(null != menuView){
                        menuView.onToolBarRefresh();
                    }
                    break;
                case 4355:
                    if(null != menuView){
                        menuView.setCount((Count)event.obj);
                    }
                    break;
                case 4360: {
                    int type = (Integer)event.obj2;
                    int count = (Integer)event.obj;
                    // Only type 3 starts the selector's group countdown with the given count.
                    // Other types are ignored.
                    if(type == 3){
                        selectGroupView.startGroupCountdown(count);
                    }
                    break;
                }
                case 4371:
                    chatView.showNewMessageTip();
                    break;
                case 4373:
                    // The board events 4373 to 4377 act only for role 1, the same role initData
                    // restores the board for.
                    if(CCAtlasClient.getInstance().getRole() == 1){
                        String mediaId = (String)event.obj;
                        int duration = (Integer)event.obj2;
                        litterBoardView.openLitterWhiteBoard(mediaId, duration);
                    }
                    break;
                case 4374:
                    if(CCAtlasClient.getInstance().getRole() == 1){
                        String mediaid = (String)event.obj;
                        litterBoardView.collectWhiteBoard(mediaid);
                    }
                    break;
                case 4375:
                    if(CCAtlasClient.getInstance().getRole() == 1){
                        String mediaid_one = (String)event.obj;
                        String userId2 = (String)event.obj2;
                        String userName = (String)event.obj3;
                        litterBoardView.publishUserWhiteBoard(mediaid_one, userId2, userName);
                    }
                    break;
                case 4376:
                    if(CCAtlasClient.getInstance().getRole() == 1){
                        String mediaId_close = (String)event.obj;
                        litterBoardView.closeWhiteBoard(mediaId_close);
                    }
                    break;
                case 4377:
                    if(CCAtlasClient.getInstance().getRole() == 1){
                        String mediaId_reopen = (String)event.obj;
                        litterBoardView.reopenLitterWhiteBoard(mediaId_reopen);
                    }
                    break;
                case 4386: {
                    // The menu's pre-status is set first. Then true starts the class and false
                    // ends it, each through the overrides below.
                    boolean isRaiseHand = (Boolean)event.obj;
                    menuView.setPreStatus(isRaiseHand);
                    if(isRaiseHand){
                        startClass();
                        break;
                    }
                    endClass();
                    break;
                }
                case 4387: {
                    int limit = (Integer)event.obj;
                    ArrayList whiteList = (ArrayList)event.obj2;
                    // A null or empty list leaves the selector's existing list unchanged.
                    if(null != whiteList && whiteList.size() != 0){
                        selectGroupView.setGroupList(whiteList);
                    }
                    break;
                }
                case 4388: {
                    int status = (Integer)event.obj2;
                    // The status from obj2 is passed straight to the selector's countdown.
                    selectGroupView.startSelectCountdown(status);
                    break;
                }
                case 4389: {
                    int duration2 = (Integer)event.obj2;
                    String id = (String)event.obj3;
                    // The selector gets the duration minus one, so 10 becomes 9.
                    selectGroupView.onSelectSuccess(duration2 - 1, id);
                    break;
                }
                case 4390:
                    selectGroupView.setVisibility(View.GONE);
                    break;
                case 4391: {
                    CCGroupInviteAssistBean ccGroupInviteAssistBean = (CCGroupInviteAssistBean)event.obj;
                    // The assist invite is shown only when it targets the room the user is in.
                    // Invites for other rooms and null beans are only logged.
                    if(null != ccGroupInviteAssistBean && ccGroupInviteAssistBean.getRoomId().equals(CCAtlasClient.getInstance().getRoomId())){
                        menuView.showAssistInvite(ccGroupInviteAssistBean.getType(), ccGroupInviteAssistBean.getUserId());
                    } else if(null != ccGroupInviteAssistBean){
                        Tools.log(TAG, "当前所在分组 = " + CCAtlasClient.getInstance().getRoomId() + "& 求助分组 = " + ccGroupInviteAssistBean.getRoomId());
                    } else{
                        Tools.log(TAG, "当前分组bean == null");
                    }
                    break;
                }
                default:
                    break;
            }
        } catch(Exception e){
            Tools.handleException(e);
        }

    }

    /**
     * Applies only to room type 3 with allowSubscribe 0. Users are matched to streams by stream
     * id, and each other user whose setting allows audio gets both audio and video played,
     * whatever their lianmai status.
     */
    private void playAllRemoteAudio(){
        if(roomType == 3 && allowSubscribe == 0){
            List<CCUser> mAllUsers = atlasClient.getUserList();
            for(CCUser user : mAllUsers){
                for(CCStream stream : atlasClient.mAllRemoteStreams){
                    if(stream.getStreamId().equals(user.getStreamId())){
                        if(!user.getUserId().equals(atlasClient.getUserIdInPusher())){
                            if(user.getUserSetting().isAllowAudio()){
                                atlasClient.playAudio(stream);
                                atlasClient.playVideo(stream);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Same condition as playAllRemoteAudio, but every matched stream is paused, with no check on
     * the user or the audio setting.
     */
    private void pauseAllRemoteStreams(){
        if(roomType == 3 && allowSubscribe == 0){
            List<CCUser> mAllUsers = atlasClient.getUserList();
            for(CCUser user : mAllUsers){
                for(CCStream stream : atlasClient.mAllRemoteStreams){
                    if(stream.getStreamId().equals(user.getStreamId())){
                        atlasClient.pauseAudio(stream);
                        atlasClient.pauseVideo(stream);
                    }
                }
            }
        }
    }

    private void refreshRemoteStreams(){
        if(roomType == 3){
            if(allowSubscribe == 0){
                // A null user list or stream list returns without changing playback.
                if(atlasClient.getUserList() == null || atlasClient.mAllRemoteStreams == null){
                    return;
                }
                // While the local user is not on the mic (status other than 3), every matched
                // stream is paused. Once on it, other on-mic users whose setting allows audio are
                // played. A missing local user throws here.
                if(atlasClient.getUser(atlasClient.getUserIdInPusher()).getLianmaiStatus() != 3){
                    List<CCUser> mAllUsers = atlasClient.getUserList();
                    for(CCUser user : mAllUsers){
                        for(CCStream stream : atlasClient.mAllRemoteStreams){
                            if(stream.getStreamId().equals(user.getStreamId())){
                                atlasClient.pauseAudio(stream);
                                atlasClient.pauseVideo(stream);
                            }
                        }
                    }
                } else{
                    List<CCUser> mAllUsers = atlasClient.getUserList();
                    for(CCUser user : mAllUsers){
                        for(CCStream stream : atlasClient.mAllRemoteStreams){
                            if(stream.getStreamId().equals(user.getStreamId())){
                                if(user.getLianmaiStatus() == 3){
                                    if(!user.getUserId().equals(atlasClient.getUserIdInPusher())){
                                        if(user.getUserSetting().isAllowAudio()){
                                            atlasClient.playVideo(stream);
                                            atlasClient.playAudio(stream);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } else{
                // With a non-zero allowSubscribe, on-mic users that allow audio are played and
                // nobody is paused, whatever the local user's own state.
                if(atlasClient.getUserList() == null || atlasClient.mAllRemoteStreams == null){
                    return;
                }
                List<CCUser> mAllUsers = atlasClient.getUserList();
                for(CCUser user : mAllUsers){
                    for(CCStream stream : atlasClient.mAllRemoteStreams){
                        if(stream.getStreamId().equals(user.getStreamId()) && user.getLianmaiStatus() == 3){
                            if(!user.getUserId().equals(atlasClient.getUserIdInPusher())){
                                if(user.getUserSetting().isAllowAudio()){
                                    atlasClient.playAudio(stream);
                                    atlasClient.playVideo(stream);
                                }
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * Below API 23 nothing is checked, since runtime permission checks start at that level. Camera
     * and microphone are uploaded as separate error events, so both are reported when both are
     * missing.
     */
    private void reportMissingPermissions(){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            int cameraStatus = checkSelfPermission(Manifest.permission.CAMERA);
            int audioStatus = checkSelfPermission(Manifest.permission.RECORD_AUDIO);
            if(cameraStatus == PackageManager.PERMISSION_DENIED){
                atlasClient.errorEventUpload(0, 130, Tools.getString(R.string.cc_pan_no_camera), "");
            }
            if(audioStatus == PackageManager.PERMISSION_DENIED){
                atlasClient.errorEventUpload(0, 131, Tools.getString(R.string.cc_pan_no_voice), "");
            }
        }
    }

    private boolean isAudioPermissionDenied(){
        // Starts as granted, so below API 23 this returns false; only API 23 and up actually check.
        boolean isDenied = false;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            int audioStatus = checkSelfPermission(Manifest.permission.RECORD_AUDIO);
            isDenied = audioStatus == PackageManager.PERMISSION_DENIED;
        }
        return isDenied;
    }

    /**
     * Same rule as isAudioPermissionDenied, for the camera: false below API 23, otherwise the real
     * check.
     */
    private boolean isCameraPermissionDenied(){
        boolean isDenied = false;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            int cameraStatus = checkSelfPermission(Manifest.permission.CAMERA);
            isDenied = cameraStatus == PackageManager.PERMISSION_DENIED;
        }
        return isDenied;
    }

    /**
     * Unlike the two checks above, this starts as denied, so below API 23 it returns true. From
     * API 23 on it reports denied only when both read and write are denied, so one granted
     * permission counts as granted.
     */
    private boolean isStoragePermissionDenied(){
        boolean isDenied = true;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            int writeStatus = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int readStatus = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            isDenied = writeStatus == PackageManager.PERMISSION_DENIED && readStatus == PackageManager.PERMISSION_DENIED;
        }
        return isDenied;
    }

    /**
     * 处理流加入事件
     *
     * @param event
     */
    private void handleStreamAdd(MyEBEvent event){
        try{
            Tools.log(TAG, "handleStreamAdd");
            SubscribeRemoteStream subscribeRemoteSteam = (SubscribeRemoteStream)event.obj;
            // Screen-share streams go only to mediaLayout and never to the video grid.
            boolean isScreenStream = subscribeRemoteSteam.getRemoteStream().isScreenStream();
            if(isScreenStream){
                if(null != mediaLayout){
                    mediaLayout.addScreenStream(subscribeRemoteSteam);
                }
            } else{
                boolean hasImprove = subscribeRemoteSteam.getRemoteStream().getHasImprove();
                // hasImprove streams are dropped when classType is 1. With classType 0 they get
                // the "-10" id handling below.
                if(hasImprove && classType == 1){
                    return;
                }

                // Inserted audio and video streams are handed to mediaLayout and kept out of the
                // video grid.
                if(subscribeRemoteSteam.getRemoteStream().isInterCutVideo() || subscribeRemoteSteam.getRemoteStream().isInterCutAudio()){
                    if(null != mediaLayout){
                        mediaLayout.addInterCutStream(subscribeRemoteSteam);
                    }
                    return;
                }

                if(hasImprove && classType == 0){
                    // 更改辅助的userName和userId
                    subscribeRemoteSteam.setUserName(subscribeRemoteSteam.getUserName());
                    // The "-10" suffix keeps the assist stream separate from the same user's main
                    // stream in videoLayout. Event 4225 uses the same key to mute it. Its video
                    // follows the room's current assist-camera flag.
                    subscribeRemoteSteam.setUserId(subscribeRemoteSteam.getUserId() + "-10");
                    subscribeRemoteSteam.setAllowVideo(CCAtlasClient.getInstance().getInteractBean().getAssistCamera());
                }

                boolean isTeacher = subscribeRemoteSteam.getUserRole() == 0;
                if(isTeacher){
                    // The latest role-0 stream added becomes the one whose quality reports event
                    // 4212 shows.
                    currentStreamId = subscribeRemoteSteam.getStreamId();
                }
                Tools.log("ADDVIDEOVIEW", "1.onInteractEvent:" + subscribeRemoteSteam.getUserId() + ":" + subscribeRemoteSteam.getUserName() + ":" + subscribeRemoteSteam.getUserRole() + ":" + subscribeRemoteSteam.getStreamId());
                // The video layout is built on demand, so a stream that arrives before the layout
                // exists is still added.
                if(null == videoLayout){
                    initVideoLayout();
                }
                videoLayout.addStreamView(subscribeRemoteSteam);
            }
        } catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 处理流移除事件
     *
     * @param event
     * @return
     */
    private boolean handleStreamRemove(MyEBEvent event){
        try{
            SubscribeRemoteStream subscribeRemoteSteam = (SubscribeRemoteStream)event.obj;
            // Screen and inserted streams are removed from mediaLayout, and the method returns
            // false for them.
            boolean isScreenStream = subscribeRemoteSteam.getRemoteStream().isScreenStream();
            if(isScreenStream){
                mediaLayout.removeScreenStream(subscribeRemoteSteam);
            } else{
                if(subscribeRemoteSteam.getRemoteStream().isInterCutVideo() || subscribeRemoteSteam.getRemoteStream().isInterCutAudio()){
                    mediaLayout.removeInterCutStream(subscribeRemoteSteam);
                    return false;
                }
                // The stream is removed from whichever maps hold its id.
                // videoLayout.removeStreamView can run twice when both videoLayout maps contain
                // it.
                ConcurrentHashMap<?, ?> streamConcurrentHashMap = videoLayout.getAllSubscribeRemoteStream();
                ConcurrentHashMap<String, SubscribeRemoteStream> subscribeRemoteStream = videoLayout.getAllSubscribeRemoteStream2();
                ConcurrentHashMap<?, ?> viewConcurrentHashMap = mediaLayout.getStreamVideoViews();
                Tools.log(TAG, "handleStreamRemove?streamConcurrentHashMap=" + streamConcurrentHashMap.size() + "&viewConcurrentHashMap=" + viewConcurrentHashMap.size());
                if(streamConcurrentHashMap.containsKey(((SubscribeRemoteStream)event.obj).getRemoteStream().getStreamId())){
                    videoLayout.removeStreamView((SubscribeRemoteStream)event.obj, true);// 删除当前关闭视频的数据
                }
                if(subscribeRemoteStream.containsKey(((SubscribeRemoteStream)event.obj).getRemoteStream().getStreamId())){
                    videoLayout.removeStreamView((SubscribeRemoteStream)event.obj, true);// 删除当前关闭视频的数据
                }
                if(viewConcurrentHashMap.containsKey(((SubscribeRemoteStream)event.obj).getRemoteStream().getStreamId())){
                    mediaLayout.removeStreamView((SubscribeRemoteStream)event.obj, 0);
                }
                VideoStreamView videoStreamView = null;
                // Searches mediaLayout's views for one whose remote stream has the same id. Views
                // without a remote stream are skipped.
                for(VideoStreamView videoStream : mediaLayout.getVideoStreamViews()){
                    if(null != videoStream.getStream().getRemoteStream()){
                        if(((SubscribeRemoteStream)event.obj).getRemoteStream().getStreamId().equals(videoStream.getStream().getRemoteStream().getStreamId())){
                            videoStreamView = videoStream;
                            break;
                        }
                    }
                }
                if(videoStreamView == null){
                    // No matching view returns true, which makes onInteractEvent return.
                    return true;
                }
                mediaLayout.removeStreamView(videoStreamView.getStream(), 1);
            }
        } catch(Exception e){
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void startClass(){
        // The superclass runs even when the class has already started. The guard only stops this
        // class's setup from repeating.
        super.startClass();
        Tools.log(TAG, "startClass:");
        if(classStarted){
            return;
        }
        classStarted = true;
        notStartedLayout.setVisibility(View.GONE);
        liveContentLayout.setVisibility(View.VISIBLE);
        // In mode 3, users other than role 0 go through the auto-mic check and the subscription
        // rules. Everyone else starts the permission chain at the camera step, with autoUpMic left
        // as it is.
        if(null != atlasClient.getInteractBean() && atlasClient.getInteractBean().getLianmaiMode() == 3 && CCAtlasClient.getInstance().getRole() != 0){
            autoUpMicIfNeeded();
            refreshRemoteStreams();
        } else{
            MeetingStudentRoomPermissions.requestCamera(this);
        }

        if(null != atlasClient.getInteractBean() && atlasClient.getInteractBean().getUserSetting() != null){
            if(!TextUtils.isEmpty(atlasClient.getUserIdInPusher())){
                // Draw rights come from the user's setting and are applied only when the pusher id
                // is known.
                setDrawPermission(atlasClient.getUserIdInPusher(), atlasClient.getInteractBean().getUserSetting().isAllowDraw());
                mediaLayout.setDrawAuth(atlasClient.getUserIdInPusher(), atlasClient.getInteractBean().getUserSetting().isAllowDraw(), false);
            }
        }

        // Runs last, after the live content is visible.
        initVideoLayout();
    }

    @Override
    public void endClass(){
        // The superclass runs first. Then the dice, media, documents, menu, interactions and
        // picture-in-picture are reset, and the not-started layout is shown.
        super.endClass();

        Tools.log(TAG, "endClass:");

        ToastUtils.showToast(getString(R.string.cc_live_end_hint));
        classStarted = false;
        diceView.setVisibility(View.GONE);
        if(null != mediaLayout){
            mediaLayout.setActive(false);
            mediaLayout.setVisibility(View.GONE);
        }

        if(docView != null){
            docView.clearDocList();
            docView.releaseViewData();
            docView.hideDocList();
        }
        if(null != mediaLayout){
            mediaLayout.clearBoard();
        }

        if(null != menuView){
            menuView.reset();
        }

        interactionManager.closeAll();

        if(null != popupLayout){
            popupLayout.hidePip();
        }

        notStartedLayout.setVisibility(View.VISIBLE);
        liveContentLayout.setVisibility(View.GONE);
        // 如果处于上麦状态需要退出麦
        if(publishStatus == STATUS_PUBLISHING || publishStatus == 2){
            // Only the stream is unpublished here. publishStatus is left as it is, and the
            // callbacks only clear loading and show errors.
            atlasClient.unpublish(new CCAtlasCallBack<Void>() {

                @Override
                public void onSuccess(Void aVoid){
                    dismissLoading();
                }

                @Override
                public void onFailure(int errCode, String message){
                    dismissLoading();
                    ToastUtils.showToast(message);
                }
            });
        }
    }

    private void updateChatStatus(String userId, boolean allow){
        // An empty id means a whole-room change and the local user's own id means a personal one.
        // Changes for any other user are ignored. allow picks which of the two toast strings is
        // shown.
        if(TextUtils.isEmpty(userId)){
            // 禁言、解禁全体
            ToastUtils.showToast(Tools.getString(allow ? R.string.cc_saas_activity_close_disable_send_msg_meeting : R.string.cc_saas_activity_open_disable_send_msg_meeting));
            menuView.setChatStatus(userId, allow);
        } else if(atlasClient.getUserIdInPusher().equals(userId)){
            // 禁言、解禁 本人
            ToastUtils.showToast(Tools.getString(allow ? R.string.cc_saas_activity_close_send_msg_meeting : R.string.cc_saas_activity_open_send_msg_meeting));
            menuView.setChatStatus(userId, allow);
        }
    }

    /**
     * 上麦
     */
    public synchronized void startPublish(){
        // synchronized serialises calls on this activity. The publish callbacks run later, outside
        // that lock.
        try{
            // Without an interact bean nothing is published, and publishStatus is not changed.
            if(atlasClient.getInteractBean() == null){
                return;
            }

            // When everyone may speak, the user's setting is switched to allow audio and video
            // before it is copied onto the local stream below.
            if(atlasClient.getInteractBean().isAllAllowAudio()){
                atlasClient.getInteractBean().getUserSetting().setAllowAudio(true);
                atlasClient.getInteractBean().getUserSetting().setAllowVideo(true);
            }

            // The local stream is built from the bean's user data, and userRole is the 1 set in
            // beforeSetContentView.
            SubscribeRemoteStream subscribeRemoteStream = new SubscribeRemoteStream();
            subscribeRemoteStream.setUserName(atlasClient.getInteractBean().getUserName());
            subscribeRemoteStream.setUserId(atlasClient.getUserIdInPusher());
            subscribeRemoteStream.setUserRole(userRole);
            subscribeRemoteStream.setAllowAudio(atlasClient.getInteractBean().getUserSetting().isAllowAudio());
            subscribeRemoteStream.setAllowVideo(atlasClient.getInteractBean().getUserSetting().isAllowVideo());
            subscribeRemoteStream.setLock(atlasClient.getInteractBean().isLock());
            subscribeRemoteStream.setAllowDraw(atlasClient.getInteractBean().getUserSetting().isAllowDraw());
            subscribeRemoteStream.setSetupTeacher(atlasClient.getInteractBean().getUserSetting().isSetupTeacher());
            localVideoView.setStream(subscribeRemoteStream);
            localVideoView.setRole(1);
            if(classType == 1){
                localVideoView.setType(0);
            }
            localVideoView.setJoinTime(CCAtlasClient.getInstance().getUserJoinTime(CCAtlasClient.getInstance().getUserIdInPusher()));

            WindowManager wm = (WindowManager)getSystemService(WINDOW_SERVICE);
            int currentOrientation = getResources().getConfiguration().orientation; // 当前屏幕方向
            int rotation;
            // The rotation comes from the default display when there is one. Otherwise the boolean
            // form of setAppOrientation gets screenOrientation == 0.
            if(null != wm){
                Display display = wm.getDefaultDisplay();
                if(null != display){
                    rotation = display.getRotation();
                    atlasClient.setAppOrientation(rotation);
                } else{
                    atlasClient.setAppOrientation(screenOrientation == 0);
                }
            } else{
                atlasClient.setAppOrientation(screenOrientation == 0);
            }

            atlasClient.setCameraType(isFrontCamera);
            // The resolution comes from the student_resolution preference, or from the client
            // default when none is saved.
            atlasClient.setResolution(SPUtil.getIntsance().getInt("student_resolution", atlasClient.getDefaultResolution()), false);
            // The preview view is placed in localVideoView, and the view is added to the video
            // layout before publish is called.
            View monitorView = atlasClient.startPreview2(roomActivity, 1);
            localVideoView.setTexture(monitorView);

            localVideoView.setUserId(CCAtlasClient.getInstance().getUserIdInPusher());
            localVideoView.setUserName(CCAtlasClient.getInstance().getInteractBean().getUserName());
            localVideoView.setLocalVideoLocation(0);
            videoLayout.setLocalStreamView(localVideoView);
            // Only the front camera can be mirrored, and only as isMirror says. The back camera is
            // never mirrored.
            if(isFrontCamera){
                // 前置摄像头也有可能需要镜像
                atlasClient.setLocalVideoMirror(isMirror);
            } else{
                atlasClient.setLocalVideoMirror(false);
            }

            atlasClient.enableDualStreamMode(true);

            atlasClient.publish(new CCAtlasCallBack<Void>() {

                @Override
                public void onSuccess(Void aVoid){
                    // The state becomes STATUS_PUBLISHING first. Then media mode 0 turns video off
                    // and media mode 1 turns it on, with audio on in both cases.
                    updateLianmaiStatus(STATUS_PUBLISHING);

                    if(atlasClient.getInteractBean().getMediaMode() == 0){
                        atlasClient.disableVideo(false);
                        videoEnabled = false;
                        audioEnabled = true;
                    } else if(atlasClient.getInteractBean().getMediaMode() == 1){
                        atlasClient.enableVideo(true);
                        videoEnabled = true;
                        audioEnabled = true;
                    }

                    // This runs after the media-mode step. When not everyone may speak, audio is
                    // turned off and videoEnabled is set true. For example, media mode 0 with
                    // isAllAllowAudio false ends with videoEnabled true and audioEnabled false.
                    if(!atlasClient.getInteractBean().isAllAllowAudio()){
                        atlasClient.disableAudio(true);
                        audioEnabled = false;
                        videoEnabled = true;
                    }

                    // In lianmai mode 3 a still-raised hand is lowered once publishing succeeds:
                    // studenthandup(!handsUpFlag) sends false, and the flag is only flipped when the
                    // server accepts.
                    if(null != atlasClient.getInteractBean() && atlasClient.getInteractBean().getLianmaiMode() == 3){
                        if(handsUpFlag){
                            CCAtlasClient.getInstance().studenthandup(!handsUpFlag, new CCBarLeyCallBack<Void>() {
                                @Override
                                public void onSuccess(Void v){
                                    handsUpFlag = !handsUpFlag;// 状态反转
                                }

                                @Override
                                public void onFailure(String msg){

                                }
                            });
                        }
                    }
                }

                @Override
                public void onFailure(int errCode, final String message){
                    // The view removal and the toast run on the UI thread. The error upload runs
                    // on the callback's own thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run(){
                            if(null != videoLayout && null != localVideoView){
                                videoLayout.removeLocalStreamView(localVideoView);
                            }
                            ToastUtils.showToast(Tools.getString(R.string.cc_saas_pull_stream_error) + message);
                        }
                    });
                    atlasClient.errorEventUpload(0, 151, message, Tools.getString(R.string.cc_saas_pull_stream_error));
                }
            });
        } catch(Exception e){
            // Setup exceptions are shown to the user and written to the local stream-failure log.
            e.printStackTrace();
            ToastUtils.showToast(Tools.getString(R.string.cc_saas_pull_stream_error) + e.getMessage());
            CCYktLogManager.createLocalStreamFailedLog(e.getMessage());
        }
    }

    private void autoUpMicIfNeeded(){
        // Role 0 is skipped. The local autoUpMic hides the field of the same name. The room's
        // setting only reaches showMicActionDialog, which sets the field when the user agrees.
        if(CCAtlasClient.getInstance().getRole() != 0){
            boolean autoUpMic = atlasClient.isRoomAutoUpMic();
            Tools.log(TAG, "autoUpMic " + autoUpMic);
            showMicActionDialog(autoUpMic);
        }
    }

    private void showMicActionDialog(boolean isAutoUpMicPermission){
        try{
            // When never published, the storage dialog starts the chain. The auto case sets
            // autoUpMic so the storage step goes on to the camera. The manual case only requests
            // storage.
            if(publishStatus == STATUS_NEVER_PUBLISH){
                PermissionDialogUtils.showPermissionDialog(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, "'云互动'想访问你的存储权限，如果拒绝，您将无法在云互动中拍照，读取手机文件", new PermissionDialogAgreeListenter() {
                    @Override
                    public void onClickAgree(){
                        if(isAutoUpMicPermission){
                            autoUpMic = true;
                            MeetingStudentRoomPermissions.requestStorage(SaasMeetingStudentRoomActivity.this);
                        } else{
                            MeetingStudentRoomPermissions.requestStorage(SaasMeetingStudentRoomActivity.this);
                        }
                    }
                });
            } else if(publishStatus == STATUS_PUBLISHING || publishStatus == 2){
                // The order of this list defines the indexes showBottomMenu acts on: 0 switches
                // the camera, 1 toggles the camera, 2 toggles the mic, and 3 goes down the mic.
                List<String> list = new ArrayList<>();
                list.add(Tools.getString(R.string.cc_saas_change_camera));
                if(null != atlasClient.getInteractBean() && atlasClient.getInteractBean().getUserSetting().isAllowVideo()){
                    list.add(Tools.getString(R.string.cc_saas_close_camera));
                } else{
                    list.add(Tools.getString(R.string.cc_saas_open_camera));
                }
                if(null != atlasClient.getInteractBean() && atlasClient.getInteractBean().getUserSetting().isAllowAudio()){
                    list.add(Tools.getString(R.string.cc_saas_close_mic));
                } else{
                    list.add(Tools.getString(R.string.cc_saas_open_mic));
                }
                // Mode 3 leaves out the down-mic item, so index 3 never appears there.
                if(null != atlasClient.getInteractBean() && atlasClient.getInteractBean().getLianmaiMode() == 3){
                    if(shouldShowDownMai){
                        shouldShowDownMai = false;
                    }
                } else{
                    list.add(Tools.getString(R.string.cc_saas_down_mai));
                }
                showBottomMenu(list);
            } else{
                // In the waiting state, a dialog offers to cancel the request. Its text depends on
                // whether the mode is 1.
                if(null != atlasClient.getInteractBean() && atlasClient.getInteractBean().getLianmaiMode() == 1){
                    showCancelDialog(Tools.getString(R.string.cc_saas_cancel_hand));
                } else{
                    showCancelDialog(Tools.getString(R.string.cc_saas_cancel_mai));
                }
            }
        } catch(Exception e){
            e.printStackTrace();
        }
    }

    private void showBottomMenu(List<String> list){
        new BottomMenuDialog(this, list, true).setOnMenuItemClickListener(new BottomMenuDialog.OnMenuItemClickListener() {
            @Override
            public void onClick(String text, int index){
                if(index == 0){
                    // Switching the camera is allowed only while the user's setting allows video.
                    if(null != atlasClient.getInteractBean() && atlasClient.getInteractBean().getUserSetting().isAllowVideo()){
                        atlasClient.switchCamera();
                    } else{
                        ToastUtils.showToast(Tools.getString(R.string.cc_saas_no_can_camera_close));
                    }
                } else if(index == 1){
                    // The camera toggle works only in media mode 1. In any other mode it just
                    // shows the audio-only toast.
                    if(atlasClient.getMediaMode() == 1){
                        if(null != atlasClient.getInteractBean() && atlasClient.getInteractBean().getUserSetting().isAllowVideo()){
                            atlasClient.disableVideo(true);
                            videoEnabled = false;
                        } else{
                            atlasClient.enableVideo(true);
                            videoEnabled = true;
                        }
                    } else{
                        ToastUtils.showToast(Tools.getString(R.string.cc_saas_room_only_audio));
                    }
                } else if(index == 2){
                    CCInteractBean interactBean = atlasClient.getInteractBean();
                    // The mic toggle first reports the change for the user's id to the server. The
                    // local audio changes only in the success callback. Turning it on also needs
                    // the room-wide allow-audio flag.
                    boolean bAllowAudio = null != interactBean && interactBean.getUserSetting().isAllowAudio();
                    if(bAllowAudio){
                        atlasClient.mediaSwitchAudioUserid(false, interactBean.getUserId(), 1, new CCAtlasCallBack<String>() {

                            @Override
                            public void onSuccess(String s){

                                atlasClient.disableAudio(true);

                            }

                            @Override
                            public void onFailure(int errCode, String message){
                                ToastUtils.showToast(message);
                            }
                        });
                    } else if(null != atlasClient.getInteractBean() && atlasClient.getInteractBean().isAllAllowAudio()){
                        atlasClient.mediaSwitchAudioUserid(true, interactBean.getUserId(), 1, new CCAtlasCallBack<String>() {

                            @Override
                            public void onSuccess(String s){
                                atlasClient.enableAudio(true);

                            }

                            @Override
                            public void onFailure(int errCode, String message){
                                ToastUtils.showToast(message);
                            }
                        });
                    } else{
                        ToastUtils.showToast(Tools.getString(R.string.cc_saas_room_mic_close));
                    }
                } else{
                    // Index 3 exists only outside mode 3, so this path asks the room to take the
                    // user down.
                    requestDownMai();
                }
            }
        });
    }

    private void showCancelDialog(String text){
        // Only the right button acts, cancelling the hand raise through cancelHandsUp. The other
        // two buttons do nothing.
        CustomTextViewDialog customTextViewDialog = new CustomTextViewDialog(this);
        customTextViewDialog.setMessage(text);
        customTextViewDialog.setBtn(R.string.cc_saas_cancel, R.string.cc_saas_affirm, new CustomTextViewDialog.CustomClickListener() {
            @Override
            public void onOneBtnClickListener(){

            }

            @Override
            public void onLeftClickListener(){

            }

            @Override
            public void onRightClickListener(){
                cancelHandsUp();
            }
        });
    }

    private void cancelHandsUp(){
        // The loading dialog is cleared in both callbacks. Only a success sets the state back to
        // never published.
        showLoading();
        CCAtlasClient.getInstance().handsUpCancel(new CCBarLeyCallBack<Void>() {
            @Override
            public void onSuccess(Void v){
                dismissLoading();
                updateLianmaiStatus(STATUS_NEVER_PUBLISH);
            }

            @Override
            public void onFailure(String msg){
                dismissLoading();
                ToastUtils.showToast(msg);
            }
        });
    }

    /**
     * The storage result continues to the camera dialog only when autoUpMic is true. Otherwise the
     * chain stops after storage.
     */
    void grantedMaiStorage(){
        Tools.log("Lianmai", "doRequestMaiStorage");
        if(autoUpMic){
            PermissionDialogUtils.showPermissionDialog(this, new String[]{Manifest.permission.CAMERA}, Tools.getString(R.string.permission_camera), new PermissionDialogAgreeListenter() {
                @Override
                public void onClickAgree(){
                    MeetingStudentRoomPermissions.requestCamera(SaasMeetingStudentRoomActivity.this);
                }
            });
        }
    }

    /**
     * Always goes on to the microphone dialog, whether or not autoUpMic is set.
     */
    void grantedMaiCamera(){
        Tools.log("Lianmai", "doRequestMaiCamera");
        PermissionDialogUtils.showPermissionDialog(this, new String[]{Manifest.permission.RECORD_AUDIO}, Tools.getString(R.string.permission_mic), new PermissionDialogAgreeListenter() {
            @Override
            public void onClickAgree(){
                MeetingStudentRoomPermissions.requestAudio(SaasMeetingStudentRoomActivity.this);
            }
        });
    }

    /**
     * The last step; checkAndStartMai then checks the real permission state.
     */
    void grantedMaiAudio(){
        Tools.log("Lianmai", "doRequestMaiAudio");
        checkAndStartMai();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every permission result is passed to MeetingStudentRoomPermissions with this activity.
        MeetingStudentRoomPermissions.onPermissionResult(this, requestCode, grantResults);
    }

    private void startLianmai(){
        Tools.log("Lianmai", "Modify startLianmai");

        // Without an interact bean no hand is raised, and the state stays as it is.
        if(CCAtlasClient.getInstance().getInteractBean() == null){
            Tools.log("Lianmai", "Modify startLianmai?InteractBean=null");
            return;
        }

        CCAtlasClient.getInstance().handsup(new CCBarLeyCallBack<Void>() {
            @Override
            public void onSuccess(Void v){
                // A successful hand raise resets handsUpCountDown to -1 and sets
                // STATUS_WAITING_PUBLISH. A failure only shows a toast on the UI thread.
                handsUpCountDown = -1;
                updateLianmaiStatus(STATUS_WAITING_PUBLISH);
            }

            @Override
            public void onFailure(String msg){
                toastOnUiThread(msg);
            }
        });
    }

    /**
     * Records the local mic state (STATUS_*) and shows it in the tool bar.
     */
    private void updateLianmaiStatus(int status){
        publishStatus = status;
        refreshLianmaiView();
    }

    private void refreshLianmaiView(){
        // Passes true unless the user is publishing with that flag on. For example, publishing
        // with audioEnabled true gives setMicStatus(false), while not publishing gives true
        // whatever the flags are.
        boolean publishing = publishStatus == STATUS_PUBLISHING;
        menuView.setMicStatus(!publishing || !audioEnabled);
        menuView.setCameraStatus(!publishing || !videoEnabled);
    }

    /**
     * The local stream is no longer published: its video leaves the room's videos and the state
     * goes back to never published.
     */
    private void onUnpublished(){
        // The local view leaves the video grid and the camera preview stops before the state
        // returns to STATUS_NEVER_PUBLISH.
        dismissLoading();
        videoLayout.removeLocalStreamView(localVideoView);
        atlasClient.stopPreview();
        updateLianmaiStatus(STATUS_NEVER_PUBLISH);
    }

    /**
     * Goes down the mic here: a published stream is unpublished, a raised hand is dropped.
     */
    private void onDownMai(){
        // When not publishing, for example while waiting after a hand raise, only the state is
        // reset. Nothing is unpublished.
        if(publishStatus != STATUS_PUBLISHING){
            updateLianmaiStatus(STATUS_NEVER_PUBLISH);
            return;
        }
        atlasClient.unpublish(new CCAtlasCallBack<Void>() {
            @Override
            public void onSuccess(Void aVoid){
                onUnpublished();
            }

            @Override
            public void onFailure(int errCode, String message){
                // A failed unpublish leaves publishStatus at STATUS_PUBLISHING.
                ToastUtils.showToast(message);
            }
        });
    }

    /**
     * Asks the room to take the user down the mic; the room answers with the down-mic event (4104).
     */
    private void requestDownMai(){
        // A successful request changes nothing locally. A failure shows a toast on the UI thread.
        CCAtlasClient.getInstance().handsDown(new CCBarLeyCallBack<Void>() {
            @Override
            public void onSuccess(Void v){
            }

            @Override
            public void onFailure(String msg){
                toastOnUiThread(msg);
            }
        });
    }

    @Override
    public void onResume(){
        super.onResume();
    }

    @Override
    public void onStop(){
        super.onStop();
    }

    @Override
    public void releaseViewData(){
        super.releaseViewData();
    }

    @Override
    public void onBackClick(){
        // The header's back button uses the same exit dialog as the system back key.
        onBackPressed();
    }

    @Override
    public boolean isFullscreenAllowed(){
        return true;
    }

    @Override
    public void onBackPressed(){
        // Inside a group, back shows a new ChangeNameDialog with changeNameListener after
        // dismissing any earlier one. In the main room it shows the exit dialog, whose text
        // depends on whether roomType is 4.
        if(groupStarted){
            if(null != changeNameDialog){
                changeNameDialog.dismiss();
                changeNameDialog = null;
            }
            changeNameDialog = new ChangeNameDialog(this, changeNameListener);
            changeNameDialog.show();
        } else{
            if(roomType != 4){
                showExitDialog(Tools.getString(R.string.cc_saas_exit_room));
            } else{
                showExitDialog(Tools.getString(R.string.cc_saas_exit_meeting));
            }
        }
    }

    @Override
    public void exitRoom(){
        // The leave request is sent only from the main room, and its result is ignored.
        if(!groupStarted){
            new LeaveRoomRequest(sessionId, atlasClient.getUserIdInPusher(), new CCRequestCallback() {
                @Override
                public void onSuccess(Object obj){

                }

                @Override
                public void onFailure(int errCode, String message){

                }
            });
        }
        showLoading();
        // From here onInteractEvent drops all events until the activity goes away, or until a
        // failed unpublish clears the flag.
        isExiting = true;
        // Exit order while publishing: unpublish, then for non-role-0 users hands down, then
        // leave, then releaseViewData. onUnpublished runs as soon as handsDown has been requested,
        // not after it completes. A failed unpublish still runs onUnpublished but does not leave, and
        // the room takes events again.
        if(publishStatus == STATUS_PUBLISHING){
            atlasClient.unpublish(new CCAtlasCallBack<Void>() {
                @Override
                public void onSuccess(Void aVoid){
                    if(CCAtlasClient.getInstance().getRole() != 0){
                        CCAtlasClient.getInstance().handsDown(new CCBarLeyCallBack<Void>() {
                            @Override
                            public void onSuccess(Void v){
                                dismissLoading();
                                atlasClient.leave(new CCAtlasCallBack<Void>() {
                                    @Override
                                    public void onSuccess(Void v){
                                        dismissLoading();
                                        releaseViewData();
                                    }

                                    @Override
                                    public void onFailure(int errCode, String message){
                                        dismissLoading();
                                        ToastUtils.showToast(message);
                                    }
                                });
                            }

                            @Override
                            public void onFailure(String msg){
                                dismissLoading();
                                ToastUtils.showToast(msg);
                            }
                        });
                    } else{
                        atlasClient.leave(new CCAtlasCallBack<Void>() {
                            @Override
                            public void onSuccess(Void v){
                                dismissLoading();
                                releaseViewData();
                            }

                            @Override
                            public void onFailure(int errCode, String message){
                                dismissLoading();
                                ToastUtils.showToast(message);
                            }
                        });
                    }
                    onUnpublished();
                }

                @Override
                public void onFailure(int errCode, String message){
                    isExiting = false;
                    ToastUtils.showToast(message);
                    onUnpublished();
                }
            });
        } else{
            // When not publishing, the room is left directly. releaseViewData runs only after a
            // successful leave.
            atlasClient.leave(new CCAtlasCallBack<Void>() {
                @Override
                public void onSuccess(Void v){
                    dismissLoading();
                    releaseViewData();
                }

                @Override
                public void onFailure(int errCode, String message){
                    dismissLoading();
                    ToastUtils.showToast(message);
                }
            });
        }
        // Runs at once, before any of the asynchronous unpublish or leave callbacks above.
        SPUtil.getIntsance().put("setTeacherPermission", false);
    }

    @Override
    public void onDomVideoChanged(DomVideoBean domVideoBean){
    }

    @Override
    public void exitIfNeeded(){
        // Leaves the room only when exitAfterRelease is set, and goes through the same exitRoom
        // sequence.
        if(exitAfterRelease){
            exitRoom();
        }
    }

    private void changeToTalk(){
        // After a successful role change, showMicActionDialog(true) asks for storage when never
        // published, and sets autoUpMic so the chain goes on to a hand raise.
        CCAtlasClient.getInstance().changeToTalker(new CCAtlasCallBack() {
            @Override
            public void onSuccess(Object obj){
                showMicActionDialog(true);
            }

            @Override
            public void onFailure(int errCode, String message){
                Tools.showToast(R.string.cc_change_role_fail, false);
            }
        });
    }

    private void changeToAuLow(){
        // After switching back to the default role, the stream is unpublished. onUnpublished runs
        // whether or not unpublish succeeds. A failed role change does nothing.
        CCAtlasClient.getInstance().changeToDefaultRole(new CCAtlasCallBack() {
            @Override
            public void onSuccess(Object obj){
                localVideoView.setShowPlaceHolder(false);
                atlasClient.unpublish(new CCAtlasCallBack<Void>() {
                    @Override
                    public void onSuccess(Void aVoid){
                        // In classType 0 the local view also drops its stream, so the next
                        // startPublish starts from a new stream.
                        if(classType == 0){
                            localVideoView.setStream(null);
                        }
                        onUnpublished();
                    }

                    @Override
                    public void onFailure(int errCode, String message){
                        ToastUtils.showToast(message);
                        onUnpublished();
                    }
                });
            }

            @Override
            public void onFailure(int errCode, String message){

            }
        });
    }

    /**
     * Goes on exactly as grantedMaiStorage does: to the camera dialog, and only when autoUpMic is
     * true.
     */
    void deniedMaiStorage(){
        Tools.log("Lianmai", "doRequestStorageDenid");
        if(autoUpMic){
            PermissionDialogUtils.showPermissionDialog(this, new String[]{Manifest.permission.CAMERA}, Tools.getString(R.string.permission_camera), new PermissionDialogAgreeListenter() {
                @Override
                public void onClickAgree(){
                    MeetingStudentRoomPermissions.requestCamera(SaasMeetingStudentRoomActivity.this);
                }
            });
        }
    }

    /**
     * Goes on to the microphone dialog just as grantedMaiCamera does. checkAndStartMai later
     * judges the real permission state.
     */
    void deniedMaiCamera(){
        Tools.log("Lianmai", "doRequestCameraDenid");
        PermissionDialogUtils.showPermissionDialog(this, new String[]{Manifest.permission.RECORD_AUDIO}, Tools.getString(R.string.permission_mic), new PermissionDialogAgreeListenter() {
            @Override
            public void onClickAgree(){
                MeetingStudentRoomPermissions.requestAudio(SaasMeetingStudentRoomActivity.this);
            }
        });
    }

    /**
     * Ends the chain the same way as a grant. checkAndStartMai reports any denial.
     */
    void deniedMaiAudio(){
        Tools.log("Lianmai", "doRequestAudioDenid");
        checkAndStartMai();
    }

    /**
     * Unlike the other storage results, the camera dialog always appears here. autoUpMic is
     * checked only when the user agrees.
     */
    void neverAskMaiStorage(){
        Tools.log("Lianmai", "doRequestStorageNeverAsk");
        PermissionDialogUtils.showPermissionDialog(this, new String[]{Manifest.permission.CAMERA}, Tools.getString(R.string.permission_camera), new PermissionDialogAgreeListenter() {
            @Override
            public void onClickAgree(){
                if(autoUpMic){
                    MeetingStudentRoomPermissions.requestCamera(SaasMeetingStudentRoomActivity.this);
                }
            }
        });
    }

    /**
     * Goes on to the microphone step like the other camera results.
     */
    public void neverAskMaiCamera(){
        Tools.log("Lianmai", "doRequestCameraNeverAsk");
        PermissionDialogUtils.showPermissionDialog(this, new String[]{Manifest.permission.RECORD_AUDIO}, Tools.getString(R.string.permission_mic), new PermissionDialogAgreeListenter() {
            @Override
            public void onClickAgree(){
                MeetingStudentRoomPermissions.requestAudio(SaasMeetingStudentRoomActivity.this);
            }
        });
    }

    /**
     * Ends the chain in checkAndStartMai, like the other audio results.
     */
    public void neverAskMaiAudio(){
        Tools.log("Lianmai", "doRequestAudioNeverAsk");
        checkAndStartMai();
    }

    private void checkAndStartMai(){
        // Each permission is checked and logged before the checks below.
        checkAndUploadDeviceStatusActivityPermission();
        final boolean isCameraPermissionDenied = isCameraPermissionDenied();
        final boolean isAudioPermissionDenied = isAudioPermissionDenied();
        final boolean isStoragePermissionDenied = isStoragePermissionDenied();
        Tools.log(TAG, "isCameraPermissionDenied = " + isCameraPermissionDenied + ",isAudioPermissionDenied = " + isAudioPermissionDenied + ",isStoragePermissionDenied = " + isStoragePermissionDenied + ",isAutoUpMicPermission = " + autoUpMic);
        CCYktLogManager.onPermissionLog(!isCameraPermissionDenied, !isAudioPermissionDenied, !isStoragePermissionDenied);
        // getWheat_condition decides which permissions are needed: 0 needs both camera and
        // microphone, 1 needs the camera, and 2 needs the microphone. When one is missing, lianmai
        // status "0" is sent for the user's stream id and nothing is published.
        if(CCAtlasClient.getInstance().getInteractBean().getWheat_condition() == 0 && (isCameraPermissionDenied || isAudioPermissionDenied)){
            if(isCameraPermissionDenied){
                Tools.showToast("相机权限被拒绝，无法上麦");
            }
            if(isAudioPermissionDenied){
                Tools.showToast("麦克风权限被拒绝，无法上麦");
            }
            atlasClient.updateLianmaiStatusRequest(atlasClient.getInteractBean().getZegoStreamId(), "0");
            return;
        } else if(CCAtlasClient.getInstance().getInteractBean().getWheat_condition() == 1 && isCameraPermissionDenied){
            Tools.showToast("视频上麦模式，相机权限被拒绝，无法上麦");
            atlasClient.updateLianmaiStatusRequest(atlasClient.getInteractBean().getZegoStreamId(), "0");
            return;
        } else if(CCAtlasClient.getInstance().getInteractBean().getWheat_condition() == 2 && isAudioPermissionDenied){
            Tools.showToast("音频上麦模式，麦克风权限被拒绝，无法上麦");
            atlasClient.updateLianmaiStatusRequest(atlasClient.getInteractBean().getZegoStreamId(), "0");
            return;
        }
        // With all needed permissions, autoUpMic picks a hand raise through startLianmai or an
        // immediate startPublish. For example, wheat condition 1 with only the microphone denied
        // still goes ahead.
        if(autoUpMic){
            startLianmai();
        } else{
            startPublish();
        }
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // The superclass is destroyed first. Then any pending timer task and the role-0
        // auto-publish timer are cancelled and cleared.
        if(timerTask != null){
            timerTask.cancel();
            timerTask = null;
        }
        if(timer != null){
            timer.cancel();
            timer = null;
        }
    }
}
