/*
 * Holds app-wide state for the base module in one static instance: the Application, two theme
 * colours, a root URL and a stack of activities. Callers must run initApplication before
 * getInstance, which returns null until then. Building the instance also creates the
 * AppInfoManager for the same Application. The activity stack comes from the caller through
 * setActivityStack, and getTopActivity, finishAllActivity and dog2newTaskActivity all act on that
 * same object.
 */
package com.dravadex.norbedex.basemodule;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;

import com.dravadex.norbedex.basemodule.base.data.AppInfoManager;
import com.dravadex.norbedex.basemodule.base.service.ApplicationService;
import com.dravadex.norbedex.basemodule.util.logger.OssUploadUtils;

import java.util.Stack;

public class BaseModuleApplication implements ApplicationService{
    private static BaseModuleApplication instance;
    private Stack<Activity> activityStack = new Stack<>();
    /**
     * Read through getThemeColor; it stays blue until setThemeColor replaces it.
     */
    private int themeColor = Color.BLUE;
    /**
     * Stays 0 until initAppThemeColor sets it.
     */
    private int appThemeColor = 0;
    private String rootUrl;
    private Application application;

    //主题颜色
    public void setThemeColor(int themeColor) {
        this.themeColor = themeColor;
    }
    public int getThemeColor() {
        return themeColor;
    }
    public void initAppThemeColor(int appThemeColor) {
        this.appThemeColor = appThemeColor;
    }
    public int getAppThemeColor() {
        return appThemeColor;
    }

    private BaseModuleApplication(Application context) {
        // This is assigned before loadModuleApplicationService runs, because that call passes the
        // field to AppInfoManager and would pass null if the order were reversed.
        application = context;
        loadModuleApplicationService();
    }
    public static void initApplication(Application context) {
        // Only the first call creates the instance; later calls, even with a different
        // Application, change nothing.
        if(instance == null){
            instance = new BaseModuleApplication(context);
        }
    }
    public static BaseModuleApplication getInstance(){
        return instance;
    }

    public void setOssInfo(String endpoint, String bucketName){
        // These are static fields of OssUploadUtils, so the values apply to every user of that
        // class, not just this instance.
        OssUploadUtils.Endpoint = endpoint;
        OssUploadUtils.BucketName = bucketName;
    }

    public void setActivityStack(Stack<Activity> activityStack) {
        // The caller's stack replaces the default empty one, so later pushes and pops by the
        // caller are seen here and the reverse.
        this.activityStack = activityStack;
    }

    public void setRootUrl(String rootUrl) {
        this.rootUrl = rootUrl;
    }
    public String getRootUrl() {
        return rootUrl;
    }

    @Override
    public void loadModuleApplicationService() {
        AppInfoManager.getInstance(application);
    }

    @Override
    public Application getApplication() {
        return application;
    }

    public void finishAllActivity() {
        if(activityStack != null){
            // Each activity is popped before finish is called, so the stack is empty afterwards; a
            // null stack is skipped.
            while (!activityStack.empty()){
                activityStack.pop().finish();
            }
        }
    }

    /**
     * The live activities, oldest first; the stack given to setActivityStack.
     */
    public Stack<Activity> getActivityStack() {
        return activityStack;
    }

    public Activity getTopActivity(){
        // Returns null for a null or empty stack, so callers must check the result.
        if (activityStack == null||activityStack.isEmpty()){
            return null;
        }else {
            // Stack.push appends to the end, so lastElement is the activity pushed most recently.
            Activity topActivity = activityStack.lastElement();
            return topActivity;
        }

    }

    //从栈顶Activity以新任务（清空原任务栈）方式打开MainActivity
    public void dog2newTaskActivity(){
        Activity topActivity = getTopActivity();
        // With no top activity there is no Context to start from, so nothing is launched.
        if (topActivity != null){
            try {
                // The class is found by name at run time; if it is absent, the
                // ClassNotFoundException is printed and no activity starts. NEW_TASK together with
                // CLEAR_TASK makes the started activity the root of a new, empty task.
                topActivity.startActivity(new Intent(topActivity,Class.forName("com.dravadex.norbedex.view.activity.home.MainActivity")).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }

    }
}
