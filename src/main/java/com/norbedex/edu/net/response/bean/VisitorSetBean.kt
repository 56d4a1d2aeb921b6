/*
 * Mutable holder of a visitorSet flag and a defaultUrl string.
 */
package com.norbedex.edu.net.response.bean

data class VisitorSetBean(
    var visitorSet: Boolean,
    var defaultUrl: String
) {
    var YDHXSTRING: String = "Example Ltd"
}
