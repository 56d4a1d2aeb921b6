package com.dravadex.norbedex.view.activity.mine.fieldView.perfectInfo2

import com.norbedex.edu.view.dialog.region.OnRegionDataSetListenerTow
import com.norbedex.edu.view.dialog.region.RegionBean
import com.norbedex.edu.view.dialog.region.RegionSelect2Dialog

/**
 * Feeds a cascade field's dialog level by level from the server (parent id 0 first). A pick
 * clears the levels below it; a level without children, or a pick in the last one, ends the
 * selection: all four levels go to the listener and the dialog closes.
 */
class CascadeRegionDataListener(
    private val view: CascadeFieldView,
    private val fieldId: Int,
    private val dialog: RegionSelect2Dialog,
    private var province: RegionBean?,
    private var city: RegionBean?,
    private var district: RegionBean?,
    private var street: RegionBean?,
    private val listener: CascadeFieldView.OnOptionsSelectedListener
) : OnRegionDataSetListenerTow {

    private fun load(parentId: Int, next: (List<RegionBean>) -> Unit) {
        view.getOptions(fieldId, parentId, object : CascadeFieldView.OnOptionsDataListener {
            override fun setOptions(cityBean: List<RegionBean?>?) {
                val options = cityBean?.filterNotNull().orEmpty()
                if (options.isEmpty()) setOnAreaSelected(null) else next(options)
            }
        })
    }

    override fun startGetNetData() {
        load(0) { dialog.setProvinceData(it) }
    }

    override fun setOnProvinceSelected(regionBean: RegionBean) {
        province = regionBean
        city = null
        district = null
        street = null
        load(regionBean.id) { dialog.setCityListData(it) }
    }

    override fun setOnCitySelected(regionBean: RegionBean) {
        city = regionBean
        district = null
        street = null
        load(regionBean.id) { dialog.setZoneListData(it) }
    }

    override fun setOnZoneSelected(regionBean: RegionBean) {
        district = regionBean
        street = null
        load(regionBean.id) { dialog.setAreaListData(it) }
    }

    override fun setOnAreaSelected(regionBean: RegionBean?) {
        street = regionBean
        listener.setOptions(province, city, district, street)
        dialog.dismiss()
    }
}
