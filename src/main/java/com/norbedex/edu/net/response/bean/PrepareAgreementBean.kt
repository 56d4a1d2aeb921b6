/*
 * Agreement-preparation result, the follow-up action in resultForm, and a message.
 */
package com.norbedex.edu.net.response.bean

data class PrepareAgreementBean(
    var result: String,
    var resultForm: String,//缴费请拉起，openOrderPayment  非法拉起，openUserNoitem 请登录openUserLogin
    var msg: String
)
