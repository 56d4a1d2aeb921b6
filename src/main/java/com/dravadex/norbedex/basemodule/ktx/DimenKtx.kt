package com.dravadex.norbedex.basemodule.ktx

import com.dravadex.norbedex.basemodule.util.YDAutoSizeUtils

/**
 * dp values in pixels through YDAutoSizeUtils, so they follow the adapted screen density.
 */
fun getDp(value: Number): Int = YDAutoSizeUtils.dp2px(value.toFloat())

fun Int.getDp(): Int = YDAutoSizeUtils.dp2px(this.toFloat())

fun getDpf(value: Number): Float = YDAutoSizeUtils.dp2px(value.toFloat()).toFloat()
