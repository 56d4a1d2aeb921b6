/*
 * Loads course lists page by page for a CourseFragment and separately fetches the list of course
 * types. refresh and loadMore both send the shared mParams object to course/queryCourseNew after
 * getNetParams writes the page and page size into it. They then parse the reply and pass the
 * records to the fragment through setData, together with posion. mParams is public and never
 * assigned in this class, so whoever owns the presenter has to fill it before either request.
 * getCourseTypeData builds its own parameters and does not touch the paging state.
 */
package com.dravadex.norbedex.view.fragment.presenter;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.data.CourseManager;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.GartaroApiListResult;
import com.norbedex.edu.net.response.bean.CourseNewBean;
import com.norbedex.edu.net.response.bean.SubjectResponse;
import com.norbedex.edu.net.subsciber.BaseSubscriber;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.database.bean.CourseList;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.fragment.course.CourseFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CoursePresenter {
    public CourseManager mCourseManager;
    public DaoSession mDaoSession;
    private CourseFragment mCourseFragment;
    /**
     * Passed unchanged to mCourseFragment.getData with every batch of results; this class does not
     * otherwise read it.
     */
    public int posion = 0;
    public JsonObject mParams;
    private static final int PAGE_SIZE = 20;
    /**
     * 1-based. refresh resets it to 1 and loadMore asks for the page after it, advancing it only
     * once that page arrives, so after one refresh and two loadMore calls the server gets page 3.
     */
    private int mNextRequestPage = 1;
    @Inject
    public CoursePresenter(CourseFragment fragment, CourseManager courseManager, DaoSession daoSession) {
        mCourseFragment = fragment;
        mCourseManager = courseManager;
        mDaoSession = daoSession;
    }

    public int getPosion() {
        return posion;
    }

    public void setPosion(int posion) {
        this.posion = posion;
    }

    /**
     * Restarts at page 1 and reports the result with isFresh true. With REQUEST_FAILED_READ_CACHE,
     * OkGo falls back to the cached reply when the network request fails. A null parse result is
     * dropped silently, and a non-zero flag shows the server message as a toast without passing
     * anything to the fragment.
     */
    public void refresh() {
        mNextRequestPage = 1;

        NetManager.getApiData("course/queryCourseNew", getNetParams(), CacheMode.REQUEST_FAILED_READ_CACHE).subscribe(new GartaroProgressSubscriber<Response<String>>(mCourseFragment) {
            @Override
            public void onHandleSuccess(Response<String> stringResponse) {
                GartaroApiListResult<CourseNewBean> gartaroApiListResult = JsonUtil.json2Bean(stringResponse.body(), new TypeToken<GartaroApiListResult<CourseNewBean>>() {
                });
                if (gartaroApiListResult == null) return;
                if (gartaroApiListResult.getFlag() == 0) {
                    List datas = gartaroApiListResult.getData();
                    setData(true, datas);
                } else {
                    YDToastUtil.showStringToast(YunApplation.context, gartaroApiListResult.getMsg());
                }

            }
        });

    }

    public void loadMore() {
        // The page is bumped only while the params are built and then undone. A failed or rejected
        // request therefore leaves mNextRequestPage where it was, and the next loadMore asks for
        // the same page again.
        mNextRequestPage++;
        JsonObject params = getNetParams();
        mNextRequestPage--;

        NetManager.getApiData("course/queryCourseNew", params, CacheMode.REQUEST_FAILED_READ_CACHE).subscribe(new BaseSubscriber<Response<String>>() {
            @Override
            protected void onHandleSuccess(Response<String> stringResponse) {
                GartaroApiListResult<CourseNewBean> gartaroApiListResult = JsonUtil.json2Bean(stringResponse.body(), new TypeToken<GartaroApiListResult<CourseNewBean>>() {
                });
                if (gartaroApiListResult == null) return;
                if (gartaroApiListResult.getFlag() == 0) {
                    // The counter advances only on flag 0. From counter 1 the request carried page
                    // 2, and the counter now becomes 2.
                    mNextRequestPage++;
                    List datas = gartaroApiListResult.getData();
                    setData(false,datas);
                    if (CheckUtil.isNotEmpty(datas)) {
                    }
                } else {

                    YDToastUtil.showStringToast(YunApplation.context, gartaroApiListResult.getMsg());

                }

            }
        });

    }

    /**
     * isFresh is true when called from refresh and false from loadMore; the fragment receives the
     * list, the current posion and this flag.
     */
    public void setData(boolean isFresh, List data) {
        mCourseFragment.getData(data, posion, isFresh);
    }
    /**
     * The page and pageSize are written into mParams itself, so they stay in the shared object
     * between calls. When CheckUtil.isNotEmpty rejects mParams, it is returned without them.
     */
    private JsonObject getNetParams() {

        if (CheckUtil.isNotEmpty(mParams)) {
            mParams.addProperty("page", (mNextRequestPage));
            mParams.addProperty("pageSize", (PAGE_SIZE));

        }
        return mParams;
    }

    /**
     * 课程列表类型
     */
    public void getCourseTypeData() {
        // Starts from the BasicBean base parameters and adds the token and school id from Setting.
        JsonObject param = BasicBean.newInstance(YunApplation.context);
        param.addProperty("token", Setting.getInstance().getToken());
        param.addProperty("schoolId", Setting.getInstance().getSchoolId());
        // NO_CACHE means a failed request yields nothing. On flag 0 the type list goes to
        // setTypeDatas; any other flag is ignored without a message.
        NetManager.getApiData("system/queryConfigItem", param, CacheMode.NO_CACHE)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(mCourseFragment) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        SubjectResponse subjectResponse = JsonUtil.json2Bean(response.body(), new TypeToken<SubjectResponse>() {
                        });
                        if (subjectResponse.getFlag() == 0) {
                            ArrayList<CourseList> lists = subjectResponse.getData();
                            mCourseFragment.setTypeDatas(lists);
                        }
                    }
                });
    }
}
