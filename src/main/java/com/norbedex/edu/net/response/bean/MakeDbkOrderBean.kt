/*
 * Result of creating an order: its id and whether the order costs zero.
 */
package com.norbedex.edu.net.response.bean

data class MakeDbkOrderBean(
    val orderId: Int, //订单ID
    val zeroOrder: Boolean  //零元订单
) {
    var YDHXSTRING: String ="示例集团"
}
