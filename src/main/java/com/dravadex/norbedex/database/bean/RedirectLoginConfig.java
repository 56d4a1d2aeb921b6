/*
 * Mutable holder of a Long id, a boxed Integer redirectLogin and three strings: jumpType, field2
 * and field3.
 */
package com.dravadex.norbedex.database.bean;

public class RedirectLoginConfig {

    private Long id;
    /**
     * A boxed Integer, so it can be null. Unboxing it into an int, for example by comparing it
     * with == to an int literal, throws NullPointerException while it is unset.
     */
    private Integer redirectLogin;
    private String jumpType;
    private String field2;
    private String field3;

    public RedirectLoginConfig() {
    }

    /**
     * Stores every argument as given, with no validation. The three trailing Strings can be
     * swapped without a compile error.
     */
    public RedirectLoginConfig(Long id, Integer redirectLogin, String jumpType, String field2, String field3) {
        this.id = id;
        this.redirectLogin = redirectLogin;
        this.jumpType = jumpType;
        this.field2 = field2;
        this.field3 = field3;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getRedirectLogin() {
        return this.redirectLogin;
    }

    public void setRedirectLogin(Integer redirectLogin) {
        this.redirectLogin = redirectLogin;
    }

    public String getJumpType() {
        return this.jumpType;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public String getField2() {
        return this.field2;
    }

    public void setField2(String field2) {
        this.field2 = field2;
    }

    public String getField3() {
        return this.field3;
    }

    public void setField3(String field3) {
        this.field3 = field3;
    }

}
