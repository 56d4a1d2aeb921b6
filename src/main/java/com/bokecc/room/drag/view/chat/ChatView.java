/*
 * Stacks a scroll view of message lines over a single tip line, and each message becomes its own
 * TextView appended at the bottom. One text size field is shared by new lines and by resizing. One
 * tip line is shared by the not-allowed notice and the new-message notice, and openChat resets it.
 * Showing and hiding act on the scroll view only, and the listener is told after each.
 */
package com.bokecc.room.drag.view.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bokecc.room.drag.model.ChatEntity;
import com.bokecc.sskt.base.bean.CCUser;

/**
 * The room's chat: the messages, newest last, in the chosen text size. While chatting is not
 * allowed, the tip says so.
 */
public class ChatView extends LinearLayout {

    private final ScrollView scrollView;
    private final LinearLayout messages;
    protected final TextView tipText;
    /**
     * Text size in sp, used for lines added later and applied to existing ones by
     * setChatViewTextSize.
     */
    private int textSize = 13;
    private boolean chatAllowed = true;
    private ChatListener chatListener;

    public ChatView(Context context) {
        this(context, null);
    }

    public ChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        scrollView = new ScrollView(context);
        messages = new LinearLayout(context);
        messages.setOrientation(VERTICAL);
        scrollView.addView(messages);
        // Zero height with weight 1 lets the messages take all the space left over after the tip
        // line.
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        tipText = new TextView(context);
        addView(tipText);
    }

    public void setChatListener(ChatListener chatListener) {
        this.chatListener = chatListener;
    }

    public void addChatEntity(ChatEntity entity) {
        TextView line = new TextView(getContext());
        line.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        line.setText(entity.getUserName() + ": " + entity.getMsg());
        messages.addView(line);
        // Posted so the scroll runs after the new line is laid out; scrolling at once would stop
        // short of it.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(FOCUS_DOWN);
            }
        });
    }

    public void setChatAllowed(boolean chatAllowed) {
        this.chatAllowed = chatAllowed;
        // An empty string when allowed, which also wipes any new-message notice.
        tipText.setText(chatAllowed ? "" : "禁言中");
    }

    public boolean isChatAllowed() {
        return chatAllowed;
    }

    public void setChatViewTextSize(int textSize) {
        this.textSize = textSize;
        // Assumes every child of messages is a TextView, which holds while addChatEntity is the
        // only code adding to it.
        for (int i = 0; i < messages.getChildCount(); i++) {
            ((TextView) messages.getChildAt(i)).setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
    }

    /**
     * Tells of a new message while the messages are closed; opening the chat clears the tip.
     */
    public void showNewMessageTip() {
        // Only the scroll view's visibility counts, since closeChat hides just that and leaves the
        // tip line on screen.
        if (scrollView.getVisibility() != VISIBLE) {
            tipText.setText("有新消息");
        }
    }

    public void openChat() {
        scrollView.setVisibility(VISIBLE);
        // Rewrites the tip from the stored permission, which clears a new-message notice when chat
        // is allowed.
        setChatAllowed(chatAllowed);
        if (chatListener != null) {
            chatListener.onChatShow();
        }
    }

    public void closeChat() {
        scrollView.setVisibility(GONE);
        if (chatListener != null) {
            chatListener.onChatHide();
        }
    }

    /**
     * Visibility of the message area, not of this view; it is GONE after closeChat even while the
     * tip stays shown.
     */
    public int getChatViewVisibility() {
        return scrollView.getVisibility();
    }

    public interface ChatListener {
        void onChatShow();

        void onChatHide();
    }

    public interface ChatActionListener {
        void onShowBoardChat();

        void onShowTextSizeDialog();
    }

    public interface UserSelectListener {
        void onUserSelected(CCUser user);
    }

    public interface ChatEventListener {
    }

    public interface ChatSettingListener {
    }

    public interface ChatMessageListener {
    }

    public interface ChatInputListener {
    }
}
