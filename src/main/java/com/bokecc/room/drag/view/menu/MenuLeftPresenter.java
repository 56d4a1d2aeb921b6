/*
 * Builds a vertical column of five buttons inside the menu view and keeps their labels and enabled
 * state in step with the room. The microphone and camera clicks toggle the bound
 * MenuLeftListener's state and then call updateView. updateView reads the microphone and camera
 * state back from the listener and the stage state from a local flag. It does nothing while paused
 * or before init. init must run before start, setInspectView, hideAll, disableVideo and
 * setStopLiveEnable, since those use the buttons directly.
 */
package com.bokecc.room.drag.view.menu;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * The buttons of the left menu bar (1v1 rooms): microphone, camera, going on stage, refreshing
 * and leaving. They act through the room's MenuLeftListener and show its state.
 */
public class MenuLeftPresenter {

    private final Context context;
    private final MenuLeftView view;
    private final boolean showRefresh;
    private final MenuLeftPresenterListener presenterListener;
    private MenuLeftListener listener;
    /**
     * True for an inspector: the microphone, camera and stage buttons are disabled.
     */
    private boolean inspect;
    private Button micButton;
    private Button cameraButton;
    private Button stageButton;
    /**
     * When false, microphone clicks are ignored and the button is disabled. disableAudio clears it
     * and reset sets it again.
     */
    private boolean micClickable = true;
    /**
     * Local stage state, set by setMicStatus. It picks the stage label and is passed to
     * onStageClick.
     */
    private boolean onStage;
    /**
     * While true, updateView returns at once. onResume clears it and redraws.
     */
    private boolean paused;
    private int roomMode;
    private int roomType;

    public MenuLeftPresenter(Context context, MenuLeftView view, boolean showRefresh, MenuLeftPresenterListener presenterListener) {
        this.context = context;
        this.view = view;
        this.showRefresh = showRefresh;
        this.presenterListener = presenterListener;
    }

    public void init() {
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.VERTICAL);
        micButton = addButton(buttons, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // micClickable is checked here as well, not only through the button's enabled
                // state.
                if (listener != null && micClickable) {
                    // Toggles by reading the current state and setting its opposite. updateView
                    // then reads the result back for the label.
                    listener.setMicEnabled(!listener.isMicEnabled());
                    updateView();
                }
            }
        });
        cameraButton = addButton(buttons, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.setCameraEnabled(!listener.isCameraEnabled());
                    updateView();
                }
            }
        });
        stageButton = addButton(buttons, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Passes the current stage state, not its opposite. The label changes only
                    // when the room reports back through setMicStatus.
                    listener.onStageClick(onStage);
                }
            }
        });
        Button refresh = addButton(buttons, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRefreshClick();
                }
            }
        });
        refresh.setText("刷新");
        // When refresh is not wanted, the button is hidden, not removed.
        refresh.setVisibility(showRefresh ? View.VISIBLE : View.GONE);
        Button exit = addButton(buttons, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSetupContent();
                }
            }
        });
        exit.setText("退出");
        view.addView(buttons);
        // Starts with an empty refresh text.
        presenterListener.onRefreshTextChanged("");
        updateView();
    }

    private Button addButton(LinearLayout parent, View.OnClickListener onClick) {
        Button button = new Button(context);
        button.setOnClickListener(onClick);
        parent.addView(button);
        return button;
    }

    /**
     * May run before init; updateView then returns early, and init draws the labels later.
     */
    public void bindListener(boolean inspect, MenuLeftListener listener) {
        this.inspect = inspect;
        this.listener = listener;
        updateView();
    }

    public void resetAnimation() {
        onStage = false;
        updateView();
    }

    public void start() {
        onStage = false;
        // Applies the stored inspect flag to the buttons, so init must have run.
        setInspectView(inspect);
        updateView();
    }

    public void onResume() {
        paused = false;
        updateView();
    }

    public void onPause() {
        paused = true;
    }

    public void hideAll() {
        cameraButton.setVisibility(View.GONE);
    }

    /**
     * Shows the microphone, camera and stage state the room reports.
     */
    public void updateView() {
        // A null micButton means init has not run yet.
        if (paused || micButton == null) {
            return;
        }
        boolean mic = listener != null && listener.isMicEnabled();
        boolean camera = listener != null && listener.isCameraEnabled();
        micButton.setText(mic ? "关麦" : "开麦");
        // Only the microphone's enabled state is recomputed here. The camera and stage states
        // change only through setInspectView, disableVideo and setStopLiveEnable.
        micButton.setEnabled(!inspect && micClickable);
        cameraButton.setText(camera ? "关摄像头" : "开摄像头");
        stageButton.setText(onStage ? "下台" : "上台");
    }

    public void setStatusBar(boolean isShow) {
        view.setVisibility(isShow ? View.VISIBLE : View.GONE);
        if (isShow) {
            presenterListener.onMenuShown();
        } else {
            presenterListener.onMenuHidden();
        }
    }

    public void setMicStatus(boolean onStage) {
        this.onStage = onStage;
        updateView();
    }

    public void setMicClickStatus(boolean clickable) {
        micClickable = clickable;
        updateView();
    }

    public void setCameraStatus(boolean enabled) {
        // The flag is not stored; the label comes from the listener.
        updateView();
    }

    public void reset() {
        onStage = false;
        micClickable = true;
        updateView();
    }

    public void setUserCounts(int num, int cost, int interCount) {
        // Only the user count is shown; the other two values are not used here.
        presenterListener.onRefreshTextChanged(String.valueOf(num));
    }

    public void setStopLiveEnable(boolean enable) {
        stageButton.setEnabled(enable);
    }

    public void refresh() {
        updateView();
    }

    /**
     * An inspector sees the room and takes no part: the buttons are off.
     */
    public void setInspectView(boolean inspect) {
        this.inspect = inspect;
        // Sets the enabled states directly, not through updateView, so this also works while
        // paused.
        micButton.setEnabled(!inspect && micClickable);
        cameraButton.setEnabled(!inspect);
        stageButton.setEnabled(!inspect);
    }

    public void disableVideo() {
        cameraButton.setEnabled(false);
    }

    public void disableAudio() {
        micClickable = false;
        updateView();
    }

    public void setRoomMode(int roomMode) {
        this.roomMode = roomMode;
        // Mode 0 shows an empty text; any other mode is shown as its number, for example 3 shows
        // "3".
        presenterListener.onRefreshTextChanged(roomMode == 0 ? "" : String.valueOf(roomMode));
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public interface MenuLeftPresenterListener {
        void onMenuShown();

        void onMenuHidden();

        void onRefreshTextChanged(String roomMode);
    }
}
