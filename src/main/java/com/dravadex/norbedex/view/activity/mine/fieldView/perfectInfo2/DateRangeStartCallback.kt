package com.dravadex.norbedex.view.activity.mine.fieldView.perfectInfo2

/**
 * The picked day ("yyyy-MM-dd") becomes the start (first value) of a period field.
 */
class DateRangeStartCallback(private val view: DateRangeFieldView) : (String, String, String) -> Unit {

    override fun invoke(year: String, month: String, day: String) {
        view.fieldData.setUserData("$year-$month-$day", 0)
        view.notifyValueChanged()
    }
}
