/*
 * Request body for one field's submitted values, built from a PerfectInfoBean.Field by copying its
 * code, id (as a string) and source type and starting with empty value and image lists for the
 * caller to fill.
 */
package com.norbedex.edu.net.response.bean

class PerfectReqBean {
    override fun toString(): String {
        return "PerfectReqBean(fieldValues=$fieldValues, imageInfoList=$imageInfoList, fieldSourceType=$fieldSourceType)"
    }

    var fieldCode: String? = null
    var fieldSourceType = 0
    var fieldId: String? = null
    var fieldValues: MutableList<String>? =null
    var imageInfoList: MutableList<ImgFile>? = null

    constructor(it: PerfectInfoBean.Field) {
        this.fieldCode = it.fieldCode
        this.fieldId = "${it.id}"
        this.fieldSourceType = it.fieldSourceType
        this.fieldValues = ArrayList()
        this.imageInfoList = ArrayList()
    }
    /**
     * This constructor leaves both lists null.
     */
    constructor()

    /**
     * Pairs an image's id with its resource id.
     */
    class ImgFile{
    override fun toString(): String {
        return "ImgFile(id=$id, resourceId=$resourceId)"
    }
        var id =0
        var resourceId=0

    }
}
