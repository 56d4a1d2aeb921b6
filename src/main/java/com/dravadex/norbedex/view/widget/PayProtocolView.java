/*
 * Shows the payment order's protocols that still need a decision and tracks whether each one is
 * signed. initProtocalByorderInfo keeps the activity, asks the server for the order's protocols
 * and passes them to fillData, which keeps only open items and hides the view when none are left.
 * A tap on an item goes through validatePerfectUserInfo, which waits for ProtocolManager's
 * toNextStep before isAgreeProtocol either opens the protocol screen or marks the item signed. The
 * protocol screen's result comes back through onActivityResult, and getProtocolIsAgree reports
 * whether every shown item is signed.
 */
package com.dravadex.norbedex.view.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.data.ProtocolManager;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.GartaroApiListResult;
import com.norbedex.edu.net.response.bean.PayorderCheckBean;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.norbedex.edu.util.BundleUtil;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.view.activity.pay.PayNewActivity;
import com.dravadex.norbedex.view.adapter.PayProtocolAdapter;

import java.util.ArrayList;
import java.util.List;

public class PayProtocolView extends LinearLayout {
    /**
     * Result code from the protocol screen that counts as accepted; onActivityResult acts on no
     * other result code.
     */
    public static int CODE_RECEVIE_PROTOCOL = 1;
    public static int CODE_RECEVIE_PROTOCOL_FAIL = 2;
    /**
     * Declared without an initializer, so it starts at 0; doProtocol sends it as the request code
     * and onActivityResult matches against it, so both must see the same value.
     */
    protected static int CODE_START_PROTOCOL;

    RecyclerView rv_protocol;
    PayProtocolAdapter adapter;

    /**
     * Null until initProtocalByorderInfo runs; doProtocol and validatePerfectUserInfo read the
     * order id, payment and class type from it, so that call has to come first.
     */
    PayNewActivity activity;

    public PayProtocolView(Context context) {
        this(context, null);
    }

    public PayProtocolView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayProtocolView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View inflate = View.inflate(context, R.layout.yd_view_protocol_view, this);
        rv_protocol = inflate.findViewById(R.id.rv_protocol);
        rv_protocol.setLayoutManager(new LinearLayoutManager(context));
        // Nested scrolling is off so the list moves with a scrolling parent rather than scrolling
        // on its own.
        rv_protocol.setNestedScrollingEnabled(false);
        rv_protocol.setOverScrollMode(OVER_SCROLL_NEVER);

        adapter = new PayProtocolAdapter();
        rv_protocol.setAdapter(adapter);
        // Item taps from the adapter go through the user-info check first rather than straight to
        // the protocol logic.
        adapter.setPayProtocolCallBack(new PayProtocolAdapter.PayProtocolCallBack() {
            @Override
            public void mValidatePerfectUserInfo(int position, int nextType) {
                validatePerfectUserInfo(position, nextType);
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CODE_START_PROTOCOL) {
            if (resultCode == CODE_RECEVIE_PROTOCOL) {
                // Without an Intent there is no position to mark, so the result is dropped.
                if (CheckUtil.isEmpty(data)) {
                    return;
                }
                Bundle bundle = data.getExtras();
                // A missing key yields -1, which initAgreeByPosition ignores.
                int intFormBundle = BundleUtil.getIntFormBundle(bundle, "key_position", -1);
                initAgreeByPosition(intFormBundle);
            }
        }
    }

    public void fillData(List<PayorderCheckBean> list) {
        // A new list is built rather than filtering in place, so the caller's list is left as it
        // was.
        List<PayorderCheckBean> ls = new ArrayList<>();
        if ((CheckUtil.isNotEmpty(list))) {
            for (PayorderCheckBean bean : list) {
                if (CheckUtil.isNotEmpty(bean)) {
                    // Keeps items whose signFlag is 0 or 1 and whose useTime is 0; for example, an
                    // item with signFlag 2, or one with useTime 1, is dropped.
                    if (((bean.getSignFlag() == 0) || (bean.getSignFlag() == 1)) && (bean.getUseTime() == 0)) {
                        ls.add(bean);
                    }
                }
            }

        }
        if (CheckUtil.isNotEmpty(ls)) {
            adapter.setNewData(ls);
            setVisibility(View.VISIBLE);
        } else {
            // With no eligible items, including a null list after a network error, the view is
            // hidden, and getProtocolIsAgree then counts it as agreed.
            setVisibility(View.GONE);
        }
    }

    /**
     * 返回合同签署的情况
     */
    public boolean getProtocolIsAgree() {
        // Starts true, so a hidden view or an empty adapter counts as agreed; a single item with
        // signFlag 0 turns it false.
        boolean flag = true;
        if (getVisibility() == View.VISIBLE) {
            List<PayorderCheckBean> list = adapter.getData();
            if (CheckUtil.isNotEmpty(list)) {
                for (PayorderCheckBean bean : list
                ) {
                    if (bean.getSignFlag() == 0) {
                        flag = false;
                        break;
                    }
                }
            }
        }
        return flag;
    }

    public void initProtocalByorderInfo(PayNewActivity activity) {
        this.activity = activity;
        // The request body is the shared base JSON plus the token, the order id and the actual
        // payment converted to a price string.
        JsonObject object = BasicBean.newInstance(activity);
        object.addProperty("token", Setting.getInstance().getToken());
        object.addProperty("orderId", activity.getmOrderId());
        String prices = CommonUtil.covertYuanToString(activity.getActual_payment());
        object.addProperty("signPrice", prices);
        NetManager.getApiDataFirstNet("course/protocol/check/mix", object)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(activity) {
                    @Override
                    protected void onHandleSuccess(Response<String> body) {
                        GartaroApiListResult<PayorderCheckBean> result = JsonUtil.json2Bean(body.body(), new TypeToken<GartaroApiListResult<PayorderCheckBean>>() {
                        });
                        // Flag 0 means success; any other flag shows the server message and
                        // finishes the activity.
                        if (result.getFlag() == 0) {
                            List<PayorderCheckBean> data = result.getData();
                            fillData(data);
                        } else {
                            activity.noticeError(result.getMsg());
                            activity.finish();
                        }
                    }

                    @Override
                    protected void onHandleError(Throwable t) {
                        // A network failure passes null, which hides the view.
                        fillData(null);
                    }
                });
    }

    /**
     * When next is 1 the current state is flipped: a signed item opens the protocol screen with
     * agree 0 and an unsigned one with agree 1. For any other next, only an unsigned item opens
     * the screen, while a signed item is just set to signed again and its row redrawn. Items with
     * any other signFlag are left alone.
     */
    public void isAgreeProtocol(int position, int next) {
        PayorderCheckBean bean = adapter.getItem(position);
        if(CheckUtil.isEmpty(bean)) {
            return;
        }

        int signFlag = bean.getSignFlag();
        if (next == 1) {
            if (signFlag == 1) {
                doProtocol(0, position);
            } else if (signFlag == 0) {
                doProtocol(1, position);
            }
        } else {
            if (signFlag == 1) {
                initAgreeByPosition(position);
            } else if (signFlag == 0) {
                doProtocol(1, position);
            }
        }

    }

    /**
     * Negative positions, such as the -1 default from onActivityResult, are ignored; otherwise the
     * item is set to signed and only its row is rebound.
     */
    private void initAgreeByPosition(int position) {
        if (position < 0) {
            return;
        }
        adapter.getItem(position).setSignFlag(1);
        adapter.notifyItemChanged(position);
    }

    public void doProtocol(int agree, int position) {
        PayorderCheckBean bean = adapter.getItem(position);
        if (CheckUtil.isEmpty(bean)) {
            return;
        }

        // modeType
        String modeType;
        int productType = bean.getProductType();
        // productType 2 maps to PACKAGE; 1 and every other value map to course.
        if (productType == 1) {
            modeType = "course";
        }else if (productType == 2) {
            modeType = "PACKAGE";
        }else {
            modeType = "course";
        }
        ModeController.startProtocolNewActivity(activity,
                bean.getProductId(),
                modeType,
                bean.getProtocolId(),
                agree,
                bean.getProtocolType(),
                0L,
                activity.getmOrderId(),
                CommonUtil.covertYuanToString(activity.getActual_payment()),
                position,
                false,
                CODE_START_PROTOCOL
        );
    }

    public void validatePerfectUserInfo(final int position, final int nextType) {

        PayorderCheckBean bean = adapter.getItem(position);

        // The callback is registered before the check starts, so that when ProtocolManager calls
        // toNextStep it continues into isAgreeProtocol with the same position and next type.
        ProtocolManager.setCallback2(new ProtocolManager.ProtocolManage2Callback() {
            @Override
            public void toNextStep() {
                isAgreeProtocol(position, nextType);
            }
        });
        ProtocolManager.validatePayPerfectUserInfo(activity, "ScenePayType", bean, activity.getmOrderId(),activity.getClassTypeId());
    }

}
