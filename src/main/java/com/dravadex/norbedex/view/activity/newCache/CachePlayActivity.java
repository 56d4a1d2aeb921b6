/*
 * Plays a downloaded lesson offline: routing extras are injected into the fields, then goToPlay
 * picks a player fragment by the video's storage type and places it in the layout's container.
 * Audio is forced to the audio storage type first, and that type is handled by the same fragment
 * as CC video; progress percentages come from the permission record when it is present.
 * Unsupported types show an error and no fragment is added.
 */
package com.dravadex.norbedex.view.activity.newCache;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.easefun.polyvsdk.enums.BlvsPlayMode;
import com.norbedex.edu.view.typeEnum.VideoStorageTypeEnum;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.database.bean.DownLoadVideo;
import com.dravadex.norbedex.database.bean.DownLoadVideoPermission;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.fragment.base.BaseFragment;
import com.dravadex.norbedex.view.fragment.video.cache.CacheIjkPlayFragment;
import com.dravadex.norbedex.view.fragment.video.cache.CachePolyvPlayFragment;

public class CachePlayActivity extends BaseActivity {

    /**
     * Filled by ARouter from the launching extras; it may be empty, in which case both progress
     * values passed to the player stay 0.
     */
    @Autowired(name = "dPermission")
    DownLoadVideoPermission dPermission;
    @Autowired(name = "dv")
    DownLoadVideo dv;//需要播放的视频文件
    @Autowired(name = "studyLength")
    int studyLength;//视频上次学习进度
    @Autowired(name = "jsonBean")
    String jsonBean;//需要保存字段

    static String YDHXSTRING="Example Co., Ltd.";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yd_cache_layout);
        // Injection has to precede goToPlay, which reads these fields, and setContentView must
        // precede it so the fragment container exists.
        ARouter.getInstance().inject(this);
        goToPlay(dPermission,dv,studyLength,jsonBean);
    }


    /**
     * 根据不同的视频形式跳转到对应的Fragment
     */
    public void goToPlay(DownLoadVideoPermission dPermission,DownLoadVideo downLoadVideo,int studyLength,String jsonBean) {
        //音频按音频存储类型播放
        if (downLoadVideo.isAudio()) {
            downLoadVideo.setStorageType(VideoStorageTypeEnum.AUDIO_STORAGE_TYPE_AUDIO.getName());
        }

        double currentMarkProgress=0;
        double currentMarkKnowledge=0;

        if (CheckUtil.isNotEmpty(dPermission)) {
            currentMarkProgress = dPermission.getStudyCountPercentDouble();
            currentMarkKnowledge = dPermission.getStudyFinishPercentDouble();
        }

        VideoStorageTypeEnum typeEnum = VideoStorageTypeEnum.getTypeEnumByName(downLoadVideo.getStorageType());

        BaseFragment fragment = null;
        switch (typeEnum) {
            // No break here: audio falls through to the CC case, so an audio download first tagged
            // as BLVS is rewritten at the top of the method and plays in CacheIjkPlayFragment, not
            // the Polyv one.
            case AUDIO_STORAGE_TYPE_AUDIO:

            case VIDEO_STORAGE_TYPE_CC://使用CC视频
                fragment = CacheIjkPlayFragment.newInstance(downLoadVideo,true,studyLength,currentMarkProgress,currentMarkKnowledge,jsonBean);

                break;
            case VIDEO_STORAGE_TYPE_BLVS: // 使用保利威视频
                fragment = CachePolyvPlayFragment.newInstance(downLoadVideo,BlvsPlayMode.landScape,true,true,studyLength,currentMarkProgress,currentMarkKnowledge,jsonBean);
                break;
            // Returning here skips prepareVideoPlay, so after the error notice the screen keeps
            // only its bare layout.
            default:
                noticeError("暂不支持此类文件的播放");
                return;
        }
        prepareVideoPlay(fragment);
    }

    /**
     * 正式开始为展示视频做准备
     *
     * @param fragment 视频播放Fragment
     */
    private void prepareVideoPlay(Fragment fragment) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.yd_fl_detail_show_view, fragment);
            // commit schedules the replace instead of running it immediately; the fragment appears
            // once the main thread processes the transaction.
            fragmentTransaction.commit();
    }


}
