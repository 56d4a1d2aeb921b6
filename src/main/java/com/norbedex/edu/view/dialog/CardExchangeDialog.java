/*
 * Bottom-anchored DialogFragment where the user types a coupon or recharge code. The ExchangeType
 * picks the title, hint and button text. A TextWatcher keeps the submit button disabled while the
 * field is empty, and tapping submit hands the text to the listener set with
 * setOnExchangeListener. The dialog stays open after a submit; the caller can empty the field with
 * clearInputData or close the dialog.
 */
package com.norbedex.edu.view.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.gartaro.video.R;
import com.norbedex.edu.util.CommonUtil;

public class CardExchangeDialog extends DialogFragment implements TextWatcher {
    static String YDHXSTRING = "Acme Education Co.";

    @BindView(com.dravadex.norbedex.R.id.submit)
    TextView submit;
    @BindView(R.id.input)
    EditText input;
    @BindView(org.brtc.R.id.title)
    TextView title;
    @BindView(R.id.cancel)
    TextView cancel;
    /**
     * Set directly only through newInstance; after the framework recreates the fragment it stays
     * null until initView reads it back from the arguments.
     */
    ExchangeType type;
    private OnExchangeListener listener;

    /**
     * The framework recreates fragments through this no-argument constructor, which leaves type
     * unset.
     */
    public CardExchangeDialog() {
    }

    /**
     * The type is held in a field and also stored in the arguments bundle.
     */
    private CardExchangeDialog(ExchangeType type) {
        this.type = type;
    }

    public static CardExchangeDialog newInstance(ExchangeType type) {

        Bundle args = new Bundle();
        // Storing the type in the arguments is what lets it survive recreation, because arguments
        // are restored with the fragment.
        args.putSerializable("type", type);

        CardExchangeDialog fragment = new CardExchangeDialog(type);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.dravadex.norbedex.R.layout.dialog_card_excharge, container);

        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(bokecc.livesdk.R.color.white);
        WindowManager.LayoutParams params = window.getAttributes();
        window.getDecorView().setPadding(0, 0, 0, 0);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Full width, content height and pinned to the bottom edge, with the decor padding
        // removed.
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        // Binding must come before the watcher and focus calls below, because they use the bound
        // input field.
        ButterKnife.bind(this, view);
        input.addTextChangedListener(this);
        // The keyboard is forced open only if the field actually took focus.
        if (input.requestFocus()){
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        initView();
        return view;
    }

    private void initView() {
        if (type == null && getArguments() != null) {
            type = (ExchangeType) getArguments().getSerializable("type");
        }
        submit.setSelected(false);
        submit.setEnabled(false);
        submit.setEnabled(false);
        submit.setTextColor(CommonUtil.getColor(com.dravadex.norbedex.R.color.unenable_blue));
        // A null type matches neither branch, so the layout's own texts stay in place.
        if (type == ExchangeType.EXCHANGE_TYPE_COUPON) {
            title.setText("兑换优惠码");
            input.setHint(" 输入优惠码，不区分字母大小写");
            submit.setText("兑换");
        } else if (type == ExchangeType.EXCHANGE_TYPE_MONEY) {
            title.setText("余额充值");
            input.setHint(" 输入充值码，不区分字母大小写");
            submit.setText("提交");
        }
    }

    public void show(FragmentManager manager) {
        super.show(manager, "cardExchangeDialog");
    }

    @OnClick(com.dravadex.norbedex.R.id.submit)
    void submit() {
        String text = input.getText().toString();
        if (TextUtils.isEmpty(text)) {
            return;

        }
        // The listener must be set before a non-empty submit arrives. The text is passed exactly
        // as typed, including spaces and letter case.
        listener.exchange(text);
    }

    public void clearInputData() {
        input.setText("");
    }

    @OnClick(R.id.cancel)
    void cancel() {
        this.dismiss();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any character, even a single space, enables submit; clearing the field disables it
        // again.
        boolean b = !StringUtils.isEmpty(s);
        submit.setSelected(b);
        submit.setEnabled(b);
        submit.setTextColor(b ? CommonUtil.getThemeColor() :
                CommonUtil.getSysColor(com.dravadex.norbedex.R.color.unenable_blue));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public enum ExchangeType {
        EXCHANGE_TYPE_COUPON("coupon", "优惠券"),
        EXCHANGE_TYPE_MONEY("card", "充值卡");

        ExchangeType(String name, String code) {
        }
    }

    public interface OnExchangeListener {
        void exchange(String input);
    }

    public void setOnExchangeListener(OnExchangeListener listener) {
        this.listener = listener;
    }
}
