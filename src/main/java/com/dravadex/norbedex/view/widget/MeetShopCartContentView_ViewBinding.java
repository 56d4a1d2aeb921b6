/*
 * Binds the empty placeholder and the RecyclerView of a MeetShopCartContentView to its fields, and
 * unbind nulls them once, throwing IllegalStateException if called again.
 */
package com.dravadex.norbedex.view.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravadex.norbedex.R;

public class MeetShopCartContentView_ViewBinding implements Unbinder {
  private MeetShopCartContentView target;

  public MeetShopCartContentView_ViewBinding(MeetShopCartContentView target) {
    this(target, target);
  }

  public MeetShopCartContentView_ViewBinding(MeetShopCartContentView target, View source) {
    this.target = target;

    target.li_meetshop_empty = Utils.findRequiredView(source, R.id.li_meetshop_empty, "field 'li_meetshop_empty'");
    // The RecyclerView id comes from a different R class than the placeholder's, and a view of
    // another type fails the cast here.
    target.rv_content = Utils.findRequiredViewAsType(source, com.norbedex.edu.ysk.R.id.rv_content, "field 'rv_content'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MeetShopCartContentView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.li_meetshop_empty = null;
    target.rv_content = null;
  }
}
