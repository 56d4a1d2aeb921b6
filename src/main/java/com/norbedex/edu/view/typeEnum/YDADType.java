/*
 * Ad placement codes: my-info 1, class detail 2, live class 3 and topic ads 4, the last being the
 * only one in this order.
 */
package com.norbedex.edu.view.typeEnum;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * description: 4：专题广告 3：直播广告 2：课程广告	 1：我的信息广告
 */
@Retention(RetentionPolicy.SOURCE)
public @interface YDADType {
   int CLASSDETAIL = 2;
   int LIVECLASSFLAG = 3;
   int MYINFO = 1;
   int SUBJECT_AD = 4; //4 专题广告
}
