/*
 * Abstract list adapter that fixes the holder to BaseViewHolder; subclasses bind each T item to
 * the row layout.
 */
package com.norbedex.edu.view.dialog.region

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

abstract  class SelectBaseAdapter<T>(layoutResId: Int, data: List<T>) :
    BaseQuickAdapter<T, BaseViewHolder>(layoutResId, data)
