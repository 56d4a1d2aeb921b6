/*
 * Binds the navigation bar and the empty-state view of YdTk2PaperDeleteActivity by looking each id
 * up in a view tree, and clears both fields on unbind. The one-argument constructor uses the
 * activity window's decor view as that tree, so it must run after the activity's layout has been
 * set.
 */
package com.dravadex.norbedex.view.activity.tkTwo;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbedex.edu.ysk.R;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;
import com.dravadex.norbedex.view.widget.YdTk2NullView;

public class YdTk2PaperDeleteActivity_ViewBinding implements Unbinder {
  private YdTk2PaperDeleteActivity target;

  public YdTk2PaperDeleteActivity_ViewBinding(YdTk2PaperDeleteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YdTk2PaperDeleteActivity_ViewBinding(YdTk2PaperDeleteActivity target, View source) {
    this.target = target;

    target.ydcustomnavigationview = Utils.findRequiredViewAsType(source, R.id.ydcustomnavigationview, "field 'ydcustomnavigationview'", YDCustomNavigationView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tk2_id_null_view, "field 'emptyView'", YdTk2NullView.class);
  }

  @Override
  public void unbind() {
    YdTk2PaperDeleteActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ydcustomnavigationview = null;
    target.emptyView = null;
  }
}
