/*
 * Looks up MaterailFragment's list, empty hint and two tab rows by ID in the given root view and
 * assigns them to its fields, and on unbind sets those fields back to null before unbinding the
 * base binding.
 */
package com.dravadex.norbedex.view.fragment.course;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.fragment.base.BaseFragment_ViewBinding;
import com.dravadex.norbedex.view.widget.EmptyHintView;
import com.dravadex.norbedex.view.widget.YDSlidingTabLayout;

public class MaterailFragment_ViewBinding extends BaseFragment_ViewBinding {
    private MaterailFragment target;

    public MaterailFragment_ViewBinding(MaterailFragment target, View source) {
        super(target, source);
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
        // Takes the empty view's ID from a different R class than the other three views.
        target.empty = Utils.findRequiredViewAsType(source, com.norbedex.edu.ysk.R.id.my_course_empty, "field 'empty'", EmptyHintView.class);
        target.yd_tabs = Utils.findRequiredViewAsType(source, R.id.yd_tabs, "field 'yd_tabs'", YDSlidingTabLayout.class);
        target.yd_tabs2 = Utils.findRequiredViewAsType(source, R.id.yd_tabs2, "field 'yd_tabs2'", YDSlidingTabLayout.class);
    }

    @Override
    public void unbind() {
        MaterailFragment target = this.target;
        // A second unbind throws, because the first one clears target on the next line.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recyclerView = null;
        target.empty = null;
        target.yd_tabs = null;
        target.yd_tabs2 = null;
        super.unbind();
    }
}
