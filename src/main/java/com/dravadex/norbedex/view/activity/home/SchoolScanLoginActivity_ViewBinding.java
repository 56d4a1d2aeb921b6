/*
 * ButterKnife view binding that looks up five views of SchoolScanLoginActivity by id, assigns them
 * to its fields, and clears them again on unbind. The one-argument constructor searches the
 * activity's decor view, so it must run after the content view is set. Each lookup throws if the
 * id is missing from that tree, and the typed lookups also throw if the view is of another class.
 * No click listeners are registered here.
 */
package com.dravadex.norbedex.view.activity.home;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbedex.edu.ysk.R;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;
import com.dravadex.norbedex.view.widget.YDSlidingTabContainerView;

public class SchoolScanLoginActivity_ViewBinding implements Unbinder {
  private SchoolScanLoginActivity target;

  public SchoolScanLoginActivity_ViewBinding(SchoolScanLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SchoolScanLoginActivity_ViewBinding(SchoolScanLoginActivity target, View source) {
    this.target = target;

    target.ydslidingtabcontainerview = Utils.findRequiredViewAsType(source, R.id.ydslidingtabcontainerview, "field 'ydslidingtabcontainerview'", YDSlidingTabContainerView.class);
    target.ydcustomnavigationview = Utils.findRequiredViewAsType(source, R.id.ydcustomnavigationview, "field 'ydcustomnavigationview'", YDCustomNavigationView.class);
    // From here on, ids come from the fully qualified R of another package than the imported one;
    // yd_rl_all and yd_scan_li stay plain View with no cast.
    target.yd_rl_all = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.yd_rl_all, "field 'yd_rl_all'");
    target.show = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.show_image, "field 'show'", ImageView.class);
    target.yd_scan_li = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.yd_scan_li, "field 'yd_scan_li'");
  }

  @Override
  public void unbind() {
    SchoolScanLoginActivity target = this.target;
    // A second unbind throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ydslidingtabcontainerview = null;
    target.ydcustomnavigationview = null;
    target.yd_rl_all = null;
    target.show = null;
    target.yd_scan_li = null;
  }
}
