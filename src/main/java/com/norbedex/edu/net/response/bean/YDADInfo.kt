/*
 * Mutable holder of an Int adId plus two Strings, adImg and adUrl.
 */
package com.norbedex.edu.net.response.bean

data class YDADInfo(
    var adId: Int,
    var adImg: String,
    var adUrl: String
){
    /**
     * Body property, so two instances with equal constructor values compare equal.
     */
    var YDHXSTRING = "Example Ltd"
}
