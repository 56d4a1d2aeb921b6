/*
 * Binds the views of YdTk2CollectionsActivity to its annotated fields and clears them again. The
 * one-argument constructor looks the views up from the window's decor view. Each lookup must find
 * a view of the given class or binding fails, and the ids come from two R classes to match the
 * activity's annotations.
 */
package com.dravadex.norbedex.view.activity.tkTwo;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.norbedex.edu.ysk.R;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;
import com.dravadex.norbedex.view.widget.YdTk2NullView;

public class YdTk2CollectionsActivity_ViewBinding implements Unbinder {
    private YdTk2CollectionsActivity target;

    public YdTk2CollectionsActivity_ViewBinding(YdTk2CollectionsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public YdTk2CollectionsActivity_ViewBinding(YdTk2CollectionsActivity target, View source) {
        this.target = target;

        target.ydcustomnavigationview = Utils.findRequiredViewAsType(source, R.id.ydcustomnavigationview, "field 'ydcustomnavigationview'", YDCustomNavigationView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tk2_id_null_view, "field 'emptyView'", YdTk2NullView.class);
        target.swipe_target = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        YdTk2CollectionsActivity target = this.target;
        // unbind may run only once; a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the target and nulling the fields stops this binding from holding the
        // activity's views after unbinding.
        this.target = null;

        target.ydcustomnavigationview = null;
        target.emptyView = null;
        target.swipe_target = null;
        target.swipeToLoadLayout = null;
    }
}
