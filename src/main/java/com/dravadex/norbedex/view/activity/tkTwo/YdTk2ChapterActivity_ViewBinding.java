/*
 * Binds and clears YdTk2ChapterActivity's navigation bar, segment tab layout and view pager. The
 * navigation view's id comes from the imported com.norbedex.edu.ysk.R. The other two ids are fully
 * qualified from com.dravadex.norbedex.R, matching the @BindView annotations on the activity.
 */
package com.dravadex.norbedex.view.activity.tkTwo;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.norbedex.edu.ysk.R;
import com.dravadex.norbedex.view.widget.NoScrollViewPager;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;

public class YdTk2ChapterActivity_ViewBinding implements Unbinder {
  private YdTk2ChapterActivity target;

  public YdTk2ChapterActivity_ViewBinding(YdTk2ChapterActivity target) {
    // The view lookups use the window's decor view as their root.
    this(target, target.getWindow().getDecorView());
  }

  public YdTk2ChapterActivity_ViewBinding(YdTk2ChapterActivity target, View source) {
    this.target = target;

    // Each required lookup throws when its id is missing from the layout or the view has a
    // different type.
    target.ydcustomnavigationview = Utils.findRequiredViewAsType(source, R.id.ydcustomnavigationview, "field 'ydcustomnavigationview'", YDCustomNavigationView.class);
    target.segmentTabLayout = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tik2_stl, "field 'segmentTabLayout'", SegmentTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tk2_id_chapter_nvp, "field 'viewPager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    YdTk2ChapterActivity target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All three bound fields are nulled, so the activity drops its view references.
    target.ydcustomnavigationview = null;
    target.segmentTabLayout = null;
    target.viewPager = null;
  }
}
