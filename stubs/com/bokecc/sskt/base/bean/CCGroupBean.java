// Stand-in for the CC cloud classroom SDK's grouping answer (com.bokecc.sskt.base.bean), which
// can't be had: checkGroup 1 when the user was put in a group; nobody groups the stand-in's rooms.
package com.bokecc.sskt.base.bean;

public class CCGroupBean {

    private int checkGroup;
    private String groupName;
    private GroupUser ccGroupUser;

    public int getCheckGroup() {
        return checkGroup;
    }

    public String getGroupName() {
        return groupName;
    }

    public GroupUser getCcGroupUser() {
        return ccGroupUser;
    }

    /** The user's place in the group's room. */
    public static class GroupUser {

        private int role;
        private String userId;
        private String sessionId;
        private String roomId;

        public int getRole() {
            return role;
        }

        public String getUserId() {
            return userId;
        }

        public String getSessionId() {
            return sessionId;
        }

        public String getRoomId() {
            return roomId;
        }
    }
}
