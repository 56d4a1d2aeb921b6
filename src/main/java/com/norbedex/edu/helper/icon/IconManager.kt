/*
 * Finds mipmap resource ids by name at runtime for home blocks, navigation tabs and the personal
 * page, and falls back to built-in icons when a name is blank or does not resolve. init reads the
 * home and personal template codes from ModeController and raises any value that is missing or not
 * positive to 1. Home and personal icon names get the matching code added as a suffix. The
 * application is fetched lazily and release() drops it.
 */
package com.norbedex.edu.helper.icon

import android.app.Application
import com.norbedex.edu.data.ModeController
import com.norbedex.edu.util.ResourcesUtils
import com.dravadex.norbedex.R
import com.dravadex.norbedex.basemodule.BaseModuleApplication
import com.dravadex.norbedex.basemodule.util.CheckUtil

/**
 * 导航栏和首页图标资源管理
 */
object IconManager {

    private var application: Application? = null

    // 首页模式代码
    private var homeModeCode: Int = 0

    /* 我的页面模块*/
    private var mineModeCode: Int = 0

    //主题颜色
    private var themeColor: String? = null


    fun init() {
        application = BaseModuleApplication.getInstance().getApplication()

        val style = ModeController.queryTemplateStyle()
        if (style != null) {
            homeModeCode = style.indexTemplateStyle
            mineModeCode = style.personalCenterTemplateStyle
        }
        if (themeColor.isNullOrBlank()) {
            themeColor = "blue"
        }
        // If no style has been stored on the first call, both codes are still 0 and become 1 here.
        // On later calls a null style keeps the earlier codes.
        if (homeModeCode <= 0) {
            homeModeCode = 1
        }
        if (mineModeCode <= 0) {
            mineModeCode = 1
        }
    }

    private fun checkInit(baseName: String?): Boolean? {
        // A null name makes isBlank() != false true, so null and blank names both return null. Any
        // other name triggers init() if the application is not cached, for example after
        // release().
        return if (baseName?.isBlank() != false) null else {
            if (application == null) {
                init()
            }

            true

        }
    }


    /**
     * Fetches the application again if release() cleared it, so lookups keep working after
     * release.
     */
    fun getApplication(): Application {
        if (CheckUtil.isEmpty(application))
            application = BaseModuleApplication.getInstance().getApplication()
        return application!!
    }

    private fun getMipmapId(resName: String): Int {
        return ResourcesUtils.getMipmapId(getApplication(), resName)
    }

    /**
     * 获取首页block的底部title图标
     * @param baseName 图标资源基础名称
     */
    @JvmStatic
    fun getHomeModeResId(baseName: String?): Int {
        if (checkInit(baseName) == null) {
            return R.mipmap.my_home
        }
        // For example, baseName "course" with code 2 looks up "course_2". An id of 0 means no
        // match, so my_home is returned.
        val rName = "${baseName}_$homeModeCode"
        val id = getMipmapId(rName)
        return if (id > 0) id else R.mipmap.my_home
    }

    /**
     * 获取导航栏 选中/未选中 状态下的图标
     * @param baseName 当前后台管理指定的资源名称
     *
     * 导航栏图标资源 基准 是 main_kech_selected.png
     */
    @JvmStatic
    fun getMainNavResId(baseName: String?): Int {
        return if (CheckUtil.isEmpty(baseName)) R.mipmap.main_kech_selected
        else {
            val i = getMipmapId(baseName!!)
            if (i > 0) i else R.mipmap.main_kech_selected
        }
    }

    /**
     * 获取我的页面图标
     * @param baseName 图标资源基础名称
     */
    @JvmStatic
    fun getMineModeResId(baseName: String?): Int {
        // Unlike the home lookup, this does not call checkInit. A null name throws here, and
        // before init has run the suffix is "_0".
        val rName = "${baseName!!}_$mineModeCode"
        val id = getMipmapId(rName)
        return if (id > 0) id else R.mipmap.my_home
    }

    fun release() {
        application = null
    }
}
