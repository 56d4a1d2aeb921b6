package com.dravadex.norbedex.view.fragment.video.score;

import android.os.SystemClock;

/**
 * 学习计时: counts the time a lecture is actually studied, a video while it plays (getVideoTimer)
 * or a document while it is open (getFileTimer). Pausing stops the count, resetting starts it
 * again from 0 for the next lecture, cancelling ends it.
 */
public class ScoreTimer {

    private final IScoreVideo scoreVideo;
    private final long lectureId;
    private long studiedMs;
    private long runningSince = -1;
    private boolean cancelled;

    private ScoreTimer(IScoreVideo scoreVideo, long lectureId) {
        this.scoreVideo = scoreVideo;
        this.lectureId = lectureId;
    }

    public static ScoreTimer getVideoTimer(IScoreVideo scoreVideo) {
        return new ScoreTimer(scoreVideo, 0);
    }

    public static ScoreTimer getFileTimer(long lectureId) {
        return new ScoreTimer(null, lectureId);
    }

    public long getLectureId() {
        return scoreVideo != null ? scoreVideo.getLectureId() : lectureId;
    }

    public synchronized void startTimer() {
        cancelled = false;
        resumeTimer();
    }

    public synchronized void pauseTimer() {
        if (runningSince >= 0) {
            studiedMs += SystemClock.elapsedRealtime() - runningSince;
            runningSince = -1;
        }
    }

    public synchronized void resumeTimer() {
        if (!cancelled && runningSince < 0) {
            runningSince = SystemClock.elapsedRealtime();
        }
    }

    public synchronized void resetTimer() {
        studiedMs = 0;
        runningSince = -1;
    }

    public synchronized void cancelTimer() {
        pauseTimer();
        cancelled = true;
    }

    /**
     * 已学习的毫秒数
     */
    public synchronized long getStudiedMs() {
        return studiedMs + (runningSince >= 0 ? SystemClock.elapsedRealtime() - runningSince : 0);
    }
}
