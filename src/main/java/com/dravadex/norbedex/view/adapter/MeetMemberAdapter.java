/*
 * Lists member levels with the course price each one pays and a button to open membership. The
 * adapter starts on the course's full discount list. initUnCollapsed swaps in either that list or
 * a single row for the lowest discount value. Each row's price comes from the course's real price
 * and the member's discount, and a click on any enabled buy button opens the VIP area.
 */
package com.dravadex.norbedex.view.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.allen.library.SuperButton;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbedex.edu.config.GlideApp;
import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.net.response.bean.CourseBean;
import com.norbedex.edu.net.response.bean.MemberBean;
import com.norbedex.edu.util.CommonUtil;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;

import java.util.ArrayList;
import java.util.List;

public class MeetMemberAdapter extends BaseQuickAdapter<MemberBean, BaseViewHolder> {

    static String YDHXSTRING = "Example Co.";
    Activity mActivity;
    Resources res;
    CourseBean courseDetail;

    public MeetMemberAdapter(Activity mActivity, CourseBean courseDetail) {
        // The adapter works directly on the list the course returns.
        super(R.layout.item_meet_course_detail_member_item, courseDetail.getClassTypeMemberDiscounts());
        this.mActivity = mActivity;
        this.courseDetail = courseDetail;
        this.res = mActivity.getResources();
        // Fires for the sb_buy child registered in convert and ignores position. A button disabled
        // in convert fires no click.
        setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ModeController.startVipAreaActivity();
            }
        });
    }

    public void initUnCollapsed(boolean collapsed) {
        if (CheckUtil.isEmpty(courseDetail)) {
            return;
        }
        // Collapsed mode shows one row: the member with the smallest getMemberDiscount. The
        // comparison is strict, so on a tie the earlier entry stays; for discounts 9.0, 8.5, 8.5
        // the second entry is kept. An empty or missing list leaves the shown data unchanged.
        if (collapsed) {
            //最低等级会员优惠价格
            List<MemberBean> memberBeans = new ArrayList<>();

            MemberBean lowestPriceMember = null;
            if (CheckUtil.isNotEmpty(courseDetail.getClassTypeMemberDiscounts())) {
                for (MemberBean bean : courseDetail.getClassTypeMemberDiscounts()) {
                    if (CheckUtil.isEmpty(lowestPriceMember)) {
                        lowestPriceMember = bean;
                        continue;
                    }

                    if (bean.getMemberDiscount() < lowestPriceMember.getMemberDiscount()) {
                        lowestPriceMember = bean;
                    }
                }
                memberBeans.add(lowestPriceMember);
                setNewData(memberBeans);
            }

        } else {
            setNewData(courseDetail.getClassTypeMemberDiscounts());
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberBean item) {
        ImageView imgIcon = helper.getView(R.id.img_icon);
        TextView tvTime = helper.getView(R.id.detail_live_item_time);
        SuperButton sbBuy = helper.getView(R.id.sb_buy);
        helper.addOnClickListener(R.id.sb_buy);
        GlideApp.with(mActivity)
                .load(item.getIco())
                .placeholder(R.mipmap.vip_default)
                .error(R.mipmap.vip_default)
                .into(imgIcon);
        helper.setText(R.id.detail_live_item_name, item.getMemberLevel());

        //业务逻辑
        double priceMember = CommonUtil.covertYuanToUp(courseDetail.getRealPrice() * item.getMemberDiscount() / 10.0);
        // A result of exactly 0 is shown as free, in its own color.
        if (priceMember == 0) {
            tvTime.setText("免费");
            tvTime.setTextColor(CommonUtil.getColor(R.color.free_color));
        } else {
            tvTime.setText("￥" + CommonUtil.covertYuanToString(priceMember));
            tvTime.setTextColor(CommonUtil.getColor(R.color.price_color));
        }

        // openWay 1 shows buy_only_server on a disabled button in the buy_enable color. Any other
        // value shows buy_open on an enabled button in the theme color. Both branches set text,
        // color and enabled state because rows are recycled.
        if (item.getOpenWay() == 1) {
            sbBuy.setText(mActivity.getResources().getString(R.string.buy_only_server));
            sbBuy.setShapeSolidColor(CommonUtil.getColor(R.color.buy_enable)).setUseShape();
            sbBuy.setEnabled(false);
        } else {
            sbBuy.setText(mActivity.getResources().getString(R.string.buy_open));
            sbBuy.setShapeSolidColor(CommonUtil.getThemeColor()).setUseShape();
            sbBuy.setEnabled(true);
        }
    }
}
