/*
 * Backs the settings screen: WeChat binding and unbinding, registration and contact-us
 * configuration, whether the mobile number may be changed, and account deletion. Each request is
 * built from the token, user id or school id held in Setting and sent through NetManager's static
 * calls, and each reply is handed to mView. Every success callback that uses mView, except the one
 * in isCanUpMobile, calls it without a null check, so a view must stay attached through takeView
 * until the reply arrives. The result of a WeChat bind is posted on EventBus instead.
 */
package com.dravadex.norbedex.view.activity.presenter;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.data.MineSettingHelper;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.GartaroApiResult;
import com.norbedex.edu.net.response.bean.RegisterConfigBean;
import com.norbedex.edu.net.subsciber.ApiSubscriber;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.norbedex.edu.view.event.WeiXinLoginSuccessEvent;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.component.SettingContract;
import com.dravadex.norbedex.view.bean.ContactUsBean;
import com.dravadex.norbedex.view.bean.ContactUsItemBean;
import com.dravadex.norbedex.view.bean.WXBindBean;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class SettingPresenter implements SettingContract.Presenter {

    static String YDHXSTRING = "Example Corp";

    private NetManager netManager;
    private DaoSession daoSession;

    private SettingContract.View mView;

    @Inject
    SettingPresenter(NetManager netManager, DaoSession daoSession) {
        this.netManager = netManager;
        this.daoSession = daoSession;
    }


    @Override
    public void takeView(SettingContract.View view) {
        mView = view;
    }

    @Override
    public void dropView() {
        mView = null;
    }

    @Override
    public void getWXBindConfig() {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(Setting.getInstance().getUserId()));
        map.put("token", Setting.getInstance().getToken());
        // The reply is parsed straight into a WXBindBean and handed to the view unchanged.
        NetManager.getMethodApiData("user/wechat/config", map)
                .subscribe(new ApiSubscriber<WXBindBean>() {
                    @Override
                    protected void onHandleSuccess(WXBindBean wxBindBean) {
                        mView.updateWXInfo(wxBindBean);
                    }
                });
    }

    /**
     * On success, the caller's own bean is changed in place to unbound with an empty nickname and
     * passed back, instead of fetching the config again. The toast text comes from the
     * wx_unbind_succeed string resource.
     */
    @Override
    public void unBindWx(final WXBindBean bean) {
        JsonObject obj = BasicBean.newInstance(YunApplation.context);
        obj.addProperty("userId", Setting.getInstance().getUserId());
        obj.addProperty("token", Setting.getInstance().getToken());
        NetManager.postApiDataNoCache("user/wechat/unbinding", obj)
                .subscribe(new ApiSubscriber<Object>(mView) {
                    @Override
                    protected void onHandleSuccess(Object o) {
                        bean.setBinding(false);
                        bean.setUserNickname("");
                        mView.updateWXInfo(bean);
                        mView.noticeError(YunApplation.context.getString(R.string.wx_unbind_succeed));
                    }
                });
    }

    /**
     * The linked WeChat's nickname goes out as WeiXinLoginSuccessEvent, which the screen shows.
     */
    @Override
    public void bindWx(String code) {
        JsonObject obj = BasicBean.newInstance(YunApplation.context);
        obj.addProperty("userId", Setting.getInstance().getUserId());
        obj.addProperty("token", Setting.getInstance().getToken());
        obj.addProperty("code", code);
        obj.addProperty("platformType", "weixin");
        NetManager.postApiDataNoCache("user/wechat/binding", obj)
                .subscribe(new ApiSubscriber<String>(mView) {
                    @Override
                    protected void onHandleSuccess(String nickname) {
                        EventBus.getDefault().post(WeiXinLoginSuccessEvent.getInstance(nickname));
                    }
                });
    }

    /**
     * isOpenUserName receives true only when usernameFlag is exactly 1; any other value gives
     * false.
     */
    @Override
    public void getRegisterConfig() {
        JsonObject obj = BasicBean.newInstance(YunApplation.context);
        obj.addProperty("token", Setting.getInstance().getToken());
        obj.addProperty("schoolId", Setting.getInstance().getSchoolId());

        NetManager.getApiData("user/registerConfig", obj, CacheMode.NO_CACHE).subscribe(new ApiSubscriber<RegisterConfigBean>() {
            @Override
            protected void onHandleSuccess(RegisterConfigBean registerConfigBean) {
                mView.isOpenUserName(registerConfigBean.getUsernameFlag() == 1);
            }
        });
    }


    /**
     * desc:
     * 是否可以修改手机号
     */
    @Override
    public void isCanUpMobile() {
        // The helper's result code 0 maps to true (the mobile number may be changed) and any other
        // code maps to false. Unlike the other callbacks, this one checks mView for null.
        MineSettingHelper.isCanUpMobile(new MineSettingHelper.Callback() {
            @Override
            public void onResult(int result) {
                if (mView != null) {
                    mView.result_isCanUpMobile(result == 0);
                }
            }
        });
    }

    @Override
    public void logOffAccount() {
        JsonObject obj = BasicBean.newInstance(YunApplation.context);
        long userId = Setting.getInstance().getUserId();
        // A user id of 0 or below stops here: no request is sent and the view is not told.
        if (userId <= 0) {
            return;
        }
        obj.addProperty("token", Setting.getInstance().getToken());
        obj.addProperty("userId", userId);

        NetManager.getApiData("user/logOffAccount", obj, CacheMode.NO_CACHE).subscribe(new GartaroProgressSubscriber<Response<String>>(mView) {
            @Override
            protected void onHandleSuccess(Response<String> stringResponse) {
                GartaroApiResult<JsonObject> result = JsonUtil.json2Bean(stringResponse.body(),
                        new TypeToken<GartaroApiResult<JsonObject>>() {
                        });
                // Two flags are involved. The outer flag 0 marks a successful call, and the inner
                // data.flag decides the outcome. Example: {flag:0, data:{flag:1}} calls
                // logOffAccount(true), while {flag:0, data:{flag:2}} calls logOffAccount(false). A
                // non-zero outer flag shows the server's msg instead.
                if (result.getFlag() == 0) {
                    JsonObject data = result.getData();
                    int flag = data.get("flag").getAsInt();
                    mView.logOffAccount(flag == 1);
                } else {
                    mView.noticeError(result.getMsg());
                }
            }

            @Override
            protected void onHandleError(Throwable throwable) {

            }
        });
    }

    @Override
    public void getContactConfig() {
        JsonObject obj = BasicBean.newInstance(YunApplation.context);
        obj.addProperty("token", Setting.getInstance().getToken());
        obj.addProperty("schoolId", Setting.getInstance().getSchoolId());
        NetManager.getApiData("company/contact/config", obj, CacheMode.NO_CACHE).subscribe(new ApiSubscriber<List<ContactUsItemBean>>(mView) {
            @Override
            protected void onHandleSuccess(List<ContactUsItemBean> contactUsItemBeans) {
                // The converted bean can be null when no item is usable, and it is passed to
                // updateContact as it is.
                ContactUsBean bean = convert2ContactUsBean(contactUsItemBeans);
                mView.updateContact(bean);
            }
        });
    }


    /**
     * Builds one ContactUsBean from the items whose switch is on and whose type is phone, QQ,
     * WeChat or Weibo; switched-off items and other types are skipped. The bean is created lazily,
     * so a null or empty list, or a list with nothing usable, returns null. When two open items
     * share a type, the later item's value wins. Example: [phone on "123", QQ off "456"] gives a
     * bean with only the phone set.
     */
    private ContactUsBean convert2ContactUsBean(List<ContactUsItemBean> contactUsItemBeans) {
        ContactUsBean contactUsBean = null;
        if (CheckUtil.isNotEmpty(contactUsItemBeans)) {
            for (int i = 0; i < contactUsItemBeans.size(); i++) {
                ContactUsItemBean contactUsItemBean = contactUsItemBeans.get(i);
                if (contactUsItemBean.isOpenSwitch()) {
                    if (contactUsItemBean.getContactType().equals("CONTACT_SERVICE_PHONE")) {
                        contactUsBean = getContactUsBean(contactUsBean);
                        contactUsBean.setPhone(contactUsItemBean.getValue());
                    }
                }

                if (contactUsItemBean.isOpenSwitch()) {
                    if (contactUsItemBean.getContactType().equals("CONTACT_QQ")) {
                        contactUsBean = getContactUsBean(contactUsBean);
                        contactUsBean.setQQ(contactUsItemBean.getValue());
                    }
                }

                if (contactUsItemBean.isOpenSwitch()) {
                    if (contactUsItemBean.getContactType().equals("CONTACT_WECHAT")) {
                        contactUsBean = getContactUsBean(contactUsBean);
                        contactUsBean.setWX(contactUsItemBean.getValue());
                    }
                }

                if (contactUsItemBean.isOpenSwitch()) {
                    if (contactUsItemBean.getContactType().equals("CONTACT_WEIBO")) {
                        contactUsBean = getContactUsBean(contactUsBean);
                        contactUsBean.setWeiBo(contactUsItemBean.getValue());
                    }
                }
            }
        }

        return contactUsBean;
    }

    /**
     * Returns the given bean, or a new one when it is null, so the first matching item creates the
     * result and later items reuse it.
     */
    private ContactUsBean getContactUsBean(ContactUsBean contactUsBean) {
        if (contactUsBean == null) {
            contactUsBean = new ContactUsBean();
        }
        return contactUsBean;
    }
}
