/*
 * Acts as a bound and started Android service that, when started with flag 0, becomes a foreground
 * service with a low-importance notification. On API levels above P it turns the screen-capture
 * result code and data carried by the start intent into a MediaProjection and passes it to the
 * registered listener. A caller binds, gets the instance through LocalBinder, calls setCallback,
 * and then starts the service. A listener set after the start command misses that projection, and
 * any failure inside the start handling reaches the listener as null.
 */
package com.bokecc.room.drag.view.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import com.bokecc.room.drag.view.activity.SaasStudentRoomActivity;

public class CCMediaProjectService extends Service {
    public static final String EXTRA_CODE = "code"; // MediaProjection授权code
    public static final String EXTRA_FLAG = "flag"; // 标记位，0表示开启服务，其他值停止前台服务
    public static final String DATA = "data"; // MediaProjection授权信息
    /**
     * Created in onCreate and recreated lazily by onBind after onUnbind clears it.
     */
    private LocalBinder mBinder;
    /**
     * Single listener that setCallback overwrites; it is read only in onStartCommand.
     */
    private MediaProjectionListener mCallback;

    public void setCallback(MediaProjectionListener callback) {
        mCallback = callback;
    }

    /**
     * 服务回调接口，用于回调MediaProjection对象
     */
    public interface MediaProjectionListener {
        void onMediaProjection(MediaProjection mediaProjection);
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (mBinder == null) {
            mBinder = new LocalBinder();
        }
        return mBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // After unbinding, a later bind gets a new binder.
        mBinder = null;
        return super.onUnbind(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mBinder = new LocalBinder();
    }

    /**
     * Flag 0 starts capture; any other value only leaves foreground. Returns START_STICKY. A
     * null intent, as on a sticky restart, throws inside the try, so the listener receives null.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            int flag = intent.getIntExtra(EXTRA_FLAG, 0);
            if (flag == 0) { // 开启service
                // The foreground notification is posted before the projection is requested, so the
                // service is already in the foreground when getMediaProjection runs.
                showForegroundNotification();
                // The code and data must be the pair the screen-capture permission request
                // returned; -1 is the default when the extra is absent.
                int resultCode = intent.getIntExtra(EXTRA_CODE, -1);
                Intent data = intent.getParcelableExtra(DATA);
                // Only API levels from Q up create a projection here; on older levels the listener
                // gets no call at all.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    MediaProjectionManager mediaProjectionManager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
                    if (null != mediaProjectionManager) {
                        MediaProjection mediaProjection = mediaProjectionManager.getMediaProjection(resultCode, data);
                        if (null != mediaProjection && null != mCallback) {
                            mCallback.onMediaProjection(mediaProjection);
                        }
                    }
                }
                return super.onStartCommand(intent, flags, startId);
            } else { // 停止前台服务
                // Passing true also removes the notification, while the service itself keeps
                // running.
                stopForeground(true);
                return START_STICKY;
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (null != mCallback) {
                mCallback.onMediaProjection(null);
            }
        }

        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 以前台服务方式显示通知
     */
    private void showForegroundNotification() {
        Notification.Builder builder = new Notification.Builder(getApplicationContext());
        Intent intent = new Intent(this, SaasStudentRoomActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
        builder.setContentIntent(pendingIntent)
                .setContentText("")
                .setWhen(System.currentTimeMillis());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//Android O开始使用channel管理消息渠道。如果该渠道不存在，则创建一个
            builder.setChannelId("CCMediaProjectService_notification_id");
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Creating a channel whose id already exists is allowed, so repeating this on every
            // start is harmless.
            NotificationChannel mChannel = new NotificationChannel("CCMediaProjectService_notification_id",
                    "CCMediaProjectService", NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(mChannel);

        }
        // The fixed id 110 makes repeated starts replace one notification instead of adding more.
        startForeground(110, builder.build());
    }

    /**
     * 绑定服务回调，返回service对象
     */
    public class LocalBinder extends Binder {
        /**
         * Returns the running instance itself, so the binder only works for callers in the same
         * process.
         */
        public CCMediaProjectService getService() {
            return CCMediaProjectService.this;
        }
    }
}
