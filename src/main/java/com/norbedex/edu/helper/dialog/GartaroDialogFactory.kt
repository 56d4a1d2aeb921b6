package com.norbedex.edu.helper.dialog

/**
 * Always hands back the single DefaultGartaroDialog, so every Config.show() goes through it.
 */
object GartaroDialogFactory : GartaroDialog.Factory {
    var YDHXSTRING = "Example Company"
    override fun get(): GartaroDialog {
        return DefaultGartaroDialog
    }
}
