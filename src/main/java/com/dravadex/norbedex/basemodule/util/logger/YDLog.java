/*
 * Wraps the Logger library with static helpers that choose a tag, falling back to TAG when none is
 * given, and log at debug level. e(Exception) is the exception: it logs at error level with the
 * stack trace. logTime measures the gap between consecutive calls through one static timestamp
 * shared by every tag and thread.
 */
package com.dravadex.norbedex.basemodule.util.logger;

import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.dravadex.norbedex.basemodule.util.CheckUtil;

import java.util.Locale;

public class YDLog {

    public static final String TAG = "YDLogger";
    public static final String TAG_ERROR = "YDErrorHandler";
    /**
     * Time of the last logTime call; it starts at 0, so a first call without start=true reports
     * milliseconds since the epoch.
     */
    private static long lastInitMs = 0;
    public static final String TAG_UPInfo = "UPInfo";
    public static final String TAG_MOBILE_INFO = "手机信息-->MobileInfo--->";

    public static void logTime(String tag, String msg) {
        logTime(tag, msg, false);
    }

    /**
     * 耗时LOG记录
     *
     * @param msg   记录说明
     * @param start true :记录起始时间
     */
    public static void logTime(String tag, String msg, boolean start) {
        if (TextUtils.isEmpty(tag)) {
            tag = TAG;
        }
        if (start) {
            lastInitMs = System.currentTimeMillis();
        }
        // The gap is measured from the previous call, not from the last start: start at 1000 ms,
        // then calls at 1250 and 1400 log 250 and 150.
        String format = String.format(Locale.getDefault(), "%s\t-耗时=%d", msg, (System.currentTimeMillis() - lastInitMs));
        Logger.t(tag).d(format);
        lastInitMs = System.currentTimeMillis();
    }


    public static void d(String content) {
        d(null, content);
    }

    public static void upd(String content) {
        d(TAG_UPInfo, content);
    }

    public static void mobileInfo(String content) {
        d(TAG_MOBILE_INFO, content);
    }


    public static void d(String tag, String content) {
        if (TextUtils.isEmpty(tag)) {
            tag = TAG;
        }
        // Content that CheckUtil.isEmpty reports as empty is dropped silently; this also covers
        // upd, mobileInfo and e(String).
        if (CheckUtil.isEmpty(content)) {
            return;
        }

        Logger.t(tag).d(content);
    }

    public static void logSeparator(String tag) {
        if (TextUtils.isEmpty(tag)) {
            tag = TAG;
        }

        Logger.t(tag).d("-------------------------------------------------------------------");
        Logger.t(tag).d("-------------------------------------------------------------------");
    }


    public static void e(String content) {
        // Unlike e(Exception), this logs at debug level under the error tag.
        d(TAG_ERROR, content);
    }

    public static void e(Exception e) {
        if (e == null) {
            return;
        }
        // A null exception message is replaced with a fixed placeholder, so the Logger call always
        // gets text.
        String msg = e.getMessage() == null ? "错误信息" : e.getMessage();
        Logger.t(TAG_ERROR).e(e, msg);
    }
}
