/*
 * Shows an exam-and-practice entry card whose layout depends on a status code passed to
 * setViewData. Taps go either to ModeController.gotoExam or to the "/yd/YdTk2MyExamActivity" route
 * through ARouter. The layout is inflated once at construction, but no click handlers exist until
 * setViewData runs, since that method attaches them again on every call. Status 0 shows the
 * two-button row, while 1 and 2 show a single combined card. Statuses 0 and 1 take their label
 * from the first stored sys-config row.
 */
package com.dravadex.norbedex.view.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.norbedex.edu.YunApplation
import com.norbedex.edu.data.ModeController
import com.dravadex.norbedex.R
import com.dravadex.norbedex.basemodule.router.ARouterUtils

class CourseExamAndTestView @JvmOverloads constructor(
    mContext: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(
        mContext, attributeSet, defStyleAttr
    ) {
    init {
        initView(mContext)
    }

    private fun initView(context: Context) {
        inflate(context, R.layout.view_exam_test, this)
    }

    /**
     * Each call replaces the earlier listeners on the same views, so repeated setViewData calls
     * don't stack handlers.
     */
    private fun setListeners() {
        findViewById<LinearLayout>(R.id.ydViewExamLL).setOnClickListener { gotoExam() }
        findViewById<LinearLayout>(R.id.ydViewTestLL).setOnClickListener { gotoTiKu() }
        findViewById<ConstraintLayout>(R.id.ydViewExamOrTestLL).setOnClickListener {
            // The combined card's action depends on its current label. Status 2 sets "参加考试" and so
            // opens the route, while the label set for status 1 makes the tap call gotoExam.
            if (findViewById<TextView>(R.id.ydViewEtText).text == "参加考试") {
                gotoTiKu()
            } else {
                gotoExam()
            }
        }
    }

    private fun gotoExam() {
        ModeController.gotoExam()
    }

    private fun gotoTiKu() {
        ARouterUtils.getARouterPostcardInstance("/yd/YdTk2MyExamActivity").navigation()
    }

    @SuppressLint("SetTextI18n")
    fun setViewData(stats: Int) {
        // Label rule for statuses 0 and 1: with no config rows, or a null or empty signupName, the
        // label is "去代报考"; a first row with signupName "报名" gives "去报名".
        if (stats == 0) {
            findViewById<LinearLayout>(R.id.ydViewExamAndTestLL).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.ydViewExamOrTestLL).visibility = View.GONE
            val systemListDM =
                YunApplation.getYunApplation().mDaoSession.sysConfigServiceDao.loadAll()
            if (systemListDM == null || systemListDM.isEmpty()) {
                findViewById<TextView>(R.id.tv_name_dbk).text = "去代报考"
            } else {
                val systemsignupName = systemListDM[0].signupName

                if (systemsignupName.isNullOrEmpty()) {
                    findViewById<TextView>(R.id.tv_name_dbk).text = "去代报考"
                } else {
                    findViewById<TextView>(R.id.tv_name_dbk).text = "去" + systemListDM[0].signupName
                }
            }
        } else if (stats == 1) {
            findViewById<LinearLayout>(R.id.ydViewExamAndTestLL).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.ydViewExamOrTestLL).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.ydViewEtImage).setImageResource(R.mipmap.mine_tab_exam_info_1)
            val systemListDM =
                YunApplation.getYunApplation().mDaoSession.sysConfigServiceDao.loadAll()
            if (systemListDM == null || systemListDM.isEmpty()) {
                findViewById<TextView>(R.id.ydViewEtText).text = "去代报考"
            } else {
                val systemsignupName = systemListDM[0].signupName

                if (systemsignupName.isNullOrEmpty()) {
                    findViewById<TextView>(R.id.ydViewEtText).text = "去代报考"
                } else {
                    findViewById<TextView>(R.id.ydViewEtText).text = "去" + systemListDM[0].signupName
                }
            }
        } else if (stats == 2) {
            findViewById<LinearLayout>(R.id.ydViewExamAndTestLL).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.ydViewExamOrTestLL).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.ydViewEtImage).setImageResource(R.mipmap.mine_tab_exam_1)
            findViewById<TextView>(R.id.ydViewEtText).text = "参加考试"
        }
        // Any status other than 0, 1 or 2 still reaches this point, leaving visibility and text
        // unchanged but attaching the listeners.
        invalidate()
        setListeners()
    }


}
