/*
 * Searches training plans by keyword, with the search screen, paging state and list helpers coming
 * from BaseSearchNewActivity. A JSON string of filter parameters arrives in the launch intent;
 * each request copies it, adds page number, page size and keyword, and posts it to the plan page
 * endpoint. A refresh resets to page 1, shows a progress dialog, replaces the list and updates the
 * result count or empty view, while loading more appends records without a dialog. Tapping a row
 * opens the plan's detail screen by id.
 */
package com.dravadex.norbedex.view.activity.trainingplan;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.net.response.GartaroApiResult;
import com.norbedex.edu.net.response.bean.CoursePackageNewBean;
import com.norbedex.edu.net.response.bean.PlanPageResponseBean;
import com.norbedex.edu.net.response.bean.TrainingPlanBean;
import com.norbedex.edu.net.subsciber.BaseSubscriber;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.view.typeEnum.PublishStatusEnum;
import com.norbedex.edu.ysk.net.NetManager;
import com.norbedex.edu.ysk.net.NetTikuManager;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.base.BaseSearchNewActivity;
import com.dravadex.norbedex.view.adapter.TrainingPlanListAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class TrainingPlanSearchActivity extends BaseSearchNewActivity {
    @Inject
    DaoSession mDaoSession;
    @Inject
    NetManager mNetManager;

    @Override
    public DaoSession getmDaoSession() {
        return mDaoSession;
    }

    /**
     * Raw JSON from the "key_content" extra, parsed anew for every request in getNetParams.
     */
    String mpContent;
    static String YDHXSTRING = "Acme Learning Corp";

    /**
     * Only injects the fields; the getters return null before this has run.
     */
    @Override
    protected void createComponent() {
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDatas();
    }


    private void initDatas() {
        mpContent = getIntent().getStringExtra("key_content");
        // The adapter is stored in the inherited mListAdapter, which the base class's setData
        // presumably fills.
        mListAdapter = new TrainingPlanListAdapter();
        mRecyclerView.setAdapter(mListAdapter);
        mListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TrainingPlanBean data = (TrainingPlanBean) adapter.getItem(position);
                // Guards against a null item at the tapped position, so no detail screen opens
                // without an id.
                if (CheckUtil.isNotEmpty(data)) {
                    ModeController.startTrainingPlanDetailActivity(data.getId());
                }
            }
        });
    }

    /**
     * isrefresh selects both the dialog handling and whether results replace or extend the list.
     */
    private void getApiPlanPage(boolean isrefresh) {
        if (isrefresh) {
            getIProgressDialog().show();
        }
        NetTikuManager.getApiDataNoCache("course/api/plan/page", CommonUtil.jsonObject2Map(getNetParams())).subscribe(new BaseSubscriber<Response<String>>() {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                // The anonymous TypeToken subclass keeps the generic type, so Gson can build the
                // PlanPageResponseBean inside the result.
                TypeToken<GartaroApiResult<PlanPageResponseBean>> typeToken = new TypeToken<GartaroApiResult<PlanPageResponseBean>>() {
                };
                GartaroApiResult apiResult = JsonUtil.json2Bean(response.body(), typeToken);
                if (apiResult.isSuccess()) {
                    PlanPageResponseBean mResponseBean = (PlanPageResponseBean) apiResult.getData();
                    List<TrainingPlanBean> records = mResponseBean.getRecords();

                    // On refresh a non-empty page shows the list with the server total as hint; an
                    // empty page shows the empty view with a count of 0.
                    if (isrefresh) {
                        TrainingPlanSearchActivity.this.setData(true, records);
                        if (CheckUtil.isNotEmpty(records)) {
                            TrainingPlanSearchActivity.this.showContentView();
                            TrainingPlanSearchActivity.this.setHint(mResponseBean.getTotal());
                        } else {
                            TrainingPlanSearchActivity.this.showEmptyHintView();
                            TrainingPlanSearchActivity.this.setHint(0);
                        }
                    } else {
                        TrainingPlanSearchActivity.this.setData(false, records);
                    }
                } else {
                    // A failed result only shows the server message; the list and page number stay
                    // unchanged.
                    YDToastUtil.show(apiResult.getMsg());
                }
            }

            @Override
            protected void onHandleComplete() {
                // The dialog is dismissed only in refresh mode, matching the only case where it
                // was shown.
                if (isrefresh) {
                    TrainingPlanSearchActivity.this.getIProgressDialog().dismiss();
                }
            }
        });
    }

    @Override
    public void refresh() {
        // Resetting to 1 before the request makes a refresh always load the first page; loadMore
        // sends whatever page number is current and does not change it here.
        mNextRequestPage = 1;
        getApiPlanPage(true);
    }

    @Override
    protected void loadMore() {
        getApiPlanPage(false);
    }

    /**
     * Keeps beans whose publish status maps to CLASS_ON_SALE, in their original order; a null or
     * empty input gives an empty list, never null.
     */
    private ArrayList<CoursePackageNewBean> removeUnValidData(List<CoursePackageNewBean> records) {
        ArrayList<CoursePackageNewBean> oRecords = new ArrayList<>();
        if (CheckUtil.isNotEmpty(records)) {
            PublishStatusEnum pse;
            for (CoursePackageNewBean bean : records) {
                pse = PublishStatusEnum.getTypeEnumByName(bean.getPublishStatus());
                if (pse == PublishStatusEnum.CLASS_ON_SALE) {
                    oRecords.add(bean);
                }
            }
        }
        return oRecords;
    }

    /**
     * For example, with mNextRequestPage 1 and keyword "java", the parsed filter object gains
     * pageNum "1", limit "12" and name "java", all as strings; a key already in the filter JSON is
     * replaced by these values.
     */
    private JsonObject getNetParams() {
        TypeToken<JsonObject> typeToken = new TypeToken<JsonObject>() {
        };
        JsonObject params = JsonUtil.json2Bean(mpContent, typeToken);
        params.addProperty("pageNum", mNextRequestPage + "");
        params.addProperty("limit", "12");
        params.addProperty("name", mKeyWord);
        return params;
    }

    @Override
    protected int getType() {
        return 2;
    }
}
