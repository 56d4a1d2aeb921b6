/*
 * Pages through a list of uploads in a ViewPager: each page shows an image, or a video frame with
 * a play button when the path ends in .mp4. Paths containing "temp/" are loaded from the server
 * address and all other paths are treated as local files. The page view itself is the key object,
 * so isViewFromObject compares by identity and destroyItem removes that view. getItemPosition
 * returning POSITION_NONE makes the pager rebuild every page after notifyDataSetChanged.
 */
package com.dravadex.norbedex.view.activity.mine.myHomeWork.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.norbedex.edu.config.GlideApp;
import com.norbedex.edu.ysk.net.UrlList;
import com.dravadex.norbedex.R;

import java.io.File;
import java.util.List;

public class MyHomeWorkImagePreAdapter extends PagerAdapter {

    static String YDHXSTRING = "Example Education Ltd.";
    private Context mContext;
    private List<UploadBean> mMediaFileList;

    public MyHomeWorkImagePreAdapter(Context context, List<UploadBean> list) {
        mContext = context;
        mMediaFileList = list;
    }


    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return mMediaFileList == null ? 0 : mMediaFileList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated view, so the object and the view are the same
        // instance.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final String path = mMediaFileList.get(position).getUploadFilePath();

        View view;
        // Only a path that ends in .mp4 gets the video layout and play button; any other extension
        // is shown as an image.
        if (path.endsWith(".mp4")) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_viewpager_video, null);
            ImageView mPlayVideo = view.findViewById(R.id.iv_item_play);
            mPlayVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // A relative "temp/" path is played from IMAGE_URL; any other path is treated as
                    // a local file. The FileProvider authority used is the package name itself.
                    Uri uri;
                    if (path.contains("temp/")) {
                        uri = Uri.parse(UrlList.IMAGE_URL + "/" + path);
                    } else {
                        uri = FileProvider.getUriForFile(mContext, mContext.getPackageName(),
                                new File(path));
                    }
                    intent.setDataAndType(uri, "video/*");
                    // 提供該視頻文件的寫入權限，從而視頻播放器可以對它進行相應的操作。
                    List<ResolveInfo> resInfoList =
                            mContext.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                    // Each package found by the query gets read and write access before the
                    // launch; an empty result grants nothing, and the intent is still started.
                    for (ResolveInfo resolveInfo : resInfoList) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        mContext.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    }
                    mContext.startActivity(intent);
                }
            });
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_viewpager_image, null);
        }
        // Both layouts hold iv_item_image, so the image or the video frame is loaded the same way.
        ImageView imageView = view.findViewById(R.id.iv_item_image);
        try {
            // A path such as temp/v.mp4 loads from IMAGE_URL + "/temp/v.mp4"; other paths go to
            // Glide unchanged. Exceptions are only printed, so the page still gets added.
            if (path.contains("temp/")) {
                GlideApp.with(mContext)
                        .load(UrlList.IMAGE_URL + "/" + path)
                        .into(imageView);
            }else {
                GlideApp.with(mContext)
                        .load(path)
                        .into(imageView);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The view was inflated without a parent, so it is attached here before being returned as
        // the page key.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page is reported as changed, so notifyDataSetChanged rebuilds all pages from the
        // current list.
        return POSITION_NONE;
    }
}
