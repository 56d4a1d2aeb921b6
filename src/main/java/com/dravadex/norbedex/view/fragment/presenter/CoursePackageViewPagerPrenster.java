/*
 * Fetches on-sale class packages page by page for one pager position of a CoursePackageFragment
 * and hands each page back to that fragment. refresh shows the fragment's progress dialog, resets
 * the page counter to 1 and replaces the list; loadMore requests the next page and appends it.
 * Before each request, getNetParams lets the CoursePackageTypeFragment run genAddParams, then
 * stamps page and pageSize onto mParams. Error flags are shown as toasts.
 */
package com.dravadex.norbedex.view.fragment.presenter;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.norbedex.edu.net.response.GartaroApiListResult;
import com.norbedex.edu.net.response.bean.CoursePackageNewBean;
import com.norbedex.edu.net.subsciber.BaseSubscriber;
import com.norbedex.edu.view.typeEnum.PublishStatusEnum;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.view.fragment.coursePackage.CoursePackageFragment;
import com.dravadex.norbedex.view.fragment.coursePackage.CoursePackageTypeFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:班级包ViewPager数据请求
 */
public class CoursePackageViewPagerPrenster  {

    private NetManager mNetManager;
    /**
     * setData reads this when a response arrives, not when the request is sent, so changing it in
     * between sends that page to the new position.
     */
    public int vpPosition = 0;
    private CoursePackageFragment fragment;
    private  CoursePackageTypeFragment courseTypeFragment;

    public JsonObject mParams;
    private int mNextRequestPage = 1;


    public static final int PAGE_SIZE = 12;


    public void setVpPosition(int vpPosition) {
        this.vpPosition = vpPosition;
    }

    public CoursePackageViewPagerPrenster(NetManager netManager, CoursePackageFragment fragment, CoursePackageTypeFragment typeFragment) {
        mNetManager = netManager;
        this.fragment = fragment ;
        this.courseTypeFragment  = typeFragment;
    }

    /**
     * 刷新
     */
    public void refresh() {
        // The dialog is shown before the request and dismissed in refresh's onComplete; loadMore
        // shows no dialog.
        fragment.getIProgressDialog().show();
        // Refresh has no rollback: the counter stays at 1 whatever the outcome.
        mNextRequestPage = 1;
        NetManager.getApiDataFirstNet("coursePackage/queryClassPackageNew", getNetParams())
                .subscribe(new BaseSubscriber<Response<String>>() {

            @Override
            protected void onHandleSuccess(Response<String> response) {
                String body = response.body();
                GartaroApiListResult<CoursePackageNewBean> result = JsonUtil.json2Bean(body, new TypeToken<GartaroApiListResult<CoursePackageNewBean>>() {
                });
                if (result.getFlag() == 0) {//正确
                    List<CoursePackageNewBean> data = result.getData();
                    ArrayList<CoursePackageNewBean> coursePackageNewBeans = removeUnValidData(data);
                    setData(true,coursePackageNewBeans);
                } else {
                    YDToastUtil.show(result.getMsg());
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                fragment.getIProgressDialog().dismiss();
            }
        });
    }

    /**
     * 加载更多
     */
    public void loadMore() {
        // Here the counter advances before the request, and setData never changes it. For example,
        // after a refresh of page 1, the first loadMore asks for page 2. A page that fails or is
        // refused gives the counter back, so the next loadMore asks for it again.
        mNextRequestPage++;
        NetManager.getApiDataFirstNet("coursePackage/queryClassPackageNew", getNetParams())
                .subscribe(new BaseSubscriber<Response<String>>() {

            @Override
            protected void onHandleSuccess(Response<String> response) {
                String body = response.body();
                GartaroApiListResult<CoursePackageNewBean> result = JsonUtil.json2Bean(body, new TypeToken<GartaroApiListResult<CoursePackageNewBean>>() {
                });
                if (result.getFlag() == 0) {//正确
                    List<CoursePackageNewBean> data = result.getData();
                    ArrayList<CoursePackageNewBean> coursePackageNewBeans = removeUnValidData(data);
                    // No load-more state is handled here; the fragment receives the filtered page
                    // with isRefresh false and decides.
                    setData(false, coursePackageNewBeans);
                } else {
                    mNextRequestPage--;
                    YDToastUtil.show(result.getMsg());
                }
            }

            @Override
            protected void onHandleError(Throwable e) {
                super.onHandleError(e);
                mNextRequestPage--;
            }
        });
    }


    /**
     * 设置数据
     */
    private void setData(boolean isRefresh,List datas) {
        // Hands the filtered page to the owning fragment, together with the current vpPosition and
        // whether the page replaces or extends the list.
        fragment.getCoursePackageData(datas,vpPosition, isRefresh);
    }


    /**
     * 获取班级包网络请求参数
     */
    private JsonObject getNetParams() {
        // genAddParams is called before mParams is read, on every refresh and load-more.
        courseTypeFragment.genAddParams();
        // A null mParams is sent as is, without page fields.
        if (mParams != null) {
            mParams.addProperty("page", mNextRequestPage);
            mParams.addProperty("pageSize", PAGE_SIZE);
        }
        return mParams;
    }

    /**
     * 移除未上架数据
     */
    private ArrayList<CoursePackageNewBean> removeUnValidData(List<CoursePackageNewBean> data) {
        ArrayList<CoursePackageNewBean> temp = new ArrayList<>();
        if (CheckUtil.isNotEmpty(data)) {
            for (CoursePackageNewBean model : data) {
                if (PublishStatusEnum.getTypeEnumByName(model.getPublishStatus()) == PublishStatusEnum.CLASS_ON_SALE) {
                    temp.add(model);
                }
            }
        }
        return temp;
    }
}
