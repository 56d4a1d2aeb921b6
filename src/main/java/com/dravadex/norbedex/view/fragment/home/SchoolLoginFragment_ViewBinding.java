/*
 * Binds the school login fragment's login view, query field, clear icon and result list by id, and
 * routes clicks on the clear icon and the scan row to the fragment's onViewClick. The two
 * clickable views are kept in fields so that unbind can remove their listeners after nulling the
 * fragment's fields.
 */
package com.dravadex.norbedex.view.fragment.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.fragment.base.BaseFragment_ViewBinding;
import com.dravadex.norbedex.view.widget.YDSchoolLoginView;

public class SchoolLoginFragment_ViewBinding extends BaseFragment_ViewBinding {
  private SchoolLoginFragment target;

  private View view7f090fd7;

  private View view7f090ea1;

  public SchoolLoginFragment_ViewBinding(final SchoolLoginFragment target, View source) {
    super(target, source);
    this.target = target;

    target.yd_schoolloginview_login = Utils.findRequiredViewAsType(source, R.id.yd_schoolloginview_login, "field 'yd_schoolloginview_login'", YDSchoolLoginView.class);
    target.user_yd_school_query_tv = Utils.findRequiredViewAsType(source, R.id.user_yd_school_query_tv, "field 'user_yd_school_query_tv'", EditText.class);
    View view;
    // The clear icon is both a field and a click source, so it is found untyped first and then
    // cast.
    view = Utils.findRequiredView(source, R.id.login_school_content_delete, "field 'login_school_content_delete' and method 'onViewClick'");
    target.login_school_content_delete = Utils.castView(view, R.id.login_school_content_delete, "field 'login_school_content_delete'", ImageView.class);
    view7f090fd7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.rv_login_school_query = Utils.findRequiredViewAsType(source, R.id.rv_login_school_query, "field 'rv_login_school_query'", RecyclerView.class);
    // The scan row has no field in the fragment; it is looked up only to receive the click
    // listener.
    view = Utils.findRequiredView(source, R.id.li_scan, "method 'onViewClick'");
    view7f090ea1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SchoolLoginFragment target = this.target;
    // Fails on a second unbind instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yd_schoolloginview_login = null;
    target.user_yd_school_query_tv = null;
    target.login_school_content_delete = null;
    target.rv_login_school_query = null;

    // Detaching the listeners stops the views from keeping the fragment reachable after unbind.
    view7f090fd7.setOnClickListener(null);
    view7f090fd7 = null;
    view7f090ea1.setOnClickListener(null);
    view7f090ea1 = null;

    super.unbind();
  }
}
