/*
 * A Gson-mapped model for one field of an info-completion form, holding the field's metadata, its
 * entered value or values, its uploaded files and its dropdown options. JSON keys such as fieldId,
 * fieldOptions and fieldImageValues map onto shorter property names, and the other properties use
 * their own names as keys. The nested File holds one uploaded file's ids and paths. Menu holds one
 * dropdown option whose label comes from toString, and upImageData fills it from an upload result.
 */
package com.norbedex.edu.net.response.bean

import com.google.gson.annotations.SerializedName
import com.dravadex.norbedex.view.bean.InfoUpLoadFileBean

/**
 * 完善信息
 */
class ImproveInfoBean {

    /**
     * 字段id
     */
    @SerializedName("fieldId")
    var id = 0

    /**
     * 字段名称
     */
    @SerializedName("field")
    var name: String? = null

    /**
     * 字段code
     */
    @SerializedName("fieldCode")
    var code: String? = null

    /**
     * 字段类型
     */
    @SerializedName("fieldType")
    var type = 0

    /**
     * 是否必填
     */
    var required = 0

    /**
     * 驳回理由
     */
    var rejectReason: String? = null

    /**
     * 提示文字
     */
    var tip: String? = null

    /**
     * 字段值
     */
    var value: String? = null

    var valuesId: List<String>? = null

    /**
     * 上传的文件
     */
    @SerializedName("fieldImageValues")
    var files: MutableList<File>? = null

    /**
     * 后台获取的长度
     */
    var length = 0

    /**
     * 字段长度规则
     */
    val ruleLength: Int
        get() = length

    /**
     * 下拉框选项
     */
    @SerializedName("fieldOptions")
    var menus: MutableList<Menu>? = null
    var classify //分类
            = 0

    /**
     * 记录选中的选项
     */
    var selectOptions: String? = null
    /**
     * Stays at -1 when the JSON has no checkStatus key, because the initializer runs before Gson
     * fills fields.
     */
    var checkStatus = -1 //审核状态
    var order //展示顺序
            = 0

    /**
     * 字段值数据内容
     */
    @SerializedName("fieldValues")
    var values: MutableList<String> = ArrayList()
    /**
     * A LinkedHashSet keeps insertion order and silently drops a repeated id.
     */
    var setId: MutableSet<String> = LinkedHashSet()
    var stencilUrl: String? = null

    var samplePathUrl: String? = null


    /**
     * 获取当前错误的信息
     */
    fun getErrorInfo(): String {
        // A null, empty or whitespace-only tip falls back to the default prompt.
        return if (tip?.isNotBlank() == true) tip!!
        else "请输入内容"
    }

    override fun toString(): String {
        // Leaves out values, menus, rejectReason and the other state fields, so these logs show
        // only the field's identity and rules.
        return "ImproveInfoBean(id=$id, name=$name, code=$code, type=$type, required=$required, tip=$tip, length=$length, files=$files, order=$order)"
    }

    class File {
        var id = 0
        var name: String? = null

        var sourcePath: String? = null
        var resourceListId: String? = null
        var fileName: String? = null
        var sampleFilePath: String? = null
        var content: String? = null
        override fun toString(): String {
            return "File(id=$id, name=$name, sourcePath=$sourcePath)"
        }
    }

    class Menu {
        var id = 0
        var fieldId = 0

        /**
         * The JSON key "content" fills name.
         */
        @SerializedName("content")
        var name: String? = null
        var sourceId = 0
        var sourceName: String? = null
        var sourcePath: String? = null
        var sampleFilePath: String? = null
        var isSexTransform = false

        override fun toString(): String {
            // toString returns the display label, so printing a Menu shows the translated text
            // rather than its fields.
            return getMenuContent()
        }

        private fun getMenuContent(): String {
            // A null name yields an empty string. With isSexTransform set, "MALE" becomes 男 and
            // "FEMALE" becomes 女, and the match is case-sensitive. Any other name is returned
            // unchanged.
            var menuContent = name ?: ""
            if (isSexTransform) {
                if ("MALE" == name) {
                    menuContent = "男"
                } else if ("FEMALE" == name) {
                    menuContent = "女"
                }
            }
            return menuContent
        }

        /**
         * A null result clears sourcePath to null and resets id to 0.
         */
        fun upImageData(result: InfoUpLoadFileBean? = null) {
            sourcePath = result?.url
            id = result?.fileId ?: 0
        }
    }

}
