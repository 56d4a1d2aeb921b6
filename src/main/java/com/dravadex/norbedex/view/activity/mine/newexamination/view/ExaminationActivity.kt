/*
 * Shows an exam sign-up's basic information above a form of extra fields, and submits that form or
 * saves it as a draft. onCreate injects the screen's arguments and attaches the presenter, then
 * starts two loads: one for basic info and one for the field list. setExamHttpData adds one
 * ImproveInfoView per field. saveCommit collects those views into a request body for the
 * presenter. Form state is shared through ImproveInfoView's static members (infoViews, markView,
 * markImgPosition), which the address picker and the upload callback write into, and onDestroy
 * clears them.
 */
package com.dravadex.norbedex.view.activity.mine.newexamination.view

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.get
import androidx.core.widget.NestedScrollView
import com.norbedex.edu.YunApplation
import com.norbedex.edu.net.response.bean.ImproveInfoBean
import com.norbedex.edu.net.response.bean.ImproveResBean
import com.norbedex.edu.util.CommonUtil
import com.norbedex.edu.view.dialog.ConfirmDialog
import com.norbedex.edu.view.dialog.region.RegionBean
import com.norbedex.edu.ysk.R
import com.dravadex.norbedex.basemodule.base.data.Setting
import com.dravadex.norbedex.basemodule.router.ARouterUtils
import com.dravadex.norbedex.basemodule.util.CheckUtil
import com.dravadex.norbedex.basemodule.util.YDToastUtil
import com.dravadex.norbedex.view.activity.base.BasePhotoActivity
import com.dravadex.norbedex.view.activity.improveInfo.ImproveInfoView
import com.dravadex.norbedex.view.activity.mine.newexamination.body.CustomerFieldsBody
import com.dravadex.norbedex.view.activity.mine.newexamination.body.SaveItemFieldFormDataBody
import com.dravadex.norbedex.view.activity.mine.newexamination.contract.ExaminationContract
import com.dravadex.norbedex.view.activity.mine.newexamination.prenster.ExaminationDetailListPresenter
import com.dravadex.norbedex.view.activity.mine.newexamination.widget.ExaminationBasicInfoView
import com.dravadex.norbedex.view.bean.InfoUpLoadFileBean
import com.dravadex.norbedex.view.widget.EmptyHintView
import com.dravadex.norbedex.view.widget.YDCustomNavigationView
import java.io.File
import javax.inject.Inject

/**
 *  考试信息：基本信息 + 完善信息
 */
class ExaminationActivity : BasePhotoActivity(), ExaminationContract.ExaminationDetailView {

    /**
     * Sign-up id: both loads receive it and it is sent as signUpUserId when saving.
     */
    @JvmField
    var userExamId = 0
    @JvmField
    var examId: Int = 0

    /**
     * Has to be assigned by the router injection in onCreate before initTitle reads it, or
     * accessing it throws.
     */
    lateinit var title: String

    lateinit var ydcustomnavigationview: YDCustomNavigationView
    var YDHXSTRING = "示例单位"


    @Inject
    lateinit var mPresenter: ExaminationDetailListPresenter

    override fun getLayoutId(): Int {
        return com.dravadex.norbedex.R.layout.activity_exam;
    }

    /**
     * Router injection comes before the title and user id are read, and takeView comes before any
     * presenter request, so results have a view to return to.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouterUtils.getARouter().inject(this)
        mPresenter.takeView(this)
        ydcustomnavigationview = findViewById(R.id.ydcustomnavigationview)
        // The back arrow offers the draft dialog only when some field holds input; an untouched
        // form just closes.
        ydcustomnavigationview.initTitle(title)
                .initLeftViewListener {
                    if (!ImproveInfoView.checkAllViewsIsNull()) {
                        showCommitDialog()
                    } else {
                        finish()
                    }
                }

        initHttp()
        initListener()
    }

    private fun initListener() {
        findViewById<Button>(com.dravadex.norbedex.R.id.yd_exam_commit).setOnClickListener {
            saveCommit(0)
        }
    }

    /**
     * The hardware back key follows the same rule as the back arrow, and returning true consumes
     * the key so the screen stays open behind the dialog.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        //此处为系统返回出现提示
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!ImproveInfoView.checkAllViewsIsNull()) {
                showCommitDialog()
                return true
            }
        }

        return super.onKeyUp(keyCode, event)
    }

    /**
     * type 0 is a final submit and 1 is a draft; only a submit is validated, and on failure the
     * scroll view jumps to ImproveInfoView.viewPosition and nothing is sent.
     */
    private fun saveCommit(type: Int) {

        if (type == 0) {
            if (!ImproveInfoView.checkAllDataComplete()) {
                findViewById<NestedScrollView>(com.dravadex.norbedex.R.id.scroll_exam).smoothScrollTo(0, ImproveInfoView.viewPosition)
                return
            }
        }

        val body = SaveItemFieldFormDataBody()
        body.userId = Setting.getInstance().userId.toString()
        body.signUpUserId = userExamId.toString()

        val list = mutableListOf<CustomerFieldsBody>()

        if (CheckUtil.isNotEmpty(ImproveInfoView.infoViews)) {
            val infoViews = ImproveInfoView.infoViews!!
            for (info in infoViews) {
                // Each view refreshes its data first, so customerBody reflects what is currently
                // on screen.
                info.refreshViewData()
                list.add(info.customerBody)
            }
            // With no info views, customerFields is never assigned on the body.
            body.customerFields = list
        }
        // The draft flag repeats the type, so a submit sends 0 and a draft sends 1.
        body.draftFlag = type
        mPresenter.saveItemFieldFormData(body, type)
    }

    private fun initHttp() {
        findViewById<ExaminationBasicInfoView>(com.dravadex.norbedex.R.id.yd_exam_basic_view).getBasicInfo(userExamId)
        mPresenter.getExamHttpData(userExamId)
    }

    /**
     * mPresenter is only assigned by this injection, so it must run before onCreate calls
     * takeView.
     */
    override fun createComponent() {
        super.createComponent()
        (application as YunApplation).appComponent.inject(this)
    }


    /**
     * Detaches the view and resets the static form state so the next screen does not find views
     * from this one.
     */
    override fun onDestroy() {
        mPresenter.dropView()
        ImproveInfoView.release()
        super.onDestroy()
    }

    override fun setExamHttpData(dataBean: ImproveResBean) {
        // True when the field list is empty; then the empty hint replaces the list and the commit
        // button.
        val ishaveData = CheckUtil.isEmpty(dataBean.fields)
        if (ishaveData) {
            findViewById<Button>(com.dravadex.norbedex.R.id.yd_exam_commit).visibility = View.GONE
            findViewById<LinearLayout>(com.dravadex.norbedex.R.id.yd_exam_data_list).visibility = View.GONE
            findViewById<EmptyHintView>(com.dravadex.norbedex.R.id.yd_new_exam_empty).visibility = View.VISIBLE
        } else {
            dataBean.fields?.let {
                it.withIndex().forEach { data ->
                    data.value.order = data.index
                    addImproveView(data.value.type, data.value)
                }
            }
        }
    }

    /**
     * Called with the save result message; it shows the toast and closes the screen.
     */
    override fun saveTipMsg(tip: String) {
        YDToastUtil.show(tip)
        finish()
    }

    private fun addImproveView(type: Int, data: ImproveInfoBean) {

        val infoView = ImproveInfoView(context, type, data)

        // 地址类型：点击弹出省市区选择
        if (type == 9) {
            infoView.setActionListener {
                setAddressDialog(data.id, object : BasePhotoActivity.OnOptionsSelectedListener {
                    override fun setOptions(provinceBean: RegionBean?, cityBean: RegionBean?, zoneceBean: RegionBean?, areaBean: RegionBean?) {
                        // Values are cleared and rebuilt from the picked region ids. If only a
                        // province and city are picked, values become [provinceId, cityId] and the
                        // text becomes "Province City " with a trailing space.
                        ImproveInfoView.markView?.data?.values?.clear()

                        ImproveInfoView.markView?.data?.values?.let { values ->
                            if (CheckUtil.isNotEmpty(provinceBean?.id)) {
                                values.add(provinceBean?.id.toString())
                            }
                            if (CheckUtil.isNotEmpty(cityBean?.id)) {
                                values.add(cityBean?.id.toString())
                            }
                            if (CheckUtil.isNotEmpty(zoneceBean?.id)) {
                                values.add(zoneceBean?.id.toString())
                            }
                        }

                        val province = if (provinceBean?.name.isNullOrEmpty()) "" else provinceBean?.name
                        val city = if (cityBean?.name.isNullOrEmpty()) "" else cityBean?.name
                        val zone = if (zoneceBean?.name.isNullOrEmpty()) "" else zoneceBean?.name
                        // markImgPosition picks the child of markView that holds et_input; the
                        // safe calls guard only a null markView, not an out-of-range index.
                        ImproveInfoView.markView?.get(ImproveInfoView.markImgPosition)
                                ?.findViewById<TextView>(com.gartaro.video.R.id.et_input)
                                ?.setText("$province $city $zone")
                    }
                })
            }
        }
        findViewById<LinearLayout>(com.dravadex.norbedex.R.id.yd_exam_data_list).addView(infoView)
    }

    override fun uploadFileSuccess(file: File, result: InfoUpLoadFileBean) {

        // markImgPosition is used here as a scroll distance in pixels and below as a list index.
        findViewById<NestedScrollView>(com.dravadex.norbedex.R.id.scroll_exam).smoothScrollBy(0, ImproveInfoView.markImgPosition)
        ImproveInfoView.markView?.let {
            val data = it.data
            var item: ImproveInfoBean.Menu? = null
            // 10：单张图片，11：多张图片
            if (it.type == 10) {
                // For a single-image field a one-item menu list is created when none exists, so
                // slot 0 can always be written.
                if (data.menus.isNullOrEmpty()) {
                    data.menus = mutableListOf(ImproveInfoBean.Menu())
                }
                item = data.menus!![0]
            } else if (it.type == 11) {
                // For a multi-image field the menu at markImgPosition is filled, and a missing
                // list leaves item null. Other types write nothing, but notifyValuesChanged still
                // runs.
                item = data?.menus?.get(ImproveInfoView.markImgPosition)
            }

            item?.let { menu ->
                menu.sourceName = file.name
                menu.sourceId = result.fileId
                menu.sourcePath = result.url
            }
            it.notifyValuesChanged()
        }
    }


    /**
     * The left button ("write later") saves a draft through saveCommit(1) without validation. The
     * right button only dismisses the dialog so editing can continue.
     */
    private fun showCommitDialog() {
        val dialog = ConfirmDialog(this)
        dialog.setButtonTextColor(CommonUtil.getSysColor(com.dravadex.norbedex.R.color.black), CommonUtil.getSysColor(com.dravadex.norbedex.R.color.open_course_text_normal), CommonUtil.getThemeColor())
        dialog.setContentText(getString(com.dravadex.norbedex.R.string.exam_left_commit))
        dialog.setBoldContent()
        dialog.setLeftBtnText(getString(com.dravadex.norbedex.R.string.exam_next_write))
        dialog.setRightBtnText(getString(com.dravadex.norbedex.R.string.exam_continue_write))
        dialog.setOnCancelClick {
            saveCommit(1)
            dialog.dismiss()
        }
        dialog.setOnclick {
            dialog.dismiss()
        }
        dialog.show()
    }

}
