/*
 * Fills each course card of one layout from a CourseNewBean in convert. The cover loads with a
 * default image while loading and on error, and the learner count and the price line are worked
 * out from several fields.
 */
package com.dravadex.norbedex.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.norbedex.edu.config.GlideApp;
import com.norbedex.edu.net.response.bean.CourseNewBean;
import com.norbedex.edu.util.CommonUtil;
import com.dravadex.norbedex.R;

import java.util.Locale;

/**
 * Course cards of template 4 (two a row): cover, name, type, learners and the price.
 */
public class CourseListAdapterModeFour extends BaseQuickAdapter<CourseNewBean, BaseViewHolder> {

    public CourseListAdapterModeFour() {
        super(R.layout.item_home_mode4_course, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseNewBean item) {
        RoundedImageView cover = helper.getView(R.id.imgBackG);
        GlideApp.with(mContext).load(CommonUtil.getImageUrl(item.getCover())).placeholder(R.mipmap.img_default)
                .error(R.mipmap.img_default).into(cover);
        // The recommended mark shows only when recommendFlag is 1.
        helper.setGone(R.id.courseTvRecommended, item.getRecommendFlag() == 1);
        helper.setText(R.id.courseTvName, item.getName());
        helper.setText(R.id.courseType, item.getTypeName());
        // Learners are the base count plus the buy count, with a null count taken as 0: 100 and 23
        // give 123人学习.
        int learners = (item.getBaseNums() == null ? 0 : item.getBaseNums()) + (item.getBuyNums() == null ? 0 : item.getBuyNums());
        helper.setText(R.id.courseTvPNumber, String.format(Locale.CHINA, "%d人学习", learners));
        String price = "";
        // Only sellType 0 gets a price text. A real price of 0 reads 免费, and any other is ￥
        // followed by covertYuanToString's result; other sell types show an empty line.
        if (item.getSellType() == 0) {
            price = item.getRealPrice() == 0 ? "免费" : "￥" + CommonUtil.covertYuanToString(item.getRealPrice());
        }
        helper.setText(R.id.tvShowMoney, price);
    }
}
