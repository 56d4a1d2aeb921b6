/*
 * Manages offline downloads of live-class replays across three SDKs, sending each LessonsBean2 by
 * its live type to the CC DownLoadManager, the BJY download manager or PlaybackDownloader for HT.
 * A static videoMap keyed by lesson id holds each lesson's download state in memory. Changes to
 * that map are reported through the static ReplayDownLoadInterface, which also stores beans and
 * refreshes views. getInstance must run before any download starts, because creating the instance
 * initialises all three SDKs and the shared CC manager. HT lessons in a batch are appended one at
 * a time, and each append's success callback starts the next, using the instance fields
 * currentIndex and lessonsBeanList.
 */
package com.gartaro.video.live_replay;

import com.baijiayun.download.DownloadManager;
import com.baijiayun.player.BjyVideoSDKManager;
import com.bokecc.CCLiveSDKManager;
import com.bokecc.dwlivedemo.download.DownLoadBean;
import com.bokecc.dwlivedemo.download.DownLoadManager;
import com.bokecc.dwlivedemo.download.HdDwonLoadUtils;
import com.orhanobut.logger.Logger;
import com.zalrerex.sdk.offline.PlaybackDownloader;
import com.zalrerex.sdk.offline.http.PreDownLoad;
import com.zalrerex.sdk.offline.mode.DownloadInfoMode;
import com.tencent.mmkv.MMKV;
import com.gartaro.video.live_replay.bean.LessonsBean2;
import com.gartaro.video.live_replay.listener.BJYRepalyDownloadListener;
import com.gartaro.video.live_replay.listener.CCRepalyDownloadListener;
import com.gartaro.video.live_replay.listener.HTDownloadController;
import com.gartaro.video.live_replay.reInterface.ReplayDownLoadInterface;
import com.dravadex.norbedex.basemodule.BaseModuleApplication;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.base.typeEnum.DownloadState;
import com.dravadex.norbedex.basemodule.base.typeEnum.LiveCompanyTypeEnum;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.DeviceInfoManager;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Most state here is static, so an instance created by reset() still shares videoMap, the CC
 * manager and the callback interface with the previous one.
 */
public class GartaroReplayDownloadService {
    String TAG = getClass().getSimpleName();
    /**
     * Static and shared by every instance. Each notification is skipped while it is null, so state
     * changes made before it is set only touch videoMap.
     */
    static ReplayDownLoadInterface replayDownLoadInterface;
    /**
     * All reads and writes inside this class lock on this map object itself. getVideoMap hands out
     * this same object rather than a snapshot.
     */
    private static Map<Long, LessonsBean2> videoMap = new HashMap<>();
    private static GartaroReplayDownloadService instance;
    /**
     * Created lazily by getCcDownLoadManagerByName, and every CC operation in this class goes
     * through that one object.
     */
    private static DownLoadManager downLoadManager;
    /**
     * Read once from the CC manager's private downLoaddingQuery field by reflection and then
     * cached, keyed by download URL.
     */
    private static LinkedHashMap<String, HdDwonLoadUtils> downLoaddingQuery;
   /**
    * Holds the subscription of the most recent BJY task only; each downLoadBJYVideo call
    * overwrites it.
    */
   private Disposable playbackDisposable;

    /**
     * Writes the static field, so the last interface set wins for all instances and all static
     * helpers.
     */
    public void setReplayDownLoadInterface(ReplayDownLoadInterface replayDownLoadInterface) {
        GartaroReplayDownloadService.replayDownLoadInterface = replayDownLoadInterface;
    }

    public static Map<Long, LessonsBean2> getVideoMap() {
        return videoMap;
    }

    public static EventBus getEventBus() {
        return EventBus.getDefault();
    }

    /**
     * The SDK setup in initDownloadConfig runs only on the call that creates a new instance; later
     * calls just return it.
     */
    public static GartaroReplayDownloadService getInstance() {
        if (CheckUtil.isEmpty(instance)) {
            instance = new GartaroReplayDownloadService();
            initDownloadConfig();
        }
        return instance;
    }

    /**
     * Initialisation order: the HT downloader with at most 3 parallel downloads, then the CC SDK
     * and manager, then MMKV and the BJY SDK.
     */
    private static void initDownloadConfig() {
        PlaybackDownloader.getInstance().init(BaseModuleApplication.getInstance().getApplication());
        PlaybackDownloader.getInstance().setDownLoadThreadSize(3);//设置最大下载数
        initCCDown();
        initBJYDown();
    }

    private static void initBJYDown() {
        MMKV.initialize(BaseModuleApplication.getInstance().getApplication());
        // The BJY storage directory comes from getFilePosition, which also creates it when it is
        // missing.
        BjyVideoSDKManager.getInstance().init(BaseModuleApplication.getInstance().getApplication(), Setting.getInstance().getSchoolUrl(), getFilePosition(LiveCompanyTypeEnum.LIVE_COMPANY_TYPE_BJY));
    }

    /**
     * Drops the instance and builds a new one, which re-runs every SDK initialisation. videoMap,
     * downLoadManager, the cached queue and the interface are static and survive.
     */
    public static void reset() {
        instance = null;
        getInstance();
    }

    /**
     * Does nothing for lessons that are not in videoMap. The interface's
     * updateReDownLoadVideoState fires only when the stored state name differs, ignoring case,
     * from the new one; refreshVideoState fires on every call for a known lesson.
     */
    public  static void changeVideoState(long lessonId, String roomNo, DownloadState downloadState) {
        synchronized (videoMap) {
            LessonsBean2 playBackVideo = getDownLoadVideoFromMap(lessonId);
            if (CheckUtil.isNotEmpty(playBackVideo)) {
                if (!playBackVideo.getState().equalsIgnoreCase(downloadState.getName())) {
                    playBackVideo.setState(downloadState.getName());
                    if (replayDownLoadInterface != null) {
                        replayDownLoadInterface.updateReDownLoadVideoState(lessonId, roomNo, downloadState.getName());
                    }
                }
                // Puts back the same bean object under its lesson id while the lock is still held.
                videoMap.put(lessonId, playBackVideo);
                refreshVideoState(lessonId, roomNo, downloadState);
            }
        }
    }

    public  static void refreshVideoState(long lessonId, String roomNo, DownloadState downloadState) {
        if (replayDownLoadInterface != null) {
            replayDownLoadInterface.refreshVideoState(lessonId, roomNo, downloadState);
        }
    }
    /**
     * Maps the stored state string back to its enum through getTypeEnumByName. A lesson missing
     * from videoMap reports NORMAL.
     */
    public  static   DownloadState getVideoState(long lessonId) {
        synchronized (videoMap) {
            LessonsBean2 playBackVideo = getDownLoadVideoFromMap(lessonId);
            if (CheckUtil.isNotEmpty(playBackVideo)) {
                return DownloadState.getTypeEnumByName(playBackVideo.getState());
            }
        }
        return DownloadState.NORMAL;
    }
    /**
     * Replaces any earlier bean with the same lesson id and asks the interface to insert or
     * replace its database row, both under the map lock.
     */
    public static void addDownLoadVideoToMap(LessonsBean2 lessonsBean2) {
        synchronized (videoMap) {
            videoMap.put(lessonsBean2.getLessonId(), lessonsBean2);
            if(replayDownLoadInterface!=null){
                replayDownLoadInterface.insertOrReplaceDb(lessonsBean2);
            }
        }
    }

    public static LessonsBean2 getDownLoadVideoFromMap(long id) {
        synchronized (videoMap) {
            return videoMap.get(id);
        }
    }
    /**
     * addDownLoadVideo uses this to choose between resuming a known lesson and starting a new one.
     */
    private static boolean isContain(long id) {
        synchronized (videoMap) {
            LessonsBean2 videoInfo = getDownLoadVideoFromMap(id);
            return CheckUtil.isNotEmpty(videoInfo);
        }
    }

    public static void stopAllDownLoadVideo() {

    }

    /**
     * The platform is taken from the first element only, so the list must be non-empty and every
     * entry is handled as that platform.
     */
    public static void stopAllDownLoadVideo(List<LessonsBean2> reDownLoadVideos) {
        LiveCompanyTypeEnum platFormType = LiveCompanyTypeEnum.getTypeEnumByName(reDownLoadVideos.get(0).getLiveType());
        switch (platFormType) {
            case LIVE_COMPANY_TYPE_CC:
            case LIVE_COMPANY_TYPE_CC_CLOUD_CLASS:
                for (LessonsBean2 reDownLoadVideo : reDownLoadVideos) {
                    DownLoadBean downLoadBean = lessonsBean2DownLoadBean(reDownLoadVideo);
                    // A CC task is paused only if the manager's running queue holds its URL; a
                    // null bean or a task that is not queued is skipped.
                    if (CheckUtil.isNotEmpty(downLoadBean) && canPause2fixCCStopAllDownload(downLoadBean)) {
                        getCcDownLoadManagerByName().pause(downLoadBean);
                    }
                }
                break;
            case LIVE_COMPANY_TYPE_BJY:
                BJYPauseAll(reDownLoadVideos);
                break;
            case LIVE_COMPANY_TYPE_HT:
                // For HT the whole downloader is paused, including tasks that are not in the given
                // list.
                PlaybackDownloader.getInstance().pauseAllDownload();
                break;
        }
    }

    /**
     * Returns true only when the CC manager's internal queue has an entry for the bean's URL.
     * Example: a bean whose URL was queued by start() gives true; a bean built for a paused task
     * that has left the queue gives false.
     */
    private static boolean canPause2fixCCStopAllDownload(DownLoadBean currentDownloadBean) {
        boolean canPause = true;
        if (downLoaddingQuery == null) {
            //通过反射取得CC下载管理器内部的下载队列
            try {
                Field downLoaddingQueryField = DownLoadManager.class.getDeclaredField("downLoaddingQuery");
                downLoaddingQueryField.setAccessible(true);
                // The field is read from the static downLoadManager, which initCCDown creates
                // during getInstance.
                downLoaddingQuery = (LinkedHashMap<String, HdDwonLoadUtils>) downLoaddingQueryField.get(downLoadManager);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (downLoaddingQuery.get(currentDownloadBean.getUrl()) != null) {
            //下载队列包含这个任务才可以暂停
            canPause = true;
        } else {
            canPause = false;
        }
        return canPause;
    }

    /**
     * Returns 0 for a null bean or when the platform has no record of it. CC reports the record's
     * total, BJY asks the SDK for the room's total length, and HT reports finishSize from its
     * download info.
     */
    public static long getVideoSize(LessonsBean2 reDownLoadVideo) {
        if (CheckUtil.isEmpty(reDownLoadVideo)) {
            return 0;
        }
        LiveCompanyTypeEnum platFormType = LiveCompanyTypeEnum.getTypeEnumByName(reDownLoadVideo.getLiveType());
        long totalSize = 0;
        switch (platFormType) {
            case LIVE_COMPANY_TYPE_CC:
            case LIVE_COMPANY_TYPE_CC_CLOUD_CLASS:
                if (CheckUtil.isNotEmpty(DownLoadManager.getTasksManagerDBController())) {
                    DownLoadBean downLoadBean = DownLoadManager.getTasksManagerDBController().getDownLoadBeanByUrl(reDownLoadVideo.getOfflinePackageUrl());
                    if (CheckUtil.isNotEmpty(downLoadBean)) {
                        totalSize = downLoadBean.getTotal();
                    }
                }
                break;
            case LIVE_COMPANY_TYPE_BJY:
                // The room number is parsed with Long.parseLong, so a non-numeric room number
                // throws NumberFormatException.
                totalSize = BjyVideoSDKManager.getInstance().getTotalLength(Long.parseLong(reDownLoadVideo.getLiveRoomNo()), 0);
                break;
            case LIVE_COMPANY_TYPE_HT:
                DownloadInfoMode downLoadInfo = PlaybackDownloader.getInstance().getDownLoadInfo(reDownLoadVideo.getLiveRoomNo());
                if(CheckUtil.isNotEmpty(downLoadInfo)){
                    totalSize = downLoadInfo.finishSize;
                }
                break;
        }
        return totalSize;
    }

    /**
     * The queue limit of 3 is applied only when the manager is first created.
     */
    public static DownLoadManager getCcDownLoadManagerByName() {
        if (CheckUtil.isEmpty(downLoadManager)) {
            downLoadManager = new DownLoadManager();
            downLoadManager.setDownLoaddingQuerySize(3);//设置最大下载数量
        }
        return downLoadManager;
    }

    private static void initCCDown() {
        CCLiveSDKManager.getInstance().init(BaseModuleApplication.getInstance().getApplication());
        getCcDownLoadManagerByName();
    }

    /**
     * Only HT keeps a per-room observer that has to be removed; for other platforms this method
     * does nothing.
     */
    private static void clearDownloadListener(LessonsBean2 reDownLoadVideo) {
        if(CheckUtil.isEmpty(reDownLoadVideo))
        {
            return;
        }
        LiveCompanyTypeEnum platFormType = LiveCompanyTypeEnum.getTypeEnumByName(reDownLoadVideo.getLiveType());
        switch (platFormType) {
            case LIVE_COMPANY_TYPE_HT:
                PlaybackDownloader.getInstance().removeObserver(reDownLoadVideo.getLiveRoomNo());
                break;
        }

    }   public void addDownLoadVideoList(List<LessonsBean2> reDownLoadVideos) {
        // Each lesson is dispatched right away. Unlike addHTDownLoadVideoList, nothing waits for
        // an earlier HT append to succeed.
        for (LessonsBean2 reDownLoadVideo : reDownLoadVideos) {
            addDownLoadVideo(reDownLoadVideo);
        }
    }
   /**
    * Index of the next HT lesson in lessonsBeanList; downLoadHTVideo increments it before it
    * appends each task.
    */
   private int currentIndex;
   List<LessonsBean2> lessonsBeanList;
    /**
     * Starts an HT chain with element 0, and each success callback starts the next element.
     * Example with 3 lessons: item 0 appended, index 1; success starts item 1, index 2; success
     * starts item 2, index 3; the last success finds 3 > 2, resets the index to 0 and clears the
     * list. An empty list returns after the index is reset.
     */
    public void addHTDownLoadVideoList(List<LessonsBean2> reDownLoadVideos) {
        currentIndex=0;
        lessonsBeanList = reDownLoadVideos;
        if (reDownLoadVideos.size()<=0){
            return;
        }
        addDownLoadVideo(reDownLoadVideos.get(currentIndex));

    }
    /**
     * A lesson already in videoMap resumes on CC through reStart on its existing bean. A new CC
     * lesson goes through startDownloadCC, which records it first. BJY and HT take the same path
     * in both cases.
     */
    public void addDownLoadVideo(LessonsBean2 reDownLoadVideo) {
        if (CheckUtil.isEmpty(reDownLoadVideo)) {
            return;
        }
        LiveCompanyTypeEnum platFormType = LiveCompanyTypeEnum.getTypeEnumByName(reDownLoadVideo.getLiveType());
        if (isContain(reDownLoadVideo.getLessonId())) {
            switch (platFormType) {
                case LIVE_COMPANY_TYPE_CC:
                case LIVE_COMPANY_TYPE_CC_CLOUD_CLASS:
                    reStartDownloadTask(lessonsBean2DownLoadBean(reDownLoadVideo));
                    break;
                case LIVE_COMPANY_TYPE_BJY:
                    downLoadBJYVideo(reDownLoadVideo);

                    break;
                case LIVE_COMPANY_TYPE_HT:
                    downLoadHTVideo(reDownLoadVideo);
                    break;
            }
        } else {
            switch (platFormType) {
                case LIVE_COMPANY_TYPE_CC:
                case LIVE_COMPANY_TYPE_CC_CLOUD_CLASS:
                    startDownloadCC(reDownLoadVideo);
                    break;
                case LIVE_COMPANY_TYPE_BJY:
                    downLoadBJYVideo(reDownLoadVideo);
                    break;
                case LIVE_COMPANY_TYPE_HT:
                    downLoadHTVideo(reDownLoadVideo);
                    break;
            }
        }
    }

    /**
     * Each lesson is paused first. deleteDownLoadVideo then removes the map entry and listener and
     * notifies the interface; the SDK-level delete is deleteDownload.
     */
    public void deleteDownLoadVideoList(List<LessonsBean2> delDownloadVideos) {
        if (CheckUtil.isEmpty(delDownloadVideos)) {
            return;
        }
        for (LessonsBean2 reDownLoadVideo : delDownloadVideos) {
            pauseDownload(reDownLoadVideo);
            deleteDownLoadVideo(reDownLoadVideo);
        }
    }

    public void deleteDownLoadVideo(LessonsBean2 reDownLoadVideo) {
        if (CheckUtil.isEmpty(reDownLoadVideo)) {
            return;
        }
        synchronized (videoMap) {
            List<LessonsBean2> delDownLoadVideos = new ArrayList<>();
            delDownLoadVideos.add(reDownLoadVideo);
            // The listener is cleared using the bean stored in videoMap, not the argument. A
            // lesson that is not in the map makes clearDownloadListener return on its null check.
            clearDownloadListener(getDownLoadVideoFromMap(reDownLoadVideo.getLessonId()));
            if(replayDownLoadInterface!=null){
                // Called with this instance and a one-element list while the entry is still in
                // videoMap and the lock is held.
                replayDownLoadInterface.deleteReplayDownView(this,delDownLoadVideos);
            }
            videoMap.remove(reDownLoadVideo.getLessonId());
            if (replayDownLoadInterface!=null){
                replayDownLoadInterface.postNumChange();
            }

        }
    }
    /**
     * As in stopAllDownLoadVideo, the first element picks the platform. CC restarts each lesson,
     * and a null mapped bean is skipped by reStartDownloadTask. HT starts every task in the
     * downloader.
     */
    public void startAllDownLoadVideo(List<LessonsBean2> reDownLoadVideos) {
        LiveCompanyTypeEnum platFormType = LiveCompanyTypeEnum.getTypeEnumByName(reDownLoadVideos.get(0).getLiveType());
        switch (platFormType) {
            case LIVE_COMPANY_TYPE_CC:
            case LIVE_COMPANY_TYPE_CC_CLOUD_CLASS:
                for (LessonsBean2 reDownLoadVideo : reDownLoadVideos) {
                    reStartDownloadTask(lessonsBean2DownLoadBean(reDownLoadVideo));
                }

                break;
            case LIVE_COMPANY_TYPE_BJY:
                BJYDownLoadingAll(reDownLoadVideos);
                break;
            case LIVE_COMPANY_TYPE_HT:
                PlaybackDownloader.getInstance().startAllDownLoad();
                break;
        }
    }

    /**
     * BJY has no per-lesson pause here and falls through to default, like any other platform.
     */
    public void pauseDownload(LessonsBean2 reDownLoadVideo) {
        if (CheckUtil.isEmpty(reDownLoadVideo)) {
            return;
        }
        LiveCompanyTypeEnum platFormType = LiveCompanyTypeEnum.getTypeEnumByName(reDownLoadVideo.getLiveType());
        switch (platFormType) {
            case LIVE_COMPANY_TYPE_CC:
            case LIVE_COMPANY_TYPE_CC_CLOUD_CLASS:
                pauseDownloadTask(lessonsBean2DownLoadBean(reDownLoadVideo));
                break;
            case LIVE_COMPANY_TYPE_HT:
                PlaybackDownloader.getInstance().pauseDownload(reDownLoadVideo.getLiveRoomNo());
                break;
            default:
                break;
        }
    }

    /**
     * Removes the task through the lesson's SDK. This does not touch videoMap or the interface.
     */
    public void deleteDownload(LessonsBean2 reDownLoadVideo) {
        if (CheckUtil.isEmpty(reDownLoadVideo)) {
            return;
        }
        LiveCompanyTypeEnum platFormType = LiveCompanyTypeEnum.getTypeEnumByName(reDownLoadVideo.getLiveType());
        switch (platFormType) {
            case LIVE_COMPANY_TYPE_CC:
            case LIVE_COMPANY_TYPE_CC_CLOUD_CLASS:
                deleteVideoCC(reDownLoadVideo);
                break;
            case LIVE_COMPANY_TYPE_BJY:
                BJYDeleteVideo(reDownLoadVideo);
                break;
            case LIVE_COMPANY_TYPE_HT:
                PlaybackDownloader.getInstance().deleteDownload(reDownLoadVideo.getLiveRoomNo());
                break;
            default:
                break;
        }
    }

    /**
     * Needs a non-empty private domain. Otherwise it only shows a toast asking for one and creates
     * no task.
     */
    public void downLoadBJYVideo(LessonsBean2 reDownLoadVideo) {

        if (CheckUtil.isEmpty(reDownLoadVideo)) {
            return;
        }

        if (CheckUtil.isNotEmpty(reDownLoadVideo.getPrivateDomain())) {
            DownloadManager downloadManager = BjyVideoSDKManager.getDownloadManager();
            //每次新建下载任务前调用loadDownloadInfo
            downloadManager.loadDownloadInfo();
            // The emission is posted to the main thread, so this call's disposable is already
            // assigned when the listener reads it. The field holds only the latest task, and a new
            // call replaces it.
            final Disposable[] taskDisposable = new Disposable[1];
            // The room number is parsed as a long and the lesson id is passed as a string; the
            // task starts only after its listener is attached.
            playbackDisposable = taskDisposable[0] = downloadManager.newPlaybackDownloadTask(reDownLoadVideo.getLessonName(), Long.parseLong(reDownLoadVideo.getLiveRoomNo()), 0L, reDownLoadVideo.getToken(), String.valueOf(reDownLoadVideo.getLessonId()))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(task -> {
                               task.setDownloadListener(new BJYRepalyDownloadListener(taskDisposable[0], reDownLoadVideo) {
                               });
                               task.start();
                           }
                            , e -> e.printStackTrace());
        } else {
            YDToastUtil.show("请设置个性域名");
        }
    }

    /**
     * The lesson is recorded in videoMap and the database before the CC task starts. The shared
     * CCRepalyDownloadListener is installed only if no listener is set yet.
     */
    public void startDownloadCC(LessonsBean2 reDownLoadVideo) {
        addDownLoadVideoToMap(reDownLoadVideo);
        if (getCcDownLoadManagerByName().getDownLoadTaskListener() == null) {
            getCcDownLoadManagerByName().setDownLoadTaskListener(new CCRepalyDownloadListener());
        }
        getCcDownLoadManagerByName().start(lessonsBean2DownLoadBean(reDownLoadVideo));
    }

    private void downLoadBLBSVideo(LessonsBean2 reDownLoadVideo) {

        if (CheckUtil.isEmpty(reDownLoadVideo)) {
            return;
        }
    }
    private void downLoadGSVideo(LessonsBean2 reDownLoadVideo) {

        if (CheckUtil.isEmpty(reDownLoadVideo)) {
            return;
        }

    }

    /**
     * currentIndex is increased even when this is called outside a batch. Empty strings fill the
     * third and fourth arguments of appendDownloadTask.
     */
    private void downLoadHTVideo(LessonsBean2 reDownLoadVideo) {
        if (CheckUtil.isEmpty(reDownLoadVideo)) {
            return;
        }
        currentIndex=currentIndex+1;

        String roomId = reDownLoadVideo.getLiveRoomNo();
        String to = reDownLoadVideo.getAssessToken();
        PlaybackDownloader.getInstance().appendDownloadTask(to, roomId,"","", new PreDownLoad.OnappendDownloadListener() {
            @Override
            public void success() {
               addDownloadListener(reDownLoadVideo);
                // Continues the batch while currentIndex is still inside lessonsBeanList. Past the
                // end, it resets the index and drops the list, which ends the chain.
                if(lessonsBeanList!=null&&currentIndex<=lessonsBeanList.size()-1){
                    LessonsBean2 lessonsBean2 = lessonsBeanList.get(currentIndex);
                    downLoadHTVideo(lessonsBean2);
                }else {
                    currentIndex=0;
                    lessonsBeanList=null;
                }
            }

            @Override
            public void fail(int i, String s) {
                // A failed append only logs the code and message, so a batch chain stops here and
                // currentIndex and lessonsBeanList keep their values.
                Logger.e("HT下载报错信息："+i+s);
            }
        });


    }

    /**
     * For HT, the observer for the room is registered before startDownload, and the lesson is
     * added to videoMap only after both calls return. Any exception shows a toast saying the
     * lesson does not support replay download.
     */
    private void addDownloadListener(LessonsBean2 reDownLoadVideo) {

        if (CheckUtil.isEmpty(reDownLoadVideo)) {
            return;
        }
        LiveCompanyTypeEnum platFormType = LiveCompanyTypeEnum.getTypeEnumByName(reDownLoadVideo.getLiveType());
        switch (platFormType) {
            case LIVE_COMPANY_TYPE_HT:
                try {
                    PlaybackDownloader.getInstance().addDownLoadObserver(reDownLoadVideo.getLiveRoomNo(), HTDownloadController.addHTDownloadListener(reDownLoadVideo.getLessonId(), reDownLoadVideo.getLiveRoomNo()));
                    PlaybackDownloader.getInstance().startDownload(reDownLoadVideo.getLiveRoomNo());
                    addDownLoadVideoToMap(reDownLoadVideo);
                } catch (Exception e) {
                   e.printStackTrace();
                    YDToastUtil.show(reDownLoadVideo.getLessonName() + "不支持回放下载");
                }
                break;
        }
    }

    /**
     * Returns the CC database's stored bean for the lesson's URL when there is one. It returns
     * null when the URL is empty or there is no database controller. Otherwise it builds a new
     * bean whose id is the lesson id narrowed to int, so 2147483648 becomes -2147483648.
     */
    public static DownLoadBean lessonsBean2DownLoadBean(LessonsBean2 lessonsBean2) {
        DownLoadBean downLoadBean;
        String offlinePackageUrl = lessonsBean2.getOfflinePackageUrl();
        if (CheckUtil.isNotEmpty(offlinePackageUrl)) {
            if (CheckUtil.isNotEmpty(DownLoadManager.getTasksManagerDBController())) {
                downLoadBean = DownLoadManager.getTasksManagerDBController().getDownLoadBeanByUrl(offlinePackageUrl);
            } else {
                return null;
            }
            if (!CheckUtil.isNotEmpty(downLoadBean)) {

                downLoadBean = new DownLoadBean();

                downLoadBean.setId(lessonsBean2.getLessonId().intValue());
                downLoadBean.setLessonId(lessonsBean2.getLessonId());
                downLoadBean.setRoomId(lessonsBean2.getLiveRoomNo());
                downLoadBean.setUrl(offlinePackageUrl);
                if (CheckUtil.isNotEmpty(offlinePackageUrl)) {
                    String substring = offlinePackageUrl.substring(offlinePackageUrl.lastIndexOf("/") + 1);
                    // The file name is the URL's last path segment: a URL ending in /abc.ccr is
                    // saved as the CC directory plus abc.ccr.
                    downLoadBean.setPath(getFilePosition(LiveCompanyTypeEnum.LIVE_COMPANY_TYPE_CC) + substring);
                }
                // State names map to CC status codes as follows: WAITING 0, NORMAL 1, DOWNLOGING
                // 2, PAUSEING 3, COMPLETED 4, ERROR 5, and any other name 0. These match the
                // labels in parseStatus.
                if (lessonsBean2.getState().equals(DownloadState.WAITING.getName())) {
                    downLoadBean.setTaskStatus(0);
                } else if (lessonsBean2.getState().equals(DownloadState.COMPLETED.getName())) {
                    downLoadBean.setTaskStatus(4);
                } else if (lessonsBean2.getState().equals(DownloadState.ERROR.getName())) {
                    downLoadBean.setTaskStatus(5);
                } else if (lessonsBean2.getState().equals(DownloadState.PAUSEING.getName())) {
                    downLoadBean.setTaskStatus(3);
                } else if (lessonsBean2.getState().equals(DownloadState.DOWNLOGING.getName())) {
                    downLoadBean.setTaskStatus(2);
                } else if (lessonsBean2.getState().equals(DownloadState.NORMAL.getName())) {
                    downLoadBean.setTaskStatus(1);
                } else {
                    downLoadBean.setTaskStatus(0);
                }
            }
        } else {
            downLoadBean = null;
        }
        return downLoadBean;
    }


    /**
     * Each CC entry point installs the shared CCRepalyDownloadListener if none is set, so the
     * listener is in place whichever entry point runs first.
     */
    public static void startDownloadTask(DownLoadBean downLoadBean) {
        if (getCcDownLoadManagerByName().getDownLoadTaskListener() == null) {
            getCcDownLoadManagerByName().setDownLoadTaskListener(new CCRepalyDownloadListener());
        }
        getCcDownLoadManagerByName().start(downLoadBean);
    }
    /**
     * A null bean, which lessonsBean2DownLoadBean returns for an empty URL or a missing database,
     * is ignored.
     */
    public static void reStartDownloadTask(DownLoadBean downLoadBean) {
        if (CheckUtil.isNotEmpty(downLoadBean)) {
            if (getCcDownLoadManagerByName().getDownLoadTaskListener() == null) {
                getCcDownLoadManagerByName().setDownLoadTaskListener(new CCRepalyDownloadListener());
            }
            getCcDownLoadManagerByName().reStart(downLoadBean);
        }
    }
    public static void reDownloadTask(DownLoadBean downLoadBean) {
        if (getCcDownLoadManagerByName().getDownLoadTaskListener() == null) {
            getCcDownLoadManagerByName().setDownLoadTaskListener(new CCRepalyDownloadListener());
        }
        getCcDownLoadManagerByName().reDownload(downLoadBean);

    }
    /**
     * Only status 2, which the mapping gives to DOWNLOGING, is paused; a waiting or already paused
     * task is left as it is.
     */
    public static void pauseDownloadTask(DownLoadBean downLoadBean) {
        if (getCcDownLoadManagerByName().getDownLoadTaskListener() == null) {
            getCcDownLoadManagerByName().setDownLoadTaskListener(new CCRepalyDownloadListener());
        }
        //只有正在下载的任务才暂停
        if (CheckUtil.isNotEmpty(downLoadBean)&&downLoadBean.getTaskStatus()==2){
            getCcDownLoadManagerByName().pause(downLoadBean);
        }
    }

    /**
     * Deletes the bean that lessonsBean2DownLoadBean resolves for the lesson, which is the stored
     * one when the database already knows its URL.
     */
    private void deleteVideoCC(LessonsBean2 videoInfo) {
        getCcDownLoadManagerByName().delete(lessonsBean2DownLoadBean(videoInfo));

    }

    /**
     * Pauses each lesson's BJY download by its room number parsed as a long; a null or empty list
     * returns at once.
     */
    private static void BJYPauseAll(List<LessonsBean2> reDownLoadVideos) {
        if (CheckUtil.isEmpty(reDownLoadVideos)) {
            return;
        }
        for (LessonsBean2 reDownLoadVideo : reDownLoadVideos) {
            BjyVideoSDKManager.getInstance().bjyDownPause(Long.parseLong(reDownLoadVideo.getLiveRoomNo()), 0);
        }

    }

    /**
     * Resumes each lesson's BJY download by room number, in list order; a null or empty list
     * returns at once.
     */
    private static void BJYDownLoadingAll(List<LessonsBean2> reDownLoadVideos) {
        if (CheckUtil.isEmpty(reDownLoadVideos)) {
            return;
        }
        for (LessonsBean2 reDownLoadVideo : reDownLoadVideos) {
            BjyVideoSDKManager.getInstance().bjyDownStart(Long.parseLong(reDownLoadVideo.getLiveRoomNo()), 0);
        }


    }

    public static void BJYDeleteVideo(LessonsBean2 reDownLoadVideo) {

        BjyVideoSDKManager.getInstance().bjyDownDelete(Long.parseLong(reDownLoadVideo.getLiveRoomNo()), 0);
    }

    /**
     * Appends a per-platform folder to the device download path and creates it when missing. BJY
     * and CC paths end with a slash, so file names can be appended directly; the HT path does not.
     * Other platforms get the base path unchanged.
     */
    public static String getFilePosition(LiveCompanyTypeEnum siteManagerType) {
        String downloadPath = DeviceInfoManager.getInstance(BaseModuleApplication.getInstance().getApplication()).getDownloadPath();
        switch (siteManagerType) {
            case LIVE_COMPANY_TYPE_BJY:
                downloadPath += "/reBjy/";
                break;
            case LIVE_COMPANY_TYPE_CC:
            case LIVE_COMPANY_TYPE_CC_CLOUD_CLASS:
                downloadPath += "/reCC/";
                break;
            case LIVE_COMPANY_TYPE_HT:
                downloadPath += "/reHt";
                break;
            default:
                break;
        }
        File file = new File(downloadPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return downloadPath;
    }


    /**
     * Turns a CC status code into a display label: 0 waiting, 1 start download, 2 downloading, 3
     * paused, 4 completed, 5 and any unlisted code failed, and 6 to 11 completed followed by an
     * unzip stage. A switch matches labels regardless of their order, so 6 to 11 still reach their
     * own cases; for example 12 gives the failed label.
     */
    public static String parseStatus(int taskStatus) {
        switch (taskStatus) {
            case 0:
                return "等待中";
            case 1:
                return "开始下载";
            case 2:
                return "下载中";
            case 3:
                return "暂停";
            case 4:
                return "下载完成";
            case 5:
            default:
                return "下载失败";

            case 6:
                return "下载完成  等待解压";
            case 7:
                return "下载完成  开始解压";
            case 8:
                return "下载完成  正在解压";
            case 9:
                return "下载完成  暂停解压";
            case 10:
                return "下载完成  解压完成";
            case 11:
                return "下载完成  解压失败";
        }
    }
}
