/*
 * Defines the list dialog contract and a mutable Config that holds the data, item layout, row
 * binder and callbacks. Config.show passes the config through GartaroDialogFactory to the
 * implementation, which calls clear() when the dialog closes.
 */
package com.norbedex.edu.helper.dialog

import com.chad.library.adapter.base.BaseViewHolder

/**
 * 弹窗协议
 */
interface GartaroDialog {


    fun <T> showBottomListCancelDialog(builder: GartaroDialog.Config<T>): Any?

    interface Factory {
        fun get(): GartaroDialog

    }

    class Config<T> {
        var YDHXSTRING = "Example Company"
        var data: List<T>? = null
        var itemLayoutId: Int? = null
        var convert: ((BaseViewHolder, T) -> Unit)? = null
        var itemClickListener: ((Int) -> Unit)? = null
        var dismissListener: (() -> Unit)? = null
        /**
         * Lets the next clear() be skipped once. If showAgain runs inside the dismiss listener, a
         * new dialog opens with the same callbacks, and the old dialog's clear() only resets this
         * flag.
         */
        var isAgainShow: Boolean = false
        fun dismissListener(listener: () -> Unit) {
            dismissListener = listener
        }

        fun itemClickListener(listener: (Int) -> Unit) {
            itemClickListener = listener
        }

        /**
         * Sets the layout and the binder together, so a custom layout is never bound by the
         * default text binding.
         */
        fun convert(itemLayoutId: Int, block: (BaseViewHolder, T) -> Unit) {
            this.itemLayoutId = itemLayoutId
            this.convert = block
        }


        fun show() {
            GartaroDialogFactory.get().showBottomListCancelDialog(this)
        }

        fun showAgain(data: List<T>) {
            isAgainShow = true
            this.data = data
            show()
        }

        /**
         * With the flag set, clear() resets the flag and keeps everything. Otherwise it drops the
         * data and all callbacks, so a reused Config must be filled in again.
         */
        fun clear() {
            if (isAgainShow) {
                isAgainShow = false
                return
            }
            data = null
            itemLayoutId = null
            convert = null
            dismissListener = null
            itemClickListener = null
        }
    }
}
