/*
 * Immutable value for one region entry: code, id, name, parent id, pinyin.
 */
package com.norbedex.edu.net.response.bean

data class ProvinceBean(
    val code: String,
    val id: Int,
    val name: String,
    val parentId: Int,
    val pinyin: String,
)
