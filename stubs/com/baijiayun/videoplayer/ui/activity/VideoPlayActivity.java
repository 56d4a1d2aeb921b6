/*
 * Stand-in for the Baijiayun player SDK's video screen (the SDK and its screens can't be had; see
 * stubs/standin). It plays the downloaded file of the task it is given (extras "isOffline" and
 * "videoDownloadModel", and "signalDownloadModel" for a replay) on a PlaybackClock and builds its
 * views in code: the title, the position over the length, and a button that pauses and plays.
 */
package com.baijiayun.videoplayer.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baijiayun.download.DownloadModel;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

import standin.Media;
import standin.PlaybackClock;

public class VideoPlayActivity extends Activity implements PlaybackClock.Listener {

    private final PlaybackClock clock = new PlaybackClock(this);
    private TextView position;
    private Button playPause;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DownloadModel video = (DownloadModel) getIntent().getSerializableExtra("videoDownloadModel");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(video == null ? "" : video.fileName);
        position = new TextView(this);
        playPause = new Button(this);
        playPause.setText("暂停");
        playPause.setEnabled(false);
        playPause.setOnClickListener(v -> {
            if (clock.isPlaying()) {
                clock.pause();
            } else {
                clock.start();
            }
            playPause.setText(clock.isPlaying() ? "暂停" : "播放");
        });
        root.addView(title);
        root.addView(position);
        root.addView(playPause);
        setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        File file = video == null ? null : video.file();
        if (file == null || !file.isFile()) {
            position.setText("视频文件不存在");
            return;
        }
        position.setText("加载中");
        Media.background(() -> {
            long length;
            try {
                length = Media.durationMs(file.getPath());
            } catch (IOException e) {
                length = -1;
            }
            long duration = length;
            Media.main(() -> {
                if (isFinishing()) {
                    return;
                }
                if (duration < 0) {
                    position.setText("视频无法播放");
                    return;
                }
                clock.load(duration);
                clock.start();
                playPause.setEnabled(true);
                onProgress(0);
            });
        });
    }

    @Override
    public void onProgress(long positionMs) {
        position.setText(time(positionMs) + " / " + time(clock.duration()));
    }

    @Override
    public void onCompletion() {
        onProgress(clock.duration());
        playPause.setText("播放");
    }

    @Override
    protected void onDestroy() {
        clock.release();
        super.onDestroy();
    }

    private static String time(long ms) {
        long seconds = ms / 1000;
        return String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
