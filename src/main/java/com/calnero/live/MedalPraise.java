/*
 * Receives praise and medal results from the SDK and only logs them under the MedalPraise tag,
 * keeping the RtSdk passed to its constructor. Results for praise info, totals and received lists
 * are written as debug lines carrying their error id and type. The notify and batch-send callbacks
 * do nothing.
 */
package com.calnero.live;

import com.gensee.callback.IMedalPraiseCallback;
import com.gensee.praise.PraiseInfo;
import com.gensee.praise.PraiseUserInfo;
import com.gensee.room.RtSdk;
import com.gensee.utils.GenseeLog;

public class MedalPraise implements IMedalPraiseCallback {

	String TAG = "MedalPraise";
	RtSdk mRtSDK;

	public MedalPraise(RtSdk rtSdk) {

		mRtSDK = rtSdk;
	}

	public static final String PraiseType_Faour = "favour"; // 赞
	public static final String PraiseType_Medal = "medal"; // 奖章

	@Override
	public void onPraiseInfo(int errId, String type, PraiseUserInfo info) {

		// info is appended with no separator, so its string form directly follows the type value.
		GenseeLog.d(TAG, "onSetPraiseInfo result = " + errId + " type = "
				+ type + info);
	}

	@Override
	public void onPraiseTotal(int errId, String type, int total) {

		GenseeLog.d(TAG, "onGetPraiseTotal result = " + errId + " type = "
				+ type + " total = " + total);
	}

	@Override
	public void onPraiseRecvList(int errId, String type, PraiseInfo[] infos) {

		// A null array is logged as length 0 rather than dereferenced.
		GenseeLog.d(TAG, "onGetPraiseRecvList result = " + errId
				+ " type = " + type + " len = "
				+ ((infos == null) ? 0 : infos.length));
	}

	@Override
	public void onPraiseNotify(String type, boolean flag, int error_code,
			PraiseUserInfo praiseUserInfo, PraiseUserInfo praiseUserInfo1,
			String extra) {
	}

	@Override
	public void onSendPraiseInBatch(int result, String type,  PraiseUserInfo info) {
		
	}

}
