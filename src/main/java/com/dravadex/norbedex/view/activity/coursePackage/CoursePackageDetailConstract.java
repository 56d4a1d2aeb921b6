/*
 * Declares the contract between the course package detail screen and its presenter. The view
 * receives contact details, package data and collection-state changes, can close itself, and shows
 * progress through IProgressDialog. The presenter adds nothing beyond BasePresenter.
 */
package com.dravadex.norbedex.view.activity.coursePackage;

import android.content.Context;

import com.norbedex.edu.base.BasePresenter;
import com.norbedex.edu.base.BaseView;
import com.norbedex.edu.net.response.bean.CoursePackageNewBean;
import com.norbedex.edu.net.subsciber.IProgressDialog;
import com.dravadex.norbedex.view.bean.ContactUsBean;

public interface CoursePackageDetailConstract {
    interface View extends BaseView<Presenter>, IProgressDialog {
        Context getViewContext();

        void setContactUsItemBean(ContactUsBean contactUsItemBean);

        void finishActivity();

        void fillData(CoursePackageNewBean data);
        public void updateCollection(boolean isAdd);
		void update(CoursePackageNewBean data);
    }

    interface Presenter extends BasePresenter<View> {


    }

    public static final String YDHXSTRING="Example Org";

}
