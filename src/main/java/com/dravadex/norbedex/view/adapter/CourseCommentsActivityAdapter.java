/*
 * Binds course comments: the name and avatar, or an anonymous label and default avatar when the
 * user is hidden, plus an optional teacher line, the time, the text and the average score. When
 * the size passed in is 0, the list is capped at two rows as a preview.
 */
package com.dravadex.norbedex.view.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.norbedex.edu.config.GlideApp;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.view.bean.CourseCommetnsBean;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

public class CourseCommentsActivityAdapter extends BaseQuickAdapter<CourseCommetnsBean.DataBean, BaseViewHolder> {
    static String YDHXSTRING = "Example Company Ltd.";

    private int sizeF;
    private int MAX_SHOWCOUNT = 2;
    private boolean isMeetFlag;

    public CourseCommentsActivityAdapter(int layoutResId, List<CourseCommetnsBean.DataBean> data, int size,boolean isExist) {
        super(layoutResId, data);
        this.sizeF = size;
        isMeetFlag = isExist;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CourseCommetnsBean.DataBean item) {

        RoundedImageView CircleImageView = baseViewHolder.getView(R.id.imgIcon);

        // 0 means the user is shown; any other value hides the identity.
        if(item.getHideUser() ==0)
        {
            baseViewHolder.setText(R.id.tvName, item.getNickName());
            GlideApp.with(mContext).load(item.getHeadImg()).error(R.mipmap.head_big).into(CircleImageView);
        }else {
            baseViewHolder.setText(R.id.tvName, R.string.comment_niming);
            GlideApp.with(mContext).load( R.mipmap.head_big).into(CircleImageView);
        }
        // The teacher line appears only when the constructor flag is set and the comment has a
        // nonzero teacher id.
        if(isMeetFlag&&item.getTeacherId() !=0){
            baseViewHolder.setText(R.id.tvTeacher,"课程老师: "+item.getTeacherName());
            baseViewHolder.getView(R.id.tvTeacher).setVisibility(View.VISIBLE);
        }else {
            baseViewHolder.getView(R.id.tvTeacher).setVisibility(View.GONE);
        }
        baseViewHolder.setText(R.id.tvTime, item.getCreateTime());
        baseViewHolder.setText(R.id.tvContent, item.getComment());
        DecimalFormat df = new DecimalFormat("#.#");
        // FLOOR truncates to one decimal, so "4.87" shows as "4.8" and "5" shows as "5", because
        // the pattern drops trailing zeros.
        df.setRoundingMode(RoundingMode.FLOOR);
        if(CheckUtil.isNotEmpty(item.getAvgscore())){

            // The score string must parse as a number or Double.valueOf throws. When the score is
            // empty, the star text is left as it was.
            baseViewHolder.setText(R.id.tvStar, df.format(Double.valueOf(item.getAvgscore()) ));
        }

    }

    @Override
    public int getItemCount() {
        // Example: sizeF of 0 with five comments gives two rows; any other sizeF shows all five.
        if (sizeF == 0) {
            if (getData().size() > MAX_SHOWCOUNT) {
                return MAX_SHOWCOUNT;
            }
        }
        return super.getItemCount();
    }
}
