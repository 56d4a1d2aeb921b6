/*
 * Wires the scroll view and list of a MeetTikuFragment from its layout and releases them on
 * unbind, with the base binding class handling the inherited views.
 */
package com.dravadex.norbedex.view.fragment.course;

import android.view.View;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.fragment.base.BaseFragment_ViewBinding;

public final class MeetTikuFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MeetTikuFragment target;

  public MeetTikuFragment_ViewBinding(MeetTikuFragment target, View source) {
    super(target, source);

    this.target = target;

    // Optional lookups leave the field null instead of failing when the layout has no such id, so
    // the fragment must cope with either view being absent.
    target.mScrollView = Utils.findOptionalViewAsType(source, R.id.scrollview, "field 'mScrollView'", ScrollView.class);
    target.recyclerView = Utils.findOptionalViewAsType(source, com.gensee.demo.R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MeetTikuFragment target = this.target;
    // Calling unbind twice throws, since target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrollView = null;
    target.recyclerView = null;

    super.unbind();
  }
}
