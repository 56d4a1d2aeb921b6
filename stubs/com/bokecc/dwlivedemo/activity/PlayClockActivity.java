// Stand-in for the screens of the CC live SDK demo module (com.bokecc.dwlivedemo.activity), which
// the tree doesn't hold: the live and replay streams can't be had, so each screen shows, in views
// built in code, what it was started for, and a play clock that runs while the screen is in front.
package com.bokecc.dwlivedemo.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

abstract class PlayClockActivity extends Activity {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            clockView.setText(format(getPosition()));
            handler.postDelayed(this, 1000);
        }
    };
    private TextView clockView;
    private long position;
    private long resumedAt = -1;

    /** Shows the lines, one a row, and a clock starting at startPosition ms; secure keeps screenshots out. */
    protected void show(long startPosition, boolean secure, String... lines) {
        if (secure) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        for (String line : lines) {
            TextView text = new TextView(this);
            text.setText(line);
            layout.addView(text);
        }
        clockView = new TextView(this);
        layout.addView(clockView);
        setContentView(layout);
        position = startPosition;
        clockView.setText(format(position));
    }

    /** The play position in ms. */
    protected long getPosition() {
        return resumedAt < 0 ? position : position + SystemClock.uptimeMillis() - resumedAt;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumedAt = SystemClock.uptimeMillis();
        handler.post(tick);
    }

    @Override
    protected void onPause() {
        position = getPosition();
        resumedAt = -1;
        handler.removeCallbacks(tick);
        super.onPause();
    }

    private static String format(long ms) {
        long seconds = ms / 1000;
        return String.format(Locale.ROOT, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
