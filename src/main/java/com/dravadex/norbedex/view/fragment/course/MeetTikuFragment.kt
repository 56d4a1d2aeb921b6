/*
 * Shows a list of Tk2SubjectBean items inside a ScrollView and opens a subject's item page when
 * one is tapped. The list arrives through setData, which can run before or after initView. Both
 * paths call fillData, which hands the list to the adapter only once the RecyclerView is bound.
 * Scroll checks and flings from the base class go to the ScrollView.
 */
package com.dravadex.norbedex.view.fragment.course

import android.os.Bundle
import android.widget.ScrollView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.norbedex.edu.net.response.bean.CourseBean
import com.norbedex.edu.net.response.bean.Tk2SubjectBean
import com.dravadex.norbedex.R
import com.dravadex.norbedex.view.activity.course.MeetCourseDetailBaseActivity
import com.dravadex.norbedex.view.activity.tkTwo.YdTk2SubjectItemActivity
import com.dravadex.norbedex.view.adapter.MeetTikuFragmentAdapter
import com.dravadex.norbedex.view.fragment.base.ScrollBaseFragment

class MeetTikuFragment : ScrollBaseFragment() {

    @BindView(R.id.scrollview)
    @JvmField
    var mScrollView: ScrollView? = null

    @BindView(com.gensee.demo.R.id.recyclerview)
    @JvmField
    var recyclerView: RecyclerView? = null
    /**
     * Set only through newInstance and used as the layout manager's context; it stays null if the
     * fragment is built another way.
     */
    var activity: MeetCourseDetailBaseActivity? = null
    var adapter = MeetTikuFragmentAdapter()
    var mCourseDetail: CourseBean? = null

    /**
     * Kept so that a list given before the view is bound still reaches the adapter later.
     */
    var tsbList:List<Tk2SubjectBean>? = null

    override fun initView(savedInstanceState: Bundle?) {
        setContentView(R.layout.fragment_meet_course_tiku)
        butterKnifeUnBinder = ButterKnife.bind(this, mContentView)
        recyclerView!!.adapter = adapter
        // The outer ScrollView handles scrolling, so the list itself never scrolls
        recyclerView!!.layoutManager = object : LinearLayoutManager(activity) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        adapter.setOnItemClickListener { adapter1, view, position ->
            val bean: Tk2SubjectBean = adapter.getItem(position)!!
            YdTk2SubjectItemActivity.toTikuItemPage(context, bean.id, bean.kbName)
        }
        // Covers the case where setData ran before the view existed and its fillData call was
        // skipped.
        fillData()
    }

    override fun setListener() {
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onUserInvisible() {

    }

    override fun onUserVisible() {

    }

    override fun onFirstUserVisible(isFirstUserVisible: Boolean) {

    }

    /**
     * Lets the base class ask whether the whole page can still scroll that way; a negative
     * direction means up and a positive one means down.
     */
    override fun canScrollVertically(direction: Int): Boolean {
        return mScrollView!!.canScrollVertically(direction)
    }

    override fun onFlingOver(y: Int, duration: Long) {
        mScrollView!!.smoothScrollBy(0, y)
    }

    companion object {
        @JvmStatic
        fun newInstance(activity: MeetCourseDetailBaseActivity?): MeetTikuFragment {
            return MeetTikuFragment().apply {
                this.activity = activity
            }
        }
    }

    fun setData(mCourseDetail: CourseBean?, tsbList: List<Tk2SubjectBean>?) {
        this.mCourseDetail = mCourseDetail
        this.tsbList = tsbList
        fillData()
    }

    fun fillData() {
        // The RecyclerView is null until initView binds it, so data that arrives earlier waits in
        // tsbList.
        if(recyclerView != null){
            adapter.setNewData(tsbList)
        }
    }
}
