/*
 * Inflates a course detail layout and at once fills its list with a vertical LinearLayoutManager
 * and a CourseModelOneDetailVipAdapter over a one-item list holding "nihao". mContent is assigned
 * in initView before setViewData reads it. Any later setViewData call builds a fresh manager and
 * adapter, replacing the previous ones.
 */
package com.dravadex.norbedex.view.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dravadex.norbedex.R
import com.dravadex.norbedex.view.fragment.course.adapter.CourseModelOneDetailVipAdapter

class CourseModelOneDetailView @JvmOverloads constructor(
    mContext: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(
        mContext, attributeSet, defStyleAttr
    ) {
    lateinit var mContent: Context

    init {
        initView(mContext)
    }

    private fun initView(context: Context) {
        mContent = context
        inflate(context, R.layout.view_course_one_detail, this)
        setViewData()
    }

    fun setViewData() {
        findViewById<RecyclerView>(R.id.ydViewCourseDetailVipList).layoutManager =
            LinearLayoutManager(mContent)
        findViewById<RecyclerView>(R.id.ydViewCourseDetailVipList).adapter =
            CourseModelOneDetailVipAdapter(mutableListOf("nihao"))
    }

}
