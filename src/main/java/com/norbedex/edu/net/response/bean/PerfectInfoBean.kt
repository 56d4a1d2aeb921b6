/*
 * Models one customizable profile field as parsed by Gson, wrapping a nested Field that carries
 * the field's options, entered values and images. User input goes in through setUserValues or
 * resetFileValue, which both create dataValues lazily but only when field is non-null; with a null
 * field they change nothing. getRuleLength and errorInfo derive the input limit and the error
 * prompt from field. Menu objects form an option tree through their own dataOptions, and RelInfo
 * links a chosen option value to another Field to show.
 */
package com.norbedex.edu.net.response.bean

import com.google.gson.annotations.SerializedName
import com.dravadex.norbedex.view.bean.InfoUpLoadFileBean

class PerfectInfoBean {
    // 需要更新某个字段时 id
    var id = 0

    // 前端更新字段标识
    var frontUpdateFlag = 0

    // 关联项标识
    var associatedFlag = 0

    // 多级菜单时 需要关联的菜单信息集合
    var chooseRelList: List<RelInfo>? = null

    // 标识位置
    var index = 0

    // 分组排序信息
    var sort = 0

    /**
     * 自定义字段信息
     */
    @SerializedName("customizeFieldVO")
    var field: Field? = null

    val colOption: MutableList<Field.Menu>? = null

    // 字段设置了长度时取字段长度，否则取传入的默认值
    fun getRuleLength(length: Int = 16): Int = if ((field?.length ?: 0) > 0) {
        field?.length ?: 16
    } else {
        length
    }

    /**
     * A blank value clears instead of writing: index -1 does nothing, index 1 removes the second
     * entry only when at least two exist, and any other index drops the whole list. A non-blank
     * value overwrites the entry at index when it is in range and is appended otherwise, so with
     * one entry a call with index 1 adds a second entry.
     */
    fun setUserValues(value: String?, index: Int = -1) {
        if (value.isNullOrBlank()) {
            if (index != -1) {
                if (index == 1) {
                    field?.dataValues?.takeIf { it.size > 1 }?.removeAt(1)
                } else {
                    field?.dataValues = null
                }
            }
            return
        }
        // A null or empty list is replaced with a new mutable one; if field is null the assignment
        // is skipped and the later let block does nothing.
        if (field?.dataValues.isNullOrEmpty()) {
            field?.dataValues = mutableListOf()
        }
        field?.dataValues?.let {
            if (index != -1 && index <= it.size - 1) {
                it[index].fieldValue = value
            } else {
                it.add(Field.Value().also {
                    it.fieldValue = value
                })
            }
        }
    }

    /**
     * Clears any previous entries, so after this call the field holds exactly the one given value.
     */
    fun resetFileValue(value: Field.Value) {
        if (field?.dataValues.isNullOrEmpty()) {
            field?.dataValues = mutableListOf()
        }
        field?.dataValues?.let {
            it.clear()
            it.add(value)
        }
    }

    /**
     * False when field, the list, or its contents are missing.
     */
    fun hasDataValue(): Boolean {
        return !field?.dataValues.isNullOrEmpty()
    }

    /**
     * Uses fieldTip when it is non-blank, otherwise a fixed default prompt.
     */
    val errorInfo: String?
        get() = if (this.field?.fieldTip.isNullOrBlank()) {
            "请输入内容"
        } else {
            this.field?.fieldTip
        }

    class RelInfo {
        var chooseFieldValue: String? = null

        /**
         * Yields 0 whenever no linked field is set.
         */
        val fieldId: Int
            get() = if (showFieldInfo == null) 0 else showFieldInfo?.id ?: 0

        /**
         * 需要显示的联动信息
         */
        var showFieldInfo: Field? = null

        override fun toString(): String {
            return "RelInfo(menuId=$chooseFieldValue, fieldId=$fieldId)"
        }

    }

    class Field {
        var id = 0

        var classify = 0

        /**
         * 字段名称
         */
        var fieldName: String? = null

        /**
         * 字段编码
         */
        var fieldCode: String? = null

        /** 多级菜单选项*/
        var dataOptions: MutableList<Menu>? = null

        /**
         * Written by setUserValues and resetFileValue.
         */
        var dataValues: MutableList<Value>? = null
        var fieldTip: String? = null
        var required = 0
        var length = 0
        var fieldType: String? = null
        var dataImages: MutableList<File>? = null
        var fieldSourceType = 0

        //样图地址
        var samplePathUrl: String? = null

        /**
         * The no-argument constructor serves parsed data; the secondary constructor builds a value
         * from an upload result.
         */
        class Value() {
            var id = 0
            var pid = 0
            var fieldValue: String? = null
            var uploadResourceId: String? = null
            var fileName: String? = null
            var pathUrl: String? = null

            /**
             * Null or empty fieldValue renders as an empty string.
             */
            override fun toString(): String {
                return if (fieldValue.isNullOrEmpty()) "" else fieldValue ?: ""
            }

            /**
             * The upload's fileId is stored as a string in both uploadResourceId and fieldValue,
             * so toString of an uploaded file value yields that id.
             */
            constructor(fileName: String, result: InfoUpLoadFileBean) : this() {
                this.fileName = fileName
                this.pathUrl = result.url
                this.uploadResourceId = result.fileId.toString()
                this.fieldValue = result.fileId.toString()
            }
        }

        class Menu {
            var id = 0
            var fieldId = 0
            var pid = 0
            var itemCode: String? = null
            var content: String? = null
            var isSexTransform = false
            var dataOptions: MutableList<Menu>? = null

            // 性别字段时把 MALE/FEMALE 转成中文显示
            private fun getMenuContent(): String {
                // Only the exact strings "MALE" and "FEMALE" are mapped; any other content is
                // returned unchanged, and null becomes an empty string.
                if (isSexTransform) {
                    when (content) {
                        "MALE" -> return "男"
                        "FEMALE" -> return "女"
                    }
                }
                return content ?: ""
            }

            /**
             * Lets option lists display the translated text directly.
             */
            override fun toString(): String =
                getMenuContent()

        }

        class File {
            var resourceId = 0
            var fileId = 0
            var content: String? = null
            var fileValueUrl: String? = null
            var uploadResourceId = 0
            var fileName: String? = null
            var fileUrl: String? = null

            /**
             * Calling with no arguments clears fileName and fileValueUrl and resets
             * uploadResourceId to 0.
             */
            fun resetUploadInfo(fileName: String? = null, result: InfoUpLoadFileBean? = null) {
                this.fileName = fileName
                this.fileValueUrl = result?.url
                this.uploadResourceId = result?.fileId ?: 0
            }
        }
    }
}
