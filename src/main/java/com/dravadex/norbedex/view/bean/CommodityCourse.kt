/*
 * Pairs a mutable Int courseResourceNum with a Double realPrice, and equality compares both.
 */
package com.dravadex.norbedex.view.bean

data class CommodityCourse(
    var courseResourceNum:Int,
    var realPrice:Double
)
