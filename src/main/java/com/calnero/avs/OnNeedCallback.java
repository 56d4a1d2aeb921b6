package com.calnero.avs;

/**
 * 用于需要回调告知其他地方做操作的
 */
public interface OnNeedCallback {
	// 进入房间成功,GSBaseLive中需要
	void onRoomJoinSuccess();
}
