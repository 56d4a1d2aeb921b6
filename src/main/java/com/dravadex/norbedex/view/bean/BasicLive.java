package com.dravadex.norbedex.view.bean;

import com.norbedex.edu.net.response.bean.GartaroBjy;
import com.norbedex.edu.net.response.bean.GartaroBlvsParam;
import com.norbedex.edu.net.response.bean.GartaroCCCloudClassParams;
import com.norbedex.edu.net.response.bean.GartaroSdkBean;

/**
 * A lesson that can be watched live or as a replay: a course lesson (LiveFace) or an open course
 * (OpenCourseBean). CourseLiveManager opens its room on the platform named by getLiveCompanyType.
 */
public interface BasicLive {

    boolean isMeet();

    String getLiveCompanyType();

    GartaroCCCloudClassParams getCCCloudClassParams();

    GartaroSdkBean getGartaroSdkBean();

    GartaroBjy getBjy();

    String getAddress();

    String getLiveroomNo();

    String getWatchPassword();

    String getServiceType();

    String getLessonName();

    GartaroBlvsParam getBlvsParam();

    String getClassType();

    boolean allowWatchPlayback();

    int getModetype();

    int getMaxUsers();

    String getClassLessonId();

    String getCustomer();
}
