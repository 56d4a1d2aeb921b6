/*
 * Connects a SubjectContinueDialog to its layout: it fills the button, progress bar, backdrop and
 * counter fields and routes button clicks to buttonClick. Each lookup throws if the view is
 * missing or has the wrong type. unbind clears the fields and the click listener, and it can run
 * only once.
 */
package com.norbedex.edu.view.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.widget.CircleBar;

public class SubjectContinueDialog_ViewBinding implements Unbinder {
  private SubjectContinueDialog target;

  private View view7f0907d3;

  public SubjectContinueDialog_ViewBinding(SubjectContinueDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public SubjectContinueDialog_ViewBinding(final SubjectContinueDialog target, View source) {
    this.target = target;

    View view;
    // A single view serves both the mButton field and the click method, and castView checks that
    // it is a Button.
    view = Utils.findRequiredView(source, R.id.exam_dialog_button, "field 'mButton' and method 'buttonClick'");
    target.mButton = Utils.castView(view, R.id.exam_dialog_button, "field 'mButton'", Button.class);
    view7f0907d3 = view;
    // Repeat clicks that arrive before the previous one is handled are dropped, so a double tap
    // runs buttonClick, and with it dismiss, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonClick();
      }
    });
    target.progress = Utils.findRequiredViewAsType(source, com.gartaro.video.R.id.progress, "field 'progress'", CircleBar.class);
    target.fl_all = Utils.findRequiredView(source, R.id.fl_all, "field 'fl_all'");
    target.tv_percentum = Utils.findRequiredViewAsType(source, R.id.tv_percentum, "field 'tv_percentum'", TextView.class);
  }

  @Override
  public void unbind() {
    SubjectContinueDialog target = this.target;
    // The first call clears target, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButton = null;
    target.progress = null;
    target.fl_all = null;
    target.tv_percentum = null;

    view7f0907d3.setOnClickListener(null);
    view7f0907d3 = null;
  }
}
