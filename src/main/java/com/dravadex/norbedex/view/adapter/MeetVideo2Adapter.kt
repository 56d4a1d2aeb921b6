/*
 * Binds a two-level expandable list of course chapters and their lectures, using the layout
 * registered for each view type. Chapter rows toggle expand and collapse and swap an arrow
 * drawable. Lecture rows show the file type, study or pass status, a free or trial tag, highlight
 * colours, video length and up to three action buttons. A lecture tap posts an EventBus event that
 * pairs the lecture with its chapter, found by indexing videoList with the lecture's
 * parentPosition, so that list must line up with the displayed data. getUnFinishVideo walks the
 * same videoList separately to pick the lecture to resume.
 */
package com.dravadex.norbedex.view.adapter

import android.graphics.drawable.Drawable
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.allen.library.SuperButton
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.view.text.addTag
import com.view.text.config.TagConfig
import com.view.text.config.Type
import com.norbedex.edu.net.response.bean.VideoCourseBean
import com.norbedex.edu.net.response.bean.GartaroLecture
import com.norbedex.edu.util.CommonUtil
import com.norbedex.edu.util.TextViewUtils
import com.norbedex.edu.view.dialog.MaterialDialog
import com.norbedex.edu.view.dialog.ProgressDialog
import com.norbedex.edu.view.event.VideoItemCourseClickEvent
import com.norbedex.edu.view.typeEnum.VideoFileTypeEnum
import com.norbedex.edu.data.ModeController
import com.dravadex.norbedex.R
import com.dravadex.norbedex.basemodule.base.data.Setting
import com.dravadex.norbedex.basemodule.util.CheckUtil
import com.dravadex.norbedex.basemodule.util.YDAutoSizeUtils
import com.dravadex.norbedex.basemodule.util.YDToastUtil
import com.dravadex.norbedex.view.activity.course.MeetCourseDetailBaseActivity
import com.dravadex.norbedex.view.widget.YDOperatView
import org.greenrobot.eventbus.EventBus

/**
 * When buyFlag is 1, lecture rows show study status, hide the free or trial tag, and let the
 * material and homework buttons open. Any other value hides status, shows the tag and answers
 * those buttons with a toast. Any isNeedHideChapterName other than "0" trims chapter titles in
 * modifyChapterName.
 */
class MeetVideo2Adapter(
    private val buyFlag: Int,
    context: MeetCourseDetailBaseActivity,
    data: List<MultiItemEntity>,
    var videoList: List<VideoCourseBean>,
    private val isNeedHideChapterName: String
) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    private val activity: MeetCourseDetailBaseActivity = context
    /**
     * show is drawn for an expanded chapter that has sub-items. hide is drawn in every other case,
     * including chapters with no sub-items.
     */
    private val show: Drawable
    private val hide: Drawable
    private var mLoadDialog: ProgressDialog? = null
    private var mHandler: Handler? = null

    init {
        addItemType(TYPE_LEVEL_0, R.layout.item_video_2_expandable_lv0)
        addItemType(TYPE_LECTURE, R.layout.item_video_2_expandable_lv1)

        show = activity.resources.getDrawable(R.mipmap.xigrig_up)
        hide = activity.resources.getDrawable(R.mipmap.xigrig_down)

        // 这一步必须要做,否则不会显示.
        show.setBounds(0, 0, show.minimumWidth, show.minimumHeight)
        hide.setBounds(0, 0, hide.minimumWidth, hide.minimumHeight)
    }


    /**
     * This Unit property has side effects in its getter. Each read lazily creates the dialog and
     * Handler, then posts show() and a dismiss() 500 ms later. Handler() binds to the looper of
     * the thread that first reads this property, so that thread needs a Looper. Each further read
     * queues another show and dismiss pair.
     */
    val iProgressDialog: Unit
        get() {
            if (mLoadDialog == null) {
                mLoadDialog = ProgressDialog(activity)
            }
            if (mHandler == null) {
                mHandler = Handler()
            }
            mHandler!!.post { mLoadDialog!!.show() }
            mHandler!!.postDelayed({ mLoadDialog!!.dismiss() }, 500)
        }

    /**
     * Returns [chapter, lecture] for the first lecture, in list order, whose studyStatus is not 3,
     * or null if videoList is empty. For example, chapter A has lectures with status 3, a passed
     * test (passFlag 1, status 2), and a video with status 1. The test is rewritten to 3, so the
     * method returns (A, video).
     */
    fun getUnFinishVideo(): Array<Any?>? {
        if (CheckUtil.isEmpty(videoList)) return null
        val videoListSize = videoList.size
        var parent: VideoCourseBean? = null
        var child: GartaroLecture? = null
        for (x in 0 until videoListSize) {

            val course = videoList[x]
            val videoSize = course.lectures.size

            for (y in 0 until videoSize) {
                // Every entry in lectures must be a GartaroLecture, or this cast throws
                // ClassCastException.
                val lecture = course.lectures[y] as GartaroLecture
                val fileTypeEnum = VideoFileTypeEnum.getTypeEnumByName(lecture.fileType)

                // 记录第一个课时，全部学完时返回它
                if (CheckUtil.isEmpty(parent)) {
                    parent = course
                    child = lecture
                }
                // This writes into the shared lecture object, so a passed test stays marked as
                // finished for later calls and bindings.
                if (fileTypeEnum === VideoFileTypeEnum.FILE_TYPE_TEST && lecture.passFlag == 1) {
                    lecture.studyStatus = 3
                }
                if (lecture.studyStatus != 3) {
                    return arrayOf(course, lecture)
                }
            }
        }
        // If every lecture is finished, this returns the first lecture seen. If no chapter has any
        // lectures, parent and child are still null, and the array holds two nulls.
        return if (CheckUtil.isNotEmpty(videoList)) arrayOf(parent, child) else null
    }


    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        when (holder.itemViewType) {
            TYPE_LEVEL_0 -> {
                val tv_chapter = holder.getView<TextView>(R.id.item_course_type_name)
                val bean0 = item as VideoCourseBean

                val chapterName = bean0.chapterName
                val newChapterName = modifyChapterName(chapterName)
                TextViewUtils.setText(tv_chapter, newChapterName)
                // A chapter without sub-items always gets the hide drawable, whatever its expanded
                // flag says.
                tv_chapter.setCompoundDrawables(null, null, if (bean0.hasSubItem()) if (bean0.isExpanded) show else hide else hide, null)

                // 展开/收起章节
                holder.getView<View>(R.id.li_all).setOnClickListener(View.OnClickListener {
                    // The position is read at click time, not bind time, because expanding or
                    // collapsing earlier chapters shifts adapter positions.
                    val pos = holder.adapterPosition
                    if (bean0.isExpanded) {
                        collapse(pos)
                    } else {
                        expand(pos)
                    }
                    // isExpanded is read again after the toggle, so the arrow matches the state
                    // expand or collapse just set.
                    tv_chapter.setCompoundDrawables(null, null, if (bean0.isExpanded) show else hide, null)
                })
            }
            TYPE_LECTURE -> {
                val yd_dir_tv_type = holder.getView<SuperButton>(R.id.yd_dir_tv_type)
                val yd_dir_tv_title = holder.getView<TextView>(R.id.yd_dir_tv_title)
                val yd_dir_tv_percent = holder.getView<TextView>(R.id.yd_dir_tv_percent)
                val yd_dir_tv_time = holder.getView<TextView>(R.id.yd_dir_tv_time)
                val yd_operat_view = holder.getView<YDOperatView>(R.id.yd_operat_view)

                val bean1 = item as GartaroLecture
                val fileTypeEnum = VideoFileTypeEnum.getTypeEnumByName(bean1.fileType)

                when (fileTypeEnum) {
                    VideoFileTypeEnum.FILE_TYPE_VIDEO -> yd_dir_tv_type.setText(R.string.type_video)
                    VideoFileTypeEnum.FILE_TYPE_FLASH -> yd_dir_tv_type.setText(R.string.type_flash)
                    VideoFileTypeEnum.FILE_TYPE_AUDIO -> yd_dir_tv_type.setText(R.string.type_voice)
                    VideoFileTypeEnum.FILE_TYPE_PPT -> yd_dir_tv_type.setText(R.string.type_ppt)
                    VideoFileTypeEnum.FILE_TYPE_DOC -> yd_dir_tv_type.setText(R.string.type_doc)
                    VideoFileTypeEnum.FILE_TYPE_TEST -> yd_dir_tv_type.setText(R.string.type_test)
                    else -> yd_dir_tv_type.setText(R.string.type_no)
                }
                var title = ""
                // Status text by studyStatus: 0, 1 or any unlisted value gives "未学习", and 3 gives
                // "已学完". For 2, a video gets "已学习" plus a percent, and any other file type gets
                // plain "已学习". A playing lecture shows an empty status instead.
                if (buyFlag == 1) {
                    var courseStudyStatus = "未学习"
                    if (bean1.isPlaying) {
                        courseStudyStatus = ""
                    } else {
                        when (bean1.studyStatus) {
                            0
                            ->
                                courseStudyStatus = "未学习"
                            1
                            ->
                                courseStudyStatus = "未学习"
                            2
                            ->
                                if ("video".equals(bean1.fileType, ignoreCase = true)) {

                                    // The percent string is parsed as a double and truncated:
                                    // "42.7" gives 42, "130" is capped at 100, and text that does
                                    // not parse gives 0. Values below zero are not clamped.
                                    var tempVideoLeanPercent = 0
                                    val videoLeanPercent = bean1.videoLeanPercent
                                    try {
                                        tempVideoLeanPercent = videoLeanPercent.toDouble().toInt()
                                        if (tempVideoLeanPercent > 100) tempVideoLeanPercent = 100
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        tempVideoLeanPercent = 0
                                    }

                                    courseStudyStatus = "已学习" + tempVideoLeanPercent + "%"
                                } else {

                                    courseStudyStatus = "已学习"
                                }
                            3
                            ->
                                courseStudyStatus = "已学完"
                        }
                    }

                    // Tests override the text above, even while playing. passFlag 1 gives "通过",
                    // and anything else gives "未通过".
                    if (fileTypeEnum === VideoFileTypeEnum.FILE_TYPE_TEST) {
                        if (!TextUtils.isEmpty("" + bean1.passFlag) && bean1.passFlag == 1) {
                            courseStudyStatus = "通过"
                        } else {
                            courseStudyStatus = "未通过"
                        }
                    }
                    yd_dir_tv_percent.visibility = View.VISIBLE
                    TextViewUtils.setText(yd_dir_tv_percent, courseStudyStatus)
                } else {
                    yd_dir_tv_percent.visibility = View.GONE
                }

                val freeFlag = bean1.freeFlag
                // freeFlag 1 gives the free tag, 2 gives the trial tag, and any other value leaves
                // title empty, so no tag is added.
                when (freeFlag) {
                    1
                    -> title = "免费"
                    2
                    -> title = "试听"
                }
                yd_dir_tv_title.setText(bean1.lectureName)
                // The tag shows only to users who have not bought, because buyers see the study
                // status instead. The paddings are raw pixels, while margin, radius and text size
                // are converted from dp or sp.
                if (buyFlag != 1 && CheckUtil.isNotEmpty(title)) {
                    val tagConfig = TagConfig(Type.TEXT)
                    tagConfig.text = title
                    tagConfig.leftPadding = 13
                    tagConfig.rightPadding = 13
                    tagConfig.marginRight = YDAutoSizeUtils.dp2px(5f)
                    tagConfig.radius = YDAutoSizeUtils.dp2px(2f).toFloat()
                    tagConfig.textSize = YDAutoSizeUtils.sp2px(11f).toFloat()
                    tagConfig.strokeWidth = 1
                    tagConfig.strokeColor = CommonUtil.getThemeColor()
                    tagConfig.textColor = CommonUtil.getThemeColor()
                    tagConfig.backgroundColor = CommonUtil.getColor(R.color.white)
                    yd_dir_tv_title.addTag(tagConfig)
                }
                // Locked lectures get grey titles, and all others get black.
                if (bean1.isHasLock) {
                    yd_dir_tv_title.setTextColor(CommonUtil.getColor(R.color.gray_four))
                } else {
                    yd_dir_tv_title.setTextColor(CommonUtil.getColor(R.color.black))
                }
                //播放 color
                if (bean1.isPlaying) {
                    // A playing lecture uses the theme colour for the type label, status, time and
                    // type border. Both branches set every colour, so recycled rows do not keep
                    // the previous lecture's highlight.
                    yd_dir_tv_type.setTextColor(CommonUtil.getThemeColor())
                    yd_dir_tv_percent.setTextColor(CommonUtil.getThemeColor())
                    yd_dir_tv_time.setTextColor(CommonUtil.getThemeColor())
                    yd_dir_tv_type.setShapeStrokeColor(CommonUtil.getThemeColor()) //描边颜色
                            .setShapeSolidColor(CommonUtil.getColor(R.color.black_live_course_datail_tv_blue)) //背景色
                            .setUseShape()
                } else {
                    yd_dir_tv_type.setTextColor(CommonUtil.getColor(R.color.black_2a))
                    yd_dir_tv_percent.setTextColor(CommonUtil.getColor(R.color.grey_course_datail_tv_old_money))
                    yd_dir_tv_time.setTextColor(CommonUtil.getColor(R.color.grey_course_datail_tv_old_money))
                    yd_dir_tv_type.setShapeStrokeColor(CommonUtil.getColor(R.color.black_2a)) //描边颜色
                            .setShapeSolidColor(CommonUtil.getColor(R.color.select_gray)) //默认灰色,选中蓝色 //背景色
                            .setUseShape()


                }

                // The case-insensitive "video" comparison decides whether the duration row is
                // shown.
                if ("video".equals(bean1.fileType, ignoreCase = true)) {
                    yd_dir_tv_time.visibility = View.VISIBLE
                    yd_dir_tv_time.text = bean1.videoTime
                } else {
                    yd_dir_tv_time.visibility = View.GONE
                }
                holder.getView<View>(R.id.li_all).setOnClickListener {
                    // bean1.parentPosition is used as an index into videoList, so it must fall
                    // within that list's range.
                    val pb = videoList[bean1.parentPosition]
                    EventBus.getDefault().post(VideoItemCourseClickEvent(2, pb, bean1))
                }
                //点击事件
                showMaterial(yd_operat_view, bean1, buyFlag)
            }
        }
    }


    /**
     * Drops everything up to and including the first full-width colon "：". For example,
     * "第一章：Intro" becomes "Intro". With no colon, indexOf returns -1 and the whole name is kept.
     */
    private fun modifyChapterName(chapterName: String): String {
        var chapterName = chapterName
        if (isNeedHideChapterName != "0") {
            val mSpiltIndex = chapterName.indexOf("：")
            chapterName = chapterName.substring(mSpiltIndex + 1, chapterName.length)
        }
        return chapterName
    }

    /**
     * Each button's visibility depends on isValidBuy from the activity's course detail, while the
     * click action checks buyFlag separately. Exercises also need useQuestionBank set to 1 in
     * Setting. The three init calls each set visibility, and build() runs after them.
     */
    private fun showMaterial(yd_operat_view: YDOperatView, lecture: GartaroLecture,
                             buyFlag: Int) {
        val hasMine = activity.getmCourseDetail().isValidBuy
        val isUseZy = hasMine && lecture.hasHomework == 1
        val isUseLx = hasMine && lecture.hasCourseExercise == 1
        val isUseQuestionBank = Setting.getInstance().useQuestionBank == 1


        if (hasMine && lecture.hasResources == 1) {
            //资源
            yd_operat_view.initZLVisible(View.VISIBLE,
                View.OnClickListener {
                    if (buyFlag == 1) {
                        MaterialDialog.newInstance("0", activity.classTypeId, lecture.id)
                            .showDialog(activity.supportFragmentManager)
                    } else {
                        YDToastUtil.show("购买后才能查看！")
                    }
                })
        } else {
            yd_operat_view.initZLVisible(View.GONE)
        }

        if (isUseZy) {
            yd_operat_view.initZYVisible(View.VISIBLE,
                View.OnClickListener {
                    if (buyFlag == 1) {
                        ModeController.startMyHomeWorkPage(lecture.homeworkType, lecture.homeworkId.toString(), activity
                            .classTypeId.toString())
                    } else {
                        YDToastUtil.show("购买后才能查看！")
                    }
                })
        } else {
            yd_operat_view.initZYVisible(View.GONE)
        }

        if (isUseLx && isUseQuestionBank) {
            // The exercise listener gets buyFlag, the lecture and this adapter, rather than an
            // inline lambda like the other two buttons.
            yd_operat_view.initLXVisible(View.VISIBLE, LxOnClickListener(buyFlag, lecture, this))
        } else {
            yd_operat_view.initLXVisible(View.GONE)
        }

        yd_operat_view.build()
    }

    companion object {
        /**
         * These values must match the itemType of the entities in data, or convert binds neither
         * branch for that row.
         */
        const val TYPE_LEVEL_0 = 0

        const val TYPE_LECTURE = 1

        var YDHXSTRING = "示例网校"
    }

}
