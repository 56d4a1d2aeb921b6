/*
 * Fragment version of the title-bar setup: each setContentView call runs initTitleBar against
 * mContentView. That fills the same title fields, using primary and fallback ids. The back button
 * calls popSelf instead of onBackPressed, and the visibility callbacks are left empty for
 * subclasses.
 */
package com.dravadex.norbedex.view.activity.base

import android.view.View
import android.widget.TextView
import com.norbedex.edu.util.CommonUtil
import com.norbedex.edu.util.DrawableUtils
import com.dravadex.norbedex.R
import com.dravadex.norbedex.view.fragment.base.BaseFragment

abstract class BaseTitleFragment : BaseFragment() {

    var appBack: TextView? = null
    var appAction: TextView? = null
     var appTitle: TextView? = null
    var appTitleLine: View? = null

    override fun setContentView(layoutResID: Int) {
        // initTitleBar follows the parent call because it reads its views from mContentView.
        super.setContentView(layoutResID)
        initTitleBar()
    }

    open fun initTitleBar() {
        appTitle = mContentView.findViewById(R.id.title)
        if (appTitle == null) {
            appTitle = mContentView.findViewById(R.id.title)
        }
        appTitle?.setTextColor(CommonUtil.getColor(R.color.navigation_title_color))

        appBack = mContentView.findViewById(com.norbedex.edu.ysk.R.id.toolbar_back)
        if(appBack==null){
            appBack = mContentView.findViewById(R.id.toolbar_left)
        }

        appAction = mContentView.findViewById(R.id.toolbar_right_ib)
        if(appAction==null){
            appAction = mContentView.findViewById(R.id.toolbar_right)
        }
        appAction?.setTextColor(CommonUtil.getColor(R.color.navigation_title_color))
        appTitleLine = mContentView.findViewById(R.id.toolbar_line)
        if (appTitleLine == null) {
            appTitleLine = mContentView.findViewById(R.id.toolbar_bottom)
        }

        val drawable = DrawableUtils.getDrawable(R.mipmap.nav_return_but, R.color.navigation_title_color)
        appBack?.setCompoundDrawables(drawable, null, null, null)
        appBack?.setOnClickListener { popSelf() }
        // Unlike the title views, statusBarView is not null-checked. Every layout passed to
        // setContentView needs that id, or this line throws.
        mContentView.findViewById<View>(R.id.statusBarView).visibility = View.VISIBLE
    }

    override fun setListener() {

    }

    override fun onFirstUserVisible(isFirstUserVisible: Boolean) {
    }

    override fun onUserInvisible() {
    }

    override fun onUserVisible() {
    }
}
