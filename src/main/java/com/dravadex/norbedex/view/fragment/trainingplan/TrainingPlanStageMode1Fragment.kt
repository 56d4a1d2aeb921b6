/*
 * Fills the base fragment's recycler view either with stage entries in a vertical list or with
 * courses in a two-column grid. After filling it, each path shows the empty view or the list
 * depending on the adapter's item count. The visibility and listener hooks do nothing here.
 */
package com.dravadex.norbedex.view.fragment.trainingplan

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.norbedex.edu.net.response.bean.CourseBean
import com.norbedex.edu.net.response.bean.TrainingPlanStageTypesBean
import com.dravadex.norbedex.view.adapter.TrainingPlanDefaultStageCourseAdapter
import com.dravadex.norbedex.view.adapter.TrainingPlanStageMode3CourseDialogAdapter

class TrainingPlanStageMode1Fragment : TrainingPlanStageModeBaseFragment() {

    var YDHXSTRING = "Example Corp"

    override fun setListener() {

    }

    override fun onUserVisible() {

    }

    override fun onUserInvisible() {

    }

    override fun onFirstUserVisible(isFirstUserVisible: Boolean) {

    }

    override fun fillDataWithStage(list: List<TrainingPlanStageTypesBean>) {

        recyclerview!!.layoutManager = LinearLayoutManager(context)
        // The adapter is stored in the inherited adapter field, so the item-count check below
        // reads this adapter.
        adapter = TrainingPlanDefaultStageCourseAdapter(false,activity!!)
        recyclerview!!.adapter = adapter
        (adapter as TrainingPlanDefaultStageCourseAdapter).setNewData(list)

        if(adapter!!.itemCount <= 0){
            emptyView.visibility = View.VISIBLE
            recyclerview.visibility = View.GONE
        }else{
            emptyView.visibility = View.GONE
            recyclerview.visibility = View.VISIBLE
        }

    }

    override fun fillData(list: List<CourseBean>) {

        //设置RecycleView
        recyclerview.isNestedScrollingEnabled = false
        // Nested scrolling is turned off and courses are laid out two per row.
        recyclerview!!.layoutManager = GridLayoutManager(activity,2)

        // This adapter is a local value and is not stored in the inherited field; it gets the host
        // activity's classPackageId.
        val adapter = TrainingPlanStageMode3CourseDialogAdapter(activity!!,activity!!.classPackageId)
        adapter.setNewData(list)
        recyclerview.adapter = adapter

        if(adapter.itemCount <= 0){
            emptyView.visibility = View.VISIBLE
            recyclerview.visibility = View.GONE
        }else{
            emptyView.visibility = View.GONE
            recyclerview.visibility = View.VISIBLE
        }
    }
}
