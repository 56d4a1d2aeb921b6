package com.norbedex.edu.helper

import com.dravadex.norbedex.view.activity.base.BasePhotoActivity

/**
 * getTakePhotoActivity() as a property.
 */
val takePhotoActivity: BasePhotoActivity?
    get() = getTakePhotoActivity()
