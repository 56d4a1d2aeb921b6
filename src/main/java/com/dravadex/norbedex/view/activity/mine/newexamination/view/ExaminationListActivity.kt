/*
 * Shows the user's examination entries in a pull-to-refresh list whose title comes from stored
 * system config. The presenter is attached in onCreate and asked for data on every onResume and on
 * each pull. It answers through setHttpData or setNotData, and is detached in onDestroy. The list,
 * the refresh layout and the empty hint are switched together, so either the list pair or the
 * empty hint is visible.
 */
package com.dravadex.norbedex.view.activity.mine.newexamination.view

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.norbedex.edu.YunApplation
import com.dravadex.norbedex.R
import com.dravadex.norbedex.basemodule.router.ARouterUtils
import com.dravadex.norbedex.basemodule.util.CheckUtil
import com.dravadex.norbedex.database.dao.DaoSession
import com.dravadex.norbedex.view.activity.base.BaseActivity
import com.dravadex.norbedex.view.activity.mine.newexamination.bean.ExaminationListBean
import com.dravadex.norbedex.view.activity.mine.newexamination.contract.ExaminationListContract
import com.dravadex.norbedex.view.activity.mine.newexamination.prenster.ExaminationListPresenter
import com.dravadex.norbedex.view.adapter.ExaminationListAdapter
import com.dravadex.norbedex.view.widget.EmptyHintView
import com.dravadex.norbedex.view.widget.YDCustomNavigationView

import javax.inject.Inject

class ExaminationListActivity : BaseActivity(), ExaminationListContract.ExaminationView {


    @Inject
    lateinit var mPresenter: ExaminationListPresenter
    var YDHXSTRING = "示例软件集团"
    @JvmField
    var titleName = ""
    lateinit var ydcustomnavigationview: YDCustomNavigationView
    lateinit var dataBeans: List<ExaminationListBean.DataBean>
    lateinit var adapter: ExaminationListAdapter

    @Inject
    lateinit var mDaoSession: DaoSession


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_examination_info_list)
        ARouterUtils.getARouter().inject(this)
        mPresenter.takeView(this)
        // Only the first stored config row is read, because the loop breaks after one pass
        // whatever its flag. With no rows, or a flag other than 2, titleName keeps its current
        // value.
        val querySysConfigService = mDaoSession.sysConfigServiceDao.loadAll()
        //控制用什么名称显示
        for (sysConfigService in querySysConfigService) {
            // Flag 2 sets the title to signupName, or to the fixed label when that name is empty.
            if (sysConfigService.signUpFlag == 2) {
                //开启代报功能
                titleName = if (CheckUtil.isNotEmpty(sysConfigService.signupName)) {
                    sysConfigService.signupName
                } else {
                    "代报考"
                }
            }
            break
        }
        ydcustomnavigationview = findViewById(com.norbedex.edu.ysk.R.id.ydcustomnavigationview)
        ydcustomnavigationview.initTitle(titleName)
        setRecycleView()
    }

    private fun setRecycleView() {
        val refresh = findViewById<SmartRefreshLayout>(R.id.swipeToLoadLayout)
        refresh.setBackgroundColor(refresh.resources.getColor(R.color.white))
        refresh.setOnRefreshListener {
            mPresenter.getHttpData()
        }
        // Only pull-to-refresh is enabled; paging is never offered.
        refresh.setEnableLoadMore(false)
        // Starts with no data; setHttpData fills it through setNewData once a non-empty list
        // arrives.
        adapter = ExaminationListAdapter(null)
        findViewById<RecyclerView>(R.id.examination_rl_list).layoutManager =
                LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.examination_rl_list).adapter = adapter

    }

    override fun setHttpData(beanList: List<ExaminationListBean.DataBean>?) {
        // The refresh spinner stops before either branch, so it ends whether or not data came
        // back.
        findViewById<SmartRefreshLayout>(R.id.swipeToLoadLayout).finishRefresh()
        if (CheckUtil.isNotEmpty(beanList)) {
            findViewById<RecyclerView>(R.id.examination_rl_list).visibility = View.VISIBLE
            findViewById<SmartRefreshLayout>(R.id.swipeToLoadLayout).visibility = View.VISIBLE
            findViewById<EmptyHintView>(R.id.my_course_empty).visibility = View.GONE
            // dataBeans is assigned only here, so reading it before the first non-empty result
            // throws UninitializedPropertyAccessException.
            dataBeans=beanList!!
            adapter.setNewData(beanList)
        } else {
            setNotData()
        }
    }

    override fun getHttpDataComplete() {
        findViewById<SmartRefreshLayout>(R.id.swipeToLoadLayout)?.finishRefresh()
    }

    /**
     * The refresh layout is hidden too, so pull-to-refresh is unavailable after an empty result
     * until a fetch from onResume brings a non-empty list.
     */
    override fun setNotData() {
        findViewById<RecyclerView>(R.id.examination_rl_list).visibility = View.GONE
        findViewById<SmartRefreshLayout>(R.id.swipeToLoadLayout).visibility = View.GONE
        findViewById<EmptyHintView>(R.id.my_course_empty).visibility = View.VISIBLE
    }

    /**
     * Fills mPresenter and mDaoSession from the application's component, and onCreate uses both,
     * so this must have run by then.
     */
    override fun createComponent() {
        super.createComponent()
        (application as YunApplation).appComponent.inject(this)
    }

    override fun onResume() {
        // Reloads each time the screen comes to the front, including the first time after
        // onCreate.
        mPresenter.getHttpData()
        super.onResume()
    }

    override fun onDestroy() {
        // Pairs with takeView in onCreate.
        mPresenter.dropView()
        super.onDestroy()
    }


}
