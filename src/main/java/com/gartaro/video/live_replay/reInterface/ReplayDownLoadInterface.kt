package com.gartaro.video.live_replay.reInterface

import com.gartaro.video.live_replay.GartaroReplayDownloadService
import com.gartaro.video.live_replay.bean.LessonsBean2
import com.dravadex.norbedex.basemodule.base.typeEnum.DownloadState

/**
 * 回放下载回调接口
 */
interface ReplayDownLoadInterface{
    //插入或替换数据库记录
    fun insertOrReplaceDb(dv:LessonsBean2){}

    //修改下载状态
    fun refreshVideoState(lessonid:Long, vid:String, state: DownloadState){}

    //重新下载时更新视频状态
    fun updateReDownLoadVideoState(lessonid:Long, roomId:String, Name:String){}

    //处理已经删除的录播
    fun deleteReplayDownView(gartaroReplayDownloadService: GartaroReplayDownloadService, vcbList: MutableList<LessonsBean2>){}

    //数量变化通知
    fun postNumChange(){}
}
