package com.bokecc.room.drag.view.chat;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.bokecc.room.drag.view.menu.MenuListener;

/**
 * The chat of the 1v1 rooms, beside the board.
 */
public class SimpleChatView extends ChatView {

    private int roomType;
    private MenuListener menuListener;

    public SimpleChatView(Context context) {
        super(context);
    }

    public SimpleChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Places the chat right of the board (which starts at leftMargin), as wide as the video
     * column and below it.
     */
    public void init(Activity activity, int leftMargin, int width, int topMargin, MenuListener menuListener,
                     ChatEventListener chatEventListener, ChatSettingListener chatSettingListener) {
        this.menuListener = menuListener;
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.width = width;
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) params).topMargin = topMargin;
                ((ViewGroup.MarginLayoutParams) params).rightMargin = leftMargin;
            }
            setLayoutParams(params);
        }
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public void setSimpleChatTipString(String tip) {
        tipText.setHint(tip);
    }

    /**
     * A user's chat permission changed; the tip follows the chat permission.
     */
    public void refreshUserStatus() {
        setChatAllowed(isChatAllowed());
    }
}
