/*
 * Shows keyword search results in the host search activity, as one of two lists fixed when the
 * fragment is built: live/face lessons fetched page by page from "course/liveAndFace/list", or
 * video lectures fetched in one request from "course/queryCourseVideoListNew" and flattened out of
 * their courses. The first search runs on first visibility, and later ones through refresh, which
 * clears the list for an empty keyword or calls the matching loader. Live paging keeps a running
 * offset and a generation counter, so responses from an earlier search are dropped. A tap posts an
 * EventBus event and finishes the activity.
 */
package com.dravadex.norbedex.view.fragment.course

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.updatePadding
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.reflect.TypeToken
import com.jakewharton.rxbinding2.view.RxView
import com.lzy.okgo.cache.CacheMode
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.norbedex.edu.net.request.BasicBean
import com.norbedex.edu.net.response.VideoListResult
import com.norbedex.edu.net.response.GartaroApiListResult
import com.norbedex.edu.net.response.bean.LiveFace
import com.norbedex.edu.net.response.bean.VideoCourseBean
import com.norbedex.edu.net.response.bean.GartaroLecture
import com.norbedex.edu.util.CommonUtil
import com.norbedex.edu.view.dialog.ChoseMoreDialog
import com.norbedex.edu.view.dialog.MaterialDialog
import com.norbedex.edu.view.event.VideoItemCourseClickEvent
import com.norbedex.edu.view.typeEnum.VideoFileTypeEnum
import com.norbedex.edu.ysk.net.NetManager
import com.dravadex.norbedex.R
import com.dravadex.norbedex.basemodule.base.data.Setting
import com.dravadex.norbedex.basemodule.ktx.getDp
import com.dravadex.norbedex.basemodule.util.DateUtil
import com.dravadex.norbedex.basemodule.util.JsonUtil
import com.dravadex.norbedex.basemodule.util.YDToastUtil
import com.dravadex.norbedex.view.activity.course.CourseDetailSearchActivity
import com.dravadex.norbedex.view.fragment.base.BaseFragment
import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus

/**
 * Shows either live/face lessons or video lectures, chosen by isLive. The host activity must be
 * CourseDetailSearchActivity, since keywords and ids are read through that cast. isLive, buyFlag
 * and classTypeId are kept in the arguments, so a fragment the system makes anew keeps them.
 */
class CourseSearchListFragment() : BaseFragment() {

    /**
     * isLive, buyFlag and classTypeId go into the arguments Bundle, but manager is only a field,
     * so a fragment the system re-creates through the no-argument constructor has manager null.
     */
    constructor(isLive: Boolean, buyFlag: Int = 0, classTypeId: Long = 0, manager: FragmentManager? = null) : this() {
        arguments = Bundle().apply {
            putBoolean("isLive", isLive)
            putInt("buyFlag", buyFlag)
            putLong("classTypeId", classTypeId)
        }
        this.manager = manager
    }

    /**
     * requireArguments throws when no arguments were set, so these getters work only on instances
     * built through the secondary constructor or given arguments some other way.
     */
    val isLive get() = requireArguments().getBoolean("isLive")
    val buyFlag get() = requireArguments().getInt("buyFlag")
    val classTypeId get() = requireArguments().getLong("classTypeId")
    var manager: FragmentManager? = null
    /**
     * Offset of the next live page, sent as firstIndex. getLiveData resets it to 0 and each page
     * adds the count it received, so pages of 10, 10 and 4 give offsets 0, 10, 20 and then 24.
     */
    private var indexOfLiveData = 0
    /**
     * Raised once per new live search. Each request captures the value, and its response is
     * ignored if the value has changed since. Load-more pages do not raise it, so they belong to
     * the current search.
     */
    private var liveRequestGeneration = 0
    var mRecycleView: RecyclerView? = null
    /**
     * Built in initView; setListener and the loaders use it, so initView must run first.
     */
    private lateinit var mVideoAdapter: SearchVideoAdapter

    var smartRefresh: SmartRefreshLayout? = null
    var YDHXSTRING = "示例教育机构"

    private val mAdapter = SearchCourseListAdapter()

    private var currentPage = 1
    private val PAGE_SIZE = 10

    /**
     * Courses from the last successful video search; the click handler searches it for the course
     * that owns a tapped lecture.
     */
    private var videoCourseBeanList = arrayListOf<VideoCourseBean>()

    /**
     * Both adapters exist, but only the one chosen by isLive is attached. Each gets the same empty
     * view for when it has no rows.
     */
    override fun initView(savedInstanceState: Bundle?) {
        setContentView(R.layout.fragment_course_search_list)
        mRecycleView = mContentView.findViewById(R.id.recycleView)
        smartRefresh = mContentView.findViewById(R.id.smartRefresh)
        // buyFlag decides whether the video rows show study-progress text.
        mVideoAdapter = SearchVideoAdapter(buyFlag, classTypeId)
        mRecycleView?.layoutManager = LinearLayoutManager(activity)
        mRecycleView?.setHasFixedSize(true)
        if (isLive) {
            mRecycleView?.adapter = mAdapter
            mAdapter.setEmptyView(
                LayoutInflater.from(activity).inflate(R.layout.search_empty_view, null)
            )
        } else {
            mRecycleView?.adapter = mVideoAdapter
            mVideoAdapter.setEmptyView(
                LayoutInflater.from(activity).inflate(R.layout.search_empty_view, null)
            )
        }
    }

    /**
     * Load-more is wired only in live mode; video results come in a single response.
     */
    override fun setListener() {
        if (isLive) {
            smartRefresh?.setOnLoadMoreListener {
                // Each page reads the keyword from the host activity again and continues from
                // indexOfLiveData under the current generation.
                doRequestLiveLoadMore((activity as CourseDetailSearchActivity).keyWords)
            }
            mAdapter.setOnItemClickListener { item, position ->
                if (item != null) {
                    // Items with isMeetIsEmpty true or delFlag 1 ignore the tap silently.
                    if (!item.isMeetIsEmpty && item.delFlag != 1) {
                        // watchPlaybackFlag 1 gives the playback message; any other non-zero flag
                        // with status 2 gives the general one.
                        if (isForbidWatchPlayBack(item)) {
                            if (item.watchPlaybackFlag == 1)
                                YDToastUtil.show("未观看直播，不支持查看回放")
                            else
                                YDToastUtil.show("未观看直播，不支持查看")
                        } else {
                            // The LiveFace itself is the event, so subscribers receive the raw
                            // item.
                            EventBus.getDefault().post(item)
                            activity?.finish()
                        }
                    }
                }
            }
        } else {
            // Scans every course for a lecture whose id matches the tapped one. break leaves only
            // the inner loop, so when two courses hold the same lecture id the later course wins.
            // With no match, or a null lecture, item stays null and the event is still posted.
            mVideoAdapter.setOnItemClickListener {
                var item: VideoCourseBean? = null
                for (b in videoCourseBeanList) {
                    for (bb in b.lectures){
                        if (it != null && bb.id == it.id){
                            item = b
                            break
                        }
                    }
                }
                // The event carries 1, the owning course (possibly null) and the lecture.
                EventBus.getDefault().post(VideoItemCourseClickEvent(1,item,it))
                activity?.finish()
            }
        }
    }

    /**
     * True only when watchPlaybackFlag is non-zero and status is 2. A null status or a zero flag
     * gives false.
     */
    private fun isForbidWatchPlayBack(liveFace: LiveFace): Boolean {
        if (liveFace.watchPlaybackFlag != 0) {
            if (liveFace.status != null) {
                return liveFace.status!! == 2
            }
        }
        return false
    }


    /**
     * Loads only on the first visibility; later searches arrive through refresh. A null or empty
     * keyword clears the list without a request.
     */
    override fun onFirstUserVisible(isFirstUserVisible: Boolean) {
        if (isFirstUserVisible) {
            if (isLive) {
                if ((activity as CourseDetailSearchActivity).keyWords == null
                    || (activity as CourseDetailSearchActivity).keyWords.isEmpty()
                ) {
                    mAdapter.setNewData(ArrayList())
                } else {
                    getLiveData((activity as CourseDetailSearchActivity).keyWords)
                }
            } else {
                if ((activity as CourseDetailSearchActivity).keyWords == null
                    || (activity as CourseDetailSearchActivity).keyWords.isEmpty()
                ) {
                    mVideoAdapter.setNewData(ArrayList())
                } else {
                    getVideoData((activity as CourseDetailSearchActivity).keyWords)
                }
            }
        }
    }


    /**
     * In live mode, any load-more in progress is finished and load-more is disabled first.
     * getLiveData turns it back on, so an empty keyword leaves it off.
     */
    fun refresh(keyWords: String) {
        currentPage = 1
        if (isLive) {
            smartRefresh?.finishLoadMore()
            smartRefresh?.setEnableLoadMore(false)
            if (keyWords.isEmpty()) {
                mAdapter.setNewData(ArrayList())
            } else {
                getLiveData(keyWords)
            }
        } else {
            if (keyWords.isEmpty()) {
                mVideoAdapter.setNewData(ArrayList())
            } else {
                getVideoData(keyWords)
            }
        }
    }

    /**
     * Starts a new live search. Resetting the offset makes the first response replace the rows,
     * and raising the generation discards responses still pending from the previous keyword.
     */
    fun getLiveData(keyWords: String) {
        indexOfLiveData = 0
        liveRequestGeneration++
        if (isLive)
            smartRefresh?.setEnableLoadMore(true)
        doRequestLiveLoadMore(keyWords)
    }

    /**
     * Fetches one page of live/face lessons starting at indexOfLiveData and merges it into
     * mAdapter.
     */
    private fun doRequestLiveLoadMore(keyWords: String?) {
        try {
            // An empty keyword clears the list and stops paging instead of sending a request.
            if (keyWords == null || keyWords.isEmpty()) {
                mAdapter.setNewData(ArrayList())
                smartRefresh?.finishLoadMore()
                smartRefresh?.setEnableLoadMore(false)
                return
            }
            // The cast throws if the host is not CourseDetailSearchActivity or is detached; the
            // catch below takes that exception.
            val mActivity = activity as CourseDetailSearchActivity
            val req = BasicBean.newInstance(activity)
            req.addProperty("lessonId", mActivity.lessonID)
            req.addProperty("token", Setting.getInstance().token)
            req.addProperty("classTypeId", mActivity.classTypeId)
            req.addProperty("userId", Setting.getInstance().userId)
            req.addProperty("searchLessonName", keyWords)
            req.addProperty("firstIndex", indexOfLiveData)
            // The page size is this literal 10; the request does not use PAGE_SIZE.
            req.addProperty("pageSize", 10)
            // Captured before the asynchronous call, then compared in the response to drop stale
            // results.
            val generation = liveRequestGeneration
            NetManager
                .getApiData("course/liveAndFace/list", req, CacheMode.NO_CACHE)
                .subscribe { response ->
                    if (generation != liveRequestGeneration) return@subscribe
                    val result = JsonUtil.json2Bean(
                        response.body() as String?,
                        object : TypeToken<GartaroApiListResult<LiveFace>>() {}
                    ) as GartaroApiListResult<LiveFace>
                    // A non-zero flag leaves the rows and the offset unchanged, but load-more is
                    // still finished and its state recomputed below.
                    if (result.flag == 0) {
                        if (indexOfLiveData == 0) {
                            mAdapter.setNewData(result.data)
                        } else {
                            mAdapter.addData(result.data)
                        }
                        indexOfLiveData += result.data.size
                    }
                    smartRefresh?.finishLoadMore()
                    // Paging stays on while the server's totalCount is more than the rows shown.
                    // With totalCount 24, it is on after 20 rows and off after 24.
                    smartRefresh?.setEnableLoadMore(result.totalCount > mAdapter.itemCount && this@CourseSearchListFragment.isLive)
                }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Builds the request from the host activity's classTypeId and sends userId only when it is not
     * -1. The result replaces the whole list, with no paging and no generation check.
     */
    fun getVideoData(keyWords: String) {
        val req = BasicBean.newInstance(activity)
        req.addProperty("token", Setting.getInstance().token)
        req.addProperty("classTypeId", (activity as CourseDetailSearchActivity).classTypeId)
        if (-1L != Setting.getInstance().userId)
            req.addProperty("userId", Setting.getInstance().userId)
        req.addProperty("searchLectureName", keyWords)
        NetManager
            .getApiData("course/queryCourseVideoListNew", req, CacheMode.NO_CACHE)
            .subscribe { response ->
                val result = JsonUtil.json2Bean(
                    response.body() as String?,
                    object : TypeToken<VideoListResult<VideoCourseBean>>() {}
                ) as VideoListResult<VideoCourseBean>
                if (result.flag == 0) {
                    if (result.data != null) {
                        // The list changes only when the flag is 0 and data is non-null; otherwise
                        // the earlier rows stay.
                        videoCourseBeanList = result.data as ArrayList<VideoCourseBean>
                        // Lectures are flattened in course order: course A with 2 lectures and B
                        // with 3 give rows A1, A2, B1, B2, B3.
                        val lndl = arrayListOf<GartaroLecture>()
                        for (vl in videoCourseBeanList){
                            lndl.addAll(vl.lectures)
                        }
                        mVideoAdapter.setNewData(lndl)
                    }
                }
            }
    }

    override fun onUserInvisible() {

    }

    override fun onUserVisible() {
    }

    /**
     * Binds one lecture row: a type icon, progress text when buyFlag is 1, a free or trial badge,
     * the name and a duration.
     */
    class SearchVideoAdapter(var buyFlag: Int = 0, var classTypeId: Long = 0, var manager: FragmentManager? = null) :
        BaseQuickAdapter<GartaroLecture, BaseViewHolder>(R.layout.adapter_course_search_video_item) {
        private var itemClickListener: ((GartaroLecture?) -> Unit)? = null

        fun setOnItemClickListener(listener: ((GartaroLecture?) -> Unit)) {
            this.itemClickListener = listener
        }

        override fun convert(holder: BaseViewHolder, item: GartaroLecture?) {
            // Picks the icon by file type; a type not listed gets resource 0.
            holder.setImageResource(
                R.id.img_video_type,
                when (VideoFileTypeEnum.getTypeEnumByName(item?.fileType)) {
                    VideoFileTypeEnum.FILE_TYPE_VIDEO -> R.mipmap.video_icon
                    VideoFileTypeEnum.FILE_TYPE_FLASH -> R.mipmap.flash_icon
                    VideoFileTypeEnum.FILE_TYPE_AUDIO -> R.mipmap.music_icon
                    VideoFileTypeEnum.FILE_TYPE_PPT -> R.mipmap.pdf_icon
                    VideoFileTypeEnum.FILE_TYPE_DOC -> R.mipmap.file_icon
                    VideoFileTypeEnum.FILE_TYPE_TEST -> R.mipmap.test_icon
                    else -> 0
                }
            )
            // Progress text is checked in order: playing first, then studyStatus 1 gives not
            // studied, and 3 keeps the default finished text. Any other value, including null,
            // gives a plain studied label.
            if (1 == buyFlag) {
                var percentStr = "已学完"
                when {
                    item?.isPlaying == true -> percentStr = "播放中"
                    item?.studyStatus == 1 -> percentStr = "未学习"
                    // For video or audio, a videoLeanPercent of "45.7" becomes 45%, because toInt
                    // truncates. "150" keeps the finished text, and a non-numeric value throws and
                    // shows 0%.
                    item?.studyStatus == 2 -> {
                        if ("video".lowercase() == item.fileType.lowercase() || "audio".lowercase() == item.fileType.lowercase()) {
                            try {
                                // Above 100 percent the text stays "已学完"
                                if (!(item.videoLeanPercent.toFloat() > 100)) {
                                    percentStr = "已学习${item.videoLeanPercent.toFloat().toInt()}%"
                                }
                            } catch (e: Exception) {
                                percentStr = "已学习0%"
                            }
                        } else {
                            percentStr = "已学习"
                        }
                    }
                    item?.studyStatus == 3 -> {}
                    else -> percentStr = "已学习"
                }
                //测试处理
                if (VideoFileTypeEnum.FILE_TYPE_TEST == VideoFileTypeEnum.getTypeEnumByName(item?.fileType)) {
                    percentStr = if (item != null && 1 == item.passFlag) {
                        "通过"
                    } else {
                        "未通过"
                    }
                }
                holder.setVisible(R.id.tv_percent, true)
                holder.setText(R.id.tv_percent, percentStr)
            } else {
                holder.setGone(R.id.tv_percent, false)
            }
            // freeFlag 1 shows the free badge in the theme color, 2 shows the trial badge in red,
            // and any other value takes the else branch.
            when (item?.freeFlag) {
                1 -> {
                    holder.setVisible(R.id.tv_price, true)
                    holder.setText(R.id.tv_price, "免费")
                    holder.setTextColor(R.id.tv_price, CommonUtil.getThemeColor())
                }
                2 -> {
                    holder.setVisible(R.id.tv_price, true)
                    holder.setText(R.id.tv_price, "试听")
                    holder.setTextColor(R.id.tv_price, CommonUtil.getColor(R.color.red))
                }
                else -> {
                    holder.setGone(R.id.tv_price, false)
                }
            }
            holder.setText(R.id.tv_name, item?.lectureName)
            holder.setTextColor(R.id.tv_name, CommonUtil.getColor(R.color.black))
            // The fileType comparison ignores case, and only video and audio show a duration.
            if ("video" == item?.fileType?.lowercase()) {
                holder.setVisible(R.id.detail_live_item_time, true)
                holder.setText(R.id.detail_live_item_time, item?.videoTime)
            } else if ("audio" == item?.fileType?.lowercase()) {
                holder.setVisible(R.id.detail_live_item_time, true)
                holder.setText(R.id.detail_live_item_time, item?.videoTime)
            } else {
                holder.setVisible(R.id.detail_live_item_time, false)
            }
            if (item != null && item.isShowBottomLine) {
                holder.setVisible(R.id.view_footer_space, true)
            } else {
                holder.setVisible(R.id.view_footer_space, false)
            }
            val lin = holder.getView<View>(R.id.li_all)
            lin.updatePadding(
                getDp(5),
                getDp(5),
                getDp(5),
                getDp(5)
            )
            // A new click subscription is made on each bind. throttleFirst lets one click through
            // and drops the others within the next 300 ms.
            RxView.clicks(lin).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe {
                this.itemClickListener?.invoke(item)
            }
            val imgMore = holder.getView<View>(R.id.yd_img_more)
            showMaterial(imgMore, item)
        }

        private fun showMaterial(imgMore: View, item: GartaroLecture?) {
            var imgMoreIsVisible = false
            var hasHomeWorkButton = false//是否开启了作业
            var hasCourseExercise = false//是否有课堂练习
            var hasUseQuestionBank = false//是否使用题库
            var hasResources = false//是否有资料
            //是否开启了作业
            if (item != null && 1 == item.hasHomework) {
                hasHomeWorkButton = true
                imgMoreIsVisible = true
            }
            //是否有课堂练习
            if (item != null && 0 != item.hasCourseExercise) {
                hasCourseExercise = true
                imgMoreIsVisible = true
            }
            //是否有使用题库
            if (1 == Setting.getInstance().useQuestionBank) {
                hasUseQuestionBank = true
                imgMoreIsVisible = true
            }
            //是否有资料
            if (item == null || 1 == item.hasResources) {
                hasResources = true
                imgMoreIsVisible = true
            }
            // The "more" button is always hidden
            imgMore.visibility = View.GONE
        }

        private fun choseDialog(
            item: GartaroLecture?,
            hasHomeWorkButton: Boolean,
            hasCourseExercise: Boolean,
            hasUseQuestionBank: Boolean,
            hasResources: Boolean
        ) {
            val listener: ChoseMoreDialog.OnItemClickListener =
                ChoseMoreDialog.OnItemClickListener { dialog, id ->
                    if (id == R.id.userInfo_take_photo_btn) {
                        MaterialDialog.newInstance("0", classTypeId, item?.id ?: 0).showDialog(manager)
                    }
                }
        }
    }

    /**
     * Binds one live/face lesson row with its name, its start-to-end time range and a teacher
     * name.
     */
    class SearchCourseListAdapter :
        BaseQuickAdapter<LiveFace, BaseViewHolder>(R.layout.adapter_course_search_item) {
        private var itemClickListener: ((LiveFace?, Int) -> Unit)? = null

        override fun convert(holder: BaseViewHolder, item: LiveFace?) {
            //开始时间
            val startTime = DateUtil.getGlobalTime("${item?.lessonDate} ${item?.lessonTimeStart}")
            //结束时间
            val endTime = DateUtil.getGlobalTime("${item?.lessonDate} ${item?.lessonTimeEnd}")
            // Both ends use the pattern "yyyy-MM-dd HH:mm" and are joined with " - ". Each time is
            // parsed from lessonDate plus the start or end time.
            val sb = StringBuffer()
            sb.append(
                SimpleDateFormat("yyyy-MM-dd HH:mm").format(startTime)
            )
                .append(" - ")
                .append(
                    SimpleDateFormat("yyyy-MM-dd HH:mm").format(endTime)
                )

            val courseName = item?.lessonName ?: ""
            // 老师名字
            val teacherName = item?.teacherName ?: ""
            holder.setText(R.id.courseName, courseName)
                .setText(R.id.courseTime, sb.toString())

            // 老师名字为空，则不显示
            holder.setText(R.id.teacherName, teacherName)
            // The teacher container is hidden when the name is empty, and a null name is treated
            // as empty.
            holder.getView<View>(R.id.vg_teacher_name_container)
                .setVisibility(if (teacherName.isNotEmpty()) View.VISIBLE else View.GONE)
            holder.setGone(R.id.learnStatus, false)
            val cl = holder.getView<View>(R.id.root_layout)
            cl.updatePadding(
                getDp(5),
                getDp(5),
                getDp(5),
                getDp(5)
            )
            // adapterPosition is read when the click happens, not at bind time, so the listener
            // gets the row's current position. Clicks within 500 ms of the last passed click are
            // dropped.
            RxView.clicks(cl).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
                this.itemClickListener?.invoke(item, holder.adapterPosition)
            }
        }

        fun setOnItemClickListener(listener: ((LiveFace?, Int) -> Unit)) {
            this.itemClickListener = listener
        }
    }
}
