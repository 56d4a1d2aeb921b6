/*
 * Binds one course package into the mode-four list row. convert loads the cover into three stacked
 * rounded images, toggles the recommended tag, builds a styled price line, sums two learner counts
 * and tints the phase label with the theme color. Data flows from the CoursePackageNewBean through
 * SpanUtils into the view holder. Nothing is kept between calls, so every bind rewrites each view
 * it touches, which matters because BaseQuickAdapter reuses rows.
 */
package com.dravadex.norbedex.view.adapter;

import android.text.Layout;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.allen.library.SuperButton;
import com.blankj.utilcode.util.SpanUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.norbedex.edu.config.GlideApp;
import com.norbedex.edu.net.response.bean.CoursePackageNewBean;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.GodUtils;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.YDAutoSizeUtils;

/**
 * 课程包列表 - 模式四
 */
public class CoursePackageAdapterModeFour extends BaseQuickAdapter<CoursePackageNewBean, BaseViewHolder> {
    static String YDHXSTRING = "示例集团";


    public CoursePackageAdapterModeFour() {
        super(R.layout.item_course_package_mode4);
    }

    @Override
    protected void convert(BaseViewHolder helper, CoursePackageNewBean item) {

        RoundedImageView coursePKImageIcon = helper.getView(R.id.coursePKImageIcon);//课程封面


        RoundedImageView coursePKImageIconHind0 = helper.getView(R.id.coursePKImageIconHind0);//课程封面1

        RoundedImageView coursePKImageIconHind1 = helper.getView(R.id.coursePKImageIconHind1);//课程封面2

        View coursePKTvRecommended = helper.getView(R.id.tv_coursepk_recommended);//推荐标签
        // A recommendFlag of 0 hides the tag and any other value shows it. Both states are set
        // explicitly, so a reused row never keeps the previous item's tag.
        coursePKTvRecommended.setVisibility(item.getRecommendFlag() == 0 ? View.GONE : View.VISIBLE);

        // The same cover URL feeds all three image views. The two back layers cache with
        // DiskCacheStrategy.ALL, while the front one uses Glide's default strategy. Each shows
        // img_default while loading and on error.
        GlideApp.with(mContext).load(CommonUtil.getImageUrl(item.getCover())).placeholder(R.mipmap.img_default).error(R.mipmap.img_default).diskCacheStrategy(DiskCacheStrategy.ALL).into(coursePKImageIconHind0);
        GlideApp.with(mContext).load(CommonUtil.getImageUrl(item.getCover())).placeholder(R.mipmap.img_default).error(R.mipmap.img_default).diskCacheStrategy(DiskCacheStrategy.ALL).into(coursePKImageIconHind1);
        GlideApp.with(mContext).load(CommonUtil.getImageUrl(item.getCover())).placeholder(R.mipmap.img_default).error(R.mipmap.img_default).into(coursePKImageIcon);


        String phase = "阶段 " + item.getStageCount() + " • 课程 " + item.getClassTypeCount();
        // coursePKTvPhase is a SuperButton: this call colors its text, and the block further down
        // colors its shape stroke and a GodUtils.change20Alpha fill from the same theme color.
        helper.setTextColor(R.id.coursePKTvPhase, CommonUtil.getThemeColor());

        SpanUtils priceSpanUtil = new SpanUtils();

        /*---------------------------------------处理金额显示-----------------------*/
        if (item.getSellType() == 0) {
            // Price text is built only when sellType is 0; for any other sell type the span stays
            // empty and coursePKTvMoney gets empty text. Within that branch, a realPrice of
            // exactly 0 shows the free label in red instead of an amount.
            if (item.getRealPrice() == 0) {
                priceSpanUtil.append("免费").setForegroundColor(CommonUtil.getColor(R.color.red)).setFontSize(YDAutoSizeUtils.sp2px(14)).setBold();
            } else {
                //区分是否要隐藏原价 0显示 1 隐藏
                boolean isHide = item.getIsHideOriginalPrice() == 0;
                // isHide is true when the flag is 0, and that is the branch that shows the
                // original price: the real price in 14sp bold, then the original price in 12sp
                // news_grey, struck through and aligned opposite.
                if (isHide) {
                    priceSpanUtil.append("￥" + CommonUtil.covertYuanToString(item.getRealPrice()))
                            .setForegroundColor(ContextCompat.getColor(mContext, R.color.price_color))
                            .setFontSize(YDAutoSizeUtils.sp2px(14)).setBold()
                            .append("￥" + CommonUtil.covertYuanToString(item.getOriginalPrice()))
                            .setForegroundColor(ContextCompat.getColor(mContext, R.color.news_grey))
                            .setFontSize(YDAutoSizeUtils.sp2px(12))
                            .setHorizontalAlign(Layout.Alignment.ALIGN_OPPOSITE)
                            .setStrikethrough();
                } else {
                    // Flag 1 shows only the real price, styled like the first half of the branch
                    // above.
                    priceSpanUtil.append("￥" + CommonUtil.covertYuanToString(item.getRealPrice()))
                            .setForegroundColor(ContextCompat.getColor(mContext, R.color.price_color))
                            .setFontSize(YDAutoSizeUtils.sp2px(14)).setBold();
                }
            }
        }

        /*-----------------------------------------处理人数显示-----------------------*/
        int preSalesBuys = 0;//人数基数值
        // Counts that CheckUtil.isNotEmpty rejects are treated as 0. For example, base 120 and buy
        // 35 give peopleSum 155 and the text "155人已学习".
        preSalesBuys = CheckUtil.isNotEmpty(item.getBaseNums()) ? item.getBaseNums() : 0;

        int numberPayPeople = 0;//购买人数
        numberPayPeople = CheckUtil.isNotEmpty(item.getBuyNums()) ? item.getBuyNums() : 0;

        int peopleSum = preSalesBuys + numberPayPeople;


      /*-------------------------------换肤设置xml背景颜色-----------------------------*/
        SuperButton coursePKTvPhase = helper.getView(R.id.coursePKTvPhase);
       // The shape setters only describe the background; setUseShape at the end of the chain
       // applies the stroke, fill, radius 3 and stroke width 1 to the button.
       coursePKTvPhase.setShapeStrokeColor(CommonUtil.getThemeColor())
               .setShapeSolidColor(GodUtils.change20Alpha(CommonUtil.getThemeColor()))
               .setShapeCornersRadius(3)
               .setShapeStrokeWidth(1).setUseShape();

        /*-----------------------------------设置xml数据-----------------------------*/
        helper
                .setText(R.id.coursePKTvPhase, phase)//课程阶段
                .setText(R.id.coursePKTvMoney, priceSpanUtil.create())//课程价格
                .setText(R.id.coursePKTvName, item.getName())//课程名称
                .setText(R.id.coursePkTvPNumber, peopleSum + "人已学习");//课程人数


    }
}
