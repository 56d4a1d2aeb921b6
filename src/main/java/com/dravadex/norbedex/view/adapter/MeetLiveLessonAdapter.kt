/*
 * Binds live-lesson rows for a course module list. Each row gets a status label and colours, time
 * and teacher text, optional progress text, a free or trial tag, an address line and material,
 * homework and exercise buttons, all chosen from item fields and tabType. When the progress switch
 * read at construction is on, every setNewData or addData call gathers the lesson ids of CC-type
 * lessons and posts them in one comma-joined request. Each reply is stored in
 * studyLengthPercentMap, and a JSON copy of the current list is rebound through the superclass
 * setNewData so that no second request follows. An EventBus event carrying a lesson id starts the
 * same request for that id, and clicks are passed to the owning fragment and its activity.
 */
package com.dravadex.norbedex.view.adapter

import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

import com.allen.library.SuperButton
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.model.Response
import com.view.text.addTag
import com.view.text.config.TagConfig
import com.view.text.config.Type
import com.norbedex.edu.YunApplation
import com.norbedex.edu.data.ModeController
import com.norbedex.edu.net.request.BasicBean
import com.norbedex.edu.net.response.GartaroApiListResult
import com.norbedex.edu.net.response.bean.MeetLiveLessonBean
import com.norbedex.edu.net.subsciber.BaseSubscriber
import com.norbedex.edu.util.CommonUtil
import com.norbedex.edu.util.MyImageSpan
import com.norbedex.edu.view.dialog.MaterialDialog
import com.norbedex.edu.view.event.StudyLengthPercentEvent
import com.norbedex.edu.ysk.net.NetManager
import com.dravadex.norbedex.R
import com.dravadex.norbedex.basemodule.base.data.Setting
import com.dravadex.norbedex.basemodule.base.typeEnum.LiveCompanyTypeEnum
import com.dravadex.norbedex.basemodule.util.CheckUtil
import com.dravadex.norbedex.basemodule.util.DateUtil
import com.dravadex.norbedex.basemodule.util.JsonUtil
import com.dravadex.norbedex.basemodule.util.YDAutoSizeUtils
import com.dravadex.norbedex.basemodule.util.YDToastUtil
import com.dravadex.norbedex.view.bean.StudyLengthPercent
import com.dravadex.norbedex.view.fragment.course.MeetLiveModuleLessonFragment
import com.dravadex.norbedex.view.widget.YDOperatView

import java.text.DateFormat
import java.text.SimpleDateFormat

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The fragment supplies purchase state, the live-click handler, the class type id and the fragment
 * manager; videoList becomes the base adapter's initial data.
 */
class MeetLiveLessonAdapter(private val fragment: MeetLiveModuleLessonFragment, videoList: List<MeetLiveLessonBean.DataBean>) : BaseQuickAdapter<MeetLiveLessonBean.DataBean, BaseViewHolder>(
    R.layout.item_meet_module_expandable_lv1,
        videoList) {
    /**
     * Compared against 1001 and 1002 throughout. 1001 disables row clicks, uses the today label
     * for live items and shows the address. 1002 marks items as meet and shows the cancelled
     * label. Both lift the playback restriction.
     */
    var tabType = 0
    /**
     * While true, getItemCount reports showCount whatever the data size.
     */
    private var ctrlCount = false
    private val showCount = 10
    /**
     * Keyed by lesson id as a string, filled from progress responses and read in convert; a later
     * response for the same id replaces the entry, and nothing here removes entries.
     */
    var studyLengthPercentMap: MutableMap<String, StudyLengthPercent> = HashMap()
    /**
     * Both playback flags are overwritten in init from ModeController; the true defaults only
     * matter before that.
     */
    var isPlayBackTimeShow = true
    var isplayBackTeacherShow = true
    // 是否显示学习进度
    var isShowPercent = false

    companion object{
        var YDHXSTRING = "示范教育集团"
    }


    init {


        // 学习进度显示开关（系统配置）
        val configServiceList = YunApplation.getYunApplation().mDaoSession.sysConfigServiceDao.loadAll()
        // Only the first stored config row is consulted; any exception while reading it leaves
        // isShowPercent false.
        if (CheckUtil.isNotEmpty(configServiceList)) {
            try {
                val sysConfigService=configServiceList[0]
                if (sysConfigService.studyLengthStatistics == 1) {
                    isShowPercent = true
                }
            } catch (e: Exception) {
            }
        }
        // Progress events are only received when the progress switch was on while this adapter was
        // being built, and until the fragment is destroyed.
        if (isShowPercent) {
            EventBus.getDefault().register(this)
            fragment.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) EventBus.getDefault().unregister(this)
            })
        }

        // 直播回放时显示课程时间，课程老师
        isPlayBackTimeShow = ModeController.isPlayBackTimeShow()
        isplayBackTeacherShow = ModeController.isplayBackTeacherShow()
    }

    /**
     * Status-based text and colours are set first; the cancelled label later replaces only the
     * text, so a cancelled row keeps its status colours. isMeet is rewritten on every bind from
     * the current tab.
     */
    override fun convert(helper: BaseViewHolder, item: MeetLiveLessonBean.DataBean) {
        item.isMeet = tabType == 1002

        // The listener is set again on every bind so it captures the current item. Cancelled
        // lessons and tab 1001 ignore clicks. A forbidden playback shows one toast when
        // watchPlaybackFlag is 1 and another for any other non-zero flag.
        helper.getView<View>(R.id.meet_item_root).setOnClickListener {
            if (item.delFlag != 1//课程是否已经取消
                    && tabType != 1001) {
                if (isForbidWatchPlayBack(item)) {
                    if (item.watchPlaybackFlag == 1) {
                        YDToastUtil.showToast(YunApplation.context, R.string.play_back_forbid)
                    } else {
                        YDToastUtil.showToast(YunApplation.context, R.string.play_back_forbid_check)
                    }
                } else {
                    fragment.onLiveClick(item)
                }
            }
        }
        //条目控件
        var yd_dir_tv_address = helper.getView<TextView>(R.id.yd_dir_tv_address)
        var yd_dir_tv_name = helper.getView<SuperButton>(R.id.yd_dir_tv_name)
        var yd_dir_tv_title = helper.getView<TextView>(R.id.yd_dir_tv_title)
        // Status values other than 0 to 3 match no branch below and set no label or colours on
        // these views.
        var yd_dir_tv_time = helper.getView<TextView>(R.id.yd_dir_tv_time)

        //直播状态
        if (item.status == 1) {//正在直播
            // A live lesson on tab 1001 shows the today label instead of the live label.
            if (tabType == 1001) {
                yd_dir_tv_name.setText(R.string.today_course2)
            } else {
                yd_dir_tv_name.setText(R.string.live_en)
            }
            yd_dir_tv_name.setShapeStrokeColor(CommonUtil.getThemeColor())
                    .setShapeSolidColor(CommonUtil.getColor(R.color.black_live_course_datail_tv_blue)).setUseShape()
            //直播中文字
            yd_dir_tv_name.setTextColor(CommonUtil.getThemeColor())
            //课程时间
            yd_dir_tv_time.setTextColor(CommonUtil.getThemeColor())
            //课程地址
            yd_dir_tv_address.setTextColor(CommonUtil.getThemeColor())
            //课程名字
            yd_dir_tv_title.setTextColor(CommonUtil.getThemeColor())
        } else if (item.status == 0 || item.status == 3) {
            //即将直播
            yd_dir_tv_name.setText(R.string.future_course2)

            yd_dir_tv_name.setShapeStrokeColor(CommonUtil.getColor(R.color.grey_course_datail_tv_old_money))
                    .setShapeSolidColor(CommonUtil.getColor(R.color.select_gray)).setUseShape()
            //即将直播文字
            yd_dir_tv_name.setTextColor(CommonUtil.getColor(R.color.grey_course_datail_tv_old_money))
            //课程时间
            yd_dir_tv_time.setTextColor(CommonUtil.getColor(R.color.grey_course_datail_tv_old_money))
            //课程地址
            yd_dir_tv_address.setTextColor(CommonUtil.getColor(R.color.grey_course_datail_tv_old_money))
            //课程名字
            yd_dir_tv_title.setTextColor(CommonUtil.getColor(R.color.black_2a))
        } else if (item.status == 2) {
            //直播回放
            yd_dir_tv_name.setText(R.string.history_course2)

            // Playback rows use dark text unless playback is forbidden for this item, in which
            // case the label and title are greyed like the other text.
            var color = R.color.black_2a
            if (isForbidWatchPlayBack(item)) {
                color = R.color.grey_course_datail_tv_old_money
            }

            yd_dir_tv_name.setShapeStrokeColor(CommonUtil.getColor(color))
                    .setShapeSolidColor(CommonUtil.getColor(R.color.select_gray)).setUseShape()
            //历史回顾文字
            yd_dir_tv_name.setTextColor(CommonUtil.getColor(color))
            //课程时间
            yd_dir_tv_time.setTextColor(CommonUtil.getColor(R.color.grey_course_datail_tv_old_money))
            //课程地址
            yd_dir_tv_address.setTextColor(CommonUtil.getColor(R.color.grey_course_datail_tv_old_money))
            //课程名字
            yd_dir_tv_title.setTextColor(CommonUtil.getColor(color))
        }

        // 已取消课程的文字展示
        if (item.delFlag == 1 && tabType == 1002) {
            // The cancelled text applies on tab 1002 only and overrides whatever status label was
            // set above.
            yd_dir_tv_name.setText(R.string.cancel_course2)
        }

        yd_dir_tv_title.setText(item.lessonName)
        val arrays = item.teacherNames
        // Each teacher name is followed by one space, so ["A", "B"] gives "A B " and an empty list
        // gives an empty string.
        var arr = ""
        for (s in arrays) {
            arr += "$s "
        }

        // Date and time strings are joined with a space before DateUtil.getGlobalTime turns them
        // into values for the formatter below.
        val startTime = DateUtil.getGlobalTime(item.lessonDate + " " + item.lessonTimeStart)
        val endTime = DateUtil.getGlobalTime(item.lessonDate + " " + item.lessonTimeEnd)

        val buffer = StringBuffer()
        // 格式化后的日期
        val format: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
        // For playback, the two flags choose between "start-end | teachers", only "start-end",
        // only teachers, or nothing. An empty result hides the view below unless progress text
        // exists. Other statuses always get the full form.
        if (item.status == 2) {
            if (isPlayBackTimeShow && isplayBackTeacherShow) {
                buffer.append(format.format(startTime))
                buffer.append("-")
                buffer.append(format.format(endTime))
                buffer.append(" | $arr")
            } else if (isPlayBackTimeShow) {//直播回放时显示课程时间
                buffer.append(format.format(startTime))
                buffer.append("-")
                buffer.append(format.format(endTime))
            } else if (isplayBackTeacherShow) {//直播回放时显示课程老师
                buffer.append(arr)
            }
        } else {
            buffer.append(format.format(startTime))
            buffer.append("-")
            buffer.append(format.format(endTime))
            buffer.append(" | $arr")
        }

        val studyPercentBuffer = StringBuffer()
        // 学习进度
        val typeEnum = LiveCompanyTypeEnum.getTypeEnumByName(item.liveCompanyType)
        // Progress applies only to playback lessons with a replay whose provider type is CC or CC
        // cloud class; the map lookup uses the lesson id as a string.
        if (item.status == 2 && item.hasReplay == 1 &&
            (typeEnum == LiveCompanyTypeEnum.LIVE_COMPANY_TYPE_CC_CLOUD_CLASS || typeEnum == LiveCompanyTypeEnum.LIVE_COMPANY_TYPE_CC)) {
            val studyLengthPercent = studyLengthPercentMap[item.lessonId.toString() + ""]
            if (CheckUtil.isNotEmpty(studyLengthPercent)) {
                if (isShowPercent) {
                    // A zero or negative study or total length shows "未学习". Otherwise the study
                    // length is clamped to the total, which also mutates the stored map entry, so
                    // the shown value cannot exceed 100%.
                    if (studyLengthPercent!!.studyLength > 0 && studyLengthPercent.replayTotalLength > 0) {
                        if (studyLengthPercent.studyLength > studyLengthPercent.replayTotalLength) {
                            studyLengthPercent.studyLength = studyLengthPercent.replayTotalLength
                        }
                        // Example: studyLength 1800 and replayTotalLength 3600 give a ratio of
                        // 0.5, which passes through formatCeilDouble2 and is then multiplied by
                        // 100 and rounded for the label.
                        val percent = CommonUtil.formatCeilDouble2(studyLengthPercent.studyLength.toDouble() / (studyLengthPercent.replayTotalLength * 1.0))
                        studyPercentBuffer.append("学习" + Math.round(percent * 100) + "%")
                    } else {
                        studyPercentBuffer.append("未学习")
                    }
                }
            }
        }
        // When progress text exists it is put before the time and teacher text with two spaces.
        // Visibility is set in both branches.
        if (CheckUtil.isNotEmpty(studyPercentBuffer.toString())) {
            yd_dir_tv_time.text = "$studyPercentBuffer  $buffer"
            yd_dir_tv_time.visibility = View.VISIBLE
        } else {
            yd_dir_tv_time.text = buffer.toString()
            // 通用隐藏逻辑老师时间
            yd_dir_tv_time.visibility = if (CheckUtil.isEmpty(buffer.toString())) View.GONE else View.VISIBLE
        }

        // 试听免费
        val validBuy = fragment.getmCourseDetail().isValidBuy
        // freeFlag 1 gives the free tag and 2 gives the trial tag; any other value gives no tag.
        var type = ""
        when (item.freeFlag) {
            1 -> type = "免费"
            2 -> type = "试听"
        }
        // The tag appears only when the course is not bought.
        if (!validBuy && CheckUtil.isNotEmpty(type)) {
            val config = TagConfig(Type.TEXT)
            config.text = type
            // Paddings and stroke width are raw numbers, while margin, radius and text size are
            // converted from dp and sp.
            config.leftPadding = 13
            config.rightPadding = 13
            config.marginRight = YDAutoSizeUtils.dp2px(5f)
            config.radius = YDAutoSizeUtils.dp2px(2f).toFloat()
            config.textSize = YDAutoSizeUtils.sp2px(11F).toFloat()
            config.strokeWidth = 1
            config.strokeColor = CommonUtil.getThemeColor()
            config.textColor = CommonUtil.getThemeColor()
            config.backgroundColor = CommonUtil.getColor(R.color.white)

            // The title text is set earlier in convert on every bind, before this tag is added.
            yd_dir_tv_title.addTag(config)
        }

        if (tabType == 1001 && CheckUtil.isNotEmpty(item.remark)) {
            yd_dir_tv_address.visibility = View.VISIBLE
            // The leading space is a placeholder that the image span covers (index 0 to 1), so the
            // icon sits before the address text.
            val remark = SpannableString(" 地址：" + item.remark)
            var drawable : Drawable? = null
            // Live lessons get the selected icon; every other status gets the unselected one.
            if (item.status == 1) {
                drawable = ContextCompat.getDrawable(mContext, R.mipmap.yd_icon_address_select)
            } else {
                drawable = ContextCompat.getDrawable(mContext, R.mipmap.yd_icon_address_unselect)
            }
            // Bounds must be set for the ImageSpan to have a size; the drawable's minimum width
            // and height are used.
            drawable!!.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)//设置图片的范围
            val imageSpan = MyImageSpan(drawable, ImageSpan.ALIGN_BOTTOM)

            remark.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            yd_dir_tv_address.text = remark
        } else {
            yd_dir_tv_address.visibility = View.GONE
        }

        // Buttons are configured last, after all text views are bound.
        showMaterial(helper, item)
    }

    /**
     * With ctrlCount on, the count is always 10 regardless of how many items the data holds.
     */
    override fun getItemCount(): Int {
        return if (ctrlCount) {
            showCount
        } else {
            super.getItemCount()
        }
    }

    /**
     * Caps the displayed count at showCount and redraws the list; doActionShow below restores the
     * full count.
     */
    fun doActionPut() {
        ctrlCount = true
        notifyDataSetChanged()
    }

    fun doActionShow() {
        ctrlCount = false
        notifyDataSetChanged()
    }

    /**
     * 当前回放是否被禁看（1001、1002 标签页下不限制）
     */
    private fun isForbidWatchPlayBack(liveFace: MeetLiveLessonBean.DataBean): Boolean {
        // True only when watchPlaybackFlag is non-zero, status is 2 and the tab is neither 1001
        // nor 1002. Example: flag 1, status 2, tab 0 is forbidden, while the same item on tab 1002
        // is not.
        return if (liveFace.watchPlaybackFlag == 0) {
            false
        } else {
            if (liveFace.status == 2) {
                if (tabType == 1001
                        || tabType == 1002) {
                    false
                } else {
                    true
                }
            } else {
                false
            }
        }
    }

    /**
     * 展示资料、做题、作业
     */
    private fun showMaterial(helper: BaseViewHolder, item: MeetLiveLessonBean.DataBean) {
        val mada = helper.getView<YDOperatView>(R.id.yd_operat_view)
        // Purchase state here comes from the fragment's activity, whereas convert reads it from
        // the fragment itself.
        val validBuy = fragment.meetCourseDetailBaseActivity.getmCourseDetail().isValidBuy
        var materialFlag = false
        // Materials are shown only when bought and materialFlag is 1; an exception while reading
        // the flag keeps them hidden.
        if (validBuy) {
            // 视频对应的资料
            try {
                if (item.materialFlag == 1) {
                    materialFlag = true
                }
            } catch (e: Exception) {
            }
        }
        // Computed once per bind and captured by the material click listener.
        val isForbidWatchPlayBack = isForbidWatchPlayBack(item)
        // 显示作业
        val showHomeWork = validBuy && item.hasHomework == 1
        // 显示练习（& 题库功能开关）
        val showHourseExercise = validBuy && item.hasCourseExercise == 1
        // The exercise button needs both the purchased exercise flag and the question-bank setting
        // equal to 1.
        val useQuestionBank: Boolean = Setting.getInstance().useQuestionBank == 1
        //资料按钮显示
        if (materialFlag) {
            // A forbidden playback turns the material button into a toast; otherwise the material
            // dialog opens for this lesson and the fragment's class type.
            mada.initZLVisible(View.VISIBLE, View.OnClickListener {

                if (isForbidWatchPlayBack) {
                    YDToastUtil.showToast(YunApplation.context, R.string.play_back_forbid_material)
                } else {
                    MaterialDialog.newInstance(item.lessonId.toString(), fragment.classTypeId).showDialog(fragment.getFragmentManager())
                }
            })
        } else {
            mada.initZLVisible(View.GONE)
        }
        //作业按钮显示
        if (showHomeWork) {
            mada.initZYVisible(View.VISIBLE, View.OnClickListener {
                // Homework and class type ids are passed as strings.
                fragment.meetCourseDetailBaseActivity.presenter2.toHomeWorkPage(item.homeworkType, item.homeworkId.toString() + "", fragment.meetCourseDetailBaseActivity.classTypeId.toString() + "")
            })
        } else {
            mada.initZYVisible(View.GONE)
        }
        //做题按钮显示
        if (showHourseExercise && useQuestionBank) {
            // The listener receives both the item and this adapter.
            mada.initLXVisible(View.VISIBLE,MeetLiveLessonLxClickListener(item, this))
        } else {
            mada.initLXVisible(View.GONE)
        }
        // build is called after all three buttons have been configured.
        mada.build()
    }

    /**
     * 直播学习百分比
     */
    fun studyLengthPercent(data: List<MeetLiveLessonBean.DataBean>?) {

        // With the progress switch off, no request is ever made.
        if (!isShowPercent) {
            return
        }

        // Only CC and CC cloud class lessons are collected. Example: lesson 11 (CC), lesson 12
        // (another type) and lesson 13 (CC cloud) give "11,13,".
        var lessonIdBuffer = StringBuffer()
        if (CheckUtil.isNotEmpty(data)) {
            data!!.let {
                for (list in it) {
                    val typeEnum = LiveCompanyTypeEnum.getTypeEnumByName(list.liveCompanyType)
                    if (typeEnum == LiveCompanyTypeEnum.LIVE_COMPANY_TYPE_CC_CLOUD_CLASS || typeEnum == LiveCompanyTypeEnum.LIVE_COMPANY_TYPE_CC) {
                        lessonIdBuffer.append(list.lessonId.toString() + ",")
                    }
                }
            }
        }
        val lessonIdStr = lessonIdBuffer.toString()

        // Null data, empty data or no matching lessons means no request.
        if (CheckUtil.isEmpty(lessonIdStr)) {
            return
        }
        // Drops the trailing comma, so "11,13," becomes "11,13".
        lessonIdBuffer = StringBuffer(lessonIdStr.substring(0, lessonIdStr.length - 1))

        getStudyLengthPercent(lessonIdBuffer.toString())
    }

    fun getStudyLengthPercent(lessonId : String) {
        // The request carries the stored token and user id, the comma-joined ids and lessonType
        // "1".
        val bean = BasicBean.newInstance(YunApplation.context)
        bean.addProperty("token", Setting.getInstance().token)
        bean.addProperty("userId", Setting.getInstance().userId)
        bean.addProperty("lessonIds", lessonId)
        bean.addProperty("lessonType", "1")

        // Posted without caching, so each call returns fresh progress.
        NetManager.postApiDataNoCache("course/study/length/percent", bean).subscribe(object : BaseSubscriber<Response<String>>() {
            override fun onHandleSuccess(response: Response<String>) {
                val type = object : TypeToken<GartaroApiListResult<StudyLengthPercent>>() {}
                val data: GartaroApiListResult<StudyLengthPercent>? = JsonUtil.json2Bean(response.body(), type)
                // Only a flag of 0 with non-empty data updates the map and rebinds the list.
                if (data!!.flag == 0) {
                    if (CheckUtil.isNotEmpty(data.data)) {
                        for (percent in data.data!!) {
                            // Entries are keyed by the lessonId from the response, matching the
                            // string lookup in convert.
                            studyLengthPercentMap[percent.lessonId] = percent
                        }

                        // The current data is serialized and parsed again, so the rebind below
                        // receives new item objects rather than the same list.
                        val dataArray = JsonUtil.list2Json(getData())
                        val typeStudy = object : TypeToken<List<MeetLiveLessonBean.DataBean>>() {}
                        val dataList = JsonUtil.json2List(dataArray, typeStudy)

                        // 直接调用父类方法，避免再次请求学习进度
                        super@MeetLiveLessonAdapter.setNewData(dataList)
                    }
                }
            }

            // Failures are ignored, leaving the map and the list as they were.
            override fun onHandleError(e: Throwable) {

            }
        })
    }

    override fun setNewData(data: MutableList<MeetLiveLessonBean.DataBean>?) {
        // The superclass stores and shows the data first; the progress request follows and rebinds
        // once it answers.
        super.setNewData(data)
        studyLengthPercent(data)
    }

    override fun addData(newData: Collection<MeetLiveLessonBean.DataBean>) {
        // Only the newly added items' ids are requested, but a successful reply still rebinds the
        // whole list.
        super.addData(newData)
        studyLengthPercent(newData?.toMutableList())
    }


    /**
     * Delivered on the main thread, and only while the adapter is registered; the event's lesson
     * id is sent as the lessonIds value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStudyLengthPercentEvent(event: StudyLengthPercentEvent?) {
        if (event != null) {
            getStudyLengthPercent(event.lessonId)
        }
    }
}
