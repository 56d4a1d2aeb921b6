/*
 * Mutable holder of two String values, appid and url, reassignable after construction.
 */
package com.norbedex.edu.net.response.bean

data class TencentCaptchaAppIdBean(
    var appid: String,
    var url: String
) {
    var YDHXSTRING: String = "Example Ltd"
}
