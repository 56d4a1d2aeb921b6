/*
 * Builds a GartaroDialog config with data, applies the block, then shows it.
 */
@file:JvmName("GartaroDialogFactoryKt")

package com.norbedex.edu.helper.dialog

fun <T> showBottomListCancelDialog(data: List<T>, block: GartaroDialog.Config<T>.() -> Unit) {
    GartaroDialog.Config<T>().run {
        this.data = data
        // Runs after data is set, so the block may replace it.
        block.invoke(this)
        show()
    }
}
