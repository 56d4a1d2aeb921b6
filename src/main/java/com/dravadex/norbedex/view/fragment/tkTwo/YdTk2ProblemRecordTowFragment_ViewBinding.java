/*
 * Fills the fragment's bound view fields from the inflated layout and clears them again on unbind,
 * leaving the inherited fields to BaseFragment_ViewBinding. The layout must contain every view
 * listed, with the matching type.
 */
package com.dravadex.norbedex.view.fragment.tkTwo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.norbedex.edu.ysk.R;
import com.dravadex.norbedex.view.fragment.base.BaseFragment_ViewBinding;
import com.dravadex.norbedex.view.widget.YdTk2NullView;

public class YdTk2ProblemRecordTowFragment_ViewBinding extends BaseFragment_ViewBinding {
  private YdTk2ProblemRecordTowFragment target;

  public YdTk2ProblemRecordTowFragment_ViewBinding(YdTk2ProblemRecordTowFragment target,
      View source) {
    // The base binding runs first so the inherited fields are set before this fragment's own
    // fields.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and its
    // message names the field. The refresh layout id comes from the ysk R class, as in the field's
    // annotation, and the other ids from the app R class.
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SmartRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.swipe_target, "field 'recyclerview'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tk2_id_null_view, "field 'emptyView'", YdTk2NullView.class);
    target.emptyViewText = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tk2_id_null_view_text, "field 'emptyViewText'", TextView.class);
    target.emptyViewBtn = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tk2_id_null_view_btn, "field 'emptyViewBtn'", TextView.class);
    target.my_favorite_empty = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.my_favorite_empty, "field 'my_favorite_empty'", ImageView.class);
  }

  @Override
  public void unbind() {
    YdTk2ProblemRecordTowFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeToLoadLayout = null;
    target.recyclerview = null;
    target.emptyView = null;
    target.emptyViewText = null;
    target.emptyViewBtn = null;
    target.my_favorite_empty = null;

    // The base fields are released only after this class has nulled its own fields.
    super.unbind();
  }
}
