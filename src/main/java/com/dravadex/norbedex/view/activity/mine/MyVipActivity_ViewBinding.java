/*
 * Binds MyVipActivity's five @BindView fields by finding each id under a root view, which is the
 * window's decor view when no root is given. unbind sets the same fields back to null.
 * findRequiredView and findRequiredViewAsType report the quoted field name when an id cannot be
 * found.
 */
package com.dravadex.norbedex.view.activity.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbedex.edu.ysk.R;
import com.dravadex.norbedex.view.widget.EmptyHintView;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;

public class MyVipActivity_ViewBinding implements Unbinder {
  private MyVipActivity target;

  public MyVipActivity_ViewBinding(MyVipActivity target) {
    // The decor view is the root of the whole window, so the bound ids are searched for across the
    // full content.
    this(target, target.getWindow().getDecorView());
  }

  public MyVipActivity_ViewBinding(MyVipActivity target, View source) {
    this.target = target;

    target.ydcustomnavigationview = Utils.findRequiredViewAsType(source, R.id.ydcustomnavigationview, "field 'ydcustomnavigationview'", YDCustomNavigationView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, com.gensee.demo.R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.li_vip_disable_hint = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.li_vip_disable_hint, "field 'li_vip_disable_hint'");
    target.emptyView = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.li_empty, "field 'emptyView'");
    target.myEmptyView = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.my_favorite_empty, "field 'myEmptyView'", EmptyHintView.class);
  }

  @Override
  public void unbind() {
    MyVipActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws in place of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ydcustomnavigationview = null;
    target.recyclerview = null;
    target.li_vip_disable_hint = null;
    target.emptyView = null;
    target.myEmptyView = null;
  }
}
