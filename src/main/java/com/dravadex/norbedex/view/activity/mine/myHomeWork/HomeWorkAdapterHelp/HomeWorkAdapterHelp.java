/*
 * Sends homework requests for student screens and hands the parsed results to a single static
 * StuHomeworkDetailListener, which fills in the views apart from visibility toggles. Each request
 * builds a JSON body with the session token, posts it through NetManager and parses the string
 * body into GartaroApiResult, where flag 0 means success; most failures show the server message as
 * a toast. getScore and getPreview remember the holder's layout position at send time and drop the
 * reply if the holder has moved since. The listener must be set before replies arrive and cleared
 * with removeStuHomeworkDetailListener when the screen goes away.
 */
package com.dravadex.norbedex.view.activity.mine.myHomeWork.HomeWorkAdapterHelp;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.GartaroApiResult;
import com.norbedex.edu.net.subsciber.BaseSubscriber;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.view.bean.MyWorkDetailBean;
import com.dravadex.norbedex.view.bean.TkGetScoreBean;
import com.dravadex.norbedex.view.bean.WorkDetailResBean;
import com.dravadex.norbedex.view.bean.WorkDownLoadPathBean;
import com.dravadex.norbedex.view.bean.WorkPreViewBean;

import java.util.List;

public class HomeWorkAdapterHelp {
    static String YDHXSTRING = "Example Corp";
    //我的作业 作业详细Adapter
    private static StuHomeworkDetailListener mStuHomeworkDetailListener;


    /**
     * One static slot serves every request, so a later call replaces the earlier listener, and
     * replies to requests sent before the swap reach the new one.
     */
    public static void setStuHomeworkDetailListener(StuHomeworkDetailListener StuHomeworkDetailListener) {
        mStuHomeworkDetailListener = StuHomeworkDetailListener;
    }

    /**
     * Fetches the score for record mId and passes it, with the same holder, to setScoreViewData; a
     * reply with flag 0 but no data updates nothing and shows no toast.
     */
    public static void getScore(long mId, BaseViewHolder helper) {
        JsonObject bean = BasicBean.newInstance();
        bean.addProperty("token", Setting.getInstance().getToken());
        bean.addProperty("userId", Setting.getInstance().getUserId());
        bean.addProperty("recordId", mId);
        // Recycled holders can be rebound to another row before the reply arrives. For example, if
        // the request is sent at position 3 and the holder is at 7 when the reply comes, the reply
        // is dropped so the score never lands on the wrong row.
        final int boundPosition = helper.getLayoutPosition();
        NetManager.getApiData("user/getscore", bean).subscribe(new BaseSubscriber<Response<String>>() {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                if (helper.getLayoutPosition() != boundPosition) {
                    return;
                }
                GartaroApiResult<TkGetScoreBean> result =
                        JsonUtil.json2Bean(response.body(),
                                new TypeToken<GartaroApiResult<TkGetScoreBean>>() {
                                });
                if (result.getFlag() == 0) {
                    if(CheckUtil.isNotEmpty(result.getData())){
                        int score = result.getData().getScore();
                        // Reading the static field once means the null check and the call use the
                        // same reference, even if the listener is cleared in between.
                        StuHomeworkDetailListener listener = mStuHomeworkDetailListener;
                        if (listener != null) {
                            listener.setScoreViewData(score, helper);
                        }
                    }
                } else {
                    YDToastUtil.show(result.getMsg());
                }
            }
        });
    }

    /**
     * 音视频资料预览
     * @param types 预习资料类型
     */
    public static void getPreview(String types, BaseViewHolder helper, MyWorkDetailBean.HistoryDataBean item) {
        JsonObject bean = BasicBean.newInstance();
        bean.addProperty("token", Setting.getInstance().getToken());
        bean.addProperty("id", item.getHtrId());
        bean.addProperty("types", types);
        // Uses the same stale-row guard as getScore; here a missing listener also drops the reply
        // before parsing.
        final int boundPosition = helper.getLayoutPosition();
        NetManager.getApiData("wapHomewrok/preview", bean , CacheMode.NO_CACHE).subscribe(new BaseSubscriber<Response<String>>() {

            @Override
            protected void onHandleSuccess(Response<String> response) {
                if (helper.getLayoutPosition() != boundPosition || mStuHomeworkDetailListener == null) {
                    return;
                }
                GartaroApiResult<WorkPreViewBean> result =
                        JsonUtil.json2Bean(response.body(),
                                new TypeToken<GartaroApiResult<WorkPreViewBean>>() {
                                });
                if (result.getFlag() == 0) {
                    WorkPreViewBean data = result.getData();
                    if (CheckUtil.isNotEmpty(data)){
                        // The payload's own flag decides whether the material section shows. Both
                        // branches set visibility explicitly so a recycled row does not keep the
                        // state of the row it showed before.
                        if (data.getFlag() == 0){
                            ImageView iv_teacher_head = helper.getView(R.id.my_home_work_item_comment_teacher_iv);
                            TextView tv_teacher_name = helper.getView(R.id.my_home_work_item_comment_teacher_tv);
                            helper.getView(R.id.my_home_work_item_comment_material_layout).setVisibility(View.VISIBLE);
                            mStuHomeworkDetailListener.setAccTitle(data, iv_teacher_head, tv_teacher_name, item);
                        }else {
                            helper.getView(R.id.my_home_work_item_comment_material_layout).setVisibility(View.GONE);
                        }
                    }else {
                        helper.getView(R.id.my_home_work_item_comment_material_layout).setVisibility(View.GONE);
                    }
                } else {
                    YDToastUtil.showStringToast(YunApplation.context, result.getMsg());
                }
            }
        });
    }

    /**
     * 预习资料点击下载，获取下载链接
     * @param Id 预习资料标记
     */
    public static void getDownLoadPath(Context context, String Id, String types) {
        // Asks for the download path of material Id and opens it with ACTION_VIEW, letting the
        // system pick the app; an empty payload or path does nothing and shows no message.
        JsonObject bean = BasicBean.newInstance();
        bean.addProperty("token", Setting.getInstance().getToken());
        bean.addProperty("id", Id);
        bean.addProperty("types", types);
        NetManager.getApiData("wapHomewrok/homeworkDownload", bean , CacheMode.NO_CACHE).subscribe(new BaseSubscriber<Response<String>>() {
            @Override
            protected void onHandleError(Throwable t) {
                super.onHandleError(t);
            }

            @Override
            protected void onHandleSuccess(Response<String> response) {
                GartaroApiResult<WorkDownLoadPathBean> result =
                        JsonUtil.json2Bean(response.body(),
                                new TypeToken<GartaroApiResult<WorkDownLoadPathBean>>() {
                                });
                if (result.getFlag() == 0) {
                    if (CheckUtil.isNotEmpty(result.getData())){
                        if (CheckUtil.isNotEmpty(result.getData().getPath())){
                            Uri uri = Uri.parse(result.getData().getPath());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            context.startActivity(intent);
                        }
                    }
                } else {
                    YDToastUtil.showStringToast(YunApplation.context, result.getMsg());
                }
            }
        });
    }

    /**
     * 获取作业详情
     *
     * @param Id 作业记录标记
     */
    public static void getStuHomeworkDetail(String Id, RecyclerView recyclerView) {
        // Loads the submitted work for record Id and passes each non-empty part to the listener in
        // this order: pictures, video, voices, resource. One reply can make zero to four calls,
        // all with the same recyclerView.
        JsonObject bean = BasicBean.newInstance();
        bean.addProperty("token", Setting.getInstance().getToken());
        bean.addProperty("hscId", Id);
        NetManager.getApiData("wapHomewrok/getStuHomeworkDetail", bean , CacheMode.NO_CACHE).subscribe(new BaseSubscriber<Response<String>>() {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                if (mStuHomeworkDetailListener == null) {
                    return;
                }
                GartaroApiResult<WorkDetailResBean> result =
                        JsonUtil.json2Bean(response.body(),
                                new TypeToken<GartaroApiResult<WorkDetailResBean>>() {
                                });
                // A non-zero flag ends here without a toast, unlike the other requests; only an
                // empty payload shows the no-data toast.
                if (result.getFlag() == 0) {
                    if (CheckUtil.isNotEmpty(result.getData())) {
                        if (CheckUtil.isNotEmpty(result.getData().getRes_pics())){
                            List<WorkDetailResBean.ResPicsBean> resPicsBeans = result.getData().getRes_pics();
                            mStuHomeworkDetailListener.setPicData(resPicsBeans, recyclerView);
                        }
                        if (CheckUtil.isNotEmpty(result.getData().getVideo())){
                            WorkDetailResBean.WorkVideoBean workVideoBean = result.getData().getVideo();
                            mStuHomeworkDetailListener.setVideoData(workVideoBean, recyclerView);
                        }
                        if (CheckUtil.isNotEmpty(result.getData().getVoices())){
                            List<WorkDetailResBean.WorkVoicesBean> workVoicesBeans = result.getData().getVoices();
                            mStuHomeworkDetailListener.setVoiceData(workVoicesBeans, recyclerView);
                        }
                        if (CheckUtil.isNotEmpty(result.getData().getRes())){
                            WorkDetailResBean.ResBean resBean = result.getData().getRes();
                            // Of all the callbacks, only setRecPath also receives the record Id
                            // that was sent in the request.
                            mStuHomeworkDetailListener.setRecPath(Id, resBean, recyclerView);
                        }
                    }else {
                        YDToastUtil.showStringToast(YunApplation.context, "暂无数据");
                    }
                }
            }
        });
    }

    /**
     * Callbacks that the helper's requests use to fill views; the caller implements them and
     * decides how each value is shown, and every one is invoked only after a reply with flag 0.
     */
    public interface StuHomeworkDetailListener{
        void setScoreViewData(int score, BaseViewHolder helper);

        void setAccTitle(WorkPreViewBean data, ImageView iv_teacher_head, TextView tv_teacher_name, MyWorkDetailBean.HistoryDataBean historyDataBean);

        void setPicData(List<WorkDetailResBean.ResPicsBean> resPicsBeans, RecyclerView recyclerView);

        void setVideoData(WorkDetailResBean.WorkVideoBean workVideoBean, RecyclerView recyclerView);

        void setVoiceData(List<WorkDetailResBean.WorkVoicesBean> workVoicesBeans, RecyclerView recyclerView);

        void setRecPath(String Id, WorkDetailResBean.ResBean resBean, RecyclerView recyclerView);
    }

    /**
     * Clearing the slot makes pending getPreview and getStuHomeworkDetail replies return early and
     * lets getScore skip its callback; requests already in flight are not cancelled.
     */
    public static void removeStuHomeworkDetailListener(){
        if (mStuHomeworkDetailListener != null){
            mStuHomeworkDetailListener = null;
        }
    }
}
