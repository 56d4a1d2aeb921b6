package com.dravadex.norbedex.view.activity.mine.perfectinfo

import com.norbedex.edu.view.dialog.region.OnRegionDataSetListenerTow
import com.norbedex.edu.view.dialog.region.RegionBean
import com.norbedex.edu.view.dialog.region.RegionSelect2Dialog

/**
 * Feeds the cascade dialog of a perfect-info address field level by level from the server
 * (parent id 0 for the first level). A pick clears the levels below it; a level without children,
 * or a pick in the last one, ends the selection: all four levels go to the listener and the
 * dialog closes.
 */
class AddressDialogListener(
    private val view: PerfectInfoView,
    private val fieldId: Int,
    private val dialog: RegionSelect2Dialog,
    private var provinceBean: RegionBean?,
    private var cityBean: RegionBean?,
    private var zoneceBean: RegionBean?,
    private var areaBean: RegionBean?,
    private val listener: PerfectInfoView.OnOptionsSelectedListener
) : OnRegionDataSetListenerTow {

    override fun startGetNetData() {
        view.getOptions(fieldId, 0) { dialog.setProvinceData(it) }
    }

    override fun setOnProvinceSelected(regionBean: RegionBean) {
        provinceBean = regionBean
        cityBean = null
        zoneceBean = null
        areaBean = null
        view.getOptions(fieldId, regionBean.id) { if (it.isEmpty()) setOnAreaSelected(null) else dialog.setCityListData(it) }
    }

    override fun setOnCitySelected(regionBean: RegionBean) {
        cityBean = regionBean
        zoneceBean = null
        areaBean = null
        view.getOptions(fieldId, regionBean.id) { if (it.isEmpty()) setOnAreaSelected(null) else dialog.setZoneListData(it) }
    }

    override fun setOnZoneSelected(regionBean: RegionBean) {
        zoneceBean = regionBean
        areaBean = null
        view.getOptions(fieldId, regionBean.id) { if (it.isEmpty()) setOnAreaSelected(null) else dialog.setAreaListData(it) }
    }

    override fun setOnAreaSelected(regionBean: RegionBean?) {
        areaBean = regionBean
        listener.setOptions(provinceBean, cityBean, zoneceBean, areaBean)
        dialog.dismiss()
    }
}
