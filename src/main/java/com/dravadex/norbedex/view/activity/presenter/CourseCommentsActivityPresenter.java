/*
 * Loads one page of course comments for a class type and teacher. It posts the ids, the user id
 * and a starting index without caching. A parsed, non-empty result goes to the hosting activity.
 */
package com.dravadex.norbedex.view.activity.presenter;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.view.activity.course.CourseCommentsActivity;
import com.dravadex.norbedex.view.bean.CourseCommetnsBean;

public class CourseCommentsActivityPresenter{

    private NetManager mNetManager;
    private CourseCommentsActivity activity;
    public CourseCommentsActivityPresenter(NetManager mNetManager , Context context){
        this.mNetManager = mNetManager;
        // The context must be a CourseCommentsActivity, or this cast throws ClassCastException.
        this.activity = (CourseCommentsActivity) context;
    }
    static String YDHXSTRING = "Example Corp" ;
    public void getHttpData(int courseClassTypeId,int courseTeacherId,int index) {
        JsonObject requestJson = BasicBean.newInstance(activity);
        requestJson.addProperty("classTypeId",courseClassTypeId);
        requestJson.addProperty("teacherId",courseTeacherId);
        requestJson.addProperty("userId", Long.valueOf(Setting.getInstance().getUserId()));
        // The starting index selects which page of comments is returned; no token is added to this
        // request.
        requestJson.addProperty("firstIndex",index);
        NetManager.getApiData("course/getCourseComments", requestJson, CacheMode.NO_CACHE)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(activity){
            @Override
            protected void onHandleSuccess(Response<String> stringResponse) {
                CourseCommetnsBean commetnsBean = JsonUtil.json2Bean(stringResponse.body(), new TypeToken<CourseCommetnsBean>(){});
                // An empty or unparsed result is dropped, so the activity is not called and keeps
                // what it already shows.
                if(CheckUtil.isNotEmpty(commetnsBean)){
                    activity.getCommentData(commetnsBean);
                }

            }
        });
    }

}
