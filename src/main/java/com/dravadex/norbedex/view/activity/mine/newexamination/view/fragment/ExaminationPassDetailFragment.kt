/*
 * Shows the passed exam entries for one sign-up record. On view creation it asks the basic info
 * view to load data for mUserExamId, registers itself as the pass listener and requests the exam
 * detail. Each item that arrives in getPassData is wrapped in an ExamPassView and appended to the
 * list layout. When no items arrive, the empty hint replaces the list.
 */
package com.dravadex.norbedex.view.activity.mine.newexamination.view.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.norbedex.edu.net.response.bean.ImproveInfoBean
import com.dravadex.norbedex.R
import com.dravadex.norbedex.basemodule.util.CheckUtil
import com.dravadex.norbedex.view.activity.mine.newexamination.widget.ExamPassView
import com.dravadex.norbedex.view.activity.mine.newexamination.widget.ExaminationBasicInfoView
import com.dravadex.norbedex.view.widget.EmptyHintView

/**
 * 审核通过
 */
class ExaminationPassDetailFragment: ExaminationRejectedOrPassBasicFragment(),ExaminationRejectedOrPassBasicFragment.onPassListener {

    /**
     * Each item's order is set to its position in the received list before its view is built, so
     * the first item gets 0.
     */
    override fun getPassData(passData: List<ImproveInfoBean>) {
        if (CheckUtil.isNotEmpty(passData)){
            passData.forEachIndexed{ index, data ->
                data.order = index
                addExamPassView(data.type, data)
            }
        }else{
            getView()!!.findViewById<EmptyHintView>(R.id.pass_exam_empty).visibility=View.VISIBLE
            getView()!!.findViewById<LinearLayout>(R.id.yd_exam_pass_list_data).visibility=View.GONE
        }
    }

    private var mExamId: Int = 0

    var mUserExamId: Int = 0

    companion object {
        /**
         * examId is required even though its type is nullable: the !! throws if it is null.
         */
        fun newInstance(examId: Int?, userExamId: Int): ExaminationPassDetailFragment {
            val fragment = ExaminationPassDetailFragment()
            fragment.mExamId = examId!!
            fragment.mUserExamId = userExamId
            return fragment
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        setContentView(R.layout.fragment_pass_exam)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getView()!!.findViewById<ExaminationBasicInfoView>(R.id.yd_exam_rejected_basic_view).getBasicInfo(
                mUserExamId.toInt()
        )
        // The listener is registered before the detail request so that the base class has a target
        // for the pass data.
        setPassListener(this)
        getExamDetail(mUserExamId.toInt())
    }

    override fun onUserVisible() {
    }

    override fun onFirstUserVisible(isFirstUserVisible: Boolean) {
    }

    override fun onUserInvisible() {
    }

    override fun setListener() {
    }

    /**
     * 添加考试提升信息内容
     */
    private fun addExamPassView(type: Int, data: ImproveInfoBean){
        val view = ExamPassView(context, type,data)
        getView()!!.findViewById<LinearLayout>(R.id.yd_exam_pass_list_data).addView(view)
    }
}
