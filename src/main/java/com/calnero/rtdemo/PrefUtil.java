/*
 * Wraps one private SharedPreferences file as a process-wide singleton. initPref must run before
 * getIns, which otherwise returns null. Each put commits synchronously; a missing int reads as -1
 * and a missing boolean as false.
 */
package com.calnero.rtdemo;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefUtil {
	private static final String PREF_NAME = "gensee_pref";
	private SharedPreferences preferences;

	private static PrefUtil prefUtil;
	public static final String MIC_STATUS = "MIC_STATUS";
	public static final String CAMERA_STATUS = "CAMERA_STATUS";
	public static final String VIDEO_SELF_ACTIVED = "VIDEO_SELF_ACTIVED";
	public static final String VIDEO_RESOLUTION = "VIDEO_RESOLUTION";
	public static final String PUB_VIDEO_DECODE_TYPE = "PUB_VIDEO_DECODE_TYPE";

	private PrefUtil(Context context) {
		this.preferences = context.getSharedPreferences(PREF_NAME,
				Context.MODE_PRIVATE);
	}

	// 初始化
	public static void initPref(Context context) {
		// Only the first call creates the instance and resets the three status keys to -1, which
		// equals getInt's default. Later calls do nothing, even with a different context.
		synchronized (PrefUtil.class) {
			if (prefUtil == null) {
				prefUtil = new PrefUtil(context);
				prefUtil.putInt(MIC_STATUS, -1);
				prefUtil.putInt(CAMERA_STATUS, -1);
				prefUtil.putInt(VIDEO_SELF_ACTIVED, -1);
			}
		}
	}

	public void putInt(String key, int value) {
		preferences.edit().putInt(key, value).commit();
	}

	public int getInt(String key) {
		return preferences.getInt(key, -1);
	}

	public void putBoolean(String key, boolean value) {
		preferences.edit().putBoolean(key, value).commit();
	}

	public boolean getBoolean(String key) {
		return preferences.getBoolean(key, false);
	}
	
	public static PrefUtil getIns() {
		return prefUtil;
	}

}
