/*
 * Plays one recording file at a time through a single MediaPlayer held by the shared instance.
 * startPlay first stops whatever is playing, which reports onStop to that recording's listener,
 * then prepares and starts the new file on the calling thread and reports onStart. When a
 * recording ends by itself, its listener gets onComplete. release clears the player, listener and
 * playing uri together, so after any stop or completion nothing is held. getAudioFileVoiceTime
 * reads a file's length without playing it.
 */
package com.dravadex.norbedex.view.activity.mine.myHomeWork;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.File;

/**
 * Plays one homework recording at a time; starting another stops the one playing.
 */
public class AudioPlayManager {
    private static final AudioPlayManager INSTANCE = new AudioPlayManager();
    private MediaPlayer mediaPlayer;
    private IAudioPlayListener listener;
    private Uri playingUri;

    public static AudioPlayManager getInstance() {
        return INSTANCE;
    }

    /**
     * The uri is only handed back to the listener callbacks; what plays is the file's absolute
     * path.
     */
    public void startPlay(Context context, Uri uri, File file, IAudioPlayListener playListener) {
        stopPlay();
        listener = playListener;
        playingUri = uri;
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(file.getAbsolutePath());
            mediaPlayer.setOnCompletionListener(mp -> {
                // The listener is copied before release clears it, so onComplete still reaches it,
                // and release runs first so a callback that starts another recording finds no old
                // player.
                IAudioPlayListener done = listener;
                release();
                if (done != null) {
                    done.onComplete(uri);
                }
            });
            mediaPlayer.prepare();
            mediaPlayer.start();
            if (listener != null) {
                listener.onStart(uri);
            }
        } catch (Exception e) {
            // A file that can't be set or prepared is torn down through stopPlay, which reports
            // onStop to the new listener instead of onStart.
            stopPlay();
        }
    }

    public void stopPlay() {
        if (mediaPlayer == null) {
            return;
        }
        // Copied before release clears the fields, so onStop gets the listener and uri of the
        // recording that was playing.
        IAudioPlayListener stopped = listener;
        Uri uri = playingUri;
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        release();
        if (stopped != null) {
            stopped.onStop(uri);
        }
    }

    private void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = null;
        listener = null;
        playingUri = null;
    }

    /** The length in ms of the recording playing now, 0 when none plays. */
    public long getAudioDuration() {
        return mediaPlayer == null ? 0 : mediaPlayer.getDuration();
    }

    /** The length in ms of a recording file, 0 when it can't be read. */
    public long getAudioFileVoiceTime(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The duration is a decimal millisecond string; a bad path or a non-number throws a
            // RuntimeException and gives 0.
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
