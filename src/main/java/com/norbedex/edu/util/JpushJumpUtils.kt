/*
 * Turns a push-notification payload into navigation. jump picks a target from the payload's
 * appJump kind: it opens a detail screen or a web page directly, or it passes module payloads to
 * dataJumpDetail. dataJumpDetail maps the module key held in data to a list screen or a tab
 * switch. Both methods keep no state and act only through ModeController calls or one EventBus
 * post.
 */
package com.norbedex.edu.util

import com.norbedex.edu.Common
import com.norbedex.edu.data.ModeController
import com.norbedex.edu.view.event.ToMoveTableEvent
import com.dravadex.norbedex.R
import com.dravadex.norbedex.database.bean.JpushDetailBean
import org.greenrobot.eventbus.EventBus

object JpushJumpUtils {

    /**
     * 极光推送跳转
     * @param data jpushDetailBean
     */
    fun jump(data: JpushDetailBean) {
        // What data.data holds depends on appJump: a course id, a package id, a module key or a
        // URL. An appJump that matches none of the four branches does nothing.
        if (data.appJump == Common.COURSE_DETAIL) {//课程详情
            ModeController.startCourseDetailActivity(data.data.toLong())
        } else if (data.appJump == Common.COURSE_PACKAGE_DETAIL) {//套餐详情
            ModeController.startCoursePackageActivity(data.data.toInt())
        } else if (data.appJump == Common.MODULE) {//模块
            dataJumpDetail(data)
        } else if (data.appJump == Common.URL) {//跳转web
            ModeController.toGartaroBrowerActivity(data.data, true)
        }
    }

    private fun dataJumpDetail(data: JpushDetailBean) {

        // A module key that matches no branch is ignored.
        when (data.data) {
            Common.JP_COURSE -> {//课程列表
                ModeController.startCourseListActivity()
            }
            Common.JP_COURSE_PACKAGE -> {//套餐列表
                ModeController.startCoursePGActivity()
            }
            Common.JP_COURSE_TABLE -> {//课表
                ModeController.startCourseTabActivity()
            }
            Common.JP_JOB -> {//作业

            }
            Common.JP_MEMBER -> {//会员专区
                ModeController.startVipAreaActivity()
            }
            Common.JP_NEWS -> {//资讯
                ModeController.startNewsActivity()
            }
            Common.JP_OPEN_COURSE -> {//公开课
                ModeController.startOpenCourseActivity()
            }
            Common.JP_QUESTION -> {//问答
                ModeController.startQaListActivity()
            }
            Common.JP_TEACHER -> {//名师
                ModeController.startFamousTeachListActivity("名师列表")

            }
            Common.JP_TIKU -> {//题库
                ModeController.startTiKuActivity()
            }
            Common.JP_WODE -> {//我的
                // The "mine" target is a tab, not an activity, so a ToMoveTableEvent carrying the
                // R.string.my id is posted for whichever screen listens on the default bus.
                EventBus.getDefault().post(ToMoveTableEvent(R.string.my))
            }
            Common.JP_MINE_YUE -> {//余额
                ModeController.startYuE()
            }
        }
    }
}
