/*
 * Shows the user's training plans in three tabs, each a MyTrainingPlanFragment built with one of
 * the codes 1, 2 and 3. initViewsAndData sets the navigation title and then builds the tabs with
 * plain titles. updateTabTitle later replaces all three titles with versions that carry counts,
 * addressed by positions 0 to 2.
 */
package com.dravadex.norbedex.view.activity.mine;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.norbedex.edu.YunApplation;
import com.norbedex.edu.ysk.R;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.fragment.mine.MyTrainingPlanFragment;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;
import com.dravadex.norbedex.view.widget.YDSlidingTabContainerView;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * @Describe 我的培训计划
 */
public class MyTrainingPlanActivity extends BaseActivity {

    @BindView(R.id.ydslidingtabcontainerview)
    YDSlidingTabContainerView ydslidingtabcontainerview;
    @BindView(R.id.ydcustomnavigationview)
    YDCustomNavigationView ydcustomnavigationview;

    @Inject
    DaoSession mDaoSession;
    ArrayList<Fragment> tabFragments=new ArrayList<>();
    private String pkgTitle;
    /**
     * Nothing in this class changes it from 1; getSort returns the current value.
     */
    public int sort=1;//1：学习中2：已过期 3：已下架

    public int getSort() {
        return sort;
    }

    static String YDHXSTRING = "示例企业集团";

    @Override
    protected void initViewsAndData() {
        super.initViewsAndData();
        initView();
        initTab();
        initAddSortView();
    }

    @Override
    protected void createComponent() {
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }
    private void initView() {
        pkgTitle=getResources().getString(com.dravadex.norbedex.R.string.my_trainingplan);
        ydcustomnavigationview.initTitle(pkgTitle);
    }

    private void initTab(){
        // The constructor arguments follow the codes in the sort comment, in the same order as the
        // titles below.
        tabFragments.add(new MyTrainingPlanFragment(1));
        tabFragments.add(new MyTrainingPlanFragment(2));
        tabFragments.add(new MyTrainingPlanFragment(3));
        String[] titles = {"学习中", "已过期","已下架"};
        ydslidingtabcontainerview.initData(getSupportFragmentManager(),titles,tabFragments);
    }

    /**
     * 根据分类获取数据返回给Tab
     */
    public void updateTabTitle(int learningCount, int expiredCount, int offShelfCount) {
        // Positions match initTab: updateTabTitle(4, 2, 0) gives 学习中(4), 已过期(2) and 已下架(0).
        ydslidingtabcontainerview.setTitle("学习中"+"("+learningCount+")",0);
        ydslidingtabcontainerview.setTitle("已过期"+"("+expiredCount+")",1);
        ydslidingtabcontainerview.setTitle("已下架"+"("+offShelfCount+")",2);
    }
    private void initAddSortView() {
    }

    @Override
    protected int getLayoutId() {
        // This layout must provide both ids used by the view binding.
        return com.dravadex.norbedex.R.layout.activity_my_training_plan;
    }

}
