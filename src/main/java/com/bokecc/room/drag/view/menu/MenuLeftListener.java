package com.bokecc.room.drag.view.menu;

/**
 * What the room's menu bars ask of the room and tell it.
 */
public interface MenuLeftListener {

    /**
     * When the class started, in milliseconds; 0 before it starts.
     */
    long getStartTime();

    String getRoomName();

    String getRoomId();

    void onResizeClick();

    void onStageClick(boolean upStage);

    void onRefreshClick();

    void onCustomFeedbackClick();

    void onFeedbackClick();

    void onSetupContent();

    boolean isCameraEnabled();

    void setCameraEnabled(boolean cameraEnabled);

    boolean isFrontCamera();

    void setFrontCamera(boolean frontCamera);

    boolean isMicEnabled();

    void setMicEnabled(boolean micEnabled);

    boolean isMirrorEnabled();

    void setMirrorEnabled(boolean mirrorEnabled);
}
