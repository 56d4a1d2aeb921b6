/*
 * Binds the scroll view, list, empty-hint view and content container of a MeetVideoFragment.
 * setData shows either the hint view or the content container and hides the other. unbind nulls
 * all four fields before the base class releases its own.
 */
package com.dravadex.norbedex.view.fragment.course;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.fragment.base.BaseFragment_ViewBinding;
import com.dravadex.norbedex.view.widget.EmptyHintView;

public class MeetVideoFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MeetVideoFragment target;

  public MeetVideoFragment_ViewBinding(MeetVideoFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each of these is required, so a layout missing an id fails at bind time. This is why
    // canScrollVertically only has to handle the unbound case.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollView'", NestedScrollView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.gensee.demo.R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.tv_hint_msg = Utils.findRequiredViewAsType(source, R.id.tv_hint_msg, "field 'tv_hint_msg'", EmptyHintView.class);
    // Found as a plain View because the fragment only changes its visibility.
    target.li_content = Utils.findRequiredView(source, R.id.li_content, "field 'li_content'");
  }

  @Override
  public void unbind() {
    MeetVideoFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrollView = null;
    target.recyclerView = null;
    target.tv_hint_msg = null;
    target.li_content = null;

    super.unbind();
  }
}
