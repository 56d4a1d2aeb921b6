/*
 * Describes one cached download item, which can be a recorded lesson video, audio or a document,
 * together with its course and chapter ids, file details, download flag and per-item playback
 * credentials. It reports row type 1 to a multi-item list adapter. Two items count as equal when
 * their chapter id and lesson id match, while hashCode also mixes in the chapter and video names.
 */
package com.dravadex.norbedex.database.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * 视频缓存信息
 */
public class DownLoadVideo implements MultiItemEntity, Serializable {

    /**
     * The fixed serialVersionUID keeps earlier serialized instances readable as long as field
     * changes stay compatible.
     */
    private static final long serialVersionUID = 6085956945643431892L;
    private Long id;//id
    private String vid;//CC返回的视频id
    private Long lessonId;//课程id
    private String state;//状态
    private Integer bitrate;//视频码率
    private String storageType;
    private Long createdate;//创建时间
    private String videoName;//视频名称
    private Long companyId;//公司id
    private Long userId;//用户id
    private Long courseId;//课程CourseId
    private String courseName;//CourseName
    private String cover;//视频封面

    /**
     * Boxed, so it is null until set; a caller unboxing it to boolean must handle null first.
     */
    private Boolean selected;//判断子项是否被选中

    private long moduleId;//课程moduleId
    /**
     * isAudio compares this field with "audio", so it must be set before isAudio is called or that
     * call throws.
     */
    private String fileType;//课程/资料类型 tape-录播课    audio-音频   file--文件
    private int fileId;//资料id
    private String fileUrl;//资料网址

    /**
     * Holds -1 until a download state is written; the full-argument constructor replaces it with
     * whatever it receives.
     */
    private int downFlag = -1;//下载状态
    private long updateTime;//存储视频的最后更新时间
    /**
     * Boxed, so it is null until set, and any comparison by sort must check for null.
     */
    private Long sort;//排序方式
    private String chapterName;//所属章节
    private long chapterUpdateTime;//查询所属章节的最后更新时间，版本文件用
    private long chapterID;//所属章节id

    /**
     * These credential strings start empty rather than null, so their getters return non-null
     * until a setter stores null.
     */
    private String ccApiKey = "";//CC鉴权API秘钥
    private String ccUserId = "";//CC账号的ID
    private String blvsSecretKey = "";//兵峰云视鉴权秘钥
    private String blvsPramsKey = "";//兵峰云视鉴权秘钥
    private String blvsSdkScretStr = "";//兵峰云视SDK秘钥


    public DownLoadVideo() {

    }

    /**
     * Takes every stored field in declaration order and assigns each one unchanged, with no
     * checks.
     */
    public DownLoadVideo(Long id, String vid, Long lessonId, String state,
                         Integer bitrate, String storageType, Long createdate, String videoName,
                         Long companyId, Long userId, Long courseId, String courseName, String cover,
                         Boolean selected, long moduleId, String fileType, int fileId, String fileUrl,
                         int downFlag, long updateTime, Long sort, String chapterName,
                         long chapterUpdateTime, long chapterID, String ccApiKey, String ccUserId,
                         String blvsSecretKey, String blvsPramsKey, String blvsSdkScretStr) {
        this.id = id;
        this.vid = vid;
        this.lessonId = lessonId;
        this.state = state;
        this.bitrate = bitrate;
        this.storageType = storageType;
        this.createdate = createdate;
        this.videoName = videoName;
        this.companyId = companyId;
        this.userId = userId;
        this.courseId = courseId;
        this.courseName = courseName;
        this.cover = cover;
        this.selected = selected;
        this.moduleId = moduleId;
        this.fileType = fileType;
        this.fileId = fileId;
        this.fileUrl = fileUrl;
        this.downFlag = downFlag;
        this.updateTime = updateTime;
        this.sort = sort;
        this.chapterName = chapterName;
        this.chapterUpdateTime = chapterUpdateTime;
        this.chapterID = chapterID;
        this.ccApiKey = ccApiKey;
        this.ccUserId = ccUserId;
        this.blvsSecretKey = blvsSecretKey;
        this.blvsPramsKey = blvsPramsKey;
        this.blvsSdkScretStr = blvsSdkScretStr;
    }

    @Override
    public boolean equals(Object obj) {
        // Only chapterID and lessonId decide equality, so two items with chapterID 4 and lessonId
        // 7 are equal even with different names or files. The other object's lessonId must be
        // non-null, or this throws NullPointerException.
        if (obj instanceof DownLoadVideo) {
            DownLoadVideo p = (DownLoadVideo) obj;
            return (p.chapterID == chapterID) && p.lessonId.equals(lessonId);

        }
        return false;
    }

    @Override
    public int hashCode() {
        int a = 0;
        try {
            // Combines the fields with multiplier 31, and each += of a long narrows the result to
            // int. Example: name hashes 2 and 3 give 2+3*31=95; times 31 is 2945; plus lessonId 7
            // is 2952; times 31 is 91512; plus chapterID 4 is 91516.
            a = chapterName.hashCode() + videoName.hashCode() * 31;
            a *= 31;
            a += lessonId ^ (lessonId >>> 32);
            a *= 31;
            a += chapterID ^ (chapterID >>> 32);
        } catch (Exception e) {
            return super.hashCode();
        }
        return a;
    }

    @Override
    public int getItemType() {
        // Every download item is the same row type, 1, for the multi-item adapter; LivePlayBean
        // uses 0 for its group rows.
        return 1;
    }


    public boolean isAudio() {
        // The match is exact and case-sensitive, so "Audio" does not count as audio.
        return fileType.equals("audio");
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getVid() {
        return this.vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public Long getLessonId() {
        return this.lessonId;
    }

    public void setLessonId(Long lessonId) {
        this.lessonId = lessonId;
    }

    public String getState() {
        return this.state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public Integer getBitrate() {
        return this.bitrate;
    }

    public void setBitrate(Integer bitrate) {
        this.bitrate = bitrate;
    }

    public String getStorageType() {
        return this.storageType;
    }

    public void setStorageType(String storageType) {
        this.storageType = storageType;
    }

    public Long getCreatedate() {
        return this.createdate;
    }

    public void setCreatedate(Long createdate) {
        this.createdate = createdate;
    }

    public String getVideoName() {
        return this.videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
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

    public String getCourseName() {
        return this.courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCover() {
        return this.cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public Boolean getSelected() {
        return this.selected;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    public long getModuleId() {
        return this.moduleId;
    }

    public void setModuleId(long moduleId) {
        this.moduleId = moduleId;
    }

    public String getFileType() {
        return this.fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public int getFileId() {
        return this.fileId;
    }

    public void setFileId(int fileId) {
        this.fileId = fileId;
    }

    public String getFileUrl() {
        return this.fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public int getDownFlag() {
        return this.downFlag;
    }

    public void setDownFlag(int downFlag) {
        this.downFlag = downFlag;
    }

    public long getUpdateTime() {
        return this.updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public Long getSort() {
        return this.sort;
    }

    public void setSort(Long sort) {
        this.sort = sort;
    }

    public String getChapterName() {
        return this.chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public long getChapterUpdateTime() {
        return this.chapterUpdateTime;
    }

    public void setChapterUpdateTime(long chapterUpdateTime) {
        this.chapterUpdateTime = chapterUpdateTime;
    }

    public long getChapterID() {
        return this.chapterID;
    }

    public void setChapterID(long chapterID) {
        this.chapterID = chapterID;
    }

    public String getCcApiKey() {
        return this.ccApiKey;
    }

    public void setCcApiKey(String ccApiKey) {
        this.ccApiKey = ccApiKey;
    }

    public String getCcUserId() {
        return this.ccUserId;
    }

    public void setCcUserId(String ccUserId) {
        this.ccUserId = ccUserId;
    }

    public String getBlvsSecretKey() {
        return this.blvsSecretKey;
    }

    public void setBlvsSecretKey(String blvsSecretKey) {
        this.blvsSecretKey = blvsSecretKey;
    }

    public String getBlvsPramsKey() {
        return this.blvsPramsKey;
    }

    public void setBlvsPramsKey(String blvsPramsKey) {
        this.blvsPramsKey = blvsPramsKey;
    }

    public String getBlvsSdkScretStr() {
        return this.blvsSdkScretStr;
    }

    public void setBlvsSdkScretStr(String blvsSdkScretStr) {
        this.blvsSdkScretStr = blvsSdkScretStr;
    }

}
