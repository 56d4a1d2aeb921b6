/*
 * Lets a user pick a province and, when the province has them, an exam site, then asks the
 * presenter for a batch and moves on to the exam screen when that succeeds. Router extras supply
 * the exam ids, icon and title, and Dagger supplies the presenter; the presenter's replies come
 * back through the contract view overrides. provinceId and examinePlaceId hold the current picks,
 * with 0 meaning nothing chosen, while mKaoDianBeans decides whether a site pick is required. The
 * exam-time reply switches the submit button on or off and sets the tip text under it.
 */
package com.dravadex.norbedex.view.activity.mine.newexamination.view

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import cn.addapp.pickers.listeners.OnItemPickListener

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.norbedex.edu.YunApplation
import com.norbedex.edu.util.DrawableUtils
import com.dravadex.norbedex.R
import com.dravadex.norbedex.basemodule.router.ARouterUtils
import com.dravadex.norbedex.basemodule.util.CheckUtil
import com.dravadex.norbedex.basemodule.util.YDToastUtil
import com.dravadex.norbedex.view.activity.base.BaseActivity
import com.dravadex.norbedex.view.activity.mine.newexamination.bean.ExamItemCode
import com.dravadex.norbedex.view.activity.mine.newexamination.bean.ExamProvinceBean
import com.dravadex.norbedex.view.activity.mine.newexamination.contract.BaseExamSelectReContract
import com.dravadex.norbedex.view.activity.mine.newexamination.prenster.ExaminationSelectRegionPresenter
import com.dravadex.norbedex.view.widget.ProvincePicker
import com.dravadex.norbedex.view.widget.YDCustomNavigationView

import javax.inject.Inject

@Route(path = "/yd/ExaminationSelectRegionActivity")
class ExaminationSelectRegionActivity : BaseActivity(), BaseExamSelectReContract.BaseExamSelectReView {
    /**
     * Province options from the last non-empty province reply; they feed the picker opened with
     * type 0.
     */
    private lateinit var mDataBeans: MutableList<ExamProvinceBean.DataBean>
    /**
     * Exam-site options for the chosen province; the submit check requires a site only when this
     * list is non-empty.
     */
    private lateinit var mKaoDianBeans: MutableList<ExamProvinceBean.DataBean>

    @Inject
    lateinit var presenter: ExaminationSelectRegionPresenter

    @JvmField
    @Autowired(name = "examId")
    var examId = 0

    @JvmField
    @Autowired(name = "userExamId")
    var userExamId = 0

    @JvmField
    @Autowired(name = "icon")
    var icon = 0
    /**
     * 0 until a province is picked; submit refuses to send while it is 0.
     */
    var provinceId = 0
    var examinePlaceId = 0

    @Autowired(name = "title")
    lateinit var title: String
    lateinit var ydcustomnavigationview: YDCustomNavigationView
    var YDHXSTRING = "示例机构"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exam_select_region)
        ARouterUtils.getARouter().inject(this)
        // Attaches the view before any click can reach the presenter; onDestroy detaches it.
        presenter.takeView(this)
        ydcustomnavigationview = findViewById(com.norbedex.edu.ysk.R.id.ydcustomnavigationview)
        ydcustomnavigationview.initTitle(this.title)
        initListeners()
        initData()
    }

    private fun initData() {
        findViewById<ImageView>(R.id.yd_es_title_image).setImageResource(icon)
        findViewById<ConstraintLayout>(R.id.yd_kd_province).visibility = View.GONE
        // Both lists start empty here, so the submit handler never reads an uninitialized lateinit
        // list.
        mDataBeans = ArrayList<ExamProvinceBean.DataBean>()
        mKaoDianBeans = ArrayList<ExamProvinceBean.DataBean>()
        DrawableUtils.setViewBackgroundDrawable(findViewById<Button>(R.id.yd_es_button_click),
            R.drawable.blue_button_style
        )
    }

    override fun createComponent() {
        super.createComponent()
        (application as YunApplation).appComponent.inject(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.dropView()
    }

    private fun initListeners() {
        // Tapping the province row discards the earlier site choice, then asks for the province
        // list with an empty id.
        findViewById<ConstraintLayout>(R.id.yd_cl_province).setOnClickListener { view ->
            findViewById<ConstraintLayout>(R.id.yd_kd_province).visibility = View.GONE
            findViewById<TextView>(R.id.yd_kd_content).text = ""
            // Reset so that a site from the previous province cannot be sent with a newly picked
            // one.
            examinePlaceId = 0
            presenter.getProvince("", examId)
        }
        findViewById<ConstraintLayout>(R.id.yd_kd_province).setOnClickListener { view ->
            selectProvince(1, mKaoDianBeans)
        }
        // Example: province 12 picked and the site list empty gives getBatch(userExamId, "12",
        // "0"); with a non-empty site list and no site chosen, only a toast is shown.
        findViewById<Button>(R.id.yd_es_button_click).setOnClickListener(View.OnClickListener { view ->
            if (provinceId == 0) {
                YDToastUtil.show("请选择省份")
                return@OnClickListener
            }
            if (CheckUtil.isNotEmpty(mKaoDianBeans) && examinePlaceId == 0) {
                YDToastUtil.show("请选择考点")
                return@OnClickListener
            }
            presenter.getBatch(
                userExamId.toString(),
                provinceId.toString(),
                examinePlaceId.toString()
            )
        })
    }

    // type 0 picks a province, any other value picks an exam site
    private fun selectProvince(type: Int, dataBeans: List<ExamProvinceBean.DataBean>) {
        val picker = ProvincePicker<ExamProvinceBean.DataBean>(
            this,
            dataBeans, 0
        )
        // Type 0 stores the province and requests both its exam time and its site list, which
        // calls the same getProvince with the province id. Any other type only records the site.
        picker.setOnItemPickListener(OnItemPickListener<ExamProvinceBean.DataBean> { index: Int, item: ExamProvinceBean.DataBean ->
            if (type == 0) {
                provinceId = item.id
                findViewById<TextView>(R.id.yd_province_name).text = item.name
                presenter.getExamTime(item.id.toString(), examId)
                presenter.getProvince(item.id.toString(), examId)
            } else {
                examinePlaceId = item.id
                findViewById<TextView>(R.id.yd_kd_content).text = item.name
            }
        })
        picker.show()
        // The title is set after show, on the picker that is already open.
        picker.setTitleText("请选择")
    }

    override fun setExamTimeData(dataBean: ExamItemCode.DataBean) {
        // startFlag is tested first, so a reply with both flags true shows the not-yet-started
        // tip. The button is disabled for either flag and only turned on again when both are
        // false.
        if (dataBean.startFlag) {
            findViewById<Button>(R.id.yd_es_button_click).background =
                resources.getDrawable(R.drawable.exam_uncommit_button_bg)
            findViewById<Button>(R.id.yd_es_button_click).isEnabled = false
            findViewById<ImageView>(R.id.yd_es_tip_image).setImageResource(R.mipmap.yd_close_circle_fill2)
            findViewById<LinearLayout>(R.id.yd_es_tip_linear).visibility = View.VISIBLE
            findViewById<TextView>(R.id.yd_es_tip_content).text = "暂未到达该省份提交材料的开始日期，请联系教务老师"
        } else if (dataBean.dueFlag) {
            findViewById<Button>(R.id.yd_es_button_click).background =
                resources.getDrawable(R.drawable.exam_uncommit_button_bg)
            findViewById<Button>(R.id.yd_es_button_click).isEnabled = false
            findViewById<ImageView>(R.id.yd_es_tip_image).setImageResource(R.mipmap.yd_close_circle_fill2)
            findViewById<LinearLayout>(R.id.yd_es_tip_linear).visibility = View.VISIBLE
            findViewById<TextView>(R.id.yd_es_tip_content).text = "该省提交材料日期已截止，请联系教务老师"
        } else if (!dataBean.startFlag && !dataBean.dueFlag) {
            findViewById<Button>(R.id.yd_es_button_click).isEnabled = true
            DrawableUtils.setViewBackgroundDrawable(
                findViewById<Button>(R.id.yd_es_button_click),
                R.drawable.exam_commit_button_bg
            )
            findViewById<ImageView>(R.id.yd_es_tip_image).setImageResource(R.mipmap.yd_close_circle_fill)
            findViewById<LinearLayout>(R.id.yd_es_tip_linear).visibility = View.VISIBLE
            // The tip image also changes between the two branches, so each branch sets its own.
            findViewById<TextView>(R.id.yd_es_tip_content).text =
                "该省提交材料截止日期为:" + dataBean.endTime
        }
    }

    override fun setProvinceData(dataBean: ExamProvinceBean) {
        // The `!!` is reached only after the non-empty check. An empty reply shows a toast and
        // opens no picker.
        if (CheckUtil.isNotEmpty(dataBean.data)) {
            mDataBeans = dataBean.data!!
            selectProvince(0, mDataBeans)
        } else {
            YDToastUtil.show("暂无省份数据")
        }
    }

    /**
     * An empty result hides the row and empties `mKaoDianBeans`.
     */
    override fun setKaoDianData(dataBean: ExamProvinceBean) {
        if (CheckUtil.isNotEmpty(dataBean.data)) {
            findViewById<ConstraintLayout>(R.id.yd_kd_province).visibility = View.VISIBLE
            mKaoDianBeans = dataBean.data!!
        } else {
            findViewById<ConstraintLayout>(R.id.yd_kd_province).visibility = View.GONE
            mKaoDianBeans = ArrayList<ExamProvinceBean.DataBean>()
        }
    }

    override fun setBatchData(msg: ExamItemCode) {
        // Only code "1" opens the exam screen, passing on the title and both ids, and then closes
        // this screen. Any other code leaves the picks in place and shows the server message.
        if ("1" == msg.code) {
            ARouterUtils.getARouterPostcardInstance("/yd/ExaminationActivity")
                .withString("title", title)
                .withInt("examId", examId)
                .withInt("userExamId", userExamId)
                .navigation()
            finish()
        } else {
            YDToastUtil.show(msg.message)
        }
    }
}
