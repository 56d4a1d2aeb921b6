/*
 * Joins a live session through GSBaseLive with a document view attached, and animates an overlay
 * container that holds an empty GLSurfaceView. Both buttons share one click handler. The first
 * click on a button slides the container right by its own width and stretches the document view
 * horizontally, then hides the container. The next click on that same button shows the container
 * and slides it back. The selected state of the clicked button decides which way its next click
 * goes. Leaving happens on back press or on destroy, and nulling the field ensures it runs only
 * once.
 */
package com.calnero.rtdemo;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

import com.gensee.utils.GenseeLog;
import com.gensee.view.GSDocViewGx;
import com.calnero.demo.DemoConfig;
import com.calnero.demo.R;
import com.calnero.live.GSBaseLive;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * 演示如何加载文档画面
 */
public class DocActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "DocActivity";
    GSBaseLive baseLive;
    private GSDocViewGx docView;
    private RelativeLayout relView;
    /**
     * This view only gives the overlay container some content. Its renderer callbacks are empty,
     * so it draws nothing.
     */
    private GLSurfaceView glSurfaceView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fs_activity_doc);

        docView = (GSDocViewGx) findViewById(R.id.docView);

        findViewById(R.id.btnSwitch).setOnClickListener(this);
        findViewById(R.id.btnLog).setOnClickListener(this);

        relView = (RelativeLayout) findViewById(R.id.relvTest);

        glSurfaceView = new GLSurfaceView(this);
        // The renderer is set before the view is added to the layout, since a GLSurfaceView needs
        // its renderer before its surface is created.
        glSurfaceView.setRenderer(new GLSurfaceView.Renderer() {
            @Override
            public void onSurfaceCreated(GL10 gl, EGLConfig config) {

            }

            @Override
            public void onSurfaceChanged(GL10 gl, int width, int height) {

            }

            @Override
            public void onDrawFrame(GL10 gl) {
            }
        });
        relView.addView(glSurfaceView);

        baseLive = new GSBaseLive();
        // The document view is attached before joinLive, so it is already in place when the
        // session starts.
        baseLive.setDocView(docView);
        baseLive.joinLive(DemoConfig.getIns()
                .getInitParam(), this, this);
    }

    @Override
    public void onClick(View v) {
        //左移复位动画
        GenseeLog.d(TAG, "scall = " + glSurfaceView.getScaleX());
        // Selected means the container was moved off to the right and hidden by an earlier click
        // on this same button. This branch brings it back.
        if (v.isSelected()) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(relView, "translationX", relView.getWidth(), 0);
            animator.setDuration(3000);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    GenseeLog.d(TAG, " vx = " + relView.getX());
                }
            });
            // The container is made visible before the slide, so it is seen moving from one width
            // to the right back to 0 over 3 seconds.
            relView.setVisibility(View.VISIBLE);
            animator.start();
            v.setSelected(false);
        } else {
            //右移动画
            ObjectAnimator animator = ObjectAnimator.ofFloat(relView, "translationX", 0, relView.getWidth());
            animator.setDuration(3000);
            animator.start();
            //发散动画
            ObjectAnimator animatorDoc = ObjectAnimator.ofFloat(docView, "scaleX", 1f, (float) (docView.getWidth() + relView.getWidth()) / docView.getWidth());
            animatorDoc.setDuration(3000);
            animatorDoc.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    relView.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            // Scales X from 1.0 to 1.5 with Y unchanged over 3 seconds, pivoting at the view's
            // top-left corner by default. The container is hidden when this animation ends.
            Animation animation = new ScaleAnimation(1.0f, 1.5f, 1.0f, 1.0f);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    relView.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            animation.setDuration(3000);
            docView.startAnimation(animation);
            v.setSelected(true);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed runs first and finishes the activity. Setting the field to null
        // keeps onDestroy from calling leave a second time.
        if (baseLive != null) {
            baseLive.leave();
            baseLive = null;
        }
    }

    @Override
    protected void onDestroy() {
        // This covers exits that skip the back button. The null check skips the leave if back
        // press has already done it.
        if (baseLive != null) {
            baseLive.leave();
            baseLive = null;
        }
        super.onDestroy();
    }
}
