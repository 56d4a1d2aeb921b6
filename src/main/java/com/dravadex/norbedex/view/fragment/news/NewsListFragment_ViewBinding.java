/*
 * Fills the four view fields of NewsListFragment from a root view on top of the base fragment's
 * bindings, and sets them back to null on unbind before unbinding the base class.
 */
package com.dravadex.norbedex.view.fragment.news;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.norbedex.edu.ysk.R;
import com.dravadex.norbedex.view.fragment.base.BaseFragment_ViewBinding;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;

public class NewsListFragment_ViewBinding extends BaseFragment_ViewBinding {
  private NewsListFragment target;

  public NewsListFragment_ViewBinding(NewsListFragment target, View source) {
    super(target, source);

    this.target = target;

    target.ydcustomnavigationview = Utils.findRequiredViewAsType(source, R.id.ydcustomnavigationview, "field 'ydcustomnavigationview'", YDCustomNavigationView.class);
    target.slidingtablayout = Utils.findRequiredViewAsType(source, R.id.slidingtablayout, "field 'slidingtablayout'", SlidingTabLayout.class);
    // The pager and spacer ids come from the app's own R class, while the title bar and tab strip
    // ids come from com.norbedex.edu.ysk.R, matching the annotations on the fragment fields.
    target.mViewpager = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    target.mSpace = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.space, "field 'mSpace'");
  }

  @Override
  public void unbind() {
    NewsListFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ydcustomnavigationview = null;
    target.slidingtablayout = null;
    target.mViewpager = null;
    target.mSpace = null;

    super.unbind();
  }
}
