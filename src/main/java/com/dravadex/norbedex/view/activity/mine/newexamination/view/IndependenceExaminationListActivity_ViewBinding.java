/*
 * Binds the search field, the province views and the navigation view of an
 * IndependenceExaminationListActivity from its layout. It also routes editor actions from the
 * search field back to the activity. The constructor fills the fields, and unbind clears them and
 * removes the listener. After unbind, this binding cannot be used again.
 */
package com.dravadex.norbedex.view.activity.mine.newexamination.view;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;

public final class IndependenceExaminationListActivity_ViewBinding implements Unbinder {
  private IndependenceExaminationListActivity target;

  /**
   * Kept so that unbind can detach the editor listener from the same view it was attached to.
   */
  private View view7f09188a;

  public IndependenceExaminationListActivity_ViewBinding(
      IndependenceExaminationListActivity target) {
    // With no root given, the lookups search the window's decor view, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public IndependenceExaminationListActivity_ViewBinding(
      final IndependenceExaminationListActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent, and the quoted text names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.toolbar_search_edit, "field 'mSearchEdit' and method 'onEditorAction'");
    target.mSearchEdit = Utils.castView(view, R.id.toolbar_search_edit, "field 'mSearchEdit'", EditText.class);
    view7f09188a = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // The activity's return value decides whether the editor action counts as handled.
        return target.onEditorAction(textView, actionId, event);
      }
    });
    target.tv_provincename = Utils.findRequiredViewAsType(source, R.id.tv_provincename, "field 'tv_provincename'", TextView.class);
    target.li_province = Utils.findRequiredView(source, R.id.li_province, "field 'li_province'");
    target.img_province = Utils.findRequiredViewAsType(source, R.id.img_province, "field 'img_province'", ImageView.class);
    target.ydcustomnavigationview = Utils.findRequiredViewAsType(source, com.norbedex.edu.ysk.R.id.ydcustomnavigationview, "field 'ydcustomnavigationview'", YDCustomNavigationView.class);
  }

  @Override
  public void unbind() {
    IndependenceExaminationListActivity target = this.target;
    // A second unbind fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchEdit = null;
    target.tv_provincename = null;
    target.li_province = null;
    target.img_province = null;
    target.ydcustomnavigationview=null;

    ((TextView) view7f09188a).setOnEditorActionListener(null);
    view7f09188a = null;
  }
}
