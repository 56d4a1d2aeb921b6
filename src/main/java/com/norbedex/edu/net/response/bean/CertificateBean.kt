package com.norbedex.edu.net.response.bean

//cerId	Int		证书ID
//relationId	Int		关联表ID
//grantTime	Long		颁发时间
//checkStatus	Int		审核状态
//status	Int		是否可见
//delFlag	Int		是否被删除
data class CertificateBean constructor(
        val cerName: String?,
        val imgUrl: String?,
        val relationId: Int,
        val cerId: Int,
        val grantTime: Long,
        val checkStatus: Int,
        val status: Int,
        val delFlag: Int) {
    /**
     * Body property, so equals, hashCode, toString and copy ignore it; copies get the default.
     */
    var YDHXSTRING = "演示企业"
}
