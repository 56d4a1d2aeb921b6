/*
 * Builds the bottom bar of a course package page: a collect toggle, an optional share button and a
 * buy button whose text, color and enabled state come from the package bean. The constructor
 * inflates the layout and wires the click handlers. setData then stores the bean, sets the collect
 * icon from its hasColl flag and styles the buy button. Clicks go to the CollectListener and
 * BuyListener supplied by the host, and the collect icon changes only when updateCollection is
 * called. setContactUsBean should be called before setData, because setPrice reads the contact
 * bean to choose the stopped-sale button color.
 */
package com.dravadex.norbedex.view.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norbedex.edu.net.response.bean.CoursePackageNewBean;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.WXShareUtil;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.router.ARouterUtils;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.YDAutoSizeUtils;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.view.bean.ContactUsBean;

import java.util.Locale;

public class CoursePackageBottomView extends FrameLayout{

    private TextView tvCollect;
    private TextView tvBuy;
    private CoursePackageNewBean coursePackageNewBean;
    private boolean mIsCollected;//是否是收藏状态
    private CollectListener collectListener;
    private BuyListener buyListener;
    private TextView share;
    private String title;
    /**
     * Contact data for stopped sales. When it is set, the stopped-sale button is red and a click
     * opens the contact screen; otherwise the button is gray and a click shows a toast.
     */
    private ContactUsBean contactUsBean;

    public CoursePackageBottomView(Context context) {
        this(context, null);
    }

    public CoursePackageBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoursePackageBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Can be called at any time after construction, since the constructor only sets a default
     * label.
     */
    public void setTitle(String title){
        this.title = title;
        tvCollect.setText(title);
    }

    private void initView(Context context) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View inflate = inflater.inflate(R.layout.view_coursepackag_bottom, this);
        tvCollect = (TextView) inflate.findViewById(R.id.tv_collect);
        tvBuy = (TextView) inflate.findViewById(R.id.tv_buy);
        share = (TextView) inflate.findViewById(R.id.yd_course_package_share);
        setListener();
        // title is still null while the constructor runs, so this always falls back to the
        // collection_package string until setTitle replaces it.
        if (CheckUtil.isEmpty(title)) {
            title = getResources().getString(R.string.collection_package);
        }
        tvCollect.setText(title);//设置收藏标题的TITLE

        // When sharing is off, the share view keeps the visibility given by the layout, and the
        // collect text is aligned left instead.
        if(WXShareUtil.isShowShareBtn()){
            share.setVisibility(VISIBLE);
        }else{
            tvCollect.setGravity(Gravity.LEFT);
        }
    }

    public void setData(CoursePackageNewBean coursePackageNewBean) {
        // A null bean is ignored, so the previous bean, collect icon and button stay as they were.
        if (coursePackageNewBean == null) {
            return;
        }
        this.coursePackageNewBean = coursePackageNewBean;
        // Only a hasColl of exactly 1 counts as collected; 0 or any other value shows the default
        // icon.
        mIsCollected = coursePackageNewBean.getHasColl() == 1;
        updateCollection(mIsCollected);//更新是否是收藏状态
        setPrice(coursePackageNewBean);
    }

    public void setShareClickListener(OnClickListener shareClickListener){
        share.setOnClickListener(shareClickListener);
    }

    private void setListener() {
        tvBuy.setOnClickListener(view -> {
            // Clicks do nothing until a BuyListener is set and setData has supplied a bean. The
            // bean from setData is read here.
            if (buyListener != null && coursePackageNewBean != null) {//通知点击购买
                // A package with sellType 1 that has not been bought goes to notSoldTip. If hasBuy
                // is 1, the click reaches toBuy even though setPrice shows the contact label.
                if (coursePackageNewBean.getSellType() == 1 && coursePackageNewBean.getHasBuy() != 1) {
                    notSoldTip();//停售公告
                } else {
                    buyListener.toBuy();
                }
            }
        });

        tvCollect.setOnClickListener(view -> {
            if (collectListener != null) {//通知收藏
                // Passes the state from before the click. The view does not flip the icon itself,
                // so the listener must call updateCollection with the new state.
                collectListener.onCollect(mIsCollected);
            }
        });
    }

    private void notSoldTip(){
        // With a contact bean, the contact screen is opened through the router, with the bean
        // passed under the KEY_PARAME_BUNDLE_CONTACTUSBEAN key.
        if(CheckUtil.isNotEmpty(contactUsBean)){
            ARouterUtils.getARouterPostcardInstance("/yd/ContactUsActivity")
                    .greenChannel()
                    .withObject("KEY_PARAME_BUNDLE_CONTACTUSBEAN",contactUsBean)
                    .navigation();
        }else{
            YDToastUtil.showStringToast(getContext(),getContext().getString(R.string.detail_bottom_view_tip));
        }
    }

    private void setPrice(CoursePackageNewBean data) {
        String price = CommonUtil.covertYuanToString(data.getcurrentVipPrice());
        String btnText = String.format(Locale.CHINA, "￥%s 购买", price);//默认按钮文字
        int btnColor = CommonUtil.getSysColor(R.color.red);//默认按钮颜色
        boolean canBuy = true;//默认按钮可用

        // The checks run in a fixed order and the first match wins: stopped sale, expired,
        // VIP-only, then free. For example, a bean with sellType 1 and price 0 shows the contact
        // label, not 加入学习.
        if (getSellType(data)) {//已停售
            btnText = "联系客服购买";
            // canBuy stays true here so that a click can still reach notSoldTip.
            btnColor = !CheckUtil.isEmpty(contactUsBean)?CommonUtil.getSysColor(R.color.red):CommonUtil.getSysColor(R.color.gray_four);
        } else if (data.isOutDate()) {//已过期
            btnText = "已过期";
            btnColor = CommonUtil.getSysColor(R.color.gray_four);
            canBuy = false;//按钮不可用
        } else if (isVipBuy(data)) {//仅限会员购买
            btnText = "仅限会员购买";
            btnColor = CommonUtil.getSysColor(R.color.gray_four);
            canBuy = false;//按钮不可用
        } else if (isFree(data)) {//免费
            btnText = "加入学习";
            btnColor = CommonUtil.getThemeColor();
        }

        // A new rounded drawable is built on every setData call, so the color always follows the
        // latest bean.
        tvBuy.setBackground(getBackgroundDrawable(btnColor));//设置按钮颜色
        tvBuy.setEnabled(canBuy);//按钮可用/不可用
        tvBuy.setText(btnText);//设置按钮文字
    }

    private GradientDrawable getBackgroundDrawable(int color) {
        // The 40dp corner radius is converted to pixels.
        int radius = YDAutoSizeUtils.dp2px(40f);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(color);
        gradientDrawable.setCornerRadius(radius);
        return gradientDrawable;
    }

    private boolean isVipBuy(CoursePackageNewBean data) {
        return data.getOnlyVipFlag() == 1 && data.getUserIsVip() == 0 && Setting.getInstance().getUserId() > 0;
    }

    private boolean isFree(CoursePackageNewBean data) {
        // Free means the current VIP price is exactly 0; the same value also feeds the price
        // label.
        return data.getcurrentVipPrice() == 0;
    }

    private boolean getSellType(CoursePackageNewBean data){
        return data.getSellType() == 1;
    }

    /**
     * 更新当前的收藏状态
     * @param mIsCollected true 已收藏 false 未收藏
     */
    public void updateCollection(boolean mIsCollected) {
        // Stores the state that the next collect click will report, and swaps the left icon
        // between the pressed and default images.
        this.mIsCollected = mIsCollected;
        tvCollect.setCompoundDrawablesWithIntrinsicBounds(mIsCollected ?
                R.mipmap.shoucang_btn_pressed : R.mipmap.shoucang_btn_default, 0, 0, 0);
    }

    public void setCollectListener(CollectListener collectListener) {
        this.collectListener = collectListener;
    }

    public void setBuyListener(BuyListener buyListener) {
        this.buyListener = buyListener;
    }

    public void setContactUsBean(ContactUsBean contactUsBean){
        this.contactUsBean = contactUsBean;
    }

    public interface CollectListener{
        void onCollect(boolean isCollected);
    }

    public interface BuyListener{
        void toBuy();
    }
}
