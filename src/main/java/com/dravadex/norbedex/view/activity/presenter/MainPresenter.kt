/*
 * Handles the main screen's startup and post-login navigation: building a user token, refreshing
 * report types, showing the home ad dialog, and acting on a redirect rule stored in the local
 * database. The redirect logic reads only the first stored RedirectLoginConfig. When its
 * redirectLogin flag is non-zero, users flagged by Setting.isUnValidUser go to login. For other
 * users, jumpType chooses the personal-page handler or the header handler, which turn
 * field2/field3 codes into either a MainActivity bottom tab or another screen through
 * ModeController. Some branches also read the first sys config row and act only when signUpFlag is
 * 2 or servicePlan is 1.
 */
package com.dravadex.norbedex.view.activity.presenter

import com.norbedex.edu.data.ModeController
import com.norbedex.edu.net.request.BasicBean
import com.norbedex.edu.net.response.GartaroApiResult
import com.norbedex.edu.net.response.bean.LoginConfigItemCode
import com.norbedex.edu.net.response.bean.V2UserTokenBean
import com.norbedex.edu.util.YDTokenManager
import com.norbedex.edu.view.dialog.HomeAdDialog
import com.norbedex.edu.view.event.ToCourseListEvent
import com.norbedex.edu.ysk.net.NetManager
import com.norbedex.edu.ysk.net.NetTikuManager
import com.dravadex.norbedex.R
import com.dravadex.norbedex.basemodule.base.data.Setting
import com.dravadex.norbedex.basemodule.util.CheckUtil
import com.dravadex.norbedex.database.bean.RedirectLoginConfig
import com.dravadex.norbedex.database.dao.DaoSession
import com.dravadex.norbedex.view.activity.home.MainActivity
import org.greenrobot.eventbus.EventBus

/**
 * Keeps a strong reference to the activity for its whole life, because every navigation helper
 * below calls back into mainActivity.
 */
class MainPresenter (
    var mNetManager: NetManager,
    var mDaoSession: DaoSession,
    var mainActivity: MainActivity){

    /**
     * Built on first access, so no dialog exists until showAdDialog runs, and later calls reuse
     * the same instance.
     */
    val homeAdDialog  by lazy { HomeAdDialog(mainActivity, R.style.comment_dialog) }


    /**
     * Only a successful token result leads on to login. A failed result or a thrown error shows
     * its message on the passed activity, which need not be mainActivity.
     */
    fun getUserToken(activity: MainActivity){
        YDTokenManager(true).toBuildToken(object :
            YDTokenManager.YDTokenManagerCallBack {
            override fun onSuccess(tokenBean: GartaroApiResult<V2UserTokenBean>) {
                if (tokenBean.isSuccess()) {
                    ModeController.startLogin(activity)
                } else {
                    activity.noticeError(tokenBean.msg)
                }
            }

            override fun onError(e: Throwable) {
                // A Throwable's message can be null, so toString() is used as the fallback text.
                activity.noticeError(e.message ?: e.toString())
            }
        })
    }

    fun findReportTypes(){
        //清除原有数据
        Setting.getInstance().reportTypes = "[]"
        NetTikuManager.getApiDataNoCache("saas-business/company/live/report/findReportTypes", BasicBean.getBaseMap())
                .subscribe(FindReportTypesSubscriber())

    }

    /**
     * checkJump runs right away when the dialog is already showing. Otherwise it runs from the
     * listener, and only if the dialog reports isShow as false.
     */
    fun showAdDialog() {
        if ((CheckUtil.isNotEmpty(homeAdDialog) && !homeAdDialog!!.isShowing)) {
            //显示广告窗口
            homeAdDialog!!.getAdData()
            homeAdDialog!!.setDialogListener(object : HomeAdDialog.HomeAdDialogListener {
                override fun onCallBack(isShow: Boolean) {
                    if (!isShow) (mainActivity as MainActivity).checkJump()
                }

            })
        }else{
            (mainActivity as MainActivity).checkJump()
        }
    }

    /**
     * Applies the same gate as the start of toHandleLoginNextAction but skips jump handling. It
     * does nothing when no config row is stored or when redirectLogin is 0.
     */
    fun firstOpenAppToLoginPage() {
        val redirectLoginConfigList = mDaoSession.redirectLoginConfigDao.loadAll()
        val redirectLoginConfig = redirectLoginConfigList.firstOrNull()
        redirectLoginConfig?.run {
            // run's lambda is inline, so this return leaves firstOpenAppToLoginPage itself, not
            // just the lambda.
            if (redirectLogin == 0) return
            val isUnValidUser = Setting.getInstance().isUnValidUser
            if (isUnValidUser) {
                ModeController.startLogin(mainActivity)
            }
        }
    }

    /**
     * A user flagged as invalid is sent to login and the method stops, so jumpType is only checked
     * for valid users. A jumpType other than the two listed codes does nothing.
     */
    fun toHandleLoginNextAction() {
        val redirectLoginConfigList = mDaoSession.redirectLoginConfigDao.loadAll()
        val redirectLoginConfig = redirectLoginConfigList.firstOrNull()
        redirectLoginConfig?.run {
            if (redirectLogin == 0) return
            val isUnValidUser = Setting.getInstance().isUnValidUser
            if (isUnValidUser) {
                ModeController.startLogin(mainActivity)
                return
            }
            if (jumpType == LoginConfigItemCode.LOGIN_REDIRECT_PERSONAL) {
                // this is the RedirectLoginConfig receiver of run, passed on as is.
                toHandleLoginPersonalNextAction(this)
            } else if (jumpType == LoginConfigItemCode.LOGIN_REDIRECT_HEADER) {
                toHandleLoginHeaderNextAction(this)
            }
        }
    }

    /**
     * Acts only when field2 names the course page, and field3 then picks the target. Timetable and
     * learning plan switch to an existing bottom tab when there is one, and otherwise open a
     * separate activity. An unknown field3 does nothing.
     */
    private fun toHandleLoginPersonalNextAction(redirectLoginConfig: RedirectLoginConfig) {
        // 个人页
        if (LoginConfigItemCode.PAGE_COURSE == redirectLoginConfig.field2) {
            // The sys config is loaded for every field3, but only the sign-up and plan branches
            // use it. A missing row gives null and skips both.
            val sysConfigList = mDaoSession.sysConfigServiceDao.loadAll()
            val sysConfig = sysConfigList.firstOrNull()
            when (redirectLoginConfig.field3) {
                //我的课表
                LoginConfigItemCode.COURSE_CLASS_TABLE -> {
                    if (hasBottomTab(R.string.my_timetable)) mainActivity.selectTab(mainActivity.getTabPosition(R.string.my_timetable))
                    else ModeController.startCourseTabActivity()
                }
                //我的课程
                LoginConfigItemCode.COURSE_LESSONS -> {
                    ModeController.startMyCourseActivity()

                }
                //我的课程包
                LoginConfigItemCode.COURSE_PACKAGE -> {
                    ModeController.startMyClassPackageActivity()

                }
                //我的收藏
                LoginConfigItemCode.COURSE_COLLECT -> {
                    ModeController.startMyFavoriteActivity()

                }
                //我的报名
                LoginConfigItemCode.COURSE_APPLY -> {
                    sysConfig?.run {
                        // For example, signUpFlag 2 opens the exam screen. Any other value, or no
                        // sys config row, leaves the user where they are.
                        if (2 == signUpFlag) ModeController.gotoExam()
                    }

                }
                //我的学习计划
                LoginConfigItemCode.COURSE_PLAN -> {
                    sysConfig?.run {
                        if (1 == servicePlan) {
                            if (hasBottomTab(R.string.training_plan)) mainActivity.selectTab(mainActivity.getTabPosition(R.string.training_plan))
                            else ModeController.startTrainingPlanListActivity()
                        }
                    }

                }
                else -> {
                }
            }
        }
    }

    /**
     * field2 chooses the destination. Homework, student aspirations, group, teacher settle audit
     * and ZYGX have empty branches, so those codes do nothing.
     */
    private fun toHandleLoginHeaderNextAction(redirectLoginConfig: RedirectLoginConfig) {
        val sysConfigList = mDaoSession.sysConfigServiceDao.loadAll()
        val sysConfig = sysConfigList.firstOrNull()
        when (redirectLoginConfig.field2) {
            //首页
            LoginConfigItemCode.SYS_PAGE_HEAD_HOME -> {
                // Home only switches tabs. If that tab is missing there is no fallback screen.
                if (hasBottomTab(R.string.indexPage)) mainActivity.selectTab(mainActivity.getTabPosition(R.string.indexPage))
            }
            //课程列表
            LoginConfigItemCode.SYS_PAGE_HEAD_COURSE -> {
                // The course list is reached by posting an event on the default EventBus instead
                // of starting a screen, so nothing happens unless a subscriber is registered.
                EventBus.getDefault().post(ToCourseListEvent())
            }
            //资讯
            LoginConfigItemCode.SYS_PAGE_HEAD_NEWS -> {
                ModeController.startNewsActivity()
            }
            //题库
            LoginConfigItemCode.SYS_PAGE_HEAD_TIKU -> {
                ModeController.startTiKuActivity()
            }
            //作业
            LoginConfigItemCode.SYS_PAGE_HEAD_HOMEWORK -> {
            }
            //公开课
            LoginConfigItemCode.SYS_PAGE_HEAD_OPENCLASS -> {
                ModeController.startOpenCourseActivity()
            }
            //问答
            LoginConfigItemCode.SYS_PAGE_HEAD_QUESTION -> {
                ModeController.startQaListActivity()
            }
            LoginConfigItemCode.SERVICE_STUDENT_ASPIRATIONS -> {
            }
            //名师
            LoginConfigItemCode.SYS_PAGE_HEAD_TEACHER -> {
                ModeController.startFamousTeachListActivity("名师列表")
            }
            //课程包
            LoginConfigItemCode.SYS_PAGE_HEAD_CLASS_PACKAGE -> {
                if (hasBottomTab(R.string.coursepackage)) mainActivity.selectTab(mainActivity.getTabPosition(R.string.coursepackage))
                else ModeController.startCoursePGActivity()

            }
            LoginConfigItemCode.SYS_PAGE_HEAD_GROUP -> {
            }
            //会员专区
            LoginConfigItemCode.SYS_PAGE_HEAD_MEMBER -> {
                ModeController.startVipAreaActivity()
            }
            //独立考试
            LoginConfigItemCode.SYS_PAGE_HEAD_DBK -> {
                sysConfig?.run {
                    if (2 == signUpFlag) {
                        ModeController.startIndependenceExaminationListActivity()
                    }
                }
            }
            //讲师入驻
            LoginConfigItemCode.TEACHER_SETTLE_AUDIT -> {
            }
            LoginConfigItemCode.SYS_PAGE_HEAD_ZYGX -> {
            }
            //学习计划
            LoginConfigItemCode.SYS_PAGE_HEAD_PLAN -> {
                sysConfig?.run {
                    if (1 == servicePlan) {
                        ModeController.startTrainingPlanListActivity()
                    }
                }
            }
            else -> {
                // This code is tested inside else, so it only counts when none of the codes above
                // matched. field3 is passed as the browser target only when it is not empty.
                if (LoginConfigItemCode.SYS_PAGE_HEAD_OTHER == redirectLoginConfig.field2) {
                    if (CheckUtil.isNotEmpty(redirectLoginConfig.field3)) {
                        ModeController.toGartaroBrowerActivity(redirectLoginConfig.field3, true)
                    }
                }
            }
        }
    }
    /**
     * Tabs are keyed by string resource id, for example R.string.my_timetable. Callers then use
     * the same id with getTabPosition to get the position to select.
     */
    private fun hasBottomTab(key: Int): Boolean {
        val tabMap = mainActivity.tabMap
        return tabMap.containsKey(key)
    }
}
