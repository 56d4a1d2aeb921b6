/*
 * Shows a paged list of the user's training plans for one status value, loaded from the plan-list
 * endpoint. initView binds the views, sets up the adapter and the refresh and load-more callbacks,
 * then calls refresh(). refresh() resets the page counter and calls getPlanList(true), which
 * replaces the list; loadMore() calls getPlanList(false), which appends to it. setData is the only
 * place the page counter moves forward, so a response with a non-zero flag leaves it unchanged and
 * the same page is asked for next time. When type is 1, a refreshed response also sends the three
 * counts to the host activity's tab titles.
 */
package com.dravadex.norbedex.view.fragment.mine

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.model.Response
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.norbedex.edu.data.ModeController
import com.norbedex.edu.net.request.BasicBean
import com.norbedex.edu.net.response.GartaroApiResult
import com.norbedex.edu.net.response.bean.MyPlanListResponseBean
import com.norbedex.edu.net.response.bean.MyTrainingPlanBean
import com.norbedex.edu.net.subsciber.BaseSubscriber
import com.norbedex.edu.ysk.net.NetTikuManager
import com.dravadex.norbedex.R
import com.dravadex.norbedex.basemodule.util.CheckUtil
import com.dravadex.norbedex.basemodule.util.JsonUtil
import com.dravadex.norbedex.view.activity.mine.MyTrainingPlanActivity
import com.dravadex.norbedex.view.adapter.MyTrainingPlanAdapter
import com.dravadex.norbedex.view.fragment.base.BaseFragment
import com.dravadex.norbedex.view.widget.EmptyHintDefaultView

class MyTrainingPlanFragment : BaseFragment {

    var YDHXSTRING = "Example Corp"
    @BindView(R.id.swipe_target)
    lateinit var recyclerview: RecyclerView
    lateinit var mAdapter: MyTrainingPlanAdapter
    @BindView(R.id.my_favorite_empty)
    lateinit var emptyView: EmptyHintDefaultView
    /**
     * Page index sent as pageIndex; starts at 1, is set back to 1 by refresh() and goes up by one
     * on each setData call.
     */
    private var mNextRequestPage: Int = 1
    lateinit var activity_2:MyTrainingPlanActivity
    /**
     * Status value sent with every request; 1 unless the one-argument constructor sets it, and
     * only 1 updates the activity's tab titles.
     */
    var type:Int = 1

    constructor()
    constructor(t:Int):this(){
        this.type = t
    }

    @BindView(com.norbedex.edu.ysk.R.id.swipeToLoadLayout)
    lateinit var swipeToLoadLayout: SmartRefreshLayout
    override fun initView(savedInstanceState: Bundle?) {
        setContentView(R.layout.fragment_mycoursepackage)

        this.butterKnifeUnBinder = ButterKnife.bind(this, mContentView)

        // The host must be MyTrainingPlanActivity; any other host makes this cast throw
        // ClassCastException.
        activity_2 = getActivity() as MyTrainingPlanActivity

        //设置RecycleView
        recyclerview!!.layoutManager = LinearLayoutManager(activity_2)
        recyclerview!!.overScrollMode = View.OVER_SCROLL_NEVER
        mAdapter = MyTrainingPlanAdapter(activity_2, ArrayList())
        recyclerview!!.adapter = mAdapter
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = adapter.getItem(position) as MyTrainingPlanBean
            // A tapped row opens the plan detail screen by its packageId.
            ModeController.startTrainingPlanDetailActivity(bean.packageId)
        }

        swipeToLoadLayout.setOnLoadMoreListener {
            loadMore()
        }
        swipeToLoadLayout.setOnRefreshListener {
            refresh()
        }
        refresh()
    }

    private fun getPlanList(isRefresh:Boolean){
        val map = BasicBean.getBaseMap()
        // The page size of 20 must match the threshold in setData, which uses it to decide whether
        // another page exists.
        map["pageSize"] = "20"
        map["pageIndex"] = mNextRequestPage.toString()
        map["status"] = type.toString()
        NetTikuManager.getApiDataNoCache("course/api/plan/get/plan/list",map)
            .subscribe(object : BaseSubscriber<Response<String>>() {
                override fun onComplete() {
                    super.onComplete()
                    //结束加载
                    iProgressDialog.dismiss()
                }

                override fun onHandleSuccess(stringResponse: Response<String>) {
                    swipeToLoadLayout.finishRefresh()
                    val result = JsonUtil.json2Bean(
                        stringResponse.body(),
                        object : TypeToken<GartaroApiResult<MyPlanListResponseBean>>() {}
                    ) as GartaroApiResult<MyPlanListResponseBean>
                    // A flag of 0 counts as success; any other flag stops the load-more animation
                    // and shows result.msg, and the current list stays as it is.
                    if(result.flag == 0){

                        val data = result.data
                        // planList stays empty when data or rows are missing, so a refresh then
                        // shows the empty hint instead of failing.
                        val planList = ArrayList<MyTrainingPlanBean>()
                        if (data != null) {
                            if (CheckUtil.isNotEmpty(data.rows)){
                                val rows = data.rows
                                planList.addAll(rows)
                            }
                        }
                        // On refresh the empty hint or the list is shown before setData(true)
                        // replaces the adapter contents; on load-more the rows are only appended.
                        if (isRefresh){
                            //设置tab
                            if (type == 1 && data != null){
                                activity_2.updateTabTitle(data!!.studyingNum,data.expiredNum,data.removedNum)
                            }

                            if (CheckUtil.isNotEmpty(planList)) {
                                emptyView.visibility = View.GONE
                                recyclerview.visibility = View.VISIBLE
                            } else {
                                showEmptyHintView()
                                recyclerview.visibility = View.GONE
                            }
                            setData(true, planList)
                        }else{
                            setData(false, planList)
                        }

                    }else{
                        swipeToLoadLayout.finishLoadMore()
                        noticeError(result.msg)
                    }
                }
            })
    }

    fun refresh(){
        mNextRequestPage =1
        // Load-more on the adapter is switched off while the first page reloads; setData later
        // sets load-more on the refresh layout.
        mAdapter.setEnableLoadMore(false)
        getPlanList(true)
    }

    private fun loadMore() {
        getPlanList(false)
    }

    override fun onFirstUserVisible(isFirstUserVisible: Boolean) {

    }

    private fun showEmptyHintView() {
        emptyView.visibility = View.VISIBLE
        // The empty hint's click opens the training plan list screen.
        emptyView.addClickListener(View.OnClickListener {
            ModeController.startTrainingPlanListActivity()
        })
    }

    /**
     * Takes the fetched page and advances the page counter. Example: a page of 20 rows keeps
     * load-more on, while a page of 7 rows turns it off because a short page means there is no
     * next page. An empty load-more page adds nothing and also turns load-more off. Both refresh
     * and load-more animations are then finished, whichever one started.
     */
    private fun setData(isRefresh: Boolean, data: List<MyTrainingPlanBean>?) {
        mNextRequestPage++
        val size = data?.size ?: 0
        if (isRefresh) {
            mAdapter.setNewData(data)
        } else {
            if (size > 0)
                mAdapter.addData(data!!)
        }
        if (size < 20) {
            swipeToLoadLayout?.setEnableLoadMore(false)
        } else {
            swipeToLoadLayout?.setEnableLoadMore(true)
        }
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout!!.finishRefresh()
            swipeToLoadLayout!!.finishLoadMore()
        }
    }
}
