package com.dravadex.norbedex.view.activity.mine.perfectinfo

import com.norbedex.edu.view.dialog.region.RegionBean

/**
 * Stores the regions picked for a cascade field, in level order, and shows them.
 */
class CascadeSelectListener(private val view: PerfectInfoView) : PerfectInfoView.OnOptionsSelectedListener {

    override fun setOptions(provinceBean: RegionBean?, cityBean1: RegionBean?, zoneceBean: RegionBean?, areaBean: RegionBean?) {
        view.selectedOptions.clear()
        listOfNotNull(provinceBean, cityBean1, zoneceBean, areaBean).forEach { view.selectedOptions.add(it) }
        view.notifyValuesChanged()
        PerfectInfoView.check2showAssociated()
    }
}
