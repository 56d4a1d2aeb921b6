/*
 * A login-screen panel that inflates view_school_login, binds its widgets and fills them during
 * construction. It styles the submit and tourist buttons with the theme color, and shows an SDK
 * environment label only when Common.IS_DEVELOP is set. It reveals the existing-account login link
 * only if stored company history exists, shows the app version, and shows the ICP text only when
 * one is available. Click handling for the three actions is wired later by initViewByType, which
 * forwards each click to an OnYdSchoolLoginViewListener; until it is called, those buttons do
 * nothing. The view also registers as a LifecycleObserver, with an empty destroy hook.
 */
package com.dravadex.norbedex.view.widget

import android.content.Context
import android.content.pm.PackageManager
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import cn.iwgang.simplifyspan.SimplifySpanBuild
import cn.iwgang.simplifyspan.unit.SpecialTextUnit

import com.allen.library.SuperButton
import com.norbedex.edu.Common
import com.norbedex.edu.YunApplation
import com.norbedex.edu.data.ModeController
import com.norbedex.edu.util.CommonUtil
import com.norbedex.edu.util.SqlUtil
import com.norbedex.edu.util.TextViewUtils
import com.norbedex.edu.ysk.net.UrlList
import com.dravadex.norbedex.R
import com.dravadex.norbedex.basemodule.router.ARouterUtils
import com.dravadex.norbedex.basemodule.util.CheckUtil
import com.dravadex.norbedex.basemodule.util.StringUtils
import com.dravadex.norbedex.database.DaoInstance

//展示学校码+icp备案号
class YDSchoolLoginView : LinearLayout, LifecycleObserver {
    lateinit var mContext: Context
    lateinit var search_school_btn:SuperButton
    lateinit var sb_yk_enter:SuperButton
    lateinit var yd_tv_account_login:TextView
    lateinit var yd_tv_develop:TextView
    lateinit var tv_icp_appid:TextView
    lateinit var tv_version:TextView
    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        initView(context)
    }

    private fun initView(context: Context) {
        mContext = context
        val view = inflate(context, R.layout.view_school_login, this)
        search_school_btn = view.findViewById(R.id.search_school_btn)
        yd_tv_account_login = view.findViewById(R.id.yd_tv_account_login)
        yd_tv_develop = view.findViewById(R.id.yd_tv_develop)
        sb_yk_enter = view.findViewById(R.id.sb_yk_enter)
        tv_version = view.findViewById(R.id.tv_version)
        tv_icp_appid = view.findViewById(R.id.tv_icp_appid)

        //已有账户登录按钮设置
        SimplifySpanBuild().apply {
            append(
                SpecialTextUnit("已有账户").setTextColor(
                    CommonUtil.getColor(
                        R.color.topic_option_unable_text_color
                    )
                )
            ).append(SpecialTextUnit("去登录").setTextColor(CommonUtil.getThemeColor()))
        }.let {
            yd_tv_account_login.text = it.build()
        }

        search_school_btn.apply {
            // 23dp is converted to pixels for the corner radius, giving rounded, pill-shaped ends
            // on a button of roughly 46dp height.
            setShapeSolidColor(CommonUtil.getThemeColor()).setShapeCornersRadius(
                CommonUtil.dip2px(
                    context, 23f
                )
            ).setShapeStrokeWidth(1).setUseShape()
        }

        sb_yk_enter.apply {
            setShapeSolidColor(CommonUtil.getColor(R.color.white)).setShapeCornersRadius(
                CommonUtil.dip2px(
                    context, 23f
                )
            ).setShapeStrokeColor(CommonUtil.getThemeColor()).setShapeStrokeWidth(1).setUseShape()
        }
        // The shape setters only style the background, so the text color is set on its own to
        // match the themed stroke.
        sb_yk_enter.setTextColor(CommonUtil.getThemeColor())

        if (Common.IS_DEVELOP) {
            yd_tv_develop.visibility = View.VISIBLE
            yd_tv_develop.text = "SDK环境:${UrlList.ROOT_URL}"
        } else {
            yd_tv_develop.visibility = View.GONE
        }

        // The listener is attached whatever the mode, but a GONE label cannot receive clicks, so
        // it only works in develop mode.
        yd_tv_develop.setOnClickListener {
            ARouterUtils.toNavigationByGreenChannelPath("/yd/DevelopSettingActivity")
        }

        //有历史机构信息时显示去登录入口
        DaoInstance.getInstance().daoSession.let {
            // A non-null history record maps to VISIBLE and null falls back to INVISIBLE.
            // INVISIBLE keeps the link's space in the layout, unlike GONE.
            SqlUtil.queryHistoryCompanyInfo(it)?.let {
                View.VISIBLE
            }.let {
                it ?: View.INVISIBLE
            }.let {
                yd_tv_account_login.visibility = it
            }
        }

        //版本
        try {
            // If the package lookup throws NameNotFoundException, the trace is printed and
            // tv_version keeps its layout text.
            val packageInfo =
                mContext.packageManager.getPackageInfo(mContext.packageName, 0)
            TextViewUtils.setText(tv_version, "V " + packageInfo.versionName)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        tv_icp_appid.setTextColor(CommonUtil.getThemeColor())
        ModeController.getICPAPPID(YunApplation.getYunApplation().mDaoSession).let {
            // The ICP text is shown and made clickable only when the value is non-empty; otherwise
            // the view is removed with GONE.
            if (CheckUtil.isNotEmpty(it)) {
                tv_icp_appid.text = it
                tv_icp_appid.visibility = View.VISIBLE

                tv_icp_appid.setOnClickListener {
                    // The page is opened with the text currently in the view, read at click time
                    // rather than the value captured here.
                    ModeController.toQueryICPAPPIDPage(
                        StringUtils.getTextViewText(
                            tv_icp_appid
                        )
                    )
                }
            } else {
                tv_icp_appid.visibility = View.GONE
            }
        }
    }

    companion object {
        /**
         * Values accepted by initViewByType to choose the submit button label.
         */
        const val TYPE_SCHOOL_SCAN = 1//学校码扫码
        const val TYPE_SCHOOL_LOGIN = 2//学校码登录
    }

    /**
     * An unrecognised type leaves the button label from the layout, but all three click listeners
     * are still installed. Calling again replaces the earlier listeners.
     */
    fun initViewByType(type: Int, l: OnYdSchoolLoginViewListener) {
        when (type) {
            TYPE_SCHOOL_SCAN -> {
                search_school_btn.text = "开始扫码"
            }

            TYPE_SCHOOL_LOGIN -> {
                search_school_btn.text = "确定"
            }

            else -> {
            }
        }

        search_school_btn.setOnClickListener {
            l.onSubmitClick()
        }

        yd_tv_account_login.setOnClickListener {
            l.toLoginPage()
        }

        sb_yk_enter.setOnClickListener {
            l.onTouristsLogin()
        }
    }

    /**
     * Takes a View visibility constant, such as VISIBLE, INVISIBLE or GONE, for the tourist entry
     * button.
     */
    fun initTourist(vis: Int) {
        sb_yk_enter.visibility = vis
    }

    interface OnYdSchoolLoginViewListener {
        fun onSubmitClick()
        fun toLoginPage()
        fun onTouristsLogin()
    }

    /**
     * Runs only if the view has been added as an observer to a Lifecycle; the body is empty.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
    }
}
