/*
 * Adapter for the list of protocols shown before payment. Each row has a selector icon that
 * reflects whether the protocol is signed and a text line naming it. Taps are not handled here but
 * are passed to a PayProtocolCallBack with the row position and a type: 0 from the selector of an
 * unsigned row and 1 from the title text. The callback is optional, and taps are dropped while it
 * is unset.
 */
package com.dravadex.norbedex.view.adapter;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.unit.SpecialTextUnit;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbedex.edu.net.response.bean.PayorderCheckBean;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.DrawableUtils;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;

public class PayProtocolAdapter extends BaseQuickAdapter<PayorderCheckBean, BaseViewHolder> {
    static String YDHXSTRING = "样例企业";


    public PayProtocolAdapter() {
        super(R.layout.yd_item_protocol_view);

    }

    /**
     * 该adapter的callback
     */
    private PayProtocolCallBack callBack;

    public void setPayProtocolCallBack(PayProtocolCallBack callBack) {
        this.callBack = callBack;
    }


    /**
     * Implement this method and use the helper to adapt the view to the given item.
     *
     * @param helper A fully initialized helper.
     * @param item   The item that needs to be displayed.
     */
    @Override
    protected void convert(BaseViewHolder helper, PayorderCheckBean item) {
        LinearLayout liProtocolAll = helper.getView(R.id.li_item_protocol_all);
        ImageView mSelector = helper.getView(R.id.order_img_pay_selector);
        TextView mProtocol = helper.getView(R.id.order_text_pay_protocal);

        // The layout position is captured at bind time and handed to both click handlers, so the
        // callback gets the position the row had when it was last bound.
        int position = helper.getLayoutPosition();
        initMSelectorDrwwable(mSelector, item, position);
        initProtocolInfo(mProtocol, item, position);
    }


    /**
     * 初始化选择按钮的图标和颜色
     */

    private void initMSelectorDrwwable(ImageView mSelector, final PayorderCheckBean item, final int position) {
        // A signFlag of 1 counts as signed; any other value shows the unselected icon.
        boolean isChoose = item.getSignFlag() == 1 ? true : false;
        mSelector.setSelected(isChoose);
        @DrawableRes int selectResId = isChoose ? R.drawable.pay_selected_icon : R.drawable.pay_unselected_icon;
        // The chosen icon is tinted with the theme color before it is set on the selector.
        Drawable drawable = DrawableUtils.getDrawable(selectResId);
        //改变颜色；
        mSelector.setImageDrawable(DrawableUtils.tintDrawableWithDefault(drawable, ColorStateList.valueOf(CommonUtil.getThemeColor())));

        // Only unsigned rows report a selector tap, with type 0, and tapping the icon of a signed
        // row does nothing. The icon changes only when the list is rebound with a new signFlag.
        mSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int SelectorFlag = item.getSignFlag();
                if (SelectorFlag != 1) {
                    //未签署时通知回调
                    if(CheckUtil.isNotEmpty(callBack)){
                        callBack.mValidatePerfectUserInfo(position,0);
                    }
                }
            }
        });

    }

    /**
     * 设置pay相关协议的title
     */
    private void initProtocolInfo(TextView mProtocol, PayorderCheckBean item, final int position) {
        String protocolTitle = item.getProtocolTitle();
        int mThemeColor = CommonUtil.getThemeColor();

        // The text is a fixed prefix followed by the protocol title wrapped in 《》 and drawn in the
        // theme color.
        SimplifySpanBuild ssb = new SimplifySpanBuild();
        ssb.append(new SpecialTextUnit("购买代表已接受"))
                .append(new SpecialTextUnit("《" + protocolTitle + "》").setTextColor(mThemeColor));
        mProtocol.setText(ssb.build());
        //点击协议标题时通知回调
        mProtocol.setOnClickListener(new View.OnClickListener() {
            // Title taps always report type 1, whether or not the protocol is signed.
            @Override
            public void onClick(View view) {
              if(CheckUtil.isNotEmpty(callBack)){
                  callBack.mValidatePerfectUserInfo(position,1);
              }
            }
        });
    }

    /**
     * 订单确认操作的callback处理
     */
    public interface PayProtocolCallBack {
        /**
         * Receives the bound row position and the tap type, 0 for the selector and 1 for the
         * title.
         */
        void mValidatePerfectUserInfo(int position,int type);
    }

}
