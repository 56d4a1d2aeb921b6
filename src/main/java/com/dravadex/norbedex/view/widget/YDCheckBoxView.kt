/*
 * A compound view that acts as a checkbox, built from an image and a text label. The checked state
 * lives in mChecked, and initImageByCheck redraws the image from one of two drawable ids. XML
 * attributes set the initial label visibility and checked state. Most setters return this so calls
 * can be chained. Clicks toggle the state only after setOnCheckedChangeListener has been called.
 */
package com.dravadex.norbedex.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.norbedex.edu.util.DrawableUtils
import com.norbedex.edu.util.TextViewUtils
import com.dravadex.norbedex.R
import com.dravadex.norbedex.basemodule.util.CheckUtil

class YDCheckBoxView : LinearLayout {
    lateinit var yd_cb_img: ImageView
    lateinit var yd_cb_text: TextView
    lateinit var mContext: Context
    /**
     * The image is derived from this flag, so change it through setChecked to keep the two in
     * step.
     */
    var mChecked = false
    /**
     * Defaults for the two states. initImageResid can replace them.
     */
    var selectImageId = R.mipmap.yd_selected
    var unselectedImageId = R.mipmap.yd_unselected

    constructor(context: Context) : super(context) {
        initView(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context, attrs, defStyleAttr)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        initView(context, attrs, defStyleAttr)
    }

    private fun initView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        mContext = context
        View.inflate(context, R.layout.yd_checkbox_view, this).also {
            yd_cb_img = it.findViewById(R.id.yd_cb_img)
            yd_cb_text = it.findViewById(R.id.yd_cb_text)

        }

        // Reads the YDCheckBoxView attributes with defStyleAttr and no default style resource. The
        // label is visible by default and the box starts unchecked.
        val array = context.obtainStyledAttributes(
            attrs,
            R.styleable.YDCheckBoxView, defStyleAttr, 0
        )
        val textVisible = array.getBoolean(
            R.styleable.YDCheckBoxView_ynuskin_text_visible, true
        )

        val checked = array.getBoolean(
            R.styleable.YDCheckBoxView_ynuskin_checked, false
        )
        // The attribute values are already copied into locals, so recycling here is safe to do
        // before using them.
        array.recycle()
        // Uses the default hint text and sets only its visibility from the attribute.
        initHintText(if (textVisible) View.VISIBLE else View.GONE)
        setChecked(checked)


    }

    /**
     * Only stores the ids and does not redraw. Call setChecked or initImageByCheck afterwards for
     * the new images to appear.
     */
    fun initImageResid(selectImageId: Int, unselectedImageId: Int): YDCheckBoxView {
        this.selectImageId = selectImageId
        this.unselectedImageId = unselectedImageId
        return this
    }

    fun setChecked(isCheck: Boolean): YDCheckBoxView {
        this.mChecked = isCheck
        initImageByCheck()
        return this
    }


    /**
     * Picks the drawable id from mChecked. Each branch applies it through a different
     * DrawableUtils call.
     */
    fun initImageByCheck(): YDCheckBoxView {
        if (mChecked) {
            DrawableUtils.setImageDrawable(yd_cb_img, selectImageId)
        } else {
            yd_cb_img.setImageDrawable(DrawableUtils.getDrawable(unselectedImageId))
        }
        return this
    }

    fun isChecked(): Boolean {
        return mChecked
    }

    @JvmOverloads
    fun initHintText(vis: Int, text: String? = "全部"): YDCheckBoxView {
        yd_cb_text.visibility = vis
        yd_cb_text.text = if (CheckUtil.isNotEmpty(text)) text else ""
        return this
    }

    fun setText(text: String) {
        yd_cb_text.text = text
    }

    /**
     * Toggles through setChecked so the image is redrawn with the new state.
     */
    fun changeCheckState() {
        setChecked(!isChecked())
    }

    fun setTextStyle() {
        TextViewUtils.setTextStyle(yd_cb_text, 1)
    }

    fun setCheckBoxVisibility(vis: Int) {
        yd_cb_img.visibility = vis
    }

    interface OnCheckedChangeListener{
        fun onCheckedChanged(isChecked:Boolean)
    }
    /**
     * Replaces any click listener on the whole view. The state is toggled before the listener
     * runs, so it receives the new value. Passing null still enables toggling, just without a
     * callback. setChecked calls made in code never notify the listener.
     */
    fun setOnCheckedChangeListener(listener:OnCheckedChangeListener?){
        setOnClickListener {
            changeCheckState()
            listener?.onCheckedChanged(isChecked())
        }
    }
}
