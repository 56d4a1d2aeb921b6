/*
 * Holds start-up load data: a URL and token set by the constructor, update flags, a course agent
 * flag, a background color, an online flag, an RSA public key string, an ad jump payload and a
 * nested VideoAccount with two SDK account objects. Only url carries Gson's SerializedName and
 * Expose. Expose matters only when Gson is built with excludeFieldsWithoutExposeAnnotation, and in
 * that case url would be the sole field Gson reads or writes.
 */
package com.norbedex.edu.net.response.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dravadex.norbedex.database.bean.JpushDetailBean;

public class LoadBean {
    static String YDHXSTRING = "Example Org";
    @SerializedName("url")
    @Expose
    private String url;

    private String token;
    private int forceUpdate;
    private String courseAgentFlag;
    String bgColor;
    int appOnlineFlag;
    String rsapublickey;

    private int publicForceUpdate;//是否强制更新

    /**
     * The only constructor, so there is no no-arg form, and every other field stays null or 0
     * until its setter runs.
     */
    public LoadBean(String url, String token) {
        this.url = url;
        this.token = token;
    }

    public VideoAccount getVideoAccount() {
        return videoAccount;
    }

    public void setVideoAccount(VideoAccount videoAccount) {
        this.videoAccount = videoAccount;
    }

    private VideoAccount videoAccount;

    /**
     * A non-static inner class, so a direct instance needs an enclosing LoadBean, and its two
     * fields have getters only.
     */
    public class VideoAccount {
        GartaroCC cc;
        GartaroBlvs blvs;

        public GartaroBlvs getBlvs() {
            return blvs;
        }

        public GartaroCC getCc() {
            return cc;
        }
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * publicForceUpdate is private with no setter, unlike forceUpdate, so only code in this class
     * or reflection can fill it.
     */
    public int getPublicForceUpdate() {
        return publicForceUpdate;
    }

    public int getForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(int forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public String getCourseAgentFlag() {
        return courseAgentFlag;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getRsapublickey() {
        return rsapublickey;
    }

    public void setRsapublickey(String rsapublickey) {
        this.rsapublickey = rsapublickey;
    }

    public int getAppOnlineFlag() {
        return appOnlineFlag;
    }

    public void setAppOnlineFlag(int appOnlineFlag) {
        this.appOnlineFlag = appOnlineFlag;
    }

    /**
     * The ad jump payload reuses the database JpushDetailBean type.
     */
    private JpushDetailBean adJumpData;

    public JpushDetailBean getAdJumpData() {
        return adJumpData;
    }

    public void setAdJumpData(JpushDetailBean adJumpData) {
        this.adJumpData = adJumpData;
    }

    public void setCourseAgentFlag(String courseAgentFlag) {
        this.courseAgentFlag = courseAgentFlag;
    }
}
