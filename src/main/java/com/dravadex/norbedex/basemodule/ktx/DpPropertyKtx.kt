package com.dravadex.norbedex.basemodule.ktx

/**
 * getDp() as a property, e.g. 10.dp.
 */
val Int.dp: Int
    get() = getDp()
