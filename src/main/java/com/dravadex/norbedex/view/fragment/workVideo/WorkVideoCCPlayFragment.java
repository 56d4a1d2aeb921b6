/*
 * The fragment's whole view is a TextureView, and it owns one CC DWIjkMediaPlayer created with
 * that view. The source comes from the arguments newInstance stores: the local file or the online
 * video. It is prepared asynchronously, and the prepared callback starts playback and sets the
 * flag that onPause and onResume check. The texture's surface reaches the player when it becomes
 * available, and the player is released with the view.
 */
package com.dravadex.norbedex.view.fragment.workVideo;

import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bokecc.sdk.mobile.play.DWIjkMediaPlayer;
import com.gartaro.video.videoplay.cc_config.MediaUtil;
import com.gartaro.video.videoplay.config.ConfigUtil;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;

import java.io.File;
import java.io.IOException;

/**
 * Plays one homework video with the CC player: the downloaded copy when isDownload is set and
 * the file is there, else the video from the CC account.
 */
public class WorkVideoCCPlayFragment extends Fragment implements TextureView.SurfaceTextureListener {

    private static final String KEY_VIDEO_ID = "videoCcId";
    private static final String KEY_DOWNLOAD = "isDownload";
    private DWIjkMediaPlayer player;
    /**
     * Set only in the prepared callback and never cleared, so pause and start are not called on a
     * player that has not finished preparing.
     */
    private boolean prepared;

    /**
     * Passed through the arguments Bundle so the id and flag are still there when the system
     * recreates the fragment.
     */
    public static WorkVideoCCPlayFragment newInstance(String videoCcId, boolean isDownload) {
        WorkVideoCCPlayFragment fragment = new WorkVideoCCPlayFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_VIDEO_ID, videoCcId);
        bundle.putBoolean(KEY_DOWNLOAD, isDownload);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextureView textureView = new TextureView(inflater.getContext());
        textureView.setSurfaceTextureListener(this);
        player = new DWIjkMediaPlayer();
        player.setOnPreparedListener(mp -> {
            prepared = true;
            player.start();
        });
        String videoId = getArguments().getString(KEY_VIDEO_ID);
        File file = MediaUtil.createFile(videoId);
        try {
            // The local path is used only when the download flag is set and createFile returned an
            // existing regular file; any other case plays online by id.
            if (getArguments().getBoolean(KEY_DOWNLOAD) && file != null && file.isFile()) {
                player.setOfflineVideoPath(file.getAbsolutePath(), getContext());
            } else {
                player.setVideoPlayInfo(videoId, ConfigUtil.USERID, ConfigUtil.API_KEY, "", getContext());
            }
            player.prepareAsync();
        } catch (IOException e) {
            // When setting the source or preparing throws, only a toast appears; prepared stays
            // false, so onPause and onResume leave the player alone.
            YDToastUtil.showStringToast(getContext(), "视频加载失败");
        }
        return textureView;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // The SurfaceTexture exists only after the view is attached, later than onCreateView, so
        // the player gets its surface here.
        player.setSurface(new Surface(surface));
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    public void onPause() {
        if (prepared && player.isPlaying()) {
            player.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (prepared) {
            // Starts on every resume once prepared, including when playback was paused before the
            // fragment paused.
            player.start();
        }
    }

    @Override
    public void onDestroyView() {
        // The player is created in onCreateView, so it is released with the view; a recreated view
        // builds a new one.
        player.release();
        super.onDestroyView();
    }
}
