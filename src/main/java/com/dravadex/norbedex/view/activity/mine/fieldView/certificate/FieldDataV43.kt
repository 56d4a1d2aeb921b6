/*
 * Holds one certificate field's title, tips, options and user-entered text, with default texts
 * when the title or tips are unset.
 */
package com.dravadex.norbedex.view.activity.mine.fieldView.certificate

import com.dravadex.norbedex.view.activity.mine.fieldView.FieldData

/**
 *      实现自定义数据接口
 */
class FieldDataV43(fieldType: String) : FieldData(fieldType) {
    //设置标题
    var fieldTitle: String? = null
    var fieldTips: String? = null
    var fieldUserData: String? = null
    var selectList : List<String>? = null

    override fun getTitle(): String {
        return fieldTitle ?: "证书解锁标题"
    }

    override fun getTips(): String {
        return fieldTips ?: "证书解锁提示信息"
    }

    /**
     * An empty string counts as no data, the same as null.
     */
    override fun hasUserData(): Boolean {
        return !fieldUserData.isNullOrEmpty()
    }

    /**
     * The index is ignored; each call replaces the single stored value.
     */
    override fun setUserData(value: String, index: Int) {
        fieldUserData = value
    }

    override fun getUserData(): String {
        // Returns an empty string when nothing is stored, so callers never get null.
        return fieldUserData ?: ""
    }

    override fun clearUserData() {
        fieldUserData = null
    }
}
