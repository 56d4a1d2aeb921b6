/*
 * Binds the contact screen's five UserInfoView rows and its navigation bar to fields of a
 * ContactInfoActivity, then clears them on unbind. The constructor looks up each id under one root
 * view and stores the result, throwing if a view is missing or has another type; unbind then nulls
 * every field the constructor set.
 */
package com.dravadex.norbedex.view.activity.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.widget.UserInfoView;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;

public class ContactInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set only between binding and unbind; a null value marks the binding as already cleared.
   */
  private ContactInfoActivity target;

  /**
   * Searches the activity's window decor view, so the content view must already be set when this
   * runs.
   */
  public ContactInfoActivity_ViewBinding(ContactInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ContactInfoActivity_ViewBinding(ContactInfoActivity target, View source) {
    this.target = target;

    target.contactLandLine = Utils.findRequiredViewAsType(source, R.id.contact_land_line, "field 'contactLandLine'", UserInfoView.class);
    target.contactOfficePhone = Utils.findRequiredViewAsType(source, R.id.contact_office_phone, "field 'contactOfficePhone'", UserInfoView.class);
    target.contactEmergencyContacts = Utils.findRequiredViewAsType(source, R.id.contact_emergency_contacts, "field 'contactEmergencyContacts'", UserInfoView.class);
    target.contactEmergencyPhone = Utils.findRequiredViewAsType(source, R.id.contact_emergency_phone, "field 'contactEmergencyPhone'", UserInfoView.class);
    target.contactQQ = Utils.findRequiredViewAsType(source, R.id.contact_qq, "field 'contactQQ'", UserInfoView.class);
    // The navigation bar's id comes from the com.norbedex.edu.ysk R class, not the one
    // imported here.
    target.ydcustomnavigationview = Utils.findRequiredViewAsType(source, com.norbedex.edu.ysk.R.id.ydcustomnavigationview, "field 'ydcustomnavigationview'", YDCustomNavigationView.class);
  }

  @Override
  public void unbind() {
    ContactInfoActivity target = this.target;
    // A second unbind call throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contactLandLine = null;
    target.contactOfficePhone = null;
    target.contactEmergencyContacts = null;
    target.contactEmergencyPhone = null;
    target.contactQQ = null;
    target.ydcustomnavigationview = null;
  }
}
