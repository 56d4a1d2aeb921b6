/*
 * Shows a form where the user fills in personal details before an action, such as buying a course,
 * studying, taking part or signing. The screen reads a scene code, a protocol id and a title from
 * the intent, and closes at once if the scene is 0 or the title is blank. Otherwise it shows a
 * scene-specific prompt and asks PerfectUserInfoUtils for the field definitions. From the response
 * it builds optional student-group and proxy-organization pickers, then one PerfectInfoView row
 * per field and per converted old entry, then a submit button. Picker choices are kept on
 * dataResBean. File uploads and the final submit go through state that PerfectInfoView holds
 * outside any single view, and onDestroy releases it.
 */
package com.dravadex.norbedex.view.activity.mine.perfectinfo

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.addapp.pickers.listeners.OnItemPickListener
import com.blankj.utilcode.util.SpanUtils
import com.norbedex.edu.data.PerfectUserInfoUtils
import com.norbedex.edu.net.response.bean.PerfectInfoBean
import com.norbedex.edu.net.response.bean.PerfectResBean
import com.norbedex.edu.util.CommonUtil
import com.norbedex.edu.util.DrawableUtils
import com.norbedex.edu.util.ScreenUtils
import com.norbedex.edu.ysk.R
import com.dravadex.norbedex.basemodule.util.YDAutoSizeUtils
import com.dravadex.norbedex.basemodule.util.YDToastUtil
import com.dravadex.norbedex.basemodule.util.logger.YDLog
import com.dravadex.norbedex.view.activity.base.BasePhotoActivity
import com.dravadex.norbedex.view.bean.InfoUpLoadFileBean
import com.dravadex.norbedex.view.widget.ProvincePicker
import com.dravadex.norbedex.view.widget.YDCustomNavigationView
import java.io.File

class PerfectInfoActivity : BasePhotoActivity() {

    var YDHXSTRING: String = "示例机构"

    /**
     * Both values come from the intent extras written by startPerfectInfo; a missing extra reads
     * as 0, and scene 0 closes the screen.
     */
    private var protocolId = 0
    private var sceneCode = 0
    private lateinit var titleName: String
    /**
     * Stays null until a PerfectResBean arrives. It then holds the chosen group ids and proxyId,
     * and its being non-null is what blocks back in scene 1.
     */
    var dataResBean: PerfectResBean? = null
    /**
     * Both inputs are assigned only when their section is shown and stay null otherwise, so
     * setRefreshInput's safe calls skip them.
     */
    private var groupEtInput: EditText? = null
    private var ccposEtInput: EditText? = null
    lateinit var ydcustomnavigationview: YDCustomNavigationView

    override fun getLayoutId(): Int {
        return com.dravadex.norbedex.R.layout.activity_improve_info
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewsAndEvents()
    }

    fun initViewsAndEvents() {
        sceneCode = intent.getIntExtra(PerfectSceneCode, 0)
        protocolId = intent.getIntExtra(ProtocolId, 0)
        titleName = intent.getStringExtra(PerfectTitleName)!!
        YDLog.upd("完善信息界面 - protocolId = $protocolId - sceneCode = $sceneCode - titleName = $titleName")
        // Closing here, before the navigation view is bound, leaves nothing for the lateinit view
        // to be touched by.
        if (sceneCode == 0 || titleName.isBlank()) {
            finish()
            return
        }
        ydcustomnavigationview = findViewById(R.id.ydcustomnavigationview)
        initTitleInfo()
        requestAddView()
    }

    private fun initTitleInfo() {
        val span = SpanUtils().setFontSize(YDAutoSizeUtils.sp2px(14f))
        // Only the opening words change with the scene: 1 shows a plain prompt, 2 buying a course,
        // 3 studying, 4 taking part, and any other value signing. Scenes 2 and up put titleName
        // between the quotes.
        when (sceneCode) {
            1 -> {
                span.setForegroundColor(CommonUtil.getColor(com.dravadex.norbedex.R.color.black))
                    .append("请完善以下个人信息。")
                    .setForegroundColor(CommonUtil.getColor(com.dravadex.norbedex.R.color.subject_desc_color))
            }
            2 -> {
                span.append("在购买课程“")
                    .setForegroundColor(CommonUtil.getColor(com.dravadex.norbedex.R.color.subject_desc_color))
                    .append(titleName)
                    .setForegroundColor(CommonUtil.getColor(com.dravadex.norbedex.R.color.black))
                    .append("”前请完善以下个人信息。")
                    .setForegroundColor(CommonUtil.getColor(com.dravadex.norbedex.R.color.subject_desc_color))
            }
            3 -> {
                span.append("在学习“")
                    .setForegroundColor(CommonUtil.getColor(com.dravadex.norbedex.R.color.subject_desc_color))
                    .append(titleName)
                    .setForegroundColor(CommonUtil.getColor(com.dravadex.norbedex.R.color.black))
                    .append("”前请完善以下个人信息。")
                    .setForegroundColor(CommonUtil.getColor(com.dravadex.norbedex.R.color.subject_desc_color))
            }
            4 -> {
                span.append("在参加“")
                    .setForegroundColor(CommonUtil.getColor(com.dravadex.norbedex.R.color.subject_desc_color))
                    .append(titleName)
                    .setForegroundColor(CommonUtil.getColor(com.dravadex.norbedex.R.color.black))
                    .append("”前请完善以下个人信息。")
                    .setForegroundColor(CommonUtil.getColor(com.dravadex.norbedex.R.color.subject_desc_color))
            }
            else -> {
                span.append("在签署“")
                    .setForegroundColor(CommonUtil.getColor(com.dravadex.norbedex.R.color.subject_desc_color))
                    .append(titleName)
                    .setForegroundColor(CommonUtil.getColor(com.dravadex.norbedex.R.color.black))
                    .append("”前请完善以下个人信息。")
                    .setForegroundColor(CommonUtil.getColor(com.dravadex.norbedex.R.color.subject_desc_color))
            }
        }
        findViewById<TextView>(com.dravadex.norbedex.R.id.tv_default).text = span.create()
        // The back view is hidden only in scene 1, which matches onBackPressed swallowing back
        // there.
        ydcustomnavigationview.initTitle("完善信息")
            .initLeftViewVis(if (sceneCode == 1) View.INVISIBLE else View.VISIBLE)
    }

    override fun onBackPressed() {
        // In scene 1 the title bar's back view is hidden, and once the fields have loaded back is
        // swallowed. The screen then only closes through a successful submit.
        if (sceneCode == 1 && dataResBean != null) return
        super.onBackPressed()
    }

    private fun requestAddView() {
        // The dialog stays up until the callback runs, which dismisses it on each path: finishing,
        // a non-bean result, or after the rows are built.
        iProgressDialog.show()
        PerfectUserInfoUtils.check2perfectUserInfo(protocolId, sceneCode) {
            // The response can arrive after the screen has started finishing, so no views are
            // built in that case.
            if (this@PerfectInfoActivity.isFinishing) {
                iProgressDialog.dismiss()
                return@check2perfectUserInfo
            }
            // Any other result adds no rows and no submit button, and leaves dataResBean null, so
            // back still works in scene 1.
            if (it is PerfectResBean) {
                dataResBean = it
                // The group and organization sections are set up before the field rows so the
                // chosen values are shown at once.
                check2showStudentGroupInfo()
                try {
                    // Each field is given its list position as index. A null fields list, field or
                    // fieldType throws and is caught here, which ends the loop but keeps the rows
                    // already added.
                    for (z in 0 until it.fields!!.size) {
                        val bean = it.fields!![z]
                        bean.index = z
                        val field = bean.field
                        val fieldType = field!!.fieldType
                        findViewById<LinearLayout>(com.dravadex.norbedex.R.id.vg_container).addView(
                            PerfectInfoView(
                                this@PerfectInfoActivity,
                                fieldType!!,
                                bean,
                                layoutType = 0
                            )
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    YDLog.upd(e.message)
                }
                // This is a separate try, so a failure while adding the server fields does not
                // stop the converted old entries from being added.
                try {
                    val transformOldData = PerfectInfoView.transformOldData()
                    for (z in transformOldData.indices) {
                        val field = transformOldData[z].field
                        val fieldType = field!!.fieldType
                        findViewById<LinearLayout>(com.dravadex.norbedex.R.id.vg_container).addView(
                            PerfectInfoView(
                                this@PerfectInfoActivity,
                                fieldType!!,
                                transformOldData[z],
                                layoutType = 0
                            )
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    YDLog.upd(e.message)
                }
                //判断是否加载关联组信息切换检测状态
                PerfectInfoView.check2showAssociated()
                // The button is built in code and added after all the rows, so it always sits last
                // in the container. Its margins are d (10dp) on both sides, 50dp above and 80dp
                // below.
                val tvSubmitView = TextView(context).apply {
                    text = "提交"
                    gravity = Gravity.CENTER
                    textSize = 16f
                    setTextColor(Color.parseColor("#ffffff"))
                    val d = YDAutoSizeUtils.dp2px(10f)
                    setPadding(d, d, d, d)
                    setBackgroundResource(com.dravadex.norbedex.R.drawable.shape_bg_white_radius_6)
                    // The theme gradient is applied after the rounded background resource is set,
                    // working from that background.
                    DrawableUtils.setGradientDrawableWithThemeColor(this)
                    val layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    layoutParams.setMargins(
                        d,
                        YDAutoSizeUtils.dp2px(50f),
                        d,
                        YDAutoSizeUtils.dp2px(80f)
                    )
                    setLayoutParams(layoutParams)
                }
                tvSubmitView.setOnClickListener {
                    doFinalCommit()
                }
                findViewById<LinearLayout>(com.dravadex.norbedex.R.id.vg_container).addView(tvSubmitView)
            }
            iProgressDialog.dismiss()
        }
    }

    /**
     * The section setup relies on the response being present; without it there is nothing to show.
     */
    private fun check2showStudentGroupInfo() {
        if (dataResBean == null) return
        if (!dataResBean!!.studentGroup.isNullOrEmpty()) {
            findViewById<View>(com.dravadex.norbedex.R.id.vg_student_group).visibility = View.VISIBLE
            findViewById<View>(com.dravadex.norbedex.R.id.vg_group_space).visibility = View.VISIBLE
            findViewById<View>(com.dravadex.norbedex.R.id.vg_student_group).findViewById<View>(R.id.vg_title).visibility =
                View.VISIBLE
            findViewById<View>(com.dravadex.norbedex.R.id.vg_student_group).findViewById<View>(R.id.vg_input).visibility =
                View.VISIBLE
            findViewById<View>(com.dravadex.norbedex.R.id.vg_student_group)
                .findViewById<TextView>(com.gartaro.video.R.id.tv_title).text = "分组信息"
            groupEtInput = findViewById<View>(com.dravadex.norbedex.R.id.vg_student_group)
                .findViewById<EditText>(com.gartaro.video.R.id.et_input)
            // The input is made unfocusable so a tap opens the picker instead of the keyboard.
            groupEtInput!!.setCursorVisible(false);
            groupEtInput!!.setFocusable(false);
            groupEtInput!!.setFocusableInTouchMode(false);
            groupEtInput!!.hint = "请选择"
            groupEtInput!!.setOnClickListener {
                setGroupDialog(dataResBean!!.studentGroup, object : BasePhotoActivity.OnGroupSelectedListener {
                    override fun setOptions(
                        op1: PerfectResBean.Group?,
                        op2: PerfectResBean.Group?,
                        op3: PerfectResBean.Group?,
                        op4: PerfectResBean.Group?,
                        op5: PerfectResBean.Group?
                    ) {
                        // A fresh list replaces any earlier choice. All five levels are added, so
                        // a level left unpicked is stored as a null id.
                        dataResBean?.studentGroupValue = ArrayList() //清空数据
                        dataResBean?.studentGroupValue?.apply {
                            add(op1?.id)
                            add(op2?.id)
                            add(op3?.id)
                            add(op4?.id)
                            add(op5?.id)
                        }
                        // The ids are turned back into names by setRefreshInput, which walks the
                        // group tree.
                        setRefreshInput()
                        YDLog.upd("选择分组信息 - " + dataResBean?.studentGroupValue)
                    }

                })
            }
        }
        // This check is separate from the group one, so either section or both can show, and
        // either one turns on the spacer.
        if (!dataResBean!!.ccpos.isNullOrEmpty()) {
            findViewById<View>(com.dravadex.norbedex.R.id.vg_ccpos).visibility = View.VISIBLE
            findViewById<View>(com.dravadex.norbedex.R.id.vg_group_space).visibility = View.VISIBLE
            findViewById<View>(com.dravadex.norbedex.R.id.vg_ccpos).findViewById<View>(R.id.vg_title).visibility =
                View.VISIBLE
            findViewById<View>(com.dravadex.norbedex.R.id.vg_ccpos).findViewById<View>(R.id.vg_input).visibility =
                View.VISIBLE
            findViewById<View>(com.dravadex.norbedex.R.id.vg_ccpos)
                .findViewById<TextView>(com.gartaro.video.R.id.tv_title).text = "代理机构"
            ccposEtInput = findViewById<View>(com.dravadex.norbedex.R.id.vg_ccpos)
                .findViewById<EditText>(com.gartaro.video.R.id.et_input)
            ccposEtInput!!.setCursorVisible(false);
            ccposEtInput!!.setFocusable(false);
            ccposEtInput!!.setFocusableInTouchMode(false);
            ccposEtInput!!.hint = "请选择"
            ccposEtInput!!.setOnClickListener {
                showCCposDialog()
            }
        }
        // Fills both inputs from any proxyId or group ids already in the response.
        setRefreshInput()
    }

    private fun showCCposDialog() {
        val picker = ProvincePicker(context as Activity, dataResBean?.ccpos, 0)
        picker.setSize(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getBottomDialogHeight(picker.context))
        picker.setAnimationStyle(com.dravadex.norbedex.R.style.ActionSheetDialogAnimation)
        picker.setLineColor(
            ContextCompat.getColor(
                picker.context,
                com.dravadex.norbedex.R.color.tab_underline_color
            )
        )
        picker.setWheelModeEnable(true)
        picker.setCanLoop(false)
        picker.setItemWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
        // Only the company id is kept; setRefreshInput looks up the name to display.
        picker.setOnItemPickListener(OnItemPickListener<PerfectResBean.Company> { _, item ->
            dataResBean?.apply {
                proxyId = item.id
            }
            setRefreshInput()
        })
        picker.show()
    }

    internal fun setRefreshInput() {
        //代理机构信息
        dataResBean?.ccpos?.apply {
            // Shows the name of the company whose id equals proxyId; if no company matches, the
            // text is set to null.
            ccposEtInput?.setText(find { it.id == dataResBean?.proxyId }?.name)
        }
        //学员分组信息
        dataResBean?.studentGroup?.apply {
            // Each chosen id is searched only among the children of the group matched before it.
            // For example, with ids [5, 12], 5 is found at the top level, then 12 inside group 5's
            // childGroup, giving "A，B". An id that is not found is skipped and the search level
            // stays the same.
            var childGroup: List<PerfectResBean.Group>? = this
            val sbGroupInfo = StringBuilder()
            dataResBean?.studentGroupValue?.apply {
                for (item in this) {
                    val findItem = PerfectResBean.getGroupById(item, childGroup) ?: continue
                    childGroup = findItem.childGroup
                    sbGroupInfo.append(findItem.groupName)
                    sbGroupInfo.append("，")
                }
            }
            if (sbGroupInfo.isNotEmpty()) {
                // Removes the trailing full-width comma left by the loop.
                sbGroupInfo.setLength(sbGroupInfo.length - 1)
            }
            groupEtInput?.setText(sbGroupInfo.toString())
        }
    }

    /**
     * The upload result goes to the row PerfectInfoView recorded as markView. An annex replaces
     * that row's file value, and an image updates the entry at markImgPosition. Any other type
     * only triggers the refresh.
     */
    override fun uploadFileSuccess(file: File, result: InfoUpLoadFileBean) {
        PerfectInfoView.markView?.apply {
            if (type == "annex") {
                data.resetFileValue(PerfectInfoBean.Field.Value(file.name, result))
            } else if (type == "image") {
                data.field?.dataImages?.apply {
                    this[PerfectInfoView.markImgPosition]?.resetUploadInfo(file.name, result)
                }
            }
            notifyValuesChanged()
        }
    }

    /**
     * The checks run in order: group, then organization, then field completeness, and the first
     * failure stops the submit. isGroupValueNeed is set when either section is present.
     */
    private fun doFinalCommit() {
        var isGroupValueNeed = false
        if (!dataResBean?.studentGroup.isNullOrEmpty()) {
            if (dataResBean?.studentGroupValue.isNullOrEmpty()) {
                YDToastUtil.show("请选择学员分组信息")
                return
            }
            isGroupValueNeed = true
        }
        if (!dataResBean?.ccpos.isNullOrEmpty()) {
            // A proxyId of 0 counts as nothing chosen.
            if (dataResBean?.proxyId == 0) {
                YDToastUtil.show("请选择机构信息")
                return
            }
            isGroupValueNeed = true
        }
        // A false result from the field check ends the submit.
        if (!PerfectInfoView.checkAllDataComplete()) return
        //提交
        if (isGroupValueNeed) {
            val studentGroupJson = PerfectResBean.createGroupJson(dataResBean)
            YDLog.upd("学员分组保存 - $studentGroupJson")
            // The group JSON is handed to the submit step through PerfectInfoView.markGroupJson,
            // so it has to be set before doSubmit runs.
            PerfectInfoView.markGroupJson = studentGroupJson
        }
        PerfectUserInfoUtils.doSubmit {
            // A null result means success and closes the screen. Anything else is shown as a
            // message and the form stays open for another try.
            if (it == null) {
                YDToastUtil.show("保存成功")
                finish()
            } else {
                YDToastUtil.show(it.toString())
            }
        }
    }

    override fun onDestroy() {
        // Releasing is done before super.onDestroy, so PerfectInfoView drops what it keeps across
        // rows when this screen goes.
        PerfectInfoView.release()
        super.onDestroy()
    }

    companion object {
        const val OrderId = "orderId" //订单id
        const val ProtocolId = "protocolId"
        /**
         * These two keys are private because only startPerfectInfo writes them and only
         * initViewsAndEvents reads them.
         */
        private const val PerfectSceneCode = "PerfectSceneCode" // 弹起资质审核页面的场景
        private const val PerfectTitleName = "PerfectTitleName" // 弹起资质审核页面标题
        const val CourseId = "courseId"
        const val CourseName = "courseName"
        const val PerfectType = "perfectType"
        const val CusType = "cusType"
        const val ProtocolName = "protocolName"

        @JvmStatic
        fun startPerfectInfoActivity(
            activity: Context, perfectType: String,
            protocolId: String?,
            cusType: String?,
            courseId: String?,
            courseName: String?,
            protocolName: String?,
            orderId: Int
        ) {
            // cusType "1" becomes scene 2, "2" becomes 3 and "3" becomes 4. Null or any other
            // value becomes scene 1, the scene without a back path.
            val sceneCode = when (cusType) {
                "1" -> {
                    2
                }
                "2" -> {
                    3
                }
                "3" -> {
                    4
                }
                else -> {
                    1
                }
            }
            // A null or blank course name is replaced with "课程", so the started screen never
            // closes for a blank title.
            val titleName = if (courseName.isNullOrBlank()) {
                "课程"
            } else {
                courseName
            }
            // A null or non-numeric id, such as "abc", throws and is read as 0.
            val parsedProtocolId = try {
                protocolId!!.toInt()
            } catch (e: Exception) {
                0
            }
            startPerfectInfo(activity, titleName, parsedProtocolId, sceneCode)
        }

        @JvmStatic
        fun startPerfectInfo(activity: Context, titleName: String, protocolId: Int, sceneCode: Int) {
            // The keys here must match the ones initViewsAndEvents reads, or the screen sees scene
            // 0 and closes.
            Intent(activity, PerfectInfoActivity::class.java).apply {
                putExtra(PerfectSceneCode, sceneCode);
                putExtra(ProtocolId, protocolId);
                putExtra(PerfectTitleName, titleName);
                activity.startActivity(this)
            }
        }

        const val CHECK_OK = 1001
        const val BEGIN_CHECK = 1002
        const val CHECK_FAILE = 1003
    }
}
