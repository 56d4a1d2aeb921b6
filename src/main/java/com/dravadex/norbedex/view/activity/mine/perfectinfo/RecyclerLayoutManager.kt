package com.dravadex.norbedex.view.activity.mine.perfectinfo

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * A field's option or image list grows with its rows and never scrolls inside the form.
 */
class RecyclerLayoutManager(context: Context) : LinearLayoutManager(context) {

    override fun canScrollVertically(): Boolean = false
}
