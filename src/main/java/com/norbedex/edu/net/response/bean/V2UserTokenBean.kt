/*
 * Groups appToken and environment strings with a nested ProxyInfos and V2UserTokenTokenBean, both
 * nullable.
 */
package com.norbedex.edu.net.response.bean

data class V2UserTokenBean(
    var appToken: String,
    var environment: String,
    var proxyInfos: ProxyInfos?,
    var token: V2UserTokenTokenBean?
)
