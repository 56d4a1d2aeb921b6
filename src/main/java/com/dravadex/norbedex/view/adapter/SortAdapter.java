/*
 * Shows a list sorted by letter, with a header letter above the first row of each letter group and
 * the currently selected name in the theme colour. getView asks getSectionForPosition for a row's
 * first sort character and compares its position with getPositionForSection, which scans from the
 * top for the first row whose uppercased sort letter starts with that character. The list must be
 * non-null and every sort letter non-empty, because both lookups read its first character.
 */
package com.dravadex.norbedex.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.norbedex.edu.util.CommonUtil;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.bean.SortModel;

import java.util.List;

public class SortAdapter extends BaseAdapter implements SectionIndexer {
    private List<SortModel> list = null;
    private Context mContext;
    /**
     * The name that matches this string is drawn in the theme colour and every other name in
     * black. It is fixed at construction.
     */
    private String currentSelected;

    public SortAdapter(Context mContext, List<SortModel> list, String currentSelected) {
        this.mContext = mContext;
        this.list = list;
        this.currentSelected = currentSelected;

    }

    /**
     * 当ListView数据发生变化时,调用此方法来更新ListView
     *
     * @param list
     */
    public void updateListView(List<SortModel> list) {
        // Replaces the list reference, so the adapter then holds the caller's list itself.
        this.list = list;
        notifyDataSetChanged();
    }

    public List<SortModel> getData(){
        return list;
    }

    public int getCount() {
        return this.list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View view, ViewGroup arg2) {
        ViewHolder viewHolder = null;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.sortlistview_item, null);
            viewHolder.tvTitle = (TextView) view.findViewById(R.id.title);
            viewHolder.tvLetter = (TextView) view
                    .findViewById(R.id.catalog);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // For a null or empty list, the inflated view is returned without any data bound to it.
        if (list == null || list.isEmpty()) {
            return view;
        }
        SortModel mContent = list.get(position);

        // 根据position获取分类的首字母的Char ascii值
        int section = getSectionForPosition(position);
        // 如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
        if (position == getPositionForSection(section)) {
            // The header letter shows only on the first row of its group. Later rows set it
            // INVISIBLE, which keeps its space in the layout.
            viewHolder.tvLetter.setVisibility(View.VISIBLE);
            viewHolder.tvLetter.setText(mContent.getSortLetters());
        } else {
            viewHolder.tvLetter.setVisibility(View.INVISIBLE);
        }

        viewHolder.tvTitle.setText(this.list.get(position).getName());
        if(list.get(position).getName().equals(currentSelected)){
            viewHolder.tvTitle.setTextColor(CommonUtil.getThemeColor());
        }else {
            viewHolder.tvTitle.setTextColor(Color.BLACK);
        }
        return view;

    }


    public int getSectionForPosition(int position) {
        // The section is the char code of the first sort letter; for example, B gives 66.
        return list.get(position).getSortLetters().charAt(0);
    }

    /**
     * Linear scan that uppercases each row's first sort character before comparing, and returns
     * the first matching index or -1. Example: with sort letters A, B, B, section 66 gives 1.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the first non-blank character in upper case when it is A to Z, and # otherwise; for
     * example, " bob" gives B and "3d" gives #. An empty or all-blank string makes substring
     * throw.
     */
    private String getAlpha(String str) {
        String sortStr = str.trim().substring(0, 1).toUpperCase();
        if (sortStr.matches("[A-Z]")) {
            return sortStr;
        } else {
            return "#";
        }
    }

    final static class ViewHolder {
        TextView tvLetter;
        TextView tvTitle;
    }

    @Override
    public Object[] getSections() {
        // No section array is supplied; only the two mappings between sections and positions are
        // implemented.
        return null;
    }
}
