/*
 * onCreate sets the screen up in a fixed order: the fragments, then the view model (which gets the
 * video and whiteboard containers and the token), then the landscape chat and bullet-comment
 * views, then the click handlers, and last the layout for the current orientation. Most of the
 * state arrives through the view model's LiveData, and the activity only renders it. The
 * activity's own state is the current sign-in with its expiry runnable, the count of chat items
 * already turned into bullet comments, and the orientation flag. onConfigurationChanged updates
 * that flag, passes it to ScreenSwitchUtils and reruns updateLayout. onDestroy undoes the sign
 * timer, the sign-in listener, network detection, and the screen and bullet-comment helpers.
 */
package com.zalrerex.cloudlive.newclassiclive.live.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lxj.xpopup.XPopup;
import com.zalrerex.cloudlive.newclassiclive.R;
import com.zalrerex.cloudlive.newclassiclive.databinding.NewClassicActivityLiveWatchBinding;
import com.zalrerex.cloudlive.newclassiclive.live.adapter.LiveLandChatAdapter;
import com.zalrerex.cloudlive.newclassiclive.live.event.LiveStatusEvent;
import com.zalrerex.cloudlive.newclassiclive.live.event.LotteryEvent;
import com.zalrerex.cloudlive.newclassiclive.live.fragment.LandMoreDialogFragment;
import com.zalrerex.cloudlive.newclassiclive.live.fragment.LiveInteractionFragment;
import com.zalrerex.cloudlive.newclassiclive.live.fragment.LiveSignDialogFragment;
import com.zalrerex.cloudlive.newclassiclive.live.fragment.NetWorkChoiceLandDialogFragment;
import com.zalrerex.cloudlive.newclassiclive.live.fragment.NoticeFragment;
import com.zalrerex.cloudlive.newclassiclive.live.viewmodel.LiveWatchViewModel;
import com.zalrerex.cloudlive.newclassiclive.utils.NetWorkDetectionManager;
import com.zalrerex.cloudlive.newclassiclive.widget.ExitLivePopup;
import com.zalrerex.cloudlive.newclassiclive.widget.input.InputPanel;
import com.zalrerex.cloudlive.newclassiclive.widget.input.MorePanel;
import com.zalrerex.common.utils.DensityUtils;
import com.zalrerex.common.utils.StatusBarUtils;
import com.zalrerex.common.utils.ToastUtil;
import com.zalrerex.comon_ui.danmuku.DanmuManager;
import com.zalrerex.comon_ui.fragment.PopupAdDialogFragment;
import com.zalrerex.comon_ui.util.ScreenSwitchUtils;
import com.zalrerex.sdk.HtSdk;
import com.zalrerex.sdk.consts.TFMode;
import com.zalrerex.sdk.event.Callback;
import com.zalrerex.sdk.module.ChatEntity;
import com.zalrerex.sdk.module.PopupItem;
import com.zalrerex.sdk.module.SignEntity;
import com.zalrerex.widget.recycleview.SpaceItemDecoration;

import org.json.JSONObject;

import java.util.List;

import io.socket.emitter.Emitter;

/**
 * The live screen. It joins the room that the "token" extra names, shows the whiteboard and the
 * teacher video, hosts the chat and question tabs with the input bar below them in portrait, and
 * the chat over the whiteboard in landscape. Notices, network choice, questions, reports, sign-ins,
 * lotteries and popups come in through the view model and the room's events.
 */
public class LiveWatchActivity extends BaseActivity {
    /**
     * The room's event that starts a sign-in; its args carry signId and duration in seconds.
     */
    private static final String EVENT_SIGN_START = "sign:start";

    /**
     * Set first in onCreate, before any other init step, and every handler reaches its views
     * through it.
     */
    NewClassicActivityLiveWatchBinding mBinding;
    NetWorkChoiceLandDialogFragment netWorkChoiceLandDialogFragment;
    /**
     * Comes from the launching intent and is handed unchanged to the view model's init. It is null
     * if the extra is absent.
     */
    String token;

    private LiveWatchViewModel mViewModel;
    private LiveInteractionFragment interactionFragment;
    private NoticeFragment noticeFragment;
    private LiveLandChatAdapter landChatAdapter;
    private DanmuManager danmuManager;
    private SignEntity currentSign;
    /**
     * Posted on the sign button to run when the sign-in's time is up. Clearing currentSign stops
     * the button from reopening an expired sign-in. It is kept in a field so that startSign and
     * onDestroy remove the same instance they posted.
     */
    private final Runnable signEndRunnable = () -> {
        currentSign = null;
        mBinding.btnSign.setVisibility(View.GONE);
    };
    /**
     * Starts as portrait, so the first updateLayout in onCreate builds the portrait layout. Only
     * onConfigurationChanged changes it.
     */
    private boolean isPortrait = true;
    /**
     * The chat messages already sent over the whiteboard as bullet comments.
     */
    private int danmuCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display from timing out while this window is shown, even if the viewer does
        // not touch it during a long live.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        StatusBarUtils.setStatusBarColor(this, R.color.black);
        mBinding = NewClassicActivityLiveWatchBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        token = getIntent().getStringExtra("token");

        // The fragments are added before the view model's init, so the chat and question tabs
        // observe its data from the start.
        initFragment();
        initViewModel();
        initLandChatAdapter();
        initEvent();
        // Runs last so the first layout pass works on views the earlier steps have already set up,
        // such as the input bar.
        updateLayout();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with stop in onStop, so screen switching is active only while the screen is
        // visible.
        ScreenSwitchUtils.getInstance(this).start(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the bullet comments each time the screen comes back to the foreground.
        if (danmuManager != null) {
            danmuManager.resume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        ScreenSwitchUtils.getInstance(this).stop();
    }

    private void initFragment() {
        // Looks the fragments up by tag first, so when the activity is recreated the fragments the
        // fragment manager restored are reused instead of added a second time.
        interactionFragment = (LiveInteractionFragment) getSupportFragmentManager().findFragmentByTag("LiveInteractionFragment");
        noticeFragment = (NoticeFragment) getSupportFragmentManager().findFragmentByTag("NoticeFragment");
        // Both fragments are added in one transaction, so finding the interaction fragment is
        // taken to mean the notice fragment was restored as well.
        if (interactionFragment == null) {
            interactionFragment = LiveInteractionFragment.newInstance();
            noticeFragment = NoticeFragment.newInstance();
            getSupportFragmentManager().beginTransaction()
                    .add(mBinding.interactionLayout.getId(), interactionFragment, "LiveInteractionFragment")
                    .add(mBinding.flInterAction.getId(), noticeFragment, "NoticeFragment")
                    .commitNow();
        }
        // The notice shows over the tabs only when asked for, and its close button hides it again.
        mBinding.flInterAction.setVisibility(View.GONE);
        noticeFragment.setOnNoticeListener(() -> mBinding.flInterAction.setVisibility(View.GONE));
        // Stores the tab in the view model, because later mute and config changes read currentPage
        // to lay out the input bar for the same tab.
        interactionFragment.setOnPageChangeListener(position -> {
            mViewModel.currentPage = position;
            mBinding.inputBar.updateInputLayout(position);
        });
    }

    private void initViewModel() {
        mViewModel = ViewModelProviders.of(this).get(LiveWatchViewModel.class);
        mViewModel.init(this, mBinding.videoContainer, mBinding.pptContainer, token, TFMode.LIVE_NORMAL);
        // Registered after init, which drops the room's earlier event handlers.
        HtSdk.getInstance().on(EVENT_SIGN_START, (Emitter.Listener) args -> runOnUiThread(() -> {
            // The listener gets every argument. Each JSONObject with an "args" object starts a
            // sign-in, and anything else is skipped. A missing duration reads as 0, so the
            // button's end runnable is posted with no delay and hides the button right away.
            for (Object arg : args) {
                JSONObject sign = arg instanceof JSONObject ? ((JSONObject) arg).optJSONObject("args") : null;
                if (sign != null) {
                    startSign(new SignEntity(sign.optString("signId"), sign.optLong("duration")));
                }
            }
        }));

        // The status pairs a success flag with a message. Only a failure is shown, both in the
        // bottom bar and as a toast.
        mViewModel.liveInitStatus.observe(this, status -> {
            if (status != null && !status.first) {
                mBinding.bottomBar.tvLiveStatus.setText(status.second);
                ToastUtil.show(this, status.second);
            }
        });
        mViewModel.liveStatusLiveData.observe(this, this::onLiveStatus);
        mViewModel.courseInfoLiveData.observe(this, courseInfo -> {
            // Sets the title in both bars so it is the same after a rotation. A null title keeps
            // whatever was shown before.
            if (courseInfo != null && courseInfo.getTitle() != null) {
                mBinding.toolBar.tvTitle.setText(courseInfo.getTitle());
                mBinding.landLayout.tvLandscapeTitle.setText(courseInfo.getTitle());
            }
        });
        mViewModel.chatListLiveData.observe(this, this::onChatList);
        // Muting and the room's module settings decide what the input bar offers.
        mViewModel.chatStatusEvent.observe(this, chatStatus -> {
            // 0 and 1 clear and set the viewer's own mute. Any other value sets the room-wide mute
            // only when it is 2, so for example 3 clears the room-wide mute.
            int status = chatStatus.getCurrentStatus();
            if (status == 0 || status == 1) {
                mBinding.inputBar.setChatMute(status == 1);
            } else {
                mBinding.inputBar.setAllChatMute(status == 2);
            }
            // Reads both flags back from the input bar, so each mute still counts after the other
            // changes. For example, lifting the room-wide mute keeps the label up while the viewer
            // is still muted personally, and the text then reads as the personal mute.
            boolean muted = mBinding.inputBar.isChatMute() || mBinding.inputBar.isAllChatMute();
            mBinding.landLayout.tvLandMute.setVisibility(muted ? View.VISIBLE : View.GONE);
            mBinding.landLayout.tvLandMute.setText(mBinding.inputBar.isAllChatMute() ? "全体禁言中" : "禁言中");
            mBinding.inputBar.updateInputLayout(mViewModel.currentPage);
        });
        mViewModel.chatConfigStatusEvent.observe(this, enable -> {
            mBinding.inputBar.setChatConfigState(enable);
            mBinding.inputBar.updateInputLayout(mViewModel.currentPage);
        });
        mViewModel.questionStatusEvent.observe(this, enable -> {
            mBinding.inputBar.setQuestionConfigState(enable);
            mBinding.inputBar.updateInputLayout(mViewModel.currentPage);
        });
        // noticeFragment is set in initFragment, which runs before this, so it is not null here.
        mViewModel.noticeLiveData.observe(this, noticeEntity -> noticeFragment.receiveNotice(noticeEntity));
        // Only the start status shows the lottery button, and every other status hides it.
        mViewModel.lotteryLiveData.observe(this, lotteryEvent -> mBinding.btnLottery.setVisibility(
                lotteryEvent.getStatus() == LotteryEvent.LOTTERY_START ? View.VISIBLE : View.GONE));
        mViewModel.videoEvent.observe(this, videoStatus -> {
            // 4 shows the camera and 5 hides it; the other changes leave the window as it is.
            if (videoStatus.getStatus() == 4) {
                mBinding.videoContainerParent.setVisibility(View.VISIBLE);
                mBinding.videoOperation.setVisibility(View.VISIBLE);
            } else if (videoStatus.getStatus() == 5) {
                mBinding.videoContainerParent.setVisibility(View.GONE);
                mBinding.videoOperation.setVisibility(View.GONE);
            }
        });
        mViewModel.netWorkVisibleEvent.observe(this, visible -> mBinding.llNetwork.setVisibility(visible ? View.VISIBLE : View.GONE));
        mViewModel.popupPutEvent.observe(this, this::showPopupDialog);
    }

    private void onLiveStatus(LiveStatusEvent event) {
        // Statuses not listed here leave the screen unchanged. The two forced exits show their
        // toast and then close the screen.
        switch (event.getStatus()) {
            case LiveStatusEvent.LIVE_WAIT:
                mBinding.bottomBar.tvLiveStatus.setText("直播未开始");
                break;
            case LiveStatusEvent.LIVE_START:
                mBinding.bottomBar.tvLiveStatus.setText("直播中");
                break;
            case LiveStatusEvent.LIVE_STOP:
                mBinding.bottomBar.tvLiveStatus.setText("直播已结束");
                break;
            case LiveStatusEvent.MEMBER_FORCE_OUT:
                ToastUtil.show(this, "您的账号已在其他地方登录");
                finish();
                break;
            case LiveStatusEvent.MEMBER_KICK:
                ToastUtil.show(this, "您已被移出直播间");
                finish();
                break;
        }
    }

    /**
     * The view model posts its whole chat feed after each change; the landscape chat shows it,
     * and each chat message not yet seen also runs over the whiteboard.
     */
    private void onChatList(List<Object> chatList) {
        // setNewData replaces the landscape list with the whole feed each time.
        landChatAdapter.setNewData(chatList);
        // Scrolls to the newest entry. This is skipped for an empty feed, where size() - 1 would
        // be -1.
        if (!chatList.isEmpty()) {
            mBinding.landLayout.landChat.scrollToPosition(chatList.size() - 1);
        }
        // danmuCount marks where the previous feed ended. With 5 items already seen and a feed of
        // 7, only items 5 and 6 are checked. Only ChatEntity items become bullet comments; other
        // entries are counted as seen without being shown.
        for (int i = danmuCount; i < chatList.size(); i++) {
            if (chatList.get(i) instanceof ChatEntity) {
                ChatEntity chatEntity = (ChatEntity) chatList.get(i);
                danmuManager.addDanMu(new SpannableString(chatEntity.getNickname() + "：" + chatEntity.getMsg()));
            }
        }
        danmuCount = chatList.size();
    }

    private void initLandChatAdapter() {
        // Created during onCreate; onResume, onChatList, the barrage toggle and onDestroy all use
        // this instance.
        danmuManager = new DanmuManager(this, mBinding.landLayout.danmakuView);
        landChatAdapter = new LiveLandChatAdapter();
        mBinding.landLayout.landChat.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mBinding.landLayout.landChat.addItemDecoration(new SpaceItemDecoration(0, (int) DensityUtils.dip2px(this, 4)));
        mBinding.landLayout.landChat.setAdapter(landChatAdapter);
    }

    private void initEvent() {
        // Sends go through the view model. A refusal comes back as a toast, and a success shows
        // nothing here.
        mBinding.inputBar.setOnSendMessageListener(new InputPanel.OnSendMessageListener() {
            @Override
            public void onSendMessage(String content) {
                // A new callback is made for each send; it holds no state.
                mViewModel.onSendMessage(content, new ToastOnFailure());
            }

            @Override
            public void onSendQuestion(String content) {
                mViewModel.onSendQuestion(content, new ToastOnFailure());
            }
        });
        // The portrait more panel offers the same entries as the landscape more dialog.
        LiveWatchMorePanelClickListener morePanelClickListener = new LiveWatchMorePanelClickListener(this);
        // Each callback forwards to the shared listener, so the portrait panel and the landscape
        // dialog act the same.
        mBinding.inputBar.getMorePanel().setOnMorePanelClickListener(new MorePanel.OnMorePanelClickListener() {
            @Override
            public void onNoticeClick() {
                morePanelClickListener.onNoticeClick();
            }

            @Override
            public void onQuestionClick() {
                morePanelClickListener.onQuestionClick();
            }

            @Override
            public void onNetClick() {
                morePanelClickListener.onNetClick();
            }

            @Override
            public void onDocDownloadClick() {
                morePanelClickListener.onDocDownloadClick();
            }

            @Override
            public void onReportClick() {
                morePanelClickListener.onReportClick();
            }

            @Override
            public void onAlbumClick() {
                morePanelClickListener.onAlbumClick();
            }
        });
        // Makes a new dialog on every tap and gives it the same shared listener.
        mBinding.landLayout.ivLandscapeMore.setOnClickListener(v -> {
            LandMoreDialogFragment fragment = LandMoreDialogFragment.newInstance();
            fragment.show(getSupportFragmentManager(), "LandMoreDialogFragment");
            fragment.setOnMorePanelClickListener(morePanelClickListener);
        });
        // Tapping the network hint hides it and opens the same network choice as the more panel.
        mBinding.llNetwork.setOnClickListener(v -> {
            mBinding.llNetwork.setVisibility(View.GONE);
            morePanelClickListener.onNetClick();
        });

        mBinding.toolBar.ivBack.setOnClickListener(v -> onBackPressed());
        // The portrait and landscape refresh icons both reload the room through the SDK.
        mBinding.toolBar.ivRefresh.setOnClickListener(v -> HtSdk.getInstance().reload());
        mBinding.landLayout.ivLandscapeRefresh.setOnClickListener(v -> HtSdk.getInstance().reload());
        // In landscape the back icon turns the screen back to portrait instead of leaving.
        mBinding.landLayout.ivLandscapeBack.setOnClickListener(v -> ScreenSwitchUtils.getInstance(this).toggleScreen());
        mBinding.bottomBar.ivFullScreen.setOnClickListener(v -> ScreenSwitchUtils.getInstance(this).toggleScreen());
        mBinding.ivVideoFull.setOnClickListener(v -> ScreenSwitchUtils.getInstance(this).toggleScreen());
        // A double tap on the video window switches orientation, the same as the full-screen
        // icons.
        mBinding.videoContainerParent.setOnDoubleClickListener(() -> ScreenSwitchUtils.getInstance(this).toggleScreen());
        // Swaps the video and whiteboard between their containers; the SDK does the swap.
        mBinding.ivSwitchVideo.setOnClickListener(v -> HtSdk.getInstance().exchangeVideoAndWhiteboard());
        mBinding.landLayout.ivLandVideoWindow.setOnClickListener(v -> {
            // Selected means the video window is hidden.
            boolean selected = mBinding.landLayout.ivLandVideoWindow.isSelected();
            mBinding.landLayout.ivLandVideoWindow.setSelected(!selected);
            mBinding.videoContainerParent.setVisibility(selected ? View.VISIBLE : View.GONE);
        });
        mBinding.landLayout.ivLandscapeBarrage.setOnClickListener(v -> {
            // Selected means the bullet comments are hidden.
            boolean selected = mBinding.landLayout.ivLandscapeBarrage.isSelected();
            mBinding.landLayout.ivLandscapeBarrage.setSelected(!selected);
            // Passes the state from before the tap. Selected meant hidden, so a tap on a selected
            // icon shows the bullet comments again.
            danmuManager.setDanmuIsShow(selected);
        });
        mBinding.landLayout.ivLandscapeChatToggle.setOnClickListener(v -> {
            // Selected means the landscape chat is hidden.
            boolean selected = mBinding.landLayout.ivLandscapeChatToggle.isSelected();
            mBinding.landLayout.ivLandscapeChatToggle.setSelected(!selected);
            mBinding.landLayout.landChat.setVisibility(selected ? View.VISIBLE : View.GONE);
        });
        // In landscape the input bar shows only while typing; it hides itself after sending.
        mBinding.landLayout.tvInput.setOnClickListener(v -> {
            mBinding.inputBar.setVisibility(View.VISIBLE);
            mBinding.inputBar.showInput();
        });
        mBinding.landLayout.ivLandscapeEmoji.setOnClickListener(v -> {
            mBinding.inputBar.setVisibility(View.VISIBLE);
            mBinding.inputBar.toggleEmoji();
        });
        mBinding.btnSign.setOnClickListener(v -> {
            // Does nothing once the sign-in has expired, because signEndRunnable clears
            // currentSign.
            if (currentSign != null) {
                LiveSignDialogFragment.newInstance(currentSign).show(getSupportFragmentManager(), "LiveSignDialogFragment");
            }
        });
    }

    /**
     * Shows the sign-in, and keeps the sign-in button until its time is up, so a viewer who closed
     * the dialog can open it again.
     */
    private void startSign(SignEntity signEntity) {
        currentSign = signEntity;
        mBinding.btnSign.setVisibility(View.VISIBLE);
        // The earlier timer is removed first, so a second sign-in restarts the countdown.
        // Otherwise the first sign-in's end would hide the button early.
        mBinding.btnSign.removeCallbacks(signEndRunnable);
        // The duration is in seconds; for example 60 gives a delay of 60000 ms.
        mBinding.btnSign.postDelayed(signEndRunnable, signEntity.getDuration() * 1000);
        // Committed allowing state loss: a sign-in that starts while the screen is stopped shows when
        // the viewer comes back.
        getSupportFragmentManager().beginTransaction().add(LiveSignDialogFragment.newInstance(signEntity), "LiveSignDialogFragment").commitAllowingStateLoss();
    }

    private void showPopupDialog(PopupItem popupItem) {
        // A null item shows nothing.
        if (popupItem == null) {
            return;
        }
        PopupAdDialogFragment popupDialog = PopupAdDialogFragment.newInstance(popupItem);
        popupDialog.show(getSupportFragmentManager(), "popupDialog");
        // Closing one popup asks the view model for the next queued one.
        popupDialog.setOnPopUpAdCloseListener(() -> mViewModel.dispatchNextPopup(true));
        // A click on the popup opens its url with whatever app handles that link.
        popupDialog.setOnPopUpClickListener(item -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.url))));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any orientation other than portrait, including undefined, is treated as landscape.
        isPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        ScreenSwitchUtils.getInstance(this).setIsPortrait(isPortrait);
        // Full screen is tied to landscape, so both flags always change together.
        ScreenSwitchUtils.getInstance(this).setIsFullScreen(!isPortrait);
        updateLayout();
    }

    /**
     * Portrait shows the whiteboard at 3/4 of the screen width in height, with the bars, the tabs
     * and the input bar; landscape gives the whiteboard the whole screen under the landscape bars.
     */
    private void updateLayout() {
        StatusBarUtils.setFullScreen(this, !isPortrait);
        mBinding.inputBar.reset();
        ViewGroup.LayoutParams lp = mBinding.pptLayout.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // On a screen 1080 px wide, portrait gives the whiteboard a height of 810 px, a 4:3 area.
        lp.height = isPortrait ? (int) (DensityUtils.getScreenWidth(this) * 0.75) : ViewGroup.LayoutParams.MATCH_PARENT;
        mBinding.pptLayout.setLayoutParams(lp);
        int portraitVisibility = isPortrait ? View.VISIBLE : View.GONE;
        mBinding.toolBar.getRoot().setVisibility(portraitVisibility);
        mBinding.bottomBar.getRoot().setVisibility(portraitVisibility);
        mBinding.interactionLayout.setVisibility(portraitVisibility);
        // In landscape the input bar starts hidden; only the landscape input and emoji buttons
        // show it.
        mBinding.inputBar.setVisibility(portraitVisibility);
        mBinding.landLayout.getRoot().setVisibility(isPortrait ? View.GONE : View.VISIBLE);
        // The full-screen icon's selected state mirrors landscape.
        mBinding.bottomBar.ivFullScreen.setSelected(!isPortrait);
    }

    @Override
    public void onBackPressed() {
        // Portrait asks before leaving the live; landscape turns back to portrait.
        if (isPortrait) {
            ExitLivePopup popup = new ExitLivePopup(this);
            popup.setOnExitLivePopupClickListener(this::finish);
            new XPopup.Builder(this).asCustom(popup).show();
        } else {
            ScreenSwitchUtils.getInstance(this).toggleScreen();
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the pending sign-in timer so it cannot run against a destroyed screen.
        mBinding.btnSign.removeCallbacks(signEndRunnable);
        mBinding.inputBar.release();
        NetWorkDetectionManager.getInstance().cancle();
        // Unregisters the sign-in event that initViewModel registered, by name.
        HtSdk.getInstance().off(EVENT_SIGN_START);
        ScreenSwitchUtils.getInstance(this).destroy();
        danmuManager.destory();
        super.onDestroy();
    }

    /**
     * Shows the room's refusal of a message or question, such as a mute.
     */
    private class ToastOnFailure implements Callback {
        @Override
        public void success(Object result) {
        }

        @Override
        public void failed(String message) {
            ToastUtil.show(LiveWatchActivity.this, message);
        }
    }
}
