/*
 * Pairs the phone and username screen with its presenter: the view reports SMS results and errors
 * and exposes its Activity, while the presenter sends captcha-checked codes, checks a phone and
 * code, binds a mobile, or binds a username.
 */
package com.dravadex.norbedex.view.activity.login;

import android.app.Activity;

import com.norbedex.edu.base.BasePresenter;
import com.norbedex.edu.base.BaseView;
import com.norbedex.edu.net.subsciber.IProgressDialog;

public interface PhoneChangeContract {
    String YDHXSTRING = "示例企业";
    interface View extends BaseView<Presenter>, IProgressDialog {
        void updateSMSCode(boolean success, int sms_send_success);

        @Override
        void noticeError(String message);

        Activity getActivity();
    }

    interface Presenter extends BasePresenter<View> {
        void bindUserName(String userName);

        void sendVerification(String phoneNumber, String from,String randstr, String ticket);

        void bindMobile(String phone, String verify);

        void detectionAccount(String phone, String verify);
    }
}
