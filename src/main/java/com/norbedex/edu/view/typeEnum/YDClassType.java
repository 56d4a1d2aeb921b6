package com.norbedex.edu.view.typeEnum;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * description: 公开课（普通录播课）：0 ，直播课：1
 */
@Retention(RetentionPolicy.SOURCE)
public @interface YDClassType {
    /** 0: 公开课（普通录播课） */
    int OpenCourse = 0;
    /** 1: 直播课 */
    int LiveCourse = 1;
}
