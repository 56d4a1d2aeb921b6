/*
 * Bottom bar of a training-plan detail screen, with a collect button and a buy or join button.
 * setData caches the plan bean, sets the collect icon from its collected flag and lets setPrice
 * choose the buy button's text, background color and enabled state. Clicks go to a
 * TrainingPlanDetailBottomViewListener; a click changes no state in the view, so the collect icon
 * changes only when updateCollection is called.
 */
package com.dravadex.norbedex.view.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norbedex.edu.net.response.bean.TrainingPlanBean;
import com.norbedex.edu.util.CommonUtil;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.DateUtil;
import com.dravadex.norbedex.basemodule.util.YDAutoSizeUtils;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;

/**
 * 描述:学习计划详情底部View
 */
public class TrainingPlanDetailBottomView extends FrameLayout {

    private String title;//标题
    /**
     * Collected state currently shown; it is passed unchanged to onCollect, so the callback gets
     * the state from before the click.
     */
    private boolean mIsCollected;
    TrainingPlanBean trainingPlanBean;
    private TextView tvCollect;
    private TextView tvBuy;
    private TrainingPlanDetailBottomViewListener listener;

    public TrainingPlanDetailBottomView(Context context) {
        this(context, null);
    }

    public TrainingPlanDetailBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrainingPlanDetailBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 设置title
     * @param title 标题
     */
    public void setTitle(String title) {
        // The text goes onto the collect button, tvCollect.
        this.title = title;
        tvCollect.setText(title);

    }

    private void initView(Context context) {
        View view;

        view = LayoutInflater.from(context).inflate(R.layout.view_trainingplan_bottom, this);
        tvCollect = (TextView) view.findViewById(R.id.tv_collect);
        tvBuy = (TextView) view.findViewById(R.id.tv_buy);
        setListener();
    }


    /**
     * 设置数据
     * @param data 学习计划
     */
    public void setData(TrainingPlanBean data) {
        if (data == null) {
            // Null data is ignored and the previous bean and button state stay; until the first
            // non-null call the buy click does nothing.
            return;
        }
        trainingPlanBean = data;
        mIsCollected = data.isHasCol();
        updateCollection(mIsCollected);
        setPrice(data);
    }

    /**
     * 设置监听
     */
    private void setListener() {
        tvBuy.setOnClickListener(view -> {
            // A click acts only when a listener is set and a bean is present; a button disabled by
            // setPrice fires no click at all.
            if (listener != null && CheckUtil.isNotEmpty(trainingPlanBean)) {
                // Flag 3 allows joining only from getValidityDateSta to getValidityDate, compared
                // with the current time in milliseconds and with both ends counting as inside;
                // outside that window a toast shows the date range instead of calling toBuy.
                if (trainingPlanBean.getValidityFlag() == 3) {
                    if (System.currentTimeMillis() < trainingPlanBean.getValidityDateSta() || System.currentTimeMillis() > trainingPlanBean.getValidityDate()) {
                        String timeRange = DateUtil.getYearMonthDay(trainingPlanBean.getValidityDateSta()) + "~" + DateUtil.getYearMonthDay(trainingPlanBean.getValidityDate());
                        YDToastUtil.show("学习有效期:" + timeRange + "目前暂不支持报名");
                    } else {
                        listener.toBuy();
                    }
                } else {
                    listener.toBuy();
                }
            }

        });
        tvCollect.setOnClickListener(view -> {
            if (listener != null) {
                listener.onCollect(mIsCollected);
            }

        });
    }

    /**
     * 设置价格
     * @param data 学习计划
     */
    private void setPrice(TrainingPlanBean data) {

        CommonUtil.covertYuanToString(data.getRealPrice());
        int textColor = CommonUtil.getSysColor(R.color.red);
        String text = "加入学习";
        boolean btEnable = false;
        // First match wins. Bought shows the studied percent, such as "已学35%", in the theme color
        // and disabled. Expired is gray and disabled. Sell type 2 keeps "加入学习" in the theme color,
        // enabled. Sell type 1 shows the sell text or the contact-support fallback, gray and
        // disabled. Otherwise a price of exactly 0 keeps "加入学习" in the theme color, any other
        // price shows "立即购买" in red, and both are enabled.
        if (data.hasBuy()) {
            text = "已学" + data.getTotalPercent() + "%";
            textColor = CommonUtil.getThemeColor();
        } else if (data.getOutDateFlag() == 1){
            textColor = CommonUtil.getSysColor(R.color.gray_four);
            text = "已过期";
        } else if (data.getSellType() == 2) {
            textColor = CommonUtil.getThemeColor();
            btEnable = true;
        } else if (data.getSellType() == 1) {//不能购买时
            text = CheckUtil.isNotEmpty(data.getSellTypeStr()) ? data.getSellTypeStr() : "联系客服购买";
            textColor = CommonUtil.getSysColor(R.color.gray_four);
        } else {
            if (isFree(data)) {//免费
                textColor = CommonUtil.getThemeColor();
            } else {//收费
                text = "立即购买";
            }
            btEnable = true;
        }
        // textColor becomes the fill of the rounded background, not the text color.
        tvBuy.setBackground(getBackgroundDrawable(textColor));
        tvBuy.setEnabled(btEnable);
        tvBuy.setText(text);
    }

    /**
     * 获取背景图片
     * @param textColor 背景颜色
     * @return 圆角背景
     */
    private GradientDrawable getBackgroundDrawable(int textColor) {
        // Corner radius of 40 dp converted to pixels.
        int radius = YDAutoSizeUtils.dp2px( 40);
        GradientDrawable drawableBook = new GradientDrawable();
        drawableBook.setColor(textColor);
        drawableBook.setCornerRadius(radius);
        return drawableBook;
    }

    private boolean isFree(TrainingPlanBean vod) {
        return vod.getRealPrice() == 0;
    }

    public void updateCollection(boolean collect) {
        mIsCollected = collect;
        // Swaps the left drawable of tvCollect between the pressed and default collect icons.
        if ( mIsCollected) {
            tvCollect.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.shoucang_btn_pressed, 0, 0, 0);
        } else {
            tvCollect.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.shoucang_btn_default, 0, 0, 0);
        }
    }

    /**
     * 设置回调
     * @param listener 回调
     */
    public void setTrainingPlanDetailBottomViewListener(TrainingPlanDetailBottomViewListener listener){
        this.listener = listener;
    }

    /**
     * 底部的回调
     */
    public interface TrainingPlanDetailBottomViewListener{
        void toBuy();//去购买
        /**
         * Receives the collected state from before the click.
         */
        void onCollect(boolean isCollect);//收藏
    }
}
