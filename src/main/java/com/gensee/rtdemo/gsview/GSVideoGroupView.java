package com.gensee.rtdemo.gsview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The top area of the room: the shown child (video or document) under a title bar and a row of
 * controls. Each control reports its tag and checked state to the listener: 0 barrage, 1 camera,
 * 2 video/document swap, 3 hand up, 4 orientation, 5 network options, 6 chat input. The room's
 * own state changes (from the menu or the room) flip a control without reporting it.
 */
public class GSVideoGroupView extends FrameLayout {
    private static final String[] CONTROLS = {"弹幕", "摄像头", "切换", "举手", "全屏", "网络", "聊天"};
    private final FrameLayout childContainer;
    private final LinearLayout topBar;
    private final LinearLayout controlBar;
    private final TextView titleView;
    private final CheckBox[] controls = new CheckBox[CONTROLS.length];
    private final ProgressBar spectrum;
    private final Button teleClose;
    private VideoGroupViewListener listener;

    public interface VideoGroupViewListener {
        void goBack(View v);

        void goCloseVideo();

        void openClick(int tag, boolean isCheck);
    }

    public GSVideoGroupView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        childContainer = new FrameLayout(context);
        addView(childContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        topBar = new LinearLayout(context);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        Button back = new Button(context);
        back.setText("返回");
        back.setOnClickListener(v -> {
            if (listener != null) {
                listener.goBack(v);
            }
        });
        topBar.addView(back);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        topBar.addView(titleView);
        addView(topBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        controlBar = new LinearLayout(context);
        controlBar.setGravity(Gravity.CENTER_VERTICAL);
        for (int i = 0; i < CONTROLS.length; i++) {
            final int tag = i;
            CheckBox control = new CheckBox(context);
            control.setText(CONTROLS[i]);
            control.setTextColor(Color.WHITE);
            control.setOnClickListener(v -> {
                if (listener != null) {
                    listener.openClick(tag, ((CheckBox) v).isChecked());
                }
            });
            controls[i] = control;
            controlBar.addView(control);
        }
        spectrum = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        spectrum.setMax(100);
        controlBar.addView(spectrum, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        teleClose = new Button(context);
        teleClose.setText("关闭视频");
        teleClose.setVisibility(GONE);
        teleClose.setOnClickListener(v -> {
            if (listener != null) {
                listener.goCloseVideo();
            }
        });
        controlBar.addView(teleClose);
        addView(controlBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setListener(VideoGroupViewListener listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Shows the view on top: it leaves its former parent first.
     */
    public void setChildView(View child) {
        if (child.getParent() instanceof ViewGroup) {
            ((ViewGroup) child.getParent()).removeView(child);
        }
        childContainer.removeAllViews();
        childContainer.addView(child, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Keeps the bars above the child after the view has moved to another parent.
     */
    public void setZOrder() {
        topBar.bringToFront();
        controlBar.bringToFront();
    }

    public void changeBarrageStatus() {
        controls[0].toggle();
    }

    public void changeVideoStatus() {
        controls[1].toggle();
    }

    /**
     * The hand is up: the hand-up control stays checked and can't be pressed until it comes down.
     */
    public void startCountDownView() {
        controls[3].setChecked(true);
        controls[3].setEnabled(false);
    }

    public void stopCountDownView(boolean finish) {
        controls[3].setChecked(false);
        controls[3].setEnabled(true);
    }

    /**
     * The level of the user's own microphone.
     */
    public void addSpectrum(int level) {
        spectrum.setProgress(level);
    }

    public void showTele_close() {
        teleClose.setVisibility(VISIBLE);
    }

    public void hideTele_close() {
        teleClose.setVisibility(GONE);
    }
}
