/*
 * ButterKnife binding for MyPointsActivity: the constructor looks up each bound view by id in the
 * given root and assigns it to the matching activity field, and unbind sets those fields back to
 * null. Lookups use findRequiredView variants, which throw when an id is missing from the layout
 * or a view has the wrong type. The swipe layout and navigation bar ids come from a separate R
 * class.
 */
package com.dravadex.norbedex.view.activity.mine.myMoney;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.widget.EmptyHintView;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;

public class MyPointsActivity_ViewBinding implements Unbinder {
  private MyPointsActivity target;

  public MyPointsActivity_ViewBinding(MyPointsActivity target) {
    // The one-argument form searches the window's decor view, so it is meant to run after the
    // activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public MyPointsActivity_ViewBinding(MyPointsActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, com.norbedex.edu.ysk.R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SmartRefreshLayout.class);
    // Bound as a plain View because only its background is changed.
    target.li_all = Utils.findRequiredView(source, R.id.li_all, "field 'li_all'");
    target.ic_desc = Utils.findRequiredViewAsType(source, R.id.ic_desc, "field 'ic_desc'", ImageView.class);
    target.points = Utils.findRequiredViewAsType(source, R.id.points, "field 'points'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.record = Utils.findRequiredViewAsType(source, R.id.record, "field 'record'", TextView.class);
    target.ration = Utils.findRequiredViewAsType(source, R.id.ration, "field 'ration'", TextView.class);
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", LinearLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.my_favorite_empty, "field 'emptyView'", EmptyHintView.class);
    target.ydcustomnavigationview = Utils.findRequiredViewAsType(source, com.norbedex.edu.ysk.R.id.ydcustomnavigationview, "field 'ydcustomnavigationview'", YDCustomNavigationView.class);
  }

  @Override
  public void unbind() {
    MyPointsActivity target = this.target;
    // A second unbind throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.swipeToLoadLayout = null;
    target.li_all = null;
    target.ic_desc = null;
    target.points = null;
    target.desc = null;
    target.record = null;
    target.ration = null;
    target.bottom = null;
    target.emptyView = null;
    target.ydcustomnavigationview = null;
  }
}
