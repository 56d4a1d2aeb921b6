/*
 * Connects six views of a LeaningCodeListActivity to its fields and clears them on unbind. These
 * are the navigation bar, the top notice container with its text, close icon and row, and the
 * list.
 */
package com.dravadex.norbedex.view.activity.mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbedex.edu.ysk.R;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;

public class LeaningCodeListActivity_ViewBinding implements Unbinder {
  private LeaningCodeListActivity target;

  public LeaningCodeListActivity_ViewBinding(LeaningCodeListActivity target) {
    // Searches the window's decor view, which holds these views only after setContentView, so the
    // activity must set its layout before binding.
    this(target, target.getWindow().getDecorView());
  }

  public LeaningCodeListActivity_ViewBinding(LeaningCodeListActivity target, View source) {
    this.target = target;

    target.ydcustomnavigationview = Utils.findRequiredViewAsType(source, R.id.ydcustomnavigationview, "field 'ydcustomnavigationview'", YDCustomNavigationView.class);
    // Five of the ids come from com.dravadex.norbedex.R; only the navigation bar uses the
    // imported R. A missing id or wrong type throws.
    target.flTopView = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.fl_top_view, "field 'flTopView'", FrameLayout.class);
    target.examTimer = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.exam_timer, "field 'examTimer'", TextView.class);
    target.imgTopDelete = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.img_top_delete, "field 'imgTopDelete'", ImageView.class);
    target.liTop = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.li_top, "field 'liTop'", LinearLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local and cleared before the views are nulled, so a second unbind
    // call fails the check below and throws.
    LeaningCodeListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the views drops the activity's references to them once the bindings are cleared.
    target.ydcustomnavigationview = null;
    target.flTopView = null;
    target.examTimer = null;
    target.imgTopDelete = null;
    target.liTop = null;
    target.rvList = null;
  }
}
