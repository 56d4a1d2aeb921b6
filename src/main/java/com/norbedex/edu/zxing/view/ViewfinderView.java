/*
 * Draws the camera scanning overlay. Each onDraw dims the area around a centred square, stretches
 * a frame image into that square, and draws a scan line that moves down 5 pixels per frame and
 * wraps back to the top. Redraw is self-scheduled with postInvalidateDelayed over the square only,
 * so the animation keeps running while the view is drawn. Drawing is skipped while CameraManager
 * returns no framing rect.
 */
package com.norbedex.edu.zxing.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.norbedex.edu.zxing.camera.CameraManager;
import com.dravadex.norbedex.R;

import java.util.Collection;
import java.util.HashSet;


public final class ViewfinderView extends View {
    static String YDHXSTRING = "示例企业";


    private static final int[] SCANNER_ALPHA = {0, 64, 128, 192, 255, 192,
            128, 64};
    private static final long ANIMATION_DELAY = 100L;
    private static final int OPAQUE = 0xFF;

    private final Paint paint;

    private int scannerAlpha;
    private Collection<ResultPoint> possibleResultPoints;
    private Collection<ResultPoint> lastPossibleResultPoints;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        paint = new Paint();
        getResources();

        scannerAlpha = 0;
        possibleResultPoints = new HashSet<>(5);
    }

    @Override
    public void onDraw(Canvas canvas) {
        //取景框（或蓝色的扫描框）的Rect
        Rect frame = CameraManager.get().getFramingRect();
        if (frame == null) {
            return;
        }

        int width = canvas.getWidth();
        int height = canvas.getHeight();
        paint.setColor(getResources().getColor(R.color.transparent60));//设置颜色


        Bitmap scanBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.scan_kuang);
        // The square is two thirds of the canvas width and centred on both axes. Integer division
        // happens before the float conversion. For example, on a 1080x1920 canvas skewer is 720,
        // giving left 180, top 600, right 900 and bottom 1320.
        int skewer = width * 2 / 3;
        float a = (width - skewer) / 2;
        float b = (height - skewer) / 2;
        float c = (width + skewer) / 2;
        float d = (height + skewer) / 2;

        RectF rectF = new RectF(a, b, c, d);

        // Four rectangles cover the areas above, left of, right of and below the square with the
        // translucent paint, leaving the square itself undimmed.
        canvas.drawRect(0, 0, width, rectF.top, paint);
        canvas.drawRect(0, rectF.top, rectF.left, rectF.bottom + 1, paint);
        canvas.drawRect(rectF.right + 1, rectF.top, width, rectF.bottom + 1, paint);
        canvas.drawRect(0, rectF.bottom + 1, width, height, paint);
        //取景框的图片
        canvas.drawBitmap(scanBitmap, null, rectF, paint);
        //取景扫描线的粗细
        float scanKun = rectF.height() / 77;
        // Because lineY starts at 0, the first frame snaps the line to the square's top. It resets
        // once it comes within one line height of the bottom, which keeps the line inside the
        // square.
        if (lineY == 0 || lineY >= rectF.bottom - scanKun) {
            lineY = rectF.top;
        } else {
            lineY += 5;
        }
        //绘制扫描线
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.scan_line);
        RectF box = new RectF(a, lineY, c, lineY + scanKun);
        canvas.drawBitmap(bitmap, null, box, paint);

        // A 10 ms delay re-invalidates only the square, so the dimmed border is not redrawn for
        // the animation.
        postInvalidateDelayed(10L, (int) rectF.left,
                (int) rectF.top, (int) rectF.right, (int) rectF.bottom);
    }

    /**
     * Holds the scan line's current top edge across draws.
     */
    private float lineY = 0;

    public void drawViewfinder() {
        invalidate();
    }

    @SuppressWarnings("unused")
    public void drawResultBitmap(Bitmap barcode) {
        invalidate();
    }

    public void addPossibleResultPoint(ResultPoint point) {
        possibleResultPoints.add(point);

    }

}
