/*
 * Lays out, all in code, a search icon, a single-line text field, a hidden filter label and a
 * hidden cancel label in one row. Focus changes, every text change, the keyboard's search key and
 * taps on cancel are forwarded to the single YDSearchViewInterface set by setInterface; until one
 * is set, they are dropped. The configuration methods return this so calls can be chained.
 * showOnlyForClick turns the field into a tap target that takes no input.
 */
package com.dravadex.norbedex.view.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.norbedex.edu.util.CommonUtil
import com.dravadex.norbedex.R

/**
 * 搜索框：搜索图标、输入框、筛选按钮和取消按钮。可以只作为入口（点击跳转搜索页），
 * 也可以输入后按键盘的搜索键，由 YDSearchViewInterface 通知。
 */
class YDSearchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {
    /**
     * These are public so callers can style each piece directly.
     */
    val yd_search_icon = ImageView(context)
    val yd_search_edit = EditText(context)
    val yd_search_filter = TextView(context)
    val yd_search_cancel = TextView(context)
    private var searchInterface: YDSearchViewInterface? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        yd_search_icon.setImageResource(R.drawable.gray_search_icon)
        addView(yd_search_icon, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        yd_search_edit.setSingleLine()
        yd_search_edit.textSize = 14f
        // Zero width with weight 1 lets the field take whatever room the icon and labels leave.
        addView(yd_search_edit, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        yd_search_filter.text = "筛选"
        yd_search_filter.visibility = View.GONE
        addView(yd_search_filter, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        yd_search_cancel.text = "取消"
        yd_search_cancel.setTextColor(CommonUtil.getColor(R.color.black_2a))
        yd_search_cancel.visibility = View.GONE
        // Cancel only reports onClear; this view does not clear the text or the focus itself.
        yd_search_cancel.setOnClickListener { searchInterface?.onClear() }
        addView(yd_search_cancel, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        yd_search_edit.setOnFocusChangeListener { _, hasFocus -> searchInterface?.onFocus(hasFocus) }
        yd_search_edit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // This also fires for text set through setContent, not only for typing.
                searchInterface?.onAfterTextChanged(s.toString())
            }
        })
        // Returns true to consume the search action; any other action returns false and falls
        // through to the default handling.
        yd_search_edit.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The keyword is trimmed, so "  math " is reported as "math".
                searchInterface?.onSearch(yd_search_edit.text.toString().trim())
                true
            } else {
                false
            }
        }
    }

    fun initHintContent(hint: String): YDSearchView {
        yd_search_edit.hint = hint
        return this
    }

    /** 只作为入口：输入框不可输入，点击整个搜索框交给 listener。 */
    fun showOnlyForClick(listener: View.OnClickListener): YDSearchView {
        // Both flags are cleared, so a tap neither focuses the field nor opens the keyboard, and
        // the click reaches the listener instead.
        yd_search_edit.isFocusable = false
        yd_search_edit.isFocusableInTouchMode = false
        yd_search_edit.setOnClickListener(listener)
        // The same listener is set on the container too, so taps on the icon or beside the field
        // go to it as well.
        setOnClickListener(listener)
        return this
    }

    fun initFilterImageVis(vis: Int, listener: View.OnClickListener?): YDSearchView {
        yd_search_filter.visibility = vis
        // Passing a null listener removes any earlier one.
        yd_search_filter.setOnClickListener(listener)
        return this
    }

    fun changeCancelVis(vis: Int): YDSearchView {
        yd_search_cancel.visibility = vis
        return this
    }

    /**
     * Passing EditorInfo.IME_ACTION_SEARCH gives the keyboard the key that triggers onSearch.
     */
    fun setImeOptions(imeOptions: Int): YDSearchView {
        yd_search_edit.imeOptions = imeOptions
        return this
    }

    fun setInterface(searchInterface: YDSearchViewInterface): YDSearchView {
        this.searchInterface = searchInterface
        return this
    }

    fun setContent(content: String?) {
        yd_search_edit.setText(content)
        // Puts the cursor after the text; null content gives an empty field with the cursor at 0.
        yd_search_edit.setSelection(yd_search_edit.text.length)
    }

    interface YDSearchViewInterface {
        fun onFocus(hasFocus: Boolean)

        /** 取消按钮 */
        fun onClear()

        /** 键盘搜索键，keyWord 已去掉首尾空格 */
        fun onSearch(keyWord: String)

        fun onAfterTextChanged(s: String)
    }
}
