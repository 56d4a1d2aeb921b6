/*
 * Shows the user's downloads in a tab pager, with a storage hint and an edit or cancel button in
 * the title bar. On setup it reads this user's and company's stored downloads into the download
 * service, then builds the hint, the tabs and the title button. The activity's editStatusEnum and
 * the current page's own status move together. The title button flips both, and any pager scroll
 * sets both back to NORMAL. ModeController flags decide which tabs exist; with neither flag on,
 * the tab bar and the title button are hidden.
 */
package com.dravadex.norbedex.view.activity.mine;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.iwgang.simplifyspan.SimplifySpanBuild;

import com.gartaro.video.videoplay.GartaroDownloadService;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.data.DeviceInfoManager;
import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.util.FileUtils;
import com.norbedex.edu.util.SqlUtil;
import com.norbedex.edu.util.VideoDataConversion;
import com.norbedex.edu.view.typeEnum.EditStatusEnum;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.StringUtils;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.adapter.BasePagerAdapter;
import com.dravadex.norbedex.view.fragment.mine.MyRecordedVideoDownLoadFragment;
import com.dravadex.norbedex.view.fragment.mine.MyVideoDownLoadFragment;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;
import com.dravadex.norbedex.view.widget.YDSlidingTabContainerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * description: 我的下载页面
 */
public class MyDownloadActivity extends BaseActivity  {
    @BindView(com.norbedex.edu.ysk.R.id.ydcustomnavigationview)
    YDCustomNavigationView ydcustomnavigationview;
    @BindView(com.norbedex.edu.ysk.R.id.ydslidingtabcontainerview)
    YDSlidingTabContainerView ydslidingtabcontainerview;
    MyVideoDownLoadFragment videoFragment;
    MyRecordedVideoDownLoadFragment recordedVideoFragment;
    /**
     * Mode shown by the title button. It is null until initView calls initViewByStatus(NORMAL),
     * and afterwards it changes only through initViewByStatus.
     */
    EditStatusEnum editStatusEnum;
    BasePagerAdapter basePagerAdapter;
    @BindView(R.id.yd_dl_tv_cache_manage_hint)
    TextView yd_dl_tv_cache_manage_hint;

    /**
     * Filled by injection in createComponent. initViewsAndData reads it to load downloads, and
     * both fragments receive it.
     */
    @Inject
    DaoSession mDaoSession;
    @Inject
    NetManager mNetManager;
    static String YDHXSTRING = "Example Company";
    /**
     * Lets other code read the page's edit mode; this returns null before initView has run.
     */
    public EditStatusEnum getEditStatusEnum() {
        return editStatusEnum;
    }

    @Override
    protected void initViewsAndData() {
        super.initViewsAndData();
        // Loads the download rows matching the current user id and company id, converts them with
        // VideoDataConversion.List2Bean2 and hands them to the download service before initView
        // builds the tabs.
        GartaroDownloadService.getInstance().initDownData(VideoDataConversion.List2Bean2(SqlUtil.getDownLoadVideoListWithUserAndCompany(mDaoSession,Setting.getInstance().getUserId(), Setting.getInstance().getCompanyId())));
        initView();
    }

    @Override
    protected void createComponent() {
        super.createComponent();
        ((YunApplation)getApplication()).getAppComponent().inject(this);
    }

    private void initView() {
        ydcustomnavigationview.initTitle(StringUtils.getStringByKey(R.string.my_download))
                .initRightTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // changeEditStatus switches the current page and returns the new mode;
                        // initViewByStatus then stores that mode and relabels the button.
                        initViewByStatus(changeEditStatus());
                    }
                });
        initDownloadHintView();
        initSlidingTabLayout();
        // Starting in NORMAL makes the button show the edit label and leaves editStatusEnum
        // non-null from here on.
        initViewByStatus(EditStatusEnum.NORMAL);
        //右边按钮是否能点
        ydslidingtabcontainerview.initOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Only SCROLL_STATE_IDLE enables the button again. While a page is dragged or
                // settling, the button is disabled and editing is cancelled, so the page being
                // left is put back to NORMAL.
                if(state==ViewPager.SCROLL_STATE_IDLE){
                    ydcustomnavigationview.initRightViewEnable(true);
                }else{
                    //设置右边按钮不能点
                    ydcustomnavigationview.initRightViewEnable(false);
                    //把编辑状态改成普通状态
                    changeEditStatusToNormal();
                }
            }
        });
    }
    //把编辑状态改成普通状态
    private void changeEditStatusToNormal(){
        initViewByStatus(EditStatusEnum.NORMAL);
        // Resets the current page as well as the title button. Any current item that is not a
        // MyVideoDownLoadFragment is cast to MyRecordedVideoDownLoadFragment, because these are
        // the only two page types added.
        if(ydslidingtabcontainerview.getCurrentItem() instanceof MyVideoDownLoadFragment){
            ((MyVideoDownLoadFragment)ydslidingtabcontainerview.getCurrentItem()).initViewByStatus(EditStatusEnum.NORMAL);
        }else{
            ((MyRecordedVideoDownLoadFragment)ydslidingtabcontainerview.getCurrentItem()).initViewByStatus(EditStatusEnum.NORMAL);
        }
    }
    private void initSlidingTabLayout() {
        List<Fragment> fragments = new ArrayList<>();
        List<String> title = new ArrayList<>();
        // Both fragments are created even when a flag later leaves one out, so neither field is
        // null after this method.
        videoFragment = MyVideoDownLoadFragment.newInstance(mDaoSession);
        recordedVideoFragment = MyRecordedVideoDownLoadFragment.newInstance(mDaoSession,this,1);
        // Tab order follows the flag checks. With both flags on, the video page sits at position 0
        // and the recorded page at position 1. Titles are added beside their fragments so the two
        // lists stay index-aligned.
        if (ModeController.isVideoCanDownLoad()){
            fragments.add(videoFragment);
            title.add("录播缓存");
        }
        if (ModeController.isRePlayCanDownLoad()){
            fragments.add(recordedVideoFragment);
            title.add("直播缓存");
        }
        String[] titleArray = title.toArray(new String[title.size()]);
        if(fragments.size()>=1){
            ydslidingtabcontainerview.initData(getSupportFragmentManager(),titleArray, fragments);
            showOrHideTitleBarRight(View.VISIBLE);
            // With a single page the tab strip is hidden, but the title button stays visible.
            if(fragments.size() == 1){
                //隐藏自定义滑动标签
                ydslidingtabcontainerview.changeTablayoutVis(View.GONE);
            }

        }else{
            ydslidingtabcontainerview.changeTablayoutVis(View.GONE);
            showOrHideTitleBarRight(View.GONE);
        }
        



    }
    private void initDownloadHintView() {
        // Both sizes come from DeviceInfoManager and are formatted by FileUtils.getFileSizeBySize;
        // the hint shows the available size, a slash, then the total.
        String available = FileUtils.getFileSizeBySize(DeviceInfoManager.getInstance(this).getSDAvailableSize());
        String total = FileUtils.getFileSizeBySize(DeviceInfoManager.getInstance(this).getSDTotalSize());
        SimplifySpanBuild simplifySpanBuild = new SimplifySpanBuild();
        simplifySpanBuild.append("可用:" + available).append(" / ").append("总共").append(total);
        yd_dl_tv_cache_manage_hint.setText(simplifySpanBuild.build());
    }

    /**
     * Takes a View visibility constant. The null check covers the time after unbind has cleared
     * the field.
     */
    public void showOrHideCacheManagerHint(int status) {
        if (yd_dl_tv_cache_manage_hint != null) {
            yd_dl_tv_cache_manage_hint.setVisibility(status);
        }
    }
    public void showOrHideTitleBarRight(int status){
        ydcustomnavigationview.initRightViewVis(status);
    }

    /**
     * Stores the mode and updates only the title button label; callers switch the fragments
     * themselves.
     */
    private void  initViewByStatus(EditStatusEnum editStatusEnum){
        this.editStatusEnum = editStatusEnum;
        switch (this.editStatusEnum){
            case NORMAL:
                ydcustomnavigationview.initRightTextResStrKeyid(R.string.option_edited);
                break;
            case EDITED:
                ydcustomnavigationview.initRightTextResStrKeyid(R.string.option_cancel);
                break;
        }

    }
    /**
     * Switches the current page to the opposite mode and returns that mode without storing it. Any
     * value other than NORMAL, null included, counts as EDITED and leads to NORMAL.
     */
    private EditStatusEnum changeEditStatus() {
        if (editStatusEnum==EditStatusEnum.NORMAL){
            if(ydslidingtabcontainerview.getCurrentItem() instanceof MyVideoDownLoadFragment){
                ((MyVideoDownLoadFragment)ydslidingtabcontainerview.getCurrentItem()).initViewByStatus(EditStatusEnum.EDITED);
            }else{
                ((MyRecordedVideoDownLoadFragment)ydslidingtabcontainerview.getCurrentItem()).initViewByStatus(EditStatusEnum.EDITED);
            }
            return  EditStatusEnum.EDITED;
        }else{
            if(ydslidingtabcontainerview.getCurrentItem() instanceof MyVideoDownLoadFragment){
                ((MyVideoDownLoadFragment)ydslidingtabcontainerview.getCurrentItem()).initViewByStatus(EditStatusEnum.NORMAL);
            }else{
                ((MyRecordedVideoDownLoadFragment)ydslidingtabcontainerview.getCurrentItem()).initViewByStatus(EditStatusEnum.NORMAL);
            }

            return  EditStatusEnum.NORMAL;
        }

    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_download;
    }
    
}
