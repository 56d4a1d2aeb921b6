/*
 * Sectioned list of course packages. Header rows use item_home_mode3_title, show the section title
 * and report clicks on their "more" view. Content rows show the package name, teacher names,
 * purchase count and price. Clicks on the agreement view and the header's more view go out through
 * the adapter's child-click listener that BaseQuickAdapter's addOnClickListener registers.
 */
package com.dravadex.norbedex.view.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbedex.edu.net.response.bean.CoursePackageBean;
import com.norbedex.edu.net.response.bean.CoursePackageBeanSection;
import com.norbedex.edu.net.response.bean.RelatedTeachers;
import com.norbedex.edu.util.CommonUtil;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.view.widget.MultiTextViews;

import java.util.ArrayList;
import java.util.List;

public class HomeMode3CoursePkgAdapter  extends BaseSectionQuickAdapter<CoursePackageBeanSection, BaseViewHolder> {
    /**
     * Type codes accepted by setType. The field defaults to TYPE_SHOW_COURSEPACKAGE, and the
     * constructor sets it to that again.
     */
    public static final int TYPE_SHOW_COURSEPACKAGE = 1001;
    public static final int TYPE_MYCOURSEPACKAGE = 1002;
    public static final int TYPE_FAVORITE_COURSEPACKAGE = 1003;


    Context context;
    static String YDHXSTRING = "Example Co.";
    int home_space;
    int home_bottom_space ;
    public int mStatus = 0;
    ViewClickListener viewClickListener ;
    int type = TYPE_SHOW_COURSEPACKAGE;
    boolean visAgreement = false;

    public HomeMode3CoursePkgAdapter(Context context, List<CoursePackageBeanSection> data) {
        super(R.layout.item_home_mode3_course_pkg,R.layout.item_home_mode3_title, data);
        this.context = context;
        // Dimension values in pixels, cast down to int, which truncates any fraction.
        home_space = (int) context.getResources().getDimension(R.dimen.home_space);
        home_bottom_space = (int) context.getResources().getDimension(R.dimen.home_bottom_space);
        type = TYPE_SHOW_COURSEPACKAGE;
    }
    public void setVisAgreement(boolean visAgreement) {
        this.visAgreement = visAgreement;
    }

    public void setViewClickListener(ViewClickListener viewClickListener) {
        this.viewClickListener = viewClickListener;
    }

    public void setmStatus (int status){
        this.mStatus = status;

    }

    public void setType(int type){
        this.type = type;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, CoursePackageBeanSection item) {
        // The header text comes from the section's header field rather than from a package bean.
        helper.setText(R.id.item_home_title_name,item.header);
        helper.addOnClickListener(R.id.item_home_title_more);
    }

    @Override
    protected void convert(BaseViewHolder helper, CoursePackageBeanSection sectionItem) {
        CoursePackageBean coursePackageBean = sectionItem.t;
        helper.addOnClickListener(R.id.item_course_agreement);
        MultiTextViews multiTextViews = helper.getView(R.id.multi_text_teacher);
        multiTextViews.setCurrentTextColor(CommonUtil.getColor(R.color.course_teacher_color));
        // Collects only non-empty teacher names, so a teacher with a null or blank name is
        // skipped. When no names are left, the view is set to GONE so no empty teacher row shows.
        List<String> teaList = new ArrayList<>();
        if (CheckUtil.isNotEmpty(coursePackageBean.getRelatedTeachers())){
            for (RelatedTeachers relatedTeachers : coursePackageBean.getRelatedTeachers()){
                if (!TextUtils.isEmpty(relatedTeachers.getName())){
                    teaList.add(relatedTeachers.getName());
                }
            }
        }
        if (teaList.size() > 0){
            multiTextViews.setList(teaList);
            multiTextViews.setVisibility(View.VISIBLE);
        }else {
            multiTextViews.setVisibility(View.GONE);
        }
        TextView tvPrice = helper.getView(R.id.item_course_free);
        TextView tvOldPrice = helper.getView(R.id.item_course_old_price);
        View tvDiscText = helper.getView(R.id.item_course_time);
        // This view is hidden on every bind. No branch here makes it visible again.
        tvDiscText.setVisibility(View.GONE);
        helper.setText(R.id.item_course_name, coursePackageBean.getName());
        //已有N人购买
        String numComments =  String.format("已有%d人购买", coursePackageBean.getTotalCount());
        helper.setText(R.id.item_course_people, numComments);
        double sellPrice = coursePackageBean.getRealPrice();
        // Prices are filled only for sell type 0; otherwise they are cleared.
        if (coursePackageBean.getSellType() == 0) {

            // The struck-through original price needs all three conditions: a nonzero original
            // price, a nonzero sell price, and a hide flag of 0. For example, original 199, real
            // 99 and flag 0 show it; a free course never shows it. OR-ing in the strike flag keeps
            // any paint flags already set.
            if (coursePackageBean.getOriginalPrice() != 0 && sellPrice != 0 && coursePackageBean.getIsHideOriginalPrice() == 0) {
                tvOldPrice.setVisibility(View.VISIBLE);
                tvOldPrice.getPaint().setAntiAlias(true);//抗锯齿
                tvOldPrice.getPaint().setFlags(tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                String oldPrice = CommonUtil.covertYuanToString(coursePackageBean.getOriginalPrice());

                tvOldPrice.setText(oldPrice);
            } else {
                tvOldPrice.setVisibility(View.GONE);
            }
            //0元课程显示是 免费
            if (sellPrice == 0) {
                // A zero sell price shows "免费" in the free colour. Any other price is formatted by
                // covertYuanToString, gets "RMB" appended and uses the price colour.
                tvPrice.setText("免费");
                tvPrice.setTextColor(CommonUtil.getColor(R.color.free_color));
            } else {
                tvPrice.setText(CommonUtil.covertYuanToString(sellPrice) + "RMB");

                tvPrice.setTextColor(CommonUtil.getColor(R.color.price_color));
            }

        } else {
            // Other sell types clear the price text and hide the old price. The text colour is
            // left as it was from the last bind.
            tvPrice.setText("");
            tvOldPrice.setVisibility(View.GONE);
        }
    }

    /**
     * Callback that receives the package bean.
     */
    public interface ViewClickListener {
        void onClick(CoursePackageBean bean);
    }
}
