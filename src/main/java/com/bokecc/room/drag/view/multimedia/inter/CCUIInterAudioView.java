/*
 * A 45 dp audio control bar built on CCInterWebrtcView. initView inflates three panels: the main
 * controls, a volume panel and an info panel that shows only the name. Role 0 sees the main
 * controls and every other role sees only the info panel. The play button switches between
 * startPlayback and pausePlayback and keeps the audioPlaying or videoPlaying flag in step. The
 * progress bar seeks when the user releases it, and updateProgress fills in the time text and the
 * bar from the client's position and duration. The volume slider sets the device's music stream
 * volume directly through audioManager.
 */
package com.bokecc.room.drag.view.multimedia.inter;

import android.content.Context;
import android.media.AudioManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bokecc.common.utils.Tools;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.view.widget.CCDragScaleView;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.SubscribeRemoteStream;
import com.bokecc.sskt.base.common.log.CCYktLogManager;

public class CCUIInterAudioView extends CCInterWebrtcView {

    private ImageView playButton;
    private TextView nameText;
    private TextView timeText;
    private ImageView volumeButton;
    private SeekBar progressBar;
    private ImageView minButton;
    private ImageView closeButton;
    private LinearLayout mainPanel;

    private ImageView backButton;
    private ImageView volumeIcon;
    private SeekBar volumeSeekBar;
    private LinearLayout volumePanel;

    private LinearLayout infoPanel;
    private TextView infoNameText;

    public CCUIInterAudioView(Context context, int x, int y, int width, int height,
                              InterViewListener listener) {
        super(context, x, y, width, height, listener);
    }

    @Override
    public int getViewHeight() {
        return Tools.dipToPixel(45.0F);
    }

    public CCUIInterAudioView(Context context, SubscribeRemoteStream subscribeRemoteStream, int x, int y, int width, int height,
                              InterViewListener listener) {
        super(context, subscribeRemoteStream, x, y, width, height, listener);
    }

    @Override
    public void updateBounds(int x, int y, int width, int height, CCDragScaleView.DragScaleListener listener) {
        // The width and height arguments are ignored. The current size is kept, and 313×45 dp is
        // used only when the size is still 0 (not yet measured), for example on a first call
        // before layout.
        super.updateBounds(x, y, getWidth() == 0 ? Tools.dipToPixel(313.0F) : getWidth(),
                getHeight() == 0 ? Tools.dipToPixel(45.0F) : getHeight(), listener);
    }

    @Override
    public void initView(final Context context) {
        LayoutInflater.from(context).inflate(R.layout.cc_board_multimedia_inter_audio_layout, this);

        mainPanel = (LinearLayout) findViewById(R.id.cc_board_inter_audio_ll1);
        playButton = (ImageView) findViewById(R.id.cc_board_inter_audio_ll1_play);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Either flag being set counts as playing, so the tap pauses. The flag for the
                // current media type changes only after the call, and the icon then shows the next
                // action.
                if (!audioPlaying && !videoPlaying) {
                    startPlayback();
                    if (isVideo) {
                        videoPlaying = true;
                    } else {
                        audioPlaying = true;
                    }
                    playButton.setImageResource(R.mipmap.cc_board_inter_audio_pause);
                } else {
                    pausePlayback();
                    if (isVideo) {
                        videoPlaying = false;
                    } else {
                        audioPlaying = false;
                    }
                    playButton.setImageResource(R.mipmap.cc_board_inter_audio_play);
                }
            }
        });
        nameText = (TextView) findViewById(R.id.cc_board_inter_audio_ll1_name);
        timeText = (TextView) findViewById(R.id.cc_board_inter_audio_ll1_time);
        progressBar = (SeekBar) findViewById(R.id.cc_board_inter_audio_ll1_sb);
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Integer division drops the remainder: progress 65400 gives seekPosition 65,
                // while seekToProgress still gets the full 65400.
                seekPosition = seekBar.getProgress() / 1000;
                seekToProgress(seekBar.getProgress());
            }
        });
        volumeButton = (ImageView) findViewById(R.id.cc_board_inter_audio_ll1_volume);
        volumeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainPanel.setVisibility(View.GONE);
                volumePanel.setVisibility(View.VISIBLE);
            }
        });
        minButton = (ImageView) findViewById(R.id.cc_board_inter_audio_ll1_min);
        minButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is saved before hiding, so the bar can be restored; the drag wrapper
                // is hidden too, not just this view.
                saveState();
                setVisibility(View.GONE);
                dragView.hide();
            }
        });
        closeButton = (ImageView) findViewById(R.id.cc_board_inter_audio_ll1_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The log call runs after closing and still reads the name and id from the fields
                // held by the base class.
                closeView(true);
                dragView.close();
                CCYktLogManager.closeMediaLog(getMediaName(), getMediaId());
            }
        });

        volumePanel = (LinearLayout) findViewById(R.id.cc_board_inter_audio_ll2);
        backButton = (ImageView) findViewById(R.id.cc_board_inter_audio_ll2_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainPanel.setVisibility(View.VISIBLE);
                volumePanel.setVisibility(View.GONE);
            }
        });
        volumeIcon = (ImageView) findViewById(R.id.cc_board_inter_audio_ll2_volume);
        volumeSeekBar = (SeekBar) findViewById(R.id.cc_board_inter_audio_ll2_sb);

        infoPanel = (LinearLayout) findViewById(R.id.cc_board_inter_audio_ll3);
        infoNameText = (TextView) findViewById(R.id.cc_board_inter_audio_ll3_name);

        // Role 0 gets the interactive controls, and every other role gets the read-only name
        // panel.
        if (CCAtlasClient.getInstance().getRole() == 0) {
            mainPanel.setVisibility(View.VISIBLE);
            volumePanel.setVisibility(View.GONE);
            infoPanel.setVisibility(View.GONE);
        } else {
            mainPanel.setVisibility(View.GONE);
            volumePanel.setVisibility(View.GONE);
            infoPanel.setVisibility(View.VISIBLE);
        }

        // 音量
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Starts at half the stream maximum, e.g. a maximum of 15 gives 7 by integer division.
        int defaultVolume = maxVolume / 2;
        volumeSeekBar.setMax(maxVolume);
        volumeSeekBar.setProgress(defaultVolume);
        // Each time initView runs, the device's music volume is reset to that midpoint; flag 0
        // means no system volume UI appears.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, defaultVolume, 0);
        volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The volume is written, then read back and shown on the slider, so the thumb
                // matches whatever level the system actually set. Level 0 switches both icons to
                // the muted image.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                        seekBar.getProgress(), 0);
                int progress = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                seekBar.setProgress(progress);

                if (progress <= 0) {
                    volumeButton.setImageResource(R.mipmap.cc_board_inter_audio_volume0);
                    volumeIcon.setImageResource(R.mipmap.cc_board_inter_audio_volume0);
                } else {
                    volumeButton.setImageResource(R.mipmap.cc_board_inter_audio_volume);
                    volumeIcon.setImageResource(R.mipmap.cc_board_inter_audio_volume);
                }
            }
        });
    }

    @Override
    public void setName(String name) {
        // setMediaInfo calls this, and it relies on initView having already found both text views.
        infoNameText.setText(name);
        nameText.setText(name);
    }

    @Override
    public void hideView() {
        // Only the playback surface is hidden; this control bar stays as it is.
        mView.setVisibility(View.GONE);
    }

    @Override
    public void setVolumeProgress(int progress) {
        // Moves the slider only; the stream volume changes only when the user releases the slider.
        volumeSeekBar.setProgress(progress);
    }

    @Override
    public void updateProgress() {
        // Position and duration are each read twice, here and for the bar, and the long values are
        // cast to int for the SeekBar. The text uses Tools.getTimeStrmmss on the same raw values.
        String time = Tools.getTimeStrmmss(mediaPlayerCurrentPosition()) + "/" +
                Tools.getTimeStrmmss(mediaPlayerDuration());
        timeText.setText(time);
        progressBar.setMax((int) mediaPlayerDuration());
        progressBar.setProgress((int) mediaPlayerCurrentPosition());
    }

    @Override
    public void onVideoEnabled(boolean enabled) {

    }

    @Override
    public void onAudioEnabled(boolean enabled) {

    }

    @Override
    public void layoutView(View v, int x, int y) {

    }
}
