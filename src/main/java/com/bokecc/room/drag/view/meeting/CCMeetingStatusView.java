/*
 * Implements the status bar above a meeting room: room id, the current layout mode with a picker
 * for it, a network-quality popup, an elapsed-class timer, a preparation-mode label, group titles
 * and an embedded toolbar. Most public methods only forward to CCMeetingToolBarView, usually after
 * a null check. Layout picks and the exit icon are reported through AssistantRoomPermissions, and
 * the view updates its own icons before notifying. The timer is a self-reposting Runnable on one
 * Handler, guarded by timerRunning. onRoomLive starts it, reset and destroy stop it, and destroy
 * must come last because it drops the handler.
 */
package com.bokecc.room.drag.view.meeting;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bokecc.common.utils.Tools;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.model.ChatEntity;
import com.bokecc.room.drag.view.chat.ChatView;
import com.bokecc.room.drag.view.interact.InteractRequestHelp;
import com.bokecc.room.drag.view.interact.RequestHelpInputView;
import com.bokecc.room.drag.view.menu.MenuLeftListener;
import com.bokecc.room.drag.view.menu.MenuListener;
import com.bokecc.room.drag.view.userlist.UserFilter;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.CCInteractBean;
import com.bokecc.sskt.base.bean.Count;

import java.util.concurrent.TimeUnit;

public class CCMeetingStatusView extends FrameLayout implements View.OnClickListener {
    private View view;
    private ImageView roomTypeIcon;
    private ImageView sudokuModeIcon;
    private ImageView mainVideoModeIcon;
    private ImageView whiteBoardModeIcon;
    private ImageView roomStatusIcon;
    private ImageView exitRoomIcon;
    private TextView roomTypeText;
    private TextView networkStatusText;
    private TextView packetLossText;
    private TextView delayText;
    private TextView networkText;
    private AssistantRoomPermissions statusListener;
    private PopupWindow networkPopup;
    private int meetingType = 1;
    private View showLayout, roomTypeLayout, selectModeLayout, sudokuLayout, mainVideoLayout, whiteBoardLayout,
        networkStatusLayout, groupTitleLayout, groupTitleTimeLayout, timeDesView;
    private TextView startTimeText, preStatusText;
    private CCMeetingToolBarView toolBarView;
    private TextView groupTitleTimeText, groupTitleText;
    /**
     * Class start time read from CCAtlasClient.getLiveTime(). The timer only runs or writes text
     * while it is above zero.
     */
    private long startTime;
    private String time;
    private RequestHelpInputView requestHelpInputView;
    private Handler handler = new Handler();
    /**
     * Keeps at most one tick chain queued. startTimer sets it before the first post, and stopTimer
     * clears it before removing the callback.
     */
    private boolean timerRunning = false;
    private boolean preStatus;
    /**
     * One tick per second. It checks timerRunning first, so a tick that is already dequeued when
     * stopTimer runs neither updates the label nor reposts itself.
     */
    private Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            if (!timerRunning) return;
            updateTimer();
            handler.postDelayed(this, 1000);
        }
    };

    public CCMeetingStatusView(Context context) {
        super(context);
        initView(context);
    }

    public CCMeetingStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CCMeetingStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public CCMeetingStatusView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * All four constructors come here, so the child views and the network popup exist before any
     * public method is called. The popup text views are only assigned by initNetworkPopup at the
     * end.
     */
    private void initView(Context context) {
        view = View.inflate(context, R.layout.cc_view_meeting_status, null);
        addView(view);
        groupTitleLayout = view.findViewById(R.id.ll_group_title);
        groupTitleTimeLayout = view.findViewById(R.id.ll_group_title_time);
        timeDesView = view.findViewById(R.id.time_des);
        groupTitleTimeText = view.findViewById(R.id.tv_group_title_time);
        groupTitleText = view.findViewById(R.id.group_title);
        requestHelpInputView = view.findViewById(R.id.inputView);
        // Text typed into the help-request input is passed straight to the toolbar, which owns the
        // request state.
        requestHelpInputView.setOnRequestHelpCommitListener(new RequestHelpInputView.RequestHelpCommitListener() {
            @Override
            public void onRequestHelpCommit(String content) {
                toolBarView.setRequestHelpContent(content);
            }
        });
        preStatusText = view.findViewById(R.id.tv_pre_status);
        startTimeText = view.findViewById(R.id.tv_start_time);
        toolBarView = view.findViewById(R.id.meeting_tool_bar);
        // The toolbar only asks for the input view to be shown. Status changes and closing are
        // sent back to the toolbar itself.
        toolBarView.setOnClickRequestHelpListener(new InteractRequestHelp.OnRequestHelpClickListener() {
            @Override
            public void onShowRequestHelp() {
                requestHelpInputView.setVisibility(VISIBLE);
            }

            @Override
            public void onRequestHelpStatus(String status) {
                toolBarView.setRequestHelpStatus(status);
            }

            @Override
            public void onCloseRequestHelp() {
                toolBarView.onCloseRequestHelp();
            }
        });
        // A toolbar request to switch to audience is forwarded to the outer listener, if one is
        // set. Without one, it is ignored.
        toolBarView.setOnCLickToolBarListener(new CCMeetingToolBarView.ToolBarClickListener() {
            @Override
            public void changeToAudience() {
                if (statusListener != null) {
                    statusListener.changeToAudience();
                }
            }
        });
        showLayout = view.findViewById(R.id.rl_show);
        selectModeLayout = view.findViewById(R.id.ll_select_mode);
        roomStatusIcon = view.findViewById(R.id.iv_room_status);
        roomTypeLayout = view.findViewById(R.id.ll_room_type);
        roomTypeLayout.setOnClickListener(this);
        roomTypeText = view.findViewById(R.id.tv_room_type);
        roomTypeIcon = view.findViewById(R.id.iv_room_type);
        exitRoomIcon = view.findViewById(R.id.iv_exit_room);
        mainVideoModeIcon = view.findViewById(R.id.iv_main_video_mode);
        sudokuModeIcon = view.findViewById(R.id.iv_sudoku_mode);
        whiteBoardModeIcon = view.findViewById(R.id.iv_white_board_mode);
        mainVideoLayout = view.findViewById(R.id.ll_main_video);
        sudokuLayout = view.findViewById(R.id.ll_sudoku);
        whiteBoardLayout = view.findViewById(R.id.ll_white_board);
        sudokuLayout.setOnClickListener(this);
        mainVideoLayout.setOnClickListener(this);
        whiteBoardLayout.setOnClickListener(this);
        roomStatusIcon.setOnClickListener(this);
        exitRoomIcon.setOnClickListener(this);
        initNetworkPopup();
    }

    /**
     * Collapses or restores the status area and tells the toolbar to hide or show along with it,
     * so the two stay in step. The current visibility of showLayout decides which way it goes.
     */
    public void toggleChangeMode(){
        if (showLayout.getVisibility() == VISIBLE) {
            showLayout.setVisibility(GONE);
            toolBarView.setHideToolBar(true);
            Tools.log("onClickChangeMode open");
        } else {
            showLayout.setVisibility(VISIBLE);
            toolBarView.setHideToolBar(false);
            Tools.log("onClickChangeMode close");
        }
    }

    /***
     * 切换直播模式
     * @param meetingType 1：宫格视图，2：演讲者视图 3: 文档视图
     */
    public void setMeetingType(int meetingType) {
        // The room id comes from CCAtlasClient at call time and is placed into the
        // cc_saas_meeting_room_id format string each time the mode is set.
        String roomId = String.format(getResources().getString(R.string.cc_saas_meeting_room_id), CCAtlasClient.getInstance().getRoomId());
        TextView roomIDText = view.findViewById(R.id.tv_room_id);
        roomIDText.setText(roomId);
        this.meetingType = meetingType;
        setSelectMeetingType(meetingType);
    }

    /**
     * Updates only this view's labels and icons and does not notify the listener. Any value other
     * than 1 or 2 falls through to the document layout, so 0 or 7 shows the document view.
     */
    private void setSelectMeetingType(int meetingType) {
        // Clears all three selected icons first, so exactly one mode icon ends up selected.
        resetModeIcons();
        switch (meetingType) {
            case 1:
                roomTypeText.setText("宫格视图");
                roomTypeIcon.setBackgroundResource(R.mipmap.icon_sudoku_mode);
                sudokuModeIcon.setBackgroundResource(R.mipmap.sudoku_mode_select);
                break;
            case 2:
                roomTypeText.setText("演讲者视图");
                roomTypeIcon.setBackgroundResource(R.mipmap.icon_main_video_mode);
                mainVideoModeIcon.setBackgroundResource(R.mipmap.main_video_select);
                break;
            case 3:
            default:
                roomTypeText.setText("文档视图");
                roomTypeIcon.setBackgroundResource(R.mipmap.icon_white_board_mode);
                whiteBoardModeIcon.setBackgroundResource(R.mipmap.white_board_select);
                break;
        }
    }

    private void resetModeIcons() {
        sudokuModeIcon.setBackgroundResource(R.mipmap.sudoku_mode_unselect);
        mainVideoModeIcon.setBackgroundResource(R.mipmap.main_video_unselect);
        whiteBoardModeIcon.setBackgroundResource(R.mipmap.white_board_unselect);
    }

    @Override
    public void onClick(View v) {
        // The room-type row opens and closes the mode picker, and the three entries below close it
        // again after a pick.
        if (v.getId() == R.id.ll_room_type) {
            if (selectModeLayout.getVisibility() == VISIBLE) {
                selectModeLayout.setVisibility(GONE);
            } else {
                selectModeLayout.setVisibility(VISIBLE);
            }
        } else if (v.getId() == R.id.ll_sudoku) {
            // The icons change before the listener runs, so the bar shows the pick even if no
            // listener is set.
            setSelectMeetingType(1);
            if (statusListener != null) {
                statusListener.onSelectMeetingType(1);
            }
            selectModeLayout.setVisibility(GONE);
        } else if (v.getId() == R.id.ll_main_video) {
            setSelectMeetingType(2);
            if (statusListener != null) {
                statusListener.onSelectMeetingType(2);
            }
            selectModeLayout.setVisibility(GONE);
        } else if (v.getId() == R.id.ll_white_board) {
            setSelectMeetingType(3);
            if (statusListener != null) {
                statusListener.onSelectMeetingType(3);
            }
            selectModeLayout.setVisibility(GONE);
        } else if (v.getId() == R.id.iv_room_status) {
            if (networkPopup.isShowing()) {
                networkPopup.dismiss();
            } else {
                // Offsets of -4dp horizontally and 14dp vertically put the popup slightly left of
                // and below the signal icon.
                networkPopup.showAsDropDown(roomStatusIcon, -Tools.dipToPixel(4.0F), Tools.dipToPixel(14.0F));
            }
        } else if (v.getId() == R.id.iv_exit_room) {
            if (statusListener != null) {
                statusListener.exitRoom();
            }
        }
    }

    /**
     * Only one listener is held, and a later call replaces the earlier one. It may be null; every
     * call site checks for that.
     */
    public void setOnStatusChangeListener(AssistantRoomPermissions listener) {
        this.statusListener = listener;
    }

    /***
     * 上课模式
     */
    public void onRoomLive() {
        // Runs only when the SDK reports the room as live. If the live time string is not a
        // number, parseLong throws, the exception is printed, and neither the timer nor the
        // toolbar's live state is started.
        try {
            if (CCAtlasClient.getInstance().isRoomLive()) {
                startTime = Long.parseLong(CCAtlasClient.getInstance().getLiveTime());
                startTimer();
                toolBarView.onLiveStart();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If the timer is already running, or there is no valid start time, this only refreshes the
     * label once, so repeated onRoomLive calls never queue a second tick chain. The first
     * scheduled tick is one second away.
     */
    private void startTimer() {
        if (!timerRunning && startTime > 0) {
            timerRunning = true;
            handler.postDelayed(timeRunnable, 1000);
        } else {
            updateTimer();
        }
    }

    /**
     * Splits the elapsed milliseconds into hours, minutes and seconds by subtracting the whole
     * hours and whole minutes. For example, diff 3,723,000 gives 1 hour, 62−60=2 minutes and
     * 3723−3720=3 seconds, shown as 01:02:03. Hours do not wrap, so 25 hours shows as 25:00:00.
     */
    private void updateTimer() {
        if (startTime > 0) {
            long diff = Tools.getCurrentTimeMillis() - startTime;
            String format = String.format("%02d:%02d:%02d",
                    TimeUnit.MILLISECONDS.toHours(diff),
                    TimeUnit.MILLISECONDS.toMinutes(diff) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(diff)),
                    TimeUnit.MILLISECONDS.toSeconds(diff) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(diff)));
            startTimeText.setText(format);
        }
    }

    /**
     * Only acts when a tick chain is running, so calling it twice is harmless.
     */
    private void stopTimer() {
        if (timerRunning) {
            timerRunning = false;
            handler.removeCallbacks(timeRunnable);
        }
    }

    /**
     * Stops the tick loop and leaves the timer label empty. The toolbar is also taken out of its
     * live state.
     */
    public void reset() {
        stopTimer();
        updateTimer();
        startTimeText.setText("");
        if (toolBarView != null) {
            toolBarView.onLiveStop();
        }
    }

    /**
     * Stops ticking before the handler reference is dropped, so no queued tick is left behind.
     * After this, startTimer cannot be used again.
     */
    public void destroy() {
        stopTimer();
        handler = null;
        if (toolBarView != null) {
            toolBarView.destroy();
        }
    }

    /**
     * 更新网络状态
     */
    public void updateNetworkStatus(int level, int delay, int lossRate) {
        String statusStr = Tools.getString(R.string.cc_saas_excellent);
        String status = Tools.getString(R.string.cc_saas_meeting_network_status);
        switch (level) {
            case 0:
                statusStr = Tools.getString(R.string.cc_saas_excellent);
                roomStatusIcon.setBackgroundResource(R.mipmap.icon_sign_excellent);
                break;
            case 1:
            case 2:
                statusStr = Tools.getString(R.string.cc_saas_good);
                roomStatusIcon.setBackgroundResource(R.mipmap.icon_sign_good);
                break;
            case 3:
                statusStr = Tools.getString(R.string.cc_saas_poor);
                roomStatusIcon.setBackgroundResource(R.mipmap.icon_sign_bad);
                break;
        }
        status = String.format(status, statusStr);
        networkStatusText.setText(status);
        networkText.setText(statusStr);
        delayText.setText(delay + "ms");
        packetLossText.setText(String.valueOf(lossRate));
    }

    /**
     * The popup is built once and reused. Its text views are stored in fields so
     * updateNetworkStatus can change them whether or not the popup is showing.
     */
    private void initNetworkPopup() {
        networkPopup = new PopupWindow(getContext());
        View contentView = View.inflate(getContext(), R.layout.cc_layout_net_work_popupwindow, null);
        networkStatusLayout = contentView.findViewById(R.id.ll_network_status);
        networkStatusText = contentView.findViewById(R.id.tv_network_status);
        packetLossText = contentView.findViewById(R.id.tv_packet_loss);
        delayText = contentView.findViewById(R.id.tv_delay);
        networkText = contentView.findViewById(R.id.tv_network);
        networkPopup.setContentView(contentView);
    }

    /**
     * Pure forwarding. It does nothing if the toolbar view was not found in the layout.
     */
    public void initToolBar(Activity activity, boolean isPre, MenuLeftListener leftListener,
                            MenuListener menuListener, UserFilter userFilter, ChatView.ChatMessageListener messageListener,
                            ChatView.ChatInputListener inputListener) {
        if (toolBarView != null) {
            toolBarView.initToolBar(activity, isPre, leftListener, menuListener, userFilter, messageListener, inputListener);
        }
    }

    /***
     * 设置当前状态
     */
    public void setPreStatus(boolean preStatus) {
        // Preparation mode ON puts the toolbar into its live state and an orange-backed label. OFF
        // stops the live state and uses the other background.
        this.preStatus = preStatus;
        toolBarView.setIsPreStatus(preStatus);
        if (preStatus) {
            toolBarView.onLiveStart();
            preStatusText.setText("准备模式ON");
            preStatusText.setBackground(getContext().getResources().getDrawable(R.drawable.cc_radius_4dp_bg_ff842f));
        } else {
            toolBarView.onLiveStop();
            preStatusText.setText("准备模式OFF");
            preStatusText.setBackground(getContext().getResources().getDrawable(R.drawable.cc_radius_4dp_bg_1cffffff));
        }
    }

    public void initData() {
        if (toolBarView != null) {
            toolBarView.initData();
        }
    }

    public void onPrepareToolBar() {
        if (toolBarView != null) {
            toolBarView.onPrepareToolBar();
        }
    }

    public void setToolBarEnabled(boolean enabled) {
        if (toolBarView != null) {
            toolBarView.setToolBarEnabled(enabled);
        }
    }

    public void refreshData() {
        if (toolBarView != null) {
            toolBarView.refreshData();
        }
    }

    public void setChatListener(ChatView.ChatListener chatListener) {
        if (toolBarView != null) {
            toolBarView.setChatListener(chatListener);
        }
    }

    public void addChatEntity(ChatEntity entity) {
        if (toolBarView != null) {
            toolBarView.addChatEntity(entity);
        }
    }

    public void onToolBarEvent() {
        if (toolBarView != null) {
            toolBarView.onToolBarEvent();
        }
    }

    public void onToolBarStop() {
        if (toolBarView != null) {
            toolBarView.onToolBarStop();
        }
    }

    public void setRoomName(String roomName) {
        if (toolBarView != null) {
            toolBarView.setRoomName(roomName);
        }
    }

    public void setChatStatus(String status, boolean chatAllow) {
        if (toolBarView != null) {
            toolBarView.setChatStatus(status, chatAllow);
        }
    }

    public void setAuditorNumNum(int num) {
        if (toolBarView != null) {
            toolBarView.setAuditorNumNum(num);
        }
    }

    public void setUserListRole(int role) {
        if (toolBarView != null) {
            toolBarView.setUserListRole(role);
        }
    }

    public void setCycleLiveStats(boolean cycle) {
        if (toolBarView != null) {
            toolBarView.setCycleLiveStats(cycle);
        }
    }

    public void setAudioEnabled(boolean audioOnly) {
        if (toolBarView != null) {
            toolBarView.setAudioEnabled(audioOnly);
        }
    }

    public void onToolBarReset() {
        if (toolBarView != null) {
            toolBarView.onToolBarReset();
        }
    }

    public void setCount(Count count) {
        if (toolBarView != null) {
            toolBarView.setCount(count);
        }
    }

    public void onToolBarRefresh() {
        if (toolBarView != null) {
            toolBarView.onToolBarRefresh();
        }
    }

    public void setMicClickStatus(boolean statusRefresh) {
        if (toolBarView != null) {
            toolBarView.setMicClickStatus(statusRefresh);
        }
    }

    public void setMicStatus(boolean mute) {
        if(toolBarView != null){
            toolBarView.setMicStatus(mute);
        }
    }

    public void setCameraStatus(boolean close) {
        // Unlike the setters above, this and the next few calls use toolBarView without a null
        // check.
        toolBarView.setCameraStatus(close);
    }

    public void setMicDisable(boolean enable) {
        toolBarView.setMicDisable(enable);
    }

    public void setCameraDisable(boolean enable) {
        toolBarView.setCameraDisable(enable);
    }

    /**
     * In live mode the timer is removed and the preparation label only turned INVISIBLE, so its
     * space is kept while the group title shows. Otherwise the timer and label come back and the
     * group title is removed.
     */
    public void setLiveMode(boolean isLiveMode) {
        toolBarView.setLiveMode(isLiveMode);
        if (isLiveMode) {
            startTimeText.setVisibility(GONE);
            preStatusText.setVisibility(INVISIBLE);
            groupTitleLayout.setVisibility(VISIBLE);
        } else {
            preStatusText.setVisibility(VISIBLE);
            startTimeText.setVisibility(VISIBLE);
            groupTitleLayout.setVisibility(GONE);
        }
    }

    public void setToolBarState(String camera, String mic, boolean cameraDisable, boolean micDisable) {
        toolBarView.setToolBarState(camera, mic, cameraDisable, micDisable);
    }

    public void setToolBarText(String cameraText, String micText) {
        toolBarView.setToolBarText(cameraText, micText);
    }

    /**
     * The group time box and its description are always shown or hidden together.
     */
    public void setGroupTitleVisible(boolean isGroup) {
        if (isGroup) {
            groupTitleTimeLayout.setVisibility(VISIBLE);
            timeDesView.setVisibility(VISIBLE);
        } else {
            groupTitleTimeLayout.setVisibility(GONE);
            timeDesView.setVisibility(GONE);
        }
    }

    public void setGroupName(String groupName) {
        // Shows the group name after a fixed Chinese prefix meaning "current group:".
        groupTitleText.setText(String.format("当前所在分组：%s", groupName));
    }

    public void setGroupTitleTime(String time) {
        groupTitleTimeText.setText(time);
    }

    public void setGroupTitleBackground(Drawable drawable) {
        groupTitleTimeLayout.setBackground(drawable);
    }

    /**
     * Callbacks from this bar to its host. onSelectMeetingType receives 1, 2 or 3 from the picker.
     * exitRoom comes from the exit icon, and changeToAudience comes from the toolbar.
     */
    public interface AssistantRoomPermissions {
        void changeToAudience();

        void onSelectMeetingType(int type);

        void exitRoom();
    }

    public void setTeacherMode(boolean teacher, boolean groupRoom) {
        toolBarView.setTeacherMode(teacher, groupRoom);
    }

    public void initGroupInfo(String mainRoomId, String roomId, boolean groupRoom, boolean assistEnabled) {
        toolBarView.initGroupInfo(mainRoomId, roomId, groupRoom, assistEnabled);
    }

    public void showAssistInvite(int type, String userId) {
        toolBarView.showAssistInvite(type, userId);
    }

    public void setToolBarMode(boolean allow, boolean audioOnly) {
        toolBarView.setToolBarMode(allow, audioOnly);
    }

    /**
     * Reads the SDK's interact settings at call time and acts only when the passed flag is true
     * and audience speaking equals 1. It uses the argument, not the stored preStatus field. In
     * every other case it does nothing and does not revoke anything.
     */
    public void updateAudienceSpeak(boolean preStatus) {
        CCInteractBean interactBean = CCAtlasClient.getInstance().getInteractBean();
        if (preStatus && interactBean.getAudienceSpeak() == 1){
            toolBarView.onAudienceSpeakAllowed();
        }
    }
}
