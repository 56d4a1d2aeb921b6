/*
 * Detects whether the soft keyboard is open by showing an invisible popup that resizes with the
 * input method and checking its visible frame on every layout pass. The popup registers itself as
 * a global layout listener, so the layout checks and the listener callbacks run on their own once
 * it is shown. It keeps the largest frame bottom seen as the no-keyboard baseline and reports only
 * changes between open and closed.
 */
package com.zalrerex.cloudlive.newclassiclive.widget.input

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.PopupWindow
import com.zalrerex.common.utils.DensityUtils

class KeyboardStatePopupWindow(context: Context, anchorView: View) : PopupWindow(),
    ViewTreeObserver.OnGlobalLayoutListener {
    private var maxHeight = 0
    private var isSoftKeyboardOpened = false

    var context: Context

    init {
        this.context = context
        val rootView = View(context)
        contentView = rootView
        // Zero width keeps the popup out of sight, while full height lets the resize mode shrink
        // it when the keyboard appears.
        width = 0
        height = WindowManager.LayoutParams.MATCH_PARENT
        setBackgroundDrawable(ColorDrawable(0))
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        inputMethodMode = INPUT_METHOD_NEEDED
        rootView.viewTreeObserver.addOnGlobalLayoutListener(this)

        // Posted so that the anchor is attached to a window before the popup is shown.
        anchorView.post { showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, 0) }
    }

    @SuppressLint("NewApi")
    override fun onGlobalLayout() {
        // Skips layout passes that run before the popup has a height.
        if (contentView.height <= 0) return
        val mode = context.resources.configuration.orientation
        if (mode == Configuration.ORIENTATION_LANDSCAPE) return
        val rect = Rect()
        contentView.getWindowVisibleDisplayFrame(rect)
        // The baseline only ever grows, so the tallest frame seen stands for the screen with no
        // keyboard.
        if (rect.bottom > maxHeight) {
            maxHeight = rect.bottom
        }
        val screenHeight = DensityUtils.getScreenHeight(context)
        //计算出键盘的高度
        val keyboardHeight = maxHeight - rect.bottom
        //键盘高度大于屏幕四分之一，则判定键盘为打开状态
        val isOpen = keyboardHeight > screenHeight / 4
        // For example, with maxHeight 2000, rect.bottom 1200 and a screen height of 2000, the gap
        // of 800 is greater than 500, so onOpened(800) fires once.
        if (!isSoftKeyboardOpened && isOpen) {
            isSoftKeyboardOpened = true
            if (onKeyboardStateListener != null) {
                onKeyboardStateListener!!.onOpened(keyboardHeight)
            }
        } else if (isSoftKeyboardOpened && !isOpen) {
            isSoftKeyboardOpened = false
            if (onKeyboardStateListener != null) {
                onKeyboardStateListener!!.onClosed()
            }
        }
    }

    fun release() {
        // Stops further layout callbacks from reaching this object.
        contentView.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

    interface OnKeyboardStateListener {
        fun onOpened(keyboardHeight: Int)
        fun onClosed()
    }

    private var onKeyboardStateListener: OnKeyboardStateListener? = null
    fun setOnKeyboardStateListener(stateListener: OnKeyboardStateListener?) {
        onKeyboardStateListener = stateListener
    }
}
