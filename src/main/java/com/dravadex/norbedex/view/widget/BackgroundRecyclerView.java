/*
 * Draws a tall asset image behind a RecyclerView, scaled to the view's width and scrolled with the
 * list so that it repeats endlessly. init reads the image size and creates a BitmapRegionDecoder.
 * onMeasure derives the scale ratio and the scaled image height, the scroll listener sums vertical
 * movement into scrollY, and onDraw decodes only the source rows currently on screen. super.onDraw
 * runs last, so the RecyclerView's own drawing lands on top. If the asset cannot be opened or
 * decoded, the decoder stays null and onDraw draws only what RecyclerView draws.
 */
package com.dravadex.norbedex.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 带循环滚动背景图片的 RecyclerView 控件
 */
public class BackgroundRecyclerView extends RecyclerView {
    //需要显示的背景图片
    private InputStream inputStream;
    //原图的宽和高
    private int bitmapWidth, bitmapHeight;
    //背景图片选择显示区域创建器的对象
    private BitmapRegionDecoder bitmapRegionDecoder;
    //图片选择区域
    private Rect srcRect, dstRect, regionRect;
    private Paint paint;
    //记录实时刷新的滚屏值
    private int scrollY;
    //记录在宽度为控件宽度时的实际图片高度
    private float drawHeight;
    /**
     * Holds the last decoded region; each decodeRegion call in onDraw replaces it.
     */
    private Bitmap bitmap;
    /**
     * Shared by every decodeRegion call. After init it has inJustDecodeBounds off and inMutable
     * on.
     */
    BitmapFactory.Options options;
    Rect dstRect2 = new Rect();
    /**
     * View width divided by image width; for example, 1080 / 720 gives 1.5.
     */
    private float ratio;

    public BackgroundRecyclerView(Context context) {
        super(context);

        init();
    }

    public BackgroundRecyclerView(Context context,  AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public BackgroundRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();
    }
    /*将Bitmap转换成InputStream*/
    public InputStream Bitmap2InputStream(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        InputStream is = new ByteArrayInputStream(baos.toByteArray());
        return is;
    }


    /**
     * Called from all three constructors, so every construction path sets up scroll tracking and
     * the decoder.
     */
    private void init() {
        //监听滚动事件
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy is positive when content scrolls up. Summing it keeps scrollY equal to the
                // total offset, which onDraw wraps by drawHeight.
                super.onScrolled(recyclerView, dx, dy);
                //改变距离
                scrollY = scrollY + dy;

            }
        });

        try {
            //默认背景图片
            inputStream = getResources().getAssets().open("tp_stage4_bg.png");
        } catch (Exception e) {
            e.printStackTrace();
        }
        //默认背景图片存在时
        if (inputStream != null) {
            options = new BitmapFactory.Options();
            //仅解码图片尺寸
            options.inJustDecodeBounds = true;
            //读取图片高宽
            BitmapFactory.decodeStream(inputStream, null, options);
            //得到原图尺寸
            bitmapHeight = options.outHeight;
            // The bounds-only pass returns no bitmap; it only fills outWidth and outHeight.
            bitmapWidth = options.outWidth;
            //解码整个图片
            options.inJustDecodeBounds = false;
            //设置mutable可复用
            options.inMutable = true;
            //复用的位图
            options.inBitmap = bitmap;
            try {
                //实例化 BitmapRegionDecoder类
                bitmapRegionDecoder = BitmapRegionDecoder.newInstance(inputStream, false);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // The rects and paint are created only when the asset stream opened.
            srcRect = new Rect();
            dstRect = new Rect();
            regionRect = new Rect();
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //获得包含RecyclerView的layout的高或宽
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Example: width 1080, height 1920 and a 720x2400 image give ratio 1.5, drawHeight 3600
        // and a srcRect 1280 image pixels tall.
        int height = MeasureSpec.getSize(heightMeasureSpec);
        //目标区域为整个控件
        dstRect = new Rect(0, 0, width, height);
        //计算缩放比
        ratio = (float) width / (float) bitmapWidth;
        //计算当宽度为控件宽度时图片显示的高度
        drawHeight = ratio * bitmapHeight;
        //指定源矩形区域（宽度为控件宽度，高度为控件高度除以图片缩放比）
        srcRect = new Rect(0, 0, width, (int) (height / ratio));
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Without a decoder, the view behaves as a plain RecyclerView.
        if (bitmapRegionDecoder == null) {
            super.onDraw(canvas);
            return;
        }
        // modY is the offset inside one scaled copy of the image; with drawHeight 3600, scrollY
        // 5000 gives modY 1400.
        int y = scrollY;
        //余值（类似取模）
        int modY = (int) (y % drawHeight);
        // realY is the scaled image left below the screen bottom. Example: 3600 - (1400 + 1920) =
        // 280, so one piece suffices, using source rows 933 to 2213.
        int realY = (int) drawHeight - (modY + canvas.getHeight());


        Rect dstRect2 = null;
        /*
        * realY=0 不需要跳转点
        * realY>0 图片底部>屏幕底部
        * realY<0 图片底部<屏幕底部，意味着需要将图片重头开始填充
        *
        * */

        if (realY >= 0) {
            // Single-piece case: the screen falls entirely within one copy of the image, and
            // screen offsets divided by ratio give the source rows.
            dstRect2 = new Rect(0, 0,
                    dstRect.width(), dstRect.height());
            regionRect.left = 0;
            regionRect.top = (int) (modY / ratio);
            regionRect.right = bitmapWidth;
            regionRect.bottom = (int) ((modY + canvas.getHeight()) / ratio);

            //根据所选区域解码图片
            bitmap = bitmapRegionDecoder.decodeRegion(regionRect, options);
            // 把这部分绘画到屏幕上
            canvas.drawBitmap(bitmap, null, dstRect2, paint);
        } else if (realY < 0) {
            //获取用于绘画图片顶部的矩形
            int height1 = (int) (canvas.getHeight() - (canvas.getHeight() + modY - drawHeight));
            // height1 reduces to drawHeight - modY, the part of the current copy still visible.
            // Example: modY 3000 gives height1 600, drawn from source rows 2000 to 2400.
            dstRect2 = new Rect(0, 0, dstRect.width(), height1);
            regionRect.left = 0;
            regionRect.top = (int) ((drawHeight - height1) / ratio);
            regionRect.right = bitmapWidth;
            regionRect.bottom = bitmapHeight;

            //根据所选区域解码图片
            bitmap = bitmapRegionDecoder.decodeRegion(regionRect, options);
            //把这部分绘画到屏幕上
            canvas.drawBitmap(bitmap, null, dstRect2, paint);

            //获取用于绘画图片底部的矩形
            dstRect2 = new Rect(0, height1, dstRect.width(), canvas.getHeight());
            // The rest of the screen starts the next copy from its top. Continuing the example,
            // screen rows 600 to 1920 come from source rows 0 to 880.
            regionRect.left = 0;
            regionRect.top = 0;
            regionRect.right = bitmapWidth;
            regionRect.bottom = (int) ((canvas.getHeight() - height1) / ratio);

            //根据所选区域解码图片
            bitmap = bitmapRegionDecoder.decodeRegion(regionRect, options);
            //把这部分绘画到屏幕上
            canvas.drawBitmap(bitmap, null, dstRect2, paint);

        }

        // Called after the background, so whatever RecyclerView draws appears over the image.
        super.onDraw(canvas);

    }

}
