/*
 * Binds a teacher's course to a list row: cover image, type label, enrolment count and title, plus
 * a price line that SpanUtils builds up span by span and sets on the price view only once it is
 * complete.
 */
package com.dravadex.norbedex.view.activity.teacher.adapter;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.norbedex.edu.config.GlideApp;
import com.norbedex.edu.util.CommonUtil;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.YDAutoSizeUtils;
import com.dravadex.norbedex.view.activity.teacher.bean.TeacherCourseBean;

public class TeacherCourseAdapter extends BaseQuickAdapter<TeacherCourseBean, BaseViewHolder> {
    static String YDHXSTRING = "Example Edu Co.";
    public TeacherCourseAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, TeacherCourseBean bean) {
        RoundedImageView imageView = holder.getView(R.id.item_course_image);
        holder.setText(R.id.item_course_type,bean.getType());
        // Appending an empty string turns the numeric count into text, so the CharSequence
        // overload of setText is used rather than the one taking a string resource id.
        holder.setText(R.id.tv_course_num,bean.getActualNum()+"");
        GlideApp.with(mContext)
                .load(CommonUtil.getImageUrl(bean.getCoverUrl()))
                .error(R.mipmap.img_default)
                .into(imageView);
        holder.setText(R.id.tv_title,bean.getName());
        SpanUtils priceUtil = new SpanUtils();
        double realPrice = bean.getRealPrice();
        double originalPrice = bean.getOriginalPrice();
        // A positive real price shows in bold 14sp price colour; zero or a negative price goes to
        // the else branch and shows "免费" (free) in 14sp dark text with no original price.
        if(realPrice>0){
            priceUtil.append(CommonUtil.covertRMB(realPrice))
                    .setForegroundColor(CommonUtil.getColor(R.color.price_color))
                    .setFontSize(YDAutoSizeUtils.sp2px(14))
                    .setBold();
            // The original price follows in grey 12sp with a strikethrough whenever it is at least
            // the real price, e.g. real 99 and original 199 gives a bold 99 then a struck 199;
            // equal prices still show both, while a real price above the original shows alone.
            if (realPrice<=originalPrice){
                priceUtil
                        .append("  ")
                        .append(CommonUtil.covertRMB(originalPrice))
                        .setForegroundColor(CommonUtil.getColor(R.color.gray_four))
                        .setFontSize(YDAutoSizeUtils.sp2px(12))
                        .setStrikethrough();
            }
        }else{
            priceUtil.append("免费").setForegroundColor(CommonUtil.getColor(R.color.black_2a))
                    .setFontSize(YDAutoSizeUtils.sp2px(14));
        }
        holder.setText(R.id.tv_price,priceUtil.create());
    }
}
