/*
 * Lists FeedBackInfo items as text rows and marks each row's choice with setSelected from
 * isSelectFeedBack. The choice is held in the items themselves, so a caller changes the items and
 * calls updateData to redraw them.
 */
package com.bokecc.room.drag.view.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bokecc.room.drag.model.FeedBackInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The kinds of problem a user can report; the chosen one is marked.
 */
public class FeedBackQuestionAdapter extends BaseAdapter {

    private final Context context;
    private List<FeedBackInfo> infos;

    public FeedBackQuestionAdapter(Context context, List<FeedBackInfo> infos) {
        this.context = context;
        // A null list becomes an empty one, so getCount returns 0.
        this.infos = infos == null ? new ArrayList<FeedBackInfo>() : infos;
    }

    public void updateData(List<FeedBackInfo> infos) {
        this.infos = infos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return infos.size();
    }

    @Override
    public FeedBackInfo getItem(int position) {
        return infos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only when it is a TextView, and otherwise a new one is made.
        TextView item = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        FeedBackInfo info = infos.get(position);
        item.setText(info.getName());
        item.setSelected(info.isSelectFeedBack());
        return item;
    }
}
