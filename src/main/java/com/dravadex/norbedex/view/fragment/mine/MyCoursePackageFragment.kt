/*
 * Shows the user's course packages in a paged list with pull-to-refresh and load-more, fetched
 * from the "coursePackage/queryMyClassPackage" endpoint. initView binds the views, connects the
 * adapter and the refresh layout's listeners, and starts the first refresh. refresh and loadMore
 * send the same parameters and differ only in the page they ask for and in how setData merges the
 * result. setData moves mNextRequestPage forward and turns load-more on or off by comparing the
 * returned count with COURSESIZE. An empty first page shows a hint view whose click opens a course
 * package screen through ARouter.
 */
package com.dravadex.norbedex.view.fragment.mine

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.model.Response
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.norbedex.edu.data.ModeController
import com.norbedex.edu.net.request.BasicBean
import com.norbedex.edu.net.response.GartaroApiListResult
import com.norbedex.edu.net.response.bean.CoursePackageNewBean
import com.norbedex.edu.net.subsciber.BaseSubscriber
import com.norbedex.edu.ysk.net.NetManager
import com.dravadex.norbedex.R
import com.dravadex.norbedex.basemodule.base.data.Setting
import com.dravadex.norbedex.basemodule.router.ARouterUtils
import com.dravadex.norbedex.basemodule.util.CheckUtil
import com.dravadex.norbedex.basemodule.util.JsonUtil
import com.dravadex.norbedex.view.activity.mine.MyCoursePackageActivity
import com.dravadex.norbedex.view.adapter.CoursePackageItemAdapter
import com.dravadex.norbedex.view.fragment.base.BaseFragment
import com.dravadex.norbedex.view.widget.EmptyHintDefaultView

/**
 * Page size sent with every request; a returned page shorter than this is treated as the last one.
 */
private const val COURSESIZE = 20

class MyCoursePackageFragment : BaseFragment {

    @BindView(R.id.my_favorite_empty)
    lateinit var emptyView: EmptyHintDefaultView

    @BindView(com.norbedex.edu.ysk.R.id.swipeToLoadLayout)
    lateinit var swipeToLoadLayout: SmartRefreshLayout

    @BindView(R.id.swipe_target)
    lateinit var recyclerview: RecyclerView

    // The getter is renamed so it does not clash with Fragment.getActivity()
    @get:JvmName("getActivity_2")
    lateinit var activity: MyCoursePackageActivity;
    lateinit var mAdapter: CoursePackageItemAdapter
    var YDHXSTRING = "Example Co."
    /**
     * Page number the next request sends; refresh resets it to 1 and each setData call adds one.
     */
    private var mNextRequestPage = 1
    /**
     * Sent as the "filter" request parameter; only the one-argument constructor sets it, otherwise
     * it stays 0.
     */
    var type = 0

    constructor()
    constructor(type: Int) : this() {
        this.type = type
    }

    override fun initView(savedInstanceState: Bundle?) {
        setContentView(R.layout.fragment_mycoursepackage)
        butterKnifeUnBinder = ButterKnife.bind(this, mContentView)
        // The cast requires the host to be MyCoursePackageActivity, whose sort value is read by
        // every request.
        activity = getActivity() as MyCoursePackageActivity

        recyclerview.overScrollMode = View.OVER_SCROLL_NEVER
        recyclerview.layoutManager = LinearLayoutManager(activity)
        mAdapter = CoursePackageItemAdapter(1)

        recyclerview.adapter = mAdapter
        // Tapping a row opens that package's screen by its id.
        mAdapter.setOnItemClickListener({ adapter, view, position ->
            val bean = adapter.getItem(position) as CoursePackageNewBean
            ModeController.startCoursePackageActivity(activity, bean.id)
        })
        swipeToLoadLayout.setOnLoadMoreListener({ loadMore() })
        swipeToLoadLayout.setOnRefreshListener({ refresh() })
        // Loads the first page as soon as the views are ready.
        refresh()
    }

    override fun onFirstUserVisible(isFirstUserVisible: Boolean) {

    }

    fun refresh() {
        mNextRequestPage = 1
        // Paging here is driven by swipeToLoadLayout, so the adapter's own load-more is kept off.
        mAdapter.setEnableLoadMore(false)
        val params: JsonObject = com.norbedex.edu.net.request.BasicBean.newInstance(activity)
        params.addProperty("userId", Setting.getInstance().getUserId())
        params.addProperty("stuId", Setting.getInstance().getStuId())
        params.addProperty("token", Setting.getInstance().getToken())
        params.addProperty("schoolId", Setting.getInstance().getSchoolId())
        params.addProperty("pageSize", COURSESIZE)
        params.addProperty("page", mNextRequestPage)
        params.addProperty("sort", activity.sort)
        params.addProperty("filter", type)
        NetManager.getApiDataFirstNet("coursePackage/queryMyClassPackage", params).subscribe(object : BaseSubscriber<Response<String>>() {
            override fun onHandleSuccess(stringResponse: Response<String>) {
                swipeToLoadLayout.finishRefresh()
                var result: GartaroApiListResult<CoursePackageNewBean> = JsonUtil.json2Bean(stringResponse.body(), object : TypeToken<GartaroApiListResult<CoursePackageNewBean>>() {})
                // A flag of 0 marks success; any other flag shows the server's msg and leaves the
                // list unchanged.
                if (result.flag == 0) {
                    val data: List<CoursePackageNewBean>? = result.data
                    if (CheckUtil.isNotEmpty(data)) {
                        emptyView.setVisibility(View.GONE)
                        recyclerview.setVisibility(View.VISIBLE)
                    } else {

                        showEmptyHintView()
                        recyclerview.setVisibility(View.GONE)
                    }
                    // Runs even for a null or empty list, so the adapter is cleared and load-more
                    // is disabled.
                    setData(true, data)
                } else {
                    noticeError(result.msg)
                }
            }

            override fun onHandleError(e: Throwable) {
                swipeToLoadLayout.finishRefresh()
                noticeError(e.message ?: e.toString())
            }

            // The progress dialog is dismissed once the request stream completes.
            override fun onComplete() {
                super.onComplete()
                this@MyCoursePackageFragment.iProgressDialog.dismiss()
            }
        })
    }

    private fun loadMore() {
        val params: JsonObject = BasicBean.newInstance(activity)
        params.addProperty("userId", Setting.getInstance().getUserId())
        params.addProperty("stuId", Setting.getInstance().getStuId())
        params.addProperty("token", Setting.getInstance().getToken())
        params.addProperty("schoolId", Setting.getInstance().getSchoolId())
        params.addProperty("pageSize", COURSESIZE)
        // Uses the counter as setData left it, so after a full first page this asks for page 2;
        // sort and filter are read again at call time.
        params.addProperty("page", mNextRequestPage)
        params.addProperty("sort", activity.sort)
        params.addProperty("filter", type)
        NetManager.getApiDataFirstNet("coursePackage/queryMyClassPackage", params).subscribe(object : BaseSubscriber<Response<String>>() {
            override fun onHandleSuccess(stringResponse: Response<String>) {
                swipeToLoadLayout.finishLoadMore()
                var result: GartaroApiListResult<CoursePackageNewBean> = JsonUtil.json2Bean(stringResponse.body(), object : TypeToken<GartaroApiListResult<CoursePackageNewBean>>() {})
                if (result.flag == 0) {
                    val data: List<CoursePackageNewBean>? = result.data
                    setData(false, data)
                } else {
                    noticeError(result.msg)
                }
            }

            // Only the loading indicator stops; the page counter is unchanged, so the next
            // load-more asks for the same page again.
            override fun onHandleError(e: Throwable) {
                swipeToLoadLayout.finishLoadMore()
            }
        })

    }

    private fun showEmptyHintView() {
        // Changes the hint text and shows the view; the list itself is hidden by the caller.
        emptyView.setHintContent("暂无课程包")
        emptyView.setVisibility(View.VISIBLE)
        // Tapping the hint opens the course package screen with the course package tab title
        // passed as "homeTabTitle".
        emptyView.addClickListener { view: View? ->
            val postcard = ARouterUtils.getARouterPostcardnByGreenChannelPath("/yd/CoursePackageActivity")
            postcard.withString("homeTabTitle", resources.getString(R.string.coursepackage))
            postcard.navigation()
        }
    }

    private fun setData(isRefresh: Boolean, data: List<CoursePackageNewBean>?) {
        // Incremented even for an empty page; after a refresh the counter goes from 1 to 2.
        mNextRequestPage++
        val length = if (data == null) 0 else data.size
        if (isRefresh) {
            // A refresh replaces the whole list with the new page.
            mAdapter.setNewData(data)
        } else {
            // On load-more, a null or empty page leaves the current items as they are.
            if (length > 0) {
                val temp = data
                mAdapter.addData(temp!!)
            }
        }
        // For example, a first page of 20 items keeps load-more on, and a later page of 7 turns it
        // off.
        if (length < COURSESIZE) {
            swipeToLoadLayout.setEnableLoadMore(false)
        } else {
            swipeToLoadLayout.setEnableLoadMore(true)
        }
    }
}
