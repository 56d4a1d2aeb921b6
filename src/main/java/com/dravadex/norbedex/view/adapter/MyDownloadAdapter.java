/*
 * Binds each downloaded course to a card: shadows, an edit-mode checkbox, the first video's name
 * and cover, and a line with the cached lesson count and total size. The size is built up in the
 * shared percent field, which convert resets and then adds to through initItemCCView for CC videos
 * and initItemBlvsView for Polyv videos, one call per video. Because that field lives on the
 * adapter and not on the row, each card's total is only right if its bindings run one at a time,
 * from the reset to the final setText.
 */
package com.dravadex.norbedex.view.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.easefun.polyvsdk.bean.PolyvDownloadInfo;
import com.easefun.polyvsdk.database.PolyvDownloadSQLiteHelper;
import com.gartaro.video.videoplay.cc_config.DownloadInfo;
import com.gartaro.video.videoplay.listener.CCDownloadController;
import com.gartaro.video.videoplay.listener.CCDownloadWrapper;
import com.norbedex.edu.config.GlideApp;
import com.norbedex.edu.util.FileUtils;
import com.norbedex.edu.util.SqlUtil;
import com.norbedex.edu.util.TextViewUtils;
import com.norbedex.edu.view.typeEnum.EditStatusEnum;
import com.norbedex.edu.view.typeEnum.VideoStorageTypeEnum;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.database.bean.DownLoadVideo;
import com.dravadex.norbedex.view.activity.mine.MyDownloadActivity;
import com.dravadex.norbedex.view.bean.CourseDownloadBean;
import com.dravadex.norbedex.view.widget.ShadowDrawable;
import com.dravadex.norbedex.view.widget.YDCheckBoxView;

import java.util.ArrayList;
import java.util.List;

public class MyDownloadAdapter extends BaseQuickAdapter<CourseDownloadBean, BaseViewHolder> {
    static String YDHXSTRING = "Sample Learning Studio";
    /**
     * Static, so one list is shared by every adapter instance, and it is locked on while being
     * searched.
     */
    public static ArrayList<CCDownloadWrapper> downloadedList = new ArrayList<>();
    /**
     * Running byte total for the card being bound; it holds a valid value only between the reset
     * at the start of convert and the final text update.
     */
    long percent = 0;

    /**
     * Polyv download database, read by initItemBlvsView to look up each video's file size by vid.
     */
    PolyvDownloadSQLiteHelper downloadSQLiteHelper;
    MyDownloadActivity activity;

    public MyDownloadAdapter(MyDownloadActivity activity) {
        super(R.layout.item_my_download);
        this.activity = activity;
        downloadSQLiteHelper = PolyvDownloadSQLiteHelper.getInstance(activity);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseDownloadBean bean) {
        // Clears the previous card's total; without this, sizes would carry over from one row to
        // the next.
        percent = 0;
        ImageView item_course_image = helper.getView(R.id.item_course_image);
        ImageView item_course_image0 = helper.getView(R.id.item_course_image0);
        ImageView item_course_image1 = helper.getView(R.id.item_course_image1);
        TextView item_course_name = helper.getView(R.id.item_course_name);
        TextView item_download_num = helper.getView(R.id.item_download_num);
        YDCheckBoxView checkbox = helper.getView(R.id.img_select);

        // Both stacked background images get the same white shadow card, so the cover appears to
        // sit on a pile of items.
        ShadowDrawable.setShadowDrawable(item_course_image0, Color.parseColor("#ffffff"), 0, Color.parseColor("#1a000000"), 4, 3, -5);
        ShadowDrawable.setShadowDrawable(item_course_image1, Color.parseColor("#ffffff"), 0, Color.parseColor("#1a000000"), 4, 3, -5);

        // The checkbox appears only outside NORMAL edit mode, and its checked state mirrors the
        // bean's selection flag.
        if (activity.getEditStatusEnum() == EditStatusEnum.NORMAL) {
            checkbox.setVisibility(View.GONE);
        }else {
            checkbox.setVisibility(View.VISIBLE);
            if (bean.isSelected()) {
                checkbox.setChecked(true);
            }else {
                checkbox.setChecked(false);
            }
        }

        List<DownLoadVideo> list = bean.getList();
        // Each video in the course adds its size to percent through the helper that matches its
        // storage type.
        for (int i = 0; i < bean.getList().size(); i++) {
            DownLoadVideo downLoadVideo = bean.getList().get(i);
            //获取视频存储类型
            VideoStorageTypeEnum typeEnumByName = VideoStorageTypeEnum.getTypeEnumByName(downLoadVideo.getStorageType());
            // Storage types other than CC and Polyv add nothing to the total.
            switch (typeEnumByName) {
                case VIDEO_STORAGE_TYPE_CC://CC视频
                    initItemCCView(downLoadVideo.getVid());
                    break;
                case VIDEO_STORAGE_TYPE_BLVS://保利威视
                    initItemBlvsView(downLoadVideo.getVid());
                    break;
                default:
                    break;
            }

        }

        helper.setText(R.id.item_course_type, "录播");
        item_course_name.setTextColor(mContext.getResources().getColor(R.color.black));
        TextViewUtils.setTextStyle(item_course_name, 1);
        // The course name and cover come from the first video, so the bean's list must hold at
        // least one entry here.
        TextViewUtils.setText(item_course_name, list.get(0).getCourseName());
        GlideApp.with(activity).load(list.get(0).getCover()).placeholder(R.mipmap.img_default).error(R.mipmap.img_default).into(item_course_image);

            // Shows "cached: N lessons / size". For example, CC videos reporting 1,048,576 and
            // 3,145,728 give percent = 4,194,304, which FileUtils then formats.
            item_download_num.setText(new StringBuffer().append("已缓存:")
                    .append(SqlUtil.getNumByDownLoadVideoType(list,null))
                    .append("节/")
                    .append(FileUtils.getFileSizeBySize(percent))
                    .toString());

    }

    /**
     * 累加CC视频的已下载大小
     */
    private void initItemCCView(String videoId) {
        DownloadInfo downloadInfo = null;
        // No wrapper for the vid, or a wrapper without download info, leaves the total unchanged.
        CCDownloadWrapper downloaderWrapperByVid = CCDownloadController.getDownloaderWrapperByVid(videoId);
        if (CheckUtil.isNotEmpty(downloaderWrapperByVid)) {
            downloadInfo = downloaderWrapperByVid.getDownloadInfo();
        }
        if (CheckUtil.isNotEmpty(downloadInfo)) {
            // Adds the download info's start value as this video's contribution.
            percent = percent + downloadInfo.getStart();
        }
    }

    /**
     * 累加保利威视频的已下载大小
     */
    private void initItemBlvsView(String videoId) {
        PolyvDownloadInfo downloadInfo = null;
        // A vid with no database record adds nothing; otherwise the stored file size is added.
        downloadInfo = downloadSQLiteHelper.getDownloadFileByVid(videoId);
        if (CheckUtil.isNotEmpty(downloadInfo)) {
            percent = percent + downloadInfo.getFilesize();
        }
    }

    /**
     * 通过vid查找下载器包装器
     */
    private static CCDownloadWrapper getDownloaderWrapperByVid(String vid) {
        CCDownloadWrapper downloadWrapper = null;
        if (CheckUtil.isNotEmpty(downloadWrapper = downloadWrapper)) {
            return downloadWrapper;
        }
        synchronized (downloadedList) {
            for (CCDownloadWrapper curWrapper : downloadedList) {
                DownloadInfo curDownloadInfo = curWrapper.getDownloadInfo();
                if (curDownloadInfo.getVideoId().equalsIgnoreCase(vid)) {
                    curDownloadInfo.setStatus(400);
                    downloadWrapper = curWrapper;
                    break;
                }
            }
        }
        return downloadWrapper;
    }
}
