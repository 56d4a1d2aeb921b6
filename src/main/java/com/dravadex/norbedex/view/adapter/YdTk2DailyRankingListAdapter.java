/*
 * Binds one leaderboard row: a rank badge or number, name, time used, score and avatar.
 * Highlighted rows (isBlack) get a tinted background and a plain rank number. Other rows are
 * white, and the top three ranks get an icon in place of the number.
 */
package com.dravadex.norbedex.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.config.GlideApp;
import com.norbedex.edu.util.CommonUtil;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.DateUtil;
import com.dravadex.norbedex.view.bean.Tk2RankingInterface;

import java.util.Locale;

public class YdTk2DailyRankingListAdapter extends BaseQuickAdapter<Tk2RankingInterface, BaseViewHolder> {
    static String YDHXSTRING = "Example Co.";
    public YdTk2DailyRankingListAdapter() {
        super(R.layout.yd_tk2_item_exam_pay_no_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, Tk2RankingInterface tri) {
        // Both branches set the background and the rank view's background, because recycled rows
        // keep what the previous item set.
        if(tri.isBlack()){
            helper.itemView.setBackgroundColor(YunApplation.context.getResources().getColor(R.color.yd_tiku2_option_config_btn_solid));
            helper.setText(R.id.yd_tk2_exam_pay_number,String.valueOf(tri.getUserRanking())).setBackgroundRes(R.id.yd_tk2_exam_pay_number, 0);
        }else{
            helper.itemView.setBackgroundColor(YunApplation.context.getResources().getColor(R.color.white));
            // Ranks above 3 show the number with the badge cleared (resource 0). Ranks 1 to 3
            // clear the text and use the drawable looked up from "yd_tk2_daily_icon_" plus the
            // rank, for example rank 2 with the prefix and 2.
            if (tri.getUserRanking() > 3) {
                helper.setText(R.id.yd_tk2_exam_pay_number, String.valueOf(tri.getUserRanking())).setBackgroundRes(R.id.yd_tk2_exam_pay_number, 0);
            } else {
                helper.setText(R.id.yd_tk2_exam_pay_number, "").setBackgroundRes(R.id.yd_tk2_exam_pay_number, CommonUtil.getResId("yd_tk2_daily_icon_", tri.getUserRanking()));
            }
        }
        // The score goes through DateUtil.getScoreFormat and gets the "分" suffix. Locale.CHINA
        // fixes how String.format renders both lines.
        helper.setText(R.id.yd_tk2_exam_pay_name, tri.getName())
                .setText(R.id.yd_tk2_exam_pay_time, String.format(Locale.CHINA, "用时： %s", tri.getTime()))
                .setText(R.id.yd_tk2_exam_pay_score, String.format(Locale.CHINA, "%s分", DateUtil.getScoreFormat(Double.valueOf(tri.getScore()))));

        RoundedImageView imageView = helper.getView(R.id.yd_tk2_exam_pay_image);
        // The photo is loaded as given, not through CommonUtil.getImageUrl. head_big serves as
        // both placeholder and error image.
        GlideApp.with(mContext).load(tri.getUserPhoto()).error(R.mipmap.head_big).placeholder(R.mipmap.head_big).into(imageView);

    }
}
