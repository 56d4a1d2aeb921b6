/*
 * Builds one ViewPager page per UploadBean, turning its path into a full URL: a path that starts
 * with "http" is used as it is, any other is prefixed with UrlList.IMAGE_URL and a slash. A URL
 * ending in ".mp4" gets the video page layout, and anything else gets the image layout. Either
 * way, Glide loads the URL into iv_item_image. Because getItemPosition returns POSITION_NONE,
 * notifyDataSetChanged makes the pager throw away and rebuild every page.
 */
package com.dravadex.norbedex.view.activity.mine.myHomeWork.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.norbedex.edu.config.GlideApp;
import com.norbedex.edu.ysk.net.UrlList;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.activity.mine.myHomeWork.MyHomeWorkImagePreActivity;

import java.util.List;

/**
 * 图片预览页适配器
 */
public class MyHomeWorkNetImagePreAdapter extends PagerAdapter {
    static String YDHXSTRING = "Example Company Ltd.";

    private MyHomeWorkImagePreActivity mContext;
    private List<UploadBean> mMediaFileList;
    public MyHomeWorkNetImagePreAdapter(MyHomeWorkImagePreActivity mContext, List<UploadBean> imgSource) {
        this.mContext = mContext;
        this.mMediaFileList = imgSource;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so instantiateItem is never asked for an index into
        // it.
        return mMediaFileList == null ? 0 : mMediaFileList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so the key and the view
        // are compared by identity.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        String currentUrl;
        // For example, "temp/a.jpg" becomes IMAGE_URL + "/temp/a.jpg", while a path starting with
        // "https" also matches "http" and is kept unchanged.
        if (mMediaFileList.get(position).getUploadFilePath().startsWith("http")){
            currentUrl =  mMediaFileList.get(position).getUploadFilePath();

        }else {
            currentUrl = UrlList.IMAGE_URL +"/"+ mMediaFileList.get(position).getUploadFilePath();
        }
        final View view;
        if (currentUrl.endsWith(".mp4")) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_viewpager_video, null);

            ImageView ivPlay = view.findViewById(R.id.iv_item_play);
            ivPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_viewpager_image, null);
        }
        final ImageView ivImage = view.findViewById(R.id.iv_item_image);
        // If the load throws, the trace is printed and the page is still added, just without an
        // image.
        try {
            GlideApp.with(mContext).load(currentUrl).into(ivImage);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The page must be attached to the container here, because the pager only receives the
        // returned key.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
