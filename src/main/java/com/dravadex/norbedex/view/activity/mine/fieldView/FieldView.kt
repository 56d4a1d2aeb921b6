/*
 * Base view for one form field that binds a FieldData, shows its user data in an EditText and
 * validates it. initView(data) must come first: it sets fieldData, registers the view in a static
 * list shared by all instances, then runs the subclass setup. The companion validates the
 * registered views and keeps a weak mark on one view with an index.
 */
package com.dravadex.norbedex.view.activity.mine.fieldView

import android.content.Context
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import com.dravadex.norbedex.basemodule.util.YDToastUtil
import com.dravadex.norbedex.basemodule.util.logger.YDLog
import com.dravadex.norbedex.view.activity.mine.fieldView.certificate.FieldDataV43
import com.dravadex.norbedex.view.activity.mine.fieldView.perfectInfo2.FieldDataV39
import java.lang.ref.WeakReference

abstract class FieldView(context: Context) : FrameLayout(context) {

    protected lateinit var titleView: TextView

    protected lateinit var inputView: EditText

    lateinit var fieldData: FieldData

    abstract fun initView()

    fun initView(data: FieldData) {
        fieldData = data
        initRecordThisFieldView()
        initView()
    }

    /**
     * The cast happens on first access, and a fieldData of another type throws ClassCastException
     * there.
     */
    val dataV39: FieldDataV39 by lazy { fieldData as FieldDataV39 }

    val dataV43: FieldDataV43 by lazy { fieldData as FieldDataV43 }

    protected open fun initRecordThisFieldView() {
        // Each initView call adds the view again, and the list lives until release().
        fieldViews = fieldViews ?: mutableListOf()
        fieldViews?.add(this)
    }

    open fun notifyValueChanged() {
        inputView.setText(fieldData.getUserData())
        inputView.setSelection(inputView.text.toString().length)
    }

    open fun checkAndCreateSubmitInfo(): Boolean {
        if (fieldData.inTypes("text", "number")) {
            // Text and number fields copy the typed text into the user data at index 0 before
            // checking.
            fieldData.setUserData(inputView.text.toString(), 0)
        }
        val hasUserData = fieldData.hasUserData()
        logFieldInfo("数据检测 - $hasUserData")
        if (hasUserData) {
            return true
        } else {
            showErrorInfo()
            return false
        }
    }

    open fun showErrorInfo(error: String? = null) {
        // With no error and no tips, nothing is shown.
        YDToastUtil.show(error ?: fieldData.getTips() ?: return)
    }

    protected fun logFieldInfo(content: String?) {
        content ?: return
        YDLog.d("FieldInfo", "${this.javaClass.simpleName}-${fieldData.getTitle()}: $content")
    }

    companion object {

        var fieldViews: MutableList<FieldView>? = null

        var markView: WeakReference<FieldView>? = null

        var markImageIndex = 0

        fun release() {
            markImageIndex = 0
            markView = null
            fieldViews?.clear()
            fieldViews = null
        }

        fun markSyncOperateView(fieldView: FieldView, imageIndex: Int = 0) {
            markView = WeakReference(fieldView)
            markImageIndex = imageIndex
        }

        fun checkAndCreateAllSubmitInfo(): Boolean {
            // Only visible, modifiable views are checked; the first failure stops the loop after
            // that view has shown its error, and with no registered views the result is true.
            fieldViews
                    ?.filter { fieldView -> fieldView.fieldData.isEnableModify() && fieldView.visibility == VISIBLE }
                    ?.forEach {
                        if (!it.checkAndCreateSubmitInfo()) {
                            return false
                        }
                    }

            return true
        }

    }

}
