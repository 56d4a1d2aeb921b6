/*
 * Draws each video-setting option as a text label and an icon, and the icon's look depends on the
 * option's state. A clicked option gets its icon tinted with the theme colour. A share option
 * keeps its original colours in a 50dp square. Any other option is tinted with the dark text
 * colour.
 */
package com.dravadex.norbedex.view.adapter;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.DrawableUtils;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.bean.MeetVideoSettingBean;

import java.util.List;

/**
 * 视频播放的界面设置
 */
public class MeetDetailVideoSettingDialogAdapter extends BaseQuickAdapter<MeetVideoSettingBean, BaseViewHolder> {
    static String YDHXSTRING = "Example Co.";

    public MeetDetailVideoSettingDialogAdapter(List<MeetVideoSettingBean> datas) {
        super(R.layout.item_meet_video_sett, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeetVideoSettingBean item) {
        helper.setText(R.id.yd_item_video_sett_content, item.getContent());
        ImageView yd_item_video_sett_icon = helper.getView(R.id.yd_item_video_sett_icon);
        Drawable drawable;
        // The clicked state is checked before the share state, so an item that is both clicked and
        // share gets the theme tint and keeps its current icon size.
        if (item.isClick()){
            drawable = DrawableUtils.tintDrawable(DrawableUtils.getDrawable(item.getImage()),
                    ColorStateList.valueOf(CommonUtil.getThemeColor()));
        }else {
            if (item.isShare()){
                drawable = DrawableUtils.getDrawable(item.getImage());
                // Only share items set an explicit 50dp by 50dp size, converted to pixels. Other
                // items keep whatever layout params the view already has.
                LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(CommonUtil.dip2px(mContext, 50),
                        CommonUtil.dip2px(mContext, 50));
                yd_item_video_sett_icon.setLayoutParams(lp);
            }else {
                drawable = DrawableUtils.tintDrawable(DrawableUtils.getDrawable(item.getImage()),
                        ColorStateList.valueOf(CommonUtil.getColor(R.color.black_2a)));
            }

        }

        yd_item_video_sett_icon.setImageDrawable(drawable);
    }

}
