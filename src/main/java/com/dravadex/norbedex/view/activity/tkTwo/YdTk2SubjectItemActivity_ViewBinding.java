/*
 * Connects the activity's view fields to the views found under a root view, and clears them again
 * later. The one-argument constructor uses the activity window's decor view as that root. Each
 * lookup is required, so a missing id or wrong view type fails while the binding is being built.
 * unbind sets the fields to null and releases the target; a second call throws.
 */
package com.dravadex.norbedex.view.activity.tkTwo;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.norbedex.edu.ysk.R;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;
import com.dravadex.norbedex.view.widget.YdTk2NullView;

public class YdTk2SubjectItemActivity_ViewBinding implements Unbinder{
    private YdTk2SubjectItemActivity target;

    public YdTk2SubjectItemActivity_ViewBinding(YdTk2SubjectItemActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public YdTk2SubjectItemActivity_ViewBinding(YdTk2SubjectItemActivity target, View source) {
        this.target = target;

        target.ydcustomnavigationview = Utils.findRequiredViewAsType(source, R.id.ydcustomnavigationview, "field 'ydcustomnavigationview'", YDCustomNavigationView.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SmartRefreshLayout.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.swipe_target, "field 'recyclerview'", RecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tk2_id_null_view, "field 'emptyView'", YdTk2NullView.class);
        target.ydTikuName = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tiku_name, "field 'ydTikuName'", TextView.class);
        // viewLine is looked up as a plain View, so no type check is made.
        target.viewLine = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.yd_tk2_id_line, "field 'viewLine'");
    }


    @Override
    public void unbind() {
        YdTk2SubjectItemActivity target = this.target;
        // Holding the target in a local variable lets the method clear the reference before it
        // nulls the fields, and a repeated unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ydcustomnavigationview = null;
        target.swipeToLoadLayout = null;
        target.recyclerview = null;
        target.emptyView = null;
        target.ydTikuName = null;
        target.viewLine = null;
    }
}
