/*
 * Searches course packages by keyword and shows the results as a paged list. refresh resets to
 * page 1 and replaces the list. loadMore requests the current mNextRequestPage and appends the
 * results. Both requests use the same body from getNetParams. Both drop every package not on sale,
 * and both enable load-more only when the server's unfiltered page reaches PAGE_SIZE. Tapping an
 * item opens that package's detail screen by its id.
 */
package com.dravadex.norbedex.view.activity.coursePackage;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.GartaroApiListResult;
import com.norbedex.edu.net.response.bean.CoursePackageNewBean;
import com.norbedex.edu.net.subsciber.BaseSubscriber;
import com.norbedex.edu.view.typeEnum.PublishStatusEnum;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.base.BaseSearchNewActivity;
import com.dravadex.norbedex.view.adapter.CoursePackageItemAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CoursePackageSearchActivity extends BaseSearchNewActivity {


    /**
     * This field is filled through the application component in createComponent and stays null
     * until that has run.
     */
    @Inject
    DaoSession mDaoSession;
    @Override
    public DaoSession getmDaoSession() {
        return mDaoSession;
    }

    @Inject
    NetManager mNetManager;

    @Override
    protected void createComponent() {
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }
    @Override
    protected int getType() {
        return 1;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDatas();
    }

    
    private void initDatas() {
        // The adapter is created with argument 0 and attached to the base class's mRecyclerView.
        // Items that CheckUtil rejects are ignored when tapped.
        mListAdapter = new CoursePackageItemAdapter(0);
        mRecyclerView.setAdapter(mListAdapter);
        mListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CoursePackageNewBean bean = (CoursePackageNewBean) adapter.getItem(position);
                if (CheckUtil.isNotEmpty(bean)) {
                    ModeController.startCoursePackageActivity(mCtx, bean.getId());
                }
            }
        });
    }


    @Override
    public void refresh() {
        // The page is reset before the parameters are built, so the request body asks for page 1.
        mNextRequestPage = 1;
        JsonObject params = getNetParams();
        // NO_CACHE makes a refresh always go to the network instead of returning a stored
        // response.
        NetManager.getApiData("coursePackage/queryClassPackageNew", params, CacheMode.NO_CACHE).subscribe(new BaseSubscriber<Response<String>>() {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                // The refresh indicator is stopped before parsing, so it ends even when the server
                // reports a failure.
                swipeToLoadLayout.finishRefresh();
                GartaroApiListResult<CoursePackageNewBean> data = JsonUtil.json2Bean(response.body(), new TypeToken<GartaroApiListResult<CoursePackageNewBean>>() {
                });
                // Flag 0 means success. Any other flag shows the server's message as a toast and
                // leaves the current list unchanged.
                if (data.getFlag() == 0) {
                    List<CoursePackageNewBean> date = data.getData();
                    ArrayList<CoursePackageNewBean> arrayList = removeUnValidData(date);
                    setData(true, arrayList);
                    // The raw size is tested here, not the filtered size. So a full page whose
                    // items are partly off sale still enables loading more, even though fewer rows
                    // appear.
                    swipeToLoadLayout.setEnableLoadMore(date != null && date.size() >= PAGE_SIZE);
                    if (CheckUtil.isNotEmpty(arrayList)) {
                        showContentView();
                        CoursePackageNewBean bean = arrayList.get(0);
                        // The hint shows the server's totalRecords taken from the first kept item,
                        // not the number left after filtering.
                        setHint(bean.getTotalRecords());
                    } else {
                        showEmptyHintView();
                        setHint(0);
                    }
                } else {
                    YDToastUtil.showStringToast(YunApplation.context, data.getMsg());
                }

            }

            @Override
            public void onComplete() {
                super.onComplete();
                // The progress dialog is closed when the request completes, whatever the flag was.
                getIProgressDialog().dismiss();
            }
        });
    }

    @Override
    protected void loadMore() {
        // Unlike refresh, this request does not close the progress dialog, and it reports server
        // failures through noticeError instead of a toast.
        NetManager.getApiDataFirstNet("coursePackage/queryClassPackageNew", getNetParams()).subscribe(new BaseSubscriber<Response<String>>() {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                swipeToLoadLayout.finishLoadMore();
                GartaroApiListResult<CoursePackageNewBean> data = JsonUtil.json2Bean(response.body(), new TypeToken<GartaroApiListResult<CoursePackageNewBean>>() {
                });
                if (data.getFlag() == 0) {
                    List<CoursePackageNewBean> beans = data.getData();
                    ArrayList<CoursePackageNewBean> arrayList = removeUnValidData(beans);
                    setData(false, arrayList);
                    swipeToLoadLayout.setEnableLoadMore(beans != null && beans.size() >= PAGE_SIZE);
                } else {
                    noticeError(data.getMsg());
                }
            }
        });
    }

    // Keeps only packages that are currently on sale
    private ArrayList<CoursePackageNewBean> removeUnValidData(List<CoursePackageNewBean> beans) {
        // The method always returns a new list. For null or empty input that list is empty, so
        // setData never receives null. A status name that does not resolve to CLASS_ON_SALE,
        // including an unknown one, is dropped.
        ArrayList<CoursePackageNewBean> arrayList = new ArrayList<>();
        if (CheckUtil.isNotEmpty(beans)) {
            for (CoursePackageNewBean bean :
                    beans) {
                PublishStatusEnum publishStatus = PublishStatusEnum.getTypeEnumByName(bean.getPublishStatus());
                if (publishStatus == PublishStatusEnum.CLASS_ON_SALE) {
                    arrayList.add(bean);
                }
            }
        }
        return arrayList;
    }
    private JsonObject getNetParams() {
        JsonObject params = BasicBean.newInstance(YunApplation.context);
        params.addProperty("token", Setting.getInstance().getToken());
        params.addProperty("schoolId", Long.valueOf(Setting.getInstance().getSchoolId()));
        params.addProperty("orderBy", "zh");
        params.addProperty("name", mKeyWord);
        // The page is read when the request is built, so loadMore sends whatever value
        // mNextRequestPage holds at that moment.
        params.addProperty("page", mNextRequestPage);
        // The page size sent is fixed at 12. The load-more check compares against PAGE_SIZE
        // instead.
        params.addProperty("pageSize", 12);
        return params;
    }
    static String YDHXSTRING="Example Org";

}
