package com.dravadex.norbedex.view.activity.mine.fieldView.perfectInfo2

/**
 * The picked day ("yyyy-MM-dd") becomes a date field's value.
 */
class DateTimePickerCallback(private val view: DateFieldView) : (String, String, String) -> Unit {

    override fun invoke(year: String, month: String, day: String) {
        view.fieldData.setUserData("$year-$month-$day", 0)
        view.notifyValueChanged()
    }
}
