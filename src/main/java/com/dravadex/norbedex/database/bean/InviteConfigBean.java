/*
 * Holds a nullable Long id and two int flags, openFlag and twoInviteFlag. Both flags default to 0
 * and are kept exactly as set.
 */
package com.dravadex.norbedex.database.bean;

public class InviteConfigBean {

    private Long id;
    private int openFlag;
    private int twoInviteFlag;

    public InviteConfigBean() {
    }

    /**
     * The two flags are ints and adjacent, so passing them in swapped order compiles but stores
     * each in the other's field.
     */
    public InviteConfigBean(Long id, int openFlag, int twoInviteFlag) {
        this.id = id;
        this.openFlag = openFlag;
        this.twoInviteFlag = twoInviteFlag;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getOpenFlag() {
        return this.openFlag;
    }

    public void setOpenFlag(int openFlag) {
        this.openFlag = openFlag;
    }

    public int getTwoInviteFlag() {
        return this.twoInviteFlag;
    }

    public void setTwoInviteFlag(int twoInviteFlag) {
        this.twoInviteFlag = twoInviteFlag;
    }

}
