package com.dravadex.norbedex.basemodule.ktx

import android.app.Activity

import com.dravadex.norbedex.basemodule.BaseModuleApplication

/**
 * The activity on top of the app's stack, or null when there is none.
 */
fun getTopActivity(): Activity? = BaseModuleApplication.getInstance()?.topActivity
