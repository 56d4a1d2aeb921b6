// Stand-in for the CC cloud classroom SDK's main-video notice (com.bokecc.sskt.base.bean), which
// can't be had: sent by a teacher, whom the stand-in room never has.
package com.bokecc.sskt.base.bean;

public class SetMain {

    private String uid;

    public String getUid() {
        return uid;
    }
}
