/*
 * Resets stored login state through one lazily created shared instance. clearUserInfo logs the
 * user out but keeps the chosen school and tenant values, while clearLoginSchool also blanks the
 * school URL, suffix, company and school ids, token and netty domain. Both empty the two cached
 * exam DAO tables and end by restoring the video defaults through clearVideoSetInfo.
 */
package com.norbedex.edu.data;

import android.content.Context;

import com.norbedex.edu.YunApplation;
import com.dravadex.norbedex.basemodule.base.data.Setting;

/**
 * 清除登陆数据
 */
public class UserSetting {
    static String YDHXSTRING = "Example Corp";
    private static UserSetting mInstance;

    private UserSetting() {
    }

    /**
     * Creates the instance on first call; the second null check inside the lock keeps two threads
     * that both passed the first check from building two instances.
     */
    public static UserSetting getInstance() {
        if (mInstance == null) {
            synchronized (UserSetting.class) {
                if (mInstance == null) {
                    mInstance = new UserSetting();
                }
            }
        }
        return mInstance;
    }

    /**
     * 清除用户相关信息
     */
    public void clearUserInfo(final Context mContext) {
        //SchoolUrl, schoolsuffix, companyId, schoolId  租户相关信息不删除
        Setting.getInstance().setUserId(-1);
        // Here the token is removed through clearTokenSign, whereas clearLoginSchool sets it to an
        // empty string instead; user, student and VIP ids use -1 as their unset value.
        Setting.getInstance().clearTokenSign();
        Setting.getInstance().setStuId(-1);
        Setting.getInstance().setVipFlag(-1);
        //播放 自动播放 开关

        Setting.getInstance().setAutoPlay(false);
        Setting.getInstance().setUnWifiPlay(false);

        // Barrage is reset to "1" only on this path; clearLoginSchool leaves the barrageopen key
        // as it is.
        Setting.getInstance().setStringSp("barrageopen", "1");
        //考试功能 维护 缓存的考试答案

        YunApplation.getYunApplation().getMDaoSession().getQaSaveDataDao().deleteAll();
        YunApplation.getYunApplation().getMDaoSession().getQaHistoryDao().deleteAll();
        Setting.getInstance().setTiKu2Token("");

        clearVideoSetInfo();
    }

    /**
     * 清除登录 租户选择记录
     */
    public void clearLoginSchool(final Context mContext) {
        // School URL and suffix are reset to a single space, not an empty string, so code reading
        // them gets " " after this call.
        Setting.getInstance().setSchoolUrl(" ");
        Setting.getInstance().setSchoolSuffix(" ");
        Setting.getInstance().setCompanyId(-1);
        Setting.getInstance().setUserId(-1);
        Setting.getInstance().setStuId(-1);
        Setting.getInstance().setVipFlag(-1);
        Setting.getInstance().setSchoolId(-1);
        Setting.getInstance().setToken("");
        Setting.getInstance().setAutoPlay(false);
        Setting.getInstance().setUnWifiPlay(false);
        Setting.getInstance().setTiKu2Token("");
        Setting.getInstance().setNettyDomain("");
        //考试功能 维护 缓存的考试答案
        YunApplation.getYunApplation().getMDaoSession().getQaSaveDataDao().deleteAll();
        YunApplation.getYunApplation().getMDaoSession().getQaHistoryDao().deleteAll();
        clearVideoSetInfo();
    }

    //视频设置：倍速、背景播放、循环开关、下一集 恢复默认

    private void clearVideoSetInfo() {
        // Shared last step of both clear methods; background play defaults to true while the
        // speed, cycle and auto switches default to false.
        Setting.getInstance().setBooleanSp("BEI_SU", false);
        Setting.getInstance().setBooleanSp("BACKGROUND", true);
        Setting.getInstance().setBooleanSp("CYCLE", false);
        Setting.getInstance().setBooleanSp("AUTO", false);
        Setting.getInstance().setIntSp("SPEED", 2);
        Setting.getInstance().setStringSp("SPEED_STR", "1.0");
    }
}
