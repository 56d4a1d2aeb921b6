package com.dravadex.norbedex.view.activity.mine.fieldView.perfectInfo2

import com.norbedex.edu.view.dialog.region.RegionBean

/**
 * Keeps the regions picked for a cascade field, in level order, as its value and shows them.
 */
class CascadeOptionsSelectedListener(private val view: CascadeFieldView) : CascadeFieldView.OnOptionsSelectedListener {

    override fun setOptions(option1: RegionBean?, option2: RegionBean?, option3: RegionBean?, option4: RegionBean?) {
        val options = listOfNotNull(option1, option2, option3, option4)
        view.fieldData.clickSelectOption(null, 0)
        options.forEachIndexed { index, option ->
            view.fieldData.clickSelectOption(option, if (index == options.size - 1) 2 else 1)
        }
        view.notifyValueChanged()
    }
}
