/*
 * Builds player data, through the enum's single INSTANCE, from downloads stored in the local
 * database for the current user. getPlayingBean turns one stored download into a GartaroLecture.
 * getVideoCourseBeanList groups completed downloads under their chapters for the playlist and
 * flags the lesson being played.
 */
package com.norbedex.edu.helper.common;

import com.norbedex.edu.YunApplation;
import com.norbedex.edu.net.response.bean.VideoCourseBean;
import com.norbedex.edu.net.response.bean.GartaroLecture;
import com.norbedex.edu.util.SqlUtil;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.database.bean.DownLoadVideo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 全局的播放器页面的帮助类
 * IjkPlayer
 */
public enum IjkHelper {
    INSTANCE;
    static String YDHXSTRING = "示例教育集团";
    public GartaroLecture getPlayingBean(long courseId, String videoType, long lessonId) {

        // The lookup is scoped by the user and company from Setting as well as by course, video
        // type and lesson. When nothing is found, the returned bean is new and unfilled rather
        // than null.
        DownLoadVideo mPlayBean = SqlUtil.getCourseVideoLessonId(YunApplation.getYunApplation().getMDaoSession(),
                courseId,
                Setting.getInstance().getUserId(), Setting.getInstance().getCompanyId(),videoType,lessonId);
        GartaroLecture bean = new GartaroLecture();
        if(CheckUtil.isNotEmpty(mPlayBean)){
            bean.setFileType(mPlayBean.getFileType());
            bean.setId(mPlayBean.getLessonId());
            bean.setVideoCcId(mPlayBean.getVid());
            bean.setLectureName(mPlayBean.getVideoName());
        }
       return bean;
    }

    public List<VideoCourseBean> getVideoCourseBeanList(long courseId,long lessonId) {
        List<VideoCourseBean> mListChild=new ArrayList();
        List<com.dravadex.norbedex.database.bean.VideoCourseBean> mListModuleEntries = SqlUtil.getVideCourseBean(YunApplation.getYunApplation().getMDaoSession(), Setting.getInstance().getUserId(), courseId);
        List<DownLoadVideo> mListComplete = SqlUtil.getCourseVideoCompleteListData(YunApplation.getYunApplation().getMDaoSession(), courseId,
                Setting.getInstance().getUserId(), Setting.getInstance().getCompanyId());
        // Chapters are sorted by ascending id, so ids 5 then 3 come back as 3 then 5, and the
        // returned groups follow that order.
        Collections.sort(mListModuleEntries,
                (o1, o2) -> o1.getId().compareTo(o2.getId()));
        for (com.dravadex.norbedex.database.bean.VideoCourseBean videoCourseBean : mListModuleEntries) {
            VideoCourseBean videoCourseBean1=new VideoCourseBean();
            videoCourseBean1.setChapterName(videoCourseBean.getChapterName());

            // Each chapter scans the whole download list, so the work grows with chapters times
            // downloads.
            for (DownLoadVideo mDownLoadVideo : mListComplete) {
                // A download belongs to a chapter when its module id equals the chapter id and its
                // state is completed. Downloads in any other state are left out.
                if (videoCourseBean.getId().longValue()==mDownLoadVideo.getModuleId()&&mDownLoadVideo.getState().equalsIgnoreCase("completed")) {
                    GartaroLecture vcb = new GartaroLecture();
                    vcb.setId(mDownLoadVideo.getLessonId());
                    vcb.setLectureName(mDownLoadVideo.getVideoName());
                    vcb.setFileType(mDownLoadVideo.getFileType());
                    // Only the download whose lesson id equals the lessonId argument is marked as
                    // playing; the state check above is case-insensitive.
                    if(mDownLoadVideo.getLessonId().longValue()==lessonId){
                        vcb.setPlaying(true);
                    }
                    vcb.setStorageType(mDownLoadVideo.getStorageType());
                    vcb.setVideoCcId(mDownLoadVideo.getVid());
                    vcb.setFileId(mDownLoadVideo.getFileId());
                    videoCourseBean1.addSubItem(vcb);
                }
            }
            // A chapter with no matching completed download is left out, so the list holds only
            // non-empty groups and may itself be empty.
            if(CheckUtil.isNotEmpty(videoCourseBean1.getSubItems())){
                mListChild.add(videoCourseBean1);
            }
        }
        return mListChild;
    }

}
