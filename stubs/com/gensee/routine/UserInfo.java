/*
 * Stand-in for the Gensee live-room SDK (the SDK can't be had; see room/RtSdk): a user in a room; role is a set of ROLE_ bits.
 */
package com.gensee.routine;

public class UserInfo {
    public static final int ROLE_HOST = 1;
    public static final int ROLE_PRESENTOR = 2;
    public static final int ROLE_PANELIST = 4;
    public static final int ROLE_ATTENDEE = 8;

    private final long id;
    private final String name;
    private final int role;

    public UserInfo(long id, String name, int role) {
        this.id = id;
        this.name = name;
        this.role = role;
    }

    public long getId() {
        return id;
    }

    public long getUserId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getRole() {
        return role;
    }

    public boolean isHost() {
        return (role & ROLE_HOST) != 0;
    }

    public boolean IsHost() {
        return isHost();
    }

    /** An attendee that neither hosts nor presents. */
    public boolean isStudentRole() {
        return (role & (ROLE_HOST | ROLE_PRESENTOR | ROLE_PANELIST)) == 0;
    }

    @Override
    public String toString() {
        return name + "(" + id + ")";
    }
}
