/*
 * Backs a list of video definition choices, where each row shows an entry's text in the theme
 * color if it is selected and in white otherwise. Rows reuse recycled views through a ViewHolder
 * stored in the view's tag. changeData swaps in a new list and redraws.
 */
package com.dravadex.norbedex.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norbedex.edu.util.CommonUtil;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.bean.DefinitionInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择清晰度点播列表
 */

public class CCNewDefinitionAdapter extends BaseAdapter {
    static String YDHXSTRING = "Example Company Ltd.";

    private Context context;
    private List<DefinitionInfo> datas;
    private LayoutInflater layoutInflater;

    public CCNewDefinitionAdapter(Context context, List<DefinitionInfo> datas) {
        this.datas = datas;
        this.layoutInflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the row position, not the entry.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated only when no recycled view is offered; otherwise its holder is
        // read back from the tag set below.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.new_cc_item_definition, null);
            holder = new ViewHolder();
            holder.tv_definition = (TextView) convertView.findViewById(R.id.tv_definition);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DefinitionInfo info = datas.get(position);

        // A null entry leaves the row with whatever text and color it was inflated or recycled
        // with.
        if (info != null) {
            holder.tv_definition.setText(info.getDefinitionText());
            if (info.isSelected()) {
                holder.tv_definition.setTextColor(CommonUtil.getThemeColor());
            } else {
                holder.tv_definition.setTextColor(CommonUtil.getColor(R.color.white));
            }
        }
        return convertView;
    }

    class ViewHolder {
        TextView tv_definition;
    }

    /**
     * The list is kept by reference, so the adapter reads whatever the caller's list holds when it
     * next draws.
     */
    public void changeData(ArrayList<DefinitionInfo> data) {
        datas = data;
        notifyDataSetChanged();
    }
}
