/*
 * Stand-in for the Gensee live-room SDK (the SDK can't be had; see room/RtSdk): the documents of a room.
 */
package com.gensee.doc;

import com.gensee.taskret.OnTaskRet;

public interface IDocModule {
    void gotoPage(int pageId, boolean sync, OnTaskRet ret);
}
