/*
 * Shows coupon cards on the home page. Tapping a card's top area posts a
 * `HomeCouponItemOnClickEvent` with the coupon id on the default EventBus. The description area
 * either opens the coupon's goods page or shows scope text from `setDecs`. `setCouponType` writes
 * the type name and an amount span chosen by `useWay`. A non-zero `cclId` shows the card's image
 * and switches the text colours to the unavailable colour.
 */
package com.dravadex.norbedex.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbedex.edu.util.TextViewUtils;
import com.norbedex.edu.view.event.HomeCouponItemOnClickEvent;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.router.ARouterUtils;
import com.dravadex.norbedex.basemodule.util.YDAutoSizeUtils;
import com.dravadex.norbedex.view.activity.mine.myMoney.bean.CouponTopDetailBean;
import com.dravadex.norbedex.view.bean.HomeCouponsListBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeCouponsListAdapter extends BaseQuickAdapter<HomeCouponsListBean, BaseViewHolder> {
    static String YDHXSTRING ="Example Co.";

    public HomeCouponsListAdapter(List<HomeCouponsListBean> list) {
        super(R.layout.home_coupons_item, list);
    }

    @Override
    protected void convert( final BaseViewHolder helper,  final HomeCouponsListBean item) {
        ImageView img=helper.getView(R.id.home_coupons_img);
        RelativeLayout li_top=helper. getView(R.id. li_top);
        LinearLayout ll_decs=helper.getView(R.id.ll_decs);
        // A `cclId` of 0 hides the image and keeps the normal colours; any other value shows the
        // image and greys the money, title and time text.
        img.setVisibility(item.getCclId()==0?View.GONE:View.VISIBLE);
        TextView time_tv=helper.getView(R.id.home_coupons_time_tv);
        TextView money_tv=helper.getView(R.id.home_coupons_money_tv);
        TextView title_tv=helper.getView(R.id.home_coupons_title_tv);
        TextView decs=helper.getView(R.id.home_coupons_decs);
        // A new listener is set on each bind so it captures this row's item rather than one from a
        // recycled row.
        li_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new HomeCouponItemOnClickEvent(item.getId()));
            }
        });
        // Multi-commodity coupons make the description area open the goods page and clear the
        // text a recycled row may still show. The bean passed along copies the coupon's fields,
        // with useWay as a string. Other coupons disable the area and fill the text from setDecs.
        if(item.getMultiCommodityFlag()==1){
            //多品券
            ll_decs.setEnabled(true);
            decs.setText("");
            CouponTopDetailBean couponBean = new CouponTopDetailBean();
            couponBean.couponId = item.getId();
            couponBean.useWay = String.valueOf(item.getUseWay());
            couponBean.timeLimitTo = item.getTimeLimitStr();
            couponBean.discountNum = item.getDiscountNum();
            couponBean.insCashNum = item.getInsCashNum();
            couponBean.overCutNum = item.getOverCutNum();
            couponBean.overNum = item.getOverNum();

            // The lambda captures the bean built for this bind and opens the goods page with
            // `indexPage` 1.
            ll_decs.setOnClickListener(v -> {
                ARouterUtils.getARouterPostcardInstance("/yd/CouponGoodsActivity")
                        .withSerializable("couponBean", couponBean).withInt("indexPage", 1).navigation();
            });
        }else{
            ll_decs.setEnabled(false);
            setDecs(item,decs);
        }
        time_tv.setText("有效期: "+item.getTimeLimitStr());
        // The money colour stays a resource id here; the span helpers resolve it with
        // `ContextCompat`. The title and time colours are resolved right here.
        int money_color=item.getCclId()==0?R.color.home_coupons_money:R.color.topic_option_unable_text_color;
        int title_tv_color=item.getCclId()==0?R.color.black:R.color.topic_option_unable_text_color;
        int time_tv_color=item.getCclId()==0?R.color.grey_teacher_course_hour:R.color.topic_option_unable_text_color;
        title_tv.setTextColor(mContext.getResources().getColor(title_tv_color));
        time_tv.setTextColor(mContext.getResources().getColor(time_tv_color));
        TextViewUtils.setTextStyle(title_tv,1);
        setCouponType(item,money_tv,title_tv,money_color);
    }

    /**
     * With `commodityType` 0 (single course), `useRange` 0 means all courses, 1 shows the
     * discipline, and 2 shows the course line. With `commodityType` 1 (package), range 0 means all
     * packages; otherwise the text is "可用于" plus the package category. Any other combination
     * leaves whatever text the view already holds.
     */
    private void setDecs(HomeCouponsListBean item,TextView decs){
        switch (item.getCommodityType()){
            case 0://0:单课,1:课程包
                switch (item.getUseRange()){
                    case 0:
                        decs.setText("可用于全部课程");
                         break;
                    case 1:
                        decs.setText(item.getDiscipline());
                        break;
                    case 2:
                        decs.setText(item.getCourseLine());
                        break;
                }
                break;

            case 1:

                if (item.getUseRange() == 0) {
                    decs.setText("可用于全部课程包");
                } else {
                    decs.setText("可用于"+item.getRangeItemPackageCategory());
                }
                break;
        }
    }
    /**
     * `useWay` 0 is cash, 1 is spend-X-save-Y, and 2 is discount. Any other value leaves both the
     * type and price views unchanged from their last bind.
     */
    private void setCouponType(HomeCouponsListBean item,TextView priceTv,TextView typeTv,int color){
        switch (item.getUseWay()){
                case 0:
                //现金券
                    typeTv.setText("抵现券");
                    priceTv.setText(getMoneyType0(item.getInsCashNum(),color).create());
                    break;
                case 1:
                //满减券
                    typeTv.setText("满减券");
                    priceTv.setText(getMoneyType1(item.getOverNum(),item.getOverCutNum(),color).create());
                    break;
                case 2:
                //打折券
                    typeTv.setText("打折券");
                    priceTv.setText(getMoneyType2(item.getDiscountNum(),color).create());
                    break;

            }

    }

    /**
     * `String.valueOf` on a `Double` keeps the decimal, so 50.0 shows as "￥50.0".
     */
    private SpanUtils getMoneyType0(Double num,int color) {
            SpanUtils spanUtils = new SpanUtils();
        spanUtils.append("￥").setForegroundColor(ContextCompat.getColor(mContext,color)).setFontSize(YDAutoSizeUtils.sp2px(18))
                    .append(String.valueOf(num)).setForegroundColor(ContextCompat.getColor(mContext, color)).setFontSize(YDAutoSizeUtils.sp2px(26)).setBold();
            return spanUtils;
    }
    /**
     * `num` is the spending threshold and `num2` is the amount off. For 100.0 and 20.0 this gives
     * a large "￥20.0", then a small line "满100.0减20.0".
     */
    private SpanUtils getMoneyType1(Double num,Double num2,int color) {
        SpanUtils spanUtils = new SpanUtils();
        spanUtils.append("￥").setForegroundColor(ContextCompat.getColor(mContext,color)).setFontSize(YDAutoSizeUtils.sp2px(18))
                .append(String.valueOf(num2)).setForegroundColor(ContextCompat.getColor(mContext, color)).setFontSize(YDAutoSizeUtils.sp2px(26)).setBold().appendLine()
                .append("满").setFontSize(YDAutoSizeUtils.sp2px(12)).setForegroundColor(ContextCompat.getColor(mContext,color))
                .append(String.valueOf(num)).setFontSize(YDAutoSizeUtils.sp2px(12)).setForegroundColor(ContextCompat.getColor(mContext,color))
                .append("减").setFontSize(YDAutoSizeUtils.sp2px(12)).setForegroundColor(ContextCompat.getColor(mContext,color))
                .append(String.valueOf(num2)).setForegroundColor(ContextCompat.getColor(mContext,color)).setFontSize(YDAutoSizeUtils.sp2px(12));

        return spanUtils;
    }
    /**
     * The discount value is shown as written, followed by "折"; 8.5 gives "8.5折".
     */
    private SpanUtils getMoneyType2(Double num,int color) {
        SpanUtils spanUtils = new SpanUtils();

        spanUtils.append(String.valueOf(num)).setForegroundColor(ContextCompat.getColor(mContext, color)).setFontSize(YDAutoSizeUtils.sp2px(26)).setBold()
                .append("折").setForegroundColor(ContextCompat.getColor(mContext, color)).setFontSize(YDAutoSizeUtils.sp2px(18));
        return spanUtils;
    }
}
