/*
 * Builds the JSON text of a pass request tagged with module "netty". It holds the device id,
 * company, school and optional user ids from the Setting singleton, the current time, a token
 * derived from company, user and time, the event's request type, and two optional numeric
 * parameters copied from the event's map. The private constructor leaves createInstance as the
 * only entry point.
 */
package com.sollavo.norbedex.ydappstatistics.bean;

import android.content.Context;

import com.google.gson.JsonObject;
import com.sollavo.norbedex.ydappstatistics.event.TransportRequestEvent;
import com.sollavo.norbedex.ydappstatistics.util.NettyTokenManager;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.DeviceInfoUtils;
import com.dravadex.norbedex.basemodule.util.JsonUtil;

import java.util.Map;

/**
 * <pre>
 *   作用: 请求通行证的消息对象
 * </pre>
 */
public class TransportRequestMsg {

    private TransportRequestMsg() {

    }

    public static String createInstance(Context context, TransportRequestEvent transportRequestEvent) {
        //用于存放通行证消息载体的json对象
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("module", "netty");
        jsonObject.addProperty("platform", 0);
        jsonObject.addProperty("deviceId", DeviceInfoUtils.getUUID(context));

        Setting setting = Setting.getInstance();
        //在Android中company有值设置company，没有设置默认为0
        long company = setting.getCompanyId();
        // Non-positive ids are written as 0, so companyId and schoolId are always present.
        jsonObject.addProperty("companyId", company > 0 ? company : 0);
        long school = setting.getSchoolId();
        jsonObject.addProperty("schoolId", school > 0 ? school : 0);
        long userId = setting.getUserId();
        // userId is added only when positive, but the token below still receives the raw value.
        if (userId > 0) {
            jsonObject.addProperty("userId", Setting.getInstance().getUserId());
        }
        // The same timestamp is written as date and passed to the token builder.
        long date = System.currentTimeMillis();
        jsonObject.addProperty("date", date);
        jsonObject.addProperty("token", NettyTokenManager.createTaken(company, userId, date));

        jsonObject.addProperty("type", transportRequestEvent.getReqTypeMsg().getType());

        Map<String, String> param = transportRequestEvent.getParam();
        // Only the classLessonId and classType keys, matched ignoring case, are copied. A null
        // value becomes 0, and a non-numeric value makes Long.parseLong throw
        // NumberFormatException.
        if (CheckUtil.isNotEmpty(param)) {
            for (String paramKey : param.keySet()) {
                String vlue = param.get(paramKey);
                if (vlue == null) {
                    vlue = "0";
                }
                if ("classLessonId".equalsIgnoreCase(paramKey)) {
                    jsonObject.addProperty("classLessonId", Long.parseLong(vlue));
                } else if ("classType".equalsIgnoreCase(paramKey)) {
                    jsonObject.addProperty("classType", Long.parseLong(vlue));
                }
            }
        }
        return JsonUtil.bean2Json(jsonObject);
    }
}
