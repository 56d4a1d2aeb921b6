/*
 * Fills the fragment's three view fields from the inflated layout and clears them again on unbind;
 * findRequiredViewAsType throws if an id is missing or the view has another type.
 */
package com.dravadex.norbedex.view.fragment.tkTwo;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.norbedex.edu.ysk.R;
import com.dravadex.norbedex.view.fragment.base.BaseFragment_ViewBinding;
import com.dravadex.norbedex.view.widget.YdTk2NullView;

public class YdTk2ChapterOneFragment_ViewBinding extends BaseFragment_ViewBinding {
  private YdTk2ChapterOneFragment target;

  public YdTk2ChapterOneFragment_ViewBinding(YdTk2ChapterOneFragment target, View source) {
    super(target, source);

    this.target = target;

    // This id comes from the library R class imported here, while the other two are taken from the
    // app's own R class.
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SmartRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.swipe_target, "field 'recyclerview'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tk2_id_null_view, "field 'emptyView'", YdTk2NullView.class);
  }

  @Override
  public void unbind() {
    YdTk2ChapterOneFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment outlive its views without keeping them in memory.
    target.swipeToLoadLayout = null;
    target.recyclerview = null;
    target.emptyView = null;

    super.unbind();
  }
}
