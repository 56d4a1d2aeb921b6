/*
 * Turns download task callbacks into state updates on GartaroReplayDownloadService. Each update is
 * keyed by the lesson id parsed from the task's extraInfo, together with the task's room id or
 * video id. The listener also keeps a duplicate-free list of lesson ids, seeded with its own
 * lesson's id, and getListenerNum reports its size. The lesson bean is registered with the service
 * on start, and the playback disposable passed in is disposed on finish.
 */
package com.gartaro.video.live_replay.listener;

import android.util.Log;

import com.baijiahulian.common.networkv2.HttpException;
import com.baijiayun.download.DownloadListener;
import com.baijiayun.download.DownloadTask;
import com.baijiayun.playback.util.LPRxUtils;
import com.gartaro.video.live_replay.GartaroReplayDownloadService;
import com.gartaro.video.live_replay.bean.LessonsBean2;
import com.dravadex.norbedex.basemodule.base.typeEnum.DownloadState;
import com.dravadex.norbedex.basemodule.util.CheckUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

// 回放下载监听器
public class BJYRepalyDownloadListener implements DownloadListener {
    private String TAG = getClass().getSimpleName();
    private LessonsBean2 lessonsBean;
    /**
     * Distinct lesson ids attached to this listener; addLessonid2List skips ids already present,
     * so adding 42 twice leaves one entry.
     */
    private List<Long> lessonidList = new ArrayList<>();
    private Disposable mPlaybackDisposable;

    /**
     * The bean is read before any field is set, so a null bean throws NullPointerException here; a
     * new listener always starts with one id in the list.
     */
    protected BJYRepalyDownloadListener(Disposable mPlaybackDisposable,LessonsBean2 lessonsBean) {
        addLessonid2List(lessonsBean.getLessonId());
        this.mPlaybackDisposable = mPlaybackDisposable;
        this.lessonsBean = lessonsBean;
    }

    public int getListenerNum(){
        return lessonidList.size();
    }

    public void addLessonid2List(long lessonid){
        if (!isContain(lessonid)){
            lessonidList.add(lessonid);
        }
    }

    /**
     * Finds the index of the first equal id, then removes by int index, which drops exactly that
     * entry; an id not in the list leaves pos at -1 and nothing changes.
     */
    public void removeLessonidFromList(long lessonid){
        if (CheckUtil.isNotEmpty(lessonidList)){
            int pos = -1;
            for (Long id:lessonidList){
                if (id == lessonid){
                  pos =  lessonidList.indexOf(id);
                  break;
                }
            }
            if (pos>=0)
            lessonidList.remove(pos);
        }
    }

    /**
     * Linear scan comparing unboxed values; an empty list returns false without looping.
     */
    public boolean isContain(long lessonid){
        if (CheckUtil.isNotEmpty(lessonidList))
        for (Long id:lessonidList){
           if (lessonid== id){
               return true;
           }
        }
        return false;
    }

    @Override
    public void onProgress(DownloadTask task) {
        Log.e("下载", "onProgress------");
        // Every callback parses extraInfo with Long.parseLong, so it must hold a decimal long or
        // the callback throws NumberFormatException. Progress updates two records to DOWNLOGING:
        // the one keyed by video id is refreshed and the one keyed by room id is changed.
        GartaroReplayDownloadService.refreshVideoState(Long.parseLong(task.getVideoDownloadInfo().extraInfo),String.valueOf(task.getVideoDownloadInfo().videoId), DownloadState.DOWNLOGING);
        GartaroReplayDownloadService.changeVideoState(Long.parseLong(task.getVideoDownloadInfo().extraInfo),String.valueOf(task.getVideoDownloadInfo().roomId), DownloadState.DOWNLOGING);
    }

    @Override
    public void onError(DownloadTask task, HttpException error) {
        Log.e("下载", "onError------");
        GartaroReplayDownloadService.changeVideoState(Long.parseLong(task.getVideoDownloadInfo().extraInfo),String.valueOf(task.getVideoDownloadInfo().roomId), DownloadState.ERROR);
    }

    @Override
    public void onPaused(DownloadTask task) {
        Log.e("下载", "onPaused------");
        GartaroReplayDownloadService.changeVideoState(Long.parseLong(task.getVideoDownloadInfo().extraInfo),String.valueOf(task.getVideoDownloadInfo().roomId), DownloadState.PAUSEING);
    }

    @Override
    public void onStarted(DownloadTask task) {
        Log.e("下载", "onStarted------");
        GartaroReplayDownloadService.changeVideoState(Long.parseLong(task.getVideoDownloadInfo().extraInfo),String.valueOf(task.getVideoDownloadInfo().roomId), DownloadState.DOWNLOGING);
        // The bean given to the constructor is registered, not one read from the task, and only
        // after the state change above.
        GartaroReplayDownloadService.addDownLoadVideoToMap(lessonsBean);
    }

    @Override
    public void onFinish(DownloadTask task) {
        Log.e("下载", "onFinish------");
        GartaroReplayDownloadService.changeVideoState(Long.parseLong(task.getVideoDownloadInfo().extraInfo),String.valueOf(task.getVideoDownloadInfo().roomId), DownloadState.COMPLETED);
        // Finishing also disposes the disposable given at construction; error and pause leave it
        // alive.
        LPRxUtils.dispose(mPlaybackDisposable);
    }

    @Override
    public void onDeleted(DownloadTask task) {
        // Deletion only logs; no service state changes.
        Log.e("下载", "onDeleted------");
    }
}
