/*
 * Flattens a two-level category tree into one list and shows it, with the checked row in the theme
 * colour. setData builds the rows, and clearCheck marks exactly one row by id. The adapter also
 * serves as paint, visibility and margin provider to the divider decoration. A tap checks its row,
 * stores the bean in the shared Common.mCourseTypeBean and passes it to
 * CourseClassifyActivity.finishClassify.
 */
package com.dravadex.norbedex.view.adapter;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norbedex.edu.Common;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.view.divider.FlexibleDividerDecoration;
import com.norbedex.edu.view.divider.HorizontalDividerItemDecoration;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.activity.course.CourseClassifyActivity;
import com.dravadex.norbedex.view.bean.CourseTypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The course categories as one list: each top-level category followed by its second level
 * (indented). The checked row is shown in the theme colour; a tap checks it, keeps it as
 * Common.mCourseTypeBean and hands it to the page. It also draws the dividers between the rows.
 */
public class CourseTypeActAdapter extends RecyclerView.Adapter<CourseTypeActAdapter.TypeHolder>
        implements FlexibleDividerDecoration.PaintProvider, FlexibleDividerDecoration.VisibilityProvider,
        HorizontalDividerItemDecoration.MarginProvider {
    /**
     * Used for the tap callback and as the context for converting divider margins from dp.
     */
    private final CourseClassifyActivity mActivity;
    /**
     * Holds parents and children in display order; every getItemCount and bind reads from this
     * list.
     */
    private final List<CourseTypeBean> mRows = new ArrayList<>();
    /**
     * One paint is shared by every divider, drawn in the underline colour with a 1-pixel stroke.
     */
    private final Paint mPaint = new Paint();

    public CourseTypeActAdapter(CourseClassifyActivity activity) {
        mActivity = activity;
        mPaint.setColor(CommonUtil.getColor(R.color.tab_underline_color));
        mPaint.setStrokeWidth(1);
    }

    /**
     * Each top-level bean must have a non-null children list, since the loop walks it without
     * checking. For example, parent A with children B (id 5) and C (id null) becomes the rows A,
     * B.
     */
    public void setData(ArrayList<CourseTypeBean> data) {
        mRows.clear();
        for (CourseTypeBean bean : data) {
            mRows.add(bean);
            for (CourseTypeBean child : bean.getChildren()) {
                // Children with a null id or an id of 0 or less are left out.
                if (child.getId() != null && child.getId() > 0) {
                    mRows.add(child);
                }
            }
        }
        notifyDataSetChanged();
    }

    /** Checks only the row of the given category (none when it is null or not listed). */
    public void clearCheck(CourseTypeBean selected) {
        for (CourseTypeBean row : mRows) {
            // Rows are matched by id with equals, so a selection from another list still checks
            // the row with the same id. A null selection unchecks every row.
            row.setChecked(selected != null && row.getId() != null && row.getId().equals(selected.getId()));
        }
        notifyDataSetChanged();
    }

    @Override
    public TypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TypeHolder((TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_classfy, parent, false));
    }

    @Override
    public void onBindViewHolder(TypeHolder holder, int position) {
        CourseTypeBean bean = mRows.get(position);
        // Indentation comes from parentId, not from where the row sits: any row whose parentId is
        // above 0 is indented by four spaces.
        boolean child = bean.getParentId() != null && bean.getParentId() > 0;
        holder.name.setText(child ? "    " + bean.getItemName() : bean.getItemName());
        holder.name.setTextColor(bean.isChecked() ? CommonUtil.getThemeColor() : CommonUtil.getColor(R.color.black_2a));
        holder.name.setOnClickListener(v -> {
            // The check is updated before the bean is stored and passed on, so the list already
            // shows the new choice.
            clearCheck(bean);
            Common.mCourseTypeBean = bean;
            mActivity.finishClassify(bean);
        });
    }

    @Override
    public int getItemCount() {
        return mRows.size();
    }

    @Override
    public Paint dividerPaint(int position, RecyclerView parent) {
        return mPaint;
    }

    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent) {
        // No divider is drawn after the last row.
        return position == mRows.size() - 1;
    }

    @Override
    public int dividerLeftMargin(int position, RecyclerView parent) {
        // Both side margins are 15dp, converted to pixels with the activity's density.
        return CommonUtil.dip2px(mActivity, 15);
    }

    @Override
    public int dividerRightMargin(int position, RecyclerView parent) {
        return CommonUtil.dip2px(mActivity, 15);
    }

    static class TypeHolder extends RecyclerView.ViewHolder {
        final TextView name;

        TypeHolder(TextView itemView) {
            super(itemView);
            name = itemView;
        }
    }
}
