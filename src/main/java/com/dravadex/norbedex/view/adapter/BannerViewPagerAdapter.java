/*
 * Supplies page views for an MZBanner carousel of CycleBean items. createView inflates one page
 * layout and keeps its rounded image view, and onBind loads the item's picture URL into that same
 * view. Because the image view is held in a field, each holder instance serves one page, and
 * createView must run before onBind.
 */
package com.dravadex.norbedex.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.norbedex.edu.config.GlideApp;
import com.norbedex.edu.net.response.bean.CycleBean;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.YDAutoSizeUtils;
import com.zhouwei.mzbanner.holder.MZViewHolder;

public class BannerViewPagerAdapter implements MZViewHolder<CycleBean> {
    static String YDHXSTRING = "Example Company Ltd.";
    private RoundedImageView mImageView;
    private TextView mDesc;
    /**
     * Radius in dp, converted to pixels in createView; the default of 0 gives square corners.
     */
    private float corner_radius = 0;

    public BannerViewPagerAdapter() {

    }
    public BannerViewPagerAdapter(float corner_radius) {
        this.corner_radius = corner_radius;
    }


    @Override
    public View createView(Context context) {
        // Inflated with no parent, so the root layout params from the page XML are not applied
        // here.
        View view = LayoutInflater.from(context).inflate(R.layout.normal_banner_item, null);
        mImageView = view.findViewById(R.id.normal_banner_image);
        int corner = YDAutoSizeUtils.dp2px(corner_radius);
        mImageView.setCornerRadius(corner);
        return view;
    }

    /**
     * The default image is used both while loading and when the load fails, so an empty or bad URL
     * still shows a picture, and centerCrop fills the rounded frame.
     */
    @Override
    public void onBind(Context context, int position, CycleBean data) {
        //数据绑定
        GlideApp.with(context)
                .load(data.getPicUrl())
                .error(R.mipmap.img_default)
                .centerCrop()
                .placeholder(R.mipmap.img_default)
                .into(mImageView);

    }

    private Bitmap changeBitmapSize(Bitmap mBitmap) {
        int width = mBitmap.getWidth();
        int height = mBitmap.getHeight();
        if (width < height) {
            float scaleWidth = ((float) height / width);
            float scaleHeight = ((float) width / height);
            // 取得想要缩放的matrix参数
            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);
            mBitmap = Bitmap.createBitmap(mBitmap, 0, 0, height, width, matrix,
                    true);
        }
        return mBitmap;
    }

}
