/*
 * A vertical list of text lines, rebuilt from the room client's current user list each time
 * notifyDataSetChanged is called. Nothing is cached between calls.
 */
package com.bokecc.room.drag.view.interact;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.CCUser;

/**
 * The users of the room, one line each.
 */
public class CCRoomGroupView extends LinearLayout {

    public CCRoomGroupView(Context context) {
        this(context, null);
    }

    public CCRoomGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Shows the room's user list again.
     */
    public void notifyDataSetChanged() {
        // Old lines are removed first, so a null user list leaves the view empty rather than
        // showing stale names.
        removeAllViews();
        if (CCAtlasClient.getInstance().getUserList() == null) {
            return;
        }
        // The list is fetched again here, and each user adds one line showing its name.
        for (CCUser user : CCAtlasClient.getInstance().getUserList()) {
            TextView item = new TextView(getContext());
            item.setText(user.getUserName());
            addView(item);
        }
    }
}
