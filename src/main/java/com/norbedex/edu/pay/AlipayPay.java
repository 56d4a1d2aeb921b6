/*
 * Runs an Alipay order string through the SDK's blocking payV2 call on a new background thread. It
 * then posts the resulting map to the caller's Handler as a message whose what field is
 * SDK_PAY_FLAG.
 */
package com.norbedex.edu.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

public class AlipayPay {

    public static final int SDK_PAY_FLAG = 1;
    static String YDHXSTRING = "Example Corp";
    private Activity activty;
    private Handler mHandler;

    public AlipayPay(Activity activity, Handler handler) {
        activty = activity;
        mHandler = handler;
    }

    public void pay(final String payInfo) {
        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activty);
                Map<String, String> result = alipay.payV2(payInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // The Handler delivers the result on its own looper thread; the receiver reads
                // msg.obj as a Map<String, String>.
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中调用支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }


}
