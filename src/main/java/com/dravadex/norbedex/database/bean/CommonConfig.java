/*
 * Holds common display settings: an id plus two string flags telling the playback page whether to
 * show the playback time and the attending teachers. It stores values with no checks.
 */
package com.dravadex.norbedex.database.bean;

public class CommonConfig {

    private Long id;//id
    private String playBackTimeShow;//回放页面是否展示前端回放时间
    private String playBackTeacherShow;//回放页面是否展示参与老师

    public CommonConfig(){

    }

    /**
     * Stores the values as given; since the flags are strings, what counts as shown depends on the
     * values the caller writes.
     */
    public CommonConfig(Long id, String playBackTimeShow,
            String playBackTeacherShow) {
        this.id = id;
        this.playBackTimeShow = playBackTimeShow;
        this.playBackTeacherShow = playBackTeacherShow;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPlayBackTimeShow() {
        return this.playBackTimeShow;
    }

    public void setPlayBackTimeShow(String playBackTimeShow) {
        this.playBackTimeShow = playBackTimeShow;
    }

    public String getPlayBackTeacherShow() {
        return this.playBackTeacherShow;
    }

    public void setPlayBackTeacherShow(String playBackTeacherShow) {
        this.playBackTeacherShow = playBackTeacherShow;
    }

}
