/*
 * Binds exam sign-up entries into rows showing material status, sign-up status, a title prefixed
 * with a tag badge, and an action label. convert picks the texts from the entry's flags. getTitle
 * turns the tag into a drawable and sets it into the title through CenterAlignImageSpan, which
 * centres the badge on the text line.
 */
package com.dravadex.norbedex.view.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.DrawableUtils;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.bean.ExaminationListBean;

import java.util.List;

public class ExaminationInfoListAdapter extends BaseQuickAdapter<ExaminationListBean.DataBean, BaseViewHolder> {

    static String YDHXSTRING = "示例机构";

    public ExaminationInfoListAdapter(List<ExaminationListBean.DataBean> list) {
        super(R.layout.exam_info_item, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExaminationListBean.DataBean item) {
        String tags = null;
        String info_flag;
        String signUp_flag;
        // Types 1 and 2 share one tag and type 3 gets another; any other type leaves tags null,
        // and that null is what getTitle receives.
        if (item.getSignUpType() == 1 || item.getSignUpType() == 2) {
            tags = "课程";
        } else if (item.getSignUpType() == 3) {
            tags = "独立";
        }

        // Only 0 means missing materials; every other value reads as complete.
        if (item.getInfoFlag() == 0) {
            info_flag = "代报考材料不齐全";
        } else {
            info_flag = "代报考材料已齐全";
        }
        if (item.getSignUpFlag() == 0) {
            signUp_flag = "代报考未完成";
        } else {
            signUp_flag = "代报考已完成";
        }
        helper.setText(R.id.exam_list_content_course, info_flag);
        helper.setText(R.id.exam_list_content_exam, signUp_flag);

        helper.setText(R.id.exam_list_tv_title, getTitle(tags, item, mContext));
        TextView detail_or_edit = helper.getView(R.id.exam_list_detail_or_edit);
        Drawable markDrawable = DrawableUtils.getBackgroundDrawableInfo(CommonUtil.getThemeColor(), CommonUtil.getSysColor(R.color.transparent), 17);
        detail_or_edit.setBackground(markDrawable);
        // This test is for exactly 1, so a flag of 0 or any other value shows the fill-in label.
        if (item.getSignUpFlag() == 1) {
            detail_or_edit.setText("查看详情");
        } else {
            detail_or_edit.setText("填写资料");
        }
    }

    private SpannableString getTitle(String tag, ExaminationListBean.DataBean item, Context context) {
        Drawable markDrawable = DrawableUtils.getShapeDrawableInfo(tag, context, CommonUtil.getSysColor(R.color.white), CommonUtil.getSysColor(R.color.select_blue), 5);
        String content = "[icon] " + item.getSignUpName();
        SpannableString spannableString = new SpannableString(content);
        // ImageSpan sizes and places the image from the drawable's bounds, so they are set to its
        // intrinsic size with top at 0; CenterAlignImageSpan relies on that top of 0 when it
        // halves bounds.bottom.
        markDrawable.setBounds(0, 0, markDrawable.getIntrinsicWidth(), markDrawable.getIntrinsicHeight());
        //[icon]为要被替换的文字
        CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(markDrawable, DynamicDrawableSpan.ALIGN_BASELINE);
        // The span covers only the six placeholder characters, leaving the following space as a
        // gap before the name.
        spannableString.setSpan(imageSpan, 0, "[icon]".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    class CenterAlignImageSpan extends ImageSpan {
        CenterAlignImageSpan(Drawable b, int verticalAlignment) {
            super(b, verticalAlignment);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            Drawable b = getDrawable();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // Puts the drawable's centre on the midpoint of the ascent and descent lines: with y
            // 50, ascent -40, descent 10 and height 20, (50+10+50-40)/2 = 35 and 35-10 gives a top
            // of 25, so the image spans 25 to 45.
            int transY = (y + fm.descent + y + fm.ascent) / 2 - b.getBounds().bottom / 2; //计算y方向的位移
            // save and restore keep the translation from shifting anything the canvas draws
            // afterwards.
            canvas.save();
            canvas.translate(x, transY);//绘制图片位移一段距离
            b.draw(canvas);
            canvas.restore();
        }
    }
}
