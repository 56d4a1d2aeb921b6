/*
 * Builds one form field view from a PerfectInfoBean. A type string picks its behavior (text,
 * number, date, period, select, radio, checkbox, image, annex file, cascade), and a layout type
 * picks its look: 0 is the personal-center layout and any other value is the registration layout.
 * The constructor inflates a shared layout and preloads selected menus from the stored values. It
 * then reveals the matching sub-layout, runs the type's init action and registers the view in the
 * companion's static infoViews list. Validation and request building go through doActionByType
 * with the check or req action, which writes its result into shared static fields that
 * checkAllDataComplete and createRequestData read right after each call. Pickers and dialogs write
 * picks back into selectedMenus, selectedOptions or the bean's values and then refresh the input
 * text, and release clears the static registry.
 */
package com.dravadex.norbedex.view.activity.mine.perfectinfo

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.text.InputFilter
import android.text.InputType
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bigkoo.pickerview.TimePickerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.lzy.okgo.cache.CacheMode
import com.norbedex.edu.YunApplation
import com.norbedex.edu.data.DeviceInfoManager
import com.norbedex.edu.helper.quick.QuickListDialog
import com.norbedex.edu.net.response.bean.PerfectInfoBean
import com.norbedex.edu.net.response.bean.PerfectReqBean
import com.norbedex.edu.util.CommonUtil
import com.norbedex.edu.util.DrawableUtils
import com.norbedex.edu.util.ScreenUtils
import com.norbedex.edu.util.TextViewUtils
import com.norbedex.edu.view.dialog.region.RegionBean
import com.norbedex.edu.view.dialog.region.RegionLevel
import com.norbedex.edu.view.dialog.region.RegionSelect2Dialog
import com.norbedex.edu.ysk.net.NetTikuManager
import com.norbedex.edu.ysk.net.UrlList
import com.dravadex.norbedex.R
import com.dravadex.norbedex.basemodule.BaseModuleApplication
import com.dravadex.norbedex.basemodule.base.data.Setting
import com.dravadex.norbedex.basemodule.router.ARouterUtils
import com.dravadex.norbedex.basemodule.util.DateUtil
import com.dravadex.norbedex.basemodule.util.YDToastUtil
import com.dravadex.norbedex.basemodule.util.logger.YDLog
import com.dravadex.norbedex.view.activity.base.BasePhotoActivity
import com.dravadex.norbedex.view.activity.login.LoginNewActivity
import com.dravadex.norbedex.view.widget.MaxRecyclerView
import com.dravadex.norbedex.view.widget.ProvincePicker

import java.util.Calendar

import kotlin.jvm.JvmStatic

/**
 * One instance per form field; instances share the static registry and temporary results in the
 * companion object, so every view created for a form is validated and serialized together.
 */
@SuppressLint("NonConstantResourceId")
class PerfectInfoView : FrameLayout {

    /** 当前类型 */
    val type: String

    /** 网络数据 */
    val data: PerfectInfoBean

    /** 布局类型 0-个人中心 1-报名 */
    private val layoutType: Int

    /** 是否能编辑 */
    val frontEnable: Boolean

    var YDHXSTRING = "示例企业"

    /** 当前所选菜单 */
    private val selectedMenus = mutableListOf<PerfectInfoBean.Field.Menu>()

    /** 当前所选级联 */
    internal val selectedOptions = mutableListOf<RegionBean>()
    /**
     * Bound in the constructor to et_input for layout 0 or et_register_input otherwise, before any
     * action method runs; every do-action, refresh and hint method writes to it, so it must be
     * assigned first.
     */
    private lateinit var etInput: EditText
    /**
     * Copy of data.field taken in the constructor; when it is null most request and check branches
     * do nothing and the view contributes no request.
     */
    private var field: PerfectInfoBean.Field? = null

    constructor(
        context: Context,
        type: String,
        data: PerfectInfoBean,
        layoutType: Int = 0,
        frontEnable: Boolean = true
    ) : super(context) {
        this.type = type
        this.data = data
        this.layoutType = layoutType
        this.frontEnable = frontEnable

        // The inflated layout holds every sub-layout (title, input, register row, upload,
        // recycler); the constructor reveals only the groups this type and layout need.
        View.inflate(context, R.layout.view_improve_default, this)
        field = data.field

        // Preloads selections for menu-based types: an option counts as selected when any stored
        // value matches it. Ordinary fields match on the option id, while classify 2 or
        // fieldSourceType 1 fields match on itemCode. Example: an option with id 5 and itemCode 3
        // is selected by stored "5" on an ordinary field, but by stored "3" on a sex or
        // old-protocol field.
        if (type == TYPE_RADIO || type == TYPE_CHECKBOX || type == TYPE_SELECT) {
            field?.dataOptions?.forEach { menu ->
                val hasSelect = field?.dataValues?.any { value ->
                    if (field?.classify != 2 && field?.fieldSourceType != 1) menu.id.toString() == value.fieldValue
                    else menu.itemCode.toString() == value.fieldValue
                }
                // hasSelect is null when there are no stored values, so only an explicit true
                // selects the option.
                if (hasSelect == true) {
                    selectedMenus.add(menu)
                }
            }
        }
        //性别字段的选项需要转换显示
        if (field?.classify == 2) {
            // Only the sex field of classify 2 gets the transform flag on its options, which the
            // Menu type uses when it renders them.
            if (field?.fieldCode == "sex") {
                field?.dataOptions?.forEach {
                    it.isSexTransform = true
                }
            }
        }
        // Layout 0 shows a title row; the registration layout instead watches its input with
        // InputTextWatcher, whose behavior lives outside this class.
        if (layoutType == 0) {
            findViewById<LinearLayout>(R.id.vg_title).visibility = VISIBLE
            etInput = findViewById(R.id.et_input)
        } else {
            findViewById<EditText>(R.id.et_register_input).addTextChangedListener(InputTextWatcher())
            etInput = findViewById<EditText>(R.id.et_register_input)
        }
        // Radio, checkbox and image use a recycler list in layout 0; annex uses the upload block;
        // all other types use a single input box.
        when (type) {
            TYPE_RADIO, TYPE_CHECKBOX, TYPE_IMAGE -> {
                if (layoutType == 0) {
                    findViewById<LinearLayout>(R.id.vg_title).visibility = VISIBLE
                    findViewById<MaxRecyclerView>(R.id.rv_content).visibility = VISIBLE
                    initRecyclerByType()
                    // Order matters: notifyValuesChanged loads the adapter and title, the init
                    // action wires listeners and hints, and notifyInputRefresh writes the
                    // preselected menus into data before the view is registered.
                    notifyValuesChanged()
                    doActionByType(ACTION_INIT)
                    notifyInputRefresh()
                    addThisView(this)
                } else {
                    findViewById<LinearLayout>(R.id.vg_register).visibility = VISIBLE
                    // In this branch the type is radio, checkbox or image, so the argument is
                    // always false and the box becomes a read-only selector with a right-side
                    // action icon.
                    setInputEditable(type == TYPE_TEXT || type == TYPE_NUMBER)
                    doActionByType(ACTION_INIT)
                    notifyInputRefresh()
                    addThisView(this)
                }
            }
            // File fields show the upload row plus the extra links row in both layouts.
            TYPE_FILE -> {
                findViewById<RelativeLayout>(R.id.vg_upload).visibility = VISIBLE
                findViewById<LinearLayout>(R.id.vg_upload_more).visibility = VISIBLE

                notifyValuesChanged()
                doActionByType(ACTION_INIT)
                notifyInputRefresh()
                addThisView(this)
            }
            else -> {
                if (layoutType == 0) {
                    findViewById<LinearLayout>(R.id.vg_input).visibility = VISIBLE
                } else {
                    findViewById<LinearLayout>(R.id.vg_register).visibility = VISIBLE
                }
                // Only text and number boxes accept typing; dates, periods, selects and cascades
                // are opened through click listeners set in their init actions.
                setInputEditable(type == TYPE_TEXT || type == TYPE_NUMBER)
                doActionByType(ACTION_INIT)
                notifyInputRefresh()
                // Registration may immediately hide the view when its data is an associated field.
                addThisView(this)
            }
        }
    }

    /**
     * Re-renders the view from field data after any change. Files toggle the button label and show
     * the first file name; list types reload the adapter in layout 0; other types rebuild the
     * input text. initCommonInfo is run every time, so the title, required mark and tip stay in
     * sync.
     */
    fun notifyValuesChanged() {
        when (type) {
            TYPE_FILE -> {
                findViewById<TextView>(R.id.tv_upload).text =
                    if (field?.dataValues.isNullOrEmpty()) {
                        findViewById<TextView>(R.id.tv_upload_name).text = ""
                        findViewById<TextView>(R.id.tv_upload_name).visibility = GONE
                        "上传附件"
                    } else {
                        findViewById<TextView>(R.id.tv_upload_name).text =
                            field?.dataValues?.get(0)?.fileName
                        findViewById<TextView>(R.id.tv_upload_name).visibility = VISIBLE
                        "重新上传"
                    }
            }
            TYPE_RADIO, TYPE_CHECKBOX -> {
                if (layoutType == 0) {
                    // The option list is cast to the adapter's Any element type so convertRadio or
                    // convertCheckBox can cast each item back to Menu.
                    contentAdapter?.setNewData(field?.dataOptions as MutableList<Any>?)
                } else {
                    notifyInputRefresh()
                }
            }
            // Images always use the recycler adapter, since the image type has no input-box
            // rendering.
            TYPE_IMAGE -> contentAdapter?.setNewData(field?.dataImages as MutableList<Any>?)
            else -> notifyInputRefresh()
        }
        initCommonInfo()
    }

    /**
     * Syncs data with the current picks and then renders the input text. Non-empty selectedMenus
     * or selectedOptions replace the stored values through setUserValues, using the menu's text or
     * the region name. If both are non-empty, the second block clears the values again, so only
     * the region names remain.
     */
    private fun notifyInputRefresh() {
        if (selectedMenus.isNotEmpty()) {
            field?.dataValues?.clear()
            selectedMenus.forEach {
                data.setUserValues(it.toString())
            }

        }
        if (selectedOptions.isNotEmpty()) {
            field?.dataValues?.clear()
            selectedOptions.forEach {
                data.setUserValues(it.name)
            }
        }

        // With no stored value both boxes are emptied, which also clears a stale end date in the
        // period layout.
        if (!data.hasDataValue()) {
            etInput.setText("")
            findViewById<EditText>(R.id.et_input_second).setText("")
            return
        }

        // The non-null assertion relies on hasDataValue having returned true just above.
        val dataValues = field?.dataValues!!

        // In layout 0 a period is split across two boxes: value 0 goes in the start box and value
        // 1 in the end box. In the registration layout it is joined in one box, so values A and B
        // show as "A 至 B".
        if (type == TYPE_PERIOD) {
            if (layoutType == 0) {
                if (dataValues.size > 0) {
                    etInput.setText(dataValues[0].toString())
                }
                if (dataValues.size > 1) {
                    findViewById<EditText>(R.id.et_input_second).setText(dataValues[1].toString())
                }
            } else {
                val sb = StringBuilder()
                dataValues.forEach { value ->
                    if (sb.isNotEmpty()) {
                        sb.append(" 至 ")
                    }
                    sb.append(value.toString())
                }
                etInput.setText(sb)
            }
        } else {
            // All other types join their values with commas, so two picked menus X and Y show as
            // "X,Y". The cursor is then moved to the end of the text.
            val sb = StringBuilder()
            dataValues.forEach { value ->
                if (sb.isNotEmpty()) {
                    sb.append(",")
                }
                sb.append(value.toString())
            }
            etInput.setText(sb)
            etInput.setSelection(etInput.text.toString().length)
        }
    }

    /** 是否有值 data、已选菜单、已选级联 */
    private fun hasUserValue() = data.hasDataValue() ||
            selectedMenus.isNotEmpty() ||
            selectedOptions.isNotEmpty()

    /** 根据当前类型执行动作 */
    private fun doActionByType(action: String = ACTION_INIT) {
        // A type outside the listed constants does nothing here, so the static temp fields keep
        // whatever the caller last set.
        when (type) {
            TYPE_TEXT -> doActionText(action)
            TYPE_NUMBER -> doActionNum(action)
            TYPE_DATE -> doActionDate(action)
            TYPE_PERIOD -> doActionDateRange(action)
            TYPE_SELECT -> doActionSelect(action)
            TYPE_RADIO -> doActionRadio(action)
            TYPE_FILE -> doActionFile(action)
            TYPE_IMAGE -> doActionImage(action)
            TYPE_CHECKBOX -> doActionCheckBox(action)
            TYPE_CASCADE -> doActionCascadeSelect(action)
        }
    }

    /** 初始化相同信息 */
    private fun initCommonInfo() {
        // Title and required marker exist only in layout 0; the required marker shows only when
        // required equals 1.
        if (layoutType == 0) {
            findViewById<TextView>(R.id.tv_title).text = field?.fieldName.toString()
            findViewById<TextView>(R.id.v_title_required).visibility =
                if (field?.required == 1) VISIBLE else GONE
        }

        // A blank tip clears the hint; otherwise the tip becomes the hint in the registration
        // layout, or a separate tips line in layout 0.
        if (field?.fieldTip.isNullOrBlank()) {
            etInput.hint = ""
        } else {
            field?.fieldTip?.let {
                if (layoutType != 0) {
                    etInput.hint = it
                } else {
                    findViewById<TextView>(R.id.tv_tips).visibility = VISIBLE
                    findViewById<TextView>(R.id.tv_tips).text = it
                }
            }
        }
    }

    /** 检测相同信息 */
    private fun checkCommonInfo(): String? {
        // For text and number the typed text is copied into data at index 0 before checking, so a
        // later req action sees what the user typed. Only a visible view is checked: menu types
        // need a selection, cascade needs a region, and everything else needs non-blank text.
        // Period also needs at least two stored values. The method returns data.errorInfo on
        // failure and null on success.
        val inputText = etInput.text.toString()
        //文本与数字类型直接取输入框内容
        if (type == TYPE_TEXT || type == TYPE_NUMBER) {
            data.setUserValues(inputText, 0)
        }
        if (visibility == VISIBLE) {
            if (type == TYPE_RADIO || type == TYPE_CHECKBOX || type == TYPE_SELECT) {
                if (selectedMenus.isEmpty()) {
                    showErrorInfo(data.errorInfo)
                    YDLog.upd("check index = ${data.index}，${data.field?.fieldName}，${data.errorInfo}，不通过")
                    return data.errorInfo
                }
            } else if (type == TYPE_CASCADE) {
                if (selectedOptions.isEmpty()) {
                    showErrorInfo(data.errorInfo)
                    YDLog.upd("check index = ${data.index}，${data.field?.fieldName}，${data.errorInfo}，不通过")
                    return data.errorInfo
                }
            } else if (inputText.isBlank() || (type == TYPE_PERIOD && (field?.dataValues?.size ?: 0) < 2)) {
                showErrorInfo(data.errorInfo)
                YDLog.upd("check index = ${data.index}，${data.field?.fieldName}，${data.errorInfo}，不通过")
                return data.errorInfo
            }
        }
        // On success the log shows the input, or the error text when the input is blank, since
        // list types have no typed text.
        YDLog.upd("check index = ${data.index}，${data.field?.fieldName}，${inputText.ifBlank { data.errorInfo }}，通过")
        return null
    }

    /** 创建相同的请求 */
    private fun createCommonReqData(): PerfectReqBean? {
        // Returns null when the view holds no user value. Otherwise request values come from
        // exactly one source, in this order: selected menus, then selected regions, then the raw
        // stored field values.
        var req: PerfectReqBean? = null
        field?.let { field ->
            if (hasUserValue()) {
                req = PerfectReqBean(field)
                if (selectedMenus.isNotEmpty()) {
                    YDLog.upd("createReq index = ${data.index}，选项 = $selectedMenus")
                    selectedMenus.forEach {
                        // Mirrors the constructor's matching: classify 2 or fieldSourceType 1
                        // fields send the itemCode, other fields send the option id.
                        if (field.classify == 2 || field.fieldSourceType == 1) req?.fieldValues?.add(it.itemCode.toString())
                        else req?.fieldValues?.add(it.id.toString())
                    }
                } else if (selectedOptions.isNotEmpty()) {
                    YDLog.upd("createReq index = ${data.index}，级联 = $selectedOptions")
                    selectedOptions.forEach {
                        req?.fieldValues?.add(it.id.toString())
                    }
                } else {
                    field.dataValues?.forEach {
                        it.fieldValue?.let { it1 -> req?.fieldValues?.add(it1) }
                    }
                }
            }
            YDLog.upd("createReq index = ${data.index}，req = $req")
        }
        return req
    }

    /** 通用处理相同文本 */
    private fun doActionText(action: String = ACTION_INIT) {
        // Init limits the length to the rule length with 32 as the default argument, uses a plain
        // text keyboard and sets the Next IME action. Req and check only fill the static temp
        // fields for the companion to read.
        when (action) {
            ACTION_INIT -> {
                initCommonInfo()
                if (layoutType != 0) modifyInputDrawable(R.drawable.login_clear, R.mipmap.improve_text)
                etInput.filters = arrayOf(InputFilter.LengthFilter(data.getRuleLength(32)))
                etInput.inputType = InputType.TYPE_CLASS_TEXT
                etInput.imeOptions = EditorInfo.IME_ACTION_NEXT
            }
            ACTION_REQ -> tempReqBean = createCommonReqData()
            // A null or blank error text counts as passed; checkAllDataComplete reads both fields
            // right after this call.
            ACTION_CHECK -> tempCheckErrorTips = checkCommonInfo().also {
                tempCheckPassed = it.isNullOrBlank()
            }
        }
    }

    private fun doActionNum(action: String = ACTION_INIT) {
        when (action) {
            ACTION_INIT -> {
                initCommonInfo()
                if (layoutType != 0) modifyInputDrawable(R.drawable.login_clear, R.mipmap.improve_num)
                // Number fields default to 16 characters and use the phone-class keyboard, which
                // allows digits and a few symbols.
                etInput.filters = arrayOf(InputFilter.LengthFilter(data.getRuleLength(16)))
                etInput.inputType = InputType.TYPE_CLASS_PHONE
            }
            ACTION_REQ -> tempReqBean = createCommonReqData()
            ACTION_CHECK -> tempCheckErrorTips = checkCommonInfo().also {
                tempCheckPassed = it.isNullOrBlank()
            }
        }
    }

    private fun doActionDate(action: String = ACTION_INIT) {
        when (action) {
            ACTION_INIT -> {
                initCommonInfo()
                // Layout 0 shows only an end icon; the registration layout shows a right arrow and
                // a date label on the left.
                if (layoutType == 0) modifyInputDrawable(R.mipmap.improve_date_icon)
                else modifyInputDrawable(R.mipmap.improve_arrow_right, R.mipmap.improve_date)
                // markThis is called before opening the picker so the companion knows which view
                // is being edited.
                etInput.setOnClickListener {
                    markThis(this)
                    showYearMonthDayPicker()
                }
            }
            ACTION_REQ -> {
                field?.let { field ->
                    val req = PerfectReqBean(field)
                    try {
                         // Only the first stored value is sent. For the birthday field, the text
                         // is parsed with DateUtil.getDateByYMD and the parsed result's time value
                         // is sent as text; other date fields send the stored text unchanged.
                         var value = field.dataValues?.get(0)?.fieldValue
                        if (field.fieldCode.equals("birthday")) {
                            value = DateUtil.getDateByYMD(value).time.toString()
                            req.fieldValues?.add(value)
                        } else {
                            value?.let { req.fieldValues?.add(it) }
                        }
                    } catch (e: Exception) {

                    }
                    // Any exception above, such as no stored values or an unparsable date, leaves
                    // req empty; tempReqBean is then not assigned, and createRequestData has
                    // already reset it to null.
                    if (req.fieldValues?.size ?: 0 > 0) {
                        tempReqBean = req
                    }
                    YDLog.upd("createReq 日期 index = ${data.index}，req = $tempReqBean")
                }
            }
            ACTION_CHECK -> {
                tempCheckErrorTips = checkCommonInfo().also {
                    tempCheckPassed = it.isNullOrBlank()
                }
            }
        }
    }

    private fun doActionDateRange(action: String = ACTION_INIT) {
        when (action) {
            ACTION_INIT -> {
                initCommonInfo()
                // Layout 0 shows two boxes that cannot take focus; tapping either opens the picker
                // for index 0 or 1. When the field is not editable, the second box is disabled.
                if (layoutType == 0) {
                    findViewById<View>(R.id.v_line).visibility = VISIBLE
                    findViewById<EditText>(R.id.et_input_second).visibility = VISIBLE
                    if (frontEnable) {
                        findViewById<EditText>(R.id.et_input_second).isCursorVisible = false
                        findViewById<EditText>(R.id.et_input_second).isFocusable = false
                        findViewById<EditText>(R.id.et_input_second).isFocusableInTouchMode = false
                    } else {
                        setInputEnableFalse(findViewById(R.id.et_input_second))
                    }
                    modifyInputDrawable(R.mipmap.improve_time_range)
                    // Both period boxes are capped at 10 characters.
                    etInput.filters = arrayOf(InputFilter.LengthFilter(10))
                    findViewById<EditText>(R.id.et_input_second).filters = arrayOf(InputFilter.LengthFilter(10))
                    etInput.setOnClickListener {
                        markThis(this)
                        showYearMonthDayPicker(0, "开始")
                    }
                    findViewById<EditText>(R.id.et_input_second).setOnClickListener {
                        markThis(this)
                        showYearMonthDayPicker(1, "结束")
                    }
                } else {
                    // The registration layout has one box: tapping it opens the start picker with
                    // time type 2, which chains to the end picker after a start date is picked.
                    modifyInputDrawable(R.mipmap.improve_arrow_right, R.mipmap.improve_time_range)
                    etInput.setOnClickListener {
                        markThis(this)
                        showYearMonthDayPicker(2, "开始")
                    }
                }
            }
            ACTION_REQ -> tempReqBean = createCommonReqData()
            ACTION_CHECK -> {
                tempCheckErrorTips = checkCommonInfo().also {
                    tempCheckPassed = it.isNullOrBlank()
                }
            }
        }
    }

    private fun doActionRadio(action: String = ACTION_INIT) {
        when (action) {
            ACTION_INIT -> {
                initCommonInfo()
                // Only the registration layout opens a wheel picker; in layout 0 radio options are
                // chosen by tapping rows in the recycler list.
                if (layoutType != 0) {
                    modifyInputDrawable(R.mipmap.improve_arrow_right, R.mipmap.improve_select)
                    etInput.setOnClickListener {
                        markThis(this)
                        showSinglePicker()
                    }
                }
            }
            ACTION_REQ -> tempReqBean = createCommonReqData()
            ACTION_CHECK -> {
                tempCheckErrorTips = checkCommonInfo().also {
                    tempCheckPassed = it.isNullOrBlank()
                }
            }
        }
    }

    private fun doActionCheckBox(action: String = ACTION_INIT) {
        when (action) {
            ACTION_INIT -> {
                initCommonInfo()
                // As with radio, the multi-select dialog is used only in the registration layout;
                // layout 0 toggles rows in the list.
                if (layoutType != 0) {
                    modifyInputDrawable(R.mipmap.improve_arrow_right, R.mipmap.improve_select)
                    etInput.setOnClickListener {
                        markThis(this)
                        showCheckBosDialog()
                    }
                }
            }
            ACTION_REQ -> tempReqBean = createCommonReqData()
            ACTION_CHECK -> {
                tempCheckErrorTips = checkCommonInfo().also {
                    tempCheckPassed = it.isNullOrBlank()
                }
            }
        }
    }

    private fun doActionSelect(action: String = ACTION_INIT) {
        when (action) {
            ACTION_INIT -> {
                initCommonInfo()
                if (layoutType == 0) {
                    modifyInputDrawable(R.mipmap.arrow_down5)
                } else {
                    modifyInputDrawable(R.mipmap.improve_arrow_right, R.mipmap.improve_select)
                }

                // Select fields open the single picker in both layouts; only the icons differ.
                etInput.setOnClickListener {
                    markThis(this)
                    showSinglePicker()
                }
            }
            ACTION_REQ -> tempReqBean = createCommonReqData()
            ACTION_CHECK -> {
                tempCheckErrorTips = checkCommonInfo().also {
                    tempCheckPassed = it.isNullOrBlank()
                }
            }
        }
    }

    private fun doActionCascadeSelect(action: String = ACTION_INIT) {
        when (action) {
            ACTION_INIT -> {
                initCommonInfo()
                if (layoutType == 0) {
                    modifyInputDrawable(R.mipmap.arrow_down5)
                } else {
                    modifyInputDrawable(R.mipmap.improve_arrow_right, R.mipmap.improve_select_cascade)
                }
                //1-明星协议地址，旧协议，直接回显备注地址
                //2-新协议地址
                selectedOptions.clear()
                try {
                    field?.dataValues?.forEach {
                        selectedOptions.add(RegionBean(it.fieldValue?.toInt() ?: 0, it.fileName))
                    }
                } catch (e: Exception) {

                }
                // Refreshing here rewrites the stored values from selectedOptions, so the box
                // shows the region names.
                notifyInputRefresh()

                etInput.setOnClickListener {
                    markThis(this)
                    // The old-protocol address field uses the local region dialog, which writes
                    // plain text into the box; every other cascade uses the remote three-level
                    // region dialog keyed by the field id.
                    if (field?.fieldSourceType == 1 && field?.fieldCode.equals("address")) {
                        showOldCitySelectDialog()
                    } else {
                        setAddressDialog(field?.id?:0,CascadeSelectListener(this))
                    }
                }

            }
            ACTION_REQ -> {
                if (field == null) return
                // For the old-protocol address the box text itself is the value, split on
                // underscores: "A_B_C" becomes three request values. Blank text produces no
                // request.
                if (field?.fieldSourceType == 1 && field?.fieldCode.equals("address")) {
                    field?.let { field ->
                        val req = PerfectReqBean(field)
                        try {
                            val addressText = etInput.text.toString()
                            if (addressText.isNotBlank()) {
                                req.fieldValues = addressText.split("_").toMutableList()
                            }
                        } catch (e: Exception) {

                        }
                        if (req.fieldValues?.size ?: 0 > 0) {
                            tempReqBean = req
                        }
                        YDLog.upd("createReq 协议城市选择 index = ${data.index}，req = $tempReqBean")
                    }
                } else {
                    tempReqBean = createCommonReqData()
                }
            }
            ACTION_CHECK -> {
                // Old-protocol address: a blank box sets the error text. Otherwise the error text
                // is whatever the caller reset it to, which is null inside checkAllDataComplete.
                if (field == null) return
                if (field?.fieldSourceType == 1 && field?.fieldCode.equals("address")) {
                    if (etInput.text.toString().isBlank()) {
                        tempCheckErrorTips = data.errorInfo
                    }
                    tempCheckPassed = tempCheckErrorTips.isNullOrBlank()
                    YDLog.upd("check index = ${data.index}，${data.field?.fieldName}，${data.errorInfo}，通过状态 $tempCheckPassed")
                } else {
                    tempCheckErrorTips = checkCommonInfo().also {
                        tempCheckPassed = it.isNullOrBlank()
                    }
                }
            }
        }
    }

    private fun doActionFile(action: String = ACTION_INIT) {
        when (action) {
            ACTION_INIT -> {
                initCommonInfo()
                // Uploads go through the top photo activity; if the top activity is not one,
                // getTakePhotoActivity returns null and the tap does nothing.
                findViewById<TextView>(R.id.tv_upload).setOnClickListener {
                    markThis(this)
                    getTakePhotoActivity()?.uploadFile()
                }

                //样例地址为空 隐藏查看链接
                findViewById<TextView>(R.id.tv_upload_watch).visibility =
                    if (field?.samplePathUrl.isNullOrBlank()) INVISIBLE else VISIBLE
                // INVISIBLE instead of GONE keeps the row layout stable when there is no sample
                // URL.
                findViewById<TextView>(R.id.tv_upload_watch).setOnClickListener {
                    showBigImage(field?.samplePathUrl)
                }
                findViewById<TextView>(R.id.tv_upload_down).setOnClickListener {
                    YDToastUtil.show("请去PC端下载该文件")
                }

                // A field that cannot be edited gets the disabled stroke and an upload button that
                // cannot be pressed.
                if (!frontEnable) {
                    findViewById<RelativeLayout>(R.id.vg_upload).setBackgroundResource(R.drawable.stroke_perfect_not_enable)
                    findViewById<TextView>(R.id.tv_upload).isEnabled = false
                }
            }
            ACTION_REQ -> {
                field?.let { field ->
                    val req = PerfectReqBean(field)
                    try {
                        // Only the first stored value's uploadResourceId is sent. A null list, a
                        // missing entry or a null id throws, is caught and printed, and produces
                        // no request.
                        req.fieldValues!!.add(field.dataValues!![0].uploadResourceId!!)
                        if (req.fieldValues!!.isNotEmpty()) {
                            tempReqBean = req
                        }
                        YDLog.upd("createReq 附件 index = ${data.index}，req = $tempReqBean")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }
            ACTION_CHECK -> {
                // The file check does not depend on visibility; it fails only when there are no
                // stored values.
                tempCheckErrorTips = if (field?.dataValues.isNullOrEmpty()) data.errorInfo else null
                tempCheckPassed = tempCheckErrorTips.isNullOrBlank()
            }
        }
    }

    private fun doActionImage(action: String = ACTION_INIT) {
        when (action) {
            ACTION_INIT -> {
                initCommonInfo()
            }
            ACTION_REQ -> {
                field?.let { field ->
                    val req = PerfectReqBean(field)
                    // Only images that have a fileValueUrl are sent. Each one adds its
                    // uploadResourceId to both fieldValues and imageInfoList, and the request is
                    // kept only if at least one image qualified.
                    req.imageInfoList = arrayListOf()
                    field.dataImages?.forEach {
                        if (!it.fileValueUrl.isNullOrBlank()) {
                            val imgFile = PerfectReqBean.ImgFile()
                            imgFile.id = it.fileId

                            imgFile.resourceId = it.uploadResourceId;
                            req.fieldValues?.add(imgFile.resourceId.toString())
                            req.imageInfoList!!.add(imgFile)
                        }
                    }
                    if (req.imageInfoList?.isNotEmpty() == true) {
                        tempReqBean = req
                    }
                    YDLog.upd("createReq 图片 index = ${data.index}，req = $tempReqBean")
                }
            }
            ACTION_CHECK -> {
                // Every image slot must have a URL; a single blank slot sets the error text, so
                // all images are required.
                field?.dataImages?.forEach {
                    if (it.fileValueUrl.isNullOrBlank()) {
                        tempCheckErrorTips = data.errorInfo
                    }
                }
                tempCheckPassed = tempCheckErrorTips.isNullOrBlank()
            }
        }
    }

    private fun initRecyclerByType() {
        // Image fields use the image item layout and all other list types use the check item
        // layout; RecyclerContentAdapter calls back into the convert methods below.
        val itemLayoutId = if (type == TYPE_IMAGE) R.layout.view_improve_item_image else R.layout.view_improve_item_check
        contentAdapter = RecyclerContentAdapter(itemLayoutId, this)
        findViewById<MaxRecyclerView>(R.id.rv_content)
            .setLayoutManager(RecyclerLayoutManager(context))
        findViewById<MaxRecyclerView>(R.id.rv_content)
            .setAdapter(contentAdapter)
    }

    private var contentAdapter: BaseQuickAdapter<Any, BaseViewHolder>? = null
    internal fun convertRadio(
        helper: BaseViewHolder,
        item: Any
    ) {
        // Binds one radio row. The label comes from the menu's toString, while the checkbox row
        // uses content directly.
        val menu = item as PerfectInfoBean.Field.Menu
        helper.setText(com.norbedex.edu.ysk.R.id.tv_default, menu.toString())
        val isSelected = selectedMenus.contains(menu)
        helper.setImageResource(
            R.id.iv_label,
            if (isSelected) com.dravadex.norbedex.R.mipmap.perfect_radio_selected else com.dravadex.norbedex.R.mipmap.perfect_radio_default
        )
        if (!frontEnable) {
            helper.itemView.setBackgroundResource(R.drawable.stroke_perfect_not_enable)
        }
        helper.itemView.setOnClickListener {
            // Taps on a blank option or the already-selected option are ignored. When the field is
            // not editable, taps do nothing.
            if (menu.content.isNullOrBlank() || isSelected) return@setOnClickListener
            else if (frontEnable) {
                selectedMenus.clear()
                selectedMenus.add(menu)
                // A full refresh is needed because the previously selected row must also be
                // redrawn as unselected.
                contentAdapter?.notifyDataSetChanged()
                check2showAssociated()
            }
        }
    }

    internal fun convertCheckBox(
        helper: BaseViewHolder,
        item: Any
    ) {
        // Binds one checkbox row; each tap toggles that menu in selectedMenus.
        val menu = item as PerfectInfoBean.Field.Menu
        helper.setText(com.norbedex.edu.ysk.R.id.tv_default, menu.content)
        val isSelected = selectedMenus.contains(menu)
        helper.setImageResource(
            R.id.iv_label,
            if (isSelected) R.mipmap.perfect_check_selected else R.mipmap.perfect_check_default
        )
        if (!frontEnable) {
            helper.itemView.setBackgroundResource(R.drawable.stroke_perfect_not_enable)
        }
        helper.itemView.setOnClickListener {
            if (menu.content.isNullOrBlank() || !frontEnable) return@setOnClickListener
            else if (isSelected) {
                selectedMenus.remove(menu)
            } else {
                selectedMenus.add(menu)
            }
            // Only the tapped row is redrawn, since toggling one checkbox does not change the
            // others.
            contentAdapter?.notifyItemChanged(helper.layoutPosition)
            check2showAssociated()
        }

    }

    internal fun convertImage(
        helper: BaseViewHolder,
        item: Any
    ) {
        // Binds one image slot. The "upload" hint shows only while the slot has no URL, and
        // tapping the slot records its position through markThis before opening the action dialog.
        val fileInfo = item as PerfectInfoBean.Field.File
        Glide.with(context).load(fileInfo.fileValueUrl).into(helper.getView<ImageView>(R.id.iv_input))
        helper.setVisible(com.norbedex.edu.ysk.R.id.tv_upload, fileInfo.fileValueUrl.isNullOrBlank())
        helper.setText(R.id.tv_left_des, fileInfo.content)
        helper.getView<View>(R.id.vg_content).setOnClickListener {
            markThis(this, helper.layoutPosition)
            showImageActionDialog()
        }
        val tvWatch = helper.getView<View>(R.id.tv_right_action)
        // The watch link opens fileUrl, which is a different field from the fileValueUrl preview
        // loaded above.
        tvWatch.visibility = if (fileInfo.fileUrl.isNullOrBlank()) INVISIBLE else VISIBLE
        tvWatch.setOnClickListener {
            showBigImage(fileInfo.fileUrl)
        }
    }

    /**
     * timeType selects the target slot. Types 0 and 2 write index 0, while 1 and 3 write index 1.
     * Type 1 first requires a stored start value, and type 2 reopens the picker as type 3 for the
     * end date. tips is placed into the title text.
     */
    private fun showYearMonthDayPicker(timeType: Int = 0, tips: String = "") {
        getTopActivity()?.let {
            val startDate = Calendar.getInstance()
            // Calendar month arguments are zero-based, so 0 and 11 here are the first and last
            // months of the allowed range.
            startDate.set(1900, 0, 1)

            val endDate = Calendar.getInstance()
            endDate.set(2100, 11, 31)
            val builder = TimePickerView.Builder(context) { date, _ ->
                if (timeType == 1 && data.hasDataValue() == false) {
                    YDToastUtil.show("请选择开始日期")
                } else {
                    data.setUserValues(DateUtil.getStringYMD(date), if (timeType == 0 || timeType == 2) 0 else 1)
                    notifyValuesChanged()
                    if (timeType == 2) {
                        showYearMonthDayPicker(3, "结束")
                    }
                }
            }
            // Only the year, month and day wheels are shown; the empty labels drop the unit text
            // after each wheel.
            builder.setType(booleanArrayOf(true, true, true, false, false, false))
                .setLabel("", "", "", "", "", "")
                .setDividerColor(ContextCompat.getColor(context, R.color.tab_underline_color))
                .setTitleBgColor(CommonUtil.getColor(R.color.white))
                .setCancelColor(CommonUtil.getColor(R.color.text_black))
                .setSubmitColor(CommonUtil.getColor(R.color.text_black))
                .setTitleColor(CommonUtil.getColor(R.color.black_2a))
                .setTitleText("请选择${tips}日期")
                .setRangDate(startDate, endDate)
                .setDate(Calendar.getInstance())
                .isCyclic(false)
                .setOutSideCancelable(false)

            val pvCustomTime = builder.build()
            pvCustomTime.setKeyBackCancelable(true)
            // These views are looked up inside the built picker by id to restyle them; the title
            // view is held in tvCancel.
            val tvCancel = pvCustomTime.findViewById(R.id.tvTitle) as TextView
            val btnSubmit = pvCustomTime.findViewById(R.id.btnSubmit) as Button
            val btnCancel = pvCustomTime.findViewById(R.id.btnCancel) as Button

            TextViewUtils.setTextStyle(tvCancel, Typeface.BOLD)
            tvCancel.textSize = 16f
            btnSubmit.textSize = 16f
            btnCancel.textSize = 16f
            btnSubmit.typeface = Typeface.DEFAULT
            btnCancel.typeface = Typeface.DEFAULT

            pvCustomTime.show()
        }
    }

    private fun showSinglePicker() {
        getTopActivity()?.let {
            // Without options the picker is not opened and a toast is shown instead.
            if (field?.dataOptions.isNullOrEmpty()) {
                YDToastUtil.show("无下拉菜单信息")
                return@let
            }
            val picker = ProvincePicker<PerfectInfoBean.Field.Menu>(
                it,
                field?.dataOptions,
                0
            )
            picker.setSize(ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtils.getBottomDialogHeight(picker.context));
            picker.setAnimationStyle(R.style.ActionSheetDialogAnimation)
            picker.setLineColor(ContextCompat.getColor(picker.context, R.color.tab_underline_color))
            picker.setWheelModeEnable(true)
            picker.setCanLoop(false)
            picker.setItemWidth(-2)
            // A pick replaces the whole selection with one menu, then refreshes the box and
            // re-evaluates the associated fields.
            picker.setOnItemPickListener { _, item ->
                selectedMenus.clear()
                selectedMenus.add(item)
                notifyValuesChanged()
                check2showAssociated()
            }
            picker.show()
            picker.setTitleText("请选择")
        }
    }

    private fun showCheckBosDialog() {
        if (field?.dataOptions.isNullOrEmpty()) {
            YDToastUtil.show("无菜单信息")
            return
        }
        // The dialog edits a copy, so cancelling leaves selectedMenus unchanged; only confirm
        // copies temp back.
        val temp = mutableListOf<PerfectInfoBean.Field.Menu>().also { it.addAll(selectedMenus) }
        val dialogActivity = CheckBosDialog(temp, context)
        dialogActivity.findViewById<View>(R.id.vg_action).visibility = VISIBLE
        // The dialog's own cancel view is hidden in favor of the action row wired just below.
        dialogActivity.findViewById<View>(bokecc.livesdk.R.id.tv_cancel).visibility = GONE
        dialogActivity.findViewById<View>(R.id.tv_action_cancel).setOnClickListener {
            dialogActivity.dismiss()
        }
        dialogActivity.findViewById<View>(R.id.tv_action_conform).setOnClickListener {
            // Stored values are cleared before the selection is committed; notifyValuesChanged
            // then rebuilds them from selectedMenus.
            field?.dataValues?.clear()
            selectedMenus.clear()
            selectedMenus.addAll(temp)
            check2showAssociated()
            notifyValuesChanged()
            dialogActivity.dismiss()
        }

        (dialogActivity.rvContainer as MaxRecyclerView).setMaxHeight(ScreenUtils.getBottomDialogHeight(dialogActivity.context))
        dialogActivity.windowLp.height = ScreenUtils.getBottomDialogHeight(dialogActivity.context)
        dialogActivity.setCanceledOnTouchOutside(true)
        dialogActivity.setData(field?.dataOptions)
        dialogActivity.show()
    }

    /**
     * Holds the last image action dialog so the re-upload item can reopen it with the camera and
     * album choices.
     */
    private var dialogImage: QuickListDialog<String>? = null

    private fun showImageActionDialog() {
        // Items are chosen by the slot's state. An empty slot offers camera or album, but only
        // when editable. A filled slot offers delete, view original and re-upload when editable,
        // and view only otherwise.
        val dialogImage = object : QuickListDialog<String>(context) {
            override fun getItemLayoutId(): Int = R.layout.tv_single
            override fun itemConvert(helper: BaseViewHolder, item: String?) {
                helper.getView<TextView>(com.norbedex.edu.ysk.R.id.tv_default).gravity = Gravity.CENTER
                helper.setText(com.norbedex.edu.ysk.R.id.tv_default, item)
                helper.itemView.setOnClickListener {
                    dismiss()
                    when (item) {
                        "拍照" -> callActivity2getImage(true)
                        "从相册中选取" -> callActivity2getImage(false)
                        "删除" -> {
                            // Delete works on the slot recorded by markThis, resetting its upload
                            // info and redrawing that row.
                            val temp = markData?.field?.dataImages?.get(markImgPosition)
                            temp?.resetUploadInfo()
                            contentAdapter?.notifyItemChanged(markImgPosition)
                        }
                        "重传" -> {
                            this@PerfectInfoView.dialogImage?.setData(listOf("拍照", "从相册中选取"))
                            this@PerfectInfoView.dialogImage?.show()
                        }
                        "查看原图" -> {
                            markData?.field?.dataImages?.get(markImgPosition)?.fileValueUrl?.let { showBigImage(it) }
                        }
                    }
                }
            }
        }
        dialogImage.setCanceledOnTouchOutside(true)
        val value = markData?.field?.dataImages?.get(markImgPosition)?.fileValueUrl
        if (value.isNullOrBlank()) {
            if (!frontEnable) {
                YDToastUtil.show("不可修改")
                return
            }
            dialogImage.setData(listOf("拍照", "从相册中选取"))
        } else {
            if (frontEnable) {
                dialogImage.setData(listOf("删除", "查看原图", "重传"))
            } else {
                dialogImage.setData(listOf("查看原图"))
            }
        }

        dialogImage.show()
        this.dialogImage = dialogImage
    }

    /**
     * Camera or album capture is delegated to the top photo activity; results come back outside
     * this class.
     */
    private fun callActivity2getImage(isCamera: Boolean = false) {
        getTakePhotoActivity()?.let {
            if (isCamera) {
                it.takePhotos()
            } else {
                it.intoPhoto()
            }
        }
    }

    /**
     * Requests the options for a field and a parent value by appending both to the option URL
     * path, adding domain, token, device uuid, the course flag and the school id. The request
     * bypasses the cache, and OptionsObserver fills the list and calls the listener.
     */
    internal fun getOptions(field_id: Int, integer: Int?, listener:OnOptionsDataListener) {
        var optionsBeanlist = ArrayList<RegionBean>()
        var url = UrlList.getNewApiWapUrl("s/api/saas-business/v1/student/customize/option")
        url = "${url}/$field_id/$integer"
        val map = mutableMapOf<String, String>()
        map["domain"] = Setting.getInstance().schoolUrl
        map["token"] = Setting.getInstance().token
        map["uuid"] = DeviceInfoManager.getInstance(YunApplation.context).uuid
        map["agentCourseFlag"] = "1"
        map["schoolId"] = Setting.getInstance().schoolId.toString()
        NetTikuManager.getApiData(url, map, CacheMode.NO_CACHE)
            .subscribe(OptionsObserver(optionsBeanlist, listener));
    }

    /**
     * Opens the remote region dialog; the four region beans start as null and are handed to
     * AddressDialogListener, which reports the choice to the given listener.
     */
    private fun setAddressDialog(field_id: Int, onOptionsSelectedListener: OnOptionsSelectedListener) {
        var provinceBean: RegionBean? = null
        var cityBean: RegionBean? = null
        var zoneceBean: RegionBean? = null
        var areaBean: RegionBean? = null
        val dialog = RegionSelect2Dialog(getTopActivity(), RegionLevel.LEVEL_THREE)
        dialog.setOnRegionDataSetListenr(AddressDialogListener(this, field_id, dialog, provinceBean, cityBean, zoneceBean, areaBean, onOptionsSelectedListener))
        dialog.showDialog()
        dialog.setTitle(field?.fieldName?:"请选择")
    }

    private var localRegionSelectDialog: LocalRegionSelectDialog? = null

    /**
     * The local region dialog is created once and reused; its result text goes straight into the
     * box, where the cascade req action later splits it on underscores.
     */
    private fun showOldCitySelectDialog() {
        if (localRegionSelectDialog == null) {
            localRegionSelectDialog = LocalRegionSelectDialog(getTopActivity())
        }
        localRegionSelectDialog?.show {
            etInput.setText(it.toString())
        }
    }

    /** 获取当前界面的拍照activity，获取失败返回null */
    private fun getTakePhotoActivity() = try {
        // A failing cast or a null top activity yields null, so callers use safe calls and quietly
        // do nothing.
        BaseModuleApplication.getInstance().topActivity as BasePhotoActivity
    } catch (e: Exception) {
        null
    }

    private fun getTopActivity() = try {
        BaseModuleApplication.getInstance().topActivity
    } catch (e: Exception) {
        null
    }

    /** 设置输入框是否可编辑 */
    private fun setInputEditable(editable: Boolean) {
        // For editable fields, focus and cursor follow the editable flag; non-editable fields are
        // fully disabled and restyled regardless.
        if (frontEnable) {
            etInput.isCursorVisible = editable
            etInput.isFocusable = editable
            etInput.isFocusableInTouchMode = editable
        } else {
            setInputEnableFalse(etInput)
        }
        // Editable boxes get the "请输入" hint and no icons; choice boxes get "请选择" and, in the
        // registration layout, the right-side action icon.
        etInput.hint = if (editable) "请输入" else "请选择"
        if (editable) {
            modifyInputDrawable()
        }
        //注册布局下的选择类型显示右侧操作图标
        if (layoutType != 0 && !editable) {
            findViewById<ImageButton>(R.id.iv_register_action).visibility = VISIBLE
        }
    }

    /**
     * Disables the box and applies the same disabled stroke used on the upload block and list
     * rows.
     */
    private fun setInputEnableFalse(editText: EditText) {
        editText.isEnabled = false
        editText.setBackgroundResource(R.drawable.stroke_perfect_not_enable)
    }

    /** 修改输入框的图片 */
    private fun modifyInputDrawable(drawableEnd: Int = 0, drawableStart: Int = 0) {
        // A resource id of 0 means no icon. Layout 0 puts only the end icon inside the box. The
        // registration layout replaces the left label only when a start icon is given, but always
        // sets the right action icon, where null clears it.
        val endDrawable = if (drawableEnd == 0) null else DrawableUtils.getDrawable(context, drawableEnd)
        // 在 left,top,right,bottom 设置图片
        if (layoutType == 0) {
            etInput.setCompoundDrawables(null, null, endDrawable, null)
        } else {
            val startDrawable = if (drawableStart == 0) null else DrawableUtils.getDrawable(context, drawableStart)
            startDrawable?.let { findViewById<ImageButton>(R.id.iv_register_label).setImageDrawable(it) }
            findViewById<ImageButton>(R.id.iv_register_action).setImageDrawable(endDrawable)
        }
    }

    private fun showErrorInfo(msg: String? = data.errorInfo) {
    }

    /**
     * Static state shared by every field view on the form; all of it lives until release is
     * called.
     */
    companion object {

        /** 当前操作的控件 */
        var markView: PerfectInfoView? = null
        /**
         * Set by markThis before a picker, upload or image dialog opens, so callbacks can find the
         * field being edited and which image slot was tapped.
         */
        var markData: PerfectInfoBean? = null
        var markImgPosition: Int = 0
        @JvmField
        var markGroupJson: JsonObject? = null

        /** 临时存储请求数据 */
        private var tempReqBean: PerfectReqBean? = null

        /** 临时存储校验状态 */
        private var tempCheckErrorTips: String? = null
        /**
         * Check result of the last check action; checkAllDataComplete sets it to true at the start
         * of each pass.
         */
        private var tempCheckPassed = true

        /**
         * Relations gathered from every registered view's chooseRelList; check2showAssociated
         * matches them against selected menus.
         */
        private var relationList: MutableList<PerfectInfoBean.RelInfo>? = null
        /**
         * Every view created since the last release, in creation order; both validation and
         * request building walk this list in that order.
         */
        var infoViews: MutableList<PerfectInfoView>? = null

        /**
         * Old-protocol fields that transformOldData turns into PerfectInfoBean entries.
         */
        @JvmField
        var markProtocolData: List<com.dravadex.norbedex.view.bean.PerfectInfoBean.DataBean.FieldsBean>? = null
        /**
         * Creates the registry lists on first use and adds the view and its relations. Fields with
         * associatedFlag 1 start hidden until a selection reveals them.
         */
        private fun addThisView(view: PerfectInfoView) {
            if (infoViews == null) {
                infoViews = mutableListOf()
            }
            infoViews!!.add(view)
            if (relationList.isNullOrEmpty()) {
                relationList = mutableListOf()
            }
            view.data.chooseRelList?.let {
                relationList?.addAll(it)
            }
            if (view.data.associatedFlag == 1) view.visibility = GONE
        }

        /**
         * index defaults to 0 for non-image fields; image rows pass their layout position.
         */
        private fun markThis(view: PerfectInfoView, index: Int = 0) {
            markView = view
            markData = view.data
            markImgPosition = index
        }

        /**
         * Maps old field keys to their new codes so duplicates can be found; unknown keys pass
         * through unchanged.
         */
        private fun getNewType(oldFieldKey: String): String {
            return when (oldFieldKey) {
                "identityId" -> "identity_type_id"
                "educationCode" -> "education_code"
                "identityTypeCode" -> "identity_type_code"
                else -> oldFieldKey
            }
        }

        /** 将旧协议字段转换为新结构，已存在相同字段的跳过 */
        fun transformOldData(): List<PerfectInfoBean> {
            // Converts each old-protocol field unless a registered view already has the mapped
            // code. index is the item's position in the old list, and fieldSourceType 1 makes
            // selections send itemCode and lets the address use the local dialog.
            val temp = mutableListOf<PerfectInfoBean>()
            markProtocolData?.forEachIndexed { index, item ->
                val newType = getNewType(item.fieldKey)
                val findModel = infoViews?.firstOrNull { it.data.field?.fieldCode == newType }
                if (findModel != null) {
                    YDLog.upd("重复 - 当前字段code = ${item.fieldKey} - oldCode = $newType")
                } else {
                    val model = PerfectInfoBean()
                    model.index = index
                    val field = PerfectInfoBean.Field()
                    field.fieldSourceType = 1
                    field.fieldName = item.fieldName
                    field.fieldCode = item.fieldKey
                    field.fieldType = item.fieldType
                    // An old text-type address becomes a cascade, so it gets the local region
                    // dialog and the underscore-split request.
                    if (field.fieldType == PerfectInfoView.TYPE_TEXT && field.fieldCode == "address") {
                        field.fieldType = PerfectInfoView.TYPE_CASCADE
                    }
                    if (field.fieldType == PerfectInfoView.TYPE_SELECT && field.fieldCode == "sex") {
                        field.fieldType = PerfectInfoView.TYPE_SELECT
                    }
                    // The old "file" type is renamed to the annex type used by this view.
                    if (field.fieldType == "file") {
                        field.fieldType = PerfectInfoView.TYPE_FILE
                    }
                    // At most one value is carried over: the old single fieldValue, wrapped as the
                    // only entry in dataValues.
                    item.fieldValue?.let {
                        field.dataValues = mutableListOf<PerfectInfoBean.Field.Value>().also {
                            it.add(PerfectInfoBean.Field.Value().also {
                                it.fieldValue = item.fieldValue
                            })
                        }
                    }
                    // Options get content and itemCode but no id; since fieldSourceType is 1,
                    // matching and requests use itemCode.
                    field.dataOptions = mutableListOf<PerfectInfoBean.Field.Menu>()
                    item.fieldValues?.forEach { option ->
                        field.dataOptions!!.add(PerfectInfoBean.Field.Menu().also { menu ->
                            menu.content = option.itemValue
                            menu.itemCode = option.itemCode
                        })
                    }
                    model.field = field
                    temp.add(model)
                }
            }
            YDLog.upd("转化后的协议数据 - ${temp.size}")
            return temp
        }

        /**
         * A blank path is ignored; otherwise the photo detail screen is opened through the router
         * with the URL.
         */
        private fun showBigImage(path: String?) {
            if (path.isNullOrBlank()) return
            ARouterUtils.getARouterPostcardInstance("/yd/PhotoDetailActivity")
                .withString("photoUrl", path)
                .navigation()
        }

        /** 根据已选菜单显示关联字段 */
        @JvmStatic
        fun check2showAssociated() {
            // Collects the field ids linked to every selected menu in every view, then shows
            // associated views whose field id is in that set and hides the rest. Example:
            // selecting a menu with id 7 shows the field with id 12 when a relation has
            // chooseFieldValue "7" and fieldId 12.
            val showIds = mutableListOf<Int>()
            infoViews?.forEach { view ->
                view.selectedMenus.forEach { menu ->
                    relationList?.filter { it.chooseFieldValue == menu.id.toString() }?.forEach {
                        if (!showIds.contains(it.fieldId)) {
                            showIds.add(it.fieldId)
                        }
                    }
                }
            }
            infoViews?.filter { it.data.associatedFlag == 1 }?.forEach { view ->
                view.visibility = if (showIds.contains(view.data.field?.id)) VISIBLE else GONE
            }
            //在登录页时触发下一步检查
            var context: Context? = null
            // When the marked view lives in the login activity, its next-step check is re-run
            // after visibility changes.
            try {
                context = markView?.context
                if (context is LoginNewActivity) context.checkNext()
            } catch (e: Exception) {
            }
            YDLog.upd("检测联动信息 关联信息 = $relationList，选中菜单对应字段id = ${showIds} ")
        }

        @JvmStatic
        fun checkAllDataComplete(isShowToast: Boolean = true): Boolean {
            // Walks the views in order and stops at the first failure, optionally showing a toast.
            // Views that are not editable or not visible are skipped and logged.
            tempCheckPassed = true
            infoViews?.forEach {
                // The error text is reset before each view, so a branch that only sets it on
                // failure cannot inherit an earlier view's message.
                tempCheckErrorTips = null
                if (it.frontEnable && it.visibility == VISIBLE) {
                    it.doActionByType(ACTION_CHECK)
                    if (!tempCheckPassed) {
                        if (isShowToast) YDToastUtil.show(tempCheckErrorTips)
                        return false
                    }
                } else YDLog.upd("本地数据校验 ${it.data.field?.fieldName} 前台不可修改，或者没有展示")
            }
            return true
        }

        @JvmStatic
        fun createRequestData(): JsonArray {
            val reqArray = JsonArray()
            // Returns an empty array when validation fails. Otherwise it serializes each view's
            // request, clearing tempReqBean after each one so a view that sets nothing does not
            // repeat the previous view's request.
            if (checkAllDataComplete()) {
                val gson = Gson()
                infoViews?.forEach {
                    it.doActionByType(ACTION_REQ)
                    tempReqBean?.let { req ->
                        reqArray.add(gson.toJsonTree(req))
                    }
                    tempReqBean = null
                }
            }
            return reqArray
        }

        @JvmStatic
        fun release() {
            // Drops all static references, so the next form starts with an empty registry and no
            // marked view.
            markProtocolData = null
            relationList?.clear()
            relationList = null
            markData = null
            tempReqBean = null
            tempCheckErrorTips = null
            markView = null
            infoViews?.clear()
            infoViews = null
        }

        /**
         * Action names passed to doActionByType; each do-action method branches on these three.
         */
        private const val ACTION_INIT = "init"
        private const val ACTION_REQ = "req"
        private const val ACTION_CHECK = "check"

        private const val TYPE_RADIO = "radio"
        private const val TYPE_TEXT = "text"
        private const val TYPE_NUMBER = "number"
        private const val TYPE_DATE = "date"
        private const val TYPE_PERIOD = "period"
        private const val TYPE_CHECKBOX = "checkbox"

        /** 下拉选择 */
        private const val TYPE_SELECT = "select"

        /** 图片 */
        private const val TYPE_IMAGE = "image"

        /** 文件 */
        private const val TYPE_FILE = "annex"
        /** 级联单选 */
        private const val TYPE_CASCADE = "cascade"

    }

    /**
     * Receives the regions loaded by getOptions for a field and parent value.
     */
    fun interface OnOptionsDataListener {
        fun setOptions(cityBean: List<RegionBean>)
    }

    /**
     * Receives up to four picked region levels; any of them may be null.
     */
    fun interface OnOptionsSelectedListener {
        fun setOptions(provinceBean: RegionBean?, cityBean1: RegionBean?, zoneceBean: RegionBean?, areaBean: RegionBean?)
    }

}
