/*
 * Lists the user-center entries as constants, each with a code and a display title. It also looks
 * up constants and UserCenterItemBean entries by code. Every code comparison ignores case, and any
 * code with no matching constant resolves to OTHER. Whether an entry exists comes from the matched
 * bean's status flag, not just from finding the bean.
 */
package com.norbedex.edu.view.typeEnum

import com.dravadex.norbedex.database.bean.UserCenterItemBean

enum class UserCenterItemEnum(var code: String, var title: String) {

    MY_COLLECT(code = "MY_COLLECT", title = "我的收藏"),

    MY_ORDER(code = "MY_ORDER", title = "我的订单"),

    MY_MESSAGE(code = "MY_MESSAGE", title = "我的消息"),

    SERVICE_TIKU(code = "SERVICE_TIKU", title = "我的题库"),

    MY_COURSE(code = "MY_COURSE", title = "我的课程"),

    SERVICE_CLASS_PACKAGE(code = "SERVICE_CLASS_PACKAGE", title = "我的课程包"),

    SERVICE_PLAN(code = "SERVICE_PLAN", title = "我的计划"),

    SERVICE_AGENT(code = "SERVICE_AGENT", title = "我的代报考"),

    SERVICE_HOMEWORK(code = "SERVICE_HOMEWORK", title = "我的作业"),

    SERVICE_TIKU_EXAM(code = "SERVICE_TIKU_EXAM", title = "我的考试"),

    SERVICE_STUDYCARD(code = "SERVICE_STUDYCARD", title = "学习码兑换"),

    SERVICE_MEMBER(code = "SERVICE_MEMBER", title = "我的会员"),

    SERVICE_QUESTION_ANSWER(code = "SERVICE_QUESTION_ANSWER", title = "我的问答"),

    SERVICE_INTEGRAL(code = "SERVICE_INTEGRAL", title = "我的积分"),

    RECHARGECARD_OPENFLAG(code = "RECHARGECARD_OPENFLAG", title = "我的余额"),

    COMPANY_COUPONS_SERVICE(code = "COMPANY_COUPONS_SERVICE", title = "我的优惠券"),

    CERTIFICATE_MANAGE(code = "CERTIFICATE_MANAGE", title = "我的证书"),

    MY_CACHE(code = "MY_CACHE", title = "我的缓存"),

    INVITE_CODE(code = "INVITE_CODE", title = "我的邀请码"),

    /**
     * OTHER is the fallback for unknown codes. Its code "Other" still matches "OTHER" because the
     * lookup ignores case.
     */
    OTHER(code = "Other", title = "Other");


    companion object {

        /**
         * 根据 code 字段得到 对应的 枚举类
         */
        @JvmStatic
        fun getTypeEnumByCode(code: String): UserCenterItemEnum {
            // Returns the first constant whose code equals the given one, ignoring case.
            values().forEach { eachEm ->
                if (eachEm.code.equals(code, true)) {
                    return eachEm
                }
            }
            return OTHER
        }


        /**
         * 根据 code 可以得到 相应的 UserCenterItemBean
         */
        @JvmStatic
        fun getUserCenterItemBeanByCode(data: List<UserCenterItemBean>, code: String): UserCenterItemBean? {

            // Each bean's code is first mapped to a constant. For example, "my_order" becomes
            // MY_ORDER and matches "MY_ORDER". An unknown bean code becomes OTHER, so a query for
            // "other" matches it. The method returns the first match, or null if there is none.
            return data.filter { itemBean ->
                getTypeEnumByCode(itemBean.code).code.equals(code, true)
            }.getOrNull(0)
        }

        /**
         * 根据 code  判断当前的功能是否存在
         */
        @JvmStatic
        fun userCenterItemBeanIsExist(data: List<UserCenterItemBean>, code: String): Boolean {
            // Returns false when no bean matches. Otherwise it returns the bean's status, so a
            // bean that is present but has status false also counts as absent.
            return getUserCenterItemBeanByCode(data, code)?.let { it.status } ?: false
        }

        /**
         * 根据 枚举类   判断当前的功能是否存在
         */
        @JvmStatic
        fun userCenterItemBeanByEMIsExist(data: List<UserCenterItemBean>, em: UserCenterItemEnum): Boolean {
            return userCenterItemBeanIsExist(data, em.code)
        }

    }
}
