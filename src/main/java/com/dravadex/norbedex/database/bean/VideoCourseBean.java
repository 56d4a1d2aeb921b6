/*
 * Holds one chapter row of a course as the top level of a two-level expandable list. It reports
 * level 0 and item type 0, keeps a list of DownLoadVideo children and a list of GartaroLecture
 * entries, and carries chapter, module, company, user and course ids plus an update time. The
 * public onclick and clickId fields and the groupSelected flag hold selection state that callers
 * read and write directly or through accessors. Both lists start empty, so a bean from either
 * constructor can be iterated without a null check until a setter replaces a list.
 */
package com.dravadex.norbedex.database.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.norbedex.edu.net.response.bean.GartaroLecture;

import java.util.ArrayList;
import java.util.List;

/**
 * Top-level row of an expandable list. It groups DownLoadVideo children and also carries
 * GartaroLecture entries.
 */
public class VideoCourseBean extends AbstractExpandableItem<DownLoadVideo> implements MultiItemEntity {
    public boolean onclick=false;
    /**
     * Starts at -1, apart from every non-negative index, unless the full constructor passes
     * another value.
     */
    public int clickId=-1;
    private Long id;
    private String chapterName;
    private int moduleId;
    private long groupNewId;
    private long updateTime;
    private Long companyId;
    private Long userId;
    private Long courseId;
    private boolean groupSelected;
    /**
     * Backs both getVideo/getDownLoadVideos and setVideo/setDownLoadVideos, so the two accessor
     * pairs are aliases of this one list.
     */
    private List<DownLoadVideo> video = new ArrayList<>();
    private List<GartaroLecture> lectures=new ArrayList<>();

    public boolean isGroupSelected() {
        return groupSelected;
    }

    /**
     * Sets every scalar field but neither list, so video and lectures stay the empty lists from
     * their initializers.
     */
    public VideoCourseBean(boolean onclick, int clickId, Long id, String chapterName, int moduleId,
            long groupNewId, long updateTime, Long companyId, Long userId, Long courseId,
            boolean groupSelected) {
        this.onclick = onclick;
        this.clickId = clickId;
        this.id = id;
        this.chapterName = chapterName;
        this.moduleId = moduleId;
        this.groupNewId = groupNewId;
        this.updateTime = updateTime;
        this.companyId = companyId;
        this.userId = userId;
        this.courseId = courseId;
        this.groupSelected = groupSelected;
    }

    public VideoCourseBean() {
    }

    public Long getCompanyId() {
        return this.companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public Long getUserId() {
        return this.userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getCourseId() {
        return this.courseId;
    }

    public void setCourseId(Long courseId) {
        this.courseId = courseId;
    }

    /**
     * Fixed at 0, marking this bean as the outermost level of the expandable list.
     */
    @Override
    public int getLevel() {
        return 0;
    }

    /**
     * Every instance reports type 0, so a multi-type adapter renders all chapter rows with the
     * same layout.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    public List<DownLoadVideo> getDownLoadVideos() {
        return video;
    }

    /**
     * Replaces the list reference itself, not its contents; passing null makes later getVideo and
     * getDownLoadVideos calls return null.
     */
    public void setDownLoadVideos(List<DownLoadVideo> downLoadVideos) {
        this.video = downLoadVideos;
    }

    public List<GartaroLecture> getLectures() {
        return lectures;
    }

    /**
     * Replaces the reference, so passing null makes getLectures return null instead of the initial
     * empty list.
     */
    public void setLectures(List<GartaroLecture> lectures) {
        this.lectures = lectures;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getGroupNewId() {
        return groupNewId;
    }

    public void setGroupNewId(long groupNewId) {
        this.groupNewId = groupNewId;
    }

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public boolean getOnclick() {
        return onclick;
    }

    public void setOnclick(boolean onclick) {
        this.onclick = onclick;
    }

    public int getClickId() {
        return clickId;
    }

    public void setClickId(int clickId) {
        this.clickId = clickId;
    }

    public List<DownLoadVideo> getVideo() {
        return video;
    }

    public void setVideo(List<DownLoadVideo> video) {
        this.video = video;
    }

    /**
     * Reads the same field as isGroupSelected, so either getter name gives the same answer.
     */
    public boolean getGroupSelected() {
        return this.groupSelected;
    }

    public void setGroupSelected(boolean groupSelected) {
        this.groupSelected = groupSelected;
    }
}
