/*
 * Narrows the flow layout's tag adapter so that subclasses receive the CourseTagFlowLayout itself.
 * The final override casts the parent and forwards to the typed abstract method.
 */
package com.dravadex.norbedex.view.widget.courseTag;

import android.view.View;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * Makes the view of each tag of a CourseTagFlowLayout.
 */
public abstract class CourseTagAdapter<T> extends TagAdapter<T> {

    public CourseTagAdapter(List<T> datas) {
        super(datas);
    }

    public abstract View getView(CourseTagFlowLayout parent, int position, T t);

    @Override
    public final View getView(FlowLayout parent, int position, T t) {
        // Works only inside a CourseTagFlowLayout; any other parent makes this cast throw
        // ClassCastException.
        return getView((CourseTagFlowLayout) parent, position, t);
    }
}
