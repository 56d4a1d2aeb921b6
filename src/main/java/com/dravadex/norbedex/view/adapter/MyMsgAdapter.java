/*
 * Binds message-center rows: the title, the content with HTML tags removed, a display time derived
 * from the creation time, an unread dot, and a label icon tinted with the theme color. Taps on the
 * delete button and on the content area are registered as child clicks for the adapter's
 * item-child click listener.
 */
package com.dravadex.norbedex.view.adapter;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbedex.edu.data.MineSettingHelper;
import com.norbedex.edu.net.response.bean.MsgBean;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.DrawableUtils;
import com.norbedex.edu.util.GodUtils;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.DateUtil;

/**
 * @desc 消息中心适配器
 */
public class MyMsgAdapter extends BaseQuickAdapter<MsgBean.DataBean, BaseViewHolder> {
    static String YDHXSTRING = "Sample Learning Studio";

    public MyMsgAdapter() {
        super(R.layout.item_mymsg_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgBean.DataBean item) {
        TextView item_msg_title = helper.getView(R.id.item_msg_title);
        TextView item_msg_content = helper.getView(R.id.item_msg_content);
        View vg_label = helper.getView(R.id.vg_label);
        ImageView iv_label = helper.getView(R.id.iv_label);
        ImageView item_msg_status = helper.getView(R.id.item_msg_status);
        TextView item_msg_time = helper.getView(R.id.item_msg_time);
        item_msg_title.setText(item.getTitle());
        // The non-greedy regex removes each tag separately, and fromHtml then decodes any entities
        // that remain. For example, "<p>A &amp; B</p>" becomes "A &amp; B", which becomes "A & B".
        item_msg_content.setText(Html.fromHtml(item.getContent().replaceAll("<.*?>", "")));
        // The creation-time string is parsed into a date, and MineSettingHelper turns it into the
        // text shown.
        item_msg_time.setText(MineSettingHelper.getMsgShowTime(DateUtil.getDate(item.getCreateTime())));
        // Only a readFlag of exactly "0" shows the unread dot; INVISIBLE keeps its space so the
        // layout does not shift.
        if (item.getReadFlag().equals("0")) {
            item_msg_status.setVisibility(View.VISIBLE);
        } else {
            item_msg_status.setVisibility(View.INVISIBLE);
        }
        DrawableUtils.setImageDrawable(iv_label, R.mipmap.setting_message);
        // The label background uses the theme color with the alpha that change10Alpha applies.
        DrawableUtils.setGradientDrawableWithColor(vg_label, GodUtils.change10Alpha(CommonUtil.getThemeColor()));
        //列表中子控件的监听
        helper.addOnClickListener(R.id.tv_delete)
                .addOnClickListener(R.id.content);
    }

}
