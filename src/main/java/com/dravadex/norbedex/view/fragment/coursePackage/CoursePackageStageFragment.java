/*
 * Shows one course package's classes in a two-column grid, either grouped under stages or as one
 * flat list. initView must run first, because it binds the views and casts the host activity.
 * initData then picks a mode from the package's stage flag and builds the matching adapter and
 * layout manager. Finally it shows the empty image or the content area, depending on whether that
 * adapter holds any data.
 */
package com.dravadex.norbedex.view.fragment.coursePackage;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norbedex.edu.net.response.bean.CourseBean;
import com.norbedex.edu.net.response.bean.CoursePackageNewBean;
import com.norbedex.edu.net.response.bean.StageAndClassTypesBean;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.view.activity.coursePackage.CoursePackageDetailActivity;
import com.dravadex.norbedex.view.adapter.CourseItemAdapter;
import com.dravadex.norbedex.view.adapter.StageCourseExpandableItemAdapter;
import com.dravadex.norbedex.view.fragment.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class CoursePackageStageFragment extends BaseFragment {

    @BindView(R.id.my_favorite_empty)
    ImageView emptyView;

    @BindView(com.gensee.demo.R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.li_yd_verline)
    LinearLayout li_yd_verline;
    @BindView(R.id.li_content)
    LinearLayout li_content;
    
    static String YDHXSTRING =  "Example Corp";
    BaseQuickAdapter adapter;
    CoursePackageNewBean coursePackageBean;

    /**
     * Host activity cast in initView; stage-mode purchase callbacks are forwarded to it.
     */
    CoursePackageDetailActivity activity;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_course_package_stage);
        ButterKnife.bind(this,mContentView);
         // The cast throws ClassCastException if this fragment is hosted by any other activity
         // type.
         activity = (CoursePackageDetailActivity) getActivity();
    }

    @Override
    protected void setListener() {
    }

    @Override
    public void onFirstUserVisible(boolean isFirstVisible) {
    }

    @Override
    public void onUserInvisible() {
    }

    @Override
    public void onUserVisible() {
    }

    /**
     * 初始化
     *
     * @param coursePackageBean
     */
    public void initData(CoursePackageNewBean coursePackageBean) {

        this.coursePackageBean = coursePackageBean;

        // Only the value 1 selects stage mode; any other value takes the flat branch below.
        if (coursePackageBean.getHasStage() == 1) {//有阶段信息
            //显示竖线
            li_yd_verline.setVisibility(View.VISIBLE);

            // Holds one entry per stage, each carrying its class types as sub-items.
            List mData = new ArrayList<>();

            List<StageAndClassTypesBean> stageAndClassTypes = coursePackageBean.getStageAndClassTypes();

            if (CheckUtil.isNotEmpty(stageAndClassTypes)) {

                for (StageAndClassTypesBean classTypesBean : stageAndClassTypes) {
                    List<CourseBean> classTypes = classTypesBean.getClassTypes();

                    if ( CheckUtil.isNotEmpty(classTypes)) {
                        // Numbering restarts at 0 for each stage, so a stage with three classes
                        // gives them positions 0, 1 and 2.
                        int postion = 0;
                        for (CourseBean classtype : classTypes) {
                            classtype.setPostion(postion);
                            // Each class inherits its stage's purchase flag.
                            classtype.setBuyFlag(classTypesBean.getIsBuy());
                            classTypesBean.addSubItem(classtype);
                            postion++;
                        }
                    }
                    // A stage is added even when it has no class types, so it still shows up as a
                    // header.
                    mData.add(classTypesBean);
                }
            }

            int coursePkId = coursePackageBean.getId();
            adapter = new StageCourseExpandableItemAdapter(mData,false)
                    .initPkgId(coursePkId)
                    //阶段模式下的回调：购买课程包中阶段下的指定班型
                    .setMListener(classTypesId -> activity.buyStageAndClassTypes(classTypesId));

            GridLayoutManager manager1 = new GridLayoutManager(activity, 2);
            manager1.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Items whose view type is 1 take one of the two columns; any other type spans
                    // both columns.
                    return (adapter.getItemViewType(position) == 1) ? 1 : manager1.getSpanCount();
                }
            });
            recyclerview.setAdapter(adapter);
            recyclerview.setLayoutManager(manager1);

        } else {//没有阶段信息
            //不显示竖线
            li_yd_verline.setVisibility(View.GONE);
            List<CourseBean> outStageClasses = coursePackageBean.getOutStageClasses();
            if (CheckUtil.isNotEmpty(outStageClasses)) {
                // Here numbering starts at 1 because the counter is incremented before it is set,
                // so three classes get positions 1, 2 and 3.
                int postion = 0;
                for (CourseBean classtype : outStageClasses) {
                    postion++;
                    classtype.setPostion(postion);
                }
            }

             int coursePkId = coursePackageBean.getId();
            adapter = new CourseItemAdapter(false)
                    .initPkgId(coursePkId);
            adapter.setNewData(outStageClasses);
            GridLayoutManager manager1 = new GridLayoutManager(activity, 2);
            recyclerview.setAdapter(adapter);
            recyclerview.setLayoutManager(manager1);
            // The 30-pixel top padding is applied only in flat mode.
            recyclerview.setPadding(0, 30, 0, 0);
        }

        // In stage mode the adapter data is the stage list, so a package whose stages have no
        // classes still shows the content area rather than the empty image.
        if (CheckUtil.isNotEmpty(adapter) && CheckUtil.isNotEmpty(adapter.getData())) {
            emptyView.setVisibility(View.GONE);
            li_content.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            li_content.setVisibility(View.GONE);
        }
    }

}
