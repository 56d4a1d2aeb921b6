/*
 * Binds and clears the answer-card view field of YdTk2AnswerCardActivity. The constructor looks
 * the view up by id and stores it in the field, and unbind nulls the field.
 */
package com.dravadex.norbedex.view.activity.tkTwo;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.widget.tk.YdTkAnswerCardView;

public class YdTk2AnswerCardActivity_ViewBinding implements Unbinder {
  private YdTk2AnswerCardActivity target;

  public YdTk2AnswerCardActivity_ViewBinding(YdTk2AnswerCardActivity target) {
    // The lookup uses the window's decor view as its root.
    this(target, target.getWindow().getDecorView());
  }

  public YdTk2AnswerCardActivity_ViewBinding(YdTk2AnswerCardActivity target, View source) {
    this.target = target;

    // The required lookup throws when the id is missing from the layout or the view is not a
    // YdTkAnswerCardView.
    target.yd_tk_answercardview = Utils.findRequiredViewAsType(source, R.id.yd_tk_answercardview, "field 'yd_tk_answercardview'", YdTkAnswerCardView.class);
  }

  @Override
  public void unbind() {
    YdTk2AnswerCardActivity target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yd_tk_answercardview = null;
  }
}
