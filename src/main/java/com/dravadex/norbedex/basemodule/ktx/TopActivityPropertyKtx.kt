package com.dravadex.norbedex.basemodule.ktx

import android.app.Activity

/**
 * getTopActivity() as a property.
 */
val topActivity: Activity?
    get() = getTopActivity()
