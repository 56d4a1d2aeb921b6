/*
 * Shows a filter screen whose navigation bar has the title set, the left view hidden, and a right
 * control that finishes the activity. It also hands its injected DaoSession and NetManager to
 * callers through the getter overrides.
 */
package com.dravadex.norbedex.view.activity.filter

import android.os.Bundle
import android.view.View
import com.norbedex.edu.YunApplation
import com.norbedex.edu.ysk.net.NetManager
import com.dravadex.norbedex.R
import com.dravadex.norbedex.database.dao.DaoSession
import com.dravadex.norbedex.view.activity.base.BaseActivity
import com.dravadex.norbedex.view.fragment.component.MenuBarTab
import com.dravadex.norbedex.view.widget.YDCustomNavigationView
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_type_filter.*

class TypeFilterActivity : BaseActivity(), MenuBarTab {

    @Inject
    lateinit var mDaoSession: DaoSession
    @Inject
    lateinit var mNetManager: NetManager

    override fun getNetManager(): NetManager {
        return mNetManager
    }

    override fun getDaoSession(): DaoSession {
        return mDaoSession
    }

    override fun createComponent() {
        // Injection from the application's component runs after the base hook. Until this method
        // has run, mDaoSession and mNetManager are unset lateinit fields, and reading them through
        // the getters would throw.
        super.createComponent()
        (getApplication() as YunApplation).appComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initView, because the synthetic ydcustomnavigationview
        // reference looks the view up in the inflated layout.
        setContentView(R.layout.activity_type_filter)

        initView()
    }

    private fun initView() {
        ydcustomnavigationview.initTitle("筛选")
            .hideLeftView()
            .initRightBackView(listener = object :View.OnClickListener{
                override fun onClick(v: View) {
                    finish()
                }
            })
    }
}
