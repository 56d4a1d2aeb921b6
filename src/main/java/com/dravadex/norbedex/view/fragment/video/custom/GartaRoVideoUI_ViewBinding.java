/*
 * Binds ten control views of GartaRoVideoUI by id. Unlike the fragment bindings it has no base
 * class, and its one-argument constructor passes the target as the source, so GartaRoVideoUI must
 * itself be a View that holds these ids.
 */
package com.dravadex.norbedex.view.fragment.video.custom;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.widget.YDSpectrumView;

/**
 * Assigns each bound field of the target from views found by id, and clears them on unbind.
 */
public class GartaRoVideoUI_ViewBinding implements Unbinder {
  private GartaRoVideoUI target;

  public GartaRoVideoUI_ViewBinding(GartaRoVideoUI target) {
    // The target's own view tree is searched for the ids.
    this(target, target);
  }

  public GartaRoVideoUI_ViewBinding(GartaRoVideoUI target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, so the layout must
    // contain all ten.
    target.ydIvBack = Utils.findRequiredViewAsType(source, R.id.yd_iv_back, "field 'ydIvBack'", ImageView.class);
    target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
    target.llTitleAndAudio = Utils.findRequiredViewAsType(source, R.id.ll_title_and_audio, "field 'llTitleAndAudio'", LinearLayout.class);
    target.flSvView = Utils.findRequiredViewAsType(source, R.id.fl_sv_view, "field 'flSvView'", FrameLayout.class);
    target.svView = Utils.findRequiredViewAsType(source, R.id.sv_view, "field 'svView'", YDSpectrumView.class);
    // The view is cast to FrameLayout, so the layout's ll_bottom_container must be a FrameLayout.
    target.llBottomContainer = Utils.findRequiredViewAsType(source, R.id.ll_bottom_container, "field 'llBottomContainer'", FrameLayout.class);
    target.ivLockOrUnlock = Utils.findRequiredViewAsType(source, R.id.iv_lock_or_unlock, "field 'ivLockOrUnlock'", ImageView.class);
    target.ivMoreSettings = Utils.findRequiredViewAsType(source, R.id.iv_more_settings, "field 'ivMoreSettings'", ImageView.class);
    target.tvHolderSpeed = Utils.findRequiredViewAsType(source, R.id.tv_holder_speed, "field 'tvHolderSpeed'", TextView.class);
    // The speed label and its row are bound as two separate fields.
    target.linearHolderSpeed = Utils.findRequiredViewAsType(source, R.id.linear_holder_speed, "field 'linearHolderSpeed'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GartaRoVideoUI target = this.target;
    // Unbinding twice throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field is nulled, so the target keeps no view references after unbind.
    target.ydIvBack = null;
    target.tvVideoTitle = null;
    target.llTitleAndAudio = null;
    target.flSvView = null;
    target.svView = null;
    target.llBottomContainer = null;
    target.ivLockOrUnlock = null;
    target.ivMoreSettings = null;
    target.tvHolderSpeed = null;
    target.linearHolderSpeed = null;
  }
}
