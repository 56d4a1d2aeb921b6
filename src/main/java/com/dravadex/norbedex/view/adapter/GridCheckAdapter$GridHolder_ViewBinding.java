/*
 * ButterKnife binding for `GridCheckAdapter.GridHolder`: it looks up the row's checkbox, stores it
 * in `name`, and sends debounced clicks to `click`. `unbind` clears the field and the listener,
 * and may be called only once.
 */
package com.dravadex.norbedex.view.adapter;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravadex.norbedex.R;

public class GridCheckAdapter$GridHolder_ViewBinding implements Unbinder {
    private GridCheckAdapter.GridHolder target;

    private View view7f090bf6;

    public GridCheckAdapter$GridHolder_ViewBinding(final GridCheckAdapter.GridHolder target, View source) {
        this.target = target;

        // A required lookup: if the layout lacks this id, binding fails immediately instead of
        // leaving `name` null.
        View view = Utils.findRequiredView(source, R.id.item_course_sort_checkbox, "field 'name' and method 'click'");
        target.name = (CheckBox) Utils.castView(view, R.id.item_course_sort_checkbox, "field 'name'", CheckBox.class);
        view7f090bf6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.click((CheckBox) Utils.castParam(p0, "doClick", 0, "click", 0, CheckBox.class));
            }
        });
    }

    public void unbind() {
        GridCheckAdapter.GridHolder target = this.target;
        // `target` is nulled on the first unbind, so a second call reaches this throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");;
        this.target = null;

        target.name = null;

        view7f090bf6.setOnClickListener(null);
        view7f090bf6 = null;
    }
}
