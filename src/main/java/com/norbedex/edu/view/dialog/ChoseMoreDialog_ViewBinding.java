/*
 * Attaches ChoseMoreDialog's five buttons and three spacers to views found under a root view, and
 * sends clicks on all five buttons through a debouncing listener to the dialog's viewClick. Each
 * button view is both the field value and the click target, so every button id must resolve to a
 * TextView. Spacers are bound as plain views with no listener. unbind nulls the dialog's eight
 * fields and detaches the five listeners, and a second unbind throws IllegalStateException.
 */
package com.norbedex.edu.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravadex.norbedex.R;

public class ChoseMoreDialog_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses it to detect an earlier call.
   */
  private ChoseMoreDialog target;

  /**
   * One field per clickable view, kept only so unbind can remove its listener.
   */
  private View view7f080147;

  private View view7f08014b;

  private View view7f080160;

  private View view7f08015f;

  private View view7f080128;

  public ChoseMoreDialog_ViewBinding(ChoseMoreDialog target) {
    // Uses the dialog window's decor view as the lookup root, which needs the content view already
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public ChoseMoreDialog_ViewBinding(final ChoseMoreDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description when the id is absent
    // from the root.
    view = Utils.findRequiredView(source, R.id.userInfo_take_photo_btn, "field 'userInfo_take_photo_btn' and method 'viewClick'");
    target.userInfo_take_photo_btn = Utils.castView(view, R.id.userInfo_take_photo_btn, "field 'userInfo_take_photo_btn'", TextView.class);
    view7f080147 = view;
    // Ignores further clicks until a re-enable posted to the main thread runs, which limits
    // repeated viewClick calls from a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.userInfo_chose_picture_btn, "field 'userInfo_chose_picture_btn' and method 'viewClick'");
    target.userInfo_chose_picture_btn = Utils.castView(view, R.id.userInfo_chose_picture_btn, "field 'userInfo_chose_picture_btn'", TextView.class);
    view7f08014b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.userInfo_chose_homework_btn, "field 'userInfo_chose_homework_btn' and method 'viewClick'");
    target.userInfo_chose_homework_btn = Utils.castView(view, R.id.userInfo_chose_homework_btn, "field 'userInfo_chose_homework_btn'", TextView.class);
    // The homework button is stored in view7f08015f and the exam button in view7f080160; unbind
    // detaches them in that order.
    view7f08015f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.userInfo_chose_exam_btn, "field 'userInfo_chose_exam_btn' and method 'viewClick'");
    target.userInfo_chose_exam_btn = Utils.castView(view, R.id.userInfo_chose_exam_btn, "field 'userInfo_chose_exam_btn'", TextView.class);
    view7f080160 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.userInfo_cancel_btn, "field 'userInfo_cancel_btn' and method 'viewClick'");
    target.userInfo_cancel_btn = Utils.castView(view, R.id.userInfo_cancel_btn, "field 'userInfo_cancel_btn'", TextView.class);
    view7f080128 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    // The spacers are required too, so a layout that lacks any of them fails binding.
    target.yu_space = Utils.findRequiredView(source, R.id.yu_space, "field 'yu_space'");
    target.yu_space1 = Utils.findRequiredView(source, R.id.yu_space1, "field 'yu_space1'");
    target.yu_space2 = Utils.findRequiredView(source, R.id.yu_space2, "field 'yu_space2'");
  }

  @Override
  public void unbind() {
    ChoseMoreDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userInfo_take_photo_btn = null;
    target.userInfo_chose_picture_btn = null;
    target.userInfo_chose_homework_btn = null;
    target.userInfo_chose_exam_btn = null;
    target.userInfo_cancel_btn = null;
    target.yu_space = null;
    target.yu_space1 = null;
    target.yu_space2 = null;

    // Listeners are removed through the stored views, because the dialog's own fields were already
    // nulled above.
    view7f080147.setOnClickListener(null);
    view7f080147 = null;
    view7f08014b.setOnClickListener(null);
    view7f08014b = null;
    view7f08015f.setOnClickListener(null);
    view7f08015f = null;
    view7f080160.setOnClickListener(null);
    view7f080160 = null;
    view7f080128.setOnClickListener(null);
    view7f080128 = null;
  }
}
