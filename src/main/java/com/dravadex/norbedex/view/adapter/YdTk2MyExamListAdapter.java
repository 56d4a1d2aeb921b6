/*
 * Binds each of the user's exams to a list row and routes a tap on the row to the matching screen.
 * convert fills in the cover, the bold name and the formatted time, and builds a styled score
 * span. It then resets the status icon, score view and time row before a switch on the exam state
 * picks the icon and whether the span is shown. A click subscription, throttled to 500 ms, maps
 * the state through YdTk2ExamStatusEnum and the exam type to the result, introduction or payment
 * activity. getTime reformats the date string and falls back to the raw text when parsing fails.
 */
package com.dravadex.norbedex.view.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.norbedex.edu.config.GlideApp;
import com.norbedex.edu.net.response.bean.MyExamBean;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.TextViewUtils;
import com.norbedex.edu.view.typeEnum.YdTk2ExamStatusEnum;
import com.norbedex.edu.view.typeEnum.YdTk2ExamTypeEnum;
import com.norbedex.edu.view.typeEnum.YdTk2ExerciseTypeEnum;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.DateUtil;
import com.dravadex.norbedex.basemodule.util.YDAutoSizeUtils;
import com.dravadex.norbedex.view.activity.tkTwo.myexam.YdTk2ExamIntroduceActivity;
import com.dravadex.norbedex.view.activity.tkTwo.myexam.YdTk2ExamPayActivity;
import com.dravadex.norbedex.view.activity.tkTwo.myexam.YdTk2ExamResultActivity;
import com.dravadex.norbedex.view.activity.tkTwo.myexam.YdTk2MyExamActivity;

import io.reactivex.functions.Consumer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 我的考试列表
 */

public class YdTk2MyExamListAdapter extends BaseQuickAdapter<MyExamBean.DataBean.RecordsBean, BaseViewHolder> {
    static String YDHXSTRING = "Example Company";
    /**
     * Set from the constructor; used as the Glide context for every image load in convert.
     */
    Activity activity;

    public YdTk2MyExamListAdapter(YdTk2MyExamActivity context, List<MyExamBean.DataBean.RecordsBean> data) {
        super(R.layout.yd_tk2_item_myexam_list, data);
        activity = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MyExamBean.DataBean.RecordsBean item) {

        TextView mTvExamName = (TextView) helper.getView(R.id.yd_tk2_item_exam_name);
        TextView mTvExamScore = (TextView) helper.getView(R.id.yd_tk2_item_exam_score);


        mTvExamName.setText(item.getExamName());
        TextViewUtils.setTextStyle(mTvExamName, Typeface.BOLD);


        // The time text comes from getTime, so an unparsable date is still shown as it arrived.
        helper.setText(R.id.yd_tk2_item_exam_time, "考试时间："+getTime(item.getExamDate()));

        RoundedImageView mTvIcon = (RoundedImageView) helper.getView(R.id.yd_tk2_item_exam_image);
        ImageView imgIcon = (ImageView) helper.getView(R.id.yd_tk2_item_exam_icon);
        // The cover loads on every bind, and img_default is shown if the load fails.
        GlideApp.with(activity)
                .load(CommonUtil.getImageUrl(item.getCoverUrl()))
                .error(R.mipmap.img_default)
                .into(mTvIcon);
        // Built for every row but set only in states 1, 2, 4, 5 and 6. The label and " 分" are
        // drawn in gray and the score in red, all at 12sp.
        SpanUtils mSpan = new SpanUtils();
        mSpan.append("考试得分：").setForegroundColor(CommonUtil.getColor(R.color.gray_two)).setFontSize(YDAutoSizeUtils.sp2px(12))

                .append(String.valueOf(DateUtil.getScoreFormat(Double.valueOf(item.getExamScore())))).setForegroundColor(CommonUtil.getColor(R.color.red)).setFontSize(YDAutoSizeUtils.sp2px(12))
                .append(" 分").setForegroundColor(CommonUtil.getColor(R.color.gray_two)).setFontSize(YDAutoSizeUtils.sp2px(12));
         // Defaults are reset before the switch because rows are recycled: icon and score visible,
         // score text empty, time row at its default. Each case then changes only what it needs,
         // and a state outside 0–7 keeps these defaults.
         imgIcon.setVisibility(View.VISIBLE);
        mTvExamScore.setVisibility(View.VISIBLE);
        mTvExamScore.setText("");
        helper.setGone(R.id.yd_tk2_item_exam_time, true);
        //按考试状态设置状态图标和得分
        switch (item.getExamState()) {
            // State 0 gives no status icon resource and leaves the span unset, so the score view
            // stays visible but empty.
            case 0:
                GlideApp.with(activity)
                        .load("")
                        .into(imgIcon);
                break;
            case 1:
                GlideApp.with(activity)
                        .load(R.mipmap.yd_tk2_icon_yitongguo)
                        .into(imgIcon);
                mTvExamScore.setText(mSpan.create());
                break;
            // States 2 and 6 share the fail icon. The exception is state 6 with the pay exam type,
            // which hides the icon instead. Both show the score span.
            case 2:
            case 6:
                if (item.getExamState() ==6 && item.getExamType() == YdTk2ExamTypeEnum.EXAM_STATE_PAY.getCode()){
                    imgIcon.setVisibility(View.GONE);
                } else {
                    GlideApp.with(activity)
                            .load(R.mipmap.yd_tk2_icon_weitongguo)
                            .into(imgIcon);
                }
                mTvExamScore.setText(mSpan.create());
                break;
            case 3:
                // State 3 is the only case that changes the time row from the default set above.
                // It also hides the score entirely.
                helper.setGone(R.id.yd_tk2_item_exam_time, false);
                GlideApp.with(activity)
                        .load(R.mipmap.yd_tk2_icon_daikaoshi)
                        .into(imgIcon);
                mTvExamScore.setVisibility(View.GONE);
                break;
            case 4:
                GlideApp.with(activity)
                        .load(R.mipmap.yd_tk2_icon_daipiyue)
                        .into(imgIcon);
                mTvExamScore.setText(mSpan.create());
                break;
            case 5:
                // Pay status 1 shows the yipiyue icon. Any other value falls back to the daipiyue
                // icon that state 4 also uses.
                if (item.getPayStatus() == 1) {
                    GlideApp.with(activity)
                            .load(R.mipmap.yd_tk2_icon_yipiyue)
                            .into(imgIcon);
                } else {
                    GlideApp.with(activity)
                            .load(R.mipmap.yd_tk2_icon_daipiyue)
                            .into(imgIcon);
                }
                mTvExamScore.setText(mSpan.create());
                break;

            case 7:
                // Like state 3, state 7 hides the score, but it leaves the time row at its
                // default.
                GlideApp.with(activity)
                        .load(R.mipmap.yd_tk2_icon_daigongbu)
                        .into(imgIcon);
                mTvExamScore.setVisibility(View.GONE);
                break;

        }


        // A new subscription is made on each bind of the row root. throttleFirst passes the first
        // click and drops any others within the next 500 ms, so a quick double tap opens one
        // screen. The consumer captures item, so it acts on the record from this bind.
        RxView.clicks(helper.getView(R.id.item_course_root)).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The raw state code is mapped to the enum, and the switch combines it with the
                // exam type to choose the target. States with no case here do nothing on tap.
                YdTk2ExamStatusEnum type = YdTk2ExamStatusEnum.getTypeEnumByCode(item.getExamState());
                switch (type) {
                    case EXAM_NO_PASS://考试未通过
                        // Apply-type exams that failed open their result page. Other types reopen
                        // the introduction.
                        if (item.getExamType() == YdTk2ExamTypeEnum.EXAM_STATE_APPLY.getCode()) {
                            //跳转考试结果页
                            YdTk2ExamResultActivity.start(mContext, item.getUserExerciseId(), YdTk2ExerciseTypeEnum.APPLY_EXERCISE, item.getExamState());
                        } else {
                            //跳转考试介绍
                            YdTk2ExamIntroduceActivity.startActivity(mContext, item.getExamId(), item.getExamState(), item.getExamType());
                        }
                        break;
                    case EXAM_WAIT_VIEW://待查看
                    case EXAM_VIEW://已查看
                        // Both view states open the result page for apply-type exams. Any other
                        // type goes to payment, keyed by the user exercise id.
                        if (item.getExamType() == YdTk2ExamTypeEnum.EXAM_STATE_APPLY.getCode()) {
                            //跳转考试结果页
                            YdTk2ExamResultActivity.start(mContext, item.getUserExerciseId(), YdTk2ExerciseTypeEnum.APPLY_EXERCISE, item.getExamState());
                        } else {
                            //跳转支付页面
                            YdTk2ExamPayActivity.startActivity(mContext, item.getUserExerciseId());
                        }
                        break;
                    case  EXAM_WAIT_PUBLISH://待公布
                        YdTk2ExamResultActivity.start(mContext, item.getUserExerciseId(), YdTk2ExerciseTypeEnum.APPLY_EXERCISE, item.getExamState());
                        break;
                    case EXAM_INVALID://已作废
                        // A voided pay-type exam opens the result page with EXAM_PAY_EXERCISE.
                        // Other types open the introduction.
                        if (item.getExamType() == YdTk2ExamTypeEnum.EXAM_STATE_PAY.getCode()) {
                            YdTk2ExamResultActivity.start(mContext, item.getUserExerciseId(), YdTk2ExerciseTypeEnum.EXAM_PAY_EXERCISE, item.getExamState());
                        } else {
                            YdTk2ExamIntroduceActivity.startActivity(mContext, item.getExamId(), item.getExamState(), item.getExamType());
                        }
                        break;
                    case EXAM_WAIT_EXAM:
                        //跳转考试介绍
                        YdTk2ExamIntroduceActivity.startActivity(mContext, item.getExamId(), item.getExamState(), item.getExamType());
                        break;
                    case EXAM_PASS:
                        // Passed exams follow the same split as failed ones: result page for apply
                        // type, introduction otherwise.
                        if (item.getExamType() == YdTk2ExamTypeEnum.EXAM_STATE_APPLY.getCode()) {
                            YdTk2ExamResultActivity.start(mContext, item.getUserExerciseId(), YdTk2ExerciseTypeEnum.APPLY_EXERCISE, item.getExamState());
                        } else {
                            YdTk2ExamIntroduceActivity.startActivity(mContext, item.getExamId(), item.getExamState(), item.getExamType());
                        }
                        break;

                }
            }
        });
    }
    private String getTime(String createTime) {
        // Parses the "yyyy-MM-dd HH:mm:ss" text and reformats its milliseconds with
        // DateUtil.FORMATOR_HM. DateFormat.parse(String) may stop before the end, so trailing text
        // such as ".000" does not cause a failure.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date d = sf.parse(createTime);
            long milliseconds = d.getTime();
            return DateUtil.FORMATOR_HM.format(milliseconds);
        } catch (ParseException e) {
            e.printStackTrace();
            // On ParseException the stack trace is printed and the input is returned unchanged, so
            // the row still shows the raw text.
            return createTime;
        }
    }
}
