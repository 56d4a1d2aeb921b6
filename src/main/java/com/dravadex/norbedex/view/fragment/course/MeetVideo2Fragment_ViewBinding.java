/*
 * Binds the list and hint text of a MeetVideo2Fragment, which setData then fills or swaps. unbind
 * nulls both, so after that setData takes its early return.
 */
package com.dravadex.norbedex.view.fragment.course;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.gensee.demo.R;
import com.dravadex.norbedex.view.fragment.base.BaseFragment_ViewBinding;

public class MeetVideo2Fragment_ViewBinding extends BaseFragment_ViewBinding {
  private MeetVideo2Fragment target;

  public MeetVideo2Fragment_ViewBinding(MeetVideo2Fragment target, View source) {
    super(target, source);

    this.target = target;

    // Required lookups throw when the layout lacks these ids, so the fragment never sees them as
    // null while bound.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.tv_hint_msg = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.tv_hint_msg, "field 'tv_hint_msg'", TextView.class);
  }

  @Override
  public void unbind() {
    MeetVideo2Fragment target = this.target;
    // Unbinding a second time is rejected because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tv_hint_msg = null;

    super.unbind();
  }
}
