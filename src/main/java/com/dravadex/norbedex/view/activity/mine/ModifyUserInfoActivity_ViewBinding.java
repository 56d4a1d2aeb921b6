/*
 * Connects ModifyUserInfoActivity fields to views in its layout and wires the logo-change row to
 * the activity's modifyLogo method. The constructor looks up every view once and stores it on the
 * activity; unbind reverses this, clearing each field and the click listener. The two must be used
 * in that order, and unbind only once, because the binder drops its activity reference on the
 * first call.
 */
package com.dravadex.norbedex.view.activity.mine;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbedex.edu.ysk.R;
import com.dravadex.norbedex.view.widget.UserInfoView;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;

public class ModifyUserInfoActivity_ViewBinding implements Unbinder {
  private ModifyUserInfoActivity target;

  /**
   * Held only so unbind can remove the click listener installed on it; no activity field points at
   * this view.
   */
  private View modifyLogoView;

  public ModifyUserInfoActivity_ViewBinding(ModifyUserInfoActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyUserInfoActivity_ViewBinding(final ModifyUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // The navigation view id comes from the com.norbedex.edu.ysk resource class while the
    // remaining ids come from com.dravadex.norbedex.R; each lookup throws an exception naming the
    // quoted field if the id is absent or the view has another type.
    target.ydcustomnavigationview = Utils.findRequiredViewAsType(source, R.id.ydcustomnavigationview, "field 'ydcustomnavigationview'", YDCustomNavigationView.class);
    target.mUserLogoImage = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.userInfo_logo_image, "field 'mUserLogoImage'", ImageView.class);
    target.mAccountName = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.userInfo_account_layout, "field 'mAccountName'", UserInfoView.class);
    target.mNickName = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.userInfo_nick_layout, "field 'mNickName'", UserInfoView.class);
    target.mSignText = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.userInfo_sign_layout, "field 'mSignText'", UserInfoView.class);
    target.mEmailText = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.userInfo_email_layout, "field 'mEmailText'", UserInfoView.class);
    target.mCardType = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.userInfo_cardType_layout, "field 'mCardType'", UserInfoView.class);
    target.mCardNumber = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.userInfo_cardnumber_layout, "field 'mCardNumber'", UserInfoView.class);
    target.mMobile = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.userInfo_mobile_layout, "field 'mMobile'", UserInfoView.class);
    target.mNameText = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.userInfo_name_layout, "field 'mNameText'", UserInfoView.class);
    target.userInfoBasicInfoLayout = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.userInfo_basic_info_layout, "field 'userInfoBasicInfoLayout'", UserInfoView.class);
    target.userInfoContactInfoLayout = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.userInfo_contact_info_layout, "field 'userInfoContactInfoLayout'", UserInfoView.class);
    target.userInfoOtherInfoLayout = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.userInfo_other_info_layout, "field 'userInfoOtherInfoLayout'", UserInfoView.class);
    target.userInfoExamInfoLayout = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.userInfo_exam_info_layout, "field 'userInfoExamInfoLayout'", UserInfoView.class);
    // These two divider views are bound as plain View, so no type check is made on them.
    target.lineView = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.lineView, "field 'lineView'");
    target.otherLineView = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.other_lineView, "field 'otherLineView'");
    view = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.userInfo_modify_logo_layout, "method 'modifyLogo'");
    modifyLogoView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a fast double tap calls modifyLogo once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.modifyLogo();
      }
    });
  }

  @Override
  public void unbind() {
    ModifyUserInfoActivity target = this.target;
    // A second call throws because target was cleared on the first, which stops a stale binding
    // from being reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ydcustomnavigationview = null;
    target.mUserLogoImage = null;
    target.mAccountName = null;
    target.mNickName = null;
    target.mSignText = null;
    target.mEmailText = null;
    target.mCardType = null;
    target.mCardNumber = null;
    target.mMobile = null;
    target.mNameText = null;
    target.userInfoBasicInfoLayout = null;
    target.userInfoContactInfoLayout = null;
    target.userInfoOtherInfoLayout = null;
    target.userInfoExamInfoLayout = null;
    target.lineView = null;
    target.otherLineView = null;

    // Removing the listener releases the anonymous class's hold on the activity; modifyLogoView is
    // then cleared too.
    modifyLogoView.setOnClickListener(null);
    modifyLogoView = null;
  }
}
