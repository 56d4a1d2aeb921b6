// Stand-in for the CC cloud classroom SDK's PPT refresh request (com.bokecc.sskt.base.bean), which
// can't be had.
package com.bokecc.sskt.base.bean;

public class PPTRefreshInfo {

    private String userId;

    public String getUserId() {
        return userId;
    }
}
