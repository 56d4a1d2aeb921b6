package com.bokecc.room.drag.view.userlist.fragment;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A page of the user list.
 */
public class BaseUserListView extends FrameLayout {

    public BaseUserListView(Context context) {
        super(context);
    }
}
