/*
 * Builds a two-line item with a bold title and a content text, both read from XML attributes at
 * inflation. After construction only the content can be changed, through setWorkItemContent.
 */
package com.dravadex.norbedex.view.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import com.norbedex.edu.util.TextViewUtils
import com.dravadex.norbedex.R

class WorkToExamItem @JvmOverloads constructor(mContext: Context, attrs: AttributeSet?=null, defStyleAttr: Int=0) :
    FrameLayout(
        mContext, attrs, defStyleAttr
    ) {
    lateinit var titleName: String
    lateinit var contentName: String
    init {
        initType(mContext, attrs, defStyleAttr)
    }

    private fun initType(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        val itemStyle = context.theme.obtainStyledAttributes(
            attrs, R.styleable.WorkToExamItemStyle, defStyleAttr, defStyleAttr
        )

        // Both attributes must be set on the tag: a missing one yields null, and the !! then
        // throws NullPointerException during construction.
        titleName = itemStyle.getString(R.styleable.WorkToExamItemStyle_work_title_content)!!
        contentName = itemStyle.getString(R.styleable.WorkToExamItemStyle_work_content)!!


        // Recycling here comes before initView, which works because both strings were already
        // copied into fields that initView reads.
        itemStyle.recycle()
        // 初始化视图
        initView(context)
    }

    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.view_work_to_exam_item, this)
        //开始创建
        TextViewUtils.setTextStyle(findViewById<TextView>(R.id.detail_work_title), Typeface.BOLD)
        findViewById<TextView>(R.id.detail_work_title).text = titleName
        findViewById<TextView>(R.id.detail_work_content).text = contentName
    }

    fun setWorkItemContent(string: String) {
        findViewById<TextView>(R.id.detail_work_content).text = string
    }
    /**
     * This overload accepts spans or other styled text. A plain String argument resolves to the
     * String overload above, which has the same effect.
     */
    fun setWorkItemContent(string: CharSequence) {
        findViewById<TextView>(R.id.detail_work_content).text = string
    }
}
