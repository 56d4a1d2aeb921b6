package com.dravadex.norbedex.view.fragment.video.inter;

/**
 * 播放器更多设置回调
 */
public interface GartaRoMoreSettings {

    //后台播放
    void playBackGroundVideo(boolean isBackGround);

    //循环播放
    void playWhileVideo(boolean isLoop);

    //自动续播
    void playAutoVideo(boolean isAutoPlayNext);

    //画面尺寸
    void setVideoSize(int videoSizePos);

    //亮度
    void setBrightness(int brightness);
}
