/*
 * Keeps a field's selected options and copies them into user data stored by subclasses: each
 * change that writes first clears the user data, then stores every option's string in selection
 * order.
 */
package com.dravadex.norbedex.view.activity.mine.fieldView

abstract class FieldData(val fieldType: String) {

    val selectedOptions: MutableList<Any> by lazy { mutableListOf() }

    fun inTypes(vararg types: String): Boolean {

        return types.contains(fieldType)

    }

    fun isOptionSelected(option: Any?): Boolean {
        return selectedOptions.contains(option)
    }

    fun clickSelectMenu(menu: Any?) {
        menu ?: return
        // Radio and select fields allow one choice, so the list is emptied first; clicking the
        // chosen menu again re-adds it instead of deselecting it.
        if (inTypes("radio", "select")) {
            selectedOptions.clear()
        }
        if (selectedOptions.contains(menu)) {
            selectedOptions.remove(menu)
        } else {
            selectedOptions.add(menu)
        }
        click2setUserData()
    }

    // flag 0 clears the current selection first; flag 2 writes the selection to the user data
    fun clickSelectOption(option: Any?, flag: Int) {
        if (flag == 0) {
            selectedOptions.clear()
        }
        // A null option under flag 0 still clears the list but leaves the user data untouched.
        option ?: return
        selectedOptions.add(option)
        if (flag == 2) {
            click2setUserData()
        }
    }

    private fun click2setUserData() {
        clearUserData()
        selectedOptions.forEach {
            setUserData(it.toString())
        }
    }

    abstract fun getUserData(): String?

    abstract fun setUserData(value: String, index: Int = -1)

    abstract fun clearUserData()

    abstract fun hasUserData(): Boolean

    abstract fun getTitle(): String?

    abstract fun getTips(): String?

    open fun getInputMaxLength(): Int {
        return 16
    }

    open fun isEnableModify(): Boolean {
        return true
    }

}
