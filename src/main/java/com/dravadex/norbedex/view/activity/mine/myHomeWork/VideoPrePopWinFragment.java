/*
 * Mounts a player fragment for a homework video preview. showPre reads the storage type from the
 * bean: the BLVS type builds a WorkVideoPolyvFragment from the web video id, and the CC type
 * builds a WorkVideoCCPlayFragment from the CC id and the download flag. Either fragment replaces
 * the content of the given container through the caller's transaction, and any other type mounts
 * nothing.
 */
package com.dravadex.norbedex.view.activity.mine.myHomeWork;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.norbedex.edu.net.response.bean.WorkVideoPreBean;
import com.norbedex.edu.view.typeEnum.VideoStorageTypeEnum;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.fragment.workVideo.WorkVideoCCPlayFragment;
import com.dravadex.norbedex.view.fragment.workVideo.WorkVideoPolyvFragment;

import java.io.File;

public class VideoPrePopWinFragment {
    static String YDHXSTRING = "Example Corp";

    private static void intentVideo(Activity context, String videoUrl) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.fromFile(new File(videoUrl));
        intent.setDataAndType(uri, "video/*");
        context.startActivity(intent);
    }

    /**
     * The transaction is committed at once, so each call needs a fresh transaction, because a
     * committed one cannot be reused.
     */
    private static void prepareVideoPlay(int id, Fragment fragmentToPlay, final FragmentTransaction transaction) {
        transaction.replace(id, fragmentToPlay).commit();
    }

    public static void showPre(BaseActivity context, WorkVideoPreBean workVideoPreBean, int player, FragmentTransaction transaction, boolean isDownload) {
        String types = workVideoPreBean.getTypes();
        WorkVideoPreBean.VideoBean video = workVideoPreBean.getVideo();
        // A missing video shows a data-error toast and returns before any transaction is touched.
        if (CheckUtil.isEmpty(video)) {
            YDToastUtil.showStringToast(context, "数据错误");
            return;
        }
        if (types.equals(VideoStorageTypeEnum.VIDEO_STORAGE_TYPE_BLVS.getName())) {
            String webVideoId = video.getWebVideoId();
            Fragment init = new WorkVideoPolyvFragment.Builder(webVideoId).build();
            prepareVideoPlay(player, init, transaction);
        } else if (types.equals(VideoStorageTypeEnum.VIDEO_STORAGE_TYPE_CC.getName())) {
            String videoCcId = video.getVideoCcId();
            Fragment ccVideoFragment = WorkVideoCCPlayFragment.newInstance(videoCcId, isDownload);
            prepareVideoPlay(player, ccVideoFragment, transaction);
        }
    }

}
