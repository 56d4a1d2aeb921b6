/*
 * Shows one exam in two swipeable tabs, rejected first and passed second, both built from the
 * examId and userExamId that ARouter copies from the intent. Back navigation from the title bar
 * and from the hardware key goes through ImproveInfoView: while checkAllViewsIsNull is false, a
 * BackKeyEvent is posted on EventBus instead of leaving. Finished uploads are written into the
 * menu entry of ImproveInfoView's marked view, and that class-level state is released when the
 * activity is destroyed.
 */
package com.dravadex.norbedex.view.activity.mine.newexamination.view

import android.os.Bundle
import android.view.KeyEvent

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.flyco.tablayout.SlidingTabLayout
import com.norbedex.edu.net.response.bean.ImproveInfoBean
import com.norbedex.edu.util.CommonUtil
import com.norbedex.edu.ysk.R
import com.dravadex.norbedex.basemodule.router.ARouterUtils
import com.dravadex.norbedex.view.activity.base.BasePhotoActivity
import com.dravadex.norbedex.view.activity.improveInfo.ImproveInfoView
import com.dravadex.norbedex.view.activity.mine.newexamination.event.BackKeyEvent
import com.dravadex.norbedex.view.activity.mine.newexamination.view.fragment.ExaminationPassDetailFragment
import com.dravadex.norbedex.view.activity.mine.newexamination.view.fragment.ExaminationRejectedDetailFragment
import com.dravadex.norbedex.view.adapter.BasePagerAdapter
import com.dravadex.norbedex.view.bean.InfoUpLoadFileBean
import com.dravadex.norbedex.view.widget.YDCustomNavigationView

import java.io.File

import org.greenrobot.eventbus.EventBus

class ExaminationRejectedOrPassActivity : BasePhotoActivity() {

    override fun getLayoutId(): Int {
        return com.dravadex.norbedex.R.layout.activity_reject_or_pass
    }

    @JvmField
    var examId: Int=0

    @JvmField
    var userExamId: Int=0

    @JvmField
    var titleName = ""
    lateinit var ydcustomnavigationview: YDCustomNavigationView
    var YDHXSTRING = "示例软件集团"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before the title and the tabs are built, since they read titleName, examId
        // and userExamId.
        ARouterUtils.getARouter().inject(this)
        ydcustomnavigationview = findViewById(R.id.ydcustomnavigationview)
        ydcustomnavigationview.initTitle(titleName)
                .initLeftViewListener {
                    if (!ImproveInfoView.checkAllViewsIsNull()) {
                        EventBus.getDefault().post(BackKeyEvent())
                    } else {
                        finish()
                    }
                }
        initTabView()
    }

    private fun initTabView() {
        val fragments = mutableListOf<Fragment>()
        //被驳回fragment
        fragments.add(ExaminationRejectedDetailFragment.newInstance(examId,userExamId))
        //通过考试
        fragments.add(ExaminationPassDetailFragment.newInstance(examId,userExamId))


        findViewById<ViewPager>(com.dravadex.norbedex.R.id.yd_ea_vp).adapter=BasePagerAdapter(supportFragmentManager,fragments)

        initTabTitle()
    }

    private fun initTabTitle() {
        // Title order must match the fragment order in initTabView: index 0 is the rejected tab
        // and index 1 the pass tab.
        val titles = arrayOf(getString(com.dravadex.norbedex.R.string.exam_fragment_title0),
                getString(com.dravadex.norbedex.R.string.exam_fragment_title1))

        val yd_ea_tab = findViewById<SlidingTabLayout>(com.dravadex.norbedex.R.id.yd_ea_tab)
        // The pager's adapter is set in initTabView before this call.
        yd_ea_tab.setViewPager(findViewById<ViewPager>(com.dravadex.norbedex.R.id.yd_ea_vp), titles)
        yd_ea_tab.indicatorColor = CommonUtil.getThemeColor()
        yd_ea_tab.textSelectColor = CommonUtil.getThemeColor()
        yd_ea_tab.underlineColor = CommonUtil.getColor(com.dravadex.norbedex.R.color.tab_underline_color)
        yd_ea_tab.textUnselectColor = CommonUtil.getColor(com.dravadex.norbedex.R.color.chat_name_other_people)
        yd_ea_tab.dividerColor = CommonUtil.getColor(com.dravadex.norbedex.R.color.tab_underline_color)
        yd_ea_tab.currentTab = 0
    }

    override fun uploadFileSuccess(file: File, result: InfoUpLoadFileBean) {
        val origin: ImproveInfoBean.Menu?

        val markView = ImproveInfoView.markView
        if (markView != null) {
            val moduleData = markView.data
            val type = markView.type
            // Type 10 always writes to the first menu, creating a one-item list when menus is null
            // or empty. For null, null?.isEmpty() gives null, and null != false is true. For [],
            // true != false is true. For [a], the result is false and a is used.
            origin = if (type == 10) {
                if (moduleData.menus?.isEmpty() != false) {
                    moduleData.menus = mutableListOf(ImproveInfoBean.Menu())
                }
                moduleData.menus!![0]
            } else if (markView.type == 11) {
                // Type 11 writes to the entry at markImgPosition; null menus leave origin null, so
                // nothing is written.
                moduleData.menus?.get(ImproveInfoView.markImgPosition)
            } else {
                null
            }
            origin?.apply {
                sourceName = file.name
                sourceId = result.fileId
                sourcePath = result.url
            }
            // This runs for every marked view, even when no entry was updated.
            markView.notifyValuesChanged()
        }
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only the back key is intercepted; returning true consumes it, so the activity stays
            // open while the posted event is handled.
            if (!ImproveInfoView.checkAllViewsIsNull()) {
                EventBus.getDefault().post(BackKeyEvent())
                return true
            }
        }
        return super.onKeyUp(keyCode, event)
    }

    override fun onDestroy() {
        // markView and the other ImproveInfoView members used here belong to the class rather than
        // to this activity, so they are released here.
        ImproveInfoView.release()
        super.onDestroy()
    }
}
