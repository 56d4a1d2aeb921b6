/*
 * Shows the outcome of a payment using two intent extras: a result code under KEY_RESULT and a
 * flag under KEY_isFromOrder. initViewsAndData reads both before appPayResult sets the icon and
 * text, so the display depends on that order. toNextPage handles both the navigation bar's left
 * view and the back button. On success it posts a course-state change. On failure or expiry it may
 * open the order list, then posts PayStep1FinishEvent. Both paths then finish.
 */
package com.dravadex.norbedex.view.activity.pay;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.norbedex.edu.util.BundleUtil;
import com.norbedex.edu.view.event.CourseStateChangeEvent;
import com.norbedex.edu.view.event.PayStep1FinishEvent;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.router.ARouterUtils;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;

import org.greenrobot.eventbus.EventBus;

public class PayResultNewActivity extends BaseActivity {
    static String YDHXSTRING = "Example Education Ltd.";
    /**
     * Result codes expected under KEY_RESULT: 1000 success, 1001 failure, 1002 order expired.
     */
    public static final int PAY_RESULT_SUCESS = 1000;
    public static final int PAY_RESULT_FAIL = 1001;
    public static final int PAY_RESULT_OUTTIME = 1002;
    /**
     * Extra keys: KEY_RESULT holds the int code and KEY_ISFROMORDER holds the boolean telling
     * whether the payment began from an order.
     */
    public static String KEY_RESULT = "KEY_RESULT";
    public static String FLAG = "FLAG";
    public static String KEY_ISFROMORDER = "KEY_isFromOrder";
    @BindView(R.id.img_pay_result)
    ImageView img_pay_result;
    @BindView(R.id.tv_pay_reuslt)
    TextView tv_pay_reuslt;
    @BindView(R.id.tv_pay_reuslt_desc)
    TextView tv_pay_reuslt_desc;
    private Bundle bd;
    @BindView(com.norbedex.edu.ysk.R.id.ydcustomnavigationview)
    YDCustomNavigationView ydcustomnavigationview;
    /**
     * Starts as failure. initViewsAndData replaces it with the value read from the extras.
     */
    int payResult = PAY_RESULT_FAIL;
    boolean isFromOrder = false;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_result_new;
    }

    @Override
    protected void initViewsAndData() {
        super.initViewsAndData();
        initTitle();
        bd = this.getIntent().getExtras();
        // PAY_RESULT_FAIL is the default value given for the result code, and false is given for
        // the order flag.
        payResult = BundleUtil.getIntFormBundle(bd, KEY_RESULT, PAY_RESULT_FAIL);
        isFromOrder = BundleUtil.getBooleanFormBundle(bd, KEY_ISFROMORDER, false);
        appPayResult();

    }
    private void initTitle() {
        ydcustomnavigationview.initTitle(getString(R.string.pay_title)).initLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toNextPage();
            }
        });
    }

    private void appPayResult() {
        // A code other than the three constants matches no case. The image and texts then stay as
        // the layout left them.
        switch (payResult) {
            case PAY_RESULT_SUCESS:
                img_pay_result.setImageResource(R.mipmap.pay_result_sucess_icon);
                tv_pay_reuslt.setText("支付成功");
                break;
            case PAY_RESULT_FAIL:
                img_pay_result.setImageResource(R.mipmap.pay_result_fail_icon);
                tv_pay_reuslt.setText("支付失败");
                break;
            // Expiry reuses the failure icon. It is the only case that also fills the description
            // text.
            case PAY_RESULT_OUTTIME:
                img_pay_result.setImageResource(R.mipmap.pay_result_fail_icon);
                tv_pay_reuslt.setText("订单已失效");
                tv_pay_reuslt_desc.setText("考虑的时间有点久哦，赶快重新下单吧!");
                break;
        }
    }

    private void toNextPage() {
        // An unknown code matches no case, so neither the back button nor the left view finishes
        // the page.
        switch (payResult) {
            case PAY_RESULT_SUCESS:
                EventBus.getDefault().post(new CourseStateChangeEvent());
                finish();
                break;
            case PAY_RESULT_FAIL:
            case PAY_RESULT_OUTTIME:
                if (!isFromOrder) {
                    // 从商品支付回来的 进入订单页面
                    ARouterUtils.toNavigationByPath("/yd/MyNewOrderActivity");
                }
                // Posted on both failure and expiry, whether or not the order list was opened.
                EventBus.getDefault().post(new PayStep1FinishEvent());
                finish();
                break;
        }
    }
    @Override
    public void onBackPressed() {
        toNextPage();
    }
}
