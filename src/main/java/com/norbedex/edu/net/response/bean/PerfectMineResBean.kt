/*
 * Holds a user's completed profile as parsed by Gson: the chosen group ids, the organization, the
 * custom fields and the per-level group ids and names. createGroupJson turns studentGroupValue
 * positions 0 to 4, proxyId and the current user id from Setting into the group submission JSON.
 */
package com.norbedex.edu.net.response.bean

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.dravadex.norbedex.basemodule.base.data.Setting

/**
 * 已完善资料详情 bean
 */
class PerfectMineResBean {
    @SerializedName("studentGroupRespList")
    var studentGroup: List<PerfectResBean.Group>? = null

    /**
     * Position i holds the selected group id for level i+1, as read by createGroupJson; entries
     * may be null.
     */
    var studentGroupValue: MutableList<Int?>? = null

    var proxyId: Int = 0
    var proxyOrgName: String? = null

    @SerializedName("customFieldList")
    var fields: List<PerfectInfoBean>? = null

    var ccpos: List<PerfectResBean.Company>? = null
    var groupOneId: Int = 0
    var groupOneName: String? = null
    var groupTwoId: Int = 0
    var groupTwoName: String? = null
    var groupThreeId: Int = 0
    var groupThreeName: String? = null
    var groupFourId: Int = 0
    var groupFourName: String? = null
    var groupFiveId: Int = 0
    var groupFiveName: String? = null

    companion object {
        /**
         * 创建分组提交 json
         */
        @JvmStatic
        fun createGroupJson(data: PerfectMineResBean?): JsonObject? {
            return try {
                val json = JsonObject().also {
                    // A null data or list writes JSON nulls for the group ids; a list shorter than
                    // five throws and the catch below returns null. Example: [3, 7, null, null,
                    // null] gives groupOneId 3, groupTwoId 7 and the rest null.
                    it.addProperty("groupOneId", data?.studentGroupValue?.get(0))
                    it.addProperty("groupTwoId", data?.studentGroupValue?.get(1))
                    it.addProperty("groupThreeId", data?.studentGroupValue?.get(2))
                    it.addProperty("groupFourId", data?.studentGroupValue?.get(3))
                    it.addProperty("groupFiveId", data?.studentGroupValue?.get(4))
                    it.addProperty("proxyOrgId", data?.proxyId ?: 0)
                    // The user id is sent as a string.
                    it.addProperty("userId", Setting.getInstance().getUserId().toString())
                }
                json
            } catch (e: Exception) {
                null
            }
        }
    }

}
