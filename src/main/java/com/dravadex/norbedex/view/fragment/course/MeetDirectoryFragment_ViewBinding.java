/*
 * ButterKnife binding for MeetDirectoryFragment. The constructor finds the scroll view, tab bar
 * and pager by id and assigns them to the fragment. unbind clears them again, and calling it a
 * second time throws, because the target is set to null on the first call.
 */
package com.dravadex.norbedex.view.fragment.course;

import android.view.View;
import android.widget.ScrollView;

import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.fragment.base.BaseFragment_ViewBinding;
import com.dravadex.norbedex.view.widget.NoScrollViewPager;

public class MeetDirectoryFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MeetDirectoryFragment target;

  public MeetDirectoryFragment_ViewBinding(MeetDirectoryFragment target, View source) {
    super(target, source);

    this.target = target;

    // A missing view or a view of the wrong type fails here, when the layout is bound, rather than
    // later when it is used.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollView'", ScrollView.class);
    target.commontablayout = Utils.findRequiredViewAsType(source, R.id.commontablayout, "field 'commontablayout'", CommonTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    MeetDirectoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call fail the null check above.
    this.target = null;

    target.mScrollView = null;
    target.commontablayout = null;
    target.mViewPager = null;

    super.unbind();
  }
}
