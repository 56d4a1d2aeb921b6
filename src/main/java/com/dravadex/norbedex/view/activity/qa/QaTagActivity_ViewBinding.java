/*
 * Connects three fields of a QaTagActivity to views in its layout and later releases them. The
 * constructor looks up each view by id under a root view and casts it to the field's type; unbind
 * sets those fields back to null so the activity no longer points at its views.
 */
package com.dravadex.norbedex.view.activity.qa;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbedex.edu.ysk.R;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class QaTagActivity_ViewBinding implements Unbinder {
  private QaTagActivity target;

  public QaTagActivity_ViewBinding(QaTagActivity target) {
    // With no root given, the search covers the whole window's decor view, so the layout must
    // already be set; a required view that is missing makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  public QaTagActivity_ViewBinding(QaTagActivity target, View source) {
    this.target = target;

    target.ydcustomnavigationview = Utils.findRequiredViewAsType(source, R.id.ydcustomnavigationview, "field 'ydcustomnavigationview'", YDCustomNavigationView.class);
    target.tagFlowlayout = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.tag_flowlayout, "field 'tagFlowlayout'", TagFlowLayout.class);
    target.tv_select_count = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.tv_select_count, "field 'tv_select_count'", TextView.class);
  }

  @Override
  public void unbind() {
    QaTagActivity target = this.target;
    // target is cleared on the first call, so calling unbind twice throws instead of silently
    // nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ydcustomnavigationview = null;
    target.tagFlowlayout = null;
    target.tv_select_count = null;
  }
}
