/*
 * Left-hand room menu that inflates its layout, wires the feedback icon and the custom feedback
 * button to a MenuLeftListener, and hands nearly every state change to a MenuLeftPresenter. The
 * presenter is created and initialised inside initView, so it exists once the constructor returns.
 * It writes room-mode text back through onRefreshTextChanged. bindListener keeps the listener here
 * and also passes it to the presenter; clicks before that call are ignored. release pauses the
 * presenter and drops the listener.
 */
package com.bokecc.room.drag.view.menu;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bokecc.room.drag.R;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.CCInteractBean;
import com.bokecc.sskt.base.bean.CustomFeedBackInfo;

public class MenuLeftView extends RelativeLayout {

    private final String TAG = MenuLeftView.class.getSimpleName();

    /**
     * refreshText is written both by the presenter's room-mode callback and by
     * updateNetworkQuality, so whichever runs last decides what it shows.
     */
    private TextView refreshText, customFeedBackButton;
    private ImageView feedbackIcon;

    private MenuLeftListener listener;
    private MenuLeftPresenter presenter;

    public MenuLeftView(Context context) {
        super(context);
        initView(context);
    }

    public MenuLeftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MenuLeftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.cc_saas_view_menu_left_layout, this, true);

        refreshText = (TextView) view.findViewById(R.id.refresh);

        customFeedBackButton = (TextView) view.findViewById(R.id.custom_feed_back_button);
        customFeedBackButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCustomFeedbackClick();
                }
            }
        });

        feedbackIcon = (ImageView) view.findViewById(R.id.iv_feedback);
        feedbackIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onFeedbackClick();
                }
            }
        });

        // Of the presenter's callbacks, only the room-mode text change updates this view; the
        // shown and hidden callbacks do nothing.
        presenter = new MenuLeftPresenter(context, this, true, new MenuLeftPresenter.MenuLeftPresenterListener() {


            @Override
            public void onMenuShown() {

            }

            @Override
            public void onMenuHidden() {

            }

            @Override
            public void onRefreshTextChanged(String roomMode) {
                refreshText.setText(roomMode);
            }
        });
        // init runs right after construction, before any listener is bound.
        presenter.init();
    }

    // 绑定监听
    public void bindListener(boolean inspect, MenuLeftListener listener) {
        // Stores the listener before handing it to the presenter, so this view's click handlers
        // and the presenter share the same instance.
        this.listener = listener;
        presenter.bindListener(inspect, this.listener);
    }

    /**
     * 重置
     */
    public void resetAll() {
        // 重置 动画
        presenter.resetAnimation();
        // 隐藏摄像头
        hideAll();
    }

    /**
     * 课间操, 登台
     */
    public void start() {
        //重置 动画
        presenter.start();
    }

    /**
     * resume 后刷新 上麦, 举手, 状态
     */
    public void onResume() {
        presenter.onResume();

    }

    /**
     * 暂停刷新 上麦, 举手, 状态
     */
    public void onPause() {
        presenter.onPause();
    }


    /**
     * 隐藏摄像头
     */
    private void hideAll() {
        presenter.hideAll();
    }

    //刷新摄像头的状态
    public void updateView() {
        presenter.updateView();
    }

    public void setStatusBar(boolean isShow) {
        presenter.setStatusBar(isShow);

    }

    /**
     * 设置上麦状态，刷新麦克风的状态
     *
     * @param isUpAnim true 需要 上麦动画, false, 下麦动画
     */
    public void setMicStatus(boolean isUpAnim) {
        presenter.setMicStatus(isUpAnim);
    }

    /**
     * 设置上麦的点击可用性
     *
     * @param isUpAnim false不能点击, true 能点击
     */
    public void setMicClickStatus(boolean isUpAnim) {
        presenter.setMicClickStatus(isUpAnim);
    }

    /**
     * 设置举手状态，刷新摄像头的状态
     *
     * @param isUpHand true 需要举手动画, false, 下麦动画
     */
    public void setCameraStatus(boolean isUpHand) {
        presenter.setCameraStatus(isUpHand);
    }

    /**
     * 重置
     */
    public void reset() {
        presenter.reset();
    }

    /**
     * 设置当前教室的人数
     *
     * @param num
     */
    public void setUserCounts(int num, int cost, int interCount) {
        presenter.setUserCounts(num, cost, interCount);

    }

    /**
     * 设置课程结束的可点击性
     */
    public void setStopLiveEnable(boolean isEnable) {
        presenter.setStopLiveEnable(isEnable);
    }

    /*
     * 刷新弹幕
     */
    public void refresh() {
        presenter.refresh();
    }


    //检查状态  true不按钮不可用 false可用
    public void setInspectView(boolean isShow) {
        // Unlike the other delegating methods, this one checks the presenter for null.
        if (presenter != null) {
            presenter.setInspectView(isShow);

        }
    }

    //禁用视频
    public void disableVideo() {
        presenter.disableVideo();
    }

    //禁用音频
    public void disableAudio() {
        presenter.disableAudio();
    }

    // 直接设置横竖屏模式
    public void setRoomMode(int value) {
        presenter.setRoomMode(value);
    }

    // 设置roomType
    public void setRoomType(int value) {
        presenter.setRoomType(value);
    }

    /**
     * 更新自定义反馈和反馈上报
     */
    public void updateFeedbackButton() {
        // Rereads the interact settings from CCAtlasClient on each call. The feedback icon is
        // shown or hidden every time, but this method only ever makes the custom button visible.
        // With allow_feedback true and an open custom config labelled "Rate class", both entries
        // appear. If the config is later closed, a button shown earlier stays visible.
        CCInteractBean bean = CCAtlasClient.getInstance().getInteractBean();
        feedbackIcon.setVisibility(bean.isAllow_feedback() ? View.VISIBLE : View.GONE);
        CustomFeedBackInfo customFeedBackInfo = bean.getCustomFeedBackInfo();
        if (customFeedBackInfo != null && customFeedBackInfo.isOpen()
                && !TextUtils.isEmpty(customFeedBackInfo.getButton())) {
            customFeedBackButton.setText(customFeedBackInfo.getButton());
            customFeedBackButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the feedback entries (rooms without the feedback service).
     */
    public void hideFeedbackItem() {
        // Hides both entries together; a later updateFeedbackButton can show them again.
        feedbackIcon.setVisibility(View.GONE);
        customFeedBackButton.setVisibility(View.GONE);
    }

    /**
     * Shows the quality of the teacher's stream: rx quality, round trip in ms and packet loss.
     */
    public void updateNetworkQuality(int quality, int rtt, int lossRate) {
        // Only rtt and lossRate are displayed: rtt 120 and lossRate 3 give "120ms 3%", replacing
        // any room-mode text the presenter wrote.
        refreshText.setText(rtt + "ms " + lossRate + "%");
    }

    public void release() {
        // Stops the presenter's refreshing as onPause does, and clearing the listener turns later
        // clicks into no-ops through the null checks.
        presenter.onPause();
        listener = null;
    }
}
