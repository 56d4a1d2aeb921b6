/*
 * Base for a training plan's stage-mode pages. It inflates the layout from getLayoutId and binds
 * the empty hint, list and container. It then reads the plan id and plan data from the hosting
 * TrainingPlanDetailActivity and requests the plan's stages and courses, handing the response to a
 * QueryPlanStagsCourseObserver built with this fragment. Subclasses draw results through
 * fillDataWithStage or fillData. The two initCourseStatue methods lock items in order, and they
 * change nothing unless the activity reports both the learning limit and a purchase.
 */
package com.dravadex.norbedex.view.fragment.trainingplan

import android.os.Bundle
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.chad.library.adapter.base.BaseQuickAdapter
import com.norbedex.edu.net.request.BasicBean
import com.norbedex.edu.net.response.bean.CourseBean
import com.norbedex.edu.net.response.bean.TrainingPlanBean
import com.norbedex.edu.net.response.bean.TrainingPlanStageTypesBean
import com.norbedex.edu.ysk.net.NetTikuManager
import com.dravadex.norbedex.R
import com.dravadex.norbedex.basemodule.util.CheckUtil
import com.dravadex.norbedex.view.activity.trainingplan.TrainingPlanDetailActivity
import com.dravadex.norbedex.view.fragment.base.BaseFragment
import com.dravadex.norbedex.view.widget.EmptyHintDefaultView
import kotlin.jvm.internal.Ref

/**
 * 培训计划-阶段模式基类
 */
abstract class TrainingPlanStageModeBaseFragment : BaseFragment() {

    @BindView(R.id.my_favorite_empty)
    lateinit var emptyView: EmptyHintDefaultView
    @BindView(R.id.recyclerview)
    lateinit var recyclerview: RecyclerView
    lateinit var adapter: BaseQuickAdapter<*, *>
    @BindView(R.id.view_all)
    lateinit var view_all: RelativeLayout
    /**
     * Set by a cast in initView, so the host must be TrainingPlanDetailActivity or the cast
     * throws.
     */
    lateinit var activity: TrainingPlanDetailActivity

    open fun getLayoutId(): Int {
        return R.layout.fragment_training_plan_stage
    }

    override fun initView(savedInstanceState: Bundle?) {
        setContentView(getLayoutId())
        ButterKnife.bind(this, mContentView)
        activity = getActivity() as TrainingPlanDetailActivity
        var classPackageId = activity.classPackageId
        var data = activity.coursePackageBean
        queryPlanStagsCourse(classPackageId, data)
    }

    fun queryPlanStagsCourse(classPackageId: Long, data: TrainingPlanBean) {
        var map = BasicBean.getBaseMap()
        map.put("planId", classPackageId.toString())
        val bean = Ref.BooleanRef()
        // The flag is kept in a BooleanRef shared with the observer. A plan with stageCount 3
        // sends hasStage "1", and one with 0 sends "0".
        bean.element = data.stageCount > 0
        map.put("hasStage", if (bean.element) "1" else "0")
        NetTikuManager
                .getApiDataNoCache(
                        "course/api/plan/queryPlanStagsCourse",
                        map
                )
                .subscribe(object : QueryPlanStagsCourseObserver(bean, this@TrainingPlanStageModeBaseFragment, activity) {

                })
    }

    protected abstract fun fillDataWithStage(list: List<TrainingPlanStageTypesBean>)

    protected abstract fun fillData(list: List<CourseBean>)


    fun initCourseStatueWithStage(list: List<TrainingPlanStageTypesBean>?): List<TrainingPlanStageTypesBean>? {
        if (!activity.isLeanLimit) return list
        if (!activity.isHasBuy) return list
        if (list == null) return list

        //找列表中含课程列表的第一个位置
        var positionFirstLearnable = 0
        for ((index, value) in list.withIndex()) {
            if (CheckUtil.isNotEmpty(value.subItems)) {
                positionFirstLearnable = index
                break
            }
        }
        var clist = mutableListOf<CourseBean>()
        for ((index, course) in list.withIndex()) {
            // Example: take stages A (no courses), B, C and D, which give index 1. A and B are
            // open, C is open only if B's stageLearnPercent parses to 100 or more, and D locks as
            // soon as C does.
            if (index <= positionFirstLearnable)
                course.isLimitLearn = false
            else {
                val courseLast = list.get(index - 1)
                if (courseLast.isLimitLearn)
                    course.isLimitLearn = true
                else {
                    var percent = 0.0
                    try {
                        // A null or non-numeric percent is caught and stays 0.0, which locks the
                        // following stage.
                        percent = courseLast.stageLearnPercent!!.toDouble()
                    } catch (e: Exception) {
                    }
                    course.isLimitLearn = percent < 100.0
                }
            }
            // Courses of every stage are flattened in order, so course locking runs across stage
            // boundaries: a stage's first course waits on the previous stage's last course.
            if (course.subItems != null) for (i in course.subItems) {
                clist.add(i)
            }
        }
        initCourseStatueWithCourse(clist)
        return list

    }

    fun initCourseStatueWithCourse(list: List<CourseBean>?): List<CourseBean>? {
        if (!activity.isLeanLimit) return list
        if (!activity.isHasBuy) return list
        if (list == null) return list
        for ((index, course) in list.withIndex()) {
            // Example: ctLearnCount values "100", "40", "100", "100" leave courses 1 and 2 open.
            // Course 3 locks because 40 < 100, and course 4 locks because 3 is locked. A null or
            // unparseable count counts as 0.
            if (index == 0)
                course.isLimitLearn = false
            else {
                val courseLast = list.get(index - 1)
                if (courseLast.isLimitLearn)
                    course.isLimitLearn = true
                else {
                    var percent = 0.0
                    try {
                        percent = courseLast.ctLearnCount!!.toDouble()
                    } catch (e: Exception) {
                    }
                    course.isLimitLearn = percent < 100.0
                }
            }
        }
        return list
    }


}
