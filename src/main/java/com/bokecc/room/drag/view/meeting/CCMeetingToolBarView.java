/*
 * Builds its whole layout in code and keeps every displayed detail in fields. Each setter stores
 * its value and calls refresh, which recomputes all button texts, enabled states and visibilities
 * from those fields in one pass. The mic and camera buttons don't change state themselves: they
 * ask the MenuLeftListener to flip its current setting, and the new state arrives later through
 * setMicStatus or setCameraStatus. For help, a tap on the help button asks its listener to show
 * the input, setRequestHelpContent marks the request pending, and showAssistInvite or
 * onCloseRequestHelp restore the button.
 */
package com.bokecc.room.drag.view.meeting;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bokecc.room.drag.model.ChatEntity;
import com.bokecc.room.drag.view.chat.ChatView;
import com.bokecc.room.drag.view.interact.InteractRequestHelp;
import com.bokecc.room.drag.view.interact.RequestHelpView;
import com.bokecc.room.drag.view.menu.MenuLeftListener;
import com.bokecc.room.drag.view.menu.MenuListener;
import com.bokecc.room.drag.view.userlist.UserFilter;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.CCInteractBean;
import com.bokecc.sskt.base.bean.Count;

/**
 * The meeting room's tool bar under the status bar: the microphone and camera switches, the
 * room's name and counts, the chat, the group's help request and, once the audience may speak,
 * going back to the audience. The switches work only while the class is live and the bar is
 * enabled; the room's own settings may disable either of them.
 */
public class CCMeetingToolBarView extends FrameLayout {

    private final Button micButton;
    private final Button cameraButton;
    private final Button helpButton;
    private final Button audienceButton;
    private final TextView infoText;
    private final ChatView chatView;
    private final RequestHelpView requestHelpView;

    private MenuLeftListener leftListener;
    private MenuListener menuListener;
    private UserFilter userFilter;
    private InteractRequestHelp.OnRequestHelpClickListener requestHelpListener;
    private ToolBarClickListener toolBarClickListener;

    /**
     * Prepare mode or live, either one alone, opens the switches; see refresh.
     */
    private boolean preStatus;
    private boolean live;
    /**
     * Starts true, so until a caller disables the bar the switches depend only on live or prepare
     * mode.
     */
    private boolean toolBarEnabled = true;
    /**
     * A separate gate from micDisabled. The mic button is enabled only when this, !micDisabled and
     * the shared usable check all hold.
     */
    private boolean micClickable = true;
    private boolean micMuted;
    private boolean cameraClosed;
    private boolean micDisabled;
    private boolean cameraDisabled;
    private boolean audioOnly;
    /**
     * When true, the room name line is hidden.
     */
    private boolean liveMode;
    private boolean cycleLive;
    private boolean teacher;
    private boolean groupRoom;
    private boolean assistEnabled;
    private String cameraText = "摄像头";
    private String micText = "麦克风";
    private String roomName = "";
    private int auditorNum;
    private int userListRole;
    private Count count;
    /**
     * Pending help text; null means no request is open.
     */
    private String requestHelpContent;

    public CCMeetingToolBarView(Context context) {
        this(context, null);
    }

    public CCMeetingToolBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.VERTICAL);
        LinearLayout buttons = new LinearLayout(context);
        micButton = new Button(context);
        cameraButton = new Button(context);
        helpButton = new Button(context);
        audienceButton = new Button(context);
        infoText = new TextView(context);
        buttons.addView(micButton);
        buttons.addView(cameraButton);
        buttons.addView(helpButton);
        buttons.addView(audienceButton);
        buttons.addView(infoText);
        chatView = new ChatView(context);
        requestHelpView = new RequestHelpView(context);
        bar.addView(buttons);
        bar.addView(requestHelpView);
        bar.addView(chatView);
        addView(bar);
        micButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leftListener != null) {
                    // Toggles by reading the listener's current state rather than micMuted, so the
                    // button text changes only once setMicStatus reports the new state.
                    leftListener.setMicEnabled(!leftListener.isMicEnabled());
                }
            }
        });
        cameraButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leftListener != null) {
                    leftListener.setCameraEnabled(!leftListener.isCameraEnabled());
                }
            }
        });
        helpButton.setText("求助");
        helpButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (requestHelpListener != null) {
                    requestHelpListener.onShowRequestHelp();
                }
            }
        });
        audienceButton.setText("回到观众席");
        // Hidden until onAudienceSpeakAllowed. A tap hides it again before telling the listener.
        audienceButton.setVisibility(GONE);
        audienceButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                audienceButton.setVisibility(GONE);
                if (toolBarClickListener != null) {
                    toolBarClickListener.changeToAudience();
                }
            }
        });
        // Applies the starting fields. Since live and preStatus are both false, the switches start
        // disabled.
        refresh();
    }

    public void initToolBar(Activity activity, boolean isPre, MenuLeftListener leftListener, MenuListener menuListener,
                            UserFilter userFilter, ChatView.ChatMessageListener messageListener,
                            ChatView.ChatInputListener inputListener) {
        this.leftListener = leftListener;
        this.menuListener = menuListener;
        this.userFilter = userFilter;
        if (leftListener != null) {
            // The room name is taken from the listener here; a later setRoomName overrides it. The
            // refresh comes from setIsPreStatus.
            roomName = leftListener.getRoomName();
        }
        setIsPreStatus(isPre);
    }

    /**
     * Prepare mode: the room is open before the class; the switches already work in it.
     */
    public void setIsPreStatus(boolean preStatus) {
        this.preStatus = preStatus;
        refresh();
    }

    public void onLiveStart() {
        live = true;
        refresh();
    }

    public void onLiveStop() {
        live = false;
        refresh();
    }

    /**
     * Takes the user's microphone, camera and chat rights from the room.
     */
    public void initData() {
        CCInteractBean interactBean = CCAtlasClient.getInstance().getInteractBean();
        // Without an interact bean or a user setting, the current switch states and chat right are
        // kept.
        if (interactBean != null && interactBean.getUserSetting() != null) {
            micMuted = !interactBean.getUserSetting().isAllowAudio();
            cameraClosed = !interactBean.getUserSetting().isAllowVideo();
            // Chat is allowed only when both the room-wide flag and the user's own setting allow
            // it.
            chatView.setChatAllowed(interactBean.isAollowChat() && interactBean.getUserSetting().isAllowChat());
        }
        refresh();
    }

    public void refreshData() {
        // Reloads from the client exactly as initData does.
        initData();
    }

    /**
     * Before the class the switches wait: the bar is disabled until onToolBarEvent.
     */
    public void onPrepareToolBar() {
        setToolBarEnabled(false);
    }

    public void onToolBarEvent() {
        setToolBarEnabled(true);
    }

    public void onToolBarStop() {
        // Stopping also ends live, so outside prepare mode a later onToolBarEvent alone won't
        // enable the switches again.
        live = false;
        setToolBarEnabled(false);
    }

    /**
     * Back to the state of a new room.
     */
    public void onToolBarReset() {
        // preStatus, the texts, room name, auditor count, audio-only, cycle, live-mode, teacher
        // and group flags keep their values.
        live = false;
        toolBarEnabled = true;
        micClickable = true;
        micMuted = false;
        cameraClosed = false;
        micDisabled = false;
        cameraDisabled = false;
        requestHelpContent = null;
        audienceButton.setVisibility(GONE);
        refresh();
    }

    public void onToolBarRefresh() {
        refresh();
    }

    public void setToolBarEnabled(boolean enabled) {
        toolBarEnabled = enabled;
        refresh();
    }

    public void setChatListener(ChatView.ChatListener chatListener) {
        chatView.setChatListener(chatListener);
    }

    public void addChatEntity(ChatEntity entity) {
        chatView.addChatEntity(entity);
    }

    /**
     * Whether the user may chat; userId is whose right changed, empty for the whole room.
     */
    public void setChatStatus(String userId, boolean chatAllow) {
        chatView.setChatAllowed(chatAllow);
    }

    public void setRoomName(String roomName) {
        // null is stored as empty so refresh can build the info text from it.
        this.roomName = roomName == null ? "" : roomName;
        refresh();
    }

    public void setAuditorNumNum(int num) {
        auditorNum = num;
        // Only counts above zero are added to the info line.
        refresh();
    }

    /**
     * Whose users the user list shows (the role it lists).
     */
    public void setUserListRole(int role) {
        userListRole = role;
    }

    /**
     * Whether the class is a replayed (looping) live: the switches don't apply to it.
     */
    public void setCycleLiveStats(boolean cycle) {
        cycleLive = cycle;
        refresh();
    }

    /**
     * An audio-only room has no camera to switch.
     */
    public void setAudioEnabled(boolean audioOnly) {
        this.audioOnly = audioOnly;
        refresh();
    }

    public void setCount(Count count) {
        this.count = count;
        refresh();
    }

    public void setMicClickStatus(boolean clickable) {
        micClickable = clickable;
        refresh();
    }

    public void setMicStatus(boolean mute) {
        micMuted = mute;
        refresh();
    }

    public void setCameraStatus(boolean close) {
        cameraClosed = close;
        refresh();
    }

    public void setMicDisable(boolean disable) {
        micDisabled = disable;
        refresh();
    }

    public void setCameraDisable(boolean disable) {
        cameraDisabled = disable;
        refresh();
    }

    public void setLiveMode(boolean isLiveMode) {
        liveMode = isLiveMode;
        refresh();
    }

    public void setToolBarState(String camera, String mic, boolean cameraDisable, boolean micDisable) {
        // Sets both texts and both disable flags with one refresh. Unlike setToolBarMode, it
        // leaves audioOnly as it is.
        cameraText = camera;
        micText = mic;
        cameraDisabled = cameraDisable;
        micDisabled = micDisable;
        refresh();
    }

    public void setToolBarText(String cameraText, String micText) {
        this.cameraText = cameraText;
        this.micText = micText;
        refresh();
    }

    /**
     * allow: the user may use the microphone and camera at all.
     */
    public void setToolBarMode(boolean allow, boolean audioOnly) {
        micDisabled = !allow;
        // allow false disables both buttons, and audioOnly also disables and hides the camera. For
        // example, allow true with audioOnly true gives a usable mic and no camera button.
        cameraDisabled = !allow || audioOnly;
        this.audioOnly = audioOnly;
        refresh();
    }

    /**
     * The audience may speak now; a speaking user can go back to the audience.
     */
    public void onAudienceSpeakAllowed() {
        audienceButton.setVisibility(VISIBLE);
    }

    public void setHideToolBar(boolean hide) {
        // Hides or shows the whole bar and passes the same hide value to the menu listener.
        setVisibility(hide ? GONE : VISIBLE);
        if (menuListener != null) {
            menuListener.onMenuVisibilityChanged(hide);
        }
    }

    public void setTeacherMode(boolean teacher, boolean groupRoom) {
        // initGroupInfo hands the teacher flag on to the help view, so setTeacherMode has to run
        // first for the view to get the right value.
        this.teacher = teacher;
        this.groupRoom = groupRoom;
        refresh();
    }

    /**
     * The group the user is in: students of a group whose help is switched on may ask for help.
     */
    public void initGroupInfo(String mainRoomId, String roomId, boolean groupRoom, boolean assistEnabled) {
        this.groupRoom = groupRoom;
        this.assistEnabled = assistEnabled;
        requestHelpView.bindGroup(mainRoomId, roomId, teacher, assistEnabled);
        refresh();
    }

    public void showAssistInvite(int type, String userId) {
        // Shows the answer in the help view, which stays quiet when help isn't enabled for the
        // group. Then it clears the pending request and resets the button text.
        requestHelpView.showHelpRequest(type, userId);
        onCloseRequestHelp();
    }

    public void setOnClickRequestHelpListener(InteractRequestHelp.OnRequestHelpClickListener listener) {
        requestHelpListener = listener;
    }

    /**
     * The help request the user wrote; it stays pending until answered or closed.
     */
    public void setRequestHelpContent(String content) {
        requestHelpContent = content;
        // The button itself isn't changed here. Its text changes only if the listener sends a
        // status back through setRequestHelpStatus.
        if (requestHelpListener != null) {
            requestHelpListener.onRequestHelpStatus("求助中");
        }
    }

    public void setRequestHelpStatus(String status) {
        helpButton.setText(status);
    }

    public void onCloseRequestHelp() {
        requestHelpContent = null;
        helpButton.setText("求助");
    }

    public void setOnCLickToolBarListener(ToolBarClickListener listener) {
        toolBarClickListener = listener;
    }

    public void destroy() {
        // Drops the listeners so clicks after destroy do nothing; userFilter is kept.
        leftListener = null;
        menuListener = null;
        requestHelpListener = null;
        toolBarClickListener = null;
    }

    private void refresh() {
        // The switches need live or prepare mode, an enabled bar, a class that isn't cycled and,
        // if a filter is set, its approval. For example, live with toolBarEnabled false leaves
        // both buttons disabled.
        boolean usable = (live || preStatus) && toolBarEnabled && !cycleLive && (userFilter == null || userFilter.isAllowed());
        // The suffix is chosen by micMuted, and by cameraClosed for the camera below.
        micButton.setText(micText + (micMuted ? "(关)" : "(开)"));
        micButton.setEnabled(usable && micClickable && !micDisabled);
        cameraButton.setText(cameraText + (cameraClosed ? "(关)" : "(开)"));
        // audioOnly both disables the camera button and, on the next line, hides it.
        cameraButton.setEnabled(usable && !cameraDisabled && !audioOnly);
        cameraButton.setVisibility(audioOnly ? GONE : VISIBLE);
        // The help button shows only to non-teachers in a group room with help switched on.
        helpButton.setVisibility(groupRoom && assistEnabled && !teacher ? VISIBLE : GONE);
        StringBuilder info = new StringBuilder(roomName);
        if (auditorNum > 0) {
            info.append(" 旁听").append(auditorNum);
        }
        infoText.setText(info);
        // In live mode the line with the name and auditor count is hidden.
        infoText.setVisibility(liveMode ? GONE : VISIBLE);
    }

    public interface ToolBarClickListener {
        void changeToAudience();
    }
}
