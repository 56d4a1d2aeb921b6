/*
 * Drives the payment page of PayNewActivity. checkAndGenPayType reads the launch Bundle and
 * creates or reuses an order through one of several backend calls; each path that yields an order
 * id ends in orderedPay, which stores the id on the activity and loads order details for display.
 * Other methods build pay-type and discount rows, check coupons and the signed price, and submit
 * payment via WeChat, in-app Alipay or an external Alipay link. Payment outcomes handled here end
 * in toPayResultPage, which opens a result screen and finishes this page. toHFPay is the only
 * presenter field the shown methods change after construction.
 */
package com.dravadex.norbedex.view.activity.presenter;

import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.SpanUtils;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.norbedex.edu.Common;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.GartaroApiResult;
import com.norbedex.edu.net.response.bean.AppCreateOrderBean;
import com.norbedex.edu.net.response.bean.AppUnionPayBean;
import com.norbedex.edu.net.response.bean.MakeDbkOrderBean;
import com.norbedex.edu.net.response.bean.OrderBean;
import com.norbedex.edu.net.response.bean.ValidateSignPriceBean;
import com.norbedex.edu.net.subsciber.ApiTikuSubscriber;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.norbedex.edu.pay.WeixinPay;
import com.norbedex.edu.util.AlipayUtil;
import com.norbedex.edu.util.BundleUtil;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.view.dialog.ExamDialog;
import com.norbedex.edu.view.typeEnum.CouponTypeEnum;
import com.norbedex.edu.view.typeEnum.PayTypeInfoEnum;
import com.norbedex.edu.view.typeEnum.YdTk2ExamTypeEnum;
import com.norbedex.edu.ysk.net.NetManager;
import com.norbedex.edu.ysk.net.NetTikuManager;
import com.norbedex.edu.ysk.net.UrlList;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.YDAutoSizeUtils;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.view.activity.pay.PayNewActivity;
import com.dravadex.norbedex.view.activity.pay.PayResultNewActivity;
import com.dravadex.norbedex.view.activity.tkTwo.myexam.YdTk2ExamPayResultActivity;
import com.dravadex.norbedex.view.bean.AppPayNewBean;
import com.dravadex.norbedex.view.bean.CheckCouponsBean;
import com.dravadex.norbedex.view.bean.LBFSageBean;
import com.dravadex.norbedex.view.bean.LBFStatusBean;
import com.dravadex.norbedex.view.bean.MyCouponBean;
import com.dravadex.norbedex.view.bean.PayFavourableInfoBean;
import com.dravadex.norbedex.view.bean.Tk2ExamOrderBean;
import com.dravadex.norbedex.view.widget.PayFavourableView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Holds no view of its own: every request callback reports back through the activity, by rendering
 * data, showing an error, opening a result page or finishing the page. The activity is both the
 * source of user choices (selected coupons, balance and points values, order id) and the sink for
 * results.
 */
public class PayNewPresenter {
    /**
     * Back-reference used for progress subscribers, Bundle extras, view getters and navigation;
     * the presenter reads state such as getmOrderId and getmAppPayNewBean from it rather than
     * keeping its own copies.
     */
    private PayNewActivity activity ;
    static String YDHXSTRING="示例教育公司";
    /**
     * Injected instance used for order details, union pay, order status and createAppOrder; the
     * other requests go through static NetManager methods or NetTikuManager instead.
     */
    NetManager mNetManager;
    /**
     * Built once in the constructor and shown only by validateSignPrice when the server says the
     * agreement must be signed again.
     */
    ExamDialog mExamDialog;

    public PayNewPresenter(PayNewActivity activity, NetManager netManager){
        this.activity = activity;
        this.mNetManager = netManager;
        // The dialog tells the user that the pay amount no longer matches the amount in the signed
        // agreement. Only the right button gets a handler here: it dismisses the dialog and calls
        // doProtocol(1,0) on the page's protocol view. The activity parameter captured in that
        // handler is the constructor argument, which is the same object as the field.
        mExamDialog=new ExamDialog(activity)
                .setGreenTitle("重新签署协议")
                .setContent("您的支付金额与协议中的实付金额不一致，请重新签署协议")
                .setLeft("取消")
                .setRight("重新签署")
                .setRightClick(new ExamDialog.RightClick() {
                    @Override
                    public void clickRight(ExamDialog dialog) {
                        dialog.dismiss();
                        activity.getYd_payprotocolview().doProtocol(1,0);
                    }
                });
    }

    /**
     * Reads every recognised key up front, then takes only the first matching branch in this fixed
     * priority: existing orderId, sign-up item with province, points purchase, balance top-up,
     * exercise, exam service, membership, commodity. For example a Bundle with orderId=42 and
     * comId="7" only runs orderedPay(42) and creates no new order. If no branch matches, no
     * request is sent and the page shows nothing new.
     */
    public void checkAndGenPayType(Bundle bundle) {
        // -1 is the "absent" sentinel for the int keys read with an explicit default; the checks
        // below compare against it or require a positive value.
        int orderId = BundleUtil.getIntFormBundle(bundle,"orderId",-1);
        String comId = BundleUtil.getStringFormBundle(bundle,"comId");
        //商品生成参数
        int packageId = BundleUtil.getIntFormBundle(bundle,Common.PAY_KEY_PACKAGEID,-1);
        int stageI =  BundleUtil.getIntFormBundle(bundle,Common.PAY_KEY_STAGEID,-1);
        String memberType = BundleUtil.getStringFormBundle(bundle,Common.PAY_KEY_MEMBERTYPE);
        int memberId = BundleUtil.getIntFormBundle(bundle,Common.PAY_KEY_MEMBERID,-1);

        int keyintegralnum = BundleUtil.getIntFormBundle(bundle,"key_integralnum",-1);
        int keycost = BundleUtil.getIntFormBundle(bundle,"key_cost",-1);

        //试题练习生成订单
        int exerciseId = BundleUtil.getIntFormBundle(bundle, "exerciseId", -1);
        // Compared with the EXAM_STATE_APPLY code further down to choose between a marking order
        // and a normal exercise order; it is also passed to the exam-service branch.
        int examType = BundleUtil.getIntFormBundle(bundle, "examType");

        //真题模块
        String examId = BundleUtil.getStringFormBundle(bundle, "examId");
        int buyType = BundleUtil.getIntFormBundle(bundle, "buyType");

        int signUpItemId=BundleUtil.getIntFormBundle(bundle,"signUpItemId",-1);
        int provinceCode = BundleUtil.getIntFormBundle(bundle,"provinceCode",-1);
        // This form map is used only by the createAppOrder branches (points, top-up, membership,
        // commodity); the other branches build their own JSON parameters from the values read
        // above.
        Map <String,String> params = BasicBean.getBaseMap();
        params.put("token", Setting.getInstance().getToken());
        params.put("userId", Setting.getInstance().getUserId()+"");
        params.put("agentCourseFlag", "1");
        //这个参数指定website name
        params.put("currentDomain", Setting.getInstance().getSchoolUrl());
        params.put("schoolId", String.valueOf(Setting.getInstance().getSchoolId()));
        //这个参数获取对应客户端version
        params.put("pvName", "5.1.4");
        //这个参数获取对应客户端versioncode
        params.put("pvCode", String.valueOf(159));
        //这个参数标记报文申请是为某款应用的
        params.put("applicationId", "com.norbedex.edu.ysk");


        // An existing order skips creation entirely and goes straight to loading its details.
        if(orderId!=-1){
            orderedPay(orderId);
            return ;
        }

        //报名项目创建订单
        if(signUpItemId>0&&provinceCode>0){
            createAppDbkOrder(signUpItemId,provinceCode);
            return ;
        }

        //购买积分
        if(keyintegralnum>0){
            params.put("integralNum",keyintegralnum+"");
            params.put("commodityType","INTEGRAL");
            createAppOrder(params);
            return ;
        }
        //充值余额
        if(keycost>0){
            params.put("rechargeNum",keycost+"");
            params.put("commodityType","YUER");
            createAppOrder(params);
            return ;
        }

        //做试题生成订单
        if (exerciseId > 0) {
            if(examType == YdTk2ExamTypeEnum.EXAM_STATE_APPLY.getCode()){
                examOtherMarking(exerciseId, examType);
            }else{
                //生成正常订单
                makePayOrder(exerciseId);
            }
            return;
        }
        //购买真题服务生成订单
        if (CheckUtil.isNotEmpty(examId)) {
            toBuyExamServer(examId, examType, buyType);
            return ;
        }

        //会员商品数据生成订单
        if(CheckUtil.isNotEmpty(memberType)&&memberId!=-1){
            params.put("commodityId",memberId+"");
            params.put("commodityType","MEMBER");
            params.put("memberType",memberType);
            createAppOrder(params);
        }else
        //商品类型数据商品生成订单
        if (CheckUtil.isNotEmpty(comId)) {
            params.put("commodityId",comId);
            if(packageId!=-1){
                params.put("commodityType","COMMODITY_PACKAGE");
                if(stageI!=-1){
                    params.put("stageId",stageI+"");
                }
            }else{
                params.put("commodityType","COMMODITY_CLASS");
            }
            createAppOrder(params);
        }
    }

    /**
     * 购买真题服务，生成订单后进入支付
     * @param examId
     * @param examType
     * @param buyType
     */
    private void toBuyExamServer(String examId, int examType, int buyType) {
        // Posts the purchase request without cache. On success the returned data must hold an
        // integer orderId, which continues into orderedPay; on failure the message is shown but,
        // unlike createAppOrder, the page stays open.
        JsonObject params = BasicBean.newInstance();
        params.addProperty("buyType", buyType);
        params.addProperty("domain", ModeController.getWorkToExamUrl());
        params.addProperty("examId", examId);
        params.addProperty("examType", examType);

        NetTikuManager.postApiDataNoCache("question/api/v1/front/question/buyExamServer", params)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(this.activity) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        GartaroApiResult<JsonObject> bean = JsonUtil.json2Bean(response.body(), new TypeToken<GartaroApiResult<JsonObject>>() {});
                        if(bean.isSuccess()){
                            JsonObject jsonObject = bean.getData();
                            int orderId = jsonObject.get("orderId").getAsInt();
                            orderedPay(orderId);
                        } else {
                            activity.noticeError(bean.getMsg());
                        }
                    }
                });
    }

    /**
     * 订单已生成进入到购买页面
     * @param orderId
     */
    public void orderedPay(int orderId) {
        // The id is stored on the activity before loading, because later calls such as
        // appOrderStatus read it back from there. Details are always fetched from the network on
        // this path.
        activity.setmOrderId(orderId);
        orderInfo(orderId,false,true);
    }

    //获取订单信息
    public void orderInfo(int orderId,boolean isback,boolean isRefreshData) {
        // With isRefreshData false no request is made and the activity's previously loaded
        // AppPayNewBean is rendered again as-is.
        if (!isRefreshData) {//不请求网络时直接用已有数据展示
            activity.showOrderInfo(activity.getmAppPayNewBean(),isback,isRefreshData);
            return ;
        }
        JsonObject params = BasicBean.newInstance(activity);
        params.addProperty("token",Setting.getInstance().getToken()); //accessToken
        params.addProperty("userId", Setting.getInstance().getUserId());
        // Sends the activity's current actual payment as singPrice, converted to a string by
        // covertYuanToString.
        params.addProperty("singPrice", CommonUtil.covertYuanToString(activity.getActual_payment()) );
        String url = UrlList.getPayorderApppaynew(orderId+"");
        mNetManager.postApiDataWithAllUrl(url, params,CacheMode.NO_CACHE).subscribe(new GartaroProgressSubscriber<Response<String>>(this.activity) {
            @Override
            protected void onHandleSuccess(final Response<String> response) {
                GartaroApiResult<AppPayNewBean> bean = JsonUtil.json2Bean(response.body(), new TypeToken<GartaroApiResult<AppPayNewBean>>() {});
                // Flag 0 means details were returned; flag 10 means nothing is left to pay, so the
                // success result page opens; any other flag shows the message and closes the page,
                // as does a network error below.
                if (bean.getFlag() == 0) {
                    AppPayNewBean appPayNewBean = bean.getData();
                    if(CheckUtil.isNotEmpty(appPayNewBean)){

                        //屏蔽恒丰微信支付方式
                        List<String> payTypeList = appPayNewBean.getPayTypeSupportList();
                        List<String> tmpsupportpayTypeList = new ArrayList<>();
                        if(CheckUtil.isNotEmpty(payTypeList)){
                            for(String payType:payTypeList){
                                if(!payType.equalsIgnoreCase(PayTypeInfoEnum.PAY_TYPE_HF_WX.getKey())){
                                    tmpsupportpayTypeList.add(payType);
                                }
                            }
                        }
                        appPayNewBean.setPayTypeSupportList(tmpsupportpayTypeList);
                        // Order details are rendered before the protocol view is initialised from
                        // the same activity state.
                        activity.showOrderInfo(appPayNewBean,isback,isRefreshData);
                        //初始化协议
                        activity.getYd_payprotocolview().initProtocalByorderInfo(activity);
                    }
                } else if(bean.getFlag() == 10){
                    //直接跳转支付成功
                    toPayResultPage(1000);
                }  else {
                    activity.noticeError(bean.getMsg());
                    activity.finish();
                }
            }
            @Override
            protected void onHandleError(Throwable e) {
                // After the base handler deals with the error, the page is closed since there is
                // no order to show.
                super.onHandleError(e);
                activity.finish();
            }
        });
    }

    /**
     * 去支付
     */
    public void appUnionPay(final boolean iszeroPay,int orderId,final String payType,Set<String> couponNoList,double amountIntValue,double amountReValue ){
        // flag 0 with iszeroPay opens the success page without calling any payment channel;
        // otherwise the resolved type picks the channel: WECHAT goes to the WeChat SDK, ALIPAY to
        // the activity's Alipay call, PAY_TYPE_HF_ZFB to an external Alipay link, and any other
        // type does nothing here. Flag 10 also opens the success page; other flags only show the
        // message.
        JsonObject params = getAppUnionPayParams(payType,couponNoList,amountIntValue,amountReValue);
        // Resolved before the request so the callback can switch on the enum; orderId is used only
        // to build the URL.
        final PayTypeInfoEnum payTypeEnu = PayTypeInfoEnum.getTypeEnumByName(payType);
        String appUnionPayUrl = getAppUnionPayUrl(orderId);

        mNetManager.postApiDataWithAllUrl(appUnionPayUrl,params,CacheMode.NO_CACHE).subscribe(new GartaroProgressSubscriber<Response<String>>(this.activity) {
            @Override
            protected void onHandleSuccess(final Response<String> response) {
                GartaroApiResult<AppUnionPayBean> bean = JsonUtil.json2Bean(response.body(), new TypeToken<GartaroApiResult<AppUnionPayBean>>() {});
                if (bean.getFlag() == 0) {
                    if(iszeroPay){
                        toPayResultPage(1000);
                    } else {
                        switch (payTypeEnu){
                            case WECHAT:
                                toWXPay(bean.getData());
                                break;
                            case ALIPAY:
                                activity.toZfbPay(bean.getData());
                                break;
                            case PAY_TYPE_HF_ZFB:
                                toHFZFBPay(bean.getData());
                                break;
                            default:
                                break;
                        }
                    }

                } else if(bean.getFlag() == 10){
                    //直接跳转支付成功
                    toPayResultPage(1000);
                }  else {
                    activity.noticeError(bean.getMsg());
                }
            }
        });
    }

    /*
    付款后查询订单状态
     */
    public void appOrderStatus() {
        // Uses the order id stored by orderedPay, appended as a path segment to the order/status
        // URL.
        String apiPath = UrlList.getApiUrl("order/status");
        String appOrderStatusUrl = apiPath+"/"+activity.getmOrderId();
        JsonObject params = BasicBean.newInstance(activity);
        params.addProperty("token", Setting.getInstance().getToken());
        mNetManager.postApiDataWithAllUrl(appOrderStatusUrl,params,CacheMode.NO_CACHE).subscribe(new GartaroProgressSubscriber<Response<String>>(this.activity) {
            @Override
            protected void onHandleSuccess(final Response<String> response) {
                GartaroApiResult<JsonObject> bean = JsonUtil.json2Bean(response.body(), new TypeToken<GartaroApiResult<JsonObject>>() {});
                if (bean.getFlag() == 0) {
                    // The inner data flag decides the result: 1 opens the success page (1000), any
                    // other value opens the page with 1001. A non-zero outer flag only shows the
                    // message and leaves the page open.
                    int status = bean.getData().get("flag").getAsInt();
                    if(status == 1){
                        toPayResultPage(1000);
                    } else {
                        toPayResultPage(1001);
                    }
                } else {
                    activity.noticeError(bean.getMsg());
                }
            }
        });
    }

    /**
     * Builds the shared payment body used by appUnionPay, getLbfStage and toWXMiniProgram. Coupon
     * codes are first mapped to beans by the activity, so only codes it resolves are sent, joined
     * by commas in the order returned, with the trailing comma cut: codes A and B become "A,B".
     */
    public JsonObject getAppUnionPayParams(String payType,Set<String> couponNoList, double amountIntValue, double amountReValue) {
        JsonObject params = BasicBean.newInstance(activity);
        params.addProperty("token",Setting.getInstance().getToken()); //accessToken
        params.addProperty("userId", Setting.getInstance().getUserId());
        params.addProperty("payType",payType);
        if(CheckUtil.isNotEmpty(couponNoList)){
            StringBuffer sb = new StringBuffer();
            List<MyCouponBean.DataBean> couponsList = activity.getCouponBeanByCode(couponNoList);
            for(MyCouponBean.DataBean bean:couponsList){
                sb.append(bean.getCode()+",");
            }
            String couponstr = sb.toString();
            params.addProperty("couponCodes",couponstr.substring(0,couponstr.length()-1));
        }
        // Points and balance are added only when positive, as the text of a double: 12.5 becomes
        // "12.5" and 3 becomes "3.0".
        if(amountIntValue>0){
            params.addProperty("usedIntegral",amountIntValue+"");
        }
        if(amountReValue>0){
            params.addProperty("recharge",amountReValue+"");
        }
        return params;
    }

    public String getAppUnionPayUrl(int orderId) {
        return UrlList.getPaymentAppUnionPay(orderId+"");
    }


    /**
     * Posts the form map to payOrder/createAppOrder. On success the new order's id continues into
     * orderedPay; if data is empty nothing further happens. On failure the message is shown and
     * the page is closed.
     */
    private void createAppOrder(Map<String,String> map) {
        mNetManager.postApiData("payOrder/createAppOrder",map).subscribe(new GartaroProgressSubscriber<Response<String>>(this.activity) {
            @Override
            protected void onHandleSuccess(final Response<String> response) {
                GartaroApiResult<AppCreateOrderBean> bean = JsonUtil.json2Bean(response.body(), new TypeToken<GartaroApiResult<AppCreateOrderBean>>() {});
                if (bean.getFlag() == 0) {
                    AppCreateOrderBean orderBean = bean.getData();
                    if(CheckUtil.isNotEmpty(orderBean)){
                        OrderBean order = orderBean.getOrder();
                        orderedPay(order.getId());
                    }
                } else {
                    activity.noticeError(bean.getMsg());
                    //创建失败时关闭当前页面
                    if(!activity.isFinishing()){
                        activity.finish();
                    }
                }
            }
        });
    }


    /**
     * Requests a sign-up-item order with province and school. If the server marks it a zero-amount
     * order, the success page opens directly and no pay page is shown; otherwise the returned
     * order id goes through orderedPay. Failure shows the message and closes the page.
     */
    private void createAppDbkOrder(int signUpItemId,int provinceCode) {
        JsonObject params = BasicBean.newInstance(activity);
        params.addProperty("token",Setting.getInstance().getToken());
        params.addProperty("userId", Setting.getInstance().getUserId());
        params.addProperty("signUpItemId", signUpItemId);
        params.addProperty("provinceCode", provinceCode);
        params.addProperty("schoolId",Setting.getInstance().getSchoolId());
        NetManager.getApiData("payOrder/makeDbkOrder",params).subscribe(new GartaroProgressSubscriber<Response<String>>(this.activity) {
            @Override
            protected void onHandleSuccess(final Response<String> response) {
                GartaroApiResult<MakeDbkOrderBean> bean = JsonUtil.json2Bean(response.body(), new TypeToken<GartaroApiResult<MakeDbkOrderBean>>() {});
                if (bean.getFlag() == 0) {
                    MakeDbkOrderBean orderBean = bean.getData();
                    if(CheckUtil.isNotEmpty(orderBean)){
                        if(orderBean.getZeroOrder()){
                            //跳转零付订单成功
                            toPayResultPage(1000);
                        }else{
                            //跳转到订单支付
                            orderedPay(orderBean.getOrderId());
                        }
                    }
                } else {
                    activity.noticeError(bean.getMsg());
                    //创建失败时关闭当前页面
                    if(!activity.isFinishing()){
                        activity.finish();
                    }
                }
            }
        });
    }

    /**
     * 检查优惠券是否可以使用/签名价格是否合法
     */

    public void checkCouponsStar(Set<String> couponNoList, long orderId,double actual_payment){
        String couponstr = null;
        if(CheckUtil.isNotEmpty(couponNoList)){
            StringBuffer sb = new StringBuffer();
            for(String code:couponNoList){
                sb.append(code+",");
            }
            couponstr = sb.toString().substring(0,sb.toString().length()-1);
        }

        if(CheckUtil.isEmpty(couponstr)){
            validateSignPrice(orderId,actual_payment);
            return ;
        }
        JsonObject params = BasicBean.newInstance(activity);
        params.addProperty("token",Setting.getInstance().getToken());
        params.addProperty("couponCodes",couponstr);
        params.addProperty("orderId",orderId);
        NetManager.getApiDataFirstNet("payOrder/validateSignCoupons",params).subscribe(new GartaroProgressSubscriber<Response<String>>(this.activity) {
            @Override
            protected void onHandleSuccess(final Response<String> response) {
                // This response is read straight into CheckCouponsBean rather than into
                // GartaroApiResult, so the pass flag sits inside data.
                CheckCouponsBean bean = JsonUtil.json2Bean(response.body(), new TypeToken<CheckCouponsBean>() {});
                if(CheckUtil.isNotEmpty(bean)){
                    // Only a data flag of 1 continues to the price check; any other value stops
                    // the chain, showing a toast when a message is present and doing nothing
                    // visible otherwise.
                    if(bean.getData().getFlag()==1){
                        //通过
                        validateSignPrice(orderId,actual_payment);
                    } else if(CheckUtil.isNotEmpty(bean.getData().getMsg())){
                        YDToastUtil.show(bean.getData().getMsg());
                    }
                }
            }
        });
    }




    /**
     * 做试题，生成批阅订单
     */
    private void examOtherMarking(int examId, int examType) {
        // The body is an empty JSON object; all inputs go in the URL, with ids formatted as %d
        // under Locale.CHINA and the domain taken from ModeController inserted as given. A
        // successful response must hold an integer orderId, which continues into orderedPay.
        JsonObject params = new JsonObject();
        NetTikuManager.postApiDataNoCache(String.format(Locale.CHINA, "question/api/v1/front/exam/examOtherMarking/%d?examType=%d&domain=%s", examId, examType, ModeController.getWorkToExamUrl()), params)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(this.activity) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        GartaroApiResult<JsonObject> bean = JsonUtil.json2Bean(response.body(), new TypeToken<GartaroApiResult<JsonObject>>() {});
                        if (bean.isSuccess()) {
                            JsonObject jsonObject = bean.getData();
                            int orderId = jsonObject.get("orderId").getAsInt();
                            orderedPay(orderId);
                        } else {
                            activity.noticeError(bean.getMsg());
                        }
                    }
                });
    }

    /**
     * 做试题，生成订单
     */
    private void makePayOrder(int examId) {
        // Unlike examOtherMarking, the domain here comes from the school URL in Setting, and
        // ApiTikuSubscriber hands over an already parsed Tk2ExamOrderBean, so no flag check is
        // done in this method. An empty bean leads to nothing further.
        JsonObject params = new JsonObject();
        NetTikuManager.postApiDataNoCache(String.format(Locale.CHINA, "question/api/v1/front/question/makePayOrder/%d?domain=%s", examId, Setting.getInstance().getSchoolUrl()), params)
                .subscribe(new ApiTikuSubscriber<Tk2ExamOrderBean>() {
                    @Override
                    protected void onHandleSuccess(Tk2ExamOrderBean bean) {
                        if (CheckUtil.isNotEmpty(bean)) {
                            orderedPay(bean.getOrderId());
                        }
                    }
                });
    }

    /**
     * 校验签署价格，与协议不一致时提示重新签署
     * @param orderId
     * @param payPrice
     */
    public void validateSignPrice(long orderId,double payPrice) {
        // Sends the amount the user is about to pay, converted by covertYuanToString, with the
        // order id. With flag 0, reSign true shows the re-sign dialog and false proceeds to
        // activity.toFirstBuy; any other flag shows the message and stops.
        JsonObject params = BasicBean.newInstance(activity);
        params.addProperty("token",Setting.getInstance().getToken());
        params.addProperty("payPrice",CommonUtil.covertYuanToString(payPrice));
        params.addProperty("orderId",orderId);
        NetManager.getApiDataFirstNet("payOrder/validateSignPrice",params).subscribe(new GartaroProgressSubscriber<Response<String>>(this.activity) {
            @Override
            protected void onHandleSuccess(final Response<String> response) {
                GartaroApiResult<ValidateSignPriceBean> bean = JsonUtil.json2Bean(response.body(), new TypeToken<GartaroApiResult<ValidateSignPriceBean>>() {});
                if(bean.getFlag() == 0 ){
                    if(bean.getData().isReSign()){
                        mExamDialog.show();
                    }else{
                        activity.toFirstBuy();
                    }
                } else {
                    activity.noticeError(bean.getMsg());
                }
            }
        });
    }


    /**
     * An absent bean or empty support list disables the buy button at half opacity and returns an
     * empty list. Otherwise the button is re-enabled, each key is mapped to its enum and the list
     * is sorted ascending by getSortby, so sort values 3, 1, 2 come out as 1, 2, 3.
     */
    public List<PayTypeInfoEnum> initPayTypeInfoList(AppPayNewBean appPayNewBean){
        List<PayTypeInfoEnum> listTypeInfo =  new ArrayList<>();
        if(CheckUtil.isEmpty(appPayNewBean)
                ||CheckUtil.isEmpty(appPayNewBean.getPayTypeSupportList())){//空屏蔽支付
            activity.getTv_buy().setEnabled(false);
            activity.getTv_buy().setAlpha(0.5f);
            return listTypeInfo;
        }
        activity.getTv_buy().setEnabled(true);
        activity.getTv_buy().setAlpha(1f);
        List<String> list = appPayNewBean.getPayTypeSupportList();
        for(String str:list){
            listTypeInfo.add(PayTypeInfoEnum.getTypeEnumByName(str));
        }
        Collections.sort(listTypeInfo, new Comparator<PayTypeInfoEnum>() {
            @Override
            public int compare(PayTypeInfoEnum o1, PayTypeInfoEnum o2) {
                // Ascending order by sort value; subtraction is the comparator result.
                return o1.getSortby()-o2.getSortby();
            }
        });
        //尚未选择支付方式时设置默认选中

        if(CheckUtil.isEmpty(activity.getSelectPayTypeInfoBean() )) {
            //同时判断之前选择的支付方式默认选中
            OrderBean orderBean = appPayNewBean.getPayOrder();
            // A default is chosen only while the activity has no selection, so a refresh does not
            // override the user's choice. The order's earlier pay type is preferred when present.
            if (CheckUtil.isNotEmpty(orderBean) && CheckUtil.isNotEmpty(orderBean.getPayType())) {
                PayTypeInfoEnum payTypeInfoEnum = PayTypeInfoEnum.getTypeEnumByName(orderBean.getPayType());
                // Stays 0 when the earlier type is not in the sorted list, for example when it was
                // the HF WeChat type that orderInfo removed, so the first entry is selected
                // instead.
                int usePosition = 0;
                for (int i = 0; i < listTypeInfo.size(); i++) {
                    if (payTypeInfoEnum == listTypeInfo.get(i)) {
                        //设置选中
                        usePosition = i;
                        break;
                    }
                }
                activity.changeCanBuy(listTypeInfo.get(usePosition), usePosition);
            }else{
                //第一个默认选中
                activity.changeCanBuy(listTypeInfo.get(0), 0);
            }
        }
        return listTypeInfo;
    }


    /**
     * Builds up to three rows in fixed order: coupons (type 1000), balance (1001), points (1002),
     * each only when its flag is non-null and true. With isChangeData true and a user selection, a
     * row shows that selection; otherwise it seeds payFavourableView from the values already
     * applied to the order, then shows them, or shows how much is available, or a grey zero.
     */
    public List<PayFavourableInfoBean> initPayFavourableInfoBeanList(AppPayNewBean appPayNewBean,boolean isChangeData,PayFavourableView payFavourableView){
        List<PayFavourableInfoBean> infoBeanList = new ArrayList<>();
        if(CheckUtil.isEmpty(appPayNewBean)){
            return infoBeanList;
        }
        OrderBean orderBean = appPayNewBean.getPayOrder();
        //设置优惠券类型
        if(CheckUtil.isNotEmpty(appPayNewBean.getCouponsOpenFlag())&&appPayNewBean.getCouponsOpenFlag()){
            SpanUtils spanUtils = new SpanUtils();
            // Even with isChangeData true, an empty coupon selection falls to the else branch and
            // re-seeds the selection from the order's coupon codes.
            if(isChangeData&&CheckUtil.isNotEmpty(payFavourableView.getSelectPayFavourableBeanList())){
                //重新选择后显示已选张数
                spanUtils.append("已选择").setForegroundColor(CommonUtil.getThemeColor())
                        .setFontSize(YDAutoSizeUtils.sp2px(12))
                        .append(payFavourableView.getSelectPayFavourableBeanList().size()+"").setForegroundColor(CommonUtil.getThemeColor())
                        .setFontSize(YDAutoSizeUtils.sp2px(12))
                        .setBold().append("张").setForegroundColor(CommonUtil.getThemeColor())
                        .setFontSize(YDAutoSizeUtils.sp2px(12));
            }else{
                // The order's comma-separated codes become a set, so "A,B,A" yields {A, B} and the
                // row reads as 2 selected; that set also replaces the view's selection.
                if(CheckUtil.isNotEmpty(orderBean.getCouponCode())){
                    //有值 显示已选择  字符串切割，添加进去
                    String[] codeList = orderBean.getCouponCode().split(",");
                    Set<String> selectSet = new HashSet<>();
                    if(CheckUtil.isNotEmpty(codeList)){
                        for(int i=0;i<codeList.length;i++){
                            selectSet.add(codeList[i]);
                        }
                    }
                    payFavourableView.setSelectPayFavourableBeanList(selectSet);
                    spanUtils.append("已选择").setForegroundColor(CommonUtil.getThemeColor())
                            .setFontSize(YDAutoSizeUtils.sp2px(12))
                            .append(selectSet.size()+"").setForegroundColor(CommonUtil.getThemeColor())
                            .setFontSize(YDAutoSizeUtils.sp2px(12))
                            .setBold().append("张").setForegroundColor(CommonUtil.getThemeColor())
                            .setFontSize(YDAutoSizeUtils.sp2px(12));
                } else {
                    // With no codes on the order, the row shows how many coupons may be used, or
                    // "0 available" in grey when the list is empty.
                    List<MyCouponBean.DataBean> couponsList = appPayNewBean.getAllowUsedCoupons();
                    if(CheckUtil.isNotEmpty(couponsList)){
                        spanUtils.append(couponsList.size()+"").setForegroundColor(CommonUtil.getThemeColor())
                                .setFontSize(YDAutoSizeUtils.sp2px(12))
                                .setBold().append("张可用").setForegroundColor(activity.getResources().getColor(R.color.black))
                                .setFontSize(YDAutoSizeUtils.sp2px(12));
                    } else {
                        spanUtils.append("0张可用").setForegroundColor(activity.getResources().getColor(R.color.gray_four))
                                .setFontSize(YDAutoSizeUtils.sp2px(12));
                    }
                }
            }
            PayFavourableInfoBean bean1 = new PayFavourableInfoBean();
            bean1.setType(1000);
            bean1.setName("优惠劵");
            bean1.setSpCoupon(spanUtils.create());
            infoBeanList.add(bean1);
        }
        //设置余额
        if(CheckUtil.isNotEmpty(appPayNewBean.getRechargeUseFlag())&&appPayNewBean.getRechargeUseFlag()){
            SpanUtils spanUtils = new SpanUtils();
            // Balance row: a non-zero amount chosen by the user takes precedence; otherwise the
            // order's used balance is written into the view and shown, then the available balance,
            // then a grey zero.
            if(isChangeData&&payFavourableView.getSelectPayCoupon()>0){
                spanUtils.append("已用").setForegroundColor(CommonUtil.getThemeColor())
                        .setFontSize(YDAutoSizeUtils.sp2px(12))
                        .append(payFavourableView.getSelectPayCoupon() + "").setForegroundColor(CommonUtil.getThemeColor())
                        .setFontSize(YDAutoSizeUtils.sp2px(12))
                        .setBold().append("元")
                        .setForegroundColor(CommonUtil.getThemeColor())
                        .setFontSize(YDAutoSizeUtils.sp2px(12));
            }else{
                //未重新选择时，按订单中已用余额赋值
                if(orderBean.getUsedRecharge()>0){
                    payFavourableView.setSelectPayCoupon(orderBean.getUsedRecharge());
                    spanUtils.append("已用").setForegroundColor(CommonUtil.getThemeColor())
                            .setFontSize(YDAutoSizeUtils.sp2px(12))
                            .append(orderBean.getUsedRecharge() + "").setForegroundColor(CommonUtil.getThemeColor())
                            .setFontSize(YDAutoSizeUtils.sp2px(12))
                            .setBold().append("元")
                            .setForegroundColor(CommonUtil.getThemeColor())
                            .setFontSize(YDAutoSizeUtils.sp2px(12));
                }else if(appPayNewBean.getRechargeNum()>0){
                    spanUtils.append(appPayNewBean.getRechargeNum()+"").setForegroundColor(CommonUtil.getThemeColor())
                            .setFontSize(YDAutoSizeUtils.sp2px(12))
                            .setBold().append("元可用").setForegroundColor(activity.getResources().getColor(R.color.black))
                            .setFontSize(YDAutoSizeUtils.sp2px(12));
                }else{
                    spanUtils.append("0元可用").setForegroundColor(activity.getResources().getColor(R.color.gray_four))
                            .setFontSize(YDAutoSizeUtils.sp2px(12));
                }
            }
            PayFavourableInfoBean bean2 = new PayFavourableInfoBean();
            bean2.setType(1001);
            bean2.setName("余额");
            bean2.setSpCoupon(spanUtils.create());
            infoBeanList.add(bean2);
        }
        //设置积分
        if(CheckUtil.isNotEmpty(appPayNewBean.getIntegralUseFlag())&&appPayNewBean.getIntegralUseFlag()){
            SpanUtils spanUtils = new SpanUtils();
            String integralName = CommonUtil.getIntegralName();
            // Points row follows the same precedence as the balance row, with the configured
            // points name used both as the unit and as the row name.
            if(isChangeData&&payFavourableView.getSelectPayIntegral()>0){
                spanUtils.append("已用").setForegroundColor(CommonUtil.getThemeColor())
                        .setFontSize(YDAutoSizeUtils.sp2px(12))
                        .append(payFavourableView.getSelectPayIntegral() + "").setForegroundColor(CommonUtil.getThemeColor())
                        .setFontSize(YDAutoSizeUtils.sp2px(12))
                        .setBold().append(integralName).setForegroundColor(CommonUtil.getThemeColor())
                        .setFontSize(YDAutoSizeUtils.sp2px(12));
            }else{
                //未重新选择时，按订单中已用积分赋值
                if(orderBean.getIntegralUsed()>0){//有值 显示已用
                    payFavourableView.setSelectPayIntegral(orderBean.getIntegralUsed());
                    spanUtils.append("已用").setForegroundColor(CommonUtil.getThemeColor())
                            .setFontSize(YDAutoSizeUtils.sp2px(12))
                            .append(orderBean.getIntegralUsed() + "").setForegroundColor(CommonUtil.getThemeColor())
                            .setFontSize(YDAutoSizeUtils.sp2px(12))
                            .setBold().append(integralName).setForegroundColor(CommonUtil.getThemeColor())
                            .setFontSize(YDAutoSizeUtils.sp2px(12));
                } else if(appPayNewBean.getIntegralNum()>0){
                    // The available points are shown as an int.
                    spanUtils.append((int)(appPayNewBean.getIntegralNum())+"").setForegroundColor(CommonUtil.getThemeColor())
                            .setFontSize(YDAutoSizeUtils.sp2px(12))
                            .setBold().append(integralName+"可用").setForegroundColor(activity.getResources().getColor(R.color.black))
                            .setFontSize(YDAutoSizeUtils.sp2px(12));
                }else{
                    spanUtils.append("0"+integralName+"可用").setForegroundColor(activity.getResources().getColor(R.color.gray_four))
                            .setFontSize(YDAutoSizeUtils.sp2px(12));
                }
            }
            PayFavourableInfoBean bean2 = new PayFavourableInfoBean();
            bean2.setType(1002);
            bean2.setName(integralName);
            bean2.setSpCoupon(spanUtils.create());
            infoBeanList.add(bean2);
        }
        return infoBeanList;
    }



    //是否已跳转到外部支付宝支付
    boolean toHFPay = false;
    /**
     * 从外部支付宝支付返回后查询订单状态
     */
    public void checkHFPay(){
        // Without a pending external payment there is nothing to check; repeated calls after the
        // first do nothing.
        if(!toHFPay){
            return ;
        }
        toHFPay = false;
        appOrderStatus();
    }
    public void toHFZFBPay(AppUnionPayBean appUnionPayBean){
        if(CheckUtil.isEmpty(appUnionPayBean)){
            return ;
        }
        String payUrl = appUnionPayBean.getPayUrl();
        if(CheckUtil.isNotEmpty(payUrl)){
            if (!payUrl.startsWith("alipays://")) {
                payUrl = "alipays://platformapi/startapp?saId=10000007&qrcode="+payUrl;
            }
            AlipayUtil.goAlipays(activity,payUrl);
            toHFPay = true;
        }else{
            YDToastUtil.showStringToast(activity,"支付地址为空");
        }
    }

    /**
     * The shared handler is passed in so that the WeChat SDK's pay response ends in the type-5
     * branch below.
     */
    public void toWXPay(AppUnionPayBean appUnionPayBean) {
        WeixinPay wxPay = new WeixinPay(activity, appUnionPayBean,iwxapiEventHandler);
        wxPay.pay();
    }

    /**
     * Routes WeChat responses by type: 5 (pay) opens the result page with 1000 for errCode 0 and
     * 1001 otherwise; 1 (auth) logs the code or shows a failure toast; 19 (mini program) only logs
     * the returned extMsg and opens no result page. Null responses and other types are ignored.
     */
    IWXAPIEventHandler iwxapiEventHandler = new IWXAPIEventHandler() {
        @Override
        public void onReq(BaseReq baseReq) {}
        @Override
        public void onResp(BaseResp baseResper) {
            //支付（5：微信支付）
            if(!CheckUtil.isEmpty(baseResper)&&baseResper.getType() == 5){
                Logger.d("weixin BaseResper rCode"+ baseResper.errCode);
                if (baseResper.errCode != 0) {
                    //支付失败
                    toPayResultPage(1001);
                } else {
                    //支付成功
                    toPayResultPage(1000);
                }
                return ;
            }else if(!CheckUtil.isEmpty(baseResper)&&baseResper.getType()==1){//1：授权登录
                // Only errCode 0 is treated as a granted authorisation, and only then is the
                // response cast to SendAuth.Resp to read the code.
                int rCode = baseResper.errCode;
                if (rCode == 0) {
                    // 获取授权登入code
                    SendAuth.Resp resp = (SendAuth.Resp) baseResper;
                    String code = resp.code;
                    Logger.d("codecodecode:",code);
                } else {
                    // 获取授权失败
                    String openid = baseResper.openId;
                    YDToastUtil.showStringToast(activity,"获取授权码失败");
                }
                return ;
            }else if(!CheckUtil.isEmpty(baseResper)&&baseResper.getType() == 19){//19：拉起小程序
                // The response is cast to WXLaunchMiniProgram.Resp; the mini program's extMsg is
                // logged and nothing else is done with it.
                WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp) baseResper;
                String extraData =launchMiniProgramResp.extMsg; //小程序返回的数据
                Logger.d("extraDataextraData:",extraData);
                return;
            }
        }
    };

    //生成支付宝SDK支付地址
    public String getAliPayUrl(OrderBean orderBean) {
        // The token is URL-encoded as UTF-8; if encoding throws, the raw token is used instead.
        // The URL is the API root plus payOrder/sdkpay with orderId, paytype ZFB and token as
        // query parameters built by getUrlParamsByStrMap.
        Map<String,String> map = new HashMap<>();
        String token = "";
        token = Setting.getInstance().getToken();
        try {
            token = URLEncoder.encode(token,"utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        map.put("orderId",orderBean.getId()+"");
        map.put("paytype","ZFB");
        map.put("token",token);
        String url = UrlList.getApiUrl("")+"payOrder/sdkpay"+"?"+ CommonUtil.getUrlParamsByStrMap(map);
        return url;
    }


    /**
     * Reads the activity's original launch extras. Exercise and exam flows open the question-bank
     * result screen with success equal to payResult == 1000, so 1001 or any other code counts as
     * failure; other flows pass the raw code and isFromOrder to PayResultNewActivity. Either way
     * this page is finished.
     */
    public void toPayResultPage(int payResult) {
        Bundle bundle = activity.getIntent().getExtras();

        int exerciseId = BundleUtil.getIntFormBundle(bundle, "exerciseId", -1);
        String examId = BundleUtil.getStringFormBundle(bundle, "examId");
        String tikuTitle = BundleUtil.getStringFormBundle(bundle, "tikuTitle");

        if (exerciseId > 0 || CheckUtil.isNotEmpty(examId)) {
            YdTk2ExamPayResultActivity.startActivity(activity, tikuTitle, payResult == 1000);
            activity.finish();
            return;
        }
        Intent intent = new Intent(activity, PayResultNewActivity.class);
        intent.putExtra(PayResultNewActivity.KEY_RESULT,payResult);
        intent.putExtra(PayResultNewActivity.KEY_ISFROMORDER,activity.isFromOrder());
        activity.startActivity(intent);
        activity.finish();
    }



    /**
     * 判断优惠券是否有效
     * @param isSelected 是否已经选中过
     * @return true 有效 false无效
     */
    public boolean isValideForCouponsCanSelectWithPrice(boolean isSelected, Set<String> setCodes, MyCouponBean.DataBean dataBean){
        //判断购买优惠券时候是否有效
        if(isSelected){
            // Checks run in order and the first failure shows its toast and returns false. With
            // isSelected true the same-type check runs between the total-amount and minimum-amount
            // checks; with false it is skipped.
            if(!isCouponsCanSelect(dataBean)){//判断优惠券金额否大于支付金额
                YDToastUtil.showStringToast(activity,"该优惠券减免金额大于支付金额");
                return false;
            }
            if(!isCouponsCanSelectWithType(setCodes,dataBean)){//判断相同类型的优惠券是否已选
                YDToastUtil.showStringToast(activity,"相同类型的优惠券只能用一张");
                return false;
            }
            if(!isCouponsCanSelectWithPrice(dataBean)){//判断优惠劵是否是有效金额
                YDToastUtil.showStringToast(activity,"优惠券减免金额必须大于0.01元");
                return false;
            }
        }else{
            if(!isCouponsCanSelect(dataBean)){//判断优惠券金额否大于支付金额
                YDToastUtil.showStringToast(activity,"该优惠券减免金额大于支付金额");
                return false;
            }
            if(!isCouponsCanSelectWithPrice(dataBean)){//判断优惠劵是否是有效金额
                YDToastUtil.showStringToast(activity,"优惠券减免金额必须大于0.01元");
                return false;
            }
        }
        return true;
    }

    /**
     * 判断是否已选中相同类型的优惠券
     */
    public boolean isCouponsCanSelectWithType(Set<String> setCodes, MyCouponBean.DataBean dataBean) {
        activity.getmAppPayNewBean().getPayOrder();
        CouponTypeEnum couponTypeEnum = CouponTypeEnum.getTypeEnumByType(dataBean.getUseWay());
        if( activity.getmAppPayNewBean().getCouponsUseWay()!=0){
            //查找已经选中的优惠券，相同类型的优惠券只能用一张
            List<MyCouponBean.DataBean>  myCouponBeanList = activity.getCouponBeanByCode(setCodes);
            boolean isFind = false;
            for(MyCouponBean.DataBean couponsdataBean:myCouponBeanList){
                CouponTypeEnum temporderStatus = CouponTypeEnum.getTypeEnumByType(couponsdataBean.getUseWay());
                if(temporderStatus ==couponTypeEnum){
                    isFind = true;
                    break ;
                }
            }
            return !isFind;         //找到相同类型则不可选
        }
        return true;
    }

    /**
     * 判断优惠券是否是有效金额 判断是否大于0.01元
     */
    public boolean isCouponsCanSelectWithPrice(MyCouponBean.DataBean dataBean) {
        // Computes the amount this coupon takes off: DISCOUNT uses payPrice times discountNum
        // divided by 10 (200 and 8 give 160), CUT its overCutNum, CASH and OKBUY its insCashNum;
        // any other type leaves 0. The result must be at least 0.01.
        double canReduceNum = 0d;
        OrderBean order = activity.getmAppPayNewBean().getPayOrder();
        CouponTypeEnum couponTypeEnum = CouponTypeEnum.getTypeEnumByType(dataBean.getUseWay());
        switch (couponTypeEnum){
            case DISCOUNT:
                canReduceNum = order.getPayPrice()*dataBean.getDiscountNum()/10;
                break;
            case CUT:
                canReduceNum = dataBean.getOverCutNum();
                break;
            case CASH:
            case OKBUY:
                canReduceNum = dataBean.getInsCashNum();
                break;
        }
        if(canReduceNum>=0.01){
            return true;
        }
        return false;
    }


    /**
     * 判断优惠券减免金额加上已用余额、积分是否超过支付金额
     */
    public boolean isCouponsCanSelect(MyCouponBean.DataBean dataBean) {
        // Uses the same reduction rules as isCouponsCanSelectWithPrice, then adds the activity's
        // current balance and points values. With couponsUseWay 0 the candidate alone is tested:
        // payPrice 100, CUT 30, balance 50 and points 30 give 110, which is over 100, so false.
        // Otherwise all selected coupons plus this one are totalled by the activity.
        double canReduceNum = 0d;
        OrderBean order = activity.getmAppPayNewBean().getPayOrder();
        CouponTypeEnum couponTypeEnum = CouponTypeEnum.getTypeEnumByType(dataBean.getUseWay());
        switch (couponTypeEnum){
            case DISCOUNT:
                canReduceNum = order.getPayPrice()*dataBean.getDiscountNum()/10;
                break;
            case CUT:
                canReduceNum = dataBean.getOverCutNum();
                break;
            case CASH:
            case OKBUY:
                canReduceNum = dataBean.getInsCashNum();
                break;
        }
        double useRecharge = activity.getRechargeValue()+activity.getIntegralValue();
        if(activity.getmAppPayNewBean().getCouponsUseWay()==0){
            if(canReduceNum+useRecharge>order.getPayPrice()){
                return false;
            }
            return true;
        }else{
            //此时需要判断当前选择的总优惠卷和该优惠券是否超过支付金额
            Set<String> oldSetCode = activity.getPayfavourableview().getSelectPayFavourableBeanList();
            // A copy is used so the view's own selection is not changed; because it is a set, a
            // candidate that is already selected is counted once.
            Set<String> setCodes = new HashSet<>();
            setCodes.addAll(oldSetCode);
            setCodes.add(dataBean.getCode());
            double payFavourableValue = activity.getPayFavourableListAllValue(setCodes);
            if( (payFavourableValue+useRecharge)>order.getPayPrice()){
                return false;
            }
            return true;
        }
    }

    /**
     * Asks whether instalment payment is available. With an inner flag 0 and stageType 1 the
     * status goes to the activity's picker; another stageType shows "not supported", and a
     * non-zero flag shows the server message. A null result or data is ignored.
     */
    public void getStageStatus(){
        JsonObject params = BasicBean.newInstance(activity);
        params.addProperty("token", Setting.getInstance().getToken());
        NetManager.getApiData("studentStage/stageStatus",params,CacheMode.NO_CACHE).subscribe(new GartaroProgressSubscriber<Response<String>>(this.activity,false) {
            @Override
            protected void onHandleSuccess(final Response<String> response) {
                GartaroApiResult<LBFStatusBean> result = JsonUtil.json2Bean(response.body(), new TypeToken<GartaroApiResult<LBFStatusBean>>() {});
                if(CheckUtil.isNotEmpty(result)){
                    LBFStatusBean bean = result.getData();
                    if(CheckUtil.isNotEmpty(bean)){
                        if(bean.getFlag()==0){
                            if(bean.getStageType()==1){
                                activity.setPickViewData(bean);
                            }else{
                                YDToastUtil.show("不支持分期");
                            }
                        }else{
                            YDToastUtil.show(bean.getMsg());
                        }
                    }
                }
            }
        });
    }

    /**
     * Reuses the union pay body with an empty pay type so coupons, points and balance are
     * included, adds amount, term count and order id, then removes userId and payType so they are
     * not sent. With flag 0 the returned access value goes to the activity as the instalment pay
     * URL; otherwise the message is shown.
     */
    public void getLbfStage(String viewPrice, String txnTerms, String orderId,Set<String> couponCodes,double amountIntValue,double amountReValue){
        JsonObject params = getAppUnionPayParams("",couponCodes,amountIntValue, amountReValue);
        params.addProperty("txnAmt", viewPrice);
        params.addProperty("txnTerms", txnTerms);
        params.addProperty("orderId", orderId);
        params.remove("userId");
        params.remove("payType");
        NetManager.getApiData("studentStage/lbfStage",params,CacheMode.NO_CACHE).subscribe(new GartaroProgressSubscriber<Response<String>>(this.activity) {
            @Override
            protected void onHandleSuccess(final Response<String> response) {
                GartaroApiResult<LBFSageBean> result = JsonUtil.json2Bean(response.body(), new TypeToken<GartaroApiResult<LBFSageBean>>() {});
                if(CheckUtil.isNotEmpty(result)){
                    LBFSageBean bean = result.getData();
                    if(CheckUtil.isNotEmpty(bean)){
                        if(bean.getFlag()==0){
                            activity.setLBFPayUrl(bean.getAccess());
                        }else{
                            YDToastUtil.show(bean.getMsg());
                        }
                    }
                }
            }
        });
    }


    /**
     * Writes the app id and this presenter's handler into YunApplation's static fields, creates
     * the WeChat API for that id, registers it and sends an auth request with scope
     * snsapi_userinfo; the reply is handled by the type-1 branch of iwxapiEventHandler.
     */
    public void getWXCode(){
        YunApplation.appId = "YOUR_WECHAT_APP_ID";// 填写应用ID
        YunApplation.eventHandler =iwxapiEventHandler;
        IWXAPI api = WXAPIFactory.createWXAPI(activity, YunApplation.appId, true);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "example_state";
        api.registerApp(YunApplation.appId);
        api.sendReq(req);
    }

    //拉起微信小程序支付
    public void toWXMiniProgram(int orderId, String type,Set<String> couponNoList,double amountIntValue,double amountReValue) {
        if(CheckUtil.isEmpty(activity)||CheckUtil.isEmpty(activity.getmAppPayNewBean())){//页面或订单数据为空时不处理
            return ;
        }
        //生成拉起支付。入参
        JsonObject payParams = getAppUnionPayParams(type,couponNoList,amountIntValue, amountReValue);

        //根据域名生成跳转
        String rroUrl = UrlList.ROOT_URL;
        String domain = rroUrl.substring(rroUrl.indexOf("://")+3);
        domain = domain.substring(0,domain.indexOf("/"));

        StringBuffer path = new StringBuffer();
        path.append("pages/wxPay/wxPay")
                .append("?domain="+domain)
                .append("&orderId="+orderId)
                .append("&payParams=");//创建支付订单所需要的参数 json
        String payParamsStr = "";
        try {
            payParamsStr = URLEncoder.encode(payParams.toString(),"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        path.append(payParamsStr);
        // Unlike getWXCode, the app id and the mini program id both come from the loaded order
        // data, and the handler is stored again so the type-19 branch receives the launch
        // response.
        YunApplation.appId = activity.getmAppPayNewBean().getWechatOpenPlatformAppId();
        YunApplation.eventHandler =iwxapiEventHandler;
        IWXAPI api = WXAPIFactory.createWXAPI(activity, YunApplation.appId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = activity.getmAppPayNewBean().getWechatMiniOriginId(); // 填小程序原始id
        req.path = path.toString();                  //带上参数，拉起微信小程序
        req.miniprogramType = 2;// 要打开的小程序版本
        api.sendReq(req);
    }
}
