package com.dravadex.norbedex.view.activity.mine.fieldView.perfectInfo2

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.model.Response
import com.norbedex.edu.net.response.BasicNewListResult
import com.norbedex.edu.net.subsciber.BaseSubscriber
import com.norbedex.edu.view.dialog.region.RegionBean
import com.dravadex.norbedex.basemodule.util.JsonUtil

/**
 * The options of one cascade level ({id, content} rows) added to list and handed to the
 * listener; a failed reply hands on the list empty.
 */
class CascadeOptionsObserver(
    private val list: MutableList<RegionBean>,
    private val listener: CascadeFieldView.OnOptionsDataListener?
) : BaseSubscriber<Response<String>>() {

    override fun onHandleSuccess(t: Response<String>?) {
        val result: BasicNewListResult<RegionBean>? =
            JsonUtil.json2Bean(t?.body(), object : TypeToken<BasicNewListResult<RegionBean>>() {})
        if (result != null && result.code == "1") {
            result.data?.filter { !it.name.isNullOrEmpty() }?.let { list.addAll(it) }
        }
        listener?.setOptions(list)
    }
}
