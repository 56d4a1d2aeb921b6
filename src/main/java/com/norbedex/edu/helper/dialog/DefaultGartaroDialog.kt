/*
 * Shows a bottom list dialog on the top activity using the settings in a GartaroDialog.Config.
 * Each row is bound with the config's convert block, or shown as centered text when there is none.
 * Tapping a row reports its position and then closes the dialog. Closing runs the config's dismiss
 * listener and then clears the config. Returns the dialog, or null when there is no top activity.
 */
package com.norbedex.edu.helper.dialog

import android.view.Gravity
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.norbedex.edu.helper.quick.QuickListDialog
import com.dravadex.norbedex.R
import com.dravadex.norbedex.basemodule.ktx.getTopActivity

object DefaultGartaroDialog : GartaroDialog {
    var YDHXSTRING = "Example Company"
    override fun <T> showBottomListCancelDialog(builder: GartaroDialog.Config<T>): Any? {
        val context = getTopActivity() ?: return null
        val dialog = object : QuickListDialog<Any?>(context) {
            override fun getItemLayoutId(): Int {
                return builder.itemLayoutId ?: R.layout.tv_single
            }

            override fun itemConvert(holder: BaseViewHolder, item: Any?) {
                // The item is cast to T without a check. When convert is set, the call returns
                // Unit, which is not null, so the run block is skipped. Only a null convert falls
                // through to the default text binding.
                builder.convert?.invoke(holder, item as T)
                ?: run {
                    holder.getView<TextView>(com.norbedex.edu.ysk.R.id.tv_default)
                        .apply {
                            text = item.toString()
                            gravity = Gravity.CENTER
                        }
                }
            }

        }
        dialog.setCanceledOnTouchOutside(true)
        dialog.setData(builder.data)
        // The click callback runs before dismiss(), so it always sees the config before the
        // dismiss handler clears it.
        dialog.adapter.setOnItemClickListener { _, _, position ->
            builder.itemClickListener?.invoke(position)
            dialog.dismiss()
        }
        dialog.setOnDismissListener {
            builder.dismissListener?.invoke()
            // Clearing runs after the dismiss listener, so the listener is still set when it is
            // invoked and can call showAgain to keep the config.
            builder.clear()
        }
        dialog.show()
        return dialog
    }
}
