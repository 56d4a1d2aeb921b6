/*
 * Binds course-package sections for a sectioned list; the price area of each row changes with a
 * mode set through setType. Show mode displays a sale price, my-packages mode displays learning
 * progress, and favourites mode displays a cancel-favourite action. Headers get a title and a
 * clickable more view. The agreement view depends on both setVisAgreement and the bean's protocol
 * flag. setViewClickListener supplies the callback that favourites-mode clicks call with the row
 * position. Each setter only stores a field that convert reads, so changes apply on the next bind.
 */
package com.dravadex.norbedex.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.orhanobut.logger.Logger;
import com.norbedex.edu.config.GlideApp;
import com.norbedex.edu.net.response.bean.CoursePackageBean;
import com.norbedex.edu.net.response.bean.CoursePackageBeanSection;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.TextViewUtils;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.view.widget.ImageTextView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class HomeCourseFooterAdapter extends BaseSectionQuickAdapter<CoursePackageBeanSection, BaseViewHolder> {
    /**
     * convert compares type against these three values to choose what the price view shows.
     */
    public static final int TYPE_SHOW_COURSEPACKAGE = 1001;
    public static final int TYPE_MYCOURSEPACKAGE = 1002;
    public static final int TYPE_FAVORITE_COURSEPACKAGE = 1003;
    static String YDHXSTRING = "Example Company Ltd.";
    public int mStatus = 0; //课程状态

    /**
     * Called with the row's adapter position when the favourites-mode price view is clicked. It
     * may be left unset.
     */
    FavorClickListener listener;

    public interface FavorClickListener {
        void onClick(int position);
    }

    Context context;
    int home_space;
    int home_bottom_space;
    /**
     * Defaults to show mode, so prices are rendered until setType selects another mode.
     */
    int type = TYPE_SHOW_COURSEPACKAGE;

    public HomeCourseFooterAdapter(Context context, int layoutResId, int sectionHeadResId, List<CoursePackageBeanSection> data) {
        super(layoutResId, sectionHeadResId, data);
        this.context = context;
        home_space = (int) context.getResources().getDimension(R.dimen.home_space);
        home_bottom_space = (int) context.getResources().getDimension(R.dimen.home_bottom_space);
        type = TYPE_SHOW_COURSEPACKAGE;
    }

    /**
     * The agreement view is visible only when this is true and the bean's isShowProtocol is also
     * true; otherwise it is GONE.
     */
    boolean visAgreement = false;

    public void setVisAgreement(boolean visAgreement) {
        this.visAgreement = visAgreement;
    }

    public void setViewClickListener(FavorClickListener listener) {
        this.listener = listener;
    }

    public void setmStatus(int mStatus) {
        this.mStatus = mStatus;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, CoursePackageBeanSection item) {
        helper.setText(R.id.item_home_title_name, item.header);
        helper.addOnClickListener(R.id.item_home_title_more);

    }

    @Override
    protected void convert(BaseViewHolder helper, CoursePackageBeanSection item) {

        CoursePackageBean bean = item.t;

        ImageView course_image = helper.getView(R.id.item_course_image);
        TextView course_title = helper.getView(R.id.item_home_title_name);
        TextView item_course_people = helper.getView(R.id.item_course_people);
        ImageTextView item_course_price = helper.getView(R.id.item_course_free);
        TextView item_course_count = helper.getView(R.id.item_course_count);
        LinearLayout item_course_agreement = helper.getView(R.id.item_course_agreement);

        // Agreement clicks are routed to the adapter's child-click listener.
        helper.addOnClickListener(R.id.item_course_agreement);

        FrameLayout check_layout = helper.getView(R.id.item_course_check_layout);
        CheckBox item_course_check = helper.getView(R.id.item_course_check);

        if (bean.isShowProtocol() && visAgreement) {
            item_course_agreement.setVisibility(View.VISIBLE);
        } else {
            item_course_agreement.setVisibility(View.GONE);
        }

        TextViewUtils.setText(course_title, bean.getName());

        // Counts failing the CheckUtil check count as 0, so base 30 and buy 7 show "37".
        int num = CheckUtil.isNotEmpty(bean.getBaseNums()) ? bean.getBaseNums() : 0;
        int buyNum = CheckUtil.isNotEmpty(bean.getBuyNums()) ? bean.getBuyNums() : 0;
        num = num + buyNum;
        TextViewUtils.setText(item_course_people, String.valueOf(num));
        // The cover path is passed through CommonUtil.getImageUrl before Glide loads it, with
        // img_default as both placeholder and error image.
        GlideApp.with(context)
                .load(CommonUtil.getImageUrl(bean.getCover()))
                .placeholder(R.mipmap.img_default)
                .error(R.mipmap.img_default)
                .into(course_image);

        // Builds one line from the stage count and class-type count; 3 stages and 12 types give
        // "阶段 3 | 课程 12".
        TextViewUtils.setText(item_course_count, "阶段 " + bean.getStageCount() + " | 课程 " + bean.getClassTypeCount());

        if (type == TYPE_SHOW_COURSEPACKAGE) {
            // The price is shown only when sell type is 0; otherwise the price text is cleared.
            if (bean.getSellType() == 0) {
                // A real price of exactly 0 gets the free label in the theme colour. Otherwise the
                // price is formatted as yuan in red.
                if (bean.getRealPrice() == 0) {
                    item_course_price.setText("免费");
                    item_course_price.setTextColor(CommonUtil.getThemeColor());
                } else {
                    item_course_price.setText("￥" + CommonUtil.covertYuanToString(bean.getRealPrice()));
                    item_course_price.setTextColor(CommonUtil.getColor(R.color.red));
                }
            } else {
                item_course_price.setText("");
            }

        } else if (type == TYPE_MYCOURSEPACKAGE) {
            // The learn percent is followed by a percent sign, so 45 renders as the progress label
            // with "45%".
            String price = "学习进度：" + bean.getClassPackageLearnPercent();
            item_course_price.setText(price + "%");
            item_course_price.setTextColor(CommonUtil.getColor(R.color.red));
        } else if (type == TYPE_FAVORITE_COURSEPACKAGE) {
            // The position is captured at bind time, and that is the value the click later
            // reports.
            final int position = helper.getAdapterPosition();
            Logger.d("取消收藏:" + position);
            Drawable drawable_img = context.getResources().getDrawable(R.mipmap.pitchon);
            item_course_price.setDrawableLeft(drawable_img);
            item_course_price.setText("取消收藏");
            item_course_price.setTextColor(CommonUtil.getColor(R.color.gray_four));
            // throttleFirst lets the first click through and drops further clicks within 500 ms,
            // so a quick double tap calls the listener once.
            RxView.clicks(item_course_price).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    // With no listener set, the click does nothing.
                    if (CheckUtil.isNotEmpty(listener)) {
                        listener.onClick(position);
                    }
                }
            });
        }
    }
}
