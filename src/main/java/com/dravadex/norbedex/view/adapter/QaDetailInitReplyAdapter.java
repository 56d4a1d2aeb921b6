/*
 * Binds the first-level replies shown inline under an answer, using a compact layout:
 * circle-cropped avatar, teacher tag, time, two counters and content cut to two lines. A reply
 * addressed to someone is drawn as a "回复 " prefix, the addressee in the theme color, a colon and
 * then the text. Like and comment taps report the reply and its position to the
 * QaDetailComponent.View callbacks.
 */
package com.dravadex.norbedex.view.adapter;

import android.app.Activity;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.unit.SpecialTextUnit;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbedex.edu.config.GlideApp;
import com.norbedex.edu.net.response.bean.OneAnswersBean;
import com.norbedex.edu.util.CommonUtil;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.activity.component.QaDetailComponent;

import java.util.List;

public class QaDetailInitReplyAdapter extends BaseQuickAdapter<OneAnswersBean.DataBean.TwoAnswersBean, BaseViewHolder> {
    static String YDHXSTRING="Example Education Ltd.";
    private Activity activity;
    List<OneAnswersBean.DataBean.TwoAnswersBean> list;
    QaDetailComponent.View view;
    /**
     * Fixed at construction. The parent adapter builds a new instance on each bind, so it picks up
     * the privilege current at that moment.
     */
    int replyPrivilege;

    public QaDetailInitReplyAdapter(Activity activity, List<OneAnswersBean.DataBean.TwoAnswersBean> data, QaDetailComponent.View view, int replyPrivilege) {
        super(R.layout.adapter_circle_reply_init_item, data);
        this.activity = activity;
        list = data;
        this.view = view;
        this.replyPrivilege=replyPrivilege;
    }

    private void setTextSize(TextView tv, int size) {
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    @Override
    protected void convert(BaseViewHolder helper, OneAnswersBean.DataBean.TwoAnswersBean bean) {
        helper.setVisible(R.id.tv_comment,replyPrivilege==1);

        ImageView iv = helper.getView(R.id.headIv);

                GlideApp.with(activity)
                .load(bean.getImgurl())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .placeholder(R.mipmap.head_big)//图片未加载前的占位图
                .error(R.mipmap.head_big)//图片加载错误的占位图
                .into(iv);
        helper.setVisible(R.id.iv_teacher_tag, bean.isShowTeacherTag());
        helper.setText(R.id.timeTv, bean.getTimes());
        // tv_admire shows the comment count and tv_comment the second-level reply count.
        helper.setText(R.id.tv_admire, String.valueOf(bean.getCommentCount()));
        helper.setText(R.id.tv_comment, String.valueOf(bean.getSecLevelReplyCount()));
        TextView innerContent=helper.getView(R.id.contentTv);
        innerContent.setTextIsSelectable(true);
        innerContent.setMaxLines(2);
        innerContent.setEllipsize(TextUtils.TruncateAt.END);
        setTextSize(innerContent,16);
        // Without an addressee the answer text is shown as is, with no HTML parsing. With one, the
        // HTML is parsed and flattened by toString(), so tags are dropped while the name keeps the
        // theme color. For example, addressee "Sam" with "<b>ok</b>" gives "回复 Sam:ok".
        if(TextUtils.isEmpty(bean.getReplyUserName())){
            innerContent.setText(bean.getAnswerDesc());
        }else{
             SimplifySpanBuild simplifySpanBuild1 = new SimplifySpanBuild("回复 ");
             try {
                String desc = bean.getAnswerDesc();
                 Spanned spanned;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                     spanned = Html.fromHtml(desc,Html.FROM_HTML_MODE_LEGACY);
                 } else {
                     spanned  = Html.fromHtml(desc);
                 }
                simplifySpanBuild1.append(new SpecialTextUnit(bean.getReplyUserName(),
                         CommonUtil.getThemeColor())).append(":").append(spanned.toString()).build();
            }catch (Exception e){
                // If parsing throws, the raw answer text is appended in place of the parsed text.
                simplifySpanBuild1.append(new SpecialTextUnit(bean.getReplyUserName(),
                        CommonUtil.getThemeColor())).append(":").append(bean.getAnswerDesc()).build();
            }




            // build() assembles the prefix, the colored name and the text into the styled text set
            // on the content view.
            helper.setText(R.id.contentTv,simplifySpanBuild1.build());
        }
        helper.setText(R.id.nameTv, bean.getName());
        // These are plain click listeners with no throttling. The position, read at click time, is
        // the reply's place in this nested list, not in the outer one.
        helper.setOnClickListener(R.id.tv_admire, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int posi = helper.getLayoutPosition();
                view.update2AddFavoriteInit(posi, bean);
            }
        });
        helper.setOnClickListener(R.id.tv_comment, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int posi = helper.getLayoutPosition();
                view.update2AddCommentInit(posi, bean);
            }
        });
    }

}
