/*
 * Runs the playback screen for a recorded class and links the layout, a PlaybackViewModel and the
 * HtSdk singleton that does the actual playing. onCreate reads the intent extras and then builds
 * the fragment, the view model, the helpers, the landscape chat list and the click handlers, in an
 * order where each step relies on the one before. LiveData from the view model drives what happens
 * next: startup success or failure, play-time ticks that move the seek bar and save the position,
 * danmaku, chat refreshes and popups. SDK callbacks update the play/pause icons, the floating
 * camera view and the pre-roll ad layer. Rotation moves the whiteboard and video between the
 * portrait and landscape layouts, and the play position is saved to an ACache on disk under the
 * live id.
 */
package com.zalrerex.cloudlive.newclassiclive.playback.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;
import com.zalrerex.cloudlive.core.HTLiveSDKManager;
import com.zalrerex.cloudlive.newclassiclive.R;
import com.zalrerex.cloudlive.newclassiclive.databinding.NewClassicActivityPlaybackBinding;
import com.zalrerex.cloudlive.newclassiclive.live.activity.BaseActivity;
import com.zalrerex.cloudlive.newclassiclive.live.adapter.LiveLandChatAdapter;
import com.zalrerex.cloudlive.newclassiclive.live.fragment.LandMoreDialogFragment;
import com.zalrerex.cloudlive.newclassiclive.live.fragment.NetWorkChoiceLandDialogFragment;
import com.zalrerex.cloudlive.newclassiclive.playback.bean.SpeedBean;
import com.zalrerex.cloudlive.newclassiclive.playback.event.PlaybackInitStatus;
import com.zalrerex.cloudlive.newclassiclive.playback.fragment.PlaybackInteractionFragment;
import com.zalrerex.cloudlive.newclassiclive.playback.fragment.PlaybackLandAlbumDialogFragment;
import com.zalrerex.cloudlive.newclassiclive.playback.fragment.PlaybackLandQuestionDialogFragment;
import com.zalrerex.cloudlive.newclassiclive.playback.fragment.PlaybackLandSectionDialogFragment;
import com.zalrerex.cloudlive.newclassiclive.playback.fragment.PlaybackPopupListDialogFragment;
import com.zalrerex.cloudlive.newclassiclive.playback.fragment.PlaybackSectionFragment;
import com.zalrerex.cloudlive.newclassiclive.playback.fragment.SpeedLandDialogFragment;
import com.zalrerex.cloudlive.newclassiclive.playback.viewmodel.PlaybackViewModel;
import com.zalrerex.cloudlive.newclassiclive.playback.widget.SpeedAttachPopup;
import com.zalrerex.cloudlive.newclassiclive.widget.ExitLivePopup;
import com.zalrerex.common.utils.AnimatorUtils;
import com.zalrerex.common.utils.DensityUtils;
import com.zalrerex.common.utils.SharedPreferencesUtil;
import com.zalrerex.common.utils.StatusBarUtils;
import com.zalrerex.common.utils.TimeUtils;
import com.zalrerex.comon_ui.consts.Consts;
import com.zalrerex.comon_ui.danmuku.DanmuManager;
import com.zalrerex.comon_ui.fragment.PopupAdDialogFragment;
import com.zalrerex.comon_ui.gesturelayout.GestureLayoutWrapper;
import com.zalrerex.comon_ui.gesturelayout.SimpleGestureLayoutListener;
import com.zalrerex.comon_ui.util.ACache;
import com.zalrerex.comon_ui.util.AudioManagerHelper;
import com.zalrerex.comon_ui.util.AutoHideBarUtil;
import com.zalrerex.comon_ui.util.ScreenSwitchUtils;
import com.zalrerex.comon_ui.util.SeekBarHelper;
import com.zalrerex.comon_ui.util.StringUtils;
import com.zalrerex.comon_ui.watermark.WaterMarkManager;
import com.zalrerex.sdk.HtSdk;
import com.zalrerex.sdk.config.ADConfig;
import com.zalrerex.sdk.config.LifeConfig;
import com.zalrerex.sdk.consts.TFMode;
import com.zalrerex.sdk.data.PlaybackDataManage;
import com.zalrerex.sdk.event.OnADVideoListener;
import com.zalrerex.sdk.event.OnVideoChangeListener;
import com.zalrerex.sdk.event.OnVideoStatusChangeListener;
import com.zalrerex.sdk.module.AlbumItemEntity;
import com.zalrerex.sdk.module.ChatEntity;
import com.zalrerex.sdk.module.ModuleConfigHelper;
import com.zalrerex.sdk.module.PlaybackInfo;
import com.zalrerex.sdk.module.PopupItem;
import com.zalrerex.sdk.module.User;
import com.zalrerex.widget.recycleview.SpaceItemDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Gets SDK callbacks for player status, camera and video changes, and the pre-roll ad, plus
 * section seeks from PlaybackSectionFragment. It registers itself for the SDK ones in
 * initViewModel.
 */
public class PlaybackActivity extends BaseActivity implements AutoHideBarUtil.OnHideBarListener, OnVideoStatusChangeListener, OnVideoChangeListener,
        PlaybackSectionFragment.PlaybackSectionInterface, OnADVideoListener {
    private PlaybackViewModel mViewModel;
    private NewClassicActivityPlaybackBinding mViewBinding;
    private PlaybackInteractionFragment interactionFragment;

    private DanmuManager danmuManager;
    private WaterMarkManager waterMarkManager;
    private SpeedAttachPopup speedAttachPopup;
    private SpeedLandDialogFragment speedLandDialogFragment;
    private GestureLayoutWrapper gestureLayoutWrapper;
    private LiveLandChatAdapter landChatAdapter;
    private PlaybackLandAlbumDialogFragment playbackLandAlbumDialogFragment;
    /**
     * Both the portrait and the landscape bars start on screen, so this starts true.
     * showOrDismissBar flips it on each call, and the auto-hide timer only runs while it is true.
     */
    private boolean isShowBar = true;
    /**
     * Set to -1 until the first play-time tick sets the point the cache throttle counts from.
     */
    private int lastCachePlayTime = -1;
    /**
     * Chooses what the play buttons do, pause or resume. Only setPlayingStatus and setPauseStatus
     * change it, so it follows SDK status callbacks as well as taps.
     */
    private boolean mIsPlaying = true;
    private AudioManagerHelper audioManagerHelper;
    private SeekBarHelper seekBarHelper;
    /**
     * Kept so initFailed can write the failure message into the same view the SDK shows.
     */
    private View loadFailView;
    /**
     * Updated only in onConfigurationChanged. It decides whether back leaves the screen or
     * rotates, and which branch of updateLayout runs.
     */
    private boolean isPortrait = true;
    /**
     * Picks what fills the screen in landscape: the whiteboard (TYPE_PPT) or the video
     * (TYPE_VIDEO). It is written only before going to landscape, so on the way back to portrait
     * updateLayout still knows whether the video views need to be put back.
     */
    private int fullScreenType = 0;
    private final static int TYPE_PPT = 0;
    private final static int TYPE_VIDEO = 1;
    /**
     * Name of the folder under getCacheDir() where the play-position ACache lives.
     */
    private static final String CACHE_VOD_PLAY_TIME_FILE_NAME = "vod_cache_play_time";
    /**
     * Size cap passed to ACache: 50 * 1000 * 1000 = 50,000,000. The count cap below is
     * Integer.MAX_VALUE, so in practice there is no entry limit.
     */
    private static final int CACHE_VOD_PLAY_TIME_MAX_SIZE = 50 * 1000 * 1000;
    private static final int CACHE_VOD_PLAY_TIME_MAX_COUNT = Integer.MAX_VALUE;
    private ACache aCache;
    /**
     * Order of the speed labels in both speed pickers. init marks "1x" as the selected entry.
     */
    private final String[] speed = {"2x", "1.5x", "1.25x", "1x", "0.5x"};
    /**
     * The portrait popup and the landscape dialog are given this same list. A choice made in one
     * appears in the other once notifyDataSetChanged is called on it.
     */
    private final List<SpeedBean> speedData = new ArrayList<>();
    private String mId;
    private String mToken;
    /**
     * Replaced by the "playTime" extra in onCreate. When isLocal is false, initSuccess runs
     * Long.parseLong on it, so the extra must be a decimal integer string.
     */
    private String mPlayTime = "0";
    /**
     * Sent back to the caller in the result that onBackPressed builds.
     */
    private String lessonId = "0";
    /**
     * True makes initSuccess resume from the cached position. False makes it use the playTime
     * extra.
     */
    private boolean isLocal = false;
    private boolean isAdFullScreen;
    /**
     * Joined with mId to form a SharedPreferences key, so each playback id has its own skip-ad
     * flag.
     */
    private final static String SKIP_AD = "PALYBACK_SKIP_AD";

    @Override
    protected void onResume() {
        super.onResume();
        // Passes the activity lifecycle on to the SDK. onPause and onStop below do the same.
        HtSdk.getInstance().onResume();
        if (danmuManager != null) {
            danmuManager.resume();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with stop() in onStop, so the screen-rotation helper only runs while the activity
        // is visible.
        ScreenSwitchUtils.getInstance(this).start(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        HtSdk.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        HtSdk.getInstance().onStop();
        ScreenSwitchUtils.getInstance(this).stop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display on during playback so it does not dim or lock.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        StatusBarUtils.setStatusBarColor(this, R.color.black);
        mViewBinding = NewClassicActivityPlaybackBinding.inflate(getLayoutInflater());
        setContentView(mViewBinding.getRoot());
        // The extras must be read before the init calls below, because initViewModel passes mToken
        // and mId to the view model.
        mToken = getIntent().getStringExtra("token");
        mId = getIntent().getStringExtra("id");
        lessonId = getIntent().getStringExtra("lessonId");
        isLocal = getIntent().getBooleanExtra("isLocal", false);
        mPlayTime = getIntent().getStringExtra("playTime");

        // Order matters. interactionFragment must exist before initSuccess can call it.
        // initViewModel creates mViewModel, which init uses for setSeekBarHelper. init creates
        // gestureLayoutWrapper, audioManagerHelper and seekBarHelper, which initEvent uses without
        // null checks.
        initFragment();
        initViewModel();
        init();
        initLandChatAdapter();
        initEvent();
    }

    private void init() {
        // Guarded so only one DanmuManager is bound to the landscape danmaku view.
        if (danmuManager == null) {
            danmuManager = new DanmuManager(this, mViewBinding.landLayout.danmakuView);
        }
        AutoHideBarUtil.getInstance().setOnHideBarListener(this);
        // Bars start visible, so the auto-hide countdown starts now. When it runs out, hideBar is
        // called back.
        AutoHideBarUtil.getInstance().startHideTimer();
        gestureLayoutWrapper = new GestureLayoutWrapper(this, mViewBinding.pptLayout);
        audioManagerHelper = new AudioManagerHelper(this);
        seekBarHelper = new SeekBarHelper(this, mViewBinding.bottomLayout.seekbar);
        waterMarkManager = new WaterMarkManager(this);
        // The view model gets the same SeekBarHelper, so seeks it starts and ticks seen here move
        // the same bar.
        mViewModel.setSeekBarHelper(seekBarHelper);
        // Puts the floating video window at its portrait position, since the activity starts in
        // portrait.
        setVideoLocation();
        ScreenSwitchUtils.getInstance(this).setIsPortrait(true);

        // Builds one SpeedBean per label, with only "1x" selected. Example: "2x" is not selected
        // and "1x" is.
        for (String s : speed) {
            speedData.add(new SpeedBean(s, "1x".equals(s)));
        }
    }

    private void initViewModel() {
        // The view model belongs to this activity, so it lives as long as the activity does.
        mViewModel = ViewModelProviders.of(this).get(PlaybackViewModel.class);
        // Gives the SDK the whiteboard, camera and desktop-share containers to draw into, and
        // starts normal playback mode with the token from the intent.
        mViewModel.init(this, mViewBinding.pptContainer, mViewBinding.videoContainer, mViewBinding.desktopVideoContainer,
                mToken, TFMode.PLAYBACK_NORMAL);
        mViewModel.playbackId = mId;
        // From here on, the SDK sends player, video-change and ad callbacks to this activity, and
        // shows the ad inside the ad layout's frame.
        HtSdk.getInstance().setOnVideoStatusChangeListener(this);
        HtSdk.getInstance().setOnVideoChangeListener(this);
        HtSdk.getInstance().setADVideoContainer(mViewBinding.activityPlaybackAdLayout.flAd);
        HtSdk.getInstance().setADVideoListener(this);

        // Inflated with no parent because the SDK attaches them. loadFailView is also kept so
        // initFailed can fill in its text.
        LayoutInflater inflater = LayoutInflater.from(this);
        View loadingView = inflater.inflate(R.layout.new_classic_playback_loading_layout, null);
        loadFailView = inflater.inflate(R.layout.new_classic_playback_load_failed_layout, null);
        HtSdk.getInstance().setLoadingView(loadingView);
        HtSdk.getInstance().setLoadFailView(loadFailView);

        // A status of 0 goes to initSuccess. Any other status is treated as a failure, and its
        // data is cast to String to become the message. A null status is ignored.
        mViewModel.playBackInitEvent.observe(this, new Observer<PlaybackInitStatus>() {
            @Override
            public void onChanged(PlaybackInitStatus statusBean) {
                if (statusBean == null) {
                    return;
                }
                if (statusBean.getCurrentStatus() == 0) {
                    initSuccess();
                } else {
                    initFailed((String) statusBean.getData());
                }
            }
        });

        mViewModel.updatePlayTimeLiveData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer playTime) {
                // Ticks that arrive while the SDK reports status 3 are dropped completely: no
                // caching and no seek-bar move.
                if (HtSdk.getInstance().getVideoCurrentStatus() == 3) {
                    return;
                }
                // -1 means no baseline yet, so the first tick only sets the baseline, as does a
                // tick behind it after a backward seek. After that the position is cached once it
                // is at least 5 ahead. For example, a first tick of 100 causes writes at 105, then
                // 110, and ticks 101–104 write nothing.
                if (lastCachePlayTime == -1 || playTime < lastCachePlayTime) {
                    lastCachePlayTime = playTime;
                }
                if (playTime - lastCachePlayTime >= 5) {
                    cachePlayTime();
                    lastCachePlayTime = playTime;
                }
                //更新播放滚动条
                if (seekBarHelper != null) {
                    seekBarHelper.updatePlayTime(playTime);
                }
            }
        });

        // Each message sent on this event is shown as a short toast.
        mViewModel.downloadEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String msg) {
                Toast.makeText(PlaybackActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });

        // Danmaku text from the view model is passed on to the landscape danmaku view only once
        // the manager exists.
        mViewModel.danMuLiveData.observe(this, new Observer<SpannableString>() {
            @Override
            public void onChanged(SpannableString spannableString) {
                if (danmuManager != null) {
                    danmuManager.addDanMu(spannableString);
                }
            }
        });

        // Only a true value rebuilds the list. The adapter gets a new list copied from
        // PlaybackDataManage, so a null or empty chat list clears the landscape chat.
        mViewModel.playbackMsgStatusEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean flush) {
                if (landChatAdapter != null && flush) {
                    List<ChatEntity> list = new ArrayList<>();
                    if (PlaybackDataManage.getInstance().getChatList() != null
                            && PlaybackDataManage.getInstance().getChatList().size() > 0) {
                        for (ChatEntity chatBean : PlaybackDataManage.getInstance().getChatList()) {
                            list.add(chatBean);
                        }
                    }
                    landChatAdapter.setNewData(list);
                }
            }
        });

        // Moves the landscape chat to the given adapter position. The adapter null check makes
        // sure initLandChatAdapter has already run.
        mViewModel.scrollChatItemEvent.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer index) {
                if (landChatAdapter != null) {
                    mViewBinding.landLayout.landChat.getLayoutManager().scrollToPosition(index);
                }
            }
        });

        // Each popup item from the view model opens one dialog. Closing it asks the view model for
        // the next one (see showPopupDialog).
        mViewModel.popupItemLiveData.observe(this, new Observer<PopupItem>() {
            @Override
            public void onChanged(PopupItem darkBean) {
                showPopupDialog(darkBean);
            }
        });
    }

    /**
     * When the activity is recreated, the fragment manager restores the fragment under this tag.
     * Looking it up first reuses that copy instead of adding a second one on top.
     */
    private void initFragment() {
        interactionFragment = (PlaybackInteractionFragment) getSupportFragmentManager().findFragmentByTag("PlaybackInteractionFragment");
        if (interactionFragment == null) {
            interactionFragment = PlaybackInteractionFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(mViewBinding.interactionLayout.getId(),
                    interactionFragment, "PlaybackInteractionFragment").commit();
        }
    }

    /**
     * Vertical landscape chat list with 4dp spacing between items. Its adapter is filled by the
     * playbackMsgStatusEvent observer.
     */
    private void initLandChatAdapter() {
        landChatAdapter = new LiveLandChatAdapter();
        mViewBinding.landLayout.landChat.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mViewBinding.landLayout.landChat.addItemDecoration(new SpaceItemDecoration(0, (int) DensityUtils.dip2px(this, 4)));
        mViewBinding.landLayout.landChat.setAdapter(landChatAdapter);
    }

    private void initEvent() {
        mViewBinding.topLayout.ivBack.setOnClickListener(view -> {
            // Goes through onBackPressed, so in portrait this shows the exit popup and in
            // landscape it rotates back.
            onBackPressed();
        });
        mViewBinding.landLayout.ivLandBack.setOnClickListener(view -> {
            ScreenSwitchUtils.getInstance(PlaybackActivity.this).toggleScreen();
        });

        // Both play buttons use mIsPlaying, so a tap on either one toggles the same state.
        mViewBinding.bottomLayout.ivPlay.setOnClickListener(view -> {
            if (mIsPlaying) {
                pause();
            } else {
                play();
            }
        });

        mViewBinding.landLayout.ivLandPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsPlaying) {
                    pause();
                } else {
                    play();
                }
            }
        });

        // Saves the position before reloading, since the cache is what initSuccess reads back when
        // isLocal is set.
        mViewBinding.topLayout.ivRefresh.setOnClickListener(view -> {
            cachePlayTime();
            HtSdk.getInstance().reload();
        });

        mViewBinding.landLayout.ivLandRefresh.setOnClickListener(view -> {
            cachePlayTime();
            HtSdk.getInstance().reload();
        });

        // The popup is created once with the shared speedData. Its listener is set again on each
        // tap. A pick updates both speed labels, sets the SDK speed through the view model, and
        // refreshes the landscape dialog so it shows the same selection.
        mViewBinding.bottomLayout.tvSpeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (speedAttachPopup == null) {
                    speedAttachPopup = new SpeedAttachPopup(PlaybackActivity.this);
                    speedAttachPopup.setSpeedData(speedData);
                }
                speedAttachPopup.setOnSpeedClickListener(new SpeedAttachPopup.OnSpeedClickListener() {
                    @Override
                    public void onSpeedClick(String title, float speed) {
                        mViewBinding.bottomLayout.tvSpeed.setText(title);
                        mViewBinding.landLayout.tvLandSpeed.setText(title);
                        mViewModel.setPlaybackPlaySpeed(speed);
                        if (speedLandDialogFragment != null) {
                            speedLandDialogFragment.notifyDataSetChanged();
                        }
                    }
                });
                new XPopup.Builder(PlaybackActivity.this)
                        .atView(v)
                        .hasShadowBg(false)
                        .isCenterHorizontal(true)
                        .popupPosition(PopupPosition.Top)
                        .asCustom(speedAttachPopup)
                        .show();
            }
        });

        // Swaps which of the video and the whiteboard takes the main area. The SDK does the swap.
        mViewBinding.ivSwitchVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HtSdk.getInstance().exchangeVideoAndWhiteboard();
            }
        });
        // This button is selected only in landscape (see updateLayout). When it is not selected
        // the tap is heading into landscape, so the whiteboard is chosen to fill the screen. When
        // it is selected, fullScreenType is left as is for the return to portrait.
        mViewBinding.bottomLayout.ivFullScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mViewBinding.bottomLayout.ivFullScreen.isSelected()) {
                    fullScreenType = TYPE_PPT;
                }
                ScreenSwitchUtils.getInstance(PlaybackActivity.this).toggleScreen();
            }
        });
        // Selected means the floating video is hidden. A tap flips it: if it was selected, the
        // parent is shown and the button is unselected. updateLayout reads the same flag on
        // returning to portrait.
        mViewBinding.landLayout.ivLandVideoWindow.setOnClickListener(view -> {
            boolean selected = mViewBinding.landLayout.ivLandVideoWindow.isSelected();
            mViewBinding.landLayout.ivLandVideoWindow.setSelected(!selected);
            mViewBinding.videoContainerParent.setVisibility(selected ? View.VISIBLE : View.GONE);
        });
        // Double-tapping the floating video, like the full-video button below, chooses the video
        // to fill landscape before toggling.
        mViewBinding.videoContainerParent.setOnDoubleClickListener(() -> {
            if (!mViewBinding.bottomLayout.ivFullScreen.isSelected()) {
                fullScreenType = TYPE_VIDEO;
            }
            ScreenSwitchUtils.getInstance(PlaybackActivity.this).toggleScreen();
        });
        mViewBinding.ivVideoFull.setOnClickListener(view -> {
            if (!mViewBinding.bottomLayout.ivFullScreen.isSelected()) {
                fullScreenType = TYPE_VIDEO;
            }
            ScreenSwitchUtils.getInstance(PlaybackActivity.this).toggleScreen();
        });
        // Selected means the danmaku is hidden. The old value is passed straight to
        // setDanmuIsShow, so unselecting shows it again.
        mViewBinding.landLayout.ivLandBarrage.setOnClickListener(view -> {
            if (danmuManager != null) {
                boolean selected = mViewBinding.landLayout.ivLandBarrage.isSelected();
                mViewBinding.landLayout.ivLandBarrage.setSelected(!selected);
                danmuManager.setDanmuIsShow(selected);
            }
        });
        // Works like the danmaku toggle: selected means the landscape chat is hidden. The old
        // value picks the new visibility before the flag is flipped.
        mViewBinding.landLayout.ivLandChatSwitch.setOnClickListener(view -> {
            boolean selected = mViewBinding.landLayout.ivLandChatSwitch.isSelected();
            mViewBinding.landLayout.landChat.setVisibility(selected ? View.VISIBLE : View.GONE);
            mViewBinding.landLayout.ivLandChatSwitch.setSelected(!selected);
        });
        // A new section dialog is made on each tap and shown under a fixed tag.
        mViewBinding.landLayout.tvLandSection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlaybackLandSectionDialogFragment dialogFragmen = PlaybackLandSectionDialogFragment.newInstance();
                dialogFragmen.show(getSupportFragmentManager(), "PlaybackLandSectionDialogFragment");
            }
        });
        // Mirrors the portrait speed popup. The dialog is made once with the shared list, and a
        // pick refreshes the popup so both stay in step.
        mViewBinding.landLayout.tvLandSpeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (speedLandDialogFragment == null) {
                    speedLandDialogFragment = SpeedLandDialogFragment.newInstance();
                    speedLandDialogFragment.setSpeedData(speedData);
                }
                speedLandDialogFragment.show(getSupportFragmentManager(), "SpeedLandDialogFragment");
                speedLandDialogFragment.setOnSpeedClickListener(new SpeedAttachPopup.OnSpeedClickListener() {
                    @Override
                    public void onSpeedClick(String title, float speed) {
                        mViewBinding.bottomLayout.tvSpeed.setText(title);
                        mViewBinding.landLayout.tvLandSpeed.setText(title);
                        mViewModel.setPlaybackPlaySpeed(speed);
                        if (speedAttachPopup != null) {
                            speedAttachPopup.notifyDataSetChanged();
                        }
                    }
                });
            }
        });

        // Opens a new "more" panel on each tap. The network and question entries open new dialogs,
        // while the album dialog is made once and shown again.
        mViewBinding.landLayout.ivLandscapeMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LandMoreDialogFragment fragment = LandMoreDialogFragment.newInstance();
                fragment.show(getSupportFragmentManager(), "LandMoreDialogFragment");
                fragment.setOnMorePanelClickListener(new LandMoreDialogFragment.OnMorePanelClickListener() {
                    @Override
                    public void onNoticeClick() {

                    }

                    @Override
                    public void onNetClick() {
                        NetWorkChoiceLandDialogFragment.newInstance().show(getSupportFragmentManager(), "NetWorkChoiceLandDialogFragment");
                    }

                    @Override
                    public void onQuestionClick() {
                        PlaybackLandQuestionDialogFragment.newInstance().show(getSupportFragmentManager(), "PlaybackLandQuestionDialogFragment");
                    }

                    @Override
                    public void onReportClick() {

                    }

                    @Override
                    public void onAlbumClick() {
                        if (playbackLandAlbumDialogFragment == null) {
                            playbackLandAlbumDialogFragment = PlaybackLandAlbumDialogFragment.newInstance();
                        }
                        playbackLandAlbumDialogFragment.show(getSupportFragmentManager(), "PlaybackLandAlbumDialogFragment");
                    }

                    @Override
                    public void onDocDownloadClick() {

                    }
                });
            }
        });

        // Gestures on the whiteboard area are passed on: vertical drags change volume through
        // audioManagerHelper, and horizontal drags scrub through seekBarHelper.
        gestureLayoutWrapper.setGestureLayoutListener(new SimpleGestureLayoutListener() {

            @Override
            public void onStartVolumeOffset() {
                audioManagerHelper.startVolumeOffset();
            }

            @Override
            public void onVolumeOffset(float percent) {
                audioManagerHelper.volumeOffset(percent);
            }

            @Override
            public void onStopVolumeOffset() {
                audioManagerHelper.stopVolumeOffset();
            }

            @Override
            public void onStartFastSeekOffset() {
                seekBarHelper.startFastSeek(mViewBinding.pptLayout);
            }

            @Override
            public void onFastSeekOffset(float percent) {
                seekBarHelper.fastSeekOffset(percent);
            }

            @Override
            public void onStopFastSeekOffset() {
                seekBarHelper.stopFastSeek();
            }

            @Override
            public boolean onClick() {
                // If the seek helper's preview was showing, the first tap only clears that flag
                // and leaves the bars as they are. A later tap then toggles the bars.
                if (seekBarHelper.isShowPoped) {
                    seekBarHelper.isShowPoped = false;
                    return true;
                }
                showOrDismissBar(true);
                return true;
            }

            @Override
            public boolean onDoubleClick() {
                return true;
            }

            @Override
            public boolean onDown() {
                return true;
            }
        });

        // With exactly one popup item, it is opened directly. Type 0 with a URL starts an
        // ACTION_VIEW intent, and anything else shows the popup dialog. A null, empty or
        // multi-item list opens the list dialog instead.
        mViewBinding.btnPopupList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<PopupItem> playBackPopupList = HtSdk.getInstance().getPlayBackPopupList();
                if (playBackPopupList != null && playBackPopupList.size() == 1) {
                    PopupItem popupItem = playBackPopupList.get(0);
                    if (popupItem.pupUpType == 0 && !TextUtils.isEmpty(popupItem.url)) {
                        Uri uri = Uri.parse(popupItem.url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    } else {
                        showPopupDialog(popupItem);
                    }
                    return;
                }
                PlaybackPopupListDialogFragment.newInstance().show(getSupportFragmentManager(), "PlaybackPopupListDialogFragment");
            }
        });
        // Leaving from the ad layer finishes the activity right away, without the exit popup that
        // onBackPressed shows.
        mViewBinding.activityPlaybackAdLayout.ivAdGoBack.setOnClickListener(view -> {
            finish();
        });
        // Keeps its own full-screen flag for the ad button's icon, separate from isPortrait and
        // the player's full-screen button.
        mViewBinding.activityPlaybackAdLayout.ivAdFullScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScreenSwitchUtils.getInstance(PlaybackActivity.this).toggleScreen();
                isAdFullScreen = !isAdFullScreen;
                mViewBinding.activityPlaybackAdLayout.ivAdFullScreen.setSelected(isAdFullScreen);
            }
        });
        mViewBinding.activityPlaybackAdLayout.tvSkipAd.setOnClickListener(view -> {
            HtSdk.getInstance().skipAD();
        });
    }

    /**
     * Tells the SDK first, then switches both play icons. pause below does the same in reverse.
     */
    private void play() {
        HtSdk.getInstance().playbackResume();
        setPlayingStatus();
    }

    private void pause() {
        HtSdk.getInstance().playbackPause();
        setPauseStatus();
    }

    /**
     * While playing, both the portrait and the landscape buttons show the pause icon. A tap there
     * then calls pause.
     */
    private void setPlayingStatus() {
        mViewBinding.bottomLayout.ivPlay.setImageResource(R.mipmap.new_classic_icon_playback_pause);
        mViewBinding.landLayout.ivLandPlay.setImageResource(R.mipmap.new_classic_icon_playback_pause);
        mIsPlaying = true;
    }

    private void setPauseStatus() {
        mViewBinding.bottomLayout.ivPlay.setImageResource(R.mipmap.new_classic_icon_playback_play);
        mViewBinding.landLayout.ivLandPlay.setImageResource(R.mipmap.new_classic_icon_playback_play);
        mIsPlaying = false;
    }

    /**
     * Pause icons plus the seek bar reset to its start. Used for status 5.
     */
    private void setStopStatus() {
        setPauseStatus();
        seekBarHelper.resetSeekBarProgress();
    }

    /**
     * 显示或隐藏包括头部和底部按钮栏
     */
    protected void showOrDismissBar(boolean isAnim) {
        // Flipped first, so the branches below use the new state. Shown bars get the auto-hide
        // timer, and hidden ones stop it.
        isShowBar = !isShowBar;
        if (isShowBar) {
            AutoHideBarUtil.getInstance().startHideTimer();
        } else {
            AutoHideBarUtil.getInstance().endHideTimer();
        }
        // Portrait and landscape bars are all moved on every call, even the ones not on screen, so
        // after a rotation the visible set matches isShowBar. Top bars slide up by their own
        // height and bottom bars slide down by theirs.
        AnimatorUtils.createAnimator()
                .play(mViewBinding.topLayout.getRoot(), "TranslationY", isAnim ? 250 : 0, isShowBar ? 0 : -mViewBinding.topLayout.getRoot().getHeight())
                .playAnim();
        AnimatorUtils.createAnimator()
                .play(mViewBinding.bottomLayout.getRoot(), "TranslationY", isAnim ? 250 : 0, isShowBar ? 0 : mViewBinding.bottomLayout.getRoot().getHeight())
                .playAnim();

        AnimatorUtils.createAnimator()
                .play(mViewBinding.landLayout.landscapeToolbar, "TranslationY", isAnim ? 250 : 0, isShowBar ? 0 : -mViewBinding.landLayout.landscapeToolbar.getHeight())
                .playAnim();

        AnimatorUtils.createAnimator()
                .play(mViewBinding.landLayout.landscapeBottomBar, "TranslationY", isAnim ? 250 : 0, !isShowBar ? mViewBinding.landLayout.landscapeBottomBar.getHeight() : 0)
                .playAnim();
    }

    @Override
    public void hideBar() {
        // Skipped while the user drags the seek bar, so the bar does not slide away under the
        // finger. The speed popup is closed either way.
        if (!isTouchSeekBar)
            showOrDismissBar(false);

        if (speedAttachPopup != null) {
            speedAttachPopup.dismiss();
        }
    }

    /**
     * Runs when the view model reports a successful start. It sets titles and seek bars, picks the
     * start position, tells the interaction fragment, and then applies the chat, watermark and
     * popup-button settings from the module config.
     */
    private void initSuccess() {
        final PlaybackInfo playbackInfo = PlaybackInfo.getInstance();
        if (null != playbackInfo) {
            mViewBinding.topLayout.tvTitle.setText(playbackInfo.getTitle());
            mViewBinding.landLayout.tvLandTitle.setText(playbackInfo.getTitle());
        }
        setSeekBar();
        mViewBinding.topLayout.ivDownload.setVisibility(View.GONE);
        // Local playback resumes from the cache, and only a value above 0 causes a seek. Otherwise
        // the start is the playTime extra. Example: an extra of "120" seeks to 120.
        if (isLocal) {
            long cachePlayTime = getCachePlayTime();
            if (cachePlayTime > 0) {
                HtSdk.getInstance().playbackSeekTo(cachePlayTime);
            }
        } else {
            HtSdk.getInstance().playbackSeekTo(Long.parseLong(mPlayTime));
        }
        if (null != interactionFragment) {
            interactionFragment.initSuccess();
        }
        ModuleConfigHelper moduleConfigHelper = HtSdk.getInstance().getModuleConfigHelper();
        // The landscape chat shows only when both the playback-text module and its chat module are
        // enabled. A null helper leaves the visibility as it was.
        if (null != moduleConfigHelper) {
            boolean playbackEnable = moduleConfigHelper.getModuleEnable(ModuleConfigHelper.KEY_MOD_TEXT_PLAYBACK);
            boolean playbackChatEnable = moduleConfigHelper.getModuleEnable(ModuleConfigHelper.KEY_MOD_TEXT_PLAYBACK_CHAT);
            if (playbackEnable && playbackChatEnable) {
                mViewBinding.landLayout.landChat.setVisibility(View.VISIBLE);
            } else {
                mViewBinding.landLayout.landChat.setVisibility(View.GONE);
            }
        }
        showWaterMark();
        // The popup button is set up only if every level of the life config down to popUp exists.
        // Otherwise its visibility is left untouched.
        if (null != playbackInfo && null != playbackInfo.getLifeConfig() && null != playbackInfo.getLifeConfig().global
                && null != playbackInfo.getLifeConfig().global.switchX && null != playbackInfo.getLifeConfig().global.switchX.popUp) {
            popupConfig(playbackInfo.getLifeConfig().global.switchX.popUp);
        }
    }

    private void initFailed(String failureMsg) {
        // Logs the message, then puts it in the failure view that was handed to the SDK in
        // initViewModel.
        Log.d("PlaybackActivity", "initFailed: " + failureMsg);
        if (null != loadFailView) {
            ((TextView) loadFailView.findViewById(R.id.load_fail_tv)).setText(failureMsg);
        }
    }

    /**
     * 功能：展示水印
     */
    private void showWaterMark() {
        // Clears any earlier watermarks first, so running this again does not pile them up. The
        // username mark and the fixed-title mark are checked separately, so both can appear, each
        // with a style that defaults to 0.
        ModuleConfigHelper moduleConfigHelper = HtSdk.getInstance().getModuleConfigHelper();
        if (waterMarkManager != null) {
            waterMarkManager.reset();
        }
        if (moduleConfigHelper != null && moduleConfigHelper.getModuleEnable(ModuleConfigHelper.KEY_MOD_THEFTPROOF_PLAYBACK)) {
            if (moduleConfigHelper.getModuleEnable(ModuleConfigHelper.KEY_MOD_THEFTPROOF_PLAYBACK_USERNAME)) {
                JSONObject object = moduleConfigHelper.getModuleObject(ModuleConfigHelper.KEY_MOD_THEFTPROOF_PLAYBACK_USERNAME);
                if (object != null) {
                    int style = object.optInt("style", 0);
                    if (waterMarkManager != null) {
                        User user = HtSdk.getInstance().getPlaybackInfo().getUser();
                        if (user != null) {
                            // The watermark text is built from the playback user's nickname. It is
                            // skipped when there is no user.
                            waterMarkManager.createWaterMark(mViewBinding.pptLayout, "用户" + user.getNickname() + "正在观看", style);
                            waterMarkManager.startAll();
                        }
                    }
                }
            }

            if (moduleConfigHelper.getModuleEnable(ModuleConfigHelper.KEY_MOD_THEFTPROOF_PLAYBACK_FIXEDVALUE)) {
                JSONObject object = moduleConfigHelper.getModuleObject(ModuleConfigHelper.KEY_MOD_THEFTPROOF_PLAYBACK_FIXEDVALUE);
                if (object != null) {
                    int style = object.optInt("style", 0);
                    String title = object.optString("title");
                    // An empty or missing title means no fixed watermark is made.
                    if (waterMarkManager != null && !TextUtils.isEmpty(title)) {
                        waterMarkManager.createWaterMark(mViewBinding.pptLayout, title, style);
                        waterMarkManager.startAll();
                    }
                }
            }
        }
    }

    /**
     * Both seek bars get the same listener and the same maximum. The long duration is cast to int,
     * and it is in the same unit as progress, which onProgressChanged formats with the same
     * displayHHMMSS.
     */
    private void setSeekBar() {
        long duration = PlaybackInfo.getInstance().getDurationLong();
        mViewBinding.bottomLayout.seekbar.setClickable(true);
        mViewBinding.bottomLayout.seekbar.setOnSeekBarChangeListener(onSeekBarChangeListener);
        mViewBinding.bottomLayout.seekbar.setMax((int) duration);
        mViewBinding.bottomLayout.tvTotalDuration.setText(TimeUtils.displayHHMMSS((int) duration));

        mViewBinding.landLayout.landSeekbar.setClickable(true);
        mViewBinding.landLayout.landSeekbar.setOnSeekBarChangeListener(onSeekBarChangeListener);
        mViewBinding.landLayout.landSeekbar.setMax((int) duration);
        mViewBinding.landLayout.tvLandTotalDuration.setText(TimeUtils.displayHHMMSS((int) duration));
    }


    /**
     * 获取离线缓存的播放时长
     */
    public long getCachePlayTime() {
        // The key is the playback's live id. A missing or non-numeric entry gives 0, which
        // initSuccess takes as nothing cached.
        String liveId = HtSdk.getInstance().getPlaybackInfo().getLiveId();
        ensureACache();
        return StringUtils.getLong(aCache.getAsString(liveId), 0);

    }

    /**
     * 缓存播放时长
     */
    public void cachePlayTime() {
        // Keyed by live id. A missing playback info or an empty id stores nothing. The value is
        // the SDK's current video time written as a string, and a later write replaces it.
        ensureACache();
        String liveId = HtSdk.getInstance().getPlaybackInfo() == null ? "" : HtSdk.getInstance().getPlaybackInfo().getLiveId();
        long playBackPosition = HtSdk.getInstance().getVideoCurrentTime();
        if (TextUtils.isEmpty(liveId)) {
            return;
        }
        aCache.put(liveId, String.valueOf(playBackPosition));
    }

    /**
     * The cache is opened on first use by either the read or the write path, under the fixed
     * folder name with the caps above.
     */
    private void ensureACache() {
        if (null == aCache) {
            aCache = ACache.get(new File(getCacheDir(), CACHE_VOD_PLAY_TIME_FILE_NAME), CACHE_VOD_PLAY_TIME_MAX_SIZE, CACHE_VOD_PLAY_TIME_MAX_COUNT);
        }
    }

    /**
     * Posted so it runs after layout, when the whiteboard height and the video width are known.
     * The top margin is the whiteboard height plus 40dp. The left margin is the screen width minus
     * the video width, which places it at the right edge. Example: 1080 - 360 = 720.
     */
    private void setVideoLocation() {
        int marginRight = DensityUtils.getScreenWidth(PlaybackActivity.this);
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mViewBinding.videoContainerParent.getLayoutParams();
        mViewBinding.pptLayout.post(() -> {
            lp.topMargin = (int) (mViewBinding.pptLayout.getHeight() + DensityUtils.dip2px(PlaybackActivity.this, 40));
            lp.leftMargin = marginRight - mViewBinding.videoContainerParent.getWidth();
        });
    }

    /**
     * Landscape version: 68dp from the top and the same right-edge alignment. It reads the current
     * width without waiting for layout.
     */
    private void setLandVideoLocation() {
        int marginRight = DensityUtils.getScreenWidth(PlaybackActivity.this);
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mViewBinding.videoContainerParent.getLayoutParams();
        lp.topMargin = (int) DensityUtils.dip2px(PlaybackActivity.this, 68);
        lp.leftMargin = marginRight - mViewBinding.videoContainerParent.getWidth();
    }

    @Override
    protected void onDestroy() {
        // Saved before the SDK is released, because cachePlayTime reads the SDK's current time and
        // playback info.
        cachePlayTime();
        super.onDestroy();
        HtSdk.getInstance().release();
        AutoHideBarUtil.getInstance().setOnHideBarListener(null);
        // The singleton helpers are detached so they no longer call back into this activity.
        onSeekBarChangeListener = null;
        ScreenSwitchUtils.getInstance(this).isOpenSwitchAuto(false);
        ScreenSwitchUtils.getInstance(this).destroy();
        if (null != danmuManager) {
            danmuManager.destory();
        }
        if (null != waterMarkManager) {
            waterMarkManager.reset();
        }
    }

    @Override
    public void onVideoStatusChange(int status, String desc) {
        // Maps SDK player statuses onto the UI: 1 pauses the icons, 2 sets them to playing, 4
        // shows the description as a tip, and 5 resets to the stopped state.
        switch (status) {
            case 1:
                setPauseStatus();
                break;
            case 2:
                setPlayingStatus();
                break;
            case 3:
                seekBarHelper.resetSeekBarProgress();
                //如果是专辑模式,自动播放下一个
                if (PlaybackInfo.getInstance().isAlbum()) {
                    int currentAlbumIndex = PlaybackInfo.getInstance().getCurrentAlbumIndex();
                    List<AlbumItemEntity> albumList = PlaybackDataManage.getInstance().getAlbumList();
                    int position = 0;
                    if (albumList.size() > 1 && currentAlbumIndex < albumList.size() - 1) {
                        position = currentAlbumIndex + 1;
                    }
                    HtSdk.getInstance().playAlbum(albumList.get(position));
                    break;
                }
                setPauseStatus();
                break;
            case 4:
                StringUtils.tip(getApplicationContext(), desc);
                break;
            case 5:
                setStopStatus();
                break;
        }
    }

    @Override
    public void onVideoStop(int type) {
        // Type 0 hides the floating video, its controls and the landscape toggle. Other types
        // change nothing here.
        if (type == 0) {
            mViewBinding.landLayout.ivLandVideoWindow.setVisibility(View.GONE);
            mViewBinding.videoOperation.setVisibility(View.GONE);
            mViewBinding.videoContainerParent.setVisibility(View.GONE);
        }
    }

    @Override
    public void onVideoStart(int type) {

    }

    @Override
    public void onVideoModeChanged() {

    }

    @Override
    public void onVideoModeChanging(int oldMode, int newMode) {

    }

    @Override
    public void onCameraShow() {
        // Shows the floating video and resets the landscape toggle to unselected, which means
        // shown.
        mViewBinding.videoContainerParent.setVisibility(View.VISIBLE);
        mViewBinding.videoOperation.setVisibility(View.VISIBLE);
        mViewBinding.landLayout.ivLandVideoWindow.setVisibility(View.VISIBLE);
        mViewBinding.landLayout.ivLandVideoWindow.setSelected(false);
    }

    @Override
    public void onCameraHide() {
        mViewBinding.videoContainerParent.setVisibility(View.GONE);
        mViewBinding.videoOperation.setVisibility(View.GONE);
        mViewBinding.landLayout.ivLandVideoWindow.setVisibility(View.GONE);
    }

    @Override
    public void seekTo(int time) {
        if (null != seekBarHelper) {
            seekBarHelper.seekTo(time);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Sets the new orientation on the rotation helper, treating landscape as full screen, and
        // then rebuilds the layout.
        super.onConfigurationChanged(newConfig);
        isPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        ScreenSwitchUtils.getInstance(this).setIsPortrait(isPortrait);
        ScreenSwitchUtils.getInstance(this).setIsFullScreen(!isPortrait);
        updateLayout();
    }

    /**
     * Set while a finger is on either seek bar. hideBar reads it.
     */
    private boolean isTouchSeekBar = false;

    /**
     * Shared by both seek bars. Every progress change, from the user or from playback, updates
     * both time labels. Letting go seeks through the helper and then flips the bar visibility
     * without animation.
     */
    private SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            mViewBinding.bottomLayout.tvCurrentDuration.setText(TimeUtils.displayHHMMSS(progress));
            mViewBinding.landLayout.tvLandCurrentDuration.setText(TimeUtils.displayHHMMSS(progress));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            isTouchSeekBar = true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            isTouchSeekBar = false;
            int to = seekBar.getProgress();
            seekBarHelper.seekTo(to);
            showOrDismissBar(false);
        }
    };

    /**
     * Restarts the auto-hide countdown on each rotation and enters full screen only in landscape.
     * Then it moves the seek helper, the containers and the bar sets for the new orientation.
     */
    private void updateLayout() {
        AutoHideBarUtil.getInstance().resetHideTimer();
        StatusBarUtils.setFullScreen(this, !isPortrait);
        ViewGroup.LayoutParams lp = mViewBinding.pptLayout.getLayoutParams();
        if (isPortrait) {
            setVideoLocation();
            if (seekBarHelper != null) {
                seekBarHelper.setSeekbar(mViewBinding.bottomLayout.seekbar);
            }
            boolean selected = mViewBinding.landLayout.ivLandVideoWindow.isSelected();
            // The floating video comes back only if its landscape toggle is not selected.
            mViewBinding.videoContainerParent.setVisibility(selected ? View.GONE : View.VISIBLE);
            mViewBinding.interactionLayout.setVisibility(View.VISIBLE);
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // In portrait the whiteboard is 3/4 of the screen width tall. Example: 1080 wide gives
            // 810.
            lp.height = (int) (DensityUtils.getScreenWidth(this) * 0.75);
            // Empties the full-screen container so videoContainer has no parent before it is
            // re-added below. Android throws if a view already has a parent.
            mViewBinding.fullContainer.removeAllViews();
            mViewBinding.fullContainer.setVisibility(View.GONE);
            mViewBinding.pptContainer.setVisibility(View.VISIBLE);
            if (fullScreenType == TYPE_VIDEO) {
                mViewBinding.fullContainer.setVisibility(View.GONE);
                // Both views are added back because the landscape path cleared every child of the
                // video's old parent, including videoOperation.
                mViewBinding.videoContainerParent.addView(mViewBinding.videoContainer);
                mViewBinding.videoContainerParent.addView(mViewBinding.videoOperation);
            }
            mViewBinding.bottomLayout.ivFullScreen.setSelected(false);
            mViewBinding.landLayout.getRoot().setVisibility(View.GONE);
            mViewBinding.topLayout.getRoot().setVisibility(View.VISIBLE);
            mViewBinding.bottomLayout.getRoot().setVisibility(View.VISIBLE);
        } else {
            setLandVideoLocation();
            if (seekBarHelper != null) {
                seekBarHelper.setSeekbar(mViewBinding.landLayout.landSeekbar);
            }
            mViewBinding.interactionLayout.setVisibility(View.GONE);
            if (fullScreenType == TYPE_PPT) {
                mViewBinding.fullContainer.setVisibility(View.GONE);
                mViewBinding.pptContainer.setVisibility(View.VISIBLE);
            } else if (fullScreenType == TYPE_VIDEO) {
                mViewBinding.fullContainer.setVisibility(View.VISIBLE);
                mViewBinding.pptContainer.setVisibility(View.GONE);
                // removeAllViews on the old parent detaches videoContainer along with
                // videoOperation, so the video can be moved into fullContainer. The portrait
                // branch puts both back.
                FrameLayout layout = (FrameLayout) mViewBinding.videoContainer.getParent();
                if (layout != null) {
                    layout.removeAllViews();
                }
                mViewBinding.fullContainer.addView(mViewBinding.videoContainer);
            }
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mViewBinding.bottomLayout.ivFullScreen.setSelected(true);
            mViewBinding.landLayout.getRoot().setVisibility(View.VISIBLE);

            mViewBinding.topLayout.getRoot().setVisibility(View.GONE);
            mViewBinding.bottomLayout.getRoot().setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // In portrait, the result (current time as a string, plus lessonId, code 1002) is set
        // before the exit popup, so the caller gets it if the user confirms. In landscape, back
        // only rotates to portrait.
        if (isPortrait) {
            Intent intent = new Intent();
            intent.putExtra("videoCurrentTime", String.valueOf(HtSdk.getInstance().getVideoCurrentTime()));
            intent.putExtra("lessonId", lessonId);
            HTLiveSDKManager.getInstance();
            setResult(1002, intent);
            showExitPopup();
        } else {
            ScreenSwitchUtils.getInstance(this).toggleScreen();
        }
    }

    /**
     * Confirming in the popup finishes the activity.
     */
    private void showExitPopup() {
        final ExitLivePopup popup = new ExitLivePopup(this);
        popup.setOnExitLivePopupClickListener(this::finish);
        new XPopup.Builder(this).asCustom(popup).show();
    }


    private void showPopupDialog(PopupItem popupItem) {
        // A null item is ignored. Closing the dialog asks the view model for the next queued
        // popup, and a click on the dialog opens the item's URL with ACTION_VIEW.
        if (popupItem == null) {
            return;
        }
        PopupAdDialogFragment popupDialog = PopupAdDialogFragment.newInstance(popupItem);
        popupDialog.show(getSupportFragmentManager(), "popupDialog");
        popupDialog.setOnPopUpAdCloseListener(new PopupAdDialogFragment.OnPopUpAdCloseListener() {
            @Override
            public void onPopUpAdClose() {
                mViewModel.dispatchNextPopup(true);
            }
        });
        popupDialog.setOnPopUpClickListener(new PopupAdDialogFragment.OnPopUpClickListener() {
            @Override
            public void onPopUpClick(PopupItem popupItem) {
                Uri uri = Uri.parse(popupItem.url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
    }

    private void popupConfig(LifeConfig.GlobalBean.SwitchBean.PopUpBean popUp) {
        // The button is shown only when enable equals exactly 1. Any other value, or a null
        // config, hides it.
        if (popUp == null || popUp.enable != 1) {
            mViewBinding.btnPopupList.setVisibility(View.GONE);
            return;
        }
        if (null != popUp.data) {
            String imgUrl = popUp.data.image;
            // The image loads into the button with the built-in popup icon as the placeholder and
            // error image. An empty URL keeps whatever image is already there.
            if (!TextUtils.isEmpty(imgUrl)) {
                RequestOptions options = new RequestOptions();
                options.placeholder(R.mipmap.new_classic_icon_popup_list);
                options.error(R.mipmap.new_classic_icon_popup_list);
                Glide.with(this).load(imgUrl).apply(options).into(mViewBinding.ivPopup);
            }
            if (!TextUtils.isEmpty(popUp.data.name)) {
                mViewBinding.tvPopupTitle.setText(popUp.data.name);
            }
        }
        mViewBinding.btnPopupList.setVisibility(View.VISIBLE);
    }

    @Override
    public void onADPrepare(ADConfig adConfig) {
        // Shows the ad layer and sets the countdown to the full ad length.
        int adDuration = adConfig.getDuration();
        mViewBinding.activityPlaybackAdLayout.flAdParent.setVisibility(View.VISIBLE);
        // Skipping is offered only when the stored flag for this playback id is false and the ad
        // config allows it. Once an ad ends with status 3 or 5, the flag is saved as false.
        boolean isSkipAd = !SharedPreferencesUtil.getBoolean(PlaybackActivity.this, Consts.TF_SP_NAME, SKIP_AD + mId);
        isSkipAd = isSkipAd ? adConfig.isSkipAD() : isSkipAd;
        setCountDownTime(adDuration);
        // With skipping allowed, the label is the longer text with a "|" divider, and that one
        // character is recoloured. Without it, the label is just "S" and the view cannot be
        // clicked.
        String text = isSkipAd ? " S | 跳过片头" : "S";
        SpannableStringBuilder spannableString = new SpannableStringBuilder(text);
        if (isSkipAd) {
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#80FFFFFF"));
            int index = text.indexOf("|");
            spannableString.setSpan(colorSpan, index, index + 1, SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        mViewBinding.activityPlaybackAdLayout.tvSkipAd.setClickable(isSkipAd);
        mViewBinding.activityPlaybackAdLayout.tvSkipAd.setText(spannableString);
    }

    @Override
    public void onADVideoStatusChange(int status, String desc) {
        switch (status) {
            // Statuses 3 and 5 both save this id's skip flag as false and hide the ad layer.
            // Status 4 shows the description as a tip.
            case 3:
            case 5:
                SharedPreferencesUtil.saveBoolean(PlaybackActivity.this, Consts.TF_SP_NAME, SKIP_AD + mId, false);
                mViewBinding.activityPlaybackAdLayout.flAdParent.setVisibility(View.GONE);
                break;
            case 4:
                //播放错误
                StringUtils.tip(getApplicationContext(), desc);
                break;
            default:
                break;
        }
    }

    @Override
    public void OnADCountDownTime(int second) {
        // Each countdown tick from the SDK goes through the same formatting as the starting value.
        setCountDownTime(second);
    }

    private void setCountDownTime(int second) {
        String str = String.valueOf(second);
        // Pads one-digit values to two. Example: 7 becomes "07", while 12 and 100 stay as they
        // are.
        if (str.length() == 1) {
            str = "0" + str;
        }
        mViewBinding.activityPlaybackAdLayout.tvCountDown.setText(str);
    }
}
