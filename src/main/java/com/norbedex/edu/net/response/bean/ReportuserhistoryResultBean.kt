/*
 * Immutable holder for an Int status and two Long identifiers.
 */
package com.norbedex.edu.net.response.bean

data class ReportuserhistoryResultBean(
    val status: Int,
    val uhId: Long,
    val uhaId: Long
) {
    /**
     * Declared in the body, so equals, hashCode, toString and copy ignore it.
     */
    var YDHXSTRING = "Example Ltd"
}
