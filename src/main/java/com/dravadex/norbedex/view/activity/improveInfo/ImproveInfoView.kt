/*
 * Renders one field of an improve-info form from an ImproveInfoBean and an integer type, collects
 * its answer and checks whether required data is present. The constructor inflates a shared layout
 * and shows the section for the type: a plain input, a check list, a file row or an image grid. It
 * then applies per-type input setup through initByType and copies the saved value into the widgets
 * through setViewData. Pickers and list taps write into data.values, data.selectOptions,
 * data.setId or data.menus and then redraw through notifyValuesChanged. refreshViewData turns that
 * state into mFieldValues and image bodies, which customerBody holds for submission. Every
 * instance registers itself in a static companion list, so the companion checks walk all fields in
 * creation order, while the marked view, data and image row record which field a picker, upload or
 * cascade action belongs to.
 */
package com.dravadex.norbedex.view.activity.improveInfo

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.text.InputFilter
import android.text.InputType
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import cn.addapp.pickers.listeners.OnItemPickListener

import com.bigkoo.pickerview.TimePickerView
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norbedex.edu.config.GlideApp
import com.norbedex.edu.helper.quick.QuickListDialog
import com.norbedex.edu.net.response.bean.ImproveInfoBean
import com.norbedex.edu.util.CommonUtil
import com.norbedex.edu.util.DrawableUtils
import com.norbedex.edu.util.TextViewUtils
import com.dravadex.norbedex.R
import com.dravadex.norbedex.basemodule.BaseModuleApplication
import com.dravadex.norbedex.basemodule.router.ARouterUtils
import com.dravadex.norbedex.basemodule.util.CheckUtil
import com.dravadex.norbedex.basemodule.util.DateUtil
import com.dravadex.norbedex.basemodule.util.YDToastUtil
import com.dravadex.norbedex.basemodule.util.logger.YDLog
import com.dravadex.norbedex.view.activity.base.BasePhotoActivity
import com.dravadex.norbedex.view.activity.mine.newexamination.body.CustomerFieldsBody
import com.dravadex.norbedex.view.activity.mine.newexamination.body.ImageInfoListBody
import com.dravadex.norbedex.view.widget.MaxRecyclerView
import com.dravadex.norbedex.view.widget.ProvincePicker

import java.util.Calendar
import java.util.Date

/**
 * ClassName ImproveInfoView
 * - 完善资料的表单项，按类型渲染和校验
 */
@SuppressLint("ViewConstructor")
@Suppress("unused")
class ImproveInfoView(context: Context, val type: Int, val data: ImproveInfoBean) : FrameLayout(context) {

    /*输入框*/
    private var etInput: EditText

    /**
     * Adapter for the check list or image grid. It is created only for types 6, 7 and 11 in
     * initRecyclerByType, so it stays null for other types and the ?. calls on it do nothing
     * there.
     */
    private var contentAdapter: BaseQuickAdapter<Any, BaseViewHolder>? = null

    /**
     * Rebuilt on each image-slot tap in imageDialogShow and kept in a field so the 重传 choice can
     * reuse the same dialog with new options.
     */
    private var dialogImage: QuickListDialog<String>? = null

    /*============================================ 数据递交容器 ===================================================*/
    /*表单数据体*/
    var customerBody = CustomerFieldsBody()

    /*表单中影像集合*/
    private val mImageInfoLists = mutableListOf<ImageInfoListBody>()

    /*表单中其他数据集合*/
    var mFieldValues = mutableListOf<String>()


    /**
     * Flags every option of the classify 2 sex field with isSexTransform before the list is built.
     * The same classify and code test elsewhere makes that field store option names instead of
     * ids.
     */
    init {
        if (data.classify == 2 && data.code == "sex") {
            data.menus?.onEach { it.isSexTransform = true }
        }
        LayoutInflater.from(context).inflate(R.layout.view_improve_default, this)
        // checkStatus 1 hides im_parent and any other non-empty status shows it. An empty status
        // leaves the layout default.
        if (CheckUtil.isNotEmpty(data.checkStatus)) {
            if (data.checkStatus == 1) {
                findViewById<LinearLayout>(R.id.im_parent).visibility = View.GONE
            } else {
                findViewById<LinearLayout>(R.id.im_parent).visibility = View.VISIBLE
            }
        }
        findViewById<LinearLayout>(R.id.vg_title).visibility = View.VISIBLE
        // Bound before the type switch because initByType, setDataRefresh and setViewData all use
        // it, even for types whose input row stays hidden.
        etInput = findViewById(R.id.et_input)
        // Chooses the visible part of the shared layout. Types 6 and 7 show the option list, 10
        // the upload row and 11 the image list. Every other type shows the text input.
        when (type) {
            6, 7 -> {
                findViewById<LinearLayout>(R.id.vg_title).visibility = View.VISIBLE
                /*单选 多选*/
                findViewById<MaxRecyclerView>(R.id.rv_content).visibility = View.VISIBLE
                initRecyclerByType()
            }
            10 -> {
                findViewById<RelativeLayout>(R.id.vg_upload).visibility = View.VISIBLE
                /*文件上传*/
                findViewById<LinearLayout>(R.id.vg_upload_more).visibility = View.VISIBLE
            }
            11 -> {
                findViewById<LinearLayout>(R.id.vg_title).visibility = View.VISIBLE
                /*影像上传*/
                findViewById<MaxRecyclerView>(R.id.rv_content).visibility = View.VISIBLE
                initRecyclerByType()
            }
            else -> {
                findViewById<LinearLayout>(R.id.vg_input).visibility = View.VISIBLE
                // Types 0 and 2 take typed text. For every other input type, focus is turned off
                // so a tap reaches the click listener that initByType sets.
                setInputEditable(type == 0 || type == 2)
            }
        }

        // Order matters. initByType sets filters and listeners and writes data.values into the
        // inputs. addThisView puts the view in the static list used by the companion checks.
        // setDataBody ties customerBody to mFieldValues. setViewData runs last so the saved value
        // overwrites what setDataRefresh wrote.
        initByType()
        addThisView(this)
        setDataBody()
        setViewData()
    }

    /*=========================================== 数据监控的设置 ================================================*/

    fun notifyValuesChanged() {
        // Redraws after the data changed. List types get a fresh copy of menus, and the file row
        // shows the first menu's sourceName or the default label. Input types rewrite their text
        // from data.values. The call ends by refreshing the title, required mark, tip and reject
        // reason.
        when (type) {
            6, 7, 11 -> {
                // A new List<Any> is handed to the adapter, so the adapter holds its own list
                // rather than data.menus. The Menu objects themselves are shared.
                val data: MutableList<Any> = mutableListOf()
                data.addAll(this.data.menus ?: mutableListOf())
                contentAdapter?.setNewData(data)
            }
            10 -> {
                findViewById<TextView>(R.id.tv_upload).text = if (data.menus.isNullOrEmpty()) {
                    "上传附件"
                } else {
                    data.menus!![0].sourceName
                }
            }
            else -> setDataRefresh()
        }
        initOrRefreshCommonInfo()
    }

    /*=========================================== 数据初始化ui =================================================*/
    /*外层点击事件*/
    private var onActionListener: View.OnClickListener? = null

    /**
     * Only the cascade type (9) uses this listener here. Its input tap marks this view and calls
     * the listener, or shows a toast when none was set.
     */
    fun setActionListener(onClickListener: View.OnClickListener) {
        this.onActionListener = onClickListener
    }

    /*设置相应的数据容器体*/
    private fun setDataBody() {
        // fieldId is the bean id as text, and fieldType comes from customerBody.getType applied to
        // data.type.
        this.customerBody.fieldId = data.id.toString()
        customerBody.fieldType = customerBody.getType(data.type)
        // fieldValues is the same list object as mFieldValues. refreshViewData clears and refills
        // that list in place, so the body stays current without reassignment.
        customerBody.fieldValues = mFieldValues
    }

    /*设置ui的数据-修复*/
    private fun setViewData() {
        /*修复checkStatus==-1*/
        if (data.checkStatus == -1 && CheckUtil.isEmpty(data.value)) {
            // A field with checkStatus -1 and no saved value keeps the state set up by initByType.
            return
        }
        // Copies the saved data.value into widgets and selection state. The format of value
        // depends on type, for example "start,end" for 5 and a comma-separated id list for 7.
        when (type) {
            0, 2 -> {
                data.value?.let { etInput.setText(it) }
            }
            5 -> {
                if (CheckUtil.isNotEmpty(data.value)) {
                    // Only a value containing a comma fills the range. Value "a,b" puts a in the
                    // first field and b in the second, while a value without a comma leaves both
                    // fields as they were.
                    if (data.value!!.contains(",")) {
                        val split: List<String> = data.value!!.split(",")
                        etInput.setText(split[0])
                        findViewById<EditText>(R.id.et_input_second).setText(split[1])
                    }
                }
            }
            6 -> {
                /*单选*/
                if (CheckUtil.isNotEmpty(data.menus)) {
                    // values is rebuilt to hold the saved value only when an option matches it, by
                    // name for the sex field and by id otherwise. selectOptions gets the matching
                    // option's name, which convertRadio compares to draw the checked row.
                    data.values.clear()
                    data.menus!!.onEach {
                        if (data.classify == 2 && data.code == "sex") {
                            if (data.value == it.name) {
                                data.values.add(data.value!!)
                                data.selectOptions = it.name
                            }
                        } else {
                            if (data.value == it.id.toString()) {
                                data.values.add(data.value!!)
                                data.selectOptions = it.name
                            }
                        }
                    }
                }
            }
            7 -> {
                /*多选*/
                data.value?.let {
                    // Every split id goes into values even when no option matches, while
                    // selectOptions joins only the names of matching options. Example: value "3,5"
                    // with options 3=A and 5=B gives values [3, 5] and selectOptions "A,B" once
                    // the trailing comma is cut.
                    val split = it.split(",")
                    data.values.clear()
                    data.values.addAll(split)
                    val stringBuilder = StringBuilder()

                    for (i in split.indices) {
                        if (CheckUtil.isNotEmpty(data.menus)) {
                            data.menus!!.onEach { item ->
                                if (split[i] == item.id.toString()) {
                                    stringBuilder.append(item.name)
                                    stringBuilder.append(",")
                                }
                            }
                        }
                    }
                    /*去掉末尾的逗号*/
                    val selectOptions = if (stringBuilder.isEmpty()) {
                        ""
                    } else {
                        stringBuilder.toString().substring(0, stringBuilder.toString().length - 1)
                    }
                    data.selectOptions = selectOptions
                }
            }
            8 -> {
                /*选择框*/
                if (CheckUtil.isNotEmpty(data.menus)) {
                    // The input shows the option name while setId keeps its id. refreshViewData
                    // submits setId, not the shown text.
                    data.menus!!.onEach {
                        if (data.value == it.id.toString()) {
                            etInput.setText(it.name)
                            data.setId.add(data.value!!)
                        }
                    }
                }
            }
            9 -> {
                /*级联项*/
                if (CheckUtil.isNotEmpty(data.selectOptions)) {
                    data.values.clear()
                    // value is split with !!, so it must be non-null whenever selectOptions is
                    // set. The input shows the stored selectOptions text, while values keeps the
                    // split value for submission.
                    val split = data.value!!.split(",")
                    etInput.setText(data.selectOptions)
                    data.values.addAll(split)
                }
            }
            10 -> {
                /*文件上传*/
                findViewById<TextView>(R.id.tv_upload).text = data.files?.firstOrNull()?.fileName
                // menus is replaced even when there are no files, so this type ends with zero or
                // one Menu. Only the first file is used, and its resourceListId is parsed as an
                // Int into sourceId, which refreshViewData submits.
                data.menus = mutableListOf()
                val menu = ImproveInfoBean.Menu().apply {
                    if (CheckUtil.isNotEmpty(data.files)) {
                        sourceId = data.files!![0].resourceListId!!.toInt()
                        sourceName = data.files!![0].fileName
                        findViewById<TextView>(R.id.tv_upload).text = data.files!![0].fileName
                        (data.menus)!!.add(this)
                    }
                }
            }
            11 -> {
                /*- 覆盖data的menus的值*/
                if (CheckUtil.isNotEmpty(data.files)) {
                    // Builds one Menu per file, replacing any menus from the bean. sourceId and
                    // sourcePath are copied only when the file has both, while id and
                    // sampleFilePath are copied for every file.
                    data.menus = mutableListOf()
                    data.files?.onEach {
                        val menu = ImproveInfoBean.Menu().apply {
                            if (CheckUtil.isNotEmpty(it.resourceListId)
                                && CheckUtil.isNotEmpty(it.sourcePath)
                            ) {
                                sourceId = it.resourceListId!!.toInt()
                                sourcePath = it.sourcePath
                            }
                            id = it.id
                            sampleFilePath = it.sampleFilePath
                        }
                        data.menus?.add(menu)
                    }
                    // This local data shadows the property. this.data.menus is the list just
                    // built, copied here for the adapter.
                    val data: MutableList<Any> = mutableListOf()
                    data.addAll(this.data.menus ?: mutableListOf())
                    contentAdapter?.setNewData(data)
                }

            }
            else -> {
                /*其他输入指定*/
                val results = data.value
                // Covers types 3 and 4 and any type not listed. A null value leaves what
                // initByType wrote.
                if (results != null) {
                    etInput.setText(results)
                }
            }
        }
    }

    /*数据同步ui和 recycler*/
    fun refreshViewData() {
        // Rebuilds mFieldValues in place from the current widget or selection state. The check
        // functions call this first, so they see the latest edits. Nothing is added for an empty
        // field.
        mFieldValues.clear()
        when (type) {
            5 -> {
                // A range counts only when both ends are filled. A single filled end adds nothing.
                if (CheckUtil.isNotEmpty(etInput.text.toString()) && CheckUtil.isNotEmpty(findViewById<EditText>(R.id.et_input_second).text.toString())) {
                    mFieldValues.add(etInput.text.toString())
                    mFieldValues.add(findViewById<EditText>(R.id.et_input_second).text.toString())
                }
            }
            6, 7 -> {
                mFieldValues.addAll(data.values)
            }
            8 -> {
                // Select fields submit the chosen id from setId, not the name shown in the input.
                mFieldValues.addAll(data.setId)
            }
            9 -> {
                /*级联项*/
                refreshOptionData()
            }
            10 -> {
                if (CheckUtil.isNotEmpty(data.menus)) {
                    // Only the first menu's sourceId is submitted, since setViewData gives this
                    // type at most one menu.
                    mFieldValues.add(data.menus!![0].sourceId.toString())
                }
            }
            11 -> {
                /*影像上传*/
                refreshImageData()
            }
            else -> {
                /*其他输入指定*/
                if (CheckUtil.isNotEmpty(etInput.text.toString())) {
                    // Covers 0, 2, 3, 4 and unlisted types: the raw input text is added if it is
                    // not empty.
                    mFieldValues.add(etInput.text.toString())
                }
            }
        }
    }

    private fun refreshImageData() {
        // Cleared and refilled each time. Only menus with a sourceId other than 0 become both an
        // ImageInfoListBody and a field value, so the two lists grow together. Example: three
        // slots with two uploads give two bodies and two values.
        mImageInfoLists.clear()
        data.menus!!.forEach {
            val body = ImageInfoListBody()
            if (it.sourceId != 0) {
                body.id = it.id
                body.resourceId = it.sourceId
                mImageInfoLists.add(body)
                mFieldValues.add(it.sourceId.toString())
            }
        }
        // The body shares this list object, so later refreshes also update customerBody.
        customerBody.imageInfoList = mImageInfoLists
    }

    /*刷新当前数据*/
    private fun refreshOptionData() {
        // Only the cascade type is handled. data.values holds whatever setViewData or other
        // callers stored for it.
        if (type == 9) {
            mFieldValues.addAll(data.values)
        }
    }

    /**
     * Writes data.values back into the inputs. Empty values clear both inputs, and a range puts
     * its one or two entries into the two fields. Every other type shows the entries joined by
     * commas with the cursor at the end. Example: values [x, y] on a select field show "x,y".
     */
    private fun setDataRefresh() {
        val list = data.values
        if (list == null || list.isEmpty()) {
            etInput.setText("")
            findViewById<EditText>(R.id.et_input_second).setText("")
            return
        }
        if (type == 5) {
            // After only a start date is picked the list has one entry, so the end field is
            // cleared until an end is chosen.
            if (list.size == 2) {
                val startTime = list[0]
                val endTime = list[1]
                etInput.setText(startTime)
                findViewById<EditText>(R.id.et_input_second).setText(endTime)
            } else {
                etInput.setText(list[0])
                findViewById<EditText>(R.id.et_input_second).setText("")
            }
        } else {
            val sb = StringBuilder()
            for (item in list) {
                if (sb.length > 0) {
                    sb.append(",")
                }
                sb.append(item)
            }
            etInput.setText(sb)
            etInput.setSelection(etInput.text.toString().length)
        }
    }


    /*====================================== stage 数据初始化 和 正确性校验分支 ===================================*/


    /*各种类型的任务执行情况*/
    private fun initByType() {
        // Title, required mark, tip and reject reason are set for every type before the
        // type-specific setup.
        initOrRefreshCommonInfo()
        // Types 6, 7 and 11 fall into else and need no setup here, because their list was built in
        // initRecyclerByType.
        when (type) {
            0 -> {/*文本框输入定长的数据及其他*/
                initOrCheckText()
            }
            2 -> {/*文本数字*/
                initOrCheckNum()
            }
            3 -> {/*日期*/
                initOrCheckDate()
            }
            4 -> {/*日期时间*/
                initOrCheckDateTime()
            }
            5 -> {/*日期范围*/
                initOrCheckDateRange()
            }
            8 -> {/*选择框*/
                initOrCheckSelect()
            }
            9 -> {/*级联式*/
                initOrCheckCascadeSelect()
            }
            10 -> {/*文件上传*/
                initOrCheckFile()
            }
            else -> {

            }
        }
        //类型无论如何-都需要刷新值
        setDataRefresh()
    }

    /*检验数据-校验当前数据是否必填*/
    private fun checkDataByType(): Boolean {
        // Dispatches to the isCheck branch of the matching initOrCheck function, which stores its
        // message and result in the companion. Any type outside 0 and 2 through 11 returns false,
        // so such a field always fails checkAllDataComplete.
        return when (type) {
            0 -> {//文本框输入定长的数据及其他
                initOrCheckText(true)
            }
            2 -> {//文本数字
                initOrCheckNum(true)
            }
            3 -> {//日期
                initOrCheckDate(true)
            }
            4 -> {//日期时间
                initOrCheckDateTime(true)
            }
            5 -> {//日期范围
                initOrCheckDateRange(true)
            }
            6 -> {//单选
                initOrCheckRadio(true)
            }
            7 -> {//多选
                initOrCheckCheckBox(true)
            }
            8 -> {//选择框
                initOrCheckSelect(true)
            }
            9 -> {//级联式
                initOrCheckCascadeSelect(true)
            }
            10 -> {//文件上传
                initOrCheckFile(true)
            }
            11 -> {//影像上传
                initOrCheckImage(true)
            }
            else -> {
                false
            }
        }
    }

    /*校验当前是否有数据-不作验证当前数据是否必填*/
    private fun checkDataIsNull(): Boolean {
        // True when the field has neither values nor images. mImageInfoLists is filled only for
        // type 11, so for other types this depends on mFieldValues alone.
        refreshViewData()
        return mFieldValues.isEmpty() && mImageInfoLists.isEmpty()
    }

    /*检验数据-校验当前数据是否必填*/

    private fun checkAllRequiredDataNotNull(): Boolean {
        // Unlike checkCommonInfo, this counts only collected values and images, and it does not
        // compare the image count with the number of slots.
        refreshViewData()
        /*非必填 || 必填-有数据*/
        return data.required != 1 || (mFieldValues.isNotEmpty() or mImageInfoLists.isNotEmpty())
    }


    @SuppressLint("SetTextI18n")
    private fun initOrRefreshCommonInfo() {
        // The title is the 1-based position followed by the name. Example: order 0 and name N give
        // "1.N".
        findViewById<TextView>(R.id.tv_title).text = "${data.order + 1}.${data.name}"
        findViewById<TextView>(R.id.v_title_required).visibility = if (data.required == 1) {
            VISIBLE
        } else {
            GONE
        }
        // The tip is only ever shown here, never hidden again. The reject reason appears only for
        // checkStatus 0, and other statuses leave the error row as it was.
        if (data.tip != null) {
            findViewById<TextView>(R.id.tv_tips).visibility = VISIBLE
            findViewById<TextView>(R.id.tv_tips).text = data.tip
        }
        if (data.checkStatus == 0) {
            findViewById<LinearLayout>(R.id.vg_error).visibility = VISIBLE
            findViewById<TextView>(R.id.tv_error_info).setTextColor(CommonUtil.getColor(R.color.red_two))
            findViewById<TextView>(R.id.tv_error_info).text = data.rejectReason
        }
    }

    /**
     * Returns the required-field message, or null when the field passes. Optional fields always
     * pass.
     */
    private fun checkCommonInfo(): String? {
        // The input text is read before refreshViewData. Text that produced no field value still
        // satisfies a non-image required field other than a date range.
        val value = etInput.text.toString()
        refreshViewData()
        if (data.required == 1) {
            if (type == 11) {
                YDLog.e("${mImageInfoLists.size}----${data.menus?.size}")
                // A required image field needs at least one upload and one upload per slot. With
                // three menus and two non-zero sourceIds, 2 differs from 3 and the message is
                // returned. && binds tighter than ||, so the empty test and the size test are
                // separate alternatives.
                if (mImageInfoLists.isEmpty() && mFieldValues.isEmpty() || (mImageInfoLists.size != data.menus?.size)) {
                    return "必填项，请输入相关信息"
                }
            } else {
                // A date range always needs both ends in mFieldValues. Other types also pass when
                // the input text is not blank.
                if (mFieldValues.isEmpty() && (type == 5 || value.isBlank())) {
                    return "必填项，请输入相关信息"
                }
            }
        }
        return null
    }

    /*=====================stage 输入类型初始化-正确性验证=======================*/

    /**
     * 0 文本框输入定长的数据及其他
     */
    private fun initOrCheckText(isCheck: Boolean = false): Boolean {
        if (!isCheck) {
            // ruleLength 0 falls back to a 32-character limit; any other value is used as the
            // maximum length.
            val safeLength = if (data.ruleLength == 0) 32 else data.ruleLength
            etInput.filters = arrayOf(InputFilter.LengthFilter(safeLength))
            etInput.inputType = InputType.TYPE_CLASS_TEXT
            etInput.imeOptions = EditorInfo.IME_ACTION_NEXT
            etInput.hint = "请输入"
            return true
        } else {
            //数据校验开始
            tempCheckErrorTips = checkCommonInfo()
            // The message goes into the shared companion field so checkAllDataComplete can show it
            // for the failing field. A null or blank message means the check passed.
            return tempCheckErrorTips.isNullOrBlank().apply {
                tempCheckPassed = this
            }
        }
    }

    /**
     * 2 文本数字
     */
    private fun initOrCheckNum(isCheck: Boolean = false): Boolean {
        if (!isCheck) {
            // Number fields fall back to 16 characters, and the phone input class limits entry to
            // phone-number characters.
            val safeLength = if (data.ruleLength == 0) 16 else data.ruleLength
            etInput.filters = arrayOf(InputFilter.LengthFilter(safeLength))
            etInput.inputType = InputType.TYPE_CLASS_PHONE
            etInput.hint = "请输入"
            return true
        } else {
            //数据校验开始
            tempCheckErrorTips = checkCommonInfo()
            return tempCheckErrorTips.isNullOrBlank().apply {
                tempCheckPassed = this
            }
        }
    }

    /**
     * 3 日期
     */
    private fun initOrCheckDate(isCheck: Boolean = false): Boolean {
        if (!isCheck) {
            // The input is not focusable for this type, so a tap runs this listener. It marks this
            // view and opens the date picker, and the chosen date arrives through showTimeDialog.
            modifyInputDrawable(R.mipmap.improve_date)
            etInput.setOnClickListener {
                markThis(this)
                showYearMonthDayPicker()
            }
            etInput.hint = "请选择日期"
            return true
        } else {
            //数据校验开始
            tempCheckErrorTips = checkCommonInfo()
            return tempCheckErrorTips.isNullOrBlank().apply {
                tempCheckPassed = this
            }
        }
    }

    /**
     * 4 日期时间
     */
    private fun initOrCheckDateTime(isCheck: Boolean = false): Boolean {
        // Same as the date field but uses flag 2, which only changes the picker title.
        if (!isCheck) {
            modifyInputDrawable(R.mipmap.improve_date)
            etInput.setOnClickListener {
                markThis(this)
                showYearMonthDayTimePicker()
            }
            etInput.hint = "请选择日期时间"
            return true
        } else {
            //数据校验开始
            tempCheckErrorTips = checkCommonInfo()
            return tempCheckErrorTips.isNullOrBlank().apply {
                tempCheckPassed = this
            }
        }
    }

    /**
     * 5 日期范围
     */
    private fun initOrCheckDateRange(isCheck: Boolean = false): Boolean {
        // The second input, hidden for other types, becomes the non-focusable end field. Both
        // fields are limited to 10 characters, and each opens the picker with its own flag so the
        // choice goes to the start or the end.
        if (!isCheck) {//显示ui 和修改 输入框的点击事件
            findViewById<View>(R.id.v_line).visibility = VISIBLE
            etInput.hint = "请选择开始时间"
            findViewById<EditText>(R.id.et_input_second).hint = "请选择结束时间"
            findViewById<EditText>(R.id.et_input_second).visibility = VISIBLE
            findViewById<EditText>(R.id.et_input_second).isCursorVisible = false
            findViewById<EditText>(R.id.et_input_second).isFocusable = false
            findViewById<EditText>(R.id.et_input_second).isFocusableInTouchMode = false
            modifyInputDrawable(R.mipmap.improve_time_range)
            etInput.filters = arrayOf(InputFilter.LengthFilter(10))
            findViewById<EditText>(R.id.et_input_second).filters = arrayOf(InputFilter.LengthFilter(10))
            etInput.setOnClickListener {
                markThis(this)
                showYearMonthDayPicker()
            }
            findViewById<EditText>(R.id.et_input_second).setOnClickListener {
                markThis(this)
                showYearMonthDayPicker(false)
            }
            return true
        } else {
            //数据校验开始
            tempCheckErrorTips = checkCommonInfo()
            return tempCheckErrorTips.isNullOrBlank().apply {
                tempCheckPassed = this
            }
        }
    }

    /**
     * 6 单选
     */
    private fun initOrCheckRadio(isCheck: Boolean = false): Boolean {
        // Radio rows do the work through convertRadio. The check reads data.values through
        // refreshViewData.
        return if (isCheck) {
            tempCheckErrorTips = checkCommonInfo()
            tempCheckErrorTips.isNullOrBlank().apply {
                tempCheckPassed = this
            }
        } else true
    }

    /**
     * 7 多选
     */
    private fun initOrCheckCheckBox(isCheck: Boolean = false): Boolean {
        // The check reads data.values, which convertCheckBox keeps in step with selectOptions as
        // rows are bound.
        return if (isCheck) {
            tempCheckErrorTips = checkCommonInfo()
            tempCheckErrorTips.isNullOrBlank().apply {
                tempCheckPassed = this
            }
        } else {
            true
        }
    }

    /**
     * 8 选择框
     */
    private fun initOrCheckSelect(isCheck: Boolean = false): Boolean {
        if (!isCheck) {
            // A tap marks this view and opens showSinglePicker. The pick stores the id in setId
            // and the name in values.
            modifyInputDrawable(R.mipmap.improve_select)
            etInput.setOnClickListener {
                markThis(this)
                showSinglePicker()
            }
            return true
        } else {
            //数据校验开始
            tempCheckErrorTips = checkCommonInfo()
            return tempCheckErrorTips.isNullOrBlank().apply {
                tempCheckPassed = this
            }
        }
    }

    /**
     * 9 级联式
     */
    private fun initOrCheckCascadeSelect(isCheck: Boolean = false): Boolean {
        if (!isCheck) {
            modifyInputDrawable(R.mipmap.improve_select_cascade)
            etInput.hint = "请选择"
            etInput.setOnClickListener {
                markThis(this)
                // onClick returns Unit, so the toast after ?: runs only when no listener was set.
                onActionListener?.onClick(this) ?: YDToastUtil.show("展示级联菜单")
            }
            return true
        } else {
            //数据校验开始
            tempCheckErrorTips = checkCommonInfo()
            return tempCheckErrorTips.isNullOrBlank().apply {
                tempCheckPassed = this
            }
        }
    }

    /**
     * 10 文件上传
     */
    private fun initOrCheckFile(isCheck: Boolean = false): Boolean {
        // The label starts as the default text, and setViewData may replace it with the file name.
        // A tap marks this view and asks the top activity to pick a file, doing nothing when that
        // activity is not a BasePhotoActivity.
        if (!isCheck) {
            findViewById<TextView>(R.id.tv_upload).text = "上传附件"
            findViewById<TextView>(R.id.tv_upload).setOnClickListener {
                markThis(this)
                getTakePhotoActivity()?.uploadFile()
            }
            // The sample and template links are hidden when their URLs are empty. The template
            // link only shows a toast.
            if (CheckUtil.isEmpty(data.samplePathUrl)) {
                findViewById<TextView>(R.id.tv_upload_watch).visibility = GONE
            }
            if (CheckUtil.isEmpty(data.stencilUrl)) {
                findViewById<TextView>(R.id.tv_upload_down).visibility = GONE
            }
            findViewById<TextView>(R.id.tv_upload_watch).setOnClickListener {
                ARouterUtils.getARouterPostcardInstance("/yd/PhotoDetailActivity")
                    .withString("photoUrl", data.samplePathUrl).navigation()
            }
            findViewById<TextView>(R.id.tv_upload_down).setOnClickListener {
                YDToastUtil.show("请到PC端下载模版")
            }
            return true
        } else {
            //数据校验开始
            tempCheckErrorTips = checkCommonInfo()
            return tempCheckErrorTips.isNullOrBlank().apply {
                tempCheckPassed = this
            }
        }
    }

    /**
     * 11 影像上传
     */
    private fun initOrCheckImage(isCheck: Boolean = false): Boolean {
        // Image slots are set up by initRecyclerByType, and the check uses the per-slot count rule
        // in checkCommonInfo.
        return if (isCheck) {
            tempCheckErrorTips = checkCommonInfo()
            tempCheckErrorTips.isNullOrBlank().apply {
                tempCheckPassed = this
            }
        } else {
            true
        }
    }

    /*=====================stage 输入类型初始化=======================*/

    /*====================================== stage 动态的recycler初始化 ===================================*/

    private fun initRecyclerByType() {
        // Type 11 rows use the image item layout and 6 and 7 the check item layout. convert
        // dispatches on the outer view's type to bind each row.
        val layoutId = if (type == 11) {
            R.layout.view_improve_item_image
        } else {
            R.layout.view_improve_item_check
        }
        contentAdapter = object : BaseQuickAdapter<Any, BaseViewHolder>(layoutId) {
            override fun convert(helper: BaseViewHolder, item: Any) {
                when (this@ImproveInfoView.type) {
                    6 -> convertRadio(helper, item)
                    7 -> convertCheckBox(helper, item)
                    11 -> convertImage(helper, item)
                }
            }
        }
        // Vertical scrolling is turned off so the list never scrolls by itself.
        findViewById<MaxRecyclerView>(R.id.rv_content).layoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean = false
        }
        findViewById<MaxRecyclerView>(R.id.rv_content).adapter = contentAdapter
        // Fills the adapter from data.menus right away.
        notifyValuesChanged()
    }

    /**
     * 单选渲染和监测
     */
    @SuppressLint("CheckResult")
    fun convertRadio(helper: BaseViewHolder, item: Any) {
        // The row text comes from the Menu's toString, while the checked state compares
        // data.selectOptions with the Menu name.
        val itemData = item as ImproveInfoBean.Menu
        helper.setText(R.id.tv_default, item.toString())
        helper.setImageResource(
            R.id.iv_label, if (data.selectOptions == itemData.name) {
                R.mipmap.yd_radio_square_icon
            } else {
                R.mipmap.yd_radio_square_icon1
            }
        )
        // A tap writes the value first, the name for the sex field and the id otherwise, then
        // returns if this row was already chosen. Otherwise the whole list is redrawn so the old
        // choice loses its mark.
        helper.itemView.setOnClickListener {
            if (data.classify == 2 && data.code == "sex") {
                data.values = mutableListOf(itemData.name.toString())
            } else {
                data.values = mutableListOf(itemData.id.toString())
            }
            if (data.selectOptions == itemData.name) {
                return@setOnClickListener
            }
            data.selectOptions = itemData.name
            contentAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * 多选渲染和监测
     */
    @SuppressLint("CheckResult")
    fun convertCheckBox(helper: BaseViewHolder, item: Any) {
        val itemData = item as ImproveInfoBean.Menu
        helper.setText(R.id.tv_default, itemData.name)
        // A row counts as checked when its name occurs in selectOptions. Binding keeps data.values
        // in step: a checked row adds its id once and an unchecked one removes it, so values
        // changes only for rows that get bound.
        val check = itemData.name?.let { name -> data.selectOptions?.contains(name) } ?: false
        val resId = if (check) {
            if (!data.values.contains(itemData.id.toString())) data.values.add(itemData.id.toString())
            R.mipmap.yd_check_square_icon
        } else {
            data.values.remove(itemData.id.toString())
            R.mipmap.yd_check_square_icon2
        }
        helper.setImageResource(R.id.iv_label, resId)
        helper.itemView.setOnClickListener {
            if (itemData.name.isNullOrBlank()) return@setOnClickListener
            // Toggles this row's name in the comma-joined selectOptions. An empty string becomes
            // the name, a present name is removed and a missing one is appended. Example: "A,B"
            // tapped on B drops ",B" and leaves "A", and tapping C then gives "A,C". Only this row
            // is rebound, which updates values through the binding above.
            if (data.selectOptions.isNullOrBlank()) {
                data.selectOptions = itemData.name
            } else {
                if (data.selectOptions!!.contains(itemData.name!!)) {
                    val front = data.selectOptions!!.replace(
                        ",${itemData.name}",
                        ""
                    )
                    data.selectOptions = front.replace(itemData.name!!, "")
                } else {
                    data.selectOptions = data.selectOptions + "," + itemData.name
                }
            }
            contentAdapter?.notifyItemChanged(helper.layoutPosition)
        }
    }

    /**
     * 影像上传渲染和监测
     */
    fun convertImage(helper: BaseViewHolder, item: Any) {
        val itemData = item as ImproveInfoBean.Menu
        // A slot with a sourcePath loads its image with 10-pixel rounded corners. An empty path
        // loads nothing.
        if (CheckUtil.isNotEmpty(itemData.sourcePath)) {
            GlideApp.with(context)
                .load(itemData.sourcePath)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(10)))
                .into(helper.getView<ImageView>(R.id.iv_input))
        }
        // A tap marks this view and the row position, which imageDialogShow and its choices use to
        // find the Menu.
        helper.getView<View>(R.id.vg_content).setOnClickListener {
            markThis(this, helper.layoutPosition)
            this@ImproveInfoView.imageDialogShow()
        }
        // The upload label is blank once an image is present and shows the slot name while the
        // slot is empty.
        helper.getView<TextView>(R.id.tv_upload).text = if (CheckUtil.isNotEmpty(itemData.sourcePath)) {
            ""
        } else {
            itemData.name
        }
        helper.getView<TextView>(R.id.tv_left_des).text = itemData.name
        if (CheckUtil.isEmpty(itemData.sampleFilePath)) {
            /*无须模版-关闭对应入口*/
            helper.getView<View>(R.id.tv_right_action).visibility = GONE
        }
        // Opens the photo detail route with this slot's sampleFilePath.
        helper.getView<View>(R.id.tv_right_action).setOnClickListener {
            ARouterUtils.getARouterPostcardInstance("/yd/PhotoDetailActivity")
                .withString("photoUrl", itemData.sampleFilePath).navigation()
        }
    }

    /**
     * Builds a new dialog on each tap, with choices matched by their label text. The labels passed
     * to setData must therefore match the when branches exactly.
     */
    private fun imageDialogShow() {

        dialogImage = object : QuickListDialog<String>(context) {
            override fun itemConvert(helper: BaseViewHolder, item: String?) {
                helper.getView<TextView>(R.id.tv_default).gravity = Gravity.CENTER
                helper.setText(R.id.tv_default, item)
                helper.itemView.setOnClickListener {
                    dismiss()
                    when (item) {
                        "拍照" -> callActivity2getImage(true)
                        "从相册中选取" -> callActivity2getImage()
                        "查看原图" -> ARouterUtils.getARouterPostcardInstance("/yd/PhotoDetailActivity")
                            .withString("photoUrl", markData?.menus?.get(markImgPosition)?.sourcePath).navigation()
                        "删除" -> {
                            // Calls upImageData on the marked Menu and rebinds only that row.
                            markData?.menus?.get(markImgPosition)?.upImageData()
                            contentAdapter?.notifyItemChanged(markImgPosition)
                        }
                        "重传" -> {
                            // Reuses the dismissed dialog object, now offering the camera and
                            // album choices.
                            dialogImage?.setData(mutableListOf("拍照", "从相册中选取"))
                            dialogImage?.show()
                        }
                    }
                }
            }

            override fun getItemLayoutId(): Int {
                return R.layout.tv_single
            }

        }
        dialogImage?.setCanceledOnTouchOutside(true)
        // markData and markImgPosition were set by the slot's tap just before this call. A slot
        // with an image offers delete, view original and reupload; an empty slot offers camera and
        // album.
        if (CheckUtil.isNotEmpty(markData?.menus?.get(markImgPosition)?.sourcePath)) {
            dialogImage!!.setData(mutableListOf("删除", "查看原图", "重传"))
        } else {
            dialogImage!!.setData(mutableListOf("拍照", "从相册中选取"))
        }
        dialogImage?.show()
    }

    /**
     * Starts the camera or the album through the top activity. Nothing happens when the top
     * activity is not a BasePhotoActivity.
     */
    private fun callActivity2getImage(isCamera: Boolean = false) {
        val takePhotoActivity = getTakePhotoActivity()
        if (takePhotoActivity != null) {
            if (isCamera) {
                takePhotoActivity.takePhotos()
            } else {
                takePhotoActivity.intoPhoto()
            }
        }
    }

    /*====================================== stage 所有的dialog ===================================*/


    /*选择日期*/
    private fun showYearMonthDayPicker(isStart: Boolean = true) {
        // Flag 0 picks the start and flag 1 the end. Without a top activity no picker is shown.
        showTimeDialog(getTopActivity() ?: return, if (isStart) 0 else 1)
    }

    /*选择日期-时间*/
    private fun showYearMonthDayTimePicker() {
        showTimeDialog(getTopActivity() ?: return, 2)
    }

    private fun showTimeDialog(context: Context, flag: Int) {
        val titleStr = when (flag) {
            0 -> {
                "请选择开始日期"
            }
            1 -> {
                "请选择结束日期"
            }
            else -> {
                "请选择日期"
            }
        }
        /*设置时间选择器的基本信息*/
        val startYmd = Calendar.getInstance().apply {
            set(1900, 0, 1)
        }
        // Calendar months count from 0, so month 0 and month 11 make the range cover the whole of
        // its first and last year.
        val endYmd = Calendar.getInstance().apply {
            set(2100, 11, 31)
        }
        // For a date range, flag 0 starts a fresh list holding only the start. Flag 1 needs a
        // start first, drops an existing end and appends the new one, e.g. [s] becomes [s, e] and
        // [s, e1] becomes [s, e2]. Other types keep the single chosen date, and
        // notifyValuesChanged then writes the list into the inputs.
        val timePickerView = TimePickerView.Builder(context, object : TimePickerView.OnTimeSelectListener {
            override fun onTimeSelect(date: Date?, v: View?) {
                if (type == 5) {
                    when (flag) {
                        0 -> data.values = mutableListOf(DateUtil.getStringYMD(date))
                        1 -> {
                            if (CheckUtil.isEmpty(data.values)) {
                                YDToastUtil.show("请先选择开始日期")
                                return
                            }
                            if (data.values.size == 2) {
                                data.values.removeAt(1)
                            }
                            data.values.add(DateUtil.getStringYMD(date))
                        }
                    }
                } else {
                    data.values = mutableListOf(DateUtil.getStringYMD(date))
                }
                notifyValuesChanged()
            }
        }).run {
            // Only the year, month and day wheels are shown, for flag 2 as well, and all unit
            // labels are empty.
            setType(booleanArrayOf(true, true, true, false, false, false))
            setLabel("", "", "", "", "", "")
            setDividerColor(ContextCompat.getColor(context, R.color.tab_underline_color))
            setTitleBgColor(CommonUtil.getColor(R.color.white))
            setCancelColor(CommonUtil.getColor(R.color.black_2a))
            setSubmitColor(CommonUtil.getColor(R.color.black_2a))
            setTitleColor(CommonUtil.getColor(R.color.black_2a))
            setTitleText(titleStr)
            setRangDate(startYmd, endYmd)
            setDate(Calendar.getInstance())
            setContentSize(SizeUtils.px2sp(40f))
            setLineSpacingMultiplier(1.5f)
            isCyclic(false)
            setOutSideCancelable(true)
            build()
        }.apply {
            setKeyBackCancelable(true)
        }
        // The picker's own title, submit and cancel views are looked up by id after build. This
        // sets 16sp text, a bold title and plain button type.
        val titleView = timePickerView.findViewById(R.id.tvTitle) as TextView
        val submitView = timePickerView.findViewById(R.id.btnSubmit) as Button
        val cancelView = timePickerView.findViewById(R.id.btnCancel) as Button
        //16sp
        TextViewUtils.setTextStyle(titleView, Typeface.BOLD)
        titleView.textSize = 16f
        submitView.textSize = 16f
        cancelView.textSize = 16f
        submitView.typeface = Typeface.DEFAULT
        cancelView.typeface = Typeface.DEFAULT
        timePickerView.show()
    }

    /*单级选择器*/
    private fun showSinglePicker() {
        // Needs a top activity and at least one option. An empty menu shows a toast instead.
        val topActivity = getTopActivity() ?: return
        if (data.menus.isNullOrEmpty()) {
            YDToastUtil.show("无下拉菜单信息")
            return
        }
        ProvincePicker<ImproveInfoBean.Menu>(
            topActivity,
            data.menus, 0
        ).run {
            // The sheet is full width and three sevenths of the display height, e.g. 1400 * 3 / 7
            // = 600 px on a 1400 px display.
            setSize(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtil.getDisplayHeight(context) * 3 / 7)
            setAnimationStyle(R.style.ActionSheetDialogAnimation)
            // A pick stores the id in setId for submission and the name in values for display,
            // then redraws.
            setOnItemPickListener(OnItemPickListener<ImproveInfoBean.Menu> { _, item ->
                data.setId = mutableSetOf(item.id.toString())
                data.values = mutableListOf(item.name.toString())
                notifyValuesChanged()
            })
            show()
            setTitleText("请选择")
        }
    }

    /*====================================== stage 工具区域 ===================================*/

    private fun getTakePhotoActivity(): BasePhotoActivity? {
        // Any exception, including the cast failing when the top activity is another type or null,
        // returns null. Callers must therefore check for null.
        return try {
            BaseModuleApplication.getInstance().topActivity as BasePhotoActivity
        } catch (e: Exception) {
            null
        }
    }

    private fun getTopActivity(): Activity? {
        return try {
            BaseModuleApplication.getInstance().topActivity
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 设置输入框是否可编辑，可编辑时去掉右侧图标
     */
    private fun setInputEditable(isEdit: Boolean) {
        // Editable inputs take focus and show a cursor. Non-editable ones pass taps to their click
        // listener.
        etInput.isCursorVisible = isEdit
        etInput.isFocusable = isEdit
        etInput.isFocusableInTouchMode = isEdit
        if (isEdit) {
            modifyInputDrawable(0)
        }
    }

    /**
     * 切换drawable
     */
    private fun modifyInputDrawable(drawableEndId: Int, drawableStartId: Int = 0) {
        // An id of 0 removes the end drawable. setCompoundDrawables sets all four sides, so the
        // input keeps at most an end drawable.
        val endDrawable = if (drawableEndId == 0) {
            null
        } else {
            DrawableUtils.getDrawable(context, drawableEndId)
        }
        etInput.setCompoundDrawables(null, null, endDrawable, null)
    }

    /**
     * Companion state is shared by every ImproveInfoView in the process. It holds the list of live
     * fields, the last check result and message, and the field and image row the user last acted
     * on.
     */
    companion object {
        //有效数据统计的message
        private var tempCheckPassed = true
        /**
         * Message of the last run check; checkAllDataComplete toasts it when a field fails.
         */
        private var tempCheckErrorTips: String? = null

        /**
         * Every constructed view appends itself here, so the companion checks walk fields in
         * creation order. The views stay reachable until release runs.
         */
        @JvmField
        var infoViews: MutableList<ImproveInfoView>? = null
        /**
         * markData, markImgPosition and markView are set together by markThis when a picker,
         * upload, image slot or cascade input is tapped. They are public fields, so code outside
         * this class can read which field was acted on.
         */
        @JvmField
        var markData: ImproveInfoBean? = null
        @JvmField
        var markImgPosition: Int = 0
        @JvmField
        var markView: ImproveInfoView? = null

        /*添加到集合中*/
        private fun addThisView(view: ImproveInfoView) {
            // The list is created on first registration and again after release has set it to
            // null.
            if (infoViews == null) {
                infoViews = mutableListOf()
            }
            infoViews!!.add(view)
        }

        /**
         * position defaults to 0 for inputs that are not image rows.
         */
        private fun markThis(view: ImproveInfoView, position: Int = 0) {
            markView = view
            markData = view.data
            markImgPosition = position
        }

        /**
         * 检查所有项的数据是否都通过校验
         */
        @JvmStatic
        fun checkAllDataComplete(): Boolean {
            // Stops at the first failing field, puts its top offset into viewPosition and toasts
            // its message. forEach yields Unit, so ?: returns false only when no list exists. An
            // empty list returns true.
            tempCheckPassed = true
            infoViews?.forEach { view ->
                val forwardItemDataCheck = view.checkDataByType()
                if (!forwardItemDataCheck) {
                    viewPosition = view.top
                    YDToastUtil.show(tempCheckErrorTips)
                    return false
                }
            } ?: return false
            return true
        }

        /**
         * Top of the first failing field from checkAllDataComplete, in pixels relative to its
         * parent. It keeps the last value until the next failure.
         */
        var viewPosition = 0

        /**
         * 检查是否所有项都没有数据
         */
        @JvmStatic
        fun checkAllViewsIsNull(): Boolean {
            // True only when no registered field has a value or image. Returns false when no list
            // exists.
            infoViews?.forEach { view ->
                if (!view.checkDataIsNull()) {
                    return false
                }
            } ?: return false
            return true
        }

        /**
         * 检查所有的必填字段都有相应的值
         */
        @JvmStatic
        fun checkAllReqDataIsNotData(): Boolean {
            // True when every required field has a collected value or image. Returns false when no
            // list exists.
            infoViews?.forEach { view ->
                if (!view.checkAllRequiredDataNotNull()) {
                    return false
                }
            } ?: return false
            return true
        }

        /*释放资源和数据清空*/
        fun release() {
            // Clears the field list and the marked view and data. markImgPosition, viewPosition
            // and the last check result keep their values.
            markView = null
            infoViews?.clear()
            infoViews = null
            markData = null
        }

    }
}
