/*
 * Binds course entries to cards that show a cover, a bold name, a learner count and a price label.
 * The host sets showCurrentPrice before binding, and convert reads it to pick the price that is
 * tested for zero. The label text is then built from the sell type, the real and original prices,
 * and the hide-original flag.
 */
package com.dravadex.norbedex.view.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.norbedex.edu.config.GlideApp;
import com.norbedex.edu.net.response.bean.CourseBean;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.TextViewUtils;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.YDAutoSizeUtils;

import java.util.ArrayList;

public class HomeMode5TechAdapter extends BaseQuickAdapter<CourseBean, BaseViewHolder> {
    Context context;

    public HomeMode5TechAdapter(Context context, ArrayList<CourseBean> data) {
        super(R.layout.item_home_mdoe5_course, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseBean item) {
        RoundedImageView item_course_image = helper.getView(R.id.item_course_image);
        GlideApp.with(context).load(CommonUtil.getImageUrl(item.getCoverUrl())).placeholder(R.mipmap.img_default).error(R.mipmap.img_default).into(item_course_image);
        helper.setText(R.id.item_course_name, item.getName());
        TextViewUtils.setTextStyle((TextView) helper.getView(R.id.item_course_name), Typeface.BOLD);
        // Adds two optional counts, each taken as 0 when CheckUtil reports it empty. For example,
        // 120 and 30 give 150 in the learners text.
        int buynum = CheckUtil.isNotEmpty(item.getBaseNums()) ? item.getBaseNums() : 0;
        int basenum = CheckUtil.isNotEmpty(item.getBuyNums()) ? item.getBuyNums() : 0;
        int num = buynum + basenum;
        helper.setText(R.id.item_course_people, String.format("%d人已学习", num));
        TextView item_course_free = helper.getView(R.id.item_course_free);
        // This value only decides the free case. The paid text below is built from getRealPrice
        // and getOriginalPrice.
        double price = showCurrentPrice ? item.getCurrentPrice() : item.getRealPrice();
        // The price label is shown only for sell type 0; otherwise it is cleared.
        if (item.getSellType() == 0) {
            // A price of exactly zero shows the free label in the free colour at 14sp.
            if (price == 0) {
                item_course_free.setText("免费");
                item_course_free.setTextColor(CommonUtil.getColor(R.color.free_color));
                item_course_free.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            } else {
                // The paid label is one span: the real price in bold 14sp price colour. When the
                // hide flag is 0, two spaces and the original price follow, struck through in gray
                // at 12sp.
                SpanUtils spanUtils = new SpanUtils()
                        .append("￥" + CommonUtil.covertYuanToString(item.getRealPrice())).setForegroundColor(CommonUtil.getColor(R.color.price_color)).setFontSize(YDAutoSizeUtils.sp2px(14)).setBold();
                if (item.getIsHideOriginalPrice() == 0) {
                    spanUtils.append("  ").append("￥" + CommonUtil.covertYuanToString(item.getOriginalPrice())).setForegroundColor(CommonUtil.getColor(R.color.gray_four)).setFontSize(YDAutoSizeUtils.sp2px(12)).setStrikethrough();
                }
                item_course_free.setText(spanUtils.create());
            }
        } else {
            item_course_free.setText("");
        }
    }

    /**
     * Read during convert, so a change affects only rows bound afterwards unless the host
     * refreshes the list. It defaults to false, which selects the real price.
     */
    boolean showCurrentPrice;

    public void setShowCurrentPrice(boolean showCurrentPrice) {
        this.showCurrentPrice = showCurrentPrice;
    }

    static String YDHXSTRING = "Example Corp";

}
