/*
 * Finds the navigation view, a layout container, a title text view and the commit button in a
 * PerfectInfoOldActivity's layout and stores them in its fields. unbind nulls those fields and
 * allows only one call.
 */
package com.dravadex.norbedex.view.activity.mine.perfectinfo;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbedex.edu.ysk.R;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;

public class PerfectInfoOldActivity_ViewBinding implements Unbinder {
  private PerfectInfoOldActivity target;

  public PerfectInfoOldActivity_ViewBinding(PerfectInfoOldActivity target) {
    // Uses the window's decor view as the search root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public PerfectInfoOldActivity_ViewBinding(PerfectInfoOldActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the stated class, and the
    // error names the field.
    target.ydcustomnavigationview = Utils.findRequiredViewAsType(source, R.id.ydcustomnavigationview, "field 'ydcustomnavigationview'", YDCustomNavigationView.class);
    target.ll_layout = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.ll_layout, "field 'll_layout'", LinearLayout.class);
    target.perfectInfoTitleName = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.tv_perfect_info_title_name, "field 'perfectInfoTitleName'", TextView.class);
    target.commit = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.info_btn_commit, "field 'commit'", Button.class);
  }

  @Override
  public void unbind() {
    PerfectInfoOldActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ydcustomnavigationview = null;
    target.ll_layout = null;
    target.perfectInfoTitleName = null;
    target.commit = null;
  }
}
