/*
 * Manages downloads of lesson media from two video backends (Polyv for BLVS entries, the bokecc
 * SDK for CC entries) and of audio files through OkDownload. It keeps one record per lesson id in
 * a static concurrent map. Public calls add, toggle, delete, resume or stop downloads; each picks
 * a path by the record's storage type and then updates its state through changeVideoState, which
 * forwards changes to the registered DownLoadInterface for storage and UI refresh. A new video is
 * stored first, its bitrate or definition is resolved in a callback, and addDownloadListener then
 * attaches progress listeners and starts the backend downloader. getInstance must run before the
 * rest, since it captures the context and sets up the timer, database helper and queue limits.
 */
package com.gartaro.video.videoplay;

import android.content.Context;

import com.bokecc.sdk.mobile.download.Downloader;
import com.bokecc.sdk.mobile.download.OnProcessDefinitionListener;
import com.bokecc.sdk.mobile.exception.HuodeException;
import com.easefun.polyvsdk.PolyvBitRate;
import com.easefun.polyvsdk.PolyvDownloader;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.Video;
import com.easefun.polyvsdk.bean.PolyvDownloadInfo;
import com.easefun.polyvsdk.database.PolyvDownloadSQLiteHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;
import com.gartaro.video.videoplay._interface.DownLoadInterface;
import com.gartaro.video.videoplay.bean.DownLoadVideo2;
import com.gartaro.video.videoplay.cc_config.MediaUtil;
import com.gartaro.video.videoplay.config.ConfigUtil;
import com.gartaro.video.videoplay.listener.AudioDownloadListener;
import com.gartaro.video.videoplay.listener.CCDownloadController;
import com.gartaro.video.videoplay.listener.CCDownloadHelper;
import com.gartaro.video.videoplay.listener.CCDownloadWrapper;
import com.gartaro.video.videoplay.listener.PolyvDownloadController;
import com.dravadex.norbedex.basemodule.BaseModuleApplication;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.base.typeEnum.DownloadState;
import com.norbedex.edu.view.typeEnum.VideoStorageTypeEnum;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.DateUtil;
import com.dravadex.norbedex.basemodule.util.DeviceInfoManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 下载统一管理
 */
public class GartaroDownloadService {

    //视频最大同时下载数量
    public static final int Max_DownloadVideoNum = 2;
    /**
     * Default CC definition. It is set on every new CC record before any lookup, and it is the
     * only key used when the definition query returns nothing or fails.
     */
    private static final int CC_DEFAULT_DEFINITION = 10;
    /**
     * Keyed by lesson id, so a lesson has at most one record, and a repeated add resumes the
     * existing record instead of creating another. Iterating a ConcurrentHashMap, as startAll and
     * stopAll do, does not throw if entries are added or removed during the loop.
     */
    private static final ConcurrentHashMap<Long, DownLoadVideo2> videoMap = new ConcurrentHashMap<>();
    /**
     * Application context taken in getInstance; Polyv downloaders are started with it, and the
     * audio folder is looked up with it.
     */
    private static Context context;
    private static PolyvDownloadSQLiteHelper downloadSQLiteHelper;
    /**
     * Created on each configuration run and cancelled in reset, so a reset does not leave the
     * previous polling timer running.
     */
    private static Timer timer;
    /**
     * Cleared by reset so the next getInstance call repeats the whole setup.
     */
    private static GartaroDownloadService instance;
    /**
     * Static so the static helpers can reach it. Every use is null-checked, so without an
     * interface, downloads still run but nothing is saved or refreshed.
     */
    private static DownLoadInterface downLoadInterface;

    /**
     * An instance method that writes the static field, so it replaces the listener for every
     * caller. reset does not clear it.
     */
    public void setDownLoadInterface(DownLoadInterface interface1) {
        downLoadInterface = interface1;
    }

    public static PolyvDownloadSQLiteHelper getDownloadSQLiteHelper() {
        return downloadSQLiteHelper;
    }

    public static ConcurrentHashMap<Long, DownLoadVideo2> getVideoMap() {
        return videoMap;
    }

    /**
     * The first call builds the instance and runs the setup; later calls return the same object
     * until reset sets it to null.
     */
    public static GartaroDownloadService getInstance() {
        if (instance == null) {
            instance = new GartaroDownloadService();
            context = BaseModuleApplication.getInstance().getApplication();
            initOrResetDownloadConfig();
        }
        return instance;
    }

    /**
     * 把下载数据添加到内存中，方便查询
     */
    public static void initDownData(List<DownLoadVideo2> datas) {
        // Restores saved records without changing their state or starting downloads. A later entry
        // with the same lesson id replaces an earlier one, and a null list is ignored.
        if (datas != null) {
            for (DownLoadVideo2 data1 : datas) {
                videoMap.put(data1.getLessonId(), data1);
            }
        }
    }

    /**
     * Does nothing for lessons not in the map. The state is written, and the interface asked to
     * save it, only when the name differs ignoring case. refreshVideoState fires on every call.
     * Example: a WAITING record set to WAITING causes no save but still triggers a UI refresh.
     */
    public static void changeVideoState(long lessonId, String vid, DownloadState typeDelete) {
        DownLoadVideo2 downLoadVideo2 = videoMap.get(lessonId);

        if (CheckUtil.isNotEmpty(downLoadVideo2)) {
            if (!downLoadVideo2.getState().equalsIgnoreCase(typeDelete.getName())) {
                downLoadVideo2.setState(typeDelete.getName());

                //刷新数据库状态
                if (downLoadInterface != null) {
                    downLoadInterface.videoUpDataState(lessonId, vid, typeDelete.getName());
                }

            }

            // Puts back the same object that was changed in place above.
            videoMap.put(lessonId, downLoadVideo2);

            if (downLoadInterface != null) {
                downLoadInterface.refreshVideoState(lessonId, vid, typeDelete);
            }

        }
    }


    /**
     * Lessons with no record are reported as NORMAL.
     */
    public static DownloadState getVideoState(long lessonId) {

        DownLoadVideo2 downLoadVideo2 = videoMap.get(lessonId);
        if (CheckUtil.isNotEmpty(downLoadVideo2)) {
            return DownloadState.getTypeEnumByName(downLoadVideo2.getState());
        }

        return DownloadState.NORMAL;

    }

    private static boolean isContain(long lessonId) {

        DownLoadVideo2 downLoadVideo2 = getDownLoadVideoFromMap(lessonId);

        return CheckUtil.isNotEmpty(downLoadVideo2);
    }

    public static DownLoadVideo2 getDownLoadVideoFromMap(long lessonId) {
        return videoMap.get(lessonId);
    }

    /**
     * Null input is ignored, and storage types other than BLVS and CC are ignored too. For a
     * lesson already present, the stored record is used rather than the argument. It is resumed
     * only when its state is not COMPLETED, WAITING or DOWNLOGING; for example, a PAUSEING or
     * ERROR record becomes WAITING and gets its listener back. New lessons go to the
     * backend-specific start path.
     */
    public void addDownLoadVideo(DownLoadVideo2 data) {

        if (data == null) {
            return;
        }

        VideoStorageTypeEnum videoStorageTypeEnum = VideoStorageTypeEnum.getTypeEnumByName(data.getStorageType());

        if (isContain(data.getLessonId())) {
            switch (videoStorageTypeEnum) {
                case VIDEO_STORAGE_TYPE_BLVS:
                case VIDEO_STORAGE_TYPE_CC:

                    DownLoadVideo2 downLoadVideo2 = getDownLoadVideoFromMap(data.getLessonId());
                    DownloadState downloadState = DownloadState.getTypeEnumByName(downLoadVideo2.getState());
                    if (downloadState != DownloadState.COMPLETED
                            && downloadState != DownloadState.WAITING
                            && downloadState != downloadState.DOWNLOGING) {
                        changeVideoState(downLoadVideo2.getLessonId(), downLoadVideo2.getVid(), DownloadState.WAITING);
                        //添加下载监听
                        addDownloadListener(downLoadVideo2);
                    }
                    break;
            }

        } else {
            switch (videoStorageTypeEnum) {
                case VIDEO_STORAGE_TYPE_BLVS:
                    downLoadBLBSVideo(data);
                    break;
                case VIDEO_STORAGE_TYPE_CC:
                    downLoadCCVideo(data);
                    break;
            }
        }
    }

    /**
     * 删除多个下载视频
     */
    public void deleteDownLoadVideoList(List<DownLoadVideo2> list) {

        // A null or empty list does nothing.
        if (CheckUtil.isEmpty(list)) {
            return;
        }

        // Each entry is paused before it is deleted, so its downloader is stopped before its
        // record and saved info are removed.
        for (DownLoadVideo2 data : list) {
            pauseDownload(data);
            deleteDownLoadVideo(data);
        }


    }

    /**
     * Acts only on lessons in the map. Audio tasks are removed first. The interface then deletes
     * stored data, given the Polyv helper and a one-item list, and the map record goes last,
     * followed by a refresh of the completed count.
     */
    public void deleteDownLoadVideo(DownLoadVideo2 data) {
        if (data == null) {
            return;
        }

        if (isContain(data.getLessonId())) {

            //删除音频
            if (data.isAudio()) {
                removeAudio(data);
            }

            List<DownLoadVideo2> list = new ArrayList<>();
            list.add(data);

            // Must run before videoMap.remove, because clearDownloadListener reads the storage
            // type from the map record.
            clearDownloadListener(getDownLoadVideoFromMap(data.getLessonId()));

            if (downLoadInterface != null) {
                downLoadInterface.videoDeletDatas(downloadSQLiteHelper, list);
            }

            videoMap.remove(data.getLessonId());

            if (downLoadInterface != null) {
                downLoadInterface.refreshCompliteDataNum();
            }
        }
    }

    /**
     * 暂停下载
     */
    private void pauseDownload(DownLoadVideo2 downLoadVideo2) {

        if (downLoadVideo2 == null) {
            return;
        }

        // Only the two video storage types are paused here; any other type falls through without
        // action.
        VideoStorageTypeEnum videoStorageTypeEnum = VideoStorageTypeEnum.getTypeEnumByName(downLoadVideo2.getStorageType());
        switch (videoStorageTypeEnum) {
            case VIDEO_STORAGE_TYPE_BLVS:
                pauseBLVSDownload(downLoadVideo2);
                break;
            case VIDEO_STORAGE_TYPE_CC:
                pauseCCDownload(downLoadVideo2);
                break;
        }
    }

    //添加数据到内存和数据库
    private void addDownLoadVideoToMap(DownLoadVideo2 data) {

        // Replaces any record under the same lesson id, then asks the interface to insert or
        // replace the stored row.
        videoMap.put(data.getLessonId(), data);

        if (downLoadInterface != null) {
            downLoadInterface.insertOrReplaceData(data);
        }
    }


    /**
     * Click toggle for CC. A lesson not in the map starts a new download. WAITING or DOWNLOGING
     * becomes PAUSEING and loses its listener. ERROR or PAUSEING becomes WAITING and gets its
     * listener again. COMPLETED and NORMAL are left alone.
     */
    private void startOrPauseCCDownload(DownLoadVideo2 downLoadVideo2) {
        if (CheckUtil.isEmpty(downLoadVideo2)) {
            return;
        }

        if (!isContain(downLoadVideo2.getLessonId())) {
            //不在map中的情况下，新建下载
            downLoadCCVideo(downLoadVideo2);
        } else {

            //已经存在map中的情况下
            DownLoadVideo2 downLoadVideo21 = getDownLoadVideoFromMap(downLoadVideo2.getLessonId());
            DownloadState downloadState = getVideoState(downLoadVideo21.getLessonId());
            switch (downloadState) {
                case WAITING: //点击的下载中 或者 等待中 ，则点击后都要进行 暂停下来到 暂停状态
                case DOWNLOGING:
                    //将状态设置为暂停
                    changeVideoState(downLoadVideo21.getLessonId(), downLoadVideo21.getVid(), DownloadState.PAUSEING);
                    //停止接收下载进度状态刷新的监听
                    clearDownloadListener(downLoadVideo21);
                    break;
                case ERROR:
                case PAUSEING:
                    //将状态设置为等待下载中
                    changeVideoState(downLoadVideo21.getLessonId(), downLoadVideo21.getVid(), DownloadState.WAITING);
                    addDownloadListener(downLoadVideo21);

                    break;
                default:
                    break;
            }
        }
    }

    /**
     * One-way half of the toggle. Only WAITING or DOWNLOGING records are paused; error and paused
     * records stay as they are.
     */
    private void pauseCCDownload(DownLoadVideo2 downLoadVideo2) {

        if (downLoadVideo2 == null) {
            return;
        }

        DownLoadVideo2 downLoadVideo21 = getDownLoadVideoFromMap(downLoadVideo2.getLessonId());
        DownloadState downloadState = getVideoState(downLoadVideo21.getLessonId());
        switch (downloadState) {
            case WAITING: //点击的下载中 或者 等待中 ，则点击后都要进行 暂停下来到 暂停状态
            case DOWNLOGING:
                //将状态设置为暂停
                changeVideoState(downLoadVideo21.getLessonId(), downLoadVideo21.getVid(), DownloadState.PAUSEING);
                //停止接收下载进度状态刷新的监听
                clearDownloadListener(downLoadVideo21);
                break;
        }
    }

    /**
     * The starting state comes from existing CC download info for the same vid. Statuses 100, 200
     * and 400 map to WAITING, DOWNLOGING and COMPLETED; any other status, or no info, keeps
     * WAITING. The bitrate starts at the default and takes the stored definition when info exists.
     */
    private void downLoadCCVideo(DownLoadVideo2 data) {

        if (CheckUtil.isEmpty(data)) {
            return;
        }

        //按已有下载信息确定状态，没有则放在等待中
        CCDownloadWrapper downloaderWrapper = CCDownloadController.getDownloaderWrapperByVid(data.getVid());

        DownloadState downloadState = DownloadState.WAITING;
        data.setBitrate(CC_DEFAULT_DEFINITION);
        if (CheckUtil.isNotEmpty(downloaderWrapper)) {

            data.setBitrate(downloaderWrapper.getDownloadInfo().getDefinition());

            switch (downloaderWrapper.getDownloadInfo().getStatus()) {
                case 100:
                    downloadState = DownloadState.WAITING;
                    break;
                case 200:
                    downloadState = DownloadState.DOWNLOGING;
                    break;
                case 400:
                    downloadState = DownloadState.COMPLETED;
                    break;
            }
        }


        // Stamps creation time, company and user, then stores the record and notifies the UI
        // before the definition query. This puts the record in the map before any callback looks
        // it up.
        data.setCreatedate(DateUtil.getTimeMillis());
        data.setState(downloadState.getName());

        data.setCompanyId(Setting.getInstance().getCompanyId());
        data.setUserId(Setting.getInstance().getUserId());
        addDownLoadVideoToMap(data);

        if (downLoadInterface != null) {
            downLoadInterface.refreshCompliteDataNum();
            downLoadInterface.refreshVideoState(data.getLessonId(), data.getVid(), downloadState);
        }

        queryCCDefinition(data);
    }

    /**
     * Both callbacks continue to downloadCC. A null, empty or failed result becomes a single-entry
     * map holding the default definition, so the download still proceeds. The listener is set
     * before getDefinitionMap, because results arrive only through it.
     */
    private void queryCCDefinition(final DownLoadVideo2 data) {
        Downloader downloader = new Downloader(data.getVid(),
                ConfigUtil.USERID,
                ConfigUtil.API_KEY,
                "");
        downloader.setOnProcessDefinitionListener(new OnProcessDefinitionListener() {
            @Override
            public void onProcessDefinition(HashMap<Integer, String> map) {
                if (CheckUtil.isEmpty(map)) {
                    //没有清晰度时使用默认清晰度
                    map = new HashMap<>();
                    map.put(CC_DEFAULT_DEFINITION, "清晰");
                }
                downloadCC(data, map);
            }

            @Override
            public void onProcessException(HuodeException e) {
                //无法获取清晰度时使用默认清晰度
                HashMap<Integer, String> map = new HashMap<>();
                map.put(CC_DEFAULT_DEFINITION, "清晰");
                downloadCC(data, map);
            }
        });
        downloader.getDefinitionMap();
    }

    /**
     * 处理cc视频下载的逻辑
     */

    private void downloadCC(DownLoadVideo2 data, final HashMap<Integer, String> map) {
        // The only caller shown always passes at least one entry, so this return guards other
        // callers.
        if (CheckUtil.isEmpty(map)) {
            return;
        }

        List<Integer> videoGroupNames = new ArrayList<>(map.keySet());
        // Sorts the definition keys in ascending order. Example: keys {20, 10, 30} become [10, 20,
        // 30], so download-by-fps picks 30 and the other setting picks 10. Math.max keeps the
        // index at 0 or above.
        Collections.sort(videoGroupNames, (o1, o2) -> o1 - o2);

        int def;

        if (Setting.getInstance().isDownByFps()) {
            //取最高
            int position = Math.max(videoGroupNames.size() - 1, 0);
            def = videoGroupNames.get(position);
        } else {
            //取最低
            def = videoGroupNames.get(0);
        }

        // The record takes the chosen definition even when existing download info keeps its own.
        data.setBitrate(def);

        //判断是否有这个cc视频的对应下载内容信息，有就继续进行下载，没有重新建立下载信息
        CCDownloadWrapper downloaderWrapper = CCDownloadController.getDownloaderWrapperByVid(data.getVid());
        // With no stored info for this vid, any file already at the vid's media path is deleted
        // before new info is registered with the chosen definition. Existing info is reused as it
        // is.
        if (CheckUtil.isEmpty(downloaderWrapper)) {
            //该 DownLoadVideo2 之前从未下载过，需要插入数据库
            //脏数据清理
            String path = data.getVid();
            File file = MediaUtil.createFile(path);
            if (file != null && file.exists()) {
                file.delete();
            }
            CCDownloadController.insertDownloadInfo(data.getVid(), path, def);
        }

        //增加cc下载监听
        addDownloadListener(data);
    }

    /**
     * Same toggle as the CC version, but the listener is cleared before the state changes to
     * PAUSEING. States outside the listed cases are left unchanged.
     */
    private void startOrPauseBLVSDownload(DownLoadVideo2 downLoadVideo21) {

        if (CheckUtil.isEmpty(downLoadVideo21)) {
            return;
        }

        if (!isContain(downLoadVideo21.getLessonId())) {
            //不在map中的情况下，新建下载
            downLoadBLBSVideo(downLoadVideo21);
        } else {

            //已经存在map中的情况下
            DownLoadVideo2 downLoadVideo2 = getDownLoadVideoFromMap(downLoadVideo21.getLessonId());
            DownloadState downloadState = getVideoState(downLoadVideo2.getLessonId());
            switch (downloadState) {
                case WAITING: //点击的下载中 或者 等待中 ，则点击后都要进行 暂停下来到 暂停状态
                case DOWNLOGING:
                    //停止接收下载进度状态刷新的监听
                    clearDownloadListener(downLoadVideo2);
                    //将状态设置为暂停
                    changeVideoState(downLoadVideo2.getLessonId(), downLoadVideo2.getVid(), DownloadState.PAUSEING);
                    break;
                case ERROR:
                case PAUSEING:
                    //重新开始下载
                    //将状态设置为等待下载中
                    changeVideoState(downLoadVideo2.getLessonId(), downLoadVideo2.getVid(), DownloadState.WAITING);
                    addDownloadListener(downLoadVideo2);

                    break;
            }
        }
    }

    /**
     * Pauses only WAITING or DOWNLOGING BLVS records, clearing the listener before setting
     * PAUSEING.
     */
    private void pauseBLVSDownload(DownLoadVideo2 downLoadVideo2) {

        if (CheckUtil.isEmpty(downLoadVideo2)) {
            return;
        }

        DownLoadVideo2 downLoadVideo21 = getDownLoadVideoFromMap(downLoadVideo2.getLessonId());
        DownloadState downloadState = getVideoState(downLoadVideo21.getLessonId());
        switch (downloadState) {
            case WAITING: //点击的下载中 或者 等待中 ，则点击后都要进行 暂停下来到 暂停状态
            case DOWNLOGING:
                //停止接收下载进度状态刷新的监听
                clearDownloadListener(downLoadVideo21);
                //将状态设置为暂停
                changeVideoState(downLoadVideo21.getLessonId(), downLoadVideo21.getVid(), DownloadState.PAUSEING);
                break;
        }
    }

    /**
     * Unlike CC, no earlier download info is consulted, so a new BLVS record always starts as
     * WAITING. It is stored and shown before the video metadata is loaded in a callback.
     */
    private void downLoadBLBSVideo(DownLoadVideo2 downLoadVideo2) {

        if (CheckUtil.isEmpty(downLoadVideo2)) {
            return;
        }

        DownloadState downloadState = DownloadState.WAITING;

        downLoadVideo2.setCreatedate(DateUtil.getTimeMillis());
        downLoadVideo2.setState(downloadState.getName());
        downLoadVideo2.setCompanyId(Setting.getInstance().getCompanyId());
        downLoadVideo2.setUserId(Setting.getInstance().getUserId());
        addDownLoadVideoToMap(downLoadVideo2);

        if (downLoadInterface != null) {
            downLoadInterface.refreshCompliteDataNum();
            downLoadInterface.refreshVideoState(downLoadVideo2.getLessonId(), downLoadVideo2.getVid(), downloadState);
        }

        loadBlvsVideo(downLoadVideo2);
    }

    /**
     * 按设置选择下载清晰度，并写入下载信息
     */

    private void loadBlvsVideo(DownLoadVideo2 downLoadVideo2) {
        // When the loader hands back null, nothing further happens, so the record stays WAITING
        // with no downloader attached.
        Video.loadVideo(downLoadVideo2.getVid(), (Video.OnVideoLoaded) video -> {
            if (video == null) {
                return;
            }
            int downloadWay;

            // The setting picks chaoQing when downloading by fps, and ziDong otherwise.
            if (Setting.getInstance().isDownByFps()) {
                //取最大
                downloadWay = PolyvBitRate.chaoQing.getNum();
            } else {
                downloadWay = PolyvBitRate.ziDong.getNum();
            }

            // When downloading by fps and the video returns bitrate names, their count replaces the
            // choice made from the setting. For example, three names give bitrate 3.
            String[] bitRateNames = PolyvBitRate.getBitRateNameArray(video.getDfNum());
            if (Setting.getInstance().isDownByFps() && CheckUtil.isNotEmpty(bitRateNames)) {
                downloadWay = bitRateNames.length;
            }

            // The info records the vid, duration, file size for the chosen bitrate, bitrate and
            // name. isAdd prevents a second row when this runs again, for example when called from
            // addDownloadListener.
            PolyvDownloadInfo polyvDownloadInfo = new PolyvDownloadInfo(downLoadVideo2.getVid(),
                    video.getDuration(), video.getFileSizeMatchVideoType(downloadWay),
                    downloadWay,
                    downLoadVideo2.getVideoName());
            if (downloadSQLiteHelper != null) {
                if (!downloadSQLiteHelper.isAdd(polyvDownloadInfo)) { //判断是否已经添加，防止重复插入数据库
                    downloadSQLiteHelper.insert(polyvDownloadInfo); //插入数据库中
                }
            }

            // The record's bitrate follows the chosen bitrate before the downloader is started.
            downLoadVideo2.setBitrate(downloadWay);
            addDownloadListener(downLoadVideo2);

        });
    }


    /**
     * Reads the storage type from the map record, not the argument, so the lesson must already be
     * in the map. When the backend info is missing, it loads it again; that path ends by calling
     * this method once the info exists.
     */
    private void addDownloadListener(DownLoadVideo2 downLoadVideo2) {

        if (CheckUtil.isEmpty(downLoadVideo2)) {
            return;
        }

        DownLoadVideo2 downLoadVideo21 = getDownLoadVideoFromMap(downLoadVideo2.getLessonId());
        VideoStorageTypeEnum videoStorageTypeEnum = VideoStorageTypeEnum.getTypeEnumByName(downLoadVideo21.getStorageType());
        //添加下载监听
        switch (videoStorageTypeEnum) {
            case VIDEO_STORAGE_TYPE_BLVS:

                // BLVS needs a saved Polyv info row to know the bitrate. Without one,
                // loadBlvsVideo inserts it and returns here.
                PolyvDownloadInfo polyvDownloadInfo = downloadSQLiteHelper.getDownloadFileByVid(downLoadVideo21.getVid());
                if (CheckUtil.isEmpty(polyvDownloadInfo)) {
                    //数据库没有这个数据，需要重新获取数据
                    loadBlvsVideo(downLoadVideo21);
                    return;
                }

                // Uses the bitrate saved in the info row, so the downloader matches what was
                // stored. The progress listener is bound to this lesson id and vid, the speed
                // listener is removed, and the queue count set during setup limits how many
                // downloads run at once.
                PolyvDownloader polyvDownloader = PolyvDownloaderManager.getPolyvDownloader(downLoadVideo21.getVid(), polyvDownloadInfo.getBitrate()); //获取多个vid的polyvDownloader 队列
                polyvDownloader.setPolyvDownloadProressListener(PolyvDownloadController.addPolyvDownloadListener(downLoadVideo21.getLessonId(), downLoadVideo21.getVid())); //更新下载信息
                polyvDownloader.setPolyvDownloadSpeedListener(null);
                polyvDownloader.start(context); //开始下载这个polyvDownloader
                break;
            case VIDEO_STORAGE_TYPE_CC:
                CCDownloadWrapper downloaderWrapper = CCDownloadController.getDownloaderWrapperByVid(downLoadVideo21.getVid());
                // Without CC download info, the definition query rebuilds it and returns here
                // through downloadCC. Otherwise the listener is registered and the wrapper is
                // marked to wait.
                if (CheckUtil.isEmpty(downloaderWrapper)) {
                    //没有这个视频的下载信息，需要重新获取数据
                    queryCCDefinition(downLoadVideo21);

                    return;
                }
                //添加下载监听
                CCDownloadController.addCCDownloadListener(downLoadVideo21.getLessonId(), downLoadVideo21.getVid());
                //设置等待
                downloaderWrapper.setToWait();
                break;
        }

    }

    /**
     * 清理当前下载的监听
     */
    private static void clearDownloadListener(DownLoadVideo2 downLoadVideo2) {

        if (CheckUtil.isEmpty(downLoadVideo2)) {
            return;
        }

        // First asks the controller to detach the listener. Only when that returns false is the
        // downloader stopped directly: for BLVS both listeners are cleared and the downloader
        // stopped, and for CC the wrapper is paused. Static so stopAllDownLoadVideo can use it.
        DownLoadVideo2 downLoadVideo21 = getDownLoadVideoFromMap(downLoadVideo2.getLessonId());
        VideoStorageTypeEnum videoStorageTypeEnum = VideoStorageTypeEnum.getTypeEnumByName(downLoadVideo21.getStorageType());
        switch (videoStorageTypeEnum) {
            case VIDEO_STORAGE_TYPE_BLVS:
                //尝试清理
                boolean isClear = PolyvDownloadController.clearPolyvDownloadListener(downLoadVideo21.getLessonId(), downLoadVideo21.getVid());

                if (!isClear) {
                    // The downloader is looked up with the same vid and saved bitrate as when it
                    // was started.
                    PolyvDownloadInfo polyvDownloadInfo = downloadSQLiteHelper.getDownloadFileByVid(downLoadVideo21.getVid());
                    if (CheckUtil.isNotEmpty(polyvDownloadInfo)) {
                        PolyvDownloader polyvDownloader = PolyvDownloaderManager.getPolyvDownloader(downLoadVideo21.getVid(), polyvDownloadInfo.getBitrate()); //获取多个vid的polyvDownloader 队列
                        polyvDownloader.setPolyvDownloadProressListener(null);
                        polyvDownloader.setPolyvDownloadSpeedListener(null);
                        polyvDownloader.stop();
                    }
                }
                break;
            case VIDEO_STORAGE_TYPE_CC:

                boolean isClearCCListener = CCDownloadController.clearCCDownloadListener(downLoadVideo21.getLessonId(), downLoadVideo21.getVid());
                if (!isClearCCListener) {
                    CCDownloadWrapper downloaderWrapper = CCDownloadController.getDownloaderWrapperByVid(downLoadVideo21.getVid());
                    if (CheckUtil.isNotEmpty(downloaderWrapper)) {
                        downloaderWrapper.pause();
                    }
                }
                break;
        }

    }

    /**
     * 音频下载
     **/

    public static void refreshAudioProgress(long lessonid, String vid, DownloadState data) {
        if (downLoadInterface != null) {
            downLoadInterface.refreshVideoState(lessonid, vid, data);
        }
    }

    private static void initAudio() {
        // Audio files go to the device's audio path. The OkDownload pool's core size is set to
        // Max_DownloadVideoNum, the same value used for the Polyv queue.
        OkDownload.getInstance().setFolder(DeviceInfoManager.getInstance(context).getAudioloadPath());//文件保存路径

        OkDownload.getInstance().getThreadPool().setCorePoolSize(Max_DownloadVideoNum);//同时下载2个
    }

    //音频下载
    private void startDownloadAudio(String url, DownLoadVideo2 downLoadVideo2) {
        DownLoadVideo2 data = downLoadVideo2;
        // Tasks are found by the lesson id as a string, the same tag used when the task is created
        // below, so a second call finds the existing task.
        DownloadTask task = OkDownload.getInstance().getTask(String.valueOf(data.getLessonId()));
        DownloadState downloadState = DownloadState.WAITING;

        // No task: the record is stamped with time, company, user and URL, stored, shown as
        // WAITING, and then a saved OkDownload task is created. It is named after the file id with
        // an .mp3 suffix, carries the record as extra1, and has AudioDownloadListener registered
        // before start.
        if (CheckUtil.isEmpty(task)) {
            //如果task为空，需要从头开始下载
            data.setCreatedate(DateUtil.getTimeMillis());
            data.setCompanyId(Setting.getInstance().getCompanyId());
            data.setUserId(Setting.getInstance().getUserId());
            data.setFileUrl(url);

            addDownLoadVideoToMap(data);

            if (downLoadInterface != null) {
                downLoadInterface.refreshCompliteDataNum();
                downLoadInterface.refreshVideoState(data.getLessonId(), data.getVid(), downloadState);
            }

            GetRequest request = OkGo.<File>get(url)
                    .tag("NET_TAG_DOWN");

            OkDownload.request(String.valueOf(data.getLessonId()), request)
                    .priority(0)
                    .fileName(data.getFileId() + ".mp3")
                    .extra1(data)
                    .save()
                    .register(new AudioDownloadListener())
                    .start();

        } else {
            // An existing task in WAITING, LOADING, PAUSE or ERROR is started again, and the
            // reported state is the one before the restart; ERROR is reported as DOWNLOGING.
            // FINISH only reports COMPLETED. Other statuses keep WAITING without starting.
            switch (task.progress.status) {
                case Progress.WAITING:
                    downloadState = DownloadState.WAITING;
                    task.start();
                    break;
                case Progress.LOADING:
                    downloadState = DownloadState.DOWNLOGING;
                    task.start();
                    break;
                case Progress.PAUSE:
                    downloadState = DownloadState.PAUSEING;
                    task.start();
                    break;
                case Progress.ERROR:
                    downloadState = DownloadState.DOWNLOGING;
                    task.start();
                    break;
                case Progress.FINISH:
                    downloadState = DownloadState.COMPLETED;
                    break;
            }
            data.setState(downloadState.getName());

            changeVideoState(data.getLessonId(), data.getVid(), downloadState);
        }
    }

    public void setAudioDownLoad(DownLoadVideo2 data, String url) {
        // Audio records use their file id as the vid, so state callbacks carry the same vid for
        // them.
        data.setVid(String.valueOf(data.getFileId()));
        startDownloadAudio(url, data);
    }

    /**
     * Does nothing when no task exists for the lesson.
     */
    public static void pauseAudio(DownLoadVideo2 data) {
        DownloadTask task = OkDownload.getInstance().getTask(String.valueOf(data.getLessonId()));
        if (CheckUtil.isNotEmpty(task)) {
            task.pause();
        }
    }

    public static void loadAudio(DownLoadVideo2 data) {
        DownloadTask task = OkDownload.getInstance().getTask(String.valueOf(data.getLessonId()));
        if (CheckUtil.isNotEmpty(task)) {
            task.start();
        }
    }

    /**
     * Passing true also deletes the downloaded file in OkDownload. Does nothing when there is no
     * task.
     */
    public static void removeAudio(DownLoadVideo2 data) {
        DownloadTask task = OkDownload.getInstance().getTask(String.valueOf(data.getLessonId()));
        if (CheckUtil.isNotEmpty(task)) {
            task.remove(true);
        }
    }

    /**
     * Stops everything while the map still holds the records, then clears the map and cancels the
     * timer. Nulling the instance and calling getInstance repeats the whole setup, including a new
     * timer. The static interface stays registered.
     */
    public void reset() {
        stopAllDownLoadVideo();
        videoMap.clear();
        if (timer != null) {
            timer.cancel();
        }
        instance = null;
        GartaroDownloadService.getInstance();
    }

    private static void initOrResetDownloadConfig() {

        // Polls CCDownloadController.update on the timer's own thread.
        timer = new Timer();
        TimerTask task = new TimerTask() {
            public void run() {
                CCDownloadController.update();
            }
        };
        //延迟1秒后每200毫秒执行一次，单位:毫秒
        timer.schedule(task, 1000L, 200L);

        //保存下载信息的数据库操作对象
        downloadSQLiteHelper = PolyvDownloadSQLiteHelper.getInstance(context);

        //最多同时下载的数量
        PolyvDownloaderManager.setDownloadQueueCount(Max_DownloadVideoNum);

        //初始化cc下载
        CCDownloadHelper.init(context);

        initAudio();

    }

    private boolean isWifiStatus() {
        //是否是wifi状态
        return DeviceInfoManager.getInstance(null).isWifi() == 0;
    }

    //开始所有下载
    public void startAllDownLoadVideo(boolean isWifi) {

        // With isWifi false there is no network check. With it true, downloads resume only on
        // Wi-Fi or when the setting allows other networks.
        if (isWifi) {
            if (!isWifiStatus() && !Setting.getInstance().isUnWifiPlay()) {
                return;
            }
        }

        if (videoMap == null) {
            return;
        }

        for (Map.Entry<Long, DownLoadVideo2> entry : videoMap.entrySet()) {
            DownLoadVideo2 downLoadVideo2 = entry.getValue();
            // Audio records start their existing task whatever their saved state.
            if (downLoadVideo2.isAudio()) {
                loadAudio(downLoadVideo2);
                continue;
            }

            DownloadState downloadState = DownloadState.getTypeEnumByName(downLoadVideo2.getState());

            // Only ERROR or PAUSEING videos are resumed; WAITING, DOWNLOGING and COMPLETED ones
            // are left as they are.
            if (downloadState == DownloadState.ERROR
                    || downloadState == DownloadState.PAUSEING
            ) {
                changeVideoState(downLoadVideo2.getLessonId(), downLoadVideo2.getVid(), DownloadState.WAITING);
                addDownloadListener(downLoadVideo2);
            }
        }
    }

    /**
     * 开始或暂停下载
     */
    public void startOrPauseDownload(DownLoadVideo2 downLoadVideo2) {
        if (downLoadVideo2 == null) {
            return;
        }
        // Audio toggles on the OkDownload task status. NONE, PAUSE, ERROR and WAITING start the
        // task, LOADING pauses it, and FINISH does nothing. This branch does not change the map
        // state itself.
        if (downLoadVideo2.isAudio()) {
            downLoadVideo2.setVid(String.valueOf(downLoadVideo2.getFileId()));

            DownloadTask task = OkDownload.getInstance().getTask(String.valueOf(downLoadVideo2.getLessonId()));
            switch (task.progress.status) {
                case Progress.NONE:
                case Progress.PAUSE:
                case Progress.ERROR:
                    task.start();
                    break;
                case Progress.LOADING:
                    task.pause();
                    break;
                case Progress.WAITING:
                    task.start();
                    break;
            }
        } else {

            // Video toggles go to the backend-specific toggle chosen by storage type; other types
            // do nothing.
            VideoStorageTypeEnum videoStorageTypeEnum = VideoStorageTypeEnum.getTypeEnumByName(downLoadVideo2.getStorageType());
            switch (videoStorageTypeEnum) {
                case VIDEO_STORAGE_TYPE_BLVS:
                    startOrPauseBLVSDownload(downLoadVideo2);
                    break;
                case VIDEO_STORAGE_TYPE_CC:
                    startOrPauseCCDownload(downLoadVideo2);
                    break;
            }
        }
    }


    //停下所有下载
    public static void stopAllDownLoadVideo() {

        if (videoMap == null) {
            return;
        }


        // Completed entries are skipped. Every other entry, including WAITING, ERROR or NORMAL
        // ones, ends as PAUSEING. Audio is paused through its task, and videos have their listener
        // cleared first.
        for (Map.Entry<Long, DownLoadVideo2> entry : videoMap.entrySet()) {
            //停止单个下载出错时忽略异常，继续处理其余下载
            try {

                DownLoadVideo2 downLoadVideo2 = entry.getValue();

                if (downLoadVideo2.isAudio()) {

                    DownloadState downloadState = DownloadState.getTypeEnumByName(downLoadVideo2.getState());
                    if (downloadState != DownloadState.COMPLETED) {
                        pauseAudio(downLoadVideo2);
                        changeVideoState(downLoadVideo2.getLessonId(), downLoadVideo2.getVid(), DownloadState.PAUSEING);
                    }
                    continue;
                }


                DownloadState downloadState1 = DownloadState.getTypeEnumByName(downLoadVideo2.getState());

                if (downloadState1 == DownloadState.COMPLETED) {
                    continue;
                }

                clearDownloadListener(downLoadVideo2);

                changeVideoState(downLoadVideo2.getLessonId(), downLoadVideo2.getVid(), DownloadState.PAUSEING);
            } catch (Exception e) {

            }
        }

    }


}
