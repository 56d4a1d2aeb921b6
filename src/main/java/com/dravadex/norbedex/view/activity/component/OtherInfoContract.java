/*
 * Pairs a presenter and view that are typed to each other. The presenter fetches the extra fields,
 * uploads a file under a field id and posts the list of FieldsBean values.
 */
package com.dravadex.norbedex.view.activity.component;

import com.lzy.okgo.model.Response;
import com.norbedex.edu.base.BasePresenter;
import com.norbedex.edu.base.BaseView;
import com.norbedex.edu.net.subsciber.IProgressDialog;
import com.dravadex.norbedex.view.bean.OtherInfoBean;

import java.io.File;
import java.util.List;

public interface OtherInfoContract {
    String YDHXSTRING = "Example Corp";
    interface Presenter extends BasePresenter<View> {
        void getHttpOtherInfo();

        void getHttpUpFile(File file,String fileId);

        void postHttpInfo(List<OtherInfoBean.FieldsBean> fieldsBeans);
    }
    interface View extends BaseView<Presenter>, IProgressDialog {
        void setHttpOtherData(Response<String> response);

        /**
         * Takes the same fileId that getHttpUpFile was given, so the view can match the response
         * to its field.
         */
        void setHttpUpFileData(Response<String> response,String fileId);

        void postHttpInfoData(Response<String> response);
    }
}
