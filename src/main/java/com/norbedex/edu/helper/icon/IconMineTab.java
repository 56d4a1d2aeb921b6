/*
 * Groups the string keys of the tabs on the mine page as constants inside an annotation type.
 * Source retention keeps the annotation out of compiled classes, while the constants themselves
 * are compile-time values inlined wherever they are used.
 */
package com.norbedex.edu.helper.icon;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Description:我的页面标签页
 */
@Retention(RetentionPolicy.SOURCE)
public @interface IconMineTab {
    /**我的课程*/
    String COURSE = "mine_tab_course";
    /**
     * A separate key from COURSE; every value in this type is distinct and starts with mine_tab_.
     */
    String COURSE_PKG = "mine_tab_course_pkg";
    /**积分*/
    String Points = "mine_tab_points";
    /**订单*/
    String Order = "mine_tab_order";
    /**
     * Kept apart from Order by its _23 suffix, so the two keys never match each other.
     */
    String Order_23 = "mine_tab_order_23";
    /**证书*/
    String Certificate = "mine_tab_cert";
    /**优惠券*/
    String Coupon = "mine_tab_coupon";
    /**考试*/
    String Exam = "mine_tab_exam";
    String ExamInfo = "mine_tab_exam_info";
    /**作业*/
    String HomeWork = "mine_tab_homework";
    /**邀请码*/
    String InviteCode = "mine_tab_invitecode";
    /**密令兑课*/
    String LearnCode = "mine_tab_learncode";
    /**消息*/
    String Message = "mine_tab_message";
    String Message_23 = "mine_tab_message_23";
    /**VIP*/
    String VIP = "mine_tab_vip";
    /**题库*/
    String TiKu = "mine_tab_tiku";
    /**我的课程下载*/
    String VideoDownLoad = "mine_tab_download";
    /**学习协议*/
    String Protocol = "mine_tab_protocol";

    /**我的问答*/
    String QA= "mine_tab_qa";
    /**我的金额*/
    String Money= "mine_tab_money";

    /**我的收藏*/
    String Collect= "mine_tab_collect";
    String Collect_23= "mine_tab_collect_23";
    //我的设置
    String Setting= "mine_tab_setting";
    /**培训计划*/
    String MINE_TAB_TRAINING_PLAN= "mine_tab_training_plan";

}
