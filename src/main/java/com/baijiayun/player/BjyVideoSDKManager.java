/*
 * Wraps a shared download manager for offline recordings: init sets its target folder, its
 * preferred definition order and the player's custom domain. Each per-room method then looks up a
 * task by room id and download type, and pauses, resumes, deletes, queries or plays it. The
 * manager lives in a static field, so every method checks it first and returns -1, null or nothing
 * when init has not run or release has cleared it. Playback sends plain video tasks to an offline
 * player screen and other tasks to a local playback room.
 */
package com.baijiayun.player;

import android.content.Context;
import android.content.Intent;

import com.baijiayun.BJYPlayerSDK;
import com.baijiayun.constant.VideoDefinition;
import com.baijiayun.download.DownloadManager;
import com.baijiayun.download.DownloadTask;
import com.baijiayun.download.constant.DownloadType;
import com.baijiayun.download.constant.TaskStatus;
import com.baijiayun.videoplayer.ui.activity.VideoPlayActivity;
import com.baijiayun.videoplayer.ui.playback.PBRoomUI;

import java.util.ArrayList;
import java.util.Arrays;

public class BjyVideoSDKManager {
    private static BjyVideoSDKManager instance;
    private static DownloadManager downloadManager;

    public static DownloadManager getDownloadManager() {
        return downloadManager;
    }

    public static BjyVideoSDKManager getInstance() {
        if (instance == null) {
            synchronized (BjyVideoSDKManager.class) {
                if (instance == null) {
                    instance = new BjyVideoSDKManager();
                }
            }
        }

        return instance;
    }


    public void init(Context context, String basename, String target) {
        // The list puts 720P first, then SHD, HD and SD, with 1080P last, and is handed to the
        // download manager as its preferred definition list.
        ArrayList<VideoDefinition> preferredDefinitionList = new ArrayList<>(Arrays.asList(VideoDefinition._720P, VideoDefinition.SHD, VideoDefinition.HD, VideoDefinition.SD, VideoDefinition._1080P));
        downloadManager = DownloadManager.getInstance(context);
        downloadManager.setTargetFolder(target);
        downloadManager.setPreferredDefinitionList(preferredDefinitionList);

        //private cloud 私有
        BJYPlayerSDK.CUSTOM_DOMAIN = basename;
        // Both values are static SDK fields, so they apply to the whole process and a later init
        // call overwrites them.
        BJYPlayerSDK.IS_DEVELOP_MODE = false;
    }

    public static void release() {
        // Only the static reference is cleared. Afterwards every query returns -1 or null and
        // every action does nothing until init runs again.
        downloadManager = null;
    }

    /**
     * 获取下载视频总长度
     *
     * @return 总长度, -1代表没有此任务
     */
    public long getTotalLength(long roomId, int downloadType) {
        // The same -1 is returned when init has not run and when no task matches the room id and
        // type, so callers cannot tell the two cases apart.
        if (downloadManager == null) return -1;
        DownloadTask task = downloadManager.getTaskByRoom(roomId, downloadType);
        if (task != null) {
            return task.getTotalLength();
        }
        return -1;
    }

    /**
     * 暂停
     */
    public void bjyDownPause(long roomId, int downloadType) {
        if (downloadManager == null) return;
        DownloadTask task = downloadManager.getTaskByRoom(roomId, downloadType);
        if (task != null) {
            task.pause();
        }
    }

    /**
     * 继续
     */
    public void bjyDownStart(long roomId, int downloadType) {
        if (downloadManager == null) return;
        DownloadTask task = downloadManager.getTaskByRoom(roomId, downloadType);
        if (task != null) {
            task.start();
        }
    }

    /**
     * 删除
     */
    public void bjyDownDelete(long roomId, int downloadType) {
        if (downloadManager == null) return;
        DownloadTask task = downloadManager.getTaskByRoom(roomId, downloadType);
        if (task != null) {
            downloadManager.deleteTask(task);
        }
    }


    /**
     * 根据房间id获取已下载的长度
     *
     * @return 已下载长度, -1代表没有此任务
     */
    public long getDownloadedLength(long roomId, int downloadType) {
        if (downloadManager == null) return -1;
        DownloadTask task = downloadManager.getTaskByRoom(roomId, downloadType);
        if (task != null) {
            return task.getDownloadedLength();
        }
        return -1;
    }

    /**
     * 获取下载的状态
     */
    public TaskStatus getTaskStatus(long roomId, int downloadType) {
        if (downloadManager == null) return null;
        // This is the only lookup that calls loadDownloadInfo first, so the task is searched for
        // after that call has run.
        downloadManager.loadDownloadInfo();
        DownloadTask task = downloadManager.getTaskByRoom(roomId, downloadType);
        if (task != null) {
            return task.getTaskStatus();
        }
        return null;
    }

    /**
     * 获取下载的速度
     */
    public long getDownloadedSpeed(long roomId, int downloadType) {
        if (downloadManager == null) return -1;
        DownloadTask task = downloadManager.getTaskByRoom(roomId, downloadType);
        if (task != null) {
            return task.getSpeed();
        }
        return -1;
    }


    /**
     * 播放
     */
    public void bjyToPlay(Context context, long roomId, int downloadType) {
        if (downloadManager == null) return;
        DownloadTask task = downloadManager.getTaskByRoom(roomId, downloadType);
        if (task != null) {
            // Only DownloadType.VIDEO opens the offline video player with the video info. Any
            // other type enters the local playback room, which also gets the signal download info.
            if (task.getDownloadType() == DownloadType.VIDEO) {
                // 播放
                Intent intent = new Intent(context, VideoPlayActivity.class);
                intent.putExtra("isOffline", true);
                intent.putExtra("videoDownloadModel", task.getVideoDownloadInfo());
                context.startActivity(intent);
            } else {
                //查看回放信息
                PBRoomUI.enterLocalPBRoom(context, task.getVideoDownloadInfo(), task.getSignalDownloadInfo());
            }
        }
    }


}
