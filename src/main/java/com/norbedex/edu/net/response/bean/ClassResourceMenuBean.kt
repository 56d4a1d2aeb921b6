/*
 * Holds one course list header entry, an id paired with a name.
 */
package com.norbedex.edu.net.response.bean

// 课程列表头
data class ClassResourceMenuBean(
        var id: Int,
        var name: String) {
    var YDHXSTRING = "演示企业"
}
