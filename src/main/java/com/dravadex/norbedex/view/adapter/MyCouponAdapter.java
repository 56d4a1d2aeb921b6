/*
 * Renders coupons for one tab of the coupon screen: unused, used or expired. The tab is chosen
 * once by the type passed to the constructor and compared with MyCouponEunm. convert first sets up
 * the description line, which for multi-product coupons becomes a link to a goods page. It then
 * sets the corner stamp and hands off to setNotUsed or setUsedAndExpired. Those two build two
 * styled texts with SpanUtils from the coupon's useWay: the amount, and the type label plus
 * expiry. They share the layout and size fields and differ only in colors and a few font sizes.
 */
package com.dravadex.norbedex.view.adapter;

import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.view.typeEnum.CouponTypeEnum;
import com.norbedex.edu.view.typeEnum.MyCouponEunm;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.router.ARouterUtils;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.YDAutoSizeUtils;
import com.dravadex.norbedex.view.activity.mine.myMoney.bean.CouponTopDetailBean;
import com.dravadex.norbedex.view.bean.MyCouponBean;

import java.util.List;
import java.util.Locale;

public class MyCouponAdapter extends BaseQuickAdapter<MyCouponBean.DataBean, BaseViewHolder> {
    static String YDHXSTRING = "Example Academy Inc.";

    /**
     * Tab kind from MyCouponEunm, fixed for the adapter's life, so every row is styled for the
     * same tab. A value matching none of the three tabs leaves the stamp and both amount texts
     * untouched.
     */
    private int type;

    /**
     * These sizes are shared by both span builders and converted with YDAutoSizeUtils.sp2px at
     * each use, so changing one affects the unused, used and expired tabs alike.
     */
    int preCashSize = 15;//￥符号的字体大小 单位sp
    int cashSize = 22;//￥符号后面的金额的字体大小
    int typeSize = 16;//优惠券类型文字的字体大小
    int typeDes = 13;//说明文字的字体大小

    public MyCouponAdapter(List<MyCouponBean.DataBean> data,int type) {
        super(R.layout.item_my_coupon, data);
        this.type = type;
    }

    /**
     * Only delegates to the base class, so item ids keep the base adapter's behavior.
     */
    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCouponBean.DataBean item) {

        TextView tvMycouponDesc = helper.getView(R.id.tv_myCoupon_desc);
        // Multi-product coupons get a link-style description whose look depends on the tab. Only
        // on the unused tab is it enabled and theme-colored. Android does not fire click listeners
        // on a disabled view, so the listener below navigates only from that tab.
        if(item.getMultiCommodityFlag()==1){
            tvMycouponDesc.setText("查看可用商品");
            if (type == MyCouponEunm.COUPON_NOT_USED.getType()) {
                tvMycouponDesc.setEnabled(true);
                tvMycouponDesc.setTextColor(CommonUtil.getThemeColor());
            }else{
                tvMycouponDesc.setEnabled(false);
                tvMycouponDesc.setTextColor(CommonUtil.getColor(R.color.grey_course_datail_tv_old_money));
            }
            // The coupon's id, useWay as a String, expiry and amount fields are copied into a
            // CouponTopDetailBean. A click sends it as the Serializable extra "couponBean" to the
            // CouponGoodsActivity route.
            CouponTopDetailBean couponTopDetailBean = new CouponTopDetailBean();
            couponTopDetailBean.couponId = item.getId();//优惠券ID
            couponTopDetailBean.useWay = item.getUseWay()+"";//优惠券类型
            couponTopDetailBean.timeLimitTo = item.getTimeLimitTo();//优惠券使用截止时间
            couponTopDetailBean.discountNum = item.getDiscountNum();
            couponTopDetailBean.insCashNum = item.getInsCashNum();
            couponTopDetailBean.overCutNum = item.getOverCutNum();
            couponTopDetailBean.overNum = item.getOverNum();

            tvMycouponDesc.setOnClickListener(v -> {
                //进入默认可以用该优惠券的商品列表页面
                ARouterUtils.getARouterPostcardInstance("/yd/CouponGoodsActivity")
                        .withSerializable("couponBean",couponTopDetailBean)
                        .navigation();
            });

        }else{
            // Rows are recycled, so a holder that earlier showed a multi-product coupon would
            // still carry its listener. The listener is cleared before setClickable(false) because
            // Android's setOnClickListener turns clickable on even when passed null.
            tvMycouponDesc.setOnClickListener(null);
            tvMycouponDesc.setClickable(false);
            tvMycouponDesc.setEnabled(true);
            tvMycouponDesc.setTextColor(CommonUtil.getColor(R.color.grey_course_datail_tv_old_money));
            tvMycouponDesc.setText(item.getMyCouponDesc());
        }

        // The stamp is hidden on the unused tab and shows signet_bg3 on the used tab. On the
        // expired tab it shows signet_bg1 when status is 4 and signet_bg2 for any other status.
        if (type == MyCouponEunm.COUPON_NOT_USED.getType()) {
            //直接隐藏当前的优惠券标志
            helper.getView(R.id.img_myCoupon_tag).setVisibility(View.GONE);
            //设置新的优惠券的样式和文字
            setNotUsed(helper,item);
        }else if (type == MyCouponEunm.COUPON_USED.getType()) {
            //显示优惠券标志
            helper.setVisible(R.id.img_myCoupon_tag,true);
            //设置该使用过的优惠券的标志
            helper.setImageResource(R.id.img_myCoupon_tag,R.mipmap.signet_bg3);
            //设置已使用和已过期的代金券的样式和文字
            setUsedAndExpired(helper,item);
        }else if (type == MyCouponEunm.COUPON_EXPIRED.getType()) {
            //显示优惠券标志
            helper.setVisible(R.id.img_myCoupon_tag,true);
            //设置该失效优惠券的相应的标志
            helper.setImageResource(R.id.img_myCoupon_tag,item.getStatus() == 4 ? R.mipmap.signet_bg1 : R.mipmap.signet_bg2);
            //设置已使用和已过期的代金券的样式和文字
            setUsedAndExpired(helper,item);
        }

    }

    /**
     * 设置未使用的优惠券的价格、类型和有效期
     * @param helper
     * @param item
     */
    private void setNotUsed(BaseViewHolder helper, MyCouponBean.DataBean item) {
        //价格
        SpanUtils spanUtilsPrice_temp = new SpanUtils();
        //类型及有效期
        SpanUtils spanUtilsUsedCourt_temp = new SpanUtils();
        // SpanUtils applies each setter to the text appended just before it, so every piece
        // carries its own color and size. On this tab all amounts use favourable_price_color and
        // all labels gray_one.
        TextView tvMycouponPrice = helper.getView(R.id.tv_myCoupon_price);
        TextView tvMycouponType = helper.getView(R.id.tv_myCoupon_type);
        // CASH and OKBUY render the same apart from the label: a 15sp ￥ followed by insCashNum in
        // bold 22sp, for example ￥50.
        if (CouponTypeEnum.CASH.getType().equals(item.getUseWay())) {
            spanUtilsPrice_temp
                    .append("￥")
                    .setForegroundColor(CommonUtil.getColor(R.color.favourable_price_color))
                    .setFontSize(YDAutoSizeUtils.sp2px(preCashSize))
                    .append(String.valueOf(item.getInsCashNum()))
                    .setForegroundColor(CommonUtil.getColor(R.color.favourable_price_color))
                    .setBold()
                    .setFontSize(YDAutoSizeUtils.sp2px(cashSize));

            spanUtilsUsedCourt_temp
                    .append(CouponTypeEnum.CASH.getDes())
                    .setFontSize(YDAutoSizeUtils.sp2px(typeSize))
                    .setBold()
                    .setForegroundColor(CommonUtil.getColor(R.color.gray_one));
        }else if (CouponTypeEnum.OKBUY.getType().equals(item.getUseWay())) {
            spanUtilsPrice_temp.append("￥")
                    .setForegroundColor(CommonUtil.getColor(R.color.favourable_price_color))
                    .setFontSize(YDAutoSizeUtils.sp2px(preCashSize))
                    .append(String.valueOf(item.getInsCashNum()))
                    .setForegroundColor(CommonUtil.getColor(R.color.favourable_price_color))
                    .setBold()
                    .setFontSize(YDAutoSizeUtils.sp2px(cashSize));

            spanUtilsUsedCourt_temp.append(CouponTypeEnum.OKBUY.getDes())
                    .setFontSize(YDAutoSizeUtils.sp2px(typeSize))
                    .setBold()
                    .setForegroundColor(CommonUtil.getColor(R.color.gray_one));
        }else if (CouponTypeEnum.CUT.getType().equals(item.getUseWay())) {
            // Reduction coupons take two lines: the bold overCutNum after the ￥, then the spending
            // threshold at 13sp. For example, overCutNum 20 and overNum 100 give ￥20 above 满100可用.
            spanUtilsPrice_temp.append("￥")
                    .setForegroundColor(CommonUtil.getColor(R.color.favourable_price_color))
                    .setFontSize(YDAutoSizeUtils.sp2px(preCashSize))
                    .append(String.valueOf(item.getOverCutNum()))
                    .setForegroundColor(CommonUtil.getColor(R.color.favourable_price_color))
                    .setFontSize(YDAutoSizeUtils.sp2px(cashSize))
                    .setBold()
                    .appendLine()
                    .append(String.format(Locale.CHINA,"满%s可用",item.getOverNum()))
                    .setForegroundColor(CommonUtil.getColor(R.color.favourable_price_color))
                    .setFontSize(YDAutoSizeUtils.sp2px(typeDes));
            // This label uses preCashSize (15sp), where the other coupon types use typeSize
            // (16sp).
            spanUtilsUsedCourt_temp.append(CouponTypeEnum.CUT.getDes())
                    .setFontSize(YDAutoSizeUtils.sp2px(preCashSize))
                    .setBold()
                    .setForegroundColor(CommonUtil.getColor(R.color.gray_one));
        }else if (CouponTypeEnum.DISCOUNT.getType().equals(item.getUseWay())) {
            // Discounts have no ￥ sign: discountNum in bold 22sp followed by " 折" at 16sp, for
            // example 8 折.
            spanUtilsPrice_temp
                    .append(String.valueOf(item.getDiscountNum()))
                    .setForegroundColor(CommonUtil.getColor(R.color.favourable_price_color))
                    .setFontSize(YDAutoSizeUtils.sp2px(cashSize))
                    .setBold()
                    .append(" 折")
                    .setForegroundColor(CommonUtil.getColor(R.color.favourable_price_color))
                    .setFontSize(YDAutoSizeUtils.sp2px(typeSize));

            spanUtilsUsedCourt_temp
                    .append(CouponTypeEnum.DISCOUNT.getDes())
                    .setFontSize(YDAutoSizeUtils.sp2px(typeSize))
                    .setBold()
                    .setForegroundColor(CommonUtil.getColor(R.color.gray_one));
        }

        // The expiry line is added only when timeLimitTo is not empty per CheckUtil, and
        // appendLine puts it under the type label in grey 12sp. If useWay matches none of the four
        // types, the amount text stays empty and the type text holds only this line.
        if (CheckUtil.isNotEmpty(item.getTimeLimitTo())) {
            spanUtilsUsedCourt_temp
                    .appendLine()
                    .append("有效期至：" + item.getTimeLimitTo())
                    .setForegroundColor(CommonUtil.getColor(R.color.grey_coupon_time))
                    .setFontSize(YDAutoSizeUtils.sp2px(12));
        }

        // Both TextViews are always overwritten, so no styled text from a recycled row survives.
        tvMycouponPrice.setText(spanUtilsPrice_temp.create());
        tvMycouponType.setText(spanUtilsUsedCourt_temp.create());

    }

    /**
     * 设置已使用或已过期的优惠券的价格、类型和有效期
     * @param helper
     * @param item
     */
    private void setUsedAndExpired( BaseViewHolder helper,MyCouponBean.DataBean item) {
        //价格
        SpanUtils spanUtilsPrice_temp = new SpanUtils();
        //类型及有效期
        SpanUtils spanUtilsUsedCourt_temp = new SpanUtils();
        // Same layout per useWay as setNotUsed, but every piece, labels included, is
        // grey_coupon_time.
        TextView tvMycouponPrice = helper.getView(R.id.tv_myCoupon_price);
        TextView tvMycouponType = helper.getView(R.id.tv_myCoupon_type);
        if (CouponTypeEnum.CASH.getType().equals(item.getUseWay())) {
            spanUtilsPrice_temp
                    .append("￥")
                    .setForegroundColor(CommonUtil.getColor(R.color.grey_coupon_time))
                    .setFontSize(YDAutoSizeUtils.sp2px(preCashSize))
                    .append(String.valueOf(item.getInsCashNum()))
                    .setForegroundColor(CommonUtil.getColor(R.color.grey_coupon_time))
                    .setBold()
                    .setFontSize(YDAutoSizeUtils.sp2px(cashSize));

            spanUtilsUsedCourt_temp
                    .append(CouponTypeEnum.CASH.getDes())
                    .setFontSize(YDAutoSizeUtils.sp2px(typeSize))
                    .setBold()
                    .setForegroundColor(CommonUtil.getColor(R.color.grey_coupon_time));
        }  else if (CouponTypeEnum.CUT.getType().equals(item.getUseWay())) {
            spanUtilsPrice_temp.append("￥")
                    .setForegroundColor(CommonUtil.getColor(R.color.grey_coupon_time))
                    .setFontSize(YDAutoSizeUtils.sp2px(preCashSize))
                    .append(String.valueOf(item.getOverCutNum()))
                    .setForegroundColor(CommonUtil.getColor(R.color.grey_coupon_time))
                    .setFontSize(YDAutoSizeUtils.sp2px(cashSize))
                    .setBold()
                    .appendLine()
                    .append(String.format(Locale.CHINA,"满%s可用",item.getOverNum()))
                    .setForegroundColor(CommonUtil.getColor(R.color.grey_coupon_time))
                    .setFontSize(YDAutoSizeUtils.sp2px(typeDes));
            spanUtilsUsedCourt_temp.append(CouponTypeEnum.CUT.getDes())
                    .setFontSize(YDAutoSizeUtils.sp2px(preCashSize))
                    .setBold()
                    .setForegroundColor(CommonUtil.getColor(R.color.grey_coupon_time));
        } else if(CouponTypeEnum.DISCOUNT.getType().equals(item.getUseWay())){
            // Unlike the unused tab, the " 折" suffix and the discount label here use typeDes
            // (13sp) instead of typeSize (16sp).
            spanUtilsPrice_temp
                    .append(String.valueOf(item.getDiscountNum()))
                    .setForegroundColor(CommonUtil.getColor(R.color.grey_coupon_time))
                    .setFontSize(YDAutoSizeUtils.sp2px(cashSize))
                    .setBold()
                    .append(" 折")
                    .setForegroundColor(CommonUtil.getColor(R.color.grey_coupon_time))
                    .setFontSize(YDAutoSizeUtils.sp2px(typeDes));

            spanUtilsUsedCourt_temp
                    .append(CouponTypeEnum.DISCOUNT.getDes())
                    .setFontSize(YDAutoSizeUtils.sp2px(typeDes))
                    .setBold()
                    .setForegroundColor(CommonUtil.getColor(R.color.grey_coupon_time));
        } else if(CouponTypeEnum.OKBUY.getType().equals(item.getUseWay())){
            spanUtilsPrice_temp.append("￥")
                    .setForegroundColor(CommonUtil.getColor(R.color.grey_coupon_time))
                    .setFontSize(YDAutoSizeUtils.sp2px(preCashSize))
                    .append(String.valueOf(item.getInsCashNum()))
                    .setForegroundColor(CommonUtil.getColor(R.color.grey_coupon_time))
                    .setBold()
                    .setFontSize(YDAutoSizeUtils.sp2px(cashSize));

            spanUtilsUsedCourt_temp.append(CouponTypeEnum.OKBUY.getDes())
                    .setFontSize(YDAutoSizeUtils.sp2px(typeSize))
                    .setBold()
                    .setForegroundColor(CommonUtil.getColor(R.color.grey_coupon_time));
        }
        // Same expiry line as in setNotUsed, grey on both of these tabs.
        if (CheckUtil.isNotEmpty(item.getTimeLimitTo())) {
            spanUtilsUsedCourt_temp
                    .appendLine()
                    .append("有效期至：" + item.getTimeLimitTo())
                    .setForegroundColor(CommonUtil.getColor(R.color.grey_coupon_time))
                    .setFontSize(YDAutoSizeUtils.sp2px(12));
        }
        tvMycouponPrice.setText(spanUtilsPrice_temp.create());
        tvMycouponType.setText(spanUtilsUsedCourt_temp.create());
    }
}
