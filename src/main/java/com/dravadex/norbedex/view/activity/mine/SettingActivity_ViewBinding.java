/*
 * Connects SettingActivity's fields to views in a layout and sends clicks on seven of those views
 * to the activity's handlers. The constructor finds every view by id under a source view, assigns
 * the fields and attaches debounced click listeners. unbind reverses this by nulling the
 * activity's fields and detaching each listener. The clickable views are also kept in this
 * object's own fields, because some of them have no activity field and unbind needs all of them to
 * remove their listeners.
 */
package com.dravadex.norbedex.view.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.norbedex.edu.ysk.R;
import com.dravadex.norbedex.view.widget.UserInfoView;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled on the first unbind; its null state marks the bindings as
   * cleared.
   */
  private SettingActivity target;

  /**
   * Kept only so that unbind can detach the version text's click listener.
   */
  private View tvVersionView;

  private View tvIcpAppidView;

  private View changeSchoolView;

  private View securityCenterView;

  private View logoutBtnView;

  private View uploadLogView;

  private View clearCacheView;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Looks up views under the window's decor view, so the activity's content must be set before
    // this is built.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found first as a plain View and then cast to the
    // field's type, so the same instance receives both the field and the listener.
    View view;
    target.ydcustomnavigationview = Utils.findRequiredViewAsType(source, R.id.ydcustomnavigationview, "field 'ydcustomnavigationview'", YDCustomNavigationView.class);
    target.mLogo = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.setting_user_logo, "field 'mLogo'", ImageView.class);
    target.mLogin = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.setting_user_login, "field 'mLogin'", UserInfoView.class);
    // The description names both the field and the handler, so a missing id reports which binding
    // failed.
    view = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.tv_version, "field 'tv_version' and method 'toDevelopSetting'");
    target.tv_version = Utils.castView(view, com.dravadex.norbedex.R.id.tv_version, "field 'tv_version'", TextView.class);
    tvVersionView = view;
    // ButterKnife's debouncing listener drops any click that arrives before its posted re-enable
    // runs on the main thread, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toDevelopSetting();
      }
    });
    view = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.tv_icp_appid, "field 'tv_icp_appid' and method 'onViewClick'");
    target.tv_icp_appid = Utils.castView(view, com.dravadex.norbedex.R.id.tv_icp_appid, "field 'tv_icp_appid'", TextView.class);
    tvIcpAppidView = view;
    // The ICP id text, the change-school row and the security-center row all call onViewClick with
    // the clicked view, so that method must tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.li_change_school, "field 'li_change_school' and method 'onViewClick'");
    target.li_change_school = Utils.castView(view, com.dravadex.norbedex.R.id.li_change_school, "field 'li_change_school'", UserInfoView.class);
    changeSchoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Bound as a plain View with no cast, so any view type is accepted for this id.
    target.mModifyLayout = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.setting_modify_layout, "field 'mModifyLayout'");
    target.mWxBind = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.setting_wx_bind, "field 'mWxBind'", UserInfoView.class);
    target.mChangePwd = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.setting_change_pwd, "field 'mChangePwd'", UserInfoView.class);
    target.mChangePhone = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.setting_change_phone_num, "field 'mChangePhone'", UserInfoView.class);
    target.contactUS = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.uiv_contactUs, "field 'contactUS'", UserInfoView.class);
    target.yd_tv_xy = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tv_xy, "field 'yd_tv_xy'", TextView.class);
    target.mCacheSize = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.setting_cache_size, "field 'mCacheSize'", TextView.class);
    target.tv_oss_info = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.tv_oss_info, "field 'tv_oss_info'", TextView.class);
    // These switches, like the text views above them, are given fields only; no listener is
    // attached to them here.
    target.mUnWifi = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.setting_unwifi_play_switch, "field 'mUnWifi'", SwitchButton.class);
    target.mDownFps = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.setting_down_fps_switch, "field 'mDownFps'", SwitchButton.class);
    target.mAutoPlay = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.setting_auto_play_switch, "field 'mAutoPlay'", SwitchButton.class);
    target.setting_open_hard_decode_switch = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.setting_open_hard_decode_switch, "field 'setting_open_hard_decode_switch'", SwitchButton.class);
    target.setting_cancelauthorization = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.setting_cancelauthorization, "field 'setting_cancelauthorization'", SwitchButton.class);
    target.setting_gxhnrtj = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.setting_gxhnrtj, "field 'setting_gxhnrtj'", SwitchButton.class);
    target.setting_receive_push = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.setting_receive_push, "field 'setting_receive_push'", SwitchButton.class);
    view = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.ll_security_center, "field 'll_security_center' and method 'onViewClick'");
    target.ll_security_center = Utils.castView(view, com.dravadex.norbedex.R.id.ll_security_center, "field 'll_security_center'", LinearLayout.class);
    securityCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // A click calls logout with no arguments; the error text quotes the field name mLogoutBtn, not
    // the id.
    view = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.setting_logout_btn, "field 'mLogoutBtn' and method 'logout'");
    target.mLogoutBtn = Utils.castView(view, com.dravadex.norbedex.R.id.setting_logout_btn, "field 'mLogoutBtn'", Button.class);
    logoutBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
    target.mContactUsPart = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.ll_contactUs_part, "field 'mContactUsPart'");
    target.settingUserLayout = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.setting_user_layout, "field 'settingUserLayout'", LinearLayout.class);
    // The upload-log and clear-cache rows have no activity field. They are looked up only to
    // attach listeners, so their descriptions name only the method.
    view = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.setting_upload_log, "method 'uploadLog'");
    uploadLogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadLog();
      }
    });
    view = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.setting_clear_cache_layout, "method 'clearCache'");
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearCache();
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Throws on a second call. The local copy lets the activity's fields be cleared after the
    // binder has dropped its own reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the views; any later use of them inside the activity fails with
    // a NullPointerException.
    target.ydcustomnavigationview = null;
    target.mLogo = null;
    target.mLogin = null;
    target.tv_version = null;
    target.tv_icp_appid = null;
    target.li_change_school = null;
    target.mModifyLayout = null;
    target.mWxBind = null;
    target.mChangePwd = null;
    target.mChangePhone = null;
    target.contactUS = null;
    target.yd_tv_xy = null;
    target.mCacheSize = null;
    target.tv_oss_info = null;
    target.mUnWifi = null;
    target.mDownFps = null;
    target.mAutoPlay = null;
    target.setting_open_hard_decode_switch = null;
    target.setting_cancelauthorization = null;
    target.setting_gxhnrtj = null;
    target.setting_receive_push = null;
    target.ll_security_center = null;
    target.mLogoutBtn = null;
    target.mContactUsPart = null;
    target.settingUserLayout = null;

    // Each anonymous listener holds the activity, so a view that kept its listener would keep the
    // activity reachable.
    tvVersionView.setOnClickListener(null);
    tvVersionView = null;
    tvIcpAppidView.setOnClickListener(null);
    tvIcpAppidView = null;
    changeSchoolView.setOnClickListener(null);
    changeSchoolView = null;
    securityCenterView.setOnClickListener(null);
    securityCenterView = null;
    logoutBtnView.setOnClickListener(null);
    logoutBtnView = null;
    uploadLogView.setOnClickListener(null);
    uploadLogView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
  }
}
