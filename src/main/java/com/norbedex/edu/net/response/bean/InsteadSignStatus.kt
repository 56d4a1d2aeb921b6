package com.norbedex.edu.net.response.bean

/**
 * desc   :  代报名状态信息
 */
data class InsteadSignStatus(
    val needSignUp: Boolean,// true代表使用代报名，false代表不使用代报名
    val insteadSignUpId: Int,//代报名id , 如果 fasle 时候，-1代表没有代报名id
    val submitTimeType:Int//1可修改时间，2不可修改时间
)
