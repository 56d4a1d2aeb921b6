/*
 * Shows a paged, searchable list of examination items for one chosen province and reacts to taps
 * on them. Requests go through the injected presenter, and its results come back through the view
 * methods here. The start-up chain is fixed: initView asks for the provinces. fillProvinceData
 * then picks the stored province or opens the picker, and initProvinceInfo loads pages for that
 * province. selectProvinceBean, mCurrentPage and wordKey are shared by every load. An EventBus
 * event only marks the list stale, and onResume does the reload.
 */
package com.dravadex.norbedex.view.activity.mine.newexamination.view

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnEditorAction
import butterknife.Unbinder

import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.JsonObject
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.norbedex.edu.YunApplation
import com.norbedex.edu.data.ModeController
import com.norbedex.edu.net.response.bean.IndependenceExaminationBean
import com.norbedex.edu.net.response.bean.ProvinceBean
import com.norbedex.edu.net.response.bean.StatusDbkBean
import com.norbedex.edu.view.dialog.IndependenceNoticeDialog
import com.norbedex.edu.view.event.CourseStateChangeEvent
import com.dravadex.norbedex.R
import com.dravadex.norbedex.basemodule.base.data.Setting
import com.dravadex.norbedex.basemodule.router.ARouterUtils
import com.dravadex.norbedex.basemodule.util.CheckUtil
import com.dravadex.norbedex.basemodule.util.StringUtils
import com.dravadex.norbedex.basemodule.util.YDToastUtil
import com.dravadex.norbedex.view.activity.base.BaseActivity
import com.dravadex.norbedex.view.activity.mine.newexamination.contract.IndependenceExaminationListContract
import com.dravadex.norbedex.view.activity.mine.newexamination.prenster.IndependenceExaminationListPresenter
import com.dravadex.norbedex.view.adapter.IndependenceExaminationListAdapter
import com.dravadex.norbedex.view.widget.CardTypePicker
import com.dravadex.norbedex.view.widget.YDCustomNavigationView

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_independce_examination_list.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class IndependenceExaminationListActivity : BaseActivity(), IndependenceExaminationListContract.IndependenceExaminationView, IndependenceExaminationListAdapter.IndependenceClickListener {

    var YDHXSTRING = "示例企业"

    /**
     * Page number sent with each request. A refresh resets it to 1, and a load-more raises it by
     * one before the request, so the first load-more asks for page 2.
     */
    private var mCurrentPage: Int = 1
    var provinceBeanList: List<ProvinceBean> = emptyList()
    /**
     * Stays null until a stored code matches or the picker sets it. While it is null,
     * initProvinceInfo requests nothing and buying does nothing.
     */
    var selectProvinceBean: ProvinceBean? = null

    lateinit var adapter: IndependenceExaminationListAdapter

    var unbinder: Unbinder? = null;
    @BindView(com.norbedex.edu.ysk.R.id.ydcustomnavigationview)
    lateinit var ydcustomnavigationview: YDCustomNavigationView;
    @BindView(R.id.toolbar_search_edit)
    lateinit var mSearchEdit: EditText;
    @BindView(R.id.li_province)
    lateinit var li_province: View
    @BindView(R.id.tv_provincename)
    lateinit var tv_provincename: TextView;
    @BindView(R.id.img_province)
    lateinit var img_province: ImageView;

    @Inject
    lateinit var mPresenter: IndependenceExaminationListPresenter

    /**
     * Search word taken from the search box and sent with every later request, refreshes and
     * load-mores alike. It is null until the first search.
     */
    var wordKey: String? = null
    /**
     * Set by onEventCourseStateChange and cleared in onResume, so several events before one resume
     * cause a single reload.
     */
    var needFreData = false

    @JvmField
    var titleName: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_independce_examination_list)
        initView()
    }

    private fun initView() {
        // The event bus, router injection, view binding and presenter attach come before anything
        // that uses bound views or makes presenter requests.
        EventBus.getDefault().register(this)
        ARouterUtils.getARouter().inject(this)
        unbinder = ButterKnife.bind(this)
        mPresenter.takeView(this)
        ydcustomnavigationview.initTitle(titleName)
        // This must run before the listener at the end of initView, because the lateinit adapter
        // is assigned here.
        setRecycleView()
        isFristShowPicker = true

        // The reply arrives in fillProvinceData, which starts the first list load or opens the
        // picker.
        mPresenter.getFindProvinceDefine()
        li_province.setOnClickListener {
            showProvinceDialog()
        }
        // Taps on an item's child view open the notice dialog with the item's description. Nothing
        // happens when the description is null.
        adapter.setOnItemChildClickListener(BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
            var item: IndependenceExaminationBean = adapter.getItem(position) as IndependenceExaminationBean;
            val description = item.description
            if (description != null) {
                noticeDialog.setContent(description).show();
            }
        })
    }

    private fun initProvinceImage(isShowDialog: Boolean) {
        img_province.setImageResource(if (isShowDialog) R.mipmap.kech_arrow_up else R.mipmap.kech_arrow_down)
    }

    private fun setRecycleView() {
        swipeToLoadLayout.setBackgroundColor(swipeToLoadLayout.resources.getColor(R.color.white))
        // Refresh and load-more both go through initProvinceInfo and differ only in the load-more
        // flag.
        swipeToLoadLayout.setOnRefreshListener(OnRefreshListener {
            initProvinceInfo()
        })
        swipeToLoadLayout.setOnLoadMoreListener(OnLoadMoreListener {
            initProvinceInfo(true)
        })

        swipeToLoadLayout.setEnableLoadMore(true)

        adapter = IndependenceExaminationListAdapter(null)
        examination_rl_list.setLayoutManager(LinearLayoutManager(this))
        examination_rl_list.setAdapter(adapter)
        adapter.listener = this
    }

    private fun initProvinceInfo(getMoreData: Boolean = false) {
        // With no province, the running indicator is finished so it does not spin forever.
        if (selectProvinceBean==null) {
            if (getMoreData) swipeToLoadLayout.finishLoadMore() else swipeToLoadLayout.finishRefresh()
            return
        }

        var mTempP = selectProvinceBean?.name
        // Names longer than two characters are cut: a three-character name shows its first two
        // characters plus "...". Names of two characters or fewer show whole.
        if (selectProvinceBean!!.name.length > 2) {
            mTempP = selectProvinceBean!!.name.substring(0, 2) + "..."
        }

        tv_provincename.setText(mTempP)

        if (getMoreData) {
            mCurrentPage++
        } else {
            // A refresh starts again from page 1 and turns load-more back on.
            mCurrentPage = 1;
            swipeToLoadLayout.setEnableLoadMore(true)
        }
        mPresenter.getHttpData(selectProvinceBean!!.code.toInt(), mCurrentPage, getMoreData, wordKey)
    }


    /**
     * A page of 20 or more keeps load-more open. A shorter page, say 12 items, marks that there is
     * no more data. A load-more appends and a refresh replaces the list.
     */
    override fun setHttpData(isLoadMore: Boolean, beanList: List<IndependenceExaminationBean>) {
        examination_rl_list.visibility = View.VISIBLE;
        swipeToLoadLayout.visibility = View.VISIBLE;
        my_course_empty.visibility = View.GONE;
        val adapter = adapter
        if (isLoadMore)
            adapter.addData(beanList)
        else {
            adapter.setNewData(beanList);
        }

        if (isLoadMore) {
            if (beanList.size >= 20) {
                swipeToLoadLayout.finishLoadMore();
            } else {
                this.swipeToLoadLayout.finishLoadMoreWithNoMoreData()
            }
        } else {
            swipeToLoadLayout.finishRefresh();
            swipeToLoadLayout.setNoMoreData(beanList.size < 20);
        }

        // An empty result on refresh leaves the adapter empty, so the empty view replaces the
        // list.
        if (adapter.itemCount <= 0) {
            setNotData()
        }

    }

    /**
     * Finishes only the refresh indicator. The load-more indicator is finished in setHttpData.
     */
    override fun getHttpDataComplete() {
        swipeToLoadLayout?.finishRefresh()
    }

    override fun setNotData() {
        examination_rl_list.visibility = View.GONE;
        swipeToLoadLayout.visibility = View.GONE;
        my_course_empty.visibility = View.VISIBLE;
    }

    /**
     * Finds the province whose code matches the stored code, ignoring case. If several match, the
     * last one wins. If none match, the picker opens instead of a load.
     */
    override fun fillProvinceData(datas: MutableList<ProvinceBean>) {
        var provinceCode = Setting.getInstance().examinationProvinceCode;
        this.provinceBeanList = datas;
        fun confirmProvince() {
            provinceBeanList?.let {
                if (it.isNotEmpty()) {
                    it.forEach { affair ->
                        if (affair.code.equals(provinceCode, true)) {
                            selectProvinceBean = affair;
                        }
                    }
                }
            }
        }
        confirmProvince();

        if (CheckUtil.isNotEmpty(selectProvinceBean)){
            initProvinceInfo()
        }else{
            showProvinceDialog()
        }

    }

    /**
     * Statuses 3, 4 and 7 only show a toast. Statuses 0, 1 and 2 open the examination page, and
     * any other status opens the rejected-or-pass page, with the item name and both ids passed
     * along. Null data does nothing.
     */
    override fun fillSignUpItem(data: StatusDbkBean?, item: IndependenceExaminationBean) {
        data?.let {
            var message: String = ""
            when (it.examineStatus) {
                3 -> {
                    message = "该代报考正在审核中"
                }

                4 -> {
                    message = "该代报考已审核通过"
                }

                7 -> {
                    message = "该代报考已报考成功"
                }
            }

            if (!CheckUtil.isEmpty(message)) {
                YDToastUtil.show(message)
                // Leaves only the let block. Navigation is skipped and the method then returns.
                return@let
            }
            ARouterUtils.getARouterPostcardInstance(
                    when (it.examineStatus) {
                        0,1,2 -> {
                            "/yd/ExaminationActivity"
                        }
                        3,4,6,7,5 -> {
                            "/yd/ExaminationRejectedOrPassActivity"
                        }
                        else -> "/yd/ExaminationRejectedOrPassActivity"
                    }
            )
                    .withString("title", item.name)
                    .withInt("examId", it.signUpItemId)
                    .withInt("userExamId", it.id)
                    .navigation()
        }
        return
    }

    override fun createComponent() {
        super.createComponent()
        (application as YunApplation).appComponent.inject(this)
    }

    /**
     * True only until the picker first shows. That first picker has its cancel text hidden.
     * initView sets this flag back to true.
     */
    var isFristShowPicker = true;

    /**
     * Does nothing until provinces are loaded. The picker opens on the index of the current
     * province, found by code, or on index 0. A pick saves the code in Setting, so
     * fillProvinceData selects that province the next time.
     */
    private fun showProvinceDialog() {
        if (CheckUtil.isEmpty(provinceBeanList)) {
            return
        }

        val temData: MutableList<String> = mutableListOf()
        provinceBeanList.forEach {
            temData.add(it.name)
        }
        var currentItemIndex = 0
        if (selectProvinceBean != null) {
            provinceBeanList.forEachIndexed { index, provinceBean ->
                if (selectProvinceBean!!.code == provinceBean.code) {
                    currentItemIndex = index
                }
            }
        }
        val cityPicker = CardTypePicker(this, temData, currentItemIndex)
        cityPicker.setOnItemPickListener { position, item ->
            selectProvinceBean = provinceBeanList.get(position)
            Setting.getInstance().setExaminationProvinceCode(selectProvinceBean!!.code)
            initProvinceInfo()
            initProvinceImage(false)
        }

        cityPicker.setOnCancelClickListener {
            initProvinceImage(false)
        }

        cityPicker.show();
        cityPicker.setTitleText("选择城市");
        if (isFristShowPicker) {
            cityPicker.hideCancleText();
            isFristShowPicker = false
        }
        // The arrow points up while the picker is open. A pick or a cancel turns it back down.
        initProvinceImage(true)
    }

    /**
     * Created on the first description tap and reused after that.
     */
    val noticeDialog: IndependenceNoticeDialog by lazy { IndependenceNoticeDialog(this) }

    override fun onResume() {
        super.onResume()
        // Reloads page 1 once after one or more course-state events.
        if (needFreData) {
            needFreData = false
            initProvinceInfo()
        }
    }

    override fun onDestroy() {
        // The listener is removed and the presenter detached before super.onDestroy, so no
        // callback reaches this destroyed screen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        unbinder?.unbind()
        mPresenter.dropView()
        super.onDestroy()
    }

    @OnEditorAction(R.id.toolbar_search_edit)
    fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        when (v.id) {
            R.id.toolbar_search_edit -> when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    wordKey = StringUtils.getEditTextText(mSearchEdit)
                    initProvinceInfo()
                }
            }
        }
        return true
    }

    override fun onClickItem(item: IndependenceExaminationBean) {
        // A bought item goes to the status lookup. An unbought item with a price goes to the pay
        // page with the province code. A free item gets an order whose success comes back in
        // createOrderSuccess.
        if (item.buyFlag) {
            mPresenter.getStatusDbk(item)
        } else {
            selectProvinceBean?.let {
                if (item.price > 0) {
                    ModeController.independenceExaminationToPayPage(this, item.id, it.code.toInt())
                } else {
                    mPresenter.createAppDbkOrder(item, it.code.toInt())
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventCourseStateChange(event: CourseStateChangeEvent) {
        // Only a flag is set here. The reload waits for onResume, so it does not run while another
        // screen is in front.
        needFreData = true
    }

    override fun getActivity(): IndependenceExaminationListActivity = this

    override fun toExaminationactivityByItem(item: IndependenceExaminationBean) {
        // Takes the same status path as a tap on a bought item, so the answer arrives in
        // fillSignUpItem.
        mPresenter.getStatusDbk(item)
    }

    /**
     * A free item is bought once its order exists: the list is reloaded and the item opens as a
     * bought one.
     */
    override fun createOrderSuccess(data: JsonObject?, item: IndependenceExaminationBean) {
        YDToastUtil.show("报名成功")
        // Refreshes page 1 with the current province and search word.
        initProvinceInfo()
        mPresenter.getStatusDbk(item)
    }

}
