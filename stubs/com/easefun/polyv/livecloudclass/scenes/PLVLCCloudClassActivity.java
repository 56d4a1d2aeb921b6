/*
 * Stand-in for the Polyv cloud-class scene (the SDK and its screens can't be had; see
 * stubs/standin). The launchers check what the scene needs (an account set up after the login, a
 * channel, a viewer and, for a replay, a video) and start this activity, which builds its views in
 * code: the channel and the viewer, and for a replay the position on a PlaybackClock over the
 * media published for the video. A live stream can't be had, so a live channel only shows that it
 * is joined.
 */
package com.easefun.polyv.livecloudclass.scenes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easefun.polyv.livecommon.module.config.PLVLiveChannelConfigFiller;
import com.easefun.polyv.livecommon.module.utils.result.PLVLaunchResult;
import com.easefun.polyvsdk.util.PolyvTimeUtils;
import com.plv.livescenes.config.PLVLiveChannelType;
import com.plv.livescenes.playback.video.PLVPlaybackListType;

import java.io.IOException;

import standin.Media;
import standin.PlaybackClock;

public class PLVLCCloudClassActivity extends Activity implements PlaybackClock.Listener {

    private static final String EXTRA_CHANNEL_ID = "channelId";
    private static final String EXTRA_CHANNEL_TYPE = "channelType";
    private static final String EXTRA_VIEWER_ID = "viewerId";
    private static final String EXTRA_VIEWER_NAME = "viewerName";
    private static final String EXTRA_VIEWER_AVATAR = "viewerAvatar";
    private static final String EXTRA_LANG_TYPE = "langType";
    private static final String EXTRA_VID = "vid";
    private static final String EXTRA_PLAYBACK_TYPE = "playbackType";

    private final PlaybackClock clock = new PlaybackClock(this);
    private TextView status;

    public static PLVLaunchResult launchLive(Activity activity, String channelId, PLVLiveChannelType channelType, String viewerId,
                                             String viewerName, String viewerAvatar, String langType) {
        String problem = problem(activity, channelId, channelType, viewerId, viewerName);
        if (problem != null) {
            return PLVLaunchResult.error(problem);
        }
        activity.startActivity(intent(activity, channelId, channelType, viewerId, viewerName, viewerAvatar, langType));
        return PLVLaunchResult.success();
    }

    public static PLVLaunchResult launchPlayback(Activity activity, String channelId, PLVLiveChannelType channelType, String vid,
                                                 String tempStoreFileId, String viewerId, String viewerName, String viewerAvatar,
                                                 PLVPlaybackListType playbackType, String langType) {
        String problem = problem(activity, channelId, channelType, viewerId, viewerName);
        if (problem == null && TextUtils.isEmpty(vid) && TextUtils.isEmpty(tempStoreFileId)) {
            problem = "vid不能为空";
        }
        if (problem != null) {
            return PLVLaunchResult.error(problem);
        }
        Intent intent = intent(activity, channelId, channelType, viewerId, viewerName, viewerAvatar, langType);
        intent.putExtra(EXTRA_VID, TextUtils.isEmpty(vid) ? tempStoreFileId : vid);
        intent.putExtra(EXTRA_PLAYBACK_TYPE, playbackType == null ? PLVPlaybackListType.PLAYBACK.name() : playbackType.name());
        activity.startActivity(intent);
        return PLVLaunchResult.success();
    }

    private static String problem(Activity activity, String channelId, PLVLiveChannelType channelType, String viewerId, String viewerName) {
        if (activity == null) {
            return "activity不能为空";
        }
        if (!PLVLiveChannelConfigFiller.hasAccount()) {
            return "账号未登录";
        }
        if (TextUtils.isEmpty(channelId) || channelType == null) {
            return "频道号不能为空";
        }
        if (TextUtils.isEmpty(viewerId)) {
            return "viewerId不能为空";
        }
        if (TextUtils.isEmpty(viewerName)) {
            return "viewerName不能为空";
        }
        return null;
    }

    private static Intent intent(Activity activity, String channelId, PLVLiveChannelType channelType, String viewerId,
                                 String viewerName, String viewerAvatar, String langType) {
        return new Intent(activity, PLVLCCloudClassActivity.class)
                .putExtra(EXTRA_CHANNEL_ID, channelId)
                .putExtra(EXTRA_CHANNEL_TYPE, channelType.name())
                .putExtra(EXTRA_VIEWER_ID, viewerId)
                .putExtra(EXTRA_VIEWER_NAME, viewerName)
                .putExtra(EXTRA_VIEWER_AVATAR, viewerAvatar)
                .putExtra(EXTRA_LANG_TYPE, langType);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("频道 " + intent.getStringExtra(EXTRA_CHANNEL_ID) + " · " + intent.getStringExtra(EXTRA_VIEWER_NAME));
        status = new TextView(this);
        Button close = new Button(this);
        close.setText("退出");
        close.setOnClickListener(v -> finish());
        root.addView(title);
        root.addView(status);
        root.addView(close);
        setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        String vid = intent.getStringExtra(EXTRA_VID);
        if (vid == null) {
            status.setText("已进入直播");
            return;
        }
        String source = Media.resolve(vid);
        if (source == null) {
            status.setText("回放视频不存在");
            return;
        }
        status.setText("加载中");
        Media.background(() -> {
            long duration;
            try {
                duration = Media.durationMs(source);
            } catch (IOException e) {
                duration = -1;
            }
            long length = duration;
            Media.main(() -> {
                if (isFinishing()) {
                    return;
                }
                if (length < 0) {
                    status.setText("回放加载失败");
                    return;
                }
                // A replay here is only a clock: the status line counts the position against the
                // probed duration, and nothing is shown or heard, whereas the Polyv scene plays
                // the recorded video in its player.
                clock.load(length);
                clock.start();
                onProgress(0);
            });
        });
    }

    @Override
    public void onProgress(long positionMs) {
        status.setText(PolyvTimeUtils.generateTime(positionMs) + " / " + PolyvTimeUtils.generateTime(clock.duration()));
    }

    @Override
    public void onCompletion() {
        status.setText("回放结束");
    }

    @Override
    protected void onDestroy() {
        clock.release();
        super.onDestroy();
    }
}
