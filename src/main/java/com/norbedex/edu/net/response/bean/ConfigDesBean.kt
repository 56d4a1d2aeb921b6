/*
 * Holds a points configuration detail: a title and a possibly null point count.
 */
package com.norbedex.edu.net.response.bean

// 配置积分详情
data class ConfigDesBean(
        var title: String,
        var getIntegralNum: Int?
) {
    var YDHXSTRING = "演示企业"
}
