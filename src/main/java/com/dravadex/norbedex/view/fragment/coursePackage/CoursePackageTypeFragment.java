/*
 * Drives the course package filter panel. setData takes the category tree and puts a "全部" entry
 * with an empty code at the head of the first level and of every non-null second level. setChecked
 * then turns a wanted code into the selected tags and the two codes. After that, tag clicks on
 * either row update itemOneCode and itemSecondCode directly, and genAddParams reads those codes
 * and the sort adapter to build the list request. setChecked may run before the views exist: it
 * still computes the codes and skips only the drawing, which intType repeats once the panel is
 * built.
 */
package com.dravadex.norbedex.view.fragment.coursePackage;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.bean.CategoryBean;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.DrawableUtils;
import com.norbedex.edu.util.GodUtils;
import com.norbedex.edu.view.event.CoursePKToTabLayoutPositionEvent;
import com.norbedex.edu.view.typeEnum.ThemeModeEnum;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.view.fragment.base.BaseCourseTypeFragment;
import com.dravadex.norbedex.view.widget.courseTag.CourseTagAdapter;
import com.dravadex.norbedex.view.widget.courseTag.CourseTagFlowLayout;
import com.zhy.view.flowlayout.TagView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 课程包列表的筛选：一级、二级分类（按分类编码）和排序方式。
 */
public class CoursePackageTypeFragment extends BaseCourseTypeFragment {
    /**
     * The first-level rows; after setData its index 0 is the "全部" entry, so tag positions in row A
     * index this list directly.
     */
    private List<CategoryBean> mDatas = new ArrayList<>();
    /** The second level under the chosen first-level category ("全部" first). */
    public List<CategoryBean> mChildBean;
    private String mSelectedId;
    /**
     * The codes genAddParams sends; "" means no filter at that level.
     */
    private String itemOneCode = "", itemSecondCode = "";

    public static CoursePackageTypeFragment newInstance() {
        return new CoursePackageTypeFragment();
    }

    @Override
    protected void intType() {
        // Only the first-level, second-level and sort parts are used and the others are hidden;
        // the click listeners need the flow layouts, and setChecked then draws any selection
        // setData computed earlier.
        titleA.setText("一级分类");
        titleB.setText("二级分类");
        titleE.setText("排序方式");
        titleD.setVisibility(View.GONE);
        recyclerType.setVisibility(View.GONE);
        partB.setVisibility(View.GONE);
        partC.setVisibility(View.GONE);
        initCoursePackageType();
        setTagClickListener();
        setChecked();
    }

    /** The category code whose tags setChecked selects (a first- or second-level code). */
    public void setMSelectedId(String code) {
        mSelectedId = code;
    }

    public void setData(List<CategoryBean> data, String categoryCode) {
        // The "全部" entries are inserted into the given list and its child lists themselves, not
        // into copies made here.
        mDatas = data == null ? new ArrayList<>() : data;
        mDatas.add(0, all());
        for (CategoryBean bean : mDatas) {
            if (bean.getNextLeve() != null) {
                bean.getNextLeve().add(0, all());
            }
        }
        mSelectedId = categoryCode;
        setChecked();
    }

    /**
     * The "全部" entry: its empty code makes genAddParams send no categoryCode for that level.
     */
    private static CategoryBean all() {
        CategoryBean all = new CategoryBean();
        all.setName("全部");
        all.setCode("");
        return all;
    }

    /** Selects the tags of mSelectedId, at whichever level it stands. */
    public void setChecked() {
        // Both indexes stay 0, the "全部" tags, for an empty mSelectedId or a code found nowhere; if
        // a code appears more than once the last match wins. Example: with [全部, A(code a, children
        // 全部, a1, a2)] and mSelectedId a2, i=1 and j=2 match, giving first=1, second=2,
        // itemOneCode a, itemSecondCode a2, and A's children in row B.
        int first = 0, second = 0;
        itemOneCode = "";
        itemSecondCode = "";
        mChildBean = null;
        for (int i = 0; i < mDatas.size() && !TextUtils.isEmpty(mSelectedId); i++) {
            CategoryBean bean = mDatas.get(i);
            if (mSelectedId.equals(bean.getCode())) {
                first = i;
                itemOneCode = bean.getCode();
                mChildBean = bean.getNextLeve();
            } else if (bean.getNextLeve() != null) {
                for (int j = 0; j < bean.getNextLeve().size(); j++) {
                    if (mSelectedId.equals(bean.getNextLeve().get(j).getCode())) {
                        first = i;
                        second = j;
                        itemOneCode = bean.getCode();
                        itemSecondCode = mSelectedId;
                        mChildBean = bean.getNextLeve();
                    }
                }
            }
        }
        if (flowlayoutA == null) {
            return;
        }
        setFlowData(mDatas, flowlayoutA, first);
        // A child list of size 1 holds only the "全部" entry that setData adds, so row B shows only
        // when a real second-level category exists.
        boolean moreB = CheckUtil.isNotEmpty(mChildBean) && mChildBean.size() > 1;
        setFlowData(moreB ? mChildBean : null, flowlayoutB, second);
        partB.setVisibility(moreB ? View.VISIBLE : View.GONE);
    }

    private void setTagClickListener() {
        flowlayoutA.setOnTagClickListener((view, position, parent) -> {
            CategoryBean bean = mDatas.get(position);
            // isChecked reflects the tag after the click, so unchecking a tag or picking "全部"
            // leaves itemOneCode empty and hides row B; any click here clears the second-level
            // choice and redraws row B at index 0.
            itemOneCode = ((TagView) view).isChecked() && bean.getCode() != null ? bean.getCode() : "";
            itemSecondCode = "";
            mChildBean = bean.getNextLeve();
            boolean moreB = !TextUtils.isEmpty(itemOneCode) && CheckUtil.isNotEmpty(mChildBean) && mChildBean.size() > 1;
            setFlowData(moreB ? mChildBean : null, flowlayoutB, 0);
            partB.setVisibility(moreB ? View.VISIBLE : View.GONE);
            // In theme mode four the tapped position is also posted on EventBus for a tab layout
            // to follow.
            if (ModeController.queryMainMode() == ThemeModeEnum.MODE_FOUR.getModeCode()) {
                EventBus.getDefault().post(new CoursePKToTabLayoutPositionEvent(position));
            }
            return true;
        });
        flowlayoutB.setOnTagClickListener((view, position, parent) -> {
            // mChildBean is the list row B was last filled from, so the position indexes it
            // directly.
            CategoryBean bean = mChildBean.get(position);
            itemSecondCode = ((TagView) view).isChecked() && bean.getCode() != null ? bean.getCode() : "";
            return true;
        });
    }

    private void setFlowData(List<CategoryBean> list, CourseTagFlowLayout tagFlowLayout, int index) {
        // A new adapter is built on each call, replacing the previous tags; each tag gets a
        // selector from a plain drawable and one tinted with the theme color through
        // change10Alpha, and text colors from gray_four and the theme color.
        CourseTagAdapter<CategoryBean> tagAdapter = new CourseTagAdapter<CategoryBean>(list) {
            @Override
            public View getView(CourseTagFlowLayout parent, int position, CategoryBean categoryBean) {
                TextView tag = (TextView) LayoutInflater.from(CoursePackageTypeFragment.this.context).inflate(R.layout.item_course_classfy, parent, false);
                Drawable normal = DrawableUtils.getDrawable(R.drawable.radio_back_normal5);
                Drawable focus = DrawableUtils.tintDrawable(DrawableUtils.getDrawable(R.drawable.radio_back_select5), ColorStateList.valueOf(GodUtils.change10Alpha(CommonUtil.getThemeColor())));
                StateListDrawable selector = DrawableUtils.newDrawableSelector(normal, focus);
                tag.setText(categoryBean.getName());
                tag.setBackground(selector);
                tag.setTextColor(DrawableUtils.createColorStateList(CommonUtil.getColor(R.color.gray_four), CommonUtil.getThemeColor()));
                return tag;
            }
        };
        tagFlowLayout.setAdapter(tagAdapter);
        // The index marks which tag is drawn as selected; itemOneCode and itemSecondCode are not
        // touched here.
        tagAdapter.setSelectedList(index);
    }

    @Override
    protected void reset() {
        // An empty id makes setChecked clear both codes and select the "全部" tags at index 0.
        mSelectedId = "";
        setChecked();
        mSortAdapter.reset();
    }

    /**
     * The request body of coursePackage/queryClassPackageNew: the chosen category code (the second
     * level when chosen) and the sort (orderBy zh, hot, new, asc or desc).
     */
    @Override
    public JsonObject genAddParams() {
        JsonObject params = BasicBean.newInstance();
        params.addProperty("token", Setting.getInstance().getToken());
        params.addProperty("schoolId", Setting.getInstance().getSchoolId());
        // The second-level code wins when set; for example itemOneCode a with itemSecondCode ""
        // sends categoryCode a, and both empty send no categoryCode at all.
        String code = !TextUtils.isEmpty(itemSecondCode) ? itemSecondCode : itemOneCode;
        if (!TextUtils.isEmpty(code)) {
            params.addProperty("categoryCode", code);
        }
        String orderBy = "zh";
        // Without a sort adapter the type is 1101, which, like any type not listed, keeps zh.
        switch (mSortAdapter != null ? mSortAdapter.getCheckedType() : 1101) {
            case 1104:
                orderBy = "hot";
                break;
            case 1105:
                orderBy = "new";
                break;
            case 1103:
                orderBy = "desc";
                break;
            case 1102:
                orderBy = "asc";
                break;
            default:
                break;
        }
        params.addProperty("orderBy", orderBy);
        return params;
    }
}
