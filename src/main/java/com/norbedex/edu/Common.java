/*
 * Holds app-wide static settings on top of BaseCommon: build switches, a course-type holder and
 * numeric domain, school and company IDs.
 */
package com.norbedex.edu;

import com.dravadex.norbedex.basemodule.base.config.BaseCommon;
import com.dravadex.norbedex.view.bean.CourseTypeBean;

public class Common extends BaseCommon {

    public static CourseTypeBean mCourseTypeBean;
    // fir的token
    public static final String FIR_TOKEN = "YOUR_FIR_TOKEN";

    //是否有引导页
    public static final boolean HAS_GUIDE = true;


    /**
     * Not final, so these flags and the IDs below can be reassigned at runtime.
     */
    public static boolean IS_DEVELOP = false;

    public static boolean IS_PRIVATE = false;
    public static int SH_COMPANY_DOMAIN_ID = 3213;

    //具体的company_domain_id
    public static int COMPANY_DOMAIN_ID=0;

    public static int PRIVATE_SCHOOL_ID=0;
    public static int PRIVATE_COMPANY_ID=7232;
}
