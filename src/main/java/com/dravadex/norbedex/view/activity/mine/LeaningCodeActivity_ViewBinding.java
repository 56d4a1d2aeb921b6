/*
 * Finds the code field, its button, the dash text and the navigation bar of a LeaningCodeActivity
 * under a root view and stores them in its fields; unbind nulls all of them.
 */
package com.dravadex.norbedex.view.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbedex.edu.ysk.R;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;

public class LeaningCodeActivity_ViewBinding implements Unbinder {
  private LeaningCodeActivity target;

  public LeaningCodeActivity_ViewBinding(LeaningCodeActivity target) {
    // The decor view is the search root, so the content view must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public LeaningCodeActivity_ViewBinding(LeaningCodeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the requested class.
    target.ydcustomnavigationview = Utils.findRequiredViewAsType(source, R.id.ydcustomnavigationview, "field 'ydcustomnavigationview'", YDCustomNavigationView.class);
    // The three widget ids come from com.dravadex.norbedex.R, not the imported R.
    target.codeEdit = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.code_edit, "field 'codeEdit'", EditText.class);
    target.tvDash = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.tv_dash, "field 'tvDash'", TextView.class);
    target.enter = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.code_enter_btn, "field 'enter'", Button.class);
  }

  @Override
  public void unbind() {
    LeaningCodeActivity target = this.target;
    // A repeated unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ydcustomnavigationview = null;
    target.codeEdit = null;
    target.tvDash = null;
    target.enter = null;
  }
}
