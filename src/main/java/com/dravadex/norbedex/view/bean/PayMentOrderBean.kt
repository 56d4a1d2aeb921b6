/*
 * Carries two read-only Int fields, orderId and zeroOrderFlag, which are compared by value.
 */
package com.dravadex.norbedex.view.bean

data class PayMentOrderBean(
    val orderId: Int,
    val zeroOrderFlag: Int
)
