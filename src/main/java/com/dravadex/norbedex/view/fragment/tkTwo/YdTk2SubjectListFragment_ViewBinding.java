/*
 * Fills the five view fields of YdTk2SubjectListFragment from the inflated root view by id, and
 * nulls them in unbind so that the fragment holds no views after teardown. The base binding's
 * constructor runs before these lookups, and its unbind runs after these fields are cleared.
 */
package com.dravadex.norbedex.view.fragment.tkTwo;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.norbedex.edu.ysk.R;
import com.dravadex.norbedex.view.fragment.base.BaseFragment_ViewBinding;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;
import com.dravadex.norbedex.view.widget.YdTk2NullView;

public class YdTk2SubjectListFragment_ViewBinding extends BaseFragment_ViewBinding {
  private YdTk2SubjectListFragment target;

  public YdTk2SubjectListFragment_ViewBinding(YdTk2SubjectListFragment target, View source) {
    super(target, source);

    this.target = target;

    target.ydcustomnavigationview = Utils.findRequiredViewAsType(source, R.id.ydcustomnavigationview, "field 'ydcustomnavigationview'", YDCustomNavigationView.class);
    // The counter text, the list and the empty view use ids from com.dravadex.norbedex.R, while
    // the navigation view and the refresh layout use com.norbedex.edu.ysk.R. A missing id or a
    // wrong view type makes the lookup throw.
    target.ydSubjectNum = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_subject_num, "field 'ydSubjectNum'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.swipe_target, "field 'recyclerview'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tk2_id_null_view, "field 'emptyView'", YdTk2NullView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    YdTk2SubjectListFragment target = this.target;
    // Guards against a double unbind: the first call nulls target, so a second one throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ydcustomnavigationview = null;
    target.ydSubjectNum = null;
    target.recyclerview = null;
    target.emptyView = null;
    target.swipeToLoadLayout = null;

    super.unbind();
  }
}
