/*
 * ButterKnife binding for the option-config activity that looks up its navigation bar, empty view
 * and flow layout, and wires eight clickable buttons to three handlers. Three category buttons go
 * to onCategoryViewClick, three topic-number buttons go to onNumberViewClick, and two mode buttons
 * go to OnCTViewClick. The same number and category buttons are also gathered into two lists on
 * the activity. unbind clears those fields and detaches every listener it set, and it must be
 * called only once.
 */
package com.dravadex.norbedex.view.activity.tkTwo;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.nex3z.flowlayout.FlowLayout;
import com.norbedex.edu.ysk.R;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;
import com.dravadex.norbedex.view.widget.YdTk2NullView;

public class YdTk2OptionConfigActivity_ViewBinding implements Unbinder {
  private YdTk2OptionConfigActivity target;

  /**
   * Each clicked view is kept in its own field only so that unbind can remove its click listener
   * later.
   */
  private View view7f09168e;

  private View view7f09168f;

  private View view7f091690;

  private View view7f09169c;

  private View view7f09169d;

  private View view7f09169e;

  private View view7f092054;

  private View view7f092051;

  public YdTk2OptionConfigActivity_ViewBinding(YdTk2OptionConfigActivity target) {
    // Binding an activity directly searches its whole window, starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public YdTk2OptionConfigActivity_ViewBinding(final YdTk2OptionConfigActivity target,
      View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or the view has the wrong type, so a layout
    // change fails here at bind time rather than later in a handler. This id comes from the ysk R
    // class, while the others use the app's own R class.
    target.ydcustomnavigationview = Utils.findRequiredViewAsType(source, R.id.ydcustomnavigationview, "field 'ydcustomnavigationview'", YDCustomNavigationView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tk2_id_null_view, "field 'emptyView'", YdTk2NullView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tk2_option_flow_layout_1, "field 'flowLayout'", FlowLayout.class);
    view = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.sb_category1, "method 'onCategoryViewClick'");
    view7f09168e = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap triggers the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Category clicks pass the view cast to SuperButton, and castParam throws if the clicked
        // view is of another type.
        target.onCategoryViewClick(Utils.<SuperButton>castParam(p0, "doClick", 0, "onCategoryViewClick", 0, SuperButton.class));
      }
    });
    view = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.sb_category2, "method 'onCategoryViewClick'");
    view7f09168f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCategoryViewClick(Utils.<SuperButton>castParam(p0, "doClick", 0, "onCategoryViewClick", 0, SuperButton.class));
      }
    });
    view = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.sb_category3, "method 'onCategoryViewClick'");
    view7f091690 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCategoryViewClick(Utils.<SuperButton>castParam(p0, "doClick", 0, "onCategoryViewClick", 0, SuperButton.class));
      }
    });
    view = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.sb_topicnumber1, "method 'onNumberViewClick'");
    view7f09169c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Number and mode clicks pass the plain View, so the handler has to tell the buttons apart
        // by itself.
        target.onNumberViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.sb_topicnumber2, "method 'onNumberViewClick'");
    view7f09169d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNumberViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.sb_topicnumber3, "method 'onNumberViewClick'");
    view7f09169e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNumberViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.yd_tk2_option_practice, "method 'OnCTViewClick'");
    view7f092054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnCTViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.yd_tk2_option_examination, "method 'OnCTViewClick'");
    view7f092051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnCTViewClick(p0);
      }
    });
    // These lists reuse the same ids as the number click bindings above, so each button is both a
    // click source and an element of the list, in the order 1, 2, 3.
    target.numberViews = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.sb_topicnumber1, "field 'numberViews'", SuperButton.class), 
        Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.sb_topicnumber2, "field 'numberViews'", SuperButton.class), 
        Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.sb_topicnumber3, "field 'numberViews'", SuperButton.class));
    target.categoryViews = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.sb_category1, "field 'categoryViews'", SuperButton.class), 
        Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.sb_category2, "field 'categoryViews'", SuperButton.class), 
        Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.sb_category3, "field 'categoryViews'", SuperButton.class));
  }

  @Override
  public void unbind() {
    YdTk2OptionConfigActivity target = this.target;
    // A second unbind call throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ydcustomnavigationview = null;
    target.emptyView = null;
    target.flowLayout = null;
    target.numberViews = null;
    target.categoryViews = null;

    // Detaching the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reach it after unbinding.
    view7f09168e.setOnClickListener(null);
    view7f09168e = null;
    view7f09168f.setOnClickListener(null);
    view7f09168f = null;
    view7f091690.setOnClickListener(null);
    view7f091690 = null;
    view7f09169c.setOnClickListener(null);
    view7f09169c = null;
    view7f09169d.setOnClickListener(null);
    view7f09169d = null;
    view7f09169e.setOnClickListener(null);
    view7f09169e = null;
    view7f092054.setOnClickListener(null);
    view7f092054 = null;
    view7f092051.setOnClickListener(null);
    view7f092051 = null;
  }
}
