/*
 * ButterKnife binding that assigns the paper activity's navigation bar, refresh layout, recycler
 * view and empty view from the given root. unbind nulls those four fields and throws if called a
 * second time.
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

public class YdTk2PaperActivity_ViewBinding implements Unbinder {
  private YdTk2PaperActivity target;

  public YdTk2PaperActivity_ViewBinding(YdTk2PaperActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YdTk2PaperActivity_ViewBinding(YdTk2PaperActivity target, View source) {
    this.target = target;

    target.ydcustomnavigationview = Utils.findRequiredViewAsType(source, R.id.ydcustomnavigationview, "field 'ydcustomnavigationview'", YDCustomNavigationView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SmartRefreshLayout.class);
    // The recycler view is found by the id swipe_target, from the app's own R class, while the
    // layout above comes from the ysk R class.
    target.recyclerview = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.swipe_target, "field 'recyclerview'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tk2_id_null_view, "field 'emptyView'", YdTk2NullView.class);
  }

  @Override
  public void unbind() {
    YdTk2PaperActivity target = this.target;
    // The target is cleared before the fields are nulled, so a repeated call stops here with an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ydcustomnavigationview = null;
    target.swipeToLoadLayout = null;
    target.recyclerview = null;
    target.emptyView = null;
  }
}
