/*
 * On creation it shows a loading text and starts a VODPlayer with DemoConfig's init parameter,
 * with this activity as listener. The player's callbacks then drive a single TextView. A non-zero
 * onInit result shows the failure code with a toast and stops. A zero result stores the duration
 * and shows the position. onDestroy releases the player before the activity is torn down.
 */
package com.calnero.voddemo;

import android.os.Bundle;
import android.widget.TextView;

import com.calnero.demo.BaseActivity;
import com.calnero.demo.DemoConfig;
import com.gensee.player.VODPlayer;

import java.util.Locale;

/**
 * The demo's recorded-lesson screen: plays the recording the input screen's parameters name and
 * shows its state and play position.
 */
public class VodActivity extends BaseActivity implements VODPlayer.VODPlayerListener {

    private TextView statusText;
    private VODPlayer player;
    private long durationMs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        statusText = new TextView(this);
        setContentView(statusText);
        statusText.setText("加载中...");
        player = new VODPlayer();
        player.play(DemoConfig.getIns().getInitParam(), this);
    }

    @Override
    public void onInit(int result, long durationMs) {
        if (result != 0) {
            statusText.setText("点播加载失败(" + result + ")");
            toast("点播加载失败");
            return;
        }
        // Stored before onPosition(0) because that method formats durationMs, so the first text
        // reads "00:00 / " followed by the total.
        this.durationMs = durationMs;
        onPosition(0);
    }

    @Override
    public void onPosition(long positionMs) {
        statusText.setText(time(positionMs) + " / " + time(durationMs));
    }

    @Override
    public void onCompletion() {
        statusText.setText("播放结束 " + time(durationMs));
    }

    @Override
    protected void onDestroy() {
        player.release();
        super.onDestroy();
    }

    private static String time(long ms) {
        // For example, 125000 ms becomes 125 s and shows "02:05". Minutes are not wrapped into
        // hours, so 3725000 ms shows "62:05".
        long seconds = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
