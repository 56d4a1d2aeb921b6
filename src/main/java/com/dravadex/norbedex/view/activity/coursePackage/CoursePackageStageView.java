/*
 * Shows a course package's contents as a two-column grid, driven by the outer
 * CoursePackageDetailViewTwo. Each loadData call builds a fresh adapter. It then either turns
 * every stage into a header child view or fills the grid with the classes that sit outside any
 * stage. The host view passed to the public constructor supplies the context, the paid flag and
 * the host for each stage child view.
 */
package com.dravadex.norbedex.view.activity.coursePackage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norbedex.edu.net.response.bean.CoursePackageNewBean;
import com.norbedex.edu.net.response.bean.StageAndClassTypesBean;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.view.adapter.CoursePackageStageAdapter;

import java.util.List;

/**
 * 课程包介绍
 */
/*@formatter:off*/
public class CoursePackageStageView extends FrameLayout {

    static String YDHXSTRING = "Example Co.";
    private RecyclerView mRecycler;
    /**
     * Host view. Only the CoursePackageDetailViewTwo constructor sets it, and loadData and
     * addStage dereference it, so instances built through the Context constructors must not load
     * data.
     */
    private CoursePackageDetailViewTwo mView;// 外部的View

    public CoursePackageStageView(CoursePackageDetailViewTwo view) {
        this(view.getViewContext());
        // Assigned after this(...) returns, so mView is still null while initView runs.
        this.mView = view;
    }

    private CoursePackageStageView(Context context) {
        this(context, null);
    }

    public CoursePackageStageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoursePackageStageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context context) {
        // Inflating with this as root attaches the layout and returns this, so findViewById below
        // searches the whole view.
        View inflate = LayoutInflater.from(context).inflate(R.layout.view_coursepackage_stage, this);
        mRecycler = inflate.findViewById(R.id.recyclerView);
        mRecycler.setNestedScrollingEnabled(false);
        mRecycler.setLayoutManager(new GridLayoutManager(context, 2));
    }

    public void loadData(CoursePackageNewBean coursePackageNewBean) {
        // When CheckUtil reports the bean empty nothing changes, including any adapter set by an
        // earlier call.
        if (CheckUtil.isEmpty(coursePackageNewBean)) {
            return;
        }
        final CoursePackageStageAdapter adapter = new CoursePackageStageAdapter(
                R.layout.item_coursepackage_detail_mode2_stage, mView.isPaid(), coursePackageNewBean.getId());
        mRecycler.setAdapter(adapter);
        // Only hasStage equal to 1 uses stages; any other value shows the classes outside stages
        // as plain grid items.
        if (coursePackageNewBean.getHasStage() == 1) {// 有阶段
            addStage(coursePackageNewBean.getStageAndClassTypes(), adapter, coursePackageNewBean.getId());
        } else {// 无阶段
            adapter.setNewData(coursePackageNewBean.getOutStageClasses());
        }
    }

    /**
     * 添加阶段
     */
    private void addStage(List<StageAndClassTypesBean> stageList, CoursePackageStageAdapter adapter, int pkgId) {
        if (CheckUtil.isNotEmpty(stageList)) {
            // Headers are added in list order, so the bean's stage order is kept; each child gets
            // the package id through setPkgId before loadData runs.
            for (StageAndClassTypesBean s : stageList) {
                final CoursePackageStageChildView coursePackageStageChildView = new CoursePackageStageChildView(mView);
                coursePackageStageChildView.setPkgId(pkgId);
                adapter.addHeaderView(coursePackageStageChildView);
                coursePackageStageChildView.loadData(s);
            }
        }
    }
}
