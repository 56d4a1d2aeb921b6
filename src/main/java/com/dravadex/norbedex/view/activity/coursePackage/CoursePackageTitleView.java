/*
 * Renders the header of a course package: its name, validity text, price or progress, and a button
 * that opens a group QR-code dialog. setData reads the bean and the host's paid flag. Paid users
 * see the validity line in the price slot and the stage and course counts in the left text.
 * Everyone else sees validity below, the price span and a buyer count. The QR button and its
 * dialog appear only for buyers whose bean carries a QR image. The host must come from the
 * CoursePackageDetailViewTwo constructor, since setData and getTimeTextNew call mView.isPaid().
 */
package com.dravadex.norbedex.view.activity.coursePackage;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.allen.library.SuperButton;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.norbedex.edu.net.response.bean.CoursePackageNewBean;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.view.dialog.CourseDetailQrCodeDialog;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.DateUtil;
import com.dravadex.norbedex.basemodule.util.YDAutoSizeUtils;

import java.util.Locale;

/**
 * 课程包介绍
 */
/*@formatter:off*/
public class CoursePackageTitleView extends FrameLayout {

    static String YDHXSTRING = "Example Co.";
    /**
     * Named by position rather than content: right holds the price or the validity line, left
     * holds the buyer count or the stage counts, and bottom holds validity for unpaid users.
     */
    private TextView title, right, bottom, left;
    private SuperButton package_tow_sb_qr_code;
    /**
     * The click handler relies on setData having made the button visible, which is also where this
     * dialog is created.
     */
    private CourseDetailQrCodeDialog dialog;
    private CoursePackageDetailViewTwo mView;// 外部的View

    public CoursePackageTitleView(CoursePackageDetailViewTwo view) {
        this(view.getViewContext());
        this.mView = view;
    }

    private CoursePackageTitleView(Context context) {
        this(context, null);
    }

    public CoursePackageTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoursePackageTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context context) {
        // Inflated with no parent and added last in initView, after all view lookups.
        View inflate = LayoutInflater.from(context).inflate(R.layout.view_coursepackage_title, null);
        title = inflate.findViewById(R.id.title);
        right = inflate.findViewById(R.id.price);
        bottom = inflate.findViewById(R.id.timeSpan);
        left = inflate.findViewById(R.id.buy);
        package_tow_sb_qr_code = inflate.findViewById(R.id.package_tow_sb_qr_code);
        package_tow_sb_qr_code.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.show();
            }
        });
        // The buy text takes the theme color once here; setData changes only its text.
        left.setTextColor(CommonUtil.getThemeColor());
        addView(inflate);
    }

    public void setData(CoursePackageNewBean coursePackageNewBean) {
        if (CheckUtil.isEmpty(coursePackageNewBean)) {
            return;
        }
        title.setText(coursePackageNewBean.getName());
        String timeText = getTimeTextNew(coursePackageNewBean);
        // mView.isPaid() picks the layout mode; getTimeTextNew already used the same flag to
        // choose the validity text.
        if (mView.isPaid()) {
            bottom.setVisibility(GONE);
            String stageText = getStageText(coursePackageNewBean);
            SpannableStringBuilder spannableStringBuilder = getPaidSpanTime(timeText);
            right.setText(spannableStringBuilder);
            left.setText(stageText);
        } else {
            bottom.setVisibility(VISIBLE);
            bottom.setText(timeText);
            SpannableStringBuilder priceContentSpan = getPriceContent(coursePackageNewBean);
            right.setText(priceContentSpan);
            // Null counts are treated as 0; for example base 120 and buy null shows 120 people
            // bought.
            left.setText(String.format(
                    Locale.CHINA, "%d人已购买", (CheckUtil.isNotEmpty(coursePackageNewBean.getBaseNums()) ? coursePackageNewBean.getBaseNums() : 0) +
                            (CheckUtil.isNotEmpty(coursePackageNewBean.getBuyNums()) ? coursePackageNewBean.getBuyNums() : 0)));
        }
        // hasBuy must be exactly 1; otherwise the button hides, but a dialog from an earlier call
        // stays referenced.
        if (coursePackageNewBean.getHasBuy() == 1 && CheckUtil.isNotEmpty(coursePackageNewBean.getGroupQrImg())) {// 购买过了并且二维码不为空
            package_tow_sb_qr_code.setVisibility(VISIBLE);
            dialog = new CourseDetailQrCodeDialog(getContext(), coursePackageNewBean.getGroupQrImg());
        } else {
            package_tow_sb_qr_code.setVisibility(GONE);
        }
    }

    private String getStageText(CoursePackageNewBean coursePackageNewBean) {
        return String.format(Locale.CHINA, "阶段 %d | 课程 %d",
                coursePackageNewBean.getStageCount(),
                coursePackageNewBean.getClassTypeCount());
    }

    /**
     * Matches the full prefixed string that the time-text methods produce when no term applies.
     */
    private boolean isUnlimited(String timeText) {
        return timeText.equalsIgnoreCase("课程包有效期：无限期");
    }

    /**
     * Builds validity text from the expiry state and flag alone, without the paid split that
     * getTimeTextNew adds; an expired package wins over any flag.
     */
    private String getTimeText(CoursePackageNewBean coursePackageNewBean) {
        boolean outDate = coursePackageNewBean.isOutDate();
        long validityDate = coursePackageNewBean.getValidityDate();
        int validityFlag = coursePackageNewBean.getValidityFlag();
        int validityDay;
        String timeText = "无限期";
        if (outDate) {
            timeText = "已过期";
        } else {
            switch (validityFlag) {
                case 2:
                    if (validityDate > 0) {
                        timeText = DateUtil.getYearMonthDay(validityDate);
                    }
                    break;
                case 1:
                    validityDay = coursePackageNewBean.getValidityDay();
                    final boolean isOut = validityDay == 0;
                    if (!isOut) {
                        timeText = String.format(Locale.CHINA, "%d天", validityDay);
                    }
                    break;
                case 0:
                    break;
                // Unknown flags leave only the prefix with an empty value.
                default:
                    timeText = "";
            }
        }
        return String.format("课程包有效期：%s", timeText);
    }

    /**
     * For paid users the server string is used unless the package has expired. For others,
     * validityFlag decides: 2 gives the formatted date when positive, 1 gives the day count, and 0
     * keeps the unlimited text. Example: flag 1 with day 30 yields the prefix followed by 30天,
     * while day 0 keeps the unlimited text.
     */
    private String getTimeTextNew(CoursePackageNewBean coursePackageNewBean) {
        int validityDay;
        String timeText = "无限期";
        if (mView.isPaid()) {
            final boolean outDate = coursePackageNewBean.isOutDate();
            if (!outDate) {
                timeText = coursePackageNewBean.getValidityDayStr();
            } else {
                timeText = "已过期";
            }
        } else {
            long validityDate = coursePackageNewBean.getValidityDate();
            int validityFlag = coursePackageNewBean.getValidityFlag();
            switch (validityFlag) {
                case 2:
                    if (validityDate > 0) {
                        timeText = DateUtil.getYearMonthDay(validityDate);
                    }
                    break;
                case 1:
                    validityDay = coursePackageNewBean.getValidityDay();
                    final boolean isOut = validityDay == 0;
                    if (!isOut) {
                        timeText = String.format(Locale.CHINA, "%d天", validityDay);
                    }
                    break;
                case 0:
                    break;
                default:
                    timeText = "";
            }
        }
        return String.format("课程包有效期：%s", timeText);
    }

    /**
     * Only sellType 0 gets any spans; other sell types return an empty builder, leaving the price
     * slot blank.
     */
    private SpannableStringBuilder getPriceContent(CoursePackageNewBean data) {
        double vip = data.getcurrentVipPrice();
        double origin = data.getOriginalPrice();
        SpanUtils spanUtils = new SpanUtils();
        if (data.getSellType() == 0) {
            // A VIP price of 0 or below shows the free label instead of an amount.
            if (vip > 0) {
                spanUtils.append(String.format("￥%s", CommonUtil.covertYuanToString(vip))).setForegroundColor(CommonUtil.getColor(R.color.red))
                        .setFontSize(YDAutoSizeUtils.sp2px(20))
                        .setBold();
            } else {
                spanUtils.append("免费")
                        .setFontSize(SizeUtils.dp2px(16))
                        .setForegroundColor(CommonUtil.getColor(R.color.black_2a))
                        .setBold();
            }
            // Example: vip 99 and origin 199 with hiding off shows the red VIP price, then an 8dp
            // gap and the struck-through original price; equal prices omit the original.
            if (vip < origin && data.getIsHideOriginalPrice() == 0) {
                spanUtils.appendSpace(SizeUtils.dp2px(8)).append(String.format("原价:￥%s", CommonUtil.covertYuanToString(origin))).setForegroundColor
                        (CommonUtil.getColor(R.color.gray_four))
                        .setFontSize(YDAutoSizeUtils.sp2px(10)).setStrikethrough();
            }
        }
        return spanUtils.create();
    }

    /**
     * Grey 12dp text for the paid validity line that goes in the right slot.
     */
    private SpannableStringBuilder getPaidSpanTime(String timeText) {
        SpanUtils spanUtils = new SpanUtils();
        spanUtils.append(timeText).setForegroundColor(CommonUtil.getColor(R.color.gray_four)).setFontSize(SizeUtils.dp2px(12));
        return spanUtils.create();
    }

    /**
     * Theme-colored 12dp span of the given text; setData sets plain stage text instead.
     */
    private SpannableStringBuilder getStageSpan(String str) {
        SpanUtils spanUtils = new SpanUtils();
        spanUtils.append(str).setForegroundColor(CommonUtil.getThemeColor()).setFontSize(SizeUtils.dp2px(12));
        return spanUtils.create();
    }


}
