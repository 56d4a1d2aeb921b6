/*
 * Looks up every view MyMoneyActivity uses in an inflated layout and stores each in the matching
 * field, then sets them all to null on unbind. Each lookup is required, so a missing id fails at
 * bind time with the field name in the error message. Two ids, for the refresh layout and the
 * navigation view, are taken from a second R class. li_all is stored as a plain View with no type
 * check, while the others are checked against their expected class.
 */
package com.dravadex.norbedex.view.activity.mine.myMoney;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.widget.EmptyHintView;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;

public class MyMoneyActivity_ViewBinding implements Unbinder {
  private MyMoneyActivity target;

  @UiThread
  public MyMoneyActivity_ViewBinding(MyMoneyActivity target) {
    // With only the activity given, the lookups search its window's decor view, which needs the
    // content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMoneyActivity_ViewBinding(MyMoneyActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, com.norbedex.edu.ysk.R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SmartRefreshLayout.class);
    target.li_all = Utils.findRequiredView(source, R.id.li_all, "field 'li_all'");
    target.ic_desc = Utils.findRequiredViewAsType(source, R.id.ic_desc, "field 'ic_desc'", ImageView.class);
    target.points = Utils.findRequiredViewAsType(source, R.id.points, "field 'points'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.record = Utils.findRequiredViewAsType(source, R.id.record, "field 'record'", TextView.class);
    target.ration = Utils.findRequiredViewAsType(source, R.id.ration, "field 'ration'", TextView.class);
    target.ydcustomnavigationview = Utils.findRequiredViewAsType(source, com.norbedex.edu.ysk.R.id.ydcustomnavigationview, "field 'ydcustomnavigationview'", YDCustomNavigationView.class);
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", LinearLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.my_favorite_empty, "field 'emptyView'", EmptyHintView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMoneyActivity target = this.target;
    // Clearing target before the fields makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity no longer holds these
    // views after unbind.
    target.mRecyclerView = null;
    target.swipeToLoadLayout = null;
    target.li_all = null;
    target.ic_desc = null;
    target.points = null;
    target.desc = null;
    target.record = null;
    target.ration = null;
    target.ydcustomnavigationview = null;
    target.bottom = null;
    target.emptyView = null;
  }
}
