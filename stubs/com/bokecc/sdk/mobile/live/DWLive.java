// Stand-in for the CC live SDK's room login (com.bokecc.sdk.mobile.live), which can't be had: the
// live servers are not rebuilt. startLogin checks the room parameters it is given (a room id and a
// user id are needed) and answers the listener on the main thread: onLogin when they are there,
// onException naming the missing one when not.
package com.bokecc.sdk.mobile.live;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;

public class DWLive {

    private static final DWLive INSTANCE = new DWLive();

    public static DWLive getInstance() {
        return INSTANCE;
    }

    public void startLogin(LoginInfo loginInfo, final DWLiveLoginListener listener) {
        final String missing = loginInfo == null || TextUtils.isEmpty(loginInfo.getRoomId()) ? "roomId"
                : TextUtils.isEmpty(loginInfo.getUserId()) ? "userId" : null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (missing != null) {
                listener.onException(new DWLiveException(missing + " is empty"));
            } else {
                listener.onLogin(new TemplateInfo(), new Viewer(), new RoomInfo(), new PublishInfo());
            }
        });
    }
}
