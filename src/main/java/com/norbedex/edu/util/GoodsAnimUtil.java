/*
 * Plays the fly-to-target animation: setAnim draws the start view into a bitmap, lays an ImageView
 * showing it over the window's decor view at the same spot, then slides it to the end view while
 * shrinking it and removes it when done. Completion goes through one static listener shared by all
 * calls, so set it before setAnim; setting another replaces it even for a flight already running.
 */
package com.norbedex.edu.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * The "add to cart" flight: a picture of the tapped view flies into the target view, then the
 * end listener runs. Without a target (or a view not laid out yet) nothing flies and the
 * listener runs at once.
 */
public class GoodsAnimUtil {

    public interface OnEndAnimListener {
        void onEndAnim();
    }

    private static final long DURATION = 500;
    private static OnEndAnimListener onEndAnimListener;

    public static void setOnEndAnimListener(OnEndAnimListener listener) {
        onEndAnimListener = listener;
    }

    public static void setAnim(Activity activity, View startView, View endView) {
        // createBitmap rejects a zero width or height, so an unmeasured start view skips the
        // flight, but the listener still fires so callers always get their end signal.
        if (activity == null || startView == null || endView == null
                || startView.getWidth() == 0 || startView.getHeight() == 0) {
            notifyEnd();
            return;
        }
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        int[] rootLocation = new int[2];
        int[] start = new int[2];
        int[] end = new int[2];
        // All three positions are window coordinates; subtracting the root's position turns them
        // into positions inside the root, where the copy is placed.
        root.getLocationInWindow(rootLocation);
        startView.getLocationInWindow(start);
        endView.getLocationInWindow(end);

        Bitmap bitmap = Bitmap.createBitmap(startView.getWidth(), startView.getHeight(), Bitmap.Config.ARGB_8888);
        startView.draw(new Canvas(bitmap));
        ImageView flying = new ImageView(activity);
        flying.setImageBitmap(bitmap);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(startView.getWidth(), startView.getHeight());
        root.addView(flying, params);
        flying.setX(start[0] - rootLocation[0]);
        flying.setY(start[1] - rootLocation[1]);

        // Adding half the size difference centres the copy on the end view, and since scaling
        // pivots on the view's centre the shrunk copy ends there too. Example: end at x 900, end
        // view 60 wide, start view 200 wide, root at 0 gives 900 + (60 - 200) / 2 = 830.
        float endX = end[0] - rootLocation[0] + (endView.getWidth() - startView.getWidth()) / 2f;
        float endY = end[1] - rootLocation[1] + (endView.getHeight() - startView.getHeight()) / 2f;
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(flying,
                PropertyValuesHolder.ofFloat(View.X, endX),
                PropertyValuesHolder.ofFloat(View.Y, endY),
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 0.2f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 0.2f));
        animator.setDuration(DURATION);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The copy leaves the window before the listener runs, so nothing is left over the
                // screen.
                root.removeView(flying);
                notifyEnd();
            }
        });
        animator.start();
    }

    private static void notifyEnd() {
        if (onEndAnimListener != null) {
            onEndAnimListener.onEndAnim();
        }
    }
}
