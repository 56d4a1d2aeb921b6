/*
 * Shows a grid of option chips, where each item carries a checked flag and an activated flag. A
 * click records the row in `mPosition` and calls `checked`. `checked` clears both flags on every
 * other item and sets the clicked one, then the grid redraws. `getCheckedType` maps the last
 * clicked item to a type code for callers. Holders draw each chip with a theme-tinted background
 * selector and a text-colour list driven by those flags.
 */
package com.dravadex.norbedex.view.adapter;

import android.content.res.ColorStateList;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.DrawableUtils;
import com.norbedex.edu.util.GodUtils;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.bean.GridCheckItem;

import java.util.ArrayList;

import javax.inject.Inject;

public class GridCheckAdapter extends RecyclerView.Adapter<GridCheckAdapter.GridHolder> {
    protected ArrayList<GridCheckItem> mDatas = new ArrayList<>();
    protected Fragment mFragment;

    /**
     * Index of the last clicked item. It starts at 0, so `getCheckedType` before any click reads
     * the first item, and it needs a non-empty list.
     */
    protected int mPosition = 0;
    protected boolean mOnBind = false;
    protected boolean mSingleCheck = false;
    protected ArrayList<GridCheckItem> mCheckedList = new ArrayList<>();
    private int modeType = 3;
    static String YDHXSTRING ="Example Co.";


    @Inject
    public GridCheckAdapter(Fragment fragment) {
        this.mFragment = fragment;
    }

    public GridCheckAdapter(Fragment fragment,int modeType) {
        this.mFragment = fragment;
        this.modeType=modeType;
    }

    public void setSingleCheck(boolean check) {
        this.mSingleCheck = check;
    }

    /**
     * Maps type 1005 with an image by its activated flag: activated gives 1003, not activated
     * gives 1002. Every other item returns its own type unchanged.
     */
    public int getCheckedType() {
        GridCheckItem scoreListItem = mDatas.get(mPosition);
        int type = scoreListItem.getType();
        if (scoreListItem.getImage() != null && scoreListItem.getType() == 1005) {
            return (scoreListItem.isActivited() ? 1003 : 1002);
        } else {
            return type;
        }
    }

    /**
     * Checks only the first item. Activated flags and `mPosition` are left as they were.
     */
    public void reset() {
        for (int i = 0; i < mDatas.size(); i++) {
            if (i == 0) {
                mDatas.get(i).setChecked(true);
            } else {
                mDatas.get(i).setChecked(false);
            }
        }
        notifyDataSetChanged();
    }

    public ArrayList<GridCheckItem> getCheckList() {
        return mCheckedList;
    }
    @Override
    public GridCheckAdapter.GridHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GridHolder(this.mFragment.getActivity().getLayoutInflater().inflate(R.layout.item_course_sort, parent, false));
    }



    @Override
    public void onBindViewHolder(GridHolder holder, int position) {
        mOnBind = true;
        holder.setData(mDatas.get(position));
        mOnBind = false;
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list do not
     * show until `setData` is called again; null yields an empty grid.
     */
    public void setData(ArrayList<GridCheckItem> data) {
        mDatas.clear();
        if (data != null) {
            mDatas.addAll(data);
        }
        notifyDataSetChanged();
    }

    public int getItemCount() {
        return mDatas.size();
    }
    /**
     * Every other item loses both flags. The target gets checked = `!unChecked` and activated =
     * `unChecked`. Example: `checked(2, true)` leaves item 2 unchecked but activated, and clears
     * all the rest.
     */
    public void checked(int index, boolean unChecked){
        for(int i = 0; i < mDatas.size(); i++){
            if(i != index){
                mDatas.get(i).setChecked(false);
                mDatas.get(i).setActivited(false);
            }
            else {
                mDatas.get(i).setChecked(!unChecked);
                mDatas.get(i).setActivited(unChecked);
            }
        }
        notifyDataSetChanged();
    }
    public class GridHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_course_sort_checkbox)
        CheckBox name;


        GridHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.item_course_sort_checkbox)
        void click(final CheckBox checkbox) {
            final int index = getAdapterPosition();
            mPosition = index;
            final GridCheckItem item = mDatas.get(index);
            // A checked item turns activated; an activated or untouched item turns checked.
            // Repeated clicks on one chip therefore cycle checked → activated → checked.
            if(item.isChecked()){
                checked(index, true);
            } else if(item.isActivited()){
                checked(index, false);
            }else {
                checked(index , false);
            }
        }


        public void setData(GridCheckItem item) {
            // The selector pairs the normal background with the select background tinted by a
            // low-alpha theme colour; text uses `gray_four` or the theme colour by state.
            StateListDrawable drawable = DrawableUtils.newDrawableSelector(
                    DrawableUtils.getDrawable(com.dravadex.norbedex.R.drawable.radio_back_normal5),
                    DrawableUtils.tintDrawable(DrawableUtils.getDrawable(com.dravadex.norbedex.R.drawable.radio_back_select5), ColorStateList.valueOf(com.norbedex.edu.util.GodUtils.change10Alpha(CommonUtil.getThemeColor()))));
            ColorStateList list = DrawableUtils.createColorStateList(CommonUtil.getColor(R.color.gray_four),CommonUtil.getThemeColor());
            name.setTextColor(list);
            name.setBackground(drawable);
            name.setText(item.getName());
            if (item.getImage() != null) {
                // `setCompoundDrawables` draws with the drawable's existing bounds, so the item's
                // image must already have bounds set to appear.
                name.setCompoundDrawables(null, null, item.getImage(), null);
            } else {
                name.setCompoundDrawables(null, null, null, null);
            }
            // Both flags are applied on every bind, so a recycled holder never keeps the previous
            // item's state.
            name.setChecked(item.isChecked());
            name.setActivated(item.isActivited());
        }
    }
}
