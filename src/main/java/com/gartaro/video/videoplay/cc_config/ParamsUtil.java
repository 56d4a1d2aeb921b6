/*
 * Static, stateless conversion helpers for parsing numbers, formatting byte sizes and durations,
 * and scaling dp to pixels.
 */
package com.gartaro.video.videoplay.cc_config;

import android.content.Context;
import android.util.DisplayMetrics;

public class ParamsUtil {

	public final static int INVALID=-1;

	/**字符串转int*/
	public static int getInt(String t) {
		int index = 0;
		try {
			index = Integer.parseInt(t);
		} catch (NumberFormatException e) {
			// Both malformed text and null input end up here, because parseInt reports both as
			// NumberFormatException; a genuine "-1" input returns the same value.
			index = INVALID;
		}
		return index;
	}

	/**字符串转long，失败时返回0*/
	public static long getLong(String t) {
		long index = 0;
		try {
			index = Long.parseLong(t);
		} catch (NumberFormatException e) {
		}
		return index;
	}

	/**字节转成M*/
	public static String byteToM(long t){
		// Formats with the default locale, so 1572864 bytes gives "1.50", or "1,50" where the
		// locale uses a decimal comma.
		return String.format("%.2f", ((double)t)/1024/1024);
	}

	/**毫秒数转成00:00:00格式*/
	public static String millsecondsToStr(int millseconds) {
		// Example: 3725999 ms becomes 3725 s, then 1 h, 2 min and 5 s, giving "01:02:05"; the
		// leftover milliseconds are dropped, and hours of 100 or more print unpadded.
		int seconds = millseconds / 1000;
		int hourse = seconds / 3600;
		seconds = seconds - hourse * 3600;
		int minutes = seconds / 60;
		seconds = seconds - minutes * 60;

		String str = hourse < 10 ? "0" + hourse + ":" : hourse + ":";
		str = str + (minutes < 10 ? "0" + minutes + ":" : minutes + ":");
		str = str + (seconds < 10 ? "0" + seconds : seconds);
		return str;
	}

	/**dp转px*/
	public static int dpToPx(Context context, int dp) {
		DisplayMetrics displayMetrics = context.getResources()
				.getDisplayMetrics();
		// Adding 0.5 before the cast rounds to the nearest pixel: at density 2.75, 10 dp gives
		// 27.5 + 0.5, which truncates to 28 px.
		return (int) (dp * displayMetrics.density + 0.5f);
	}

}
