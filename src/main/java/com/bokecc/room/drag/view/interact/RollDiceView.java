/*
 * A text view, hidden at first, that holds the ids of a dice activity through chained setters. It
 * shows either the dice count or the last rolled point.
 */
package com.bokecc.room.drag.view.interact;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The teacher's dice: shows the dice of the running activity and its result.
 */
public class RollDiceView extends TextView {

    private String roomId;
    private String groupId;
    private String activityId;
    private String iteractToken;
    private int model;

    public RollDiceView(Context context) {
        this(context, null);
    }

    public RollDiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    /**
     * Each of these setters returns this, so the ids can be set in one chain.
     */
    public RollDiceView setRoomId(String roomId) {
        this.roomId = roomId;
        return this;
    }

    public RollDiceView setGroupId(String groupId) {
        this.groupId = groupId;
        return this;
    }

    public RollDiceView setActivityId(String activityId) {
        this.activityId = activityId;
        return this;
    }

    /**
     * How many dice are rolled.
     */
    public RollDiceView setRollDiceModel(int model) {
        this.model = model;
        // A count below 1 still shows as x1, while model keeps the raw value.
        setText("🎲 x" + Math.max(1, model));
        return this;
    }

    public void setIteractToken(String iteractToken) {
        this.iteractToken = iteractToken;
    }

    public void setDiceResult(int point) {
        setText("🎲 " + point);
    }

    /**
     * Clears the activity id and the text but leaves the view's visibility as it is.
     */
    public void closeDice() {
        activityId = null;
        setText("");
    }
}
