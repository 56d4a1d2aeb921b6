/*
 * Lets the user fill a field by choosing a region from a cascading region dialog that opens when
 * the input view is clicked. The dialog gets a data listener built from this view, the field id,
 * the dialog itself, four empty region slots and a selection listener that wraps this view.
 * getOptions builds a request URL from the field id and a parent id, adds the saved school, login
 * and device values as parameters, and subscribes an observer that holds an empty list and the
 * caller's data listener. The two nested interfaces carry the results: one takes a list of
 * options, the other takes up to four chosen levels.
 */
package com.dravadex.norbedex.view.activity.mine.fieldView.perfectInfo2

import android.content.Context
import com.lzy.okgo.cache.CacheMode
import com.norbedex.edu.YunApplation
import com.norbedex.edu.data.DeviceInfoManager
import com.norbedex.edu.view.dialog.region.RegionBean
import com.norbedex.edu.view.dialog.region.RegionLevel
import com.norbedex.edu.view.dialog.region.RegionSelect2Dialog
import com.norbedex.edu.ysk.net.NetTikuManager
import com.norbedex.edu.ysk.net.UrlList
import com.dravadex.norbedex.basemodule.base.data.Setting
import com.dravadex.norbedex.basemodule.ktx.topActivity
import com.dravadex.norbedex.view.activity.mine.perfectinfo.LocalRegionSelectDialog

/**
 * 省-市
 * 省-市-县
 */
class CascadeFieldView(context: Context) : FieldViewV39(context) {
    override fun initView() {
        super.initView()
        initClickContainer()
        inputView.setOnClickListener {
            // The field's name becomes the dialog title and its id selects which options are
            // loaded; the selection listener keeps a reference to this view.
            showSelectDialog(dataV39.fieldName, dataV39.fieldId, CascadeOptionsSelectedListener(this))
        }
    }

    /**
     * 选择省市区
     */
    private fun showSelectDialog(
        title: String?,
        field_id: Int,
        onOptionsSelectedListener: OnOptionsSelectedListener
    ) {
        // All four slots start as null and are passed to the listener by value, so assigning to
        // these locals later would not change what the listener holds.
        var province: RegionBean? = null
        var city: RegionBean? = null
        var district: RegionBean? = null
        var street: RegionBean? = null

        // The dialog is attached to topActivity rather than to this view's context and is created
        // with RegionLevel.LEVEL_THREE.
        val dialog = RegionSelect2Dialog(topActivity, RegionLevel.LEVEL_THREE)
        dialog.setOnRegionDataSetListenr(
            CascadeRegionDataListener(
                this,
                field_id,
                dialog,
                province,
                city,
                district,
                street,
                onOptionsSelectedListener
            )
        )
        dialog.showDialog()
        // A null field name falls back to a fixed prompt.
        dialog.setTitle(title ?: "请选择")
    }

    interface OnOptionsDataListener {
        fun setOptions(cityBean: List<RegionBean?>?)
    }

    interface OnOptionsSelectedListener {
        fun setOptions(
            option1: RegionBean?,
            option2: RegionBean?,
            option3: RegionBean?,
            option4: RegionBean?
        )
    }

    /**
     * Declared internal rather than private so that other classes in the module can ask for the
     * options under a given parent id.
     */
    internal fun getOptions(field_id: Int, id: Int?, mOnOptionsDataListener: OnOptionsDataListener?) {
        val options1ItemsData: MutableList<RegionBean> = mutableListOf()

        // The field id and parent id are appended as path segments, so field 12 with parent 5
        // gives ".../option/12/5"; a null id is written as the text "null".
        val api = UrlList.getNewApiWapUrl("s/api/saas-business/v1/student/customize/option") + "/" + field_id + "/" + id
        val params = HashMap<String, String>()
        params["domain"] = Setting.getInstance().schoolUrl
        params["token"] = Setting.getInstance().token
        params["uuid"] = DeviceInfoManager.getInstance(YunApplation.context).uuid
        params["agentCourseFlag"] = "1"
        // The parameter map only takes strings, so the numeric school id is converted first.
        params["schoolId"] = Setting.getInstance().schoolId.toString()
        // With NO_CACHE, every call makes a new network request.
        NetTikuManager.getApiData(
            api,
            params,
            CacheMode.NO_CACHE
        ).subscribe(CascadeOptionsObserver(options1ItemsData, mOnOptionsDataListener))
    }

    private fun showOldCitySelectDialog() {
        val regionSelectDialog = LocalRegionSelectDialog(topActivity)
        // The chosen regions are shown in the input view through their toString form.
        regionSelectDialog.show { regionBeans ->
            inputView.setText(regionBeans.toString())
        }
    }
}
