/*
 * Shows the user's favorited course packages in a list with pull-to-refresh and paged loading, and
 * lets a row be opened or removed from the favorites. initView binds the views and settles the
 * host activity, database session and package title. onFirstUserVisible then creates the adapter
 * and runs the first refresh, and refresh, loadMore and cancelFavorite all use that adapter. Pages
 * of 12 come from the favorites endpoint and are filtered to on-sale packages. They pass through
 * setData, which replaces or appends rows and advances mNextRequestPage. Cancelling a favorite
 * calls the delete endpoint, drops the row locally and then refreshes from page one.
 */
package com.dravadex.norbedex.view.fragment.mine

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.iwgang.simplifyspan.SimplifySpanBuild
import cn.iwgang.simplifyspan.unit.SpecialTextUnit

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.model.Response
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.norbedex.edu.YunApplation
import com.norbedex.edu.data.ModeController
import com.norbedex.edu.net.request.BasicBean
import com.norbedex.edu.net.response.GartaroApiListResult
import com.norbedex.edu.net.response.bean.CoursePackageNewBean
import com.norbedex.edu.net.subsciber.BaseSubscriber
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber
import com.norbedex.edu.util.CommonUtil
import com.norbedex.edu.view.typeEnum.PublishStatusEnum
import com.norbedex.edu.ysk.net.NetManager
import com.dravadex.norbedex.R
import com.dravadex.norbedex.basemodule.base.data.Setting
import com.dravadex.norbedex.basemodule.router.ARouterUtils
import com.dravadex.norbedex.basemodule.util.CheckUtil
import com.dravadex.norbedex.basemodule.util.JsonUtil
import com.dravadex.norbedex.basemodule.util.StringUtils
import com.dravadex.norbedex.database.bean.SysConfigService
import com.dravadex.norbedex.database.dao.DaoSession
import com.dravadex.norbedex.view.activity.mine.FavoriteActivity
import com.dravadex.norbedex.view.adapter.CoursePackageItemAdapter
import com.dravadex.norbedex.view.widget.EmptyHintDefaultView

import kotlin.jvm.JvmStatic

class FavoriteCoursePackageFragment : FavoriteBaseFragment() {
    lateinit var mList: RecyclerView
    lateinit var emptyView: EmptyHintDefaultView
    lateinit var adapter: CoursePackageItemAdapter
    /**
     * Rows of the latest refresh after filtering, cleared and refilled on each successful refresh;
     * loadMore pages go straight to the adapter and are not added here.
     */
    var mDatas: ArrayList<CoursePackageNewBean> = ArrayList()
    var mDataSave: ArrayList<CoursePackageNewBean> = ArrayList()
    /**
     * Label for the packages, used in the empty hint; initView sets it from a string resource and
     * then from the first stored SysConfigService row when one exists.
     */
    private var pkgTitle: String = ""
    lateinit var swipeToLoadLayout: SmartRefreshLayout
    lateinit var mDaoSession: DaoSession

    companion object {
        var YDHXSTRING = "Example Co."

        @JvmStatic
        fun newInstance(
            activity: FavoriteActivity,
            mNetManager: NetManager,
            mDaoSession: DaoSession
        ): FavoriteCoursePackageFragment {
            val fragment = FavoriteCoursePackageFragment()
            // initView reads both. A copy the system made anew has neither, and initView then
            // takes the host activity and the application's session.
            fragment.activity = activity
            fragment.mDaoSession = mDaoSession
            return fragment
        }
    }

    /**
     * Pull-down restarts from page one; pull-up asks for the page held in mNextRequestPage.
     */
    override fun setListener() {
        swipeToLoadLayout.setOnRefreshListener {
            refresh()
        }
        swipeToLoadLayout.setOnLoadMoreListener {
            loadMore()
        }
    }

    override fun onFirstUserVisible(isFirstUserVisible: Boolean) {
        // The adapter is created here, not in initView, so refresh, loadMore and cancelFavorite
        // depend on this method having run first.
        adapter = CoursePackageItemAdapter(2)
        mList.adapter = adapter
        mList.layoutManager = LinearLayoutManager(activity)
        mList.overScrollMode = View.OVER_SCROLL_NEVER
        // The dialog shown here is dismissed in refresh's onComplete.
        getIProgressDialog().show()
        refresh()
        // 点击收藏项打开课程包
        adapter.setOnItemClickListener { _, view, position ->
            val it: CoursePackageNewBean = adapter.getItem(position) as CoursePackageNewBean
            ModeController.startCoursePackageActivity(context, it.id)
        }
        // 点击子控件取消收藏
        adapter.setOnItemChildClickListener { adapter, view, position ->
            cancelFavorite(position)
        }
    }

    override fun onUserVisible() {
    }

    override fun onUserInvisible() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        setContentView(R.layout.fragment_favorite)
        mList = mContentView.findViewById<View>(R.id.swipe_target) as RecyclerView
        emptyView = mContentView.findViewById(R.id.my_favorite_empty) as EmptyHintDefaultView
        swipeToLoadLayout = mContentView.findViewById(com.norbedex.edu.ysk.R.id.swipeToLoadLayout)
        // A fragment built without newInstance falls back to the host activity and the
        // application's session; the cast requires the host to be a FavoriteActivity.
        if (activity == null) activity = getActivity() as FavoriteActivity
        if (!this::mDaoSession.isInitialized) mDaoSession = YunApplation.getYunApplation().mDaoSession
        // The resource string is only the default; the first SysConfigService row, when the table
        // has any, replaces it.
        pkgTitle = StringUtils.getStringByKey(activity, R.string.coursepackage)
        if (CheckUtil.isNotEmpty(mDaoSession)) {
            val configList: List<SysConfigService> = mDaoSession.sysConfigServiceDao.loadAll()
            if (CheckUtil.isNotEmpty(configList))
                pkgTitle = configList[0].serviceClassPackageName
        }
    }

    private fun refresh() {
        // Paging restarts at 1; setData moves it to 2 once this page arrives, which is the page
        // loadMore asks for next.
        mNextRequestPage = 1
        // 停用加载更多
        adapter.setEnableLoadMore(false)
        val params: JsonObject = BasicBean.newInstance(getActivity())
        params.addProperty("token", Setting.getInstance().token)
        params.addProperty("stuId", Setting.getInstance().stuId)
        params.addProperty("userId", Setting.getInstance().userId);
        params.addProperty("token", Setting.getInstance().token);
        params.addProperty("schoolId", Setting.getInstance().schoolId);
        params.addProperty("pageSize", 12)
        params.addProperty("page", mNextRequestPage)
        NetManager.getApiDataFirstNet("coursePackage/queryMyCollClassPackage", params)
            .subscribe(object : BaseSubscriber<Response<String>>() {
                override fun onHandleSuccess(stringResponse: Response<String>) {
                    swipeToLoadLayout.finishRefresh()
                    val apiResult = JsonUtil.json2Bean(
                        stringResponse.body(),
                        object : TypeToken<GartaroApiListResult<CoursePackageNewBean>>() {}
                    ) as GartaroApiListResult<CoursePackageNewBean>
                    // flag 0 means success; any other value shows the server's msg and leaves the
                    // current rows as they were.
                    if (apiResult.flag == 0) {
                        mDatas.clear()
                        val data = apiResult.data
                        // Off-sale packages are dropped and every kept row starts unselected.
                        for (datum in removeUnValidData(data)) {
                            datum.isChose = false
                            mDatas.add(datum)
                        }
                        if (mDatas.size == 0) {
                            showEmptyHintView()
                        } else {
                            emptyView.setVisibility(View.GONE)
                        }
                        setData(true, mDatas)
                        // This overrides the choice setData made from the filtered count. With 12
                        // packages returned and 3 off sale, setData sees 9 and disables load-more,
                        // but the raw size 12 turns it back on, so paging follows what the server
                        // sent.
                        swipeToLoadLayout.setEnableLoadMore(data != null && data.size >= 12)
                    } else {
                        noticeError(apiResult.msg)
                    }
                }

                // Closes the progress dialog once the request stream completes.
                override fun onComplete() {
                    super.onComplete()
                    getIProgressDialog().dismiss()
                }
            })
    }

    /**
     * Asks for the page in mNextRequestPage with the same parameters as refresh; on success
     * finishLoadMore ends the spinner and rows are appended, not replaced.
     */
    private fun loadMore() {
        val params: JsonObject = BasicBean.newInstance(getActivity())
        params.addProperty("token", Setting.getInstance().token)
        params.addProperty("stuId", Setting.getInstance().stuId)
        params.addProperty("userId", Setting.getInstance().userId);
        params.addProperty("token", Setting.getInstance().token);
        params.addProperty("schoolId", Setting.getInstance().schoolId);
        params.addProperty("pageSize", 12)
        params.addProperty("page", mNextRequestPage)
        NetManager.getApiDataFirstNet("coursePackage/queryMyCollClassPackage", params)
            .subscribe(object : BaseSubscriber<Response<String>>() {
                override fun onHandleSuccess(stringResponse: Response<String>) {
                    swipeToLoadLayout.finishLoadMore()
                    val apiResult = JsonUtil.json2Bean(
                        stringResponse.body(),
                        object : TypeToken<GartaroApiListResult<CoursePackageNewBean>>() {}
                    ) as GartaroApiListResult<CoursePackageNewBean>
                    if (apiResult.flag == 0) {
                        val tempMData: MutableList<CoursePackageNewBean> = java.util.ArrayList()
                        val data = apiResult.data
                        for (datum in removeUnValidData(data)) {
                            datum.isChose = false
                            tempMData.add(datum)
                        }
                        // setData advances the page even when every row was filtered out. If page
                        // 2 returns 12 packages all off sale, nothing is added, the page becomes 3
                        // and the raw size keeps load-more on, so the next pull moves on instead
                        // of repeating page 2.
                        setData(false, tempMData)
                        swipeToLoadLayout.setEnableLoadMore(data != null && data.size >= 12)
                    } else {
                        noticeError(apiResult.msg)
                    }
                }
            })
    }


    /**
     * Each call, even with an empty list, moves mNextRequestPage on by one. A refresh replaces all
     * rows; a later page is appended only when it has rows. Load-more is enabled only when this
     * list holds a full page of 12.
     */
    private fun setData(isRefresh: Boolean, data: List<CoursePackageNewBean>) {
        mNextRequestPage++
        val size = data.size
        if (isRefresh) {
            adapter.setNewData(data)
        } else {
            if (size > 0) {
                adapter.addData(data)
            }
        }
        // 不足一页时停用加载更多
        if (size < 12) {
            swipeToLoadLayout.setEnableLoadMore(false)
        } else {
            swipeToLoadLayout.setEnableLoadMore(true)
        }
    }

    // 仅保留在售的课程包
    private fun removeUnValidData(temp: List<CoursePackageNewBean>): ArrayList<CoursePackageNewBean> {
        // A new list is built in the input's order, so the caller's list is left unchanged.
        var tempBean: ArrayList<CoursePackageNewBean> = ArrayList()
        if (CheckUtil.isNotEmpty(temp)) {
            temp.forEach {
                // publishStatus is mapped to its enum and compared by identity; any other status
                // drops the package.
                if (PublishStatusEnum.getTypeEnumByName(it.publishStatus) === PublishStatusEnum.CLASS_ON_SALE) {
                    tempBean.add(it)
                }
            }
        }
        return tempBean
    }

    fun showEmptyHintView() {
        // With pkgTitle as X, the hint reads 您还没有收藏X，不如去X看看吧., with the second X in the theme
        // colour.
        val spanBuild1 = SimplifySpanBuild()
        spanBuild1
            .append(SpecialTextUnit("您还没有收藏${pkgTitle}，不如去"))
            .append(
                SpecialTextUnit(pkgTitle)
                    .setTextColor(CommonUtil.getThemeColor())
            )
            .append("看看吧.")
        emptyView.setHintContent(spanBuild1.build())
        emptyView.setVisibility(View.VISIBLE)
        // Tapping the hint opens the course package screen, with homeTabTitle taken from the
        // string resource rather than from pkgTitle.
        emptyView.addClickListener {
            val postcard1 =
                ARouterUtils.getARouterPostcardnByGreenChannelPath("/yd/CoursePackageActivity")
            postcard1.withString("homeTabTitle", resources.getString(R.string.coursepackage))
            postcard1.navigation()
        }
    }

    private fun cancelFavorite(position: Int) {
        // position must still index adapter.data; the id is sent inside a one-element array under
        // cpId.
        val id = (adapter.data[position] as CoursePackageNewBean).id;
        val ids = JsonArray()
        ids.add(id)
        val params: JsonObject = BasicBean.newInstance(activity)
        params.addProperty("token", Setting.getInstance().token)
        params.addProperty("userId", Setting.getInstance().userId)
        params.add("cpId", ids)
        // NO_CACHE sends the delete to the network every time.
        NetManager.getApiData("coursePackage/delCollClassPackage", params, CacheMode.NO_CACHE)
            .subscribe(object : GartaroProgressSubscriber<Response<String>>(this@FavoriteCoursePackageFragment) {
                override fun onHandleSuccess(response: Response<String>) {
                    val json = JsonUtil.json2Bean(
                        response.body(),
                        object : TypeToken<JsonObject>() {}
                    ) as JsonObject
                    // flag 0 is success; otherwise the server's msg is shown and the row stays.
                    if (json["flag"].asInt == 0) {
                        noticeError("取消收藏成功")
                        // The row is removed locally first, so the list and empty hint update
                        // before the refresh reply arrives.
                        adapter.remove(position)
                        val data = adapter.data
                        if (data.size == 0) {
                            showEmptyHintView()
                        } else {
                            emptyView.setVisibility(View.GONE)
                        }
                        // The server list has shifted, so paging restarts from the first page.
                        refresh()
                    } else {
                        noticeError(json["msg"].asString)
                    }
                }
            })

    }

}
