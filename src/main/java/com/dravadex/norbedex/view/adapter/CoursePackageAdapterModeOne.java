/*
 * Binds a course package into the mode-one row: a cover image, a single tips line joining stage
 * count, course count and learner total, a price span, and the name. Each call computes everything
 * from the bean alone and writes the texts through the view holder in one chain.
 */
package com.dravadex.norbedex.view.adapter;

import android.widget.ImageView;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbedex.edu.config.GlideApp;
import com.norbedex.edu.net.response.bean.CoursePackageNewBean;
import com.norbedex.edu.util.CommonUtil;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.YDAutoSizeUtils;

/**
 * 课程包列表 - 模式一
 */
public class CoursePackageAdapterModeOne extends BaseQuickAdapter<CoursePackageNewBean, BaseViewHolder> {

    static String YDHXSTRING = "示例集团";


    public CoursePackageAdapterModeOne() {
        super(R.layout.item_course_package_mode1);
    }

    @Override
    protected void convert(BaseViewHolder helper, CoursePackageNewBean item) {
        // This id comes from the com.norbedex.edu.ysk R class, not this module's R.
        ImageView itemImage = helper.getView(com.norbedex.edu.ysk.R.id.item_image);//封面

        // The cover load uses Glide's default disk caching, with img_default as both placeholder
        // and error image.
        GlideApp.with(mContext).load(CommonUtil.getImageUrl(item.getCover())).placeholder(R.mipmap.img_default).error(R.mipmap.img_default).into(itemImage);


        int preSalesBuys = 0;//人数基数值
        // Base and buy counts fall back to 0 when CheckUtil.isNotEmpty rejects them. For example,
        // 120 + 35 ends tips with "• 155人已学习".
        preSalesBuys = CheckUtil.isNotEmpty(item.getBaseNums()) ? item.getBaseNums() : 0;

        int numberPayPeople = 0;//购买人数
        numberPayPeople = CheckUtil.isNotEmpty(item.getBuyNums()) ? item.getBuyNums() : 0;

        int peopleSum = preSalesBuys + numberPayPeople;

        String tips = "阶段 " + item.getStageCount() + " • 课程 " + item.getClassTypeCount() + " • " + peopleSum + "人已学习";

        SpanUtils priceSpanUtil = new SpanUtils();

        /*---------------------------------------处理金额显示-----------------------*/
        if (item.getSellType() == 0) {
            // Only sellType 0 gets a price. A realPrice of 0 shows the free label in free_color,
            // 14sp bold; any other amount shows "￥" plus the converted value at 12sp without bold.
            // Other sell types leave tv_price empty.
            if (item.getRealPrice() == 0) {
                priceSpanUtil.append("免费").setForegroundColor(CommonUtil.getColor(R.color.free_color)).setFontSize(YDAutoSizeUtils.sp2px(14)).setBold();
            } else {
                priceSpanUtil.append("￥" + CommonUtil.covertYuanToString(item.getRealPrice())).setForegroundColor(CommonUtil.getColor(R.color.price_color)).setFontSize(YDAutoSizeUtils.sp2px(12));
            }
        }

        helper.setText(R.id.tv_price, priceSpanUtil.create()).setText(R.id.tv_tip, tips).setText(R.id.tv_name, item.getName());

    }
}
