/*
 * Builds the common request parameters: a snapshot of the device and app taken once from an
 * Android Context, plus fixed app identifiers and the school id, which is read from Setting on
 * each call. The static instance is created by whichever of newInstance, getBaseMap or
 * getMobileInfo runs first and is reused afterwards, so later Context arguments have no effect.
 * newInstance returns a fresh JsonObject each time, so callers can add fields without affecting
 * other requests.
 */
package com.norbedex.edu.net.request;

import android.content.Context;

import com.google.gson.JsonObject;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.data.DeviceInfoManager;
import com.dravadex.norbedex.basemodule.base.data.AppInfoManager;
import com.dravadex.norbedex.basemodule.base.data.Setting;

import java.util.HashMap;
import java.util.Map;

public class BasicBean {
    static String YDHXSTRING = "示例公司";

    /**
     * Cache of the device snapshot. Once set it is never replaced, so a later change in app
     * version or screen size is not reflected in this process.
     */
    private static BasicBean instance;
    protected String v;             // 应用版本
    protected int vc;               // 应用版本号
    protected String os = "2";           // 客户端
    protected String osv;           // 操作系统版本
    protected String brand;         // 设备品牌
    protected String model;         // 设备型号
    protected String screen;        // 设备分辨率
    protected String density;       // 屏幕像素密度
    protected String uuid;          // UUID

    public BasicBean(Context context) {
        // Using the application context keeps the cached instance from holding an Activity that a
        // caller passed in.
        context = context.getApplicationContext();
        v = AppInfoManager.getInstance(context).getVersionName();
        vc = AppInfoManager.getInstance(context).getVersionCode();
        uuid = DeviceInfoManager.getInstance(context).getUUID();
        osv = DeviceInfoManager.getInstance(context).getOSVersion();
        brand = DeviceInfoManager.getInstance(context).getDeviceBrand();
        model = DeviceInfoManager.getInstance(context).getDeviceModule();
        // Joins width and height with an x, so a 1080 by 1920 screen gives "1080x1920".
        screen = DeviceInfoManager.getInstance(context).getScreenWidth() + "x" + DeviceInfoManager.getInstance(context).getScreenHeight();
        density = DeviceInfoManager.getInstance(context).getDensity() + "";
    }

    public static JsonObject newInstance() {
        return newInstance(YunApplation.context);
    }

    /**
     * Holds only the fixed app identifiers, with no device fields, domain or school id, and does
     * not create the cached instance.
     */
    public static JsonObject newSimplifyInstance () {
        JsonObject obj = new JsonObject();
        obj.addProperty("optType", "android");
        obj.addProperty("agentCourseFlag", "1");
        obj.addProperty("appType", 0);
        obj.addProperty("pvName", "5.1.4");
        obj.addProperty("pvCode", 159);
        obj.addProperty("applicationId", "com.norbedex.edu.ysk");
        return obj;
    }

    public static JsonObject newInstance(Context context) {
        if (instance == null) {
            instance = new BasicBean(context);
        }
        JsonObject obj = new JsonObject();
        obj.addProperty("v", instance.v);
        obj.addProperty("vc", instance.vc);
        obj.addProperty("os", instance.os + "");
        obj.addProperty("osv", instance.osv);
        obj.addProperty("brand", instance.brand);
        obj.addProperty("model", instance.model);
        obj.addProperty("screen", instance.screen);
        obj.addProperty("density", instance.density + "");
        obj.addProperty("uuid", instance.uuid);
        obj.addProperty("domain", Setting.getInstance().getSchoolUrl());
        obj.addProperty("optType", "android");
        obj.addProperty("agentCourseFlag", "1");
        obj.addProperty("applicationId", "com.norbedex.edu.ysk");
        obj.addProperty("appType", 0);
        obj.addProperty("pvName", "5.1.4");
        obj.addProperty("pvCode", 159);
        // tSchoolId is added only for a positive id, so an id of 0 or -1 leaves it out.
        long schoolId = Setting.getInstance().getSchoolId();
        if (schoolId > 0) {
            obj.addProperty("tSchoolId", schoolId);
        }
        return obj;
    }

    /**
     * Adds schoolId for any id except -1. An id of 0 therefore gets schoolId but, through
     * newInstance, no tSchoolId.
     */
    public static JsonObject newInstanceIncludeMore(Context context) {
        JsonObject obj = newInstance(context);
        long schoolId = Setting.getInstance().getSchoolId();
        if (schoolId != -1) {
            obj.addProperty("schoolId", schoolId);
        }
        return obj;
    }

    /**
     * Returns the fixed app fields as strings, plus schoolId and tSchoolId whenever the id is not
     * -1. No device fields are copied, though the cached instance is still created.
     */
    public static Map<String, String> getBaseMap() {
        if (instance == null) {
            instance = new BasicBean(YunApplation.context);
        }
        Map<String, String> map = new HashMap<>();
        map.put("appType", 0 + "");
        map.put("pvName", "5.1.4");
        map.put("pvCode", String.valueOf(159));
        map.put("agentCourseFlag", "1");
        long schoolId = Setting.getInstance().getSchoolId();
        if (schoolId != -1) {
            map.put("schoolId", String.valueOf(schoolId));
            map.put("tSchoolId", String.valueOf(schoolId));
        }
        return map;
    }

    /**
     * Returns the cached device snapshot under Chinese display labels, plus fixed client and
     * edition texts, and leaves out school and app identifiers.
     */
    public static JsonObject getMobileInfo() {                         //获取设备当前的相关信息
        if (instance == null) {
            instance = new BasicBean(YunApplation.context);
        }
        JsonObject obj = new JsonObject();
        obj.addProperty("应用版本", instance.v);
        obj.addProperty("客户端版本", "Android");
        obj.addProperty("Android版本号", instance.osv);
        obj.addProperty("手机品牌", instance.brand);
        obj.addProperty("手机型号", instance.model);
        obj.addProperty("手机尺寸", instance.screen);
        obj.addProperty("手机屏幕密度", instance.density + "");
        obj.addProperty("手机UUid", instance.uuid);
        obj.addProperty("当前使用版本", "公有版");
        return obj;
    }
}
