/*
 * Arranges image URLs as square rounded tiles in a grid of up to three columns. setImages rebuilds
 * the children and records whether the grid is expanded. onMeasure derives the shared cell size
 * cubeSize from the width, and onLayout places each child with it, so placement relies on a prior
 * measure pass. When collapsed, more than six images show as five tiles plus a dimmed sixth
 * carrying the hidden count, and four images form a two-by-two block; only expanded grids report
 * taps.
 */
package com.dravadex.norbedex.view.activity.teacher.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.norbedex.edu.util.CommonUtil;
import com.dravadex.norbedex.R;

import java.util.List;

/**
 * 九宫格图片展示
 */

public class GridImageView extends ViewGroup {
    private Context context;
    static String YDHXSTRING = "Example Corp";
    /**
     * Shared by every child and built while cubeSize is still 0; child bounds come from onLayout,
     * not from these params.
     */
    private ViewGroup.LayoutParams imageParams;
    private int gapSize;
    private int cubeSize;
    private final int maximum = 3;//每行最大显示图片数
    /**
     * Set by setImages and read by onLayout; when false, four images use the two-by-two
     * arrangement.
     */
    private boolean isSpread;
    private OnItemClickListener listener;

    public GridImageView(Context context) {
        this(context, null);
    }

    public GridImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        gapSize = dp2px(6);
        imageParams = new ViewGroup.LayoutParams(cubeSize, cubeSize);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childCount = getChildCount();
        //view建议的最小宽度
        int size = getSuggestedMinimumWidth();
        //根据widthMeasureSpec和最小宽度获取view的默认宽度
        int defalutWidth = getDefaultSize(size, widthMeasureSpec);//ViewGroup的宽度
        // Rows needed for the children: 5 children give ceil(5/3) = 2, and no children give 0,
        // which leaves only the vertical padding as height.
        int row = (int) Math.ceil(childCount / (float) maximum);
        int h = gapSize * Math.max(0, row - 1);
        // Three cells share the width left after padding and the two gaps between them. At 330px
        // wide, no padding and a 12px gap, each cell is (330 - 24) / 3 = 102px, and five children
        // give a height of 102 * 2 + 12 = 216px.
        cubeSize = (defalutWidth - getPaddingStart() - getPaddingEnd() - gapSize * 2) / 3;
        setMeasuredDimension(defalutWidth, cubeSize * row + h + getPaddingTop() + getPaddingBottom());
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        int start = getPaddingStart();
        int top = getPaddingTop();
        // Four collapsed images fill the first two columns: children 0 and 2 stack on the left,
        // and 1 and 3 stack in the middle, leaving the third column empty. The measured height
        // already covers these two rows.
        if (count == 4 && !isSpread) {
            View childAt0 = getChildAt(0);
            childAt0.layout(start, top, start + cubeSize, top + cubeSize);
            View childAt2 = getChildAt(2);
            childAt2.layout(start, top + gapSize + cubeSize, start + cubeSize, top + gapSize + cubeSize + cubeSize);

            start = start + cubeSize + gapSize;
            View childAt1 = getChildAt(1);
            childAt1.layout(start, top, start + cubeSize, top + cubeSize);
            View childAt3 = getChildAt(3);
            childAt3.layout(start, top + gapSize + cubeSize, start + cubeSize, top + gapSize + cubeSize + cubeSize);
        } else {
            for (int i = 0; i < count; i++) {
                View childAt = getChildAt(i);
                // Rows here are 1-based. Child 4 gives ceil(5/3) = 2 and column 4 % 3 = 1, so it
                // lands one cell plus one gap right of and below the padding corner.
                int lastRow = (int) Math.ceil((i + 1) / (float) maximum);//当前child所在行
                int column = (i) % maximum;//当前第几列

                int left = start + cubeSize * column + (gapSize * column);//当前第几列*图片宽度+间隔大小
                int top_child = top + cubeSize * Math.max(0, lastRow - 1) + (gapSize * Math.max(0, lastRow - 1));

                childAt.layout(left, top_child, left + cubeSize, top_child + cubeSize);
                Log.i("grid", left + ":start||top:" + top_child);
            }
        }

    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public void setImages(List<String> images, boolean isSpread) {
        this.isSpread = isSpread;
        removeAllViews();
        int sum = images.size();
        // Exactly six images, or any count when expanded, take the plain branch; only collapsed
        // lists of seven or more are cut short.
        if (!isSpread && sum > 6) {
            for (int i = 0; i < 5; i++) {
                CustomImageView imageView = new CustomImageView(context);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setLayoutParams(imageParams);

                Glide.with(context).load(CommonUtil.getImageUrl(images.get(i)))
                        .placeholder(R.mipmap.im_skin_icon_imageload_default)
                        .error(R.mipmap.im_skin_icon_imageload_default).into(imageView);

                addView(imageView);
            }
            // The sixth tile still shows images.get(5) but overlays the count of images left out,
            // so nine images give "+3". cubeSize here is whatever the last measure pass left,
            // which is 0 before the first pass.
            CustomImageView imageView = new CustomImageView(context, "+" + (sum - 6));
            imageView.setMinimumWidth(cubeSize);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setLayoutParams(imageParams);
            Glide.with(context).load(CommonUtil.getImageUrl(images.get(5)))
                    .placeholder(R.mipmap.im_skin_icon_imageload_default)
                    .error(R.mipmap.im_skin_icon_imageload_default).into(imageView);

            addView(imageView);
        } else {
            for (int i = 0; i < sum; i++) {
                CustomImageView imageView = new CustomImageView(context);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setLayoutParams(imageParams);
                // Copied to a local so the click listener reports this tile's own index.
                int position = i;
                Glide.with(context).load(CommonUtil.getImageUrl(images.get(i)))
                        .placeholder(R.mipmap.im_skin_icon_imageload_default)
                        .error(R.mipmap.im_skin_icon_imageload_default).into(imageView);
                if (isSpread) {
                    imageView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onItemClick(images, position, imageView);
                            }
                        }
                    });
                }
                addView(imageView);
            }
        }
    }

    /**
     * Rounds to the nearest pixel, so 6dp at density 2.75 gives (int)(16.5 + 0.5) = 17.
     */
    private int dp2px(float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * A rounded image tile that, when given non-empty text, draws a translucent black layer with
     * the text centred over the image.
     */
    class CustomImageView extends RoundedImageView {
        private Paint mPaint;
        private float x;
        private float y;
        private String text;
        private Context context;

        public CustomImageView(Context context, String text) {
            super(context);
            this.text = text;
            init(context);
        }

        public CustomImageView(Context context) {
            super(context);
            init(context);
        }

        private void init(Context context) {
            this.context = context;
            mPaint = new Paint();
            setCornerRadius(sp2px(3));
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            x = (right - left) / 2.0F; // 画文本时x坐标
            y = (bottom - top) / 2.0F;  // 画文本时y坐标
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (text != null && !text.isEmpty()) {
                mPaint.reset();
                //画一层半透明黑色遮罩
                canvas.drawColor(0x99000000);
                mPaint.setTextAlign(Paint.Align.CENTER);
                mPaint.setColor(0xffffffff);
                final int textSize = sp2px(30);
                mPaint.setTextSize(textSize);  //设置字体大小
                // The baseline sits a third of the text size below the centre, so the glyphs
                // appear roughly centred vertically instead of sitting above the midline.
                canvas.drawText(text, x, y + textSize / 3.0F, mPaint);
            }
        }

        private int sp2px(float spValue) {
            final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
            return (int) (spValue * fontScale + 0.5f);
        }

    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Only tiles built in expanded mode call this, and view is the tapped tile.
     */
    public interface OnItemClickListener {
        /**
         * 点击回调
         *
         * @param images 所有图片地址
         * @param index  点击下标
         */
        void onItemClick(List<String> images, int index, View view);
    }


}
