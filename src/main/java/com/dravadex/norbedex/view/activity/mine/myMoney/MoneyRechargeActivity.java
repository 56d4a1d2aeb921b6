/*
 * Lets the user top up their balance in two ways: typing a whole amount and moving on to
 * PayNewActivity with it, or entering a card code that is sent to the recharge/chargeCard
 * endpoint. initViewsAndData gives the submit button its disabled look, creates or takes up the
 * code dialog and hooks the dialog's listener to rechargeChargeCard. The bound text handler then
 * keeps submit enabled only while the input holds text. A successful card exchange shows the
 * credited amount in a confirm dialog, whose button posts CourseStateChangeEvent and closes the
 * screen.
 */
package com.dravadex.norbedex.view.activity.mine.myMoney;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.GartaroApiResult;
import com.norbedex.edu.net.subsciber.BaseSubscriber;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.DrawableUtils;
import com.norbedex.edu.view.dialog.CardExchangeDialog;
import com.norbedex.edu.view.dialog.ConfirmDialog;
import com.norbedex.edu.view.dialog.QaProgressDialog;
import com.norbedex.edu.view.event.CourseStateChangeEvent;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.AntiShakeUtils;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.activity.pay.PayNewActivity;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;

import java.text.DecimalFormat;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class MoneyRechargeActivity extends BaseActivity {
    static String YDHXSTRING = "Example Corp";
    @BindView(R.id.input)
    EditText input;
    @BindView(com.gartaro.video.R.id.btn_submit)
    Button submit;
    @BindView(com.norbedex.edu.ysk.R.id.ydcustomnavigationview)
    YDCustomNavigationView ydcustomnavigationview;
    @Inject
    public NetManager mNetManager;
    @Inject
    DaoSession mDaoSession;

    /**
     * Set in initViewsAndData before any click can arrive, so toCard and onComplete use it without
     * a null check.
     */
    private CardExchangeDialog mDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_money_recharge;
    }

    @Override
    protected void initViewsAndData() {
        super.initViewsAndData();
        // No text event has fired yet, so the button starts in the same disabled state that
        // onTextChanged gives for empty text.
        DrawableUtils.setGradientDrawableWithColor(submit, CommonUtil.getSysColor(R.color.unenable_blue));
        submit.setEnabled(false);
        ydcustomnavigationview.initTitle(getString(R.string.money_recharge));

        // The dialog is created once here and reused on every card tap; one that came back with
        // the screen made anew is taken up instead, so it gets the listener too.
        Fragment shown = getSupportFragmentManager().findFragmentByTag("cardExchangeDialog");
        mDialog = shown instanceof CardExchangeDialog ? (CardExchangeDialog) shown
                : CardExchangeDialog.newInstance(CardExchangeDialog.ExchangeType.EXCHANGE_TYPE_MONEY);

        // The code typed in the dialog goes straight to rechargeChargeCard, and the dialog stays
        // open until that request completes.
        mDialog.setOnExchangeListener(new CardExchangeDialog.OnExchangeListener() {
            @Override
            public void exchange(String values) {
                rechargeChargeCard(values);
            }
        });

        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Amounts may not start with zero
                if (s.toString().startsWith("0")) {
                    // Clearing the whole text, so that "05" becomes "", fires the text handlers
                    // again with empty text, and onTextChanged below then disables submit.
                    input.setText("");
                }
            }
        });

    }

    @OnClick(R.id.card)
    void toCard() {
        // Taps that AntiShakeUtils judges to be repeats are dropped, so the dialog is not shown
        // twice.
        if (AntiShakeUtils.isDoubleClick()) {
            return;
        }
        mDialog.show(getSupportFragmentManager());

    }

    /**
     * Can only fire while submit is enabled, which means the input is not empty. The text is
     * parsed as an int and sent as the extra key_cost. Text outside the int range, such as
     * "3000000000", throws NumberFormatException, which is printed, and no screen is started.
     */
    @OnClick(com.gartaro.video.R.id.btn_submit)
    void toCharge() {
        String money = input.getText().toString();
        try {
            int i = Integer.parseInt(money);
            Intent intent = new Intent(this, PayNewActivity.class);
            intent.putExtra("key_cost", i);
            startActivity(intent);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Bound to every change of input. b is true only for non-empty text, and the selected state,
     * enabled state and background all follow it, so the button cannot be pressed with an empty
     * field.
     */
    @OnTextChanged(R.id.input)
    public void onTextChanged(CharSequence s) {
        boolean b = !StringUtils.isEmpty(s);

        submit.setSelected(b);
        submit.setEnabled(b);
        submit.setBackgroundResource(b ? R.drawable.blue_button_style : R.drawable.blue_unenable_button_style);
        if (b) {
            DrawableUtils.setGradientDrawableWithThemeColor(submit);
        } else {
            DrawableUtils.setGradientDrawableWithColor(submit, CommonUtil.getSysColor(R.color.unenable_blue));
        }
    }

    /**
     * Fills mNetManager and mDaoSession through the application's component.
     */
    @Override
    protected void createComponent() {
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }


    /**
     * Sends the card code together with the stored token and userId. The progress dialog cannot be
     * cancelled, so it stays up while the request runs.
     */
    private void rechargeChargeCard(String code) {
        QaProgressDialog qaProgressDialog = new QaProgressDialog(MoneyRechargeActivity.this, "提交中");
        qaProgressDialog.setCancelable(false);
        qaProgressDialog.show();
        JsonObject jsonObject = BasicBean.newInstance(YunApplation.context);
        jsonObject.addProperty("token", Setting.getInstance().getToken());
        jsonObject.addProperty("userId", Setting.getInstance().getUserId());
        jsonObject.addProperty("code", code);
        NetManager.getApiData("recharge/chargeCard", jsonObject, CacheMode.NO_CACHE).subscribe(new BaseSubscriber<Response<String>>() {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                GartaroApiResult gartaroApiResult = JsonUtil.json2Bean(response.body(), new TypeToken<GartaroApiResult>() {
                });
                // Flag 0 means success. Any other flag shows the server message through
                // noticeError, and a null parse result shows nothing.
                if (gartaroApiResult != null && gartaroApiResult.getFlag() == 0) {
                    // The body is read with the raw GartaroApiResult type, so the data is cast to
                    // the Double that Gson gives for a bare number.
                    Double object = (Double) gartaroApiResult.getData();
                    finishExchange(object);
                } else if (gartaroApiResult != null) {
                    noticeError(gartaroApiResult.getMsg());
                }

            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Runs after onHandleSuccess and closes both the progress dialog and the code
                // dialog, whatever the flag was.
                qaProgressDialog.dismiss();
                mDialog.dismiss();
            }
        });

    }

    private void finishExchange(Double object) {
        // The amount is shown with two decimals, so 12.5 becomes "12.50".
        String mgs = getString(R.string.tips_exchange, new DecimalFormat("0.00").format(object));
        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.setText("兑换成功", mgs);
        confirmDialog.setRightBtnText(getString(R.string.i_know));
        // Back cannot close this dialog, so its single button is the way out. That button posts
        // CourseStateChangeEvent and finishes this activity.
        confirmDialog.setCanBackCancel(false);
        confirmDialog.setOnlyOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
                EventBus.getDefault().post(new CourseStateChangeEvent());
                finish();
            }
        });
        confirmDialog.show();
    }
}
