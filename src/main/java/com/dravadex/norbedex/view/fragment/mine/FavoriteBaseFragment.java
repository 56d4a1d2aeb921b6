/*
 * Shared state for the favorites tabs: the host activity, the page counter, and whether the tab is
 * in normal view or delete mode, with a select-all flag. initState puts the mode back to NORMAL
 * and clears select-all, and leaves the page counter as it is.
 */
package com.dravadex.norbedex.view.fragment.mine;

import com.dravadex.norbedex.view.activity.mine.FavoriteActivity;
import com.dravadex.norbedex.view.fragment.base.BaseFragment;

public abstract class FavoriteBaseFragment extends BaseFragment {
    public FavoriteActivity activity; //我的收藏Activity
    public int mNextRequestPage = 1; //请求页码
    public static final int NORMAL = 0; //普通显示
    public static final int DELETE = 1; //取消收藏
    public int mStatus = NORMAL; //当前显示状态
    public static final int PAGE_SIZE = 12;
    public boolean checkAllStatus = false; //是否全选


    public int getStatus(){
        return this.mStatus;
    }

    //初始化
    public void initState(){
        mStatus = NORMAL;
        checkAllStatus=false;
    }
}
