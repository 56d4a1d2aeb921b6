/*
 * Stand-in for the Baijiayun player SDK's replay room (the SDK and its screens can't be had): a
 * downloaded replay is played by the stand-in video screen, VideoPlayActivity, with its signal file.
 */
package com.baijiayun.videoplayer.ui.playback;

import android.content.Context;
import android.content.Intent;

import com.baijiayun.download.DownloadModel;
import com.baijiayun.videoplayer.ui.activity.VideoPlayActivity;

public final class PBRoomUI {

    private PBRoomUI() {
    }

    public static void enterLocalPBRoom(Context context, DownloadModel video, DownloadModel signal) {
        Intent intent = new Intent(context, VideoPlayActivity.class)
                .putExtra("isOffline", true)
                .putExtra("videoDownloadModel", video)
                .putExtra("signalDownloadModel", signal);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
