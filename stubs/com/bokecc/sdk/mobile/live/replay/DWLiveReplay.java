// Stand-in for the CC replay SDK's login (com.bokecc.sdk.mobile.live.replay), which can't be had:
// the replay servers are not rebuilt. startLogin checks the replay parameters it is given (a room
// id, a user id and a record id are needed) and answers the listener on the main thread: onLogin
// when they are there, onException naming the missing one when not.
package com.bokecc.sdk.mobile.live.replay;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.Marquee;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo;

public class DWLiveReplay {

    private static final DWLiveReplay INSTANCE = new DWLiveReplay();

    public static DWLiveReplay getInstance() {
        return INSTANCE;
    }

    public void startLogin(ReplayLoginInfo loginInfo, final DWLiveReplayLoginListener listener) {
        final String missing = loginInfo == null || TextUtils.isEmpty(loginInfo.getRoomId()) ? "roomId"
                : TextUtils.isEmpty(loginInfo.getUserId()) ? "userId"
                : TextUtils.isEmpty(loginInfo.getRecordId()) ? "recordId" : null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (missing != null) {
                listener.onException(new DWLiveException(missing + " is empty"));
            } else {
                listener.onLogin(new TemplateInfo(), new Marquee());
            }
        });
    }
}
