/*
 * Persists user, session, SDK and playback settings in the private "user" SharedPreferences file
 * behind one shared instance. getInstance must be called before anything else, because it sets the
 * static preferences reference that every method reads, including the static getPreferences and
 * clearAll. It also sets the context used to fetch the version name for version-keyed flags. Every
 * write goes through commit, so it is saved synchronously on the calling thread. Missing numbers
 * mostly read as -1 and missing strings as "", and some keys are built from the app version, the
 * current user id or a video id.
 */
package com.dravadex.norbedex.thridbase.base.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dravadex.norbedex.basemodule.base.data.AppInfoManager;

public class Setting {

    /**
     * Replaced on each getInstance call and used only to look up the version name for the
     * version-keyed flags.
     */
    private Context mContext;

    /**
     * Equal to the -1 default most numeric getters here return.
     */
    public static final int SET_DEFAULT_VALUE = -1;

    /**
     * Not final: getInstance reads it on every call, so changing it switches later calls to
     * another preferences file.
     */
    static public String PREFERENCE_NAME = "user";

    static private Setting mInstance = new Setting();

    /**
     * Reassigned on every getInstance call and null until the first one.
     */
    static private SharedPreferences mUserPreferences;

    static public Setting getInstance(Context context) {
        mInstance.mContext = context;
        mUserPreferences = context.getSharedPreferences(Setting.PREFERENCE_NAME, Context.MODE_PRIVATE);
        return mInstance;
    }

    /**
     * True when no user id is stored (read as -1) or the stored id is zero or negative.
     */
    public boolean isUnValidUser() {
        return getUserId() <= 0;
    }

    /**
     * Returns null if getInstance has never been called.
     */
    public static SharedPreferences getPreferences(){
        return mUserPreferences;
    }

    public static void clearAll() {
        // Removes every key, including the per-version and agreement flags, so isFirst reads true
        // again afterwards.
        mUserPreferences.edit().clear().commit();
    }

    public void setTokenSign(String tokenSign) {
        mUserPreferences.edit().putString("tokenSign", tokenSign).commit();
    }

    public String getNettyDomain() {
        return mUserPreferences.getString("NettyDomain", "");
    }

    public void setNettyDomain(String domain) {
        mUserPreferences.edit().putString("NettyDomain", domain).commit();
    }

    public String getTokenSign() {
        return mUserPreferences.getString("tokenSign", "");
    }

    /**
     * Also changes which key isAgreeQAProtocol and setAgreetQAProtocol use.
     */
    public void setUserId(long user_id) {
        mUserPreferences.edit().putLong("userId", user_id).commit();
    }

    public void setStuId(long studentId) {
        mUserPreferences.edit().putLong("stuId", studentId).commit();
    }

    public void setVipFlag(int vipFlag) {
        mUserPreferences.edit().putInt("vipFlag", vipFlag).commit();

    }

    public void setBlvsSdkScretStr(String str) {
        mUserPreferences.edit().putString("blvsSdkScretStr", str).commit();
    }

    public String getBlvsSdkScretStr() {
        return mUserPreferences.getString("blvsSdkScretStr", "");
    }

    public void setBlvsSecretKey(String str) {
        mUserPreferences.edit().putString("blvssecretKey", str).commit();
    }

    public String getBlvsSecretKey() {
        return mUserPreferences.getString("blvssecretKey", "");
    }

    public void setBlvsPramsKey(String str) {
        mUserPreferences.edit().putString("blvsPramsKey", str).commit();
    }

    public String getBlvsPramsKey() {
        return mUserPreferences.getString("blvsPramsKey", "");
    }

    public void setBlvsLiveAppId(String str) {
        mUserPreferences.edit().putString("blvsLiveAppId", str).commit();
    }

    public String getBlvsLiveAppId() {
        return mUserPreferences.getString("blvsLiveAppId", "");
    }

    public void setBlvsLiveAppSecret(String str) {
        mUserPreferences.edit().putString("blvsLiveAppSecret", str).commit();
    }

    public String getBlvsLiveAppSecret() {
        return mUserPreferences.getString("blvsLiveAppSecret", "");
    }

    public void setCCUserId(String str) {
        mUserPreferences.edit().putString("CCUserId", str).commit();
    }

    public String getCCUserId() {
        return mUserPreferences.getString("CCUserId", "");
    }

    public void setCCApiKey(String str) {
        mUserPreferences.edit().putString("CCApiKey", str).commit();
    }

    public String getCCApiKey() {
        return mUserPreferences.getString("CCApiKey", "");
    }

    public void setPhoneNum(String phone) {
        mUserPreferences.edit().putString("phone", phone).commit();
    }

    public String getPhoneNum() {
        return mUserPreferences.getString("phone", "");
    }

    /**
     * 用户id
     */
    public long getUserId() {
        // Returns -1 when no id has been stored, which isUnValidUser treats as no user.
        return mUserPreferences.getLong("userId", -1);
    }

    public long getStuId() {
        return mUserPreferences.getLong("stuId", -1);
    }

    /**
     * vip标志
     */
    public long getVipFlag() {
        // Stored as an int by setVipFlag and widened to long here.
        return mUserPreferences.getInt("vipFlag", -1);
    }

    public long getCompanyId() {
        return mUserPreferences.getLong("companyId", -1);
    }

    public boolean isClearAppInfoed() {
        // Keyed by version name plus "_AppInfo", so version 2.3 reads "2.3_AppInfo" and the flag
        // starts false again after an update changes the version name.
        return mUserPreferences.getBoolean(AppInfoManager.getInstance(mContext).getVersionName() + "_AppInfo", false);
    }

    public void setClearAppInfoed() {
        // Writes true under the same version-based key that isClearAppInfoed reads.
        mUserPreferences.edit().putBoolean(AppInfoManager.getInstance(mContext).getVersionName() + "_AppInfo", true).commit();
    }

    public boolean isFirst() {
        // The key is the bare version name with default true, so setFirst's false holds only for
        // the version it was set under.
        return mUserPreferences.getBoolean(AppInfoManager.getInstance(mContext).getVersionName(), true);
    }

    public void setFirst() {
        mUserPreferences.edit().putBoolean(AppInfoManager.getInstance(mContext).getVersionName(), false).commit();
    }

    public boolean isAgreePrivacyagreement() {
        return mUserPreferences.getBoolean("AgreePrivacyagreement", false);
    }

    public void setAgreePrivacyagreement(boolean privacyagreement) {
        mUserPreferences.edit().putBoolean("AgreePrivacyagreement", privacyagreement).commit();
    }

    public void setCompanyId(long companyId) {
        mUserPreferences.edit().putLong("companyId", companyId).commit();
    }

    public void setSchoolId(long schoolId) {
        mUserPreferences.edit().putLong("schoolId", schoolId).commit();
    }

    public long getSchoolId() {
        return mUserPreferences.getLong("schoolId", -1);
    }

    public String getSchoolUrl() {
        return mUserPreferences.getString("schoolUrl", "");
    }

    public String getSchoolSuffix() {
        return mUserPreferences.getString("schoolSuffix", "");
    }

    public void setSchoolUrl(String schoolUrl) {
        mUserPreferences.edit().putString("schoolUrl", schoolUrl).commit();
    }

    public void setSchoolSuffix(String schoolSuffix) {
        mUserPreferences.edit().putString("schoolSuffix", schoolSuffix).commit();
    }

    public String getToken() {
        return mUserPreferences.getString("token", "");
    }

    public void setToken(String token) {
        mUserPreferences.edit().putString("token", token).commit();
    }

    public void setUnWifiPlay(boolean isUnWifiPlay) {
        mUserPreferences.edit().putBoolean("unWifiPlay", isUnWifiPlay).commit();
    }

    public boolean isUnWifiPlay() {
        return mUserPreferences.getBoolean("unWifiPlay", false);
    }

    public void setAutoPlay(boolean isAutoPlay) {
        mUserPreferences.edit().putBoolean("autoPlay", isAutoPlay).commit();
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
        return mUserPreferences.getInt("SDKEnvironment", -1);
    }

    public int getSDKTiKuEnvironment() {
        return mUserPreferences.getInt("SDKTiKuEnvironment", -1);
    }

    public void setForceUpdate(boolean isForceUpdate) {
        mUserPreferences.edit().putBoolean("ForceUpdate", isForceUpdate).commit();
    }

    public boolean getForceUpdate() {
        return mUserPreferences.getBoolean("ForceUpdate", false);
    }

    public void setPublicKey(String str) {
        mUserPreferences.edit().putString("PublicKey", str).commit();
    }

    public String getPublicKey() {
        return mUserPreferences.getString("PublicKey", "");
    }

    public boolean isAgreeQAProtocol() {
        // Per-user key: user 42 reads "agreeqaprotocol42", and with no stored user the id -1 gives
        // "agreeqaprotocol-1".
        return mUserPreferences.getBoolean("agreeqaprotocol" + getUserId(), false);
    }

    public void setAgreetQAProtocol() {
        // Writes true under the same per-user key, so the agreement must be given again after the
        // user id changes.
        mUserPreferences.edit().putBoolean("agreeqaprotocol" + getUserId(), true).commit();
    }

    public void setAuditStatus(boolean isAuditStatus) {
        mUserPreferences.edit().putBoolean("AuditStatus", isAuditStatus).commit();
    }

    public boolean isAuditStatus() {
        return mUserPreferences.getBoolean("AuditStatus", false);
    }

    public void setScreenWord(String str) {
        mUserPreferences.edit().putString("ScreenWord", str).commit();
    }

    public String getScreenWord() {
        return mUserPreferences.getString("ScreenWord", "");
    }

    public void setCCDefinition(int f) {
        mUserPreferences.edit().putInt("definition", f).commit();
    }

    public int getCCDefinition() {
        return mUserPreferences.getInt("definition", -1);
    }

    public void setLastRecordShow(boolean lastRecord) {
        mUserPreferences.edit().putBoolean("lastrecord", lastRecord).commit();
    }

    public boolean getLastRecordShow() {
        // Defaults to true when never set, unlike most flags here.
        return mUserPreferences.getBoolean("lastrecord", true);
    }

    public void setUseQuestionBank(int useQuestionBank) {
        mUserPreferences.edit().putInt("use_question_bank", useQuestionBank).commit();
    }

    public int getUseQuestionBank() {
        return mUserPreferences.getInt("use_question_bank", -1);
    }


    public String getH5Proxy() {
        return mUserPreferences.getString("h5_proxy", "");
    }

    public void setTiKu2Token(String tiKu2Token) {
        mUserPreferences.edit().putString("tiku2_token", tiKu2Token).commit();
    }

    public String getTiKu2Token() {
        return mUserPreferences.getString("tiku2_token", "");
    }

    public void setAgreementHeader(String agreementHeader) {
        mUserPreferences.edit().putString("AgreementHeader", agreementHeader).commit();
    }

    public String getAgreementHeader() {
        // Unlike the other string getters, falls back to "http" rather than an empty string.
        return mUserPreferences.getString("AgreementHeader", "http");
    }

    public void setCanProxy(boolean isCanProxy) {
        mUserPreferences.edit().putBoolean("CanProxy", isCanProxy).commit();
    }

    public boolean getCanProxy() {
        return mUserPreferences.getBoolean("CanProxy", true);
    }

    /**
     * The generic accessors share the file with the named settings, so a key used here can
     * overwrite a named one. Reading a key with a type other than the one it was written with
     * throws ClassCastException.
     */
    public void setIntSp(String key, int value) {
        mUserPreferences.edit().putInt(key, value).commit();
    }

    public int getIntSp(String key, int defaultValue) {
        return mUserPreferences.getInt(key, defaultValue);
    }

    public void setStringSp(String key, String value) {
        mUserPreferences.edit().putString(key, value).commit();
    }

    public String getStringSp(String key) {
        return getStringSp(key, "");
    }

    public String getStringSp(String key, String defaultValue) {
        return mUserPreferences.getString(key, defaultValue);
    }

    public void setBooleanSp(String key, boolean value) {
        mUserPreferences.edit().putBoolean(key, value).commit();
    }

    public boolean getBooleanSp(String key, boolean defaultValue) {
        return mUserPreferences.getBoolean(key, defaultValue);
    }

    public boolean getBooleanSp(String key) {
        return getBooleanSp(key, false);
    }

    /**
     * Falls back to 0, not the -1 used by the named long getters.
     */
    public long getLongSp(String key) {
        return mUserPreferences.getLong(key, 0);
    }

    public void setLongSp(String key, long value) {
        mUserPreferences.edit().putLong(key, value).commit();
    }

    public void setBitRate(int bitRate) {
        mUserPreferences.edit().putInt("BitRate", bitRate).commit();
    }

    public int getBitRate() {
        return mUserPreferences.getInt("BitRate", -1);
    }

    /**
     * One entry per video under "video_progress" plus the id, so "abc" is stored as
     * "video_progressabc"; unknown videos read 0.
     */
    public void setPolyVideoProgress(String videoId, long progress) {
        mUserPreferences.edit().putLong("video_progress" + videoId, progress).commit();
    }

    public long getPolyVideoProgress(String videoId) {
        return mUserPreferences.getLong("video_progress" + videoId, 0);
    }

    /**
     * Writes the flag that getLandSpace reads back, default false.
     */
    public void isLandSpace(boolean isLandSpace) {
        mUserPreferences.edit().putBoolean("land_space", isLandSpace).commit();
    }

    public boolean getLandSpace() {
        return mUserPreferences.getBoolean("land_space", false);
    }

    /**
     * Keeps the last five face-verification failures as one semicolon-joined string, oldest first;
     * a failInfo containing ';' is later read back as several entries.
     */
    public void setFaceVerifyFailInfo(String failInfo) {
        // The first failure is stored as is, with no separator.
        if (TextUtils.isEmpty(mUserPreferences.getString("face_verify_fail", ""))) {
            mUserPreferences.edit().putString("face_verify_fail", failInfo).commit();
        } else {
            // More than four entries means the history is full: keep the last four and append the
            // new one. With "a;b;c;d;e" stored, index is 1, the array becomes b, c, d, e plus the
            // new entry, and the result is "b;c;d;e;new".
            if (getFaceVerifyFailInfo().length > 4) {
                int index = getFaceVerifyFailInfo().length - 4;
                // Each call to getFaceVerifyFailInfo rereads and splits the stored value, so infos
                // is a fresh array that can be overwritten without touching the stored string.
                String[] infos = getFaceVerifyFailInfo();
                infos[0] = infos[0 + index];
                infos[1] = infos[1 + index];
                infos[2] = infos[2 + index];
                infos[3] = infos[3 + index];
                infos[4] = failInfo;
                String info = infos[0] + ";" + infos[1] + ";" + infos[2] + ";" + infos[3] + ";" + infos[4];
                mUserPreferences.edit().putString("face_verify_fail", info).commit();
            } else {
                // Fewer than five entries: append with a separator, so "a;b" becomes "a;b;c".
                String info = mUserPreferences.getString("face_verify_fail", "") + ";" + failInfo;
                mUserPreferences.edit().putString("face_verify_fail", info).commit();
            }
        }
    }

    public String[] getFaceVerifyFailInfo() {
        String info = mUserPreferences.getString("face_verify_fail", "");
        // Splitting an empty value gives a one-element array holding an empty string, and split
        // drops trailing empty entries.
        String[] infos = info.split(";");
        return infos;
    }

    public void clearFaceVerifyFailInfo() {
        mUserPreferences.edit().remove("face_verify_fail").commit();
    }

}
