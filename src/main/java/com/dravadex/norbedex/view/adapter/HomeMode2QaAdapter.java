/*
 * Binds Q&A items: the asker's avatar, the question title, a line joining launch time and answer
 * count, the user name, and a row of tag chips built from the question's related list. Taps on the
 * row root go through the base adapter's child-click listener. Each bind gives the TagFlowLayout a
 * new TagAdapter built from that item's tags.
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
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeMode2QaAdapter extends BaseQuickAdapter<QuestionsBean, BaseViewHolder> {


    static String YDHXSTRING = "Example Company";

    Context context;
    public HomeMode2QaAdapter(Context context, ArrayList<QuestionsBean> data) {
        super(R.layout.item_home_mode2_qa,data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionsBean item) {

        helper.addOnClickListener(R.id.item_course_root);
        TagFlowLayout tagFlowLayout=helper.getView(R.id.multi_tags);

        setTagFlowLayout(item.getRelList(),tagFlowLayout);

        RoundedImageView portrit=helper.getView(R.id.img_portrait);

        GlideApp.with(context)
                .load(item.getHeadimg())
                .error(R.mipmap.head_big)
                .centerCrop()
                .placeholder(R.mipmap.head_big)
                .into(portrit);
            helper.setText(R.id.item_qa_title,item.getQuestionTitle());
            // e.g. an answer count of 3 puts "·3个回答" after the launch time.
            helper.setText(R.id.item_qa_time,item.getLaunchTime()+"·"+item.getAnswerCount()+"个回答");
            helper.setText(R.id.item_qa_username,item.getUserName());
    }

    /**
     * Collects each related entry's second name in list order and installs a fresh adapter, so the
     * chips are rebuilt on every bind; duplicate names become separate chips.
     */
    private void setTagFlowLayout(List<QuestionsBean.RelListBean> relList, TagFlowLayout tagFlowLayout) {
        List<String> tags = new ArrayList<String>();
        for (QuestionsBean.RelListBean bean:relList){
            tags.add(bean.getSecondeName());
        }

        tagFlowLayout.setAdapter(new TagAdapter<String>(tags)
        {
            @Override
            public View getView(FlowLayout parent, int position, String s)
            {
                // The view is inflated with the parent so its layout params apply, but it is not
                // attached, because the flow layout adds the returned view itself.
                LinearLayout layout=(LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_tag_bbs_list_qa,parent,false);
                TextView tv = (TextView) layout.findViewById(R.id.tv_tag);
                tv.setText(s);
                return layout;
            }
        });
    }
}
