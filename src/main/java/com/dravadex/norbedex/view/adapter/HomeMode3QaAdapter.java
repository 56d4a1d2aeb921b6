/*
 * Binds question rows. Each row has a root click, a tag strip built from the related entries'
 * second names, a Glide avatar from headimg with head_big as placeholder and error image, the
 * title, a time/answer line and the user name.
 */
package com.dravadex.norbedex.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.norbedex.edu.config.GlideApp;
import com.norbedex.edu.net.response.bean.QuestionsBean;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeMode3QaAdapter  extends BaseQuickAdapter<QuestionsBean, BaseViewHolder> {
    Context context;
    static String YDHXSTRING = "Example Co.";

    public HomeMode3QaAdapter(Context context, ArrayList<QuestionsBean> data) {
        super(R.layout.item_home_mode3_qa, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionsBean item) {
        helper.addOnClickListener(R.id.item_course_root);
        TagFlowLayout multi_tags = helper.getView(R.id.multi_tags);
        setTagFlowLayout(item.getRelList(), multi_tags);
        RoundedImageView img_portrait = helper.getView(R.id.img_portrait);
        GlideApp.with(context).load(item.getHeadimg()).error(R.mipmap.head_big).placeholder(R.mipmap.head_big).into(img_portrait);
        helper.setText(R.id.item_qa_title,item.getQuestionTitle());
        // Joins the launch time, a middle dot and the answer count followed by "个回答". An answer
        // count of 3 ends the line in "·3个回答".
        helper.setText(R.id.item_qa_time,item.getLaunchTime() + "·"+  item.getAnswerCount() + "个回答");
        helper.setText(R.id.item_qa_username,item.getUserName());

    }

    /**
     * A null or empty tag list hides the strip and returns. Otherwise the strip is made visible
     * and gets a new TagAdapter over the names in list order on every bind.
     */
    private void setTagFlowLayout(List<QuestionsBean.RelListBean> tags, TagFlowLayout multi_tags) {
        if (CheckUtil.isEmpty(tags)) {
            multi_tags.setVisibility(View.GONE);
            return;
        } else {
            multi_tags.setVisibility(View.VISIBLE);
            List<String> strings = new ArrayList<>();
            for (QuestionsBean.RelListBean relListBean: tags){
                // Names are added as returned, so a null second name becomes a tag with no text.
                strings.add(relListBean.getSecondeName());
            }
            multi_tags.setAdapter(new TagAdapter<String>(strings) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    LinearLayout tflItem = (LinearLayout) LayoutInflater.from(context)
                            .inflate(R.layout.item_tag_bbs_list_qa, parent, false);
                    TextView tvTag = (TextView) tflItem.findViewById(R.id.tv_tag);
                    tvTag.setText(s);
                    return tflItem;
                }
            });

        }
    }
}
