/*
 * Hosts the three course lists in a sliding tab container and keeps their tab titles and sort
 * order in step. At setup it builds one MyCourseFragment per filter type, in the same order as the
 * tab titles, then fetches per-type counts to show in those titles. A toolbar button flips the
 * shared sort between 1 and 0, swaps the icon and makes every tab reload its first page in the new
 * order. An UpdateMyCourseEvent received on the main thread refetches the counts and reloads the
 * first two tabs; the EventBus registration this needs is done in initViewsAndData.
 */
package com.dravadex.norbedex.view.activity.mine.course

import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.model.Response
import com.norbedex.edu.net.request.BasicBean
import com.norbedex.edu.net.response.TkApiResult
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber
import com.norbedex.edu.util.CommonUtil
import com.norbedex.edu.util.DrawableUtils
import com.norbedex.edu.view.event.UpdateMyCourseEvent
import com.norbedex.edu.ysk.net.NetManager
import com.dravadex.norbedex.R
import com.dravadex.norbedex.basemodule.base.data.Setting
import com.dravadex.norbedex.basemodule.router.ARouterUtils
import com.dravadex.norbedex.basemodule.util.JsonUtil
import com.dravadex.norbedex.basemodule.util.StringUtils
import com.dravadex.norbedex.view.activity.base.BaseActivity
import com.dravadex.norbedex.view.widget.YDCustomNavigationView
import com.dravadex.norbedex.view.widget.YDSlidingTabContainerView
import kotlinx.android.synthetic.main.activity_my_course.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @ClassName : MyCourseActivity.kt
 * @Description : 我的课程
 */
class MyCourseActivity : BaseActivity() {
    var YDHXSTRING = "Sample Learning Ltd."
    private val fragments = ArrayList<Fragment>()

    /**
     * Set from the count response: each flag is true only when its tab's count is above zero, and
     * it stays false if the request fails or parsing throws.
     */
    internal var hasStudyIng = false
    internal var hasExpire = false
    internal var hasSoldOut = false

    lateinit var img_back: ImageView
    /**
     * Held here and pushed into each fragment when toggled; each fragment also keeps its own copy.
     */
    var sort = 1 //   "0 正序, 1 倒序"

    override fun getLayoutId() = R.layout.activity_my_course

    override fun initViewsAndData() {
        super.initViewsAndData()
        EventBus.getDefault().register(this)
        ydcustomnavigationview.initTitle(StringUtils.getStringByKey(com.dravadex.norbedex.R.string.my_course))//我的课程
        // The navigation bar's right back view is reused as the sort toggle icon and is resized to
        // a 32dp square below.
        img_back = ydcustomnavigationview.getRightBackView()
        img_back.layoutParams.apply {
            width = CommonUtil.dip2px(this@MyCourseActivity, 32f)
            height = width
            img_back.layoutParams = this
        }
        var drawable = DrawableUtils.getDrawable(R.mipmap.kechengbiao_right, R.color.black_2a)
        // The right button opens the timetable screen through its router path.
        ydcustomnavigationview.showRightView().setRightBtn(drawable) {
            ARouterUtils.toNavigationByPath("/yd/MyTimeTableActivity")
        }
        ydcustomnavigationview.initRightBackView(0) {//是否选中排序标识 0 正序 1 倒序
            // Toggles between the two orders, so 1 becomes 0 and 0 becomes 1, then reloads page 1
            // of every tab so all lists use the new order.
            sort = if (sort == 1) 0 else 1
            initSortIcon()
            fragments.forEach {
                (it as MyCourseFragment).requestPageData(false, sort)
            }
        }
        // Fragment order must match the title array, so tab index 0, 1 or 2 equals the filter type
        // each fragment sends.
        fragments.add(MyCourseFragment(0))
        fragments.add(MyCourseFragment(1))
        fragments.add(MyCourseFragment(2))
        ydslidingtabcontainerview.initData(supportFragmentManager, arrayOf("学习中", "已过期", "已下架"), fragments)
        // Reset before initSortIcon so the first icon drawn is the descending one.
        sort = 1 //默认倒序
        initSortIcon()
        // Only the counts are fetched here; each fragment loads its own list when it is first
        // shown.
        requestPageData()
    }

    /**
     * Shows icon_sortdown for sort 1 and icon_sortup otherwise; call it after every change of sort
     * so the icon and the order agree.
     */
    fun initSortIcon() {
        img_back.setImageDrawable(
            VectorDrawableCompat.create(
                resources,
                if (sort == 1) R.drawable.icon_sortdown else R.drawable.icon_sortup,
                theme
            )
        )
    }

    private fun requestPageData() {
        var requestJson = BasicBean.newInstance(context)
        requestJson.addProperty("token", Setting.getInstance().token)
        requestJson.addProperty("userId", Setting.getInstance().userId)
        // Fetches the per-type course counts and writes them into the three tab titles, e.g. a
        // studyIng of 3 gives the first title 学习中(3).
        NetManager.getApiDataFirstNet("user/queryMyCourseCount", requestJson)
            .subscribe(object : GartaroProgressSubscriber<Response<String>>(this, false) {
                override fun onHandleError(e: Throwable) {
                    super.onHandleError(e)
                }

                override fun onHandleSuccess(t: Response<String>) {
                    try {
                        var result =
                            JsonUtil.json2Bean<TkApiResult<JsonObject>>(t.body(),
                                object : TypeToken<TkApiResult<JsonObject>>() {})
                        result?.let {
                            // The data is read as an object with integer fields studyIng, expire
                            // and soldOut; a missing field makes get return null so asInt throws,
                            // and titles already set before that point remain.
                            var jsonObj = it.data as JsonObject
                            var studyIng = jsonObj.get("studyIng").asInt
                            ydslidingtabcontainerview.setTitle("学习中(${studyIng})", 0)
                            hasStudyIng = studyIng > 0
                            var expire = jsonObj.get("expire").asInt
                            ydslidingtabcontainerview.setTitle("已过期(${expire})", 1)
                            hasExpire = expire > 0
                            var soldOut = jsonObj.get("soldOut").asInt
                            ydslidingtabcontainerview.setTitle("已下架(${soldOut})", 2)
                            hasSoldOut = soldOut > 0
                        }
                    } catch (e: Exception) {
                        // 数据解析失败时保留原标题
                    }
                }
            })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventSubmitStudyEvent(event: UpdateMyCourseEvent) {
        // Counts are refetched, then only the first two tabs reload page 1 with their current
        // sort; the third tab keeps its list.
        requestPageData()
        (fragments[0] as MyCourseFragment).updateDate()
        (fragments[1] as MyCourseFragment).updateDate()
    }
}
