/*
 * Login configuration response: a redirect-login flag, its RedirectLoginConfig details, and a
 * global platform value.
 */
package com.norbedex.edu.net.response.bean

import com.dravadex.norbedex.database.bean.RedirectLoginConfig

data class LoginConfigResBean(
    val redirectLogin: Int,
    var redirectLoginConfig: RedirectLoginConfig,
    var globalLoginPlatform: Int
)
