/*
 * Pings a host again and again on one background thread, passes each result to the main thread,
 * and keeps a running average of packet loss. It notifies a listener while the network has stayed
 * poor for more than three rounds in a row. The single shared instance comes from getInstance.
 * startDetection first cancels any earlier schedule and clears the counters. Each round runs a
 * PingTask of 4 pings with a 2 second timeout, then sends the result to handleMessage on the main
 * looper, which updates the average and the bad-round streak.
 */
package com.zalrerex.cloudlive.newclassiclive.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.zalrerex.cloudlive.newclassiclive.live.bean.PingBean;
import com.zalrerex.cloudlive.newclassiclive.live.bean.PingResult;
import com.zalrerex.cloudlive.newclassiclive.live.interfaces.OnDelayAndPacketLossListener;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class NetWorkDetectionManager implements Handler.Callback {
    private static final int sendCount = 4;// ping的次数
    private static final int timeout = 2;//请求超时时间(s)
    private static final int delay = 3; //ping延迟秒数
    private int count = 0;
    /**
     * Because this handler uses the main looper and this object as its callback, handleMessage
     * always runs on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper(), this);
    private ScheduledExecutorService scheduledExecutorService;
    private ScheduledFuture future;
    private String host = "live-pull.example";
    private float packetLoss;
    private OnDelayAndPacketLossListener pingListener;
    private float lastPacketLoss;
    private int delayCount = 0;

    private NetWorkDetectionManager() {
    }

    /**
     * Double-checked locking: the synchronized block runs only while no instance exists yet.
     */
    public static NetWorkDetectionManager getInstance() {
        if (instance == null) {
            synchronized (synchObj) {
                if (instance == null) {
                    instance = new NetWorkDetectionManager();
                }
            }
        }
        return instance;
    }

    private static NetWorkDetectionManager instance;
    private static Object synchObj = new Object();

    public void setPingListener(OnDelayAndPacketLossListener listener) {
        this.pingListener = listener;
    }


    public void startDetection() {
        startDetection(delay);
    }

    /**
     * 设置检测地址
     *
     * @param host
     */
    public void setHost(String host) {
        this.host = host;
    }

    /**
     * 开始检测
     */
    public void startDetection(int delay) {
        cancle();
        // The executor is created once and then reused; cancle stops the scheduled task but keeps
        // the executor.
        if (scheduledExecutorService == null) {
            scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        }
        // The first round starts at once. Each later round starts delay seconds after the previous
        // one finishes, and a round can itself take several seconds because of the ping count and
        // timeout.
        future = scheduledExecutorService.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                try {
                    // A missing host skips this round, but the schedule keeps running.
                    if (TextUtils.isEmpty(host)) {//拉流地址未配置,直接返回
                        return;
                    }
                    PingTask task = new PingTask(sendCount, timeout);
                    PingResult result = task.exec(host);

                    if (handler == null) {
                        return;
                    }

                    handler.sendMessage(handler.obtainMessage(1, result));

                } catch (Exception e) {
                    // Because the exception is caught, the schedule keeps running. The counter
                    // reset is posted to the main thread, where handleMessage also updates the
                    // counters.
                    if (handler != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                reset();
                            }
                        });
                    }
                    e.printStackTrace();
                }
            }
        }, 0, delay, TimeUnit.SECONDS);
    }

    /**
     * 取消检测
     */
    public void cancle() {
        if (future != null) {
            // cancel(true) interrupts a ping that is running. The next step drops any results or
            // resets already queued for the main thread.
            future.cancel(true);
            future = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        reset();
    }

    private void reset() {
        packetLoss = 0;
        lastPacketLoss = 0;
        count = 0;
        delayCount = 0;
    }

    @Override
    public boolean handleMessage(Message msg) {
        PingResult result = msg.obj != null ? (PingResult) msg.obj : null;
        if (pingListener != null && result != null) {
            // Caps the averaging window: after 11 rounds have been summed, the next round starts a
            // fresh sum.
            if (count > 10) {
                count = 0;
                packetLoss = 0;
            }
            // 丢包组数
            packetLoss += result.isHadResult() ? result.getPacketLoss() : 100f;
            count++;
            // 获取实际丢包率
            lastPacketLoss = packetLoss / count;
            if (lastPacketLoss > 100) {
                lastPacketLoss = 100;
            }

            // Only status 2 extends the streak; any better round resets it. The cast truncates the
            // average, so 19.9 becomes 19.
            if (status(result.getAvgRTT(), (int) lastPacketLoss) == 2) {
                delayCount++;
            } else {
                delayCount = 0;
            }
            // Here delay is the constant 3, so the listener fires on the 4th bad round in a row
            // and on every bad round after that.
            if (delayCount > delay) {
                pingListener.onDelayAndPacketLoss(new PingBean(result.getAvgRTT(), (int) lastPacketLoss));
            }
        }
        return true;
    }

    /**
     * RTT of at most 50 ms with loss of at most 10 gives 0. RTT in (50, 150] or loss in (10, 20)
     * gives 1. Anything else gives 2. So 40 ms with 15 % loss gives 1, 200 ms with 0 % gives 2,
     * and 100 ms with 30 % still gives 1.
     */
    private int status(int ms, float packetLoss) {
        if (ms <= 50 && packetLoss <= 10) {
            return 0;
        } else if (ms > 50 && ms <= 150 || packetLoss > 10 && packetLoss < 20) {
            return 1;
        }
        return 2;
    }
}
