/*
 * Loads training plans page by page from course/api/plan/page for a TrainingPlanListFragment,
 * taking the filter parameters from a TrainingPlanListTypeFragment. refresh and loadMore both go
 * through getApiPlanPage, which rebuilds the parameters via getNetParams and converts them to a
 * map. It hands the plan records to the fragment along with vpPosition and a refresh flag. A
 * refresh also shows the fragment's progress dialog and dismisses it when the request completes.
 */
package com.dravadex.norbedex.view.fragment.presenter;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.norbedex.edu.net.response.GartaroApiResult;
import com.norbedex.edu.net.response.bean.PlanPageResponseBean;
import com.norbedex.edu.net.response.bean.TrainingPlanBean;
import com.norbedex.edu.net.subsciber.BaseSubscriber;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.ysk.net.NetManager;
import com.norbedex.edu.ysk.net.NetTikuManager;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.view.fragment.trainingplan.TrainingPlanListFragment;
import com.dravadex.norbedex.view.fragment.trainingplan.TrainingPlanListTypeFragment;

import java.util.List;

public class TrainingPlanListPrenster {

    private NetManager mNetManager;
    private TrainingPlanListFragment fragment;
    public JsonObject mParams;
    private int mNextRequestPage = 1;
    public static final int PAGE_SIZE = 12;
    public int vpPosition = 0;

    private TrainingPlanListTypeFragment courseTypeFragment;

    public TrainingPlanListPrenster(NetManager netManager, TrainingPlanListFragment fragment, TrainingPlanListTypeFragment courseTypeFragment) {
        mNetManager = netManager;
        this.fragment = fragment;
        this.courseTypeFragment = courseTypeFragment;
    }

    public void setVpPosition(int vpPosition) {
        this.vpPosition = vpPosition;
    }



    /**
     * 训练计划分页获取计划列表
     */
    private void getApiPlanPage(boolean isrefresh) {
        // This is captured before the request is built, so for loadMore it is the already bumped
        // page. It is stored back into mNextRequestPage only on success, so a failed page is
        // requested again next time. Example: with the counter at 3, loadMore requests page 4 and
        // resets the counter to 3; success then sets it to 4.
        final int requestPage = mNextRequestPage;
        if (isrefresh) {
            fragment.getIProgressDialog().show();
        }
        NetTikuManager.getApiDataNoCache("course/api/plan/page", CommonUtil.jsonObject2Map(getNetParams()))
                .subscribe(new BaseSubscriber<Response<String>>() {
                    @Override
                    protected void onHandleSuccess(Response<String> stringResponse) {
                        GartaroApiResult<PlanPageResponseBean> gartaroApiResult = JsonUtil.json2Bean(stringResponse.body(),
                                new TypeToken<GartaroApiResult<PlanPageResponseBean>>() {
                                });
                        // On failure the server message is shown. On success the records go to the
                        // fragment with the flag matching the kind of call.
                        if (gartaroApiResult.isSuccess()) {
                            PlanPageResponseBean planPageResponseBean = gartaroApiResult.getData();
                            List<TrainingPlanBean> trainingPlanBeans = planPageResponseBean.getRecords();
                            if (isrefresh) {
                                setData(true ,trainingPlanBeans);
                            } else {
                                mNextRequestPage = requestPage;
                                setData(false,trainingPlanBeans);
                            }
                        } else {
                          YDToastUtil.show(gartaroApiResult.getMsg());
                        }
                    }
                    @Override
                    protected void onHandleComplete() {
                        // The dialog is dismissed only for a refresh, matching the show at the
                        // start, so load-more requests never touch it.
                        if (isrefresh) {
                            fragment.getIProgressDialog().dismiss();
                        }
                    }
                });
    }


    public void refresh() {
        fragment.getIProgressDialog().show();
        mNextRequestPage = 1;
        getApiPlanPage(true);
    }
    public void loadMore() {
        mNextRequestPage++;
        getApiPlanPage(false);
        // The bump is undone right after the call; getNetParams has already read the incremented
        // value while the request was being built.
        mNextRequestPage--;
    }

    private void setData(boolean isRefresh,  List<TrainingPlanBean>  data) {
        fragment.getContentData(data,vpPosition,isRefresh);
    }
    /**
     * A fresh parameter object is taken from courseTypeFragment on every call, so filter changes
     * apply to the next page request. pageNum and limit are added as strings, for example "2" and
     * "12". A null from genAddParams is returned as is.
     */
    private JsonObject getNetParams() {
        mParams = courseTypeFragment.genAddParams();
        if (mParams != null) {
            mParams.addProperty("pageNum", ("" + mNextRequestPage));
            mParams.addProperty("limit", ("" + PAGE_SIZE));
        }
        return mParams;
    }
}
