/*
 * Read-only record of one invite: the names of both sides, reward type and value, invite type and
 * creation time. There are no setters, so the fields are filled only from within the package or by
 * reflection.
 */
package com.norbedex.edu.net.response.bean;

public class InviteMyRecordBean {


    static String YDHXSTRING = "Example Org" ;

    String inviteName;
    String inviteesName;
    int rewardType;
    int inviteType;
    String rewardValue;
    String createTime;

    public int getInviteType() {
        return inviteType;
    }

    public String getInviteName() {
        return inviteName;
    }

    public String getInviteesName() {
        return inviteesName;
    }

    public int getRewardType() {
        return rewardType;
    }

    public String getRewardValue() {
        return rewardValue;
    }

    public String getCreateTime() {
        return createTime;
    }
}
