/*
 * Builds its children in code: a status line, a list of groups and a join button, all hidden until
 * a state or countdown is shown. Every countdown goes through the one CountDownTimer field.
 * Starting a new one cancels the running one, so two timers never write to the status line, and
 * detaching from the window cancels it as well. The join button's visibility is set by both
 * setStatus and showGroupState, and whichever is called last decides it.
 */
package com.bokecc.room.drag.view.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Where a student chooses a group, sees the choosing countdown, and joins the group once the
 * groups have started.
 */
public class CCSelectGroupView extends LinearLayout {

    private final TextView statusText;
    private final LinearLayout groupList;
    private final Button joinButton;
    private JoinGroupListener joinGroupListener;
    /**
     * setGroupList replaces this with a copy, so later changes to the caller's list show only
     * after another setGroupList.
     */
    private List<Object> groups = new ArrayList<>();
    private CountDownTimer countDownTimer;
    private int status;
    private String selectedGroupId;

    public CCSelectGroupView(Context context) {
        this(context, null);
    }

    public CCSelectGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        statusText = new TextView(context);
        addView(statusText);
        groupList = new LinearLayout(context);
        groupList.setOrientation(VERTICAL);
        addView(groupList);
        joinButton = new Button(context);
        joinButton.setText("进入分组");
        joinButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (joinGroupListener != null) {
                    joinGroupListener.onJoinGroup();
                }
            }
        });
        addView(joinButton);
        setVisibility(GONE);
    }

    public void setJoinGroupListener(JoinGroupListener joinGroupListener) {
        this.joinGroupListener = joinGroupListener;
    }

    /**
     * 1 grouped (the join button shows), 0 not grouped.
     */
    public void setStatus(int status) {
        this.status = status;
        joinButton.setVisibility(status == 1 ? VISIBLE : GONE);
    }

    /**
     * The state of the room's grouping (type 3 lets students choose): 1 started, 2 choosing, 4
     * chosen.
     */
    public void showGroupState(int groupStatus, int groupType) {
        setVisibility(VISIBLE);
        // 2 shows "请选择分组", 4 shows "已选择分组", and any other value, 1 included, shows "分组中".
        statusText.setText(groupStatus == 2 ? "请选择分组" : groupStatus == 4 ? "已选择分组" : "分组中");
        joinButton.setVisibility(groupStatus == 1 ? VISIBLE : GONE);
    }

    public void showSelectGroup(int groupStatus, int groupType) {
        showGroupState(groupStatus, groupType);
    }

    public void setGroupList(List groups) {
        this.groups = new ArrayList<Object>(groups);
        refreshGroups();
    }

    public void refreshGroups() {
        groupList.removeAllViews();
        for (Object group : groups) {
            TextView item = new TextView(getContext());
            // Each group is shown by its String.valueOf text.
            item.setText(String.valueOf(group));
            groupList.addView(item);
        }
    }

    public void startSelectCountdown(int seconds) {
        setVisibility(VISIBLE);
        startCountdown(seconds, "选择分组");
    }

    public void startGroupCountdown(int seconds) {
        setVisibility(VISIBLE);
        startCountdown(seconds, "即将开始分组");
    }

    /**
     * Records the chosen group and restarts the countdown under the chosen text, but does not
     * change this view's visibility.
     */
    public void onSelectSuccess(int seconds, String groupId) {
        selectedGroupId = groupId;
        startCountdown(seconds, "已选择分组");
    }

    private void startCountdown(int seconds, final String text) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        statusText.setText(text + " " + seconds);
        // The multiplication is done in long so large second counts do not overflow int. Ticks use
        // integer division, so with 4.9 s left the line reads "选择分组 4". When the time runs out the
        // number is dropped and only the text stays.
        countDownTimer = new CountDownTimer(seconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                statusText.setText(text + " " + (millisUntilFinished / 1000L));
            }

            @Override
            public void onFinish() {
                statusText.setText(text);
            }
        }.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops a running timer from updating the view after it leaves the window.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public interface JoinGroupListener {
        void onJoinGroup();
    }
}
