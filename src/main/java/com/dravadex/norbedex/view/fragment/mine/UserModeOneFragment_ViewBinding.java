/*
 * Binds the views of UserModeOneFragment's layout onto the fragment's fields and routes clicks on
 * three of them to the fragment's onViewClick. unbind undoes all of this. The constructor first
 * lets BaseFragment_ViewBinding bind its share. It then looks up each view by id through
 * ButterKnife's Utils, which throws if a required view is missing or has the wrong type. The three
 * clickable views are also kept in fields of this class so unbind can detach their listeners.
 * unbind may run only once: a second call throws because target has already been cleared.
 */
package com.dravadex.norbedex.view.fragment.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.fragment.base.BaseFragment_ViewBinding;
import com.dravadex.norbedex.view.widget.YDADView;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserModeOneFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set in the constructor and nulled by unbind; a null here is how a repeated unbind is detected.
   */
  private UserModeOneFragment target;

  /**
   * Held only so unbind can remove this view's click listener after the fragment's own field has
   * been cleared.
   */
  private View mSettingView;
  private View mLogoutLayoutView;
  private View mLoginLayoutView;

  public UserModeOneFragment_ViewBinding(final UserModeOneFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'mRl_top'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_setting, "field 'mSetting' and method 'onViewClick'");
    target.mSetting = Utils.castView(view, R.id.toolbar_setting, "field 'mSetting'", ImageView.class);
    mSettingView = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier one is still
    // being handled, so a quick double tap reaches onViewClick once. All three views share one
    // handler, and onViewClick tells them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_logout_layout, "field 'mLogoutLayout' and method 'onViewClick'");
    target.mLogoutLayout = Utils.castView(view, R.id.user_logout_layout, "field 'mLogoutLayout'", LinearLayout.class);
    mLogoutLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mLogin = Utils.findRequiredViewAsType(source, R.id.user_logout_login_btn, "field 'mLogin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_login_layout, "field 'mLoginLayout' and method 'onViewClick'");
    target.mLoginLayout = Utils.castView(view, R.id.user_login_layout, "field 'mLoginLayout'", LinearLayout.class);
    mLoginLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mLoginPicture = Utils.findRequiredViewAsType(source, R.id.user_login_picture, "field 'mLoginPicture'", CircleImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
    target.mUserSign = Utils.findRequiredViewAsType(source, R.id.user_sign, "field 'mUserSign'", TextView.class);
    target.mUserList = Utils.findRequiredViewAsType(source, R.id.user_my_list, "field 'mUserList'", RecyclerView.class);
    target.user_vip = Utils.findRequiredViewAsType(source, R.id.user_vip, "field 'user_vip'", ImageView.class);
    target.yd_adview = Utils.findRequiredViewAsType(source, R.id.yd_adview, "field 'yd_adview'", YDADView.class);
    target.cl_tp = Utils.findRequiredViewAsType(source, R.id.cl_tp, "field 'cl_tp'", ConstraintLayout.class);
    // All four lookups are required and throw when a view is absent, so the null filter never
    // removes anything here. itemsList therefore always holds four TextViews in item1-to-item4
    // order.
    target.itemsList = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tv_jh_info_item1, "field 'itemsList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_jh_info_item2, "field 'itemsList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_jh_info_item3, "field 'itemsList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_jh_info_item4, "field 'itemsList'", TextView.class));
  }

  @Override
  public void unbind() {
    UserModeOneFragment target = this.target;
    // target is cleared before the fields, so any later call to unbind throws here instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRl_top = null;
    target.mSetting = null;
    target.mLogoutLayout = null;
    target.mLogin = null;
    target.mLoginLayout = null;
    target.mLoginPicture = null;
    target.mUserName = null;
    target.mUserSign = null;
    target.mUserList = null;
    target.user_vip = null;
    target.yd_adview = null;
    target.cl_tp = null;
    target.itemsList = null;

    // Listeners are removed through the saved views, because target's matching fields were nulled
    // just above.
    mSettingView.setOnClickListener(null);
    mSettingView = null;
    mLogoutLayoutView.setOnClickListener(null);
    mLogoutLayoutView = null;
    mLoginLayoutView.setOnClickListener(null);
    mLoginLayoutView = null;

    // The base binding is released last, after this subclass has cleared everything it set.
    super.unbind();
  }
}
