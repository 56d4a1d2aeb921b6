/*
 * Binds the scan fragment's icon, login view and scan row by id. No listeners are set, so unbind
 * only nulls the three fields before the base class releases its own bindings.
 */
package com.dravadex.norbedex.view.fragment.home;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.fragment.base.BaseFragment_ViewBinding;
import com.dravadex.norbedex.view.widget.YDSchoolLoginView;

public class SchoolScanFragment_ViewBinding extends BaseFragment_ViewBinding {
  private SchoolScanFragment target;

  public SchoolScanFragment_ViewBinding(SchoolScanFragment target, View source) {
    super(target, source);
    this.target = target;

    target.yd_img = Utils.findRequiredViewAsType(source, R.id.yd_img, "field 'yd_img'", ImageView.class);
    target.yd_schoolloginview_scan = Utils.findRequiredViewAsType(source, R.id.yd_schoolloginview_scan, "field 'yd_schoolloginview_scan'", YDSchoolLoginView.class);
    // Bound as a plain View, because the fragment never needs a narrower type for it.
    target.li_scan = Utils.findRequiredView(source, R.id.li_scan, "field 'li_scan'");
  }

  @Override
  public void unbind() {
    SchoolScanFragment target = this.target;
    // A second unbind throws here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yd_img = null;
    target.yd_schoolloginview_scan = null;
    target.li_scan = null;

    super.unbind();
  }
}
