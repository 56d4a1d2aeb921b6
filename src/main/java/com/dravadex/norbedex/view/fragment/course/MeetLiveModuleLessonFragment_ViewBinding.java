/*
 * Binds the list, hint text and load-more text of a MeetLiveModuleLessonFragment from its inflated
 * layout, and clears them again on unbind. The super calls let the base binding class bind and
 * release whatever the base fragment declares.
 */
package com.dravadex.norbedex.view.fragment.course;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.gensee.demo.R;
import com.dravadex.norbedex.view.fragment.base.BaseFragment_ViewBinding;

public class MeetLiveModuleLessonFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MeetLiveModuleLessonFragment target;

  public MeetLiveModuleLessonFragment_ViewBinding(MeetLiveModuleLessonFragment target,
      View source) {
    super(target, source);

    this.target = target;

    // Each lookup is required, so a layout without one of these ids fails at bind time instead of
    // leaving a null field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.tv_hint_msg = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.tv_hint_msg, "field 'tv_hint_msg'", TextView.class);
    target.tvModuleMoadMore = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.tv_module_load_more, "field 'tvModuleMoadMore'", TextView.class);
  }

  @Override
  public void unbind() {
    MeetLiveModuleLessonFragment target = this.target;
    // A second unbind is rejected because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tv_hint_msg = null;
    target.tvModuleMoadMore = null;

    // The fragment's own fields are cleared before the base class releases its bindings.
    super.unbind();
  }
}
