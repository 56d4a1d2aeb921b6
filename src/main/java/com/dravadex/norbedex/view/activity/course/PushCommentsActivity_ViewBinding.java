/*
 * ButterKnife binding for PushCommentsActivity: the constructor looks up each bound view under the
 * given root by id and stores it, cast to its declared type, in the activity's field, and unbind
 * clears those fields again. The navigation view's id comes from the library's R class, and the
 * rest come from the app's own R.
 */
package com.dravadex.norbedex.view.activity.course;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbedex.edu.ysk.R;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;

public class PushCommentsActivity_ViewBinding implements Unbinder {
  private PushCommentsActivity target;

  public PushCommentsActivity_ViewBinding(PushCommentsActivity target) {
    // With no root given, views are searched under the window's decor view, so the content view
    // must already be set, as onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public PushCommentsActivity_ViewBinding(PushCommentsActivity target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is absent from the layout or the view has another
    // type, rather than leaving a null field.
    target.ydcustomnavigationview = Utils.findRequiredViewAsType(source, R.id.ydcustomnavigationview, "field 'ydcustomnavigationview'", YDCustomNavigationView.class);
    target.edtxtContent = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.edtxtContent, "field 'edtxtContent'", EditText.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.tvNumber, "field 'tvNumber'", TextView.class);
    target.tvCommentTeacherName = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.tvCommentTeacherName, "field 'tvCommentTeacherName'", TextView.class);
    target.cbSelect = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.cbSelect, "field 'cbSelect'", CheckBox.class);
    target.rvRatingBarGroup = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.rvRatingBarGroup, "field 'rvRatingBarGroup'", RecyclerView.class);
    target.topCon = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.topCon, "field 'topCon'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    PushCommentsActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ydcustomnavigationview = null;
    target.edtxtContent = null;
    target.tvNumber = null;
    target.tvCommentTeacherName = null;
    target.cbSelect = null;
    target.rvRatingBarGroup = null;
    target.topCon = null;
  }
}
