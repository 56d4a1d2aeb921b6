package com.bokecc.room.drag.model;

/**
 * A kind of problem the user can report, and whether it is the one chosen.
 */
public class FeedBackInfo {

    private final String issueId;
    private final String name;
    private boolean selectFeedBack;

    public FeedBackInfo(String issueId, String name) {
        this.issueId = issueId;
        this.name = name;
    }

    public String getIssueId() {
        return issueId;
    }

    public String getName() {
        return name;
    }

    public boolean isSelectFeedBack() {
        return selectFeedBack;
    }

    public void setSelectFeedBack(boolean selectFeedBack) {
        this.selectFeedBack = selectFeedBack;
    }
}
