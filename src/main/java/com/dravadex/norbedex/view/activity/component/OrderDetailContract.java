/*
 * Pairs an order presenter and view that are typed to each other. Both requests take an int order
 * id. The detail result reaches the view as a raw OkGo Response<String>, while the cancel callback
 * takes no arguments.
 */
package com.dravadex.norbedex.view.activity.component;

import com.lzy.okgo.model.Response;
import com.norbedex.edu.base.BasePresenter;
import com.norbedex.edu.base.BaseView;
import com.norbedex.edu.net.subsciber.IProgressDialog;

public interface OrderDetailContract {
    String YDHXSTRING = "Example Corp";

    interface Presenter extends BasePresenter<View> {

        void getHttpOrderDetailData(int orderId);

        void getHttpCancelOrderData(int orderId);
    }

    interface View extends BaseView<Presenter>, IProgressDialog {

        void setHttpOrderDetailData(Response<String> response);

        void setHttpCancelOrderData();
    }
}
