/*
 * Binds the views of YdTk2SubjectChangeFragment to its fields by looking each one up by id in the
 * given root view, and clears those fields again when unbind is called. The base binding is built
 * first and torn down last, so its own bindings cover the whole lifetime of this class's fields.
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

public class YdTk2SubjectChangeFragment_ViewBinding extends BaseFragment_ViewBinding {
  private YdTk2SubjectChangeFragment target;

  public YdTk2SubjectChangeFragment_ViewBinding(YdTk2SubjectChangeFragment target, View source) {
    super(target, source);

    this.target = target;

    target.ydcustomnavigationview = Utils.findRequiredViewAsType(source, R.id.ydcustomnavigationview, "field 'ydcustomnavigationview'", YDCustomNavigationView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SmartRefreshLayout.class);
    // This id and the next two come from the com.dravadex.norbedex R class, while the first two
    // come from com.norbedex.edu.ysk.R. Each Butter Knife required lookup throws if the id is
    // missing from source or the view has another type.
    target.recyclerviewResult = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.swipe_target, "field 'recyclerviewResult'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tk2_id_null_view, "field 'emptyView'", YdTk2NullView.class);
    target.idSubjectAll = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tk2_id_subject_all, "field 'idSubjectAll'", TextView.class);
  }

  @Override
  public void unbind() {
    YdTk2SubjectChangeFragment target = this.target;
    // The first unbind nulls target, so a second call throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ydcustomnavigationview = null;
    target.swipeToLoadLayout = null;
    target.recyclerviewResult = null;
    target.emptyView = null;
    target.idSubjectAll = null;

    super.unbind();
  }
}
