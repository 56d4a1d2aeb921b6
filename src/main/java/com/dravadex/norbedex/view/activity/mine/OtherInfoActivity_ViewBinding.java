/*
 * Binds OtherInfoActivity's navigation bar, empty-state view and list to views found by id under a
 * source view, and clears those fields again on unbind.
 */
package com.dravadex.norbedex.view.activity.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbedex.edu.ysk.R;
import com.dravadex.norbedex.view.widget.EmptyHintView;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;

public class OtherInfoActivity_ViewBinding implements Unbinder {
  private OtherInfoActivity target;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs.
   */
  public OtherInfoActivity_ViewBinding(OtherInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OtherInfoActivity_ViewBinding(OtherInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field that failed.
    target.ydcustomnavigationview = Utils.findRequiredViewAsType(source, R.id.ydcustomnavigationview, "field 'ydcustomnavigationview'", YDCustomNavigationView.class);
    target.myFavoriteEmpty = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.my_favorite_empty, "field 'myFavoriteEmpty'", EmptyHintView.class);
    target.otherInfoRecycler = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.other_info_recycler, "field 'otherInfoRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OtherInfoActivity target = this.target;
    // A second unbind is an error, not a no-op, because the first one has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ydcustomnavigationview = null;
    target.myFavoriteEmpty = null;
    target.otherInfoRecycler = null;
  }
}
