/*
 * Immutable holder of three Int values: id, examineStatus and signUpItemId.
 */
package com.norbedex.edu.net.response.bean

data class StatusDbkBean(
    val id: Int,
    val examineStatus: Int,
    val signUpItemId: Int
){
    var YDHXSTRING = "Example Ltd"
}
