/*
 * Draws a ring-shaped progress gauge made of three layers: a gray outer circle, a gray arc with
 * its opening at the bottom, and a gradient arc laid over the gray arc to show progress. Each
 * onDraw paints these layers in order onto a fresh offscreen bitmap and then copies that bitmap to
 * the screen. setProgress stores the target in aimPercent and runs a ValueAnimator whose update
 * listener scales it into mAngel and invalidates, so every frame is redrawn from those two fields.
 * The progress paint uses SRC_ATOP, so layer order matters: the colored arc shows only where gray
 * was already drawn.
 */
package com.dravadex.norbedex.view.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.dravadex.norbedex.R;

/**
 * 描述:<假环形进度条>
 */
public class SemicircleProgressBar extends View {
    /**
     * Half the view height, recomputed in every onDraw; it is both the ring radius and the x and y
     * of the centre, so the drawing is centred horizontally only when the view is as wide as it is
     * tall.
     */
    private int radius;

    private float outerArcWidth;
    private int fristColor;
    private int secondColor;
    private int grayColor;

    private float insideArcWidth;
    private Paint paint;

    // 圆弧
    private float insideArcRadius;
    /**
     * Gap that insets the progress arc; the arc radius is radius minus one and a half times this
     * value.
     */
    private float spaceWidth;
    private RectF insideArea;

    //渐变画笔
    private Paint shaderPaint;

    private ValueAnimator mValueAnimator;
    private Animator.AnimatorListener mAnimatorListener;
    private ValueAnimator.AnimatorUpdateListener mUpdateListener;
    private Handler mAnimatorHandler;
    /**
     * Animated progress from 0 up to aimPercent, set by the update listener as animated fraction
     * times aimPercent.
     */
    private double mAngel;//动画进度
    private int threeColor;
    private int fourColor;

    private Bitmap mBitmap;
    private Canvas mCanvas;
    private Matrix mMatrix;
    private float[] pos;
    private float[] tan;
    /**
     * With floatAngel this lengthens the sweep above 20 percent: spaceAngle - floatAngel is -17.5,
     * so subtracting it adds 17.5 degrees, or 35 when doubled above 90 percent.
     */
    private double spaceAngle = 22.5;
    /**
     * Both arcs start this many degrees below 9 o'clock: 180 - 40 = 140, measured clockwise from 3
     * o'clock.
     */
    private double floatAngel = 40.0;
    /**
     * Target percent, clamped by setProgress to 0..100; it picks the gradient and the sweep
     * correction.
     */
    private double aimPercent = 0.0;
    /**
     * Animation length in milliseconds; at 0 the animator goes straight to its final value.
     */
    private int defaultDuration = 0;


    public SemicircleProgressBar(Context context) {
        super(context);
        initView(context);
    }

    public SemicircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SemicircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        shaderPaint = new Paint();

        paint = new Paint();

        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setColor(Color.RED);
        outerArcWidth = context.getResources().getDimensionPixelOffset(R.dimen.space_2);
        insideArcWidth = context.getResources().getDimensionPixelOffset(R.dimen.space_7);
        spaceWidth = context.getResources().getDimensionPixelOffset(R.dimen.space_7);
        fristColor = context.getResources().getColor(R.color.semicircle_pb_frist_color);
        secondColor = context.getResources().getColor(R.color.semicircle_pb_second_color);
        threeColor = context.getResources().getColor(R.color.semicircle_pb_three_color);
        fourColor = context.getResources().getColor(R.color.semicircle_pb_four_color);

        grayColor = context.getResources().getColor(R.color.semicircle_pb_gray_color);
        pos = new float[2];
        tan = new float[2];
        mMatrix = new Matrix();

    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        // A separate transparent bitmap gives the SRC_ATOP progress paint only this widget's own
        // gray layers to blend against.
        mBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);

        //得到图层
        mCanvas = new Canvas(mBitmap);
        radius = height / 2;

        // Example: a 200 px tall view with spaceWidth 20 px gives radius 100 and arc radius 100 -
        // 20 - 10 = 70.
        insideArcRadius = radius - spaceWidth - spaceWidth / 2;
        //绘制外层灰色背景
        paintPercentBack(mCanvas);
        //绘制外层圆环
        paintOuterRound(mCanvas);
        //绘制进度
        paintPercent(mAngel, aimPercent, mCanvas);
        canvas.drawBitmap(mBitmap, 0, 0, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void paintPercentBack(Canvas canvas) {
        paint.setColor(grayColor);
        paint.setStrokeWidth(outerArcWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);

        paint.setAntiAlias(true);

        // 第二个角度大于180度才能画上灰色圆弧的右边部分注意出弧的方向
        paint.setColor(grayColor);
        paint.setStrokeWidth(insideArcWidth);
        paint.setStyle(Paint.Style.STROKE);
        // Same centre and half-side as the rectangle in drawInsideArc, so the gray and colored
        // arcs lie on one circle.
        RectF insideArea = new RectF(radius - insideArcRadius, radius - insideArcRadius,
                radius + insideArcRadius, radius + insideArcRadius);
        // Start 140 and sweep 40*2+180 = 260 end at 400, that is 40 degrees, leaving an 80 degree
        // opening centred at the bottom.
        canvas.drawArc(insideArea, (float) (180 - floatAngel), (float) ((floatAngel * 2) + 180), false, paint);

    }
    /**
     * 绘制外层圆环形边框
     *
     * @param canvas 画布
     */
    private void paintOuterRound(Canvas canvas) {
        // A fresh Paint replaces the shared field, so settings from paintPercentBack do not carry
        // into the ring.
        paint = new Paint();
        paint.setColor(grayColor);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        // Full radius around (radius, radius), so the stroke touches the top and bottom edges of
        // the view.
        canvas.drawCircle(radius, radius, radius, paint);
    }



    /**
     * 绘制进度条
     *
     * @param angel   动画进度 0-100
     * @param percent 进度百分比
     */
    private void paintPercent(double angel, double percent, Canvas canvas) {
        // angel 0..100 maps linearly to 0..225 degrees; for example, angel 40 gives 90 degrees.
        double drawAngle = 225 * (0.01 * angel);
        shaderPaint.setColor(fristColor);
        shaderPaint.setStrokeCap(Paint.Cap.ROUND);
        shaderPaint.setAntiAlias(true);
        // SRC_ATOP keeps the destination alpha, so color lands only on pixels the gray layers
        // already filled.
        shaderPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        SweepGradient sweepGradient = null;
        // The gradient follows the target percent, not the animated value, so one palette holds
        // for the whole run. Stop positions are fractions of a full turn clockwise from 3 o'clock:
        // 0.5 is 9 o'clock and 0.7 is 252 degrees.
        if (percent >= 0 && percent <= 20) {
            sweepGradient = new SweepGradient(radius, radius, new int[]{fristColor, fristColor}, new float[]{.2f, .7f});
            shaderPaint.setShader(sweepGradient);
        } else if (percent > 20 && percent <= 60) {
            sweepGradient = new SweepGradient(radius, radius, new int[]{fristColor, secondColor}, new float[]{.5f, .7f});
            shaderPaint.setShader(sweepGradient);
        } else if (percent > 60 && percent <= 90) {
            sweepGradient = new SweepGradient(radius, radius, new int[]{threeColor, fristColor, fristColor,secondColor, threeColor}, new float[]{.25f, .35f, .5f, .7f, .8f});
            shaderPaint.setShader(sweepGradient);

        } else if (percent > 90) {
            sweepGradient = new SweepGradient(radius, radius, new int[]{fourColor, fristColor, fristColor,secondColor,threeColor, fourColor}, new float[]{.2f, .4f, .5f, .7f, .9f, 1f});
            shaderPaint.setShader(sweepGradient);

        }


        // 绘制进度圆弧(中间部分)
        if (percent <= 10) {
            drawInsideArc((float) (180 - floatAngel), (float) (drawAngle), canvas, fristColor);
        } else if (percent > 10 && percent <= 20) {
            drawInsideArc(180 - (float) floatAngel, (float) (drawAngle), canvas, fristColor);
        } else if (percent > 20 && percent <= 60) {
            // 由于绘制时从左边开始，所以角度要减去最初的右边距离部分
            drawInsideArc(180 - (float) floatAngel, (float) ((drawAngle) - (spaceAngle - floatAngel)), canvas, secondColor);
        } else if (percent > 60 && percent <= 90) {
            // 由于绘制时从左边开始，所以角度要减去最初的右边距离部分
            drawInsideArc(180 - (float) floatAngel, (float) ((drawAngle) - (spaceAngle - floatAngel)), canvas, threeColor);
        } else {
            // 由于绘制时从左边开始，所以角度要减去最初的右边距离部分
            drawInsideArc(180 - (float) floatAngel, (float) ((drawAngle) - (spaceAngle - floatAngel) * 2), canvas, fourColor);
        }

    }

    /**
     * 找到圆中心点和半径以及需要的度数画出圆弧
     *
     * @param insideStartAngle 起始角度
     * @param insideSweepAngle 扫过的角度
     */
    private void drawInsideArc(float insideStartAngle, float insideSweepAngle, Canvas canvas, int drawColor) {
        // Same stroke width and rectangle as paintPercentBack, so the colored arc lies exactly on
        // the gray one, with the round caps set in paintPercent.
        shaderPaint.setStrokeWidth(insideArcWidth);
        shaderPaint.setStyle(Paint.Style.STROKE);
        insideArea = new RectF(radius - insideArcRadius, radius - insideArcRadius,
                radius + insideArcRadius, radius + insideArcRadius);
        canvas.drawArc(insideArea, insideStartAngle,
                insideSweepAngle, false, shaderPaint);
        // 画圆头
        if (insideSweepAngle != 0) {
            // For a nonzero sweep the arc is rebuilt as a Path, PathMeasure writes its end point
            // and tangent into pos and tan, and the path is drawn again with the same paint.
            Path path = new Path();
            path.addArc(insideArea, insideStartAngle, insideSweepAngle);
            PathMeasure pm = new PathMeasure(path, false);
            pm.getPosTan(1.0f * pm.getLength(), pos, tan);
            mMatrix.reset();
            canvas.drawPath(path, shaderPaint);
        }
    }



    ///////////////////////////////////////////以下是动画进度的代码///////////////////////////////////////////////////

    /**
     * 设置动画进度
     */
    public void setProgress(double percent) {
        // Values below 0 become 0 and values above 99 become 100, so 99.5 is drawn as a full 100.
        if (percent < 0) {
            percent = 0;
        } else if (percent > 99) {
            percent = 100;
        }
        aimPercent=percent;
        // Listeners and handler must exist before initAnimator attaches them; each call builds a
        // new set of all three.
        initListener();
        initHandler();
        initAnimator();
        mValueAnimator.start();
    }
    private void initListener() {
        mUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Example: halfway through a run to 80, the fraction is 0.5 and mAngel is 40.
                mAngel = ((Float) animation.getAnimatedValue() * aimPercent);
                invalidate();
            }
        };
        mAnimatorListener = new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Message 0 makes the handler detach all listeners from the finished animator.
                mAnimatorHandler.sendEmptyMessage(0);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        };
    }

    private void initHandler() {
        // The no-argument Handler binds to the Looper of the thread calling setProgress, so that
        // thread needs one, normally the UI thread.
        mAnimatorHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        mValueAnimator.removeAllUpdateListeners();
                        mValueAnimator.removeAllListeners();
                        break;
                    case 1:
                        invalidate();
                        break;
                }
            }
        };
    }

    private void initAnimator() {
        // Animates a float from 0 to 1; the update listener turns it into progress.
        mValueAnimator = ValueAnimator.ofFloat(0, 1).setDuration(defaultDuration);
        mValueAnimator.addUpdateListener(mUpdateListener);
        mValueAnimator.addListener(mAnimatorListener);
    }




}
