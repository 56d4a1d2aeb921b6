/*
 * Groups mutable hour, moduleNoId and money values, and copy and equality cover all three.
 */
package com.dravadex.norbedex.view.bean

data class CommodityLessonTotal(
    var hour:Int,
    var moduleNoId:Long,
    var money:Double
)
