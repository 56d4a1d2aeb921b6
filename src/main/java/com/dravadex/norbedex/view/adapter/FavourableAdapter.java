/*
 * Lists coupons for the pay screen, either as selectable choices or as greyed coupons that cannot
 * be used. The constructor picks the two text colours from `isCanSelected`. When coupons are
 * selectable, it also installs a row click handler that adds or removes coupon codes in
 * `positionList`, asking `PayNewActivity` to approve each addition. `convert` binds each row: it
 * sets the description, the "new" badge (from the activity's list), and either the checkbox from
 * `positionList` or the foldable reason text. `setUsedAndExpired` then builds the amount text by
 * coupon type. Selection is keyed by coupon code, not row position, and the activity reads or
 * replaces it through `getPositionList`/`setPositionList`.
 */
package com.dravadex.norbedex.view.adapter;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.TextViewUtils;
import com.norbedex.edu.view.typeEnum.CouponTypeEnum;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.StringUtils;
import com.dravadex.norbedex.basemodule.util.YDAutoSizeUtils;
import com.dravadex.norbedex.view.activity.pay.PayNewActivity;
import com.dravadex.norbedex.view.bean.MyCouponBean;
import com.dravadex.norbedex.view.widget.YDCheckBoxView;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class FavourableAdapter extends BaseQuickAdapter<MyCouponBean.DataBean, BaseViewHolder> {
    boolean isCanMultiple = false;
    boolean isCanSelected = false;
    /**
     * Holds the codes of the selected coupons, not positions; being a set, a code is stored once,
     * so any rows sharing a code show the same checked state.
     */
    Set<String> positionList = new HashSet<>();
    PayNewActivity context;
    Resources res;
    int grey_coupon_time = 0;
    int black_color = 0;
    static String YDHXSTRING ="Example Co.";


    public FavourableAdapter(PayNewActivity context, boolean isCanMultiple, boolean isCanSelected) {
        super(R.layout.item_favourable);
        this.context = context;
        this.isCanMultiple = isCanMultiple;
        res = context.getResources();
        this.isCanSelected = isCanSelected;
        // Selectable lists use the price colour and black. Otherwise both fields get
        // `grey_coupon_time`, so the amount and the type name render in the same grey.
        if (isCanSelected) {
            grey_coupon_time =res.getColor(R.color. favourable_price_color);
            black_color = res.getColor(R.color.black);
        } else {
            grey_coupon_time = res.getColor(R.color.grey_coupon_time);
            black_color = res.getColor(R.color.grey_coupon_time);
        }
        // The listener exists only for selectable lists; `setCanSelected` later changes just the
        // flag, not these colours or this listener.
        if (isCanSelected) {
            setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    MyCouponBean.DataBean item = (MyCouponBean.DataBean) adapter.getItem(position);
                    // Multi-select: clicking a selected code removes it with no check. Adding asks
                    // the activity first, passing the current set before the new code is added; a
                    // rejection leaves the set and the display unchanged.
                    if (isCanMultiple) {//多选
                        if (positionList.contains(item.getCode())) {
                            positionList.remove(item.getCode());
                        } else {
                            //增加条件 是否验证成功 成功才加入,否则拦截点击事件
                            if (!context.isValideForCouponsCanSelectWithPrice(isCanMultiple, positionList, item)) {
                                return;
                            }
                            positionList.add(item.getCode());
                        }
                    }else {//单选
                        // Single-select: clicking a different coupon validates it and then
                        // replaces the whole selection. Clicking the selected one clears the set,
                        // leaving nothing chosen.
                        if (!positionList.contains(item.getCode())) {
                            if (!context.isValideForCouponsCanSelectWithPrice(isCanMultiple, positionList, item)) {
                                return;
                            }
                            positionList.clear();
                            positionList.add(item.getCode());
                        } else {
                            positionList.clear();
                        }
                    }
                    // A full refresh is needed because, in single mode, the previously checked row
                    // elsewhere must be redrawn unchecked.
                    notifyDataSetChanged();
                }
            });
        }
    }

    public boolean isCanSelected() {
        return isCanSelected;
    }

    public void setCanSelected(boolean canSelected) {
        isCanSelected = canSelected;
    }


    /**
     * Returns the adapter's own set object, so changes made by the caller show on the next bind.
     */
    public Set<String> getPositionList() {
        return positionList;
    }

    /**
     * The click handler reads this field on each click, so it works on the new set. No refresh is
     * triggered here; checkboxes follow the new set only on the next bind.
     */
    public void setPositionList(Set<String> positionList) {
        this.positionList = positionList;
    }


    @Override
    protected void convert(BaseViewHolder helper, MyCouponBean.DataBean item) {
        YDCheckBoxView ydCheckBoxView = helper.getView(R.id.img_pay_select);
        ImageView imgNew = helper.getView(R.id.img_new);
        TextView tv_myCoupon_desc = helper.getView(R.id.tv_myCoupon_desc);
        TextView tv_unable_used = helper.getView(R.id.tv_unable_used);
        ImageView img_up = helper.getView(R.id.img_up);

        // A flag of 1 shows the fixed "use on goods" scope. Otherwise the range description is
        // shown when selectable, or the reason the coupon cannot be used.
        if (item.getMultiCommodityFlag()==1){
            TextViewUtils.setText(tv_myCoupon_desc, StringUtils.getStringByKey(context
                    ,R.string.valide_scope,context.getString(R.string.coupon_the_goods_use)));
        }else{
            TextViewUtils.setText(tv_myCoupon_desc, StringUtils.getStringByKey(context
                    ,R.string.valide_scope,isCanSelected?item.getRangeDesc():item.getCantUseReason()));
        }
        // `INVISIBLE` rather than `GONE` keeps the badge's space, so rows keep the same layout
        // with or without it.
        imgNew.setVisibility(context.getNewPayFavourableBeanList().contains(item.getCode()) ? View.VISIBLE : View.INVISIBLE);// 是否显示New图标
        helper.getLayoutPosition();
        boolean contains = positionList.contains(item.getCode());
        if (isCanSelected) {
            tv_myCoupon_desc.setTextColor(CommonUtil.getColor(R.color.grey_coupon_bottom));
            tv_unable_used.setVisibility(View.GONE);
            img_up.setVisibility(View.GONE);
            ydCheckBoxView.setVisibility(View.VISIBLE);
            if (contains) {
                ydCheckBoxView.setChecked(true);
            } else {
                ydCheckBoxView.setChecked(false);
            }
        } else {
            tv_myCoupon_desc.setTextColor(CommonUtil.getColor(R.color.grey_coupon_time));
            tv_unable_used.setTextColor(black_color);
            tv_unable_used.setVisibility(View.GONE);
            // The reason text is filled in while hidden; `initViewStateByState` then sets its real
            // visibility from the item's fold flag.
            tv_unable_used.setText(StringUtils.getStringByKey(context,R.string.unvalide_content,item.getCantUseReason()));
            img_up.setVisibility(View.GONE);
            //初始化,根据状态,展示or 收起
            initViewStateByState(item.isFold(),tv_unable_used,img_up);
            // The fold flag is stored on the bean, so a row rebound after scrolling reopens in the
            // same state. The click redraws just this row's two views.
            img_up.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.setFold(!item.isFold());
                    initViewStateByState(item.isFold(),tv_unable_used,img_up);
                }
            });
            // `INVISIBLE` keeps the checkbox's width so greyed rows line up with selectable ones.
            ydCheckBoxView.setVisibility(View.INVISIBLE);
        }
        setUsedAndExpired(helper, item);
    }
    //display 为 true 时收起不可用原因
    private void initViewStateByState(boolean display,TextView tv_unable_used, ImageView img_up) {
        if (display) {
            tv_unable_used.setVisibility(View.GONE);
            img_up.setImageResource(R.mipmap.favourable_arrow_down);
        } else {
            tv_unable_used.setVisibility(View.VISIBLE);
            img_up.setImageResource(R.mipmap.favourable_arrow_up);
        }
    }
    /**
     * 按券类型设置金额/折扣展示、类型名称和有效期
     *
     * @param helper
     * @param dataBean
     */
    private void setUsedAndExpired(BaseViewHolder helper, MyCouponBean.DataBean dataBean) {
        // `CASH` and `OKBUY` coupons show "￥" plus the cash amount. `CUT` shows "￥" plus the cut
        // amount, with a smaller second line "满X可用" built from `overNum`. `DISCOUNT` shows the
        // number followed by "折". Any other type appends nothing, so the price text is set empty.
        SpanUtils spanUtils = new SpanUtils();
        TextView myCoupon_price = helper.getView(R.id.tv_myCoupon_price);
        TextView myCoupon_type = helper.getView(R.id.tv_myCoupon_type);
        TextView tv_valide_time = helper.getView(R.id.tv_valide_time);
        CouponTypeEnum typeEnum = CouponTypeEnum.getTypeEnumByType(dataBean.getUseWay());
        if (CouponTypeEnum.CASH==typeEnum||CouponTypeEnum.OKBUY==typeEnum) {
            spanUtils.append("￥").setForegroundColor(grey_coupon_time).setFontSize(YDAutoSizeUtils.sp2px(15))
                    .append(String.valueOf(dataBean.getInsCashNum())).setForegroundColor(grey_coupon_time).setFontSize(YDAutoSizeUtils.sp2px(22)).setBold();
        } else if (CouponTypeEnum.CUT==typeEnum) {
            // For a `CUT` coupon with a cut amount of 20 and a threshold of 100, the text is "￥20"
            // on the first line and "  满100可用" on the second.
            spanUtils.append("￥").setForegroundColor(grey_coupon_time).setFontSize(YDAutoSizeUtils.sp2px(15))
                    .append(String.valueOf(dataBean.getOverCutNum())).setForegroundColor(grey_coupon_time).setFontSize(YDAutoSizeUtils.sp2px(22)).setBold().appendLine()
                    .append(String.format(Locale.CHINA,"  满%s可用",dataBean.getOverNum())).setForegroundColor(grey_coupon_time).setFontSize(YDAutoSizeUtils.sp2px(13));
        } else if (CouponTypeEnum.DISCOUNT==typeEnum) {
            spanUtils.append(String.valueOf(dataBean.getDiscountNum())).setForegroundColor(grey_coupon_time).setFontSize(YDAutoSizeUtils.sp2px(22)).setBold()
                    .append("折").setForegroundColor(grey_coupon_time).setFontSize(YDAutoSizeUtils.sp2px(15));
        }
        // `black_color` is grey for unusable lists, so the type name follows the same greying as
        // the amount.
        myCoupon_type.setTextColor(black_color);
        myCoupon_type.setText(typeEnum.getDes());
        TextViewUtils.setText(tv_valide_time,StringUtils.getStringByKey(context
                ,R.string.valide_time_to,dataBean.getTimeLimitTo()));
        myCoupon_price.setText(spanUtils.create());
    }

}
