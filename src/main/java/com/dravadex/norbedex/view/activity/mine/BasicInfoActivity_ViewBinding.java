/*
 * Binds eight view fields of a BasicInfoActivity to views found under a root view, and clears them
 * again on unbind. The constructor looks up each required view by id and casts it to the field's
 * widget type, so a missing or mistyped view fails while binding rather than at first use. unbind
 * nulls the same fields and the stored target, so a second call throws.
 */
package com.dravadex.norbedex.view.activity.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.widget.UserInfoView;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;

public class BasicInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; once this is null, the bindings count as cleared.
   */
  private BasicInfoActivity target;

  public BasicInfoActivity_ViewBinding(BasicInfoActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public BasicInfoActivity_ViewBinding(BasicInfoActivity target, View source) {
    this.target = target;

    target.basicName = Utils.findRequiredViewAsType(source, R.id.basic_name, "field 'basicName'", UserInfoView.class);
    target.basicCardTypeLayout = Utils.findRequiredViewAsType(source, R.id.basic_cardType_layout, "field 'basicCardTypeLayout'", UserInfoView.class);
    target.basicCardNumber = Utils.findRequiredViewAsType(source, R.id.basic_card_number, "field 'basicCardNumber'", UserInfoView.class);
    target.basicGender = Utils.findRequiredViewAsType(source, R.id.basic_gender, "field 'basicGender'", UserInfoView.class);
    target.basicRecord = Utils.findRequiredViewAsType(source, R.id.basic_record, "field 'basicRecord'", UserInfoView.class);
    target.basicInfoArea = Utils.findRequiredViewAsType(source, R.id.basic_info_area, "field 'basicInfoArea'", UserInfoView.class);
    target.basicInfoAreaDetail = Utils.findRequiredViewAsType(source, R.id.basic_info_area_detail, "field 'basicInfoAreaDetail'", UserInfoView.class);
    // This id is taken from the other R class by its full name, so the layout must contain a view
    // with that id.
    target.ydcustomnavigationview = Utils.findRequiredViewAsType(source, com.norbedex.edu.ysk.R.id.ydcustomnavigationview, "field 'ydcustomnavigationview'", YDCustomNavigationView.class);
  }

  @Override
  public void unbind() {
    BasicInfoActivity target = this.target;
    // A second unbind throws instead of silently nulling fields on an activity that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.basicName = null;
    target.basicCardTypeLayout = null;
    target.basicCardNumber = null;
    target.basicGender = null;
    target.basicRecord = null;
    target.basicInfoArea = null;
    target.basicInfoAreaDetail = null;
    target.ydcustomnavigationview = null;
  }
}
