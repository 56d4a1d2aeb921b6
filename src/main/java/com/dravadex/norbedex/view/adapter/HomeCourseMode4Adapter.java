/*
 * Binds a flat list of recommended courses. Each row shows a cover image, a numbered badge, a
 * phase button, a price, the name and a learner count. convert receives a CourseBean directly
 * rather than a section wrapper. It builds the price as spanned text and sets it together with the
 * name and the count at the end.
 */
package com.dravadex.norbedex.view.adapter;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.allen.library.SuperButton;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.norbedex.edu.config.GlideApp;
import com.norbedex.edu.net.response.bean.CourseBean;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.GodUtils;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.YDAutoSizeUtils;

import java.util.List;

public class HomeCourseMode4Adapter extends BaseQuickAdapter<CourseBean, BaseViewHolder> {
    static String YDHXSTRING = "示例单位";

    public HomeCourseMode4Adapter(FragmentActivity activity, List<CourseBean> data) {
        super(R.layout.item_home_mode4_recoment_course, data);
    }

    /**
     * 设计的bindView
     */
    @Override
    protected void convert(BaseViewHolder holder, CourseBean item) {
        RoundedImageView imageCover = holder.getView(R.id.coursePKImageIcon);
        String cover = item.getCover();
        // An empty cover falls back to coverUrl; Glide shows img_default while loading and when
        // loading fails.
        if (CheckUtil.isEmpty(cover)) {
            cover = item.getCoverUrl();
        }
        GlideApp.with(mContext)
                .load(CommonUtil.getImageUrl(cover))
                .placeholder(R.mipmap.img_default)
                .error(R.mipmap.img_default)
                .into(imageCover);
        holder.setTextColor(R.id.coursePKTvPhase, CommonUtil.getThemeColor());
        // The badge background is looked up by a name prefix plus the row's layout position plus
        // one, so the first row passes 1.
        holder.setBackgroundRes(R.id.course_pkg_number,
                CommonUtil.getResId("yd_home_item_pkg_icon_", holder.getLayoutPosition() + 1));
        SpanUtils utils = new SpanUtils();
        // Price text is built only for sellType 0; for any other type the span stays empty, so the
        // price view is set to empty text.
        if (item.getSellType() == 0) {
            if (item.getRealPrice() == 0) {
                utils.append("免费")
                        .setForegroundColor(CommonUtil.getColor(R.color.price_color))
                        .setFontSize(YDAutoSizeUtils.sp2px(13))
                        .setBold();
            } else {
                utils.append("￥" + CommonUtil.covertYuanToString(item.getRealPrice()))
                        .setForegroundColor(CommonUtil.getColor(R.color.price_color))
                        .setFontSize(YDAutoSizeUtils.sp2px(13));
            }
        }
        SuperButton button = (SuperButton) holder.getView(R.id.coursePKTvPhase);
        // The button gets a theme-coloured outline over a fill that change10Alpha derives from the
        // same colour, so it follows the theme on every bind.
        button.setShapeStrokeColor(CommonUtil.getThemeColor())
                .setShapeSolidColor(GodUtils.change10Alpha(CommonUtil.getThemeColor()))
                .setShapeCornersRadius(3)
                .setShapeStrokeWidth(1)
                .setUseShape();
        // With both item names empty, the button becomes INVISIBLE and keeps its space. Otherwise
        // the names are joined with a dash; for example, only a first name "A" gives "A-".
        if (CheckUtil.isEmpty(item.getItemOneName())&&CheckUtil.isEmpty(item.getItemSecondName())){
            button.setVisibility(View.INVISIBLE);
        }else {
            button.setVisibility(View.VISIBLE);
            button.setText(                    (CheckUtil.isNotEmpty(item.getItemOneName()) ? item.getItemOneName() : "") +
                    "-" +
                    (CheckUtil.isNotEmpty(item.getItemSecondName()) ? item.getItemSecondName() : "")
            );

        }
        //添加数据，布局的id
        int pNumber = 0;
        // The learner count sums the base and purchase numbers, skipping any that CheckUtil
        // reports empty; for example, 80 and 20 show "100人已学习".
        if (CheckUtil.isNotEmpty(item.getBaseNums()))
            pNumber += item.getBaseNums();
        if (CheckUtil.isNotEmpty(item.getBuyNums()))
            pNumber += item.getBuyNums();
        holder.setText(R.id.coursePKTvMoney, utils.create())
                .setText(R.id.coursePKTvName, item.getName())
                .setText(R.id.coursePkTvPNumber, pNumber+"人已学习");
    }
}
