package com.bokecc.room.drag.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bokecc.ccdocview.SPUtil;
import com.bokecc.common.utils.Tools;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.common.utils.RoomFileHelper;
import com.bokecc.room.drag.common.utils.ToastUtils;
import com.bokecc.room.drag.model.MyEBEvent;
import com.bokecc.room.drag.model.VideoStreamView;
import com.bokecc.room.drag.view.base.CCRoomActivity;
import com.bokecc.room.drag.view.board.CCBoardViewGroup;
import com.bokecc.room.drag.view.chat.ChatView;
import com.bokecc.room.drag.view.dialog.ChangeNameDialog;
import com.bokecc.room.drag.view.dialog.GroupGuideDialog;
import com.bokecc.room.drag.view.drawboard.LitterBoard.LitterBoardDrawView;
import com.bokecc.room.drag.view.interact.InteractGroupListener;
import com.bokecc.room.drag.view.interact.RollDiceView;
import com.bokecc.room.drag.view.meeting.CCMeetingStatusView;
import com.bokecc.room.drag.view.meeting.CCMeetingVideoManagerView;
import com.bokecc.room.drag.view.menu.DocMenuView;
import com.bokecc.room.drag.view.video.CCPipView;
import com.bokecc.room.drag.view.widget.CCSelectGroupView;
import com.bokecc.room.drag.view.widget.CLassRemindGroupView;
import com.bokecc.sskt.base.bean.CCGroupBean;
import com.bokecc.sskt.base.bean.CCInteractBean;
import com.bokecc.sskt.base.callback.CCAtlasCallBack;
import com.bokecc.sskt.base.common.dialog.BottomMenuDialog;
import com.bokecc.room.drag.common.utils.ImageUploader;
import com.tstudy.blepenlib.BlePenStreamManager;
import com.tstudy.blepenlib.callback.BleScanCallback;
import com.tstudy.blepenlib.data.BleDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the meeting rooms: the status bar with its tool bar (menuView), the videos in a grid or
 * beside the presenter (videoLayout), the board (mediaLayout), and the room's interactions and group
 * views. The status bar's mode menu picks how the videos are laid out; its exit icon goes through
 * onBackClick. A subclass joins the room and drives the views from the room's events.
 */
public abstract class DragActivity extends CCRoomActivity {

    protected int userRole;
    /**
     * 0 for the small class layout, 1 for the large one (room types 1 to 3), as in the other rooms.
     */
    protected int classType = 0;
    protected int joinOption;
    /**
     * The video layout of CCMeetingVideoManagerView: grid, presenter beside the list, or the board
     * with the videos beside it.
     */
    protected int meetingType = CCMeetingVideoManagerView.TYPE_GRID;

    protected CCMeetingStatusView menuView;
    protected CCMeetingVideoManagerView videoLayout;
    protected CCBoardViewGroup mediaLayout;
    protected DocMenuView docView;
    protected ChatView chatView;
    protected RollDiceView diceView;
    protected LitterBoardDrawView litterBoardView;
    protected CCSelectGroupView selectGroupView;
    protected CLassRemindGroupView groupTimerView;
    protected CCPipView popupLayout;
    protected View liveContentLayout;
    protected View notStartedLayout;
    protected View groupTimeLayout;
    protected View groupTimerTipLayout;
    protected View groupLoadingLayout;
    protected ImageView groupLoadingImage;
    protected TextView groupLoadingText;

    protected InteractGroupListener interactionManager;
    protected RoomFileHelper groupCountDown = new RoomFileHelper();
    protected GroupGuideDialog groupGuideDialog;
    protected ChangeNameDialog changeNameDialog;
    protected CCGroupBean groupBean;
    protected VideoStreamView localVideoView = new VideoStreamView();

    protected boolean isExiting;
    protected boolean videoEnabled;
    protected boolean audioEnabled;
    protected boolean isFrontCamera = true;
    protected boolean isMirror = true;
    /**
     * Cleared while a delayed automatic up-mic is pending, so that the room's auto up-mic event
     * doesn't start a second one.
     */
    protected boolean autoUpMicEnabled = true;
    protected boolean userListVisible;
    /**
     * Set when the screen goes to the background in a room that may not go on there.
     */
    protected boolean exitAfterRelease;
    protected int handsUpCountDown;

    /**
     * The guide of the group the student was put in: closing it enters the group. A guide closed
     * because a newer one replaced it, or because the screen ends, enters nothing.
     */
    protected GroupGuideDialog.GroupGuideCallback groupGuideListener = new GroupGuideDialog.GroupGuideCallback() {
        @Override
        public void onGuideShown() {
        }

        @Override
        public void onGuideDismissed() {
            if (groupGuideDialog != null && !groupGuideDialog.isShowing() && !isFinishing()) {
                enterGroup(true);
            }
        }
    };

    /**
     * Asked on the back key in a group: confirming goes back to the main room.
     */
    protected ChangeNameDialog.ChangeNameCallback changeNameListener = new ChangeNameDialog.ChangeNameCallback() {
        @Override
        public void onConfirm() {
            leaveGroup(true);
        }

        @Override
        public void onCancel() {
            if (changeNameDialog != null) {
                changeNameDialog.dismiss();
            }
        }
    };

    @Override
    public void beforeSetContentView() {
        classType = roomType == 1 || roomType == 2 || roomType == 3 ? 1 : 0;
        if (isFullscreenAllowed()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.cc_activity_meeting_room;
    }

    @Override
    public void initView() {
        menuView = findViewById(R.id.meeting_status_view);
        videoLayout = findViewById(R.id.meeting_video_layout);
        mediaLayout = findViewById(R.id.meeting_media_layout);
        docView = findViewById(R.id.meeting_doc_view);
        chatView = findViewById(R.id.meeting_chat_view);
        diceView = findViewById(R.id.meeting_dice_view);
        litterBoardView = findViewById(R.id.meeting_litter_board);
        selectGroupView = findViewById(R.id.meeting_select_group);
        groupTimerView = findViewById(R.id.meeting_group_timer);
        popupLayout = findViewById(R.id.meeting_pip_view);
        liveContentLayout = findViewById(R.id.meeting_live_content);
        notStartedLayout = findViewById(R.id.meeting_not_started);
        groupTimeLayout = findViewById(R.id.meeting_group_time_layout);
        groupTimerTipLayout = findViewById(R.id.meeting_group_timer_tip);
        groupLoadingLayout = findViewById(R.id.meeting_group_loading);
        groupLoadingImage = findViewById(R.id.meeting_group_loading_image);
        groupLoadingText = findViewById(R.id.meeting_group_loading_text);
        interactionManager = new InteractGroupListener(this, classType);
        docView.init(this, userRole == 0 || userRole == 4, mediaLayout.getDocMenuListener());

        menuView.setOnStatusChangeListener(new CCMeetingStatusView.AssistantRoomPermissions() {
            @Override
            public void changeToAudience() {
                // Going back to the audience is the room's change to the default role.
                MyEBEvent event = new MyEBEvent();
                event.what = 4353;
                onInteractEvent(event);
            }

            @Override
            public void onSelectMeetingType(int type) {
                meetingType = type;
                videoLayout.setMeetingType(type);
                mediaLayout.setVisibility(type == CCMeetingVideoManagerView.TYPE_MAIN_FULL ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public void exitRoom() {
                onBackClick();
            }
        });
        videoLayout.setOnMoveEventListener(new DragMoveListener() {
            @Override
            public void onMoveFinished(boolean moved) {
                menuView.toggleChangeMode();
            }
        });
        litterBoardView.setOnClickAlbumListener(new LitterBoardDrawView.AlbumClickListener() {
            @Override
            public void onAlbumClick() {
                ActivityDPermissions.requestSecondMediaPermission(DragActivity.this);
            }
        });
        groupTimerView.setClickCloseListener(new CLassRemindGroupView.OnCloseListener() {
            @Override
            public void close() {
                groupCountDown.setRemindClosed(true);
            }
        });
    }

    @Override
    public void initData() {
        menuView.setMeetingType(meetingType);
        menuView.onRoomLive();
        litterBoardView.initWhiteBoard(userAccount, roomId);
    }

    public void startClass() {
        menuView.onRoomLive();
        mediaLayout.setActive(true);
    }

    public void endClass() {
        groupCountDown.release();
        videoLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Shows the videos in the layout picked in the status bar.
     */
    public void initVideoLayout() {
        videoLayout.setVisibility(View.VISIBLE);
        videoLayout.setMeetingType(meetingType);
        if (localVideoView.getStream() != null) {
            videoLayout.setLocalStreamView(localVideoView);
        }
    }

    public void showNotStartedView() {
        liveContentLayout.setVisibility(View.GONE);
        menuView.reset();
    }

    /**
     * A user's drawing right; the board lets this user draw only while it is granted.
     */
    public void setDrawPermission(String userId, boolean allowed) {
        if (TextUtils.equals(userId, atlasClient.getUserIdInPusher())) {
            mediaLayout.setAuthDraw(allowed);
            menuView.onToolBarRefresh();
        }
    }

    /**
     * A user was made (or no longer is) the teacher's stand-in: the board and the document list
     * follow.
     */
    public void onSetTeacherStatus(String userId, boolean on) {
        if (!TextUtils.equals(userId, atlasClient.getUserIdInPusher())) {
            return;
        }
        SPUtil.getIntsance().put("setTeacherPermission", on);
        mediaLayout.setAuthTeacher(on);
        docView.setAuthTeacher(on);
    }

    /**
     * Joins the group of groupBean: the room is left and this screen starts again in the group.
     */
    public void enterGroup(final boolean leaveFirst) {
        if (groupBean == null || groupBean.getCcGroupUser() == null) {
            return;
        }
        final CCGroupBean.GroupUser groupUser = groupBean.getCcGroupUser();
        Runnable start = new Runnable() {
            @Override
            public void run() {
                Intent intent = roomIntent(groupUser.getSessionId(), groupUser.getRoomId());
                intent.putExtra("is_group_start", true);
                intent.putExtra("main_roomid", roomId);
                intent.putExtra("main_sessionId", sessionId);
                intent.putExtra("group_name", groupBean.getGroupName());
                startActivity(intent);
                finish();
            }
        };
        if (leaveFirst) {
            leaveThen(start);
        } else {
            start.run();
        }
    }

    /**
     * Leaves the group for the main room; left is false when the group room was never joined.
     */
    public void leaveGroup(boolean left) {
        final Runnable back = new Runnable() {
            @Override
            public void run() {
                Intent intent = roomIntent(mainSessionId, mainRoomId);
                intent.putExtra("is_group_exit", true);
                startActivity(intent);
                finish();
            }
        };
        if (!left) {
            back.run();
            return;
        }
        leaveThen(new Runnable() {
            @Override
            public void run() {
                atlasClient.exitGroup(new CCAtlasCallBack<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        back.run();
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg) {
                        ToastUtils.showToast(errMsg);
                        back.run();
                    }
                });
            }
        });
    }

    private void leaveThen(final Runnable next) {
        showLoading();
        atlasClient.leave(new CCAtlasCallBack<Void>() {
            @Override
            public void onSuccess(Void result) {
                dismissLoading();
                isInRoom = false;
                hasLeftRoom = true;
                next.run();
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                dismissLoading();
                ToastUtils.showToast(errMsg);
            }
        });
    }

    private Intent roomIntent(String sessionId, String roomId) {
        Intent intent = new Intent(this, getClass());
        intent.putExtra("SeesionidKey", sessionId);
        intent.putExtra("RoomIdKey", roomId);
        intent.putExtra("UserAccountKey", userAccount);
        intent.putExtra("AreaCodeKey", areaCode);
        intent.putExtra("KeyLayoutMode", roomType);
        intent.putExtra("ScreenDirectionKey", screenOrientation);
        return intent;
    }

    @Override
    public void releaseViewData() {
        groupCountDown.release();
        interactionManager.reset();
        litterBoardView.release();
        mediaLayout.release();
        menuView.destroy();
        if (groupGuideDialog != null) {
            groupGuideDialog.dismiss();
        }
        Tools.log(TAG, "releaseViewData");
        finish();
    }

    /**
     * The status bar's exit icon.
     */
    public void onBackClick() {
        onBackPressed();
    }

    /**
     * Whether the room is shown without the system's status bar.
     */
    public boolean isFullscreenAllowed() {
        return false;
    }

    @Override
    public void onHomeKeyPressed() {
        CCInteractBean interactBean = atlasClient.getInteractBean();
        exitAfterRelease = isInRoom && (interactBean == null || !interactBean.isSwitch_background());
        exitIfNeeded();
    }

    /**
     * Leaves the room when exitAfterRelease is set.
     */
    public void exitIfNeeded() {
        if (exitAfterRelease) {
            exitRoom();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ActivityDPermissions.onPermissionResult(this, requestCode, grantResults);
    }

    /**
     * Takes a photo or picks one from the album for the board (request codes 2 and 1).
     */
    void showPhotoMenu() {
        if (!atlasClient.isRoomLive()) {
            Tools.showToast(Tools.getString(R.string.cc_saas_first_open_live));
            return;
        }
        List<String> items = new ArrayList<>();
        items.add(Tools.getString(R.string.cc_saas_take_photo));
        items.add(Tools.getString(R.string.cc_saas_photo_album));
        new BottomMenuDialog(this, items, true).setOnMenuItemClickListener(new BottomMenuDialog.OnMenuItemClickListener() {
            @Override
            public void onClick(String text, int position) {
                if (position == 0) {
                    ImageUploader.takePhoto(DragActivity.this, 2);
                } else {
                    ImageUploader.pickFromAlbum(DragActivity.this, 1);
                }
            }
        });
    }

    /**
     * Picks a picture for the small board (request code 4).
     */
    void pickPhotoFromAlbum() {
        if (!atlasClient.isRoomLive()) {
            Tools.showToast(Tools.getString(R.string.cc_saas_first_open_live));
            return;
        }
        ImageUploader.pickFromAlbum(this, 4);
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || requestCode < 1 || requestCode > 4 || requestCode == 3) {
            return;
        }
        new ImageUploader(this, requestCode, data, new ImageUploader.ImageUploadListener() {
            @Override
            public void onUploadComplete(String url, int width, int height) {
                if (requestCode == 4) {
                    litterBoardView.addImage(url, width, height);
                } else {
                    mediaLayout.insertImage(url, width, height);
                }
            }
        });
    }

    /**
     * Looks for smart pens nearby and tells what it found.
     */
    void startPenScan() {
        BlePenStreamManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
                Tools.log(TAG, "onScanStarted:" + success);
            }

            @Override
            public void onScanning(BleDevice device) {
                Tools.log(TAG, "onScanning:" + device.getName());
            }

            @Override
            public void onScanFinished(List<BleDevice> devices) {
                if (devices == null || devices.isEmpty()) {
                    Tools.showToast(R.string.cc_pan_no_find, false);
                    return;
                }
                StringBuilder names = new StringBuilder();
                for (BleDevice device : devices) {
                    names.append(names.length() == 0 ? "" : ", ").append(device.getName());
                }
                Tools.showToast(names.toString());
            }
        });
    }

    void showNoPermissionToast() {
        Tools.showToast(R.string.cc_pan_no_permissions_no_find, false);
    }

    void showCameraDeniedToast() {
        Tools.showToast("相机权限被拒绝，并且不会再次询问", false);
    }

    /**
     * Told when a drag over the videos ends.
     */
    public interface DragMoveListener {
        void onMoveFinished(boolean moved);
    }
}
