/*
 * Base activity that locks the screen to portrait and hooks into a connectivity broadcast receiver
 * so subclasses can react by overriding onNetworkChange. The receiver lives from onCreate to
 * onDestroy. The activity is registered as a network observer only between onResume and onPause.
 */
package com.zalrerex.cloudlive.newclassiclive.live.activity;

import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zalrerex.sdk.broadcast.NetworkConnectChangedReceiver;
import com.zalrerex.sdk.broadcast.interfaces.NetworkChangeObserver;

/**
 * 处理网络改变回调
 */

public class BaseActivity extends AppCompatActivity implements NetworkChangeObserver {

    NetworkConnectChangedReceiver netChangeReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        netChangeReceiver = new NetworkConnectChangedReceiver();
        registerReceiver(netChangeReceiver,new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Adding the observer here and removing it in onPause limits network callbacks to the time
        // this activity is in the foreground.
        NetworkConnectChangedReceiver.addNetworkChangeObserver(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        NetworkConnectChangedReceiver.removeNetworkChangeObserver(this);
    }

    @Override
    protected void onDestroy() {
        // This unregisters the receiver registered in onCreate before the activity goes away.
        // Leaving it registered would leak it with the activity.
        unregisterReceiver(netChangeReceiver);
        super.onDestroy();
    }

    //网络状态改变监听，子类可以重写
    @Override
    public void onNetworkChange(int netType) {

    }
}
