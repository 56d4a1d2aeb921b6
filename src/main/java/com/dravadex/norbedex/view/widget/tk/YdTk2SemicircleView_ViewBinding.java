/*
 * Binding class that fills the four annotated fields of YdTk2SemicircleView by id lookup in a
 * source view, and nulls them again when unbind is called.
 */
package com.dravadex.norbedex.view.widget.tk;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.widget.SemicircleProgressBar;

public class YdTk2SemicircleView_ViewBinding implements Unbinder {
  private YdTk2SemicircleView target;

  public YdTk2SemicircleView_ViewBinding(YdTk2SemicircleView target) {
    this(target, target);
  }

  /**
   * findRequiredViewAsType throws when an id is missing from source or the found view is not of
   * the requested class, so a layout that drops or retypes one of these ids fails here rather than
   * later with a null field.
   */
  public YdTk2SemicircleView_ViewBinding(YdTk2SemicircleView target, View source) {
    this.target = target;

    target.tvNum = Utils.findRequiredViewAsType(source, R.id.yd_tk2_id_num, "field 'tvNum'", TextView.class);
    target.tvNumHint = Utils.findRequiredViewAsType(source, R.id.yd_tk2_id_num_hint, "field 'tvNumHint'", TextView.class);
    target.tvCostTime = Utils.findRequiredViewAsType(source, R.id.yd_tk2_id_cost_time, "field 'tvCostTime'", TextView.class);
    target.semicircleProgressBar = Utils.findRequiredViewAsType(source, R.id.yd_tk2_id_pb, "field 'semicircleProgressBar'", SemicircleProgressBar.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local and then clearing the field makes unbind one-shot: a second call
    // finds null and throws IllegalStateException.
    YdTk2SemicircleView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNum = null;
    target.tvNumHint = null;
    target.tvCostTime = null;
    target.semicircleProgressBar = null;
  }
}
