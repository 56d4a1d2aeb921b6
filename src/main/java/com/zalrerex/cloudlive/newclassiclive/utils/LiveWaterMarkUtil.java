/*
 * Shows a semi-transparent text watermark inside a container the caller passes in, and moves it to
 * a random spot within that container every 6 to 18 seconds. One TextView is created on first use
 * and reused after that. startShowWatermark attaches it when it is detached and restarts the
 * repositioning chain on the handler. restart resumes the chain only while the mark is showing,
 * stopShowWatermark cancels the chain and detaches the view, and onDestroy only cancels the chain.
 * The Handler binds to the looper of the thread that constructs this object, so that thread must
 * have one.
 */
package com.zalrerex.cloudlive.newclassiclive.utils;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class LiveWaterMarkUtil {
    private boolean isShowWatermark = false;
    private final Handler handler = new Handler();
    /**
     * Picks x uniformly in [0, wrapper width minus mark width); for example, a 1080 px wrapper and
     * a 200 px mark give x in [0, 880). The runnable then reposts itself after 6000 to 17999 ms,
     * so the chain runs until its callbacks are removed.
     */
    protected final Runnable watermarkRandomPositionRun = new Runnable() {
        @Override
        public void run() {
            ViewGroup wrapper = (ViewGroup) tvWaterMark.getParent();
            // Once the mark has been detached, this returns without reposting, which ends the
            // chain.
            if (wrapper == null) return;

            float x = (float) (Math.random() * (wrapper.getWidth() - tvWaterMark.getWidth()));
            float y = (float) (Math.random() * (wrapper.getHeight() - tvWaterMark.getHeight()));
            tvWaterMark.setX(x);
            tvWaterMark.setY(y);

            int delay = (int) (Math.random() * 12000) + 6000;
            handler.postDelayed(this, delay);
        }
    };

    private TextView tvWaterMark;
    private final Context mContext;

    public LiveWaterMarkUtil(Context mContext){
        this.mContext = mContext;
    }

    public void startShowWatermark(ViewGroup wrapper ,String markText) {
        if (wrapper == null) return;

        ensureWaterMark();

        tvWaterMark.setText(markText);
        // The mark is only attached when it has no parent, so a mark already inside some container
        // stays where it is.
        if(tvWaterMark.getParent() == null) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            wrapper.addView(tvWaterMark, params);
        }

        isShowWatermark = true;
        // Removing the callback before posting keeps repeated calls from running two chains at
        // once.
        handler.removeCallbacks(watermarkRandomPositionRun);
        handler.post(watermarkRandomPositionRun);
    }

    public void stopShowWatermark() {
        isShowWatermark = false;
        handler.removeCallbacks(watermarkRandomPositionRun);
        if(tvWaterMark != null && tvWaterMark.getParent() != null) {
            ((ViewGroup)tvWaterMark.getParent()).removeView(tvWaterMark);
        }
    }

    private void ensureWaterMark() {
        if(tvWaterMark == null) {
            tvWaterMark = new TextView(mContext);
            tvWaterMark.setTextColor(Color.parseColor("#66ffffff"));
            tvWaterMark.setShadowLayer(10, 0, 0, Color.parseColor("#000000"));
        }
    }

    public void restart() {
        if(isShowWatermark) {
            handler.removeCallbacks(watermarkRandomPositionRun);
            handler.post(watermarkRandomPositionRun);
        }
    }

    /**
     * Only stops the repositioning; the view stays attached and the showing flag is unchanged.
     */
    public void onDestroy() {
        if (handler != null) {
            handler.removeCallbacks(watermarkRandomPositionRun);
        }
    }
}
