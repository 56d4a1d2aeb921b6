/*
 * Stand-in for the zalrerex live SDK UI commons (the SDK can't be had): the watermarks over a player: texts laid on it, style 0 in place and any other style wandering across it.
 */
package com.zalrerex.comon_ui.watermark;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class WaterMarkManager {

    private final Context context;
    private final List<TextView> marks = new ArrayList<>();
    private final List<Integer> styles = new ArrayList<>();
    private final List<ObjectAnimator> animators = new ArrayList<>();

    public WaterMarkManager(Context context) {
        this.context = context;
    }

    public void createWaterMark(ViewGroup container, String text, int style) {
        TextView mark = new TextView(context);
        mark.setText(text);
        mark.setTextColor(Color.argb(0x66, 0xff, 0xff, 0xff));
        container.addView(mark, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        marks.add(mark);
        styles.add(style);
    }

    /** Sets the wandering watermarks going. */
    public void startAll() {
        for (int i = 0; i < marks.size(); i++) {
            if (styles.get(i) == 0) {
                continue;
            }
            TextView mark = marks.get(i);
            ViewGroup parent = (ViewGroup) mark.getParent();
            float across = parent == null ? 0 : Math.max(0, parent.getWidth() - mark.getWidth());
            ObjectAnimator animator = ObjectAnimator.ofFloat(mark, "translationX", 0, across);
            animator.setDuration(10000);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.start();
            animators.add(animator);
        }
    }

    /** Takes every watermark off. */
    public void reset() {
        for (ObjectAnimator animator : animators) {
            animator.cancel();
        }
        animators.clear();
        for (TextView mark : marks) {
            if (mark.getParent() instanceof ViewGroup) {
                ((ViewGroup) mark.getParent()).removeView(mark);
            }
        }
        marks.clear();
        styles.clear();
    }
}
