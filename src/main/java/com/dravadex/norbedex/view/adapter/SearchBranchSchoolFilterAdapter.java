/*
 * Backs a filterable list of schools. transforData supplies the list, MyFilter narrows it by a
 * case-insensitive substring match on the school name, and getView shows each name with the first
 * case-sensitive match of the last query in grey. On its first run the filter copies the displayed
 * list into fData and searches that copy on every later run, while mItems is replaced by each
 * result. transforData must be called before the adapter is asked for its count, because getCount
 * reads mItems directly.
 */
package com.dravadex.norbedex.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.dravadex.norbedex.R;
import com.dravadex.norbedex.database.bean.School;

import java.util.ArrayList;
import java.util.List;

public class SearchBranchSchoolFilterAdapter extends ArrayAdapter {

    public SearchBranchSchoolFilterAdapter(Context context) {
        super(context, R.layout.item_textview_layout);
        mContext = context;
        mFilter = new MyFilter();
    }
    private MyFilter mFilter;
    /**
     * The schools currently displayed, replaced both by transforData and by each filter result.
     */
    private List<School> mItems;
    /**
     * Snapshot taken on the first filter run and never rebuilt, so later queries search the list
     * held at that moment.
     */
    private List<School> fData;
    /**
     * Last query text; performFiltering writes it and getView reads it to place the grey span.
     */
    private String searchContent;
    private Context mContext;
    /**
     * Guards the one-time copy of mItems made on the filter thread.
     */
    private final Object mLock = new Object();

    public void transforData(List<School> data) {
        mItems = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Counts the current filtered list, not the snapshot.
        return mItems.size();
    }

    @Override
    public School getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_search_branch_school_textview_layout, null);
            holder.content = (TextView) convertView.findViewById(R.id.item_search_branch_school_text_view);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String contentData = mItems.get(position).getSchoolName();

        SpannableStringBuilder ssb = new SpannableStringBuilder(contentData);
        // Only the first occurrence is greyed. This match is case-sensitive while filtering
        // ignores case, so a name the filter kept may show no grey span. Example: query ab on the
        // name xaby greys characters 1 to 3.
        if (contentData.indexOf(searchContent) >= 0) {
            ssb.setSpan(new ForegroundColorSpan(Color.GRAY),
                    contentData.indexOf(searchContent),
                    contentData.indexOf(searchContent) + searchContent.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        holder.content.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        holder.content.setText(ssb);
        return convertView;
    }

    class ViewHolder {
        TextView content;
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    private class MyFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Runs on the Filter worker thread. A null constraint is stored as an empty query and
            // produces an empty result, because the match below requires a non-null constraint.
            searchContent = constraint != null ? constraint.toString() : "";
            FilterResults results = new FilterResults();
            if (fData == null) {
                synchronized (mLock) {
                    fData = new ArrayList<>(mItems);
                }
            }
            int count = fData.size();
            final ArrayList<School> newValue = new ArrayList<>();

            for (int i = 0; i < count; i++) {
                final School schools = fData.get(i);
                final String value = schools.getSchoolName();

                // Schools with a null name are never kept.
                if (value != null && constraint != null) {
                    if (value.toLowerCase().contains(
                            constraint.toString().toLowerCase())) {
                        newValue.add(fData.get(i));
                    }
                }
            }
            results.values = newValue;
            results.count = newValue.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The result list replaces the displayed list. An empty result invalidates the view
            // instead of only refreshing it.
            mItems = (List<School>) results.values;
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }

    public List<School> getMItems() {
        return mItems;
    }
    static String YDHXSTRING = "示例机构";
}
