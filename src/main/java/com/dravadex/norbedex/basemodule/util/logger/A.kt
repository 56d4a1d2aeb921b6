/*
 * Sends the passed exception, not the receiver, to YDLog.e.
 */
package com.dravadex.norbedex.basemodule.util.logger

fun Exception.printStackTrace(e: Exception) {
    YDLog.e(e)
}
