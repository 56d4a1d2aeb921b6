/*
 * Builds the shared title, tips and input views for a form field and lets subclasses place them
 * with one of three container helpers. initView only creates these views; a subclass calls
 * initInputContainer, initClickContainer or initRecyclerContainer to stack them vertically and
 * attach the stack to this view. Radio and checkbox list taps go through clickSelectMenu, which
 * updates the field data and then recomputes which linked fields are shown. The companion keeps
 * one relation-rule list shared by every instance: each field appends its rules in
 * initRecordThisFieldView, release empties it, and check2showRelationFieldView matches every
 * registered field's selected menus against it.
 */
package com.dravadex.norbedex.view.activity.mine.fieldView.perfectInfo2

import android.content.Context
import android.graphics.Color
import android.text.InputFilter
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norbedex.edu.helper.setViewDrawables
import com.norbedex.edu.net.response.bean.PerfectInfoBean
import com.dravadex.norbedex.R
import com.dravadex.norbedex.basemodule.ktx.dp
import com.dravadex.norbedex.basemodule.ktx.setConfig
import com.dravadex.norbedex.view.activity.mine.fieldView.FieldView
import com.dravadex.norbedex.view.widget.MaxRecyclerView

abstract class FieldViewV39(context: Context): FieldView(context) {

    protected lateinit var tipsView: TextView
    /**
     * Because this is lateinit, reading it in a field built with another container throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var recyclerView: MaxRecyclerView// only set when the container uses a RecyclerView
    /**
     * Stays null until initRecyclerContainer runs.
     */
    protected var contentAdapter: BaseQuickAdapter<Any, BaseViewHolder>? = null


    /**
     * Creates the title, input and tips views without attaching them, so a subclass must call a
     * container helper after super.initView().
     */
    override fun initView() {
        setBackgroundColor(Color.WHITE)
        setPadding(17.dp, 25.dp, 15.dp, 5.dp)
        val title = TextView(context).apply {
            textSize = 16f
            text = fieldData.getTitle()
            paint.isFakeBoldText = true
            setPadding(4.dp, 0, 0, 0)
            isSingleLine = true
            setTextColor(Color.parseColor("#2A2A2A"))
        }
        titleView = title
        val input = EditText(context).apply {
            textSize = 15f
            hint = "请输入"
            // The input length cap comes from fieldData.getInputMaxLength().
            filters = arrayOf(InputFilter.LengthFilter(fieldData.getInputMaxLength()))
            10.dp.let { setPadding(it, it, it, it) }
            isSingleLine = true
            setTextColor(Color.parseColor("#2A2A2A"))
            setHintTextColor(Color.parseColor("#B5B9BC"))
            setBackgroundResource(R.drawable.select_improve_stroke)
        }
        inputView = input
        val tips = TextView(context).apply {
            textSize = 12f
            text = fieldData.getTips()
            // Blank tips are hidden so they take no space in the vertical stack.
            visibility = if (text.isNullOrBlank()) View.GONE else View.VISIBLE
            setTextColor(Color.parseColor("#939CA5"))
        }
        tipsView = tips
    }




    override fun initRecordThisFieldView() {
        super.initRecordThisFieldView()
        if (relationDataList == null){
            relationDataList = mutableListOf()
        }
        // Rules are appended to the shared companion list, so the list holds the rules of every
        // field initialised since the last release.
        dataV39.relationList?.let { relationDataList?.addAll(it) }
        if (dataV39.isRelationData){// 默认先隐藏后面根据逻辑再 show
            visibility = View.GONE
        }
    }


    ///////////////////////////////////////////////////////////////////////////
    // other function
    ///////////////////////////////////////////////////////////////////////////

    protected fun initInputContainer(): LinearLayout {
        // Stacks the title, then the tips, then the input, with 10dp gaps. Each child can have
        // only one parent, so adding these same views to a second container makes Android throw
        // IllegalStateException.
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(titleView)
            addView(tipsView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).also {
                it.topMargin = 10.dp
            })
            addView(inputView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).also {
                it.topMargin = 10.dp
            })
            // The qualified receiver is needed because, inside apply, a plain addView would add
            // the LinearLayout to itself.
            this@FieldViewV39.addView(this)
        }
    }

    /**
     * Reuses the input container and turns the input into a selector with a different hint and a
     * down-arrow drawable on the right.
     */
    protected fun initClickContainer(): LinearLayout {
        val container = initInputContainer()
        inputView.let {
            it.setConfig(false, true)
            it.hint = "请选择"
            it.setViewDrawables(right = R.mipmap.arrow_down5)
        }
        return container
    }

    /**
     * Like initInputContainer, but a list takes the place of inputView, so the input is never
     * attached in this layout.
     */
    protected fun initRecyclerContainer(@LayoutRes itemLayout: Int, data: List<Any>) {
        LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(titleView)
            addView(tipsView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).also {
                it.topMargin = 10.dp
            })
            recyclerView = MaxRecyclerView(context)
            recyclerView.layoutManager = object : LinearLayoutManager(context) {
                // The list never scrolls by itself and only grows to fit its rows.
                override fun canScrollVertically(): Boolean = false
            }
            addView(recyclerView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).also {
                it.topMargin = 10.dp
            })
            this@FieldViewV39.addView(this)
        }
        // Row binding is passed to convertRecyclerAdapter, and the default implementation leaves
        // rows exactly as inflated.
        contentAdapter = object : BaseQuickAdapter<Any, BaseViewHolder>(itemLayout, data) {
            override fun convert(helper: BaseViewHolder, item: Any) {
                convertRecyclerAdapter(helper, item)
            }
        }
        recyclerView.adapter = contentAdapter
        // Rows react to taps only for the radio and checkbox field types.
        if (fieldData.inTypes("radio", "checkbox")){
            contentAdapter?.setOnItemClickListener { adapter, view, position ->
                val item = adapter.getItem(position)
                // An item that is not a Menu becomes null and is ignored by clickSelectMenu, but
                // its row is still redrawn.
                clickSelectMenu(item as? PerfectInfoBean.Field.Menu)
                adapter.notifyItemChanged(position)
            }
        }
    }

    /**
     * Updates the selection in fieldData first, so the visibility pass that follows sees the new
     * choice.
     */
    protected fun clickSelectMenu(menu: PerfectInfoBean.Field.Menu?) {
        menu ?: return
        fieldData.clickSelectMenu(menu)
        check2showRelationFieldView()
    }


    open fun convertRecyclerAdapter(helper: BaseViewHolder, item: Any){

    }


    companion object{

        /**
         * A static field, shared by all field views rather than owned by one instance.
         */
        var relationDataList: MutableList<PerfectInfoBean.RelInfo>? = null// 描述：联动字段

        /**
         * After release, the next initRecordThisFieldView creates a fresh list.
         */
        fun release() {
            relationDataList?.clear()
            relationDataList = null
        }

        // 联动字段选择的逻辑
        fun check2showRelationFieldView(){
            // The ids are matched as strings. For example, if any field has menu id 7 selected and
            // a rule has chooseFieldValue "7" and fieldId 12, then 12 is collected here.
            val chooseFieldIds: MutableList<Int> = mutableListOf()// 当前选择了的字段id列表
            FieldView.fieldViews?.forEach { fieldView ->
                fieldView.dataV39.selectedOptions.forEach { select ->
                    if (select is PerfectInfoBean.Field.Menu){
                        relationDataList?.filter { it.chooseFieldValue == select.id.toString() }?.forEach { relationInfo ->
                            relationInfo.fieldId.let {
                                // The contains check keeps each id at most once.
                                chooseFieldIds.contains(it).let { isContain ->
                                    if (!isContain) {
                                        chooseFieldIds.add(it)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // update relationFieldView visibility
            FieldView.fieldViews?.filter { it.dataV39.isRelationData }?.forEach {
                // Every relation field is reset on each call: shown only if some current selection
                // maps to it, hidden otherwise, so deselecting a menu hides its linked field
                // again.
                it.visibility = if (chooseFieldIds.contains(it.dataV39.fieldId)) View.VISIBLE else View.GONE
            }
        }
    }
}
