/*
 * Stand-in for the Gensee live-room SDK's video view (the SDK can't be had; see room/RtSdk). It
 * shows the frames the room hands it: the luma plane of each YUV 4:2:0 frame, drawn grey, scaled
 * by the render mode.
 */
package com.gensee.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.gensee.media.IVideoIndication;

public class GSVideoView extends View implements IVideoIndication {

    public enum RenderMode {
        /** Fit inside the view, keeping the shape. */
        RM_ADPT_XY,
        /** Stretch to the view. */
        RM_FILL_XY,
        /** Unscaled, in the centre. */
        RM_CENTER
    }

    private RenderMode renderMode = RenderMode.RM_ADPT_XY;
    private Bitmap frame;
    private final Rect target = new Rect();

    public GSVideoView(Context context) {
        this(context, null);
    }

    public GSVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RenderMode getRenderMode() {
        return renderMode;
    }

    public void setRenderMode(RenderMode renderMode) {
        this.renderMode = renderMode;
        postInvalidate();
    }

    @Override
    public void onReceiveFrame(byte[] data, int width, int height) {
        if (data == null || width <= 0 || height <= 0 || data.length < width * height) {
            return;
        }
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            int y = data[i] & 0xff;
            pixels[i] = 0xff000000 | (y << 16) | (y << 8) | y;
        }
        Bitmap next = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        synchronized (this) {
            frame = next;
        }
        postInvalidate();
    }

    /** The size of the last frame shown, or 0 by 0. */
    public synchronized int[] getFrameSize() {
        return frame == null ? new int[]{0, 0} : new int[]{frame.getWidth(), frame.getHeight()};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap shown;
        synchronized (this) {
            shown = frame;
        }
        if (shown == null) {
            return;
        }
        int w = getWidth();
        int h = getHeight();
        switch (renderMode) {
            case RM_FILL_XY:
                target.set(0, 0, w, h);
                break;
            case RM_CENTER:
                target.set((w - shown.getWidth()) / 2, (h - shown.getHeight()) / 2,
                        (w + shown.getWidth()) / 2, (h + shown.getHeight()) / 2);
                break;
            default:
                float scale = Math.min(w / (float) shown.getWidth(), h / (float) shown.getHeight());
                int sw = Math.round(shown.getWidth() * scale);
                int sh = Math.round(shown.getHeight() * scale);
                target.set((w - sw) / 2, (h - sh) / 2, (w + sw) / 2, (h + sh) / 2);
                break;
        }
        canvas.drawBitmap(shown, null, target, null);
    }
}
