/*
 * Binds practice records to rows. Each row shows a display time, a title with the exercise type
 * drawn as a tag image, and either an accuracy ring or a button, depending on status. getTitle
 * builds the tag title as a span, and CenterAlignImageSpan draws the tag vertically centered on
 * the text line.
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
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.DrawableUtils;
import com.norbedex.edu.util.TextViewUtils;
import com.norbedex.edu.view.typeEnum.YdTk2ExerciseTypeEnum;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.DateUtil;
import com.dravadex.norbedex.view.bean.Tk2RecordBean;
import com.dravadex.norbedex.view.widget.CircleProgressView;

/**
 * 练习记录适配器
 */

public class YdTk2ProblemRecordOneFragmentAdapter extends BaseQuickAdapter<Tk2RecordBean, BaseViewHolder> {
    static String YDHXSTRING = "Example Company";
    public YdTk2ProblemRecordOneFragmentAdapter() {
        // No data list is passed here; only the item layout is set.
        super(R.layout.yd_tk2_item_record_one);

    }

    @Override
    protected void convert(BaseViewHolder helper, Tk2RecordBean item) {
        //时间
        String createTime = CheckUtil.isNotEmpty(item.getCreateTime()) ? item.getCreateTime() : CheckUtil.isNotEmpty(item.getSubmitTime()) ? item.getSubmitTime() : CheckUtil.isNotEmpty(item.getLastStartTime()) ? item.getLastStartTime() : "";
        helper.setText(R.id.yd_tk2_record_one_time_tv, createTime.replace(".000",""));
        //练习类型
        String exerciseType = YdTk2ExerciseTypeEnum.getTypeEnumByCode(item.getExerciseType()).getDesc();

        //练习标题
        TextView contentTv =helper.getView(R.id.yd_tk2_record_one_content_tv) ;
        contentTv.setText(getTitle(exerciseType,item.getExerciseName()));
        TextViewUtils.setTextStyle(contentTv, Typeface.BOLD);


        // Status 4 shows the accuracy ring and full counts. Any other status hides the ring, shows
        // the button and gives only the total count.
        if (item.getExerciseStatus() == 4) {
            helper.getView(R.id.yd_tk2_record_one_cpv).setVisibility(View.VISIBLE);
            helper.getView(R.id.yd_tk2_record_one_bt).setVisibility(View.GONE);
            //设置圆形进度条
            CircleProgressView cpv = (CircleProgressView) helper.getView(R.id.yd_tk2_record_one_cpv);
            cpv.setTextViewStr("正确率");
            cpv.setProgressTextColor(CommonUtil.getThemeColor());
            cpv.setEndColor(CommonUtil.getThemeColor());
            cpv.setStartColor(CommonUtil.getThemeColor());
            cpv.setTrackColor(CommonUtil.getThemeColor());

            // Accuracy is an integer percent: 7 correct out of 9 gives 700 / 9 = 77. A zero total
            // sets 0 and avoids dividing by zero. The correct count is a string, so text that is
            // not an integer makes parseInt throw NumberFormatException.
            if(item.getTotalCount()!=0)
            cpv.setEndProgress((Integer.parseInt(item.getCorrectCount())*100)/item.getTotalCount());
            else
            cpv.setEndProgress(0.0f);
            // The animation restarts on every bind, so a rebound row plays it again.
            cpv.startProgressAnimation();
            //练习总数
            helper.setText(R.id.yd_tk2_record_one_number_tv, "共"+item.getTotalCount()+"道    答对："+item.getCorrectCount()+"道    用时："+ DateUtil.getCostTime(item.getCostTime()));
        } else {
            helper.getView(R.id.yd_tk2_record_one_cpv).setVisibility(View.GONE);
            helper.getView(R.id.yd_tk2_record_one_bt).setVisibility(View.VISIBLE);
            //练习总数
            helper.setText(R.id.yd_tk2_record_one_number_tv,"共"+item.getTotalCount()+"道");
        }

    }
    //设置标题，[icon] 替换为练习类型标签图
    private SpannableString getTitle(String exerciseType, String exerciseTitle) {
        SpannableString spannableString;
        Drawable drableT = DrawableUtils.getTKShapeDrawable(exerciseType, mContext, R.color.white, DrawableUtils.getDrawable(R.mipmap.yd_tk2_img_biaoqian));
        // "[icon]" is six characters, so the span over 0..6 covers exactly that placeholder and
        // the image replaces it. The spaces that follow keep the tag apart from the title.
        String title = "[icon]   " + exerciseTitle;
        spannableString = new SpannableString(title);
        // ImageSpan draws using the drawable's bounds, so they are set to its intrinsic size
        // first.
        drableT.setBounds(0, 0, drableT.getIntrinsicWidth(), drableT.getIntrinsicHeight());
        CenterAlignImageSpan imgSpan = new CenterAlignImageSpan(drableT, ImageSpan.ALIGN_BASELINE);
        spannableString.setSpan(imgSpan, 0, 6, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;

    }

    /**
     * The ALIGN_BASELINE passed in is not used when drawing, because draw is overridden to center
     * the image on the text.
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
            // The text's middle is y + (ascent + descent) / 2, where ascent is negative, and half
            // the image height is subtracted from it. Example: y=40, ascent=-30, descent=8 gives
            // (40+8+40-30)/2 = 29; a 20px-tall image gives 29-10 = 19 as its top.
            int transY = ((y + fm.descent + y + fm.ascent) / 2 - b.getBounds().bottom / 2);
            // save and restore undo the translate, so later drawing on the same canvas is not
            // shifted.
            canvas.save();
            canvas.translate(x, transY);
            b.draw(canvas);
            canvas.restore();
        }

    }

}
