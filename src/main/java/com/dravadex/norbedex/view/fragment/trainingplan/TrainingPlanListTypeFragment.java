/*
 * Builds a three-level category filter for a training plan list. setData loads the first row, and
 * tapping a tag fills the next row with that item's children. The id chosen at each level feeds
 * genAddParams as a request filter. When setData gets a preselected id, it searches the tree in a
 * background task and then restores all three rows in fillData. The index fields mFirst, mSecond
 * and mThird are shared by that search, by fillData and by the layout listeners, which expand a
 * row when its restored tag lies past the visible lines.
 */
package com.dravadex.norbedex.view.fragment.trainingplan;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.net.response.bean.TrainingPlanCategoryBean;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.DrawableUtils;
import com.norbedex.edu.util.GodUtils;
import com.norbedex.edu.util.download.AsyncTask;
import com.norbedex.edu.view.event.CoursePKToTabLayoutPositionEvent;
import com.norbedex.edu.view.typeEnum.ThemeModeEnum;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.view.fragment.base.BaseCourseTypeFragment;
import com.dravadex.norbedex.view.widget.courseTag.CourseTagAdapter;
import com.dravadex.norbedex.view.widget.courseTag.CourseTagFlowLayout;
import com.zhy.view.flowlayout.TagView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：培训计划列表分类
 *
 */
public class TrainingPlanListTypeFragment extends BaseCourseTypeFragment {
    static String YDHXSTRING = "示例企业";
    public boolean isSelected;
    /**
     * Category id to restore. setData sets it from its id argument before the tree search compares
     * every item against it.
     */
    long mSelectedId;
    /**
     * Chosen first-level id. 0 means no filter at that level, and genAddParams then leaves out all
     * category ids.
     */
    long itemOneId;
    private long itemSecondId, itemThirdId;
    /**
     * mDatas is the full top-level list, including the inserted "all" items. mChildBean and
     * mThirdBean hold the children lists shown in rows B and C; the tag listeners, the restore
     * search, fillData and the layout listeners all read and overwrite them.
     */
    private List<TrainingPlanCategoryBean> mDatas, mThirdBean;
    public List<TrainingPlanCategoryBean> mChildBean;

    public void setItemOneId(long itemOneId) {
        this.itemOneId = itemOneId;
    }

    public void setMSelectedId(long mSelectedId) {
        this.mSelectedId = mSelectedId;
    }

    /**
     * Positions of the restored item in rows A, B and C, where -1 means no match at that level.
     * clearIndex resets them so a later layout pass does not force a row open again.
     */
    private int mFirst = -1, mSecond = -1, mThird = -1;

    public static TrainingPlanListTypeFragment newInstance() {
        return new TrainingPlanListTypeFragment();
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        ydcustomnavigationview.setVisibility(View.VISIBLE);
    }

    @Override
    protected void intType() {
        // Shows the three row titles, then empties rows B and C, hides their sections and zeroes
        // every chosen id, so only row A is shown until a first-level tag is tapped.
        partC.setVisibility(View.VISIBLE);
        flowlayoutC.setVisibility(View.VISIBLE);
        titleA.setText("一级分类");
        titleB.setText("二级分类");
        titleC.setText("三级分类");
        setFlowData(null, flowlayoutB, 0);
        setFlowData(null, flowlayoutC, 0);
        partB.setVisibility(View.GONE);
        partC.setVisibility(View.GONE);
        mChildBean = null;
        mThirdBean = null;
        itemOneId = 0;
        itemSecondId = 0;
        itemThirdId = 0;
        initTrainingPlanListSort();
    }

    /*
     * 培训计划筛选参数：
     * category1Id/category2Id/category3Id 逐级分类Id，orderBy:排序方式
     * @return JsonObject
     */
    @Override
    public JsonObject genAddParams() {
        JsonObject json = new JsonObject();
        // The filters are nested: a second-level id is sent only with a first-level id, and a
        // third-level id only with both. For example, itemOneId 5, itemSecondId 0 and itemThirdId
        // 9 send only category1Id "5".
        if (itemOneId>0){
            json.addProperty("category1Id", itemOneId+"");//一级赛选
            if (itemSecondId>0){
                json.addProperty("category2Id", itemSecondId+"");//二级赛选
                if (itemThirdId>0)
                json.addProperty("category3Id", itemThirdId+"");//三级赛选
            }
        }
        // The sort order comes from the sort adapter when one exists, otherwise it is "1". Ids and
        // order are all sent as strings.
        json.addProperty("orderBy", mTypeAdapter != null ? mTypeAdapter.getCheckedType() + "" : 1 + "");
        return json;
    }

    @Override
    protected void reset() {
        // The indexes are cleared first so the layout listeners stop expanding rows toward an old
        // restored position.
        clearIndex();
        itemThirdId=0;
        itemSecondId=0;
        itemOneId=0;

        typeMoreA.setSelected(false);
        typeMoreB.setSelected(false);
        typeMoreC.setSelected(false);
        // Row A keeps its tags but collapses to 3 lines and rechecks position 0, which is the
        // inserted "all" item.
        if (flowlayoutA.getVisibility() == View.VISIBLE && flowlayoutA.getAdapter() != null){
            flowlayoutA.setMaxLine(3);
            flowlayoutA.getAdapter().setSelectedList(new int[]{0});
            flowlayoutA.getAdapter().notifyDataChanged();
            flowlayoutA.requestLayout();
        }

        // Rows B and C are emptied and hidden rather than rechecked, because their content depends
        // on the first-level choice.
        if (flowlayoutB.getVisibility() == View.VISIBLE && flowlayoutB.getAdapter() != null){
            flowlayoutB.setMaxLine(3);
            setFlowData(null, flowlayoutB, 0);
            partB.setVisibility(View.GONE);
        }
        if (flowlayoutC.getVisibility() == View.VISIBLE && flowlayoutC.getAdapter() != null){
            flowlayoutC.setMaxLine(3);
            setFlowData(null, flowlayoutC, 0);
            partC.setVisibility(View.GONE);
        }
        initTrainingPlanListSort();
    }

    public void setData(List<TrainingPlanCategoryBean> data, long id) {
        // An id-0 "all" item is placed at the head of this list and of every nested children list,
        // so position 0 in any row means no filter.
        TrainingPlanCategoryBean trainingPlanCategoryBean = new TrainingPlanCategoryBean();
        trainingPlanCategoryBean.setId(0L);
        trainingPlanCategoryBean.setName("全部");
        List<TrainingPlanCategoryBean> allData = genAllData(data, trainingPlanCategoryBean);
        mDatas = allData;
        // A positive id with non-empty data starts the asynchronous restore; otherwise row A is
        // shown with "all" checked. mDatas is assigned just before this because the background
        // search reads it.
        if (CheckUtil.isNotEmpty(data) && id > 0) {
            itemThirdId = id;
            mSelectedId = id;
            setChecked();
        } else {
            setFlowData(allData, flowlayoutA, 0);
        }
        setTagClickListener(allData);
        setLayoutListener();
    }

    private void setTagClickListener(List<TrainingPlanCategoryBean> data) {
        flowlayoutA.setOnTagClickListener((view, position, parent) -> {
            // A first-level tap takes that item's children for row B. The row shows only with more
            // than one entry, since a list holding just the "all" item offers no choice.
            mChildBean = data.get(position).getChildren();
            boolean moreB = CheckUtil.isNotEmpty(mChildBean) && mChildBean.size() > 1;
            partB.setVisibility(moreB ? View.VISIBLE : View.GONE);
                // Checked means the tap selected this tag. Unchecked means it was toggled off,
                // which drops the first-level filter and hides rows B and C.
                if (((TagView) view).isChecked()) {
                    itemOneId = data.get(position).getId();
                    if (moreB) {
                        setFlowData(mChildBean, flowlayoutB, 0);
                    } else {
                        setFlowData(null, flowlayoutB, 0);
                    }
                    setFlowData(null, flowlayoutC, 0);
                    partC.setVisibility(View.GONE);
                } else {
                    itemOneId = 0;
                    setFlowData(null, flowlayoutB, 0);
                    partB.setVisibility(View.GONE);
                    setFlowData(null, flowlayoutC, 0);
                    partC.setVisibility(View.GONE);
                }
                // Any change at level one invalidates the lower selections.
                itemSecondId = 0;
                itemThirdId = 0;
                // In the MODE_FOUR theme mode the tapped position is also posted on the default
                // EventBus as a CoursePKToTabLayoutPositionEvent.
                if (ModeController.queryMainMode()==ThemeModeEnum.MODE_FOUR.getModeCode()){
                    EventBus.getDefault().post(new CoursePKToTabLayoutPositionEvent(position));
                }
            return true;
        });
        flowlayoutB.setOnTagClickListener((view, position, parent) -> {
            // Depends on mChildBean still being the list shown in row B. The same more-than-one
            // rule decides whether row C shows.
            mThirdBean = mChildBean.get(position).getChildren();
            boolean moreC = CheckUtil.isNotEmpty(mThirdBean) && mThirdBean.size() > 1;
            partC.setVisibility(moreC ? View.VISIBLE : View.GONE);
                if (((TagView) view).isChecked()) {
                    itemSecondId = mChildBean.get(position).getId();
                    if (moreC) {
                        setFlowData(mThirdBean, flowlayoutC, 0);
                    } else {
                        setFlowData(null, flowlayoutC, 0);
                    }
                } else {
                    itemSecondId = 0;
                    setFlowData(null, flowlayoutC, 0);
                }
                itemThirdId = 0;
            return true;
        });
        flowlayoutC.setOnTagClickListener((view, position, parent) -> {
                if (((TagView) view).isChecked()) {
                    // mThirdBean must be the list shown in row C, as set by the row-B click or by
                    // the restore search.
                    itemThirdId = mThirdBean.get(position).getId();
                } else {
                    itemThirdId = 0;
                }
            return true;
        });
    }

    // 在每一级分类列表开头插入“全部”项
    private List<TrainingPlanCategoryBean> genAllData(List<TrainingPlanCategoryBean> result, TrainingPlanCategoryBean all) {
        // Works in place on the given list and on every nested children list, so the caller's data
        // is changed. The single "all" instance is shared by every level.
        result.add(0, all);
        for (TrainingPlanCategoryBean allbean : result) {
            final List<TrainingPlanCategoryBean> childBeans = allbean.getChildren();
            if (childBeans != null) {
                genAllData(childBeans, all);
            }
        }
        return result;
    }

    @OnClick(R.id.type_moreA)
    void moreA() {
        // Clears the restore indexes so the layout listener does not force the row open again
        // after the user collapses it.
        clearIndex();
        boolean selected = typeMoreA.isSelected();
        typeMoreA.setSelected(!selected);
        // A selected button means the row is expanded. An expanded row collapses to 3 lines; a
        // collapsed row is allowed 10000 lines, which is effectively no limit.
        flowlayoutA.setMaxLine(selected ? 3 : 10000);
        flowlayoutA.requestLayout();
    }

    @OnClick(R.id.type_moreB)
    void moreB() {
        // Same toggle as moreA, for row B.
        clearIndex();
        boolean selected = typeMoreB.isSelected(); 
        typeMoreB.setSelected(!selected);
        flowlayoutB.setMaxLine(selected ? 3 : 10000);
        flowlayoutB.requestLayout();
    }

    @OnClick(R.id.type_moreC)
    void moreC() {
        // Same toggle as moreA, for row C.
        clearIndex();
        boolean selected = typeMoreC.isSelected();
        typeMoreC.setSelected(!selected);
        flowlayoutC.setMaxLine(selected ? 3 : 10000);
        flowlayoutC.requestLayout();
    }

    public void setChecked() {
        // doInBackground runs the search and onPostExecute then calls fillData, so the rows are
        // rebuilt only after the indexes are known.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                getSelectedIndex();
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                fillData();
            }
        }.execute();
    }

    // 查找选中Id在一、二、三级分类中的位置
    private void getSelectedIndex() {
        // Scans depth first for mSelectedId, and a hit records every position along its path. Each
        // break leaves only its own loop. The mThird and mSecond checks then end the j and i loops
        // on their next pass. For example, a match at i=1, j=0, k=2 sets mFirst 1, mSecond 0 and
        // mThird 2. mChildBean and mThirdBean stay on the lists holding that match, which fillData
        // reads.
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).getId() == mSelectedId) {
                mFirst = i;
                break;
            } else if (mSecond != -1) {
                break;
            }
            mChildBean = mDatas.get(i).getChildren();
            if (CheckUtil.isNotEmpty(mChildBean)) {
                for (int j = 0; j < mChildBean.size(); j++) {
                    if (mChildBean.get(j).getId() == mSelectedId) {
                        mFirst = i;
                        mSecond = j;
                        break;
                    } else if (mThird != -1) {
                        break;
                    }
                    mThirdBean = mChildBean.get(j).getChildren();
                    if (CheckUtil.isNotEmpty(mThirdBean)) {
                        for (int k = 0; k < mThirdBean.size(); k++) {
                            if (mThirdBean.get(k).getId() == mSelectedId) {
                                mFirst = i;
                                mSecond = j;
                                mThird = k;
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    private void fillData() {
        // The third-level id comes from the list the search left in mThirdBean. A row with no
        // match at its level keeps its current content.
        itemThirdId = mThird != -1 ? mThirdBean.get(mThird).getId() : 0;
        if (mFirst != -1) {
            itemOneId = mDatas.get(mFirst).getId();
            setFlowData(mDatas, flowlayoutA, mFirst);
        }
        // Rows B and C are shown only when the match is that deep, even if their list has a single
        // entry.
        if (mSecond != -1) {
            itemSecondId = mChildBean.get(mSecond).getId();
            setFlowData(mChildBean, flowlayoutB, mSecond);
            partB.setVisibility(View.VISIBLE);
        }
        if (mThird != -1) {
            setFlowData(mThirdBean, flowlayoutC, mThird);
            partC.setVisibility(View.VISIBLE);
        }
    }

    private void setFlowData(List<TrainingPlanCategoryBean> list, CourseTagFlowLayout tagFlowLayout, int index) {
        // Builds a new adapter on each call, and a null list gives an empty row. Each tag gets a
        // normal background and a selected background tinted with the color from
        // GodUtils.change10Alpha. Its text is gray and turns the theme color when selected.
        CourseTagAdapter<TrainingPlanCategoryBean> tagAdapter = new CourseTagAdapter<TrainingPlanCategoryBean>(list) {
            @Override
            public View getView(CourseTagFlowLayout parent, int position, TrainingPlanCategoryBean trainingPlanCategoryBean) {
                final TextView tv1 = (TextView) LayoutInflater.from(TrainingPlanListTypeFragment.this.context).inflate(R.layout.item_course_classfy, parent, false);
                final Drawable drawableNormal1 = DrawableUtils.getDrawable(R.drawable.radio_back_normal5);
                final Drawable drawableFocus1 = DrawableUtils.tintDrawable(DrawableUtils.getDrawable(R.drawable.radio_back_select5), ColorStateList.valueOf(GodUtils.change10Alpha(CommonUtil.getThemeColor())));

                final StateListDrawable drawableSelector1 = DrawableUtils.newDrawableSelector(drawableNormal1, drawableFocus1);
                ColorStateList colorStateList1 = DrawableUtils.createColorStateList(CommonUtil.getColor(R.color.gray_four), CommonUtil.getThemeColor());
                tv1.setText(trainingPlanCategoryBean.getName());
                tv1.setBackground(drawableSelector1);
                tv1.setTextColor(colorStateList1);
                return tv1;
            }
        };
        tagFlowLayout.setAdapter(tagAdapter);
        // index is the position checked at the start: 0 for the "all" item, or a restored
        // position.
        tagAdapter.setSelectedList(index);
    }

    private void setLayoutListener() {
        // After each layout pass, if the restored position lies past maxIndex, the row expands
        // fully and its more button is marked selected. This happens only when maxIndex is
        // positive.
        flowlayoutA.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            if (flowlayoutA == null) {
                return;
            }
            int maxIndex = flowlayoutA.getMaxIndex();
            if (mFirst > maxIndex && maxIndex > 0) {
                flowlayoutA.setMaxLine(10000);
                flowlayoutA.requestLayout();
                typeMoreA.setSelected(true);
            }
            // When nothing is hidden, the more button is made INVISIBLE rather than GONE, so it
            // keeps its space.
            typeMoreA.setVisibility(isShowMoreView(mDatas, flowlayoutA) ? View.VISIBLE : View.INVISIBLE);
        });
        // Same rule for row B, using mSecond and mChildBean.
        flowlayoutB.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            if (flowlayoutB == null) {
                return;
            }
            int maxIndex = flowlayoutB.getMaxIndex();
            if (mSecond > maxIndex && maxIndex > 0) {
                flowlayoutB.setMaxLine(10000);
                flowlayoutB.requestLayout();
                typeMoreB.setSelected(true);
            }
            typeMoreB.setVisibility(isShowMoreView(mChildBean, flowlayoutB) ? View.VISIBLE : View.INVISIBLE);
        });

        // Same rule for row C, using mThird and mThirdBean.
        flowlayoutC.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            if (flowlayoutC == null) {
                return;
            }
            int maxIndex = flowlayoutC.getMaxIndex();
            if (mThird > maxIndex && maxIndex > 0) {
                flowlayoutC.setMaxLine(10000);
                flowlayoutC.requestLayout();
                typeMoreC.setSelected(true);
            }
            typeMoreC.setVisibility(isShowMoreView(mThirdBean, flowlayoutC) ? View.VISIBLE : View.INVISIBLE);
        });
    }

    private boolean isShowMoreView(List<TrainingPlanCategoryBean> data, CourseTagFlowLayout tagFlowLayout) {
        // Compares the row's max index with the last list position. With 8 items and maxIndex 5, 5
        // < 7 shows the button.
        return CheckUtil.isNotEmpty(data) && tagFlowLayout != null && tagFlowLayout.getMaxIndex() < data.size() - 1;
    }

    private void clearIndex() {
        mFirst = -1;
        mSecond = -1;
        mThird = -1;
    }
}
