package com.dravadex.norbedex.view.activity.mine.fieldView.perfectInfo2

/**
 * The picked day ("yyyy-MM-dd") becomes the end (second value) of a period field.
 */
class DateRangeEndCallback(private val view: DateRangeFieldView) : (String, String, String) -> Unit {

    override fun invoke(year: String, month: String, day: String) {
        view.fieldData.setUserData("$year-$month-$day", 1)
        view.notifyValueChanged()
    }
}
