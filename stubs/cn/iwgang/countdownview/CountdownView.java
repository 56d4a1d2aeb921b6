// Stand-in for CountdownView (cn.iwgang.countdownview), which no registry serves: a view that shows
// the time left as HH:mm:ss, counts it down each second, and tells the listener when it reaches 0.
package cn.iwgang.countdownview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;

import java.util.Locale;

public class CountdownView extends View {
    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private long remainTime;
    private CountDownTimer timer;
    private OnCountdownEndListener onCountdownEndListener;

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Colour and text size are fixed here and attrs is only passed to View, and the text is
        // always hours, minutes and seconds, unlike the library's view, which takes its colours,
        // sizes and shown fields from XML attributes.
        paint.setColor(Color.parseColor("#FF5A5F"));
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    /** Counts down from the given milliseconds. */
    public void start(long millisecond) {
        stop();
        remainTime = Math.max(0, millisecond);
        requestLayout();
        invalidate();
        if (remainTime == 0) {
            return;
        }
        timer = new CountDownTimer(remainTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                remainTime = millisUntilFinished;
                invalidate();
            }

            @Override
            public void onFinish() {
                remainTime = 0;
                invalidate();
                if (onCountdownEndListener != null) {
                    onCountdownEndListener.onEnd(CountdownView.this);
                }
            }
        };
        timer.start();
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public long getRemainTime() {
        return remainTime;
    }

    public void setOnCountdownEndListener(OnCountdownEndListener listener) {
        onCountdownEndListener = listener;
    }

    private String text() {
        long seconds = (remainTime + 999) / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        int width = (int) Math.ceil(paint.measureText(text())) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(metrics.descent - metrics.ascent) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        canvas.drawText(text(), getPaddingLeft(), getPaddingTop() - metrics.ascent, paint);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }
}
