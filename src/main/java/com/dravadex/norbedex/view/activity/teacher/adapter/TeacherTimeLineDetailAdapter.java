/*
 * Binds each comment on a timeline post to a row: commenter name, comment time and text go to text
 * views, and Glide loads the commenter's avatar into a circular image.
 */
package com.dravadex.norbedex.view.activity.teacher.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbedex.edu.config.GlideApp;
import com.norbedex.edu.util.CommonUtil;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.activity.teacher.bean.TeacherTimeLineCommentBean;

import de.hdodenhof.circleimageview.CircleImageView;

public class TeacherTimeLineDetailAdapter extends BaseQuickAdapter<TeacherTimeLineCommentBean, BaseViewHolder> {
    static String YDHXSTRING = "Example Edu Co.";
    public TeacherTimeLineDetailAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherTimeLineCommentBean item) {
        CircleImageView circleImageView = helper.getView(R.id.image);
        helper.setText(R.id.tv_name,item.getUserName())
                .setText(R.id.tv_date,item.getCommentTime())
                .setText(R.id.tv_comment,item.getContent());
        // An avatar that cannot be loaded is replaced by the large default head image.
        GlideApp.with(mContext)
                .load(CommonUtil.getImageUrl(item.getHeadUrl()))
                .error(R.mipmap.head_big)
                .into(circleImageView);
    }

}
