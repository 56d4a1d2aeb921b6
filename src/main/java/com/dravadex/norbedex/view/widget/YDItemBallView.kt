/*
 * Inflates yd_item_ball_view and fills its two SuperButton shapes, yd_img_bg and yd_img_center,
 * with the app's theme color from CommonUtil.getThemeColor.
 */
package com.dravadex.norbedex.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import androidx.lifecycle.LifecycleObserver

import com.allen.library.SuperButton
import com.norbedex.edu.util.CommonUtil
import com.dravadex.norbedex.R

class YDItemBallView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
) :
        LinearLayout(context, attrs, defStyleAttr, defStyleRes) , LifecycleObserver {

    lateinit var mContext: Context

    init {
        initView(context)
    }

    //初始化界面
    private fun initView(mContext: Context) {
        this.mContext = mContext
        View.inflate(mContext, R.layout.yd_item_ball_view, this)
        findViewById<SuperButton>(R.id.yd_img_bg).setShapeType(1).setShapeSolidColor(CommonUtil.getThemeColor()).setUseShape()
        // Alpha applies to the whole yd_img_bg view, so it is drawn at 0.2 opacity while
        // yd_img_center keeps full opacity in the same color.
        findViewById<SuperButton>(R.id.yd_img_bg).alpha = 0.2f
        findViewById<SuperButton>(R.id.yd_img_center).setShapeType(1).setShapeSolidColor(CommonUtil.getThemeColor()).setUseShape()
    }
}
