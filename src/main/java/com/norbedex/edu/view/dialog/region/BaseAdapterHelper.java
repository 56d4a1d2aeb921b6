/*
 * Caches child views by id in a SparseArray, so each id is searched once per row with
 * findViewById; the helper stores itself as the row's tag, which is how QuickAdapter gets it back
 * when a row is recycled.
 */
package com.norbedex.edu.view.dialog.region;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * The row view of a QuickAdapter, with its child views looked up once.
 */
public class BaseAdapterHelper {
	private final SparseArray<View> views = new SparseArray<>();
	final View convertView;

	BaseAdapterHelper(View convertView) {
		this.convertView = convertView;
		convertView.setTag(this);
	}

	@SuppressWarnings("unchecked")
	public <V extends View> V getView(int viewId) {
		View view = views.get(viewId);
		if (view == null) {
			view = convertView.findViewById(viewId);
			views.put(viewId, view);
		}
		return (V) view;
	}

	public BaseAdapterHelper setText(int viewId, String value) {
		TextView view = getView(viewId);
		view.setText(value);
		return this;
	}
}
