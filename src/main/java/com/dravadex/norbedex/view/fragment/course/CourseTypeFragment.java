/*
 * Builds the course filter panel. Two rows of category tags, tracked by itemOneId and
 * itemSecondId, sit beside the type and sort grids. setData replaces the category list, resetId
 * copies the ids from CourseFragment.mCourseTypeBean, and reloadData redraws both tag rows with
 * those ids selected. Tag clicks then change the ids directly. reset clears them and the grids,
 * and genAddParams turns the ids and the grid choices into the request body. The second row is
 * shown only when the chosen top-level type has more than one child.
 */
package com.dravadex.norbedex.view.fragment.course;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norbedex.edu.data.CourseManager;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.DrawableUtils;
import com.norbedex.edu.util.GodUtils;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.database.bean.CourseList;
import com.dravadex.norbedex.view.bean.CourseTypeBean;
import com.dravadex.norbedex.view.fragment.base.BaseCourseTypeFragment;
import com.dravadex.norbedex.view.widget.courseTag.CourseTagAdapter;
import com.dravadex.norbedex.view.widget.courseTag.CourseTagFlowLayout;
import com.zhy.view.flowlayout.TagView;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程列表的筛选：一级、二级分类，课程类型和排序方式。
 * 选中的分类来自 CourseFragment.mCourseTypeBean（首页或分页切换时设置），resetId 读它。
 */
public class CourseTypeFragment extends BaseCourseTypeFragment {
    /** The course types, "全部" first, each top-level type with its second level ("全部" first). */
    public List<CourseTypeBean> mTypeList = new ArrayList<>();
    /**
     * The second-level list currently shown in flowlayoutB. Clicks on that row index into it, so
     * it must always match the list last passed to setFlowData for flowlayoutB.
     */
    private List<CourseTypeBean> mChildList = new ArrayList<>();
    /**
     * 0 means no choice. Only positive ids are put into the request.
     */
    private long itemOneId, itemSecondId;

    public static CourseTypeFragment newInstance() {
        return new CourseTypeFragment();
    }

    @Override
    protected void intType() {
        titleA.setText("一级分类");
        titleB.setText("二级分类");
        titleD.setText("课程类型");
        titleE.setText("排序方式");
        partC.setVisibility(View.GONE);
        // The second row starts hidden. reloadData shows it once a type with several children is
        // selected.
        partB.setVisibility(View.GONE);
        initCourseType();
        setTagClickListener();
        reloadData();
    }

    private CourseManager getCourseManager() {
        // Only works while this fragment is hosted in a CourseFragment. Any other parent fails the
        // cast, and no parent fails the call.
        return ((CourseFragment) getParentFragment()).mCoursePresenter.mCourseManager;
    }

    /** The course categories from system/queryConfigItem. */
    public void setData(ArrayList<CourseList> data) {
        mTypeList = getCourseManager().getTypeData(data);
        // The ids are taken before redrawing so that the new tags open with the current selection.
        resetId();
        reloadData();
    }

    /** Takes the category ids from the selected type: a top-level type, or a second-level one. */
    public void resetId() {
        // For example, a top-level type with id 5 and no parent gives itemOneId 5 and itemSecondId
        // 0. A type with id 7 under parent 3 gives itemOneId 3 and itemSecondId 7.
        CourseTypeBean selected = CourseFragment.mCourseTypeBean;
        itemOneId = 0;
        itemSecondId = 0;
        if (CheckUtil.isNotEmpty(selected) && selected.getId() != null && selected.getId() > 0) {
            if (selected.getParentId() == null || selected.getParentId() <= 0) {
                itemOneId = selected.getId();
            } else {
                itemOneId = selected.getParentId();
                itemSecondId = selected.getId();
            }
        }
    }

    /** Shows the category tags with the current ids selected. */
    public void reloadData() {
        // Before the views exist this does nothing. setData has still stored mTypeList, so a later
        // reloadData can draw it.
        if (flowlayoutA == null) {
            return;
        }
        int first = 0;
        // Starts empty, so when no top-level type matches itemOneId the second row gets no tags
        // and the first row selects index 0.
        mChildList = new ArrayList<>();
        for (int i = 0; i < mTypeList.size(); i++) {
            if (mTypeList.get(i).getId() == itemOneId) {
                // If several entries share the id, the last one wins.
                first = i;
                mChildList = mTypeList.get(i).getChildren();
            }
        }
        setFlowData(mTypeList, flowlayoutA, first);
        int second = 0;
        for (int i = 0; i < mChildList.size(); i++) {
            if (mChildList.get(i).getId() == itemSecondId) {
                second = i;
            }
        }
        setFlowData(mChildList, flowlayoutB, second);
        // Hidden with only one child, which is the "全部" entry alone. Two children, "全部" and one
        // more, make it visible.
        partB.setVisibility(mChildList.size() > 1 ? View.VISIBLE : View.GONE);
    }

    private void setTagClickListener() {
        flowlayoutA.setOnTagClickListener((view, position, parent) -> {
            CourseTypeBean bean = mTypeList.get(position);
            // The id is kept only if the clicked tag is now checked and has a positive id.
            // Unchecking a tag, or picking one whose id is not positive, clears the top-level
            // choice.
            itemOneId = ((TagView) view).isChecked() && bean.getId() > 0 ? bean.getId() : 0;
            // Any second-level choice belongs to the old top-level type, so it is dropped and the
            // second row is redrawn with index 0 selected.
            itemSecondId = 0;
            mChildList = itemOneId > 0 ? bean.getChildren() : new ArrayList<>();
            setFlowData(mChildList, flowlayoutB, 0);
            partB.setVisibility(mChildList.size() > 1 ? View.VISIBLE : View.GONE);
            return true;
        });
        flowlayoutB.setOnTagClickListener((view, position, parent) -> {
            CourseTypeBean bean = mChildList.get(position);
            // Same rule as the first row: an unchecked tag or a non-positive id leaves no
            // second-level choice.
            itemSecondId = ((TagView) view).isChecked() && bean.getId() > 0 ? bean.getId() : 0;
            return true;
        });
    }

    private void setFlowData(List<CourseTypeBean> list, CourseTagFlowLayout tagFlowLayout, int index) {
        // A new adapter is built on every call. Each tag switches its background and its text
        // color between gray and the theme color through state lists.
        CourseTagAdapter<CourseTypeBean> tagAdapter = new CourseTagAdapter<CourseTypeBean>(list) {
            @Override
            public View getView(CourseTagFlowLayout parent, int position, CourseTypeBean courseTypeBean) {
                TextView tag = (TextView) LayoutInflater.from(CourseTypeFragment.this.context).inflate(R.layout.item_course_classfy, parent, false);
                Drawable normal = DrawableUtils.getDrawable(R.drawable.radio_back_normal5);
                Drawable focus = DrawableUtils.tintDrawable(DrawableUtils.getDrawable(R.drawable.radio_back_select5), ColorStateList.valueOf(GodUtils.change10Alpha(CommonUtil.getThemeColor())));
                StateListDrawable selector = DrawableUtils.newDrawableSelector(normal, focus);
                tag.setText(courseTypeBean.getItemName());
                tag.setBackground(selector);
                tag.setTextColor(DrawableUtils.createColorStateList(CommonUtil.getColor(R.color.gray_four), CommonUtil.getThemeColor()));
                return tag;
            }
        };
        tagFlowLayout.setAdapter(tagAdapter);
        // The initial selection is set after the adapter is attached.
        tagAdapter.setSelectedList(index);
    }

    @Override
    protected void reset() {
        itemOneId = 0;
        itemSecondId = 0;
        // reloadData runs with both ids at 0, so the second row empties and hides, and the first
        // row selects index 0 unless an entry has id 0.
        reloadData();
        mTypeAdapter.reset();
        mSortAdapter.reset();
    }

    /**
     * The request body of course/queryCourseNew: type and sort from the two grids, and the
     * category ids when one is chosen.
     */
    @Override
    public JsonObject genAddParams() {
        // Falls back to 10 and 1001 while the grids are absent.
        int type = mTypeAdapter != null ? mTypeAdapter.getCheckedType() : 10;
        int sort = mSortAdapter != null ? mSortAdapter.getCheckedType() : 1001;
        JsonObject params = getCourseManager().genFiltrateParams(type, sort);
        // For the type 7 under 3 example, both itemOneId 3 and itemSecondId 7 are added. With only
        // a top-level choice of 5, just itemOneId is added.
        if (itemOneId > 0) {
            params.addProperty("itemOneId", itemOneId);
        }
        if (itemSecondId > 0) {
            params.addProperty("itemSecondId", itemSecondId);
        }
        return params;
    }
}
