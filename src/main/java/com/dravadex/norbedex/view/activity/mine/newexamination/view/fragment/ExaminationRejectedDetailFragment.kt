/*
 * Shows the rejected entries of one sign-up record as editable ImproveInfoView forms and sends
 * them back. Setup loads the basic info, registers with EventBus and as the rejected-data
 * listener, then requests the detail; getRejectedData builds one form per item. The commit button
 * submits with flag 0 after a completeness check. The back key event either finishes the activity
 * or offers, through a dialog, to save with flag 1. Saving reads field values from the static
 * ImproveInfoView.infoViews list rather than from this fragment, and posts them as JSON.
 */
package com.dravadex.norbedex.view.activity.mine.newexamination.view.fragment

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.get
import androidx.core.widget.NestedScrollView
import com.lzy.okgo.cache.CacheMode
import com.norbedex.edu.Common
import com.norbedex.edu.net.response.bean.ImproveInfoBean
import com.norbedex.edu.util.CommonUtil
import com.norbedex.edu.view.dialog.ConfirmDialog
import com.norbedex.edu.view.dialog.region.RegionBean
import com.norbedex.edu.ysk.net.NetTikuManager
import com.norbedex.edu.ysk.net.UrlList
import com.dravadex.norbedex.R
import com.dravadex.norbedex.basemodule.base.data.Setting
import com.dravadex.norbedex.basemodule.util.CheckUtil
import com.dravadex.norbedex.basemodule.util.JsonUtil
import com.dravadex.norbedex.view.activity.improveInfo.ImproveInfoView
import com.dravadex.norbedex.view.activity.mine.newexamination.body.CustomerFieldsBody
import com.dravadex.norbedex.view.activity.mine.newexamination.body.SaveItemFieldFormDataBody
import com.dravadex.norbedex.view.activity.mine.newexamination.event.BackKeyEvent
import com.dravadex.norbedex.view.activity.mine.newexamination.widget.ExaminationBasicInfoView
import com.dravadex.norbedex.view.widget.EmptyHintView
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ExaminationRejectedDetailFragment: ExaminationRejectedOrPassBasicFragment(),ExaminationRejectedOrPassBasicFragment.onExamRejectedListener {

    var mExamId: Int = 0
    var mUserExamId: Int = 0
    var YDHXSTRING = "Example Corp"

    companion object {
        /**
         * examId must not be null; the !! throws otherwise.
         */
        fun newInstance(examId: Int?, userExamId: Int): ExaminationRejectedDetailFragment {
            val fragment = ExaminationRejectedDetailFragment()
            fragment.mExamId = examId!!
            fragment.mUserExamId = userExamId
            return fragment
        }
    }
    override fun initView(savedInstanceState: Bundle?) {
        setContentView(R.layout.fragment_rejected_exam)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 注册EventBus
        EventBus.getDefault().register(this)
        getView()!!.findViewById<ExaminationBasicInfoView>(R.id.yd_exam_rejected_basic_view).getBasicInfo(
            mUserExamId.toInt()
        )
        setExamRejectedListener(this)
        getExamDetail(mUserExamId.toInt())
        // Flag 0 means a full submit, which is refused until every form is complete.
        getView()!!.findViewById<Button>(R.id.yd_exam_rejected_commit).setOnClickListener {
            saveCommit(0)
        }
    }

    override fun setListener() {
    }

    override fun onFirstUserVisible(isFirstUserVisible: Boolean) {
    }

    override fun onUserInvisible() {
    }

    override fun onUserVisible() {
    }

    /**
     * 未通过
     */
    override fun getRejectedData(rejectedData: List<ImproveInfoBean>) {
        // The empty state shows only when no item has a checkStatus other than 1. For example,
        // statuses [1, 1] hide the commit button, while [1, 2] add forms for both items, including
        // the one with status 1.
        if (rejectedData.filter { it.checkStatus != 1 }.isEmpty()){
            getView()!!.findViewById<Button>(R.id.yd_exam_rejected_commit).visibility=View.GONE
            getView()!!.findViewById<EmptyHintView>(R.id.rejected_exam_empty).visibility=View.VISIBLE
        }else{
            rejectedData.forEachIndexed{ index, data ->
                data.order = index
                addImproveView(data.type, data)
            }
        }
    }

    /**
     * 添加考试提升信息内容
     */
    private fun addImproveView(type: Int, data: ImproveInfoBean){
        val view = ImproveInfoView(context, type,data)
        // 地址类型弹出地区选择
        if (type == 9) {
            view.setActionListener {
                setAddressDialog(data.id, object : OnOptionsSelectedListener {
                    override fun setOptions(provinceBean: RegionBean?, cityBean: RegionBean?, zoneceBean: RegionBean?, areaBean: RegionBean?) {
                        // Old values are cleared first so that a new pick replaces the previous
                        // one; only the province, city and zone ids are stored, and areaBean is
                        // not read.
                        ImproveInfoView.markView?.data?.values?.clear()
                        if (CheckUtil.isNotEmpty(provinceBean?.id)) ImproveInfoView.markView?.data?.values?.add(provinceBean?.id.toString())
                        if (CheckUtil.isNotEmpty(cityBean?.id)) ImproveInfoView.markView?.data?.values?.add(cityBean?.id.toString())
                        if (CheckUtil.isNotEmpty(zoneceBean?.id)) ImproveInfoView.markView?.data?.values?.add(zoneceBean?.id.toString())
                        val onename = if (provinceBean?.name.isNullOrEmpty()) "" else provinceBean?.name
                        val twoname = if (cityBean?.name.isNullOrEmpty()) "" else cityBean?.name
                        val threename = if (zoneceBean?.name.isNullOrEmpty()) "" else zoneceBean?.name
                        // Missing names become empty strings, so province A and city B with no
                        // zone display as "A B " with a trailing space.
                        ImproveInfoView.markView?.get(ImproveInfoView.markImgPosition)?.findViewById<TextView>(com.gartaro.video.R.id.et_input)?.text = "$onename $twoname $threename"
                    }
                })
            }
        }
        getView()!!.findViewById<LinearLayout>(R.id.yd_exam_rejected_list_data).addView(view)
    }

    /**
     * 提交信息弹窗
     */
    private fun showCommitDialog() {
        val commitDialog = ConfirmDialog(activity)
        commitDialog.setButtonTextColor(
                CommonUtil.getSysColor(R.color.black), CommonUtil.getSysColor(R.color.open_course_text_normal),
                CommonUtil.getThemeColor()
        )
        commitDialog.setContentText(getString(R.string.exam_left_commit))
        commitDialog.setBoldContent()
        commitDialog.setLeftBtnText(getString(R.string.exam_next_write))
        commitDialog.setRightBtnText(getString(R.string.exam_continue_write))
        // The cancel-click handler saves as a draft (flag 1) with no completeness check; the other
        // handler only dismisses, so the user keeps editing.
        commitDialog.setOnCancelClick{
            saveCommit(1)
            commitDialog.dismiss()
        }
        commitDialog.setOnclick {
            commitDialog.dismiss()
        }
        commitDialog.show()
    }

    /**
     * 提交提升信息
     */
    private fun saveCommit(type: Int) {
        // Any type other than 0 skips validation; on failure the scroll view moves to the offset
        // held in ImproveInfoView.viewPosition and nothing is sent.
        if (type == 0) {
            if (!ImproveInfoView.checkAllDataComplete()) {
                getView()!!.findViewById<NestedScrollView>(R.id.ns_scroll).smoothScrollTo(0,ImproveInfoView.viewPosition)
                return
            }
        }
        val saveItemFieldFormDataBody = SaveItemFieldFormDataBody()
        saveItemFieldFormDataBody.signUpUserId = mUserExamId.toString()
        saveItemFieldFormDataBody.userId = Setting.getInstance().userId.toString()
        val list = mutableListOf<CustomerFieldsBody>()
        // Each view refreshes its data before its customerBody is read; with no views,
        // customerFields keeps whatever value SaveItemFieldFormDataBody gives it.
        if (CheckUtil.isNotEmpty(ImproveInfoView.infoViews)){
            for (v: ImproveInfoView in ImproveInfoView.infoViews!!) {
                v.refreshViewData()
                list.add(v.customerBody)
            }
            saveItemFieldFormDataBody.customerFields=list
        }
        // draftFlag carries the same value as type: 0 for submit and 1 for draft.
        saveItemFieldFormDataBody.draftFlag = type
        saveItemFieldFormData(saveItemFieldFormDataBody, type)
    }

    /**
     * 保存提交
     */
    private fun saveItemFieldFormData(body: SaveItemFieldFormDataBody, type: Int) {
        val apiWapUrl =
            UrlList.getNewApiWapUrl("s/api/saas-business/v1/front/instead/saveItemFieldFormData")
        val jsonStr = JsonUtil.bean2Json(body)
        val requestBody = RequestBody.create(Common.JSON, jsonStr)
        val apiBodyData =
            NetTikuManager.getApiBodyData(apiWapUrl, requestBody, CacheMode.NO_CACHE)
        // The request is posted without caching; SaveItemFieldFormDataObserver receives the flag
        // and this fragment to handle the response.
        apiBodyData.subscribe(SaveItemFieldFormDataObserver(type, this))
    }

    /**
     * 返回键
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBackKeyListener(event: BackKeyEvent) {
        // If checkAllViewsIsNull returns false, the user is asked whether to save before leaving;
        // otherwise the activity closes at once.
        if (!ImproveInfoView.checkAllViewsIsNull()) {
            showCommitDialog()
        }else{
            activity?.finish()
        }
    }

    override fun onDestroyView() {
        // 解注册EventBus
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroyView()
    }
}
