/*
 * Loads pages of the current user's signup records for a list view bound through takeView.
 * getHttpExamListData sends token, userId, a page number and a fixed page size of 20 to
 * signup/page. It passes the raw reply and the isRefresh flag back, so the view can tell a reload
 * from a next-page load. Errors show a toast.
 */
package com.dravadex.norbedex.view.activity.presenter;

import com.google.gson.JsonObject;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.view.activity.component.ExaminationListInfoContract;

public class ExaminationListInfoPresenter implements ExaminationListInfoContract.Presenter {
    static String YDHXSTRING = "Example Corp";
    private ExaminationListInfoContract.View mView;

    @Override
    public void getHttpExamListData(int pageIndex, boolean isRefresh) {
        // A refresh always asks for page 1 and ignores pageIndex; otherwise pageIndex is sent as
        // given. For example, (3, false) requests page 3 and (3, true) requests page 1.
        int mPageIndex;
        if (isRefresh) {
            mPageIndex = 1;
        } else {
            mPageIndex = pageIndex;
        }
        JsonObject jsonObject = BasicBean.newInstance(YunApplation.context);
        jsonObject.addProperty("token", Setting.getInstance().getToken());
        jsonObject.addProperty("userId", Setting.getInstance().getUserId());
        jsonObject.addProperty("page", mPageIndex);
        jsonObject.addProperty("pageSize", 20);
        NetManager.getApiData("signup/page", jsonObject, CacheMode.NO_CACHE)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(mView) {
                    @Override
                    protected void onHandleSuccess(Response<String> str) {
                        mView.setHttpExamListData(str, isRefresh);
                    }

                    @Override
                    protected void onHandleError(Throwable e) {
                        YDToastUtil.show(e.getMessage());
                    }
                });
    }

    @Override
    public void takeView(ExaminationListInfoContract.View view) {
        mView = view;
    }

    @Override
    public void dropView() {
        mView = null;
    }
}
