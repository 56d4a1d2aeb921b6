/*
 * Binds LiveFace lesson rows into a list layout and decides, per row, which labels, progress text
 * and action buttons appear, based on tabType, lesson status, purchase state and backend switches.
 * Study progress comes from the server. setNewData and addData collect the ids of CC-type lessons,
 * getStudyLengthPercent posts them and fills studyLengthPercentMap, and then every row is redrawn
 * so that convert can read the map. A StudyLengthPercentEvent triggers the same fetch for the
 * lesson it names. Row taps go to the fragment's detectionPerfect or show a toast, and the cancel
 * button opens a CancelMeetHourPopup whose callback calls the activity presenter.
 */
package com.dravadex.norbedex.view.adapter

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.model.Response
import com.norbedex.edu.YunApplation
import com.norbedex.edu.data.ModeController
import com.norbedex.edu.net.request.BasicBean
import com.norbedex.edu.net.response.GartaroApiListResult
import com.norbedex.edu.net.response.bean.LiveFace
import com.norbedex.edu.net.subsciber.BaseSubscriber
import com.norbedex.edu.util.CommonUtil
import com.norbedex.edu.view.dialog.MaterialDialog
import com.norbedex.edu.view.event.StudyLengthPercentEvent
import com.norbedex.edu.view.popup.CancelMeetHourPopup
import com.norbedex.edu.ysk.net.NetManager
import com.dravadex.norbedex.R
import com.dravadex.norbedex.basemodule.base.data.Setting
import com.dravadex.norbedex.basemodule.base.typeEnum.LiveCompanyTypeEnum
import com.dravadex.norbedex.basemodule.util.CheckUtil
import com.dravadex.norbedex.basemodule.util.DateUtil
import com.dravadex.norbedex.basemodule.util.JsonUtil
import com.dravadex.norbedex.basemodule.util.YDToastUtil
import com.dravadex.norbedex.view.activity.course.MeetCourseDetailBaseActivity
import com.dravadex.norbedex.view.bean.StudyLengthPercent
import com.dravadex.norbedex.view.fragment.course.MeetLiveFragment
import com.dravadex.norbedex.view.widget.YDOperatView

import java.text.SimpleDateFormat
import java.util.Date

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MeetLiveAdapter(activity: MeetCourseDetailBaseActivity, meetLiveFragment: MeetLiveFragment) : BaseQuickAdapter<LiveFace, BaseViewHolder>(R.layout.item_meet_recordlist, ArrayList<LiveFace>()){
    private val activity: MeetCourseDetailBaseActivity
    /**
     * Holds the most recently opened cancel popup so dismissPopup can close it; each tap on the
     * cancel button replaces it with a new instance.
     */
    var cancelMeetHourPopup: CancelMeetHourPopup? = null
    /**
     * Set by the owner before binding. Under 1001 taps do nothing and the address line can show,
     * under 1002 items become meetings and cancelled rows get the badge, and under either of them
     * playback is never forbidden.
     */
    @JvmField
    var tabType = 0
    /**
     * Keyed by lessonId. Responses only add or overwrite entries and nothing clears them, so a
     * lesson keeps its last known progress after setNewData.
     */
    var studyLengthPercentMap: MutableMap<String, StudyLengthPercent> = HashMap()
    var isPlayBackTimeShow: Boolean = true              //后台控制回放开始结束时间是否显示
    var isplayBackTeacherShow: Boolean = true           //后台控制回放授课教师是否显示

    /**
     * Shared by every CancelMeetHourPopup the adapter creates; forwards the chosen lessonId and
     * remark to the presenter, and does nothing when the activity or its presenter is empty.
     */
    protected var cancelViewClickListener = CancelMeetHourPopup.CancelMeetHourClickListener{lessonId,remark->
        if (CheckUtil.isNotEmpty(activity)){
            if (CheckUtil.isNotEmpty(activity.presenter)){
                activity.presenter.cancleMeetHour(lessonId,remark)
            }
        }
    }

    /**
     * Stays false unless the first stored config row has studyLengthStatistics equal to 1; it
     * gates both the progress request and the progress label.
     */
    var isShowPercent = false

    init {
        this.activity = activity
        // Reads every stored config row from the local DAO, but only the first one is consulted.
        val list = YunApplation.getYunApplation().mDaoSession.sysConfigServiceDao.loadAll()
        if (CheckUtil.isNotEmpty(list)){
            var isShowPercent = false
            // An exception while reading that row leaves the flag false instead of failing
            // construction.
            try {
                val sysConfigService = list[0]
                isShowPercent = sysConfigService.studyLengthStatistics == 1            //学习时长百分比
            }catch (e:Exception){

            }
            this.isShowPercent = isShowPercent
        }
        // Events are subscribed only when percents are enabled, so onStudyLengthPercentEvent never
        // refetches otherwise, and only until the fragment is destroyed.
        if (isShowPercent){
            EventBus.getDefault().register(this)
            meetLiveFragment.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) EventBus.getDefault().unregister(this)
            })
        }

        // Rows flagged meet-empty, deleted (delFlag 1) or shown under tabType 1001 ignore taps.
        // For forbidden playback the toast text depends on whether watchPlaybackFlag is exactly 1
        // or another non-zero value.
        setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as LiveFace
            if (!item.isMeetIsEmpty() && item.delFlag != 1 && tabType != 1001) {
                if (isForbidWatchPlayBack(item)){
                    if (item.watchPlaybackFlag == 1){
                        YDToastUtil.showToast(YunApplation.context, R.string.play_back_forbid)
                    }else{
                        YDToastUtil.showToast(YunApplation.context, R.string.play_back_forbid_check)
                    }
                }else{
                    meetLiveFragment.detectionPerfect(item, activity)
                }

            }
        }
        // Read once here, so a later change in ModeController only affects adapters built after
        // it.
        isPlayBackTimeShow = ModeController.isPlayBackTimeShow()                   //后台控制回放开始结束时间是否显示
        isplayBackTeacherShow = ModeController.isplayBackTeacherShow()
    }

    /**
     * 判断是否回放
     */
    fun isPlayBack(item: LiveFace): Boolean {
        // A null status counts as not playback.
        if (item.status != null && item.status == 2) {
            return true
        } else {
            return false
        }
    }

    /**
     * Rows are recycled, so every branch below sets visibility and colour explicitly; otherwise a
     * row could keep state from the item bound before it.
     */
    override fun convert(helper: BaseViewHolder, item: LiveFace) {
        // Writes the flag into the item itself, so the same object reads differently after being
        // bound under another tab.
        item.isMeet = tabType == 1002
        var img_cancel = helper.getView<View>(com.norbedex.edu.ysk.R.id.img_cancel)
        var tvAddress = helper.getView<TextView>(R.id.tv_address)//地址栏
        val detail_live_item_time = helper.getView<TextView>(R.id.detail_live_item_time)//直播开始时间结束时间
        val tvName = helper.getView<TextView>(R.id.detail_live_item_name)//直播名称
        val detail_live_item_percent = helper.getView<TextView>(R.id.detail_live_item_percent)//学习进度百分比
        var tvLiveFree = helper.getView<TextView>(R.id.tv_live_free)//试听
        tvLiveFree.setTextColor(CommonUtil.getThemeColor())

        val detail_live_item_teacher = helper.getView<TextView>(R.id.detail_live_item_teacher)//直播老师
        val yd_operat_view = helper.getView<YDOperatView>(R.id.yd_operat_view)

        var liTeacher: LinearLayout = helper.getView(R.id.li_teacher)//一些操作的集合

        val liveCompanyTypeEnum = LiveCompanyTypeEnum.getTypeEnumByName(item.liveCompanyType)
        // Progress appears only for finished lessons (status 2) that have a replay from one of the
        // two CC provider types, the same types whose ids studyLengthPercent requests.
        if (item.status != null && item.status == 2 && item.hasReplay == 1 && (liveCompanyTypeEnum == LiveCompanyTypeEnum.LIVE_COMPANY_TYPE_CC_CLOUD_CLASS || liveCompanyTypeEnum == LiveCompanyTypeEnum.LIVE_COMPANY_TYPE_CC)) {
            //回放
            val studyLengthPercent = studyLengthPercentMap.get(item.lessonId)
            if (CheckUtil.isNotEmpty(studyLengthPercent) && isShowPercent){
                val percent_text = StringBuffer()
                // A study length or total of zero or below shows "未学习", which also keeps the
                // division below from using a zero total.
                if (studyLengthPercent!!.studyLength > 0 && studyLengthPercent!!.replayTotalLength > 0){
                    // Clamping writes back into the cached map entry, so the ratio never goes
                    // above 1 and the label tops out at 100%.
                    if (studyLengthPercent!!.studyLength > studyLengthPercent!!.replayTotalLength){
                        studyLengthPercent!!.studyLength = studyLengthPercent!!.replayTotalLength
                    }
                    // Example: studyLength 30 and replayTotalLength 120 give a ratio of 0.25,
                    // which is passed through CommonUtil.formatCeilDouble2, multiplied by 100 and
                    // rounded to the nearest integer, so the row shows "学习25%".
                    val percent = Math.round(CommonUtil.formatCeilDouble2(studyLengthPercent!!.studyLength * 1.0 / (studyLengthPercent!!.replayTotalLength * 1.0)) * 100)
                    percent_text.append("学习"+percent+"%")
                }else{
                    percent_text.append("未学习")
                }
                detail_live_item_percent.text = percent_text.toString()
                detail_live_item_percent.visibility = View.VISIBLE
            }else{
                detail_live_item_percent.visibility = View.GONE
            }
        } else {
            //没有回放，直接隐藏掉
            detail_live_item_percent.visibility = View.GONE
        }

        tvName.text = item.lessonName
        var teacherName = item.teacherName
        if (CheckUtil.isNotEmpty(teacherName)){
            detail_live_item_teacher.text = "讲师："+teacherName
        } else {
            detail_live_item_teacher.text = ""
        }

        // Date and time are joined with a space before DateUtil.getGlobalTime converts them; a new
        // SimpleDateFormat is created for each bind.
        val startTime = DateUtil.getGlobalTime(item.lessonDate+" "+item.lessonTimeStart)//开始时间
        val endTime = DateUtil.getGlobalTime(item.lessonDate+" "+item.lessonTimeEnd)//结束时间
        val timeStr = StringBuffer()
        val timeStringBuilder = timeStr.append(SimpleDateFormat("yyyy-MM-dd HH:mm").format(startTime))
                .append("-").append(SimpleDateFormat("yyyy-MM-dd HH:mm").format(endTime)).toString()
        detail_live_item_time.text = timeStringBuilder
        // The time line is hidden only for playback rows, and only when the backend switch turns
        // it off.
        detail_live_item_time.visibility = if (isPlayBack(item) && !isPlayBackTimeShow) View.GONE else View.VISIBLE

        // Reset here because the branch below can only turn it back on, for free lessons under
        // tabType 1000.
        tvLiveFree.visibility = View.GONE

        if (!item.isMeetIsEmpty) {
            if (item.delFlag == 1 && tabType == 1002) {
                //已取消的录制课时且在会议室类型列表才显示取消
                tvName.setTextColor(activity.resources.getColor(R.color.gray_four))
                img_cancel!!.visibility = View.VISIBLE
            } else {
                //其他类型时不显示取消标志
                tvName.setTextColor(activity.resources.getColor(R.color.black))
                img_cancel!!.visibility = View.GONE
            }
            if (tabType == 1000) {
                //列表只在直播课程列表显示
                if (item.freeFlag == 1) {
                    tvLiveFree.visibility = View.VISIBLE
                }
            }

        } else {
            //非会议室课程列表则一定不显示
            tvName.setTextColor(activity.resources.getColor(R.color.black))
            img_cancel!!.visibility = View.GONE
        }
        // The address comes from item.remark and appears only under tabType 1001 when the remark
        // is not empty.
        if (tabType == 1001) {
            if (CheckUtil.isNotEmpty(item.remark)) {
                tvAddress.visibility = View.VISIBLE
                tvAddress.setText("地址：" + item.remark)
            } else {
                tvAddress.visibility = View.GONE
            }
        } else {
            tvAddress.visibility = View.GONE
        }

        // Runs after the colour branches above, so the grey used for forbidden playback overrides
        // the black they set.
        if (isForbidWatchPlayBack(item)){
            tvName.setTextColor(activity.resources.getColor(R.color.gray_four))
        }

        // Must run before the teacher block, because getVisibilityViewCount reflects the buttons
        // configured here.
        showMaterial(yd_operat_view, item)//资料讲义
        if (!isPlayBack(item)) {
            detail_live_item_teacher.visibility = View.VISIBLE
            liTeacher.visibility = View.VISIBLE
        } else {
            //回放
            detail_live_item_teacher.visibility = if (isplayBackTeacherShow) View.VISIBLE else View.GONE
            // In playback rows the container hides only when both the teacher line and every
            // operation button are hidden.
            if (detail_live_item_teacher.visibility == View.VISIBLE || yd_operat_view.getVisibilityViewCount() > 0) {
                liTeacher.visibility = View.VISIBLE
            } else {
                liTeacher.visibility = View.GONE
            }
        }
    }

    /**
     * Each button needs a valid purchase of the course in the activity. The materials button stays
     * visible when playback is forbidden, but tapping it then shows a toast instead of the dialog.
     */
    private fun showMaterial(yd_operat_view: YDOperatView, item: LiveFace) {
        var hasMaterial: Boolean
        hasMaterial = if (activity.getmCourseDetail().isValidBuy) {
            try {
                // A failure while reading materialFlag counts as having no materials.
                item.materialFlag == 1
            } catch (e: Exception) {
                false
            }
        } else {
            false
        }
        val hasCancelCourseFlag: Boolean = activity.getmCourseDetail().isValidBuy && item.cancelCourseFlag == 1
        val hasHomeWork: Boolean = activity.getmCourseDetail().isValidBuy && item.hasHomework == 1
        val isForbidPlayBack:Boolean = isForbidWatchPlayBack(item)
        val hasCourseExercise: Boolean = activity.getmCourseDetail().isValidBuy && item.hasCourseExercise == 1
        // Exercises also need the global question-bank setting to equal 1.
        val useQuestionBank: Boolean = Setting.getInstance().useQuestionBank == 1;
        if (hasMaterial) {
            yd_operat_view.initZLVisible(View.VISIBLE, View.OnClickListener {
                if (isForbidPlayBack){
                    YDToastUtil.showToast(YunApplation.context, R.string.play_back_forbid_material)
                }else{
                    MaterialDialog.newInstance(item.lessonId, activity.classTypeId).showDialog(activity.supportFragmentManager)
                }
            })
        } else {
            yd_operat_view.initZLVisible(View.GONE)
        }
        if (hasHomeWork) {
            yd_operat_view.initZYVisible(View.VISIBLE, View.OnClickListener {
                activity.presenter.toHomeWorkPage(item.homeworkType, "${item.homeworkId}", "${activity.classTypeId}")
            })
        } else {
            yd_operat_view.initZYVisible(View.GONE)
        }
        if (hasCourseExercise && useQuestionBank) {
            yd_operat_view.initLXVisible(View.VISIBLE, View.OnClickListener { MeetLiveLessonLxClickListener.startLivePractise(activity, item) })
        } else {
            yd_operat_view.initLXVisible(View.GONE)
        }

        // The cancel popup is created on each tap and not when the row is bound, so binding never
        // allocates a popup.
        if (hasCancelCourseFlag){
            yd_operat_view.initYKVisible(View.VISIBLE, View.OnClickListener {
                cancelMeetHourPopup = CancelMeetHourPopup(activity as Activity, cancelViewClickListener)
                var iLessonTime: Date? = null //直播开始时间
                // A parse failure leaves iLessonTime null, and that null is still passed to
                // getWeekOfYMD.
                try {
                    iLessonTime = DateUtil.FORMATOR_HM.parse(item.lessonDate + " " + item.lessonTimeStart)
                } catch (e: Exception) {
                }
                val weekOfYMD = DateUtil.getWeekOfYMD(iLessonTime)

                // Joins teacher name (empty when null), date, weekday, start time and the
                // time-zone suffix with no separators.
                val remark = StringBuffer(item.teacherName ?: "").append(item.lessonDate)
                        .append(weekOfYMD).append(item.lessonTimeStart).append("(北京时间)")
                cancelMeetHourPopup!!.showPopupWindow(item.lessonId.toLong(), remark.toString())
            })
        }else{
            yd_operat_view.initYKVisible(View.GONE)
        }
        // Called once after all four init calls, so the view applies the final set of visible
        // buttons.
        yd_operat_view.build()
    }

    /**
     * Lets the owner close the last opened popup; a null or already hidden popup is left alone.
     */
    fun dismissPopup() {
        if (cancelMeetHourPopup != null) {
            if (cancelMeetHourPopup!!.isShowing) {
                cancelMeetHourPopup!!.dismiss()
            }
        }
    }

    /**
     * Returns true only when watchPlaybackFlag is non-zero, status is 2 and tabType is neither
     * 1001 nor 1002. For example, flag 1, status 2 and tab 1000 give true, while the same item
     * under tab 1002 gives false.
     */
    private fun isForbidWatchPlayBack(liveFace: LiveFace):Boolean{
        if (liveFace.watchPlaybackFlag != 0){
            if (liveFace.status != null && liveFace.status == 2){
                if (tabType != 1001 && tabType != 1002){
                    return true
                }
            }
        }
        return false
    }

    companion object {
        var YDHXSTRING = "示例企业"
    }

    /**
     * After the list is replaced, progress is requested for the new items; null data sends no
     * request.
     */
    override fun setNewData(data: MutableList<LiveFace>?) {
        super.setNewData(data)
        studyLengthPercent(data)
    }


    override fun addData(newData: MutableCollection<out LiveFace>) {
        super.addData(newData)
        // The incoming collection is copied into a list so it can be passed to studyLengthPercent.
        studyLengthPercent(ArrayList<LiveFace>(newData))
    }

    /**
     * Returns before any network call when progress is off or no CC-type lesson is present.
     */
    fun studyLengthPercent(data:List<LiveFace>?){
        if (!isShowPercent){return}
        var lessonId = StringBuffer()
        if (CheckUtil.isNotEmpty(data)){
            data!!.forEach {
                val liveCompanyTypeEnum = LiveCompanyTypeEnum.getTypeEnumByName(it.liveCompanyType)
                if ((liveCompanyTypeEnum == LiveCompanyTypeEnum.LIVE_COMPANY_TYPE_CC_CLOUD_CLASS || liveCompanyTypeEnum == LiveCompanyTypeEnum.LIVE_COMPANY_TYPE_CC)){
                    // Every id gets a trailing comma. For example, lessons "7" and "9" build
                    // "7,9,", which the substring below trims to "7,9".
                    lessonId.append(it.lessonId+",")
                }
            }
        }
        var lessonIds = lessonId.toString()
        if (CheckUtil.isEmpty(lessonIds)){return}
        val substring = lessonIds.substring(0, lessonIds.length - 1)
        getStudyLengthPercent(substring)
    }

    /**
     * Accepts a single id or a comma-separated list, so the event handler and the bulk path share
     * this request.
     */
    fun getStudyLengthPercent(lessonId:String?){
        val basicBean = BasicBean.newInstance(activity)
        basicBean.addProperty("token", Setting.getInstance().token)
        basicBean.addProperty("userId", Setting.getInstance().userId)
        basicBean.addProperty("lessonIds", lessonId)
        basicBean.addProperty("lessonType", "1")
        NetManager.postApiDataNoCache("course/study/length/percent", basicBean)
                .subscribe(object : BaseSubscriber<Response<String>>() {
                    override fun onHandleSuccess(stringResponse: Response<String>) {
                        // The TypeToken keeps the generic element type, so Gson builds
                        // StudyLengthPercent entries and not plain maps.
                        var jsonObject = JsonUtil.json2Bean<GartaroApiListResult<StudyLengthPercent?>>(stringResponse.body(), object : TypeToken<GartaroApiListResult<StudyLengthPercent?>>() {})
                        // Only flag 0 is treated as success; any other flag, like an error, leaves
                        // the map and the list untouched.
                        if (jsonObject.flag == 0) {
                            val data = jsonObject.data
                            if (CheckUtil.isNotEmpty(data)){
                                data.forEach {
                                    studyLengthPercentMap.put(it!!.lessonId,it)
                                }
                                // One full refresh after all entries are stored, so every visible
                                // row rereads the map in convert.
                                notifyDataSetChanged()

                            }
                        }
                    }

                    override fun onHandleError(e: Throwable) {
                    }

                })
    }

    /**
     * Delivered on the main thread; events reach this method only while the adapter is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStudyLengthPercentEvent(event: StudyLengthPercentEvent?) {
        if (event != null){
            // Refetches progress for the single lesson named by the event and merges it into the
            // map.
            getStudyLengthPercent(event.lessonId)
        }
    }


}
