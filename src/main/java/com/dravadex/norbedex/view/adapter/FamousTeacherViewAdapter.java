/*
 * Binds teacher cards for a course detail screen in one of two modes. In meeting mode each card
 * shows lessons taken and bookable hours, and for types 1000 and 1001 a booking button driven by
 * the bookable count; otherwise it shows course and student counts. The hosting activity's course
 * detail decides whether tapping a card opens the teacher page, and a fixed mode caps how many
 * cards are reported.
 */
package com.dravadex.norbedex.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbedex.edu.config.GlideApp;
import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.net.response.bean.CourseBean;
import com.norbedex.edu.net.response.bean.MeetTeacherBean;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.DrawableUtils;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.view.activity.course.MeetCourseDetailBaseActivity;

import java.util.List;

public class FamousTeacherViewAdapter extends BaseQuickAdapter<MeetTeacherBean, BaseViewHolder> {
    static String YDHXSTRING = "示例机构";

    MeetCourseDetailBaseActivity baseActivity;
    private int mType;
    private boolean isMeet;
    private boolean isFixation;

    /**
     * Upper bound on reported rows, applied only while isFixation is true.
     */
    private int MAX_CAN_SEE_NUMBER = 8;

    public int getmType() {
        return mType;
    }

    public void setmType(int mType) {
        this.mType = mType;
    }

    public void setFixation(boolean isFixation) {
        this.isFixation = isFixation;
    }

    public void setMeet(boolean meet) {
        isMeet = meet;
    }

    public int getMAX_CAN_SEE_NUMBER() {
        return MAX_CAN_SEE_NUMBER;
    }

    public void setMAX_CAN_SEE_NUMBER(int MAX_CAN_SEE_NUMBER) {
        this.MAX_CAN_SEE_NUMBER = MAX_CAN_SEE_NUMBER;
    }

    @Override
    public int getItemCount() {
        // With the cap at 8, twelve teachers report 8 so only the first eight bind, while five
        // teachers fall through to the normal count.
        if (isFixation) {
            if (this.getData().size() > MAX_CAN_SEE_NUMBER) {
                return MAX_CAN_SEE_NUMBER;
            } else {
                return super.getItemCount();
            }
        } else {
            return super.getItemCount();
        }
    }

    /**
     * Only this constructor sets mType; the others leave it 0, so their meeting-mode rows never
     * run the booking-button branch.
     */
    public FamousTeacherViewAdapter(MeetCourseDetailBaseActivity baseActivity, int mType, boolean isMeet) {
        super(R.layout.gartaro_detail_teacher_item, null);
        this.isMeet = isMeet;
        this.baseActivity = baseActivity;
        this.mType = mType;
    }

    /**
     * Leaves isMeet false, so rows use the course and student counts.
     */
    public FamousTeacherViewAdapter(MeetCourseDetailBaseActivity baseActivity, List<MeetTeacherBean> list) {
        super(R.layout.gartaro_detail_teacher_item, list);
        this.baseActivity = baseActivity;
    }

    public FamousTeacherViewAdapter(MeetCourseDetailBaseActivity baseActivity, List<MeetTeacherBean> list, boolean isMeet) {
        super(R.layout.gartaro_detail_teacher_item, list);
        this.isMeet = isMeet;
        this.baseActivity = baseActivity;
    }

    @Override
    protected void convert(BaseViewHolder helper, MeetTeacherBean item) {
        TextView txClick = helper.getView(R.id.yd_detail_teacher_item_txClick);
        if (isMeet) {
            txClick.setVisibility(View.VISIBLE);
            helper.setText(R.id.yd_detail_teacher_item_courseNext, "上课次数" + item.getFinishedMeetLesson());
            helper.setText(R.id.yd_detail_teacher_item_courseHour, "可约课时" + item.getCanMeetCount());
            // The button's label, enabled state and colour are set only for these two types, from
            // whether any bookable count remains.
            if (mType == 1000 || mType == 1001) {
                if (item.getCanMeetCount() > 0) {
                    txClick.setText("去约课");
                    txClick.setEnabled(true);
                    DrawableUtils.setGradientDrawableWithThemeColor(txClick);
                } else {
                    txClick.setText("已约满");
                    txClick.setEnabled(false);
                    DrawableUtils.setGradientDrawableWithColor(txClick, CommonUtil.getSysColor(R.color.gray_four));
                }
            }
            // Registers the button as a child click, so taps are delivered through the adapter's
            // child-click listener rather than handled here.
            helper.addOnClickListener(R.id.yd_detail_teacher_item_txClick);
        } else {
            txClick.setVisibility(View.GONE);
            helper.setText(R.id.yd_detail_teacher_item_courseNext, "开课"+item.getCourseCount());
            helper.setText(R.id.yd_detail_teacher_item_courseHour, "招生" + item.getStuCount());
        }
        // Falls back to the large default head image when the picture can't be loaded.
        GlideApp.with(mContext)
                .load(item.getHeadpicUrl())
                .error(R.mipmap.head_big2)
                .into((ImageView) helper.getView(R.id.yd_detail_teacher_item_rImage));
        helper.setText(R.id.yd_detail_teacher_item_teacherName, item.getName());
        // A fresh listener replaces the row's previous one at each bind, capturing this row's
        // item.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CourseBean bean= baseActivity.getmCourseDetail();
                // The teacher page opens only for a famous teacher when the activity's course
                // detail is present and not flagged as an agent course; otherwise the tap does
                // nothing.
                if (item.isFamousTeacher()  && CheckUtil.isNotEmpty(bean)&&!bean.isAgentCourseFlag()){
                    ModeController.startFamousTeacherDetailActivity(mContext,item.getId());
                }
            }
        });
    }
}
