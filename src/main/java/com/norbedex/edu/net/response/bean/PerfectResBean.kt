/*
 * Holds the profile-completion response that Gson fills through the SerializedName mappings:
 * ordered field definitions, companies, a tree of student groups and the group id chosen for each
 * level. The companion helpers read that state: getGroupById picks a group from one list level,
 * and createGroupJson turns studentGroupValue, proxyId and the current user id into a request
 * object.
 */
package com.norbedex.edu.net.response.bean

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.dravadex.norbedex.basemodule.base.data.Setting

class PerfectResBean {

    /**
     * 字段数据信息，有序
     */
    @SerializedName("data")
    var fields: List<PerfectInfoBean>? = null

    /**
     * 公司数据类
     */
    var ccpos: List<Company>? = null

    /**
     * 用作判断当前用户是否需要弹出完善信息弹窗
     */
    var isShowPopup: Boolean = false

    /**
     * Sent as proxyOrgId by createGroupJson, so the default 0 goes out when nothing sets it.
     */
    var proxyId: Int = 0

    /**
     * 学生group信息，select 需要
     */
    var studentGroup: List<Group>? = null

    /**
     * 其中每个值对应几个级别的firstGroup
     */
    var studentGroupValue: MutableList<Int?>? = null

    /**
     * 品牌公司信息
     */
    class Company {
        var id: Int = 0
        var name: String? = null

        override fun toString(): String {
            // A null name prints as the text "null" rather than throwing.
            return name.toString()
        }
    }

    /**
     * 学生分组，可包含子分组
     */
    class Group {
        /**
         * 主键id
         */
        var id: Int = 0
        /**
         * 分组名称
         */
        var groupName: String? = null
        /**
         * 自己对应的index
         */
        var index: Int = 0
        /**
         * 孩子group
         */
        @SerializedName("studentGroupRespList")
        var childGroup: List<Group>? = null

        override fun toString(): String {
            return "Group(id=$id,groupName=$groupName)"
        }
    }

    /**
     * 是否参加过免费课程
     * -1:没有免费课程
     * 0：没有参加过免费课程
     * 1：参加过免费课程不能注册
     */
    var containFreeCourseFlag = -1

    companion object {
        /**
         * 根据id从list中找到对应的group对象
         */
        @JvmStatic
        fun getGroupById(id: Int? = null, groups: List<Group>? = null): Group? {
            // Searches only the given level, not childGroup lists; the first matching id wins, and
            // a null id or a null or empty list yields null.
            var group: Group? = null
            if (id != null) {
                if (!groups.isNullOrEmpty()) {
                    for (item in groups) {
                        if (id == item.id) {
                            group = item
                            break
                        }
                    }
                }
            }
            return group
        }

        /**
         * 生成分组json的工具方法
         * @param data PerfectResBean
         * @return JsonObject?
         */
        @JvmStatic
        fun createGroupJson(data: PerfectResBean?): JsonObject? {
            return try {
                val groupJson = JsonObject()
                // Indexes 0 to 4 must exist: with fewer than five values, get throws and the catch
                // returns null. Null entries become JSON null, so [3, 7, null, null, null] sends
                // groupOneId 3, groupTwoId 7 and three nulls.
                groupJson.addProperty("groupOneId", data?.studentGroupValue?.get(0))
                groupJson.addProperty("groupTwoId", data?.studentGroupValue?.get(1))
                groupJson.addProperty("groupThreeId", data?.studentGroupValue?.get(2))
                groupJson.addProperty("groupFourId", data?.studentGroupValue?.get(3))
                groupJson.addProperty("groupFiveId", data?.studentGroupValue?.get(4))
                groupJson.addProperty("proxyOrgId", data?.proxyId ?: 0)
                // Unlike the numeric ids above, the user id is added as a string.
                groupJson.addProperty("userId", Setting.getInstance().userId.toString())
                groupJson
            } catch (exception: Exception) {
                null
            }
        }
    }

}
