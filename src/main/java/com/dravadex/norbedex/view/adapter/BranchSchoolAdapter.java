/*
 * Lists school names for a picker, showing the selected school in the theme color and the others
 * in black. With more than six schools the list is cut to seven rows, and the seventh row becomes
 * a "view all" row with an arrow. Otherwise the last row gets the closing background. convert
 * reads the showMore flag that getItemCount sets, so the count must be asked for before rows are
 * bound.
 */
package com.dravadex.norbedex.view.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbedex.edu.util.CommonUtil;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.database.bean.School;

public class BranchSchoolAdapter extends BaseQuickAdapter<School, BaseViewHolder> {
    static String YDHXSTRING = "Example Company Ltd.";

    /**
     * Compared to each school name by exact match; it must not be null, since equals is called on
     * it.
     */
    private String selectedSchool;

    private boolean showMore;

    private Float defaultTextSize;

    private int defaultDrawablePadding;

    private Drawable.ConstantState defaultBackground;

    public BranchSchoolAdapter(String selectedSchool) {
        super(R.layout.item_textview_layout);
        this.selectedSchool = selectedSchool;
    }

    @Override
    protected void convert(BaseViewHolder helper, School item) {
        TextView item_text_view = helper.getView(R.id.item_text_view);
        // Captures the original text size, padding and background from the first bound row so that
        // later binds can undo the "view all" styling on recycled rows.
        if (defaultTextSize == null) {
            defaultTextSize = item_text_view.getTextSize();
            defaultDrawablePadding = item_text_view.getCompoundDrawablePadding();
            Drawable background = item_text_view.getBackground();
            defaultBackground = background == null ? null : background.getConstantState();
        }
        // getTextSize returns pixels, so the size is restored in px units.
        item_text_view.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize);
        item_text_view.setCompoundDrawablePadding(defaultDrawablePadding);
        item_text_view.setCompoundDrawables(null, null, null, null);
        // newDrawable gives each row its own background instance instead of one shared drawable.
        item_text_view.setBackground(defaultBackground == null ? null : defaultBackground.newDrawable());
        helper.getView(R.id.item_line).setVisibility(View.VISIBLE);
        item_text_view.setText(item.getSchoolName());
        if (selectedSchool.equals(item.getSchoolName())) {
            item_text_view.setTextColor(CommonUtil.getThemeColor());
        } else {
            item_text_view.setTextColor(Color.BLACK);
        }

        if (showMore) {

            // Position 5 is the last school shown above the "view all" row, so its divider is
            // hidden.
            if (helper.getLayoutPosition() == 5) {
                helper.getView(R.id.item_line).setVisibility(View.GONE);
            }
            // This row first binds the seventh school's name, then the text is replaced here.
            if (helper.getLayoutPosition() == 6) {
                item_text_view.setText("查看全部");
                item_text_view.setTextColor(Color.parseColor("#666666"));
                item_text_view.setTextSize(12);
                item_text_view.setCompoundDrawablePadding(10);
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.more_arrow_right);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                item_text_view.setCompoundDrawables(null, null, drawable, null);
                item_text_view.setBackground(mContext.getDrawable(R.drawable.shape_home_branch_school_dialog_bg));
                helper.getView(R.id.item_line).setVisibility(View.GONE);
            }
        } else {
            // Example: with four schools, position 3 gets the closing background and no divider.
            if (helper.getLayoutPosition() == getData().size() - 1) {
                item_text_view.setBackground(mContext.getDrawable(R.drawable.shape_home_branch_school_dialog_bg));
                helper.getView(R.id.item_line).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Seven rows are shown: six schools plus the "view all" row.
        if (getData().size() > 6) {
            showMore = true;
            return 7;
        } else {
            showMore = false;
        }
        return super.getItemCount();
    }
}
