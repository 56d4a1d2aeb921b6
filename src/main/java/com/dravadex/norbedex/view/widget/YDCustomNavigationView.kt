/*
 * Builds a title bar from a layout inflated into this LinearLayout: a back icon, a title, a text
 * button on the right and a close-page area. The constructor inflates and binds the views, tints
 * the back icon and installs a back click that runs back_listener if one is set and otherwise
 * finishes the host Activity, so the context passed in must be an Activity. The public setters
 * change the bound views or back_listener and, apart from setRightBtn, return this so calls can be
 * chained after construction. The private color helpers are reached only from initView and
 * changeBlackTheme.
 */
package com.dravadex.norbedex.view.widget

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.StringRes

import com.norbedex.edu.util.CommonUtil
import com.norbedex.edu.util.DrawableUtils
import com.dravadex.norbedex.R
import com.dravadex.norbedex.basemodule.util.CheckUtil
import com.dravadex.norbedex.basemodule.util.StringUtils

/**
 * 标题栏
 */
class YDCustomNavigationView @JvmOverloads constructor(mainContext: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : LinearLayout(mainContext, attrs, defStyleAttr, defStyleRes) {
    /**
     * These five views are bound once in initView during construction, so they are assigned before
     * any public method can run.
     */
    lateinit var img_back: ImageView
    lateinit var navigation_title: TextView
    lateinit var toolbar_right1: Button
    lateinit var img_back_close: ImageView
    lateinit var li_close_page: LinearLayout

    /**
     * Holds the constructor's context cast to Activity; the default back action calls finish() on
     * it.
     */
    lateinit var mContext: Activity

    init {
        initView(mainContext)
    }

    private fun initView(mContext: Context) {
        // The cast throws ClassCastException for a non-Activity context, such as an application
        // context, so this view can only be created with an Activity.
        this.mContext = mContext as Activity
        // Passing this as root attaches the layout's children to this LinearLayout, so rootView is
        // this view and the findViewById calls below search those children.
        val rootView = View.inflate(mContext, R.layout.yd_custom_navigation_view, this)
        img_back = rootView.findViewById(R.id.img_back)
        navigation_title = rootView.findViewById(R.id.navigation_title)
        toolbar_right1 = rootView.findViewById(R.id.toolbar_right1)
        img_back_close = rootView.findViewById(R.id.img_back_close)
        li_close_page = rootView.findViewById(R.id.li_close_page)
        // Starts the back icon in the black_2a color; changeBlackTheme later re-tints it white.
        initLeftViewTint(CommonUtil.getSysColor(R.color.black_2a))
        // back_listener is read at click time, so initLeftViewListener works whether it is called
        // before or after this point; setLeftView with a non-null listener replaces this whole
        // handler.
        img_back.setOnClickListener {
            if (CheckUtil.isNotEmpty(back_listener)) {
                back_listener?.onClick(it)
            } else {
                this.mContext.finish()
            }
        }
    }

    /**
     * 获取标题
     */
    fun getTitle(): String {
        return StringUtils.getTextViewText(navigation_title)
    }

    fun getTitleView(): TextView {
        return navigation_title
    }

    /**
     * 修改标题内容
     */
    @JvmOverloads
    fun initTitle(title: String, titleListener: View.OnClickListener? = null): YDCustomNavigationView {
        navigation_title.text = title
        // A null listener leaves any title click listener from an earlier call in place.
        titleListener?.let {
            navigation_title.setOnClickListener(it)
        }
        return this
    }

    /**
     * 禁掉标题点击
     */
    fun initTitleEnabled(isEnabled: Boolean): YDCustomNavigationView {
        // A disabled TextView does not deliver clicks, so this turns off a listener set by
        // initTitle without removing it.
        navigation_title.isEnabled = isEnabled
        return this
    }

    fun initTitleLongClickListener(titleLongClickListener: View.OnLongClickListener): YDCustomNavigationView {
        navigation_title.setOnLongClickListener(titleLongClickListener)
        return this
    }

    /**
     * 修改标题颜色
     */
    private fun initTitleColor(color: Int): YDCustomNavigationView {
        navigation_title.setTextColor(color)
        return this
    }

    /**
     * 设置左侧返回按钮
     */
    fun setLeftView(res: Drawable, listener: View.OnClickListener?): YDCustomNavigationView {
        res.setBounds(0, 0, res.minimumWidth, res.minimumHeight)
        img_back.setImageDrawable(res)
        // A non-null listener replaces the default back handler, so back_listener and the fallback
        // finish() no longer run, and the listener always receives img_back as its view; with null
        // the existing handler stays.
        listener?.let {
            img_back.setOnClickListener { listener.onClick(img_back) }
        }
        return this
    }

    /**
     * Custom back action checked by the img_back handler from initView; when it is null, a back
     * tap finishes the Activity.
     */
    var back_listener: View.OnClickListener? = null
    fun initLeftViewListener(listener: View.OnClickListener? = null): YDCustomNavigationView {
        this.back_listener = listener
        return this
    }

    /**
     * 是否显示左侧返回按钮
     */
    fun showLeftView(): YDCustomNavigationView {
        initLeftViewVis(View.VISIBLE)
        return this
    }
    fun hideLeftView(): YDCustomNavigationView {
        initLeftViewVis(View.GONE)
        return this
    }
    /**
     * vis takes View.VISIBLE, INVISIBLE or GONE, the values showLeftView and hideLeftView pass.
     */
    fun initLeftViewVis(vis: Int): YDCustomNavigationView {
        img_back.visibility = vis
        return this
    }

    /**
     * 初始化后退vector颜色
     */
    private fun initLeftViewTint(color: Int): YDCustomNavigationView {
        // Each call passes the icon_back_svg resource together with the color, rather than tinting
        // whatever img_back currently shows.
        DrawableUtils.setImageDrawable(img_back, R.drawable.icon_back_svg, color)
        return this
    }

    /**
     * 黑色主题
     */
    fun changeBlackTheme(): YDCustomNavigationView {
        // Switches title, back icon and right text to white for a dark background; this class has
        // no matching call that turns them dark again.
        initTitleColor(CommonUtil.getSysColor(R.color.white))
        initLeftViewTint(CommonUtil.getSysColor(R.color.white))
        initRightViewColor(CommonUtil.getSysColor(R.color.white))
        return this
    }

    /**
     * 更改标题右侧文字颜色
     */
    private fun initRightViewColor(color: Int): YDCustomNavigationView {
        toolbar_right1.setTextColor(color)
        return this
    }

    /**
     * 隐藏标题右侧文字按钮
     */
    fun hideRightView(): YDCustomNavigationView {
        initRightViewVis(View.GONE)
        return this
    }

    /**
     * 显示标题栏右侧文字按钮
     */
    fun showRightView(): YDCustomNavigationView {
        initRightViewVis(View.VISIBLE)
        return this
    }
    fun initRightViewVis(vis: Int): YDCustomNavigationView {
        toolbar_right1.visibility = vis
        return this
    }

    /**
     * 获取右侧按钮
     */
    fun getRightView(): Button {
        return toolbar_right1
    }

    /**
     * 右侧按钮可用/不可用
     */
    fun initRightViewEnable(isEnable:Boolean): YDCustomNavigationView{
        toolbar_right1.isEnabled = isEnable
        return this
    }

    /**
     * 设置右侧按钮图片
     */
    fun setRightBtn(res: Drawable, right_listener: View.OnClickListener?) {
        // setCompoundDrawables draws with the drawable's existing bounds, so they are set to its
        // minimum size first or the image would not show; it is placed at the end (right) of the
        // button text.
        res.setBounds(0, 0, res.minimumWidth, res.minimumHeight)
        toolbar_right1.setCompoundDrawables(null, null, res, null)
        // A null listener keeps the earlier one; unlike the other setters this returns nothing, so
        // it must end a chain.
        right_listener?.let {
            toolbar_right1.setOnClickListener { right_listener.onClick(toolbar_right1) }
        }
    }

    /**
     * 右侧后退关闭按钮
     */
    @JvmOverloads
    fun initRightBackView(vis:Int=View.VISIBLE,listener: View.OnClickListener?=null):YDCustomNavigationView{
        // vis defaults to View.VISIBLE, and the container li_close_page copies it so hiding the
        // icon also hides its whole tappable area.
        img_back_close.visibility = vis
        li_close_page.visibility = img_back_close.visibility
        // The listener goes on the container, not the icon, and a null listener clears any earlier
        // one.
        li_close_page.setOnClickListener(listener)
        return this
    }
    fun getRightBackView():ImageView{
        return img_back_close
    }

    /**
     * 右侧按钮点击监听
     */
    fun initRightTextClickListener(right_listener:View.OnClickListener?):YDCustomNavigationView {
        // The wrapper always hands toolbar_right1 to the listener; a null argument leaves any
        // earlier listener attached.
        right_listener?.let {
            toolbar_right1.setOnClickListener { right_listener.onClick(toolbar_right1) }
        }
        return this
    }
    @JvmOverloads
    fun initRightText(rightText: String,right_listener:View.OnClickListener?=null):YDCustomNavigationView {
        toolbar_right1.text = rightText
        initRightTextClickListener(right_listener)
        return this
    }
    @JvmOverloads
    fun initRightTextResStrKeyid(@StringRes rightTextResStrid: Int,right_listener:View.OnClickListener?=null): YDCustomNavigationView {
        // Resolves the text through StringUtils.getStringByKey, then sets the listener inline with
        // the same null rule as initRightTextClickListener.
        toolbar_right1.text = StringUtils.getStringByKey(rightTextResStrid)
        right_listener?.let {
            toolbar_right1.setOnClickListener { right_listener.onClick(toolbar_right1) }
        }
        return this
    }
}
