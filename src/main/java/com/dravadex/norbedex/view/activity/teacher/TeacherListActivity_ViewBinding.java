/*
 * Fills TeacherListActivity's view fields with views found under a root view and routes clicks on
 * the filter image to its filter method. unbind reverses this by nulling those fields and removing
 * the click listener, and it may be called only once.
 */
package com.dravadex.norbedex.view.activity.teacher;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.activity.teacher.view.SelectedTabView;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;

public class TeacherListActivity_ViewBinding implements Unbinder {
    private TeacherListActivity target;
    private View imageFilterView;

    public TeacherListActivity_ViewBinding(TeacherListActivity target) {
        // Uses the window's decor view as the root, so every lookup searches the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public TeacherListActivity_ViewBinding(final TeacherListActivity target, View source) {
        this.target = target;

        // Each required lookup fails with the quoted field description if the id is missing or the
        // view has the wrong type.
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerview'", RecyclerView.class);
        target.emptyView = Utils.findRequiredView(source, R.id.my_favorite_empty, "field 'emptyView'");
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, com.norbedex.edu.ysk.R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SmartRefreshLayout.class);
        target.ydcustomnavigationview = Utils.findRequiredViewAsType(source, com.norbedex.edu.ysk.R.id.ydcustomnavigationview, "field 'ydcustomnavigationview'", YDCustomNavigationView.class);
        target.selectedTabView = Utils.findRequiredViewAsType(source, com.norbedex.edu.ysk.R.id.slidingtablayout, "field 'selectedTabView'", SelectedTabView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.image_filter, "method 'filter'");
        imageFilterView = view;
        // ButterKnife's debouncing listener ignores repeat clicks that come in quick succession,
        // so a fast double tap opens the dialog once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.filter();
            }
        });
    }

    @Override
    public void unbind() {
        TeacherListActivity target = this.target;
        // A second unbind throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerview = null;
        target.emptyView = null;
        target.swipeToLoadLayout = null;
        target.ydcustomnavigationview = null;
        target.selectedTabView = null;

        // Removing the listener stops the filter view from keeping the activity reachable after
        // unbinding.
        imageFilterView.setOnClickListener(null);
        imageFilterView = null;
    }
}
