/*
 * Shows APK installation progress as a single system notification. One eagerly created shared
 * instance holds the NotificationManager and a reusable builder. notifyProgress updates the
 * notification and reposts it under a fixed ID, and cancelNotify removes it. On Android 8.0 and
 * later the builder is bound to a silent channel created in the constructor.
 */
package com.norbedex.edu.data;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.blankj.utilcode.util.AppUtils;
import com.norbedex.edu.YunApplation;
import com.dravadex.norbedex.R;

/***
 * 安装apk的进度条
 */

public class ApkInstallManage {
    static String YDHXSTRING = "Acme Example";


    public static boolean isApkLoading;

    public static final int NOTIFY_APK_ID = 1001;
    private NotificationManager notificationManager;
    private final Notification.Builder notifyBuilder;
    /**
     * The instance is built when the class is loaded, so YunApplation.context must already be set
     * before any member of this class is used.
     */
    private static ApkInstallManage instance = new ApkInstallManage();

    private ApkInstallManage() {
        notificationManager = (NotificationManager) YunApplation.context.getSystemService(Context.NOTIFICATION_SERVICE);
        // This must follow the manager assignment, because createNotifyBuilder registers the
        // channel through notificationManager.
        notifyBuilder = createNotifyBuilder();
    }

    public static ApkInstallManage newInstance() {
        return instance;
    }

    public void notifyProgress(int progress) {
        // The bar is determinate with a maximum of 100, so progress is expected in the range
        // 0..100. Reposting with the same ID replaces the earlier notification instead of adding
        // another.
        notifyBuilder.setProgress(100, progress, false);
        Notification notification = notifyBuilder.build();
        notificationManager.notify(NOTIFY_APK_ID, notification);
    }

    public void cancelNotify() {
        notificationManager.cancel(NOTIFY_APK_ID);
    }

    private Notification.Builder createNotifyBuilder() {
        Notification.Builder notificationBuilder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            // The channel id is the text form of 1001, which matches the id passed to the builder
            // below. The sound is cleared so that repeated progress updates stay silent.
            NotificationChannel notificationChannel = new NotificationChannel(String.valueOf(NOTIFY_APK_ID + ""), "gartaro", importance);
            notificationChannel.setSound(null, null);
            notificationManager.createNotificationChannel(notificationChannel);
            notificationBuilder = new Notification.Builder(YunApplation.context, String.valueOf(NOTIFY_APK_ID))
                    .setContentTitle(AppUtils.getAppName())
                    .setSmallIcon(R.mipmap.icon)
                    .setAutoCancel(true);
        } else {
            notificationBuilder = new Notification.Builder(YunApplation.context)
                    .setContentTitle(AppUtils.getAppName())
                    .setSmallIcon(R.mipmap.icon)
                    .setAutoCancel(true);
        }
        return notificationBuilder;
    }
}
