/*
 * Binds courses into cards that show a cover, a name, a learner count, a recommend badge and a
 * price line. The price line is a span. Free courses show a bold free label. Paid courses show the
 * bold real price and, unless the original price is hidden, that price struck through. The learner
 * count adds a base figure to the purchase count. The type label gets its text but is then hidden.
 */
package com.dravadex.norbedex.view.adapter;

import android.content.Context;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.norbedex.edu.config.GlideApp;
import com.norbedex.edu.net.response.bean.CourseBean;
import com.norbedex.edu.util.CommonUtil;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.YDAutoSizeUtils;

import java.util.ArrayList;
import java.util.Locale;

public class HomeMode4TechAdapter extends BaseQuickAdapter<CourseBean, BaseViewHolder> {
    static String YDHXSTRING = "示例机构";
    Context context;
    boolean showCurrentPrice;
    public HomeMode4TechAdapter(Context context, ArrayList<CourseBean> datas) {
        super(R.layout.item_home_mode4_course, datas);
        this.context = context;
    }

    public void setShowCurrentPrice(boolean showCurrentPrice) {
        this.showCurrentPrice = showCurrentPrice;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseBean item) {
        // The badge is shown only when the flag is exactly 1, and is gone otherwise.
        helper.setGone(R.id.courseTvRecommended, (item.getRecommendFlag() == 1));
        RoundedImageView imgBackG = helper.getView(R.id.imgBackG);


        String cover = item.getCover();
        // When the cover field is empty, the cover URL field is used instead. Either value then
        // passes through CommonUtil.getImageUrl.
        if (CheckUtil.isEmpty(cover)) {
            cover = item.getCoverUrl();
        }
        cover = CommonUtil.getImageUrl(cover);

        GlideApp.with(mContext).load(cover).placeholder(R.mipmap.img_default)
                .error(R.mipmap.img_default).into(imgBackG);

        SpanUtils spanUtils = new SpanUtils();
        // Only sell type 0 builds a price. For any other type the span stays empty and the price
        // view shows no text.
        if (item.getSellType() == 0) {

            // A real price of exactly 0 shows the free label instead of an amount.
            if (item.getRealPrice().doubleValue() == 0) {
                spanUtils.append("免费").setForegroundColor(CommonUtil.getColor(R.color.free_color))
                        .setFontSize(YDAutoSizeUtils.sp2px(15)).setBold();
            } else {
                spanUtils.append("￥" + CommonUtil.covertYuanToString(item.getRealPrice().doubleValue()))
                        .setForegroundColor(CommonUtil.getColor(R.color.price_color))
                        .setFontSize(YDAutoSizeUtils.sp2px(15)).setBold();

                // A value of 0 means the original price is shown. It follows two spaces in gray at
                // 12sp with a strikethrough, next to the 15sp real price.
                if (item.getIsHideOriginalPrice() == 0) {
                    spanUtils.append("  ");
                    spanUtils.append("￥" + CommonUtil.covertYuanToString(item.getOriginalPrice().doubleValue()))
                            .setForegroundColor(CommonUtil.getColor(R.color.gray_four))
                            .setFontSize(YDAutoSizeUtils.sp2px(12)).setStrikethrough();
                }

            }
        }

        // Each count is added only when CheckUtil.isNotEmpty accepts it. A base of 100 and 23 buys
        // give "123人学习", and if both are skipped the number is 0.
        int updateFigure = 0;
        if (CheckUtil.isNotEmpty(item.getBaseNums())) {
            updateFigure += item.getBaseNums();
        }

        if (CheckUtil.isNotEmpty(item.getBuyNums())) {
            updateFigure += item.getBuyNums();
        }
        String studentNum = String.format(Locale.CHINA, "%1$d人学习", updateFigure);
        // setGone(R.id.courseType, false) hides the type label right after its text is set. The
        // badge text is set here, and its visibility was already decided from the recommend flag.
        helper.setText(R.id.courseType, item.getTypeName()).setGone(R.id.courseType, false).setText(R.id.courseTvName, item.getName())
                .setText(R.id.tvShowMoney, spanUtils.create()).setText(R.id.courseTvPNumber, studentNum)
                .setText(R.id.courseTvRecommended, "推荐");
    }
}
