/*
 * Builds a toolbar from a layout and exposes its back, title and container views. The back arrow
 * is tinted, and tapping it runs the hosting activity's back handling.
 */
package com.norbedex.edu.view.template

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.norbedex.edu.util.CommonUtil
import com.norbedex.edu.util.DrawableUtils
import com.dravadex.norbedex.R

class TemplateTitleBar(context: Context) : FrameLayout(context) {

    var YDHXSTRING: String = "Example Co."
    public var backView: TextView
    public var titleView: TextView
    public var titleContainer: FrameLayout

    init {
        // Inflating with this as root attaches the layout's views directly, so the lookups below
        // find them.
        View.inflate(context, R.layout.toolbar_back_layout, this)

        backView = findViewById(com.norbedex.edu.ysk.R.id.toolbar_back)
        titleView = findViewById(org.brtc.R.id.title)
        titleContainer = findViewById(R.id.fl_top_view)

        val d = DrawableUtils.tintDrawable(CommonUtil.getDrawable(R.mipmap.fanhui)
                ,ColorStateList.valueOf(CommonUtil.getColor(com.gensee.demo.R.color.navigation_title_color)))
        // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
        // drawable's minimum size first.
        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight())
        backView.setCompoundDrawables(d, null, null, null)

        backView.setOnClickListener {
            // If the context is not an Activity, the tap does nothing.
            if (context is Activity) {
                context.onBackPressed()
            }
        }
    }

}
