package com.bokecc.room.drag.view.activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.bokecc.common.utils.Tools;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.common.utils.ToastUtils;
import com.bokecc.room.drag.listener.GroupDomRequestListener;
import com.bokecc.room.drag.model.ChatEntity;
import com.bokecc.room.drag.model.DocPageInfo;
import com.bokecc.room.drag.model.MyEBEvent;
import com.bokecc.room.drag.view.base.CCRoomActivity;
import com.bokecc.room.drag.view.board.CCBoardViewGroup;
import com.bokecc.room.drag.view.chat.CCBoardChatView;
import com.bokecc.room.drag.view.chat.SimpleChatView;
import com.bokecc.room.drag.view.dialog.CCSmartPenDialog;
import com.bokecc.room.drag.view.dialog.GroupGuideDialog;
import com.bokecc.room.drag.view.drawboard.LitterBoard.LitterBoardDrawView;
import com.bokecc.room.drag.view.interact.CCRoomGroupView;
import com.bokecc.room.drag.view.menu.MenuLeftView;
import com.bokecc.room.drag.view.menu.MenuView;
import com.bokecc.room.drag.view.video.CCTopView;
import com.bokecc.room.drag.view.widget.CCSelectGroupView;
import com.bokecc.room.drag.view.widget.CLassRemindGroupView;
import com.bokecc.room.drag.view.widget.CupView;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.CCGroupBean;
import com.bokecc.sskt.base.bean.CCUser;
import com.bokecc.sskt.base.bean.CCUserRoomStatus;
import com.bokecc.sskt.base.bean.PPTRefreshInfo;
import com.bokecc.sskt.base.bean.SendReward;
import com.bokecc.sskt.base.callback.CCAtlasCallBack;
import com.bokecc.sskt.base.common.log.CCYktLogManager;
import com.bokecc.stream.bean.CCStreamSoundLevelInfo;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Base room activity that dispatches interaction events by their numeric code to the chat, menu,
 * top bar and board views. Which views are driven depends on classType and userRole.
 */
public abstract class DocVideoSyncActivity extends CCRoomActivity {

    protected int classType = 0;
    /**
     * Holds the JSON text of history pages whose value type is "videoDone", keyed by their rid. It
     * is filled while replaying the view history in case 4356.
     */
    protected ConcurrentHashMap<String, String> domHistoryHashMap;

    /**
     * Users currently shown on the big screen, added and removed by case 4165. The copy-on-write
     * list lets readers iterate while events change it.
     */
    protected CopyOnWriteArrayList<String> bigScreenUserIds = new CopyOnWriteArrayList<>();

    protected boolean allowAudio = true;
    //是否开启麦克风，摄像头
    protected boolean micEnabled = false, cameraEnabled = false;

    /**
     * Only while this is 1 does a user list update (case 4101) recompute the local mic queue
     * position.
     */
    protected int handsUpStatus;

    protected HashMap<String, Long> receiveTimes = new HashMap<>();

    protected ImageView groupButton;
    protected LinearLayout groupLayout;
    protected CLassRemindGroupView classRemindGroupView;
    protected CupView cupView;
    protected GroupGuideDialog groupDialog;

    // 标记用户是否在退出房间
    protected boolean exiting;
    protected TextView statusText;

    protected CCBoardViewGroup boardViewGroup;
    protected LitterBoardDrawView drawView;
    /**
     * Only one pending history callback is kept. Case 4356 sets it before requesting the history,
     * and it is cleared once the pages have been handled.
     */
    private GroupDomRequestListener groupDomRequestListener;
    private String docId;
    private boolean pendingRejoin;
    private CCSmartPenDialog smartPenDialog;
    private CCUser currentUser;
    private DocLoadListener docLoadListener;
    protected CCSelectGroupView selectGroupView;
    protected CCRoomGroupView roomGroupView;

    protected CCGroupBean groupBean;

    protected SimpleChatView simpleChatView;
    protected CCBoardChatView boardChatView;

    protected MenuView menuView;
    protected CCTopView topView;
    protected MenuLeftView menuLeftView;

    protected int userRole;

    // 文档历史视图加载结果回调
    private interface DocLoadListener {
        void onPagesLoaded(JSONArray pages, ArrayList<DocPageInfo> docPageInfoList);

        void onError();
    }

    @Override
    public void onInteractEvent(final MyEBEvent event) {
        try {
            // These codes are left out of the log. 4241 and 4242 carry network quality and sound
            // level updates.
            if (event.what != 4097 && event.what != 4469 && event.what != 4212 && event.what != 4241
                    && event.what != 4242) {
                Tools.log("onInteractEvent", "" + Tools.intToHex(event.what));
            }
            // Once exiting is set, as case 4102 does before leaving, every later event is dropped.
            // This includes the leave callbacks' follow-up events.
            if (exiting) {
                Tools.loge("onInteractEvent", "activity is finishing");
                return;
            }

            // Every case ends in return except 1 and 4097. Only those two break out and reach the
            // online count update after the switch.
            switch (event.what) {

                case 1:
                    ToastUtils.showToast((String) event.obj);
                    break;
                //接收到聊天信息
                case 4096:
                    // Class type 0 shows chat both in the menu and on the board, and type 1 only
                    // in the simple chat view. Any other type drops the message.
                    if (classType == 0) {
                        menuView.addChatEntity((ChatEntity) event.obj);
                        boardChatView.addChatEntity((ChatEntity) event.obj);
                        return;
                    }
                    if (classType == 1) {
                        simpleChatView.addChatEntity((ChatEntity) event.obj);
                    }
                    return;
                case 4097:
                    break;
                //更新学生列表和组列表
                case 4098:
                    if (classType == 1) {
                        if (null != menuLeftView) {
                            menuLeftView.refreshUsers();
                        }
                    } else if (classType == 0) {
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
                    // The list is only used for the mic queue position. Views re-read user state
                    // themselves through refreshUsers.
                    ArrayList<CCUser> list = (ArrayList<CCUser>) event.obj;
                    if (handsUpStatus == 1) {
                        updateMicQueuePosition(list);
                    }
                    if (classType == 0) {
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
                    // Set before leave() so events arriving during the leave are ignored. Both
                    // callbacks end the same way, so the kick-out dialog shows even if leave
                    // fails.
                    exiting = true;
                    kickedOut = true;
                    CCYktLogManager.onKickOutLog();
                    showLoading();
                    // The views are released without finishing the activity, so the dialog can
                    // still be shown on it.
                    ccAtlasClient.leave(new CCAtlasCallBack<Void>() {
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
                    showExitDialogOneBtn(Tools.getString(R.string.cc_stream_error));
                    // The dialog is shown first, then the local stream is unpublished.
                    this.unpublishVideo();
                    return;
                case 4120:
                    showExitDialogOneBtn(Tools.getString(R.string.cc_saas_user_dead_line));
                    return;
                case 4129: {
                    //上课
                    stopPreview();
                    Intent intent = new Intent("start_live_action");
                    localBroadcastManager.sendBroadcast(intent);
                    resumeViews();
                    return;
                }
                case 4130: {
                    //下课
                    Intent intent1 = new Intent("end_live_action");
                    // 关闭长画板
                    if (null != drawView) {
                        // The long drawing board is closed before the end broadcast is sent. The
                        // status text and paused views apply only when no group session is
                        // running.
                        drawView.closeWhiteBoard(drawView.getActivityId());
                    }
                    localBroadcastManager.sendBroadcast(intent1);
                    //下课停止直播
                    if (!groupStarted) {
                        statusText.setText("直播已结束，感谢观看！");
                        pauseViews();
                    }
                    return;
                }
                case 4133: {
                    if (topView != null) {
                        // Kind 0 goes with the microphone flag here; case 4134 uses kind 1 for the
                        // camera.
                        this.topView.updateUserState((String) event.obj, (Boolean) event.obj2, (Boolean) event.obj3, 0);
                    }
                    if (boardViewGroup != null && this.boardViewGroup.getUserView((String) event.obj) != null) {
                        // The user's board view is reset before its state is updated, so only the
                        // new flags remain.
                        this.boardViewGroup.getUserView((String) event.obj).initState();
                    }
                    if (boardViewGroup != null && this.boardViewGroup.hasUser((String) event.obj)) {
                        this.boardViewGroup.updateUserState((String) event.obj, (Boolean) event.obj2, (Boolean) event.obj3, 0);
                    }
                    allowAudio = CCAtlasClient.getInstance().getInteractBean().isAllAllowAudio();
                    if (classType == 1) {
                        // Roles 0 and 4 never get the mic click state from the room-wide audio
                        // permission.
                        if (userRole != 0 && userRole != 4) {
                            menuLeftView.setMicClickStatus(allowAudio);
                        }
                        // micEnabled follows only the local user's own microphone, matched by the
                        // pusher user id.
                        if (CCAtlasClient.getInstance().getUserIdInPusher().equals((String) event.obj)) {
                            micEnabled = (Boolean) event.obj2;
                            menuLeftView.setMicStatus(micEnabled);
                        }
                    } else if (classType == 0) {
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
                    this.topView.updateUserState((String) event.obj, (Boolean) event.obj2, (Boolean) event.obj3, 1);
                    if (this.boardViewGroup.getUserView((String) event.obj) != null) {
                        this.boardViewGroup.getUserView((String) event.obj).initState();
                    }
                    if (this.boardViewGroup.hasUser((String) event.obj)) {
                        this.boardViewGroup.updateUserState((String) event.obj, (Boolean) event.obj2, (Boolean) event.obj3, 1);
                    }
                    if (classType == 1) {
                        if (CCAtlasClient.getInstance().getUserIdInPusher().equals((String) event.obj)) {
                            this.cameraEnabled = (Boolean) event.obj2;
                            menuLeftView.setCameraStatus(cameraEnabled);
                        }
                    } else if (classType == 0) {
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
                    this.topView.updateUserState((String) event.obj, (Boolean) event.obj2, false, 2);
                    if (classType == 0 && menuView != null) {
                        menuView.refreshUsers();
                    }
                    return;
                case 4149:
                    this.topView.updateUserState((String) event.obj, (Boolean) event.obj2,
                            ccAtlasClient.getUserIdInPusher().equals(event.obj), 3);
                    return;
                case 4152:
                    // The board handles the document message before this activity's own handling
                    // runs.
                    boardViewGroup.onDocMessage("", (JSONObject) event.obj);
                    handleDocMessage((JSONObject) event.obj);
                    return;
                case 4153:
                    this.topView.updateUserState((String) event.obj, (Boolean) event.obj2, false, 4);
                    this.boardViewGroup.setViewClickable((Boolean) event.obj2);
                    this.boardViewGroup.setViewClickable((Boolean) event.obj2);
                    if (classType == 0 && menuView != null) {
                        menuView.refreshUsers();
                    }
                    return;
                case 4165: {
                    String userId = (String) event.obj;
                    // Any value other than "big" removes the user. add does not check for an
                    // existing entry, and remove drops only the first match.
                    if (((String) event.obj2).equals("big")) {
                        bigScreenUserIds.add(userId);
                        return;
                    }
                    bigScreenUserIds.remove(userId);
                    return;
                }
                case 4178: {
                    if (classType == 0) {
                        if (menuView != null) {
                            menuView.refreshUsers();
                        }
                        if (roomGroupView != null) {
                            roomGroupView.notifyDataSetChanged();
                        }
                    }
                    SendReward sendReward = (SendReward) event.obj;
                    String gName = sendReward.getUserName();
                    // Role 3 never sees the cup animation, but the top bar flag 7 is still set.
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
                    showLoading();
                    // Both leave outcomes show the forced-out dialog. Unlike case 4102, exiting is
                    // not set here.
                    ccAtlasClient.leave(new CCAtlasCallBack<Void>() {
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
                    boardViewGroup.handleBoardMessage((JSONObject) event.obj);
                    return;
                case 4201:
                    showExitDialogOneBtn(Tools.getString(R.string.cc_saas_line_optimize_fail));
                    return;
                case 4209:
                    //管理员操作成功
                    if (menuView != null) {
                        menuView.onAdminOperate((String) event.obj);
                    }
                    if (classType == 0 && menuView != null) {
                        // Only roles 0 and 4 get the teacher menu rebuilt. The top bar flag 8 is
                        // set for every role.
                        if (userRole == 0 || userRole == 4) {
                            menuView.refreshTeacherMenu();
                        }
                    }
                    topView.updateUserFlag((String) event.obj, true, 8);
                    return;
                case 4210:
                    if (classType == 0 && menuView != null) {
                        menuView.refreshUsers();
                    }
                    return;
                case 4211: {
                    if (classType == 0) {
                        menuView.refreshUsers();
                    }
                    SendReward sendReward2 = (SendReward) event.obj;
                    if (userRole != 3) {
                        // The cup is shown without a name here; case 4178 shows it with the
                        // rewarded user's name.
                        this.cupView.showCup("");
                    }
                    this.topView.updateUserFlag(sendReward2.getUserId(), true, 7);
                    if (boardViewGroup != null) {
                        boardViewGroup.notifyDataSetChanged();
                    }
                    return;
                }
                case 4213:
                    onDocDomOperationSync((JSONArray) event.obj);
                    return;
                case 4215:
                    // Mode 1 replays a single live DOM sync without page infos; history replay in
                    // case 4356 uses mode 3.
                    parseDomSync((String) event.obj, null, 1);
                    return;
                case 4216: {
                    CCUser ccUser = (CCUser) event.obj;
                    if (ccUser != null && topView != null) {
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
                    if (classType == 0 && menuView != null) {
                        menuView.updateUserStatus((String) event.obj, (Boolean) event.obj2);
                    }
                    return;
                case 4228:
                    try {
                        String userId = String.valueOf(event.obj);
                        boolean isPermit = (Boolean) event.obj2;
                        //画笔权限更改，更新控制面板状态
                        boardViewGroup.setDrawAuth(userId, isPermit, true);
                        onDrawAuthChanged(userId, isPermit);
                        // When the room is not live and a document id is known, the local user's
                        // document is reopened and shown. This also clears pendingRejoin.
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
                    onSetTeacherStatus(userId, hasTeacher);
                    boardViewGroup.setPptWritable(userId, hasTeacher, false);
                    return;
                }
                case 4230: {
                    String userId = String.valueOf(event.obj);
                    boolean isSuccess = (Boolean) event.obj2;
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
                        // Role 3 ignores smart pen changes. A pen index is applied only in mode 1,
                        // and index 0 closes the pen dialog if it is open.
                        if (userRole != 3) {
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
                        onDrawAuthChanged(userId, isPermitTemp);
                        boardViewGroup.setDrawAuth(userId, isPermitTemp, false);
                    } catch (Exception e) {
                        Tools.handleException(TAG, e);
                    }
                    return;
                case 4249:
                    if ((Boolean) event.obj) {
                        playStarSound();
                    }
                    return;
                case 4356: {
                    final PPTRefreshInfo pptRefreshInfo1 = (PPTRefreshInfo) event.obj;
                    if (CCAtlasClient.getInstance().getUserIdInPusher().equals(pptRefreshInfo1.getUserId())) {
                        // Only a refresh aimed at the local user is handled. The listener is set
                        // before the history request so the response finds it.
                        setDocLoadListener(new DocLoadListener() {
                            @Override
                            public void onPagesLoaded(JSONArray pages, ArrayList<DocPageInfo> docPageInfoList) {
                                try {
                                    for (int i = 0; i < pages.length(); i++) {
                                        // Each "videoDone" page is also stored by its rid. Every
                                        // page, including those, is then replayed through
                                        // parseDomSync in order.
                                        if ("videoDone".equals(((JSONObject) pages.get(i)).optJSONObject("value").optString("type"))) {
                                            String rid2 = ((JSONObject) pages.get(i)).optJSONObject("value").optString("rid");
                                            domHistoryHashMap.put(rid2, pages.getJSONObject(i).toString());
                                        }
                                        parseDomSync(pages.getJSONObject(i).toString(), docPageInfoList, 3);
                                    }
                                    // Role 0 always gets a writable PPT. Role 4 gets it only when
                                    // the board exists. Other roles get PPT access only if their
                                    // own user setting allows it.
                                    boolean isAllowPptDraw = ccAtlasClient.getRole() == 0 ||
                                            (ccAtlasClient.getRole() == 4 && boardViewGroup != null);
                                    if (isAllowPptDraw) {
                                        //角色为0或4时直接显示ppt可书写
                                        boardViewGroup.setPptWritable(ccAtlasClient.getUserIdInPusher(), true, true);
                                    } else if (boardViewGroup != null
                                            && ccAtlasClient.getUser(ccAtlasClient.getUserIdInPusher()) != null
                                            && ccAtlasClient.getUser(ccAtlasClient.getUserIdInPusher()).getUserSetting() != null
                                            && ccAtlasClient.getUser(ccAtlasClient.getUserIdInPusher()).getUserSetting().isAllowPPT()) {
                                        boardViewGroup.setPptAllowed(true, true);
                                    }
                                    // The success result (1) is sent only after all pages
                                    // replayed. If replay throws, only the board's refresh
                                    // controls are re-enabled.
                                    requestPptRefresh(pptRefreshInfo1, "refresh_doc_result", 1);
                                } catch (Exception e) {
                                    boardViewGroup.setAllViewOnRefreshEnable(true);
                                    Log.e(TAG, e.getMessage());
                                }
                                // Cleared after success or an exception in replay, so a later
                                // history response does not reuse this refresh's callback.
                                docLoadListener = null;

                            }

                            @Override
                            public void onError() {
                                boardViewGroup.setAllViewOnRefreshEnable(true);
                                // On error the board's refresh controls are re-enabled and the
                                // failure result (0) is sent.
                                requestPptRefresh(pptRefreshInfo1, "refresh_doc_result", 0);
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
                    // Only role 1 reacts to the group assignment. The countdown shows once a group
                    // user id is present, and selection hides when checkGroup is 1.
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
                    // All group UI is hidden and the dialog is dropped, so a later group session
                    // creates a fresh one.
                    groupButton.setVisibility(View.GONE);
                    groupLayout.setVisibility(View.GONE);
                    if (groupDialog != null) {
                        groupDialog.dismiss();
                        groupDialog = null;
                    }
                    selectGroupView.setStatus(0);
                    // While a group session is running only the hint is shown. Otherwise selection
                    // reopens only for group config type 3.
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
                    // Codes pair up by cause (5012/5022, 5013/5023, 5014/5024). Unlisted codes
                    // show no toast, but the stream is still unpublished.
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
                    // && binds tighter than ||, so this returns when the room type is not 1, 2 or
                    // 3, or when the refresh is for another user.
                    if (roomType != 1 && roomType != 2 && roomType != 3
                            || !CCAtlasClient.getInstance().getUserIdInPusher().equals(pptRefreshInfo.getUserId())) {
                        return;
                    }
                    Tools.log(TAG, "收到刷新直播间消息");
                    // The refresh result is sent before publishing stops.
                    requestPptRefresh(pptRefreshInfo, "refresh_result", 1);
                    stopPublish();
                    return;
                }
                case 4400:
                    Tools.log(TAG, "执行退出直播间逻辑：mGroupStart->" + groupStarted);
                    // While a group session is running, the exit request is ignored.
                    if (!groupStarted) {
                        exitRoom();
                        CCYktLogManager.userLeftLog();
                    }
                    return;
                case 4401: {
                    String title = (String) event.obj;
                    String content = (String) event.obj2;
                    classRemindGroupView.showRemind(title, content);
                    return;
                }
                case 4403:
                    showExitDialogOneBtn((String) event.obj);
                    return;
                default:
                    return;
            }
            //房间在线人数变化的通知
            if (topView != null) {
                topView.refreshOnlineCount();
            }
            if (menuView != null) {
                menuView.setAuditorNumNum((Integer) event.obj2);
            }
        } catch (Exception e) {
            // Any cast or lookup failure in a case ends here, so one bad event does not stop later
            // ones.
            Tools.handleException(e);
        }
    }

}
