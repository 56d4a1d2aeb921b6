/*
 * Fills the base fragment's recycler view, given a vertical LinearLayoutManager once in initView,
 * either with stage types or with a flat course list. Each fill path puts a new adapter in the
 * inherited adapter field and shows the empty view or the list based on item count. Each path then
 * adds a click handler. That handler shows a hint toast for a course with limited learning and
 * otherwise opens the course detail screen. The visibility and listener hooks do nothing here.
 */
package com.dravadex.norbedex.view.fragment.trainingplan

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.norbedex.edu.data.ModeController
import com.norbedex.edu.net.response.bean.CourseBean
import com.norbedex.edu.net.response.bean.TrainingPlanStageTypesBean
import com.dravadex.norbedex.R
import com.dravadex.norbedex.basemodule.BaseModuleApplication
import com.dravadex.norbedex.basemodule.util.StringUtils
import com.dravadex.norbedex.basemodule.util.YDToastUtil
import com.dravadex.norbedex.view.adapter.TrainingPlanStageCourseAdapter
import com.dravadex.norbedex.view.adapter.TrainingPlanStageTypesAdapter

class TrainingPlanStageMode2Fragment : TrainingPlanStageModeBaseFragment() {

    var YDHXSTRING = "Example Corp"

    override fun initView(savedInstanceState: Bundle?) {
        // The base initView runs first so that recyclerview is bound before the layout manager is
        // set.
        super.initView(savedInstanceState)

        recyclerview!!.layoutManager = LinearLayoutManager(context)

    }

    override fun setListener() {

    }

    override fun onUserVisible() {

    }

    override fun onUserInvisible() {

    }

    override fun onFirstUserVisible(isFirstUserVisible: Boolean) {

    }

    override fun fillDataWithStage(list: List<TrainingPlanStageTypesBean>) {
        // The list is given both to the constructor and again through setNewData below.
        adapter = TrainingPlanStageTypesAdapter(list, activity!!)
        recyclerview!!.adapter = adapter
        (adapter as TrainingPlanStageTypesAdapter).setNewData(list)

        if(adapter!!.itemCount <= 0){
            emptyView.visibility = View.VISIBLE
            recyclerview.visibility = View.GONE
        }else{
            emptyView.visibility = View.GONE
            recyclerview.visibility = View.VISIBLE
        }

        // Only taps on the child view li_course_all are handled; the item at that position is read
        // as a CourseBean.
        adapter!!.setOnItemChildClickListener { adapter, view, position ->
            if(view.id == R.id.li_course_all){
                val bean = adapter.getItem(position) as CourseBean
                if(bean.isLimitLearn()){
                    YDToastUtil.show(StringUtils.getStringByKey(BaseModuleApplication.getInstance().application,R.string.limit_learn_hint))
                }else{
                    // The stage path opens course detail with the host activity's package id
                    // converted to Int plus the course's classTypeId.
                    ModeController.startCourseDetailActivity(activity!!.classPackageId.toInt(),bean.classTypeId)
                }
            }
        }
    }

    override fun fillData(list: List<CourseBean>) {
        // A new adapter replaces any earlier one each time this is called.
        adapter = TrainingPlanStageCourseAdapter()
        recyclerview!!.adapter = adapter
        (adapter as TrainingPlanStageCourseAdapter).setNewData(list)

        if(adapter!!.itemCount <= 0){
            emptyView.visibility = View.VISIBLE
            recyclerview.visibility = View.GONE
        }else{
            emptyView.visibility = View.GONE
            recyclerview.visibility = View.VISIBLE
        }

        // Here whole-row taps are handled, not child-view taps as in the stage path.
        adapter!!.setOnItemClickListener { adapter, view, position ->
            val bean = adapter.getItem(position) as CourseBean
            if(bean.isLimitLearn()){
                YDToastUtil.show(StringUtils.getStringByKey(BaseModuleApplication.getInstance().application,R.string.limit_learn_hint))
            }else{
                // Unlike the stage path, course detail is opened with only the classTypeId.
                ModeController.startCourseDetailActivity(bean.classTypeId)
            }
        }
    }
}
