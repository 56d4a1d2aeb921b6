/*
 * Shows each playback-speed option as a text label. The chosen option, the one whose speedClick
 * flag is set, is drawn in the theme colour and every other option in the dark text colour.
 */
package com.dravadex.norbedex.view.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbedex.edu.util.CommonUtil;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.bean.MeetVideoSettingBean;

import java.util.List;

/**
 * 视频的倍速播放
 */
public class MeetDetailVideoSpeedDialogAdapter extends BaseQuickAdapter<MeetVideoSettingBean, BaseViewHolder> {
    static String YDHXSTRING = "Example Co.";

    public MeetDetailVideoSpeedDialogAdapter(List<MeetVideoSettingBean> datas) {
        super(R.layout.item_video_speed_view, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeetVideoSettingBean item) {
        TextView message_type = helper.getView(R.id.video_speed_item_tv);
        // The colour comes only from isSpeedClick, so calling setNewData after changing the flags
        // is enough to move the highlight.
        message_type.setTextColor(item.isSpeedClick() ? CommonUtil.getThemeColor() : CommonUtil.getSysColor(R.color.black_2a));
        helper.setText(R.id.video_speed_item_tv,item.getContent());
    }
}
