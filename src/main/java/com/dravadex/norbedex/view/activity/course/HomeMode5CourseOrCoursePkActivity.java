/*
 * onCreate decides the mode once from the title, builds the matching adapter and its click
 * handler, and gives that adapter both to the base class (mListAdapter) and to the RecyclerView.
 * getType, refresh and loadMore all branch on the same isCoursePk flag, so they must run only
 * after onCreate has set it. Each refresh rebuilds the request parameters from the current keyword
 * and gives them to the presenter. loadMore sends none of its own and pages with whatever the last
 * refresh set.
 */
package com.dravadex.norbedex.view.activity.course;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.bean.CourseNewBean;
import com.norbedex.edu.net.response.bean.CoursePackageNewBean;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.base.BaseSearchNewActivity;
import com.dravadex.norbedex.view.adapter.CourseListAdapterModeFive;
import com.dravadex.norbedex.view.adapter.CoursePackageItemAdapter;
import com.dravadex.norbedex.view.fragment.presenter.CourseOrCoursePkPrenster;

import javax.inject.Inject;

/**
 * Search of home template 5: course packages when the title names them ("课程包搜索"), courses
 * otherwise. CourseOrCoursePkPrenster pages through the results.
 */
public class HomeMode5CourseOrCoursePkActivity extends BaseSearchNewActivity {
    @Inject
    DaoSession mDaoSession;
    @Inject
    NetManager mNetManager;
    public BaseQuickAdapter mCourseOrCoursePkListAdapter;
    private CourseOrCoursePkPrenster mPrenster;
    private boolean isCoursePk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        // A null title falls back to course search. A title such as "课程包搜索" contains "课程包" and
        // selects package search.
        isCoursePk = title != null && title.contains("课程包");
        mPrenster = new CourseOrCoursePkPrenster(this, mNetManager);
        if (isCoursePk) {
            mCourseOrCoursePkListAdapter = new CoursePackageItemAdapter(0);
            mCourseOrCoursePkListAdapter.setOnItemClickListener((adapter, view, position) -> {
                // The cast matches the adapter built in this branch. The null check skips
                // positions for which getItem has no item.
                CoursePackageNewBean bean = (CoursePackageNewBean) adapter.getItem(position);
                if (bean != null) {
                    ModeController.startCoursePackageActivity(mCtx, bean.getId());
                }
            });
        } else {
            mCourseOrCoursePkListAdapter = new CourseListAdapterModeFive();
            mCourseOrCoursePkListAdapter.setOnItemClickListener((adapter, view, position) -> {
                CourseNewBean bean = (CourseNewBean) adapter.getItem(position);
                if (bean != null) {
                    ModeController.startCourseDetailActivity(bean.getClassTypeId());
                }
            });
        }
        // The same adapter goes to the base class and to the RecyclerView, so both work on one
        // list.
        mListAdapter = mCourseOrCoursePkListAdapter;
        mRecyclerView.setAdapter(mCourseOrCoursePkListAdapter);
    }

    @Override
    protected void createComponent() {
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    @Override
    protected int getType() {
        // 1 for package search, 0 for course search.
        return isCoursePk ? 1 : 0;
    }

    @Override
    protected DaoSession getmDaoSession() {
        return mDaoSession;
    }

    public void showCourseView() {
        // The empty hint and the results both first call isShowSearchList(true), so an empty
        // result appears in the same place as a full one.
        isShowSearchList(true);
        showContentView();
    }

    @Override
    public void showEmptyHintView() {
        isShowSearchList(true);
        super.showEmptyHintView();
    }

    @Override
    protected void refresh() {
        // Parameters are captured only here, so a new keyword takes effect on the next refresh,
        // not on loadMore.
        mPrenster.mParams = getNetParams();
        if (isCoursePk) {
            mPrenster.coursePkRefresh();
        } else {
            mPrenster.courseRefresh();
        }
    }

    @Override
    protected void loadMore() {
        // Continues paging with the parameters stored by the last refresh.
        if (isCoursePk) {
            mPrenster.coursePkLoadMore();
        } else {
            mPrenster.courseLoadMore();
        }
    }

    private JsonObject getNetParams() {
        // Starts from the BasicBean defaults, then adds token, schoolId and the keyword as "name".
        JsonObject params = BasicBean.newInstance(YunApplation.context);
        params.addProperty("token", Setting.getInstance().getToken());
        params.addProperty("schoolId", Setting.getInstance().getSchoolId());
        params.addProperty("name", mKeyWord);
        if (isCoursePk) {
            // Package search sends orderBy "zh", and course search sends cusorder 1 instead.
            params.addProperty("orderBy", "zh");
        } else {
            params.addProperty("cusorder", 1);
        }
        return params;
    }
}
