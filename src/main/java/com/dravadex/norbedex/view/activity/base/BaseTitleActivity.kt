/*
 * Base activity that inflates the layout from getLayoutId and looks up the shared title bar views,
 * then binds ButterKnife and calls initViewsAndEvents. Each title-bar field tries a primary id and
 * then a fallback id, so layouts using either naming work. Views not in the layout stay null, and
 * every use of them is null-safe. Subclasses add a right-hand action through setTitleAction.
 */
package com.dravadex.norbedex.view.activity.base

import android.os.Bundle
import android.view.View
import android.widget.TextView
import butterknife.ButterKnife
import com.norbedex.edu.util.CommonUtil
import com.norbedex.edu.util.DrawableUtils
import com.dravadex.norbedex.R

abstract class BaseTitleActivity : BaseActivity() {

     var appBack: TextView? = null
     var appAction: TextView? = null
     var appTitle: TextView? = null
    var appTitleLine: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The default -1 from getLayoutId skips the layout, binding and initViewsAndEvents
        // entirely, so subclasses override it to get any UI.
        if (getLayoutId() != -1) {
            setContentView(getLayoutId())
            // initTitleBar runs before ButterKnife.bind and initViewsAndEvents, so the title
            // fields are ready when subclasses set up their views.
            initTitleBar()
            butterKnifeUnBinder = ButterKnife.bind(this)
            initViewsAndEvents()
        }

    }

    open fun initTitleBar() {
        appTitle = findViewById(R.id.title)
        if (appTitle == null) {
            appTitle = findViewById(R.id.title)
        }
        appTitle?.setTextColor(CommonUtil.getColor(R.color.navigation_title_color))

        appBack = findViewById(com.norbedex.edu.ysk.R.id.toolbar_back)
        if (appBack == null) {
            appBack = findViewById(R.id.toolbar_left)
        }
        appAction = findViewById(R.id.toolbar_right_ib)
        if (appAction == null) {
            appAction = findViewById(R.id.toolbar_right)
        }
        appAction?.setTextColor(CommonUtil.getColor(R.color.navigation_title_color))
        appTitleLine = findViewById(R.id.toolbar_line)
        if (appTitleLine == null) {
            appTitleLine = findViewById(R.id.toolbar_bottom)
        }

        val drawable = DrawableUtils.getDrawable(R.mipmap.nav_return_but, R.color.navigation_title_color)
        appBack?.setCompoundDrawables(drawable, null, null, null)
        appBack?.setOnClickListener { onBackPressed() }
    }

    open fun setTitleAction(action: String, onClickListener: View.OnClickListener) {
        appAction?.text = "$action  "
        appAction?.visibility = View.VISIBLE
        appAction?.setOnClickListener(onClickListener)
    }

    override fun getLayoutId(): Int {
        return -1
    }

    open fun initViewsAndEvents() {
    }
}
