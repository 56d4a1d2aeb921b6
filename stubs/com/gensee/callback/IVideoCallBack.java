/*
 * Stand-in for the Gensee live-room SDK (the SDK can't be had; see room/RtSdk): the video notices of a room.
 */
package com.gensee.callback;

import com.gensee.routine.UserInfo;

public interface IVideoCallBack {
    void onVideoJoinConfirm(boolean joined);

    void onVideoCameraAvailiable(boolean available);

    void onVideoCameraOpened();

    void onVideoCameraClosed();

    void onVideoJoin(UserInfo user);

    void onVideoLeave(long userId);

    void onVideoActived(UserInfo user, boolean active);

    void onVideoDisplay(UserInfo user);

    void onVideoUndisplay(long userId);

    void onVideoDataRender(long userId, int width, int height, int format, float rotation, byte[] data);
}
