/*
 * Forwards each Logger-library log call to an Android Handler as a Message, so the handling runs
 * on the Handler's Looper thread rather than the caller's.
 */
package com.dravadex.norbedex.basemodule.util.logger;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.orhanobut.logger.LogStrategy;

public class YDDiskLogStrategy implements LogStrategy {

    private final Handler handler;

    public YDDiskLogStrategy(Handler handler) {
        this.handler = handler;
    }


    @Override
    public void log(int priority, String tag, String message) {

        // The priority travels in what and the text in obj; a null or empty tag is left out, so
        // the receiver must allow a missing "tag" key.
        Message msg = this.handler.obtainMessage(priority, message);
        if (!TextUtils.isEmpty(tag)) {
            msg.getData().putString("tag", tag);
        }

        handler.sendMessage(msg);
    }


}
