package com.zalrerex.cloudlive.core;

import android.app.Activity;
import android.content.Intent;

import com.zalrerex.cloudlive.newclassiclive.live.activity.LiveWatchActivity;
import com.zalrerex.cloudlive.newclassiclive.playback.activity.PlaybackActivity;

/**
 * Opens the zalrerex live SDK's screens for a lesson: the live room, or a replay (online or
 * downloaded). A replay is started for result: on the way back it returns result code 1002 with
 * the "videoCurrentTime" watched and the "lessonId", which the caller saves for the lesson.
 */
public class HTLiveSDKManager {
    /**
     * The request code the callers' onActivityResult takes the replay's watch time under.
     */
    public static final int REQUEST_CODE_PLAYBACK = 1001;

    private static HTLiveSDKManager instance;

    private HTLiveSDKManager() {
    }

    public static synchronized HTLiveSDKManager getInstance() {
        if (instance == null) {
            instance = new HTLiveSDKManager();
        }
        return instance;
    }

    /**
     * Joins the live room that the access token names.
     */
    public void toLive(Activity activity, String accessToken) {
        Intent intent = new Intent(activity, LiveWatchActivity.class);
        intent.putExtra("token", accessToken);
        activity.startActivity(intent);
    }

    /**
     * Plays the replay of room roomNo that the access token names, from playTime (seconds, as a
     * decimal string) or, for a downloaded replay (isLocal), from where it was last left.
     */
    public void toPlayBack(Activity activity, String roomNo, String accessToken, String playTime, String lessonId, boolean isLocal) {
        Intent intent = new Intent(activity, PlaybackActivity.class);
        intent.putExtra("id", roomNo);
        intent.putExtra("token", accessToken);
        intent.putExtra("playTime", playTime);
        intent.putExtra("lessonId", lessonId);
        intent.putExtra("isLocal", isLocal);
        activity.startActivityForResult(intent, REQUEST_CODE_PLAYBACK);
    }
}
