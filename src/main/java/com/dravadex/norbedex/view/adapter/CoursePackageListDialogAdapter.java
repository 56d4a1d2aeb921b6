/*
 * Binds the courses of a course package into rows of a dialog list. A row shows learning progress
 * when the package is paid, or price and learner count when it is not, as fixed by the constructor
 * flag. Each row gets a type badge set as a left compound drawable, faded once the course is
 * finished, and a click that opens the course detail by classTypeId. The guideline offset depends
 * on the whole data list, so every row gets the same value.
 */
package com.dravadex.norbedex.view.adapter;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.net.response.bean.CourseBean;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.DrawableUtils;
import com.norbedex.edu.util.GodUtils;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;

import java.util.Locale;

public class CoursePackageListDialogAdapter extends BaseQuickAdapter<CourseBean, BaseViewHolder> {


    static String YDHXSTRING = "示例集团";

    /**
     * Set once in the constructor; showing the other mode needs a new adapter.
     */
    private boolean isPaid;

    public CoursePackageListDialogAdapter(boolean isPaid) {
        super(R.layout.item_coursepackage_detail_mode2_dialog);
        this.isPaid = isPaid;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseBean item) {
        helper.setText(com.gartaro.video.R.id.tv_title, item.getName());

        TextView tvitle = helper.getView(com.gartaro.video.R.id.tv_title);
        // The title is reset to black_2a first because a reused row may still carry the grey title
        // from the finished branch below.
        tvitle.setTextColor(CommonUtil.getColor(R.color.black_2a));
        TextView tvType = helper.getView(R.id.tv_type);

        String typeName = item.getTypeName();
        if ("一对一约课".equalsIgnoreCase(typeName)) {
            typeName = "一对一";
        }
        Guideline guideline = helper.getView(R.id.guideline);
        // The guideline is 59dp when any course in getData() has type code 5, otherwise 49dp;
        // hasMeet rescans the whole list on each bind.
        guideline.setGuidelineBegin(SizeUtils.dp2px(hasMeet() ? 59 : 49));
        TextView tvDesc = helper.getView(com.norbedex.edu.ysk.R.id.tv_desc);
        SpanUtils utils = new SpanUtils();
        boolean isFinished = false;
        if (isPaid) {
            String ctLearnCount = item.getCtLearnCount();
            float progress;
            try {
                // ctLearnCount is a string; a value that fails to parse counts as 0 and falls into
                // the not-started branch.
                progress = Float.valueOf(ctLearnCount);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                progress = 0;
            }
            // For example, "37.5" gives "已学37.5%", showing the raw string rather than the parsed
            // float. A value of 100 or more marks the course finished, greys the title and fades
            // the badge. A value of 0 or less shows "未学习" in the theme color.
            if (progress > 0 && progress < 100) {
                utils.append(String.format(Locale.CHINA, "已学%s%%", ctLearnCount))
                        .setForegroundColor(CommonUtil.getColor(R.color.gray_four));
            } else if (progress >= 100) {
                tvitle.setTextColor(CommonUtil.getColor(R.color.gray_four));
                utils.append("已学完").setForegroundColor(CommonUtil.getColor(R.color.gray_four));
                isFinished = true;
            } else {
                utils.append("未学习").setForegroundColor(CommonUtil.getThemeColor());
            }
        } else {
            Double price = item.getRealPrice();
            String formatPrice = CommonUtil.covertYuanToString(price);
            if (price > 0) {
                utils.append(String.format(Locale.CHINA, "￥%s   ", formatPrice))
                        .setForegroundColor(CommonUtil.getColor(R.color.red));
            } else {
                utils.append("免费   ").setForegroundColor(CommonUtil.getColor(R.color.black_2a));
            }
            // setBold applies to the price or free span just appended, not to the learner count
            // that follows. The three trailing spaces in those spans separate them from the count.
            utils.setBold().append(String.format(Locale.CHINA, "%d人学习", getLearnedCount(item)))
                    .setForegroundColor(CommonUtil.getColor(R.color.gray_four));
        }
        tvDesc.setText(utils.create());
        // The badge is built after the branches above because isFinished can only become true in
        // the paid branch.
        tvType.setCompoundDrawablesWithIntrinsicBounds(getTypeDrawable(isFinished, typeName), null, null, null);

        helper.itemView.setOnClickListener(v -> ModeController.startCourseDetailActivity(item.getClassTypeId()));
    }

    private int getLearnedCount(CourseBean item) {
        // Same rule as the package adapters: counts rejected by CheckUtil.isNotEmpty become 0
        // before summing.
        int preSalesBuys = CheckUtil.isNotEmpty(item.getBaseNums()) ? item.getBaseNums() : 0;
        int numberPayPeople = CheckUtil.isNotEmpty(item.getBuyNums()) ? item.getBuyNums() : 0;
        return preSalesBuys + numberPayPeople;
    }

    private boolean hasMeet() {
        for (CourseBean item : getData()) {
            if (isMeet(item)) {
                return true;
            }
        }
        return false;
    }

    private boolean isMeet(CourseBean item) {
        // Type code 5 is the only value that widens the guideline.
        return item.getType() == 5;
    }

    private Drawable getTypeDrawable(boolean isFinished, String typeName) {
        // Finished courses use the theme color through GodUtils.change40Alpha and select_blue_t40;
        // the others use the plain theme color and select_blue.
        return DrawableUtils.getShapeDrawable(typeName, mContext,
                isFinished ? GodUtils.change40Alpha(CommonUtil.getThemeColor()) : CommonUtil.getThemeColor(),
                CommonUtil.getSysColor(isFinished ? R.color.select_blue_t40 : R.color.select_blue));
    }


}
