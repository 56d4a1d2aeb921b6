/*
 * Pairs a presenter and view that are typed to each other. The presenter registers, logs in by
 * password or SMS code, loads the register config and looks up WeiXin info by openid. The view
 * receives the config beans and the WeiXin data.
 */
package com.dravadex.norbedex.view.activity.component;

import android.app.Activity;

import com.norbedex.edu.base.BasePresenter;
import com.norbedex.edu.base.BaseView;
import com.norbedex.edu.net.response.bean.RegisterConfigBean;
import com.norbedex.edu.net.response.bean.WeiXinLoginBean;
import com.norbedex.edu.net.subsciber.IProgressDialog;

public interface RegisterSetPwdContract {
    String YDHXSTRING = "Example Corp";

    interface Presenter extends BasePresenter<View> {
        void register(final String areaCode, final String regType, final String mobileOrEmail, final String password_de, String smsCode);

        void loginIn(final String areaCode, final String num, final boolean isAutoLogin, boolean isGetInfo);

        void smsLogin(String areaCode, String code, int type);

        void getRegisterConfig();

        void getWeiXinInfo(String openid);

        void toGetUseToken(boolean isProvisionIsShow, boolean isClickBtn, boolean ifYes);
    }

    interface View extends BaseView<Presenter>, IProgressDialog {
        void loginBindWX();

        /**
         * Takes the same RegisterConfigBean type as initConfig below.
         */
        void updateRegisterConfig(RegisterConfigBean result);

        void initConfig(RegisterConfigBean result);

        /**
         * 跳转到微信绑定页面
         *
         * @param weiXinLoginBean 微信信息
         */
        void goToWeiXinBindView(WeiXinLoginBean weiXinLoginBean);

        Activity getActivity();
    }
}
