/*
 * Shows question-and-answer items, each with its topic tags, the asker's avatar, the title, a line
 * with the time and number of answers, and the user name. The list never shows more than
 * MAX_SHOWCOUNT rows. Tapping a row opens the question detail page through ModeController.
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
import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.net.response.bean.QaListBean;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 问答列表适配器
 */
public class MeetDetailMode2QaAdapter extends BaseQuickAdapter<QaListBean.DataBean, BaseViewHolder> {
    static String YDHXSTRING = "Example Co.";

    private List<QaListBean.DataBean> mData;
    Context context;
    /**
     * The largest number of rows getItemCount reports, however many items the data holds.
     */
    private int MAX_SHOWCOUNT = 2;

    public MeetDetailMode2QaAdapter(Context context, List<QaListBean.DataBean> data) {
        super(R.layout.item_home_mode1_qa, data);
        this.context = context;
        mData = data;
        // Looks the item up with getData().get(position), so the tapped position must fall within
        // the list the adapter currently holds.
        setOnItemClickListener((adapter, view, position) ->
                jumpToQaDetail(context, 2, getData().get(position)));
    }

    protected void jumpToQaDetail(Context context, int type, QaListBean.DataBean item) {
        // Passes type 2, whether the question belongs to the current user (its userId compared
        // with the stored one), the question id, an empty string, and the reply privilege as a
        // string.
        ModeController.qa2QaDetailActivity(type,
                item.getUserId() == Setting.getInstance().getUserId(),
                item.getId(),
                "",
                String.valueOf(item.getReplyPrivilege()));
    }

    @Override
    public int getItemCount() {
        // With 5 items the count is 2, and with 1 item it is the library's own count. Only the
        // first two rows are ever bound.
        if (getData().size() > MAX_SHOWCOUNT) {
            return MAX_SHOWCOUNT;
        } else {
            return super.getItemCount();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, QaListBean.DataBean item) {
        TagFlowLayout tag = helper.getView(R.id.multi_tags);
        setTagFlowLayout(item.getRelList(), tag);

        RoundedImageView portraitRiv = helper.getView(R.id.img_portrait);
        // The default head image is shown while the avatar loads and also if loading fails.
        GlideApp.with(context)
                .load(item.getHeadimg())
                .error(R.mipmap.head_big)
                .placeholder(R.mipmap.head_big)
                .into(portraitRiv);

        helper.setText(R.id.item_qa_title, item.getQuestionTitle());
        // Produces text such as "<launchTime>·3个回答" from the launch time and the answer count.
        helper.setText(R.id.item_qa_time, item.getLaunchTime() + "·" + item.getAnswerCount() + "个回答");
        helper.setText(R.id.item_qa_username, item.getUserName());
    }

    private void setTagFlowLayout(List<QaListBean.RelListBean> relList, TagFlowLayout tag) {
        List<String> tags = new ArrayList<>();
        // A tag adapter is set only when the item has related entries. Each tag shows that entry's
        // getSecondeName value in its own inflated layout.
        if (CheckUtil.isNotEmpty(relList)) {
            for (QaListBean.RelListBean bean : relList) {
                tags.add(bean.getSecondeName());
            }
            tag.setAdapter(new TagAdapter<String>(tags) {
                @Override
                public View getView(FlowLayout parent, int position, String tag) {
                    LinearLayout tagLayout = (LinearLayout) LayoutInflater.
                            from(context).inflate(R.layout.item_tag_bbs_list_qa, parent, false);
                    TextView tv = tagLayout.findViewById(R.id.tv_tag);
                    tv.setText(tag);
                    return tagLayout;
                }
            });
        }
    }
}
