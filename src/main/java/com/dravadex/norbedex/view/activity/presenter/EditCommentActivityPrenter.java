/*
 * Drives a comment-editing screen. Each public method builds a JSON request seeded by
 * BasicBean.newInstance with the screen as context, sends it through NetManager.getApiData with
 * caching off, and hands the parsed reply back to the screen held in activity. A reply with flag 0
 * counts as success; for any other flag the server's msg is shown as a toast. The methods do not
 * depend on each other, but every callback writes into the same screen. pushCommentData also
 * notifies other listeners through the default EventBus and then closes the screen.
 */
package com.dravadex.norbedex.view.activity.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.norbedex.edu.view.event.CommentSuccessEvent;
import com.norbedex.edu.view.event.CourseCommitCommentsEventbus;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.view.activity.course.PushCommentsActivity;
import com.dravadex.norbedex.view.bean.CommentRatingBarBean;
import com.dravadex.norbedex.view.bean.CommentSelectTeacherBean;
import com.dravadex.norbedex.view.bean.CourseCommetnsBean;

import org.greenrobot.eventbus.EventBus;

public class EditCommentActivityPrenter {
    static String YDHXSTRING = "Example Corp";
    private NetManager mNetManager;
    private PushCommentsActivity activity;

    public EditCommentActivityPrenter(NetManager mNetManager, Context mcontext) {
        this.mNetManager = mNetManager;
        // The cast means the context passed in must be a PushCommentsActivity; any other Context
        // throws ClassCastException here, at construction, not at the first request.
        this.activity= (PushCommentsActivity) mcontext;
    }


    /**
     * 请求老师列表
     */

    public void getHttpTeacherData(long classTypeId) {
        // -1 marks "no class type", so no teacher request is sent and the screen keeps whatever
        // teacher data it already shows.
        if (classTypeId ==-1)
            return;
        JsonObject jsonObject = BasicBean.newInstance(activity);
        jsonObject.addProperty("classTypeId", classTypeId);
        jsonObject.addProperty("userId", Setting.getInstance().getUserId());
        NetManager.getApiData("teacher/getMeetClassTeacher", jsonObject, CacheMode.NO_CACHE).subscribe(new GartaroProgressSubscriber<Response<String>>(activity) {
                    @Override
                    protected void onHandleSuccess(Response<String> str) {
                        CommentSelectTeacherBean bean = JsonUtil.json2Bean(str.body(), new TypeToken<CommentSelectTeacherBean>() {
                        });
                        // Success needs both a parsed bean and flag 0; an empty data list on
                        // success is ignored, so the screen is never handed an empty teacher list.
                        if (CheckUtil.isNotEmpty(bean) && bean.getFlag() == 0) {
                            if (CheckUtil.isNotEmpty(bean.getData())) {
                                activity.setTeacherData(bean.getData());
                            }
                        } else {
                            YDToastUtil.show(bean.getMsg());
                        }
                    }
                });

    }




    /**
     * 发布评论
     */
    public void pushCommentData(int commentID,long classTypeId, String teacherId,
                                String comment,int honUser,float avgscore,String commentDetailStr) {
        JsonObject jsonObject = BasicBean.newInstance(activity);
        // commentId is sent only when non-zero, teacherId only when non-empty, avgscore only when
        // non-zero and commentDetailStr only when CheckUtil reports it non-empty; classTypeId,
        // comment, userId and hideUser are always sent.
        if (commentID !=0)
            jsonObject.addProperty("commentId", commentID);
        if (!TextUtils.isEmpty(teacherId))
            jsonObject.addProperty("teacherId", teacherId);
        jsonObject.addProperty("classTypeId", classTypeId);
        jsonObject.addProperty("comment", comment);
        jsonObject.addProperty("userId", Setting.getInstance().getUserId());
        // The honUser argument is sent unchanged under the key hideUser.
        jsonObject.addProperty("hideUser", honUser);
        // A score of exactly 0 is treated as "not rated" and left out, so the request never
        // carries avgscore 0.
        if (avgscore!=0)
        jsonObject.addProperty("avgscore", avgscore);
        if (CheckUtil.isNotEmpty(commentDetailStr)){
            jsonObject.addProperty("commentDetailStr", commentDetailStr);
        }
        NetManager.getApiData("course/addOrUpadteCourseComment", jsonObject, CacheMode.NO_CACHE)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(activity) {
                    @Override
                    protected void onHandleSuccess(Response<String> string) {
                        // The reply is parsed as a raw JsonObject, not a bean, so flag and msg are
                        // read by key.
                        JsonObject result = JsonUtil.json2Bean(string.body(), new TypeToken<JsonObject>() {
                        });
                        if ( CheckUtil.isNotEmpty(result) && result.get("flag").getAsInt()==0){
                            YDToastUtil.show("发布成功");
                            // Both events carry 0 and are posted before finish, so listeners
                            // elsewhere are notified before this screen closes.
                            EventBus.getDefault().post(new CourseCommitCommentsEventbus(0));
                            EventBus.getDefault().post(new CommentSuccessEvent(0));
                            activity.finish();
                        }else {
                            YDToastUtil.show(result.get("msg").getAsString());
                        }
                    }
                });
    }




    /**
     * 获取评分维度
     */
    public void getHttpCourseCommentDimension() {
        // Only the base fields from BasicBean are sent; the request carries no course or user id.
        JsonObject jsonObject = BasicBean.newInstance(activity);
        NetManager.getApiData("course/getCourseCommentDimension", jsonObject, CacheMode.NO_CACHE)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(activity) {
                    @Override
                    protected void onHandleSuccess(Response<String> str) {
                        CommentRatingBarBean bean = JsonUtil.json2Bean(str.body(), new TypeToken<CommentRatingBarBean>() {
                        });
                        if (CheckUtil.isNotEmpty(bean) && bean.getFlag() == 0) {
                            if (CheckUtil.isNotEmpty(bean.getData())) {
                                // The returned dimensions are used to build the screen's group of
                                // rating bars.
                                activity.initRatingBarGroup(bean.getData());
                            }
                        } else {
                            YDToastUtil.show(bean.getMsg());
                        }
                    }


                });
    }

    /**
     * 获取当前用户的课程评论
     */
    public void getHttpCourseCommentsData(long classTypeId) {
        JsonObject jsonObject = BasicBean.newInstance(activity);
        jsonObject.addProperty("classTypeId", classTypeId);
        jsonObject.addProperty("userId", Setting.getInstance().getUserId());
        // The request starts at index 0 with myCommentFlag set to 1.
        jsonObject.addProperty("firstIndex", 0);
        jsonObject.addProperty("myCommentFlag", 1);
        NetManager.getApiData("course/getCourseComments", jsonObject, CacheMode.NO_CACHE)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(activity) {
                    @Override
                    protected void onHandleSuccess(Response<String> str) {
                        CourseCommetnsBean bean = JsonUtil.json2Bean(str.body(), new TypeToken<CourseCommetnsBean>() {
                        });
                        if (CheckUtil.isNotEmpty(bean) && bean.getFlag() == 0) {
                            // Unlike the other loaders, data is not checked for emptiness here;
                            // the screen gets the whole bean and must handle an empty list itself.
                            activity.getCommData(bean);
                        } else {
                            YDToastUtil.show(bean.getMsg());
                        }
                    }
                });
    }

}
