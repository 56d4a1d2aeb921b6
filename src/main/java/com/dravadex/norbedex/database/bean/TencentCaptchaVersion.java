/*
 * Holds only a nullable Long id, read and written through getId and setId, and no other state.
 */
package com.dravadex.norbedex.database.bean;

public class TencentCaptchaVersion {

    private Long id;

    public TencentCaptchaVersion() {
    }

    public TencentCaptchaVersion(Long id) {
        this.id = id;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
