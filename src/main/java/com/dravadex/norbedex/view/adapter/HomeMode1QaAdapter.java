/*
 * Binds Q&A entries to home-page rows: asker avatar, title, a line of launch time and answer
 * count, and the user name. A flow of tags is built from the entry's related list. Each bind
 * replaces the tag layout's adapter, so the tags match the current item. Row clicks go to the
 * child-click listener, and a divider shows under every row but the last.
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

/**
 * Home 页答疑
 */
public class HomeMode1QaAdapter extends BaseQuickAdapter<QuestionsBean, BaseViewHolder> {
    static String YDHXSTRING = "Example Co.";
    Context context;

    public HomeMode1QaAdapter(Context context, ArrayList<QuestionsBean> data) {
        super(R.layout.item_home_mode1_qa, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionsBean item) {
        helper.addOnClickListener(R.id.item_course_root);

        TagFlowLayout rvTag = helper.getView(R.id.multi_tags);
        setTagFlowLayout(item.getRelList(), rvTag);

        RoundedImageView roundedImageView = helper.getView(R.id.img_portrait);
        GlideApp.with(context)
                .load(item.getHeadimg())
                .error(R.mipmap.head_big)
                .placeholder(R.mipmap.head_big)
                .into(roundedImageView);

        //title
        helper.setText(R.id.item_qa_title, item.getQuestionTitle());

        //时间和答多少个
        helper.setText(R.id.item_qa_time, item.getLaunchTime() + "·" + item.getAnswerCount() + "个回答");
        //用户名称
        helper.setText(R.id.item_qa_username, item.getUserName());
        //列表结束 行线处理
        if (getItemCount() - 2 >= helper.getLayoutPosition()) {
            helper.setVisible(R.id.line0, true);
        } else {
            helper.setVisible(R.id.line0, false);
        }
    }

    /**
     * Collects each related entry's second name in order and hands the names to a new TagAdapter.
     * The list must not be null; an empty list leaves the layout with no tags.
     */
    private void setTagFlowLayout(List<QuestionsBean.RelListBean> list, TagFlowLayout rvTag) {
        List<String> tagList = new ArrayList<>();
        for (QuestionsBean.RelListBean relListBean : list) {
            tagList.add(relListBean.getSecondeName());
        }

        rvTag.setAdapter(new TagAdapter<String>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, String name) {
                // Each tag is a fresh layout inflated without attaching it to the parent, because
                // the flow layout adds the returned view itself.
                LinearLayout tvTag = (LinearLayout) LayoutInflater.from(context)
                        .inflate(R.layout.item_tag_bbs_list_qa, parent, false);
                TextView tv = tvTag.findViewById(R.id.tv_tag);
                tv.setText(name);
                return tvTag;
            }
        });
    }
}
