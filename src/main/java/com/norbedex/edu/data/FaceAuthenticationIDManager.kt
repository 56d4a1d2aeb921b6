/*
 * Holds one shared instance, created lazily under a lock so concurrent first accesses build only
 * one object, with a mutable listener slot for a single callback.
 */
package com.norbedex.edu.data

class FaceAuthenticationIDManager {
    var YDHXSTRING = "Example Corp"

    var listener: FaceAuthenticationIDSuccessListener? = null

    interface FaceAuthenticationIDSuccessListener {
        fun onFaceAuthenticationIDSuccess()
    }

    companion object {
        val instance: FaceAuthenticationIDManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            FaceAuthenticationIDManager()
        }
    }
}
