/*
 * Looks up four views of a YdTk2ExamRecordActivity (navigation bar, list, empty-state view and
 * refresh layout) in a view tree, stores them in the activity's fields, and nulls them again in
 * unbind. The one-argument constructor hands the window's decor view to the two-argument one,
 * which does the lookups. A binding is meant to be unbound once; a second call throws.
 */
package com.dravadex.norbedex.view.activity.tkTwo.myexam;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.norbedex.edu.ysk.R;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;
import com.dravadex.norbedex.view.widget.YdTk2NullView;

public class YdTk2ExamRecordActivity_ViewBinding implements Unbinder {
    private YdTk2ExamRecordActivity target;

    public YdTk2ExamRecordActivity_ViewBinding(YdTk2ExamRecordActivity target) {
        // The decor view is the search root, so the activity's content view must already be set,
        // or the lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    public YdTk2ExamRecordActivity_ViewBinding(YdTk2ExamRecordActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, and the quoted text
        // names the field in that error. Two ids here come from the imported R, the rest from
        // com.dravadex.norbedex.R.
        target.ydcustomnavigationview = Utils.findRequiredViewAsType(source, R.id.ydcustomnavigationview, "field 'ydcustomnavigationview'", YDCustomNavigationView.class);
        target.swipeTarget = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
        target.myCourseEmpty = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tk2_id_null_view, "field 'myCourseEmpty'", YdTk2NullView.class);
        target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        YdTk2ExamRecordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first marks the binding as spent, so a repeated unbind hits the guard
        // above instead of clearing the fields twice.
        this.target = null;

        target.ydcustomnavigationview = null;
        target.swipeTarget = null;
        target.myCourseEmpty = null;
        target.mSwipeToLoadLayout = null;
    }
}
