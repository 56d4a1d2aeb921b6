/*
 * Builds the favorites screen as a sliding tab container: a course tab always, then a
 * course-package tab and a training-plan tab only when the first stored SysConfigService row
 * enables them. DaoSession and NetManager are injected in createComponent and passed to every
 * fragment. tabIds and tabFragments are filled in the same order so that each title lines up with
 * its page.
 */
package com.dravadex.norbedex.view.activity.mine

import android.view.View
import androidx.fragment.app.Fragment
import butterknife.BindView
import com.norbedex.edu.YunApplation
import com.norbedex.edu.ysk.R
import com.norbedex.edu.ysk.net.NetManager
import com.dravadex.norbedex.basemodule.util.CheckUtil
import com.dravadex.norbedex.basemodule.util.StringUtils
import com.dravadex.norbedex.database.bean.SysConfigService
import com.dravadex.norbedex.database.dao.DaoSession
import com.dravadex.norbedex.view.activity.base.BaseActivity
import com.dravadex.norbedex.view.fragment.mine.FavoriteCourseFragment
import com.dravadex.norbedex.view.fragment.mine.FavoriteCoursePackageFragment
import com.dravadex.norbedex.view.fragment.mine.FavoriteTrainingPlanFragment
import com.dravadex.norbedex.view.widget.YDCustomNavigationView
import com.dravadex.norbedex.view.widget.YDSlidingTabContainerView
import javax.inject.Inject

class FavoriteActivity: BaseActivity() {

    @Inject
    lateinit var mDaoSession: DaoSession

    @Inject
    lateinit var mNetManager: NetManager

    @BindView(R.id.ydcustomnavigationview)
    lateinit var ydcustomnavigationview:YDCustomNavigationView

    @BindView(R.id.ydslidingtabcontainerview)
    lateinit var ydslidingtabcontainerview:YDSlidingTabContainerView

    var tabFragments: ArrayList<Fragment> = arrayListOf()

    companion object {
        var YDHXSTRING: String = "示例企业"
    }

    override fun createComponent() {
        super.createComponent()
        (application as YunApplation).appComponent.inject(this)
    }

    override fun getLayoutId(): Int {
        return com.dravadex.norbedex.R.layout.activity_my_favorite
    }

    override fun initViewsAndData() {
        ydcustomnavigationview.initTitle(resources.getString(com.dravadex.norbedex.R.string.my_favorte))
        initTab()
    }

    private fun initTab() {
        // Only the first row is consulted. If the table is empty, sysConfigService stays null, the
        // package label keeps its string-resource default, and both optional tabs are left out.
        val list = mDaoSession.sysConfigServiceDao.loadAll()
        val context = this
        var coursePackageName = StringUtils.getStringByKey(context, com.dravadex.norbedex.R.string.coursepackage)
        var sysConfigService: SysConfigService? = null
        var canClassPackage = false
        if (CheckUtil.isNotEmpty(list)) {
            sysConfigService = list[0]
            coursePackageName = sysConfigService.serviceClassPackageName
        }
        if ((CheckUtil.isNotEmpty(sysConfigService))) {
            // The package tab is enabled only when serviceClassPackage equals 1; any other value,
            // or a null config, keeps it hidden.
            canClassPackage = sysConfigService?.serviceClassPackage == 1
        }
        // Cleared first so that running initTab again does not append a second set of fragments.
        tabFragments.clear()
        tabFragments.add(FavoriteCourseFragment.newInstance(this, mNetManager, mDaoSession))
        val tabIds: MutableList<String> = java.util.ArrayList()
        val courseName = StringUtils.getStringByKey(context, com.dravadex.norbedex.R.string.course)
        tabIds.add(courseName)
        if (canClassPackage) {
            tabIds.add(coursePackageName)
            tabFragments.add(FavoriteCoursePackageFragment.newInstance(this, mNetManager, mDaoSession))
        }
        // The training-plan tab needs a non-null config whose servicePlan is non-empty and equal
        // to 1.
        if (sysConfigService != null && CheckUtil.isNotEmpty(sysConfigService.servicePlan) && sysConfigService.servicePlan == 1) {
            val trainName = StringUtils.getStringByKey(context, com.dravadex.norbedex.R.string.training_plan)
            tabIds.add(trainName)
            tabFragments.add(FavoriteTrainingPlanFragment.newInstance(this, mNetManager, mDaoSession))
        }
        // Titles and fragments are matched by index. For example, course plus training plan gives
        // two titles and a size of 2, so the bar is shown; course alone gives a size of 1, and the
        // bar is hidden.
        val titles: Array<String> = tabIds.toTypedArray()
        // The tab bar is shown whenever more than one tab exists.
        ydslidingtabcontainerview.initData(supportFragmentManager, titles, tabFragments).changeTablayoutVis(if (tabFragments.size > 1) View.VISIBLE else View.GONE)
    }
}
