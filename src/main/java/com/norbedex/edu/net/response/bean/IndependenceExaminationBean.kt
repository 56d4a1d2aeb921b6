/*
 * Describes one open exam entry with price, expiry and purchase flags; buyFlag is its only var, so
 * callers can update it in place.
 */
package com.norbedex.edu.net.response.bean

// 开放考试-列表
data class IndependenceExaminationBean(
        var buyFlag: Boolean,
        val companyId: Int,
        val description: String?,
        val dueFlag: Boolean,   // -是否过期
        val endTime: String?,
        val id: Int,
        val name: String,
        val price: Double,
        val schoolId: Int,
        val status: Int,
        val type: Int) {
    /**
     * Declared in the body, so equals, hashCode, copy and toString ignore it.
     */
    var YDHXSTRING = "演示企业"
}
