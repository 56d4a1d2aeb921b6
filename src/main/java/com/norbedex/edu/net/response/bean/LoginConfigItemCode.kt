/*
 * Holds string codes for login-related configuration items: the post-login destination codes,
 * codes for entries under the course tab, and codes for header columns such as home, news and the
 * member page. Each value is spelled exactly like its property name, so a raw string and the
 * matching field compare equal.
 */
package com.norbedex.edu.net.response.bean

/**
 * A singleton whose only state is these fields. They are plain vals rather than const, so they
 * cannot be used as annotation arguments, and Java callers reach them through the object's
 * instance getters.
 */
object LoginConfigItemCode {
    //跳转登录后默认到个人中心
    val LOGIN_REDIRECT_PERSONAL = "LOGIN_REDIRECT_PERSONAL"

    //课程tab
    val PAGE_COURSE = "PAGE_COURSE"
    //课程表
    val COURSE_CLASS_TABLE = "COURSE_CLASS_TABLE"
    //我的试听课
    val COURSE_LESSONS = "COURSE_LESSONS"
    //我的课程包
    val COURSE_PACKAGE = "COURSE_PACKAGE"
    //收藏
    val COURSE_COLLECT = "COURSE_COLLECT"
    //报名记录
    val COURSE_APPLY = "COURSE_APPLY"
    //学习计划
    val COURSE_PLAN = "COURSE_PLAN"

    //跳转登录后默认到哪个栏目
    val LOGIN_REDIRECT_HEADER = "LOGIN_REDIRECT_HEADER"

    //首页
    val SYS_PAGE_HEAD_HOME = "SYS_PAGE_HEAD_HOME"
    //课程
    val SYS_PAGE_HEAD_COURSE = "SYS_PAGE_HEAD_COURSE"
    //教育资讯
    val SYS_PAGE_HEAD_NEWS = "SYS_PAGE_HEAD_NEWS"
    //智能题库
    val SYS_PAGE_HEAD_TIKU = "SYS_PAGE_HEAD_TIKU"
    //课后作业
    val SYS_PAGE_HEAD_HOMEWORK = "SYS_PAGE_HEAD_HOMEWORK"
    //公开课
    val SYS_PAGE_HEAD_OPENCLASS = "SYS_PAGE_HEAD_OPENCLASS"
    //答疑社区
    val SYS_PAGE_HEAD_QUESTION = "SYS_PAGE_HEAD_QUESTION"
    //服务与关怀
    val SERVICE_STUDENT_ASPIRATIONS = "SERVICE_STUDENT_ASPIRATIONS"
    //名师团队
    val SYS_PAGE_HEAD_TEACHER = "SYS_PAGE_HEAD_TEACHER"
    //课程包
    val SYS_PAGE_HEAD_CLASS_PACKAGE = "SYS_PAGE_HEAD_CLASS_PACKAGE"
    //团购
    val SYS_PAGE_HEAD_GROUP = "SYS_PAGE_HEAD_GROUP"
    //我的
    val SYS_PAGE_HEAD_MEMBER = "SYS_PAGE_HEAD_MEMBER"
    //独步考
    val SYS_PAGE_HEAD_DBK = "SYS_PAGE_HEAD_DBK"
    //讲师入驻
    val TEACHER_SETTLE_AUDIT = "TEACHER_SETTLE_AUDIT"
    //学员积分
    val SYS_PAGE_HEAD_ZYGX = "SYS_PAGE_HEAD_ZYGX"
    //个人日历
    val SYS_PAGE_HEAD_PLAN = "SYS_PAGE_HEAD_PLAN"
    //我的其他权益
    val SYS_PAGE_HEAD_OTHER = "SYS_PAGE_HEAD_OTHER"
}
