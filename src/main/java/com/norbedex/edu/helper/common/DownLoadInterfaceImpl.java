/*
 * Turns each download-service callback into a database change or a posted event. Rows are looked
 * up by lesson id, video id and the current user's id. Deletion handles one item at a time: it
 * removes the row first and then, for non-audio items only, the stored file or the CC download
 * task, chosen by storage type. The DAO session is fetched from DaoInstance on every call and is
 * never kept in a field.
 */
package com.norbedex.edu.helper.common;

import com.easefun.polyvsdk.PolyvSDKClient;
import com.easefun.polyvsdk.database.PolyvDownloadSQLiteHelper;
import com.gartaro.video.videoplay._interface.DownLoadInterface;
import com.gartaro.video.videoplay.bean.DownLoadVideo2;
import com.gartaro.video.videoplay.listener.CCDownloadController;
import com.gartaro.video.videoplay.listener.CCDownloadHelper;
import com.gartaro.video.videoplay.listener.CCDownloadWrapper;
import com.norbedex.edu.util.SqlUtil;
import com.norbedex.edu.util.VideoDataConversion;
import com.norbedex.edu.view.event.BaseEvent;
import com.norbedex.edu.view.event.DownloadStateEvent;
import com.norbedex.edu.view.typeEnum.VideoStorageTypeEnum;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.base.typeEnum.DownloadState;
import com.dravadex.norbedex.database.DaoInstance;
import com.dravadex.norbedex.database.bean.DownLoadVideo;
import com.dravadex.norbedex.database.dao.DaoSession;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.List;

/**
 * The app's side of the video download service (registered by DownloadServiceFix): it keeps the
 * download records in the database, removes the files of deleted downloads, and tells the screens
 * of each change through EventBus (DownloadStateEvent, and BaseEvent 1000 for the counts).
 */
public class DownLoadInterfaceImpl implements DownLoadInterface {

    private DaoSession getDaoSession() {
        return DaoInstance.getInstance().getDaoSession();
    }

    /**
     * Every caller checks the result for null, which is the case where the current user has no row
     * for that lesson and video.
     */
    private DownLoadVideo getStored(long lessonId, String vid) {
        return SqlUtil.getDownLoadVideoByVid(null, getDaoSession(), lessonId, vid, Setting.getInstance().getUserId());
    }

    @Override
    public void insertOrReplaceData(DownLoadVideo2 data) {
        DownLoadVideo stored = getStored(data.getLessonId(), data.getVid());
        if (stored != null) {
            // one row a lesson and video: a repeated download replaces it
            data.setId(stored.getId());
        }
        // Conversion must come after the stored id is copied, so that the converted row carries it
        // and insertOrReplace overwrites that row instead of adding another.
        DownLoadVideo row = VideoDataConversion.json2Bean(data);
        getDaoSession().getDownLoadVideoDao().insertOrReplace(row);
        // Copies the row's final id back, so that later calls with this data object refer to the
        // same row.
        data.setId(row.getId());
    }

    @Override
    public void videoUpDataState(long lessonId, String vid, String state) {
        DownLoadVideo stored = getStored(lessonId, vid);
        // A state change for an unknown lesson and video is ignored; no row is created for it.
        if (stored != null) {
            stored.setState(state);
            getDaoSession().getDownLoadVideoDao().update(stored);
        }
    }

    @Override
    public void refreshVideoState(long lessonId, String vid, DownloadState state) {
        // Only notifies the screens; the stored state is written by videoUpDataState alone.
        EventBus.getDefault().post(new DownloadStateEvent(lessonId, vid, state));
    }

    @Override
    public void videoDeletDatas(PolyvDownloadSQLiteHelper downloadSQLiteHelper, List<DownLoadVideo2> list) {
        // Each item is handled on its own, and a missing row does not stop the cleanup of that
        // item's file.
        for (DownLoadVideo2 data : list) {
            DownLoadVideo stored = getStored(data.getLessonId(), data.getVid());
            if (stored != null) {
                getDaoSession().getDownLoadVideoDao().delete(stored);
            }
            // Audio items only lose their row; no file or download task is touched for them.
            if (data.isAudio()) {
                continue;
            }
            switch (VideoStorageTypeEnum.getTypeEnumByName(data.getStorageType())) {
                case VIDEO_STORAGE_TYPE_CC:
                    // The running task is cancelled before its records are dropped from both the
                    // controller and the helper. When no task exists for the vid, nothing is
                    // removed.
                    CCDownloadWrapper wrapper = CCDownloadController.getDownloaderWrapperByVid(data.getVid());
                    if (wrapper != null) {
                        wrapper.cancel();
                        CCDownloadController.deleteDownloadInfo(wrapper);
                        CCDownloadHelper.deleteDownloadInfo(data.getVid());
                    }
                    break;
                case VIDEO_STORAGE_TYPE_BLVS:
                    // The file is located by vid and bitrate. Without a bitrate the lookup is
                    // skipped and the file stays on disk.
                    File file = data.getBitrate() == null ? null : PolyvSDKClient.getInstance().findDownloaded(data.getVid(), data.getBitrate());
                    if (file != null) {
                        file.delete();
                    }
                    break;
                // Storage types other than CC and BLVS keep their files.
                default:
                    break;
            }
        }
    }

    @Override
    public void refreshCompliteDataNum() {
        // Posts only the event code 1000; it carries no count itself.
        EventBus.getDefault().post(new BaseEvent(1000));
    }
}
