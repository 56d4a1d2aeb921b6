/*
 * Wraps one private SharedPreferences file of the application as a process-wide singleton holding
 * login, token, school, playback, SDK and consent settings. Callers get the instance through
 * getInstance, which rebinds the application context and reopens the preferences on every call.
 * They then use typed getter and setter pairs, most of them bound to one fixed key, and every
 * write is committed synchronously with commit. Some values are derived rather than stored
 * directly: token freshness is computed from a saved timestamp, a few flags are keyed per app
 * version or per user id, and face verification failures are kept as a bounded semicolon-joined
 * list.
 */
package com.dravadex.norbedex.basemodule.base.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dravadex.norbedex.basemodule.BaseModuleApplication;
import com.dravadex.norbedex.basemodule.util.CheckUtil;

public class Setting {
    /**
     * Application context set by getInstance; it is used only to look up the version name for the
     * per-version flags.
     */
    private Context mContext;
    /**
     * Token refresh interval in milliseconds: 1000 * 60 * 180 = 10,800,000 ms, which is three
     * hours; the product fits in an int before being widened to long.
     */
    public static final long UPDATETOKEN_TIMESPACE = 1000 * 60 * 180;

    /**
     * Created eagerly when the class loads, and getInstance always returns this same object, so
     * the environment cache field survives across calls.
     */
    private static Setting mInstance = new Setting();
    /**
     * Static and assigned only inside getInstance, so getPreferences returns null until
     * getInstance has run at least once.
     */
    private static SharedPreferences mUserPreferences;
    /**
     * Public and not final, and read on every getInstance call, so changing it sends all later
     * reads and writes to a different preferences file.
     */
    public static String PREFERENCE_NAME = "user";//用户配置文件名称
    /**
     * The -1 used as the "not set" default for the definition, bit rate and question bank values.
     */
    public static final int SET_DEFAULT_VALUE = -1;


    public static Setting getInstance() {
        // Both fields are refreshed on every call; getSharedPreferences hands back the same cached
        // object for a given name within a process, so repeated calls stay cheap.
        mInstance.mContext = BaseModuleApplication.getInstance().getApplication();
        //初始化SharedPreferences
        mUserPreferences = BaseModuleApplication.getInstance().getApplication()
                .getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return mInstance;
    }


    /**
     * 暂无实现
     */
    public void setTemporaryCompanyInfo() {
    }

    /**
     * 清空临时code（全球版） 切换到本企业
     */
    public void clearTemporaryCompanyInfo() {
        // The values -1 and "" match what getCompanyId and getSchoolUrl return when nothing is
        // stored, so afterwards the company reads as if it had never been set.
        setCompanyId(-1);
        setSchoolUrl("");
    }
    /**
     * 是否是未登录状态
     * @return
     */
    public boolean isUnValidUser() {
        // getUserId defaults to -1, so a user id that was never stored, or was stored as -1,
        // reports not logged in; 0 is treated as invalid too.
        if (getUserId() <= 0) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * 获取SharedPreferences（localfile）
     *
     * @return SharedPreferences
     */
    public static SharedPreferences getPreferences() {
        return mUserPreferences;
    }


    /**
     * 清除所有配置
     */
    public static void clearAll() {
        // Removes every key in the file, including the token, user id, privacy consent,
        // per-version first-run flags and per-user QA flags, and writes synchronously.
        Setting.getPreferences().edit().clear().commit();
    }

    public void setTokenSign(String tokenSign) {
        // Empty input is ignored, so an existing token sign can only be reset through
        // clearTokenSign.
        if (CheckUtil.isNotEmpty(tokenSign)) {
            mUserPreferences.edit().putString("tokenSign", tokenSign).commit();
        }
    }

    public void clearTokenSign() {
        // Writes an empty string instead of removing the key; getTokenSign returns "" in both
        // cases.
        mUserPreferences.edit().putString("tokenSign", "").commit();
    }

    /**
     * get netty domain
     */
    public String getNettyDomain() {
        return mUserPreferences.getString("NettyDomain", "");
    }

    /**
     * set netty domain
     */
    public void setNettyDomain(String nettyDomain) {
        mUserPreferences.edit().putString("NettyDomain", nettyDomain).commit();
    }

    public String getTokenSign() {
        return mUserPreferences.getString("tokenSign", "");
    }

    /**
     * set userId
     *
     * @param userId
     */
    public void setUserId(long userId) {
        // Read back by isUnValidUser and used as the suffix of the QA protocol key, so changing
        // the user changes which agreement flag is visible.
        mUserPreferences.edit().putLong("userId", userId).commit();
    }

    /**
     * set  stuId
     *
     * @param stuId
     */
    public void setStuId(long stuId) {
        mUserPreferences.edit().putLong("stuId", stuId).commit();
    }

    public void setVipFlag(int vipFlag) {
        // Stored as an int; getVipFlag widens it to long and returns -1 when it is unset.
        mUserPreferences.edit().putInt("vipFlag", vipFlag).commit();
    }
    /**
     * Each Blvs getter below returns "" when its key has never been written.
     */
    public void setBlvsSdkScretStr(String blvsScret) {
        mUserPreferences.edit().putString("blvsSdkScretStr", blvsScret).commit();
    }
    /**
     * @return 保利威直播登录验证算法密钥
     */
    public String getBlvsSdkScretStr() {
        return mUserPreferences.getString("blvsSdkScretStr", "");
    }

    public void setBlvsSecretKey(String blvsScret) {
        // The key is the lowercase "blvssecretKey", which is separate from "blvsSdkScretStr"
        // above.
        mUserPreferences.edit().putString("blvssecretKey", blvsScret).commit();
    }
    /**
     * @return 保利威直播登录验证加密密钥
     */
    public String getBlvsSecretKey() {
        return mUserPreferences.getString("blvssecretKey", "");
    }
    public void setBlvsPramsKey(String blvsPramsKey) {
        mUserPreferences.edit().putString("blvsPramsKey", blvsPramsKey).commit();
    }
    /**
     * @return 保利威直播登录验证参数key
     */
    public String getBlvsPramsKey() {
        return mUserPreferences.getString("blvsPramsKey", "");
    }
    public void setBlvsLiveAppId(String blvsLiveAppId) {
        mUserPreferences.edit().putString("blvsLiveAppId", blvsLiveAppId).commit();
    }
    /**
     * @return 保利威直播账号 userid
     */
    public String getBlvsLiveAppId() {
        return mUserPreferences.getString("blvsLiveAppId", "");
    }
    public void setBlvsLiveAppSecret(String blvsLiveAppSecret) {
        mUserPreferences.edit().putString("blvsLiveAppSecret", blvsLiveAppSecret).commit();
    }

    /**
     * @return 保利威直播账号密钥
     */
    public String getBlvsLiveAppSecret() {
        return mUserPreferences.getString("blvsLiveAppSecret", "");
    }



    /**
     * The parameter name is reused from the setter above, but the value is stored under
     * "CCUserId"; setCCApiKey does the same under "CCApiKey".
     */
    public void setCCUserId(String blvsLiveAppSecret) {
        mUserPreferences.edit().putString("CCUserId", blvsLiveAppSecret).commit();
    }

    /**
     * @return CC userId
     */
    public String getCCUserId() {
        return mUserPreferences.getString("CCUserId", "");
    }

    public void setCCApiKey(String blvsLiveAppSecret) {
        mUserPreferences.edit().putString("CCApiKey", blvsLiveAppSecret).commit();
    }

    /**
     * @return CC apiKey
     */
    public String getCCApiKey() {
        return mUserPreferences.getString("CCApiKey", "");
    }

    /**
     * set  phone number
     *
     * @param phoneNum
     */
    public void setPhoneNum(String phoneNum) {
        mUserPreferences.edit().putString("phone", phoneNum).commit();
    }

    /**
     * get phone
     */
    public String getPhoneNum() {
        return mUserPreferences.getString("phone", "");
    }

    /**
     * get userId
     *
     * @return
     */
    public long getUserId() {
        return mUserPreferences.getLong("userId", -1);
    }

    /**
     * get stuId
     *
     * @return
     */
    public long getStuId() {
        return mUserPreferences.getLong("stuId", -1);
    }
    /**
     * get vip 状态
     *
     * @return
     */
    public long getVipFlag() {
        // Uses getInt rather than getLong because the flag is written with putInt; reading an int
        // key with getLong throws ClassCastException.
        return mUserPreferences.getInt("vipFlag", -1);
    }

    /**
     * get compnayId
     *
     * @return
     */
    public long getCompanyId() {
        return mUserPreferences.getLong("companyId", -1);
    }

    /**
     * 是否清理过App信息
     *
     * @return
     */
    public boolean isClearAppInfoed() {
        // The key is the current version name plus "_AppInfo", so the flag goes back to false
        // whenever the version name changes; for example, version "2.0" reads the key
        // "2.0_AppInfo".
        return mUserPreferences.getBoolean(AppInfoManager.getInstance(mContext).getVersionName() + "_AppInfo", false);
    }

    /**
     * 标记已清理过App信息
     */
    public void setClearAppInfoed() {
        mUserPreferences.edit().putBoolean(AppInfoManager.getInstance(mContext).getVersionName() +
                "_AppInfo", true).commit();
    }

    /**
     * 是否第一次进行初始化、引导等属性配置
     *
     * @return
     */
    public boolean isFirst() {
        // Keyed by the bare version name and defaulting to true, so each new version name reports
        // a first run until setFirst stores false for it.
        return mUserPreferences.getBoolean(AppInfoManager.getInstance(mContext).getVersionName(), true);
    }


    /**
     * Set is first login by current version
     */
    public void setFirst() {
        mUserPreferences.edit().putBoolean(AppInfoManager.getInstance(mContext).
                getVersionName(), false).commit();
    }


    /**
     * 是否同意隐私协议
     */
    public boolean isAgreePrivacyagreement() {
        // Defaults to false, so consent counts only once it has been stored; clearAll resets it.
        return mUserPreferences.getBoolean("AgreePrivacyagreement", false);
    }


    /**
     * 设置用户是否同意了隐私协议
     */
    public void setAgreePrivacyagreement(boolean isAgree) {
        mUserPreferences.edit().putBoolean("AgreePrivacyagreement", isAgree).commit();
    }


    public void setCompanyId(long companyId) {
        mUserPreferences.edit().putLong("companyId", companyId).commit();
    }

    public void setSchoolId(long schoolId) {
        mUserPreferences.edit().putLong("schoolId", schoolId).commit();
    }

    public long getSchoolId() {
        // Returns -1 when nothing is stored, like the other id getters.
        return mUserPreferences.getLong("schoolId", -1);
    }

    public String getSchoolUrl() {
        return mUserPreferences.getString("schoolUrl", "");
    }

    /**
     * 获取 后缀
     *
     * @return
     */
    public String getSchoolSuffix() {
        return mUserPreferences.getString("schoolSuffix", "");
    }

    /**
     * set schoolUrl
     *
     * @param schoolUrl
     */
    public void setSchoolUrl(String schoolUrl) {
        mUserPreferences.edit().putString("schoolUrl", schoolUrl).commit();
    }

    /**
     * set schoolSuffix
     *
     * @param schoolSuffix
     */
    public void setSchoolSuffix(String schoolSuffix) {
        mUserPreferences.edit().putString("schoolSuffix", schoolSuffix).commit();
    }

    public String getToken() {
        return mUserPreferences.getString("token", "");
    }

    public void setToken(String token) {
        // The token is saved even when empty, but only a non-empty token refreshes the timestamp
        // that needUpdateToken checks.
        mUserPreferences.edit().putString("token", token).commit();
        if(CheckUtil.isNotEmpty(token)){
            setPreUpdateTime(System.currentTimeMillis());
        }
    }

    /**
     * 设置上次token update的时间
     *
     * @param millis
     */
    public void setPreUpdateTime(long millis) {
        // Can also be called directly; storing 0, for example, makes needUpdateToken report true
        // on its next call.
        mUserPreferences.edit().putLong("tokentime", millis).commit();
    }

    /**
     * 获取上次token update的时间
     *
     * @return
     */
    public long getPreUpdateTime() {
        // The default of 0 makes a token time that was never recorded look as old as possible.
        return mUserPreferences.getLong("tokentime", 0);
    }

    public boolean needUpdateToken() {
        // Example: a token saved at time t and checked at t + 3 h + 1 ms gives 10,800,001 >
        // 10,800,000, so true. Exactly three hours gives false because the comparison is strict.
        // With no timestamp the difference is the whole current epoch time, so the result is true.
        return (System.currentTimeMillis() - getPreUpdateTime()) > UPDATETOKEN_TIMESPACE;
    }

    /**
     * 是否允许在非wifi 播放
     *
     * @param isPlay
     */
    public void setUnWifiPlay(boolean isPlay) {
        mUserPreferences.edit().putBoolean("unWifiPlay", isPlay).commit();
    }

    public boolean isUnWifiPlay() {
        return mUserPreferences.getBoolean("unWifiPlay", false);
    }

    /**
     * 是否允许在下载视频
     *
     * @param isDownload
     */
    public void setDownByFps(boolean isDownload) {
        mUserPreferences.edit().putBoolean("downByFps", isDownload).commit();
    }

    public boolean isDownByFps() {
        // Defaults to true, unlike the nearby playback flags, which default to false.
        return mUserPreferences.getBoolean("downByFps", true);
    }


    /**
     * 点播是否自动播放
     *
     * @param isPlay
     */
    public void setAutoPlay(boolean isPlay) {
        mUserPreferences.edit().putBoolean("autoPlay", isPlay).commit();
    }

    public boolean isAutoPlay() {
        return mUserPreferences.getBoolean("autoPlay", false);
    }

    public void setSDKEnvironment(int environment) {
        mUserPreferences.edit().putInt("SDKEnvironment", environment).commit();
    }
    public void setSDKTiKuEnvironment(int environment) {
        mUserPreferences.edit().putInt("SDKTiKuEnvironment", environment).commit();
    }

    public void setHomeMode(int homeMode) {
        mUserPreferences.edit().putInt("homeMode", homeMode).commit();
    }
    public int getHomeMode() {
        return mUserPreferences.getInt("homeMode", -1);
    }

    public String getCustomUrl() {
        return mUserPreferences.getString("customUrl", "");
    }

    public void setCustomUrl(String customUrl) {
        mUserPreferences.edit().putString("customUrl", customUrl).commit();
    }

    public int getSDKEnvironment() {
        // Returns -1 when unset; the TiKu variant below lets the caller choose the default
        // instead.
        return mUserPreferences.getInt("SDKEnvironment", -1);
    }

    public int getSDKTiKuEnvironment(int defaultValue) {
        return mUserPreferences.getInt("SDKTiKuEnvironment", defaultValue);
    }

    public void setForceUpdate(boolean forceUpdate) {
        mUserPreferences.edit().putBoolean("ForceUpdate", forceUpdate).commit();
    }

    public boolean getForceUpdate() {
        return mUserPreferences.getBoolean("ForceUpdate", false);
    }

    public void setPublicKey(String publicKey) {
        mUserPreferences.edit().putString("PublicKey", publicKey).commit();
    }

    public String getPublicKey() {
        return mUserPreferences.getString("PublicKey", "");
    }


    /**
     * 点播问答内容强制同意过
     *
     * @return
     */
    public boolean isAgreeQAProtocol() {
        // The key appends the current user id; for example, user 42 reads "agreeqaprotocol42", and
        // when logged out getUserId gives -1, so the key is "agreeqaprotocol-1".
        return mUserPreferences.getBoolean("agreeqaprotocol" + getUserId(), false);
    }

    /**
     * 点播问答
     */
    public void setAgreetQAProtocol() {
        // Marks agreement for whichever user id is stored when this is called, so the user id must
        // be set first.
        mUserPreferences.edit().putBoolean("agreeqaprotocol" + getUserId(), true).commit();
    }


    public void setAuditStatus(boolean auditStatus) {
        mUserPreferences.edit().putBoolean("AuditStatus", auditStatus).commit();
    }

    public boolean isAuditStatus() {
        return mUserPreferences.getBoolean("AuditStatus", false);
    }

    public void setScreenWord(String screenWord) {
        mUserPreferences.edit().putString("ScreenWord", screenWord).commit();
    }

    public String getScreenWord() {
        return mUserPreferences.getString("ScreenWord", "");
    }

    /**
     * 视频清晰度设置
     */
    public void setCCDefinition(int definition) {
        mUserPreferences.edit().putInt("definition", definition).commit();
    }

    /**
     * 视频清晰度
     */
    public int getCCDefinition() {
        // SET_DEFAULT_VALUE (-1) means no definition has been chosen yet.
        return mUserPreferences.getInt("definition", SET_DEFAULT_VALUE);
    }

    /**
     * 是否显示上次播放记录
     */
    public void setLastRecordShow(boolean lastRecordShow) {
        mUserPreferences.edit().putBoolean("lastrecord", lastRecordShow).commit();
    }

    /**
     * 是否显示上次播放记录
     */
    public boolean getLastRecordShow() {
        return mUserPreferences.getBoolean("lastrecord", true);
    }

    /**
     * 是否使用题库 从网络请求获取
     *
     * @param useQuestionBank
     */
    public void setUseQuestionBank(int useQuestionBank) {
        mUserPreferences.edit().putInt("use_question_bank", useQuestionBank).commit();
    }

    public int getUseQuestionBank() {
        int useQB = mUserPreferences.getInt("use_question_bank", SET_DEFAULT_VALUE);
        // Any negative stored value, including the -1 default, is reported as 1, so the question
        // bank counts as enabled until a non-negative value is saved; for example, a stored 0
        // returns 0 and an unset key returns 1.
        return useQB < 0 ? 1 : useQB;
    }
    /**
     * In-memory cache of the environment string, package-private and shared through the singleton.
     */
    String environment;

    public void setEnvironment(String environment) {
        // The field and the preference are updated together, so later getEnvironment calls can
        // return the cached value without reading the preferences.
        this.environment = environment;
        mUserPreferences.edit().putString("environment", environment).commit();
    }

    public String getEnvironment() {
        // When CheckUtil.isEmpty flags the cached value, the stored value is loaded, with "" as
        // its default, and cached.
        if (CheckUtil.isEmpty(environment)) {
            environment = mUserPreferences.getString("environment", "");
        }
        return environment;
    }

    public void setH5Proxy(String env) {
        mUserPreferences.edit().putString("h5_proxy", env).commit();
    }

    public String getH5Proxy() {
        return mUserPreferences.getString("h5_proxy", "");
    }

    /**
     * 题库2的 token 本地保存
     *
     * @param token
     */
    public void setTiKu2Token(String token) {
        mUserPreferences.edit().putString("tiku2_token", token).commit();
    }

    public String getTiKu2Token() {
        return mUserPreferences.getString("tiku2_token", "");
    }

    /**
     * 中间页 协议头
     */
    public void setAgreementHeader(String header) {
        mUserPreferences.edit().putString("AgreementHeader", header).commit();
    }

    public String getAgreementHeader() {
        // The "http" default applies only when the key is absent; the next line also turns a
        // stored value that CheckUtil.isEmpty rejects into "http".
        String header = mUserPreferences.getString("AgreementHeader", "http");
        return CheckUtil.isEmpty(header)?"http":header;
    }



    /**
     * 是否可以使用代理
     */
    public void setCanProxy(boolean canProxy) {
        mUserPreferences.edit().putBoolean("CanProxy", canProxy).commit();
    }

    public boolean getCanProxy() {
       // Defaults to true, so proxying is allowed until it is disabled explicitly.
       return mUserPreferences.getBoolean("CanProxy", true);
    }

    /**
     * The generic accessors below share the file with the named keys, so passing an existing name
     * such as "userId" overwrites or reads that setting; the stored type must match, or the getter
     * throws ClassCastException.
     */
    public void setIntSp(String name, int value) {
        mUserPreferences.edit().putInt(name, value).commit();
    }

    public int getIntSp(String name, int defValue) {
        return mUserPreferences.getInt(name, defValue);
    }

    public void setStringSp(String name, String value) {
        mUserPreferences.edit().putString(name, value).commit();
    }

    public String getStringSp(String name) {
        // Delegates to the two-argument form with "" as the default.
        return getStringSp(name, "");
    }

    public String getStringSp(String name, String defValue) {
        return mUserPreferences.getString(name, defValue);
    }

    public void setBooleanSp(String name, boolean value) {
        mUserPreferences.edit().putBoolean(name, value).commit();
    }

    public boolean getBooleanSp(String name, boolean defValue) {
        return mUserPreferences.getBoolean(name, defValue);
    }

    public boolean getBooleanSp(String name) {
        return getBooleanSp(name, false);
    }

    public long getLongSp(String name) {
        // Defaults to 0, unlike the named id getters, which default to -1.
        return mUserPreferences.getLong(name, 0);
    }

    public void setLongSp(String name, long value) {
        mUserPreferences.edit().putLong(name, value).commit();
    }

    /**
     * 码率设置
     */
    public void setBitRate(int rateIndex) {
        mUserPreferences.edit().putInt("BitRate", rateIndex).commit();
    }

    /**
     * 码率
     */
    public int getBitRate() {
        return mUserPreferences.getInt("BitRate", SET_DEFAULT_VALUE);
    }

    public void setPolyVideoProgress(String videoId, long progress) {
        // Uses one key per video, "video_progress" followed by the video id, so each id keeps its
        // own progress; an unknown id reads 0.
        mUserPreferences.edit().putLong("video_progress" + videoId, progress).commit();
    }

    public long getPolyVideoProgress(String videoId) {
        return mUserPreferences.getLong("video_progress" + videoId, 0);
    }

    public void isLandSpace(boolean isLand) {
        // Stores the flag that getLandSpace returns.
        mUserPreferences.edit().putBoolean("land_space", isLand).commit();
    }

    public boolean getLandSpace() {
        return mUserPreferences.getBoolean("land_space", false);
    }

    public void setFaceVerifyFailInfo(String des) {
        // First entry: the key is empty or absent, so the description is stored on its own with no
        // separator.
        if (TextUtils.isEmpty(mUserPreferences.getString("face_verify_fail", ""))) {
            mUserPreferences.edit().putString("face_verify_fail", des).commit();
        } else {
            // The list holds at most five entries. With five stored, temp is 1, entries 1 to 4
            // move to slots 0 to 3 and the new entry goes to slot 4, so the oldest is dropped; for
            // example, "a;b;c;d;e" plus "f" becomes "b;c;d;e;f".
            if (getFaceVerifyFailInfo().length > 4) {
                // 只保留最近的记录
                int temp = getFaceVerifyFailInfo().length - 4;
                String[] faceVerifyFailInfo = getFaceVerifyFailInfo();
                faceVerifyFailInfo[0] = faceVerifyFailInfo[0 + temp];
                faceVerifyFailInfo[1] = faceVerifyFailInfo[1 + temp];
                faceVerifyFailInfo[2] = faceVerifyFailInfo[2 + temp];
                faceVerifyFailInfo[3] = faceVerifyFailInfo[3 + temp];
                faceVerifyFailInfo[4] = des;
                String newTemp = faceVerifyFailInfo[0] + ";" + faceVerifyFailInfo[1] + ";" + faceVerifyFailInfo[2] + ";" + faceVerifyFailInfo[3] + ";" + faceVerifyFailInfo[4];
                mUserPreferences.edit().putString("face_verify_fail", newTemp).commit();
            } else {
                // With fewer than five entries the new one is appended after ";", so "a;b" plus
                // "c" becomes "a;b;c".
                mUserPreferences.edit().putString("face_verify_fail", mUserPreferences.getString("face_verify_fail", "") + ";" + des).commit();
            }
        }
    }

    public String[] getFaceVerifyFailInfo() {
        // Splits on ";"; an empty or absent value gives a one-element array holding "".
        return mUserPreferences.getString("face_verify_fail", "").split(";");
    }

    public void clearFaceVerifyFailInfo() {
        // Removes the key, so the next setFaceVerifyFailInfo call starts a new list.
        mUserPreferences.edit().remove("face_verify_fail").commit();
    }

    /**
     * 微信分享id
     *
     * @param des
     */
    public void setWXAppID(String des) {
        mUserPreferences.edit().putString("share_wx_app_id", des).commit();
    }

    public String getWXAppID() {
        return mUserPreferences.getString("share_wx_app_id", "");
    }

    /**
     * 硬件解码
     *
     * @param hardDecWay
     */
    public void setHardDecodeType(Boolean hardDecWay) {
        // putBoolean unboxes the Boolean argument, so a null value throws NullPointerException;
        // the same holds for the other setters below that take a Boolean.
        mUserPreferences.edit().putBoolean("using_media_codec", hardDecWay).commit();
    }

    public Boolean isHardDecodeType() {
        // Defaults to true, so hardware decoding stays on until it is turned off.
        return mUserPreferences.getBoolean("using_media_codec", true);
    }

    /**
     * 考试省份编码
     * @param provinceCode
     */
    public void setExaminationProvinceCode(String provinceCode) {
        mUserPreferences.edit().putString("ExaminationProvinceCode", provinceCode).commit();
    }

    public String getExaminationProvinceCode() {
        return mUserPreferences.getString("ExaminationProvinceCode", "");
    }

    /**
     * 注销授权
     */
    public void setCancelAuthorization(Boolean cancelAuthorization) {
        mUserPreferences.edit().putBoolean("CancelAuthorization", cancelAuthorization).commit();
    }

    public boolean isCancelAuthorization() {
        return mUserPreferences.getBoolean("CancelAuthorization", false);
    }

    /**
     * 举报类型
     */
    public void setReportTypes(String reportTypes) {
        mUserPreferences.edit().putString("ReportTypes", reportTypes).commit();
    }

    public String getReportTypes() {
        // Defaults to the text "[]" rather than an empty string.
        return mUserPreferences.getString("ReportTypes","[]");
    }

    /**
     * 设置手机udid
     */
    public void setPhoneUDID(String phoneUDID) {
        mUserPreferences.edit().putString("phoneudid", phoneUDID).commit();
    }

    public String getPhoneUDID() {
        return mUserPreferences.getString("phoneudid", "");
    }

    public void setGxhnrtj(Boolean gxhnrtj) {
        mUserPreferences.edit().putBoolean("Gxhnrtj", gxhnrtj).commit();
    }

    public boolean isGxhnrtj() {
        return mUserPreferences.getBoolean("Gxhnrtj", false);
    }

    /**
     * 系统通知权限
     */
    public void setNotificationsEnabled(Boolean notificationsEnabled) {
        mUserPreferences.edit().putBoolean("NotificationsEnabled", notificationsEnabled).commit();
    }

    public boolean isNotificationsEnabled() {
        return mUserPreferences.getBoolean("NotificationsEnabled", false);
    }

    /**
     * 全球版 登录平台信息
     */
    public void setGlobalLoginPlatform(int LoginPlatform) {
        mUserPreferences.edit().putInt("GlobalLoginPlatform", LoginPlatform).commit();
    }
    public int getGlobalLoginPlatform() {
        // Defaults to 0, not -1 like most of the int getters here.
        return mUserPreferences.getInt("GlobalLoginPlatform", 0);
    }
}
