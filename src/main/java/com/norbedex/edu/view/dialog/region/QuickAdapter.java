/*
 * Holds its own list of items, replaced as a whole through replaceAll, and inflates a row from
 * layoutResId only when ListView has none to recycle; a recycled row's BaseAdapterHelper comes
 * back from its tag, and convert rebinds it to the new item.
 */
package com.norbedex.edu.view.dialog.region;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A ListView adapter over one row layout; a subclass binds each item in convert.
 */
public abstract class QuickAdapter<T> extends BaseAdapter {
	private final Context context;
	private final int layoutResId;
	private final List<T> data = new ArrayList<>();

	public QuickAdapter(Context context, int layoutResId) {
		this.context = context;
		this.layoutResId = layoutResId;
	}

	protected abstract void convert(BaseAdapterHelper helper, T item);

	/**
	 * A null list empties the adapter; the items are copied, so later changes to the caller's list
	 * are not seen until replaceAll is called again.
	 */
	public void replaceAll(List<T> elements) {
		data.clear();
		if (elements != null) {
			data.addAll(elements);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public T getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids do not stay with an item across replaceAll.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BaseAdapterHelper helper = convertView == null
				? new BaseAdapterHelper(LayoutInflater.from(context).inflate(layoutResId, parent, false))
				: (BaseAdapterHelper) convertView.getTag();
		convert(helper, getItem(position));
		return helper.convertView;
	}
}
