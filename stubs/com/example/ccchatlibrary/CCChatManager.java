// Stand-in for the CC cloud classroom SDK's chat (com.example.ccchatlibrary), which can't be had: a
// picture sent to everybody goes into the stand-in room's chat log (see CCAtlasClient), from the
// user who sent it. The room has no other members, so a private picture reaches nobody and is only
// logged.
package com.example.ccchatlibrary;

import android.util.Log;

import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.CCUser;
import com.bokecc.sskt.base.bean.ChatPublic;

public class CCChatManager {

    private static final CCChatManager INSTANCE = new CCChatManager();

    public static CCChatManager getInstance() {
        return INSTANCE;
    }

    public void sendPic(String url) {
        CCAtlasClient client = CCAtlasClient.getInstance();
        CCUser from = client.getUser(client.getUserIdInPusher());
        if (from == null) {
            Log.w("CCChatManager", "not in a room, picture not sent: " + url);
            return;
        }
        String liveTime = client.getLiveTime();
        String time = liveTime == null ? null
                : String.valueOf((System.currentTimeMillis() - Long.parseLong(liveTime)) / 1000);
        client.addChat(new ChatPublic(from, new ChatPublic.Msg(ChatPublic.TYPE_PICTURE, url, time)));
    }

    public void sendPrivatePic(String url, CCUser to) {
        Log.i("CCChatManager", "private picture to " + to.getUserId() + ", who is not in the room: " + url);
    }
}
