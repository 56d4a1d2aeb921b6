/*
 * Builds the list of rows for a user-center screen from locally stored tables, in one of three
 * layouts. A caller passes a theme mode, or none so the stored mode is used, to getItemDatas,
 * which loads the user-center item table once and hands it to the builder for that mode. Each
 * builder reads the system-config table and calls a fixed sequence of add helpers. They all append
 * to one shared ArrayList, so list order is call order. Each helper looks up its row by code, sets
 * spacing and divider flags for the mode, and appends only if the row's status is true. The
 * mode-two and mode-three builders then adjust flags on rows already in the list.
 */
package com.dravadex.norbedex.view.fragment.presenter

import android.os.Bundle
import com.blankj.utilcode.util.LogUtils
import com.norbedex.edu.data.ModeController
import com.norbedex.edu.helper.icon.IconManager
import com.norbedex.edu.view.typeEnum.ThemeModeEnum
import com.norbedex.edu.view.typeEnum.UserCenterItemEnum
import com.dravadex.norbedex.R
import com.dravadex.norbedex.basemodule.base.data.Setting
import com.dravadex.norbedex.basemodule.util.CheckUtil
import com.dravadex.norbedex.database.bean.SysConfigService
import com.dravadex.norbedex.database.bean.UserCenterItemBean
import com.dravadex.norbedex.database.dao.DaoSession
import com.dravadex.norbedex.view.bean.UserHold
import com.dravadex.norbedex.view.fragment.base.UserBaseFragment
import javax.inject.Inject

/**
 * Holds no state of its own beyond the injected fragment and DaoSession, and every list build
 * re-reads its tables through the DaoSession, so the result reflects whatever is stored at call
 * time.
 */
class UserPresenter @Inject constructor(private val mUserFragment: UserBaseFragment,
                                        private val mDaoSession: DaoSession) {
    /**
     * Passes the injected fragment's activity straight to ModeController; nothing here checks or
     * changes login state.
     */
    fun login() {
        ModeController.startLogin(mUserFragment.activity)
    }

    /**
     * Returns a fresh list on every call. If the resolved mode is not one of the three handled
     * values, the else branch leaves mDatas as the empty list created below, so the screen gets no
     * rows rather than an error.
     */
    fun getItemDatas(themeModeEnum: ThemeModeEnum?): ArrayList<UserHold> {
        var themeModeEnum = themeModeEnum
        // The parameter is shadowed by a local var so it can be replaced. When CheckUtil reports
        // the passed mode empty, the mode stored by ModeController is used instead.
        if (CheckUtil.isEmpty(themeModeEnum)) {
            themeModeEnum = ModeController.queryUserCenterMode()
        }
        // Loaded once here and passed down to every helper, so all lookups in one build see the
        // same snapshot of the item table.
        val tempList = mDaoSession.userCenterItemBeanDao.loadAll()
        var mDatas = ArrayList<UserHold>()
        // Each builder returns its own new list, which replaces the placeholder assigned above.
        when(themeModeEnum) {
            ThemeModeEnum.MODE_ONE -> mDatas = initOneItemDatas(themeModeEnum, tempList)
            ThemeModeEnum.MODE_TWO -> mDatas = initTwoItemDatas(themeModeEnum, tempList)
            ThemeModeEnum.MODE_THREE -> mDatas = initThreeItemDatas(themeModeEnum, tempList)
            else -> {}
        }
        return mDatas
    }


    /**
     * Layout for mode one: twenty helper calls and no post-processing. The helpers set no flags
     * for this mode, so every row keeps UserHold's default spacing and divider values, and no row
     * is given top space.
     */
    fun initOneItemDatas(themeModeEnum: ThemeModeEnum, tempList: List<UserCenterItemBean>): ArrayList<UserHold> {
        val syslist = mDaoSession.sysConfigServiceDao.loadAll()
        // Only this builder logs the config rows; the other two load them silently.
        LogUtils.d("UserPresenter", "sysList--->" + syslist)
        var mDatas: ArrayList<UserHold> = ArrayList()
        // Unlike modes two and three, this order places favorites right after the examination row,
        // and orders and messages right after certificates.
        addMyCourse(syslist, mDatas,themeModeEnum, tempList, UserCenterItemEnum.MY_COURSE.code)
        addMyCoursePackage(syslist, mDatas,themeModeEnum, tempList, UserCenterItemEnum.SERVICE_CLASS_PACKAGE.code)
        addMyTrainingPlan(syslist, mDatas,themeModeEnum, tempList, UserCenterItemEnum.SERVICE_PLAN.code)
        addMyExamination(syslist, mDatas,themeModeEnum, tempList, UserCenterItemEnum.SERVICE_AGENT.code)
        addMyFavorite(syslist, mDatas,themeModeEnum, tempList, UserCenterItemEnum.MY_COLLECT.code)
        addMyTiKu(syslist, mDatas,themeModeEnum, tempList, UserCenterItemEnum.SERVICE_TIKU.code)
        addMyHomeWork(syslist, mDatas,themeModeEnum, tempList, UserCenterItemEnum.SERVICE_HOMEWORK.code)
        addMyExam(syslist, mDatas,themeModeEnum, tempList, UserCenterItemEnum.SERVICE_TIKU_EXAM.code)
        addMyCertificate(syslist, mDatas,themeModeEnum, tempList, UserCenterItemEnum.CERTIFICATE_MANAGE.code)
        addMyOrder(syslist, mDatas,themeModeEnum, tempList, UserCenterItemEnum.MY_ORDER.code)
        addMyMsg(syslist, mDatas,themeModeEnum, tempList, UserCenterItemEnum.MY_MESSAGE.code)
        addMyVip(syslist, mDatas,themeModeEnum, tempList, UserCenterItemEnum.SERVICE_MEMBER.code)
        addMyQA(syslist, mDatas,themeModeEnum, tempList, UserCenterItemEnum.SERVICE_QUESTION_ANSWER.code)
        addMyVideoDownLoad(syslist, mDatas,themeModeEnum, tempList, UserCenterItemEnum.MY_CACHE.code)
        addMyProtocols(syslist, mDatas,themeModeEnum, tempList, UserCenterItemEnum.SERVICE_INTEGRAL.code)
        // Points is looked up by the same SERVICE_INTEGRAL code passed to the protocols helper
        // above, so one table row's status governs the points row.
        addMyPoints(syslist, mDatas,themeModeEnum, tempList, UserCenterItemEnum.SERVICE_INTEGRAL.code)
        addMyMoney(syslist, mDatas,themeModeEnum, tempList, UserCenterItemEnum.RECHARGECARD_OPENFLAG.code)
        addMyCoupon(syslist, mDatas,themeModeEnum, tempList, UserCenterItemEnum.COMPANY_COUPONS_SERVICE.code)
        addMyInviteCode(syslist, mDatas,themeModeEnum, tempList, UserCenterItemEnum.INVITE_CODE.code)
        addMyLearnCode(syslist, mDatas,themeModeEnum, tempList, UserCenterItemEnum.SERVICE_STUDYCARD.code)
        return mDatas
    }

    /**
     * Layout for mode two: the same sequence as mode three minus settings, with no favorite, order
     * or message rows. It then fixes the dividers of the first three rows so a divider appears
     * only where another of those three rows follows.
     */
    fun initTwoItemDatas(themeModeEnum: ThemeModeEnum, tempList: List<UserCenterItemBean>): ArrayList<UserHold> {
        val syslist = mDaoSession.sysConfigServiceDao.loadAll()
        var mDatas: ArrayList<UserHold> = ArrayList()
        // The course, package and training-plan helpers return the appended row, or null when the
        // row is missing or disabled. The returned references let the rows be edited after the
        // whole list is built.
        val myCourseHode = addMyCourse(syslist, mDatas, themeModeEnum, tempList, UserCenterItemEnum.MY_COURSE.code)
        val myCoursPkgHode = addMyCoursePackage(syslist, mDatas, themeModeEnum, tempList, UserCenterItemEnum.SERVICE_CLASS_PACKAGE.code)
        val myTrainHode = addMyTrainingPlan(syslist, mDatas,themeModeEnum, tempList, UserCenterItemEnum.SERVICE_PLAN.code)
        addMyExamination(syslist, mDatas,themeModeEnum, tempList, UserCenterItemEnum.SERVICE_AGENT.code)
        addMyTiKu(syslist, mDatas,themeModeEnum, tempList, UserCenterItemEnum.SERVICE_TIKU.code)
        addMyHomeWork(syslist, mDatas,themeModeEnum, tempList, UserCenterItemEnum.SERVICE_HOMEWORK.code)
        addMyExam(syslist, mDatas,themeModeEnum, tempList, UserCenterItemEnum.SERVICE_TIKU_EXAM.code)
        addMyCertificate(syslist, mDatas,themeModeEnum, tempList, UserCenterItemEnum.CERTIFICATE_MANAGE.code)
        addMyVip(syslist, mDatas,themeModeEnum, tempList, UserCenterItemEnum.SERVICE_MEMBER.code)
        addMyQA(syslist, mDatas,themeModeEnum, tempList, UserCenterItemEnum.SERVICE_QUESTION_ANSWER.code)
        addMyVideoDownLoad(syslist, mDatas,themeModeEnum, tempList, UserCenterItemEnum.MY_CACHE.code)
        addMyProtocols(syslist, mDatas,themeModeEnum, tempList, UserCenterItemEnum.SERVICE_INTEGRAL.code)
        addMyPoints(syslist, mDatas,themeModeEnum, tempList, UserCenterItemEnum.SERVICE_INTEGRAL.code)
        addMyMoney(syslist, mDatas,themeModeEnum, tempList, UserCenterItemEnum.RECHARGECARD_OPENFLAG.code)
        addMyCoupon(syslist, mDatas,themeModeEnum, tempList, UserCenterItemEnum.COMPANY_COUPONS_SERVICE.code)
        addMyInviteCode(syslist, mDatas,themeModeEnum, tempList, UserCenterItemEnum.INVITE_CODE.code)
        addMyLearnCode(syslist, mDatas,themeModeEnum, tempList, UserCenterItemEnum.SERVICE_STUDYCARD.code)
        // Worked case: course and plan shown, package hidden gives myCoursPkgHode null, so course
        // gets showDivider true and the package block below is skipped. With course and package
        // shown and plan hidden, course gets true and package gets false.
        if (CheckUtil.isNotEmpty(myCourseHode)) {
            myCourseHode?.let {
                it.showDivider = CheckUtil.isNotEmpty(myCoursPkgHode) || CheckUtil.isNotEmpty(myTrainHode)
            }
        }
        // The package row keeps a divider only when the training-plan row exists to follow it.
        // This overrides the false that addMyCoursePackage set for mode two.
        myCoursPkgHode?.let {
            it.showDivider = if(CheckUtil.isNotEmpty(myCoursPkgHode) && CheckUtil.isNotEmpty(myTrainHode)) true else false
        }

        // Whichever row ended up first gets top space, even one whose helper sets no top space for
        // this mode, such as the package row when course is hidden.
        if (CheckUtil.isNotEmpty(mDatas)) {
            mDatas[0].showTopSpace = true
        }
        return mDatas
    }

    /**
     * Layout for mode three: the same seventeen item rows as mode two, in the same order, followed
     * by a settings row. The first row gets top space, and no dividers are adjusted afterwards.
     */
    fun initThreeItemDatas(themeModeEnum: ThemeModeEnum, tempList: List<UserCenterItemBean>): ArrayList<UserHold> {
        val syslist = mDaoSession.sysConfigServiceDao.loadAll()
        var mDatas: ArrayList<UserHold> = ArrayList()
        addMyCourse(syslist, mDatas,themeModeEnum, tempList, UserCenterItemEnum.MY_COURSE.code)
        addMyCoursePackage(syslist, mDatas,themeModeEnum, tempList, UserCenterItemEnum.SERVICE_CLASS_PACKAGE.code)
        addMyTrainingPlan(syslist, mDatas,themeModeEnum, tempList, UserCenterItemEnum.SERVICE_PLAN.code)
        addMyExamination(syslist, mDatas,themeModeEnum, tempList, UserCenterItemEnum.SERVICE_AGENT.code)
        addMyTiKu(syslist, mDatas,themeModeEnum, tempList, UserCenterItemEnum.SERVICE_TIKU.code)
        addMyHomeWork(syslist, mDatas,themeModeEnum, tempList, UserCenterItemEnum.SERVICE_HOMEWORK.code)
        addMyExam(syslist, mDatas,themeModeEnum, tempList, UserCenterItemEnum.SERVICE_TIKU_EXAM.code)
        addMyCertificate(syslist, mDatas,themeModeEnum, tempList, UserCenterItemEnum.CERTIFICATE_MANAGE.code)
        addMyVip(syslist, mDatas,themeModeEnum, tempList, UserCenterItemEnum.SERVICE_MEMBER.code)
        addMyQA(syslist, mDatas,themeModeEnum, tempList, UserCenterItemEnum.SERVICE_QUESTION_ANSWER.code)
        addMyVideoDownLoad(syslist, mDatas,themeModeEnum, tempList, UserCenterItemEnum.MY_CACHE.code)
        addMyProtocols(syslist, mDatas,themeModeEnum, tempList, UserCenterItemEnum.SERVICE_INTEGRAL.code)
        addMyPoints(syslist, mDatas,themeModeEnum, tempList, UserCenterItemEnum.SERVICE_INTEGRAL.code)
        addMyMoney(syslist, mDatas,themeModeEnum, tempList, UserCenterItemEnum.RECHARGECARD_OPENFLAG.code)
        addMyCoupon(syslist, mDatas,themeModeEnum, tempList, UserCenterItemEnum.COMPANY_COUPONS_SERVICE.code)
        addMyInviteCode(syslist, mDatas,themeModeEnum, tempList, UserCenterItemEnum.INVITE_CODE.code)
        addMyLearnCode(syslist, mDatas,themeModeEnum, tempList, UserCenterItemEnum.SERVICE_STUDYCARD.code)
        // Added after every item row, so settings is always the last entry in mode three.
        addSetting(syslist, mDatas,themeModeEnum)
        if (CheckUtil.isNotEmpty(mDatas)) {
            mDatas[0].showTopSpace = true
        }
        return mDatas
    }

    /**
     * Appends the course row when its table entry exists and its status is true, and returns it so
     * mode two can edit its divider. It returns null both when the code has no entry and when the
     * entry is disabled.
     */
    private fun addMyCourse(syslist: List<SysConfigService>, mDatas: ArrayList<UserHold>, themeModeEnum: ThemeModeEnum, tempList: List<UserCenterItemBean>, code: String): UserHold? {
        val bigPackage = UserCenterItemEnum.getUserCenterItemBeanByCode(tempList,code)
        bigPackage?.let {
            // The row is built before the status check, so a disabled entry costs only an unused
            // object. The display name comes from the table entry rather than the string resource.
            val userHold= UserHold(R.string.my_course, IconManager.getMineModeResId("mine_tab_course"), "/yd/MyCourseActivity").apply {
                holeName = it.name
                // In mode two this row starts without a divider; initTwoItemDatas may turn it on
                // once it knows which rows follow.
                when(themeModeEnum) {
                    ThemeModeEnum.MODE_TWO -> {
                        showTopSpace = true
                        showDivider = false
                    }
                    ThemeModeEnum.MODE_THREE -> {
                        showTopSpace = true
                        showDivider = true
                    }
                    else -> {}
                }
            }
            // Returning from inside let exits addMyCourse itself, because let is inline; otherwise
            // execution falls through to the null return.
            if(it.status) {
                mDatas.add(userHold)
                return userHold
            }
        }
        return null
    }

    /**
     * Shown only when the first system-config row has signUpFlag 2. An empty config table or any
     * other flag value adds nothing, whatever the item table says. Only row 0 of the config table
     * is consulted.
     */
    fun addMyExamination(syslist: List<SysConfigService>, mDatas: ArrayList<UserHold>, themeModeEnum: ThemeModeEnum, tempList: List<UserCenterItemBean>, code: String) {
        if (CheckUtil.isNotEmpty(syslist)) {
            if (syslist[0].signUpFlag == 2) {
                val bigPackage = UserCenterItemEnum.getUserCenterItemBeanByCode(tempList,code)
                bigPackage?.let { it1 ->
                    val userHold= UserHold(R.string.my_examination, IconManager.getMineModeResId("mine_tab_exam_info"), "/yd/ExaminationListActivity").apply {
                        holeName = it1.name
                        when(themeModeEnum) {
                            ThemeModeEnum.MODE_TWO -> {
                                showTopSpace = true
                                showDivider = false
                            }
                            ThemeModeEnum.MODE_THREE -> {
                                showTopSpace = true
                                showDivider = true
                            }
                            else -> {}
                        }
                    }
                    // Same status rule as the other helpers: the lookup only makes the row
                    // possible, and status decides whether it is listed.
                    if(it1.status) {
                        mDatas.add(userHold)
                    }
                }
            }
        }
    }

    /**
     * Like addMyCourse, it returns the appended row or null so mode two can set its divider later.
     * This row sets no top space in any mode.
     */
    private fun addMyCoursePackage(syslist: List<SysConfigService>, mDatas: ArrayList<UserHold>, themeModeEnum: ThemeModeEnum, tempList: List<UserCenterItemBean>, code: String): UserHold? {
        val bigPackage = UserCenterItemEnum.getUserCenterItemBeanByCode(tempList,code)
        bigPackage?.let {
            val userHold= UserHold(R.string.my_coursepackage, IconManager.getMineModeResId("mine_tab_course_pkg"), "/yd/MyCoursePackageActivity").apply {
                holeName = it.name
                when(themeModeEnum) {
                    // False here is provisional; initTwoItemDatas recomputes it from whether the
                    // training-plan row exists.
                    ThemeModeEnum.MODE_TWO -> showDivider = false
                    ThemeModeEnum.MODE_THREE -> showDivider = true
                    else -> {}
                }
            }
            if(it.status) {
                mDatas.add(userHold)
                return userHold
            }
        }
        return null
    }

    /**
     * Returns the appended row or null, like the two helpers above. It sets no flag for mode two,
     * so its divider there keeps the UserHold default.
     */
    private fun addMyTrainingPlan(syslist: List<SysConfigService>, mDatas: ArrayList<UserHold>, themeModeEnum: ThemeModeEnum, tempList: List<UserCenterItemBean>, code: String): UserHold? {
        val bigPackage = UserCenterItemEnum.getUserCenterItemBeanByCode(tempList,code)
        bigPackage?.let {
            val userHold= UserHold(R.string.my_trainingplan, IconManager.getMineModeResId("mine_tab_training_plan"), "/yd/MyTrainingPlanActivity").apply {
                holeName = it.name
                // Only mode three sets a flag here. No mode gives this row top space, so it sits
                // flush under the package row.
                when(themeModeEnum) {
                    ThemeModeEnum.MODE_THREE -> showDivider = true
                    else -> {}
                }
            }
            if(it.status) {
                mDatas.add(userHold)
                return userHold
            }
        }
        return null
    }

    /**
     * Called only by the mode-one builder, so the mode-two and mode-three branches below are not
     * reached by the builders shown.
     */
    fun addMyFavorite(syslist: List<SysConfigService>, mDatas: ArrayList<UserHold>, themeModeEnum: ThemeModeEnum, tempList: List<UserCenterItemBean>, code: String) {
        val bigPackage = UserCenterItemEnum.getUserCenterItemBeanByCode(tempList,code)
        bigPackage?.let {
            val userHold = UserHold(R.string.my_favorte, IconManager.getMineModeResId("mine_tab_collect"), "/yd/FavoriteActivity").apply {
                holeName = it.name
                // The same flag rule as most helpers below: mode two adds top space, which starts
                // a new block, and mode three adds a divider. Mode one leaves both at their
                // defaults.
                when(themeModeEnum) {
                    ThemeModeEnum.MODE_TWO -> showTopSpace = true
                    ThemeModeEnum.MODE_THREE -> showDivider = true
                    else -> {}
                }
            }
            if (it.status) {
                mDatas.add(userHold)
            }
        }
    }

    /**
     * Unlike the other helpers, it passes an extra Bundle to UserHold with the route.
     */
    fun addMyTiKu(syslist: List<SysConfigService>, mDatas: ArrayList<UserHold>, themeModeEnum: ThemeModeEnum, tempList: List<UserCenterItemBean>, code: String) {
        val bigPackage = UserCenterItemEnum.getUserCenterItemBeanByCode(tempList,code)
        bigPackage?.let {
            // The bundle carries the int 1000 under "key_type"; UserHold receives it beside the
            // route string.
            val bundle =  Bundle().apply {
                putInt("key_type", 1000)
            }
            val userHold= UserHold(R.string.my_tiku, IconManager.getMineModeResId("mine_tab_tiku"), "/yd/SubjectListBaseActivity", bundle).apply {
                holeName = it.name
                when(themeModeEnum) {
                    ThemeModeEnum.MODE_TWO -> showTopSpace = true
                    ThemeModeEnum.MODE_THREE -> showDivider = true
                    else -> {}
                }
            }
            if(it.status) {
                mDatas.add(userHold)
            }
        }
    }

    /**
     * Called only by the mode-one builder; same lookup, flag and status rules as the favorites
     * row.
     */
    fun addMyOrder(syslist: List<SysConfigService>, mDatas: ArrayList<UserHold>, themeModeEnum: ThemeModeEnum, tempList: List<UserCenterItemBean>, code: String) {
        val bigPackage = UserCenterItemEnum.getUserCenterItemBeanByCode(tempList,code)
        bigPackage?.let {
            val userHold= UserHold(R.string.my_order, IconManager.getMineModeResId("mine_tab_order"), "/yd/MyNewOrderActivity").apply {
                holeName = it.name
                when(themeModeEnum) {
                    ThemeModeEnum.MODE_TWO -> showTopSpace = true
                    ThemeModeEnum.MODE_THREE -> showDivider = true
                    else -> {}
                }
            }
            if(it.status) {
                mDatas.add(userHold)
            }
        }
    }

    /**
     * Called only by the mode-one builder; same lookup, flag and status rules as the favorites
     * row.
     */
    fun addMyMsg(syslist: List<SysConfigService>, mDatas: ArrayList<UserHold>, themeModeEnum: ThemeModeEnum, tempList: List<UserCenterItemBean>, code: String) {
        val bigPackage = UserCenterItemEnum.getUserCenterItemBeanByCode(tempList,code)
        bigPackage?.let {
            val userHold= UserHold(R.string.my_msg, IconManager.getMineModeResId("mine_tab_message"), "/yd/MyMsgActivity").apply {
                holeName = it.name
                when(themeModeEnum) {
                    ThemeModeEnum.MODE_TWO -> showTopSpace = true
                    ThemeModeEnum.MODE_THREE -> showDivider = true
                    else -> {}
                }
            }
            if(it.status) {
                mDatas.add(userHold)
            }
        }
    }

    /**
     * Same lookup, flag and status rules as the favorites row, keyed by SERVICE_MEMBER.
     */
    fun addMyVip(syslist: List<SysConfigService>, mDatas: ArrayList<UserHold>, themeModeEnum: ThemeModeEnum, tempList: List<UserCenterItemBean>, code: String) {
        val bigPackage = UserCenterItemEnum.getUserCenterItemBeanByCode(tempList,code)
        bigPackage?.let {
            val userHold= UserHold(R.string.my_vip, IconManager.getMineModeResId("mine_tab_vip"), "/yd/MyVipActivity").apply {
                holeName = it.name
                when(themeModeEnum) {
                    ThemeModeEnum.MODE_TWO -> showTopSpace = true
                    ThemeModeEnum.MODE_THREE -> showDivider = true
                    else -> {}
                }
            }
            if(it.status) {
                mDatas.add(userHold)
            }
        }
    }

    /**
     * Private, yet it follows the same rules as the public helpers: lookup by code, mode flags,
     * then the status check.
     */
    private fun addMyQA(syslist: List<SysConfigService>, mDatas: ArrayList<UserHold>, themeModeEnum: ThemeModeEnum, tempList: List<UserCenterItemBean>, code: String) {
        val bigPackage = UserCenterItemEnum.getUserCenterItemBeanByCode(tempList,code)
        bigPackage?.let {
            val userHold= UserHold(R.string.my_qa, IconManager.getMineModeResId("mine_tab_qa"), "/yd/MyQaActivity").apply {
                holeName = it.name
                when(themeModeEnum) {
                    ThemeModeEnum.MODE_TWO -> showTopSpace = true
                    ThemeModeEnum.MODE_THREE -> showDivider = true
                    else -> {}
                }
            }
            if(it.status) {
                mDatas.add(userHold)
            }
        }
    }

    /**
     * Keyed by MY_CACHE; appended only when that entry exists and its status is true.
     */
    fun addMyVideoDownLoad(syslist: List<SysConfigService>, mDatas: ArrayList<UserHold>, themeModeEnum: ThemeModeEnum, tempList: List<UserCenterItemBean>, code: String) {
        val bigPackage = UserCenterItemEnum.getUserCenterItemBeanByCode(tempList,code)
        bigPackage?.let {
            val userHold= UserHold(R.string.my_download, IconManager.getMineModeResId("mine_tab_download"), "/yd/MyDownloadActivity").apply {
                holeName = it.name
                when(themeModeEnum) {
                    ThemeModeEnum.MODE_TWO -> showTopSpace = true
                    ThemeModeEnum.MODE_THREE -> showDivider = true
                    else -> {}
                }
            }
            if(it.status) {
                mDatas.add(userHold)
            }
        }
    }

    /**
     * The only row built without the item table or a status check, so it is appended on every
     * call. Only initThreeItemDatas calls it.
     */
    fun addSetting(syslist: List<SysConfigService>, mDatas: ArrayList<UserHold>, themeModeEnum: ThemeModeEnum) {
        UserHold(R.string.setting, IconManager.getMineModeResId("mine_tab_setting"), "/yd/SettingActivity").apply {
            // Marked as not needing login, unlike the other rows, which leave requireLogin at its
            // UserHold default.
            requireLogin = false
            when(themeModeEnum) {
                // Top space separates settings from the item rows above it. Mode two sets nothing
                // because that builder does not call this helper.
                ThemeModeEnum.MODE_THREE -> showTopSpace = true
                else -> {}
            }
            mDatas.add(this)
        }
    }

    /**
     * Appended on every build in every mode with a fixed display name, because no table lookup or
     * status check comes before the add.
     */
    fun addMyProtocols(syslist: List<SysConfigService>, mDatas: ArrayList<UserHold>, themeModeEnum: ThemeModeEnum, tempList: List<UserCenterItemBean>, code: String) {
        UserHold(R.string.my_protocol, IconManager.getMineModeResId("mine_tab_protocol"), "/yd/MyProtocolActivity").apply {
            holeName = "我的协议"
            when(themeModeEnum) {
                ThemeModeEnum.MODE_TWO -> showTopSpace = true
                ThemeModeEnum.MODE_THREE -> showDivider = true
                else -> {}
            }
            mDatas.add(this)
        }
    }

    /**
     * Uses the SERVICE_INTEGRAL entry, so hiding that entry hides points, while the protocols row
     * above stays visible.
     */
    fun addMyPoints(syslist: List<SysConfigService>, mDatas: ArrayList<UserHold>, themeModeEnum: ThemeModeEnum, tempList: List<UserCenterItemBean>, code: String) {
        val bigPackage = UserCenterItemEnum.getUserCenterItemBeanByCode(tempList,code)
        bigPackage?.let {
            val userHold= UserHold(R.string.my_points, IconManager.getMineModeResId("mine_tab_points"), "/yd/MyPointsActivity").apply {
                holeName = it.name
                when(themeModeEnum) {
                    ThemeModeEnum.MODE_TWO -> showTopSpace = true
                    ThemeModeEnum.MODE_THREE -> showDivider = true
                    else -> {}
                }
            }
            if(it.status) {
                mDatas.add(userHold)
            }
        }
    }

    /**
     * Keyed by SERVICE_STUDYCARD; it is the last helper each builder calls, so when enabled it is
     * the final item row, ahead of settings in mode three.
     */
    private fun addMyLearnCode(syslist: List<SysConfigService>, mDatas: ArrayList<UserHold>, themeModeEnum: ThemeModeEnum, tempList: List<UserCenterItemBean>, code: String) {
        val bigPackage = UserCenterItemEnum.getUserCenterItemBeanByCode(tempList,code)
        bigPackage?.let {
            val userHold= UserHold(R.string.learning_code_exchange, IconManager.getMineModeResId("mine_tab_learncode"), "/yd/LeaningCodeActivity").apply {
                holeName = it.name
                when(themeModeEnum) {
                    ThemeModeEnum.MODE_TWO -> showTopSpace = true
                    ThemeModeEnum.MODE_THREE -> showDivider = true
                    else -> {}
                }
            }
            if(it.status) {
                mDatas.add(userHold)
            }
        }
    }

    /**
     * Keyed by SERVICE_TIKU_EXAM; same flag and status rules as the other item helpers.
     */
    fun addMyExam(syslist: List<SysConfigService>, mDatas: ArrayList<UserHold>, themeModeEnum: ThemeModeEnum, tempList: List<UserCenterItemBean>, code: String) {
        val bigPackage = UserCenterItemEnum.getUserCenterItemBeanByCode(tempList,code)
        bigPackage?.let {
            val userHold= UserHold(R.string.my_exam, IconManager.getMineModeResId("mine_tab_exam"), "/yd/YdTk2MyExamActivity").apply {
                holeName = it.name
                when(themeModeEnum) {
                    ThemeModeEnum.MODE_TWO -> showTopSpace = true
                    ThemeModeEnum.MODE_THREE -> showDivider = true
                    else -> {}
                }
            }
            if(it.status) {
                mDatas.add(userHold)
            }
        }
    }

    /**
     * Keyed by CERTIFICATE_MANAGE; same flag and status rules as the other item helpers.
     */
    fun addMyCertificate(syslist: List<SysConfigService>, mDatas: ArrayList<UserHold>, themeModeEnum: ThemeModeEnum, tempList: List<UserCenterItemBean>, code: String) {
        val bigPackage = UserCenterItemEnum.getUserCenterItemBeanByCode(tempList,code)
        bigPackage?.let {
            val userHold= UserHold(R.string.my_certificate, IconManager.getMineModeResId("mine_tab_cert"), "/yd/MyCertificateActivity").apply {
                holeName = it.name
                when(themeModeEnum) {
                    ThemeModeEnum.MODE_TWO -> showTopSpace = true
                    ThemeModeEnum.MODE_THREE -> showDivider = true
                    else -> {}
                }
            }
            if(it.status) {
                mDatas.add(userHold)
            }
        }
    }

    /**
     * Keyed by COMPANY_COUPONS_SERVICE; same flag and status rules as the other item helpers.
     */
    fun addMyCoupon(syslist: List<SysConfigService>, mDatas: ArrayList<UserHold>, themeModeEnum: ThemeModeEnum, tempList: List<UserCenterItemBean>, code: String) {
        val bigPackage = UserCenterItemEnum.getUserCenterItemBeanByCode(tempList,code)
        bigPackage?.let {
            val userHold= UserHold(R.string.my_coupon, IconManager.getMineModeResId("mine_tab_coupon"), "/yd/MyCouponActivity").apply {
                holeName = it.name
                when(themeModeEnum) {
                    ThemeModeEnum.MODE_TWO -> showTopSpace = true
                    ThemeModeEnum.MODE_THREE -> showDivider = true
                    else -> {}
                }
            }
            if(it.status) {
                mDatas.add(userHold)
            }
        }
    }

    /**
     * Has the most preconditions of any helper: a valid user, non-empty invite-config and student
     * tables, both flags equal to 1, a table entry and a true status. Any failing check returns
     * without adding anything.
     */
    fun addMyInviteCode(syslist: List<SysConfigService>, mDatas: ArrayList<UserHold>, themeModeEnum: ThemeModeEnum, tempList: List<UserCenterItemBean>, code: String) {
        // 无效用户不显示邀请码
        if (Setting.getInstance().isUnValidUser) return

        // Both tables are read on every build that gets past the user check; nothing is cached
        // between calls.
        val inviteConfigBeans = mDaoSession.inviteConfigBeanDao.loadAll()
        val listStudent = mDaoSession.inviteCheckStudentBeanDao.loadAll()
        // An empty table in either place stops here, which also keeps the index-0 reads below in
        // range.
        if (CheckUtil.isEmpty(inviteConfigBeans) || CheckUtil.isEmpty(listStudent)) return
        // Only the first row of each table decides visibility; any further rows are ignored.
        val inviteConfigBean = inviteConfigBeans[0]
        val inviteCheckStudentBean = listStudent[0]
        // Both values must be exactly 1. For example, openFlag 1 with permission 0 hides the row
        // even when its item entry is enabled.
        if (inviteConfigBean.openFlag == 1 && inviteCheckStudentBean.permission == 1) {
            val bigPackage = UserCenterItemEnum.getUserCenterItemBeanByCode(tempList,code)
            bigPackage?.let {
                val userHold= UserHold(R.string.my_invite, IconManager.getMineModeResId("mine_tab_invitecode"), "/yd/MyInviteCodeActivity").apply {
                    holeName = it.name
                    when(themeModeEnum) {
                        ThemeModeEnum.MODE_TWO -> showTopSpace = true
                        ThemeModeEnum.MODE_THREE -> showDivider = true
                        else -> {}
                    }
                }
                if(it.status) {
                    mDatas.add(userHold)
                }
            }
        }
    }

    /**
     * Keyed by RECHARGECARD_OPENFLAG; same flag and status rules as the other item helpers.
     */
    fun addMyMoney(syslist: List<SysConfigService>, mDatas: ArrayList<UserHold>, themeModeEnum: ThemeModeEnum, tempList: List<UserCenterItemBean>, code: String) {
        val bigPackage = UserCenterItemEnum.getUserCenterItemBeanByCode(tempList,code)
        bigPackage?.let {
            val userHold= UserHold(R.string.my_money, IconManager.getMineModeResId("mine_tab_money"), "/yd/MyMoneyActivity").apply {
                holeName = it.name
                when(themeModeEnum) {
                    ThemeModeEnum.MODE_TWO -> showTopSpace = true
                    ThemeModeEnum.MODE_THREE -> showDivider = true
                    else -> {}
                }
            }
            if(it.status) {
                mDatas.add(userHold)
            }
        }
    }

    /**
     * Keyed by SERVICE_HOMEWORK; in every builder it follows the tiku row, so in mode two each of
     * them starts its own block with top space.
     */
    fun addMyHomeWork(syslist: List<SysConfigService>, mDatas: ArrayList<UserHold>, themeModeEnum: ThemeModeEnum, tempList: List<UserCenterItemBean>, code: String) {
        val bigPackage = UserCenterItemEnum.getUserCenterItemBeanByCode(tempList,code)
        bigPackage?.let {
            val userHold= UserHold(R.string.my_home_work, IconManager.getMineModeResId("mine_tab_homework"), "/yd/MyWorkActivity").apply {
                holeName = it.name
                when(themeModeEnum) {
                    ThemeModeEnum.MODE_TWO -> showTopSpace = true
                    ThemeModeEnum.MODE_THREE -> showDivider = true
                    else -> {}
                }
            }
            if(it.status) {
                mDatas.add(userHold)
            }
        }
    }

}
