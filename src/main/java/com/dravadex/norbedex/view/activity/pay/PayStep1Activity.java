/*
 * Shows the first screen of an offline payment and sends the payment request when the user
 * confirms. initView reads everything from the launching intent's extras: the payee config, the
 * request JSON and URL, the amount, the payment type name and whether the caller is the order
 * screen. The type decides which payee lines, QR image and hint appear. Tapping the QR image saves
 * it to the gallery, and the confirm button posts the stored JSON to the stored URL. On a success
 * flag the screen posts a finish event, may open the order list, and closes.
 */
package com.dravadex.norbedex.view.activity.pay;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.config.GlideApp;
import com.norbedex.edu.net.response.GartaroApiResult;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.norbedex.edu.util.BundleUtil;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.DrawableUtils;
import com.norbedex.edu.view.event.PayStep1FinishEvent;
import com.norbedex.edu.view.typeEnum.PayTypeInfoEnum;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.router.ARouterUtils;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.YDAutoSizeUtils;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.bean.AppPayNewBean;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付第一步，支付参数相关的
 */
public class PayStep1Activity extends BaseActivity {
    static String YDHXSTRING ="Example Company";
    @BindView(com.norbedex.edu.ysk.R.id.ydcustomnavigationview)
    YDCustomNavigationView ydcustomnavigationview;
    @BindView(R.id.img_pay)
    ImageView img_pay;
    @BindView(R.id.tv_hint)
    TextView tv_hint;
    @BindView(R.id.tv_pay_number)
    TextView tv_pay_number;
    @BindView(R.id.login_enter_btn)
    Button login_enter_btn;
    @BindView(R.id.tv_item1)
    TextView tv_item1;
    @BindView(R.id.tv_item2)
    TextView tv_item2;
    @BindView(R.id.tv_item3)
    TextView tv_item3;
    @BindView(R.id.tv_bottom_hint)
    TextView tv_bottom_hint;

    /**
     * 内容部分
     */
    @BindView(R.id.li_content)
    View li_content;

    /**
     * Extra keys a caller puts in the launching intent; KEY_PAY_TYPE holds a type name that
     * initView resolves with PayTypeInfoEnum.getTypeEnumByName.
     */
    public static final String KEY_COMPANYPAYCONFIG="CompanyPayConfig";
    public static final String KEY_PAY_NUMBER ="KEY_PAY_NUMBER";
    public static final String KEY_PAY_TYPE ="KEY_PAY_type";
    /**
     * 请求参数的json String
     */
    public static final String KEY_APPUNIONPAYPARAMS="KEY_APPUNIONPAYPARAMS";
    public static final String KEY_APPUNIONPAYURL="KEY_APPUNIONPAYURL";
    @Inject
    NetManager mNetManager;
    /**
     * 对公转账或个人转账的数据bean
     */
    AppPayNewBean.CompanyPayConfig companyPayConfig=null;
    /**
     * 在线支付请求参数
     */
    JsonObject paramsJs=null;
    /**
     * Full URL for the online payment request, read from the extras with an empty-string default
     * and used unchanged by appUnionPay.
     */
    String paramsUrl=null;
    /**
     * 是否来源于订单界面过来的
     */
    boolean isFromOrder=false;
    @Override
    protected void createComponent() {
        // The base setup runs first, then injection fills mNetManager, which appUnionPay
        // dereferences when the confirm button is tapped.
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    /**
     * 实际支付的钱，单位：元
     */
    double actual_payment;
    /**
     * 支付类型
     */
    String type;
    @Override
    protected int getLayoutId() {
        return  R.layout.activity_pay_step1;
    }

    @Override
    protected void initViewsAndData() {
        // The base class runs first so the view fields used by initView are already set.
        super.initViewsAndData();
        initView();
        setListener();
    }

    /**
     * 自定义显示数据
     */
    private void initView() {
        // This generic title is replaced below by the name of the resolved payment type.
        ydcustomnavigationview.initTitle(getString(R.string.pay_title));
        DrawableUtils.setViewBackgroundDrawable(login_enter_btn, R.drawable.blue_button_style);
        Bundle bundle = getIntent().getExtras();
        companyPayConfig=(AppPayNewBean.CompanyPayConfig) BundleUtil.getSerializableFormBundle(bundle, KEY_COMPANYPAYCONFIG);
        String paramest = BundleUtil.getStringFormBundle(bundle, KEY_APPUNIONPAYPARAMS, "");
        // The request JSON string becomes a JsonObject that appUnionPay posts as it is.
        paramsJs = JsonUtil.json2Bean(paramest, new TypeToken<JsonObject>(){});
        paramsUrl= BundleUtil.getStringFormBundle(bundle, KEY_APPUNIONPAYURL, "");
        actual_payment=BundleUtil.getDoubleFormBundle(bundle, KEY_PAY_NUMBER);
        type=BundleUtil.getStringFormBundle(bundle, KEY_PAY_TYPE, "");
        // The key is shared with PayResultNewActivity, so the two screens read the same flag.
        isFromOrder=BundleUtil.getBooleanFormBundle(bundle, PayResultNewActivity.KEY_ISFROMORDER, false);
        PayTypeInfoEnum payTypeInfoEnum = PayTypeInfoEnum.getTypeEnumByName(type);
        String name = payTypeInfoEnum.getName();
        ydcustomnavigationview.initTitle(name);
        SpanUtils numberSpanUtils = new SpanUtils();
        // Starts as the WeChat hint; only the Alipay and remittance cases overwrite it, so
        // WECHAT_QRCODE and any unmatched type keep it.
        int textCode=R.string.pay_have_weixin_hint;
        // Black label and red amount are appended to one span string, both at 12sp converted to
        // pixels, so they render as a single line.
        numberSpanUtils.append("应付款:").setForegroundColor(getResources().getColor(R.color.black)).setFontSize(YDAutoSizeUtils.sp2px(12f));
        numberSpanUtils.append("￥"+ CommonUtil.covertYuanToString(actual_payment)).setForegroundColor(getResources().getColor(R.color.red)).setFontSize(YDAutoSizeUtils.sp2px(12f));
        tv_pay_number.setText(numberSpanUtils.create());
        // Alipay shows the account, payee name, QR image and bottom hint. WeChat shows one line
        // with the WeChat account plus the QR image. Remittance shows three bank lines and hides
        // the QR block and bottom hint. Any other type leaves the views as the layout declares
        // them.
        switch (payTypeInfoEnum){
            case ALIPAY_QRCODE:{
                textCode=R.string.pay_have_zfb_hint;
                tv_item2.setVisibility(View.VISIBLE);
                tv_item3.setVisibility(View.GONE);
                li_content.setVisibility(View.VISIBLE);
                tv_bottom_hint.setVisibility(View.VISIBLE);
                tv_item1.setText("支付宝账号:"+companyPayConfig.getPersonZfbAccount());
                tv_item2.setText("收款名称:"+companyPayConfig.getPersonName());
                GlideApp.with(mCtx).load(companyPayConfig.getPersonZfbUrl()).into(img_pay);
                break;
            }
            case WECHAT_QRCODE:{
                tv_item2.setVisibility(View.GONE);
                tv_item3.setVisibility(View.GONE);
                li_content.setVisibility(View.VISIBLE);
                tv_bottom_hint.setVisibility(View.VISIBLE);
                tv_item1.setText("收款名称:"+companyPayConfig.getPersonWxAccount());
                GlideApp.with(mCtx).load(companyPayConfig.getPersonWxUrl()).into(img_pay);
                break;
            }
            case REMITTANCE:{
                textCode=R.string.pay_have_remittance_hint;
                tv_item2.setVisibility(View.VISIBLE);
                tv_item3.setVisibility(View.VISIBLE);
                li_content.setVisibility(View.GONE);
                tv_bottom_hint.setVisibility(View.GONE);
                tv_item1.setText("开户名称:"+companyPayConfig.getBankCompanyName());
                tv_item2.setText("开户银行:"+companyPayConfig.getBankAccountName());
                tv_item3.setText("收款账号:"+companyPayConfig.getBankAccountNumber());
                // The params are changed in place: 10dp top and 50dp bottom margin. The cast needs
                // tv_hint's parent to be a LinearLayout.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_hint.getLayoutParams();
                layoutParams.setMargins(0, CommonUtil.dip2px(this,10.0F),0, CommonUtil.dip2px(this,50.0F));
                break;
            }
            default:
                break;
        }
        // Set after the switch so the hint chosen by the payment type takes effect.
        tv_hint.setText(textCode);
    }

    private void setListener() {
    }
    @OnClick({R.id.img_pay,R.id.login_enter_btn})
    public void onViewClick(View view) {
        // One handler serves both bound views, told apart by id.
        int id = view.getId();
        switch (id) {
            case R.id.img_pay:
                saveImage(img_pay);
                break;
            case R.id.login_enter_btn:
                appUnionPay();
                break;
        }
    }
    public void appUnionPay() {
        // Posts paramsJs to paramsUrl with caching off; the subscriber is tied to this activity
        // and only overrides the success path.
        mNetManager.postApiDataWithAllUrl(paramsUrl,paramsJs, CacheMode.NO_CACHE).subscribe(new GartaroProgressSubscriber<Response<String>>(this) {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                // The body is parsed into the common result type, whose flag and msg decide the
                // outcome.
                GartaroApiResult gartaroApiResult = JsonUtil.json2Bean(response.body(), new TypeToken<GartaroApiResult>() {
                });
                // flag 为 0 或 10 时视为成功
                if (gartaroApiResult.getFlag() == 0||gartaroApiResult.getFlag()==10) {
                    // Callers outside the order screen are sent on to the order list. A caller
                    // from the order screen just gets this screen closed on top of it.
                    if (!isFromOrder){
                        ARouterUtils.toNavigationByPath("/yd/MyNewOrderActivity");
                    }
                    // Posted before finish so subscribers learn the payment step ended.
                    EventBus.getDefault().post(new PayStep1FinishEvent());
                    finish();
                } else {
                    // Any other flag, for example 1, stays on this screen and shows the server
                    // message.
                    noticeError(gartaroApiResult.getMsg());
                }
            }
        });
    }
    /**
     * Copies what the ImageView currently shows, so the saved picture is the loaded QR image at
     * its on-screen size.
     */
    private void saveImage(ImageView view) {
        ImageView imageView = view;
        // A millisecond timestamp name keeps successive saves from sharing one title.
        String fileName = System.currentTimeMillis() + ".png";
        // Drawing cache must be on for getDrawingCache to return a bitmap of the view.
        imageView.setDrawingCacheEnabled(true);
        Bitmap imageBitmap = imageView.getDrawingCache();
        // insertImage returns the new item's content URL as a string, or null when the insert
        // fails; the null check below relies on that.
        String savedUrl = MediaStore.Images.Media.insertImage(getContentResolver(), imageBitmap, fileName, "");
        // Turned back off once the bitmap has been inserted.
        imageView.setDrawingCacheEnabled(false);
        if (savedUrl != null) {
            YDToastUtil.showStringToast(mCtx, "保存成功");
        } else {
            YDToastUtil.showStringToast(mCtx, "保存失败");
        }
    }


}
