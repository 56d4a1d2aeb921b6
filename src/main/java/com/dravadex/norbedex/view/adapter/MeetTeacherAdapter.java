/*
 * Lists teachers with their score, finished lesson count and remaining bookable count, plus a time
 * button whose look and click depend on the adapter's type. Types 1000 and 1001 enable the button
 * by the remaining count and open the next booking step through ModeController. Type 1002 checks
 * the local database for an existing booking at the time set by initTimeTeacherInfo, and hands
 * clicks to an OnTimeTeacherMeetListener set by the caller. initTimeTeacherInfo must be called
 * before rows of type 1002 are bound.
 */
package com.dravadex.norbedex.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.allen.library.SuperButton;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbedex.edu.config.GlideApp;
import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.net.response.bean.MeetTeacherBean;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.SqlUtil;
import com.norbedex.edu.util.TextViewUtils;
import com.norbedex.edu.view.imagetransform.GlideCircleTransform;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.base.BaseActivity;

import java.util.List;

public class MeetTeacherAdapter extends BaseQuickAdapter<MeetTeacherBean, BaseViewHolder> {


    static String YDHXSTRING = "Example Co.";
    private Context mCtx;
    int mType;
    long classTypeId;
    DaoSession mDaoSession;
    long timeDate;
    String timeBegin;

    /**
     * Stores the DaoSession, date and start time used by the type 1002 booked check; other types
     * don't read them.
     */
    public void initTimeTeacherInfo(DaoSession mDaoSession, long timeDate, String timeBegin) {
        this.mDaoSession = mDaoSession;
        this.timeDate = timeDate;
        this.timeBegin = timeBegin;
    }

    public MeetTeacherAdapter(Context mCtx, List<MeetTeacherBean> list, int type, long classTypeId) {
        super(R.layout.item_meet_teacher, list);
        this.mCtx = mCtx;
        this.mType = type;
        this.classTypeId = classTypeId;
    }

    OnTimeTeacherMeetListener listener;

    public void setListener(OnTimeTeacherMeetListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MeetTeacherBean item) {

        ImageView imgIcon = helper.getView(R.id.img_icon);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvScore = helper.getView(R.id.tv_score);
        TextView tvFinishedLesson = helper.getView(R.id.tv_finishedmeetlesson);
        TextView tvCanMeetCount = helper.getView(R.id.tv_canmeetcount);
        SuperButton sbTime = helper.getView(R.id.sb_time);

        GlideApp.with(mCtx)
                .load(CommonUtil.getImageUrl(item.getHeadpicUrl()))
                .placeholder(R.mipmap.head_big)
                .error(R.mipmap.head_big)
                .transform(new GlideCircleTransform())
                .into(imgIcon);

        //业务逻辑
        TextViewUtils.setText(tvName, item.getName());
        // Appending an empty string turns the numeric score into text.
        TextViewUtils.setText(tvScore, item.getScore() + "");
        TextViewUtils.setText(tvFinishedLesson, "上课次数：" + item.getFinishedMeetLesson());
        TextViewUtils.setText(tvCanMeetCount, "可约课时：" + item.getCanMeetCount());


        // For any type other than 1000, 1001 or 1002, the button's look is not set here and its
        // click does nothing.
        switch (mType) {
            case 1000:
            case 1001:
                // The button is enabled only while at least one bookable lesson is left; a count
                // of 0 gives a disabled gray button.
                if (item.getCanMeetCount() > 0) {
                    sbTime.setEnabled(true);
                    sbTime.setShapeSolidColor(CommonUtil.getThemeColor()).setUseShape();
                } else {
                    sbTime.setEnabled(false);
                    sbTime.setShapeSolidColor(CommonUtil.getColor(R.color.gray_four)).setUseShape();
                }
                break;
            case 1002:
                // The button stays enabled in both states, so a booked slot still reaches the
                // listener. The check reads the database at bind time, so the label changes only
                // when the row is bound again.
                sbTime.setEnabled(true);
                if (SqlUtil.isContainInTeacherHourBeans(mDaoSession, item.getTeacherId(), timeDate, timeBegin)) {
                    // Booked: white fill, 1-wide theme-colored stroke and theme-colored text 已约.
                    // Otherwise: solid theme fill with white 约课. Both set the text color because
                    // views are recycled.
                    sbTime.setShapeSolidColor(CommonUtil.getColor(R.color.white)).setShapeStrokeColor(CommonUtil.getThemeColor()).setShapeStrokeWidth(1).setUseShape();
                    sbTime.setTextColor(CommonUtil.getThemeColor());
                    sbTime.setText("已约");
                } else {
                    sbTime.setShapeSolidColor(CommonUtil.getThemeColor()).setUseShape();
                    sbTime.setTextColor(CommonUtil.getColor(R.color.white));
                    sbTime.setText("约课");
                }
                break;
        }

        // A new listener is set on each bind so that it captures this row's item.
        sbTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                switch (mType) {
                    case 1000:
                    case 1001:
                        // mCtx is cast to BaseActivity, so for these types the adapter must be
                        // built with such an activity.
                        ModeController.toMeetNext((BaseActivity) mCtx, classTypeId, item, mType);
                        break;
                    case 1002:
                        // With no listener set, taps are ignored.
                        if (CheckUtil.isNotEmpty(listener)) {
                            listener.onMeetAction(v, item);
                        }
                        break;
                }
            }
        });

    }

    /**
     * Callback for type 1002 taps; it receives the tapped view and the teacher.
     */
    public interface OnTimeTeacherMeetListener {
        void onMeetAction(View view, MeetTeacherBean item);
    }

}
