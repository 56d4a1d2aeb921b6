/*
 * Shows the user's favourite training plans as a paged list with pull-to-refresh and load-more,
 * and lets each plan be opened or removed from favourites. The list is built and first loaded when
 * the page first becomes visible. refresh resets the page counter to 1, and getCollectPlan fetches
 * one page and keeps only plans on sale. setData then replaces or appends adapter rows and
 * advances the counter. The counter and the raw size of the last page are state shared between
 * these steps, and removing a favourite drops the row locally and then reloads from page one.
 */
package com.dravadex.norbedex.view.fragment.mine

import android.content.Context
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
import com.norbedex.edu.data.ModeController
import com.norbedex.edu.net.request.BasicBean
import com.norbedex.edu.net.response.GartaroApiResult
import com.norbedex.edu.net.response.bean.PlanCollectResponseBean
import com.norbedex.edu.net.response.bean.TrainingPlanCollectBean
import com.norbedex.edu.net.subsciber.BaseSubscriber
import com.norbedex.edu.net.subsciber.IProgressDialog
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber
import com.norbedex.edu.util.CommonUtil
import com.norbedex.edu.view.typeEnum.PublishStatusEnum
import com.norbedex.edu.ysk.net.NetManager
import com.norbedex.edu.ysk.net.NetTikuManager
import com.dravadex.norbedex.R
import com.dravadex.norbedex.basemodule.base.data.Setting
import com.dravadex.norbedex.basemodule.util.CheckUtil
import com.dravadex.norbedex.basemodule.util.JsonUtil
import com.dravadex.norbedex.basemodule.util.StringUtils
import com.dravadex.norbedex.database.dao.DaoSession
import com.dravadex.norbedex.view.activity.mine.FavoriteActivity
import com.dravadex.norbedex.view.adapter.FavoriteTrainingPlanFooterAdapter
import com.dravadex.norbedex.view.widget.EmptyHintDefaultView

class FavoriteTrainingPlanFragment : FavoriteBaseFragment() {
    companion object {
        @JvmStatic
        fun newInstance(activity: FavoriteActivity, mNetManager: NetManager, mDaoSession: DaoSession): FavoriteTrainingPlanFragment {
            val fragment = FavoriteTrainingPlanFragment()
            fragment.activity = activity
            fragment.mDaoSession = mDaoSession
            return fragment
        }
    }

    lateinit var mList: RecyclerView
    lateinit var adapter: FavoriteTrainingPlanFooterAdapter
    var YDHXSTRING = "Example Corp"
    /**
     * Holds only the plans from the latest reply, because it is cleared on each successful
     * response before the filtered page is added.
     */
    var mDatas = ArrayList<TrainingPlanCollectBean>()
    var mDataSave = ArrayList<TrainingPlanCollectBean>()
    lateinit var mDaoSession: DaoSession
    lateinit var emptyView: EmptyHintDefaultView
    private var pkgTitle: String? = null
    /**
     * Number of records in the last page as the server sent it, before filtering; setData uses it
     * to decide whether another page may exist.
     */
    private var pageRecordCount = 0
    lateinit var swipeToLoadLayout: SmartRefreshLayout

    override fun initView(savedInstanceState: Bundle?) {
        setContentView(R.layout.fragment_favorite)
        mList = mContentView.findViewById<View>(R.id.swipe_target) as RecyclerView
        emptyView = mContentView.findViewById<View>(R.id.my_favorite_empty) as EmptyHintDefaultView
        swipeToLoadLayout = mContentView.findViewById(com.norbedex.edu.ysk.R.id.swipeToLoadLayout)
        // A copy the system made anew was not given the activity by newInstance.
        if (activity == null) activity = getActivity() as FavoriteActivity
        // The title appears in the empty hint, once as plain text and once as the coloured link.
        pkgTitle = StringUtils.getStringByKey(activity, R.string.training_plan)
    }

    override fun setListener() {
        swipeToLoadLayout.setOnRefreshListener { refresh()  }
        swipeToLoadLayout.setOnLoadMoreListener { loadMore() }
    }

    override fun onFirstUserVisible(isFirstUserVisible: Boolean) {
        val context: Context? = getActivity()
        // The adapter is created on first show, and refresh and loadMore both use it, so they rely
        // on this having run.
        adapter = FavoriteTrainingPlanFooterAdapter(context, ArrayList())
        mList.adapter = adapter
        mList.layoutManager = LinearLayoutManager(context)
        mList.overScrollMode = View.OVER_SCROLL_NEVER
        // The dialog is dismissed by the request's onComplete or onHandleError.
        iProgressDialog.show()
        refresh()

        // Tapping a row opens the detail page for that plan's class package id.
        adapter.setOnItemClickListener { adapter, _, i ->
            val bean = adapter.getItem(i) as TrainingPlanCollectBean
            ModeController.startTrainingPlanDetailActivity(bean.classPackageId)
        }
        // The adapter's view-click callback passes the row position, and that plan is removed from
        // favourites.
        adapter.setViewClickListener { position: Int ->
            cancelFavorite(position)
        }
    }

    /**
     * Requests one page of 20 favourites at the current page counter; isRefresh decides whether
     * the result replaces the list and updates the empty hint, or is appended.
     */
    private fun getCollectPlan(isRefresh: Boolean) {
        val baseMap = BasicBean.getBaseMap()
        baseMap.put("pageSize", "20");
        baseMap.put("pageIndex", mNextRequestPage.toString());
        NetTikuManager.getApiDataNoCache("course/api/plan/collect/plan", baseMap)
            .subscribe(object: BaseSubscriber<Response<String>>(){
                override fun onComplete() {
                    super.onComplete()
                    iProgressDialog.dismiss()
                }

                override fun onHandleSuccess(stringResponse: Response<String>) {
                    val result: GartaroApiResult<PlanCollectResponseBean> = JsonUtil.json2Bean(stringResponse.body(),
                        object : TypeToken<GartaroApiResult<PlanCollectResponseBean>>() {})
                    // On a server-side failure only the message is shown, and mDatas and the page
                    // counter keep their values.
                    if (result.isSuccess) {
                        mDatas.clear()
                        pageRecordCount = 0
                        if (CheckUtil.isNotEmpty(result.data)) {
                            if (CheckUtil.isNotEmpty(result.data.records)) {
                                // Example: 20 records of which 15 are on sale give a
                                // pageRecordCount of 20 and add 15 rows.
                                pageRecordCount = result.data.records.size
                                mDatas.addAll(removeUnValidData(result.data.records))
                            }
                        }
                        // The empty hint is decided only on refresh, so an empty later page leaves
                        // the current rows and hint as they are.
                        if (isRefresh) {
                            if (mDatas.size == 0) {
                                showEmptyHintView()
                            } else {
                                emptyView.visibility = View.GONE
                            }
                            setData(true,mDatas)
                        } else {
                            setData(false,mDatas)
                        }
                    } else {
                        noticeError(result.msg)
                    }
                }

                // A transport or parse failure ends both the refresh and the load-more spinners so
                // the layout does not stay busy.
                override fun onHandleError(t: Throwable?) {
                    iProgressDialog.dismiss()
                    swipeToLoadLayout.finishRefresh()
                    swipeToLoadLayout.finishLoadMore()
                    noticeError(t?.message ?: "")
                }
            })
    }

    /**
     * Restarts paging at page 1 and turns off the adapter's own load-more before fetching; setData
     * then sets the swipe layout's load-more again.
     */
    private fun refresh() {
        mNextRequestPage = 1
        adapter.setEnableLoadMore(false)
        getCollectPlan(true)
    }

    /**
     * Fetches the page at mNextRequestPage, which setData has already moved past the last loaded
     * page.
     */
    private fun loadMore() {
        getCollectPlan(false)
    }

    /**
     * Advances the page counter on every successful reply, even an empty one, so after refresh
     * loads page 1 the next loadMore asks for page 2. A raw page of 20 keeps load more on; a raw
     * page of 8 turns it off.
     */
    private fun setData(isRefresh: Boolean, data: List<TrainingPlanCollectBean>?) {
        mNextRequestPage++
        val size =if ( data==null) 0 else data.size
        if (isRefresh) {
            adapter.setNewData(data)
        } else {
            if (size > 0) {
                adapter.addData(data)
            }
        }
        // The count is the server page size, taken before removeUnValidData drops entries that are
        // not on sale, so dropped entries do not turn off load more.
        if (pageRecordCount < 12) {
            swipeToLoadLayout.setEnableLoadMore(false)
        } else {
            swipeToLoadLayout.setEnableLoadMore(true)
        }
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.finishRefresh()
            swipeToLoadLayout.finishLoadMore()
        }
    }


    /**
     * Keeps, in their original order, only plans whose publish status maps to the on-sale value;
     * an empty input gives an empty list.
     */
    private fun removeUnValidData(data: List<TrainingPlanCollectBean>): ArrayList<TrainingPlanCollectBean> {
        val validDatas = java.util.ArrayList<TrainingPlanCollectBean>()
        if (CheckUtil.isNotEmpty(data)) {
            for (packageTreeBean in data) {
                if (PublishStatusEnum.getTypeEnumByName(packageTreeBean.publishStatus) == PublishStatusEnum.CLASS_ON_SALE) {
                    validDatas.add(packageTreeBean)
                }
            }
        }
        return validDatas
    }

    /**
     * The hint names the training plan title twice, the second time in the theme colour, and
     * clicking it opens the training plan list.
     */
    internal fun showEmptyHintView() {
        val builder = SimplifySpanBuild()
        val nursingManual = "您还没有收藏${pkgTitle}，不如去"
        builder.append(SpecialTextUnit(nursingManual))
            .append(SpecialTextUnit(pkgTitle).setTextColor(CommonUtil.getThemeColor()))
            .append("看看吧.")
        emptyView.setHintContent(builder.build())
        emptyView.visibility = View.VISIBLE
        emptyView.addClickListener { ModeController.startTrainingPlanListActivity() }
    }

    /**
     * 取消收藏
     * @param position adapter 数据对应的下标
     */
    private fun cancelFavorite(position: Int) {
        // position is the adapter index at the time of the click, and the item is read from the
        // adapter's current data.
        val obj = adapter.data[position]
        val classPackageId = (obj as TrainingPlanCollectBean).classPackageId
        // The server takes the ids as a JSON array, which here holds the single package id.
        val ids = JsonArray()
        ids.add(classPackageId)
        val map = BasicBean.newInstance(activity).apply {
            addProperty("token", Setting.getInstance().token)
            addProperty("userId", Setting.getInstance().userId)
            add("cpId", ids)
        }
        NetManager.getApiData("coursePackage/delCollClassPackage", map, CacheMode.NO_CACHE)
            .subscribe(object: GartaroProgressSubscriber<Response<String>>(this as IProgressDialog) {
                override fun onHandleSuccess(response: Response<String>) {
                    val json = JsonUtil.json2Bean(response.body(), object : TypeToken<JsonObject>() {})
                    // A flag of 0 means the removal succeeded; any other value comes with a msg
                    // that is shown to the user.
                    val flag = json["flag"].asInt
                    if (flag == 0) {
                        noticeError("取消收藏成功")
                        // The row is removed locally first so the list and the empty hint update
                        // before the reload returns.
                        adapter.remove(position)
                        val data = adapter.data
                        if (data.size == 0) {
                            showEmptyHintView()
                        } else {
                            emptyView.visibility = View.GONE
                        }
                        // The server list has shifted, so paging restarts from the first page.
                        refresh()
                    } else {
                        val msg = json["msg"].asString
                        noticeError(msg)
                    }
                }
            })
    }

    /**
     * Nothing reloads when the page becomes visible again; the data changes only through refresh,
     * load more and removal.
     */
    override fun onUserInvisible() {
    }

    override fun onUserVisible() {
    }
}
