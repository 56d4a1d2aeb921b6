/*
 * Lets the user type a quantity of the app's integral unit, shows what it costs in RMB at the rate
 * mRatio, and opens PayNewActivity with that quantity. onCreate binds the views, builds the title,
 * hint and labels from CommonUtil.getIntegralName(), renders the ratio line and shows a first
 * price. After that, each text change switches the submit button on or off and recomputes the
 * price through calculate. On submit, the text is parsed as an int and passed on as an Intent
 * extra.
 */
package com.dravadex.norbedex.view.activity.mine.myMoney;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.DrawableUtils;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.YDAutoSizeUtils;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.activity.pay.PayNewActivity;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;

import java.text.DecimalFormat;
import java.util.Locale;

public class PointsRechargeActivity extends BaseActivity {
    static String YDHXSTRING = "Example Corp";
    @BindView(R.id.ydcustomnavigationview)
    YDCustomNavigationView ydcustomnavigationview;
    @BindView(R.id.ration)
    TextView ration;
    @BindView(R.id.input)
    EditText input;
    @BindView(R.id.RMB)
    TextView RMB;
    @BindView(R.id.btn_submit)
    Button submit;
    @BindView(R.id.tv_points_buy)
    TextView buy;

    /**
     * RMB per one integral unit. Both the ratio label and calculate multiply by it and format the
     * result to two decimals, so a ratio of 0.1 shows as "0.10".
     */
    public double mRatio;//比例
    private String mIntegralName;

    /**
     * Formatter shared by calculate. The "0.00" pattern always prints two decimals, for example
     * 4.5 becomes "4.50".
     */
    DecimalFormat df = new DecimalFormat("0.00");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_points_recharge);
        // Binding must run before anything below touches the view fields. The returned unbinder is
        // kept in butterKnifeUnBinder.
        butterKnifeUnBinder = ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        // The button starts disabled with the greyed style. onTextChanged enables it once the
        // input holds text.
        submit.setEnabled(false);
        DrawableUtils.setViewBackgroundDrawable(submit, R.drawable.blue_unenable_button_style, CommonUtil.getSysColor(R.color.unenable_blue));
        mIntegralName = CommonUtil.getIntegralName();
        ydcustomnavigationview.initTitle(String.format("%s充值", mIntegralName));
        input.setHint(String.format(" 输入%s数量", mIntegralName));
        buy.setText(String.format("购买%s",mIntegralName));
        // mIntegralName must already be set here, because setRation formats it into the label.
        setRation();
        // Shows an initial price. With empty input the parse fails, d becomes 0, and the label
        // reads "人民币0.00".
        calculate(input.getText());
    }

    /**
     * Builds a two-span label: a gray prefix naming the unit, then a theme-colored
     * "1<name>=<ratio>元". Both spans are 12sp.
     */
    private void setRation() {
        // This local formatter shadows the field df and uses the same "0.00" pattern.
        DecimalFormat df = new DecimalFormat("0.00");
        String format = df.format(mRatio);
        SpanUtils embellish =
                new SpanUtils().append(String.format("当前%s兑换人民币的比率为", mIntegralName))
                        .setFontSize(YDAutoSizeUtils.sp2px(12))
                        .setForegroundColor(CommonUtil.getColor(R.color.gray_FF93999f))
                        .append(String.format(Locale.CHINA, "1%1$s=%2$s元", mIntegralName, format))
                        .setForegroundColor(CommonUtil.getThemeColor())
                        .setFontSize(YDAutoSizeUtils.sp2px(12));
        ration.setText(embellish.create());
    }

    @OnClick(R.id.btn_submit)
    void submit() {
        // The button is enabled for any non-empty text, so text that is not a whole number within
        // int range is ignored here.
        int intpeger;
        try {
            // Integer.parseInt rejects decimals such as "1.5" as well as values outside int range.
            // Both reach the early return.
            intpeger = Integer.parseInt(input.getText().toString());
        } catch (NumberFormatException e) {
            return;
        }
        Intent intent = new Intent(this, PayNewActivity.class);
        // The quantity travels as an int extra under the key "key_integralnum".
        intent.putExtra("key_integralnum", intpeger);
        startActivity(intent);
    }

    /**
     * Called through the TextWatcher installed by the view binding on every change to the input,
     * including the text that arrives as it is first set.
     */
    @OnTextChanged(value = R.id.input, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChanged(CharSequence cs) {
        // StringUtils.isEmpty treats null and zero length as empty. A lone space therefore counts
        // as non-empty and enables the button.
        boolean b = !StringUtils.isEmpty(cs);
        // Selected and enabled state are kept in step, so the style and clickability always agree.
        submit.setSelected(b);
        submit.setEnabled(b);
        if (b) {
            DrawableUtils.setViewBackgroundDrawable(submit, R.drawable.blue_button_style);
        } else {
            DrawableUtils.setViewBackgroundDrawable(submit, R.drawable.blue_unenable_button_style, CommonUtil.getSysColor(R.color.unenable_blue));
        }
        calculate(cs);
    }

    /**
     * Parses the text as a double, so "2.5" is priced here even though submit would reject it.
     * Text that is not a number counts as 0. For example, d=100 with mRatio=0.1 gives 10.0, shown
     * as "人民币10.00".
     */
    private void calculate(CharSequence cs) {
        double d;
        try {
            d = Double.parseDouble(cs.toString());
        } catch (NumberFormatException e) {
            // Empty input also lands here, so a stack trace is printed each time the field is
            // cleared.
            e.printStackTrace();
            d = 0;
        }
        double res = d * mRatio;
        String format = df.format(res);
        RMB.setText(String.format(Locale.CHINA, "人民币%1$s", format));
    }
}
