/*
 * Shows the signed-in user's protocols as a paged list, fetched from the server 20 rows at a time.
 * Pull-to-refresh reloads from page 1, and load-more appends the next page. Both paths share
 * mNextRequestPage and end in setData, which updates the adapter, the empty view and whether
 * load-more stays enabled. Tapping a row first asks the server about the user's info for that
 * protocol, then either shows a dialog or opens the protocol page. EventBus is registered in
 * initView and unregistered in onDestroy, so any ProtocolStateChangeEvent posted in between
 * reloads the list.
 */
package com.dravadex.norbedex.view.activity.mine

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.cache.CacheMode
import com.norbedex.edu.data.ModeController
import com.norbedex.edu.data.ProtocolManager
import com.norbedex.edu.net.request.BasicBean
import com.norbedex.edu.net.response.GartaroApiResult
import com.norbedex.edu.net.response.bean.DataCountResult
import com.norbedex.edu.net.response.bean.ProtocolNewBean
import com.norbedex.edu.net.subsciber.BaseSubscriber
import com.norbedex.edu.view.event.ProtocolStateChangeEvent
import com.norbedex.edu.ysk.net.NetManager
import com.norbedex.edu.ysk.net.NetTikuManager
import com.dravadex.norbedex.R
import com.dravadex.norbedex.basemodule.base.data.Setting
import com.dravadex.norbedex.basemodule.util.CheckUtil
import com.dravadex.norbedex.basemodule.util.JsonUtil
import com.dravadex.norbedex.basemodule.util.YDToastUtil
import com.dravadex.norbedex.view.activity.base.BaseActivity
import com.dravadex.norbedex.view.adapter.ProtocolItemAdapter
import com.dravadex.norbedex.view.bean.PerfectUserInfoBean
import kotlinx.android.synthetic.main.activity_my_protocol.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyProtocolActivity : BaseActivity() {
    /**
     * Page number for the next request. A refresh resets it to 1, and setData increments it after
     * each handled response, whether from success or error. For example, a refresh requests page 1
     * and leaves the value at 2, so the following load-more requests page 2.
     */
    private var mNextRequestPage = 1
    lateinit var mAdapter: ProtocolItemAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_protocol)
        initView()
    }

    private fun initView() {
        ydcustomnavigationview.initTitle("我的协议")
        // Lets onEventProtocolStateChangeEvent receive events; onDestroy removes this
        // registration.
        EventBus.getDefault().register(this)

        recyclerview.apply {
            overScrollMode = RecyclerView.OVER_SCROLL_NEVER
            layoutManager = LinearLayoutManager(mCtx)
            mAdapter = ProtocolItemAdapter()
            adapter = mAdapter
        }
        // Rows are ProtocolNewBean, so the cast matches the adapter's data; a tap runs server
        // validation instead of opening the item directly.
        mAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as ProtocolNewBean
            validatePayPerfectUserInfo(item)
        }
        // Passing false appends the next page; the refresh listener uses the default true and
        // restarts at page 1.
        swipeToLoadLayout.setOnLoadMoreListener {
            getData(false)
        }
        swipeToLoadLayout.setOnRefreshListener {
            getData()
        }

        getData()
    }

    /**
     * Posts token, userId and protocolId with no caching and parses the reply as
     * PerfectUserInfoBean. The isIsPerfect flag chooses between ProtocolManager's dialog and the
     * protocol page.
     */
    fun validatePayPerfectUserInfo(item:ProtocolNewBean){
        val jsonObject = BasicBean.newInstance(this)
        jsonObject.addProperty("token", Setting.getInstance().token)
        jsonObject.addProperty("userId", Setting.getInstance().userId)
        jsonObject.addProperty("protocolId", item.protocolId)

        NetManager.getApiData(
            "user/validatePerfectUserInfoByProtocol",
            jsonObject,
            CacheMode.NO_CACHE
        )
            .subscribe(object : BaseSubscriber<com.lzy.okgo.model.Response<String>>() {
                override fun onHandleSuccess(stringResponse: com.lzy.okgo.model.Response<String>) {
                    val bean1 = JsonUtil.json2Bean<PerfectUserInfoBean>(
                        stringResponse.body(),
                        object : TypeToken<PerfectUserInfoBean>() {})
                    // Both checks must pass before data.isIsPerfect is read; otherwise the tap
                    // does nothing.
                    if (CheckUtil.isNotEmpty(bean1) && CheckUtil.isNotEmpty(bean1.data)) {
                        if (bean1.data.isIsPerfect) {
                            ProtocolManager.showProDialog(this@MyProtocolActivity, "SceneAgreementType", "1", item.protocolId.toString(), "2", "0", item.targetName, "", "请完善信息", "")
                        } else {
                            // Agreement status 0 or 1 opens the protocol page in signing mode
                            ModeController.startProtocolNewActivity(this@MyProtocolActivity, item.targetId, item.targetType, item.protocolId, if (item.agreementStatus == 0||item.agreementStatus == 1) 1 else 0,item.protocolType,item.curId)
                        }
                    }
                }
            })

    }
    /**
     * Sends the page number and the fixed page size of 20 in the query string with an empty JSON
     * body. A non-success result only shows its msg and does not reach setData.
     */
    private fun getData(isRefresh: Boolean = true) {
        if (isRefresh) {
            mNextRequestPage = 1
            mAdapter.setEnableLoadMore(false)
        }
        NetTikuManager.postApiDataNoCache("course/course/protocol/user/rel/find/myProtocol" + "?page=$mNextRequestPage&pageSize=20",JsonObject()).
        subscribe(object :BaseSubscriber<com.lzy.okgo.model.Response<String>>(){
            override fun onHandleSuccess(t: com.lzy.okgo.model.Response<String>) {
                val result = JsonUtil.json2Bean<GartaroApiResult<DataCountResult<ProtocolNewBean>>>(t.body(),
                    object : TypeToken<GartaroApiResult<DataCountResult<ProtocolNewBean>>>() {})
                if (result.isSuccess) {
                    val content = result.data
                    setData(isRefresh, content.rows)
                } else {
                    YDToastUtil.show(result.msg)
                }
            }

            // A failed request is handled as an empty page, so setData still runs for either mode.
            override fun onHandleError(e: Throwable?) {
                val content = ArrayList<ProtocolNewBean>()
                setData(isRefresh, content)
            }
        })
    }

    /**
     * With isRefresh true, the adapter's list is replaced, and a null list is passed through
     * unchanged. Otherwise rows are appended only when the page has any.
     */
    private fun setData(isRefresh: Boolean, data : List<ProtocolNewBean>?) {
        mNextRequestPage++
        val size = data?.size ?: 0
        if (isRefresh) {
            swipeToLoadLayout.finishRefresh()
            mAdapter.setNewData(data)
        } else {
            swipeToLoadLayout.finishLoadMore()
            if (size > 0) {
                mAdapter.addData(data!!)
            }
        }
        // The empty view reflects the whole adapter list, not just this page.
        if (CheckUtil.isNotEmpty(mAdapter.data)) {
            emptyView.visibility = View.GONE
            recyclerview.visibility = View.VISIBLE
        }else{
            emptyView.visibility = View.VISIBLE
            recyclerview.visibility = View.GONE
        }
        // A short page means there is nothing more to load: 7 rows disable load-more, and exactly
        // 20 keep it enabled.
        if (size < 20) {
            swipeToLoadLayout.setEnableLoadMore(false)
        }else{
            swipeToLoadLayout.setEnableLoadMore(true)

        }
    }

    override fun onDestroy() {
        // Unregisters only when a registration exists.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    /**
     * Delivered on the main thread, and it reloads the list from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventProtocolStateChangeEvent(event: ProtocolStateChangeEvent) {
        getData()
    }

    override fun isWhiteBackgroundNavigation(): Boolean {
        return true
    }
}
