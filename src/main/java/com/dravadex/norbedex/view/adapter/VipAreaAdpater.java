/*
 * Binds each membership level into a row with its icon, name, discount text and a line saying how
 * the level is obtained. When the company config does not grant membership by spending, the level
 * has purchase options and it is not admin-only, the row also gets one inflated sub-row per
 * option, with a price and a buy button. The button label and the member-type extra passed to
 * PayNewActivity depend on isVip and on whether the level id equals userMemberId. The setters only
 * change fields that convert reads, so rows already on screen keep their old state until they are
 * bound again.
 */
package com.dravadex.norbedex.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbedex.edu.Common;
import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.net.response.bean.VipAreabBean;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.DrawableUtils;
import com.norbedex.edu.util.TextViewUtils;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.view.activity.pay.PayNewActivity;

import java.util.List;

public class VipAreaAdpater extends BaseQuickAdapter<VipAreabBean.CompanyMemberLevelAndLevelDetial, BaseViewHolder> {
    static String YDHXSTRING = "Example Co.";

    boolean userIsVip = false;

    VipAreabBean.CompanyMemberConfig config;

    int userMemberId;
    Context context;
    public int isVip;

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public void setUserMemberId(int userMemberId) {
        this.userMemberId = userMemberId;
    }

    public void setConfig(VipAreabBean.CompanyMemberConfig config) {
        this.config = config;
    }

    public VipAreaAdpater(Context context, int isVip, int userMemberId, VipAreabBean.CompanyMemberConfig config, List<VipAreabBean.CompanyMemberLevelAndLevelDetial> list) {
        super(R.layout.item_vip_area, list);
        this.config = config;
        this.userMemberId = userMemberId;
        this.context = context;
        this.isVip = isVip;
        // The VIP flag is computed again in convert, so a later setIsVip, setUserMemberId or
        // setConfig applies on the next bind.
        userIsVip = isVip == 1;
    }

    @Override
    protected void convert(BaseViewHolder helper, VipAreabBean.CompanyMemberLevelAndLevelDetial item) {

        ImageView imgSectionIcon = helper.getView(R.id.img_section_icon);

        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvPrivilege = helper.getView(R.id.tv_privilege);
        TextView tvConsumption = helper.getView(R.id.tv_consumption);
        LinearLayout liItems = helper.getView(R.id.li_items);


        Glide.with(context).load(CommonUtil.getImageUrl(item.getIco())).into(imgSectionIcon);

        TextViewUtils.setText(tvName, item.getVipName());

        // A discount of 0 shows the "some courses free" text; any other value is shown as a rate,
        // for example 8 gives "部分课程8折".
        TextViewUtils.setText(tvPrivilege, item.getDiscount() == 0 ? "优惠：部分课程免费" : "优惠：部分课程" + item.getDiscount() + "折");

        // Admin-only levels (openWay 1) always show the red contact-admin line. Other levels show
        // the spending line only when config.getBecomeMember() is 1, so config must be set before
        // any bind.
        if (item.getOpenWay() == 1) {
            helper.setVisible(R.id.tv_consumption, true);
            tvConsumption.setTextColor(CommonUtil.getColor(R.color.red));
            TextViewUtils.setText(tvConsumption, "开通此会员需要联系管理员");
        } else {
            // The colour and visibility are set in both branches because recycled rows keep
            // whatever the previous item left.
            tvConsumption.setTextColor(CommonUtil.getColor(R.color.text_black));
            helper.setVisible(R.id.tv_consumption, config.getBecomeMember() == 1);
            TextViewUtils.setText(tvConsumption, "累积消费" + item.getConsumption() + "元，即可成为" + item.getVipName());
        }

        userIsVip = isVip == 1 ? true : false;
        // Purchase options appear only when membership is not granted by spending, the level has
        // options and it is not admin-only; any other case hides the whole container.
        if (config.getBecomeMember() == 0 && CheckUtil.isNotEmpty(item.getCmld()) && item.getOpenWay() != 1) {
            liItems.setVisibility(View.VISIBLE);
            // A recycled row may still hold sub-rows from an earlier item, and without this they
            // would pile up.
            liItems.removeAllViews();
            String buy_membertype;
            String buy_vipType;
            boolean isCurrentLevel = item.getId() == userMemberId ? true : false;
            // A VIP on their current level gets renew ("xx"), a VIP on another level gets upgrade
            // ("sj"), and a non-VIP gets purchase ("gm").
            if (userIsVip) {
                if (isCurrentLevel) {
                    buy_vipType = "续费";
                    //续费
                    buy_membertype = "xx";
                } else {
                    //升级
                    buy_membertype = "sj";
                    buy_vipType = "升级";
                }
            } else {
                //开通
                buy_membertype = "gm";
                buy_vipType = "去开通";
            }
            for (VipAreabBean.Cmld cmld : item.getCmld()) {
                // The listener captures this copy together with cmld, so each button sends its own
                // option's id and type.
                String buy_membertype1 = buy_membertype;
                View v = View.inflate(context, R.layout.item_vip_area_item, null);
                TextView tvCmldName = v.findViewById(R.id.tv_cmld_name);
                TextView tvPrice = v.findViewById(R.id.tv_price);
                Button btBuy = v.findViewById(R.id.bt_buy);

                TextViewUtils.setText(tvCmldName, cmld.getName());
                // A price of exactly 0 shows "免费" in the free colour; anything else is formatted
                // through covertYuanToString with a ￥ prefix.
                if (cmld.getPrice() == 0) {
                    tvPrice.setText("免费");
                    tvPrice.setTextColor(CommonUtil.getColor(R.color.free_color));
                } else {
                    tvPrice.setText("￥" + CommonUtil.covertYuanToString(cmld.getPrice()));
                    tvPrice.setTextColor(CommonUtil.getColor(R.color.price_color));
                }
                DrawableUtils.setGradientDrawableWithThemeColor(btBuy);

                btBuy.setText(buy_vipType);
                btBuy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A user id of -1 opens the login screen instead of the payment screen.
                        if (Setting.getInstance().getUserId() == -1) {
                            ModeController.startLogin(context);
                            return;
                        }
                        Intent intent = new Intent(context, PayNewActivity.class);
                        // The option id is sent twice: once under the member-id key and once as
                        // the string extra "comId".
                        intent.putExtra(Common.PAY_KEY_MEMBERID, cmld.getId());
                        intent.putExtra("comId", String.valueOf(cmld.getId()));
                        intent.putExtra(Common.PAY_KEY_MEMBERTYPE, buy_membertype1);
                        context.startActivity(intent);
                    }
                });
                liItems.addView(v);
            }

        } else {
            liItems.setVisibility(View.GONE);
        }


    }
}
