package com.gartaro.video.videoplay._interface;

import com.easefun.polyvsdk.database.PolyvDownloadSQLiteHelper;
import com.gartaro.video.videoplay.bean.DownLoadVideo2;
import com.dravadex.norbedex.basemodule.base.typeEnum.DownloadState;

import java.util.List;

/**
 * 视频下载回调接口：下载服务通过它写数据库并刷新界面
 */
public interface DownLoadInterface {

    //插入或替换数据库记录
    void insertOrReplaceData(DownLoadVideo2 data);

    //更新数据库中的下载状态
    void videoUpDataState(long lessonId, String vid, String state);

    //刷新界面上的下载状态
    void refreshVideoState(long lessonId, String vid, DownloadState state);

    //删除下载记录
    void videoDeletDatas(PolyvDownloadSQLiteHelper downloadSQLiteHelper, List<DownLoadVideo2> list);

    //已完成数量变化
    void refreshCompliteDataNum();
}
