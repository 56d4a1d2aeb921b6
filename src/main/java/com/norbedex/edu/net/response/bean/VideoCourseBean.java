package com.norbedex.edu.net.response.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dravadex.norbedex.database.bean.DownLoadVideo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A chapter of a course's video list, the header row of its lectures. The download list sends it on
 * as JSON with its downloads in video and the user, company and course it belongs to, read back as
 * the stored com.dravadex.norbedex.database.bean.VideoCourseBean.
 */
public class VideoCourseBean extends AbstractExpandableItem<GartaroLecture> implements MultiItemEntity, Serializable {
    private int id;
    private String chapterName;
    private int moduleId;
    private long groupNewId;
    private long updateTime;
    private Long companyId;
    private Long userId;
    private Long courseId;
    /**
     * 课程目录中章节是否展开
     */
    private boolean show;
    private ArrayList<GartaroLecture> lectures;
    private List<DownLoadVideo> video = new ArrayList<>();

    public int getId() {
        return id;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public int getModuleId() {
        return moduleId;
    }

    public void setGroupNewId(long groupNewId) {
        this.groupNewId = groupNewId;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setCourseId(Long courseId) {
        this.courseId = courseId;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public ArrayList<GartaroLecture> getLectures() {
        return lectures;
    }

    public List<DownLoadVideo> getVideo() {
        return video;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
