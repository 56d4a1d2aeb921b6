/*
 * Binds each teacher review to a list row: the star bar shows the review's average score, text
 * views show the reviewer's nickname, publish time, class type and comment, and Glide loads the
 * reviewer's avatar into a circular image.
 */
package com.dravadex.norbedex.view.activity.teacher.adapter;

import android.widget.RatingBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbedex.edu.config.GlideApp;
import com.norbedex.edu.util.CommonUtil;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.activity.teacher.bean.TeacherCommentBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Locale;

public class TeacherCommentAdapter extends BaseQuickAdapter<TeacherCommentBean, BaseViewHolder> {
    static String YDHXSTRING = "Example Edu Co.";

     public TeacherCommentAdapter(int layoutResId) {
         super(layoutResId);
     }

    @Override
    protected void convert(BaseViewHolder helper, TeacherCommentBean item) {
        CircleImageView headView = helper.getView(R.id.image);
        RatingBar ratingBar = helper.getView(R.id.rating_bar);
        ratingBar.setRating(item.getAvgscore());
        helper.setText(R.id.tv_name, item.getNickname())
                .setText(R.id.tv_date, item.getPublicTime())
                .setText(R.id.tv_from, String.format(Locale.CHINA,"来自: %s", item.getClassTypeName()))
                .setText(R.id.tv_comment, item.getComment());

        // If the avatar cannot be loaded, the large default head image is shown instead.
        GlideApp.with(mContext)
                .load(CommonUtil.getImageUrl(item.getHeadUrl()))
                .error(R.mipmap.head_big)
                .into(headView);
    }
}
