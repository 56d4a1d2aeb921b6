/*
 * Binds practice records to rows ending in a score. Submitted records show the score large, plus
 * total, correct and time used. Other records show a button reading "成绩作废" for invalid ones and
 * "未做完" otherwise, with only the total. The time and the tagged title are built the same way as in
 * the other record adapter. CenterAlignImageSpan centers the type tag on the text line.
 */
package com.dravadex.norbedex.view.adapter;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbedex.edu.util.DrawableUtils;
import com.norbedex.edu.util.TextViewUtils;
import com.norbedex.edu.view.typeEnum.YdTk2ExerciseSatusEnum;
import com.norbedex.edu.view.typeEnum.YdTk2ExerciseTypeEnum;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.DateUtil;
import com.dravadex.norbedex.basemodule.util.YDAutoSizeUtils;
import com.dravadex.norbedex.view.bean.Tk2RecordBean;

/**
 * 练习记录适配器
 */
public class YdTk2ProblemRecordTowFragmentAdapter extends BaseQuickAdapter<Tk2RecordBean, BaseViewHolder> {
    static String YDHXSTRING = "Example Company";
    public YdTk2ProblemRecordTowFragmentAdapter() {
        // Only the item layout is given; no data list is passed in.
        super(R.layout.yd_tk2_item_record_tow);

    }

    @Override
    protected void convert(BaseViewHolder helper, Tk2RecordBean item) {

        //时间
        String createTime = CheckUtil.isNotEmpty(item.getCreateTime()) ? item.getCreateTime() : CheckUtil.isNotEmpty(item.getSubmitTime()) ? item.getSubmitTime() : CheckUtil.isNotEmpty(item.getLastStartTime()) ? item.getLastStartTime() : "";
        helper.setText(R.id.yd_tk2_record_tow_time_tv,createTime.replace(".000",""));
        //练习标题
        TextView contentTv = helper.getView(R.id.yd_tk2_record_tow_content_tv);
        TextViewUtils.setTextStyle(contentTv, Typeface.BOLD);
        String exerciseType = YdTk2ExerciseTypeEnum.getTypeEnumByCode(item.getExerciseType()).getDesc();
        contentTv.setText(getTitle(exerciseType,item.getExerciseName()));


        // Only the SUBMITTED code shows the score. Every other status takes the button branch.
        if (item.getExerciseStatus() == YdTk2ExerciseSatusEnum.SUBMITTED.getCode()) {
            //已提交
            helper.getView(R.id.yd_tk2_record_tow_tv).setVisibility(View.VISIBLE);
            helper.getView(R.id.yd_tk2_record_tow_bt).setVisibility(View.GONE);
            //设置分数字体大小
            SpanUtils span = new SpanUtils();
            // The score string is parsed as a float and truncated, so "87.5" shows 87. Text that
            // is not a number makes parseFloat throw NumberFormatException.
            int  score =   (int)Float.parseFloat(item.getScore());
            // The number is drawn at 30sp and "分" at 12sp, both converted to pixels.
            span.append(score+"").setFontSize(YDAutoSizeUtils.sp2px(30))
                    .append("分").setFontSize(YDAutoSizeUtils.sp2px(12));
            //练习总数
            helper.setText(R.id.yd_tk2_record_tow_number_tv, "共"+item.getTotalCount()+"道    答对："+item.getCorrectCount()+"道    用时："+ DateUtil.getCostTime(item.getCostTime()))
                    .setText(R.id.yd_tk2_record_tow_tv, span.create());



        } else {
            helper.getView(R.id.yd_tk2_record_tow_tv).setVisibility(View.GONE);
            Button bt =   helper.getView(R.id.yd_tk2_record_tow_bt) ;
            bt.setVisibility(View.VISIBLE);
            // INVALID gets its own label. Every other unsubmitted status reads as unfinished.
            if (item.getExerciseStatus() == YdTk2ExerciseSatusEnum.INVALID.getCode()){
                bt.setText("成绩作废");
            }else {
                bt.setText("未做完");
            }

            //练习总数
            helper.setText(R.id.yd_tk2_record_tow_number_tv,"共"+item.getTotalCount()+"道");
        }
    }
    //设置标题，[icon] 替换为练习类型标签图
    private SpannableString getTitle(String exerciseType, String exerciseTitle) {
        SpannableString spannableString;
        Drawable drableT = DrawableUtils.getTKShapeDrawable(exerciseType, mContext, R.color.white, DrawableUtils.getDrawable(R.mipmap.yd_tk2_img_biaoqian));
        // Four spaces follow the placeholder here. The span still covers only the six characters
        // of "[icon]".
        String title = "[icon]    " + exerciseTitle;
        spannableString = new SpannableString(title);
        // Bounds are set to the intrinsic size because ImageSpan draws within the drawable's
        // bounds.
        drableT.setBounds(0, 0, drableT.getIntrinsicWidth(), drableT.getIntrinsicHeight());
        CenterAlignImageSpan imgSpan = new CenterAlignImageSpan(drableT, ImageSpan.ALIGN_BASELINE);
        spannableString.setSpan(imgSpan, 0, 6, Spanned.SPAN_INCLUSIVE_INCLUSIVE

        );
        return spannableString;

    }

    /**
     * Extends ImageSpan to center the tag image vertically, whatever alignment was passed in.
     */
    class CenterAlignImageSpan extends ImageSpan {
        CenterAlignImageSpan(Drawable d, int verticalAlignment) {
            super(d, verticalAlignment);
        }

        //图片与文字垂直居中
        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            Drawable b = getDrawable();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // Centers the image on the middle of the text line. Example: y=50, ascent=-28,
            // descent=6 gives (50+6+50-28)/2 = 39; a 16px-tall image gives 39-8 = 31 as its top.
            int transY = ((y + fm.descent + y + fm.ascent) / 2 - b.getBounds().bottom / 2);
            // save and restore keep the translate from shifting later drawing on this canvas.
            canvas.save();
            canvas.translate(x, transY);
            b.draw(canvas);
            canvas.restore();
        }

    }

}
