// Stand-in for the CC cloud classroom SDK's app version notice (com.bokecc.sskt.base.bean), which
// can't be had: passed to screens in an Intent.
package com.bokecc.sskt.base.bean;

import java.io.Serializable;

public class CCVersionInfo implements Serializable {

    private int versionCheck;
    private String updateDesc;

    public int getVersionCheck() {
        return versionCheck;
    }

    public void setVersionCheck(int versionCheck) {
        this.versionCheck = versionCheck;
    }

    public String getUpdateDesc() {
        return updateDesc;
    }

    public void setUpdateDesc(String updateDesc) {
        this.updateDesc = updateDesc;
    }
}
