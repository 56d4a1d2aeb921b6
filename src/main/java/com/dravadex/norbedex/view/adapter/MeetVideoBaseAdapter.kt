/*
 * Renders a course's chapters as an expandable list. Each chapter row shows a two-digit position,
 * a name that can be trimmed, and an arrow icon, and owns a nested RecyclerView of its lectures.
 * The chapter bean's isShow flag holds whether that row is expanded, so the state is kept when
 * views are recycled. The inner child adapter draws each lecture's status, tags, duration and
 * material buttons. Tapping a lecture posts an EventBus event that carries its parent chapter.
 * getUnFinishVideo scans the same chapter list to pick the lecture to resume, and it writes back
 * to studyStatus as it goes.
 */
package com.dravadex.norbedex.view.adapter

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.view.text.addTag
import com.view.text.config.TagConfig
import com.view.text.config.Type
import com.norbedex.edu.net.response.bean.VideoCourseBean
import com.norbedex.edu.net.response.bean.GartaroLecture
import com.norbedex.edu.util.CommonUtil
import com.norbedex.edu.util.DrawableUtils
import com.norbedex.edu.util.TextViewUtils
import com.norbedex.edu.view.dialog.MaterialDialog
import com.norbedex.edu.view.event.VideoItemCourseClickEvent
import com.norbedex.edu.view.typeEnum.VideoFileTypeEnum
import com.dravadex.norbedex.R
import com.dravadex.norbedex.basemodule.base.data.Setting
import com.dravadex.norbedex.basemodule.util.CheckUtil
import com.dravadex.norbedex.basemodule.util.YDToastUtil
import com.dravadex.norbedex.view.activity.course.MeetCourseDetailBaseActivity
import com.dravadex.norbedex.view.widget.YDOperatView
import org.greenrobot.eventbus.EventBus

/**
 * Items of mDataList are cast to VideoCourseBean when bound and when scanned, so any other element
 * type fails with a ClassCastException.
 */
class MeetVideoBaseAdapter<T>(val context: MeetCourseDetailBaseActivity,
                              var mDataList: List<T>,
                              var buyFlag: Int,
                              var classTypeId: Long,
                              var isNeedHideChapterName:Boolean) : BaseQuickAdapter<T,BaseViewHolder>(R.layout.item_new_video_expandable_lv0,mDataList) {


    /**
     * The number shown counts VideoCourseBean entries in the adapter data up to and including the
     * first one with a matching id. The third chapter gets 3, which is shown as "03". If no id
     * matches, the number is the total chapter count.
     */
    private fun initParent(holder: BaseViewHolder?, item: T) {
        val chapterNameView = holder?.getView<TextView>(R.id.item_course_type_name) //章节或者课程名称
        val indexView = holder?.getView<TextView>(R.id.item_id) //1，2，3……
        val rv = holder?.getView<RecyclerView>(R.id.rv_list)
        val element = item as VideoCourseBean
        var chapterIndex = 0
        for (entity in data) {
            if (entity is VideoCourseBean) {
                chapterIndex++
                if (entity.id == element.id) {
                    break
                }

            }
        }

        if (indexView != null) {
            indexView.text = String.format("%02d", chapterIndex)
        }
        if (chapterNameView != null) {
            chapterNameView.text = modifyChapterName(element.chapterName)
        }

        // The stored flag is applied on every bind, so a recycled row shows the expanded state of
        // the chapter it now holds.
        if (element.isShow) {
            setHideOrShow(chapterNameView, rv, R.mipmap.xigrig_up, View.VISIBLE)
        } else {
            setHideOrShow(chapterNameView, rv, R.mipmap.xigrig_down, View.GONE)
        }

        // The click updates the bean and the views directly without notifying the adapter. The
        // flag on the bean is what restores the state when the row is bound again.
        holder?.getView<View>(R.id.li_all)?.setOnClickListener {
            if (element.isShow) {
                element.isShow = false
                setHideOrShow(chapterNameView, rv, R.mipmap.xigrig_down, View.GONE)
            } else {
                element.isShow = true
                setHideOrShow(chapterNameView, rv, R.mipmap.xigrig_up, View.VISIBLE)
            }
        }
        // A new layout manager and child adapter are made on each bind. The full chapter list is
        // passed in so that lecture clicks can resolve their parent chapter.
        rv?.layoutManager = LinearLayoutManager(mContext)
        val lectures = element.lectures
        val videoChildBaseAdapter = MeetVideoChildBaseAdapter(lectures, mDataList, buyFlag, classTypeId)
        rv?.adapter = videoChildBaseAdapter
        rv?.overScrollMode = View.OVER_SCROLL_NEVER //去掉阴影
        // Turning off nested scrolling lets the inner list scroll along with the outer one instead
        // of on its own.
        rv?.isNestedScrollingEnabled = false
    }

    private fun setHideOrShow(chapterNameView: TextView?, rv: RecyclerView?, iconId: Int, state: Int) {
        val drawable = DrawableUtils.getDrawable(iconId)
        // setCompoundDrawables uses the drawable's own bounds, so without setBounds the arrow
        // would be drawn at zero size.
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        chapterNameView?.setCompoundDrawables(null, null, drawable, null)
        rv?.visibility = state
    }

    /**
     * When trimming is enabled, everything up to and including the first full-width colon is
     * removed, so "Ch1：Intro" becomes "Intro". If there is no colon, indexOf returns -1 and
     * substring(0) keeps the whole name.
     */
    private fun modifyChapterName(from: String):String{
        var chapterName = from
        if(isNeedHideChapterName){
            val indexOf = chapterName.indexOf("：")
            chapterName = chapterName.substring(indexOf + 1, chapterName.length)
        }
       return chapterName
    }

    /**
     * Walks chapters and then lectures in list order and returns [chapter, lecture] for the first
     * lecture whose studyStatus is not 3. If every lecture is finished, it returns the first
     * lecture found overall. If no chapter has lectures, both slots are null. It returns null for
     * an empty list.
     */
    fun getUnFinishVideo():Array<Any?>?{
        if(CheckUtil.isEmpty(mDataList)){
            return null
        }
        val size = mDataList.size
        // first lecture overall, returned when every lecture is finished
        var firstCourse:VideoCourseBean? = null
        var firstLecture:GartaroLecture? = null
        for (index in 0 until size) {
            val video = mDataList[index] as VideoCourseBean
            val lectureSize = video.lectures.size
            for (index1 in 0 until lectureSize){
                val videoCourseLecture1 = video.lectures[index1]
                val typeEnumByName = VideoFileTypeEnum.getTypeEnumByName(videoCourseLecture1.fileType)
                if(CheckUtil.isEmpty(firstCourse)){
                    firstCourse = video
                    firstLecture = videoCourseLecture1
                }
                // A passed test counts as finished, and status 3 is written back onto the shared
                // bean.
                if(typeEnumByName == VideoFileTypeEnum.FILE_TYPE_TEST && videoCourseLecture1.passFlag == 1){
                    videoCourseLecture1.studyStatus = 3
                }
                if(videoCourseLecture1.studyStatus != 3){
                    return arrayOf(video,videoCourseLecture1)
                }

            }
        }

        if(CheckUtil.isNotEmpty(mDataList)){
            return arrayOf(firstCourse,firstLecture)
        }

        return null
    }

    override fun convert(helper: BaseViewHolder, item: T) {
        initParent(helper, item)
    }

    /**
     * As an inner class it reaches the outer activity, which it uses for drawables, the course
     * detail and the fragment manager. Its items are cast to GartaroLecture.
     */
    inner class MeetVideoChildBaseAdapter<T>(data: List<T>,
                                             var mDataList: List<T>,
                                             var buyFlag: Int,
                                             var classTypeId: Long) : BaseQuickAdapter<T, BaseViewHolder>(R.layout.item_video_expandable_lv1, data) {
        override fun convert(holder: BaseViewHolder, item: T) {
            val imgVideoType = holder.getView<ImageView>(R.id.img_video_type)
            val tvName = holder.getView<TextView>(R.id.tv_name)
            val tvPercent = holder.getView<TextView>(R.id.tv_percent)
            tvPercent.setTextColor(CommonUtil.getThemeColor())
            val operatView = holder.getView<YDOperatView>(R.id.yd_operat_view)
            val detailLiveItemTime = holder.getView<TextView>(R.id.detail_live_item_time) //时长
            val viewFootspace = holder.getView<View>(R.id.view_footer_space) //底线
            val liImgVideoType = holder.getView<View>(R.id.li_img_video_type)  //文件类型
            val linearLayout = liImgVideoType as LinearLayout

            val lecture = item as GartaroLecture
            val fileType = lecture.fileType
            // A null fileType throws here, before anything in the row is set.
            val ve = VideoFileTypeEnum.getTypeEnumByName(fileType!!)
            imgVideoType.setImageResource(setImageIcon(ve))
            // Status text is shown only when buyFlag is 1. "Playing" takes priority over
            // studyStatus, and status 1 or any unlisted value keeps the default "not studied"
            // text.
            if (buyFlag == 1) {
                var des = "未学习"
                if (lecture.isPlaying) {
                    des = "播放中"
                } else {
                    when (lecture.studyStatus) {
                        1 //未学习
                        -> {
                        }
                        3 //已学完
                        -> des = "已学完"
                        2 //视频未学完，试题 都改为已学习
                        -> {
                            if ("video".equals(lecture.fileType, ignoreCase = true)) {
                                var videoLeanPercent = lecture.videoLeanPercent
                                try {
                                    // The percent is parsed as a double, truncated, and capped at
                                    // 100. "87.6" shows as 87%, "150" as 100%, and text that
                                    // cannot be parsed as 0%.
                                    val videoLeanPercentInt = videoLeanPercent.toDouble().toInt()
                                    videoLeanPercent =
                                            (if (videoLeanPercentInt > 100) 100 else videoLeanPercentInt).toString()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    videoLeanPercent = "0"
                                }

                                des = "已学习${videoLeanPercent}%"
                            } else {
                                des = "已学习"
                            }
                        }
                    }
                }
                // For tests, the pass/fail result replaces any status text set above. Only a
                // passFlag of 1 counts as a pass.
                if (ve == VideoFileTypeEnum.FILE_TYPE_TEST) { //试题状态处理
                    des = if (!TextUtils.isEmpty("" + lecture.passFlag)) {
                        if (lecture.passFlag == 1) {
                            "通过"
                        } else {
                            "未通过"
                        }
                    } else {
                        "未通过"
                    }
                }
                tvPercent.visibility = View.VISIBLE
                TextViewUtils.setText(tvPercent, des)
            } else {
                tvPercent.visibility = View.GONE
            }
            tvName.text = lecture.lectureName
            // Locked lectures get a gray name, and all others get black.
            if (lecture.isHasLock) {
                tvName.setTextColor(CommonUtil.getColor(R.color.gray_four))
            } else {
                tvName.setTextColor(CommonUtil.getColor(R.color.black))
            }
            // Unpurchased lectures get an image tag: freeFlag 1 uses the free icon, 2 uses the
            // trial icon, and any other value gets no tag.
            if (buyFlag != 1){
                var dec = ""
                var img = R.mipmap.icon_course_mf
                when (lecture.freeFlag) {
                    1 -> {
                        dec = "免费"
                    }
                    2 -> {
                        dec = "试听"
                        img = R.mipmap.icon_course_sx
                    }
                }
                if (CheckUtil.isNotEmpty(dec)) {
                    // The text is reset first so the tag goes straight after the plain name, since
                    // the position is set to the name's length.
                    tvName.text = lecture.lectureName
                    val drawable: Drawable = ContextCompat.getDrawable(context, img)!!
                    val config = TagConfig(Type.IMAGE)
                    config.imageResource = img
                    config.position = tvName.text.length
                    // The tag is drawn at three-fifths of the icon's intrinsic size, so a 60×30
                    // icon becomes 36×18.
                    config.imageWidth = (drawable.intrinsicWidth * 3.0 / 5.0).toInt() //image width.
                    config.imageHeight = (drawable.intrinsicHeight * 3.0 / 5.0).toInt()
                    config.backgroundColor = Color.WHITE
                    config.drawableZoomType = 1 //drawable zoom type.
                    tvName.addTag(config)
                }
            }
            val layoutParams = linearLayout.layoutParams
            // The type icon's container is set to one text line's height so the icon lines up with
            // the first line of the name.
            layoutParams.height = tvName.lineHeight //设置图片高度为字体行高
            linearLayout.layoutParams = layoutParams
            // Duration is shown only for lectures whose fileType is "video", with case ignored.
            if ("video".equals(lecture.fileType, ignoreCase = true)) {
                detailLiveItemTime!!.visibility = View.VISIBLE
                detailLiveItemTime!!.text = lecture.videoTime
            } else {
                detailLiveItemTime!!.visibility = View.GONE
            }
            if (lecture.isShowBottomLine) {
                viewFootspace!!.visibility = View.VISIBLE
            } else {
                viewFootspace!!.visibility = View.GONE
            }
            // The event carries type 1, the parent chapter and the lecture. parentPosition must be
            // a valid index into the full chapter list, or the lookup throws.
            holder.getView<View>(R.id.li_all).setOnClickListener {
                val parentPosition = lecture.parentPosition
                val bean = mDataList[parentPosition] as VideoCourseBean
                EventBus.getDefault().post(VideoItemCourseClickEvent(1, bean, lecture))
            }
            showMaterial(operatView, lecture, buyFlag)
        }

        /**
         * Any file type not listed, including null, gives 0.
         */
        private fun setImageIcon(ve: VideoFileTypeEnum?): Int {
            var iconId = 0
            when (ve) {
                VideoFileTypeEnum.FILE_TYPE_VIDEO -> iconId = R.mipmap.lubo_gray
                VideoFileTypeEnum.FILE_TYPE_FLASH -> iconId = R.mipmap.flash_icon
                VideoFileTypeEnum.FILE_TYPE_AUDIO -> iconId = R.mipmap.music_icon
                VideoFileTypeEnum.FILE_TYPE_PPT -> iconId = R.mipmap.pdf_icon
                VideoFileTypeEnum.FILE_TYPE_DOC -> iconId = R.mipmap.file_icon
                VideoFileTypeEnum.FILE_TYPE_TEST -> iconId = R.mipmap.test_icon
                else -> {}
            }
            return iconId
        }

        /**
         * Materials and homework buttons appear only when the course detail reports a valid
         * purchase and the lecture's flag is 1. Exercises also require the global question-bank
         * setting to be 1. The materials click then checks buyFlag again and shows a toast instead
         * of the dialog when it is not 1.
         */
        private fun showMaterial(operatView: YDOperatView, item: GartaroLecture, buyFlag: Int) {
            val validBuy = context.getmCourseDetail().isValidBuy

            val zy = validBuy && item.hasHomework == 1
            val lx = validBuy && item.hasCourseExercise == 1
            val zl = validBuy && item.hasResources == 1
            val useQuestionBank = Setting.getInstance().useQuestionBank == 1
            if (zl) operatView.initZLVisible(0, View.OnClickListener { if (buyFlag == 1) MaterialDialog.newInstance("0", context.classTypeId, item.id).showDialog(context.supportFragmentManager) else YDToastUtil.show("购买后才能查看！") }) else operatView.initZLVisible(View.GONE)
            if (zy) operatView.initZYVisible(0, ZyOnClickListener(buyFlag, item, this)) else operatView.initZYVisible(View.GONE)
            if (lx && useQuestionBank) operatView.initLXVisible(0, LxOnClickListener(buyFlag, item,this)) else operatView.initLXVisible(View.GONE)
            // build() runs after all three init calls so the view applies the visibilities set
            // above.
            operatView.build()
        }

    }

}
