/*
 * Binding class that assigns the six annotated fields of YdTkTopicHeadView (the chronometer, its
 * container and four icons) by id lookup, and nulls them all on unbind.
 */
package com.dravadex.norbedex.view.widget.tk;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.widget.MyChronometer;

public class YdTkTopicHeadView_ViewBinding implements Unbinder {
  private YdTkTopicHeadView target;

  public YdTkTopicHeadView_ViewBinding(YdTkTopicHeadView target) {
    this(target, target);
  }

  /**
   * Each lookup throws when its id is absent from source or has a different view type; the
   * field-name string goes into that exception message to identify the failing binding.
   */
  public YdTkTopicHeadView_ViewBinding(YdTkTopicHeadView target, View source) {
    this.target = target;

    target.mExamTimer = Utils.findRequiredViewAsType(source, R.id.exam_timer, "field 'mExamTimer'", MyChronometer.class);
    target.yd_tk2_li_exam_timer = Utils.findRequiredViewAsType(source, R.id.yd_tk2_li_exam_timer, "field 'yd_tk2_li_exam_timer'", LinearLayout.class);
    target.yd_tk2_answercard = Utils.findRequiredViewAsType(source, R.id.yd_tk2_answercard, "field 'yd_tk2_answercard'", ImageView.class);
    target.yd_tk2_yichu = Utils.findRequiredViewAsType(source, R.id.yd_tk2_yichu, "field 'yd_tk2_yichu'", ImageView.class);
    target.yd_tk2_collection = Utils.findRequiredViewAsType(source, R.id.yd_tk2_collection, "field 'yd_tk2_collection'", ImageView.class);
    target.yd_tk2_more = Utils.findRequiredViewAsType(source, R.id.yd_tk2_more, "field 'yd_tk2_more'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is captured and cleared before any field is nulled, so a repeated unbind throws
    // IllegalStateException instead of clearing twice.
    YdTkTopicHeadView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mExamTimer = null;
    target.yd_tk2_li_exam_timer = null;
    target.yd_tk2_answercard = null;
    target.yd_tk2_yichu = null;
    target.yd_tk2_collection = null;
    target.yd_tk2_more = null;
  }
}
