/*
 * Mutable holder that pairs a nullable Long id with a code string, a name string and a boolean
 * status, all set through the full constructor or through individual setters.
 */
package com.dravadex.norbedex.database.bean;

public class UserCenterItemBean {

    private Long id;
    private String code;
    private String name;
    /**
     * This is a primitive boolean, so an instance built with the no-argument constructor starts
     * with status false rather than null.
     */
    private boolean status;

    public UserCenterItemBean() {
    }

    public UserCenterItemBean(Long id, String code, String name, boolean status) {
        this.id = id;
        this.code = code;
        this.name = name;
        this.status = status;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean getStatus() {
        return this.status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

}
