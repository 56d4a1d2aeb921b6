/*
 * Binds a home-page course card: a bold name, a cover loaded through CommonUtil.getImageUrl, a
 * learner count and a price line built as styled spans. The VIP badge is always hidden here. Price
 * spans are built only for sell type 0; for other types the span stays empty, so the price text
 * ends up blank.
 */
package com.dravadex.norbedex.view.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.norbedex.edu.config.GlideApp;
import com.norbedex.edu.net.response.bean.CourseNewBean;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.TextViewUtils;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.YDAutoSizeUtils;

import java.util.Locale;

public class CourseListAdapterModeFive extends BaseQuickAdapter<CourseNewBean, BaseViewHolder> {
    static String YDHXSTRING = "Example Company Ltd.";

    public CourseListAdapterModeFive() {
        super(R.layout.item_home_mdoe5_course, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, CourseNewBean item) {

        TextView courseName = (TextView) holder.getView(R.id.item_course_name);
        // Bold is applied through TextViewUtils before the text is set.
        TextViewUtils.setTextStyle(courseName, Typeface.BOLD);
        courseName.setText(item.getName());

        RoundedImageView courseCover = holder.getView(R.id.item_course_image);
        GlideApp.with(mContext)
                .load(CommonUtil.getImageUrl(item.getCover()))
                .error(R.mipmap.img_default)
                .into(courseCover);
        holder.getView(R.id.img_vip).setVisibility(View.GONE);
        SpanUtils spanUtils = new SpanUtils();
        // Sell type 0 gets a price, shown as "免费" in 15sp bold when the real price is 0.
        if (item.getSellType() == 0) {
            if (item.getRealPrice() == 0) {
                spanUtils.append("免费")
                        .setForegroundColor(CommonUtil.getColor(R.color.user_title_mode2_color))
                        .setFontSize(YDAutoSizeUtils.sp2px(15))
                        .setBold();
            } else {
                // 0 means the original price is shown: the real price in 15sp bold, two spaces,
                // then the original price in 12sp with a strikethrough.
                if (item.getIsHideOriginalPrice() == 0) {
                    spanUtils.append("¥" + CommonUtil.covertYuanToString(item.getRealPrice()))
                            .setForegroundColor(CommonUtil.getColor(R.color.price_color))
                            .setFontSize(YDAutoSizeUtils.sp2px(15))
                            .setBold()
                            .append("  ")
                            .append("¥" + CommonUtil.covertYuanToString(item.getOriginalPrice()))
                            .setForegroundColor(CommonUtil.getColor(R.color.subject_desc_color))
                            .setFontSize(YDAutoSizeUtils.sp2px(12))
                            .setStrikethrough();
                } else {
                    // Any nonzero value shows only the real price.
                    spanUtils.append("¥" + CommonUtil.covertYuanToString(item.getRealPrice()))
                            .setForegroundColor(CommonUtil.getColor(R.color.price_color))
                            .setFontSize(YDAutoSizeUtils.sp2px(15))
                            .setBold();
                }

            }
        }




        // Base count plus bought count, each skipped when CheckUtil reports it absent.
        int learnCount = 0;
        if (CheckUtil.isNotEmpty(item.getBaseNums()))
            learnCount += item.getBaseNums();
        if (CheckUtil.isNotEmpty(item.getBuyNums()))
            learnCount += item.getBuyNums();

        // Locale.CHINA fixes the number formatting; 120 learners gives "120人已学习".
        String learnCountStr = String.format(Locale.CHINA, "%1$d人已学习", learnCount);

        holder.setTextColor(R.id.item_course_people, mContext.getResources().getColor(R.color.subject_desc_color));
        // The second setText on item_course_free runs last, so the view shows the price spans, not
        // the type name.
        holder.setText(R.id.item_course_free, item.getTypeName()).setText(R.id.item_course_free, spanUtils.create())
                .setText(R.id.item_course_people, learnCountStr);
    }
}
