/*
 * Backs a sectioned list of course packages: header rows show a section title with a "see more"
 * link, and content rows show name, lesson count, teacher avatars and prices. Prices are based on
 * the real price only. Taps on "see more" in headers and on the agreement view in each row are
 * reported through the base adapter's child-click listener with the row position. The status,
 * type, agreement-visibility and click-callback fields are only stored by their setters in this
 * code.
 */
package com.dravadex.norbedex.view.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.util.TypedValue;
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
import com.dravadex.norbedex.view.widget.MultiHorizontalTextImageViews;

import java.util.LinkedHashMap;
import java.util.List;

public class HomeMode2CoursePkgAdapter extends BaseSectionQuickAdapter<CoursePackageBeanSection, BaseViewHolder> {

    static String YDHXSTRING = "Example Company";

    Context context;

    public int mStatus = 0;
    /**
     * Values intended for the type field; the field starts as TYPE_SHOW_COURSEPACKAGE, and the
     * constructor sets it to that value again.
     */
    public final static int TYPE_SHOW_COURSEPACKAGE = 1001;
    public final static int TYPE_MYCOURSEPACKAGE = 1002;
    public final static int TYPE_FAVORITE_COURSEPACKAGE = 1003;
    int type = TYPE_SHOW_COURSEPACKAGE;
    boolean visAgreement = false;

    public void setVisAgreement(boolean visAgreement) {
        this.visAgreement = visAgreement;
    }

    public void setViewClickListener(ViewClickListener viewClickListener) {
        this.viewClickListener = viewClickListener;
    }

    ViewClickListener viewClickListener;

    /**
     * Callback that receives the package bean; it is held in viewClickListener once
     * setViewClickListener is called.
     */
    public interface ViewClickListener {
        void onClick(CoursePackageBean bean);
    }

    public void setmStatus(int status) {
        mStatus = status;
    }

    public HomeMode2CoursePkgAdapter(Context context, List<CoursePackageBeanSection> data) {
        super(R.layout.item_home_mode2_course, R.layout.item_home_mode2_course_title, data);
        this.context = context;
        type = TYPE_SHOW_COURSEPACKAGE;
    }

    public void setType(int type) {
        this.type = type;
    }


    @Override
    protected void convertHead(BaseViewHolder helper, CoursePackageBeanSection item) {
        helper.setText(R.id.item_home_title_name, item.header);
        helper.setText(R.id.item_home_title_more, "查看更多");
        helper.addOnClickListener(R.id.item_home_title_more);
    }

    @Override
    protected void convert(BaseViewHolder helper, CoursePackageBeanSection item) {
        CoursePackageBean newBean = item.t;
        // Registered on every bind so that taps on the agreement view reach the child-click
        // listener.
        helper.addOnClickListener(R.id.item_course_agreement);
        //老师头像昵称
        MultiHorizontalTextImageViews people = helper.getView(R.id.item_course_people);

        LinkedHashMap<String, String> teacherMap = new LinkedHashMap();
        // isNotEmpty skips both null and empty teacher lists; setList still receives the map when
        // it is empty, and the view's visibility is left as the layout set it.
        if (CheckUtil.isNotEmpty(newBean.getRelatedTeachers())) {
            for (RelatedTeachers data : newBean.getRelatedTeachers()) {
                if (CheckUtil.isNotEmpty(data))
                    teacherMap.put(data.getName(), CommonUtil.getImageUrl(data.getHeadPic()));
            }
        }
        people.setList(teacherMap);

        TextView free = helper.getView(R.id.item_course_free);
        TextView oldPrice = helper.getView(R.id.item_course_old_price);
        // Lesson count followed by the lessons suffix; e.g. 12 gives "12次课".
        helper.setText(R.id.item_course_time, newBean.getCountLesson() + "次课");
        helper.setText(R.id.item_course_name, newBean.getName());
        //设置现价 原价
        int sellType = newBean.getSellType();

        // Reset first so that recycled rows start hidden. Only the sell-type-0 branch makes it
        // visible again, and only when both prices are nonzero and the hide flag is 0.
        oldPrice.setVisibility(View.GONE);
        if (sellType == 0) {
            double currentPrice = 0.00;
            currentPrice = newBean.getRealPrice();
            if (newBean.getOriginalPrice() != 0.00 && currentPrice != 0.00 && newBean.getIsHideOriginalPrice() == 0) {
                oldPrice.setVisibility(View.VISIBLE);
                oldPrice.getPaint().setAntiAlias(true);
                oldPrice.getPaint().setFlags(oldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                oldPrice.setTextColor(CommonUtil.getColor(R.color.free_def_color));
                oldPrice.setText("￥" + CommonUtil.covertYuanToString(newBean.getOriginalPrice()));
            }
            // A zero price shows the free label at 16sp in the free colour; any other price shows
            // a yuan-sign prefix at 12sp in the price colour.
            if (currentPrice == 0) {
                free.setText("免费");
                free.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                free.setTextColor(CommonUtil.getColor(R.color.free_color));
            } else {
                free.setText("￥" + CommonUtil.covertYuanToString(currentPrice));
                free.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                free.setTextColor(CommonUtil.getColor(R.color.price_color));
            }
        } else {
            // Other sell types blank the current price; the original price is already hidden by
            // the reset above.
            free.setText("");
        }

    }


}
