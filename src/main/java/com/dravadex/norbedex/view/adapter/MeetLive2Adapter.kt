/*
 * Binds lesson rows for a meeting-course detail list. Each row gets a status label and colours, a
 * time and teacher line, an optional free or trial tag on the title, an address line and a set of
 * operation buttons. When replay study percentages are enabled, setNewData and addData pass the
 * new rows to studyLengthPercent. That method sends one request for the CC-hosted lessons, and the
 * reply fills studyLengthPercentMap and redraws the list, so convert can prefix the time line with
 * the learned percentage. tabType (1001, 1002 or anything else) and the isShowPercent flag set in
 * init are read by convert, the click handlers and the request path. The cancel-booking popup is
 * created on click and closed through dismissPopup.
 */
package com.dravadex.norbedex.view.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.style.DynamicDrawableSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.allen.library.SuperButton
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.model.Response
import com.view.text.addTag
import com.view.text.config.TagConfig
import com.view.text.config.Type
import com.norbedex.edu.YunApplation
import com.norbedex.edu.data.ModeController
import com.norbedex.edu.net.request.BasicBean
import com.norbedex.edu.net.response.GartaroApiListResult
import com.norbedex.edu.net.response.bean.LiveFace
import com.norbedex.edu.net.subsciber.BaseSubscriber
import com.norbedex.edu.util.CommonUtil
import com.norbedex.edu.util.MyImageSpan
import com.norbedex.edu.view.dialog.MaterialDialog
import com.norbedex.edu.view.event.StudyLengthPercentEvent
import com.norbedex.edu.view.popup.CancelMeetHourPopup
import com.norbedex.edu.ysk.net.NetManager
import com.dravadex.norbedex.R
import com.dravadex.norbedex.basemodule.base.data.Setting
import com.dravadex.norbedex.basemodule.base.typeEnum.LiveCompanyTypeEnum
import com.dravadex.norbedex.basemodule.ktx.Jtx
import com.dravadex.norbedex.basemodule.util.CheckUtil
import com.dravadex.norbedex.basemodule.util.DateUtil
import com.dravadex.norbedex.basemodule.util.JsonUtil
import com.dravadex.norbedex.basemodule.util.YDAutoSizeUtils
import com.dravadex.norbedex.basemodule.util.YDToastUtil
import com.dravadex.norbedex.view.activity.course.MeetCourseDetailBaseActivity
import com.dravadex.norbedex.view.bean.StudyLengthPercent
import com.dravadex.norbedex.view.fragment.course.MeetLive2Fragment
import com.dravadex.norbedex.view.widget.YDOperatView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The activity supplies the course detail (isValidBuy), classTypeId and presenter2 used by clicks.
 * The fragment receives row clicks and owns the lifecycle that ends EventBus registration. The
 * adapter starts with an empty mutable list.
 */
class MeetLive2Adapter(val activity: MeetCourseDetailBaseActivity, var meetLiveFragment: MeetLive2Fragment) :
    BaseQuickAdapter<LiveFace, BaseViewHolder>(R.layout.item_meet_2_recordlist, mutableListOf()) {
    /**
     * Holds only the popup from the most recent cancel click; each click replaces it, and
     * dismissPopup acts on this one.
     */
    var cancelMeetHourPopup: CancelMeetHourPopup? = null

    /**
     * convert checks for 1001 and 1002. 1001 blocks row clicks, shows the today label for live
     * lessons and shows the address. 1002 marks items as meet items and shows the cancelled label.
     * Any other value, including the default 0, lets the watch-playback flag forbid replays.
     */
    var tabType = 0 //1001今日课表


    /**
     * Set once in init from the first system-config row. It gates the percentage request, the
     * EventBus registration and the percentage prefix in convert.
     */
    var isShowPercent = false //学习时长百分比

    //key:lessonId
    var studyLengthPercentMap: MutableMap<String, StudyLengthPercent> = HashMap()

    /**
     * 是否显示回放时间和回放讲师
     */
    var isPlayBackTimeShow = true
    /**
     * init overwrites both flags from ModeController. For ended lessons (status 2), the pair picks
     * time range plus teacher, time only, teacher only, or nothing.
     */
    var isplayBackTeacherShow = true

    companion object {
        /**
         * Kept on the companion object, so every adapter instance shares the same mutable value.
         */
        var YDHXSTRING = "示例企业"
    }

    /**
     * Order matters: the percent flag must be known before deciding whether to register with
     * EventBus, and ModeController overrides the playback defaults last.
     */
    init {
        isPlayBackTimeShow = true
        isplayBackTeacherShow = true

        // Loads every stored config row, but only index 0 is consulted.
        val dbService = YunApplation.getYunApplation().mDaoSession.sysConfigServiceDao.loadAll()

        if (CheckUtil.isNotEmpty(dbService)) {
            var isOpen = false
            // Any exception while reading the field leaves isOpen false, so percentages stay off.
            try {
                isOpen = dbService[0].studyLengthStatistics == 1
            } catch (e: Exception) {

            }
            isShowPercent = isOpen
        }

        // Only registers for StudyLengthPercentEvent when percentages are enabled, so events
        // trigger refreshes only in that case, and only until the fragment is destroyed.
        if (isShowPercent) {
            EventBus.getDefault().register(this)
            // Uses the fragment's lifecycle, not its view lifecycle, so the subscription lasts as
            // long as the fragment instance.
            meetLiveFragment.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) EventBus.getDefault().unregister(this)
            })
        }

        // These assignments replace the true defaults set at the top of init.
        isPlayBackTimeShow = ModeController.isPlayBackTimeShow()
        isplayBackTeacherShow = ModeController.isplayBackTeacherShow()
    }

    /**
     * Called for each bound row. The view holder may be recycled, so every view property that
     * varies is set again here, except in the cases noted below.
     */
    override fun convert(
        helper: BaseViewHolder,
        item: LiveFace
    ) {
        val yd_dir_tv_address = helper.getView<TextView>(R.id.yd_dir_tv_address)
        val name = helper.getView<SuperButton>(R.id.yd_dir_tv_name)
        val title = helper.getView<TextView>(R.id.yd_dir_tv_title)
        val yd_dir_tv_time = helper.getView<TextView>(R.id.yd_dir_tv_time)



        // Written back onto the data item on every bind, so the item reflects the tab it was last
        // shown in.
        item.isMeet = tabType == 1002

        Jtx.singleClickListener(this, helper.getView(R.id.meet_item_root)) {
            // Clicks do nothing for empty meet items, deleted items (delFlag 1) or on the today
            // tab. Otherwise a forbidden replay shows a toast, and anything else goes to the
            // fragment's detectionPerfect.
            if (!item.isMeetIsEmpty && item.delFlag != 1 && tabType != 1001) {
                if (isForbidWatchPlayBack(item)) {
                    // Forbidden means watchPlaybackFlag is non-zero. A value of 1 gets the plain
                    // message, and any other non-zero value gets the check message.
                    if (item.watchPlaybackFlag == 1) {
                        YDToastUtil.showToast(
                            YunApplation.context,
                            R.string.play_back_forbid
                        )
                    } else {
                        YDToastUtil.showToast(
                            YunApplation.context,
                            R.string.play_back_forbid_check
                        )
                    }

                } else {
                    meetLiveFragment.detectionPerfect(item, activity)
                }

            }
        }

        // Status values other than 0 to 3 match no branch, so the label and colours keep whatever
        // the recycled holder last showed.
        when (item.status) {
            1 -> { //直播中的状态
                if (tabType == 1001) {
                    name.setText(R.string.today_course2)
                } else {
                    name.setText(R.string.live_en)
                }

                name.setShapeStrokeColor(CommonUtil.getThemeColor())
                    .setShapeSolidColor(CommonUtil.getColor(R.color.black_live_course_datail_tv_blue))
                    .setUseShape()
                name.setTextColor(CommonUtil.getThemeColor())
                yd_dir_tv_time.setTextColor(CommonUtil.getThemeColor())
                yd_dir_tv_address.setTextColor(CommonUtil.getThemeColor())
                title.setTextColor(CommonUtil.getThemeColor())

            }
            // Status 0 and status 3 are drawn identically, as upcoming lessons.
            0, 3 -> { //未直播的状态
                name.setText(R.string.future_course2)
                name.setShapeStrokeColor(CommonUtil.getColor(R.color.grey_course_datail_tv_old_money))
                    .setShapeSolidColor(CommonUtil.getColor(R.color.select_gray))
                    .setUseShape()
                name.setTextColor(CommonUtil.getColor(R.color.grey_course_datail_tv_old_money))
                yd_dir_tv_time.setTextColor(CommonUtil.getColor(R.color.grey_course_datail_tv_old_money))
                yd_dir_tv_address.setTextColor(CommonUtil.getColor(R.color.grey_course_datail_tv_old_money))
                title.setTextColor(CommonUtil.getColor(R.color.black_2a))

            }
            2 -> { //已结束的状态
                var nameColor = R.color.black_2a


                // An ended lesson whose replay is forbidden gets grey label, stroke and title
                // instead of dark.
                if (isForbidWatchPlayBack(item)) {
                    nameColor = R.color.grey_course_datail_tv_old_money
                }

                name.setText(R.string.history_course2)
                name.setShapeStrokeColor(CommonUtil.getColor(nameColor))
                    .setShapeSolidColor(CommonUtil.getColor(R.color.select_gray))
                    .setUseShape()

                name.setTextColor(CommonUtil.getColor(nameColor))
                yd_dir_tv_time.setTextColor(CommonUtil.getColor(R.color.grey_course_datail_tv_old_money))
                yd_dir_tv_address.setTextColor(CommonUtil.getColor(R.color.grey_course_datail_tv_old_money))
                title.setTextColor(CommonUtil.getColor(nameColor))
            }
        }

        // Replaces only the label text for deleted lessons on tab 1002; the colours chosen by
        // status stay.
        if (item.delFlag == 1 && tabType == 1002) {
            name.setText(R.string.cancel_course2)
        }

        title.text = item.lessonName
        val teacherName = item.teacherName
        // Date and time strings are joined with a space before conversion; the same is done for
        // the end time.
        val startTime = DateUtil.getGlobalTime(item.lessonDate + " " + item.lessonTimeStart)
        val endTime = DateUtil.getGlobalTime(item.lessonDate + " " + item.lessonTimeEnd)

        val lessonTime = StringBuffer()
        // The pattern uses the device's default locale and time zone.
        val df = SimpleDateFormat("yyyy-MM-dd HH:mm")
        // Ended lessons honour the playback flags. With both off, lessonTime stays empty and the
        // time view is hidden below unless a percentage exists.
        if (item.status == 2) {
            if (isPlayBackTimeShow && isplayBackTeacherShow) {
                lessonTime.append(df.format(startTime))
                lessonTime.append("-")
                lessonTime.append(df.format(endTime))
                lessonTime.append(" | $teacherName")
            } else if (isPlayBackTimeShow) {
                lessonTime.append(df.format(startTime))
                lessonTime.append("-")
                lessonTime.append(df.format(endTime))
            } else if (isplayBackTeacherShow) {
                lessonTime.append(teacherName)
            }
        } else {
            lessonTime.append(df.format(startTime))
            lessonTime.append("-")
            lessonTime.append(df.format(endTime))
            lessonTime.append(" | $teacherName")
        }


        //学习时长百分百
        val lengthPercent = StringBuffer()

        val typeEnum = LiveCompanyTypeEnum.getTypeEnumByName(item.liveCompanyType)

        //是否是回放(直播+回放)直播公司为CC
        if (item.status == 2 && item.hasReplay == 1) {
            if (typeEnum == LiveCompanyTypeEnum.LIVE_COMPANY_TYPE_CC_CLOUD_CLASS ||
                typeEnum == LiveCompanyTypeEnum.LIVE_COMPANY_TYPE_CC
            ) {
                var studyLengthPercent = studyLengthPercentMap[item.lessonId]
                if (CheckUtil.isNotEmpty(studyLengthPercent) && isShowPercent) {
                    // This bare !! statement lets the compiler smart-cast the map entry to
                    // non-null for the lines below.
                    studyLengthPercent!!
                    if (studyLengthPercent.studyLength > 0 &&
                        studyLengthPercent.replayTotalLength > 0
                    ) {

                        if (studyLengthPercent.studyLength > studyLengthPercent.replayTotalLength) {
                            // The clamp changes the stored map entry itself, so study time never
                            // exceeds the replay length and the rate caps at 100.
                            studyLengthPercent.setStudyLength(studyLengthPercent.replayTotalLength)
                        }

                        // The ratio is passed through formatCeilDouble2, multiplied by 100 and
                        // rounded to the nearest integer, so a result of 0.5 (30 of 60) shows as "学习50%".
                        var rate = Math.round(CommonUtil.formatCeilDouble2(
                            studyLengthPercent.studyLength / (1.0 * studyLengthPercent.replayTotalLength)
                        ) * 100).toInt()

                        lengthPercent.append("学习$rate%")
                    } else {
                        // When either length is zero or negative, the prefix says not studied
                        // instead of a rate.
                        lengthPercent.append("未学习")
                    }
                }
            }
        }

        // With a prefix the line reads "学习50%", two spaces, then the time text, and is always
        // visible. Without one, visibility depends on whether lessonTime is empty.
        if (CheckUtil.isNotEmpty(lengthPercent.toString())) {
            val lengthBuffer = StringBuffer()
            lengthBuffer.append(lengthPercent)
            lengthBuffer.append("  ")
            lengthBuffer.append(lessonTime)
            yd_dir_tv_time.setText(lengthBuffer.toString())
            yd_dir_tv_time.visibility = View.VISIBLE
        } else {
            yd_dir_tv_time.setText(lessonTime.toString())
            yd_dir_tv_time.visibility =
                if (CheckUtil.isEmpty(lessonTime.toString())) View.GONE else View.VISIBLE
        }


        //处理标签
        val validBuy = activity.getmCourseDetail().isValidBuy
        // freeFlag 1 gives the free tag and 2 gives the trial tag; any other value gives no tag.
        var courseFlagStr = ""
        when (item.freeFlag) {
            1 -> {
                courseFlagStr = "免费"
            }
            2 -> {
                courseFlagStr = "试听"
            }
        }

        // Tags appear only while the course is not validly bought. The title text was reset
        // earlier in this bind.
        if (!validBuy && CheckUtil.isNotEmpty(courseFlagStr)) {
            val config = TagConfig(Type.TEXT)
                .apply {
                    text = courseFlagStr
                    leftPadding = 13
                    rightPadding = 13
                    marginRight = YDAutoSizeUtils.dp2px(5f)
                    radius = YDAutoSizeUtils.dp2px(2f).toFloat()
                    textSize = YDAutoSizeUtils.sp2px(11f).toFloat()
                    strokeWidth = 1
                    strokeColor = CommonUtil.getThemeColor()
                    textColor = CommonUtil.getThemeColor()
                    backgroundColor = CommonUtil.getColor(R.color.white)
                }

            title.addTag(config)
        }

        // The address line appears only on the today tab when the remark is non-empty; otherwise
        // it is hidden.
        if (tabType == 1001 && CheckUtil.isNotEmpty(item.remark)) {
            yd_dir_tv_address.visibility = View.VISIBLE
            val span = SpannableString(" 地址：" + item.remark)

            // Live lessons (status 1) get the selected icon; every other status gets the
            // unselected one.
            var drawable = when (item.status) {
                1 -> {
                    ContextCompat.getDrawable(mContext, R.mipmap.yd_icon_address_select)
                }
                else -> {
                    ContextCompat.getDrawable(mContext, R.mipmap.yd_icon_address_unselect)
                }
            }

            // An image span draws nothing sensible without bounds, so the drawable is sized to its
            // minimum width and height.
            drawable!!.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)

            // The span covers only index 0, replacing the leading space of the string with the
            // icon.
            span.setSpan(MyImageSpan(drawable, DynamicDrawableSpan.ALIGN_BOTTOM), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            yd_dir_tv_address.text = span
        } else {
            yd_dir_tv_address.visibility = View.GONE
        }
        showMaterial(helper, item)

    }

    /**
     * Configures the four optional buttons: material, homework, exercise and cancel booking. Each
     * needs a validly bought course plus its own item flag, and the exercise button also needs the
     * question bank enabled. build() is called after all four are set.
     */
    private fun showMaterial(helper: BaseViewHolder, item: LiveFace) {
        val operatView = helper.getView<YDOperatView>(R.id.yd_operat_view)

        //是否有资料
        var hasMaterial = false


        val validBuy = activity.getmCourseDetail().isValidBuy
        if (validBuy) {
            hasMaterial = item.materialFlag == 1
        }


        //是否可取消约课
        var hasYKFlag = false

        if (validBuy) {
            if (item.cancelCourseFlag == 1) {
                hasYKFlag = true
            }
        }


        // Evaluated once at bind time and captured by the material click listener.
        val isForbidWatchPlayBack = isForbidWatchPlayBack(item)

        //是否有章节测验
        var hasZJCYFlag = false
        if (validBuy) {
            if (item.hasHomework == 1) {
                hasZJCYFlag = true
            }
        }


        //课程练习
        var lxVisible = false
        if (validBuy) {
            if (item.hasCourseExercise == 1) {
                lxVisible = true
            }
        }

        //题库是否启用
        var usQuesSetting = Setting.getInstance().useQuestionBank == 1

        if (hasMaterial) { //有讲义(显示讲义)
            operatView.initZLVisible(
                View.VISIBLE,
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // A forbidden replay also blocks opening the material, showing a toast
                        // instead of the dialog.
                        if (isForbidWatchPlayBack) {
                            YDToastUtil.showToast(YunApplation.context, R.string.play_back_forbid_material)
                        } else {
                            MaterialDialog.newInstance(item.lessonId.toString(), activity.classTypeId)
                                .showDialog(meetLiveFragment.fragmentManager)
                        }
                    }
                }
            )
        } else { //暂时没有讲义
            operatView.initZLVisible(View.GONE)
        }

        if (hasZJCYFlag) { //显示章节测验
            operatView.initZYVisible(
                View.VISIBLE,
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // presenter2 is asserted non-null with !!, so the click throws if the
                        // activity has no presenter.
                        activity.presenter2!!.toHomeWorkPage(
                            item.homeworkType, item.homeworkId.toString(),
                            activity.classTypeId.toString()
                        )
                    }
                }
            )
        } else {
            operatView.initZYVisible(View.GONE)
        }

        if (lxVisible && usQuesSetting) { //显示课程练习
            operatView.initLXVisible(
                View.VISIBLE,
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        activity.presenter2.toCourseExercisePage(
                            item.lessonId,
                            activity.classTypeId.toString()
                        )
                    }
                }
            )
        } else { //没有课程练习
            //隐藏课程练习
            operatView.initLXVisible(View.GONE)
        }

        if (hasYKFlag) { //显示取消约课按钮

            operatView.initYKVisible(
                View.VISIBLE,
                object : View.OnClickListener {
                    override fun onClick(v: View?) {


                        // A fresh popup is built on every click and stored in the field, replacing
                        // the previous reference.
                        cancelMeetHourPopup = CancelMeetHourPopup(activity, cancelViewClickListener)
                        var startTime: Date? = null
                        // If parsing fails, startTime stays null and is passed to getWeekOfYMD as
                        // null.
                        try {
                            startTime = DateUtil.FORMATOR_HM.parse(item.lessonDate + " " + item.lessonTimeStart)
                        } catch (e: Exception) {
                        }

                        val week = DateUtil.getWeekOfYMD(startTime)
                        // The pieces are appended with no separators: teacher (empty if null),
                        // date, week, start time, then the Beijing-time suffix.
                        val lessors = StringBuffer(item.teacherName ?: "").append(item.lessonDate)
                            .append(week).append(item.lessonTimeStart).append("(北京时间)")

                        // lessonId must parse as a Long here; the popup receives the id and the
                        // built description.
                        cancelMeetHourPopup!!.showPopupWindow(item.lessonId.toLong(), lessors.toString())
                    }
                }
            )
        } else {
            operatView.initYKVisible(View.GONE)
        }

        operatView.build()
    }

    /**
     * Closes only the most recently created popup, and only if it is showing. Before any cancel
     * click it does nothing.
     */
    fun dismissPopup() {
        if (cancelMeetHourPopup != null) {
            if (cancelMeetHourPopup!!.isShowing) {
                cancelMeetHourPopup!!.dismiss()
            }
        }
    }


    /**
     * Shared by every popup this adapter creates. It forwards the lesson id and reason to the
     * presenter only when both the activity and presenter2 are present.
     */
    protected var cancelViewClickListener =
        CancelMeetHourPopup.CancelMeetHourClickListener { lessonId, reason ->
            if (CheckUtil.isNotEmpty(activity) && CheckUtil.isNotEmpty(activity.presenter2)) {
                activity.presenter2.cancleMeetHour(lessonId, reason)
            }
        }


    //已结束的课程在今日课表(1001)和1002以外的页面按观看标记禁止回放
    private fun isForbidWatchPlayBack(item: LiveFace): Boolean {
        // Example: tabType 0, status 2 and watchPlaybackFlag 1 gives true. The same item on tab
        // 1001 or 1002, or with status 1, gives false.
        if (item.watchPlaybackFlag != 0 && item.status == 2 && (tabType != 1001 && tabType != 1002))
            return true
        return false
    }

    override fun setNewData(data: MutableList<LiveFace>?) {
        // The base list is replaced first, then percentages are requested for the new rows.
        super.setNewData(data)
        studyLengthPercent(data)
    }

    override fun addData(newData: Collection<LiveFace>) {
        super.addData(newData)
        // The collection is copied into a list because studyLengthPercent takes a List. Only the
        // appended rows are requested.
        studyLengthPercent(ArrayList(newData))
    }


    /**
     * 请求回放 学习时长百分百 数据
     */
    fun studyLengthPercent(data: List<LiveFace>?) {
        // With percentages off, no request is ever sent.
        if (!isShowPercent) {
            return
        }

        val lessonId = StringBuffer()
        // Builds a comma-joined id string with a trailing comma; CC lessons 11 and 12 give
        // "11,12,", and the next lines cut it to "11,12".
        if (data != null && CheckUtil.isNotEmpty(data)) {
            for (dataItem in data) {
                //只统计 CC云课堂 和 CC 的课程
                val typeEnum = LiveCompanyTypeEnum.getTypeEnumByName(dataItem.liveCompanyType)
                if (typeEnum == LiveCompanyTypeEnum.LIVE_COMPANY_TYPE_CC_CLOUD_CLASS ||
                    typeEnum == LiveCompanyTypeEnum.LIVE_COMPANY_TYPE_CC
                ) {
                    lessonId.append(dataItem.lessonId + ",")
                }

            }
        }

        var lessonIds = lessonId.toString()

        // No CC lessons means an empty string and no request; this also guards the substring call
        // against length zero.
        if (CheckUtil.isEmpty(lessonIds)) return

        //删除最后一个逗号
        lessonIds = lessonIds.substring(0, lessonIds.length - 1)

        // All collected ids go in one request.
        getStudyLengthPercent(lessonIds)
    }

    /**
     * 获取回放 学习时长百分百 数据
     */
    fun getStudyLengthPercent(lessonId: String) {
        // Starts from the activity's basic parameters and adds token, user id, the id list and a
        // fixed lesson type of "1".
        val params: JsonObject = BasicBean.newInstance(activity)
        params.addProperty("token", Setting.getInstance().token)
        params.addProperty("userId", Setting.getInstance().userId)
        params.addProperty("lessonIds", lessonId)
        params.addProperty("lessonType", "1")

        // Posted without caching, so each call asks the server again.
        NetManager.postApiDataNoCache("course/study/length/percent", params)
            .subscribe(object : BaseSubscriber<Response<String>>() {
                override fun onHandleSuccess(o: Response<String>) {
                    var resultBean = JsonUtil.json2Bean(
                        o.body(),
                        object : TypeToken<GartaroApiListResult<StudyLengthPercent>>() {}
                    ) as GartaroApiListResult<StudyLengthPercent>

                    // Only flag 0 is treated as success. Entries are stored by lessonId, replacing
                    // older ones; the map is never cleared, so ids from earlier lists stay.
                    if (resultBean.flag == 0) {
                        val data = resultBean.data
                        if (CheckUtil.isNotEmpty(data)) {
                            for (datum in data) {
                                studyLengthPercentMap.put(datum.lessonId!!, datum)
                            }
                            // A full refresh is needed because any visible row may have gained a
                            // percentage.
                            notifyDataSetChanged()
                        }
                    }
                }

                // Errors are ignored; rows keep their previous percentage or show none.
                override fun onHandleError(e: Throwable) {
                }
            })
    }


    /**
     * Delivered on the main thread. It refetches just the lesson id carried by the event, and the
     * response merges into the same map.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStudyLengthPercentEvent(studyLengthPercentEvent: StudyLengthPercentEvent?) {
        studyLengthPercentEvent?.let {
            getStudyLengthPercent(it.lessonId)
        }
    }
}
