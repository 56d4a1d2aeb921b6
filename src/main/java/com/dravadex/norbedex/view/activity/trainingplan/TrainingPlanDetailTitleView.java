/*
 * Draws the header for a training plan: the name, a price or validity line, a purchase or stage
 * summary, and an optional study-group QR button. setData arranges the same text views in two
 * ways. Bought plans show the validity time and the stage and course counts. Unbought plans show
 * the styled price with the validity below it, or the validity alone when there is no price text,
 * plus the buyer count. The QR button is made visible only when setData also creates the dialog
 * that the button's click shows.
 */
package com.dravadex.norbedex.view.activity.trainingplan;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.allen.library.SuperButton;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.norbedex.edu.net.response.bean.TrainingPlanBean;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.view.dialog.CourseDetailQrCodeDialog;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.YDAutoSizeUtils;
import com.dravadex.norbedex.view.activity.coursePackage.CoursePackageDetailViewTwo;

import java.util.Locale;

public class TrainingPlanDetailTitleView extends FrameLayout {
    private TextView title;
    private TextView right;
    private TextView bottom;

    private TextView left;
    private CoursePackageDetailViewTwo mView;

    private CourseDetailQrCodeDialog dialog;
    private SuperButton package_tow_sb_qr_code;

    private TrainingPlanDetailTitleView(Context context) {
        this(context, null);
    }


    public TrainingPlanDetailTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrainingPlanDetailTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflated without a parent, then attached to this frame with addView at the end of
        // initView.
        View inflate = LayoutInflater.from(context).inflate(R.layout.view_coursepackage_title, null);
        title = inflate.findViewById(R.id.title);
        right = inflate.findViewById(R.id.price);
        bottom = inflate.findViewById(R.id.timeSpan);
        left = inflate.findViewById(R.id.buy);
        package_tow_sb_qr_code = inflate.findViewById(R.id.package_tow_sb_qr_code);
        Drawable drawable = context.getResources().getDrawable(R.mipmap.qrcode_icon);
        //调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        package_tow_sb_qr_code.setCompoundDrawables(drawable, null, null, null);
        package_tow_sb_qr_code.setShapeStrokeColor(CommonUtil.getThemeColor()).setShapeSolidColor(CommonUtil.getColor(R.color.white)).setUseShape();
        package_tow_sb_qr_code.setTextColor(CommonUtil.getThemeColor());
        // The button reads join study group. Its click shows the dialog titled scan to join study
        // group.
        package_tow_sb_qr_code.setText("加入学习群");
        package_tow_sb_qr_code.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.show();
                dialog.initTitleContent("扫码加入学习群");
            }
        });

        left.setTextColor(CommonUtil.getThemeColor());
        addView(inflate);
    }

    /**
     * An empty bean leaves the view unchanged.
     */
    public void setData(TrainingPlanBean bean) {
        if (CheckUtil.isEmpty(bean)) {
            return;
        }
        title.setText(bean.getName());
        String validityTime = bean.getValidityTime();
        boolean hasBuy = bean.hasBuy();

        if (hasBuy) {
            bottom.setVisibility(View.GONE);
            SpannableStringBuilder paidSpanTime = getPaidSpanTime(validityTime);
            right.setText(paidSpanTime);
            String stageSpan = getStageText(bean);

            left.setText(stageSpan);
        } else {
            // Price text is empty only for a sell type other than 0. In that case the price slot
            // shows the validity time in gray and the bottom line is hidden.
            if (CheckUtil.isNotEmpty(getPriceContent(bean).toString())) {
                bottom.setVisibility(VISIBLE);
                bottom.setText(validityTime);
                right.setText(getPriceContent(bean));
            } else {
                right.setTextColor(CommonUtil.getColor(R.color.gray_four));
                right.setText(validityTime);
                bottom.setVisibility(View.GONE);
            }
            int signUp = bean.getSignUp();
            // Formats the buyer count with a Chinese suffix meaning people have bought, e.g. 12
            // gives "12人已购买".
            left.setText(String.format(Locale.CHINA, "%d人已购买", signUp));
        }
        // The QR button appears only when the open flag is 1 and a code is present. Each such call
        // creates a new dialog.
        if (bean.getQrCodeOpen() == 1 && CheckUtil.isNotEmpty(bean.getQrCode())) {
            package_tow_sb_qr_code.setVisibility(View.VISIBLE);
            dialog = new CourseDetailQrCodeDialog(getContext(), bean.getQrCode());
        } else {
            package_tow_sb_qr_code.setVisibility(View.GONE);
        }
    }

    /**
     * Example: 3 stages and 12 courses give "阶段 3 | 课程 12".
     */
    private String getStageText(TrainingPlanBean bean) {
        StringBuilder sb = new StringBuilder();
        sb.append("阶段 " + bean.getStageCount());
        sb.append(" | 课程 " + bean.getCourseCount());
        return sb.toString();
    }

    /**
     * Sell type 0 gives a red bold 20sp price, or a bold black free label when the real price is 0
     * or less. Either is followed by an 8dp gap and a small gray struck-through original price.
     * For example, real price 0 and original 99 shows free, then the struck original. Any other
     * sell type returns empty text.
     */
    private SpannableStringBuilder getPriceContent(TrainingPlanBean bean) {


        double realPrice = bean.getRealPrice();
        double originalPrice = bean.getOriginalPrice();

        SpanUtils spanUtils = new SpanUtils();
        if (bean.getSellType() == 0) {
            if (realPrice > 0) {
                spanUtils.append(String.format("￥%s", CommonUtil.covertYuanToString(realPrice)))
                        .setForegroundColor(CommonUtil.getColor(R.color.red))
                        .setFontSize(YDAutoSizeUtils.sp2px(20))
                        .setBold();
            } else {
                spanUtils.append("免费")
                        .setFontSize(SizeUtils.dp2px(16))
                        .setForegroundColor(CommonUtil.getColor(R.color.black_2a))
                        .setBold();

            }
            spanUtils.appendSpace(SizeUtils.dp2px(8))
                    .append(String.format("原价:￥%s", CommonUtil.covertYuanToString(originalPrice)))
                    .setForegroundColor(CommonUtil.getColor(R.color.gray_four))
                    .setFontSize(YDAutoSizeUtils.sp2px(10))
                    .setStrikethrough();

        }
        return spanUtils.create();
    }

    /**
     * Gray span, sized from 12dp, for the validity time shown in the price slot of bought plans.
     */
    private SpannableStringBuilder getPaidSpanTime(String name) {
        SpanUtils spanUtils = new SpanUtils();
        spanUtils.append(name)
                .setForegroundColor(CommonUtil.getColor(R.color.gray_four))
                .setFontSize(SizeUtils.dp2px(12));
        return spanUtils.create();
    }

    /**
     * Theme-colored span of the given text, sized from 12dp.
     */
    private SpannableStringBuilder getStageSpan(String name) {
        SpanUtils spanUtils = new SpanUtils();
        spanUtils.append(name)
                .setForegroundColor(CommonUtil.getThemeColor())
                .setFontSize(SizeUtils.dp2px(12));
        return spanUtils.create();
    }

    static String YDHXSTRING = "示例机构";

}
