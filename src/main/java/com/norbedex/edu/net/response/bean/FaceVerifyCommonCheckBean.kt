/*
 * Carries pre-exam entry checks: whether entry is allowed, course status, exam presence, prior
 * entry and any barred terminal.
 */
package com.norbedex.edu.net.response.bean

data class FaceVerifyCommonCheckBean(
        val examIn: String, // 是否可以进入
        val status: Int, // 课程的状态
        val examFlag: Int, // 是否有考试
        val examBefore: Int, // 是否进入过考试
        val disableTerminal: String? // 禁止此终端考试
) {
    var YDHXSTRING = "演示企业"
}
