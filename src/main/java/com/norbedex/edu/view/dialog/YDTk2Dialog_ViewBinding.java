/*
 * Assigns YDTk2Dialog's text view and button fields from views found under a source view, and
 * unbind sets both fields back to null.
 */
package com.norbedex.edu.view.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravadex.norbedex.R;

public class YDTk2Dialog_ViewBinding implements Unbinder {
  private YDTk2Dialog target;

  public YDTk2Dialog_ViewBinding(YDTk2Dialog target) {
    // Searches from the dialog window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public YDTk2Dialog_ViewBinding(YDTk2Dialog target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not of the requested class.
    target.yd_tk2_dialog_tv_content = Utils.findRequiredViewAsType(source, R.id.yd_tk2_dialog_tv_content, "field 'yd_tk2_dialog_tv_content'", TextView.class);
    target.yd_tk2_dialog_bt_click = Utils.findRequiredViewAsType(source, R.id.yd_tk2_dialog_bt_click, "field 'yd_tk2_dialog_bt_click'", Button.class);
  }

  @Override
  public void unbind() {
    YDTk2Dialog target = this.target;
    // Allows only one unbind; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yd_tk2_dialog_tv_content = null;
    target.yd_tk2_dialog_bt_click = null;
  }
}
