/*
 * Looks up the stage fragment's four views by ID in the given root view and assigns them to its
 * fields. unbind clears those fields again, then hands off to the base binding.
 */
package com.dravadex.norbedex.view.fragment.coursePackage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.fragment.base.BaseFragment_ViewBinding;

public class CoursePackageStageFragment_ViewBinding extends BaseFragment_ViewBinding {
  private CoursePackageStageFragment target;

  public CoursePackageStageFragment_ViewBinding(CoursePackageStageFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the ID is missing from the layout or the view has a different type;
    // the message names the field.
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.my_favorite_empty, "field 'emptyView'", ImageView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, com.gensee.demo.R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.li_yd_verline = Utils.findRequiredViewAsType(source, R.id.li_yd_verline, "field 'li_yd_verline'", LinearLayout.class);
    target.li_content = Utils.findRequiredViewAsType(source, R.id.li_content, "field 'li_content'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CoursePackageStageFragment target = this.target;
    // A second unbind call throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.recyclerview = null;
    target.li_yd_verline = null;
    target.li_content = null;

    // The base binding is cleared only after this class's own fields.
    super.unbind();
  }
}
