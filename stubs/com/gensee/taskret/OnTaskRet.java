/*
 * Stand-in for the Gensee live-room SDK (the SDK can't be had; see room/RtSdk): the answer to one request to the room.
 */
package com.gensee.taskret;

public interface OnTaskRet {
    void onTaskRet(boolean success, int code, String description);
}
