package com.dravadex.norbedex.view.fragment.video.score;

/**
 * The playing lecture, as ScoreTimer asks for it.
 */
public interface IScoreVideo {

    long getLectureId();

    boolean isStudyCompleted();

    //当前播放位置，毫秒
    long getCurrentTime();
}
