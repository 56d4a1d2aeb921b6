package com.dravadex.norbedex.view.widget.tk;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbedex.edu.ysk.R;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;

public class YdTkAnswerCardView_ViewBinding implements Unbinder {
  private YdTkAnswerCardView target;

  public YdTkAnswerCardView_ViewBinding(YdTkAnswerCardView target) {
    this(target, target);
  }

  /**
   * The navigation id comes from the com.norbedex.edu.ysk R class and the list id from
   * com.dravadex.norbedex.R, matching the annotations. Both must be present in the source tree,
   * or binding throws.
   */
  public YdTkAnswerCardView_ViewBinding(YdTkAnswerCardView target, View source) {
    this.target = target;

    target.ydcustomnavigationview = Utils.findRequiredViewAsType(source, R.id.ydcustomnavigationview, "field 'ydcustomnavigationview'", YDCustomNavigationView.class);
    target.rv_list = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    YdTkAnswerCardView target = this.target;
    // A repeated unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ydcustomnavigationview = null;
    target.rv_list = null;
  }
}
