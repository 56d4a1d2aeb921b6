/*
 * Binds a mixed timetable list in which view type 1 is a day header and view type 2 is one course
 * row. For a header it shows the date with its weekday and, when positive, the number of classes
 * that day. For a course row it shows either an empty-day hint or the course details, and a status
 * label picked by comparing the current clock with the course start and end through inBetween. A
 * row whose cancel flag is 1 shows a button whose clicks are reported through the adapter's
 * child-click listener for sb_state.
 */
package com.dravadex.norbedex.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.allen.library.SuperButton;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbedex.edu.config.GlideApp;
import com.norbedex.edu.net.response.bean.CourseScheduleBean;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.TextViewUtils;
import com.norbedex.edu.view.imagetransform.GlideCircleTransform;
import com.norbedex.edu.view.typeEnum.CourseTypeEnum;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.DateUtil;
import com.dravadex.norbedex.view.bean.TimeTablePinnedHeaderEntity;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimeTableHeadAdapter extends BaseHeaderAdapter<TimeTablePinnedHeaderEntity<CourseScheduleBean>> {

    static String YDHXSTRING = "Example Corp";

    public TimeTableHeadAdapter(List<TimeTablePinnedHeaderEntity<CourseScheduleBean>> data) {
        super(data);
    }

    /**
     * Registers the only two view type ids that convert handles: 1 for the pinned header layout
     * and 2 for the course row layout.
     */
    @Override
    protected void addItemTypes() {
        addItemType(1, R.layout.item_itmetable_pinned_header);
        addItemType(2, R.layout.item_timetable_data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TimeTablePinnedHeaderEntity<CourseScheduleBean> item) {


        // Every branch below sets visibility explicitly in both directions, because recycled
        // holders would otherwise keep the visibility left by the item they showed before.
        switch (helper.getItemViewType()) {
            case 1:
                TextView tvDate = helper.getView(R.id.tv_date);
                TextView tvClassNum = helper.getView(R.id.tv_class_num);
                Date headDate = item.getHeadDate();
                // Builds the header text as the year-month-day string, then a space, then the
                // weekday name, both from the same head date.
                TextViewUtils.setText(tvDate, new StringBuffer().append(DateUtil.getStringYMDfromDate(headDate)).append(" ").append(DateUtil.getWeekOfYMD(headDate)).toString());
                // Shows the today's class count only when it is positive, for example 3 gives the
                // text for three sessions. Zero or a negative count uses GONE, so the header takes
                // no space for it.
                if (item.getClassNum() > 0) {
                    tvClassNum.setVisibility(View.VISIBLE);
                    TextViewUtils.setText(tvClassNum, "今日课次:" + item.getClassNum() + "节");
                } else {
                    tvClassNum.setVisibility(View.GONE);
                }
                break;
            case 2:
                View tvEmptyHint = helper.getView(R.id.tv_empty_hint);
                View liContent = helper.getView(R.id.li_content);

                TextView tvName = helper.getView(R.id.tv_name);
                TextView tvTime = helper.getView(R.id.tv_time);
                TextView tvLocation = helper.getView(R.id.tv_address);
                TextView imgLabel = helper.getView(R.id.img_zb_icon);
                ImageView imgHead = helper.getView(R.id.img_teacher_icon);
                TextView tvTeacher = helper.getView(R.id.tv_teacher_name);
                SuperButton sbBook = helper.getView(R.id.sb_state);
                TextView tvStatus = helper.getView(R.id.tv_yd_status);
                CourseScheduleBean data = item.getData();
                // Runs before the empty check, so a row with cancel flag 1 shows the button and
                // registers it as a child click target even when the course data is empty.
                if (data.getCancelCourseFlag() == 1) {//停课计划可调课
                    sbBook.setVisibility(View.VISIBLE);
                    //添加预约按钮点击事件
                    helper.addOnClickListener(R.id.sb_state);
                } else {
                    sbBook.setVisibility(View.GONE);
                }
                // An empty bean swaps the content block for the hint, and none of the text fields
                // below are rebound. The old values stay in the hidden views until the next
                // non-empty bind.
                if (data.isEmpty()) {
                    tvEmptyHint.setVisibility(View.VISIBLE);
                    liContent.setVisibility(View.GONE);
                } else {
                    tvEmptyHint.setVisibility(View.GONE);
                    liContent.setVisibility(View.VISIBLE);
                    TextViewUtils.setText(tvName, data.getName());
                    // Formats start and end separately with getGlobalHMFromDateStr and joins them
                    // with a hyphen.
                    TextViewUtils.setText(tvTime, DateUtil.getGlobalHMFromDateStr(data.getStartTime()) + "-" + DateUtil.getGlobalHMFromDateStr(data.getEndTime()));
                    String address = data.getClassroom();
                    // A null or empty classroom hides the address line instead of showing a blank
                    // one.
                    if (CheckUtil.isNotEmpty(address)) {
                        tvLocation.setVisibility(View.VISIBLE);
                        TextViewUtils.setText(tvLocation, address);
                    } else {
                        tvLocation.setVisibility(View.GONE);
                    }
                    CourseTypeEnum type = CourseTypeEnum.getTypeEnumByName(data.getType());
                    // Picks the label background: tb_zhibo for the live type, yiduiyi for the meet
                    // type, and tb_mianshou for every other value, including a type name that
                    // getTypeEnumByName does not match.
                    imgLabel.setBackgroundResource(type == CourseTypeEnum.TEACH_METHOD_LIVE ? R.mipmap.tb_zhibo : type == CourseTypeEnum.TEACH_METHOD_MEET ? R.mipmap.yiduiyi : R.mipmap.tb_mianshou);
                    // Loads the teacher picture through Glide, cropped to a circle by
                    // GlideCircleTransform, with head_big shown until the image arrives.
                    GlideApp.with(mContext)
                            .load(CommonUtil.getImageUrl(data.getTeacherPic()))
                            .placeholder(R.mipmap.head_big)
                            .fitCenter()
                            .transform(new GlideCircleTransform())
                            .into(imgHead);

                    TextViewUtils.setText(tvTeacher, "主讲教师：" + data.getTeacherName());
                    // Parses both time strings to dates and gets -1 before the start, 0 during the
                    // course, or 1 after the end.
                    int status = inBetween(DateUtil.getGlobalDateByByTime(data.getStartTime()), DateUtil.getGlobalDateByByTime(data.getEndTime()));
                    String contentStatus = "";
                    switch (status) {
                        case -1:
                            contentStatus = "未开始";
                            mContext.getResources().getColor(R.color.timetable_item_text_color);
                            break;
                        // While the course is running, the live and meet types both read as live
                        // and the face type reads as in class. Any other type leaves contentStatus
                        // empty, so the status view is hidden below.
                        case 0:
                            int colorId = CommonUtil.getThemeColor();
                            if (type == CourseTypeEnum.TEACH_METHOD_LIVE) {
                                contentStatus = "直播中";
                            } else if (type == CourseTypeEnum.TEACH_METHOD_MEET) {
                                contentStatus = "直播中";
                            } else if (type == CourseTypeEnum.TEACH_METHOD_FACE) {
                                contentStatus = "上课中";
                            }
                            break;
                        case 1:
                            contentStatus = "已结束";
                            mContext.getResources().getColor(R.color.timetable_item_text_color);
                            break;
                    }
                    // An empty status string hides the status view, so only the not-started,
                    // running and ended cases are visible.
                    if (CheckUtil.isNotEmpty(contentStatus)) {
                        tvStatus.setVisibility(View.VISIBLE);
                        TextViewUtils.setText(tvStatus, contentStatus);
                    } else {
                        tvStatus.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    /**
     * 比较当前时间与课程起止时间
     */
    private int inBetween(Date beginTime, Date endTime) {
        // Compares the current time in milliseconds with both bounds. Both dates must be non-null,
        // because Calendar.setTime reads them.
        Calendar date = Calendar.getInstance();
        Calendar begin = Calendar.getInstance();
        begin.setTime(beginTime);
        Calendar end = Calendar.getInstance();
        end.setTime(endTime);
        // Both bounds are inclusive for the running case. For a 09:00–10:00 course, 08:59 gives
        // -1, exactly 10:00:00.000 still gives 0, and one millisecond later gives 1.
        if (date.getTimeInMillis() < begin.getTimeInMillis()) {
            return -1;//未开始
        } else if (date.getTimeInMillis() > end.getTimeInMillis()) {
            return 1;//已结束
        } else {
            return 0;//直播中
        }
    }


}
