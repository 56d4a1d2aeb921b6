/*
 * Pairs a settings presenter and view that are typed to each other. The presenter loads the
 * contact and WX bind config, binds or unbinds WX, and checks account options. The view receives
 * beans or booleans.
 */
package com.dravadex.norbedex.view.activity.component;

import com.norbedex.edu.base.BasePresenter;
import com.norbedex.edu.base.BaseView;
import com.norbedex.edu.net.subsciber.IProgressDialog;
import com.dravadex.norbedex.view.bean.ContactUsBean;
import com.dravadex.norbedex.view.bean.WXBindBean;

public interface SettingContract {
    String YDHXSTRING = "Example Corp";
    interface Presenter extends BasePresenter<View> {

        void getContactConfig();

        void unBindWx(WXBindBean bean);

        /**
         * Links the WeChat account of the authorisation code to the student.
         */
        void bindWx(String code);

        void getWXBindConfig();

        void getRegisterConfig();

        void isCanUpMobile();

        void logOffAccount();
    }
    interface View extends BaseView<Presenter>, IProgressDialog {

        void updateContact(ContactUsBean contactUsBean);

        void updateWXInfo(WXBindBean bean);

        void isOpenUserName(boolean isOpen);

        void result_isCanUpMobile(boolean isCan);

        /**
         * Shares its name with the Presenter's no-argument logOffAccount. A class that implements
         * both interfaces keeps the two apart by their parameters.
         */
        void logOffAccount(boolean isCan);

    }
}
