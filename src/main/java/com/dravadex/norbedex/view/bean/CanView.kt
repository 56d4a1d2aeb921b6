/*
 * Holds a mutable Int canView and its String canViewMsg, and equality compares both.
 */
package com.dravadex.norbedex.view.bean

data class CanView(
    var canView:Int,
    var canViewMsg:String
)
