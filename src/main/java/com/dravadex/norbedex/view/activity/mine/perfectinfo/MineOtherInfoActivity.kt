/*
 * Loads the user's custom profile fields, adds one PerfectInfoView per field to a container, and
 * can also show a student-group picker and an agency (ccpos) picker before submitting. onCreate
 * calls initViewsAndEvents, whose fetch callback stores the result in dataResBean, sets up the two
 * picker rows and builds the field views. Picker choices are written back into dataResBean, and
 * setRefreshInput then redraws the two read-only inputs from it. doFinalCommit checks the pickers
 * and the fields, then submits. Shared state is kept on PerfectInfoView's companion
 * (check2showAssociated, checkAllDataComplete, markGroupJson), and onDestroy clears it with
 * release.
 */
package com.dravadex.norbedex.view.activity.mine.perfectinfo

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.addapp.pickers.listeners.OnItemPickListener

import com.norbedex.edu.data.PerfectUserInfoUtils
import com.norbedex.edu.net.response.bean.PerfectMineResBean
import com.norbedex.edu.net.response.bean.PerfectResBean
import com.norbedex.edu.util.ScreenUtils
import com.dravadex.norbedex.R
import com.dravadex.norbedex.basemodule.util.YDToastUtil
import com.dravadex.norbedex.basemodule.util.logger.YDLog
import com.dravadex.norbedex.view.activity.base.BasePhotoActivity
import com.dravadex.norbedex.view.widget.EmptyHintView
import com.dravadex.norbedex.view.widget.ProvincePicker
import com.dravadex.norbedex.view.widget.YDCustomNavigationView

class MineOtherInfoActivity : BasePhotoActivity(){

    private var ccposEtInput: EditText? = null //代理机构编辑框
    private var groupEtInput: EditText? = null //学员分组编辑框
    /**
     * Stays null until the fetch callback runs. The picker listeners change its studentGroupValue
     * and proxyId in place, and doFinalCommit reads those values.
     */
    var dataResBean: PerfectMineResBean? = null
    var YDHXSTRING = "示例机构"


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewsAndEvents()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_other_info_new
    }

    fun initViewsAndEvents() {
        // The submit text is wired before the data arrives, so doFinalCommit can run while
        // dataResBean is still null. In that case the group and agency checks are skipped.
        findViewById<YDCustomNavigationView>(R.id.ydcustomnavigationview).initTitle("其他信息")
                .initRightText("提交") { doFinalCommit() }
        // The dialog is dismissed at the end of the callback, but only when the activity is not
        // finishing at that point.
        getIProgressDialog().show()
        PerfectUserInfoUtils.getMineCustomInfo {
            if (isFinishing) return@getMineCustomInfo
            // A result of any other type adds no views, but the dialog is still dismissed.
            if (it is PerfectMineResBean) {
                this.dataResBean=it
                // The group and agency rows are set up before the field loop, so they appear even
                // if that loop fails.
                check2showStudentGroupInfo()
                try {
                    val size = it.fields!!.size
                    for (i in 0 until size) {
                      // This inner catch skips one bad field and the rest are still added. The
                      // outer catch handles a null fields list by showing the empty hint and
                      // hiding the submit text and the scroll view.
                      try {
                        val fieldBean = it.fields!![i]
                        fieldBean.index = i
                        fieldBean.field!!.dataOptions = fieldBean.colOption
                        val fieldType = fieldBean.field!!.fieldType
                        // A frontUpdateFlag of 0 makes the field editable. Any other value builds
                        // it read-only.
                        val isEditable = fieldBean.frontUpdateFlag == 0
                        findViewById<LinearLayout>(R.id.vg_container).addView(PerfectInfoView(this, fieldType!!, fieldBean, 0, isEditable))
                      }catch (e:Exception){
                          e.printStackTrace()
                      }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    YDLog.upd(e.message)
                    findViewById<EmptyHintView>(R.id.vg_empty).visibility=View.VISIBLE
                    findViewById<YDCustomNavigationView>(R.id.ydcustomnavigationview).initRightViewVis(View.GONE)
                    findViewById<EmptyHintView>(R.id.vg_empty).setHintContent("暂无数据")
                    findViewById<ScrollView>(R.id.otherScroll).visibility=View.GONE
                }
                // This runs only after every field view has been added.
                PerfectInfoView.check2showAssociated()
            }

            getIProgressDialog().dismiss()
        }

    }

    private fun check2showStudentGroupInfo() {
        dataResBean?.run{
            // The group row is shown only when the server sent a non-empty group tree.
            if(!studentGroup.isNullOrEmpty()){
                // The five stored ids are used as the initial selection, one per level. Unset
                // levels are 0, and setRefreshInput skips those.
                studentGroupValue = mutableListOf(groupOneId,groupTwoId, groupThreeId,groupFourId ,groupFiveId )
                YDLog.upd("分组信息 - $studentGroupValue")
                findViewById<View>(R.id.vg_student_group).visibility = View.VISIBLE
                findViewById<View>(R.id.vg_group_space).visibility = View.VISIBLE
                findViewById<View>(R.id.vg_student_group).findViewById<View>(R.id.vg_title).visibility = View.VISIBLE
                findViewById<View>(R.id.vg_student_group).findViewById<View>(R.id.vg_input).visibility = View.VISIBLE
                findViewById<View>(R.id.vg_student_group).findViewById<TextView>(R.id.tv_title).text = "分组信息"
                // et_input is looked up inside vg_student_group because vg_ccpos reuses the same
                // child ids.
                groupEtInput = findViewById<View>(R.id.vg_student_group).findViewById<EditText>(R.id.et_input)
                groupEtInput?.run {
                    // Making the input non-focusable stops the keyboard from opening, so a tap
                    // only opens the picker.
                    isCursorVisible = false
                    isFocusable = false
                    isFocusableInTouchMode = false
                    hint = "请选择"
                    setOnClickListener {
                        setGroupDialog(studentGroup,object :BasePhotoActivity.OnGroupSelectedListener{
                            override fun setOptions(op1: PerfectResBean.Group?, op2: PerfectResBean.Group?, op3: PerfectResBean.Group?, op4: PerfectResBean.Group?, op5: PerfectResBean.Group?) {
                                // The old list is replaced by exactly five entries, one per level.
                                // Levels the picker left empty become null.
                                dataResBean?.studentGroupValue = mutableListOf()
                                dataResBean?.studentGroupValue?.run {
                                    add(op1?.id)
                                    add(op2?.id)
                                    add(op3?.id)
                                    add(op4?.id)
                                    add(op5?.id)
                                }
                                setRefreshInput()
                                YDLog.upd("选择分组信息 - ${dataResBean?.studentGroupValue}")

                            }
                        })
                    }
                }
            }

            if(!ccpos.isNullOrEmpty()){
                findViewById<View>(R.id.vg_ccpos).visibility = View.VISIBLE
                findViewById<View>(R.id.vg_group_space).visibility = View.VISIBLE
                findViewById<View>(R.id.vg_ccpos).findViewById<View>(R.id.vg_title).visibility = View.VISIBLE
                findViewById<View>(R.id.vg_ccpos).findViewById<View>(R.id.vg_input).visibility = View.VISIBLE
                findViewById<View>(R.id.vg_ccpos).findViewById<TextView>(R.id.tv_title).text = "代理机构"
                ccposEtInput = findViewById<View>(R.id.vg_ccpos).findViewById(R.id.et_input)
                ccposEtInput?.run {
                    isCursorVisible = false
                    isFocusable = false
                    isFocusableInTouchMode = false
                    hint = "请选择"
                    setOnClickListener {
                        showCCposDialog()
                    }
                }
            }
        }
        // This fills both inputs from the stored ids after both rows exist. If dataResBean is null
        // it does nothing.
        setRefreshInput()

    }


    /**
     * 代理机构查询框
     */
    private fun showCCposDialog() {
        val province = ProvincePicker(context as Activity,dataResBean?.ccpos,0)
        // A width of -1 is MATCH_PARENT.
        province.setSize(-1, ScreenUtils.getBottomDialogHeight(province.context))
        province.setAnimationStyle(R.style.ActionSheetDialogAnimation)
        province.setLineColor(ContextCompat.getColor(province.context, R.color.tab_underline_color))
        province.setWheelModeEnable(true)
        province.setCanLoop(false)
        province.setItemWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
        // Only proxyId is stored. The input text is then looked up again by id in setRefreshInput.
        province.setOnItemPickListener(OnItemPickListener<PerfectResBean.Company> { index, item ->
            dataResBean?.proxyId = item.id
            setRefreshInput()
        })
        province.show()
        return
    }



    internal fun setRefreshInput(){
      dataResBean?.ccpos?.run {
          // the input only exists when the list was non-empty
          ccposEtInput?.setText(this.firstOrNull { it.id == dataResBean?.proxyId }?.name)
      }
       dataResBean?.studentGroup?.run {
           // tempList walks down the tree. Each id that matches moves the search into that group's
           // childGroup. An id with no match is skipped, and the search stays on the same level.
           // For example, ids [3,7,0,0,0], where 3 names top-level group A and 7 names its child
           // B, give "A，B".
           var tempList: List<PerfectResBean.Group>? = this
           val sb = StringBuilder()
           dataResBean?.studentGroupValue?.forEach { id ->
               id.let { proId ->
                   val og = PerfectResBean.getGroupById(proId,tempList) ?: return@forEach
                   tempList = og.childGroup
                   sb.append(og.groupName).append("，")
               }
           }

            if (sb.isNotEmpty()) {
               // This removes the trailing full-width comma. With no match the text becomes empty.
               sb.setLength(sb.length - 1)
            }
            groupEtInput?.setText(sb.toString())
        }

    }

    private fun doFinalCommit() {
        var verifyStudentGroupInfo = false
        dataResBean?.run {
            if (!studentGroup.isNullOrEmpty()) {
                // The check passes the prompt when the value list is null, empty, or has only null
                // or 0 entries, because all() on an empty list is true and null != false is true.
                if(studentGroupValue?.all { it == null || it == 0 } != false){
                    YDToastUtil.show("请选择学员分组信息")
                    return
                }
                verifyStudentGroupInfo = true
            }
            if (!ccpos.isNullOrEmpty()) {
                // A proxyId of 0 means no agency has been picked.
                if(proxyId == 0){
                    YDToastUtil.show("请选择机构信息")
                    return
                }
                // The same flag is set here, so the group JSON is built when either list is
                // present.
                verifyStudentGroupInfo = true
            }
        }

        // The field views are validated only after the group and agency checks have passed.
        if (!PerfectInfoView.checkAllDataComplete()) {
            return
        }
        if (verifyStudentGroupInfo) {
            val json = PerfectMineResBean.createGroupJson(dataResBean)
            YDLog.upd("学员分组保存 - ${json}")
            // The JSON is stored on PerfectInfoView before doSubmit is called.
            PerfectInfoView.markGroupJson = json
        }

        PerfectUserInfoUtils.doSubmit {
            // A non-null result is shown as the error message and the screen stays open. Null
            // means success, and the activity finishes.
            if (it != null) {
                YDToastUtil.show(it.toString())
            } else {
                YDToastUtil.show("保存成功")
                finish()
            }
        }
    }


    override fun onDestroy() {
        // This clears PerfectInfoView's companion state before the activity is torn down.
        PerfectInfoView.release()
        super.onDestroy()
    }
}
