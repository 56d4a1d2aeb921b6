/*
 * Binds course sections with its own row layout and the shared mode-one header. Headers show a
 * title with the more view hidden. Rows show cover, name, enrolment and lesson counts, a price
 * split into styled integer and decimal spans, and a VIP badge driven by the constructor's showVip
 * flag. Unlike the padded variant, no position-based padding is applied. setShowCurrentPrice
 * chooses current or real price for later binds.
 */
package com.dravadex.norbedex.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbedex.edu.config.GlideApp;
import com.norbedex.edu.net.response.bean.CourseBean;
import com.norbedex.edu.net.response.bean.CourseBeanSection;
import com.norbedex.edu.util.CommonUtil;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;

import java.util.List;

public class HomeCourseMode1AdapterOne extends BaseSectionQuickAdapter<CourseBeanSection, BaseViewHolder> {
    static String YDHXSTRING = "Example Company Ltd.";

    Context context;
    boolean showVip = false;
    int home_space;
    int home_bottom_space;
    boolean showCurrentPrice;

    public HomeCourseMode1AdapterOne(Context context, boolean showVip, List<CourseBeanSection> data) {
        // Uses item_home_mdoe1_course_one for rows and item_home_mode1_course_title for headers.
        // No spacing dimensions are read.
        super(R.layout.item_home_mdoe1_course_one, R.layout.item_home_mode1_course_title, data);
        this.context = context;
        this.showVip = showVip;
    }

    public void setShowCurrentPrice(boolean showCurrentPrice) {
        this.showCurrentPrice = showCurrentPrice;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, CourseBeanSection item) {
        helper.setText(R.id.item_home_title_name, item.header);
        helper.getView(R.id.item_home_title_more).setVisibility(View.GONE);
        // The more view is hidden but still registered for child clicks.
        helper.addOnClickListener(R.id.item_home_title_more);

    }

    @Override
    protected void convert(BaseViewHolder helper, CourseBeanSection item) {

        CourseBean bean = item.t;
        String type = bean.getTypeName();

        LinearLayout rootLayout = helper.getView(R.id.item_course_root);

        ImageView imageView = helper.getView(R.id.item_course_image);
        TextView free = helper.getView(R.id.item_course_free);
        String url = bean.getCover();
        // An empty cover falls back to coverUrl, and Glide shows img_default while loading or on
        // failure.
        if (CheckUtil.isEmpty(url)) {
            url = bean.getCoverUrl();
        }
        GlideApp.with(context)
                .load(url)
                .placeholder(R.mipmap.img_default)
                .error(R.mipmap.img_default)
                .into(imageView);
        helper.setText(R.id.item_course_name, bean.getName());

        // Counts failing the CheckUtil check become 0, so base 10 and buy 4 show "14人报名".
        int num = CheckUtil.isNotEmpty(bean.getBaseNums()) ? bean.getBaseNums() : 0;
        int buyNum = CheckUtil.isNotEmpty(bean.getBuyNums()) ? bean.getBuyNums() : 0;
        num = num + buyNum;
        helper.setText(R.id.item_home_mode1_people, String.format("%d人报名", num));

        TextView item_course_people = helper.getView(R.id.item_course_people);

        // The lesson count fills the home_mode1_all_class format string, and compound drawables
        // are removed from the view.
        item_course_people.setText(String.format(context.getString(R.string.home_mode1_all_class), TextUtils.isEmpty("" + bean.getCountLesson()) ? 0 : bean.getCountLesson()));
        item_course_people.setCompoundDrawables(null, null, null, null);
        double priceTemp = 0;
        if (showCurrentPrice) {
            priceTemp = bean.getCurrentPrice();
        } else {
            priceTemp = bean.getRealPrice();
        }
        // Only sell type 0 shows a price. A price of 0 gets the free label in free_color at 14 sp;
        // other sell types get an empty label.
        if (bean.getSellType() == 0) {
            if (priceTemp == 0) {
                free.setText("免费");
                free.setTextColor(CommonUtil.getColor(R.color.free_color));
                free.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            } else {
                // The yuan string is split at its dot, so "8.90" yields "8" and "90". Text without
                // a dot keeps everything in the integer part.
                String aa = CommonUtil.covertYuanToString(priceTemp);
                String deciaml = "";
                if (aa.contains(".")) {
                    String[] adf = aa.split("\\.");
                    if (adf.length > 1) {
                        aa = adf[0];
                        deciaml = adf[1];
                    }
                }

                SpanUtils spanUtils = new SpanUtils();
                // The symbol and integer part are price_color, bold, at 14 sp via SizeUtils.sp2px.
                // The dot is unstyled. The decimal part gets price_color at 14 sp, because each
                // setter applies to the segment appended just before it.
                spanUtils.append("￥" + aa).setForegroundColor(ContextCompat.getColor(mContext, R.color.price_color)).setFontSize(SizeUtils.sp2px(14)).setBold().append(".").append(deciaml).setForegroundColor(ContextCompat.getColor(mContext, R.color.price_color)).setFontSize(SizeUtils.sp2px(14));
                free.setText(spanUtils.create());
            }
        } else {
            free.setText("");
        }

        helper.setText(R.id.img_vip, "VIP");
        helper.setVisible(R.id.img_vip, showVip);
        // A false showVip makes the badge GONE rather than just invisible.
        helper.getView(R.id.img_vip).setVisibility(showVip ? View.VISIBLE : View.GONE);
    }

}
