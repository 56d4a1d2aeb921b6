/*
 * Binds second-level replies to the same compact item layout and reports comment taps, with the
 * reply and its position, to the QaDetailInitComponent.View callback. Unlike the inline reply
 * adapter, it does not parse the text as HTML or cap its lines, and it wires a click listener only
 * to the comment button.
 */
package com.dravadex.norbedex.view.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.unit.SpecialTextUnit;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbedex.edu.net.response.bean.TwoAnswersBean;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.GlideUtils;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.activity.component.QaDetailInitComponent;

import java.util.List;

public class QaDetailInitReplyTwoAdapter extends BaseQuickAdapter<TwoAnswersBean.DataBean, BaseViewHolder> {
    static String YDHXSTRING="Example Education Ltd.";
    private Activity activity;
    List<TwoAnswersBean.DataBean> list;
    QaDetailInitComponent.View view;
    /**
     * Defaults to 0, which hides the comment button until setReplyPrivilege(1) is called. It is
     * read at bind time, so set it before rows bind or refresh them afterwards.
     */
    private int replyPrivilege;

    public void setReplyPrivilege(int replyPrivilege) {
        this.replyPrivilege = replyPrivilege;
    }

    public QaDetailInitReplyTwoAdapter(Activity activity, List<TwoAnswersBean.DataBean> data, QaDetailInitComponent.View view) {
        super(R.layout.adapter_circle_reply_init_item, data);
        this.activity = activity;
        list = data;
        this.view = view;
    }

    @Override
    protected void convert(BaseViewHolder helper, TwoAnswersBean.DataBean bean) {
        helper.setVisible(R.id.tv_comment,replyPrivilege==1);
        ImageView iv = helper.getView(R.id.headIv);
        GlideUtils.loadDefaultAvatar(activity,bean.getImgurl(), iv);

        helper.setVisible(R.id.iv_teacher_tag, bean.isShowTeacherTag());
        helper.setText(R.id.timeTv, bean.getTimes());
        // As in the inline reply adapter, tv_admire carries the comment count and tv_comment the
        // second-level reply count.
        helper.setText(R.id.tv_admire, String.valueOf(bean.getCommentCount()));
        helper.setText(R.id.tv_comment, String.valueOf(bean.getSecLevelReplyCount()));
        TextView innerContent=helper.getView(R.id.contentTv);
        innerContent.setTextIsSelectable(true);
        // An empty or null addressee shows the raw answer. Otherwise the text becomes "回复 " plus
        // the name in the theme color, a colon and the raw answer text.
        if(TextUtils.isEmpty(bean.getReplyUserName())){
            innerContent.setText(bean.getAnswerDesc());
        }else{
            SimplifySpanBuild simplifySpanBuild1 = new SimplifySpanBuild("回复 ");
            simplifySpanBuild1.append(new SpecialTextUnit(bean.getReplyUserName(),
                    CommonUtil.getThemeColor())).append(":").append(bean.getAnswerDesc()).build();
            innerContent.setText(simplifySpanBuild1.build());
        }
        helper.setText(R.id.nameTv, bean.getName());

        helper.setOnClickListener(R.id.tv_comment, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, so it follows the row's current layout position.
                int posi = helper.getLayoutPosition();
                view.update2AddCommentInit(posi, bean);
            }
        });
    }

}
