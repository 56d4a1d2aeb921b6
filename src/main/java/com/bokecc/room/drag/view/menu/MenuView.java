/*
 * Builds a vertical menu: a horizontal bar holding a user-count text, mic, camera, hands-up, chat
 * and exit buttons and a status text, with a chat panel below it that starts hidden. Button clicks
 * go to the MenuLeftListener given to init. The mic and camera clicks flip the listener's state
 * and then read it back into this view. Every flag setter stores its value and calls refreshMenu,
 * which redraws the labels, enabled states and visibility from the flags. refreshMenu does nothing
 * between release, which sets paused, and onResume, which clears it. Showing or hiding the whole
 * bar is reported to the MenuListener.
 */
package com.bokecc.room.drag.view.menu;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bokecc.room.drag.model.ChatEntity;
import com.bokecc.room.drag.view.chat.ChatView;
import com.bokecc.room.drag.view.userlist.UserFilter;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.Count;

/**
 * The menu bar of the small-class rooms: microphone, camera, hands up (asking for the mic), chat,
 * leaving, the number of users, and the chat panel it opens.
 */
public class MenuView extends LinearLayout {

    /**
     * Written two ways: refreshUsers counts the client's user list, and setAuditorNumNum writes a
     * number directly. Whichever ran last stays on screen.
     */
    private final TextView countText;
    /**
     * refreshMenu writes the not-started text, or clears it once the class has started, so it
     * overwrites any network figures that updateNetworkQuality put here.
     */
    private final TextView statusText;
    private final Button micButton;
    private final Button cameraButton;
    private final Button handsUpButton;
    private final Button chatButton;
    private final ChatView chatView;

    private Activity activity;
    private boolean teacher;
    /**
     * Null until init and again after release. Every click handler except the chat one checks it,
     * so those clicks do nothing outside that span.
     */
    private MenuLeftListener menuLeftListener;
    private MenuListener menuListener;
    private UserFilter userFilter;
    private ChatView.ChatListener chatListener;
    private int roomType;
    private int userListRole;
    private boolean classStarted;
    /**
     * Both this and maiRequested pick the hands-up label, and handsUp takes precedence when both
     * are true.
     */
    private boolean handsUp;
    private boolean maiRequested;
    /**
     * allowAudio, allowHands and micClickable start true, so before any setter runs the mic button
     * is enabled and the hands-up button is shown to non-teachers.
     */
    private boolean allowAudio = true;
    private boolean allowHands = true;
    private boolean micClickable = true;
    private boolean micOn;
    private boolean cameraOn;
    /**
     * disableAudio and disableVideo only ever set these to true, and nothing in this class clears
     * them, so a disabled mic or camera stays disabled for the life of the view.
     */
    private boolean audioDisabled;
    private boolean videoDisabled;
    private boolean chatAllowed = true;
    private boolean groupMode;
    /**
     * While true, setters still store their flags, but nothing is drawn until onResume calls
     * refreshMenu.
     */
    private boolean paused;

    public MenuView(Context context) {
        this(context, null);
    }

    public MenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        countText = new TextView(context);
        bar.addView(countText);
        micButton = addButton(bar, new OnClickListener() {
            @Override
            public void onClick(View v) {
                // allowAudio is not tested here. It acts only through the enabled state that
                // refreshMenu gives the button, and a disabled button delivers no clicks.
                if (menuLeftListener != null && micClickable && !audioDisabled) {
                    menuLeftListener.setMicEnabled(!menuLeftListener.isMicEnabled());
                    // The state is read back from the listener after it is set, so the label shows
                    // what the listener actually holds rather than the value that was requested.
                    setMicStatus(menuLeftListener.isMicEnabled());
                }
            }
        });
        cameraButton = addButton(bar, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuLeftListener != null && !videoDisabled) {
                    menuLeftListener.setCameraEnabled(!menuLeftListener.isCameraEnabled());
                    setCameraStatus(menuLeftListener.isCameraEnabled());
                }
            }
        });
        handsUpButton = addButton(bar, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuLeftListener != null && allowHands) {
                    // Sends the current handsUp so the listener knows whether this is a request to
                    // go on the mic or to leave it. This view's state only changes when setHandsUp
                    // or updateHandsUpState is called back.
                    menuLeftListener.onStageClick(handsUp);
                }
            }
        });
        chatButton = addButton(bar, new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler reads chatView, which is assigned further down. This works because
                // no click can arrive before the constructor returns.
                if (chatView.getVisibility() == VISIBLE) {
                    chatView.setVisibility(GONE);
                    if (chatListener != null) {
                        chatListener.onChatHide();
                    }
                } else {
                    chatView.setVisibility(VISIBLE);
                    if (chatListener != null) {
                        chatListener.onChatShow();
                    }
                }
            }
        });
        chatButton.setText("聊天");
        Button exitButton = addButton(bar, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuLeftListener != null) {
                    menuLeftListener.onSetupContent();
                }
            }
        });
        exitButton.setText("退出");
        statusText = new TextView(context);
        bar.addView(statusText);
        addView(bar);
        // Added after the bar, so in the vertical layout the panel sits below the buttons.
        chatView = new ChatView(context);
        chatView.setVisibility(GONE);
        addView(chatView);
        // Draws the defaults: mic and camera labels for "off", hands-up button visible, and the
        // not-started status.
        refreshMenu();
    }

    /**
     * Buttons are appended in call order, so the bar reads: count, mic, camera, hands-up, chat,
     * exit, status.
     */
    private Button addButton(LinearLayout parent, OnClickListener onClick) {
        Button button = new Button(getContext());
        button.setOnClickListener(onClick);
        parent.addView(button);
        return button;
    }

    /**
     * The teacher flag takes effect on the refreshMenu call at the end, which hides the hands-up
     * button for teachers.
     */
    public void init(Activity activity, boolean teacher, MenuLeftListener menuLeftListener, MenuListener menuListener,
                     UserFilter userFilter, ChatView.ChatEventListener chatEventListener,
                     ChatView.ChatSettingListener chatSettingListener) {
        this.activity = activity;
        this.teacher = teacher;
        this.menuLeftListener = menuLeftListener;
        this.menuListener = menuListener;
        this.userFilter = userFilter;
        refreshMenu();
    }

    public void initData() {
        refreshUsers();
        refreshMenu();
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public void setUserListRole(int userListRole) {
        this.userListRole = userListRole;
    }

    public void setChatListener(ChatView.ChatListener chatListener) {
        this.chatListener = chatListener;
    }

    public void addChatEntity(ChatEntity entity) {
        chatView.addChatEntity(entity);
    }

    public void setChangeChatTextSize(int textSize) {
        chatView.setChatViewTextSize(textSize);
    }

    /**
     * A copy of the value is kept so refreshUserStatus can push it to the chat panel again later.
     */
    public void setChatAllowed(boolean chatAllowed) {
        this.chatAllowed = chatAllowed;
        chatView.setChatAllowed(chatAllowed);
    }

    /**
     * Shows how many users are in the room.
     */
    public void refreshUsers() {
        // A null user list counts as 0 users.
        int count = CCAtlasClient.getInstance().getUserList() == null ? 0 : CCAtlasClient.getInstance().getUserList().size();
        countText.setText(String.valueOf(count));
    }

    public void refreshUserStatus() {
        chatView.setChatAllowed(chatAllowed);
    }

    public void updateUserStatus(String userId, Boolean allowed) {
        // Only an update for the current user changes the chat permission, and a null allowed
        // counts as not allowed. The count is refreshed for any user.
        if (userId != null && userId.equals(CCAtlasClient.getInstance().getUserIdInPusher())) {
            setChatAllowed(allowed != null && allowed);
        }
        refreshUsers();
    }

    public void setAuditorNumNum(int number) {
        countText.setText(String.valueOf(number));
    }

    public void showCount(Count count) {
        refreshUsers();
    }

    /**
     * Shows the buttons for the user's rights and the state of the class.
     */
    public void refreshMenu() {
        // Returning early keeps a paused view from redrawing. The flags set meanwhile are drawn by
        // onResume.
        if (paused) {
            return;
        }
        micButton.setText(micOn ? "关麦" : "开麦");
        // The button is enabled only when all three hold. For example, allowAudio false keeps it
        // disabled even while micClickable is true.
        micButton.setEnabled(micClickable && allowAudio && !audioDisabled);
        cameraButton.setText(cameraOn ? "关摄像头" : "开摄像头");
        cameraButton.setEnabled(!videoDisabled);
        // Order of precedence: on the mic gives the leave label, then a queued request gives the
        // queued label, and otherwise the raise-hand label is shown.
        handsUpButton.setText(handsUp ? "下麦" : maiRequested ? "排麦中" : "举手");
        handsUpButton.setVisibility(teacher || !allowHands ? GONE : VISIBLE);
        statusText.setText(classStarted ? "" : "未上课");
    }

    public void refreshState() {
        refreshMenu();
    }

    public void refreshTeacherMenu() {
        refreshMenu();
    }

    /**
     * An administrator changed the user's rights.
     */
    public void onAdminOperate(String userId) {
        refreshUsers();
        refreshMenu();
    }

    public void setMaiRequested(boolean maiRequested) {
        this.maiRequested = maiRequested;
        refreshMenu();
    }

    public void updateHandsUpState(boolean handsUp) {
        this.handsUp = handsUp;
        refreshMenu();
    }

    /**
     * Unlike updateHandsUpState, lowering the hand also drops a queued request, so the label falls
     * back to raise-hand instead of queued.
     */
    public void setHandsUp(boolean handsUp) {
        this.handsUp = handsUp;
        if (!handsUp) {
            maiRequested = false;
        }
        refreshMenu();
    }

    public void setAllowAudio(boolean allowAudio) {
        this.allowAudio = allowAudio;
        refreshMenu();
    }

    public void setAllowHands(boolean allowHands) {
        this.allowHands = allowHands;
        refreshMenu();
    }

    public void setMicClickStatus(boolean micClickable) {
        this.micClickable = micClickable;
        refreshMenu();
    }

    public void setMicStatus(boolean micOn) {
        this.micOn = micOn;
        refreshMenu();
    }

    public void setCameraStatus(boolean cameraOn) {
        this.cameraOn = cameraOn;
        refreshMenu();
    }

    public void disableAudio() {
        audioDisabled = true;
        refreshMenu();
    }

    public void disableVideo() {
        videoDisabled = true;
        refreshMenu();
    }

    public void setGroupMode(boolean groupMode, boolean teacherMode) {
        this.groupMode = groupMode;
        refreshMenu();
    }

    /**
     * Shows or hides the bar; the menu listener is told.
     */
    public void toggleBoard() {
        // Any state other than VISIBLE, INVISIBLE included, counts as hidden, so the bar becomes
        // VISIBLE and the listener gets false.
        boolean hide = getVisibility() == VISIBLE;
        setVisibility(hide ? GONE : VISIBLE);
        if (menuListener != null) {
            menuListener.onMenuVisibilityChanged(hide);
        }
    }

    /**
     * Shows the round trip and the packet loss of the teacher's stream.
     */
    public void updateNetworkQuality(int quality, int rtt, int lossRate) {
        // Example: rtt 120 and lossRate 3 show "120ms 3%". The next refreshMenu replaces this
        // text.
        statusText.setText(rtt + "ms " + lossRate + "%");
    }

    public void startClass() {
        classStarted = true;
        refreshMenu();
    }

    /**
     * Ending the class also clears hands-up and any queued request, so the next class starts from
     * the raise-hand label.
     */
    public void endClass() {
        classStarted = false;
        handsUp = false;
        maiRequested = false;
        refreshMenu();
    }

    public void onResume() {
        paused = false;
        refreshMenu();
    }

    /**
     * menuListener is kept, so toggleBoard still reports after release. The chat button still
     * toggles the panel but no longer notifies anyone.
     */
    public void release() {
        paused = true;
        menuLeftListener = null;
        chatListener = null;
    }
}
