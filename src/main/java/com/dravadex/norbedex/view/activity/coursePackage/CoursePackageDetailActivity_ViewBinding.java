/*
 * Finds the detail screen's views by id, stores them in the activity's fields and attaches two
 * debounced click handlers that call back into the activity. unbind undoes all of it. The
 * single-argument constructor binds against the window's decor view, so it must run after the
 * activity's content view is set, or the required lookups throw. The two clickable views are also
 * kept in this object, because unbind still needs them after the activity's fields are nulled.
 */
package com.dravadex.norbedex.view.activity.coursePackage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.norbedex.edu.ysk.R;
import com.dravadex.norbedex.view.widget.NoScrollViewPager;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;

public class CoursePackageDetailActivity_ViewBinding implements Unbinder {
  private CoursePackageDetailActivity target;

  /**
   * This reference is held so unbind can detach the listener. Otherwise the view would keep the
   * listener, and through it the activity.
   */
  private View shareDistributionClickView;

  private View buyClickView;

  public CoursePackageDetailActivity_ViewBinding(CoursePackageDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CoursePackageDetailActivity_ViewBinding(final CoursePackageDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view has another type.
    // The quoted text names the field in that error. The ids come from three different R classes,
    // and every one must resolve to a view inside source.
    target.ydcustomnavigationview = Utils.findRequiredViewAsType(source, R.id.ydcustomnavigationview, "field 'ydcustomnavigationview'", YDCustomNavigationView.class);
    target.slidingtablayout = Utils.findRequiredViewAsType(source, R.id.slidingtablayout, "field 'slidingtablayout'", SlidingTabLayout.class);
    target.vp_content = Utils.findRequiredViewAsType(source, com.gartaro.video.R.id.vp_content, "field 'vp_content'", NoScrollViewPager.class);
    // One lookup serves both the field and the click handler, so the description names both for
    // the error message.
    view = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.yd_pack_detail_share_distribution, "field 'shareDistribution' and method 'toShareDistribution'");
    target.shareDistribution = Utils.castView(view, com.dravadex.norbedex.R.id.yd_pack_detail_share_distribution, "field 'shareDistribution'", TextView.class);
    shareDistributionClickView = view;
    // The debouncing listener drops a rapid second click, so a double tap does not start the share
    // action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toShareDistribution();
      }
    });
    target.imgCover = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.img_cover, "field 'imgCover'", ImageView.class);
    target.tv_gl = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.tv_gl, "field 'tv_gl'", TextView.class);
    view = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.tv_buy, "field 'tv_buy' and method 'toBuyCoursePackage'");
    target.tv_buy = Utils.castView(view, com.dravadex.norbedex.R.id.tv_buy, "field 'tv_buy'", TextView.class);
    buyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the share handler, the buy handler receives the clicked view.
        target.toBuyCoursePackage(p0);
      }
    });
    // This field is kept as a plain View with no cast, so any view type at this id is accepted.
    target.li_collect = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.li_collect, "field 'li_collect'");
    target.tv_collect = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.tv_collect, "field 'tv_collect'", TextView.class);
    target.img_collect = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.img_collect, "field 'img_collect'", ImageView.class);
  }

  @Override
  public void unbind() {
    CoursePackageDetailActivity target = this.target;
    // Nulling target just below makes a second unbind reach this check and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ydcustomnavigationview = null;
    target.slidingtablayout = null;
    target.vp_content = null;
    target.shareDistribution = null;
    target.imgCover = null;
    target.tv_gl = null;
    target.tv_buy = null;
    target.li_collect = null;
    target.tv_collect = null;
    target.img_collect = null;

    // Removing the listeners releases the anonymous classes, which capture the activity.
    shareDistributionClickView.setOnClickListener(null);
    shareDistributionClickView = null;
    buyClickView.setOnClickListener(null);
    buyClickView = null;
  }
}
