/*
 * Fetches paged course lists and class-package lists for a HomeMode5CourseOrCoursePkActivity and
 * writes each page straight into the activity's adapter and swipe layout. A refresh resets the
 * page counter to 1 before requesting, and each handled page moves the counter on, so load-more
 * calls continue from where the last page ended. The request body is the caller-supplied mParams,
 * with page and pageSize stamped in by getNetParams. Class packages are cut down to on-sale
 * entries before display. Refresh requests choose between an empty hint and the list view by
 * whether anything is left to show.
 */
package com.dravadex.norbedex.view.fragment.presenter;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.net.response.GartaroApiListResult;
import com.norbedex.edu.net.response.bean.CourseNewBean;
import com.norbedex.edu.net.response.bean.CoursePackageNewBean;
import com.norbedex.edu.net.subsciber.BaseSubscriber;
import com.norbedex.edu.view.typeEnum.PublishStatusEnum;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.view.activity.course.HomeMode5CourseOrCoursePkActivity;

import java.util.ArrayList;
import java.util.List;

public class CourseOrCoursePkPrenster {
    /**
     * Used both as the pageSize sent and as the threshold: a page shorter than this turns
     * load-more off.
     */
    private static final int PAGE_SIZE = 20;
    private HomeMode5CourseOrCoursePkActivity mActivity;
    private NetManager mNetManager;
    /**
     * Page number for the next request; each refresh resets it to 1, and it rises by one each time
     * setData or setPkData handles a page, even an empty one.
     */
    private int mNextRequestPage = 1;
    /**
     * The caller fills in this request body; getNetParams writes page and pageSize into this same
     * object on every request.
     */
    public JsonObject mParams ;

    public CourseOrCoursePkPrenster(HomeMode5CourseOrCoursePkActivity activity, NetManager netManager) {
        mActivity = activity;
        mNetManager = netManager;
    }


    /**
     * 刷新
     */
    public void courseRefresh() {
        mNextRequestPage = 1;
        // Only the adapter's load-more is turned off here; setData later decides the swipe
        // layout's load-more from the page size.
        mActivity.mCourseOrCoursePkListAdapter.setEnableLoadMore(false);
        // With REQUEST_FAILED_READ_CACHE, the network is tried first, and the cached response for
        // this request is used if that fails.
        NetManager.getApiData("course/queryCourseNew", getNetParams(), CacheMode.REQUEST_FAILED_READ_CACHE)
                .subscribe(new BaseSubscriber<Response<String>>() {

            @Override
            public void onHandleSuccess(Response<String> response) {
                mActivity.swipeToLoadLayout.finishRefresh();
                String body = response.body();
                GartaroApiListResult<CourseNewBean> result = JsonUtil.json2Bean(body, new TypeToken<GartaroApiListResult<CourseNewBean>>() {
                });
                // On an unparsable body nothing else changes; the refresh spinner has already been
                // stopped above.
                if (result == null) return;
                if (result.getFlag() == 0) {//正确
                    List<CourseNewBean> data = result.getData();
                    // An empty page still goes to setData, so the adapter is cleared while the
                    // empty hint shows.
                    if(CheckUtil.isEmpty(data)){
                        mActivity.showEmptyHintView();
                    }else {
                        mActivity.showCourseView();
                    }
                    setData(true, data);
                } else {
                    YDToastUtil.showStringToast(YunApplation.context, result.getMsg());
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Only the refresh requests dismiss the progress dialog; the load-more requests
                // leave it alone.
                mActivity.getIProgressDialog().dismiss();

            }
        });
    }

    /**
     * 加载更多
     */
    public void courseLoadMore() {
        // Uses the page counter as the last setData left it; after a refresh of page 1, this asks
        // for page 2.
        NetManager.getApiData("course/queryCourseNew", getNetParams(), CacheMode.REQUEST_FAILED_READ_CACHE)
                .subscribe(new BaseSubscriber<Response<String>>() {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                mActivity.swipeToLoadLayout.finishLoadMore();
                String body = response.body();
                GartaroApiListResult<CourseNewBean> result = JsonUtil.json2Bean(body, new TypeToken<GartaroApiListResult<CourseNewBean>>() {
                });
                if (result == null) return;
                if (result.getFlag() == 0) {//正确
                    List<CourseNewBean> data = result.getData();
                    setData(false, data);
                } else {
                    YDToastUtil.showStringToast(YunApplation.context, result.getMsg());
                }
            }

        });
    }

    /**
     * 班级包
     */
    public void coursePkRefresh() {
        mNextRequestPage = 1;
        mActivity.mCourseOrCoursePkListAdapter.setEnableLoadMore(false);
        NetManager.getApiDataFirstNet("coursePackage/queryClassPackageNew", getNetParams())
                .subscribe(new BaseSubscriber<Response<String>>() {

            @Override
            protected void onHandleSuccess(Response<String> response) {
                mActivity.swipeToLoadLayout.finishRefresh();
                String body = response.body();
                GartaroApiListResult<CoursePackageNewBean> result = JsonUtil.json2Bean(body, new TypeToken<GartaroApiListResult<CoursePackageNewBean>>() {
                });
                if (result.getFlag() == 0) {//正确
                    List<CoursePackageNewBean> data = result.getData();
                    // Load-more is decided from the raw page size. For example, if 20 packages are
                    // returned and 3 are off sale, 17 are shown and load-more stays on.
                    ArrayList<CoursePackageNewBean> coursePackageNewBeans = removeUnValidData(data);
                    setPkData(true, coursePackageNewBeans);
                    // This line must stay after setPkData, which sets load-more from the filtered
                    // count; this line overrides that with the raw count.
                    mActivity.swipeToLoadLayout.setEnableLoadMore(data != null && data.size() >= PAGE_SIZE);
                    if(CheckUtil.isEmpty(coursePackageNewBeans)){
                        mActivity.showEmptyHintView();
                    }else {
                        mActivity.showCourseView();
                    }
                } else {
                    YDToastUtil.showStringToast(YunApplation.context, result.getMsg());
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                mActivity.getIProgressDialog().dismiss();
            }
        });
    }

    /**
     * 班级包 加载更多
     */
    public void coursePkLoadMore() {
        NetManager.getApiDataFirstNet("coursePackage/queryClassPackageNew", getNetParams())
                .subscribe(new BaseSubscriber<Response<String>>() {

            @Override
            protected void onHandleSuccess(Response<String> response) {
                mActivity.swipeToLoadLayout.finishLoadMore();
                String body = response.body();
                GartaroApiListResult<CoursePackageNewBean> result = JsonUtil.json2Bean(body, new TypeToken<GartaroApiListResult<CoursePackageNewBean>>() {
                });
                if (result.getFlag() == 0) {//正确
                    List<CoursePackageNewBean> data = result.getData();
                    ArrayList<CoursePackageNewBean> coursePackageNewBeans = removeUnValidData(data);
                    setPkData(false, coursePackageNewBeans);
                    mActivity.swipeToLoadLayout.setEnableLoadMore(data != null && data.size() >= PAGE_SIZE);
                } else {
                    // Load-more failures go through the activity's noticeError, while refresh
                    // failures show a toast.
                    mActivity.noticeError(result.getMsg());
                }
            }

        });
    }

    /**
     * 设置 班级包数据
     */
    private void setPkData(boolean isRefresh, List dataList) {
        // Pages the same way as setData, except that a non-empty appended page first turns
        // load-more on before the size check decides. For example, a refresh given 20 on-sale
        // packages moves the counter from 1 to 2 and leaves load-more on; given 5, load-more goes
        // off.
        mNextRequestPage++;
        int size = dataList == null ? 0 : dataList.size();
        if (isRefresh) {
            mActivity.mCourseOrCoursePkListAdapter.setNewData(dataList);
        } else {
            if (size > 0) {
                mActivity.swipeToLoadLayout.setEnableLoadMore(true);
                mActivity.mCourseOrCoursePkListAdapter.addData(dataList);
            }
        }
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            mActivity.swipeToLoadLayout.setEnableLoadMore(false);
        } else {
            mActivity.swipeToLoadLayout.setEnableLoadMore(true);
        }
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

    /**
     * A refresh replaces the adapter data, while a load-more appends only non-empty pages. For
     * example, a refresh returning 7 courses shows 7, moves the counter from 1 to 2 and turns
     * load-more off, since 7 is below 20.
     */
    public void setData(boolean isRefresh, List dataList) {
        mNextRequestPage++;
        int size = dataList == null ? 0 : dataList.size();
        if (isRefresh) {
            mActivity.mCourseOrCoursePkListAdapter.setNewData(dataList);
        } else {
            if (size > 0) {
                mActivity.mCourseOrCoursePkListAdapter.addData(dataList);
            }
        }
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            mActivity.swipeToLoadLayout.setEnableLoadMore(false);
        } else {
            mActivity.swipeToLoadLayout.setEnableLoadMore(true);
        }
    }

    /**
     * 获取课程 或 班级包 网络请求参数
     */
    private JsonObject getNetParams() {
        // When CheckUtil reports mParams as empty, it is returned without page fields.
        if(CheckUtil.isNotEmpty(mParams)){
            mParams.addProperty("page", mNextRequestPage);
            mParams.addProperty("pageSize", PAGE_SIZE);
        }
        return mParams;
    }


}
