/*
 * Shows the outcome of a single exam payment. startActivity packs a title and a success flag into
 * the Intent. initViewsAndData reads them back and picks the title, icon, hint text and button
 * label from the flag. The navigation back arrow, the system back key and the detail button all go
 * through toNextPage. On success it posts CourseStateChangeEvent; on failure it routes to the
 * order page. Either way it then finishes the activity.
 */
package com.dravadex.norbedex.view.activity.tkTwo.myexam;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norbedex.edu.util.TextViewUtils;
import com.norbedex.edu.view.event.CourseStateChangeEvent;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.router.ARouterUtils;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;

import org.greenrobot.eventbus.EventBus;

/**
 * desc   : 单个考试缴费状态页面
 */

public class YdTk2ExamPayResultActivity extends BaseActivity {

    static String YDHXSTRING = "示例公司";
    private static final String TITLE = "title";
    /**
     * Must equal the literal "isSuccess" that startActivity writes, since the two are used as the
     * same extra key.
     */
    private final String IS_SUCCESS = "isSuccess";
    @BindView(R.id.yd_tk2_image_pay_status)
    ImageView yd_tk2_image_pay_status;
    @BindView(R.id.yd_tk2_text_pay_status)
    TextView ydTk2TextPayStatus;
    @BindView(R.id.yd_tk2_text_pay_setting)
    TextView yd_tk2_text_pay_setting;
    @BindView(R.id.yd_tk2_text_pay_name)
    TextView yd_tk2_text_pay_name;
    @BindView(R.id.yd_tk2_btn_pay_detail)
    TextView yd_tk2_btn_pay_detail;
    @BindView(com.norbedex.edu.ysk.R.id.ydcustomnavigationview)
    YDCustomNavigationView ydcustomnavigationview;

    private boolean isSuccess;

    /**
     * Entry point that builds the Intent with both extras. Starting the activity any other way
     * leaves the extras absent.
     */
    public static void startActivity(Context context, String title, boolean isSuccess) {
        Intent intent = new Intent(context, YdTk2ExamPayResultActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra("isSuccess", isSuccess);
        context.startActivity(intent);
    }

    @Override
    protected void initViewsAndData() {
        super.initViewsAndData();
        // Expects the extras written by startActivity; if the Intent carries none, getExtras
        // returns null and the next line fails.
        Bundle extras = getIntent().getExtras();
        String title = extras.getString(TITLE);
        // A missing flag reads as false, so the failure texts and icon are shown.
        isSuccess = extras.getBoolean(IS_SUCCESS);
        ydcustomnavigationview.initTitle(isSuccess ? "支付成功" : "支付失败").initLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toNextPage();
            }
        });
        ydTk2TextPayStatus.setText(isSuccess ? "支付成功" : "支付失败");
        TextViewUtils.setTextStyle(ydTk2TextPayStatus, Typeface.BOLD);
        yd_tk2_image_pay_status.setImageResource(isSuccess ? R.mipmap.ydtk2_pay_icon_successful : R.mipmap.ydtk2_pay_icon_failure);
        // The failure hint contains an explicit \r\n to split the text over two lines.
        yd_tk2_text_pay_setting.setText(isSuccess ? "您可到个人中心-我的考试中查看详情" : "您可到个人中心-我的订单中查看未完\r\n成订单，以继续支付");
        yd_tk2_btn_pay_detail.setText(isSuccess ? "查看考试详情" : "查看未完成订单");
        yd_tk2_text_pay_name.setText(title);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.yd_tk2_exam_pay_result_activity;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * super is deliberately not called. toNextPage finishes the activity itself, so back still
     * posts the event or opens the order page before closing.
     */
    @Override
    public void onBackPressed() {
        toNextPage();
    }

    /**
     * Only the detail button is routed here, so the default branch is never reached through this
     * binding.
     */
    @OnClick({R.id.yd_tk2_btn_pay_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.yd_tk2_btn_pay_detail: {
                toNextPage();

                break;
            }
            default:
                break;
        }
    }

    /**
     * Reads the isSuccess field set in initViewsAndData, so it must not run before that.
     */
    private void toNextPage() {
        // 支付成功之后，发通知刷新课程状态
        if(isSuccess){
            EventBus.getDefault().post(new CourseStateChangeEvent());
        }else{
            // 如果支付失败 直接到我的订单界面
            ARouterUtils.toNavigationByPath("/yd/MyNewOrderActivity");
        }
        finish();
    }

}
