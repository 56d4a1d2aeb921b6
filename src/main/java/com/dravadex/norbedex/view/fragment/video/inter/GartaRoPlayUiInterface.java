/*
 * Contract between the player controls and whichever player sits behind them. It covers transport
 * (start, pause, seek, next lecture, speed) and the loop, auto-next and background flags. It also
 * covers orientation and back, the view to show, whether dragging the progress is blocked, and
 * definitions as a String-to-Integer map with the current int value and a setter.
 */
package com.dravadex.norbedex.view.fragment.video.inter;

import android.view.View;

import com.norbedex.edu.net.response.bean.GartaroLecture;

import java.util.Map;

/**
 * What the player controls (GartaRoVideoUI) ask of the player behind them (CC, Polyv, online or
 * downloaded).
 */
public interface GartaRoPlayUiInterface {

    void YdToStart();

    void YdToPause();

    void YdToNext(GartaroLecture lecture);

    boolean YdIsPlaying();

    //总时长，毫秒
    float YdGetDuration();

    void YdToSeekTo(int position);

    long YdGetCurrentPosition();

    boolean YdReset();

    boolean YdRelease();

    //倍速
    void YdQuickTo(float speed);

    void YdLoopAction(boolean isLoop);

    void YdAutoLoopAction(boolean isAutoLoop);

    void YdBackgroundAction(boolean isBackGround);

    void YdScreenOrientationChange(boolean isLandScape);

    void YdBackAction();

    View YdGetVideoView();

    //是否禁止拖动进度
    boolean YdIsNoDrag();

    Map<String, Integer> YdDefinitionMap();

    int YdCurrentDefinition();

    void YdSelectedDefinition(int definition);
}
