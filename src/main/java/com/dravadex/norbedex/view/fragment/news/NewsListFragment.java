/*
 * Shows a news home screen made of a title bar, a tab strip and a pager whose pages are
 * NewsFragment instances, one per news type fetched from the server. newInstance stores the title
 * in the arguments. initView binds the views, sets that title (or the news string when there are
 * no arguments), hides the back button and starts the type request. On a success flag, initTabs
 * prepends an all-types entry, builds one page per type and links the pager to the tab strip; any
 * other flag is reported through noticeError.
 */
package com.dravadex.norbedex.view.fragment.news;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.GartaroApiListResult;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.view.bean.NewsTypeBean;
import com.dravadex.norbedex.view.fragment.base.BaseFragment;
import com.dravadex.norbedex.view.fragment.component.MenuBarTab;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;

import java.util.ArrayList;
import java.util.List;

/**
 * describe : 资讯首页
 */
public class NewsListFragment extends BaseFragment {

    static String YDHXSTRING = "Example Corp";

    @BindView(com.norbedex.edu.ysk.R.id.ydcustomnavigationview)
    YDCustomNavigationView ydcustomnavigationview;

    @BindView(com.norbedex.edu.ysk.R.id.slidingtablayout)
    SlidingTabLayout slidingtablayout;

    @BindView(R.id.viewpager)
    ViewPager mViewpager;

    @BindView(R.id.space)
    View mSpace;


    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private NetManager mNetManager;
    private String mTitleContent;

    public NewsListFragment() {
    }

    /**
     * Stores the title under "homeTabTitle", the key initView reads back; the same title is later
     * passed on to every NewsFragment page.
     */
    public static NewsListFragment newInstance(String title) {
        NewsListFragment fragment = new NewsListFragment();
        Bundle arg = new Bundle();
        arg.putString("homeTabTitle", title);
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = getActivity();
        // The net manager is taken from the host only when the host is a MenuBarTab; otherwise
        // mNetManager stays null.
        if (activity instanceof MenuBarTab) {
            mNetManager = ((MenuBarTab) activity).getNetManager();
        }
    }

    @Override
    protected void initView(Bundle mSavedInstanceState) {
        setContentView(R.layout.activity_news);
        // Binding must come after the layout is set and before any bound field is used, since the
        // navigation view is used on the next lines.
        ButterKnife.bind(this, mContentView);
        Bundle arguments = getArguments();

        // Without arguments, mTitleContent stays null, and that null is what initTabs passes to
        // each NewsFragment.
        if (arguments != null) {
            mTitleContent = arguments.getString("homeTabTitle");
            ydcustomnavigationview.initTitle(mTitleContent);
        } else {
            ydcustomnavigationview.initTitle(context.getString(R.string.news));
        }
        //隐藏返回按钮
        ydcustomnavigationview.hideLeftView();
        getTitleTypes();
    }

    @Override
    protected void setListener() {

    }

    private void getTitleTypes() {
        // The request body is the shared basic parameters plus the token kept in Setting.
        JsonObject array = BasicBean.newInstanceIncludeMore(YunApplation.context);
        array.addProperty("token", Setting.getInstance().getToken());
        NetManager.getApiDataFirstNet("news/queryNewsType", array)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(this) {
            @Override
            protected void onHandleSuccess(Response<String> responseBodyResponse) {
                String response = responseBodyResponse.body();
                GartaroApiListResult<NewsTypeBean> result = JsonUtil.json2Bean(response, new TypeToken<GartaroApiListResult<NewsTypeBean>>() {
                });
                if (result.getFlag() == 0) {//正确
                    List<NewsTypeBean> ydBuildCourseBeans = result.getData();
                    initTabs(ydBuildCourseBeans);
                } else {
                    noticeError(result.getMsg());
                }
            }
        });
    }

    /**
     * Inserts an entry with id 0 at the front of the received list itself. For example, three
     * types from the server give four tabs and four pages, the first with id 0.
     */
    private void initTabs(List<NewsTypeBean> data) {
        // Clearing first keeps a second call from stacking new pages on top of the old ones.
        mFragments.clear();
        ArrayList<String> mTitles= new ArrayList<>();
        data.add(0,new NewsTypeBean(0,"全部"));
        for (NewsTypeBean datum : data) {
            //新建一个Fragment来展示ViewPager item的内容，并传递参数
            mTitles.add(datum.getName());
            NewsFragment fragment = NewsFragment.newsInstance(datum.getId(),mTitleContent);
            mFragments.add(fragment);
        }
        // A limit equal to the page count keeps every page alive once created, so switching tabs
        // does not rebuild them.
        mViewpager.setOffscreenPageLimit(mFragments.size());
        //将ViewPager和Tabs绑定起来
        String[] strings = mTitles.toArray(new String[0]);
        FragmentActivity activity = getActivity();
        // The response can arrive after the fragment has left its activity; in that case the pager
        // is not linked to the tabs.
        if (activity != null) {
            slidingtablayout.setViewPager(mViewpager, strings, activity, mFragments);
        }
        slidingtablayout.onPageSelected(0);
        // When the server returns an empty type list, only the all-types tab exists, so the tab
        // strip and the spacer are hidden; with two or more tabs, both show.
        slidingtablayout.setVisibility(mFragments.size() > 1 ? View.VISIBLE : View.GONE);
        slidingtablayout.setTextUnselectColor(CommonUtil.getColor(R.color.gray_one));
        slidingtablayout.setTextSelectColor(CommonUtil.getThemeColor());
        mSpace.setVisibility(mFragments.size() > 1 ? View.VISIBLE : View.GONE);

    }


    @Override
    public void onUserVisible() {

    }

    @Override
    public void onFirstUserVisible(boolean isVisibleToUserEver) {

    }

    @Override
    public void onUserInvisible() {

    }

    /**
     * Undoes the hideLeftView call made in initView; call this only after initView, because the
     * navigation view is bound there.
     */
    public void showBackIcon() {
        ydcustomnavigationview.showLeftView();
    }

}
