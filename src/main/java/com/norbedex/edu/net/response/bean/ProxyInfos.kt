/*
 * Response holding a single h5 string value.
 */
package com.norbedex.edu.net.response.bean

data class ProxyInfos(

    var h5:String
        )
