/*
 * Mutable holder of a code, a token string and a Long timestamp.
 */
package com.norbedex.edu.net.response.bean

data class V2UserTokenTokenBean(
    var code: String,
    var token: String,
    var timestamp: Long
)
