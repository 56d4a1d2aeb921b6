package com.bokecc.room.drag.view.interact;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * In a group, tells the group's help requests: the teacher (or an assistant) was asked to come.
 */
public class RequestHelpView extends TextView {

    private String groupId;
    private String roomId;
    private boolean teacher;
    private boolean assistEnabled;

    public RequestHelpView(Context context) {
        this(context, null);
    }

    public RequestHelpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public void bindGroup(String groupId, String roomId, boolean teacher, boolean assistEnabled) {
        this.groupId = groupId;
        this.roomId = roomId;
        this.teacher = teacher;
        this.assistEnabled = assistEnabled;
    }

    /**
     * Type 1: the teacher comes into the group; any other type: the help request is answered.
     */
    public void showHelpRequest(int type, String userId) {
        if (!assistEnabled) {
            return;
        }
        setVisibility(VISIBLE);
        setText(type == 1 ? "老师已进入分组" : "求助已处理");
    }
}
