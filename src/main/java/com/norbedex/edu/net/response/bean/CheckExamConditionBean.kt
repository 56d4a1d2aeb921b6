/*
 * Holds an exam video's review status plus its content and message text.
 */
package com.norbedex.edu.net.response.bean

// 考试视频审核状态
data class CheckExamConditionBean(
        val checkStatus: Int,
        var content: String?,
        var msg: String) {
    var YDHXSTRING = "演示企业"
}
