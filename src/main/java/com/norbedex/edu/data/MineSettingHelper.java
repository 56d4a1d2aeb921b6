/*
 * Static helpers for the user's settings and message screens. Three of them share the same request
 * path: they build a JSON body from BasicBean plus session values held by Setting, call an API
 * path through NetManager with caching off, parse the body with JsonUtil into GartaroApiResult,
 * and report one int through the caller's Callback. Requests run asynchronously, so a result
 * arrives only in an onHandleSuccess override. The shown code adds no error handling of its own.
 * getMsgShowTime is separate and only formats a message date for display.
 */
package com.norbedex.edu.data;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.GartaroApiResult;
import com.norbedex.edu.net.subsciber.BaseSubscriber;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.DateUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MineSettingHelper {
    static String YDHXSTRING = "示例企业";

    // ==========================================================================================

    public interface Callback {
        /**
         * Receives the integer outcome of a request; what 0 and 1 mean is set by each calling
         * method.
         */
        void onResult(int result);
    }

    // =======================允不允许修改个人信息====================================

    /**
     * 回调 0 表示允许修改手机号，1 表示不允许（或解析失败）
     */
    public static void isCanUpMobile(Callback callback) {
        // The body starts from the common BasicBean fields for the application context, then adds
        // the session token and the school and company ids.
        JsonObject jo = BasicBean.newInstance(YunApplation.context);
        jo.addProperty("token", Setting.getInstance().getToken());
        jo.addProperty("schoolId", Setting.getInstance().getSchoolId());
        jo.addProperty("companyId", Setting.getInstance().getCompanyId());


        NetManager.getApiData("user/isCanUpMobile", jo, CacheMode.NO_CACHE).subscribe(new BaseSubscriber<Response<String>>() {
            @Override
            protected void onHandleSuccess(Response<String> rsp) {
                GartaroApiResult<JsonObject> result = JsonUtil.json2Bean(rsp.body(), new TypeToken<GartaroApiResult<JsonObject>>() {
                });
                if (callback != null) {
                    // Starts at 0 so that a null parse result, missing data, a missing field or a
                    // non-boolean value all end up as false, because the exception is swallowed
                    // below.
                    int isCanUpMobile=0;
                    try {
                        isCanUpMobile = result.getData().get("isCanUpMobile").getAsBoolean()?1:0;
                    } catch (Exception ex) {

                    }
                    // XOR with 1 inverts the flag. A server true gives 1 and is reported as 0
                    // (allowed); false or any parse failure gives 0 and is reported as 1.
                    callback.onResult(isCanUpMobile^1);

                }
            }



        });
    }



    // ========================================================================
    // 读消息
    public static void readAllMessage(Callback callback) {
        // Marks all of the user's messages as read; only the token and user id are added to the
        // common fields.
        JsonObject jo = BasicBean.newInstance(YunApplation.context);

        jo.addProperty("token", Setting.getInstance().getToken());
        jo.addProperty("userId", Setting.getInstance().getUserId());

        NetManager.getApiData("user/readMessageAll", jo, CacheMode.NO_CACHE).subscribe(new BaseSubscriber<Response<String>>() {
            @Override
            protected void onHandleSuccess(Response<String> rsp) {
                GartaroApiResult<JsonObject> result = JsonUtil.json2Bean(rsp.body(), new TypeToken<GartaroApiResult<JsonObject>>() {
                });

                if (callback != null) {
                    // Passes the server's flag straight through as the result.
                    callback.onResult(result.getFlag());
                }
            }

        });
    }


    // ===============格式化时间====================
    public static String getMsgShowTime(Date date) {
        if (date == null) {
            return "";
        } else {
            // The current time is read once so that the same-day and same-year checks compare
            // against the same instant.
            Date now = new Date();
            // Checks run from narrowest to widest. A date today shows a fixed label, and a date
            // earlier this year drops the year, e.g. 5 March becomes 3月5日. Any older date shows
            // year, month and day.
            if (DateUtil.isSameDay(date, now)) {
                return "今天";
            } else if (DateUtil.isSameYear(date, now)) {
                return DateUtil.getString(date, new SimpleDateFormat("M月d日"));
            } else {
                return DateUtil.getString(date, new SimpleDateFormat("yyyy年M月d日"));

            }
        }
    }



    // =================删除================================
    public static void deleteMsg(Context context, long id, final Callback callback) {
        JsonObject jo = BasicBean.newInstance(context);

        // Deletes one message by its id for the current user.
        jo.addProperty("token", Setting.getInstance().getToken());
        jo.addProperty("id", id);
        jo.addProperty("userId", Setting.getInstance().getUserId());


        NetManager.getApiData("user/delMessage", jo, CacheMode.NO_CACHE).subscribe(new GartaroProgressSubscriber<Response<String>>(null) {
            @Override
            protected void onHandleSuccess(Response<String> rsp) {
                GartaroApiResult result = JsonUtil.json2Bean(rsp.body(), new TypeToken<GartaroApiResult>() {
                });

                // Reports 0 only when the body parsed and its flag is 0; a parse failure or any
                // other flag gives 1. The callback is invoked without a null check, so callers
                // must pass one.
                callback.onResult((result != null && result.getFlag() == 0) ? 0 : 1);
            }
        });
    }

}
