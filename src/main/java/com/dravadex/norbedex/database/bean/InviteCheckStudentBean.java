/*
 * Holds a nullable Long id and an int permission that defaults to 0 and is stored without any
 * range check. Both are set by the two-argument constructor or by the setters.
 */
package com.dravadex.norbedex.database.bean;

public class InviteCheckStudentBean {

    private Long id;
    private int permission;

    public InviteCheckStudentBean() {
    }

    public InviteCheckStudentBean(Long id, int permission) {
        this.id = id;
        this.permission = permission;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getPermission() {
        return this.permission;
    }

    public void setPermission(int permission) {
        this.permission = permission;
    }

}
