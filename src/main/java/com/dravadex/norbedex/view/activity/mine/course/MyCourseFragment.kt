/*
 * Shows one filtered, paged list of the user's courses inside a pull-to-refresh layout, where the
 * filter is the type given at construction. requestPageData is the single entry point: pull-down,
 * pull-up, first visibility, the host's sort toggle and updateDate all go through it, and it keeps
 * mCurrentPage and sort as state between calls. Pages of 20 are requested; a success replaces or
 * appends adapter data and decides whether more pages may load, while a failure undoes the page
 * increment. The response callback casts the host to MyCourseActivity, so the fragment must live
 * in that activity.
 */
package com.dravadex.norbedex.view.activity.mine.course

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.model.Response
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.norbedex.edu.data.ModeController
import com.norbedex.edu.net.request.BasicBean
import com.norbedex.edu.net.response.GartaroApiListResult
import com.norbedex.edu.net.response.bean.CourseNewBean
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber
import com.norbedex.edu.view.event.ToCourseListEvent
import com.norbedex.edu.ysk.net.NetManager
import com.dravadex.norbedex.basemodule.base.data.Setting
import com.dravadex.norbedex.basemodule.ktx.defaultFinish
import com.dravadex.norbedex.basemodule.ktx.onLoadMore
import com.dravadex.norbedex.basemodule.ktx.onRefresh
import com.dravadex.norbedex.basemodule.ktx.recyclerLayout
import com.dravadex.norbedex.basemodule.ktx.refreshLayout
import com.dravadex.norbedex.basemodule.util.JsonUtil
import com.dravadex.norbedex.view.adapter.CourseListItemAdapter
import com.dravadex.norbedex.view.fragment.base.BaseFragment
import com.dravadex.norbedex.view.widget.EmptyHintView
import me.jessyan.autosize.AutoSizeConfig
import org.greenrobot.eventbus.EventBus

/**
 * @ClassName : MyCourseFragment.kt
 * @Description : 我的课程
 */
class MyCourseFragment : BaseFragment {
    constructor() : super()
    /**
     * Sets the filter type sent to the server; the no-argument constructor leaves type at 0.
     */
    constructor(type: Int) : this() {
        this.type = type
    }

    lateinit var refreshLayout: SmartRefreshLayout

    var YDHXSTRING = "Sample Learning Ltd."
    internal val mAdapter by lazy { CourseListItemAdapter(1) }
    /**
     * One-based index of the last requested page; reset to 1 on refresh and raised by one on
     * load-more.
     */
    private var mCurrentPage = 1
    internal var sort = 1 //   "0 正序, 1 倒序"
    var type = 0//0:学习中 1:已过期 2:已下架


    override fun initView(savedInstanceState: Bundle?) {
        // Pull-down reloads page 1 and pull-up asks for the next page, both with the stored sort.
        mContentView = context.refreshLayout {
            refreshLayout = this
            onRefresh { requestPageData(false) }
            onLoadMore { requestPageData(true) }
            recyclerLayout {
                this.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                this.adapter = mAdapter
                // Shown when the adapter has no items; it takes the full screen width and 80% of
                // the screen height.
                mAdapter.emptyView = EmptyHintView(this.context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        (AutoSizeConfig.getInstance().screenWidth * 1f).toInt(),
                        (AutoSizeConfig.getInstance().screenHeight * 0.8f).toInt()
                    )
                    gravity = Gravity.CENTER
                    this.setHintContent("暂无课程")
                    // Tapping the empty hint posts ToCourseListEvent and closes the host activity.
                    setOnClickListener {
                        EventBus.getDefault().post(ToCourseListEvent())
                        activity?.apply {
                            finish()
                        }
                    }
                }
            }
            // Opens the course detail for the tapped row's classTypeId.
            mAdapter.setOnItemClickListener { adapter, view, position ->
                var listBean = adapter.getItem(position) as CourseNewBean
                ModeController.startCourseDetailActivity(listBean.classTypeId)
            }
        }
    }

    /**
     * First load when the tab first becomes visible, using whatever sort the fragment already
     * holds.
     */
    override fun onFirstUserVisible(isFirstUserVisible: Boolean) {
        requestPageData(false, sort)
    }

    fun updateDate() {
        requestPageData(false, sort)
    }

    /**
     * A sort of -1 keeps the stored order, and any other value replaces it, so the host's toggle
     * sticks for later refreshes and load-mores.
     */
    fun requestPageData(isLoadMore: Boolean = false, sort: Int = -1) {
        if (sort != -1) {
            this.sort = sort
        }
        // E.g. page 2 becomes 3 on a load-more, while a refresh always goes back to 1.
        if (isLoadMore) {
            mCurrentPage++
        } else {
            mCurrentPage = 1
        }
        var requestJson = BasicBean.newInstance(context)
        requestJson.addProperty("token", Setting.getInstance().token)
        requestJson.addProperty("userId", Setting.getInstance().userId)
        requestJson.addProperty("pageSize", 20)
        requestJson.addProperty("page", mCurrentPage)
        requestJson.addProperty("sort", this.sort)//   "0 正序, 1 倒序"
        requestJson.addProperty("filter", this.type)//   "0 学习中, 1 已过期 2:已下架"
        NetManager.getApiDataFirstNet("user/queryMyCourse", requestJson).subscribe(
            object : GartaroProgressSubscriber<Response<String>>(
                activity as MyCourseActivity
            ) {
                // A failed load-more steps the page back so the next pull-up retries the same
                // page, e.g. 3 becomes 2 again.
                override fun onHandleError(e: Throwable) {
                    if (isLoadMore) {
                        mCurrentPage--
                    }
                    // Ends the refresh or load-more animation on failure, as the success path does
                    // on its first line.
                    refreshLayout.defaultFinish()
                }

                override fun onHandleSuccess(t: Response<String>) {
                    refreshLayout.defaultFinish()
                    var result = JsonUtil.json2Bean<GartaroApiListResult<CourseNewBean>>(
                        t.body(), object : TypeToken<GartaroApiListResult<CourseNewBean>>() {}
                    )
                    // Only flag 0 is handled; any other flag leaves the list and the page index as
                    // they are.
                    if (result.flag == 0) {
                        // An empty load-more page leaves both the list and the load-more setting
                        // as they were; an empty first page clears the list.
                        if (result.data.isNotEmpty()) {
                            if (isLoadMore) {

                                mAdapter.addData(result.data)
                            } else {
                                mAdapter.setNewData(result.data)
                            }
                            // A full page of 20 keeps load-more on; fewer, e.g. 13, means the last
                            // page was reached and turns it off.
                            refreshLayout.setEnableLoadMore(if (result.data.size < 20) false else true)
                        } else if (!isLoadMore) {
                            mAdapter.setNewData(result.data)
                            refreshLayout.setEnableLoadMore(false)
                        }
                    }
                }
            }
        )
    }
}
