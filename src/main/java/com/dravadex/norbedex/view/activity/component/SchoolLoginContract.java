/*
 * Pairs a presenter with a view that extends only IProgressDialog, not BaseView, so the view
 * supplies its own BaseActivity through getBaseActivity.
 */
package com.dravadex.norbedex.view.activity.component;

import android.app.Activity;

import com.norbedex.edu.base.BasePresenter;
import com.norbedex.edu.net.response.bean.SearchCompanyByDomainBean;
import com.norbedex.edu.net.subsciber.IProgressDialog;
import com.dravadex.norbedex.view.activity.base.BaseActivity;

import java.util.List;

public interface SchoolLoginContract {
    String YDHXSTRING = "Example Corp";
    interface Presenter extends BasePresenter<View> {
        void searchAppAuditInfo();

        void searchCompanyByDomain(String companyName);
        /**
         * Unlike the other requests, this one takes the Activity from the caller.
         */
        void searchSchool(String domain, Activity activity);

        void noticeError(String message);
    }

    interface View extends IProgressDialog {
        void toSchoolLogin();

        void toSearchSchool(String domain);

        /**
         * Has the same signature as the Presenter's searchCompanyByDomain, so one class that
         * implements both interfaces does so with a single method.
         */
        void searchCompanyByDomain(String companyName);
        void fillSearchCompanyByDomainData(List<SearchCompanyByDomainBean> searchCompanyByDomainBeans);

        void fillAppAuditInfo(String rcvcode,boolean Isaudit);
        BaseActivity getBaseActivity();
    }
}
